/*
 * Static helpers that turn an immersive feed Block into the player's VideoInfo.
 * generateSubmarineImmersiveData parses the block's video board and builds its report map;
 * buildVideoInfo then copies ids, poster texts, timing, source page, creator, favorite and share
 * data into a new VideoInfo. The private setters depend on buildVideoInfo having already checked
 * that the board, video_board, video_item_data and base_info are non-null. Smaller helpers read
 * extra-data flags, build a player key and map favorite object types to ints.
 */
package com.tencent.submarine.business.mvvm.submarinevm.immersive;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.ShareItem;
import com.tencent.qqlive.protocol.pb.SubmarineImmersiveVideoBoard;
import com.tencent.qqlive.protocol.pb.SubmarineVideoBoardExtraInfo;
import com.tencent.qqlive.protocol.pb.UserInfo;
import com.tencent.qqlive.protocol.pb.UserInfoExtraKey;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.CreatorInfo;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.SourceElement;
import com.tencent.submarine.android.component.player.api.SourcePageItem;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.util.HashMap;
import java.util.Map;

public class SubmarineImmersiveHelper {

    private static final String TAG = "SubmarineImmersiveHelper";

    /**
     * 从 Block 中获取 format
     * @param blockOld 内容
     * @return format
     */
    @Nullable
    public static String getFormat(Block blockOld) {
        // Reads the string extra stored under key -2, and only when the block has extra data with
        // a non-null data map. Otherwise it returns null.
        String format = null;
        if (blockOld.extra_data != null && blockOld.extra_data.data != null) {
            format = PBParseUtils.parseExtraStringValue(blockOld.extra_data, -2);
        }
        return format;
    }

    public static boolean isOffline(Block blockOld) {
        // Reads the boolean extra under key -1, and defaults to false when the block has no extra
        // data.
        boolean isOffline = false;
        if (blockOld.extra_data != null && blockOld.extra_data.data != null) {
            isOffline = PBParseUtils.parseExtraBoolValue(blockOld.extra_data, -1);
        }
        return isOffline;
    }

    public static String generatePlayerKey(VideoItemData videoItemData) {
        String key;
        // A null item or a null base_info yields null.
        if (videoItemData != null && videoItemData.base_info != null) {
            VideoItemBaseInfo baseInfo = videoItemData.base_info;
            // 保证生成的key唯一即可,尽量不要太复杂
            if (!TextUtils.isEmpty(baseInfo.vid) || !TextUtils.isEmpty(baseInfo.cid)) {
                // Concatenates vid, cid and skip_start (0 when null). vid "v1", cid "c1" and
                // skip_start 5 give "v1c15". If only one id is set, the other null appears as the
                // text "null".
                key = baseInfo.vid + baseInfo.cid + (baseInfo.skip_start == null ? 0 : baseInfo.skip_start);
            } else {
                // With neither id set, the key is the item's hash code in decimal.
                key = String.valueOf(videoItemData.hashCode());
            }
        } else {
            key = null;
        }
        return key;
    }

    public static SubmarineImmersiveData generateSubmarineImmersiveData(Block blockOld, @Nullable Map<?, ?> additionalReportMap) {
        SubmarineImmersiveData data = new SubmarineImmersiveData();
        // The parse result may be null, which the getters and buildVideoInfo treat as no board.
        data.mVideoBoard = PBParseUtils.parseAnyData(SubmarineImmersiveVideoBoard.class, blockOld.data);
        // Works on a copy, so the block's report_dict is not modified.
        Map<String, String> reportMap = new HashMap<>(blockOld.report_dict);
        // "action_pos" defaults to "cur" only when the block did not supply one. An additional
        // entry can still overwrite it below.
        if (!reportMap.containsKey("action_pos")) {
            reportMap.put("action_pos", "cur");
        }

        if (additionalReportMap != null) {
            for (Map.Entry<?, ?> entry : additionalReportMap.entrySet()) {
                // Entries whose key or value is not a String are skipped silently.
                if (entry.getKey() instanceof String && entry.getValue() instanceof String) {
                    reportMap.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
        // Set last, so it overrides any "is_ad_vid" from the block or from additionalReportMap.
        reportMap.put("is_ad_vid", "0");

        data.mReportMap = reportMap;
        return data;
    }

    public static int convertSubmarineFavoriteType(SubmarineFavoriteObjectType favoriteType) {
        int resultType;
        // Null, and any type other than VIDEO, CREATOR or TRAILER, map to 0. Those three map to 1,
        // 2 and 3 respectively.
        if (favoriteType == null) {
            resultType = 0;
        } else {

            int value = favoriteType.getValue();
            if (value == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO.getValue()) {
                resultType = 1;
            } else if (value == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_CREATOR.getValue()) {
                resultType = 2;
            } else if (value == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER.getValue()) {
                resultType = 3;
            } else {
                resultType = 0;
            }
        }
        return resultType;
    }

    public static VideoInfo buildVideoInfo(SubmarineImmersiveData data, Map<String, Object> tabReportMap) {
        // Returns null whenever the chain down to base_info is broken. The setters called later
        // rely on this check.
        if (data == null || data.mVideoBoard == null || data.mVideoBoard.video_board == null) {
            return null;
        }
        VideoItemData videoItemData = data.mVideoBoard.video_board.video_item_data;
        if (videoItemData == null || videoItemData.base_info == null) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        VideoItemBaseInfo baseInfo = videoItemData.base_info;
        videoInfo.setVid(baseInfo.vid);
        videoInfo.setCid(baseInfo.cid);
        // These getters return an empty string when the poster is missing, so a missing poster is
        // not null here.
        videoInfo.setPosterUrl(data.getPoster());
        videoInfo.setTitle(data.getTitle());
        videoInfo.setSubTitle(data.getSubTitle());
        videoInfo.setPlayType(PlayType.ONLINE_VOD);
        videoInfo.setReportMap(data.mReportMap);

        setFromInfo(tabReportMap, baseInfo, videoInfo);

        SubmarineVideoBoardExtraInfo extraInfo = data.mVideoBoard.extra_info;
        // collection_id and lid are copied only when non-empty, so VideoInfo keeps its own
        // defaults otherwise.
        if (extraInfo != null && !StringUtils.isEmpty(extraInfo.collection_id)) {
            videoInfo.setCollectionId(extraInfo.collection_id);
        }

        if (extraInfo != null && !StringUtils.isEmpty(extraInfo.lid)) {
            videoInfo.setLid(extraInfo.lid);
        }

        if (baseInfo.stream_ratio != null) {
            videoInfo.setStreamRatio(baseInfo.stream_ratio);
        }
        // The skip start comes from the board's start_time, while the skip end comes from
        // base_info.
        if (data.mVideoBoard.start_time != null) {
            videoInfo.setVideoSkipStart(data.mVideoBoard.start_time);
        }
        if (baseInfo.skip_end != null) {
            videoInfo.setVideoSkipEnd(baseInfo.skip_end);
        }

        final SubmarineImmersiveVideoBoard videoBoard = data.mVideoBoard;
        // Creator info runs before favorite info because it sets a default favorite status (1, 0).
        // setFavoriteInfo then replaces that status when the server sent a favorite state.
        setCreatorInfo(videoInfo, videoBoard);
        setFavoriteInfo(videoInfo, videoBoard);
        setShareInfo(data, videoInfo);
        return videoInfo;
    }

    private static void setFromInfo(Map<String, Object> tabReportMap, VideoItemBaseInfo baseInfo, VideoInfo videoInfo) {
        // Only an explicit true counts as forbidding interactive play. Null or false follows the
        // feeds path.
        Boolean isForbidInteract = baseInfo.forbid_interact_play;
        if (isForbidInteract != null && isForbidInteract) {
            setSourceInfoFromTracker(videoInfo);
        } else {
            // 设置是否由FEEDS页面跳转过来
            videoInfo.setFromFeeds(true);
            // Without tab report data, the source page falls back to the global tracker, the same
            // as the forbidden case, but fromFeeds stays true.
            if (tabReportMap == null) {
                setSourceInfoFromTracker(videoInfo);
            } else {
                videoInfo.setTabInfoReportMap(tabReportMap);
                @Nullable String tabId = getTabId(tabReportMap);
                // The source page id is fixed and the tab id may be null, with the element always
                // "poster" for immersive playback.
                SourcePageItem sourcePage = new SourcePageItem("page_play_home", tabId);
                SourcePagesInfo tracker = new SourcePagesInfo(sourcePage);

                // 针对 immersive
                tracker.setElement(new SourceElement("poster"));
                videoInfo.setSourcePagesInfo(tracker);
            }
        }
    }

    @Nullable
    private static String getTabId(Map<String, Object> tabReportMap) {
        @Nullable String tabId = null;
        if (tabReportMap != null) {
            // A page_id that is not a String is treated as absent, giving a null tab id.
            Object pageIdObj = tabReportMap.get("page_id");
            if (pageIdObj instanceof String) {
                tabId = (String) pageIdObj;
            }
        }
        return tabId;
    }

    private static void setShareInfo(SubmarineImmersiveData data, VideoInfo videoInfo) {
        // Dereferences without checks because buildVideoInfo has already verified video_board and
        // video_item_data. Without a share item, no ShareInfo is set.
        ShareItem shareItem = data.mVideoBoard.video_board.video_item_data.share_item;
        if (shareItem != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(shareItem.share_title);
            shareInfo.setSubTitle(shareItem.share_subtitle);
            shareInfo.setImageUrl(shareItem.share_img_url);
            shareInfo.setTargetUrl(shareItem.share_url);
            shareInfo.setDesc(shareItem.share_content);
            videoInfo.setShareInfo(shareInfo);
        }
    }

    private static void setCreatorInfo(VideoInfo videoInfo, SubmarineImmersiveVideoBoard videoBoard) {
        UserInfo creator = videoBoard.creator;
        // Requires both the creator and its account_info. Otherwise neither creator info nor the
        // default favorite status is set.
        if (creator != null && creator.account_info != null) {
            CreatorInfo creatorInfo = new CreatorInfo();
            creatorInfo.setCreatorName(PBParseUtils.read(videoBoard.creator.user_name));
            creatorInfo.setCreatorImageUrl(PBParseUtils.read(videoBoard.creator.user_image_url));
            creatorInfo.setCreatorId(PBParseUtils.read(videoBoard.creator.account_info.account_id));
            // Copies the vid already stored on videoInfo, so the vid must be set before this call.
            creatorInfo.setCurrentVid(videoInfo.getVid());
            ExtraData extra_data = videoBoard.creator.extra_data;
            if (extra_data != null && extra_data.data != null) {
                // The label is set only when the creator has extra data, and it is read under the
                // description key.
                creatorInfo.setLabelText(PBParseUtils.parseExtraStringValue(extra_data, UserInfoExtraKey.USER_INFO_EXTRA_KEY_DESCRIPTION.getValue()));
            }
            videoInfo.setCreatorInfo(creatorInfo);
            videoInfo.setFavoriteStatus(1, 0);
        }
    }

    private static void setFavoriteInfo(VideoInfo videoInfo, SubmarineImmersiveVideoBoard videoBoard) {
        SubmarineFavoriteItem favoriteItem = videoBoard.favorite_item;
        if (favoriteItem != null) {
            // Status and object type are applied independently. A state without a type passes 0 as
            // the type, and a type without a state still sets the object type.
            SubmarineFavoriteState favoriteState = favoriteItem.favorite_state;
            if (favoriteState != null) {
                QQLiveLog.i(TAG, "bindVideoInfo:server favorite:" + favoriteState.getValue());
                videoInfo.setFavoriteStatus(favoriteState.getValue(),
                        convertSubmarineFavoriteType(favoriteItem.favorite_type));
            }
            SubmarineFavoriteObjectType favoriteType = favoriteItem.favorite_type;
            QQLiveLog.i(TAG, "setFavoriteInfo: " + favoriteType);
            if (favoriteType != null) {
                videoInfo.setFavoriteObjectType(convertSubmarineFavoriteType(favoriteItem.favorite_type));
            }
        }
    }

    private static void setSourceInfoFromTracker(VideoInfo videoInfo) {
        Object sourcePagesInfo = ProxyContainer.get(ISourcePageTracker.class).getSourcePagesInfo();
        // The tracker's result is applied only when it is a SourcePagesInfo. Otherwise videoInfo's
        // source pages are left unchanged.
        if (sourcePagesInfo instanceof SourcePagesInfo) {
            videoInfo.setSourcePagesInfo((SourcePagesInfo) sourcePagesInfo);
        }
    }
}
