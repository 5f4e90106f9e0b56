/*
 * Builds the VideoInfo models for one ONAFullScreenVideoItem's short and feature videos, and the
 * AttachableConfig objects that hand those models to the attachable full-screen player. The
 * constructor first appends a vip_authority flag to the report params of both actions, taken from
 * canPlayFeatureVideo. Models are created lazily and cached, and each later get refreshes their
 * finished flag from hasNextFeed, which reads the FSViewModel playlist of the hosting
 * FullscreenFeedsActivity. Both configs use getEpisodeTitle as their key, and that method itself
 * builds the short model, so any config build also creates the short model.
 */
package com.tencent.videolite.android.business.fullscreenplayer.vm;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.business.fullscreenplayer.data.FSViewModel;
import com.tencent.videolite.android.business.fullscreenplayer.ui.FullscreenFeedsActivity;
import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedModel;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.player.convert.VideoDataConverter;
import com.tencent.videolite.android.player.event.handler.FullAttachEventHandler;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.viewmodel.ViewModelHelper;
import com.tencent.videolite.android.player.fullscreen.FullscreenPlayerProxy;

import java.util.List;

/**
 * 播放数据信息类
 */
public class FullScreenPlayerHelper {

    private VideoInfo shortVideoModel;
    private VideoInfo featureVideoModel;

    private ONAFullScreenVideoItem videoItem;
    private AdapterContext         adapter;

    private AttachableConfig shortVideoBuilder;
    private AttachableConfig featureVideoBuilder;

    public FullScreenPlayerHelper(ONAFullScreenVideoItem data, AdapterContext adapterContext) {
        videoItem = data;
        adapter = adapterContext;
        // Runs once per helper and changes the item's Action objects in place, so each helper
        // built over the same item appends one more vip_authority pair.
        appendAuthorities();
    }

    private void appendAuthorities() {
        if (videoItem == null) {
            return;
        }
        if (videoItem.shortVideo != null && videoItem.shortVideo.action != null) {
            appendVipAuthority(videoItem.shortVideo.action);
        }
        if (videoItem.featureVideo != null && videoItem.featureVideo.action != null) {
            appendVipAuthority(videoItem.featureVideo.action);
        }
    }

    private void appendVipAuthority(Action action) {
        if (TextUtils.isEmpty(action.reportParams)) {
            // Example: empty params give "vip_authority=1"; existing params "a=b" give
            // "a=b&vip_authority=0" when the feature video cannot be played.
            action.reportParams = "vip_authority=" + getVipAuthorityParam();
        } else {
            action.reportParams = action.reportParams + "&vip_authority=" + getVipAuthorityParam();
        }
    }

    public AttachableConfig getShortVideoBuilder() {
        // The get builders always replace the stored config with a new one, while the obtain
        // methods below reuse the stored one.
        this.shortVideoBuilder = new AttachableConfig();
        configureBuilder(this.shortVideoBuilder, getShortVideoModel());
        return this.shortVideoBuilder;
    }

    public AttachableConfig getFeatureVideoBuilder() {
        this.featureVideoBuilder = new AttachableConfig();
        configureBuilder(featureVideoBuilder, getFeatureVideoModel());
        return featureVideoBuilder;
    }

    private void configureBuilder(AttachableConfig builder, VideoInfo model) {
        // The key is the same for the short and the feature config, so a player looked up by
        // getEpisodeTitle is found whichever config started it.
        builder.setKey(getEpisodeTitle())
                .setTarget(model)
                .setAutoAttach(true)
                .setData(PlayerStyle.FULL_SCREEN_VIDEO)
                .setEnabled(true)
                .setViewClass(FullscreenPlayerProxy.class)
                .setAdapterClass(FullAttachEventHandler.class);
    }

    public AttachableConfig obtainShortVideoBuilder() {
        // Reuses the stored config but sets its target again, so the target is the refreshed model
        // that getShortVideoModel returns.
        if (shortVideoBuilder != null) {
            shortVideoBuilder.setTarget(getShortVideoModel());
            return shortVideoBuilder;
        }
        getShortVideoBuilder();
        return this.shortVideoBuilder;
    }

    public AttachableConfig obtainFeatureVideoBuilder() {
        if (featureVideoBuilder != null) {
            featureVideoBuilder.setTarget(getFeatureVideoModel());
            return featureVideoBuilder;
        }
        getFeatureVideoBuilder();
        return featureVideoBuilder;
    }

    public VideoInfo getShortVideoModel() {
        if (shortVideoModel != null) {
            // The cached short model gets auto speed, SHD definition and the current hasNextFeed
            // on every call, so values changed elsewhere are restored before each use.
            shortVideoModel.setShareUrl(SpeedModel.getAutoSpeed());
            shortVideoModel.setCurDefinition(DefinitionBean.SHD);
            shortVideoModel.setFinished(hasNextFeed());
            return this.shortVideoModel;
        }
        // Stays null when the short video is missing or has an empty vid; the next call then tries
        // again.
        this.shortVideoModel = createVideoModel(videoItem.shortVideo);
        return this.shortVideoModel;
    }

    public VideoInfo getFeatureVideoModel() {
        if (this.featureVideoModel != null) {
            this.featureVideoModel.setFinished(hasNextFeed());
            return this.featureVideoModel;
        }
        VideoInfo featureVideoModel = createVideoModel(this.videoItem.featureVideo);
        // The feature model is only usable when the short model also exists, because configs and
        // player keys come from the short model's vid.
        VideoInfo shortVideoModel = getShortVideoModel();
        // featureVideoModel is stored only once both models exist, so a later call builds it again
        // when this call returned null.
        if (featureVideoModel == null || shortVideoModel == null)
            return null;
        this.featureVideoModel = featureVideoModel;

        // endTime is multiplied by 1000 in long arithmetic; for example, 30 becomes a skip start
        // of 30000.
        this.featureVideoModel.setVideoSkipStart(videoItem.endTime * 1000L);
        this.featureVideoModel.setFinished(hasNextFeed());
        // Unlike the short model, the feature model has the share url and definition cleared that
        // createVideoModel had set.
        this.featureVideoModel.setShareUrl(null);
        this.featureVideoModel.setCurDefinition((DefinitionBean) null);
        return this.featureVideoModel;
    }

    private VideoInfo createVideoModel(VideoData sourceVideoData) {
        VideoInfo model = (VideoInfo) VideoDataConverter.convert(sourceVideoData);
        // Null means there is no playable video; both model getters pass this null on to their
        // callers.
        if (sourceVideoData == null || TextUtils.isEmpty(sourceVideoData.vid)) {
            return null;
        }
        // Copies the feature button's imgUrl, action and button text onto the model, so both
        // models built from one item carry the same button data.
        if (videoItem.featureButtinInfo != null && videoItem.featureButtinInfo.button != null) {
            model.setChannelId(videoItem.featureButtinInfo.imgUrl);
            model.setExitAction(videoItem.featureButtinInfo.action);
            model.setPreviewUrl(videoItem.featureButtinInfo.button.text);
        }
        // The spot button text is copied only when it is non-empty.
        if (videoItem.spotButtinInfo != null && videoItem.spotButtinInfo.button != null&&
                !TextUtils.isEmpty(videoItem.spotButtinInfo.button.text)) {
            model.setColumnId(videoItem.spotButtinInfo.button.text);
        }
        model.getController().setPlayStrategy("SHORT_VIDEO");
        model.setFinished(hasNextFeed());
        model.getController().setPlayStrategy("SHORT_VIDEO");
        model.setShareUrl(SpeedModel.getAutoSpeed());
        model.setCurDefinition(DefinitionBean.SHD);
        return model;
    }

    /**
     * Returns true only when the adapter's view context is a FullscreenFeedsActivity, its
     * FSViewModel exists, and the playlist does not end with this item.
     */
    public boolean hasNextFeed() {
        if (adapter == null) {
            return false;
        }
        if (adapter.getViewContext() instanceof FullscreenFeedsActivity) {
            FSViewModel viewModel = ViewModelHelper.obtainViewModel((FragmentActivity) adapter.getViewContext(), FSViewModel.class);
            if (viewModel != null) {
                List<ItemHolder> playlist = viewModel.getPlaylist().getValue();
                return isNotLastItem(playlist);
            }
        }
        return false;
    }

    public boolean isNotLastItem(List<ItemHolder> data) {
        if (AndroidUtils.isEmpty(data)) {
            return false;
        }
        // Compares with equals against the last holder's data. Example: playlist [A, B] gives true
        // for item A and false for item B; a null or empty playlist gives false.
        return !videoItem.equals(data.get(data.size() - 1).data);
    }

    public String getEpisodeTitle() {
        if (getShortVideoModel() == null) return "";
        // The vid and the episode number are joined with no separator; for example, vid "abc" with
        // episode 3 gives "abc3".
        return getShortVideoModel().getVid() + videoItem.iEpisodeNum;
    }

    public boolean canPlayFeatureVideo() {
        if (videoItem == null) return false;
        VideoData videoData = videoItem.featureVideo;
        if (videoData == null || TextUtils.isEmpty(videoData.vid)) {
            return false;
        }
        int payStatus = videoData.payStatus;
        // Statuses 0 and 8 are playable for any account, statuses 5 and 6 only for a VIP account,
        // and any other status returns false.
        if (payStatus == 8 || payStatus == 0) {
            return true;
        }
        if (!AccountManager.getInstance().isVip()) {
            return false;
        }
        return payStatus == 5 || payStatus == 6;
    }

    private String getVipAuthorityParam() {
        return canPlayFeatureVideo() ? "1" : "0";
    }

    /**
     * 是否是长视频模型
     */
    public boolean isFeatureModel(VideoInfo video) {
        if (video == null) return false;
        // getFeatureVideoModel can build and cache the feature model as a side effect of this
        // check.
        return video.equals(getFeatureVideoModel());
    }

}
