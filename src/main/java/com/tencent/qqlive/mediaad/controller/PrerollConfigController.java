/*
 * Keeps preroll ad bookkeeping in two SharedPreferences stores. One holds app-level values: the
 * daily played count, the last played time and when the ad selector was disabled. The other maps
 * each ad id to the time it was last played. A single shared instance opens both stores and, when
 * it is built, drops ad entries older than 24 hours. The daily count only builds up while the
 * stored last-played time falls on the current day, so it depends on setAdPlayedLastTime being
 * called after plays.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadstorage.base.QAdSharedPreferenceUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class PrerollConfigController {
    private static final String TAG = "PrerollConfigController";

    /**
     * The JVM creates the single instance when HOLDER is first initialized, which happens on the
     * first getInstance call.
     */
    public static class HOLDER {
        public static PrerollConfigController instance = new PrerollConfigController();

        private HOLDER() {
        }
    }

    public static PrerollConfigController getInstance() {
        return HOLDER.instance;
    }

    /**
     * App-wide values: the daily played count, the last played time and the timestamp when the
     * selector was disabled.
     */
    private SharedPreferences mAppPreferences;
    /**
     * Per-ad store whose keys are ad ids and whose values are last play times in milliseconds.
     */
    private SharedPreferences mPlayedAdPreferences;

    private final static String APP_CONFIGURATION = "ads.service.AppConfiguration";
    private final static String PLAYED_AD_LIST = "ads.service.PlayedAdList";

    private final static String PARAM_AD_PLAYED_AMOUNT = "ad_played_amount";
    private final static String PARAM_AD_PLAYED_LAST_TIME = "ad_played_last_time";
    private final static String PARAM_ADSELECTOR_DISABLED_TIME = "adselector_disabled_time";

    /**
     * 604,800,000 ms. This fits in an int, so the int multiplication is exact before it widens to
     * long.
     */
    private final static long ADSELECTOR_DISABLE_PERIOD = 7 * 24 * 60 * 60 * 1000; // 7天
    private final static long MAX_UPDATE_PERIOD = 24 * 60 * 60 * 1000; // 24小时


    private PrerollConfigController() {
        mAppPreferences = QADUtil.getSharedPreferences(APP_CONFIGURATION);
        mPlayedAdPreferences = QADUtil.getSharedPreferences(PLAYED_AD_LIST);

        // A failure while pruning is only logged, so the singleton is still created and usable.
        try {
            updatePlayedAd();
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    private void setAdPlayedAmount(int played_amount) {
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putInt(PARAM_AD_PLAYED_AMOUNT, played_amount);
        editor.apply();
    }

    /**
     * Removes each ad entry played more than 24 hours ago. For example, an entry 25 hours old is
     * removed and one 23 hours old is kept.
     */
    private void updatePlayedAd() {
        Map<String, Long> map = QAdSharedPreferenceUtil.getAll(mPlayedAdPreferences, Long.class);

        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        long now_time = System.currentTimeMillis();
        for (Map.Entry<String, Long> item : map.entrySet()) {
            String keyValue = item.getKey();
            long timeInfo = item.getValue();
            long time_diff = now_time - timeInfo;
            if (time_diff > MAX_UPDATE_PERIOD) {
                editor.remove(keyValue);
            }
        }
        editor.apply();
    }

    /**
     * The read and write both run under the instance lock, so increments made through this method
     * are not lost. If the last play was on an earlier day, the read resets the count and this
     * stores 1.
     */
    public synchronized void addAdPlayedAmount() {
        int played_amount = getAdPlayedAmount();
        setAdPlayedAmount(played_amount + 1);
    }

    public int getAdPlayedAmount() {
        long lastTime = getAdPlayedLastTime();
        long now = System.currentTimeMillis();
        // A last-played time from another day resets the stored count to 0 and returns 0. With no
        // stored time, the default 0 is compared against today.
        if (!QADUtil.isSameDay(lastTime, now)) {
            setAdPlayedAmount(0);
            return 0;
        } else {
            return mAppPreferences.getInt(PARAM_AD_PLAYED_AMOUNT, 0);
        }
    }

    public synchronized long getAdPlayedLastTime() {
        return mAppPreferences.getLong(PARAM_AD_PLAYED_LAST_TIME, 0);
    }

    public synchronized long getAdPlayedTime(String adId) {
        long playedTime = 0;
        // Returns 0 when the ad id has no entry, including entries pruned at startup.
        if (mPlayedAdPreferences.contains(adId)) {
            playedTime = mPlayedAdPreferences.getLong(String.valueOf(adId), 0);
        }
        return playedTime;
    }

    public boolean isAdSelectorDisabled() {
        long currentTime = System.currentTimeMillis();
        long disabledTime = mAppPreferences.getLong(PARAM_ADSELECTOR_DISABLED_TIME, 0);

        long gap = currentTime - disabledTime;
        // True only within 7 days after setAdSelectorDisabled. A stored time in the future gives a
        // negative gap, and no stored time gives a gap from epoch 0; both count as not disabled.
        return gap >= 0 && gap <= ADSELECTOR_DISABLE_PERIOD;
    }

    public synchronized void setAdPlayedLastTime() {
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_AD_PLAYED_LAST_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdPlayedTime(String adId) {
        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        editor.putLong(adId, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdSelectorDisabled() {
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_ADSELECTOR_DISABLED_TIME, System.currentTimeMillis());
        editor.apply();
    }
}
