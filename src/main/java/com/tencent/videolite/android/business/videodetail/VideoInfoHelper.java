/*
 * Turns video detail state into player VideoInfo objects. createPlayerMeta and
 * createFullPlayerMeta build a new VideoInfo from the data center's current video and attach
 * report parameters from buildReportParams. fillPlayerMeta refreshes an existing VideoInfo for the
 * current video. Both fillPlayerMeta and createFullPlayerMeta also apply pay state from the
 * matching VideoBean, preload data and a multi-video subtitle. createPlayerMetaFromVideo and
 * createPlayerMetaList build VideoInfo directly from server VideoData. Every data-center method
 * expects getCurrentVideo to be non-null.
 */
package com.tencent.videolite.android.business.videodetail;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.stat.AppActionReporter;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.videodetail.data.CoverListData;
import com.tencent.videolite.android.business.videodetail.data.LeftPicListData;
import com.tencent.videolite.android.business.videodetail.data.SquareListData;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleTracker;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.model.VideoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class VideoInfoHelper {
    /**
     * 将Model转化为PlayerMetaData
     */
    public static VideoInfo createPlayerMeta(VideoDetailDataCenter dataCenter) {
        // Each call returns a new VideoInfo. Setters and getters are paired as written: the cover
        // url slot gets getLid, the share url slot gets getSpeed, and the data key gets
        // getHistoryVid.
        VideoInfo meta = new VideoInfo();
        meta.setVid(dataCenter.getCurrentVideo().getVid());
        meta.setCid(dataCenter.getCurrentVideo().getCid());
        meta.setCoverUrl(dataCenter.getCurrentVideo().getLid());
        meta.setShareUrl(dataCenter.getCurrentVideo().getSpeed());
        meta.setDataKey(dataCenter.getCurrentVideo().getHistoryVid());
        meta.setVideoSkipStart(dataCenter.getCurrentVideo().getSkipStart());
        // The episode title slot carries the quick-play JSON, or an empty string if building it
        // threw.
        meta.setEpisodeTitle(buildQuickPlayJson(dataCenter));
        meta.getExtras().putAllParams(buildReportParams());
        Impression impression = dataCenter.getCurrentVideo().getImpression();
        // Report key and params are added only when the current video has an impression.
        if (impression != null) {
            meta.getExtras().putParam("reportKey", impression.reportKey);
            meta.getExtras().putParam("reportParams", impression.reportParams);
        }
        meta.setPlayType(PlayType.ONLINE_VOD);
        meta.getController().setPlayStrategy("NORMAL");
        meta.setShareItem(dataCenter.getShareItem());
        meta.setCastPolicy(dataCenter.getCastPolicy());
        meta.setPlayAction(dataCenter.getCurrentVideo().getComplaintAction());
        if (dataCenter.getCollectionCallback() != null) {
            meta.setCollectionCallback(dataCenter.getCollectionCallback());
        }

        String title = dataCenter.getCurrentVideo().getTitle();
        // An empty or null title leaves the VideoInfo's default title in place.
        if (!TextUtils.isEmpty(title)) {
            meta.setTitle(title);
        }

        return meta;
    }


    /**
     * Updates the given VideoInfo in place. It does not touch play type, play strategy, share url,
     * data key, skip start or base report params. Unlike createPlayerMeta, it also sets pay state,
     * preload fields and the subtitle.
     */
    public static void fillPlayerMeta(VideoInfo meta, VideoDetailDataCenter dataCenter) {
        meta.setVid(dataCenter.getCurrentVideo().getVid());
        meta.setCid(dataCenter.getCurrentVideo().getCid());
        meta.setCoverUrl(dataCenter.getCurrentVideo().getLid());
        meta.setShareItem(dataCenter.getShareItem());
        meta.setCastPolicy(dataCenter.getCastPolicy());
        meta.setPlayAction(dataCenter.getCurrentVideo().getComplaintAction());
        // The callback is copied only when present, so an existing callback on the reused
        // VideoInfo is not cleared.
        if (dataCenter.getCollectionCallback() != null) {
            meta.setCollectionCallback(dataCenter.getCollectionCallback());
        }
        Impression impression = dataCenter.getCurrentVideo().getImpression();
        if (impression != null) {
            meta.getExtras().putParam("reportKey", impression.reportKey);
            meta.getExtras().putParam("reportParams", impression.reportParams);
        }
        String title = dataCenter.getCurrentVideo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            meta.setTitle(title);
        }

        // Pay fields come from the VideoBean for the current vid; without one they keep whatever
        // the VideoInfo already held.
        VideoBean videoBean = dataCenter.getVideoDataByVid(dataCenter.getCurrentVid());
        if (null != videoBean) {
            meta.setPayType(videoBean.getPayStatus());
            meta.setPayStatus(videoBean.getCidPayStatus());
        }
        TraceLog.trace("pay_status_err", "", "videoBean=" + videoBean);
        // A pending preload video sets the finished flag and stores the preload vid and cid in the
        // page id and extra info slots.
        if (dataCenter.getPreloadVideo() != null) {
            meta.setFinished(true);
            meta.setPageId(dataCenter.getPreloadVideo().getVid());
            meta.setExtraInfo(dataCenter.getPreloadVideo().getCid());
        }
        // 标题逻辑
        Object listData = dataCenter.getListDataByKey(dataCenter.getCurrentVideo().getPlayKey());
        // multiVideo needs the list data for the current play key to hold more than one video. For
        // example, a LeftPicListData with 3 videos gives true and one with 1 video gives false. A
        // null or other list type leaves both flags false, and coverListExist is only computed for
        // square lists.
        boolean multiVideo = false;
        boolean coverListExist = false;
        if (listData instanceof LeftPicListData) {
            LeftPicListData leftPicData = (LeftPicListData) listData;
            multiVideo = leftPicData.leftPicModel != null
                    && leftPicData.leftPicModel.mOriginData != null
                    && leftPicData.leftPicModel.mOriginData.videoList != null
                    && leftPicData.leftPicModel.mOriginData.videoList.size() > 1;
        } else if (listData instanceof SquareListData) {
            SquareListData squareData = (SquareListData) listData;
            coverListExist = isCoverListNotEmpty(squareData, dataCenter);
            multiVideo = squareData.squareModel != null
                    && squareData.squareModel.mOriginData != null
                    && squareData.squareModel.mOriginData.videoList != null
                    && squareData.squareModel.mOriginData.videoList.size() > 1;
        }
        // Subtitle choice: with a current cid, a square list with covers gets the cover-list text
        // and any other list gets the cid text. Without a cid it gets the no-cid text. Flag 1 is
        // added only in this multi-video case.
        if (multiVideo) {        // 添加上层标题，必须是多个视频才添加
            if (!TextUtils.isEmpty(dataCenter.getCurrentCid())) {
                if (coverListExist) {
                    meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_with_cover_list));
                } else {
                    meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_with_cid));
                }
            } else {
                meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_without_cid));
            }
            meta.addFlag(1);
        }
    }

    private static boolean isCoverListNotEmpty(SquareListData squareData, VideoDetailDataCenter dataCenter) {
        // True only when the square list sits at position 2 and the cover list stored under the
        // channel key is non-empty. Any null along the chain yields false.
        if (squareData.position != 2) {
            return false;
        }
        CoverListData coverListData = dataCenter.getCoverListData(dataCenter.getChannelKey());
        if (coverListData != null
                && coverListData.coverModel != null
                && coverListData.coverModel.mOriginData != null) {
            return !AndroidUtils.isEmpty(coverListData.coverModel.mOriginData.coverList);
        }
        return false;
    }


    /**
     * 将Model转化为PlayerMetaData
     */
    public static VideoInfo createFullPlayerMeta(VideoDetailDataCenter dataCenter) {
        // Unlike createPlayerMeta, the title and play action come from the VideoBean, so without a
        // bean they stay unset. No quick-play JSON is attached, while pay, preload and subtitle
        // are filled as in fillPlayerMeta.
        VideoInfo meta = new VideoInfo();
        meta.setVid(dataCenter.getCurrentVideo().getVid());
        meta.setCid(dataCenter.getCurrentVideo().getCid());
        meta.setCoverUrl(dataCenter.getCurrentVideo().getLid());
        meta.setShareUrl(dataCenter.getCurrentVideo().getSpeed());
        meta.getExtras().putAllParams(buildReportParams());
        meta.setPlayType(PlayType.ONLINE_VOD);
        meta.getController().setPlayStrategy("NORMAL");
        meta.setDataKey(dataCenter.getCurrentVideo().getHistoryVid());
        meta.setVideoSkipStart(dataCenter.getCurrentVideo().getSkipStart());
        meta.setShareItem(dataCenter.getShareItem());
        meta.setCastPolicy(dataCenter.getCastPolicy());
        Impression impression = dataCenter.getCurrentVideo().getImpression();
        if (impression != null) {
            meta.getExtras().putParam("reportKey", impression.reportKey);
            meta.getExtras().putParam("reportParams", impression.reportParams);
        }

        VideoBean videoBean = dataCenter.getVideoDataByVid(dataCenter.getCurrentVid());
        if (null != videoBean) {
            meta.setPayType(videoBean.getPayStatus());
            meta.setPayStatus(videoBean.getCidPayStatus());
            meta.setTitle(videoBean.getTitle());
            meta.setPlayAction(videoBean.getComplaintAction());
        }
        if (dataCenter.getCollectionCallback() != null) {
            meta.setCollectionCallback(dataCenter.getCollectionCallback());
        }

        if (dataCenter.getPreloadVideo() != null) {
            meta.setFinished(true);
            meta.setPageId(dataCenter.getPreloadVideo().getVid());
            meta.setExtraInfo(dataCenter.getPreloadVideo().getCid());
        }

        // 标题逻辑
        Object listData = dataCenter.getListDataByKey(dataCenter.getCurrentVideo().getPlayKey());
        boolean multiVideo = false;
        boolean coverListExist = false;
        if (listData instanceof LeftPicListData) {
            LeftPicListData leftPicData = (LeftPicListData) listData;
            multiVideo = leftPicData.leftPicModel != null
                    && leftPicData.leftPicModel.mOriginData != null
                    && leftPicData.leftPicModel.mOriginData.videoList != null
                    && leftPicData.leftPicModel.mOriginData.videoList.size() > 1;
        } else if (listData instanceof SquareListData) {
            SquareListData squareData = (SquareListData) listData;
            coverListExist = isCoverListNotEmpty(squareData, dataCenter);
            multiVideo = squareData.squareModel != null
                    && squareData.squareModel.mOriginData != null
                    && squareData.squareModel.mOriginData.videoList != null
                    && squareData.squareModel.mOriginData.videoList.size() > 1;
        }
        if (multiVideo) {        // 添加上层标题，必须是多个视频才添加
            if (!TextUtils.isEmpty(dataCenter.getCurrentCid())) {
                if (coverListExist) {
                    meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_with_cover_list));
                } else {
                    meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_with_cid));
                }
            } else {
                meta.setSubtitle(AppGlobals.getAppContext().getResources().getString(R.string.player_subtitle_without_cid));
            }
            meta.addFlag(1);
        }

        return meta;
    }


    /**
     * Builds a new map on every call. Numeric values become strings through concatenation, and the
     * BusinessConfig keys are added only when that service is registered.
     */
    private static Map<String, String> buildReportParams() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        Map<String, String> map = new HashMap<>();
        map.put("pt", "8");
        map.put("page_step", StatsFacade.getStepCount() + "");
        Activity topActivity = ActivityLifecycleTracker.getTopActivity();
        // With no top activity, or one in state 2, the page ids come straight from StatsFacade.
        if (topActivity == null || ActivityLifecycleTracker.isActivityInState(topActivity, 2)) {
            map.put("page_id", StatsFacade.getCurrentPageId());
            map.put("ref_page_id", StatsFacade.getRefPageId());
        } else {
            // The page id is looked up by the top activity's canonical class name. When found, the
            // current page becomes the referring page; otherwise it is traced and the StatsFacade
            // values are used.
            String page_id = StatsFacade.getParam(topActivity.getClass().getCanonicalName());
            if (!TextUtils.isEmpty(page_id)) {
                map.put("page_id", page_id);
                map.put("ref_page_id", StatsFacade.getCurrentPageId());
            } else {
                TraceLog.trace("VideoInfoHelper", "getReportInfo", "PVDurationModule.getPageId 获取失败。 page_id 数据可能存在错误");
                map.put("page_id", StatsFacade.getCurrentPageId());
                map.put("ref_page_id", StatsFacade.getRefPageId());
            }
        }
        map.put("devid", DeviceUtils.getCpuModel());
        map.put("is_auto", "1");
        map.put("app_ver", DeviceUtils.getOsVersion());
        map.put("call_type", StatsFacade.getCallType());
        map.put("from", StatsFacade.getFromPage());
        map.put("imei", DeviceUtils.getLabel());
        map.put("os", "android");
        map.put("os_version", Build.VERSION.SDK_INT + "");
        if (businessConfig != null) {
            map.put("app_start_time", AppActionReporter.getInstance().getAppStartTime() + "");
            map.put("channel_id", businessConfig.getChannelIdValue() + "");
            map.put("omgid", businessConfig.getOmgId());
            map.put("omgbizid", businessConfig.getBusinessId());
        }
        map.put("dev_mode", DeviceUtils.getKey());
        return map;
    }

    /**
     * Builds the quick-play JSON. Null ids become empty strings, and history_duration reuses the
     * skip-start value. Any exception, including a missing current video, is logged and yields an
     * empty string.
     */
    private static String buildQuickPlayJson(VideoDetailDataCenter dataCenter) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lid", StringUtils.nullToEmpty(dataCenter.getCurrentLid()));
            jsonObject.put("cid", StringUtils.nullToEmpty(dataCenter.getCurrentCid()));
            jsonObject.put("vid", StringUtils.nullToEmpty(dataCenter.getCurrentVid()));
            jsonObject.put("pt", 3);
            jsonObject.put("app_ver", DeviceUtils.getOsVersion());
            // history相关的
            jsonObject.put("historyVid", StringUtils.nullToEmpty(dataCenter.getCurrentVideo().getHistoryVid()));
            jsonObject.put("expansion", StringUtils.nullToEmpty(dataCenter.getCurrentVideo().getExpansion()));
            jsonObject.put("history_duration", dataCenter.getCurrentVideo().getSkipStart());
            jsonObject.put("enable_skip_end", true);

            // The session id is the current time in milliseconds, with "_" and the CPU model
            // appended when one is available; for example 1234 and model M give "1234_M".
            String seesionId = System.currentTimeMillis() + "";
            if (!TextUtils.isEmpty(DeviceUtils.getCpuModel())) {
                jsonObject.put("sessionId", seesionId + "_" + DeviceUtils.getCpuModel());
            } else {
                jsonObject.put("sessionId", seesionId);
            }

            return jsonObject.toString();
        } catch (Exception e) {
            LogUtil.info("VideoInfoHelper", "create quick json error:" + e.getMessage());
            return "";
        }
    }

    /**
     * 单个视频 转化为 PlayerMetaData
     */
    public static VideoInfo createPlayerMetaFromVideo(VideoData videoData) {
        // Builds from a single VideoData. The cid comes from parentId, and both pay type and pay
        // status are taken from cidPayStatus.
        VideoInfo meta = new VideoInfo();
        meta.setVid(videoData.vid);
        meta.setCid(videoData.parentId);
        meta.getExtras().putAllParams(buildReportParams());
        meta.setPlayType(PlayType.ONLINE_VOD);
        meta.getController().setPlayStrategy("NORMAL");
        meta.setVideoSkipStart(videoData.skipStart);
        meta.setShareItem(videoData.shareItem);
        meta.setCastPolicy(videoData.castPolicy);
        meta.setPayType(videoData.cidPayStatus);
        meta.setPayStatus(videoData.cidPayStatus);
        meta.setPlayAction(videoData.complaintAction);
        meta.setTitle(videoData.title);
        meta.setPlayType(PlayType.ONLINE_VOD);

        return meta;
    }

    /**
     * 转为列表
     */
    public static ArrayList<VideoInfo> createPlayerMetaList(List<VideoData> list) {
        // A null input returns null rather than an empty list. Otherwise there is one VideoInfo
        // per VideoData, in the same order.
        ArrayList<VideoInfo> metaList = null;
        if (list != null) {
            metaList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                metaList.add(VideoInfoHelper.createPlayerMetaFromVideo(list.get(i)));
            }
        }
        return metaList;
    }
}
