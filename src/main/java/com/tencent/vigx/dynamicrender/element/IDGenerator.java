/*
 * Produces view IDs from a prefix fixed at class load time plus a shared counter, and keeps a
 * per-instance set of registered IDs; removing an ID that was never put is reported through
 * Assertion.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.drassert.Assertion;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

//ID生产器
public final class IDGenerator {
    private static final String BASIC_ID = String.valueOf(System.currentTimeMillis());
    private static AtomicInteger sIndex = new AtomicInteger(1);

    private HashSet<String> sIds = new HashSet<>(30);

    public static final String createViewID() {
        // The counter starts at 1 and is incremented before use, so the first ID is the prefix
        // followed by 2.
        return BASIC_ID + sIndex.incrementAndGet();
    }

    public final void clear() {
        sIds.clear();
    }

    public final void put(String id) {
        sIds.add(id);
    }

    public final void remove(String id) {
        if (sIds.contains(id)) {
            sIds.remove(id);
        } else {
            Assertion.throwEx("id is not exis");
        }
    }
}
