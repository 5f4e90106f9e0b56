package com.tencent.rdelivery.reshub.report;

public final class R {
    private R() {}

    public static final class string {

        public static final int app_name = 0x7f10004a;

        private string() {}
    }

    public static final class style {

        public static final int Common_Dialog = 0x7f1100d0;

        private style() {}
    }
}
