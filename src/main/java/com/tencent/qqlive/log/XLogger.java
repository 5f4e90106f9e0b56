/*
 * Writes logs to Mars Xlog files named after the process. Writes run on the calling thread, or on
 * a single worker thread once async mode is on. Writes issued before init finishes are held in
 * mUnWriteTask and replayed in order; after that queue drains, new writes bypass it. Every
 * Throwable from Xlog is caught and recorded in isXLogException. Turning on async write also
 * installs a default uncaught-exception handler, which runs any still-queued writes and flushes
 * them before it chains to the previous handler.
 */
package com.tencent.qqlive.log;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mars.xlog.Xlog;
import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.crashmonitor.CrashWatchDog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.TimeOutExceptionHandle;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.whitecrash.RDWhiteCrashManger;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class XLogger implements ILogger {

    private static final String TAG = "QQLiveXLogger";
    /**
     * Writes waiting for init. Every check-and-offer and every drain synchronises on this queue,
     * so the two never interleave.
     */
    private final ConcurrentLinkedQueue<Runnable> mUnWriteTask = new ConcurrentLinkedQueue<>();
    private long mMainTid;
    private Xlog mXlogImpl;
    private int mProcessId;

    /**
     * One worker with an unbounded queue keeps async writes in submission order. During async init
     * it also runs init first, before any queued write.
     */
    private final ThreadPoolExecutor mSingleExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "log-async-write");
                }
            }
    );

    /**
     * Set by init from the process name. For example, "com.app:push" gives "push", a name without
     * a colon gives "", and an empty name gives "PID" plus the pid.
     */
    private String PROCCESS_SUFFIX;

    // 日志文件大小限制 512KB
    private static final int LOG_FILE_SIZE = 512 * 1024;

    private volatile boolean isAsyncWrite = false;
    // 对Xlog是否初始化过进行标志
    private volatile boolean isInited = false;

    /**
     * Read only in the constructor, so setIsAsyncInit must be called before an XLogger is created
     * for it to take effect.
     */
    private static boolean isAsyncInit = false;

    private volatile boolean isXLogException;

    // 按修改时间从新到旧排序
    private static final Comparator<File> FILEMODIFYTIMECOMPARETOR = new Comparator<File>() {
        public int compare(File file1, File file2) {
            if (file1.lastModified() - file2.lastModified() > 0) {
                return -1;
            } else if (file1.lastModified() - file2.lastModified() < 0) {
                return 1;
            } else {
                return 0;
            }
        }

    };

    private static final FilenameFilter FILE_NAME_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            if (filename.endsWith(".xlog")) {
                return true;
            }
            return false;
        }
    };

    public XLogger() {
        // After logRemainTaskBeforeCrash shuts the executor down, submits are rejected. The
        // handler then switches to synchronous writes; the rejected write itself is not retried.
        mSingleExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                isAsyncWrite = false;
            }
        });
        mProcessId = android.os.Process.myPid();
        mMainTid = Looper.getMainLooper().getThread().getId();
        // With async init, writes logged meanwhile are queued and later run on the worker thread.
        // A queued sync write then records the worker's thread id and name, because it reads the
        // current thread only when it runs.
        if (isAsyncInit) {
            mSingleExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    init();
                    flushUnWriteTask();
                }
            });
        } else {
            init();
        }
    }

    private void asyncWrite(final String tag, final String s_tag, final String t_tag, final String log, final int level) {

        // The caller's thread and the time are captured now, so the record shows the caller rather
        // than the worker.
        final Thread thread = Thread.currentThread();
        final long tid = thread.getId();
        final String threadName = thread.getName();
        final long timestamp = System.currentTimeMillis();

        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    Xlog.logWrite3(0L, level, tag, s_tag, t_tag, threadName, mProcessId, tid, mMainTid, timestamp, log);
                } catch (Throwable e) {
                    isXLogException = true;
                }
            }
        };
        if (!queueIfNotReady(runnable)) {
            mSingleExecutor.submit(runnable);
        }
    }

    /**
     * Returns false only when init is done and nothing is pending. Otherwise the write is queued,
     * so a new write can never overtake ones still waiting.
     */
    private boolean queueIfNotReady(Runnable r) {
        synchronized (mUnWriteTask) {
            if (isInited && mUnWriteTask.isEmpty()) {
                return false;
            }
            mUnWriteTask.offer(r);
            return true;
        }
    }


    private void configUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @HookImpl(mayCreateSuper = true, value = "uncaughtException")
            @ImplementedInterface(scope = Scope.ALL, value = "java.lang.Thread$UncaughtExceptionHandler")
            @Skip({
                    "com.tencent.rfix+",
                    "com.tencent.tinker+",
                    "com.tencent.mobileqq.qfix+",
                    "com.tencent.mobileqq.commonutils+",
            })
            private void handleUncaughtException(Thread t, Throwable e) {
                // Each of these handlers can claim the crash and return early. Doing so skips the
                // log flush, the watchdog and the previous handler.
                if (TimeOutExceptionHandle.handle(t, e)) {
                    return;
                }

                if (ThreadHooker.handleAddThreadWorkerFailedException(e)) {
                    return;
                }

                if (RDWhiteCrashManger.handleWhiteCrashSubThread(e)) {
                    return;
                }

                CrashWatchDog.INSTANCE.uncaughtException(t, e);
                CrashInfoCollector.addExtraInfoCollector(e);
                runOriginalUncaughtException(t, e);
            }

            // Runs the pending async writes, then hands the crash to the handler that was the
            // default before this one, if there was one.
            public void runOriginalUncaughtException(Thread t, Throwable e) {
                logRemainTaskBeforeCrash();
                if (handler != null) {
                    handler.uncaughtException(t, e);
                }
            }

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleUncaughtException(t, e);
            }
        });
    }

    /**
     * Runs every pending write on the current thread while holding the lock. Concurrent
     * queueIfNotReady calls block until the queue is empty.
     */
    private void flushUnWriteTask() {
        synchronized (mUnWriteTask) {
            Runnable r;
            while ((r = mUnWriteTask.poll()) != null) {
                r.run();
            }
        }
    }

    public static boolean isIsAsyncInit() {
        return isAsyncInit;
    }

    private void logRemainTaskBeforeCrash() {
        // shutdownNow returns the tasks that were queued but never started. They run on the
        // crashing thread, and a blocking flush follows so they reach disk.
        List<Runnable> runnables = mSingleExecutor.shutdownNow();
        if (runnables != null) {
            for (Runnable r : runnables) {
                r.run();
            }
            syncFlush(500);
        }
    }

    /**
     * Returns the .xlog files, newest first. It returns null if the folder is missing or cannot be
     * listed.
     */
    private static List<File> selectLatestLogFile(String appenderLogFolder) {
        File appenderLogFolderFile = new File(appenderLogFolder);
        if (appenderLogFolderFile.exists()) {
            File[] import_list = appenderLogFolderFile.listFiles(FILE_NAME_FILTER);
            if (import_list == null) {
                return null;
            }
            Arrays.sort(import_list, FILEMODIFYTIMECOMPARETOR);
            return Arrays.asList(import_list);
        }
        return null;
    }

    public static void setIsAsyncInit(boolean isAsyncInit) {
        XLogger.isAsyncInit = isAsyncInit;
    }

    @Override
    public void flush() {
        try {
            mXlogImpl.appenderFlush(0, false);
        } catch (Throwable e){
            isXLogException = true;
        }
    }

    /**
     * Opens Xlog with the cache and main folders and a prefix such as "QQLiveLog_push", or
     * "QQLiveLog" when the suffix is empty. isInited is set even if open throws, so pending writes
     * are released either way.
     */
    public void init(){
        String pname = AndroidUtils.getProcessName(LoggerConfig.getContext());

        if (TextUtils.isEmpty(pname)){
            PROCCESS_SUFFIX = "PID" + mProcessId;
        } else {
            String[] list = pname.split(":");
            if (list != null && list.length >= 2){
                PROCCESS_SUFFIX = list[list.length - 1];
            } else {
                PROCCESS_SUFFIX = "";
            }
        }

        try {
            Xlog.open(true, 1, 0, LoggerConfig.getCacheLogFolder(), LoggerConfig.getLogFolder(), LoggerConfig.getLogFilePrefix() + (PROCCESS_SUFFIX.length() > 0 ? "_" :"")+ PROCCESS_SUFFIX, "");
            // Created only after open succeeds. If open throws, this stays null, and flush,
            // syncFlush and quit record the resulting exception in isXLogException.
            mXlogImpl = new Xlog();

            mXlogImpl.setMaxFileSize(0, LOG_FILE_SIZE);
            mXlogImpl.setConsoleLogOpen(0, LoggerConfig.isWriteToLogcat());
        } catch (Throwable e) {
            isXLogException = true;
        }
        android.util.Log.e(TAG, "new:" + pname +"," + PROCCESS_SUFFIX);

        isInited = true;
    }

    public boolean isAsyncWrite() {
        return isAsyncWrite;
    }

    public boolean isXLogException() {
        return isXLogException;
    }

    @Override
    public void log(String tag, final String log, int level) {
        log(tag, null, null, log, level);
    }


    @Override
    public void packageLog(OutputStream oStream, boolean useAppenderCache, long logPkgMaxLength, List<File> appenderLogs) throws IOException {
        // Packages the main log folder's .xlog files, newest first, together with the files the
        // caller passed in.
        LogUtils.writeLogPackage(oStream, useAppenderCache, selectLatestLogFile(LoggerConfig.getLogFolder()), logPkgMaxLength, appenderLogs);
    }

    @Override
    public void quit() {
        try {
            mXlogImpl.appenderClose();
        } catch (Throwable e){
            isXLogException = true;
        }
    }

    public void setAsyncWrite(boolean asyncWrite) {
        isAsyncWrite = asyncWrite;
        // Each call with true wraps whatever the current default handler is in another handler.
        if (isAsyncWrite) {
            configUncaughtExceptionHandler();
        }
    }

    @Override
    public boolean syncFlush(long timeoutMills) {
        try {
            // The flush blocks until done, and the method returns true even when it threw.
            mXlogImpl.appenderFlush(0, true);
        } catch (Throwable e) {
            isXLogException = true;
        }
        return true;
    }

    @Override
    public void log(final String tag, final String s_tag, final String t_tag, final String log, final int level) {

        // Async writes go through the executor. Otherwise the record is built on whichever thread
        // runs the Runnable: the caller when init is done, or the thread that drains the pending
        // queue.
        if (isAsyncWrite) {
            asyncWrite(tag, s_tag, t_tag, log, level);
            return;
        }

        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    Xlog.XLoggerInfo xloggerInfo = new Xlog.XLoggerInfo();
                    xloggerInfo.level = level;
                    xloggerInfo.tag = tag;
                    xloggerInfo.s_tag = s_tag;
                    xloggerInfo.t_tag = t_tag;
                    xloggerInfo.pid = mProcessId;
                    xloggerInfo.maintid = mMainTid;

                    Thread thread = Thread.currentThread();
                    xloggerInfo.tid = thread.getId();
                    xloggerInfo.t_name = thread.getName();

                    Xlog.logWrite(xloggerInfo, log);
                } catch (Throwable e) {
                    isXLogException = true;
                }
            }
        };

        if (!queueIfNotReady(runnable)) {
            runnable.run();
        }
    }

}
