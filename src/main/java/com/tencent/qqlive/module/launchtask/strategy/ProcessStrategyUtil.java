/*
 * Builds IProcessStrategy matchers over a process name that has its package stripped. Three shared
 * singletons cover all, main and sub processes, and factories wrap a fixed string in a contains,
 * prefix, suffix or equality test. Every matcher calls a method on processName, so callers must
 * pass a non-null name.
 */
package com.tencent.qqlive.module.launchtask.strategy;

/**
 * Description: 任务待执行的宿主进程策略。
 *
 */
public class ProcessStrategyUtil {

    private static final IProcessStrategy ALL_PROCESS_STRATEGY = new IProcessStrategy() {
        @Override
        public boolean isRun(String processName) {
            return true;
        }
    };

    private static final IProcessStrategy MAIN_PROCESS_STRATEGY = new IProcessStrategy() {
        @Override
        public boolean isRun(String processName) {
            // With the package removed the main process name is the empty string, so emptiness
            // alone tells it apart from a sub process such as ":tools".
            return processName.isEmpty();
        }
    };

    private static final IProcessStrategy SUB_PROCESS_STRATEGY = new IProcessStrategy() {
        @Override
        public boolean isRun(String processName) {
            return !processName.isEmpty();
        }
    };

    public static IProcessStrategy all() {
        return ALL_PROCESS_STRATEGY;
    }

    /**
     * Each call creates a new matcher that captures s. For example, contains(":push") accepts both
     * ":push" and ":pushservice". An empty s matches every name, and the same holds for start and
     * end.
     */
    public static IProcessStrategy contains(final String s) {
        return new IProcessStrategy() {
            @Override
            public boolean isRun(String processName) {
                return processName.contains(s);
            }
        };
    }

    public static IProcessStrategy end(final String s) {
        return new IProcessStrategy() {
            @Override
            public boolean isRun(String processName) {
                return processName.endsWith(s);
            }
        };
    }

    /**
     * eq("") acts like main(), since only the empty main-process name equals it.
     */
    public static IProcessStrategy eq(final String s) {
        return new IProcessStrategy() {
            @Override
            public boolean isRun(String processName) {
                return processName.equals(s);
            }
        };
    }

    public static IProcessStrategy main() {
        return MAIN_PROCESS_STRATEGY;
    }

    public static IProcessStrategy start(final String s) {
        return new IProcessStrategy() {
            @Override
            public boolean isRun(String processName) {
                return processName.startsWith(s);
            }
        };
    }

    public static IProcessStrategy sub() {
        return SUB_PROCESS_STRATEGY;
    }

}
