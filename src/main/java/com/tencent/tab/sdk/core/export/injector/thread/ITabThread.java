package com.tencent.tab.sdk.core.export.injector.thread;

import android.os.Looper;

/**
 * Where TAB runs its work, its listener notifications and its reports, and the looper its data
 * polling runs on; the host hands in its implementation.
 */
public interface ITabThread {
    void execWorkTask(Runnable runnable);

    void execNotifyTask(Runnable runnable);

    void execReportTask(Runnable runnable);

    Looper getDataRollLooper();
}
