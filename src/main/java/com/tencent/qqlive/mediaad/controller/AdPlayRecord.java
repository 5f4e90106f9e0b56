/*
 * Stores play timestamps keyed by id in one SharedPreferences file, and a daily played-ad count
 * with its last play time in another, behind a lazily built singleton. Building the instance drops
 * timestamps older than one day. getPlayedAmount resets the count to 0 whenever the stored last
 * play time is not on the same day as now.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.SharedPreferences;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.storage.sp.SpStorageUtils;

import java.util.Map;

public class AdPlayRecord {

    private SharedPreferences appConfigPrefs;
    private SharedPreferences playedAdPrefs;

    /**
     * The holder class is initialized on the first getInstance call, which the JVM runs once even
     * under concurrent access.
     */
    private static class InstanceHolder {
        static AdPlayRecord instance = new AdPlayRecord();
    }

    public static AdPlayRecord getInstance() {
        return InstanceHolder.instance;
    }

    private AdPlayRecord() {
        appConfigPrefs = AdUtil.getSharedPrefs("ads.service.AppConfiguration");
        playedAdPrefs = AdUtil.getSharedPrefs("ads.service.PlayedAdList");
        // 清理过期记录
        try {
            cleanExpiredRecords();
        } catch (Exception e) {
        }
    }

    private void cleanExpiredRecords() {
        Map<String, Long> records = (Map<String, Long>) SpStorageUtils.getAll(playedAdPrefs,  Long.class);
        SharedPreferences.Editor editor = playedAdPrefs.edit();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> entry : records.entrySet()) {
            String key = entry.getKey();
            Long playTime = entry.getValue();
            long duration = now - playTime;
            // 超过1天的记录
            if (duration > 24 * 60 * 60 * 1000) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private void saveAdPlayedAmount(int amount) {
        SharedPreferences.Editor editor = appConfigPrefs.edit();
        editor.putInt("ad_played_amount", amount);
        editor.apply();
    }

    public synchronized void recordPlayed(String miniAppId) {
        SharedPreferences.Editor editor = playedAdPrefs.edit();
        editor.putLong(miniAppId, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * incrementPlayedAmount does not move the last play time. The count therefore carries over
     * between calls only while updateLastPlayTime has stamped the current day.
     */
    public int getPlayedAmount() {
        long lastTime = getLastPlayTime();
        if (!AdUtil.isSameDay(lastTime, System.currentTimeMillis())) {
            saveAdPlayedAmount(0);
            return 0;
        } else {
            return appConfigPrefs.getInt("ad_played_amount", 0);
        }
    }

    public synchronized void incrementPlayedAmount() {
        int amount = getPlayedAmount();
        amount++;
        saveAdPlayedAmount(amount);
    }

    public synchronized long getLastPlayTime() {
        return appConfigPrefs.getLong("ad_played_last_time", 0);
    }

    public synchronized void updateLastPlayTime() {
        SharedPreferences.Editor editor = appConfigPrefs.edit();
        editor.putLong("ad_played_last_time", System.currentTimeMillis());
        editor.apply();
    }
}
