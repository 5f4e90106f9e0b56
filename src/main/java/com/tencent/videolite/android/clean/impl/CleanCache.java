/*
 * Static cache, keyed by scan type, holding the latest result for each type together with the
 * elapsedRealtime at which it was stored. A result counts as fresh for two minutes after it is
 * stored. It also keeps a persisted running total of cleaned size.
 */
package com.tencent.videolite.android.clean.impl;

import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.kv.typed.KvLongValue;

import java.util.concurrent.TimeUnit;

public class CleanCache {

    // 清理的垃圾总量
    private static KvLongValue totalCleaned = new KvLongValue("KVTotolCleanSize", 0L);

    private static SparseArray<CleanResult> results = new SparseArray<>(2);
    private static SparseArray<Long> timestamps = new SparseArray<>(2);
    private static int expireMillis = (int) TimeUnit.MINUTES.toMillis(2);

    public static boolean isFresh(int type) {
        Long timestamp = timestamps.get(type);
        // elapsedRealtime is monotonic, so wall-clock changes do not affect freshness; a type that
        // was never stored has no timestamp and is stale. The bound is inclusive, so an entry
        // exactly 120000 ms old is still fresh.
        return timestamp != null && SystemClock.elapsedRealtime() - timestamp <= expireMillis;
    }

    public static CleanResult getIfFresh(int type) {
        if (CleanCache.isFresh(type)) {
            CleanResult result = results.get(type);
            // 已清理的结果重新作为扫描结果返回
            if (result.getState() == 2) {
                result.setState(1);
            }
            return result;
        }
        return null;
    }

    public static CleanResult peek(int type) {
        return results.get(type);
    }

    public static void put(int type, CleanResult value) {
        // Null is ignored so that results and timestamps are always set together, which lets
        // getIfFresh rely on a non-null result.
        if (value == null) {
            return;
        }
        results.put(type, value);
        timestamps.put(type, SystemClock.elapsedRealtime());
    }

    public static long getTotalCleaned() {
        return totalCleaned.get();
    }

    public static void addTotalCleaned(long size) {
        totalCleaned.setValue(totalCleaned.get() + size);
    }
}
