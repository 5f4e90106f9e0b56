package com.tencent.raft.tab.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755082;
        public static final int module_name = 2131755300;

        private string() {
        }
    }
}
