/*
 * Static holder for the storage hooks StorageDeviceManager uses: one reserved-size provider, an
 * executor, and a list of usage providers whose sizes are summed into used space. Each install
 * call replaces the first two. Usage providers are only added, never removed.
 */
package com.tencent.videolite.android.storage;

import com.tencent.videolite.android.task.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;

public class StorageRegistry {
    private static ReservedSizeProvider reservedProvider;
    private static ExecutorProvider executor;
    private static List<UsageProvider> usageProviders;

    static {
        usageProviders = new ArrayList<>();
    }

    public static void install(ReservedSizeProvider _reservedProvider, ExecutorProvider _executor) {
        reservedProvider = _reservedProvider;
        executor = _executor;
    }

    public static synchronized void addUsageProvider(UsageProvider usageProvider) {
        usageProviders.add(usageProvider);
    }

    /**
     * Returns the live list, not a copy, so getFreeSpace iterates it outside this lock.
     */
    public static synchronized List<UsageProvider> getUsageProviders() {
        return usageProviders;
    }

    public static ReservedSizeProvider getReservedProvider() {
        return reservedProvider;
    }

    public interface UsageProvider {
        long getUsedSize();
    }

    public interface ReservedSizeProvider {
        long getReservedSize();
    }
}
