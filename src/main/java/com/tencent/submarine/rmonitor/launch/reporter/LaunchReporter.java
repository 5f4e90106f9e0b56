package com.tencent.submarine.rmonitor.launch.reporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each ReportExecutor constant owns one implementation and receives every operation in enum order.
 */
interface LaunchReporter {

    /**
     * 添加标签
     *
     * @param tag 标签
     */
    void addTag(@NonNull String tag);

    /**
     * 开始阶段
     *
     * @param spanName 阶段名
     * @param scene    场景
     */
    void beginSpan(@NonNull String spanName, @Nullable String scene);

    /**
     * 结束阶段
     *
     * @param spanName 阶段名
     */
    void endSpan(@NonNull String spanName);

    /**
     * 上报启动耗时
     */
    void report();
}
