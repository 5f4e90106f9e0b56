/*
 * Starts the VB log module as "VideoLiteLog", then hands LogContext a new VBLogPrinter, with
 * appName as LogUtil's tag.
 */
package com.tencent.videolite.android.component.vblog;

import android.app.Application;

import com.tencent.qqlive.modules.vb.log.LogInitializer;
import com.tencent.videolite.android.component.log.LogContext;
import com.tencent.videolite.android.task.ExecutorProvider;

public class VBLogInitializer {
    public static Application application;

    public static void init(Application application, ExecutorProvider executor, String appName, boolean isDebug) {
        VBLogInitializer.application = application;
        LogInitializer.init("VideoLiteLog", isDebug);
        // Runs after LogInitializer.init; the printer looks up its log service when it is
        // constructed.
        LogContext.init(new VBLogPrinter(), executor, application, appName, isDebug);
    }
}
