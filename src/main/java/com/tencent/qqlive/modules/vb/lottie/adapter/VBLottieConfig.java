/*
 * Holds the settings VBLottie uses to load animations: the context, the download executor, the
 * working directory, the hardware-acceleration flag, the logger and the reporter. The fields are
 * final and set once by the constructor. The Builder collects values, checks some of them, and
 * hands them all to that constructor in build().
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * VBLottie的配置信息
 */
public class VBLottieConfig {
    public final Context                   mContext;
    public final Executor                  mExecutor;    //用于下载的线程池
    public final String                    mDownloadDir; //用于存放下载，解压缩，解析文件的目录
    /**
     * A Boolean rather than a boolean, so null stands for "not set". Both the Context-only
     * constructor and a Builder with no flag set produce that null.
     */
    public final Boolean                   mEnableHardwareAccelerate;    //是否启用硬件加速
    public final IVBLottieLogger           mLogger;
    public final IVBLottieReport           mReporter;

    public VBLottieConfig(Context context, String downloadDir, IVBLottieLogger logger, Executor executor, IVBLottieReport reporter,
    Boolean isEnableHardwareAccelerate) {
        mContext = context;
        mDownloadDir = downloadDir;
        mLogger = logger;
        mExecutor = executor;
        mReporter = reporter;
        mEnableHardwareAccelerate = isEnableHardwareAccelerate;
    }

    public VBLottieConfig(Context context) {
        // Only the context is set; the directory, logger, executor, reporter and acceleration flag
        // all stay null.
        this(context, null, null, null, null, null);
    }

    public static final class Builder {
        public Context         context;
        public String          dir;
        public IVBLottieLogger logger;
        public Executor        executor;
        public IVBLottieReport reporter;
        public Boolean         enableHardwareAccelerate;

        public Builder(@NonNull Context context) {
            // Keeps the application context rather than the one passed in, so the config does not
            // hold on to an Activity or another short-lived context.
            this.context = context.getApplicationContext();
        }

        public VBLottieConfig build() {
            return new VBLottieConfig(context, dir, logger, executor, reporter, enableHardwareAccelerate);
        }

        public Builder setDownloadDir(@NonNull final File dir) {
            // A null, or a path that is not an existing directory, is ignored silently and leaves
            // the previous value, which is null by default.
            if (dir != null && dir.isDirectory()) {
                this.dir = dir.getAbsolutePath();
            }
            return this;
        }

        public Builder setExecutor(@NonNull Executor executor) {
            if (executor == null) {
                throw new IllegalArgumentException("executor must not be null");
            }

            this.executor = executor;
            return this;
        }

        public Builder setLogger(@NonNull final IVBLottieLogger logger) {
            if (logger == null) {
                throw new IllegalArgumentException("logger must not be null");
            }
            this.logger = logger;
            return this;
        }

        public Builder setReporter(@NonNull final IVBLottieReport reporter) {
            this.reporter = reporter;
            return this;
        }

        public Builder setsEnableHardwareAccelerate(Boolean enableHardwareAccelerate) {
            this.enableHardwareAccelerate = enableHardwareAccelerate;
            return this;
        }
    }
}
