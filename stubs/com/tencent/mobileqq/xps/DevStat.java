// Plain stand-in for the device-status native library's Java face, which is not in this build: it
// has no methods, so the risk SDK's reflective calls into it fail and its callers fall back.
package com.tencent.mobileqq.xps;

public class DevStat {

    public static class Info {
    }
}
