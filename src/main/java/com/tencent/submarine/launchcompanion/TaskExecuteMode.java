/*
 * Source-retained int constants for task execution modes: parallel, series notifying immediately,
 * or series waiting until watchers finish.
 */
package com.tencent.submarine.launchcompanion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskExecuteMode {
    /**
     * 不串行
     */
    int PARALLEL = 0;

    /**
     * 串行执行完就进行通知，不等待watcher执行完
     */
    int SERIES_TO_DISPATCH = 1;

    /**
     * 等待watcher执行完
     */
    int SERIES_TO_PREPARE = 3;
}
