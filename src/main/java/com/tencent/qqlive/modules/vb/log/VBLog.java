/*
 * Writes tagged log messages at five levels through the shared Logger, gated by the VBLogConfig
 * passed to init. init must run first to store the config and Context and to configure
 * LoggerConfig; until then sLogConfig is null and every level is written with no checks. Once the
 * config has debug off, verbose and debug calls return early, while info, warn and error are still
 * written. In debug mode with log checking on, each written message is also passed to Checker.
 * Format variants build text with String.format, and the file helpers flush, zip or delete the log
 * folders.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.log.LoggerConfig;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 日志打印实现类
 */
public class VBLog {

    /**
     * Tag used when reporting a broken format template from buildLogContentWithFormat.
     */
    private static final String DEFAULT_TAG = "VBLog";

    /**
     * Set only by init and kept afterwards, so later flag changes on the same config object take
     * effect on the next log call.
     */
    private static VBLogConfig sLogConfig = null;

    /**
     * Needed by getLogZipPath for the internal-storage folder, so that path depends on init having
     * run.
     */
    private static Context mContext = null;

    /**
     * Private, so the only instance is the one created by LogImplHolder.
     */
    private VBLog() {}

    public String buildLogContentWithThrowable(Throwable throwable, String message){
        // Example: (null, "boom") returns "boom"; (ex, "") returns only the stack trace; (ex,
        // "boom") returns "boom", a newline, then the trace.
        if (null == throwable && TextUtils.isEmpty(message)){
            return "";
        }
        if (TextUtils.isEmpty(message)){
            return Log.getStackTraceString(throwable);
        }else if (null == throwable){
            return message;
        }

        return message + "\n" + Log.getStackTraceString(throwable);
    }

    /**
     * Removes the files under the LoggerConfig log folder and the zip folder; a null or empty path
     * skips that folder.
     */
    public void clear() {
        String dir = getLogFolderPath();
        if (dir != null && dir.length() > 0) {
            deleteFile(new File(dir));
        }

        String zipDir = getLogZipPath();
        if (zipDir != null && zipDir.length() > 0) {
            deleteFile(new File(zipDir));
        }
    }

    public void d(String tag, String message) {
        // When a config exists with debug off, debug output is dropped before reaching Logger;
        // with no config yet, it is still written.
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }

        // The first argument is null here, unlike the VBLogTag overloads, which pass three tag
        // parts. Level 1 is debug on the 0 to 4 scale.
        Logger.getInstance().log(null, tag, message, 1);

        // No debug test is needed here, because the early return already ensures debug mode
        // whenever a config exists.
        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[]{tag}, message);
        }
    }

    public void df(String tag, String format, Object... args) {
        if (null != format) {
            d(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void e(String tag, String message, Throwable throwable) {
        e(tag, buildLogContentWithThrowable(throwable, message));
    }

    public void e(String tag, String message) {
        // Errors are written whether or not debug is on; only the Checker call depends on it.
        Logger.getInstance().log(null, tag, message, 4);
        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(new String[]{tag}, message);
            }
        }
    }

    public void e(String tag, Throwable throwable) {
        // The empty message makes buildLogContentWithThrowable return only the stack trace.
        e(tag, "", throwable);
    }

    public void ef(String tag, String format, Object... args) {
        if (null != format) {
            e(tag, buildLogContentWithFormat(format, args));
        }
    }

    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectory() {
        // Without the pre-call option, this just passes through to Environment.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }

        // The first lookup is stored in the shared static field and returned on every later call.
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    public String getLogFolderPath() {
        return LoggerConfig.getLogFolder();
    }

    public static VBLog getInstance() {
        // The holder's class initialization creates the instance on first access, and the JVM runs
        // that initialization once even across threads.
        return LogImplHolder.sInstance;
    }

    public void i(String tag, String message) {
        Logger.getInstance().log(null, tag, message, 2);

        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(new String[]{tag}, message);
            }
        }
    }

    public void iff(String tag, String format, Object... args) {
        if (null != format) {
            i(tag, buildLogContentWithFormat(format, args));
        }
    }

    public static void init(VBLogConfig config) {
        sLogConfig = config;
        // A null config throws here, since it is dereferenced right after being stored.
        String logPath = sLogConfig.getFolderPath();
        // An empty folder path is handed to LoggerConfig as null.
        if (TextUtils.isEmpty(logPath)) {
            logPath = null;
        }
        mContext = sLogConfig.getApplication();
        // Async init is set on Logger before LoggerConfig.initLogger is called; async write is set
        // only after it.
        Logger.setAsyncInit(sLogConfig.isAsyncInit());
        // The debug flag drives both logcat mirroring and LoggerConfig's own debug setting.
        LoggerConfig.initLogger(sLogConfig.getApplication(), logPath)
                .setLogFilePrefix(sLogConfig.getLogFilePrefix())
                .setWriteToLogcat(sLogConfig.isDebug())
                .setDebug(sLogConfig.isDebug());

        Logger.getInstance().setAsyncWrite(sLogConfig.isAsyncWrite());
    }

    public void quit() {
        Logger.getInstance().quit();
    }

    public boolean syncFlush(long millisecond) {
        return Logger.getInstance().syncFlush(millisecond);
    }

    public String syncGetLogZipFilePath() {
        // The folder depends on SDK level and storage state (see getLogZipPath) and is created if
        // it is missing.
        String logFilePath = getLogZipPath();

        File dir = new File(logFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Pending log data is flushed before packaging, so the archive includes recent entries.
        syncFlush(0);
        FileOutputStream os = null;
        String path = null;

        try {
            // createTempFile picks a unique name starting with log and ending in .zip, so repeated
            // calls never overwrite an earlier archive.
            File zipFile = File.createTempFile("log", ".zip", dir);
            os = new FileOutputStream(zipFile);
            Logger.getInstance().packageLog(os, false, 0, null);
            os.flush();

            path = zipFile.getAbsolutePath();
        } catch (Exception e) {
            // On any failure the error is logged and null is returned, because path is only set
            // after a successful write.
            e("VBLog", "\u65E5\u5FD7zip\u6587\u4EF6\u6253\u5305\u5931\u8D25", e);
        } finally {
            // The stream is closed on both paths; an IOException while closing is ignored and does
            // not change the result.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {

            }
        }

        return path;
    }

    public void v(String tag, String message) {
        // Verbose uses the same debug gate as d, at level 0.
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }

        Logger.getInstance().log(null, tag, message, 0);

        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(new String[]{tag}, message);
        }
    }

    public void vf(String tag, String format, Object... args) {
        if (null != format) {
            v(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void w(String tag, String message) {
        // Warn, level 3, is always written.
        Logger.getInstance().log(null, tag, message, 3);

        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(new String[]{tag}, message);
            }
        }
    }

    public void wf(String tag, String format, Object... args) {
        if (null != format) {
            w(tag, buildLogContentWithFormat(format, args));
        }
    }

    public void d(VBLogTag tag, String message) {
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }

        // LogTagHelper turns the VBLogTag into three strings. Logger gets them as separate tag
        // parts, and Checker gets the whole array.
        String[] logTags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(logTags[0], logTags[1], logTags[2], message, 1);

        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(logTags, message);
        }
    }

    public void e(VBLogTag tag, String message) {
        String[] logTags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(logTags[0], logTags[1], logTags[2], message, 4);

        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(logTags, message);
            }
        }
    }

    public void i(VBLogTag tag, String message) {
        String[] logTags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(logTags[0], logTags[1], logTags[2], message, 2);

        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(logTags, message);
            }
        }
    }

    public void v(VBLogTag tag, String message) {
        if (sLogConfig != null && !sLogConfig.isDebug()) {
            return;
        }

        String[] logTags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(logTags[0], logTags[1], logTags[2], message, 0);

        if (sLogConfig != null && sLogConfig.isOpenLogCheck()) {
            Checker.check(logTags, message);
        }
    }

    public void w(VBLogTag tag, String message) {
        String[] logTags = LogTagHelper.getLogTags(tag);
        Logger.getInstance().log(logTags[0], logTags[1], logTags[2], message, 3);

        if (sLogConfig != null && sLogConfig.isDebug()) {
            if (sLogConfig.isOpenLogCheck()) {
                Checker.check(logTags, message);
            }
        }
    }

    public static class LogImplHolder {

        /**
         * Created when LogImplHolder is first loaded, which happens on the first getInstance call.
         */
        private static VBLog sInstance = new VBLog();

        private LogImplHolder() {}
    }

    /**
     * Returns the formatted text, or an empty string when format is empty or String.format throws.
     */
    private String buildLogContentWithFormat(String format, Object... args) {
        if (!TextUtils.isEmpty(format)) {
            try {
                return String.format(format, args);
            } catch (Throwable e) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("异常字符串模板:").
                        append(format).
                        append("\n")
                        .append("异常模板参数：");

                int count = args.length;
                for (int i = 0; i < count; i++) {
                    if (null != args[i]) {
                        stringBuilder.append(args[i].toString());
                    } else {
                        stringBuilder.append("null");
                    }

                    if (i < count - 1) {
                        stringBuilder.append(",");
                    }
                }
                stringBuilder.append("\n");

                //异常处理
                e(DEFAULT_TAG, stringBuilder.toString(), e);
            }
        }

        // Reached both for an empty format and after a failed format, so the caller then logs an
        // empty message.
        return "";
    }

    /**
     * Recurses into directories and deletes the files inside them; a path that does not exist is
     * skipped.
     */
    private void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File fileTemp : files) {
                deleteFile(fileTemp);
            }
        } else {
            file.delete();
        }
    }

    /**
     * 获取压缩日志的保存路径
     *
     * @return 路径
     */
    private String getLogZipPath() {
        //如果当前SDK版本小于29，并且SDCard的状态是已连接状态，则使用外部存储，否则使用内部存储
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState())) {
            // Below API 29, with external storage mounted, archives go under the external storage
            // directory. Otherwise they go to a logzip folder under the app's files dir.
            return getExternalStorageDirectory().getAbsolutePath() + "/tencent/qqlive/logzip";
        }
        return mContext.getFilesDir().getAbsolutePath() + "/logzip";
    }
}
