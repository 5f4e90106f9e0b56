/*
 * Downloads the resources of a single best splash order in stages, using parallel select tasks.
 * executing builds a waiting whole task whose children are the major-resource task and, when a
 * config switch is on, the waiting sub-resource task; it runs them and keeps that result. Only if
 * that result is TRUE and two config switches allow it does it build and run the non-waiting
 * sub-resource task, whose outcome is ignored. Each child is an image, video or H5 download task
 * that shares mModel and wraps mOrderInfo with one resource. Non-waiting H5 tasks carry a runnable
 * that preloads the order's egg page.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.task.BaseQAdParallelSelectTask;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.task.QAdSelectTaskHelper;
import com.tencent.qqlive.qadsplash.view.interactive.QADLightInteractiveUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

/**
 * 下载逻辑是：
 * 1.最佳单会先并发等待下载主资源以及“需等待返回的子资源”
 * 2.两者都返回成功之后，再独立的去下载“非等待资源”组
 * “非等待资源”的下载结果不影响整个结果
 */
public class QAdSplashBestOrderDownloadTask extends BaseQAdSelectTask<Boolean, QAdSplashDownloadModel> {

    /**
     * 启屏最佳单任务标识，主资源标识Tag
     */
    private static final String TAG_MAJOR = "BestOrder_Major";

    /**
     * 启屏最佳单任务标识，等待子资源标识Tag
     */
    private static final String TAG_SUB_REQUIRE = "BestOrder_Sub_Require";

    /**
     * 启屏最佳单任务标识，非等待子资源标识Tag
     */
    private static final String TAG_SUB_UN_REQUIRE = "BestOrder_Sub_UnRequire";

    /**
     * 启屏最佳单任务标识，最佳单总资源标识Tag
     */
    private static final String TAG_WHOLE = "BestOrder_Whole";

    /**
     * 当前最佳的一个广告订单
     */
    private final SplashAdOrderInfo mOrderInfo;

    public QAdSplashBestOrderDownloadTask(@NonNull QAdSplashDownloadModel model, SplashAdOrderInfo orderInfo) {
        super("QAdSplashBestOrderDownloadTask", model);
        // The order is stored unchecked, and every child task built here wraps this same order.
        mOrderInfo = orderInfo;
    }

    /**
     * 添加H5的子下载任务
     *
     * @param downloadTask 下载任务
     * @param subH5Infos   H5列表
     * @param tag          TAG
     * @param isRequire    是否等待结果
     */
    private void addSubH5Infos(BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask,
                               List<SplashAdMraidRichMediaInfo> subH5Infos, String tag, boolean isRequire) {
        // Nothing is added for an empty list, so a group can end up with no H5 children.
        if (!AdCoreUtils.isEmpty(subH5Infos)) {
            // 记录预加载是否已经成功，防止重复执行
            boolean[] isSuccess = new boolean[] {false};
            // 非等待资源在下载完了之后，执行预加载逻辑
            for (SplashAdMraidRichMediaInfo subH5Info : subH5Infos) {
                // Waiting H5 tasks get a null runnable. All non-waiting tasks made in this call
                // share the one-element flag array, which the anonymous runnables can change: once
                // a preload reports success, later runnables skip it, and a failed preload is
                // tried again by the next task that finishes.
                QAdSplashH5DownloadTask h5DownloadTask = new QAdSplashH5DownloadTask(tag, mModel,  new QAdResourceWrapper<>(mOrderInfo, subH5Info),
                        isRequire ? null : new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess[0]) {
                                    return;
                                }
                                // The flag stores the preload's own return value, so false leaves
                                // the next runnable free to try again.
                                isSuccess[0] = QADLightInteractiveUtil.preloadEggPageSync(mOrderInfo);
                            }
                        });
                downloadTask.addChildTask(h5DownloadTask);
            }
        }
    }

    /**
     * 添加图片的子下载任务
     *
     * @param downloadTask 下载任务
     * @param subPicInfos  图片列表
     * @param tag          TAG
     */
    private void addSubPicInfos(BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask, List<SplashAdPictureInfo> subPicInfos, String tag) {
        if (!AdCoreUtils.isEmpty(subPicInfos)) {
            // One image task per picture, each with the same tag, so all of them run as siblings
            // in the given parallel task.
            for (SplashAdPictureInfo info : subPicInfos) {
                QAdSplashImageDownloadTask imageDownloadTask = new QAdSplashImageDownloadTask(tag, mModel, new QAdResourceWrapper<>(mOrderInfo, info));
                downloadTask.addChildTask(imageDownloadTask);
            }
        }
    }

    /**
     * 添加视频的子下载任务
     *
     * @param downloadTask   下载任务
     * @param subVideoInfos  视频列表
     * @param tag            TAG
     */
    private void addSubVideoInfos(BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask, List<SplashAdVideoInfo> subVideoInfos, String tag) {
        if (!AdCoreUtils.isEmpty(subVideoInfos)) {
            // One video task per sub-video, added alongside the pictures and H5 items of the same
            // group.
            for (SplashAdVideoInfo info : subVideoInfos) {
                QAdSplashVideoDownloadTask videoDownloadTask = new QAdSplashVideoDownloadTask(tag, mModel, new QAdResourceWrapper<>(mOrderInfo, info));
                downloadTask.addChildTask(videoDownloadTask);
            }
        }
    }

    /**
     * 判断是否是视频订单情况
     *
     * @return true，是视频订单，反之，则不是
     */
    private boolean isVideoOrder() {
        // With no order, the major task falls back to the picture branch.
        if (mOrderInfo == null) {
            return false;
        }
        QAdLog.i(TAG, "isVideoOrder, splashUIType:" + mOrderInfo.splashUIType);
        // Both conditions are needed: a splashUIType of 1 with an empty vid still counts as a
        // picture order.
        return mOrderInfo.splashUIType == 1 && !TextUtils.isEmpty(OrderUtils.getVid(mOrderInfo));
    }

    /**
     * 构造主资源下载任务
     *
     * @return 主资源下载任务
     */
    private BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> makeMajorDownloadTask() {
        String vid = OrderUtils.getVid(mOrderInfo);
        String videoUrl = OrderUtils.getVideoUrl(mOrderInfo);
        String imageUrl = OrderUtils.getSplashPicUrl(mOrderInfo);
        QAdLog.i(TAG, "downloadResource, vid:" + vid +", videoUrl:" + videoUrl + ", imageUrl:"+ imageUrl);
        // 主资源需要等待结果，内部并发下载
        QAdSelectTaskHelper.TaskParams.Builder<Boolean> builder = new QAdSelectTaskHelper.TaskParams.Builder<>();
        // needWait is true, so the whole task gets this group's result only after its children
        // finish.
        BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask = QAdSelectTaskHelper.constructParallelSelectTask(TAG_MAJOR, mModel, builder.setNeedWait(true).build());
        // The video path also needs the config switch; with the switch off, even a video order
        // downloads only its picture as the major resource.
        if (isVideoOrder() && QAdSplashConfig.sSplashBestOrderVideoDownload.get()) {
            // 视频主资源，使用QAdSplashVideoDownloadTask
            QAdSplashVideoDownloadTask videoDownloadTask = new QAdSplashVideoDownloadTask(TAG_MAJOR, mModel,
                    new QAdResourceWrapper<>(mOrderInfo, OrderUtils.getVideoInfo(mOrderInfo), true));
            // Major wrappers pass true as a third argument, which the sub-resource wrappers built
            // elsewhere in this class omit.
            downloadTask.addChildTask(videoDownloadTask);
            // When this second switch is off, a video order's major task holds only the video, so
            // its picture is not fetched here.
            if (QAdSplashConfig.sSplashBestOrderVideoPicDownloadParallel.get()) {
                // 图片资源，使用QAdSplashImageDownloadTask
                QAdSplashImageDownloadTask imageDownloadTask = new QAdSplashImageDownloadTask(TAG_MAJOR, mModel,
                        new QAdResourceWrapper<>(mOrderInfo, OrderUtils.getPicInfo(mOrderInfo), true));
                downloadTask.addChildTask(imageDownloadTask);
            }
        }
        else {
            // 图片主资源，使用QAdSplashImageDownloadTask
            QAdSplashImageDownloadTask imageDownloadTask = new QAdSplashImageDownloadTask(TAG_MAJOR, mModel,
                    new QAdResourceWrapper<>(mOrderInfo, OrderUtils.getPicInfo(mOrderInfo), true));
            // A picture order always has exactly one major child.
            downloadTask.addChildTask(imageDownloadTask);
        }
        return downloadTask;
    }

    /**
     * 构造子资源下载任务
     *
     * @param isRequire 是否为等待返回的子资源
     * @return 子资源下载任务
     */
    private BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> makeSubDownloadTask(boolean isRequire) {
        // The tag becomes the prefix of every child's task name, which separates the two groups in
        // logs.
        String tag = isRequire ? TAG_SUB_REQUIRE : TAG_SUB_UN_REQUIRE;
        // 等待返回的子资源，需要等待再返回结果，否则没有必要，直接默认返回成功
        QAdSelectTaskHelper.TaskParams.Builder<Boolean> builder = new QAdSelectTaskHelper.TaskParams.Builder<>();
        // needWait follows isRequire, so only the waiting group blocks for its children, and both
        // groups are built with a default value of true.
        BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask = QAdSelectTaskHelper.constructParallelSelectTask(tag, mModel, builder.setNeedWait(isRequire).setDefaultValue(true).build());
        // 子资源类型，等待返回类型是：2，非等待返回类型是：3
        int resourceType = isRequire ? 2 : 3;
        // 视频资源，使用QAdSplashVideoDownloadTask
        List<SplashAdVideoInfo> subVideoInfos = OrderUtils.getSubVideoInfos(mOrderInfo, resourceType);
        // Videos, then pictures, then H5 items are added to the same parallel task, so all kinds
        // in a group run together.
        addSubVideoInfos(downloadTask, subVideoInfos, tag);
        // 图片资源，使用QAdSplashImageDownloadTask
        List<SplashAdPictureInfo> subPicInfos = OrderUtils.getSubPicInfos(mOrderInfo, resourceType);
        addSubPicInfos(downloadTask, subPicInfos, tag);
        // H5资源，使用QAdSplashH5DownloadTask
        List<SplashAdMraidRichMediaInfo> subH5Infos = OrderUtils.getSubH5Infos(mOrderInfo, resourceType);
        addSubH5Infos(downloadTask, subH5Infos,tag, isRequire);
        QAdLog.i(TAG, "makeSubDownloadTask, isRequire:" + isRequire
                + ", subVideoInfos.size:" + (subVideoInfos != null ? subVideoInfos.size() : 0)
                + ", subPicInfos.size:" + (subPicInfos != null ? subPicInfos.size() : 0)
                + ", subH5Infos.size:" + (subH5Infos != null ? subH5Infos.size() : 0)
        );
        return downloadTask;
    }

    @NonNull
    @Override
    public QAdSelectResult<Boolean> executing() {
        // 对于最佳单的总下载任务，本身需要是一个等待任务，并返回结果，后续逻辑则需要依赖总的下载任务结果
        QAdSelectTaskHelper.TaskParams.Builder<Boolean> builder = new QAdSelectTaskHelper.TaskParams.Builder<>();
        // The major group and the waiting sub-resource group are both children of this one task,
        // so they run in parallel and produce a single combined result.
        BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> downloadTask = QAdSelectTaskHelper.constructParallelSelectTask(TAG_WHOLE, mModel, builder.setNeedWait(true).build());
        // 下载“主资源”与下载“需等待返回的子资源”，两项并发
        downloadTask.addChildTask(makeMajorDownloadTask());
        // 需等待返回的子资源任务，阻塞等待结果
        if (QAdSplashConfig.sSplashBestOrderContractResourceDownload.get()) {
            // With this switch off, neither sub-resource group is ever built, because the check
            // after execute returns early.
            downloadTask.addChildTask(makeSubDownloadTask(true));
        }
        // Blocks until the combined result is ready, since the whole task was built with needWait
        // true.
        QAdSelectResult<Boolean> selectResult = downloadTask.execute();
        // 如果当前不需要“非等待结果的资源”下载，或者上面的下载未成功，就不继续下载了
        if (!QAdSplashConfig.sSplashBestOrderContractResourceDownload.get() || !QAdSplashConfig.sSplashBestOrderContractUnRequireResourceAsyncDownload.get() || !Boolean.TRUE.equals(selectResult.getSelectResult())) {
            // Example: the major download fails, so the result is not TRUE and it is returned
            // here; non-waiting resources are then never requested.
            return selectResult;
        }
        // “非等待结果的子资源”下载
        BaseQAdParallelSelectTask<Boolean, QAdSplashDownloadModel> subTask = makeSubDownloadTask(false);
        // Executed only for its side effects; its result is discarded, and the earlier result is
        // returned unchanged.
        subTask.execute();
        // 后续逻辑，不再关注此下载结果，直接返回上层任务的结果即可
        return selectResult;
    }
}
