/*
 * Lazily created singleton over the "sp_submarine" SharedPreferences that answers launch-time
 * boolean switches. Reads go through an in-memory cache, which is filled on the first read of each
 * key. Several switches are also forced on in debug builds. The ResHub switch reads
 * ToggleConfigCache instead of these preferences.
 */
package com.tencent.submarine.init.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

import java.util.concurrent.ConcurrentHashMap;

public class LaunchTaskConfig {

    private static final String TAG = "LaunchTaskConfig";

    /**
     * Per-instance despite the s prefix. Holds each key's first-read Boolean. setTaskConfig does
     * not touch it, so a key already read keeps returning its cached value for the life of this
     * instance.
     */
    private final ConcurrentHashMap<String, Object> sCache = new ConcurrentHashMap<>();
    private final SharedPreferences mSharedPreferences;

    private LaunchTaskConfig() {
        // Config.getContext() must be usable before the first getInstance() call.
        mSharedPreferences = Config.getContext().getSharedPreferences("sp_submarine", Context.MODE_PRIVATE);
    }

    // 使用内部类延迟加载单例
    public static class SingleInstance {

        /**
         * Holder idiom: the JVM creates the instance on first access to SingleInstance, and class
         * initialisation makes this thread-safe.
         */
        private static final LaunchTaskConfig sInstance = new LaunchTaskConfig();

        private SingleInstance() {
        }

        public static LaunchTaskConfig getInstance() {
            return sInstance;
        }

    }

    public static LaunchTaskConfig getInstance() {
        return LaunchTaskConfig.SingleInstance.getInstance();
    }

    /** 本地开关开启或 debug 模式下允许 **/
    public boolean allowArkService() {
        // A debug build returns true regardless of the stored value. Use allowArkServiceLocal() to
        // see the stored switch.
        return allowArkServiceLocal() || Config.isDebug();
    }

    public boolean allowArkServiceLocal() {
        return getTaskConfig("toggle_launch_ark", false);
    }

    public void updateArkServiceState(boolean enable) {
        setTaskConfig("toggle_launch_ark", enable);
    }

    /** 本地开关开启或 debug 模式下允许 **/
    public boolean allowLaunchSpeeder() {
        return allowLaunchSpeederLocal() || Config.isDebug();
    }

    public boolean allowLaunchSpeederLocal() {
        return getTaskConfig("toggle_launch_speeder", false);
    }

    public void updateLaunchSpeederState(boolean enable) {
        setTaskConfig("toggle_launch_speeder", enable);
    }

    /**
     * log异步初始化
     */
    public boolean allowLoggerAsyncInit() {
        return getTaskConfig("toggle_launch_logger_async", false) || Config.isDebug();
    }

    /**
     * ResHub 资源延迟开关
     */
    public boolean allowResHubResourceDelay() {
        return ToggleConfigCache.INSTANCE.isToggleOn("toggle_reshub_resource_delay");
    }

    public boolean getTaskConfig(@NonNull String key, boolean defaultValue) {
        // A cache hit ignores defaultValue. A later call with a different default still gets the
        // first result.
        if (sCache.get(key) != null) {
            return (Boolean) sCache.get(key);
        }
        final boolean retValue = mSharedPreferences.getBoolean(key, defaultValue);
        QQLiveLog.i(TAG,
                String.format("getTaskConfig:%s ,and defaultValue:%s ,and retValue:%s",
                        key, defaultValue, retValue));
        sCache.put(key, retValue);
        return retValue;
    }

    public void setTaskConfig(@NonNull String key, boolean value) {
        QQLiveLog.i(TAG,
                String.format("setTaskConfig:%s ,and value:%s", key, value));
        // apply() writes asynchronously and does not report failure.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

}
