// Stand-in for the push SDK's clicked-notification result (a push service is not rebuilt).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
