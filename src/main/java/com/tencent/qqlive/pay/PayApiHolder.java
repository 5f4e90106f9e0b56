package com.tencent.qqlive.pay;

public class PayApiHolder {

    private static PayApi instance;

    /**
     * Throws until setInstance has been called. Every call runs init, which PayApiImpl performs
     * only once.
     */
    public static PayApi getInstance() {
        if (instance == null) {
            throw new RuntimeException("you must set PayApi first");
        }
        instance.init();
        return instance;
    }

    public static void setInstance(PayApi instance) {
        PayApiHolder.instance = instance;
    }
}
