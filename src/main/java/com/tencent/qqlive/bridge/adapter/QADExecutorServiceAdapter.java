package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.concurrent.ExecutorService;

/**
 * Executors that the host hands in through its service handler; null while there is none, so the
 * caller falls back to its own.
 */
public final class QADExecutorServiceAdapter {

    public static ExecutorService getIOExecutor() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        return serviceHandler != null ? serviceHandler.newIoExecutor() : null;
    }

    public static ExecutorService getTaskExecutor() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        return serviceHandler != null ? serviceHandler.newTaskExecutor() : null;
    }
}
