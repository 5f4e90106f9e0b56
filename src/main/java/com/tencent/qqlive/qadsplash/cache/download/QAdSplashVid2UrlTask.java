/*
 * Turns vids into downloadable video URLs in batches. handleVideoOrderMap keeps entries that
 * already have a videoUrl and passes the rest to vid2Url. vid2Url splits them into groups of at
 * most ten, sends one QAdVidUrlInfo request per group and wraps each returned video in a newly
 * built SplashAdVideoInfo. Each requested vid is then reported once, with whether the server
 * returned it. executing returns the merged map, which is null inside the result when the input
 * map is empty.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 获取vid对应video url、实现批量转化
 */
public class QAdSplashVid2UrlTask extends BaseQAdSelectTask<LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>>, QAdSplashDownloadModel> {

    private static final int VID_TO_URL_REQUEST_MAX_NUM = 10; //通过批量接口最多可以一次性最多请求10个vid转化为url
    private static final String DEFAULT_DEFINITION = "shd";

    /**
     * Input keyed by vid and read only by handleVideoOrderMap.
     */
    private final LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> mVideoOrderMap;

    public QAdSplashVid2UrlTask(String parentTag, @NonNull QAdSplashDownloadModel model,
                         LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> map) {
        super(parentTag + "_QAdSplashVid2UrlTask", model);
        mVideoOrderMap = map;
    }
    /**
     * Only these six fields are filled, so fields of the caller's original info, such as
     * isRequireResource or enableCellularNetworkLoad, are not carried over. The duration is
     * narrowed to int.
     */
    private SplashAdVideoInfo createSplashVideoInfo(@NonNull QAdVidUrlInfo.Video video) {
        SplashAdVideoInfo splashAdVideoInfo = new SplashAdVideoInfo();
        splashAdVideoInfo.vid = video.vid;
        splashAdVideoInfo.videoUrl = video.url;
        splashAdVideoInfo.md5 = video.md5;
        splashAdVideoInfo.videoEncodeType = video.videoFormat;
        splashAdVideoInfo.time = (int)video.duration;
        splashAdVideoInfo.fileSize = video.fileSize;
        return splashAdVideoInfo;
    }

    /**
     * 将vid拆分成每组最多VID_TO_URL_REQUEST_MAX_NUM个
     */
    private static List<HashSet<String>> divideVids(Set<String> vidSet) {
        // Empty input yields null rather than an empty list.
        if (AdCoreUtils.isEmpty(vidSet)) {
            return null;
        }
        int splitCount = 0;
        List<HashSet<String>> splitList = new ArrayList<>();
        Iterator<String> iterator = vidSet.iterator();
        HashSet<String> splitSet = new HashSet<>();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            // A full group is closed only when a further vid arrives, so the final group is added
            // after the loop and is never empty. For example, 23 vids give groups of 10, 10 and 3,
            // and exactly 10 vids give one group.
            if (splitCount >= VID_TO_URL_REQUEST_MAX_NUM) {
                splitList.add(splitSet);
                splitSet = new HashSet<>();
                splitCount = 0;
            }
            splitSet.add(vid);
            splitCount++;
        }
        splitList.add(splitSet);
        return splitList;
    }

    /**
     * Gives one sdtfrom per vid in the set's iteration order. vid2Url joins the same unmodified
     * set, so the i-th entry lines up with the i-th vid in the joined string. A vid missing from
     * videoOrderMap passes null order info to OrderUtils.
     */
    private List<String> getServerSdtfromList(HashSet<String> vidSet, HashMap<String, SplashAdOrderInfo> videoOrderMap) {
        if (vidSet == null || vidSet.isEmpty() || videoOrderMap == null || videoOrderMap.isEmpty()) {
            return null;
        }
        List<String> sdtfromList = new ArrayList<>();
        Iterator<String> iterator = vidSet.iterator();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            sdtfromList.add(OrderUtils.getServerSdtfromFromSplashAdOrderInfo(videoOrderMap.get(vid)));
        }
        return sdtfromList;
    }

    /**
     * 对于需要请求vid的单独拿出来，进行批量请求
     */
    private LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> handleVideoOrderMap() {
        // Empty input returns null, which executing wraps in its result.
        if (AdCoreUtils.isEmpty(mVideoOrderMap)) {
            return null;
        }
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap = new LinkedHashMap<>();
        LinkedHashMap<String, SplashAdOrderInfo> vidOrderMap = new LinkedHashMap<>();
        Iterator<String> iterator = mVideoOrderMap.keySet().iterator();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            QAdResourceWrapper<SplashAdVideoInfo> wrapper = mVideoOrderMap.get(vid);
            if (wrapper == null) {
                continue;
            }
            SplashAdVideoInfo videoInfo = wrapper.getResourceInfo();
            if (videoInfo == null) {
                continue;
            }
            // 已有url
            if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
                // Entries that already have a URL come first, in input order, and are not
                // requested again.
                resultMap.put(vid, wrapper);
                continue;
            }
            // 只有vid
            if (!TextUtils.isEmpty(vid)) {
                // Only the order info is kept, because the video info is replaced by the one built
                // from the server's answer in vid2Url.
                vidOrderMap.put(vid, wrapper.getOrderInfo());
            }
        }

        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vid2UrlResultMap = vid2Url(vidOrderMap);
        // If nothing resolved, only the entries that already had a URL are returned.
        if (AdCoreUtils.isEmpty(vid2UrlResultMap)) {
            return resultMap;
        }
        // Resolved vids follow the pre-filled ones, batch by batch, in response order.
        resultMap.putAll(vid2UrlResultMap);

        return resultMap;
    }

    /**
     * 通过vid请求videourl
     */
    private LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vid2Url(HashMap<String, SplashAdOrderInfo> videoOrderMap) {
        if (AdCoreUtils.isEmpty(videoOrderMap)) {
            return null;
        }

        List<HashSet<String>> vidSetList = divideVids(videoOrderMap.keySet());
        if (AdCoreUtils.isEmpty(vidSetList)) {
            return null;
        }
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap = new LinkedHashMap<>();

        // The H.265 choice is read once and used for every batch.
        boolean useH265 = QADSplashHelper.useH265Video();

        for (HashSet<String> vidList : vidSetList) {
            if (vidList == null) {
                continue;
            }
            // Each batch is sent as a single "|"-separated vid string.
            String vids = TextUtils.join("|", vidList);
            if (TextUtils.isEmpty(vids)) {
                continue;
            }
            long start = System.currentTimeMillis();
            // Batches are requested one after another inside this loop.
            QAdVidUrlInfo vidUrlInfo = vidToUrl(vids, useH265, getServerSdtfromList(vidList, videoOrderMap));
            ArrayList<QAdVidUrlInfo.Video> videoInfoList = vidUrlInfo.getVideos();
            for (QAdVidUrlInfo.Video videoInfo : videoInfoList) {
                QAdLog.i(TAG, "request video info, item=" + videoInfo);
                if (videoInfo == null) {
                    continue;
                }
                String vid = videoInfo.vid;
                // Keyed by the vid the server returned, and the order info is looked up by that
                // same vid.
                resultMap.put(vid, new QAdResourceWrapper<>(videoOrderMap.get(vid), createSplashVideoInfo(videoInfo)));
            }
            // The reported time covers this batch's request and parsing loop, and the error code
            // is shared by every vid in the batch.
            vrReportVid2Url(vidList, videoInfoList, videoOrderMap,
                    vidUrlInfo.getErrorCode(), System.currentTimeMillis() - start);
        }
        return resultMap;
    }


    private QAdVidUrlInfo vidToUrl(String vids, boolean useH265, List<String> sdtfromList) {
        QAdVidUrlInfo vidUrlInfo = new QAdVidUrlInfo(vids, DEFAULT_DEFINITION, useH265);
        // The config flag picks the request method, and both methods get the splash ad type and
        // the sdtfrom list.
        if (QAdSplashConfig.sQAdSplashEnableDiffvmind.get()) {
            vidUrlInfo.requestAndParseVideoInfoDiffVMind(QAdVidHelper.QAdType.SPLASH_AD, sdtfromList);
        } else {
            vidUrlInfo.requestAndParseVideoInfo(QAdVidHelper.QAdType.SPLASH_AD, sdtfromList);
        }
        return vidUrlInfo;
    }


    /**
     * 预加载视频查询上报，每个vid上报一次
     */
    private void vrReportVid2Url(@NonNull HashSet<String> vidList,
                                 @NonNull List<QAdVidUrlInfo.Video> videoInfos, Map<String, SplashAdOrderInfo> orderInfoMap, String errorCode, long time) {
        // Every requested vid is reported, matched or not. A vid the server left out is reported
        // as not found, with format 0.
        for (String vid : vidList) {
            QAdVidUrlInfo.Video targetVideo = null;
            for (QAdVidUrlInfo.Video video : videoInfos) {
                if (!TextUtils.isEmpty(vid) && vid.equals(video.vid)) {
                    targetVideo = video;
                    break;
                }
            }

            SplashAdOrderInfo orderInfo = orderInfoMap.get(vid);
            SplashVrReportHandler.doVRChainReport(new IChainReportInfo[]{
                    SplashChainReportFactory.getPreloadVidToUrlInfo(orderInfo, vid, targetVideo != null, errorCode, time,
                            targetVideo != null ? targetVideo.videoFormat : 0)});
        }
    }
    @NonNull
    @Override
    public QAdSelectResult<LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>>> executing() {
        // The result is always built with 1, even when the map is null or no URL resolved, so
        // callers must check the map itself.
        return new QAdSelectResult<>(1, handleVideoOrderMap());
    }
}
