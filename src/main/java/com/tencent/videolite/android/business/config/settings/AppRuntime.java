/*
 * Holds process-wide static runtime state: the application context, the launch timestamp and an
 * initialization flag that only markInitialized sets.
 */
package com.tencent.videolite.android.business.config.settings;

import android.content.Context;

import com.tencent.videolite.android.business.config.channel.ChannelConfigStarter;

/**
 * App运行时参数
 */
public class AppRuntime {

    public static Context context;

    public static boolean initialized;

    /**
     * 启动时间戳
     */
    public static long launchTime = -1;

    /**
     * 应用初始化后调用
     */
    public static void init(Context ctx, long appLaunchTime) {
        // Assigned before ChannelConfigStarter.start because the background channel load reads
        // assets through getContext. launchTime stays -1 until this runs.
        context = ctx.getApplicationContext();
        launchTime = appLaunchTime;

        ChannelConfigStarter.start();
    }

    /**
     * @return 获取当前Application的上下文，在未调用 {@link #init(Context, long)} 之前为null
     */
    public static Context getContext() {
        return context;
    }


    /**
     * @return 应用是否完成基础初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Separate from init, so isInitialized stays false after init until this is called.
     */
    public static void markInitialized() {
        initialized = true;
    }

    /**
     * @return 包名
     */
    public static String getAppPackageName() {
        return "com.tencent.videolite.android";
    }
}
