/*
 * Reports the outcome of a log report: success receives a reporter id, onFail receives nothing.
 */
package com.tencent.submarine.basic.log;

public interface ReportCallback {
    /**
     * 上报出去成功
     *
     * @param reporterId
     */
    void success(String reporterId);

    /**
     * 上报失败
     */
    void onFail();
}
