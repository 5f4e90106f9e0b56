/*
 * Configures Lottie in two ways. init() builds the config directly and passes it to
 * VBLottieInitTask. The RAFT-bound IVBLottieConfig methods answer the download directory and the
 * hardware-acceleration flag from the same sources, and provide no reporter. The config routes
 * Lottie logging into QQLiveLog and runs work on a fixed pool sized to the processor count.
 * Hardware acceleration is always off, because initHardwareAccelerate() returns false on both
 * paths.
 */
package com.tencent.submarine.init.config;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.modules.vb.lottie.adapter.IVBLottieLogger;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieConfig;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieInitTask;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.qqlive.modules.vb.lottie.service.IVBLottieConfig;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;
import java.util.concurrent.ExecutorService;

@RServiceImpl(bindInterface = IVBLottieConfig.class)
public class LottieTaskConfigImpl implements IVBLottieConfig {

    /**
     * 硬件加速
     */
    private static boolean initHardwareAccelerate() {
        return false;
    }

    /**
     * Each call creates a new thread pool through getExecutorService(), so init() is meant to run
     * once.
     */
    public static void init(Context context) {
        VBLottieInitTask.init(new VBLottieConfig.Builder(context)
                .setExecutor(getExecutorService())
                .setDownloadDir(new File(FileUtil.getCacheDir()))
                .setLogger(getLogger())
                .setsEnableHardwareAccelerate(initHardwareAccelerate())
                .build());
    }

    private static ExecutorService getExecutorService() {
        final IVBThreadService service = RAFT.get(IVBThreadService.class);
        // The pool size equals the processor count at call time. For example, an 8-core device
        // gets 8 "Lottie-Thread" threads at default priority. RAFT must resolve IVBThreadService
        // here, because the result is dereferenced unchecked.
        return service.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), "Lottie-Thread", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    @Override
    public String getDownloadDirPath() {
        return FileUtil.getCacheDir();
    }

    @Override
    public Boolean isEnableHardwareAccelerate() {
        return initHardwareAccelerate();
    }

    @Override
    public IVBLottieReport getReporter() {
        // No Lottie reporter is supplied.
        return null;
    }

    /**
     * Adapts Lottie's logger to QQLiveLog. There are no info or error-without-throwable overloads
     * here.
     */
    private static IVBLottieLogger getLogger() {
        return new IVBLottieLogger() {
            @Override
            public void d(String tag, String msg) {
                QQLiveLog.d(tag, msg);
            }

            @Override
            public void d(String tag, String msg, Throwable t) {
                QQLiveLog.d(tag, t, msg);
            }

            @Override
            public void w(String tag, String msg) {
                QQLiveLog.w(tag, msg);
            }

            @Override
            public void w(String tag, String msg, Throwable t) {
                // This QQLiveLog.w call takes no Throwable, so the stack trace is appended to the
                // message text.
                QQLiveLog.w(tag, msg + "\n" + Log.getStackTraceString(t));
            }

            @Override
            public void e(String tag, String msg, Throwable t) {
                QQLiveLog.e(tag, t, msg);
            }
        };
    }


}
