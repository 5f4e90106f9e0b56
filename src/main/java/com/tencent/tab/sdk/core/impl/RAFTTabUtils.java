/*
 * Looks up services from the process-wide RAApplicationContext instance. The second overload also
 * hands the caller's provider to that lookup.
 */
package com.tencent.tab.sdk.core.impl;

import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;

public final class RAFTTabUtils {

    public static <T> T getRAFTService(Class<T> clazz) {
        return RAApplicationContext.getInstance().getService(clazz);
    }

    public static <T> T getRAFTService(Class<T> clazz, IServiceProvider provider) {
        return RAApplicationContext.getInstance().getService(clazz, provider);
    }

}
