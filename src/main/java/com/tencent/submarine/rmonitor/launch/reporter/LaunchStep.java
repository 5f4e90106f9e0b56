/*
 * Defines the launch milestone codes that LaunchStepReporter sends as launch_step and passes on to
 * LaunchStepDispatcher. The IntDef has source retention, so only lint limits callers to these
 * values and any int is accepted at runtime.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 启动过程关键阶段常量定义
 */
@SuppressWarnings("MagicNumber")
@IntDef(value = {
        LaunchStep.STEP_APPLICATION_IN,
        LaunchStep.STEP_LAUNCH_INIT,
        LaunchStep.STEP_RAFT_INIT,
        LaunchStep.STEP_APPLICATION_CREATE_START,
        LaunchStep.STEP_APPLICATION_CREATE_TASK,
        LaunchStep.STEP_APPLICATION_CREATE_FIX,
        LaunchStep.STEP_APPLICATION_CREATE_END,
        LaunchStep.STEP_APPLICATION_ATTACH,
        LaunchStep.STEP_HOME_CREATE,
        LaunchStep.STEP_HOME_RESUME,
        LaunchStep.STEP_SPLASH_AD_INIT,
        LaunchStep.STEP_SPLASH_AD_SHOW,
        LaunchStep.STEP_SPLASH_AD_CLOSE,
        LaunchStep.STEP_SPLASH_AD_JUMP,
        LaunchStep.STEP_SPLASH_AD_JUMP_RESUME,
        LaunchStep.STEP_HOME_PRIVACY,
        LaunchStep.STEP_FEEDS_INIT,
        LaunchStep.STEP_FEEDS_INIT_FAIL,
        LaunchStep.STEP_FEEDS_RESPONSE,
        LaunchStep.STEP_FEEDS_RESPONSE_SUCCESS,
        LaunchStep.STEP_FEEDS_PARSE,
        LaunchStep.STEP_FEEDS_DRAW,
        LaunchStep.STEP_PLAYER_FEEDS_ATTACH,
        LaunchStep.STEP_PLAYER_ITEM_EXPOSURE,
        LaunchStep.STEP_PLAYER_CREATE,
        LaunchStep.STEP_PLAYER_LOADING,
        LaunchStep.STEP_PLAYER_PLAYING,
        LaunchStep.STEP_PLAYER_PLAYING_FAIL,
        LaunchStep.STEP_PLAYER_VIDEO_INFO,
        LaunchStep.STEP_PLAYER_OPEN_MEDIA,
        LaunchStep.STEP_PLAYER_RENDER,
        LaunchStep.STEP_APPLICATION_BACKGROUND,
})
@Retention(RetentionPolicy.SOURCE)
public @interface LaunchStep {

    // Fields are not declared in numeric order. The values fall into bands: 1000 to 1999 for the
    // application, raft and launch init steps, 2000 to 5000 for home and splash ad, 6000 to 7000
    // for feeds and 7990 to 10000 for the player.
    int STEP_HOME_CREATE = 2000;
    int STEP_HOME_PRIVACY = 5000;
    int STEP_HOME_RESUME = 3500;
    int STEP_LAUNCH_INIT = 1100;
    int STEP_PLAYER_CREATE = 8000;
    int STEP_PLAYER_FEEDS_ATTACH = 7990;
    int STEP_PLAYER_ITEM_EXPOSURE = 7995;
    int STEP_PLAYER_LOADING = 9000;
    int STEP_PLAYER_OPEN_MEDIA = 9400;
    int STEP_PLAYER_PLAYING = 10000;
    // 9999 sits just below PLAYING's 10000, as FEEDS_INIT_FAIL's 6999 sits at the top of the feeds
    // band.
    int STEP_PLAYER_PLAYING_FAIL = 9999;
    int STEP_PLAYER_RENDER = 9900;
    int STEP_PLAYER_VIDEO_INFO = 9500;
    int STEP_RAFT_INIT = 1050;
    int STEP_SPLASH_AD_CLOSE = 4100;
    int STEP_SPLASH_AD_INIT = 3000;
    int STEP_SPLASH_AD_JUMP = 4200;
    int STEP_SPLASH_AD_JUMP_RESUME = 4300;
    int STEP_SPLASH_AD_SHOW = 4000;
    int STEP_FEEDS_DRAW = 7000;
    int STEP_FEEDS_INIT = 6000;
    int STEP_FEEDS_INIT_FAIL = 6999;
    int STEP_FEEDS_PARSE = 6995;
    int STEP_FEEDS_RESPONSE = 6990;
    // All 32 values are distinct, so a reported code maps to exactly one step; a new step needs an
    // unused value and an entry in the IntDef list.
    int STEP_FEEDS_RESPONSE_SUCCESS = 6991;
    int STEP_APPLICATION_IN = 1000;
    int STEP_APPLICATION_CREATE_FIX = 1600;
    int STEP_APPLICATION_CREATE_TASK = 1550;
    int STEP_APPLICATION_CREATE_START = 1500;
    int STEP_APPLICATION_CREATE_END = 1999;
    int STEP_APPLICATION_ATTACH = 1499;
    // The only negative value, outside every band.
    int STEP_APPLICATION_BACKGROUND = -1;
}
