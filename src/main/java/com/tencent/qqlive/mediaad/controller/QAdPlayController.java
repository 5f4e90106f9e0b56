/*
 * Keeps the time of the last playback crash in memory and in the "adFreeInterval" shared
 * preferences, so that ads can be skipped soon after a crash. getInstance builds the singleton
 * lazily and loads the stored time once. setCrashTime records a crash, and isNoAdForCrash consumes
 * it, so each recorded crash suppresses ads at most once.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 记录播放闪退时间，用于判断是否因闪退而不播放广告
 */
public class QAdPlayController {
    private static final String TAG = "QdPlayController";

    /**
     * Both statics are set only on first getInstance; mPreferences is assigned in
     * initAdPlayedInfo.
     */
    private static QAdPlayController mQAdPlayController;
    private static SharedPreferences mPreferences;
    private static final String CRASH_TIME = "crash_time";
    private static final String adFreeVideoList = "adFreeInterval";

    private long lastCrashTime;

    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean commitEdit(SharedPreferences.Editor editor) {
        try {
            // Off the main thread the edit is committed synchronously and its result is returned.
            // On the main thread it is applied asynchronously and true is returned without knowing
            // the outcome. If anything throws, the error is traced and commit is used as a
            // fallback.
            boolean isBackgroundThread = Looper.myLooper() != Looper.getMainLooper();
            if (isBackgroundThread) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }

        return true;
    }

    /**
     * 获取单例
     *
     * @return QAdPlayController实例
     */
    public synchronized static QAdPlayController getInstance() {
        // Creation and loading happen once under the class lock; after that the crash time is read
        // from memory, not from preferences.
        if (mQAdPlayController == null) {
            mQAdPlayController = new QAdPlayController();
            mQAdPlayController.initAdPlayedInfo();
        }
        return mQAdPlayController;
    }

    private void initAdPlayedInfo() {
        mPreferences = QADUtil.getSharedPreferences(adFreeVideoList);
        // Defaults to 0 when nothing is stored, which isNoAdForCrash treats as no recent crash for
        // any normal configured interval.
        lastCrashTime = mPreferences.getLong(CRASH_TIME, 0);
    }

    public long getLastCrashTime() {
        return lastCrashTime;
    }

    /**
     * 判断是否因最近闪退而不播放广告
     *
     * @return 不播放广告
     */
    public boolean isNoAdForCrash() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastCrashTime;
        // The configured interval is in seconds: with 60 s, a crash 30000 ms ago gives true, and
        // one 90000 ms ago gives false. A crash time in the future makes the interval negative,
        // which also gives false. On true the stored time is cleared, so the next call returns
        // false.
        if (interval > 0 && interval <= QAdInsideConfigHelper.getCrashPlayInterval() * 1000L) {
            lastCrashTime = 0;
            saveCrashTimeToSp(0);
            return true;
        }

        return false;
    }

    public void saveCrashTimeToSp(long crashTime){
        try {
            // Any failure is only logged, and the in-memory crash time stays as it was.
            SharedPreferences.Editor editor = mPreferences.edit().putLong(CRASH_TIME, crashTime);
            commitEdit(editor);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * 保存视频闪退的时间
     *
     */
    public void setCrashTime() {
        // Wall-clock milliseconds, updated in memory first and then persisted.
        long crashTime = System.currentTimeMillis();
        lastCrashTime = crashTime;
        saveCrashTimeToSp(crashTime);
    }
}
