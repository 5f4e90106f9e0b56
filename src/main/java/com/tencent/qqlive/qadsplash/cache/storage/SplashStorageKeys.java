/*
 * Holds the string keys under which splash state is kept in SplashStorage, plus the wrap size for
 * play rounds. Changing a key string means values written under the old key are no longer read.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

/**
 * 启动页SharedPreferences键值对
 *
 */

public class SplashStorageKeys {

    /**
     * 上一次预加载数据的时间
     */
    public final static String SPLASH_LAST_PRELOAD_TIME = "splash_last_preload_time";
    /**
     * Modulus that SplashSelectOrderLaunchTypeUtil applies before incrementing a round; it is used
     * for both the cold and hot-launch rounds.
     */
    public final static int SPLASH_STEP_ONE_PLAY_ROUND_SIZE = 10000;

    /**
     * 首单展示的日期
     */
    public final static String FIRST_ORDER_SHOW_DAY = "first_order_show_day";

    /**
     * 老用户的标志
     */
    public final static String QAD_OLD_USER_FLAG = "qad_old_user_flag";

    /**
     * 期望播放轮数
     */
    public final static String SPLASH_STEP_ONE_PLAY_ROUND = "splash_step_one_play_round";
    public final static String SPLASH_STEP_TWO_PLAY_ROUND = "splash_step_two_play_round";
    /**
     * Hot-launch counterpart of SPLASH_STEP_ONE_PLAY_ROUND, chosen when launchType is 2.
     */
    public final static String HOT_LAUNCH_CPM_PLAY_ROUND = "hot_launch_cpm_play_round";

}
