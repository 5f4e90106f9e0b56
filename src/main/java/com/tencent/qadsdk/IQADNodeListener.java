package com.tencent.qadsdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * onNodeEvent returning true stops the event from reaching later listeners.
 */
public interface IQADNodeListener{
    void onCreate(IQADNode node);
    void onDestroy(IQADNode node);

    // 当前事件是否拦截下游事件的传递
    boolean onNodeEvent(IQADNode node, int event, Object... params);

    /**
     * Focus codes run consecutively from 0x0001 to 0x0016; a new code should take 0x0017. SOURCE
     * retention means duplicate values are not caught at runtime.
     */
    interface NodeEvent {

        /**
         * These are plain ints at runtime; receivers compare them against the event argument of
         * onNodeEvent.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Focus {
            final static int EVENT_NULL_STOP_AUTO_SCROLL = 0x0001;  // 调用 NULL AD View 的 stopCountDownAndAnimation 接口
            final static int EVENT_NULL_START_AUTO_SCROLL = 0x0002;  // 调用 NULL AD View 的 startCountDownAndAnimation 接口
            final static int EVENT_NULL_ENTER_IMMERSIVE_MODE = 0x0003;  // 调用 enterImmersiveMode 接口
            final static int EVENT_NULL_STOP_PLAY = 0x0004;  // 调用 NULL AD View 的 stopPlay 接口
            final static int EVENT_NULL_FORCE_PLAY = 0x0005;  // 调用 NULL AD View 的 forcePlay 接口
            final static int EVENT_NULL_PAUSE_PLAY = 0x0006;   //调用 NULL AD View 的 pausePlay 接口
            final static int EVENT_NULL_RESUME_PLAY = 0x0007;  // 调用 NULL AD View 的 resumePlay 接口
            final static int EVENT_NULL_SHOW_LINKAGE_ACTION_BUTTON = 0x0008;  // 调用 NULL AD View 的 showLinkageActionButton 接口
            final static int EVENT_EXPOSURECONDITIONRESULT_CHECK_CONDITION = 0x0009;  // 调用 ExposureConditionResult 的 checkCondition 接口
            final static int EVENT_AD_TAG_CLICK = 0x000A;  // 点击 ADFocusTag 的上报
            // 立即执行跳转操作
            final static int EVENT_IMMEDIATE_SCROLL = 0x000B;
            final static int EVENT_PARTIAL_PLAY = 0x000C;
            final static int EVENT_UPDATE_ACT_BTN_TEXT = 0x000D;  // 更新 ADActionButton 的按钮 text
            final static int EVENT_NULL_SHOW_ONE_SHOT_PLUS = 0x000E;  // NULL 支持一面通的调用 adComponentView 的 onOneShotPlusGuidePageClick 接口
            final static int EVENT_SHOW_GESTURE = 0x000F;
            final static int EVENT_HIDE_GESTURE = 0x0010;
            final static int EVENT_COUNTDOWN_CLICK = 0x0011;
            final static int EVENT_FLOAT_REPLAY_CLICK = 0x0012;
            final static int EVENT_COUNTDOWN_END = 0x0013;
            final static int EVENT_MUTE_CLICK = 0x0014;
            final static int EVENT_CLOSE_BTN_CLICK = 0x0015; //关闭按钮点击上报
            final static int EVENT_ANIMATION_END      = 0x0016;
        }
    }
}
