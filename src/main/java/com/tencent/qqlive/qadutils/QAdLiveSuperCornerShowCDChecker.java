/*
 * Limits how often a live corner material is shown. Per layer id, it records the uptime when
 * showing was last allowed, and allows it again only after more than the configured number of
 * seconds. checkExpire is the entry point: under one lock it tests the id, purges every record
 * whose cool-down is over, and stores the current time when showing is allowed. uptimeMillis does
 * not advance during deep sleep, so only awake time counts toward the cool-down.
 */
package com.tencent.qqlive.qadutils;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 直播角标展现CD判断器，用于控制素材展现频率
 * 1.用于判断素材的展现CD，避免过于频繁地展现同一素材。
 * 2.提供检查方法，判断某个素材是否处于CD期间。
 * 3.自动清理过期的记录。
 */
public class QAdLiveSuperCornerShowCDChecker {
    private static final String TAG = "QAdLiveSuperCornerShowCDChecker";
    /**
     * Maps layer id to the uptime in ms of its last allowed show. The purge keeps only ids still
     * cooling down.
     */
    private static final ConcurrentHashMap<String, Long> mElementRecords = new ConcurrentHashMap<>();

    /**
     * 检查素材是否已过CD，过CD时记录本次展现时间
     * @param layerId 素材ID
     * @return 是否可以展现（不在CD期间）
     */
    public static boolean checkExpire(String layerId) {
        // A null or empty id is never limited and never recorded.
        if (TextUtils.isEmpty(layerId)) {
            return true;
        }
        // The lock makes check, purge and record one step, so two concurrent calls for the same id
        // cannot both pass.
        synchronized (mElementRecords) {
            boolean isExpire = isExpire(layerId);
            QAdLog.i(TAG, "checkExpire, element:" + layerId + ",isExpire:" + isExpire);

            // 清理过期记录
            removeExpireElements();

            if (isExpire) {
                // The purge above has already dropped this id's expired entry, so the put adds a
                // fresh start time.
                mElementRecords.put(layerId, SystemClock.uptimeMillis());
            }
            return isExpire;
        }
    }

    /**
     * 判断素材是否过期（是否可以展现）
     * @param layerId 素材ID
     * @return 是否可以展现
     */
    private static boolean isExpire(String layerId) {
        Long timeStamp = mElementRecords.get(layerId);
        if (timeStamp == null) {
            return true;
        }
        long currentTime = SystemClock.uptimeMillis();
        long timePass = currentTime - timeStamp;
        long configCDTime = QAdInsideVideoConfig.sLiveSuperCornerShowCDTime.get();
        QAdLog.i(TAG, "isExpire, element:" + layerId + ",timePass:" + timePass + ",configCDTime:" + configCDTime);
        // Example: CD 30 s, last shown at uptime 100000. At 125000 timePass is 25000, not above
        // 30000, so the result is false. At 130001 it is true. Exactly 30000 still counts as
        // cooling down.
        return timePass > TimeUnit.SECONDS.toMillis(configCDTime);
    }

    /**
     * 清理过期的记录
     */
    private static void removeExpireElements() {
        Set<String> keys = mElementRecords.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String removeKey = iterator.next();
            boolean isExpire = isExpire(removeKey);
            if (isExpire) {
                // Removing through the key set iterator deletes the entry from the
                // ConcurrentHashMap itself.
                iterator.remove();
            }
        }
    }
}
