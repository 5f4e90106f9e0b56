/*
 * Preloads video files for max-view preroll ads in the background. preload schedules a delayed
 * UI-thread task that, if config allows, requests ad orders. On a successful response, a worker
 * task holding the QAdPrerollOfflineManager class lock converts the orders, updates the max-view
 * cache with their vids and, only on Wi-Fi, downloads each video not yet cached. A download uses
 * the item's own URL when it has one; the remaining vids go out together in one vid-info request.
 * The singleton also keeps a flag for whether a max view is showing.
 */
package com.tencent.qqlive.mediaad.view.preroll.maxview;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.QAdInsideVideoCache;
import com.tencent.qqlive.mediaad.model.QAdPrerollModel;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.util.AppInfoProvider;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QAdPrerollMaxViewManager {
    private static final String                 TAG = "QAdPrerollMaxViewManager";
    /**
     * Created lazily by getInstance, under the class lock.
     */
    private static       QAdPrerollMaxViewManager mInstance;
    /**
     * Only written by setMaxViewShowing and read by isMaxViewShowing; the preload path never looks
     * at it.
     */
    private              boolean                isMaxViewShowing;
    /**
     * Definition used for every cache lookup, file name and vid-info request in this class, so
     * downloaded files and later lookups agree on it.
     */
    public static final  String                 DEFN_DEFAULT = "fhd";

    private QAdPrerollMaxViewManager() {
    }

    private void doPreload(AppInfoProvider appInfoProvider) {
        QAdLog.d(TAG, "[MaxView] doPreload");
        final AdInsideVideoRequest request = QAdPrerollMaxViewHelper.makeAdInsideVideoRequest(appInfoProvider);
        // The response is passed on only when both the load code and the response's own errCode
        // are 0; any failure just ends this preload and nothing retries it.
        QAdPrerollModel model = new QAdPrerollModel(new QAdPrerollModel.OnModelLoadFinishCallback() {
            @Override
            public void onLoadFinish(int errCode, boolean isCache, final AdInsideVideoResponse response) {
                QAdLog.i(TAG, "[MaxView] onLoadFinish" );
                if (errCode == 0 && response != null && response.errCode == 0) {
                    QAdThreadManager.INSTANCE.execTask(new Runnable() {
                        @Override
                        public void run() {
                            // The download work leaves the callback thread and locks the
                            // QAdPrerollOfflineManager class object, so it never overlaps other
                            // code synchronized on that same class.
                            synchronized (QAdPrerollOfflineManager.class) {
                                doPreloadVideo(response);
                            }
                        }
                    });
                }
            }
        }, false);
        model.doRequest(request);
    }

    private void doPreloadVideo(AdInsideVideoResponse response) {
        if (response == null) {
            QAdLog.w(TAG, "[MaxView] doPreloadVideo, response is null");
            return;
        }
        // A null list from the converter stops the preload; an empty list still goes through, and
        // download then returns early because it finds no vids.
        ArrayList<AdInsideVideoItem> maxViewItems = QAdPrerollMaxViewHelper.convertResponse(response.videoAdItemList);
        if (maxViewItems == null) {
            QAdLog.w(TAG, "[MaxView] doPreloadVideo, maxViewItems is null");
            return;
        }
        // The cache update runs before the download, so it reflects this response's vids even when
        // no download follows, for example off Wi-Fi.
        updateCacheFiles(maxViewItems);
        downloadFile(maxViewItems);
    }

    private void download(ArrayList<AdInsideVideoItem> response) {
        QAdLog.d(TAG, "[MaxView] download");
        if (response == null) {
            QAdLog.d(TAG, "response is null");
            return;
        }
        // Holds the distinct vids of orders that pass the helper's validity check, each kept once
        // in first-seen order.
        ArrayList<String> vids = new ArrayList<>();
        // 获取所有的vid
        for (AdInsideVideoItem AdInsideVideoItem : response) {
            if (QAdPrerollMaxViewHelper.isOrderValid(AdInsideVideoItem)) {
                String vid = AdInsideVideoItem.videoItem.vid;
                if (!vids.contains(vid)) {
                    vids.add(vid);
                }
            }
        }
        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, vids is empty, return.");
            return;
        }
        // Drops vids whose max-view file already exists, so a cached video is not fetched again.
        filterDownloadedItem(vids);
        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, after filterDownloadedItem, vids is empty, return.");
            return;
        }
        QAdLog.d(TAG, "[MaxView] download, filterDownloadedItem result: " + vids);
        // 1.最快下证：直接从response拿到VideoItem下载
        for (AdInsideVideoItem AdInsideVideoItem : response) {
            if (AdInsideVideoItem != null) {
                AdVideoItem videoItem = AdInsideVideoItem.videoItem;
                // Items that carry their own URL are fetched directly. Removing the vid after the
                // first fetch stops a second order with the same vid from fetching it again, and
                // leaves only vids that still need a URL.
                if (videoItem != null && !TextUtils.isEmpty(videoItem.url) && vids.contains(videoItem.vid)) {
                    fetchFodder(videoItem.vid, DEFN_DEFAULT, videoItem.url, videoItem.md5);
                    vids.remove(videoItem.vid);
                    QAdLog.d(TAG, "[MaxView] fetchFodder1, vid:" + videoItem.vid + ", defn:" + DEFN_DEFAULT + ", url:" + videoItem.url + ", md5:" + videoItem.md5);
                }
            }
        }
        if (AdCoreUtils.isEmpty(vids)) {
            QAdLog.d(TAG, "[MaxView] download, videoItem urls is not empty, not need request v mind, return.");
            return;
        }
        // The remaining vids go out in one request, joined with a pipe, e.g. [a, b] becomes a|b.
        String join = TextUtils.join("|", vids);
        // 2.v.minid下证：直接调用v.minid接口获取下证地址
        ArrayList<QAdVidUrlInfo.Video> videos = getvMind(join, DEFN_DEFAULT);
        if (AdCoreUtils.isEmpty(videos)) {
            QAdLog.d(TAG, "[MaxView] download, videos is empty, return.");
            return;
        }
        // Each returned video is fetched with its own vid, URL and md5; fetchFodder skips any
        // entry that lacks a URL, an md5 or a vid.
        for (QAdVidUrlInfo.Video video : videos) {
            if (video != null) {
                fetchFodder(video.vid, DEFN_DEFAULT, video.url, video.md5);
                QAdLog.d(TAG, "[MaxView] fetchFodder2, vid:" + video.vid + ", defn:" + DEFN_DEFAULT + ", url:" + video.url + ", md5:" + video.md5);
            }
        }
    }

    private void downloadFile(final ArrayList<AdInsideVideoItem> videoItemWrappers) {
        QAdLog.d(TAG, "[MaxView] downloadFile");
        // Off Wi-Fi nothing is downloaded, but the cache update done before this call still
        // stands.
        if (!AdCoreSystemUtil.isWifiConnected()) {
            QAdLog.d(TAG, "[MaxView] is not WifiConnected");
            return;
        }
        // A call from the main thread is moved to a background task. From doPreloadVideo it is
        // already on a worker, so it runs inline and stays inside the class lock.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    download(videoItemWrappers);
                }
            });
        } else {
            download(videoItemWrappers);
        }
    }

    private void fetchFodder(String vid, String defn, String url, String md5) {
        // An empty URL, or a null md5 or vid, skips the fetch; an empty md5 is still accepted.
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w(TAG, "[MaxView] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d(TAG, "[MaxView] fetchFodder, vid =" + vid + ",url = " + url);
        // The target file name comes from the video cache, built from vid, definition and type 2.
        String fileName = QAdVideoCache.getVideoFileName(vid, defn, 2);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchFile(url, md5, fileName);
        // The listener only logs the outcome; nothing is retried and no state changes on failure.
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            @Override
            public void onFetchFailed(int errorcode, String imageUrl, int progress, String imgPath, String key) {
                QAdLog.d(TAG, "[MaxView] fetchFodder fail, errorcode = " + errorcode);
            }

            @Override
            public void onFetchFileSuccessed(File file, String fileName, boolean fromCache) {
                QAdLog.d(TAG, "[MaxView] fetchFodder file success");
            }

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String url, String path, boolean fromCache) {
                QAdLog.d(TAG, "[MaxView] fetchFodder image success");
            }
        });
    }

    /**
     * Removes entries through the iterator so the list can shrink while it is walked. A non-empty
     * max-view file name counts as already downloaded.
     */
    private void filterDownloadedItem(ArrayList<String> vids) {
        if (AdCoreUtils.isEmpty(vids)) {
            return;
        }
        for (Iterator<String> iterator = vids.iterator(); iterator.hasNext(); ) {
            String vid = iterator.next();
            String fileName = QAdVideoCache.getMaxViewFileName(vid, DEFN_DEFAULT);
            if (!TextUtils.isEmpty(fileName)) {
                iterator.remove();
                QAdLog.d(TAG, "[MaxView] filterDownloadedItem, vid is downloaded:" + vid + ", fileName:" + fileName);
            }
        }

    }

    /**
     * Unlike download, this applies no validity check and keeps every non-empty vid, once each, in
     * first-seen order.
     */
    private List<String> getAllVids(ArrayList<AdInsideVideoItem> response) {
        List<String> vids = new ArrayList<>();
        for (AdInsideVideoItem AdInsideVideoItem : response) {
            if (AdInsideVideoItem == null || AdInsideVideoItem.videoItem == null || TextUtils.isEmpty(AdInsideVideoItem.videoItem.vid)) {
                continue;
            }
            String vid = AdInsideVideoItem.videoItem.vid;
            if (!vids.contains(vid)) {
                vids.add(vid);
            }
        }
        return vids;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized QAdPrerollMaxViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new QAdPrerollMaxViewManager();
        }
        return mInstance;
    }

    /**
     * Builds a vid-info query for the pipe-joined vids and definition, runs
     * requestAndParseVideoInfo, then returns the parsed videos. download calls it from a worker
     * thread.
     */
    public static ArrayList<QAdVidUrlInfo.Video> getvMind(String vids, String defn) {
        QAdVidUrlInfo QAdVidUrlInfo = new QAdVidUrlInfo(vids, defn);
        QAdVidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.MEDIA_AD);
        return QAdVidUrlInfo.getVideos();
    }

    private void updateCacheFiles(ArrayList<AdInsideVideoItem> maxViewItems) {
        QAdLog.d(TAG, "[MaxView] updateCacheFiles");
        List<String> autualVids = getAllVids(maxViewItems);
        // Hands the full vid list of this response to the inside-video cache.
        QAdInsideVideoCache.updateMaxViewCacheFiles(autualVids);
        QAdLog.d(TAG, "[MaxView] updateMaxViewCacheFiles: " + autualVids);
    }

    public boolean isMaxViewShowing() {
        return isMaxViewShowing;
    }

    public void preload(final AppInfoProvider appInfoProvider) {
        QAdLog.i(TAG, "[MaxView] preload start");
        // The config delay is in seconds, e.g. 3 becomes 3000 ms. The enable switch is read when
        // the task runs, not when it is scheduled.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (!QAdInsideConfigHelper.isEnableMaxViewPreload()) {
                    QAdLog.w(TAG, "[MaxView] config is not enable");
                    return;
                }
                doPreload(appInfoProvider);
            }
        }, QAdInsideConfigHelper.getMaxViewPreloadDelayDuration() * 1000);
    }

    public void setMaxViewShowing(boolean maxViewShowing) {
        isMaxViewShowing = maxViewShowing;
    }
}
