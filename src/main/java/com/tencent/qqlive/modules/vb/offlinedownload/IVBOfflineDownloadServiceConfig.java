package com.tencent.qqlive.modules.vb.offlinedownload;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 离线下载初始化数据
 */
public interface IVBOfflineDownloadServiceConfig {

    /**
     * 获取appkey
     */
    String getAppKey();

    /**
     * 获取平台
     */
    String getPlatform();

    /**
     * 获取下载线程池
     */
    @Nullable
    ScheduledExecutorService getOfflineDownloadThreadPoolExecutor();

    /**
     * 获取当前存储地的ID
     */
    String getInitialCurrentStorageId();

    /**
     * 获取初始扩展数据
     */
    Map<String, Object> getInitialUserData();

    /**
     * 获取存储设备
     */
    Map<String, String> getInitialStorageDevices();

    /**
     * 获取初始多任务下载数量限制
     */
    int getInitialMultipleDownloadLimit();

    /**
     * 获取保活管理
     *
     * @return IVBDownloadServiceKeepAliveManager
     */
    @Nullable
    IVBDownloadServiceKeepAliveManager getKeepAliveManager();

    /**
     * 获取GUID
     */
    String getStaGuid();
}
