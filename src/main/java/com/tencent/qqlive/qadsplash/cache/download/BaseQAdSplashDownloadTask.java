/*
 * Downloads one splash resource for one order and turns the outcome into a select result for the
 * task framework. executing first rejects missing order or resource data and invalid parameters.
 * It then calls fetchResource, which reuses an existing local file or calls realFetchResource, and
 * reports timing to OVBSplashMReport in each of its three outcomes. realFetchResource either calls
 * the subclass's blocking downloadSync directly or runs it on an IO thread and waits up to a
 * dynamic timeout. Subclasses supply the validity check, the required flag, the resource type, the
 * file check and the download, while the wrapper supplies the order, the resource and the major
 * flag.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADConstants;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 启屏下载任务基类
 * 实现子任务按T类型的下载逻辑，并根据下载结果构造选择结果
 *
 * @param <T> 需要下载资源的类型
 */
public abstract class BaseQAdSplashDownloadTask<T> extends BaseQAdSelectTask<Boolean, QAdSplashDownloadModel> {

    /**
     * 资源装饰者类
     */
    private final QAdResourceWrapper<T> mResourceWrapper;

    /**
     * The wrapper may be null; getResourceInfo and getOrderInfo then return null, and executing
     * stops before any download.
     */
    public BaseQAdSplashDownloadTask(String taskName, @NonNull QAdSplashDownloadModel model, QAdResourceWrapper<T> resourceWrapper) {
        super(taskName, model);
        mResourceWrapper = resourceWrapper;
    }

    /**
     * 是否是有效参数
     *
     * @return true，是有效参数，反之，则是无效
     */
    public abstract boolean isParamsValid();

    /**
     * 是否是资源必填
     *
     * @return true，是的，反之则不是
     */
    public abstract boolean isRequireResource();

    /**
     * 获取当前下载资源类型
     *
     * @return 当前下载资源类型
     */
    @QADConstants.ResourceType
    public abstract String getResourceType();

    /**
     * 是否本地文件已经存在
     *
     * @return true，本地文件已存在，反之则不存在
     */
    public abstract boolean isFileExists();

    /**
     * 同步下载
     */
    public abstract void downloadSync();

    /**
     * 执行资源下载
     *
     * @return true，下载成功，反之则失败
     */
    private boolean fetchResource() {
        // Elapsed realtime is used so the reported duration covers the file check plus any
        // download and is not affected by wall-clock changes.
        long start = SystemClock.elapsedRealtime();
        // A file that is already present counts as success without downloading, and the report's
        // fourth flag is true only on this path.
        if (isFileExists()) {
            QAdLog.i(TAG, "fetchResource success, already exist");
            // 上报最佳单的状态
            OVBSplashMReport.reportBestOrderResourceTime(getResourceType(), mModel.getDownloadType(),
                    true, true,
                    SystemClock.elapsedRealtime() - start, getOrderInfo());
            return true;
        }
        // Success here means the file exists once realFetchResource returns, because that method
        // re-checks the file rather than trusting downloadSync.
        if (!realFetchResource()) {
            QAdLog.i(TAG, "fetchResource fail, download fail");
            // 上报最佳单的状态
            OVBSplashMReport.reportBestOrderResourceTime(getResourceType(), mModel.getDownloadType(),
                    false, false,
                    SystemClock.elapsedRealtime() - start, getOrderInfo());
            return false;
        }
        QAdLog.i(TAG, "fetchResource success");
        // 上报最佳单的状态
        OVBSplashMReport.reportBestOrderResourceTime(getResourceType(), mModel.getDownloadType(),
                true, false,
                SystemClock.elapsedRealtime() - start, getOrderInfo());
        return true;
    }

    /**
     * 获取资源信息
     *
     * @return 当前下载资源信息
     */
    public T getResourceInfo() {
        // Returns null when there is no wrapper; executing treats that as missing data.
        return mResourceWrapper != null ? mResourceWrapper.getResourceInfo() : null;
    }

    /**
     * 获取资源装饰者中的OrderInfo
     *
     * @return 当前下载资源订单信息
     */
    public SplashAdOrderInfo getOrderInfo() {
        return mResourceWrapper != null ? mResourceWrapper.getOrderInfo() : null;
    }

    /**
     * 是否需要有超时时间
     *
     * @return true，表明需要，反之，则不需要
     */
    private boolean isNeedTimer() {
        // 预加载直接不需要有超时
        if (mModel.getDownloadType() == DownloadType.PRE_LOAD) {
            return false;
        }
        // Reached only after executing has confirmed that getResourceInfo is non-null, so
        // mResourceWrapper is non-null here. Major or required resources wait with a timeout,
        // while the rest run downloadSync on the calling thread with no limit.
        return mResourceWrapper.isMajor() || isRequireResource();
    }

    /**
     * 执行真正的下载逻辑
     *
     * @return true，下载成功，反之则失败
     */
    private boolean realFetchResource() {
        if (isNeedTimer()) {
            // The timeout is derived from the model's launch type plus the extra time that
            // OrderUtils reads from this order.
            long timeOut = QADSplashHelper.getDynamicTimeOut(mModel.getLaunchType(), OrderUtils.getBestOrderExtraTimeMs(getOrderInfo()));
            QAdLog.i(TAG, "fetchResourceWithTimer，timeOut:" + timeOut);
            // A count of one: the IO runnable counts down once downloadSync returns, which
            // releases the wait before the timeout.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    downloadSync();
                    countDownLatch.countDown();
                }
            });
            try {
                // If the timeout passes first, await just returns and the IO download is not
                // cancelled; it keeps running, and the check below sees only what exists at that
                // moment. An interrupt is logged and handled the same way.
                countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
        else {
            downloadSync();
        }
        // Both branches judge success only by whether the local file now exists.
        return isFileExists();
    }

    @NonNull
    @Override
    public QAdSelectResult<Boolean> executing() {
        // Result mapping, traced: no order or resource gives (1, false); invalid params give (3 if
        // required, else 1) with false; an optional major success gives (2, true); any other
        // optional resource gives (1, fetchResult); a required failure gives (3, false); a
        // required success gives (1, true).
        if (getOrderInfo() == null || getResourceInfo() == null) {
            QAdLog.i(TAG, "orderInfo or resourceInfo == null");
            return new QAdSelectResult<>(1, false);
        }
        if (!isParamsValid()) {
            QAdLog.i(TAG, "params invalid, isRequireResource:" + isRequireResource());
            // Invalid parameters skip fetchResource, so no timing report is sent for them.
            return new QAdSelectResult<>(isRequireResource() ? 3 : 1, false);
        }
        boolean fetchResult = fetchResource();
        QAdLog.i(TAG, "fetchResource, fetchResult:" + fetchResult);
        if (!isRequireResource()) {
            // 是主资源，并且成功时
            if (mResourceWrapper.isMajor() && fetchResult) {
                // Example: an optional major picture whose file is already cached returns (2,
                // true), while the same picture as a non-major sub-resource returns (1, true).
                QAdLog.i(TAG, "major resource and success");
                return new QAdSelectResult<>(2, true);
            }
            QAdLog.i(TAG, "unRequire resource, fetchResult:" + fetchResult);
            // 不是主资源，或者失败时
            return new QAdSelectResult<>(1, fetchResult);
        }
        // 必填时，失败时
        if (!fetchResult) {
            // Code 3 after a fetch happens only for required resources; an optional resource that
            // fails still gets code 1 with false.
            QAdLog.i(TAG, "require resource but fail");
            return new QAdSelectResult<>(3, false);
        }
        QAdLog.i(TAG, "require resource and success");
        return new QAdSelectResult<>(1, true);
    }
}
