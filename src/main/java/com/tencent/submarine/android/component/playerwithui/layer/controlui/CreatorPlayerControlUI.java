/*
 * Opens a creator's feed page from the player's immersive control layer. onLayerInit hands a jump
 * listener to the base class. When the listener fires, the creator info is stamped with the
 * playback position from the inherited live-data getter. A "/CreatorFeeds" action URL carrying the
 * creator and the source-page info is then dispatched through the layer view's context.
 * onVideoInfoChanged keeps that source-page info in step with the playing video.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import com.tencent.submariene.data.Action;
import com.tencent.submarine.android.component.player.api.CreatorInfo;
import com.tencent.submarine.android.component.player.api.SourceElement;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnJumpClickListener;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;

public class CreatorPlayerControlUI extends BaseActionPlayerControlUI {
    private static final String TAG = "CreatorPlayerControlUI";
    /**
     * getCurrentProgress returns this when no position can be read, and a negative value leaves
     * the creator's position untouched.
     */
    private static final int INVALID_PROGRESS = -1;

    private OnJumpClickListener onJumpClickListener = (OnJumpClickListener<CreatorInfo>) (data) -> {
        doJumpCreatorFeeds(data);
    };
    /**
     * One instance lives as long as the layer and is overwritten in place on each video change, so
     * a jump carries the latest video's source levels.
     */
    private SourcePagesInfo sourcePagesInfo = new SourcePagesInfo();

    private void doJumpCreatorFeeds(CreatorInfo creatorInfo) {
        // Repeated taps that come too quickly are dropped, so one burst of taps opens one page.
        if (TimeUtils.isFastClick()) {
            return;
        }
        long liveProgress = getCurrentProgress();
        // Only a position of zero or more is written.
        if (creatorInfo != null && liveProgress >= 0) {
            creatorInfo.setCurrentPosition(liveProgress);
        }
        Action action = new Action();
        UrlBuilder urlBuilder = ActionUtils.createUrlBuilderByPath("/CreatorFeeds")
                .appendParams("creatorInfo", creatorInfo);
        if (sourcePagesInfo != null) {
            urlBuilder.appendParams("playfrom", sourcePagesInfo);
        }
        action.url = urlBuilder.getUrl();
        // Without a layer view or context, the URL is built but nothing is opened.
        if (getLayerView() != null && getLayerView().getContext() != null) {
            ActionUtils.doAction(getLayerView().getContext(), action);
        }
    }

    private long getCurrentProgress() {
        if (playerStatusLiveDataGetter == null) {
            return INVALID_PROGRESS;
        }
        // Both the inherited getter and its progress LiveData may be absent, and each case falls
        // back to -1.
        if (playerStatusLiveDataGetter.getLiveProgress() == null) {
            return INVALID_PROGRESS;
        }
        Long progress = playerStatusLiveDataGetter.getLiveProgress().getValue();
        QQLiveLog.i(TAG, "current progress:" + progress);
        // Unboxes the value, so a LiveData holding 12000 returns 12000 and an empty one returns
        // -1.
        return progress == null ? INVALID_PROGRESS : progress;
    }

    @Override
    public PlayerLayerType getPlayerLayerType() {
        return PlayerLayerType.CREATOR_CONTROL_LAYER;
    }

    @Override
    public void onLayerInit() {
        setImmersiveJump(onJumpClickListener);
    }

    @Override
    public void onVideoInfoChanged(VideoInfo videoInfo) {
        super.onVideoInfoChanged(videoInfo);
        if (videoInfo != null) {
            SourcePagesInfo sourcePagesInfo = videoInfo.getSourcePagesInfo();
            this.sourcePagesInfo.setLevel1(sourcePagesInfo.getLevel1());
            this.sourcePagesInfo.setLevel2(sourcePagesInfo.getLevel2());
            this.sourcePagesInfo.setLevel3(sourcePagesInfo.getLevel3());
            // Every jump from this layer adds the "all_works" element to the video's three source
            // levels.
            this.sourcePagesInfo.setElement(new SourceElement("all_works"));
        }
    }
}
