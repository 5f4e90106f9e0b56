package com.tencent.qqlive.qadstorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.qqlive.qadstorage.base.StorageNames;

import java.util.TimeZone;

/**
 * 用于存储需要有过期时间的存储
 * @see com.tencent.qqlive.qadstorage.base.Storage
 */
public class QAdExpiredStorage {

    private static final Storage TIME_STORAGE = QADStorageFactory.newInstance(StorageNames.QAD_EXPIRED_TIME_STORAGE_NAME);
    private static final Storage DATA_STORAGE = QADStorageFactory.newInstance(StorageNames.QAD_EXPIRE_DATA_STORAGE_NAME);

    /**
     * 清除可以过期了的数据通过 key 的以做了什么开头
     *
     * @param keyStartWith key 的开头
     * @param maxExpiredDay 过期的天数
     */
    public static void clearExpiredDataByKeyStartWith(@NonNull String keyStartWith, int maxExpiredDay) {
        // Runs on the IO thread, so the caller returns before anything is removed. Only keys with
        // a saved day are visited.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                String[] allKeys = TIME_STORAGE.getAllKeys();
                if (allKeys == null) {
                    return;
                }
                for (String key : allKeys) {
                    if (key.startsWith(keyStartWith)) {
                        // 如果 key 是以做某事开头，则进行过期 key 判断
                        isExpiredAndRemove(key, maxExpiredDay);
                    }
                }
            }
        });
    }

    /**
     * 获取Int类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @param aDay       过期的天数
     * @return          值
     */
    public static int getInt(String key, int defValue, int aDay) {
        // The expiry check runs first, so an expired entry is deleted and the default is returned.
        if (isExpiredAndRemove(key, aDay)) {
            return defValue;
        }
        return DATA_STORAGE.getInt(key, defValue);
    }

    private static long getDayCountTo1970() {
        // Day number in local standard time; the raw offset ignores daylight saving. With offset
        // +8 h (28,800,000 ms), 16:00 UTC on day N gives (N*86,400,000 + 57,600,000 + 28,800,000)
        // / 86,400,000 = N + 1.
        return (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 86400000L;
    }

    /**
     * 获取Long类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @param aDay      过期的天数
     * @return          值
     */
    public static long getLong(String key, long defValue, int aDay) {
        if (isExpiredAndRemove(key, aDay)) {
            return defValue;
        }
        return DATA_STORAGE.getLong(key, defValue);
    }

    /**
     * 获取String类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @param aDay      过期的天数
     * @return 值
     */
    @Nullable
    public static String getString(String key, @Nullable String defValue, int aDay) {
        if (isExpiredAndRemove(key, aDay)) {
            return defValue;
        }
        return DATA_STORAGE.getString(key, defValue);
    }

    /**
     * 获取float类型的值
     *
     * @param key       key
     * @param defValue  默认值
     * @param aDay      过期的天数
     * @return          值
     */
    public static float getFloat(String key, float defValue, int aDay) {
        if (isExpiredAndRemove(key, aDay)) {
            return defValue;
        }
        return DATA_STORAGE.getFloat(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue, int aDay) {
        if (isExpiredAndRemove(key, aDay)) {
            return defValue;
        }
        return DATA_STORAGE.getBoolean(key, defValue);
    }

    private static boolean isExpiredAndRemove(String key, int aDay) {
        long nowDay = getDayCountTo1970();
        long saveDay = TIME_STORAGE.getLong(key, nowDay);
        // A key with no saved day reads as today, so it stays fresh unless aDay is zero or less;
        // then every read expires it. The abs also expires days later than now, as after a clock
        // change. Saved day 100, aDay 3: day 103 expires, day 102 does not.
        if (Math.abs(nowDay - saveDay) >= aDay) {
            remove(key);
            return true;
        }
        return false;
    }

    /**
     * 插入String值
     *
     * @param key       key
     * @param value     值
     */
    public static void putString(@NonNull String key, @Nullable String value) {
        DATA_STORAGE.putString(key, value);
        putTime(key);
    }

    /**
     * 插入int值
     *
     * @param key       key
     * @param value     值
     */
    public static void putInt(@NonNull String key, int value) {
        DATA_STORAGE.putInt(key, value);
        putTime(key);
    }

    /**
     * 插入Long值
     *
     * @param key       key
     * @param value     值
     */
    public static void putLong(@NonNull String key, long value) {
        DATA_STORAGE.putLong(key, value);
        putTime(key);
    }

    /**
     * 插入float值
     *
     * @param key       key
     * @param value     值
     */
    public static void putFloat(@NonNull String key, float value) {
        DATA_STORAGE.putFloat(key, value);
        putTime(key);
    }

    public static void putBoolean(@NonNull String key, boolean value) {
        DATA_STORAGE.putBoolean(key, value);
        putTime(key);
    }

    private static void putTime(String key) {
        // Only the first put records the day. Later puts replace the value but keep that day, so
        // rewriting never extends the lifetime; only remove restarts it.
        long originTime = TIME_STORAGE.getLong(key, 0);
        if (originTime != 0) {
            // 已经放过时间了，不需要再放
            return;
        }
        TIME_STORAGE.putLong(key, getDayCountTo1970());
    }

    /**
     * 移除某个值
     *
     * @param key       key
     */
    public static void remove(@NonNull String key) {
        DATA_STORAGE.remove(key);
        TIME_STORAGE.remove(key);
    }

}
