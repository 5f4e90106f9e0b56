/*
 * Base view model for a cell that plays one video through the attach framework. Subclasses supply
 * the VideoInfo through getPlayInfo(). getVideoId and createAttachParams build the container key
 * and the attach config from it, and return an empty string or null when there is no info. The
 * AttachPlayManager arrives through setCell, which BasePlayItemCell.setAttachable calls.
 * getPlayerMeta can find the running player by video id only after that.
 */
package com.tencent.videolite.android.business.fullscreenplayer.mvvm;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableHolder;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.base.BaseCellVM;
import com.tencent.videolite.android.component.player.common.data.DelayHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.reuse.PlayerImpl;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.player.event.handler.FullAttachEventHandler;
import com.tencent.videolite.android.player.fullscreen.FullscreenPlayerProxy;
import com.tencent.videolite.android.player.listener.PlayerEventListener;

public abstract class BasePlayItemVM<DATA> extends BaseCellVM<DATA> implements PlayerEventListener {

    /**
     * Manager shared with the owning cell. It stays null until setCell runs.
     */
    private AttachPlayManager attachable;

    public BasePlayItemVM(DATA cellData, AdapterContext adapterContext) {
        super(cellData, adapterContext);
    }

    public abstract VideoInfo getPlayInfo();

    public void setCell(AttachPlayManager attachable) {
        this.attachable = attachable;
    }

    public AttachPlayManager getAttachable() {
        return attachable;
    }

    public void onAttachEvent(AttachableListener listener) {
        if (listener instanceof FullAttachEventHandler) {
        }
    }

    /**
     * Returns null when getPlayInfo() is null. Otherwise it builds an enabled, auto-attaching
     * config keyed by the video id. The config carries the full-screen video style and names
     * FullscreenPlayerProxy as the view class and FullAttachEventHandler as the adapter class.
     */
    public AttachableConfig createAttachParams() {
        VideoInfo videoInfo = getPlayInfo();
        if (videoInfo == null) {
            return null;
        }
        AttachableConfig config = new AttachableConfig();
        config.setTarget(videoInfo).setKey(getVideoId()).setAutoAttach(true).setData(
                        PlayerStyle.FULL_SCREEN_VIDEO)
                .setEnabled(true).setViewClass(FullscreenPlayerProxy.class).setAdapterClass(
                        FullAttachEventHandler.class);
        return config;
    }

    /**
     * Returns "" when there is no play info, otherwise the vid from the play info.
     */
    public String getVideoId() {
        if (getPlayInfo() == null) {
            return "";
        }
        return getPlayInfo().getVid();
    }

    /**
     * Looks up the holder registered under this video id, casts its player to PlayerImpl and
     * returns that player's current video. It returns null when no manager is set, nothing is
     * registered under the id, or any step gives null.
     */
    public VideoInfo getPlayerMeta() {
        if (attachable != null && attachable.findPlayerByKey(getVideoId()) != null) {
            AttachableHolder holder = attachable.findPlayerByKey(getVideoId());
            if (holder != null && holder.getPlayer() != null) {
                PlayerImpl player = (PlayerImpl) holder.getPlayer();
                if (player != null && player.getVideoInfo() != null) {
                    return player.getVideoInfo().getCurrentVideo();
                }
            }
        }
        return null;
    }

    // 视频事件通知
    @Override
    public void onVideoDurationEvent(TimestampHolder holder) {

    }

    /**
     * The listener callbacks here have empty bodies, so a subclass overrides only the events it
     * handles.
     */
    @Override
    public void onPlayerStateEvent(PlayerStateHolder holder) {

    }

    @Override
    public void onVideoTickEvent(DelayHolder holder) {

    }

    @Override
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {

    }

    @Override
    public void onRequestRotationEvent(OrientationConfig holder) {

    }
}
