/*
 * Static helpers that return the same defaults as the default methods of
 * IVBWatchHistoryConfigProvider, read from its constants, with null for the migrator and the
 * reporter.
 */
package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * 基于 {@link com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider}
 * 的静态默认逻辑合集
 */
public final class WatchHistoryConfigDefaults {

    /**
     * Returns the wall clock directly and does not call the provider's getNowTimeMillis, so a
     * provider's override of that method is not reflected here.
     */
    public static long getCurrentTimeMillis(IVBWatchHistoryConfigProvider provider) {
        return System.currentTimeMillis();
    }

    public static VBWatchHistoryServiceProtocolType getDefaultProtocolType(IVBWatchHistoryConfigProvider provider) {
        return IVBWatchHistoryConfigProvider.DEFAULT_PROTOCOLTYPE;
    }

    public static IVBWatchHistoryPBServiceConfig getDefaultPBServiceConfig(IVBWatchHistoryConfigProvider provider) {
        return IVBWatchHistoryConfigProvider.DEFAULT_PBSERVICECONFIG;
    }

    public static IVBWatchHistoryDatabaseMigrator getDefaultMigrator(IVBWatchHistoryConfigProvider provider) {
        return null;
    }

    /**
     * 300000 ms, which is five minutes.
     */
    public static long getDefaultPushIntervalMillis(IVBWatchHistoryConfigProvider provider) {
        return IVBWatchHistoryConfigProvider.DEFAULT_PUSH_INTERVAL_MILLIS;
    }

    public static int getDefaultMaxItemCounts(IVBWatchHistoryConfigProvider provider) {
        return IVBWatchHistoryConfigProvider.DEFAULT_MAX_ITEM_COUNTS;
    }

    public static long getDefaultRefreshIntervalMillis(IVBWatchHistoryConfigProvider provider) {
        return IVBWatchHistoryConfigProvider.DEFAULT_REFRESH_INTERVAL_MILLIS;
    }

    public static IVBWatchHistoryReporter getDefaultReporter(IVBWatchHistoryConfigProvider provider) {
        return null;
    }
}
