/*
 * Singleton that keeps splash video files under the app's files directory, using the label, size
 * limit and directory held by the fodder cache base class. loadResource gathers the main and
 * focus-widget vids from the orders. It filters them by network type, by downloads already running
 * and by files already cached, and reports which vids are being tried and which are given up. It
 * then resolves the remaining vids to urls in batches of ten through VidUrlFetcher, picks which
 * items to fetch, and saves or updates their records. Finally it starts a VideoResourcesFetcher
 * task for each one. downloadingVids is the state shared with other classes in this package
 * through addDownloading and removeDownloading.
 */
package com.tencent.qqlive.qadsplash.cache.video;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.FodderCacheManager;
import com.tencent.qqlive.qadsplash.cache.base.FodderItem;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.FreeNetUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Description: 开屏视频预加载资源管理器
 */

public class VideoCacheManager extends FodderCacheManager {

    /**
     * Built eagerly, so initCacheDir runs when the class loads; if AdUtil.CONTEXT is null then,
     * dirPath is left as the base class has it.
     */
    private static final VideoCacheManager instance = new VideoCacheManager();
    /**
     * Vids with a download in flight; a copy-on-write set lets loadResource read it while other
     * threads add or remove entries.
     */
    private final CopyOnWriteArraySet<String> downloadingVids = new CopyOnWriteArraySet<>();
    private List<SplashAdOrderInfo> orderInfos;
    /**
     * Kept from the latest loadResource call and sent with the try-download start and failure
     * reports.
     */
    private String sessionTag;

    private VideoCacheManager() {
        label = ".mp4";
        // 200 * 1024 * 1024 = 209,715,200 bytes, which still fits in an int.
        maxSize = 200 * 1024 * 1024; // 200MB
        initCacheDir();
    }

    public static VideoCacheManager getInstance() {
        return instance;
    }

    @Override
    public void trimCache() {
        super.trimCache();
        // Base trimming runs first, then expired records are removed.
        removeExpiredRecords();
    }

    void addDownloading(String vid) {
        if (!TextUtils.isEmpty(vid)) {
            downloadingVids.add(vid);
        }
    }

    void removeDownloading(String vid) {
        if (!TextUtils.isEmpty(vid)) {
            downloadingVids.remove(vid);
        }
    }

    public void loadResource(List<SplashAdOrderInfo> list, String sessionTag) {
        // The whole pipeline, including the url requests the VidUrlFetcher constructors make, runs
        // under this lock, so overlapping calls wait for one another.
        synchronized (this) {
            if (AdUtil.isEmpty(list)) {
                QAdLog.i("[Splash]QADVideoManager", "loadResource, list is empty, return.");
                return;
            }
            if (TextUtils.isEmpty(dirPath)) {
                QAdLog.i("[Splash]QADVideoManager", "loadResource, path is empty, return.");
                return;
            }
            File dirFile = new File(dirPath);
            // An existing directory passes; otherwise a failed mkdirs stops the load before any
            // report is sent.
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                QAdLog.i("[Splash]QADVideoManager", "loadResource, mkdirs failed, return.");
                return;
            }
            this.sessionTag = sessionTag;
            orderInfos = list;
            final ArrayList<String> vidList = new ArrayList<>();
            final HashMap<String, SplashAdOrderInfo> vidOrderMap = new HashMap<>();
            final Set<String> linkageNeedVids = new HashSet<>();//联动广告视频vid
            final Set<String> cellularLoadVids = new HashSet<>();//非免流网络下也会下载的视频vid
            final Set<String> focusVids = new HashSet<>();//焦点小部件视频vid

            QAdLog.i("[Splash]QADVideoManager", "loadResource, Video, order list size: " + list.size());
            // vidList keeps each vid once, in first-seen order, and vidOrderMap keeps the first
            // order that named it. The linkage and cellular sets still collect every order's vid.
            for (SplashAdOrderInfo order : list) {
                if (hasValidVideo(order)) {
                    String vid = order.splashUIInfo.videoInfo.vid;
                    if (!vidList.contains(vid)) {
                        vidList.add(vid);
                        vidOrderMap.put(vid, order);
                    }
                    if (SplashAdOrderUtils.hasLinkAd(order)) {
                        QAdLog.i("[Splash]QADVideoManager", "add linkage video, vid=" + vid);
                        linkageNeedVids.add(vid);
                    }
                    if (SplashAdOrderUtils.isCellularLoadVideoEnabled(order)) {
                        QAdLog.i("[Splash]QADVideoManager", "add cellular net work download video, vid=" + vid);
                        cellularLoadVids.add(vid);
                    }
                }
                // 焦点小部件视频预加载
                String focusVideoVid = SplashAdOrderUtils.getFocusVideoVid(order);
                // A focus vid that is already a main video is not added again and is not marked as
                // focus.
                if (!TextUtils.isEmpty(focusVideoVid) && !vidList.contains(focusVideoVid)) {
                    QAdLog.i("[Splash]QADVideoManager", "add linkage focus video, vid=" + focusVideoVid);
                    vidList.add(focusVideoVid);
                    focusVids.add(focusVideoVid);
                    vidOrderMap.put(focusVideoVid, order);
                }
            }
            //原始的合并vid列表
            final ArrayList<String> vidListOriginalCombine = new ArrayList<>(vidList);

            // Off a free-net connection, only vids whose orders allow cellular download are kept.
            if (!FreeNetUtils.isFreeNet()) {
                vidList.clear();
                vidList.addAll(cellularLoadVids);
                QAdLog.i("[Splash]QADVideoManager", "not free net, download linkage only. size=" + cellularLoadVids.size());
            }

            // Vids still downloading from an earlier call are dropped, both from the download list
            // and from the report snapshot.
            if (!AdUtil.isEmpty(downloadingVids)) {
                vidListOriginalCombine.removeAll(downloadingVids);
                vidList.removeAll(downloadingVids);
                QAdLog.i("[Splash]QADVideoManager", "remove downloading set. size=" + downloadingVids.size());
            }

            //上报try downloading
            reportTryDownloadStart(vidListOriginalCombine, vidOrderMap);

            //去重
            final HashSet<String> requestVids = new HashSet<>(vidList);
            // requestVids is taken before cached vids are removed, so the batches below still ask
            // for cached vids. retainAll and retainVideos then keep those out of failure reports
            // and downloads.
            vidList.clear();
            vidList.addAll(requestVids);
            //移除已经缓存好的视频
            removeCachedVids(vidList);
            // reportTryDownloadStart has already stripped cached vids from the snapshot, so what
            // is left is the vids that were dropped only by the network filter. Example: A is
            // cached, B allows cellular, C does not, off free net. The snapshot [A,B,C] becomes
            // [B,C], which are reported as started, and removing vidList [B] leaves [C], which is
            // reported as failed.
            vidListOriginalCombine.removeAll(vidList);

            //上报下载失败
            reportTryDownloadFailed(vidListOriginalCombine, vidOrderMap);

            if (AdUtil.isEmpty(vidList)) {
                QAdLog.i("[Splash]QADVideoManager", "loadResource, after filterDownloadedItem, vids is empty, return.");
                return;
            }

            final ArrayList<FodderItem> allVideos = new ArrayList<>();
            final List<HashSet<String>> batches = splitIntoBatches(requestVids);
            for (HashSet<String> requestSet : batches) {
                // Each batch goes out as one request, with its vids joined by "|".
                String vids = TextUtils.join("|", requestSet);
                reportLoad(vids);
                VidUrlFetcher vidUrlFetcher = new VidUrlFetcher(vids);
                ArrayList<FodderItem> result = vidUrlFetcher.getVideoItems();
                allVideos.addAll(result);
                for (FodderItem item : result) {
                    QAdLog.i("[Splash]QADVideoManager", "request video info, item=" + item);
                }
                ArrayList<String> batchVids = new ArrayList<>(requestSet);
                // Only vids that still need downloading are checked for url failures.
                batchVids.retainAll(vidList);
                reportFailedVideos(batchVids, result, vidOrderMap, vidUrlFetcher.getErrorMessage());
            }
            // Drops items resolved for vids that are already cached.
            retainVideos(vidList, allVideos);
            final ArrayList<FodderItem> downloadItems = selectDownloadVideos(linkageNeedVids, focusVids, allVideos);
            downloadVideos(downloadItems, vidOrderMap);

        }
    }

    // 每批最多10个vid
    private static List<HashSet<String>> splitIntoBatches(HashSet<String> vidsSet) {
        // Example: 23 vids give sets of 10, 10 and 3; an empty input gives a list holding one
        // empty set.
        List<HashSet<String>> resultSets = new ArrayList<>();
        Iterator<String> iterator = vidsSet.iterator();
        HashSet<String> newSet = new HashSet<>();
        int count = 0;
        while (iterator.hasNext()) {
            String vid = iterator.next();
            if (count >= 10) {
                resultSets.add(newSet);
                newSet = new HashSet<>();
                count = 0;
            }
            newSet.add(vid);
            count++;
        }
        resultSets.add(newSet);
        return resultSets;
    }

    //联动广告的视频和焦点小部件视频无论如何也要下载，同时也考虑开屏视频优先加载，开屏只加载一个视频，在添加进去
    private ArrayList<FodderItem> selectDownloadVideos(final Set<String> linkageItemVids, final Set<String> focusVids, final ArrayList<FodderItem> allVideos) {
        // Without linkage or focus vids, every resolved item is downloaded. Otherwise the order
        // is: linkage items, then the first item that is neither chosen nor a focus video, then
        // focus items. Example: items [X,L,F,Y], linkage {L}, focus {F} gives [L,X,F], and Y is
        // not downloaded this round.
        if (((!AdUtil.isEmpty(linkageItemVids)) || !AdUtil.isEmpty(focusVids)) && !AdUtil.isEmpty(allVideos)) {
            ArrayList<FodderItem> downloadItems = new ArrayList<>(allVideos.size());
            ArrayList<String> vids = new ArrayList<>(allVideos.size());//只为打印日志使用
            if (!AdUtil.isEmpty(linkageItemVids)) {
                for (String linkageNeedItemVid : linkageItemVids) {
                    for (FodderItem item : allVideos) {
                        if (TextUtils.equals(linkageNeedItemVid, item.vid)) {
                            downloadItems.add(item);
                            vids.add(linkageNeedItemVid);
                            break;
                        }
                    }
                }
            }
            //添加开屏优先视频
            for (FodderItem item : allVideos) {
                if (!downloadItems.contains(item) && !focusVids.contains(item.vid)) {
                    downloadItems.add(item);
                    vids.add(item.vid);
                    break;
                }
            }
            //添加焦点小部件视频
            if (!AdUtil.isEmpty(focusVids)) {
                for (String focusVideoVid : focusVids) {
                    for (FodderItem item : allVideos) {
                        if (TextUtils.equals(focusVideoVid, item.vid)) {
                            downloadItems.add(item);
                            vids.add(focusVideoVid);
                            break;
                        }
                    }
                }
            }
            QAdLog.i("[Splash]QADVideoManager", "download video, vidList=" + TextUtils.join(",", vids));
            return downloadItems;
        }
        return allVideos;

    }

    private boolean hasValidVideo(SplashAdOrderInfo order) {
        // Null-safe check down to a non-empty vid on the order's video info.
        return order != null && order.splashUIInfo != null && order.splashUIInfo.videoInfo != null && !TextUtils.isEmpty(order.splashUIInfo.videoInfo.vid);
    }

    private void reportLoad(String vids) {
        SplashMtaReporter.reportVidToUrlStart(String.valueOf(DeviceInfo.getNetworkTypeId()), vids);
    }

    /**
     * A vid counts as failed when no returned item carries the same vid; each failure sends both
     * the monitor report and the vid-to-url failure report with the fetcher's error message.
     */
    private void reportFailedVideos(List<String> vidList, List<FodderItem> result, Map<String, SplashAdOrderInfo> vidOrderMap, String errorMsg) {
        SplashAdOrderInfo order;
        boolean canPlay;
        for (String vid : vidList) {
            canPlay = false;
            for (FodderItem item : result) {
                if (!TextUtils.isEmpty(vid) && vid.equals(item.vid)) {
                    canPlay = true;
                    break;
                }
            }
            if (!canPlay) {
                order = vidOrderMap.get(vid);
                QAdLog.i("[Splash]QADVideoManager", "loadResource, vid to video error, vid: " + vid + ", order: " + order);
                reportOrderError(order);
                reportDownloadFailed(order, vid, errorMsg);
            }
        }
    }

    /**
     * Filters the given list in place.
     */
    private void retainVideos(List<String> vidList, List<FodderItem> result) {
        if (!AdUtil.isEmpty(result)) {
            Iterator<FodderItem> iterator = result.iterator();
            while (iterator.hasNext()) {
                if (!vidList.contains(iterator.next().vid)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removes a vid only when its record is complete, has an md5 and its final file exists; a vid
     * with no record, or with a partial or md5-less record, stays in the list for download.
     */
    private void removeCachedVids(ArrayList<String> vids) {
        if (AdUtil.isEmpty(vids)) {
            return;
        }
        Iterator<String> iterator = vids.iterator();
        while (iterator.hasNext()) {
            FodderItem item = FodderItem.findByVid(iterator.next());
            if (item == null || !item.isComplete() || item.hasNoMd5()) {
                continue;
            }
            String file = getVideoFilePath(item.vid);
            if (file != null && new File(file).exists()) {
                iterator.remove();
            }
        }
    }

    private void downloadVideos(List<FodderItem> videos, HashMap<String, SplashAdOrderInfo> vidOrderMap) {
        if (!AdUtil.isEmpty(videos)) {
            for (FodderItem item : videos) {
                FodderItem dbItem = FodderItem.findByVid(item.vid);
                final String videoFilePath = getVideoFilePath(item.vid);
                final String videoTempPath = getTempFilePath(item.vid);
                // With an existing record there are three cases. If it has progress but neither
                // the final nor the temp file exists, it is replaced with the new item. If the md5
                // matches, it is kept and only a changed url is written back. If the md5 differs,
                // it is replaced. A vid with no record is saved as new.
                if (dbItem != null) {
                    // 记录存在但缓存文件都已不存在，或md5已变化时，用新记录替换
                    if (dbItem.progress > 0 && !TextUtils.isEmpty(videoFilePath) && !TextUtils.isEmpty(videoTempPath)
                            && !new File(videoFilePath).exists() && !new File(videoTempPath).exists()) {
                        item.replace();
                        dbItem = item;
                    } else if (AdUtil.isEqual(dbItem.md5, item.md5)) {
                        if (!AdUtil.isEqual(dbItem.url, item.url)) {
                            dbItem.url = item.url;
                            dbItem.updateRecord();
                        }
                    } else {
                        item.replace();
                        dbItem = item;
                    }
                } else {
                    item.save();
                    dbItem = item;
                }
                // Marked as downloading before the task is queued, so a loadResource call that
                // overlaps it skips this vid.
                getInstance().addDownloading(dbItem.vid);
                VideoResourcesFetcher videoResourcesFetcher = new VideoResourcesFetcher(vidOrderMap.get(dbItem.vid), dbItem, videoFilePath, videoTempPath, null);
                QAdThreadManager.INSTANCE.execTask(videoResourcesFetcher);
            }
        } else {
            QAdLog.i("[Splash]QADVideoManager", "loadResource, videos is empty, return.");
        }
    }

    private void initCacheDir() {
        Context context = AdUtil.CONTEXT;
        if (context != null) {
            File dir = context.getFilesDir();
            if (dir != null) {
                // Ends in a separator so getVideoFilePath can append directly, e.g.
                // <filesDir>/qad_cache/splash_video/abc.mp4.
                dirPath = dir.getAbsolutePath() + File.separator + "qad_cache"
                        + File.separator + "splash_video" + File.separator;
            }
            QAdLog.i("[Splash]QADVideoManager", "video cache dir=" + dirPath);
        }
    }

    public String getVideoFilePath(String vid) {
        // Returns "" while the directory is unset; getTempFilePath then also returns "".
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        return dirPath + vid + label;
    }

    public String getTempFilePath(String vid) {
        String file = getVideoFilePath(vid);
        // Example: ".../abc.mp4" gives ".../abc.mp4.tmp".
        return TextUtils.isEmpty(file) ? "" : file + ".tmp";
    }

    /**
     * Returns -3 when there is no record, and -2 when the record has an md5 but is not complete.
     * Otherwise it returns the md5 check result for the given file, or for the default path when
     * the given file is empty. A record without an md5 skips the completeness check.
     */
    int validateCacheFile(String vid, String file) {
        FodderItem item = FodderItem.findByVid(vid);
        QAdLog.i("[Splash]QADVideoManager", "validateFileForReason, video: " + item);
        int reason;
        if (item == null) {
            QAdLog.i("[Splash]QADVideoManager", "key not found.");
            reason = -3;
        } else if (!item.hasNoMd5() && !item.isComplete()) {
            QAdLog.i("[Splash]QADVideoManager", "file not finished.");
            reason = -2;
        } else {
            if (TextUtils.isEmpty(file)) {
                file = getVideoFilePath(vid);
            }
            if (file == null) {
                QAdLog.i("[Splash]QADVideoManager", "validate file name error, name is null.");
                return 0;
            }
            reason = validateFileMd5(file, item.md5);
        }

        return reason;
    }

    public boolean isVideoCached(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        String file = getVideoFilePath(vid);
        File cacheFile = new File(file);
        // Checks only the final file through the base class's isFileAvailable; the temp file is
        // not considered.
        return isFileAvailable(cacheFile);
    }

    /**
     * Sends monitor event 1056 with the order's date key, ids and first-play and price-mode flags
     * as 1 or 0; a null order sends nothing.
     */
    private void reportOrderError(SplashAdOrderInfo order) {
        if (order == null) {
            return;
        }

        String channel = SplashAdOrderUtils.getDateKeyOfOrder(order);
        String soid = SplashAdOrderUtils.getSoid(order);
        String cid = SplashAdOrderUtils.getNewCid(order);
        String oid = SplashAdOrderUtils.getNewOid(order);
        int isFirst = SplashAdOrderUtils.isFirstPlayOrder(order) ? 1 : 0;
        int isCpm = SplashAdOrderUtils.isPriceModeOne(order) ? 1 : 0;
        HashMap<String, Object> addition = new HashMap<>();
        addition.put("channel", channel);
        addition.put("isfirst", isFirst);
        addition.put("iscpm", isCpm);
        addition.put("soid", soid);
        addition.put("oid", oid);
        addition.put("cid", cid);

        MonitorReport.getInstance().addCommonFields(1056, addition);
    }

    @Override
    protected int getFodderType() {
        return 1;
    }

    private void reportDownloadFailed(SplashAdOrderInfo orderInfo, String vid, String errorMsg) {
        // A vid with no mapped order is not reported.
        if (orderInfo == null) {
            return;
        }
        String uoid = SplashAdOrderUtils.getSafeUoid(orderInfo);
        String deviceType = String.valueOf(DeviceInfo.getNetworkTypeId());
        SplashMtaReporter.reportVidToUrlFailed(uoid, vid, deviceType, errorMsg, SplashAdOrderUtils.getAdReportKey(orderInfo), SplashAdOrderUtils.getAdReportParams(orderInfo));
    }

    /**
     * removeCachedVids edits the caller's list in place, and loadResource relies on that to
     * compute the failed set afterwards. Duplicates and empty vids are then skipped, and every
     * remaining vid is reported as a start under resource type "2".
     */
    private void reportTryDownloadStart(ArrayList<String> allVids, HashMap<String, SplashAdOrderInfo> vidOrderMap) {
        if (AdUtil.isEmpty(allVids)) {
            return;
        }
        removeCachedVids(allVids);
        final HashSet<String> cacheSet = new HashSet<>(allVids);
        SplashAdOrderInfo order;
        String deviceType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String deviceIp = AdCoreSystemUtil.getIP(AdEnvironment.getApplication());
        String reqId = SplashManager.getRequestId();
        String uoid, areaId;
        for (String cacheVid : cacheSet) {
            if (TextUtils.isEmpty(cacheVid)) {
                continue;
            }
            order = vidOrderMap.get(cacheVid);
            areaId = SplashAdOrderUtils.getFocusVideoMatchCode(order, cacheVid);
            uoid = SplashAdOrderUtils.getSafeUoid(order);
            SplashMtaReporter.reportResourceTryDownloadStart(uoid, "2", deviceType, deviceIp, cacheVid, areaId, reqId, sessionTag);
            QAdLog.i("[Splash]QADVideoManager", "reportTryDownloadStart, orderId=" + uoid + ";vid=" + cacheVid);
        }
    }

    /**
     * Reports each distinct non-empty vid as a failed try under the same resource type, with the
     * same device, request and session fields as the start report.
     */
    private void reportTryDownloadFailed(List<String> allVids, HashMap<String, SplashAdOrderInfo> vidOrderMap) {
        if (AdUtil.isEmpty(allVids)) {
            return;
        }
        final HashSet<String> cacheSet = new HashSet<>(allVids);
        SplashAdOrderInfo order;
        String deviceType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String deviceIp = AdCoreSystemUtil.getIP(AdEnvironment.getApplication());
        String reqId = SplashManager.getRequestId();
        String uoid, areaId;
        for (String cacheVid : cacheSet) {
            if (TextUtils.isEmpty(cacheVid)) {
                continue;
            }
            order = vidOrderMap.get(cacheVid);
            areaId = SplashAdOrderUtils.getFocusVideoMatchCode(order, cacheVid);
            uoid = SplashAdOrderUtils.getSafeUoid(order);
            SplashMtaReporter.reportResourceTryDownloadFailed(uoid, "2", deviceType, deviceIp, cacheVid, areaId, reqId, sessionTag);
            QAdLog.i("[Splash]QADVideoManager", "reportResourceTryDownloadFailed, orderId=" + uoid + ";vid=" + cacheVid);
        }
    }

}
