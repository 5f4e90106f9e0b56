package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * 日志打印接口
 */

interface LogPrinter {
    /**
     * 输出日志
     */
    void print(int level, String message);

    /**
     * 输出带有关联任务的日志
     */
    void printWithError(int level, String message, TransportTask task);
}
