/*
 * Static front for CommonLifeCycle. init stores the application context, registers a new
 * CommonLifeCycle, adds the filter keywords and keeps the first-activity callback that
 * CommonLifeCycle reads during early create and resume events. The query methods delegate to
 * CommonLifeCycle's static state. Activity and stack lookups therefore return null, and the stack
 * size returns zero, until registered callbacks have seen an activity created.
 */
package com.tencent.submarine.basic.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class LifeCycleModule {
    private static Context sContext;
    private static FirstActivityCallBack sFirstActivityCallBack;

    /**
     * 根据类名获取activity
     */
    @Nullable
    public static Activity getActivity(String activityName) {
        return CommonLifeCycle.getActivity(activityName);
    }

    /**
     * 获取activity页面总数
     */
    public static int getActivityStackSize() {
        return CommonLifeCycle.getActivityStackSize();
    }

    /**
     * 获取指定activity的生命周期状态
     *
     * @param activity 已定义的activity页面
     * @return 对应Activity的生命周期值
     */
    public static @CommonLifeCycle.ActivityLifeStatus
    int getActivityStatus(@NonNull Activity activity) {
        return CommonLifeCycle.getActivityStatus(activity);
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * 获取首次进入应用activity的回调接口
     */
    public static FirstActivityCallBack getFirstActivityCallBack() {
        return sFirstActivityCallBack;
    }


    /**
     * 获取前二级的activity
     *
     * @return activity 实例
     */
    @Nullable
    public static Activity getSecondTopStackActivity() {
        return CommonLifeCycle.getSecondTopStackActivity();
    }

    /**
     * 获取栈顶的activity
     */
    @Nullable
    public static Activity getTopStackActivity() {
        return CommonLifeCycle.getTopStackActivity();
    }

    /**
     * 初始化Context并注册生命周期回调
     *
     * @param app                application
     * @param callBack           首次进入应用activity的回调接口
     * @param filterActivityName 需要被过滤的activity类名关键词集合
     */
    public static void init(Application app, FirstActivityCallBack callBack, ArrayList<String> filterActivityName) {
        // Callbacks only see activities created after registration, so init has to run before the
        // first activity is created. The receiver registered by the CommonLifeCycle constructor
        // uses Config.getContext(), not the context stored here.
        sContext = app.getApplicationContext();
        app.registerActivityLifecycleCallbacks(new CommonLifeCycle());
        // Keywords are appended, so calling init again adds to the earlier set.
        CommonLifeCycle.setFilterActivityName(filterActivityName);
        // CommonLifeCycle reads this through getFirstActivityCallBack and skips the call while it
        // is null.
        sFirstActivityCallBack = callBack;
    }

    /**
     * 判断指定activity实例是否存在栈中
     *
     * @param activityName 已定义的Activity名称
     * @return true 存在，false 不存在
     */
    public static boolean isActivityInStack(String activityName) {
        return CommonLifeCycle.isActivityInStack(activityName);
    }

    /**
     * 判断App是否处于前台
     *
     * @return true 是，false 否
     */
    public static boolean isAppOnFront() {
        return CommonLifeCycle.isAppOnFront();
    }

    /**
     * 首次进入应用activity的回调接口
     */
    public interface FirstActivityCallBack {
        /**
         * 到达第一个activity的onCreate
         */
        void onFirstActivityCreate();

        /**
         * 到达第一个activity的onResume
         */
        void onFirstActivityResume();
    }
}
