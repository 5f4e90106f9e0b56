/*
 * Gives the app one access point for background and main-handler work. IO and computational tasks
 * and their executors go to an IVBThreadService, while handler-thread access and posting delegate
 * to the utils ThreadManager singleton. Which thread service is used is fixed when the single
 * instance is built.
 */
package com.tencent.qqlive.ona.thread;

import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

public class ThreadManager {
    private static volatile boolean sIsTestDebug = false;
    /**
     * Assigned in the constructor, so post, postDelayed and the handler-thread getters rely on
     * getInstance having already run.
     */
    private static com.tencent.qqlive.utils.ThreadManager sThreadManager;
    private IVBThreadService threadService;

    public static ThreadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only takes effect if called before the first getInstance, because the constructor reads the
     * flag once when the holder class initializes.
     */
    public static void setTestDebug(boolean isTestDebug) {
        sIsTestDebug = isTestDebug;
    }

    public void execIo(Runnable task) {
        threadService.execIOTask(task);
    }

    public void execTask(Runnable task) {
        threadService.execComputationalTask(task);
    }

    public Thread getHandlerThread() {
        return sThreadManager.getHandlerThread();
    }

    public Looper getHandlerThreadLooper() {
        return sThreadManager.getHandlerThreadLooper();
    }

    public ExecutorService getIoExecutor() {
        return threadService.getIOExecutorService();
    }

    public ExecutorService getTaskExecutor() {
        return threadService.getTaskExecutorService();
    }

    public void post(Runnable task) {
        sThreadManager.post(task);
    }

    public void postDelayed(Runnable task, long delayInMills) {
        sThreadManager.postDelayed(task, delayInMills);
    }

    public static class InstanceHolder {
        private static final ThreadManager INSTANCE = new ThreadManager();

        private InstanceHolder() {
        }
    }

    private ThreadManager() {
        sThreadManager = com.tencent.qqlive.utils.ThreadManager.getInstance();
        if (sIsTestDebug) {
            threadService = new MockThreadService();
        } else {
            threadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        }
    }

}
