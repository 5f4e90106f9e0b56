/*
 * Each level takes either a message or a Throwable and returns an int, which Logger hands back to
 * its callers unchanged.
 */
package com.tencent.qqlive.commonbase.api;

/**
 * 日志契约接口。可调
 * {@link com.tencent.qqlive.commonbase.CommonBaseConfig#initLogger} 注入；
 * 不注入则会走 Log.* 兜底。
 */
public interface ILogger {
    int d(String tag, String msg);

    int d(String tag, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, Throwable tr);
}
