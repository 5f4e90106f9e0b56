/*
 * Hands out click ids from one shared atomic counter that starts at 0; each call uses up one id.
 */
package com.tencent.videolite.android.ad.util;

import com.tencent.videolite.android.component.log.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class LocalClickIdCounter {
    private static AtomicInteger counter = new AtomicInteger(0);

    /**
     * debug name
     */
    public static String counterName = "QAdLocalClickIdCounter";

    /**
     * 注意：直调该接口，相当于点了一次。<br>
     *
     * @return localClickId
     */
    public static int nextLocalClickId() {
        LogUtil.warn(counterName, "sLocalClickId="+counter);
        // Returns the current value and then increments it, so concurrent callers get distinct ids
        // 0, 1, 2 and so on.
        int localClickId = counter.getAndIncrement();

        return localClickId;
    }
}
