package com.tencent.videolite.android.log2;

/**
 * Log sink behind TraceLog. Each end call closes the begin with the same tag, or with the same
 * category and tag, and reports the time between them; other methods log single points.
 */
public interface TraceLogger {

    /**
     * 耗时打
     *
     * @param tag     日志标签
     */
    void begin(String tag);

    /**
     * 耗时点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息
     */
    void beginWithCategory(String category, String tag, String info);

    /**
     * 耗时点
     *
     * @param tag 日志标签
     */
    void end(String tag);

    /**
     * 耗时点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    void endWithCategory(String category, String tag, String info);

    /**
     * 普通日志点
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    void trace(String category, String tag, String info);

    /**
     * 调试日志
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    void debugTrace(String category, String tag, String info);

    /**
     * 异常日志，需要打印堆栈信息
     *
     * @param category 日志类别
     * @param tag      日志标签
     * @param info     附加信息1
     */
    void illegalTrace(String category, String tag, String info);

}
