/*
 * Manages offline preroll ads in two phases. updateOfflineAd stores the requested definition, then
 * either re-requests the offline ad list (when a backoff interval has elapsed) or retries material
 * downloads from the cached response. A successful request drops expired orders, saves the
 * response to the file cache, seeds a play round per index slot and downloads video material over
 * Wi-Fi. selectOfflineAdOrder later reads that cache on a worker thread, picks at most one
 * downloaded, in-range order per slot by its play round, and advances the rounds. Response
 * handling and selection share the class lock; downloads use the instance lock.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.ad.AdReportParams;
import com.tencent.qqlive.common.utils.CollectionUtils;
import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.NamedCacheStore;
import com.tencent.qqlive.mediaad.cache.VideoFileCache;
import com.tencent.qqlive.mediaad.cache.policy.PreOfflineConfig;
import com.tencent.qqlive.mediaad.view.pause.OfflineVideoLoader;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.qadcore.productflavors.QAdOldSdkRequest;
import com.tencent.qqlive.qadcore.productflavors.SdkDependency;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 片头离线广告管理类
 */
public class PrerollOfflineManager {
    /**
     * Created in the private constructor. Its expire times drive shouldUpdate and it configures
     * every FileCacheManager built here.
     */
    private static PreOfflineConfig cacheConfig;
    private static volatile PrerollOfflineManager instance;
    /**
     * Key-value store named by the config; it holds "update_interval", "offline_playrounds" and
     * "offline_defn_params". Methods here skip writes when it is null.
     */
    private static NamedCacheStore cacheStore;
    /**
     * Empty-order fallback, found once by markEmptyOrder. It is static and never cleared in this
     * class, so the first one found is reused for later selections.
     */
    private static OfflineVideoItemWrapper emptyOrder;

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a partly
     * built manager.
     */
    public static PrerollOfflineManager getInstance() {
        if (instance == null) {
            synchronized (PrerollOfflineManager.class) {
                if (instance == null) {
                    instance = new PrerollOfflineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Assigns the static config and store, so they exist once the first instance is built.
     */
    private PrerollOfflineManager() {
        cacheConfig = new PreOfflineConfig();
        cacheStore = NamedCacheStore.getInstance(cacheConfig.getSpName());
    }

    /**
     * 更新离线广告数据与下载离线素材
     * @param newSdkRequest 接入新SDK时的广告请求
     * @param oldSdkRequest 一直使用老SDK时的广告请求
     */
    public void updateOfflineAd(AdInsideVideoRequest newSdkRequest, QAdOldSdkRequest oldSdkRequest) {
        // Gray switch 2 picks the in-process request path; otherwise the legacy SDK handles the
        // update with its own request object.
        if (AdGrayConfigManager.getInstance().isNewSdkEnabled(2)) {
            requestOfflineUpdate(newSdkRequest);
        } else {
            SdkDependency.updateOfflineAd(oldSdkRequest);
        }
    }

    private void requestOfflineUpdate(AdInsideVideoRequest request) {
        // With no request or no network nothing is saved, so the stored definition keeps its
        // previous value.
        if (request == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] Network unAvailable");
            return;
        }
        // The definition is saved before anything else, so downloads and cache lookups in this run
        // use the new value.
        saveOfflineRequest(request);
        AdInsideVideoResponse response;
        if (shouldUpdate()) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] shouldUpdate offlineAd");
            loadOfflineAd(request);
        } else {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] should not update offlineAd, check downFile");
            response = getOfflineCache();
            if (response != null && response.videoAdItemList != null) {
                ArrayList<OfflineVideoItemWrapper> offlineVideoItemWrappers;
                offlineVideoItemWrappers = OfflineDataHelper.convertTempletItems(response.videoAdItemList);
                downloadFile(offlineVideoItemWrappers);
            }
        }
    }

    private void saveOfflineRequest(AdInsideVideoRequest request) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] saveOfflineRequest");
        if (request != null && request.adVideoInfo != null && cacheStore != null) {
            cacheStore.putString("offline_defn_params", request.adVideoInfo.defn);
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] saveOfflineRequest finish ,defn =" + request.adVideoInfo.defn);
        }
    }

    /**
     * Backoff check. The interval starts at the config expire time, doubles after each due refresh
     * (capped at the week expire time) and is reset by resetUpdateInterval whenever an offline
     * order is selected.
     */
    private boolean shouldUpdate() {
        QAdLog.d("QAdPrerollOfflineManager", "shouldUpdate");
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d("QAdPrerollOfflineManager", "NetworkUNAvailable");
            return false;
        }
        if (cacheStore == null || cacheConfig == null) {
            return false;
        }
        // The stored interval falls back to the base expire time when none has been saved yet.
        long timeInterval = cacheStore.getLong("update_interval", cacheConfig.getExpireTime());
        long nowTime = System.currentTimeMillis();
        long lastTime = cacheStore.getLong(cacheConfig.getLastUpdateKey(), 0L);
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] Update->" + timeInterval + "--" + (nowTime - lastTime));
        // A refresh is due when the elapsed time reaches the interval, or when the clock reads at
        // or before the last update time. For example, with last time 0 the elapsed time is the
        // whole epoch time, so the first call is always due.
        if (nowTime > lastTime && nowTime - lastTime < timeInterval) {
            // 未更新
            return false;
        } else {
            // Example: interval 2h, 3h elapsed since a real last update, gives a stored interval
            // of 4h if that is below the week cap. With no last update (0) the interval is only
            // capped, not doubled.
            if (lastTime != 0) {
                timeInterval = Math.min(cacheConfig.getWeekExpireTime(), timeInterval * 2);
            } else {
                timeInterval = Math.min(cacheConfig.getWeekExpireTime(), timeInterval);
            }
            // The new interval is stored when the refresh is decided, before the request is sent,
            // so a failed request still counts toward the backoff.
            cacheStore.putLong("update_interval", timeInterval);
            return true;
        }
    }

    private void loadOfflineAd(AdInsideVideoRequest adRequest) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] loadOfflineAd");
        if (adRequest == null) {
            return;
        }
        AnchorRequestMaker.requestOfflineAdInfo(adRequest, new AnchorRequestMaker.ResultCallback() {
            @Override
            public void onSuccess(final AdInsideVideoResponse response) {
                // The result is handled on a worker thread under the class lock, the same lock
                // selection holds. Selection therefore never reads the cache or play rounds while
                // they are half rewritten.
                QAdThreadManager.INSTANCE.execTask(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PrerollOfflineManager.class) {
                            onRequestAdSuccess(response);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                // Failures are only reported; cache, play rounds and interval are left as they
                // were.
                OfflineDataHelper.reportLoadFailed(code);
            }
        });
    }

    private void onRequestAdSuccess(AdInsideVideoResponse response) {
        if (response == null) {
            QAdLog.d("QAdPrerollOfflineManager", "onRequestAdSuccess, response is null");
            return;
        }
        // Wrappers are built from the full list before expired orders are removed. Reporting and
        // downloading use this list, while the saved cache holds only the filtered one.
        ArrayList<OfflineVideoItemWrapper> offlineVideoItemWrappers = OfflineDataHelper.convertTempletItems(response.videoAdItemList);
        OfflineDataHelper.reportLoadSuccess(offlineVideoItemWrappers);
        // Filtering must come before saveOfflineOrder, so expired orders never reach "tad_cache".
        deleteInvalidOrders(response, offlineVideoItemWrappers);
        saveOfflineOrder(response);
        savePlayRound(response);
        // Cache trimming and old-file deletion run before new downloads start.
        deleteOldVideo();
        downloadFile(offlineVideoItemWrappers);
    }

    /**
     * Seeds one starting play round per index slot, in slot order, from a uniform random pick.
     * Example: a slot with 3 orders gets 0, 1 or 2; a slot with no order list gets 0.
     */
    private void savePlayRound(AdInsideVideoResponse response) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] savePlayRound");
        if (response == null || response.extraInfo == null || response.extraInfo.offlineIndexItemList == null) {
            return;
        }
        if (cacheStore == null) {
            return;
        }
        ArrayList<AdInsideOfflineIndexItem> offlineIndexItems = response.extraInfo.offlineIndexItemList;
        int size = offlineIndexItems.size();
        List<Integer> playRounds = new ArrayList<Integer>(size);
        for (int i = 0; i < size; i++) {
            AdInsideOfflineIndexItem offlineIndexItem = AndroidUtils.getSafe(offlineIndexItems, i);
            if (offlineIndexItem != null && offlineIndexItem.orderIndexItemList != null) {
                int orderSize = offlineIndexItem.orderIndexItemList.size();
                int playRound = (int) (Math.random() * orderSize);
                playRounds.add(playRound);
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] savePlayRound,index = " + i  + " ,playRound = " + playRound);
            } else {
                playRounds.add(0);
            }

        }
        if (playRounds.size() > 0) {
            String encodePlayRound = OfflineDataHelper.encodeIntList(playRounds);
            // If the list encodes to an empty string, the previous stored rounds are kept.
            if (!TextUtils.isEmpty(encodePlayRound)) {
                cacheStore.putString("offline_playrounds", encodePlayRound);
            }
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] savePlayRound, finish, playround size = " + playRounds.size());
        }
    }

    /**
     * Removes from the response every templet item whose order is no longer valid, including
     * wrappers with no parsed video item. removeAll matches items by equals.
     */
    private void deleteInvalidOrders(AdInsideVideoResponse response, ArrayList<OfflineVideoItemWrapper> offlineVideoItemWrappers) {
        if (response == null || response.videoAdItemList == null || offlineVideoItemWrappers == null) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] deleteInVaildOrder return : response or offlineVideoItemWrappers is null");
            return;
        }
        List<AdTempletItem> needRemoveItems = new ArrayList<AdTempletItem>();
        for (OfflineVideoItemWrapper item : offlineVideoItemWrappers) {
            if (!isOrderValid(item.insideVideoItem)) {
                needRemoveItems.add(item.templetItem);
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] isOrderOutOfDate, needRemoveItems size =" + needRemoveItems
                        .size());
            }
        }
        response.videoAdItemList.removeAll(needRemoveItems);
    }

    /**
     * Stored under "tad_cache", the same key getOfflineCache reads back.
     */
    private void saveOfflineOrder(AdInsideVideoResponse adResponse) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] saveOfflineOrder");
        if (cacheConfig != null) {
            FileCacheManager fileCacheManager = new FileCacheManager(cacheConfig);
            fileCacheManager.saveCache("tad_cache", adResponse);
        }
    }

    /**
     * Time ranges are in seconds. An order is valid if any range ends after now; range start times
     * are not checked. A null or empty range list counts as invalid. Example: now 999, timeEnd
     * 1000 → valid.
     */
    private boolean isOrderValid(AdInsideVideoItem insideVideoItem) {
        if (insideVideoItem == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        ArrayList<AdTimeRange> timeRanges = insideVideoItem.timeRange;
        if (timeRanges == null) {
            return false;
        }
        for (AdTimeRange timeRange : timeRanges) {
            if (currentTime < timeRange.timeEnd) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] order is vaild");
                return true;
            }
        }
        return false;
    }

    private void deleteOldVideo() {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] deleteOldVideo");
        FileCacheManager fileCacheManager = new FileCacheManager(cacheConfig);
        fileCacheManager.trimCache();
        VideoFileCache.deleteOldFiles();
    }

    /**
     * Only a main-thread caller is moved to the thread pool; any other caller, such as the request
     * callback running under the class lock, downloads inline on its own thread.
     */
    private void downloadFile(final ArrayList<OfflineVideoItemWrapper> response) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] downloadFile");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    downloadVideos(response);
                }
            });
        } else {
            downloadVideos(response);
        }
    }

    private void downloadVideos(ArrayList<OfflineVideoItemWrapper> response) {
        // The instance lock keeps two download runs from overlapping and fetching the same vid
        // twice.
        synchronized (PrerollOfflineManager.this) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] download");
            if (response == null) {
                QAdLog.d("QAdPrerollOfflineManager", "response is null");
                return;
            }
            // Material is downloaded only on Wi-Fi; otherwise the next update or refresh retries
            // it.
            if (!AdCoreSystemUtil.isWifiConnected()) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] is not WifiConnected");
                return;
            }
            HashMap<String, AdInsideVideoItem> vidMap = new HashMap<String, AdInsideVideoItem>();
            ArrayList<String> vids = new ArrayList<String>();
            // Collects each distinct vid once, in first-seen order, from items that have a vid.
            for (OfflineVideoItemWrapper item : response) {
                AdInsideVideoItem src = item.insideVideoItem;
                if (OfflineDataHelper.hasVid(src)) {
                    String vid = src.videoItem.vid;
                    if (!vids.contains(vid)) {
                        vids.add(vid);
                        vidMap.put(vid, src);
                    }
                }
            }

            String defn = getDefinition();
            if (CollectionUtils.isEmpty(vids)) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] download, vids is empty, return.");
                return;
            }
            // Removes vids whose file is already cached for the current definition, so only
            // missing material is requested.
            filterDownloadedVids(vids);
            if (CollectionUtils.isEmpty(vids)) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] download, after filterDownloadedItem, vids is empty, return.");
                return;
            }
            // All remaining vids go into one loader request, joined by "|", for example "a|b|c".
            String vid = TextUtils.join("|", vids);
            ArrayList<OfflineVideoLoader.VideoInfo> videos = getOfflineVideos(vid, defn);
            if (CollectionUtils.isEmpty(videos)) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] download, videos is empty, return.");
                return;
            }

            // Each returned video info starts its own fetch; null entries are skipped.
            for (OfflineVideoLoader.VideoInfo videoInfo : videos) {
                if (videoInfo != null) {
                    fetchFodder(videoInfo.vid, defn, videoInfo.url, videoInfo.md5);
                }
            }
        }
    }

    /**
     * Removes, in place, every vid for which VideoFileCache already reports a cached path.
     */
    private void filterDownloadedVids(ArrayList<String> vids) {
        if (CollectionUtils.isEmpty(vids)) {
            return;
        }
        Iterator<String> iter = vids.iterator();
        while (iter.hasNext()) {
            String vid = iter.next();
            String path = VideoFileCache.getCachedVideoPath(vid, getDefinition());
            if (!TextUtils.isEmpty(path)) {
                iter.remove();
            }
        }
    }

    /**
     * Builds a loader for the joined vids and definition, and reads its infos right after load()
     * returns.
     */
    private ArrayList<OfflineVideoLoader.VideoInfo> getOfflineVideos(String vid, String defn) {
        OfflineVideoLoader loader = new OfflineVideoLoader(vid, defn);
        loader.load();
        return loader.getVideoInfos();
    }

    private void fetchFodder(String vid, String defn, String url, String md5) {
        // A null md5 or vid, or an empty url, is logged and skipped without a fetch.
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w("QAdPrerollOfflineManager", "[PreOffline] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] fetchFodder, vid =" + vid + ",url = " + url);
        // The target path is built from the same vid and definition that getCachedVideoPath later
        // uses to find the file.
        String absPath = VideoFileCache.getVideoFilePath(vid, defn, true);
        // The callbacks only log. Success is checked later through the file cache, not recorded
        // here.
        QAdFileFetcher.FetchCallback callback = new QAdFileFetcher.FetchCallback() {
            @Override
            public void onFileFetched(File file, String url, boolean isFromCache) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] fetchFodder file success");
            }
            @Override
            public void onBitmapFetched(Bitmap bitmap, String remoteUrl, String localPath, boolean isFromCache) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] fetchFodder image success");
            }

            @Override
            public void onFetchFailed(int errorCode, String remoteUrl, int retryCount, String fileMd5, String localPath) {
                QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] fetchFodder fail, errorcode = " + errorCode);
            }
        };
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.setFetchInfo(url, md5, absPath);
        fileFetcher.startFetch(callback);
    }

    /**
     * Runs on a worker thread under the class lock. The callback is invoked on that thread and
     * receives null when nothing could be selected.
     */
    public void selectOfflineAdOrder(final OfflineResponseCallback callback) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] start selectOfflineAdOrder");
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                synchronized (PrerollOfflineManager.class) {
                    AdInsideVideoResponse response = selectOfflineAdOrderInner();
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                }
            }
        });
    }

    /**
     * getOfflineCache never returns null, so every selection resets the update interval. The
     * returned response has its item list replaced by the selected items, and play rounds advance
     * only when at least one item was chosen.
     */
    private AdInsideVideoResponse selectOfflineAdOrderInner() {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] start selectOfflineAdOrderInner");
        ArrayList<AdTempletItem> insideVideoItems;
        AdInsideVideoResponse adResponse = getOfflineCache();
        if (adResponse != null) {
            resetUpdateInterval();
            insideVideoItems = selectValidVideoItems(adResponse);
            if (!AndroidUtils.isEmpty(insideVideoItems)) {
                adResponse.videoAdItemList = insideVideoItems;
                updatePlayRound(adResponse);
                return adResponse;
            }
        }
        return null;
    }

    /**
     * Returns a fresh response filled from "tad_cache". When nothing is cached, the caller gets
     * the manager's unfilled object rather than null.
     */
    private AdInsideVideoResponse getOfflineCache() {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] getOfflineCache, return AdInsideVideoResponse");
        FileCacheManager manager = new FileCacheManager(cacheConfig);
        AdInsideVideoResponse adResponse = new AdInsideVideoResponse();
        manager.getOfflineCache("tad_cache", adResponse);
        return adResponse;
    }

    /**
     * Restores the base interval, undoing the doubling in shouldUpdate once offline ads are being
     * shown.
     */
    private void resetUpdateInterval() {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] resetUpdateInternal，" + " time =" + cacheConfig.getExpireTime());
        if (cacheStore != null) {
            cacheStore.putLong("update_interval", cacheConfig.getExpireTime());
        }
    }

    /**
     * Picks at most one templet item per index slot, in slot order; slots that yield nothing are
     * skipped. A missing extra info or index list is reported as an exposure with no item and
     * returns null.
     */
    private ArrayList<AdTempletItem> selectValidVideoItems(AdInsideVideoResponse adResponse) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] selectValidVideoItems");

        if (adResponse == null || adResponse.extraInfo == null) {
            QAdLog.d("QAdPrerollOfflineManager", "selectValidVideoItems fail: adResponse or extraInfo is null");
            PrerollDp3Reporter.reportTpExposure(null, 0, 0);
            return null;
        }
        ArrayList<AdTempletItem> adTempletItems = new ArrayList<AdTempletItem>();
        ArrayList<AdTempletItem> templetItems = adResponse.videoAdItemList;
        // The empty order has to be found before slot selection, because getRandomSingleOrderItem
        // falls back to it.
        markEmptyOrder(templetItems);
        ArrayList<OfflineVideoItemWrapper> offlineVideoItemWrappers = OfflineDataHelper.convertTempletItems(templetItems);
        ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItems = adResponse.extraInfo.offlineIndexItemList;
        if (AndroidUtils.isEmpty(insideOfflineIndexItems)) {
            PrerollDp3Reporter.reportTpExposure(null, 0, 0);
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] no insideOfflineIndexItems");
            return null;
        }
        for (int i = 0; i < insideOfflineIndexItems.size(); i++) {
            AdTempletItem adTempletItem = selectSingleVideoItem(insideOfflineIndexItems.get(i), offlineVideoItemWrappers, i, insideOfflineIndexItems.size());
            if (adTempletItem != null) {
                adTempletItems.add(adTempletItem);
            }
        }
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] final sum = " + adTempletItems.size());
        return adTempletItems;
    }

    private AdTempletItem selectSingleVideoItem(AdInsideOfflineIndexItem indexItem, List<OfflineVideoItemWrapper> offlineVideoItemWrappers, int index, int size) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] selectSingleVideoItem");
        List<OfflineVideoItemWrapper> validOrderIndexItems = filterValidVideoItems(indexItem, offlineVideoItemWrappers, index, size);
        return getRandomSingleOrderItem(validOrderIndexItems, index, size);
    }

    /**
     * Builds, in the slot's order-id order, the list of wrappers that play rounds index into. For
     * each order id, the first matching wrapper with view type 4 and in time range is taken.
     */
    private List<OfflineVideoItemWrapper> filterValidVideoItems(AdInsideOfflineIndexItem indexItem, List<OfflineVideoItemWrapper> offlineVideoItemWrappers, int index, int size) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] filterValidVideoItemWrapper");

        if (indexItem == null || indexItem.orderIndexItemList == null || offlineVideoItemWrappers == null) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] filterValidVideoItemWrapper fail ");
            return null;
        }
        ArrayList<AdInsideOrderIndexItem> orderIndexItems = indexItem.orderIndexItemList;
        ArrayList<OfflineVideoItemWrapper> validOrderIndexItems = new ArrayList<OfflineVideoItemWrapper>();
        for (AdInsideOrderIndexItem orderIndexItem : orderIndexItems) {
            for (OfflineVideoItemWrapper offlineVideoItemWrapper : offlineVideoItemWrappers) {
                // Order ids that are null or do not match are skipped.
                if (orderIndexItem.orderId == null || !orderIndexItem.orderId.equals(offlineVideoItemWrapper.orderId)) {
                    continue;
                }
                if (offlineVideoItemWrapper.viewType == 4 && OfflineDataHelper.isInTimeRange(offlineVideoItemWrapper.insideVideoItem)) {
                    QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] validOrderIndexItems， orderId =" + offlineVideoItemWrapper.orderId);
                    validOrderIndexItems.add(offlineVideoItemWrapper);
                    break;
                } else {
                    QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] invalidOrderIndexItems: time invalid, index =" + index);
                    PrerollDp3Reporter.reportTpExposure(offlineVideoItemWrapper.insideVideoItem, index, size);
                }
            }
        }
        return validOrderIndexItems;
    }

    /**
     * Returns null without fallback when the slot's valid list is null. Example: stored round 2
     * with 3 orders but only 1 valid gives 2 ≥ 1, so the empty order is used if one exists.
     */
    private AdTempletItem getRandomSingleOrderItem(List<OfflineVideoItemWrapper> validOrderIndexItems, int index, int size) {
        int playRound = getPlayRoundWithIndex(index);
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] getRandomSingleOrderItem, playRound =" + playRound);
        if (validOrderIndexItems == null) {
            return null;
        }
        if (playRound < validOrderIndexItems.size()) {
            OfflineVideoItemWrapper offlineVideoItemWrapper = validOrderIndexItems.get(playRound);
            if (offlineVideoItemWrapper != null) {
                // A chosen order whose video is not yet on disk is reported and yields nothing for
                // the slot; it does not fall back to the empty order.
                if (isOfflineFileExist(offlineVideoItemWrapper.insideVideoItem)) {
                    QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] final select: index = " + index + ",getRandomSingleOrderItem success, playRound = " + playRound + ",order = " + offlineVideoItemWrapper.orderId);
                    return offlineVideoItemWrapper.templetItem;
                } else {
                    QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] final select: index = " + index + " material not exist， orderId = " + offlineVideoItemWrapper.orderId);
                    PrerollDp3Reporter.reportTpClick(offlineVideoItemWrapper.insideVideoItem, index, size);
                }
            }
        } else if (emptyOrder != null) {
            QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] final select: get Empty Order");
            return emptyOrder.templetItem;
        }
        return null;
    }

    /**
     * Only the first templet item of view type 3 is examined. The method returns after it even if
     * parsing gives no order, and later responses are ignored once emptyOrder is set.
     */
    private void markEmptyOrder(ArrayList<AdTempletItem> templetItems) {
        if (emptyOrder == null) {
            if (templetItems == null) {
                return;
            }
            for (AdTempletItem templetItem : templetItems) {
                if (templetItem != null && templetItem.viewType == 3) {
                    AdInsideEmptyItem emptyItem = AdReportParams.parseJceData(templetItem.data, new AdInsideEmptyItem());
                    if (emptyItem != null && emptyItem.orderItem != null) {
                        emptyOrder = new OfflineVideoItemWrapper(emptyItem.orderItem.orderId, templetItem.viewType, null, templetItem);
                    }
                    return;
                }
            }
        }
    }

    /**
     * The lookup uses the currently stored definition, so a definition change makes earlier
     * downloads count as missing.
     */
    private boolean isOfflineFileExist(AdInsideVideoItem adInsideVideoItem) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] isOfflineFileExist");
        if (adInsideVideoItem == null || adInsideVideoItem.videoItem == null) {
            return false;
        }
        String defn = getDefinition();
        String vid = adInsideVideoItem.videoItem.vid;
        String filePath = VideoFileCache.getCachedVideoPath(vid, defn);
        return !TextUtils.isEmpty(filePath);
    }

    /**
     * Defaults to round 0 when no rounds are stored or the slot index is past the stored list.
     */
    private int getPlayRoundWithIndex(int index) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] getPlayRoundWithIndex");
        List<Integer> playRoundItems = getPlayRounds();
        if (AndroidUtils.getSafe(playRoundItems, index) != null) {
            return AndroidUtils.getSafe(playRoundItems, index);
        }
        return 0;
    }

    private List<Integer> getPlayRounds() {
        if (cacheStore != null) {
            // An empty default is passed when nothing is stored; decoding decides what that
            // yields.
            String playRounds = cacheStore.getString("offline_playrounds", "");
            return OfflineDataHelper.decodeIntList(playRounds);
        }
       return null;
    }

    /**
     * Rotates each slot's round to the next order: (r + 1) % orderCount. Example: r = 2 with 3
     * orders becomes 0. The count comes from the index list, not from the valid-order list used in
     * selection.
     */
    private void updatePlayRound(AdInsideVideoResponse adResponse) {
        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] updatePlayRound");
        if (adResponse == null || cacheStore == null) {
            return;
        }
        int playRound;
        ArrayList<AdInsideOfflineIndexItem> insideOfflineIndexItems = OfflineDataHelper.getOfflineIndexItems(adResponse);
        List<Integer> playRoundItems = getPlayRounds();
        if (playRoundItems != null && insideOfflineIndexItems != null) {
            for (int i = 0 ; i < playRoundItems.size(); ++i) {
                AdInsideOfflineIndexItem adInsideOfflineIndexItem = AndroidUtils.getSafe(insideOfflineIndexItems, i);
                if (adInsideOfflineIndexItem != null && adInsideOfflineIndexItem.orderIndexItemList != null) {
                    int orderItemSize = adInsideOfflineIndexItem.orderIndexItemList.size();
                    // Slots with no orders keep their round, and the modulo never divides by zero.
                    if (orderItemSize > 0) {
                        int playRoundTemp = playRoundItems.get(i);
                        playRound = (playRoundTemp + 1) % orderItemSize;
                        QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] updatePlayRound index = " + i + ",playround before = " + playRoundItems.get(i) + ",playround after = " + playRound);
                        playRoundItems.set(i, playRound);
                    }
                }
            }
            String playRoundKey = OfflineDataHelper.encodeIntList(playRoundItems);
            if (!TextUtils.isEmpty(playRoundKey)) {
                cacheStore.putString("offline_playrounds", playRoundKey);
            }
        }

    }

    /**
     * Falls back to "fhd" until saveOfflineRequest has stored a definition.
     */
    private String getDefinition() {
        if (cacheStore != null) {
            return cacheStore.getString("offline_defn_params", "fhd");
        } else {
            return "fhd";
        }
    }

    /**
     * 判断vid是否在离线缓存中
     * @param vid vid
     */
    public boolean isCPDVideo(String vid) {
        // With gray switch 2 off, the legacy SDK answers. Otherwise the cached response is read
        // from file on each call, and the result is true only if some cached item's vid equals the
        // given vid.
        if (!AdGrayConfigManager.getInstance().isNewSdkEnabled(2)) {
            return SdkDependency.isCPDVideo(vid);
        }
        AdInsideVideoResponse response = getOfflineCache();
        if (vid != null && response != null && response.videoAdItemList != null) {
            ArrayList<OfflineVideoItemWrapper> offlineVideoItemWrappers = OfflineDataHelper.convertTempletItems(response.videoAdItemList);
            if (offlineVideoItemWrappers == null) {
                return false;
            }
            for (OfflineVideoItemWrapper item : offlineVideoItemWrappers) {
                String offlineVid = OfflineDataHelper.getVid(item.insideVideoItem);
                if (vid.equals(offlineVid)) {
                    QAdLog.d("QAdPrerollOfflineManager", "[PreOffline] isCPDVideo, vid = " + vid);
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
