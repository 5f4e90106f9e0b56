package com.tencent.qqlive.modules.vb.threadservice;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f10004a;

        private string(){}
    }

    private R(){}
}
