package com.tencent.qqlive.pay;

import com.tencent.qqlive.utils.UtilsConfig;

public class PayApiHolder {

    private static PayApi instance;

    /**
     * When the older start never set one, the pay API it sets (on the program's application
     * context) is installed on first use. Every call runs init, which PayApiImpl performs only once.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            instance = new PayApiImpl(UtilsConfig.getAppContext());
        }
        instance.init();
        return instance;
    }

    public static void setInstance(PayApi instance) {
        PayApiHolder.instance = instance;
    }
}
