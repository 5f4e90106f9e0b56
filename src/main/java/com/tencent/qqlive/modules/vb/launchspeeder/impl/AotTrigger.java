/*
 * Watches the app's ART profile file and, on its first modification, runs a shell command that
 * forces a full profile-based compile of the app's own package. watchProfile stores the
 * application context and preferences and starts a FileObserver. A MODIFY event stops and drops
 * that observer, then doPgo checks the API level, a stored version name and a static flag before
 * saving the version and running the command. watchProfile must run first, because context and sp
 * are set only there.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.launchspeeder.utils.CommonUtils;
import com.tencent.qqlive.modules.vb.launchspeeder.utils.ShellUtils;

/**
 * ART埋点命令，用来监听AOT文件并尽快触发编译
 *
 */
class AotTrigger {
    private static final String AOT_PROFILE_CONFIG_SP = "profile-config";
    /**
     * Preference key holding the version name at the last trigger; a different current version
     * name allows one more trigger.
     */
    private static final String BUILD_VERSION = "aot_release_build_version";//对覆盖安装有效
    @SuppressLint("SdCardPath")
    private static final String PROFILE_PATH = "/data/misc/profiles/cur/0/%s/primary.prof";
    private static final String EVERY_PROFILE_COMMAND = "cmd package compile -m everything-profile -f ";
    private ProfileListener profileListener = null;
    private Context context;
    private SharedPreferences sp;
    /**
     * Static, so once doPgo sets it, no later event in this process triggers again, even after
     * another watchProfile call.
     */
    private static boolean hasTriggerAOT = false;

    private AotTrigger() {
    }

    public static class AotTriggerHolder {
        private static final AotTrigger instance = new AotTrigger();

        private AotTriggerHolder() {
        }
    }

    public static AotTrigger getInstance() {
        return AotTriggerHolder.instance;
    }

    public void watchProfile(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences(AOT_PROFILE_CONFIG_SP, Context.MODE_PRIVATE);
        if (profileListener == null) {
            // Resolves to /data/misc/profiles/cur/0/<package>/primary.prof; the observer is built
            // once and restarted on later calls.
            profileListener = new ProfileListener(String.format(PROFILE_PATH, this.context.getPackageName()));
        }
        profileListener.startWatching();
    }

    private boolean isNeedOptimize() {
        //以下require需要对应ART打开
        //1.系统版本不能低于24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        //2.第一次安装或者versionName发生变化
        if (!isVersionChange()) {
            return false;
        }
        //3.只执行一次
        if (hasTriggerAOT) {
            return false;
        }
        return true;
    }

    private boolean isVersionChange() {
        String current = CommonUtils.getAppVersionName(context);
        // With no stored value or no preferences, the fallback "default_version" is compared, so a
        // first install counts as changed.
        String last = sp != null ? sp.getString(BUILD_VERSION, "default_version") : "default_version";
        return !current.equals(last);
    }

    private void updateReleaseVersion() {
        String current = CommonUtils.getAppVersionName(context);
        if (sp != null) {
            sp.edit().putString(BUILD_VERSION, current).apply();
        }
    }

    //监听目标文件的修改，来触发全量编译profile文件方法
    public class ProfileListener extends FileObserver {

        public ProfileListener(String path) {
            super(path);
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            if((event == FileObserver.MODIFY) && !hasTriggerAOT) {
                if (profileListener != null) {
                    // Watching stops before doPgo checks anything, so a rejected run (same version
                    // or API below 24) also ends watching for this process.
                    profileListener.stopWatching();
                    profileListener = null;
                }
                doPgo();
            }
        }
    }

    private void doPgo() {
        if (!isNeedOptimize()) {
            return;
        }
        // The version is saved before the command runs, so after a restart with the same version
        // the command is not run again, whatever its outcome.
        updateReleaseVersion();
        hasTriggerAOT = true;
        ShellUtils.execCmd(EVERY_PROFILE_COMMAND + context.getPackageName());
    }
}
