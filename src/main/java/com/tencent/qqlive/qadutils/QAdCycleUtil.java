/*
 * Turns one item of a cycling feed ad card into player inputs: a Bundle of play settings and a
 * QADVideoData ready for a player, plus the aspect ratio used to lay out the card.
 * createDataSource fills the video fields and scene params, then attaches the Bundle from
 * getPlayConfigBundle, so both read the same item. Missing boolean flags are read as false and
 * missing numbers fall back to fixed defaults.
 */
package com.tencent.qqlive.qadutils;

import android.os.Bundle;

import com.tencent.qadsdk.QADVideoData;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoProperty;
import com.tencent.qqlive.protocol.pb.FeedAdCycleCardItemType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdCycleUtil {
    private static final String TAG = "QAdCycleUtil";

    /**
     * 获取播放器 PlayConfig Bundle
     */
    public static Bundle getPlayConfigBundle(AdFeedCycleCardPosterItemInfo itemInfo) {
        // Corner radii are always zero, and play_duration stays -1 when the item has no video info
        // or no duration.
        Bundle playerConfig = new Bundle();
        long playDuration = -1L;
        if (itemInfo.video_info != null && itemInfo.video_info.play_duration != null) {
            playDuration = itemInfo.video_info.play_duration;
        }
        // Mute button, auto-play and delay keys are written only when video_property exists,
        // otherwise the Bundle lacks them entirely; a property with is_auto_player and play_delay
        // unset gives auto_Player false and playDelay 0.
        if (itemInfo.video_property != null) {
            playerConfig.putBoolean("isShowMuteBtn", false);
            playerConfig.putBoolean("auto_Player", getBoolean(itemInfo.video_property.is_auto_player));
            playerConfig.putInt("playDelay", getPlayDelay(itemInfo));
        }
        playerConfig.putBoolean("auto_play_whenever", getShouldAutoPlayWhenever(itemInfo));
        playerConfig.putInt("cornerRadius", 0);
        playerConfig.putInt("cornerRadiusUpperLeft", 0);
        playerConfig.putInt("cornerRadiusUpperRight", 0);
        playerConfig.putInt("cornerRadiusBottomLeft", 0);
        playerConfig.putInt("cornerRadiusBottomRight", 0);
        playerConfig.putLong("play_duration", playDuration);
        // Only video items get the two load flags; image items leave them out.
        if (itemInfo.type == FeedAdCycleCardItemType.AD_CYCLE_CARD_ITEM_TYPE_VIDEO) {
            playerConfig.putBoolean("CANCEL_LOAD_VIDEO", true);
            playerConfig.putBoolean("LOAD_VIDEO_RETURN", true);
        }
        return playerConfig;
    }

    /**
     * True only when every link from item to should_auto_play_whenever is present and the flag is
     * true; any null link yields false.
     */
    private static Boolean getShouldAutoPlayWhenever(AdFeedCycleCardPosterItemInfo itemInfo) {
        return itemInfo != null && itemInfo.image_poster != null && itemInfo.image_poster.image_style_info != null &&
                itemInfo.image_poster.image_style_info.should_auto_play_whenever != null && itemInfo.image_poster.image_style_info.should_auto_play_whenever;
    }

    private static Integer getPlayDelay(AdFeedCycleCardPosterItemInfo itemInfo) {
        return itemInfo.video_property.play_delay == null ? 0 : itemInfo.video_property.play_delay;
    }

    /**
     * Returns null when the item or its video info is missing; the vid argument only builds the
     * play key, while the video id set on the data comes from the item's video info.
     */
    public static QADVideoData createDataSource(AdFeedCycleCardPosterItemInfo itemInfo, int vid, int viewTag,
                                                int totalProductSize) {
        if (itemInfo == null || itemInfo.video_info == null) {
            QAdLog.d(TAG, "mCardItemInfo is null");
            return null;
        }
        QADVideoData data = new QADVideoData();
        data.mPlayKey = getPlayKey(vid);
        // 视频信息
        data.setVid(itemInfo.video_info.vid);
        data.setSdtfrom(itemInfo.video_info.sdtfrom);
        // 播放配置
        if (itemInfo.video_property != null) {
            data.setAutoPlay(getBoolean(itemInfo.video_property.is_auto_player));
            data.setMute(getBoolean(itemInfo.video_property.muted_play));
            data.setAutoPlayNext(getBoolean(itemInfo.video_property.is_auto_play_next));
        }
        if (itemInfo.image_poster != null) {
            data.setTitle(itemInfo.image_poster.poster.title);
            data.setImageUrl(itemInfo.image_poster.poster.image_url);
        }
        Map<String, Object> params = new HashMap<>();
        // Both numbers are stored as strings, e.g. viewTag 2 with 5 cards gives ad_sequence "2"
        // and all_card_num "5".
        params.put("ad_sequence", String.valueOf(viewTag));
        params.put("all_card_num", String.valueOf(totalProductSize));
        data.setVrSceneParams(params);
        data.mConfig = getPlayConfigBundle(itemInfo);
        data.setForcePlay(false);
        QAdLog.d(TAG, "createDataSource vid: " + data.getVid());
        return data;
    }

    /**
     * vid 7 gives "AdFeed_vid=7".
     */
    private static String getPlayKey(int vid) {
        return "AdFeed_vid=" + vid;
    }

    /**
     * Only the first card item decides the ratio; an empty list, any missing link, or a ratio of 0
     * falls back to 1.333f.
     */
    public static float getImageAspectRatio(AdFeedCycleCardPoster poster) {
        if (poster != null && poster.card_item_list != null && poster.card_item_list.size() != 0) {
            AdFeedCycleCardPosterItemInfo cardItemInfo = poster.card_item_list.get(0);
            if (cardItemInfo != null && cardItemInfo.image_poster != null
                    && cardItemInfo.image_poster.image_style_info != null
                    && cardItemInfo.image_poster.image_style_info.aspect_ratio != null
                    && cardItemInfo.image_poster.image_style_info.aspect_ratio != 0) {
                return cardItemInfo.image_poster.image_style_info.aspect_ratio;
            }
        }
        return 1.333f;
    }

    private static Boolean getBoolean(Boolean value) {
        if (value == null) {
            return false;
        }
        return value;
    }
}
