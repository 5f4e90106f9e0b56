/*
 * Describes the terminal cache-package report, keyed adsplash_terminal_cache. It records whether a
 * cached splash package was present, why it was missing, and the storage and SD-card states as
 * FileStatus codes. The constructor reads the common params and select id from
 * SplashChainReportHelper, so the caller provides only the request id, the timings and the status
 * codes. The child map always holds cache_status, storage_status and sd_copy_status, and adds
 * nocache_reason only when cacheStatus is 0.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端开屏缓存包
 *
 */

public class LaunchCacheChainReportInfo extends BaseFstChainReportInfo {


    //是否有缓存Key
    private static final String CACHE_STATUS_KEY = "cache_status";
    //没有缓存的原因Key
    private static final String NOCACHE_REASON = "nocache_reason";
    //存储空间状态Key
    private static final String STORAGE_STATUS_KEY = "storage_status";
    //SD卡状态Key
    private static final String SD_COPY_STATUS_KEY = "sd_copy_status";


    /**
     * Values for noCacheReason, which is reported only when cacheStatus is 0.
     */
    public interface NoCacheReason {
        //未知
        int UNKNOW = 0;
        //没有缓存文件，非新用户
        int NO_CACHE_FILE_NO_NEW_USER = 1;
        //没有缓存文件，新用户
        int NO_CACHE_FILE_NEW_USER = 2;
        //缓存文件读取失败
        int NO_CACHE_FILE_READ_FAIL = 3;
        //无订单
        int NO_ORDER = 4;
        //无今日订单
        int NO_TODAY_ORDER = 5;
    }

    /**
     * Values for cacheStatus, where NO (0) is the case that adds nocache_reason.
     */
    public interface Result {
        //无
        int NO = 0;
        //有
        int YES = 1;
    }

    // 存储空间状态 & SD卡状态
    public interface FileStatus {
        //存在
        int EXIST = 1;
        // 文件清理 + 缓存失败
        int NO_EXIST_CACHE_FAIL = 2;
        // 文件被三方清理
        int NO_EXIST_THIRD_PART_CLEAN = 3;
    }

    //是否有缓存 0无 1有
    private int cacheStatus;
    //没有缓存的原因
    private int noCacheReason;
    // 存储空间状态
    private int storageStatus;
    // SD卡状态
    private int sdCopyStatus;


    public LaunchCacheChainReportInfo(String requestId, long preTimeConsuming, long timeConsuming, int cacheStatus,
                                      int noCacheReason, int storageStatus, int sdCopyStatus) {
        // The common params and select id are captured here at construction, not when the map is
        // built.
        super(requestId, SplashChainReportHelper.getAdReportCommonParams(), preTimeConsuming, timeConsuming, SplashChainReportHelper.getSelectId());
        this.cacheStatus = cacheStatus;
        this.noCacheReason = noCacheReason;
        this.storageStatus = storageStatus;
        this.sdCopyStatus = sdCopyStatus;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return "adsplash_terminal_cache";
    }

    @Override
    public Map<String, Object> getChildReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(CACHE_STATUS_KEY, cacheStatus);
        // The literal 0 matches Result.NO. For example, cacheStatus 0 with reason 4 yields
        // cache_status 0 and nocache_reason 4, while cacheStatus 1 drops the reason whatever its
        // value.
        if (cacheStatus == 0) {//当无缓存时上报noCacheReason
            params.put(NOCACHE_REASON, noCacheReason);
        }
        // Both file-status codes are written in every case, whether or not a cache exists.
        params.put(STORAGE_STATUS_KEY, storageStatus);
        params.put(SD_COPY_STATUS_KEY, sdCopyStatus);

        return params;
    }
}
