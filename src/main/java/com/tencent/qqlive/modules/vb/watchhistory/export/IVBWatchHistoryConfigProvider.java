/*
 * Declares the settings a watch-history host can override. Each default method returns one of the
 * constants declared here: the JCE protocol, a 300000 ms push interval, a refresh interval of 0, a
 * 1500-record limit, and no migrator or reporter.
 */
package com.tencent.qqlive.modules.vb.watchhistory.export;

import androidx.annotation.Nullable;

/**
 * 插卡基础库定制配置接口，可定制协议类型（JCE或PB双向同步协议）等
 */
public interface IVBWatchHistoryConfigProvider {

    /**
     * 默认的同步时间间隔，默认5分钟
     */
    long DEFAULT_PUSH_INTERVAL_MILLIS = 5 * 60 * 1000L;

    /**
     * 默认每次拉取数据间隔
     */
    long DEFAULT_REFRESH_INTERVAL_MILLIS = 0;

    /**
     * 默认最大数据存储数量
     */
    int DEFAULT_MAX_ITEM_COUNTS = 1500;

    /**
     * 默认使用JCE插卡协议服务
     */
    VBWatchHistoryServiceProtocolType DEFAULT_PROTOCOLTYPE = VBWatchHistoryServiceProtocolType.VBWatchHistoryServiceJCEProtocol;

    /**
     * 默认的PB服务配置，当{@link #getProtocolType()} 为PB类型时有效，需实现：
     * <ol>
     *     <li>{@link IVBWatchHistoryPBServiceConfig#funcWithRequestType(IVBWatchHistoryPBServiceConfig.PBServiceRequestType)}</li>
     *     <li>{@link IVBWatchHistoryPBServiceConfig#calleeWithRequestType(IVBWatchHistoryPBServiceConfig.PBServiceRequestType)}</li>
     * </ol>
     */
    IVBWatchHistoryPBServiceConfig DEFAULT_PBSERVICECONFIG = new IVBWatchHistoryPBServiceConfig() {
        // Both methods of this placeholder return null for every request type. Choosing the PB
        // protocol without overriding getPBServiceConfig therefore leaves the function and callee
        // names null.
        @Override
        public String funcWithRequestType(PBServiceRequestType requestType) {
            return null;
        }

        @Override
        public String calleeWithRequestType(PBServiceRequestType requestType) {
            return null;
        }
    };

    /**
     * 当前本地时间戳
     */
    default long getNowTimeMillis() {
        // Wall-clock time from System.currentTimeMillis, which moves if the device clock is
        // changed.
        return System.currentTimeMillis();
    }

    /**
     * 本地数据库版本迁移处理
     */
    @Nullable
    default IVBWatchHistoryDatabaseMigrator getMigrator() {
        return null;
    }

    /**
     * 获取插卡服务协议类型，默认为JCE协议类型{@link #DEFAULT_PROTOCOLTYPE}，可按需配置为PB协议
     */
    default VBWatchHistoryServiceProtocolType getProtocolType() {
        return DEFAULT_PROTOCOLTYPE;
    }

    /**
     * 获取PB插卡协议的服务配置，默认为{@link #DEFAULT_PBSERVICECONFIG}，在{@link #getProtocolType()}为
     * 类型PB类型时有效
     */
    default IVBWatchHistoryPBServiceConfig getPBServiceConfig() {
        return DEFAULT_PBSERVICECONFIG;
    }

    /**
     * 数据同步时间间隔，默认为{@link #DEFAULT_PUSH_INTERVAL_MILLIS}
     */
    default long getPushIntervalMillis() {
        return DEFAULT_PUSH_INTERVAL_MILLIS;
    }

    /**
     * 数据拉取时间间隔，默认为{@link #DEFAULT_REFRESH_INTERVAL_MILLIS}
     */
    default long getRefreshIntervalMillis() {
        return DEFAULT_REFRESH_INTERVAL_MILLIS;
    }

    /**
     * 数据保存最大保存数量，默认为{@link #DEFAULT_MAX_ITEM_COUNTS}
     */
    default int getRecordLimitCount() {
        return DEFAULT_MAX_ITEM_COUNTS;
    }

    /**
     * 业务上报实现
     */
    @Nullable
    default IVBWatchHistoryReporter getReporter() {
        return null;
    }
}
