/*
 * Hands out the process-wide config provider set by the host. When none is set, it falls back to a
 * provider whose getters each pass themselves to the matching WatchHistoryConfigDefaults method.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryConfigProvider;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryDatabaseMigrator;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryPBServiceConfig;
import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryReporter;
import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchHistoryServiceProtocolType;
import com.tencent.qqlive.modules.vb.watchhistory.export.WatchHistoryConfigDefaults;

class ConfigHolder {

    /**
     * Volatile, so a provider set on one thread is seen by getConfig on another; null means the
     * defaults are used.
     */
    private static volatile IVBWatchHistoryConfigProvider sUserConfigProvider = null;

    public static IVBWatchHistoryConfigProvider getConfig() {
        // Read once into a local so that the null check and the returned value agree even if
        // setUserConfigProvider runs at the same time.
        IVBWatchHistoryConfigProvider provider = sUserConfigProvider;
        // While no provider is set, each call builds a new anonymous fallback instance, so callers
        // should not compare providers by identity or keep state on them.
        return provider != null ? provider : new IVBWatchHistoryConfigProvider() {
            @Override
            public long getNowTimeMillis() {
                return WatchHistoryConfigDefaults.getCurrentTimeMillis(this);
            }

            @Override
            public int getRecordLimitCount() {
                return WatchHistoryConfigDefaults.getDefaultMaxItemCounts(this);
            }

            @Override
            public long getPushIntervalMillis() {
                return WatchHistoryConfigDefaults.getDefaultPushIntervalMillis(this);
            }

            @Override
            public long getRefreshIntervalMillis() {
                return WatchHistoryConfigDefaults.getDefaultRefreshIntervalMillis(this);
            }

            @Override
            public IVBWatchHistoryDatabaseMigrator getMigrator() {
                return WatchHistoryConfigDefaults.getDefaultMigrator(this);
            }

            @Override
            public IVBWatchHistoryPBServiceConfig getPBServiceConfig() {
                return WatchHistoryConfigDefaults.getDefaultPBServiceConfig(this);
            }

            @Override
            public IVBWatchHistoryReporter getReporter() {
                return WatchHistoryConfigDefaults.getDefaultReporter(this);
            }

            @Override
            public VBWatchHistoryServiceProtocolType getProtocolType() {
                return WatchHistoryConfigDefaults.getDefaultProtocolType(this);
            }
        };
    }

    /**
     * Passing null makes later getConfig calls return the default fallback again.
     */
    public static void setUserConfigProvider(IVBWatchHistoryConfigProvider provider) {
        sUserConfigProvider = provider;
    }
}
