package com.tencent.qqlive.modules.vb.domainnameipexchanger;

public final class R {

    public static final class string {
        @SuppressWarnings("unused")
        public static final int app_name = 0x7f10004a;

        private string() {
        }
    }

    private R() {
        // Do nothing.
    }
}
