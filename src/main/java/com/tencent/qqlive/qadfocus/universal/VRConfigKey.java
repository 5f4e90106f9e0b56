package com.tencent.qqlive.qadfocus.universal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VR模式下需要用到的控件，使用时要根据各样式定义的key来设置
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VRConfigKey {
    /**
     * 封面图片
     */
    int AD_POSTER_IMAGE = 1;

    /**
     * 信息流广告标识 ad 容器
     */
    int AD_POSTER_TAG = 2;

    /**
     * 广告标识文字，不包含ad
     */
    int AD_MASK_INS_TAG = 3;

    /**
     * 倒计时广告控件，秒数外另一个文字，如了解详情，also 详情在[4]里
     */
    int AD_MASK_TAG = 4;

    /**
     * 蒙层 view
     */
    int AD_MASK_ROOT = 5;

    /**
     * 蒙层 icon
     */
    int AD_MASK_ICON = 6;

    /**
     * 蒙层 cta，关闭、重试、切换横竖屏，左右滑控件都要设置
     */
    int AD_MASK_ACTION_BTN = 7;

    /**
     * 蒙层名称
     **/
    int AD_MASK_NAME = 8;

    /**
     * 回放
     **/
    int AD_POSTER_REPLAY = 9;

    /**
     * 蒙层的回放（淡入淡出的浮层上的）
     **/
    int AD_MASK_REPLAY = 10;

    /**
     * 蒙层显示全部（遮罩在沉浸式详情入口上的）
     **/
    int AD_MASK_SHOW_ALL = 11;

    /**
     * 蒙层的 CTA 按钮（停止播放时展示的，常驻的）
     **/
    int PLAYER_ACTION_BTN = 12;
    /**
     * 标题
     **/
    int AD_POSTER_TITLE = 13;
    /**
     * 广告主
     **/
    int AD_POSTER_ADVERTISER = 14;

    /**
     * 专浮层沉浸式详情浮层入口 按钮横屏
     */
    int PLAYER_IMMERSION_DETAIL_HORIZON = 15;

    /**
     * 专浮层沉浸式详情浮层入口 按钮竖屏
     */
    int PLAYER_IMMERSION_DETAIL_VERTICAL = 16;


    /**
     * 信息流广告流广告下其它容器，不包含视频
     */
    int AD_FEED_BOTTOM_OTHER = 17;
    /**
     * 开屏广告，不包含跳过按钮，配置到头部
     */
    int AD_HEAD = 18;
    /**
     * 开屏广告 关闭按钮
     */
    int AD_CLOSE = 19;
    /**
     * 新开屏 底部摇一摇按钮
     */
    int AD_MASK_CLOSE = 20;

    /**
     * 新开屏 底部关闭按钮未摇动状态
     */
    int AD_SHAKE_ICON = 21;
    /**
     * 新开屏 底部关闭按钮摇一摇状态
     */
    int AD_MASK_SHAKE_ICON = 22;
    /**
     * 新开屏 底部关闭按钮摇动动画状态
     */
    int AD_SHAKE_ICON_SHAKING = 23;
    /**
     * 新开屏 底部关闭按钮摇动动画状态
     */
    int AD_MASK_SHAKE_ICON_SHAKING = 24;

    /**
     * 新开屏 广告来源进入的封面
     */
    int AD_POSTER_HEADER_SLIP_IMAGE = 25;
    /**
     * 未知配置
     */
    int UNKNOWN = -1;
}
