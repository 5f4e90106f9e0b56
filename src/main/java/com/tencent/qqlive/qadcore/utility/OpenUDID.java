/*
 * Supplies a process-wide identifier held in a static field and loaded once from
 * SharedPreferences. getOpenUDIDInContext triggers syncContext on first use. syncContext reads the
 * stored value or, if there is none, stores a new MD5 digest of AdCoreUtils.getUUID(). The commit
 * wrapper chooses between SharedPreferences commit and apply based on the calling thread.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class OpenUDID {
    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";
    public static final String TAG = "OpenUDID";
    /**
     * null means not loaded yet; an empty string means loading threw, and no further attempt is
     * made.
     */
    private static String _openUdid;

    /**
     * Off the main thread this commits synchronously and returns its result. On the main thread it
     * switches to apply, which writes in the background, and reports true without knowing the
     * outcome. An exception is traced and falls back to commit.
     */
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_qqlive_qadcore_utility_OpenUDID_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        try {
            boolean isBackgroundThread = Looper.myLooper() != Looper.getMainLooper();
            if (isBackgroundThread) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * Only fills _openUdid while it is still unset, so an existing value is never overwritten.
     */
    private static void generateOpenUDIDInContext(Context context) {
        if (_openUdid == null) {
            _openUdid = AdCoreUtils.toMd5(AdCoreUtils.getUUID());
        }
    }

    /**
     * If AdCoreUtils.CONTEXT is null, syncContext returns early and the result stays null, so the
     * next call tries again.
     */
    public static String getOpenUDIDInContext() {
        if (_openUdid == null) {
            try {
                syncContext();
            } catch (Throwable unused) {
                _openUdid = "";
            }
        }
        return _openUdid;
    }

    private static void syncContext() {
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return;
        }
        // If the other package's context cannot be created, the app's own context is kept and its
        // preferences are used.
        try {
            context = context.createPackageContext("net.openudid.android", 2);
        } catch (Throwable th) {
            QAdLog.d("OpenUDID", th.getMessage());
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("openudid", null);
        // With no stored value, the new id is written back so later loads read the same value; the
        // in-memory value is returned before that write completes.
        if (string == null) {
            generateOpenUDIDInContext(context);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("openudid", _openUdid);
            if (Build.VERSION.SDK_INT >= 9) {
                edit.apply();
                return;
            } else {
                INVOKEINTERFACE_com_tencent_qqlive_qadcore_utility_OpenUDID_com_tencent_submarine_aoputil_CommonWeaver_commit(edit);
                return;
            }
        }
        _openUdid = string;
    }
}
