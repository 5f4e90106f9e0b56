/*
 * Picks between the hot-launch and cold-launch forms of splash order data and play-round counters.
 * It keys on launchType: 2 means hot launch and any other value falls back to cold. Order lists
 * and first-play orders come from fields of a SplashAdPreloadIndex or from the
 * QAdSplashOnlineSelectPreLoader singleton. Play rounds are ints kept in SplashStorage under keys
 * from SplashStorageKeys. increasePlayRound reads the current round, wraps it at
 * SPLASH_STEP_ONE_PLAY_ROUND_SIZE and writes the round plus one on an IO thread, so the new value
 * is visible only after that task has run.
 */
package com.tencent.qqlive.qadsplash.cache.storage;

import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.splash.QAdSplashOnlineSelectPreLoader;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

/**
 * 播放轮次相关数据需要区分热启订单与冷启订单
 */
public class SplashSelectOrderLaunchTypeUtil {

    private static final String TAG = "[Splash]SplashSelectOrderLaunchTypeUtil";

    /**
     * 获取当天投放时间内的广告列表
     */
    public static List<SplashAdPreloadAdProperty> getAllTodayProperties(SplashAdPreloadIndex splashAdPreloadIndex, int launchType) {
        if (splashAdPreloadIndex == null) {
            return null;
        }
        // Any launchType other than 2, such as 0 or 1, gets the cold list; a null field in the
        // index is returned as it is.
        return launchType == 2 ? splashAdPreloadIndex.hotLaunchOrders : splashAdPreloadIndex.splashProperties;
    }

    /**
     * 获取第一次浏览投放任务
     */
    public static SplashAdPreloadAdProperty getFirstOrderProperty(SplashAdPreloadIndex splashAdPreloadIndex, int launchType) {
        if (splashAdPreloadIndex == null) {
            return null;
        }
        return launchType == 2 ? splashAdPreloadIndex.hotLaunchFirstPlayOrder : splashAdPreloadIndex.firstPlayOrder;
    }

    /**
     * 获取播放轮次
     *
     * @param launchType 启动类型，2为热启
     * @return 当前播放轮次
     */
    public static int getPlayRound(int launchType) {
        if (launchType == 2) {
            // Both counters read 0 until something has been written.
            return SplashStorage.getInt(SplashStorageKeys.HOT_LAUNCH_CPM_PLAY_ROUND, 0);
        }
        return SplashStorage.getInt(SplashStorageKeys.SPLASH_STEP_ONE_PLAY_ROUND, 0);
    }

    /**
     * 获取下载的预展订单
     *
     * @param launchType 启动类型，2为热启
     * @return 当天的预展订单列表
     */
    public static List<SplashAdPreloadAdProperty> getPreloadAdPropertyList(int launchType) {
        if (launchType == 2) {
            return QAdSplashOnlineSelectPreLoader.getInstance().getTodayProperties(QAdSplashOnlineSelectPreLoader.OrderType.HOT);
        }
        return QAdSplashOnlineSelectPreLoader.getInstance().getTodayProperties(QAdSplashOnlineSelectPreLoader.OrderType.COLD);
    }

    /**
     * 获取SPA选单的播放轮数
     *
     * @return SPA选单的播放轮数
     */
    public static int getSpaPlayRound() {
        // The SPA round has no hot/cold split and always uses the step-two key.
        return SplashStorage.getInt(SplashStorageKeys.SPLASH_STEP_TWO_PLAY_ROUND, 0);
    }

    /**
     * 任务是否有第一次浏览的投放任务
     */
    public static boolean hasFirstOrder(SplashAdPreloadIndex splashAdPreloadIndex, int launchType) {
        if (launchType == 2) {
            // Null handling of the index is left to OrderUtils; unlike the getters above, there is
            // no null check here.
            return OrderUtils.hasHotStartFirstOrder(splashAdPreloadIndex);
        }
        return OrderUtils.hasFirstOrder(splashAdPreloadIndex);
    }

    public static void increasePlayRound(final int launchType) {
        // Returns at once; the read, wrap and write run later on an IO thread, so a getPlayRound
        // made right after this call may still return the old value.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                increasePlayRoundSync(launchType);
            }
        });
    }

    private static void increasePlayRoundSync(int launchType) {
        int currentPlayRound = getPlayRound(launchType);
        // Keeps the stored round inside 1..10000 after the increment. Stored 9999 stays 9999 and
        // 10000 is written; stored 10000 wraps to 0 and 1 is written; an unset key reads 0 and 1
        // is written. The same size wraps the hot-launch round too.
        currentPlayRound = currentPlayRound % SplashStorageKeys.SPLASH_STEP_ONE_PLAY_ROUND_SIZE;
        QAdLog.i(TAG, "increaseStepOnePlayRound, current round=" + currentPlayRound);

        //设置投放的轮次
        SplashSelectOrderLaunchTypeUtil.setPlayRound(launchType, ++currentPlayRound);
    }

    public static void setPlayRound(int launchType, int playRound) {
        // When getChid() returns "8", both keys get the same value whatever launchType is, so the
        // hot and cold rounds move together.
        if ("8".equals(QADUtilsConfig.getBuildConfigInfo().getChid())) {
            SplashStorage.putInt(SplashStorageKeys.HOT_LAUNCH_CPM_PLAY_ROUND, playRound);
            SplashStorage.putInt(SplashStorageKeys.SPLASH_STEP_ONE_PLAY_ROUND, playRound);
            return;
        }
        if (launchType == 2) {
            SplashStorage.putInt(SplashStorageKeys.HOT_LAUNCH_CPM_PLAY_ROUND, playRound);
        } else {
            SplashStorage.putInt(SplashStorageKeys.SPLASH_STEP_ONE_PLAY_ROUND, playRound);
        }
    }

    public static void setSpaPlayRound(int playRound) {
        SplashStorage.putInt(SplashStorageKeys.SPLASH_STEP_TWO_PLAY_ROUND, playRound);
    }
}
