package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;

import java.util.List;

/** Apk管理api */
public interface ApkMgrApi {
    /**
     * 启动下载
     *
     * @param params
     */
    void start(ApkDownloadParams params);

    /**
     * 恢复下载
     *
     * @param pkgName
     */
    void resume(String pkgName);

    /**
     * 暂停下载
     *
     * @param pkgName
     */
    void pause(String pkgName);

    /**
     * 删除任务
     *
     * @param pkgName
     */
    void delete(String pkgName);

    /**
     * 查询全部任务
     *
     * @param callback
     */
    void queryAll(ApkRecordQueryCallback callback);

    /**
     * 批量下载
     *
     * @param cgiDownloadList
     */
    void batchStart(List<ApkRecord> cgiDownloadList);

    /**
     * 批量暂停
     *
     * @param downloadings
     */
    void batchPause(List<ApkRecord> downloadings);

    /**
     * 批量删除
     *
     * @param finishedList
     */
    void batchDelete(List<ApkRecord> finishedList);

    /**
     * Takes a package name like pause, resume, delete and the single-record query. Tasks in this
     * API are addressed by package name, not by download URL.
     */
    boolean isInstalled(String pkgName);

    /**
     * 安装
     *
     * @param pkgName
     * @param showTip 是否弹框提醒
     */
    void install(String pkgName, String errMsg, boolean showTip);

    /**
     * 注册
     *
     * @param callback
     */
    void registerCallback(ApkStateCallback callback);

    /**
     * 取消注册
     *
     * @param callback
     */
    void unregisterCallback(ApkStateCallback callback);

    /**
     * 通过包名查询任务
     *
     * @param pkgName
     * @param callback
     */
    void query(String pkgName, ApkSingleRecordCallback callback);

    /** 安装完成后删除 */
    void deleteAfterInstalled(String pkgName);

    /**
     * 带状态查询
     *
     * @param state
     * @param lessThan
     * @param callback
     */
    void query(DownloadStateV2 state, boolean lessThan, ApkRecordQueryCallback callback);
}
