/*
 * Gathers the videos to preload from a list of ad orders, puts them in order and downloads them in
 * parallel. getTargetResources builds the vid-to-resource map in one of two ways. With the refract
 * config flag on, it uses addResource. With the flag off, it uses splitOrderList, which also fills
 * the two linkage vid sets. executing takes the inherited mResourceList, filters it, resolves play
 * URLs in batches through QAdSplashVid2UrlTask, sorts the result with sortOrderByPriority and
 * hands one QAdSplashVideoDownloadTask per vid to a parallel task.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashDownloadThreadManager;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.task.BaseQAdParallelSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.task.QAdSelectTaskHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 开屏预加载的视频下载任务，只做下载，同时下载多个vid
 * 每个开屏预加载视频的下载并发一级
 * <p>
 * 这里预加载视频有多种不同的说法
 * - normal         普通的开屏预加载视频
 * - linkageFocus   关注的手Q联动样式，需要关联预加载一个开屏化的视频
 */
public class QAdSplashPreloadVideoDownloadTask extends BaseQAdSplashWholeDownloadTask<SplashAdVideoInfo> {

    /**
     * Passed as the parent tag to the child tasks, which build their own tags from it.
     */
    private static final String TAG_VIDEO = "Preload_Video";
    // 联动类需要预加载的vid
    private Set<String> mLinkageVidSet;
    // 关注页手Q联动需要预加载的vid
    private Set<String> mLinkageFocusVidSet;

    public QAdSplashPreloadVideoDownloadTask(@NonNull QAdSplashDownloadModel model,
                                             List<SplashAdOrderInfo> orderInfoList) {
        super("QAdSplashPreloadVideoDownloadTask", model, orderInfoList);
    }

    /**
     * 添加预加载的vid, 主要应用在关注、联动类
     */
    private void addOrderVidIfNeed(@NonNull HashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidMap,
                                   @NonNull Set<String> guideVidSet, SplashAdOrderInfo orderInfo) {
        // An order without a vid on its main UI video adds nothing, not even to the linkage set.
        if (orderInfo == null || orderInfo.splashUIInfo == null || orderInfo.splashUIInfo.videoInfo == null ||
                TextUtils.isEmpty(orderInfo.splashUIInfo.videoInfo.vid)) {
            return;
        }
        SplashAdVideoInfo videoInfo = orderInfo.splashUIInfo.videoInfo;
        // Replaces any earlier wrapper for the same vid, and unlike addResource it does not flag
        // the wrapper as major.
        vidMap.put(videoInfo.vid, new QAdResourceWrapper<>(orderInfo, videoInfo));
        // Vids of orders linked with a focus ad go into the caller's set, mLinkageVidSet from
        // splitOrderList, which sortOrderByPriority moves to the front.
        if (OrderUtils.isLinkageWithFocusAd(orderInfo)) {
            String videoVid = videoInfo.vid;
            QAdLog.i(TAG, "addOrderVidIfNeed() add linkage video, vid=" + videoVid);
            guideVidSet.add(videoVid);
        }
    }

    /**
     * 将订单的主视频（标记为主资源）和子视频资源汇总到map中
     */
    private void addResource(List<SplashAdOrderInfo> orderInfoList,
                             HashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> videoResourceMap) {
        for (SplashAdOrderInfo orderInfo : orderInfoList) {
            SplashAdVideoInfo videoInfo = OrderUtils.getVideoInfo(orderInfo);
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.vid)) {
                // Main videos are flagged major by the third argument, and compare ranks major
                // wrappers ahead of all others.
                videoResourceMap.put(videoInfo.vid, new QAdResourceWrapper<>(orderInfo, videoInfo, true));
            }
            List<SplashAdVideoInfo> subVideoInfoList = OrderUtils.getSubVideoInfos(orderInfo, 1);
            if (AdCoreUtils.isEmpty(subVideoInfoList)) {
                continue;
            }
            for (SplashAdVideoInfo subVideoInfo : subVideoInfoList) {
                if (subVideoInfo == null || TextUtils.isEmpty(subVideoInfo.vid)) {
                    continue;
                }
                // Sub-videos are not flagged major. Because put replaces, a sub-video sharing a
                // vid with an earlier main video overwrites that major entry, so the last order to
                // mention a vid wins.
                videoResourceMap.put(subVideoInfo.vid, new QAdResourceWrapper<>(orderInfo, subVideoInfo));
            }
        }
    }

    /**
     * 单vid的预加载资源处理
     */
    private void addSpecialVidIfNeed(@NonNull HashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidMap,
                                     Set<String> specialVidSet, SplashAdOrderInfo orderInfo, String vid) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        QAdLog.i(TAG, "addSpecialVidIfNeed(), addTargetVidIfNeed, vid=" + vid);
        // The placeholder holds only the vid and no videoUrl, so QAdSplashVid2UrlTask will send it
        // for a URL lookup.
        SplashAdVideoInfo splashAdVideoInfo = new SplashAdVideoInfo();
        splashAdVideoInfo.vid = vid;
        vidMap.put(vid, new QAdResourceWrapper<>(orderInfo, splashAdVideoInfo));
        // A null set means the vid is downloaded with no special placement.
        if (specialVidSet != null) {
            specialVidSet.add(vid);
        }
    }

    /**
     * vid下载优先级
     */
    private int compare(QAdResourceWrapper<SplashAdVideoInfo> a, QAdResourceWrapper<SplashAdVideoInfo> b) {

        // 主广告和非主广告对比，主广告高
        if (a.isMajor() && !b.isMajor()) {
            return -1;
        }
        if (b.isMajor() && !a.isMajor()) {
            return 1;
        }

        // A negative result means a downloads first. Major beats non-major, then required beats
        // not required, then the lower order priority value wins. For example, two non-major
        // required videos with priorities 3 and 5 give 3 - 5 = -2, so a goes first.
        SplashAdVideoInfo aVideoInfo = a.getResourceInfo();
        SplashAdVideoInfo bVideoInfo = b.getResourceInfo();

        // 必须需要
        if (aVideoInfo.isRequireResource && !bVideoInfo.isRequireResource) {
            return -1;
        }
        if (bVideoInfo.isRequireResource && !aVideoInfo.isRequireResource) {
            return 1;
        }

        // 优先级高
        return OrderUtils.getOrderResourcePriority(a.getOrderInfo()) - OrderUtils.getOrderResourcePriority(b.getOrderInfo());
    }

    /**
     * Appends, in vidListMap order, each vid that is not already placed and not in guideVidSet, so
     * the held-back vids can be placed by a later pass.
     */
    private void setNormalVid(@NonNull Set<String> guideVidSet,
                              @NonNull LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidListMap,
                              @NonNull LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap) {
        Iterator<String> iterator = vidListMap.keySet().iterator();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            if (resultMap.containsKey(vid) || guideVidSet.contains(vid)) {
                continue;
            }
            resultMap.put(vid, vidListMap.get(vid));
        }
    }

    /**
     * 将特殊的视频提权，如关注的手Q联动这种需要设置为特殊
     */
    private void setSpecialVid(@NonNull Set<String> linkageVids,
                               @NonNull LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidListMap,
                               @NonNull LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap) {
        // An empty set leaves resultMap as it was.
        if (AdCoreUtils.isEmpty(linkageVids)) {
            return;
        }
        Iterator<String> iterator = vidListMap.keySet().iterator();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            if (!linkageVids.contains(vid)) {
                continue;

            }
            // For a vid already in resultMap, put replaces the value but LinkedHashMap keeps its
            // first position, so a vid in both linkage sets stays at the front.
            resultMap.put(vid, vidListMap.get(vid));
        }
    }

    private void sortOrder(LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidListMap,
                           LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap) {
        ArrayList<QAdResourceWrapper<SplashAdVideoInfo>> videoList = new ArrayList<>(vidListMap.values());
        // Collections.sort is stable, so wrappers that compare equal keep their vidListMap order.
        Collections.sort(videoList, new Comparator<QAdResourceWrapper<SplashAdVideoInfo>>() {
            @Override
            public int compare(QAdResourceWrapper<SplashAdVideoInfo> o1, QAdResourceWrapper<SplashAdVideoInfo> o2) {
                return QAdSplashPreloadVideoDownloadTask.this.compare(o1, o2);
            }
        });

        for (QAdResourceWrapper<SplashAdVideoInfo> wrapper : videoList) {
            SplashAdVideoInfo videoInfo = wrapper.getResourceInfo();
            // Wrappers without info are dropped, so resultMap can be smaller than vidListMap.
            if (videoInfo == null) {
                continue;
            }
            resultMap.put(videoInfo.vid, wrapper);
        }
    }

    private LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> sortOrderByPriority(
            LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidListMap) {
        // An empty map is returned unchanged.
        if (AdCoreUtils.isEmpty(vidListMap)) {
            return vidListMap;
        }
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resultMap = new LinkedHashMap<>(vidListMap.size());

        // With the refract flag on, the order comes from compare alone. Otherwise three passes
        // place linkage vids first, then ordinary vids, then focus linkage vids last. For example,
        // input A (focus), B (linkage), C yields B, C, A.
        if (QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            sortOrder(vidListMap, resultMap);
        } else {
            // Both sets come from getTargetResources and exist only after its non-refract branch
            // has run on this instance.
            setSpecialVid(mLinkageVidSet, vidListMap, resultMap);

            // 普通vid
            setNormalVid(mLinkageFocusVidSet, vidListMap, resultMap);

            // 关注类手Q联动
            setSpecialVid(mLinkageFocusVidSet, vidListMap, resultMap);
        }
        return resultMap;
    }

    /**
     * Each order can add up to four vids: the main video, the focus linkage vid, the gesture bonus
     * vid and the one-shot-plus vid. A later add with the same vid replaces the earlier wrapper,
     * while set memberships already recorded stay.
     */
    private void splitOrderList(List<SplashAdOrderInfo> orderInfoList,
                                HashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> vidMap) {
        for (SplashAdOrderInfo orderInfo : orderInfoList) {
            addOrderVidIfNeed(vidMap, mLinkageVidSet, orderInfo);
            // 关注页联动vid
            addSpecialVidIfNeed(vidMap, mLinkageFocusVidSet, orderInfo, OrderUtils.getLinkFocusVid(orderInfo));
            // 可交互视频附加激励
            addSpecialVidIfNeed(vidMap, null, orderInfo, OrderUtils.getGestureOrderBonusVid(orderInfo));
            // 闪屏升级版视频
            addSpecialVidIfNeed(vidMap, null, orderInfo, OrderUtils.getOneShotPlusVideoOrderVid(orderInfo));
        }
    }

    @NonNull
    @Override
    public QAdSelectResult<Boolean> executing() {
        QAdLog.i(TAG, "start download, resource size:" + (mResourceList != null ? mResourceList.size() : 0));

        // With nothing to download, no request is made and a result built with 1 is returned, the
        // same as the empty vid-to-url case below.
        if (AdCoreUtils.isEmpty(mResourceList)) {
            return new QAdSelectResult<>(1);
        }

        // 删除不应该下载的资源
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> tempResourceList =
                QADVideoManager.get().filterDownloadVideo(mResourceList, mModel.isFreeNet());

        QAdLog.i(TAG, "filterDownloadVideo, resource size:" + (tempResourceList != null ? tempResourceList.size() : 0));

        // vid to url
        QAdSplashVid2UrlTask vid2UrlTask = new QAdSplashVid2UrlTask(TAG_VIDEO, mModel, tempResourceList);
        // Runs on this thread. Entries that already have a videoUrl pass through, the rest get
        // URLs in batches, and any vid the server does not return is absent from the result.
        QAdSelectResult<LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>>> vid2UrlResult =
                vid2UrlTask.execute();

        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> videoResourceMap = vid2UrlResult.getSelectResult();

        QAdLog.i(TAG, "vid2Url, resource size:" + (videoResourceMap != null ? videoResourceMap.size() : 0));

        if (AdCoreUtils.isEmpty(videoResourceMap)) {
            return new QAdSelectResult<>(1);
        }

        // 对vid进行排序操作
        videoResourceMap = sortOrderByPriority(videoResourceMap);

        QAdLog.i(TAG, "sort, resource size:" + (videoResourceMap != null ? videoResourceMap.size() : 0));

        // vid download
        boolean needWait = false;
        // Type 2 makes the parallel task wait for its children. Type 1 instead routes child IO
        // through the video download pool of QAdSplashDownloadThreadManager. Any other type gets
        // neither.
        if (mModel.getDownloadType() == 2) {
            // 下载类型为2时等待下载完成
            needWait = true;
        }

        BaseQAdParallelSelectTask parallelSelectTask = QAdSelectTaskHelper.constructParallelSelectTask(TAG_VIDEO, mModel,
                new QAdSelectTaskHelper.TaskParams.Builder<QAdSplashDownloadModel>().setNeedWait(needWait).setExecCallback(
                        mModel.getDownloadType() == 1 ? new QAdSelectTaskHelper.IParallelTaskExecCallback() {
                            @Override
                            public void execIo(Runnable runnable) {
                                QAdSplashDownloadThreadManager.get().executeVideoDownTask(runnable);
                            }
                        } : null
                ).build());



        // Children are added in the sorted map order. All of them share mModel, so its download
        // type and free-net state apply to every child.
        Iterator<String> iterator = videoResourceMap.keySet().iterator();
        while (iterator.hasNext()) {
            String vid = iterator.next();
            QAdResourceWrapper<SplashAdVideoInfo> wrapper = videoResourceMap.get(vid);
            if (wrapper == null) {
                continue;
            }

            QAdSplashVideoDownloadTask splashVideoDownloadTask = new QAdSplashVideoDownloadTask(TAG_VIDEO, mModel, wrapper);
            parallelSelectTask.addChildTask(splashVideoDownloadTask);
        }

        // The parallel task's result is the result of this whole preload download.
        return parallelSelectTask.execute();
    }

    @Override
    public LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> getTargetResources(
            @NonNull List<SplashAdOrderInfo> orderList) {
        LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> videoInfoMap = new LinkedHashMap<>();
        // With refract on, main and sub videos are gathered and no linkage sets are built.
        if (QAdSplashConfig.sSplashPreloadResourceDownloadRefract.get()) {
            addResource(orderList, videoInfoMap);
        } else {
            // Fresh sets are made on each call, which drops vids collected by any earlier call.
            mLinkageVidSet = new HashSet<>();
            mLinkageFocusVidSet = new HashSet<>();
            splitOrderList(orderList, videoInfoMap);
        }
        return videoInfoMap;
    }
}
