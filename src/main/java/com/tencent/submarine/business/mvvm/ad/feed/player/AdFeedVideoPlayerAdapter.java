/*
 * Derives a video id from an ad feed entry once, at construction. That id is then used both to
 * build play parameters and to record watched ads in WatchedAdCache. Player event ids arrive
 * through onPlayerEvent and are converted to player statuses. Only the playing and loop-start
 * statuses update the cache; all other statuses are dropped.
 */
package com.tencent.submarine.business.mvvm.ad.feed.player;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.business.mvvm.utils.AdPlayerStatusConverter;
import com.tencent.submarine.promotionevents.usergold.WatchedAdCache;

/**
 * 广告feed的视频播放适配器
 */
public class AdFeedVideoPlayerAdapter {

    private final String mVid;

    public AdFeedVideoPlayerAdapter(AdFeedInfo feed) {
        mVid = getVid(feed);
    }

    /**
     * Returns "0" when the feed is null, not the immersive style, fails to parse, or lacks video
     * info or a vid. Any such adapters all share the play key "AdFeed_vid=0".
     */
    private String getVid(AdFeedInfo feed) {
        // 这里只处理沉浸式视频广告
        if (feed != null && feed.feed_style == AdFeedStyle.AD_FEED_STYLE_SUBMARINE_IMMERSIVE) {
            AdImmersivePoster immersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, feed.data);
            if (immersivePoster != null && immersivePoster.video_info != null && immersivePoster.video_info.vid != null) {
                return immersivePoster.video_info.vid;
            }
        }
        return "0";
    }

    public void onPlayerEvent(int eventId) {
        // AdPlayerStatusConverter maps the raw event id to a status, and a null result is ignored
        // in onPlayerStatusChange.
        onPlayerStatusChange(AdPlayerStatusConverter.convertToSubmarine(eventId));
    }

    private void onPlayerStatusChange(Player.PlayerStatus playerStatus) {
        if (playerStatus == null) {
            return;
        }
        switch (playerStatus) {
            // Playing marks this vid as the current ad, while the start of a loop adds it through
            // addAd.
            case STATUS_PLAYING:
                WatchedAdCache.setCurrentAd(mVid);
                break;
            case STATUS_LOOP_START:
                WatchedAdCache.addAd(mVid);
                break;
            default:
        }
    }

    public String getPlayKey() {
        return "AdFeed_vid=" + mVid;
    }

    /**
     * 创建一个playParams
     */
    public ViewPlayParams getPlayParams() {
        // Auto-play is on and the proxy type is AdFeedAttachPlayerProxy. No metadata is attached
        // here, unlike AdSubmarinePlayerAdapter.getPlayParams.
        ViewPlayParams viewPlayParams = new ViewPlayParams();
        viewPlayParams.setPlayerProxyType(AdFeedAttachPlayerProxy.class);
        viewPlayParams.setAutoPlay(true);

        viewPlayParams.setPlayKey(getPlayKey());
        return viewPlayParams;
    }


}
