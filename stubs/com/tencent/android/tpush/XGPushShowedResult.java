// Stand-in for the push SDK's shown-notification result (a push service is not rebuilt).
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String content;

    public XGPushShowedResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult{content='" + content + "'}";
    }
}
