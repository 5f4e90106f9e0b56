/*
 * A singleton created through a holder class reports the Wxa SDK version; getWxaSdkVersion returns
 * 0 every time and logs it.
 */
package com.tencent.qqlive.openminiprogram.logic.wx;

import com.tencent.qqlive.openminiprogram.utils.MLog;

public class WxaManager {

    private static final String TAG = "WxaManager";

    public static WxaManager getInstance() {
        return WxaManagerHolder.INSTANCE;
    }

    public static class WxaManagerHolder {
        /**
         * Built when WxaManagerHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private static WxaManager INSTANCE = new WxaManager();

        private WxaManagerHolder() {
        }
    }

    public int getWxaSdkVersion() {
        int version = 0;
        MLog.d(TAG, "getSDKVersionInt, version: " + version);
        return version;
    }
}
