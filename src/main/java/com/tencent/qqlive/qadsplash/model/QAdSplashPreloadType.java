package com.tencent.qqlive.qadsplash.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Splash预请求的参数：场景
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QAdSplashPreloadType {
    /**
     * 冷启预请
     */
    String APP_START = "1";
    /**
     * 前后台切换预请
     */
    String SWITCH_FRONT = "2";
    /**
     * 子进程拉起时预请
     */
    String SUB_PROCESS = "3";
    /**
     * 守护进程拉起时
     */
    String SWITCH_GUARDIAN = "4";
    /**
     * 清缓存
     */
    String CLEAN_SYSTEM_CACHE = "5";
    /**
     * 下次加载新视窗
     */
    String NEXT_LOAD_NEW_SPLASH = "6";
    /**
     * 非首次新手引导
     */
    String NOT_FIRST_NEW_WELCOME_FRAGMENT = "7";
}
