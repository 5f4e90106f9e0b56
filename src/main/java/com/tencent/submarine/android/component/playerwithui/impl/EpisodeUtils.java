/*
 * Converts protobuf episode lists of VideoItemData into player VideoInfo objects and looks up
 * entries in them. Each lookup matches a vid string against an item's base_info.vid through
 * isSameVideo, which is false when either side is null. getVideoInfoFromVideoItemData builds a
 * fresh VideoInfo from one item, and the next-episode and specific-episode lookups pick an index
 * and delegate to it. updateVideoInfoFromEpisodes instead changes the given VideoInfo in place,
 * filling titles, skip end, share info, next vid and video type from the matching item. The class
 * keeps no state besides its log tag.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Poster;
import com.tencent.qqlive.protocol.pb.ShareItem;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.VideoItemUIInfo;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.util.PbNumberUtil;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具类
 */
public class EpisodeUtils {

    private static final String TAG = "EpisodeUtils";

    /**
     * When isUpdateTitle is true the poster title always overwrites the current one, even if it is
     * empty, and the subtitle is filled only when it is empty and the poster sub_title is not.
     * When it is false, title and subtitle are filled only where they are empty, and the subtitle
     * falls back to third_title when sub_title is empty. Nothing changes when there is no UI info
     * or no poster.
     */
    private void checkAndUpdateUIInfo(@NonNull VideoInfo videoInfo, boolean isUpdateTitle, VideoItemUIInfo videoItemUIInfo) {
        if (videoItemUIInfo == null || videoItemUIInfo.poster == null) {
            return;
        }
        if (isUpdateTitle) {
            videoInfo.setTitle(videoItemUIInfo.poster.title);
            updateSubtitle(videoInfo, videoItemUIInfo);
        } else {
            if (StringUtils.isEmpty(videoInfo.getTitle())) {
                videoInfo.setTitle(videoItemUIInfo.poster.title);
            }
            if (StringUtils.isEmpty(videoInfo.getSubTitle())) {
                if (!StringUtils.isEmpty(videoItemUIInfo.poster.sub_title)) {
                    videoInfo.setSubTitle(videoItemUIInfo.poster.sub_title);
                } else {
                    videoInfo.setSubTitle(videoItemUIInfo.poster.third_title);
                }
            }
        }
    }

    private boolean isSameVideo(VideoItemBaseInfo videoItemBaseInfo, @Nullable String vid) {
        if (videoItemBaseInfo == null || vid == null) {
            return false;
        }
        return vid.equals(videoItemBaseInfo.vid);
    }

    /**
     * The caller must ensure the poster is non-null, which checkAndUpdateUIInfo checks before
     * calling; unlike the other branch there is no third_title fallback.
     */
    private void updateSubtitle(@NonNull VideoInfo videoInfo, VideoItemUIInfo videoItemUIInfo) {
        if (TextUtils.isEmpty(videoInfo.getSubTitle()) && !StringUtils.isEmpty(videoItemUIInfo.poster.sub_title)) {
            videoInfo.setSubTitle(videoItemUIInfo.poster.sub_title);
        }
    }

    /**
     * 获取下一集视频信息
     * @param videoItemDataList 剧集
     * @param vid 当前vid
     * @return 下一集信息，如果剧集信息为空，则返回空
     */
    @Nullable
    public VideoInfo getNextVideoFromEpisode(@Nullable List<VideoItemData> videoItemDataList, @Nullable String vid) {
        if (videoItemDataList == null || videoItemDataList.isEmpty()) {
            return null;
        }
        // If vid is null or matches nothing, index stays 0 and the first episode is returned.
        int index = 0;
        for (int i = 0; i < videoItemDataList.size(); ++i) {
            if (isSameVideo(videoItemDataList.get(i).base_info, vid)) {
                index = i + 1;
                // Wraps past the end: with 3 items and a match at index 2, index becomes 3 % 3 =
                // 0, so the episode after the last one is the first.
                index = index % videoItemDataList.size();
                break;
            }
        }
        // The result may be null when the chosen item has no base_info or has an empty vid.
        return getVideoInfoFromVideoItemData(videoItemDataList.get(index));
    }

    /**
     * 获取一个含有vid,cid,lid的上报map
     */
    public Map<String, String> getReportMap(@NonNull VideoInfo videoInfo) {
        // Keys whose values are null are left out, so a VideoInfo with no ids gives an empty map.
        Map<String, String> reportMap = new HashMap<>();
        if (videoInfo.getVid() != null) {
            reportMap.put("vid", videoInfo.getVid());
        }
        if (videoInfo.getCid() != null) {
            reportMap.put("cid", videoInfo.getCid());
        }
        if (videoInfo.getLid() != null) {
            reportMap.put("lid", videoInfo.getLid());
        }
        return reportMap;
    }

    /**
     * 获取指定vid的视频信息
     * @param videoItemDataList 剧集
     * @param vid 当前vid
     * @return 指定视频信息，如果剧集信息为空，则返回空
     */
    @Nullable
    public VideoInfo getVideoFromEpisode(@Nullable List<VideoItemData> videoItemDataList, @Nullable String vid) {
        if (videoItemDataList == null || videoItemDataList.isEmpty()) {
            return null;
        }
        // As in the next-episode lookup, a null or unmatched vid returns the first episode.
        int index = 0;
        for (int i = 0; i < videoItemDataList.size(); ++i) {
            if (isSameVideo(videoItemDataList.get(i).base_info, vid)) {
                index = i;
                break;
            }
        }
        return getVideoInfoFromVideoItemData(videoItemDataList.get(index));
    }

    /**
     * 获取数据item对应的videoInfo
     * @param videoItemData 数据item
     * @return videoInfo
     */
    public VideoInfo getVideoInfoFromVideoItemData(@NonNull VideoItemData videoItemData) {
        // Returns null when base_info is missing or vid is empty.
        VideoItemBaseInfo baseInfo = videoItemData.base_info;
        if (baseInfo == null) {
            return null;
        }
        String vid = baseInfo.vid;
        if (StringUtils.isEmpty(vid)) {
            return null;
        }

        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setCid(videoItemData.base_info.cid);
        videoInfo.setVid(vid);
        if (videoItemData.ui_info != null && videoItemData.ui_info.poster != null) {
            videoInfo.setTitle(videoItemData.ui_info.poster.title);
            // The subtitle prefers sub_title and otherwise takes third_title, even when that is
            // empty or null.
            if (!StringUtils.isEmpty(videoItemData.ui_info.poster.sub_title)) {
                videoInfo.setSubTitle(videoItemData.ui_info.poster.sub_title);
            } else {
                videoInfo.setSubTitle(videoItemData.ui_info.poster.third_title);
            }
        }
        // Skip values are parsed and multiplied by 1000, so a skip_start of 90 becomes 90000.
        videoInfo.setVideoSkipStart(PbNumberUtil.parse(videoItemData.base_info.skip_start) * 1000);
        videoInfo.setVideoSkipEnd(PbNumberUtil.parse(videoItemData.base_info.skip_end) * 1000);
        // The definition comes from the global settings configuration, not from the item.
        videoInfo.setCurrentDefinition(DefinitionBean.fromNames(ConfigHelper.getInstance().getSettingsConfig().getDefinitionString()));

        // Share fields are copied as they are, empty values included, unlike the merge in
        // updateVideoInfoFromEpisodes.
        ShareItem shareItem = videoItemData.share_item;
        if (shareItem != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(shareItem.share_title);
            shareInfo.setSubTitle(shareItem.share_subtitle);
            shareInfo.setImageUrl(shareItem.share_img_url);
            shareInfo.setTargetUrl(shareItem.share_url);
            shareInfo.setDesc(shareItem.share_content);
            videoInfo.setShareInfo(shareInfo);
        }
        return videoInfo;
    }

    /**
     * 判断视频是否是电影
     * @param videoItemDataList 剧集
     * @return 是否是电影，剧集信息为空则返回true
     */
    public boolean isFilm(@Nullable List<VideoItemData> videoItemDataList) {
        // An empty list or a first item without base_info counts as a film; otherwise only the
        // first item's video_type is read and compared with 1.
        if (videoItemDataList == null || videoItemDataList.size() <= 0 || videoItemDataList.get(0).base_info == null) {
            return true;
        }
        return PBParseUtils.read(videoItemDataList.get(0).base_info.video_type) == 1;
    }

    /**
     * 判断是否是最后一个视频
     * @param videoItemDataList 剧集
     * @param videoInfo 当前视频
     * @return 是否是最后一个视频：剧集为空，或者视频为空，都返回true
     */
    public boolean isLastVideo(@Nullable List<VideoItemData> videoItemDataList, @Nullable VideoInfo videoInfo) {
        if (videoItemDataList == null || videoItemDataList.isEmpty() || videoInfo == null
                || StringUtils.isEmpty(videoInfo.getVid())) {
            return true;
        }
        // Only the last item's vid is compared, so a vid that does not appear in the list gives
        // false.
        return isSameVideo(videoItemDataList.get(videoItemDataList.size() - 1).base_info, videoInfo.getVid());
    }

    /**
     * 根据剧集信息，更新视频信息
     * @param videoItemDataList 剧集
     * @param videoInfo 当前视频
     * @return 更新后的视频信息
     */
    @Nullable
    public VideoInfo updateVideoInfoFromEpisodes(@Nullable List<VideoItemData> videoItemDataList, @Nullable VideoInfo videoInfo) {
        if (videoItemDataList == null || videoItemDataList.isEmpty() || videoInfo == null
                || StringUtils.isEmpty(videoInfo.getVid())) {
            // 如果放入参数不正确，则直接返回，更新无效，信息还是原来的
            return videoInfo;
        }
        // Videos from feeds keep their existing titles and only have blanks filled, while all
        // others take the episode title.
        boolean isUpdateTitle = !videoInfo.isFromFeeds();
        for (int i = 0; i < videoItemDataList.size(); ++i) {
            VideoItemBaseInfo videoItemBaseInfo = videoItemDataList.get(i).base_info;
            if (isSameVideo(videoItemBaseInfo, videoInfo.getVid())) {
                checkAndUpdateUIInfo(videoInfo, isUpdateTitle, videoItemDataList.get(i).ui_info);
                // The episode skip end is used only when the current value is 0, and it is
                // multiplied by 1000 as in getVideoInfoFromVideoItemData.
                if (videoInfo.getVideoSkipEnd() == 0 && videoItemBaseInfo.skip_end != null) {
                    videoInfo.setVideoSkipEnd(videoItemBaseInfo.skip_end * 1000);
                }
                // 更新分享数据（这里是以episode中的分享数据为准）
                ShareItem episodeShareItem = videoItemDataList.get(i).share_item;
                if (episodeShareItem != null) {
                    // handle episode share info change
                    ShareInfo shareInfo = videoInfo.getShareInfo();
                    if (shareInfo == null) {
                        shareInfo = new ShareInfo();
                    }
                    // The target URL is always overwritten, even with an empty value, while the
                    // other share fields change only when the episode gives non-empty text.
                    shareInfo.setTargetUrl(episodeShareItem.share_url);
                    if (!Utils.isEmpty(episodeShareItem.share_title)) {
                        shareInfo.setTitle(episodeShareItem.share_title);
                    }
                    if (!Utils.isEmpty(episodeShareItem.share_subtitle)) {
                        shareInfo.setSubTitle(episodeShareItem.share_subtitle);
                    }
                    if (!Utils.isEmpty(episodeShareItem.share_img_url)) {
                        shareInfo.setImageUrl(episodeShareItem.share_img_url);
                    }
                    if (!Utils.isEmpty(episodeShareItem.share_content)) {
                        shareInfo.setDesc(episodeShareItem.share_content);
                    }
                    videoInfo.setShareInfo(shareInfo);
                    QQLiveLog.i(TAG,
                            "episode shareInfo:" + shareInfo.toString());
                }
                // The next vid is set only when a following item exists; for the last episode any
                // existing next vid is left as it was.
                if (i < videoItemDataList.size() - 1) {
                    final VideoItemData nextVideoItemData = videoItemDataList.get(i + 1);
                    if (nextVideoItemData != null) {
                        final VideoItemBaseInfo nextVideoBaseInfo = nextVideoItemData.base_info;
                        if (nextVideoBaseInfo != null) {
                            videoInfo.setNextVid(nextVideoBaseInfo.vid);
                        }
                    }
                }
                videoInfo.setVideoType(PBParseUtils.read(videoItemBaseInfo.video_type));
                // Returns at the first match, so a vid that appears twice takes its data from the
                // earlier item.
                return videoInfo;
            }
        }
        // With no matching item the object comes back unchanged.
        return videoInfo;
    }

}
