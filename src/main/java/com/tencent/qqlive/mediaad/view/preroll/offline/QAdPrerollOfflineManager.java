/*
 * Manages offline pre-roll ad orders. Now and then it requests an order list, prunes orders whose
 * time ranges have all ended, saves the response to a file cache with a random play round per
 * index slot, and prefetches the order videos over Wi-Fi. When asked to select, it reloads the
 * cached response. For each slot it picks the valid order at that slot's play round, or a cached
 * empty order when the round lies past the valid ones, and then advances the rounds. The refresh
 * interval grows after granted updates and is reset on each selection. Processing a loaded
 * response and selecting orders both run on worker threads under the class lock, so one cannot
 * start while the other is running.
 */
package com.tencent.qqlive.mediaad.view.preroll.offline;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.mediaad.cache.FileCacheManager;
import com.tencent.qqlive.mediaad.cache.NamedCacheStore;
import com.tencent.qqlive.mediaad.cache.QAdInsideVideoCache;
import com.tencent.qqlive.mediaad.cache.strategy.PrerollOfflineCacheStrategy;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOfflineIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideOrderIndexItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeRange;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadcore.cache.QAdVideoCache;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.IVideoFunnelReporter;
import com.tencent.qqlive.report.videofunnel.reporter.PreVideoFunnelReporter;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton whose working state sits in static fields set by the private constructor, so every
 * helper reads the same strategy and store.
 */
public class QAdPrerollOfflineManager {
    private static final String CACHE_PATH = "tad_cache";
    private static final String DEFN_DEFAULT = "fhd";
    private static final String OFFLINE_DEFN_PARAMS = "offline_defn_params";
    private static final String PLAYROUNDS = "offline_playrounds";
    private static final String SP_KEY_UPDATE_INTERVAL = "update_interval";
    private static final String TAG = "QAdPrerollOfflineManager";
    /**
     * Fallback empty order (view type 3), used when a slot's play round lies beyond its valid
     * orders; it is filled from the first response that carries one and is never replaced
     * afterwards.
     */
    private static AdOfflineVideoItemWrapper sAdInsideEmptyItemWrapper;
    private static PrerollOfflineCacheStrategy sOfflineCacheStrategy;
    /**
     * Key-value store for the saved definition, the encoded play rounds, the refresh interval and
     * the last update time.
     */
    private static NamedCacheStore sOrderStorage;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile QAdPrerollOfflineManager sQAdPrerollOfflineManager;

    /**
     * Storage is opened under the strategy's store name, so the strategy must exist before the
     * store is fetched.
     */
    private QAdPrerollOfflineManager() {
        sOfflineCacheStrategy = new PrerollOfflineCacheStrategy();
        sOrderStorage = NamedCacheStore.getInstance(sOfflineCacheStrategy.getAdStorageName());
    }

    /**
     * Removes from the response every template item whose order has no time range still open;
     * isOrderOutOfDate returns true while one is open. Items with a null video item or null range
     * list are removed as well. Example: ranges ending at 100 and 500 with now at 300 keep the
     * item, while now at 600 removes it. Removal uses removeAll, so items are matched by equals.
     */
    private void deleteInVaildOrder(AdInsideVideoResponse response, ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        if (response != null && response.videoAdItemList != null && offlineVideoItemWrappers != null) {
            ArrayList<AdTempletItem> needRemoveItems = new ArrayList<>();
            Iterator wrapperIterator = offlineVideoItemWrappers.iterator();
            while (wrapperIterator.hasNext()) {
                AdOfflineVideoItemWrapper adOfflineVideoItemWrapper = (AdOfflineVideoItemWrapper) wrapperIterator.next();
                if (!isOrderOutOfDate(adOfflineVideoItemWrapper.adItem)) {
                    needRemoveItems.add(adOfflineVideoItemWrapper.adTempletItem);
                    QAdLog.d(TAG, "[PreOffline] isOrderOutOfDate, needRemoveItems size =" + needRemoveItems.size());
                }
            }
            response.videoAdItemList.removeAll(needRemoveItems);
            return;
        }
        QAdLog.d(TAG, "[PreOffline] deleteInVaildOrder return : response or offlineVideoItemWrappers is null");
    }

    /**
     * Lets both the strategy-driven file cache and the inside-video offline cache prune their own
     * files.
     */
    private void deleteOldVideo() {
        QAdLog.d(TAG, "[PreOffline] deleteOldVideo");
        new FileCacheManager(sOfflineCacheStrategy).updateCacheFiles();
        QAdInsideVideoCache.updateOfflineCacheFiles();
    }

    /**
     * Holds the instance lock so two downloads never overlap. It works only on Wi-Fi: it gathers
     * the distinct vids of valid orders, drops those already cached, resolves the rest in a single
     * lookup and fetches each returned video.
     */
    private synchronized void download(final ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] download");
        if (offlineVideoItemWrappers == null) {
            QAdLog.d(TAG, "response is null");
        } else if (!AdCoreSystemUtil.isWifiConnected()) {
            QAdLog.d(TAG, "[PreOffline] is not WifiConnected");
        } else {
            ArrayList<String> vids = new ArrayList<>();
            Iterator wrapperIterator = offlineVideoItemWrappers.iterator();
            while (wrapperIterator.hasNext()) {
                AdOfflineVideoItemWrapper wrapper = (AdOfflineVideoItemWrapper) wrapperIterator.next();
                AdInsideVideoItem adInsideVideoItem = wrapper.adItem;
                if (QAdPrerollOfflineDataHelper.isOrderValid(adInsideVideoItem)) {
                    String vid = adInsideVideoItem.videoItem.vid;
                    // Several orders may share one vid; keeping it once means it is resolved and
                    // fetched once.
                    if (!vids.contains(vid)) {
                        vids.add(vid);
                    }
                }
            }
            // The definition is read once here and passed to fetchFodder, so new files are named
            // with it.
            String defn = getDefnFromStorage();
            if (AdCoreUtils.isEmpty(vids)) {
                QAdLog.d(TAG, "[PreOffline] download, vids is empty, return.");
                return;
            }
            filterDownloadedItem(vids);
            if (AdCoreUtils.isEmpty(vids)) {
                QAdLog.d(TAG, "[PreOffline] download, after filterDownloadedItem, vids is empty, return.");
                return;
            }
            // Vids go out as one lookup joined with "|", e.g. a and b become "a|b".
            ArrayList<QAdVidUrlInfo.Video> videos = getvMind(TextUtils.join("|", vids), defn);
            if (AdCoreUtils.isEmpty(videos)) {
                QAdLog.d(TAG, "[PreOffline] download, videos is empty, return.");
                return;
            }
            Iterator videoIterator = videos.iterator();
            while (videoIterator.hasNext()) {
                QAdVidUrlInfo.Video video = (QAdVidUrlInfo.Video) videoIterator.next();
                if (video != null) {
                    fetchFodder(video.vid, defn, video.url, video.md5);
                }
            }
        }
    }

    /**
     * On the main thread the download is queued on QAdThreadManager and this returns at once; on
     * any other thread it runs inline, so URL lookup and fetching stay off the main thread.
     */
    private void downloadFile(final ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers) {
        QAdLog.d(TAG, "[PreOffline] downloadFile");
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                public void run() {
                    QAdPrerollOfflineManager.this.download(offlineVideoItemWrappers);
                }
            });
            return;
        }
        download(offlineVideoItemWrappers);
    }

    /**
     * Starts fetching one video to the cache name built from vid, definition and 1. A blank url,
     * or a null md5 or vid, skips the fetch, and the listener only logs the result.
     */
    private void fetchFodder(String vid, String defn, String url, String md5) {
        if (TextUtils.isEmpty(url) || md5 == null || vid == null) {
            QAdLog.w(TAG, "[PreOffline] [RESPONSE]fetchFodder fail, url or md5 or fileFetcher is empty");
            return;
        }
        QAdLog.d(TAG, "[PreOffline] fetchFodder, vid =" + vid + ",url = " + url);
        String fileName = QAdVideoCache.getVideoFileName(vid, defn, 1);
        QAdFileFetcher fileFetcher = new QAdFileFetcher();
        fileFetcher.fetchFile(url, md5, fileName);
        fileFetcher.setFileFetcherListenner(new QAdFileFetcher.FileFetcherListener() {
            public void onFetchFailed(int errorCode, String vid, int i, String msg, String url) {
                QAdLog.d(QAdPrerollOfflineManager.TAG, "[PreOffline] fetchFodder fail, errorcode = " + errorCode);
            }

            public void onFetchFileSuccessed(File file, String vid, boolean isFrameFile) {
                QAdLog.d(QAdPrerollOfflineManager.TAG, "[PreOffline] fetchFodder file success");
            }

            public void onFetchImgSuccessed(Bitmap bitmap, String vid, String picUrl, boolean isFrameFile) {
                QAdLog.d(QAdPrerollOfflineManager.TAG, "[PreOffline] fetchFodder image success");
            }
        });
    }

    /**
     * Removes in place every vid for which the video cache already reports a file name under the
     * stored definition, leaving only missing videos to fetch.
     */
    private void filterDownloadedItem(ArrayList<String> needDownloadVids) {
        if (!AdCoreUtils.isEmpty(needDownloadVids)) {
            Iterator it = needDownloadVids.iterator();
            while (it.hasNext()) {
                String vid = (String) it.next();
                if (!TextUtils.isEmpty(QAdVideoCache.getFileName(vid, getDefnFromStorage()))) {
                    it.remove();
                }
            }
        }
    }

    /**
     * For each id in the slot's order index list, in order, takes the first wrapper with that
     * order id, view type 4 and a valid order time. The result keeps index-list order, so play
     * rounds index into it. An id with no match adds nothing, which can make the result shorter
     * than the index list, and an id listed twice adds its wrapper twice. Null inputs give null.
     */
    private List<AdOfflineVideoItemWrapper> filterValidVideoItemWrapper(AdInsideOfflineIndexItem offlineIndexItem, List<AdOfflineVideoItemWrapper> orderVideoItemWrappers, int index, int size) {
        QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper");
        if (offlineIndexItem == null || offlineIndexItem.orderIndexItemList == null || orderVideoItemWrappers == null) {
            QAdLog.d(TAG, "[PreOffline] filterValidVideoItemWrapper fail ");
            return null;
        }
        ArrayList<AdOfflineVideoItemWrapper> orderVideoItemWrapperSelects = new ArrayList<>();
        for (AdInsideOrderIndexItem orderIndexItem : offlineIndexItem.orderIndexItemList) {
            Iterator wrapperIterator = orderVideoItemWrappers.iterator();
            while (true) {
                if (wrapperIterator.hasNext()) {
                    AdOfflineVideoItemWrapper orderVideoItemWrapper = (AdOfflineVideoItemWrapper) wrapperIterator.next();
                    if (orderIndexItem.orderId != null && orderIndexItem.orderId.equals(orderVideoItemWrapper.orderId)) {
                        if (orderVideoItemWrapper.viewType == 4 && QADInsideDataHelper.isOrderTimeVaild(orderVideoItemWrapper.adItem)) {
                            QAdLog.d(TAG, "[PreOffline] validOrderIndexItems， orderId =" + orderVideoItemWrapper.orderId);
                            orderVideoItemWrapperSelects.add(orderVideoItemWrapper);
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return orderVideoItemWrapperSelects;
    }

    /**
     * Returns the definition saved from the last update request, or "fhd" when none is stored or
     * the store is absent.
     */
    private String getDefnFromStorage() {
        if (sOrderStorage != null) {
            return sOrderStorage.getString(OFFLINE_DEFN_PARAMS, DEFN_DEFAULT);
        }
        return DEFN_DEFAULT;
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
     */
    public static QAdPrerollOfflineManager getInstance() {
        if (sQAdPrerollOfflineManager == null) {
            synchronized (QAdPrerollOfflineManager.class) {
                if (sQAdPrerollOfflineManager == null) {
                    sQAdPrerollOfflineManager = new QAdPrerollOfflineManager();
                }
            }
        }
        return sQAdPrerollOfflineManager;
    }

    /**
     * Builds a new response and lets FileCacheManager fill it from the cache path; the new object
     * is returned whatever was loaded.
     */
    private AdInsideVideoResponse getOfflineCache() {
        QAdLog.d(TAG, "[PreOffline] getOfflineCache, return AdInsideVideoResponse");
        FileCacheManager fileCacheManager = new FileCacheManager(sOfflineCacheStrategy);
        AdInsideVideoResponse adInsideVideoResponse = new AdInsideVideoResponse();
        fileCacheManager.getOfflineCache(CACHE_PATH, adInsideVideoResponse);
        return adInsideVideoResponse;
    }

    /**
     * Reads this slot's stored play round and falls back to 0 when Utils.get gives no value for
     * the index.
     */
    private int getPlayRoundWithIndex(int index) {
        QAdLog.d(TAG, "[PreOffline] getPlayRoundWithIndex");
        List<Integer> playRounds = getPlayRounds();
        if (Utils.get(playRounds, index) != null) {
            return Utils.get(playRounds, index).intValue();
        }
        return 0;
    }

    /**
     * Decodes the stored play-round string, passing an empty string when none is saved; it gives
     * null only when the store is absent.
     */
    private List<Integer> getPlayRounds() {
        if (sOrderStorage != null) {
            return QAdPrerollOfflineDataHelper.convertFromString(sOrderStorage.getString(PLAYROUNDS, ""));
        }
        return null;
    }

    /**
     * Picks the order at this slot's play round. Example: three valid orders with round 1 give the
     * second order; round 3 with two valid orders gives the cached empty order, or null if none is
     * cached. A picked order whose video file is not cached gives null, so that slot is skipped
     * rather than filled with the empty order.
     */
    private AdTempletItem getRandomSingleOrderItem(List<AdOfflineVideoItemWrapper> orderVideoItemWrapperSelects, int index, int size) {
        int playRound = getPlayRoundWithIndex(index);
        QAdLog.d(TAG, "[PreOffline] getRandomSingleOrderItem, playRound =" + playRound);
        if (orderVideoItemWrapperSelects == null) {
            return null;
        }
        if (playRound < orderVideoItemWrapperSelects.size()) {
            AdOfflineVideoItemWrapper adOfflineVideoItemWrapper = orderVideoItemWrapperSelects.get(playRound);
            if (adOfflineVideoItemWrapper == null || !isOfflineFileExist(adOfflineVideoItemWrapper.adItem)) {
                return null;
            }
            QAdLog.d(TAG, "[PreOffline] final select: index = " + index + ",getRandomSingleOrderItem success, playRound = " + playRound + ",order = " + adOfflineVideoItemWrapper.orderId);
            return adOfflineVideoItemWrapper.adTempletItem;
        } else if (sAdInsideEmptyItemWrapper == null) {
            return null;
        } else {
            QAdLog.d(TAG, "[PreOffline] final select: get Empty Order");
            return sAdInsideEmptyItemWrapper.adTempletItem;
        }
    }

    /**
     * Requests play URLs for the joined vids at the given definition through QAdVidUrlInfo and
     * returns the parsed videos.
     */
    private ArrayList<QAdVidUrlInfo.Video> getvMind(String vids, String defn) {
        QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vids, defn);
        vidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.MEDIA_AD);
        return vidUrlInfo.getVideos();
    }

    /**
     * An order counts as playable offline only if the video cache names a file for its vid under
     * the stored definition.
     */
    private boolean isOfflineFileExist(AdInsideVideoItem adInsideVideoItem) {
        QAdLog.d(TAG, "[PreOffline] isOfflineFileExist");
        if (!(adInsideVideoItem == null || adInsideVideoItem.videoItem == null)) {
            String fileName = QAdVideoCache.getFileName(adInsideVideoItem.videoItem.vid, getDefnFromStorage());
            if (!TextUtils.isEmpty(fileName)) {
                return true;
            }
        }
        return false;
    }

    // Returns true while at least one time range of the order has not yet ended.
    private boolean isOrderOutOfDate(AdInsideVideoItem videoItem) {
        if (videoItem == null) {
            return false;
        }
        // Converted to seconds before being compared with each range's timeEnd.
        long currentTime = System.currentTimeMillis() / 1000;
        ArrayList<AdTimeRange> timeRanges = videoItem.timeRange;
        if (timeRanges == null) {
            return false;
        }
        Iterator rangeIterator = timeRanges.iterator();
        while (rangeIterator.hasNext()) {
            AdTimeRange temp = (AdTimeRange) rangeIterator.next();
            // Only the end is checked, so a range that has not started yet still counts as open.
            if (currentTime < temp.timeEnd) {
                QAdLog.d(TAG, "[PreOffline] order is vaild");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a pre-roll request under a fresh request ID, tags the funnel info with that ID and
     * scene type, reports the SDK call and the SSP send, and then requests offline orders. Success
     * is processed on a worker thread under the class lock, the same lock selection takes; failure
     * is only reported. A null requestInfo does nothing.
     */
    private void loadOfflineAd(AdInsideVideoRequest requestInfo, VideoFunnelInfo curVideoFunnelInfo) {
        QAdLog.d(TAG, "[PreOffline] loadOfflineAd");
        if (requestInfo != null) {
            String requestId = AdCoreUtils.getUUID();
            AdInsideVideoRequest request = QAdPrerollOfflineDataHelper.createPreRequestInfo(requestId, requestInfo);
            curVideoFunnelInfo.setRequestId(requestId);
            VRFunnelSceneTypeUtils.initPreOfflineSceneType(curVideoFunnelInfo, 2);
            final IVideoFunnelReporter preReporter = new PreVideoFunnelReporter();
            preReporter.setFunnelInfo(curVideoFunnelInfo);
            preReporter.reportCallSdk();
            preReporter.reportSendSSP(1, 0);
            QAdVideoHelper.setExtraVrReport(request, false, false);
            QAdPrerollOfflineRequestMaker.requestOfflineAdInfo(request, new QAdPrerollOfflineRequestMaker.RequestOfflineAdListener() {
                public void onRequestAdSuccess(final AdInsideVideoResponse response) {
                    QAdThreadManager.INSTANCE.execTask(new Runnable() {
                        public void run() {
                            synchronized (QAdPrerollOfflineManager.class) {
                                QAdPrerollOfflineManager.this.loadOfflineAdInner(response);
                                QAdPreOfflineVRReport.doPreOfflineResponseVRReport(preReporter, response);
                            }
                        }
                    });
                }

                public void onRequestAdFail(int errCode, AdInsideVideoResponse response) {
                    QAdPrerollOfflineDataHelper.doPreOfflineLoadFailMTAReport(errCode);
                    QAdVideoFunnelUtil.handleRequestFailVrReport(errCode, response, preReporter);
                }
            });
        }
    }

    /**
     * Processes a fresh response in a fixed order: convert, report, prune, save, seed rounds,
     * clean the cache, then download. The cache cleanup therefore runs before new files are
     * fetched.
     */
    private void loadOfflineAdInner(AdInsideVideoResponse response) {
        if (response == null) {
            QAdLog.d(TAG, "onRequestAdSuccess, response is null");
            return;
        }
        ArrayList<AdOfflineVideoItemWrapper> offlineVideoItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
        QAdPrerollOfflineDataHelper.doPreOfflineLoadSuccessMTAReport(offlineVideoItemWrappers);
        // Pruning happens before saving, so the file cache keeps only orders with an open range;
        // the wrappers were built before pruning and are what downloadFile receives.
        deleteInVaildOrder(response, offlineVideoItemWrappers);
        saveOfflineOrder(response);
        // Replaces the stored rounds with fresh random ones for this response's slots.
        savePlayRound(response);
        deleteOldVideo();
        downloadFile(offlineVideoItemWrappers);
    }

    /**
     * Restores the refresh interval to the strategy's max cache duration, undoing any growth made
     * by shouldUpdate.
     */
    private void resetUpdateInternal() {
        QAdLog.d(TAG, "[PreOffline] resetUpdateInternal， time =" + sOfflineCacheStrategy.getMaxCacheDuration());
        if (sOrderStorage != null) {
            sOrderStorage.putLong(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
        }
    }

    /**
     * Examines only the first view-type-3 item. If its data decodes to an item with an order, that
     * item becomes the fallback; either way the search stops there, and nothing happens once a
     * fallback exists.
     */
    private void saveEmptyItemWrapper(ArrayList<AdTempletItem> adTempletItems) {
        if (sAdInsideEmptyItemWrapper == null && adTempletItems != null) {
            for (AdTempletItem adTempletItem : adTempletItems) {
                if (adTempletItem != null && adTempletItem.viewType == 3) {
                    AdInsideEmptyItem adInsideEmptyItem = QADInsideDataHelper.bytesToJce(adTempletItem.data, new AdInsideEmptyItem());
                    if (adInsideEmptyItem != null) {
                        AdOrderItem orderItem = adInsideEmptyItem.orderItem;
                        if (orderItem == null) {
                            return;
                        }
                        sAdInsideEmptyItemWrapper = new AdOfflineVideoItemWrapper(orderItem.orderId, adTempletItem.viewType, null, adTempletItem);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Persists the pruned response under the cache path, where getOfflineCache later reads it.
     */
    private void saveOfflineOrder(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineOrder");
        if (sOfflineCacheStrategy != null) {
            new FileCacheManager(sOfflineCacheStrategy).saveCache(CACHE_PATH, response);
        }
    }

    /**
     * Stores the request's definition so later downloads and file lookups use it.
     */
    private void saveOfflineRequest(AdInsideVideoRequest requestInfo) {
        QAdLog.d(TAG, "[PreOffline] saveOfflineRequest");
        if (!(requestInfo == null || requestInfo.adVideoInfo == null || sOrderStorage == null)) {
            sOrderStorage.putString(OFFLINE_DEFN_PARAMS, requestInfo.adVideoInfo.defn);
            QAdLog.d(TAG, "[PreOffline] saveOfflineRequest finish ,defn =" + requestInfo.adVideoInfo.defn);
        }
    }

    /**
     * Draws one round per slot, uniformly from 0 to size-1. Example: size 3 gives floor(random*3),
     * so 0, 1 or 2. A null slot, a null list or size 0 gives 0, and nothing is written if the
     * encoded string is empty.
     */
    private void savePlayRound(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] savePlayRound");
        if (!(response == null || response.extraInfo == null || response.extraInfo.offlineIndexItemList == null || sOrderStorage == null)) {
            int indexSize = response.extraInfo.offlineIndexItemList.size();
            ArrayList<Integer> playRounds = new ArrayList<>(indexSize);
            for (int i = 0; i < indexSize; i++) {
                AdInsideOfflineIndexItem offlineIndexItem = Utils.get(response.extraInfo.offlineIndexItemList, i);
                if (offlineIndexItem == null || offlineIndexItem.orderIndexItemList == null) {
                    playRounds.add(Integer.valueOf(0));
                } else {
                    int size = offlineIndexItem.orderIndexItemList.size();
                    int playRound = (int) (Math.random() * ((double) size));
                    playRounds.add(Integer.valueOf(playRound));
                    QAdLog.d(TAG, "[PreOffline] savePlayRound,index = " + i + " ,playRound = " + playRound);
                }
            }
            if (playRounds.size() > 0) {
                String outStr = QAdPrerollOfflineDataHelper.convertToString(playRounds);
                if (!TextUtils.isEmpty(outStr)) {
                    sOrderStorage.putString(PLAYROUNDS, outStr);
                }
                QAdLog.d(TAG, "[PreOffline] savePlayRound, finish, playround size = " + playRounds.size());
            }
        }
    }

    /**
     * Loads the saved response, resets the refresh interval, picks one item per slot and advances
     * the rounds. It returns null when no slot yields an item.
     */
    private AdInsideVideoResponse selectOfflineAdOrderInner() {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrderInner");
        AdInsideVideoResponse response = getOfflineCache();
        if (response == null) {
            return null;
        }
        resetUpdateInternal();
        ArrayList<AdTempletItem> finalVideoItems = selectValidVideoItems(response);
        if (Utils.isEmpty(finalVideoItems)) {
            return null;
        }
        // The returned response keeps its extraInfo but its item list is replaced by the picks, at
        // most one per slot.
        response.videoAdItemList = finalVideoItems;
        // Advancing only after a successful pick makes the next selection rotate to the next order
        // in each slot.
        updatePlayRound(response);
        return response;
    }

    /**
     * Filters the slot's orders and then picks one by play round; index selects which stored round
     * applies.
     */
    private AdTempletItem selectSingleVideoItem(AdInsideOfflineIndexItem offlineIndexItem, List<AdOfflineVideoItemWrapper> orderVideoItemWrappers, int index, int size) {
        QAdLog.d(TAG, "[PreOffline] selectSingleVideoItem");
        return getRandomSingleOrderItem(filterValidVideoItemWrapper(offlineIndexItem, orderVideoItemWrappers, index, size), index, size);
    }

    /**
     * Caches the empty order first so getRandomSingleOrderItem can fall back to it. Each slot
     * yields at most one item, and slots without a pick are left out. It returns null without
     * extraInfo or slots.
     */
    private ArrayList<AdTempletItem> selectValidVideoItems(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] selectValidVideoItems");
        if (response == null || response.extraInfo == null) {
            return null;
        }
        ArrayList<AdTempletItem> finalVideoItems = new ArrayList<>();
        saveEmptyItemWrapper(response.videoAdItemList);
        ArrayList<AdOfflineVideoItemWrapper> orderVideoItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
        ArrayList<AdInsideOfflineIndexItem> offlineIndexItemList = response.extraInfo.offlineIndexItemList;
        if (Utils.isEmpty(offlineIndexItemList)) {
            return null;
        }
        for (int i = 0; i < offlineIndexItemList.size(); i++) {
            AdTempletItem finalItem = selectSingleVideoItem(offlineIndexItemList.get(i), orderVideoItemWrappers, i, offlineIndexItemList.size());
            if (finalItem != null) {
                finalVideoItems.add(finalItem);
            }
        }
        QAdLog.d(TAG, "[PreOffline] final sum = " + finalVideoItems.size());
        return finalVideoItems;
    }

    // Each granted update widens the stored interval (capped by the strategy's maximum).
    private boolean shouldUpdate() {
        QAdLog.d(TAG, "shouldUpdate");
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "NetworkUNAvailable");
            return false;
        } else if (sOrderStorage == null || sOfflineCacheStrategy == null) {
            return false;
        } else {
            // The stored interval defaults to the max cache duration until shouldUpdate or
            // resetUpdateInternal writes one.
            long updateinterval = sOrderStorage.getLong(SP_KEY_UPDATE_INTERVAL, sOfflineCacheStrategy.getMaxCacheDuration());
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = sOrderStorage.getLong(sOfflineCacheStrategy.getLastUpdateTimeKey(), 0);
            long timeToLastUpdate = currentTime - lastUpdateTime;
            long newUpdateInterval;
            QAdLog.d(TAG, "[PreOffline] Update->" + updateinterval + "--" + timeToLastUpdate);
            // A clock at or before the last update time also grants an update. Example: with a 2h
            // interval and the last update 3h ago the update is granted and the interval becomes
            // min(max, 4h); with the last update 1h ago it is refused and nothing is written.
            if (currentTime <= lastUpdateTime || timeToLastUpdate >= updateinterval) {
                if (lastUpdateTime != 0) {
                    newUpdateInterval = Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), 2 * updateinterval);
                } else {
                    newUpdateInterval = Math.min(sOfflineCacheStrategy.getMaxUpdateInterval(), updateinterval);
                }
                sOrderStorage.putLong(SP_KEY_UPDATE_INTERVAL, newUpdateInterval);
                return true;
            }
            return false;
        }
    }

    /**
     * Advances each stored round by one, wrapping at the slot's order-index count. Example: round
     * 2 with 3 orders becomes 0. Slots without an index list, or with an empty one, keep their
     * round. The wrap uses the full index count, not the filtered count.
     */
    private void updatePlayRound(AdInsideVideoResponse response) {
        QAdLog.d(TAG, "[PreOffline] updatePlayRound");
        if (!(response == null || sOrderStorage == null)) {
            ArrayList<AdInsideOfflineIndexItem> offlineIndexItems = QAdPrerollOfflineDataHelper.getOfflineIndexItems(response);
            List<Integer> playRounds = getPlayRounds();
            if (!(playRounds == null || offlineIndexItems == null)) {
                for (int i = 0; i < playRounds.size(); i++) {
                    AdInsideOfflineIndexItem offlineIndexItem = Utils.get(offlineIndexItems, i);
                    if (offlineIndexItem != null && offlineIndexItem.orderIndexItemList != null) {
                        int size = offlineIndexItem.orderIndexItemList.size();
                        if (size > 0) {
                            int preValue = playRounds.get(i).intValue();
                            int nextValue = (preValue + 1) % size;
                            QAdLog.d(TAG, "[PreOffline] updatePlayRound index = " + i + ",playround before = " + playRounds.get(i) + ",playround after = " + nextValue);
                            playRounds.set(i, Integer.valueOf(nextValue));
                        }
                    }
                }
                String outStr = QAdPrerollOfflineDataHelper.convertToString(playRounds);
                if (!TextUtils.isEmpty(outStr)) {
                    sOrderStorage.putString(PLAYROUNDS, outStr);
                }
            }
        }
    }

    /**
     * Does nothing without a request or a network. Otherwise it saves the definition, then either
     * requests new orders or tops up downloads from the cache.
     */
    private void updatePreOfflineInfo(AdInsideVideoRequest requestInfo, VideoFunnelInfo curVideoFunnelInfo) {
        if (requestInfo == null || !AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.d(TAG, "[PreOffline] Network unAvailable");
            return;
        }
        saveOfflineRequest(requestInfo);
        if (shouldUpdate()) {
            QAdLog.d(TAG, "[PreOffline] shouldUpdate offlineAd");
            loadOfflineAd(requestInfo, curVideoFunnelInfo);
            return;
        }
        QAdLog.d(TAG, "[PreOffline] should not update offlineAd, check downFile");
        // Without a refresh, the cached orders are reused to fetch any videos still missing.
        AdInsideVideoResponse response = getOfflineCache();
        if (response != null && response.videoAdItemList != null) {
            downloadFile(QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList));
        }
    }

    /**
     * Returns true when vid belongs to any order in the saved offline cache; the cache is loaded
     * again on each call.
     */
    public boolean isCPDVideo(String vid) {
        AdInsideVideoResponse response = getOfflineCache();
        if (vid == null || response == null || response.videoAdItemList == null) {
            return false;
        }
        ArrayList<AdOfflineVideoItemWrapper> orderVideoItemWrappers = QAdPrerollOfflineDataHelper.convertResponse(response.videoAdItemList);
        if (orderVideoItemWrappers == null) {
            return false;
        }
        for (AdOfflineVideoItemWrapper wrapper : orderVideoItemWrappers) {
            if (vid.equals(QAdPrerollOfflineDataHelper.getVidFromVideoItem(wrapper.adItem))) {
                QAdLog.d(TAG, "[PreOffline] isCPDVideo, vid = " + vid);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs selection on a worker thread under the class lock and passes the result, possibly null,
     * to listener; this call returns before selection finishes.
     */
    public void selectOfflineAdOrder(final IAdPrerollSelectOrderCallback listener) {
        QAdLog.d(TAG, "[PreOffline] start selectOfflineAdOrder");
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            public void run() {
                synchronized (QAdPrerollOfflineManager.class) {
                    AdInsideVideoResponse response = QAdPrerollOfflineManager.this.selectOfflineAdOrderInner();
                    if (listener != null) {
                        listener.onSelectedOrders(response);
                    }
                }
            }
        });
    }

    /**
     * Resets the refresh interval to the max cache duration.
     */
    public void updateInternal() {
        resetUpdateInternal();
    }

    /**
     * Entry point for a refresh; a null request or no network ends it at once.
     */
    public void updateOfflineAd(AdInsideVideoRequest requestInfo, VideoFunnelInfo curVideoFunnelInfo) {
        updatePreOfflineInfo(requestInfo, curVideoFunnelInfo);
    }

    /**
     * Told the offline order selected for the pre-roll, null when none.
     */
    public interface IAdPrerollSelectOrderCallback {
        /**
         * Invoked on a worker thread while the class lock is held.
         */
        void onSelectedOrders(AdInsideVideoResponse response);
    }
}
