package com.tencent.qqlive.modules.vb.deeplinkback;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int back = 2131230905;

        public static final int shape_ks_bg = 2131231562;

        public static final int shape_tt_bg = 2131231569;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_text = 2131296505;

        public static final int frame = 2131296885;

        public static final int vb_deeplink_back_view = 2131298057;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_default_back_view = 2131493043;

        private layout() {
        }
    }

    public static final class string {
        public static final int back_text = 2131755087;

        private string() {
        }
    }
}
