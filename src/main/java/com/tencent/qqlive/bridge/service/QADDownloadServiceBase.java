/*
 * Base for the host's APK download service: subclasses perform query, start and pause. This class
 * owns one download callback plus two built-in listeners, an installed-apk tracker and a download
 * reporter, and the constructor wires both listeners into the callback. The QAdAppInfo overloads
 * turn ad app info into QADDownloadParams before they delegate to the abstract methods. The start
 * overload also records the app info with the reporter, so getDownloadAppInfo can later look it up
 * by package name.
 */
package com.tencent.qqlive.bridge.service;

import android.content.Context;

import com.tencent.qqlive.bridge.common.download.QADApkDownloadCallback;
import com.tencent.qqlive.bridge.common.download.QADApkDownloadReportManager;
import com.tencent.qqlive.bridge.common.download.QADApkDownloadUtils;
import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;
import com.tencent.qqlive.bridge.common.download.QADInstalledApkManager;
import com.tencent.qqlive.bridge.info.download.QADApkQueryParams;
import com.tencent.qqlive.bridge.info.download.QADDownloadParams;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadInfoCallback;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadListener;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;

import java.util.List;

/**
 * 下载相关SDK的服务接口。
 */
public abstract class QADDownloadServiceBase extends QADServiceBase {

    private QADApkDownloadCallback mApkDownLoadCallback;

    private QADInstalledApkManager mInstalledApkManager;

    private QADApkDownloadReportManager mDownloadReporter;

    /**
     * 监听应用安装卸载状态
     */
    public QADDownloadServiceBase(Context context) {
        // The callback must exist before registerListener runs. enableInnerReport and
        // enableSpaReport are called here during construction, so subclass overrides run before
        // the subclass's own fields are initialized and should not depend on them.
        mApkDownLoadCallback = new QADApkDownloadCallback();
        mInstalledApkManager = new QADInstalledApkManager(context);
        mDownloadReporter = new QADApkDownloadReportManager(enableInnerReport(), enableSpaReport());
        registerListener();
    }

    /**
     * 指定apk的查询结果
     *
     * @param queryParams 查询参数
     * @param infoCallback 结果回调
     */
    public abstract void queryApkDownloadInfo(QADApkQueryParams queryParams, IQADApkDownloadInfoCallback infoCallback);

    /**
     * 开始下载应用
     *
     * @param appDownloadInfo 下载参数
     */
    public abstract void startDownloadApk(QADDownloadParams appDownloadInfo);

    /**
     * 暂停下载
     *
     * @param appDownloadInfo 下载参数
     */
    public abstract void pauseDownloadApk(QADDownloadParams appDownloadInfo);

    /**
     * 注册apk后续下载状态回调
     *
     * @param callback 下载结果回调
     */
    public final void registerApkDownloadListener(IQADApkDownloadListener callback) {
        mApkDownLoadCallback.registerApkDownloadListener(callback);
    }

    /**
     * 取消后续下载状态回调
     *
     * @param callback 下载结果回调
     */
    public final void unregisterApkDownloadListener(IQADApkDownloadListener callback) {
        mApkDownLoadCallback.unregisterApkDownloadListener(callback);
    }

    /**
     * 开始下载
     * @param appInfo 应用信息
     */
    public final void startDownloadApk(QAdAppInfo appInfo) {
        // Recorded before the abstract start, so the reporter already holds the app info when
        // download events arrive.
        mDownloadReporter.setDownloadInfo(appInfo);
        startDownloadApk(QADApkDownloadUtils.buildDownloadParam(appInfo));
    }

    /**
     * 暂停下载
     * @param appInfo 应用信息
     */
    public final void pauseDownloadApk(QAdAppInfo appInfo) {
        // Unlike start, pause does not record the app info with the reporter.
        pauseDownloadApk(QADApkDownloadUtils.buildDownloadParam(appInfo));
    }

    /**
     * 注册一些下载回调, 如果业务也需要下载回调信息, 也需要走这个方式注册
     */
    private void registerListener() {
        // Registered ahead of any listener added later through registerApkDownloadListener.
        registerApkDownloadListener(mInstalledApkManager);
        registerApkDownloadListener(mDownloadReporter);
    }

    /**
     * 获取QAdAppInfo
     * @param packageName 包名
     * @return 获取广告自身在下载过程中缓存的应用信息
     */
    public final QAdAppInfo getDownloadAppInfo(String packageName) {
        QADDownloadInfo downLoadInfo = mDownloadReporter.getDownloadInfo(packageName);
        // Null when the reporter holds no entry for the package.
        return downLoadInfo != null ? downLoadInfo.mAppInfo : null;
    }

    /**
     * 获取已安装应用的包名列表
     * @return 包名列表
     */
    public final List<String> getInstalledApkList() {
        return mInstalledApkManager.getInstalledApkList();
    }

    /**
     * 是否开启内部的状态上报
     */
    public boolean enableInnerReport() {
        // Both flags are read only in the constructor; what an override returns later does not
        // affect the reporter that already exists.
        return true;
    }

    /**
     * 是否开启spa的状态上报
     */
    public boolean enableSpaReport() {
        return false;
    }

    public final IQADApkDownloadListener getQADApkDownloadCallback() {
        return mApkDownLoadCallback;
    }
}
