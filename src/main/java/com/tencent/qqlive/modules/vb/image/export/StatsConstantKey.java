/*
 * Key strings for image-load statistics; each comment gives the type of the value stored. Some
 * names differ from their strings, for example EXTRA_INFO is "page_info".
 */
package com.tencent.qqlive.modules.vb.image.export;

public class StatsConstantKey {
    /**
     * 开始加载时间(Long)
     */
    public static final String START_TIME = "time_start_load";
    /**
     * 该图片是否手动设过宽高(boolean)
     */
    public static final String IMAGE_WITH_MANUAL = "image_width_manual";
    /**
     * 原始的url(String)
     */
    public static final String ORIGIN_URL = "origin_url";
    /**
     * 提供页面额外信息(Map<String, ?>)
     */
    public static final String EXTRA_INFO = "page_info";
    /**
     * 是否是预加载(boolean)
     */
    public static final String IS_PREFETCH = "prefetch";
}
