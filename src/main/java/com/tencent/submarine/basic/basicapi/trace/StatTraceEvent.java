/*
 * Holds event-name string constants for tracing, grouped as launch and page events, each built
 * from a shared prefix.
 */
package com.tencent.submarine.basic.basicapi.trace;

/**
 * 埋点统计事件
 */
public final class StatTraceEvent {

    private StatTraceEvent() {
    }

    public static class LAUNCH {
        private static final String LAUNCH = "launch_";

        /**
         * Prefix plus suffix, so this is launch_activity. PAGE.FRAGMENT is likewise page_fragment.
         */
        public static final String ACTIVITY = LAUNCH + "activity";

        public static final String FRAGMENT = LAUNCH + "fragment";

        public static final String APPLICATION = LAUNCH + "application";

        public static final String INFLATE = LAUNCH + "inflate";
    }

    public static class PAGE {
        private static final String PAGE = "page_";

        public static final String ACTIVITY = PAGE + "activity";

        public static final String FRAGMENT = PAGE + "fragment";
    }
}
