/*
 * Manages splash-ad video files on disk through one shared instance. It builds a cache directory
 * under the app files dir and maps a vid to a final file name and a ".tmp" download name. It
 * decides which vids still need downloading and builds the fetcher for a single video. Before each
 * fetch, the stored QADFodderItem record is reconciled with the incoming video info. A vid joins
 * the downloading set when its fetch task is created and leaves it through the fetcher's finish
 * listener; filterDownloadVideo reads that set to skip duplicates. loadResource passes the whole
 * order list to a preload download task and keeps it so resumeDownload can restart with the same
 * list.
 */
package com.tencent.qqlive.qadsplash.cache.video;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderManager;
import com.tencent.qqlive.qadsplash.cache.base.QADResourcesFetcher;
import com.tencent.qqlive.qadsplash.cache.download.QAdResourceWrapper;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashDownloadModel;
import com.tencent.qqlive.qadsplash.cache.download.QAdSplashPreloadVideoDownloadTask;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 视频素材管理
 *
 */

public class QADVideoManager extends QADFodderManager {

    private static final String TAG = "[Splash]QADVideoManager";

    /**
     * Built when the class loads, so AdCoreUtils.CONTEXT must already be set. Otherwise initPath
     * assigns no path here and checkPath then stops loadResource.
     */
    private static final QADVideoManager MGR = new QADVideoManager();
    /**
     * Last list passed to loadResource after the path check passed. resumeDownload replays it, and
     * it is null until such a call.
     */
    private List<SplashAdOrderInfo> downloadingList;

    private QADVideoManager() {
        // The suffix is fixed at construction. Files saved under the other suffix are not found by
        // getFileName or isFileExists.
        if (!AdCoreUtils.isEnableAdHideVideoFile()) {
            this.suffix = ".mp4"; //后缀配置
        } else {
            this.suffix = ".frag";
        }
        // 200 * 1024 * 1024 = 209,715,200 bytes.
        this.maxSize = 200 * 1024 * 1024; //200M的大小限制
        initPath();
    }

    /**
     * Reconciles the incoming record with the stored row for the same vid and returns the record
     * the fetcher should use. With no stored row, the new one is inserted and returned. If the
     * stored row has progress but neither the final nor the temp file exists, or its md5 differs
     * (ignoring case), the new record overwrites the row and is returned. Otherwise the stored row
     * is kept, with the incoming duration copied onto it and its url updated when it changed.
     */
    private QADFodderItem checkFodderItem(QADFodderItem fodderItemDB, String videoPath, String tempVideoPath) {
        QADFodderItem fodderItem = QADFodderItem.getRecord(fodderItemDB.vid);
        if (fodderItem == null) { //数据库不存在，则插入
            fodderItemDB.insert();
            return fodderItemDB;
        }
        fodderItem.duration = fodderItemDB.duration;
        if (fodderItem.progress > 0 && !TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(tempVideoPath)
                && !new File(videoPath).exists() && !new File(tempVideoPath).exists()) {
            // 记录有下载进度但本地文件已不存在，则更新数据库
            fodderItemDB.update();
        } else if (!QADUtil.isSameIgnoreCase(fodderItem.md5, fodderItemDB.md5)) { //md5不同，则更新数据库
            fodderItemDB.update();
        } else {
            if (!QADUtil.isSameIgnoreCase(fodderItem.url, fodderItemDB.url)) { //md5相同，url不同则更新url
                fodderItem.url = fodderItemDB.url;
                fodderItem.updateUrl();
            }
            return fodderItem;
        }
        return fodderItemDB;
    }

    //检查视频路径是否可用
    private boolean checkPath() {
        if (TextUtils.isEmpty(path)) {
            QAdLog.i(TAG, "loadResource, path is empty, return.");
            return false;
        }
        File f = new File(path);
        // mkdirs is tried only when the directory is missing, and its failure also stops loading.
        if (!f.exists() && !f.mkdirs()) {
            QAdLog.i(TAG, "loadResource, mkdirs failed, return.");
            return false;
        }
        return true;
    }

    //根据需要下载的视频创建下载任务
    private Runnable createFetchTask(QADFodderItem fodderItem, SplashAdOrderInfo splashAdOrderInfo, boolean p2pEnable) {
        // Both names are "" when path is empty; checkFodderItem then skips its file-existence
        // branch, because it requires non-empty paths.
        final String videoPath = getFileName(fodderItem.vid);
        final String tempVideoPath = getTmpFileName(fodderItem.vid);
        final QADFodderItem item = checkFodderItem(fodderItem, videoPath, tempVideoPath);

        // Marked before the fetcher exists, so filterDownloadVideo skips this vid from now until
        // the finish listener removes it.
        addDownloadingKey(item.vid);
        QAdLog.i(TAG, "downloadVideoList() sSplashVideoP2PDownload: " + QAdSplashConfig.sSplashVideoP2PDownload.get() +
                ", needP2PDownload:" + p2pEnable);
        //视频下载
        final QADResourcesFetcher.OnTaskFinishListener finishListener = new QADResourcesFetcher.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(String vid) {
                removeDownloadingKey(vid);
            }
        };
        // The P2P fetcher is used only when the global switch and this call's flag are both true;
        // in every other case the plain HTTP fetcher is used.
        if (QAdSplashConfig.sSplashVideoP2PDownload.get() && p2pEnable) {
            return new QADVideoTPResourcesFetcher(splashAdOrderInfo,
                    item, videoPath, tempVideoPath, finishListener);
        } else {
            return new QADVideoResourcesFetcher(splashAdOrderInfo,
                    item, videoPath, tempVideoPath, finishListener);
        }
    }

    //根据SplashAdVideoInfo的数据创建FodderItem
    private QADFodderItem createFodderItem(SplashAdVideoInfo videoInfo) {
        QAdVidUrlInfo.Video video = new QAdVidUrlInfo.Video(videoInfo.vid, videoInfo.videoUrl, videoInfo.md5);
        video.videoFormat = videoInfo.videoEncodeType;
        video.duration = videoInfo.time;
        video.fileSize = videoInfo.fileSize;
        return new QADFodderItem(video);
    }

    public static QADVideoManager get() {
        return MGR;
    }

    private void initPath() {
        Context context = AdCoreUtils.CONTEXT;
        if (context != null) {
            File dir = context.getFilesDir();
            if (dir != null) {
                // Both directories sit under files/qad_cache. path ends with a separator, which
                // getFileName relies on when it appends vid and suffix directly.
                this.path = dir.getAbsolutePath() + File.separator + "qad_cache" + File.separator + "splash_video" + File.separator;
                this.p2pDataDir = dir.getAbsolutePath() + File.separator + "qad_cache" + File.separator + "splash_video_p2p_data_dir" + File.separator;
            }
            QAdLog.i(TAG, "video cache path: " + path + ", p2pDataDir: " + p2pDataDir + ", suffix: " + suffix);
            AdCoreUtils.createNoMediaFile(path);
        }
    }

    //视频下载完成、md5非空且本地文件存在才视为文件有效
    @Override
    public boolean checkFileExistsAndVaild(String vid) {
        QADFodderItem fodderItem = QADFodderItem.getRecord(vid);
        if (fodderItem == null || !fodderItem.isFinished() || fodderItem.isMd5Empty()) {
            QAdLog.d(TAG, "视频素材不存在或者未下载完");
            return false;
        }
        String videoPath = getFileName(fodderItem.vid);
        boolean isExist = !TextUtils.isEmpty(videoPath) && new File(videoPath).exists();
        QAdLog.d(TAG, "checkFileExists, vid: " + vid + ", videoPath: " + videoPath + ", isExist: " + isExist);
        return isExist;
    }

    //同步下载video
    public void downloadSync(SplashAdVideoInfo videoInfo, SplashAdOrderInfo splashAdOrderInfo, boolean p2pEnable) {
        // Does nothing for null input. Otherwise the fetcher runs on the calling thread, so this
        // call blocks for the whole download.
        if (videoInfo == null || splashAdOrderInfo == null) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        QADFodderItem fodderItem = createFodderItem(videoInfo);
        Runnable videoFetcher = createFetchTask(fodderItem, splashAdOrderInfo, p2pEnable);
        videoFetcher.run();
        QAdLog.i(TAG, "download, download video fodderItem:" + fodderItem + ", costTime:" + (SystemClock.elapsedRealtime() - start));
    }

    //过滤出下载视频的任务
    public LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> filterDownloadVideo(LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> videoResourceWrapperMap, final boolean enableWifiCellularAutoDownload) {
        // Returns null for a null or empty map; otherwise it returns a new map, in the input's
        // order, holding only the vids that still need a download.
        if (AdCoreUtils.isEmpty(videoResourceWrapperMap)) {
            return null;
        }
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> downloadResourceWrapperMap = new LinkedHashMap<>();
        for (String vid : videoResourceWrapperMap.keySet()) {
            QAdResourceWrapper<SplashAdVideoInfo> videoResourceWrapper = videoResourceWrapperMap.get(vid);
            if (videoResourceWrapper == null) {
                continue;
            }
            // A resource is skipped when it does not allow cellular download and the caller's
            // switch is off. The current network type itself is not checked here.
            if (!(OrderUtils.isCellularNetworkDownloadEnable(videoResourceWrapper.getResourceInfo())) && !enableWifiCellularAutoDownload) { //素材不符合下载条件（流量且流量下载关闭）
                QAdLog.i(TAG, "not free net or switch not open");
                continue;
            } else if (isDownloadingKey(vid)) {//正在下载中，不重复下载
                QAdLog.i(TAG, "isDownloadingKey, vid:" + vid);
                continue;
            } else if (checkFileExistsAndVaild(vid)) {// 文件存在时，不需要下载
                QAdLog.i(TAG, "isDownloadedKey, vid:" + vid);
                // A finished, valid file is not downloaded again; only its file and DB modify
                // dates are refreshed.
                updateFileAndDBModifyDate(vid);
                continue;
            }
            downloadResourceWrapperMap.put(vid, videoResourceWrapper);
        }
        return downloadResourceWrapperMap;
    }

    @Override
    public String getFileName(String vid) {
        // Returns "" rather than null when path is unset. Example: vid ddd9 with suffix .mp4 gives
        // path + "ddd9.mp4".
        return TextUtils.isEmpty(path) ? "" : (path + vid + suffix);
    }

    public String getP2PDataDir() {
        return p2pDataDir;
    }

    @Override
    public String getTmpFileName(String vid) {
        String videoPath = getFileName(vid);
        // Appends to the full final name; for example, ddd9.mp4 becomes ddd9.mp4.tmp.
        return TextUtils.isEmpty(videoPath) ? "" : (videoPath + ".tmp");
    }

    @Override
    public int getFodderType() {
        return 1;
    }

    /**
     * 判断文件是否存在，文件名比如ddd9.mp4或ddd9.frag
     */
    public boolean isFileExists(String vid) {
        // Checks only the final name with the current suffix; a .tmp file or a file with the other
        // suffix counts as absent.
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        String fileName = getFileName(vid);
        return fileExists(new File(fileName));
    }

    @Override
    public synchronized void loadResource(final List<SplashAdOrderInfo> downloadingList) {
        if (!checkPath()) {
            return;
        }
        this.downloadingList = downloadingList;
        QAdSplashDownloadModel videoDownloadModel = new QAdSplashDownloadModel(1, 1);
        QAdSplashPreloadVideoDownloadTask task = new QAdSplashPreloadVideoDownloadTask(videoDownloadModel, downloadingList);
        task.execute();
    }

    public void resumeDownload() {
        QAdLog.i(TAG, "resumeDownload");
        // Passes whatever list was last stored, which is null before any loadResource that got
        // past checkPath.
        loadResource(downloadingList);
    }

    @Override
    public void updateCache() {
        super.updateCache();
        updateDBCache();
    }

    // 比较md5
    @Override
    public boolean validateFile(String vid) {
        // Only result 1 counts as valid. -3 (no record), -2 (md5 present but unfinished), 0 (no
        // file name) and any other md5 result are all treated as invalid.
        return validateFileForReason(vid) == 1;
    }

    @Override
    public int validateFileForReason(String vid) {
        return validateFileForReason(vid, null);
    }

    public int validateFileForReason(String vid, String tmpPath) {

        QADFodderItem item = QADFodderItem.getRecord(vid);
        QAdLog.i(TAG, "validateFileForReason, video: " + item);

        if (item == null) {
            QAdLog.i(TAG, "key not found.");
            return -3; //key不存在
        }
        // A record with an empty md5 skips the finished check and goes straight to validateFileMd5
        // with that empty md5.
        if (!item.isMd5Empty() && !item.isFinished()) {
            QAdLog.i(TAG, "file not finished.");
            return -2; //本地文件未下载完
        }
        // Fetchers pass their temp path so the download is checked before the rename; other
        // callers check the final file.
        if (TextUtils.isEmpty(tmpPath)) {
            tmpPath = getFileName(vid);
        }
        if (tmpPath == null) {
            QAdLog.i(TAG, "validate file name error, name is null."); //文件名为空
            return 0;
        }
        return validateFileMd5(tmpPath, item.md5);
    }
}
