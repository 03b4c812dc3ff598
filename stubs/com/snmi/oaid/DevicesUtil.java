// Stand-in for the device ad-id (OAID) library: no device ad id is available here.
package com.snmi.oaid;

public class DevicesUtil {
    public static String getOaid() {
        return "";
    }
}
