/*
 * Holds shared string constants and page type codes for ad landing pages.
 */
package com.tencent.qqlive.qadreport.adaction.baseaction;

public class QadCoreConstant {
    private static final String JAVASCRIPT_PREFIX = "javascript:";

    /**
     * Concatenates to javascript:onPreLoadWebShow(), a javascript: URL that calls that function in
     * the loaded page.
     */
    public static String ON_PRELOAD_WEB_SHOW = JAVASCRIPT_PREFIX+ "onPreLoadWebShow()";
    /**
     * 拼接落地页web页面上报标识
     *
     * 拼接落地页web页面中上报是否用离线化webView加载
     */
    public static String SPLIT_IS_PRELOAD = "split_web_is_preload";

    /**
     * 落地页展示类型定义
     *
     */
    public @interface PageType {
        /**
         * 普通全屏落地页 （横屏视频）
         */
        int NORMAL_LAND_PAGE = 0;

        /**
         * 拼接落地页 （竖屏视频）
         */
        int SPLICING_LAND_PAGE = 1;

        /**
         * 普通半屏落地页
         */
        int NORMAL_HALF_LAND_PAGE = 2;

        /**
         * 自动半屏落地页，点击主体为半屏
         */
        int AUTO_HALF_LAND_PAGE_CLICK_HALF = 3;

        /**
         * 自动半屏落地页，点击主体为全屏
         */
        int AUTO_HALF_LAND_PAGE_CLICK_FULL = 4;

        /**
         * 分屏半屏落地页，点击跳半屏
         */
        int SPLIT_SCREEN_HALF_PAGE= 5;
    }
}
