/*
 * Holds the string keys for dynamic ad configuration: the dynamic-style flag, cover and video
 * URLs, title and subtitle, action button background, icon and text, cell width and height, and an
 * extra-params entry with a hint key.
 */
package com.tencent.qqlive.qadfeed.dynamic;

public class DKConfigKey {
    public static final String AD_DYNAMIC_STYLE = "adDynamicStyle";         // 广告动态下发标识
    public static final String COVER_URL = "coverUrl";                  // 控件封面图 url
    public static final String VIDEO_URL = "videoUrl";                  // Feed原生视频 url
    public static final String TITLE = "title";                         // 标题
    public static final String SUB_TITLE = "subTitle";                  // 副标题

    public static final String ACTION_BTN_BG = "actionBtnBg";           // 行为按钮背景图
    public static final String ACTION_BTN_ICON = "actionBtnIcon";       // 行为按钮 icon
    public static final String ACTION_BTN_TITLE = "actionBtnTitle";     // 行为按钮文案

    public static final String CELL_WIDTH = "cellWidth";
    public static final String CELL_HEIGHT = "cellHeight";

    public static final String AD_DYNAMIC_EXTRA_PARAMS = "adDynamicExtraParams";
    public static final String AD_DYNAMIC_EXTRA_PARAMS_HINT = "hint";
}
