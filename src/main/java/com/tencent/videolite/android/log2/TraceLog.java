package com.tencent.videolite.android.log2;

/**
 * 业务日志
 * 系统内发生的游戏,流程,事件,日志
 */
public final class TraceLog {

    /**
     * Used until setLogger supplies another; every static call goes through it.
     */
    private static TraceLogger logger = new DefaultLogger();

    private static boolean debugEnabled;

    /**
     * 设置日志记录器
     *
     * @param logger       日志记录器
     * @param isTestServer 是否是测试服,如果是测试服机器,非法日志点,抛出异常
     */
    public static void setLogger(TraceLogger logger, boolean isTestServer) {
        // Set before the null check, so setLogger(null, flag) still switches debug mode and keeps
        // the current logger.
        debugEnabled = isTestServer;
        if (logger == null) {
            return;
        }
        TraceLog.logger = logger;
    }

    /**
     * 耗时打点起点
     *
     * @param tag     日志标签
     */
    public static void begin(String tag) {
        logger.begin(tag);
    }

    /**
     * 耗时点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息
     */
    public static void beginWithCategory(String category, String tag, String info) {
        logger.beginWithCategory(category, tag, info);
    }

    /**
     * 耗时打点终点
     *
     * @param tag     日志标签
     */
    public static void end(String tag) {
        logger.end(tag);
    }

    /**
     * 耗时点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    public static void endWithCategory(String category, String tag, String info) {
        logger.endWithCategory(category, tag, info);
    }

    /**
     * 普通日志点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    public static void trace(String category, String tag, String info) {
        logger.trace(category, tag, info);
    }

    /**
     * 调试日志点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    public static void debugTrace(String category, String tag, String info) {
        // Debug traces are dropped unless setLogger turned test-server mode on.
        if (!debugEnabled){
            return;
        }

        logger.debugTrace(category, tag, info);
    }

    /**
     * 非法日志点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    public static void illegalTrace(String category, String tag, String info) {
        // On a test server an illegal point fails fast with an exception; elsewhere it is only
        // logged.
        if (debugEnabled) {
            throw new IllegalStateException("[" + tag + "_" + category + "]" + info);
        } else {
            logger.illegalTrace(category, tag, info);
        }
    }

    /**
     * 非法日志点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     * @param cause    异常链
     */
    public static void illegalTraceWithCause(String category, String tag, String info,
                                             Throwable cause) {
        if (debugEnabled) {
            throw new IllegalStateException("[" + tag + "_" + category + "]" + info, cause);
        } else {
            // The cause is not passed on; only info reaches the logger.
            logger.illegalTrace(category, tag, info);
        }
    }
}
