/*
 * Downloads a splash ad video through the download service fetched from the service manager.
 * fetchResources skips items that are already complete or have a negative start, telling the
 * finish listener without starting anything. Otherwise it reports the start, picks full or partial
 * download and hands a task to startPreload. For full downloads a listener updates the item's
 * progress and status and ends in fetchFinish, which notifies the listener, reports completion and
 * saves the order; run only delegates to fetchResources.
 */
package com.tencent.qqlive.qadsplash.cache.video;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QADTPDownloadServiceBase;
import com.tencent.qqlive.bridge.service.p2pdownload.IQAdTPDownloadListener;
import com.tencent.qqlive.bridge.service.p2pdownload.QAdTPDownloadTaskParam;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.cache.db.QAdSplashOrderResourceDao;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADVideoTPResourcesFetcher extends QADResourcesFetcher {

    private static final String TAG = "[Splash]QADVideoP2PResourcesFetcher";

    /**
     * Looked up once per instance and may be null; fetchResources then returns false after the
     * start report, without calling the finish listener.
     */
    private final QADTPDownloadServiceBase mServiceBase = QADServiceManager.shareInstance().getService(QADTPDownloadServiceBase.class);

    public QADVideoTPResourcesFetcher(SplashAdOrderInfo info, QADFodderItem item, String path, String traceId, OnTaskFinishListener onTaskFinishListener) {
        super(info, item, path, traceId, onTaskFinishListener);
    }

    /**
     * Shared end step for both listener outcomes: the listener is notified first, then the
     * completion report, then the order is persisted.
     */
    private void fetchFinish() {
        if (mOnTaskFinishListener != null) {
            mOnTaskFinishListener.onTaskFinish(item.vid);
        }
        onFetchCompleteReport();
        QAdSplashOrderResourceDao.saveItem(order);//写入到数据库中
    }

    @Override
    public boolean fetchResources() {
        QAdLog.i(TAG, "fetchResources() item.vid = " + item.vid);
        // 资源已经下载完毕，return false使fetcher不添加下载任务
        if ((item.fileSize > 0 && item.fileSize == item.progress) || start < 0) {
            // Complete means a positive size equal to progress, e.g. fileSize 5000 and progress
            // 5000; a fileSize of 0 never counts as complete.
            QAdLog.i(TAG, "item.fileSize=" + item.fileSize + ", item.progress=" + item.progress + ", start=" + start);
            if (mOnTaskFinishListener != null) {
                mOnTaskFinishListener.onTaskFinish(item.vid);
            }
            return false;
        }
        onFetchStartReport();
        // Cleared before starting so an error value from an earlier run does not remain; onError
        // sets it to 2.
        errorType = 0;

        if (mServiceBase == null) {
            return false;
        }
        final long startTime = System.currentTimeMillis();

        // Partial (segmented) download happens only when this vid is the order's link-focus vid
        // and the config flag is on. In that case downloadListener stays null, so no progress,
        // success or error callbacks reach this fetcher.
        boolean fullDownload = true;
        // 如果是需要预加载的Vid，则分段下载
        if (OrderUtils.getLinkFocusVid(order).equals(item.vid) && QAdSplashConfig.sSplashVideoLinkFocusP2PDownload.get()) {
            fullDownload = false;
        }
        QAdLog.i(TAG, "fetchResources() fullDownload = " + fullDownload);
        IQAdTPDownloadListener downloadListener = null;
        if (fullDownload) {
            downloadListener = new IQAdTPDownloadListener() {
                @Override
                public void onError(final int errorCode, final String extInfo) {
                    // Error path: errorType 2 and fileStatus 3 are set before the status is
                    // written and fetchFinish runs.
                    errorType = 2;
                    setDownloadErrorCode(errorCode);
                    setDownloadResult(false, 2);
                    item.fileStatus = 3;
                    item.updateFileStatus();
                    QAdLog.d(TAG, "IP2PDownloadListener onError() errorCode: " + errorCode + ", extInfo: " + extInfo + ", path: " + path);
                    fetchFinish();
                }

                @Override
                public void onProgressUpdate(int playableDurationMs, int downloadSpeedKbytes, long currentDownloadSizeByte,
                                             long totalFileSizeByte, String exInfo) {
                    QAdLog.d(TAG, "IP2PDownloadListener onProgressUpdate() playableDurationMs: " + playableDurationMs + ", downloadSpeedKbytes: " + downloadSpeedKbytes + ", currentDownloadSizeByte: " + currentDownloadSizeByte + ", totalFileSizeByte: " + totalFileSizeByte + ", exInfo: " + exInfo + ", path: " + path);
                    setDownloadContentFileSize((int) totalFileSizeByte);
                    // Progress is stored as bytes downloaded so far, which the completeness check
                    // compares against fileSize on a later call.
                    item.progress = (int) currentDownloadSizeByte;
                    item.updateProgress();
                }

                @Override
                public void onSuccess() {
                    // Elapsed time is measured from startTime, taken just before the task was
                    // built.
                    long timeCost = System.currentTimeMillis() - startTime;
                    item.updateTime(timeCost);
                    setDownloadResult(true);
                    // Success path: fileStatus 6 is written before fetchFinish runs.
                    item.fileStatus = 6;
                    item.updateFileStatus();
                    QAdLog.d(TAG, "IP2PDownloadListener onSuccess() timeCost: " + timeCost + ", path: " + path);
                    fetchFinish();
                }
            };
        }

        // Durations go from seconds to milliseconds: item.duration is cast to int before
        // multiplying, so 5.7 becomes 5000; a preload duration config of 3 becomes 3000.
        QAdTPDownloadTaskParam taskParam = new QAdTPDownloadTaskParam.Builder()
                .serviceType(20220721)
                .p2pDataDir(QADVideoManager.get().getP2PDataDir())
                .fileId(item.vid)
                .sdtfrom(OrderUtils.getServerSdtfromFromSplashAdOrderInfo(order))
                .url(item.url)
                .filePath(path)
                .fileSize(item.fileSize)
                .fileMd5(item.md5)
                .duration((int) item.duration * 1000)
                .fullDownload(fullDownload)
                .preloadVid(item.vid)
                .preloadDuration(QAdSplashConfig.sSplashLinkFocusVideoP2PPreloadDuration.get() * 1000)
                .build();
        // The listener is null for partial downloads. Returning true tells the caller a download
        // task was started.
        mServiceBase.startPreload(taskParam,downloadListener);
        return true;
    }

    @Override
    public String getResourceType() {
        return "2";
    }

    @Override
    public int getServerResourceFileSize() {
        // Each link in the chain is null-checked; 0 is returned if any is missing.
        if (order != null && order.splashUIInfo != null && order.splashUIInfo.videoInfo != null) {
            return order.splashUIInfo.videoInfo.fileSize;
        } else {
            return 0;
        }
    }

    @Override
    public void run() {
        // The boolean result of fetchResources is discarded here.
        fetchResources();
    }
}
