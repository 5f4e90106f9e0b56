/*
 * Launch lifecycle points passed to TaskLogUtils.printLifecycle; ApplicationAttachBaseContext
 * resets the timing base and StartComplete flushes buffered entries to a file.
 */
package com.tencent.qqlive.module.launchtask.monitor;

public enum LifeCycleType implements ILifeCycleType {
    ApplicationAttachBaseContext,
    ApplicationAttachBaseContextEnd,
    ApplicationCreate,
    ApplicationCreateEnd,
    ApplicationCreateAwait,
    ApplicationCreateAwaitEnd,
    FirstActivityCreate,
    FirstActivityCreateEnd,
    FirstActivityResume,
    FirstActivityResumeEnd,
    FirstActivityPaused,
    FirstActivityPausedEnd,
    StartComplete,
}
