/*
 * Defines the span names that LaunchMonitor's span methods accept. The StringDef list lets lint
 * flag arguments outside this set, and SOURCE retention drops the annotation at compile time,
 * leaving only the string constants at runtime. The values go unchanged to ReportExecutor, so
 * renaming one changes what it receives.
 */
package com.tencent.submarine.rmonitor.launch;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能描述: 启动检测Span名称
 */

@StringDef({
        // Every constant declared below must also be listed here, or lint flags its use at
        // parameters annotated with @LaunchSpan.
        LaunchSpan.APP_LAUNCH_FINISH,
        LaunchSpan.APP_ATTACH,
        LaunchSpan.APP_CREATE,
        LaunchSpan.ACTIVITY_CREATE,
        LaunchSpan.VIEW_DRAW,
        LaunchSpan.FEEDS_PLAYER_READY,
        LaunchSpan.FIRST_FEEDS_DRAW,
        LaunchSpan.FIRST_FEEDS_INIT,
        LaunchSpan.FIRST_SCREEN_RENDER,
        LaunchSpan.FIRST_PLAYER_ATTACH,
        LaunchSpan.FIRST_PLAYER_CREATE,
        LaunchSpan.FIRST_VIDEO_RENDER,
        LaunchSpan.VIDEO_SHOW,
        LaunchSpan.AD_SHOW,
        LaunchSpan.AD_DURATION,
        LaunchSpan.AD_INIT,
        LaunchSpan.PLAYER_PAGE_READY})
@Retention(RetentionPolicy.SOURCE)
public @interface LaunchSpan {

    // APP启动耗时
    String APP_LAUNCH_FINISH = "app_launch_time_consuming";
    // RFrameLayout 执行attach的耗时
    String APP_ATTACH = "app_attach";
    // APP create时刻
    String APP_CREATE = "app_create";
    // activity create 耗时
    String ACTIVITY_CREATE = "activity_create";
    // 首页VIEW的绘制耗时
    String VIEW_DRAW = "view_draw";
    // 首个feeds视频全屏条目的VIEW的绘制耗时
    String FEEDS_PLAYER_READY = "feeds_player_ready";
    // 第一屏feeds数据的绘制耗时
    String FIRST_FEEDS_DRAW = "first_feeds_draw";
    // 第一屏feeds数据的初始化耗时
    String FIRST_FEEDS_INIT = "first_feeds_init";
    // 第一张图片浮层的渲染耗时
    String FIRST_SCREEN_RENDER = "firstScreenRender";
    // 第一次iplayer的attach耗时
    String FIRST_PLAYER_ATTACH = "first_player_attach";
    // 第一次iplayer的create耗时
    String FIRST_PLAYER_CREATE = "first_player_create";
    // 第一次iplayer显示出视频帧的耗时
    String FIRST_VIDEO_RENDER = "first_video_render";
    // 当前页面向视频帧过度的前置页面的耗时，包括角标，底部信息等
    String VIDEO_SHOW = "video_show";
    // 创建Splash View的耗时
    String AD_SHOW = "ad_show";
    // 开屏广告整体耗时，包括摇一摇的处理，小程序的处理等
    String AD_DURATION = "ad_duration";
    // Splash广告的初始化耗时
    String AD_INIT = "ad_init";
    // 播放器内的页面在播放器可能的情况下渲染完成的耗时
    String PLAYER_PAGE_READY = "player_page_ready";
}
