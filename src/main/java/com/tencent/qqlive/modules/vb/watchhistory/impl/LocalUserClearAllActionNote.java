/*
 * Keeps, per user, the time of that user's last local clear-all and the data version at that
 * moment. All users share one JSON object saved as a string under a single KV key. The time is
 * stored under the user id and the version under the id plus _dataVer. Each method loads and
 * parses the whole string, and the writers store it back whole.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LocalUserClearAllActionNote {

    private static final String USER_CLEAR_ALL_INFO = "user_clear_all_info";
    private static final String TAG = "ClearAllActionNote";

    /**
     * 写入用户全删操作时间
     */
    public static void writeDown(String userId, long dataVersion) {
        String infoStr = loadDiskInfo();

        JSONObject jsonObject = null;
        // JSON that cannot be parsed is dropped and replaced by a new object, so the next write
        // keeps only this user's entries.
        if (!TextUtils.isEmpty(infoStr)) {
            try {
                jsonObject = new JSONObject(infoStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        try {
            // Example: for user 42 the object gets key 42 set to the config's current time in ms
            // and key 42_dataVer set to dataVersion, replacing any earlier values.
            jsonObject.put(userId, ConfigHolder.getConfig().getNowTimeMillis());
            jsonObject.put(genVersionKey(userId), dataVersion);
            infoStr = jsonObject.toString();
            storeDiskInfo(infoStr);
        } catch (JSONException e) {
            HistoryLog.e(TAG, "cache-----keep local user clear all time failed");
        }
    }

    /**
     * 读取指定用户的全删时间戳
     */
    public static long readTime(String userId) {
        String infoStr = loadDiskInfo();

        // Returns 0 when nothing is stored, when the JSON cannot be parsed, or when the user has
        // no entry.
        if (TextUtils.isEmpty(infoStr)) {
            return 0;
        }

        try {
            JSONObject jsonObject = new JSONObject(infoStr);
            return jsonObject.optLong(userId, 0);
        } catch (JSONException e) {
            HistoryLog.e(TAG, "cache-----get local user clear all time failed");
        }
        return 0;
    }

    /**
     * 读取指定用户全删时记录的数据版本
     */
    public static long readVersion(String userId, long defValue) {
        String infoStr = loadDiskInfo();

        // Returns defValue in the same cases where readTime returns 0.
        if (TextUtils.isEmpty(infoStr)) {
            return defValue;
        }

        try {
            JSONObject jsonObject = new JSONObject(infoStr);
            return jsonObject.optLong(genVersionKey(userId), defValue);
        } catch (JSONException e) {
            HistoryLog.e(TAG, "cache-----get local user clear all time failed");
        }
        return defValue;
    }

    /**
     * 抹去指定用户全删时间
     */
    public static void erasure(String userId) {
        String infoStr = loadDiskInfo();

        // With nothing stored there is nothing to remove, and no write happens.
        if (TextUtils.isEmpty(infoStr)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(infoStr);
            jsonObject.remove(userId);
            jsonObject.remove(genVersionKey(userId));
            infoStr = jsonObject.toString();
            storeDiskInfo(infoStr);
        } catch (JSONException e) {
            HistoryLog.e(TAG, "cache-----get local user clear all time failed");
        }
    }

    private static void storeDiskInfo(String infoStr) {
        HistoryKV.set(USER_CLEAR_ALL_INFO, infoStr);
    }

    private static String loadDiskInfo() {
        return HistoryKV.get(USER_CLEAR_ALL_INFO, "");
    }

    private static String genVersionKey(String userId) {
        return userId + "_dataVer";
    }
}
