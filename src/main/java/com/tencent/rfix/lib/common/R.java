package com.tencent.rfix.lib.common;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int btn_apply_patch_in_sdcard = 2131296555;
        public static final int btn_clean_applied_patch = 2131296556;
        public static final int btn_disable_config = 2131296559;
        public static final int btn_request_patch_config = 2131296561;
        public static final int btn_restart = 2131296562;
        public static final int btn_test_env = 2131296563;
        public static final int txt_app_info = 2131298015;
        public static final int txt_log_info = 2131298018;
        public static final int txt_patch_info = 2131298019;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_rfix_dev = 2131492902;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755082;

        private string() {
        }
    }
}
