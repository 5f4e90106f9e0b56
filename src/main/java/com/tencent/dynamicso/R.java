package com.tencent.dynamicso;

/**
 * 资源
 */
public final class R {

    public static final class string {
        public static final int app_name = 2131755082;

        private string() {
        }
    }

    public static final class style {
        public static final int Common_Dialog = 2131820752;

        private style() {
        }
    }

    private R() {
    }
}
