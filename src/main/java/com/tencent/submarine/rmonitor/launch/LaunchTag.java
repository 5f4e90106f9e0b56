/*
 * Defines tag strings that describe a whole launch, grouped into build environment, configuration
 * switches, splash ad outcome and first-screen outcome. The StringDef restriction is checked by
 * lint only, because SOURCE retention removes the annotation from compiled classes.
 * LaunchMonitor.addTag takes a plain String that is not marked with this annotation, so the
 * restriction applies only to parameters annotated @LaunchTag.
 */
package com.tencent.submarine.rmonitor.launch;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
                // Order here need not follow the declarations below, but each constant must be
                // listed, or lint rejects it at @LaunchTag parameters.
                LaunchTag.BUILD_TYPE_RELEASE,
                LaunchTag.BUILD_TYPE_DEBUG,
        LaunchTag.ALLOW_LAUNCH_SPEEDER,
        LaunchTag.ALLOW_ARK_SERVICE,
        LaunchTag.ALLOW_LOGGER_ASYNC,
        LaunchTag.ALLOW_PLAYER_UI_ASYNC,
        LaunchTag.ALLOW_FEEDS_PLAYER_PRELOAD,
        LaunchTag.ALLOW_FEEDS_PRELOAD,
        LaunchTag.ALLOW_RESOURCE_DELAY,
        LaunchTag.NO_SPLASH_AD,
        LaunchTag.LAUNCH_FROM_OUTSIDE,
        LaunchTag.LAUNCH_TYPE_FIRST,
        LaunchTag.LAUNCH_TYPE_PRE,
        LaunchTag.FIRST_FEEDS_SUCCESS,
        LaunchTag.FIRST_FEEDS_FAIL,
        LaunchTag.FIRST_FEEDS_AUTO_RETRY,
        LaunchTag.FIRST_RENDER_SUCCESS,
        LaunchTag.FIRST_RENDER_FAIL,
        LaunchTag.SHOW_SPLASH_AD,
        LaunchTag.SPLASH_AD_CLICK
})
@Retention(RetentionPolicy.SOURCE)
public @interface LaunchTag {
    //----- 环境相关 Tag ------------------------------------------------------------------------
    // 输出包环境，Debug
    String BUILD_TYPE_DEBUG = "build_type_debug";
    // 输出包环境，Release
    String BUILD_TYPE_RELEASE = "build_type_release";

    //---- 配置相关 Tag ------------------------------------------------------------------------
    // 是否允许开启启动加速器
    String ALLOW_LAUNCH_SPEEDER = "allow_launch_speeder";
    // 是否允许开启动态化tab
    String ALLOW_ARK_SERVICE = "allow_ark_service";
    // 是否允许开启日志异步化
    String ALLOW_LOGGER_ASYNC = "allow_logger_async";
    // 是否允许开启播放器UI异步化
    String ALLOW_PLAYER_UI_ASYNC = "allow_player_ui_async";
    // 是否允许开启Feeds播放器预解析
    String ALLOW_FEEDS_PLAYER_PRELOAD = "allow_feeds_player_preload";
    // 是否允许开启首页预加载
    String ALLOW_FEEDS_PRELOAD = "allow_feeds_preload";
    // 是否允许开启资源初始化延时
    String ALLOW_RESOURCE_DELAY = "allow_resource_delay";

    //---- Splash相关 Tag ----------------------------------------------------------------------
    // 无开屏广告展示
    String NO_SPLASH_AD = "no_splash_ad";
    // 展现开屏广告
    String SHOW_SPLASH_AD = "show_splash_ad";
    // 点击开屏广告
    String SPLASH_AD_CLICK = "splash_ad_click";
    // APP是否在后台时被拉起
    String LAUNCH_FROM_OUTSIDE = "app_launch_from_outside";
    // This tag and LAUNCH_TYPE_PRE, like the success and fail pairs below, are separate strings
    // with nothing here making them exclusive; the caller decides which to add, and a launch can
    // carry both if both are added.
    String LAUNCH_TYPE_FIRST = "launch_type_first";
    String LAUNCH_TYPE_PRE = "launch_type_pre";

    //---- 首屏相关 Tag ------------------------------------------------------------------------
    // Feeds视频首张图渲染成功
    String FIRST_RENDER_SUCCESS = "first_render_success";
    // Feeds视频首张图渲染失败
    String FIRST_RENDER_FAIL = "first_render_fail";
    // Feeds视频全屏区域加载成功
    String FIRST_FEEDS_SUCCESS = "first_feeds_success";
    // Feeds视频全屏区域加载失败
    String FIRST_FEEDS_FAIL = "first_feeds_fail";
    // Feeds视频全屏区域加载失败自动重试
    String FIRST_FEEDS_AUTO_RETRY = "first_feeds_auto_retry";
}
