/*
 * Declares read access to request, timeout and user-back loss times.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

/**
 * Description：时间损耗数据的抽象，提供请求、超时和用户返回的损耗时间
 */
interface IQAdTimeLossReport {
    long getRequestLossTime();
    long getTimeoutLossTime();
    long getUserBackLossTime();
}
