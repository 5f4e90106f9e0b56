package com.tencent.qqlive.qadsplash.dynamic.bindaction;

/********************************
 * 灵犀元素的function对应的id规则
 * 此处的function-id，需要与DR文件内元素的function中id一致
 */
public class FunctionID {

    /**
     * 开屏跳过点击响应
     */
    public static final String SKIP_CLICK = "splash_skip";

    /**
     * banner文案区域点击响应函数
     */
    public static final String AD_BANNER_CLICK = "splash_banner_click";

    /**
     * banner区域飞入效果
     */
    public static final String AD_BANNER_MOVE_APPEAR = "splash_banner_appear";
    /**
     * banner区域透明度改变效果
     */
    public static final String AD_BANNER_ALPHA_APPEAR= "splash_banner_alpha_appear";

    /**
     * 跑灵犀的透明度动画
     */
    public static final String RUN_ALPHA_ANIMATION = "run_alpha_animation";

    /**
     * 开屏画面点击
     */
    public static final String AD_POST_CLICK = "splash_post_click";

    /**
     * 点击静音按钮
     */
    public static final String AD_MUTE_CLICK = "ad_mute_click";

}
