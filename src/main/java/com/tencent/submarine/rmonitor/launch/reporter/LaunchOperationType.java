/*
 * Defines the int codes that ReportExecutor switches on to pick a LaunchReporter method; with
 * source retention the IntDef is only a lint check, so at runtime these are plain ints and any
 * other value reaches the switch's default branch.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        LaunchOperationType.BEGIN_SPAN,
        LaunchOperationType.END_SPAN,
        LaunchOperationType.ADD_TAG,
        LaunchOperationType.REPORT
})
@Retention(RetentionPolicy.SOURCE)
public @interface LaunchOperationType {

    /**
     * 开始阶段，取前2个参数，spanName 和 scene
     */
    int BEGIN_SPAN = 1;
    /**
     * 结束阶段，取第1个参数，spanName
     */
    int END_SPAN = 2;
    /**
     * 添加标签，取第1个参数，tag
     */
    int ADD_TAG = 3;
    /**
     * 上报
     */
    int REPORT = 4;
}
