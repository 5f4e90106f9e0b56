package com.tencent.qqlive.qadutils;

/**
 * <p>
 * 时间日志, 在需要的地方打印, 超过50毫秒info调成error, 便于定位耗时
 * </p>
 */
public abstract class QAdBaseTimeLog {
    private final static String TAG = "TimeLogUtil";
    private final static long MAX_COST_TIME = 50L; // 耗时超过50毫秒的乱调警告

    /**
     * Per-caller timing state; resetData sets all three fields back to their starting values.
     */
    public static class TimeData {
        public long lastTime = 0L;          //上次log时间
        public long totalTime = 0L;         //log总耗时
        public String lastFunc = "";     //上次log的起始函数
    }

    /**
     * 重置计时器, 以计时的起点, 尽量在前面使用到的最前加埋点, 不然会有漏掉的耗时
     */
    public abstract void reset();

    /**
     * 打印log
     * @param fun 函数名, 方便区分, 告警日志也可以加在此处
     */
    public abstract void log(String fun);

    /**
     * 重置计时器
     * @param timeData 时间数据
     */
    public void resetData(TimeData timeData) {
        timeData.lastTime = 0L;
        timeData.totalTime = 0L;
        timeData.lastFunc = "";
    }

    /**
     * 便于修改日志等级
     * @param logStr 需要打印的日志
     * @param costTime 耗时
     */
    public void showLog(String logStr, long costTime) {
        // The threshold is inclusive: a cost of 50 ms logs as an error, 49 ms as info.
        if (costTime >= MAX_COST_TIME) {
            QAdLog.e(TAG, logStr);
        } else {
            QAdLog.i(TAG, logStr);
        }
    }
}
