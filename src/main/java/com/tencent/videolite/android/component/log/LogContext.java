package com.tencent.videolite.android.component.log;

import android.app.Application;

import com.tencent.videolite.android.application.AbsApplication;
import com.tencent.videolite.android.task.ExecutorProvider;

/**
 * Holds the application and executor that LogUtil reads later. The executor is null until init
 * runs.
 */
public class LogContext {
    public static Application application;

    public static ExecutorProvider executor;

    /**
     * Stores the context fields before handing the printer to LogUtil, so they are set before
     * LogUtil can use them.
     */
    public static void init(LogPrinter printer, ExecutorProvider executor, Application application, String tag, boolean debugEnabled) {
        LogContext.application = application;
        LogContext.executor = executor;
        LogUtil.init(printer, tag, debugEnabled);
    }


    /**
     * The older start's VBLogInitializer.init never ran: until init runs, the program's application.
     */
    public static Application getApplication() {
        return application != null ? application : AbsApplication.getAppContext();
    }

    public static ExecutorProvider getExecutor() {
        return executor;
    }
}
