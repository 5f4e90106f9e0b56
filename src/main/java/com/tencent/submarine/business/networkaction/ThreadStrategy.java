/*
 * Picks where a task runs: on the main thread or in a worker pool.
 */
package com.tencent.submarine.business.networkaction;

public enum ThreadStrategy {
    MAIN,                   // 主线程
    SUB                    // 线程池
}
