/*
 * Holds the cache prefixes and keys used to count how often pause and immersive shake ads are
 * shown, plus the entry-source codes for immersive secondary pages.
 */
package com.tencent.qqlive.qadutils;

public class QAdFrequencyUtil {

    /* 暂停广告 */
    public static final String PAUSE_AD_SHAKE_PREFIX = "pauseAd_shake";// 暂停广告shake缓存前缀
    public static final String PAUSE_AD_SHAKE_KEY = "shake_times";// 暂停广告shake展示次数Key
    public static final String PAUSE_AD_FULL_PREFIX = "pauseAd_full";// 暂停广告全屏系列缓存前缀
    public static final String PAUSE_FULL_AD_KEY = "full_ad_times";// 暂停广告全屏系列展示次数key

    public static final String IMMERSIVE_SHAKE_PREFIX = "immersiveShake_";// 沉浸式shake前缀

    public static final String IMMERSIVE_SHAKE_KEY = "immersiveShake_Key";// 沉浸式shake展示次数key

    public static final int AD_IMMERSIVE_CHANNEL = 1;// 从沉浸式特定频道进入二级页面

    public static final int AD_IMMERSIVE_SECONDARY = 2;// 从非沉浸式特定频道进入二级页面

    public static final int AD_IMMERSIVE_TAB_CREATOR = 3;// 从沉浸式tab创作频道进入二级页面

    /**
     * 获取沉浸式shake广告展示次数的key
     */
    public static String getShakeImmersiveKey(int channelId) {
        // The channel id is appended straight to the key, so channel 5 gives immersiveShake_Key5
        // and each channel keeps its own count.
        return IMMERSIVE_SHAKE_KEY + channelId;
    }

}
