/*
 * Keeps process-wide logging settings in static volatile fields: the application context, the log
 * file prefix, the main and cache log folders, and the logcat echo flag. The folders are filled in
 * lazily from the context unless initLogger sets the main folder itself. Instance setters write
 * the same static state and return the single instance, so calls can be chained. The
 * external-files lookup goes through ContextPathHooker's cached path when its pre-call mode is on.
 */
package com.tencent.qqlive.log;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

public final class LoggerConfig {
    private static volatile Context sApplicationContext;
    private static volatile String sLogFilePrefix = "QQLiveLog";
    private static volatile String sLogFolder;
    private static volatile String sCacheLogFolder;
    private static volatile boolean sWriteToLogcat;

    /**
     * The only instance; the private constructor stops any other from being made.
     */
    private static LoggerConfig sInstance = new LoggerConfig();

    private LoggerConfig() {

    }

    public interface OnConfigChangeListener {
        void onChange();
    }

    /**
     * Called by initLogger only when it sets the main folder while none was set before.
     */
    private static OnConfigChangeListener sOnConfigChangeListener = null;

    /**
     * When pre-call mode is off, it asks the given context directly. Otherwise it caches the
     * external files dir once, using double-checked locking on externalFilesDirLock and the
     * hooker's own context. It then builds a subpath when type is non-null, or returns the cached
     * directory when type is null.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
    })
    public static File INVOKEVIRTUAL_com_tencent_qqlive_log_LoggerConfig_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()){
            return context.getExternalFilesDir(type);
        }

        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir =
                            ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        } else {
            return ContextPathHooker.externalFilesDir;
        }
    }

    public static String getCacheLogFolder() {
        initLogFolders();
        return sCacheLogFolder;
    }

    /**
     * Falls back to the current application when no context was set. If that is null too,
     * initLogFolders leaves the folders null, and the lookup is tried again on the next call.
     */
    public static Context getContext() {
        if (null == sApplicationContext) {
            sApplicationContext = AndroidUtils.getCurrentApplication();
        }
        return sApplicationContext;
    }

    public static LoggerConfig getInstance() {
        return sInstance;
    }

    public static String getLogFilePrefix() {
        return sLogFilePrefix;
    }

    public static String getLogFolder() {
        initLogFolders();
        return sLogFolder;
    }

    /**
     * Each folder is filled in on its own, so a folder set by initLogger is never overwritten
     * here. The cache folder becomes the internal files dir followed by "/log/", and the main
     * folder the external files dir followed by "/log/".
     */
    private static void initLogFolders() {
        if (sLogFolder == null || sCacheLogFolder == null) {
            Context context = getContext();
            if (context != null) {
                if (sCacheLogFolder == null) {
                    sCacheLogFolder = context.getFilesDir() + "/log/";
                }
                if (sLogFolder == null) {
                    sLogFolder = INVOKEVIRTUAL_com_tencent_qqlive_log_LoggerConfig_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(context, "") + "/log/";
                }
            }
        }
    }

    /**
     * Stores the Application itself or the context's application context. A non-application
     * context is kept only as a last resort, with a warning.
     */
    public static LoggerConfig initLogger(Context applicationContext, String logFolder) {
        if (applicationContext instanceof Application) {
            sApplicationContext = applicationContext;
        } else if (applicationContext.getApplicationContext() != null) {
            sApplicationContext = applicationContext.getApplicationContext();
        } else {
            android.util.Log.w("QQLiveLogConfig", "initLogger(context=" + applicationContext + ", logFolder="+ logFolder +") may cause context leak!!!");
            sApplicationContext = applicationContext;
        }
        // A folder filled in earlier by getLogFolder also counts as set, so the listener stays
        // silent in that case. A null logFolder clears the folder, and it is then resolved lazily
        // again.
        boolean shouldNotify = sLogFolder == null;
        sLogFolder = logFolder;

        if (shouldNotify) {
            OnConfigChangeListener listener = sOnConfigChangeListener;
            if (listener != null) {
                listener.onChange();
            }
        }

        return getInstance();
    }

    public static boolean isWriteToLogcat() {
        return sWriteToLogcat;
    }

    public static void setOnConfigChangeListener(OnConfigChangeListener onConfigChangeListener) {
        sOnConfigChangeListener = onConfigChangeListener;
    }


    public void setILogger(ILogger logger) {
        Logger.getInstance().setILogger(logger);
    }

    /**
     * A null prefix is ignored and the previous prefix is kept; the default is "QQLiveLog".
     */
    public LoggerConfig setLogFilePrefix(String logPrefix) {
        if (logPrefix != null) {
            sLogFilePrefix = logPrefix;
        }
        return this;
    }

    /**
     * XLogger reads this flag only inside init. It therefore affects only loggers that are
     * initialised after this call.
     */
    public LoggerConfig setWriteToLogcat(boolean writeToLogcat) {
        try {
            sWriteToLogcat = writeToLogcat;
        } catch (Throwable e) {
        }

        return this;
    }

    public LoggerConfig setDebug(boolean isDebug) {
        return this;
    }

}
