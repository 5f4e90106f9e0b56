/*
 * Drives a play/pause image button from player state and turns its clicks into player commands.
 * Player state events switch the icon and the stateName label. The click listener reads the
 * current state from the player info, then pauses, resumes or reloads a completed video. The
 * button is enabled from the focused flag at setup, and after that it follows setVisible().
 * Protected icon getters and the empty onControllerShown and onPlayPauseClick hooks let subclasses
 * change icons and add behaviour. The layer registers on the event bus in its constructor and
 * unregisters in release().
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class PlayPauseLayer extends ComponentLayer {
    private ImageView playButton;

    /**
     * Label for the current button state: pause while playing, play while paused or after
     * completion.
     */
    protected String stateName = "pause";

    public PlayPauseLayer(PlayerContext playerContext, int imageLayerId) {
        super(playerContext, imageLayerId);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost parentLayer, int... ids) {
        playButton = (ImageView) parentLayer.findView(ids[0]);
        // The play icon is shown until the first player state event arrives.
        playButton.setImageDrawable(getContext().getResources().getDrawable(getPlayIconRes()));
        playButton.setOnClickListener(clickListener);
        playButton.setEnabled(focused);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        PlayerState state = holder.getPlayerState();
        // Other states leave the icon and label unchanged. The completion branch reads the state
        // from the messenger rather than from the event.
        if (PlayerState.isPlayingState(state)) {
            stateName = "pause";
            playButton.setImageDrawable(getContext().getResources().getDrawable(getPauseIconRes()));
        } else if (PlayerState.isPausingState(state)) {
            stateName = "play";
            playButton.setImageDrawable(getContext().getResources().getDrawable(getPlayIconRes()));
        } else if (getMessenger().getState() == PlayerState.PLAY_COMPLETION) {
            stateName = "play";
            playButton.setImageDrawable(getContext().getResources().getDrawable(getPlayIconRes()));
        }
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // The hook fires only in compact mode and only while the parent root view is visible.
        if(holder.isCompact() && parentLayer.getRootView().getVisibility()==View.VISIBLE){
            onControllerShown();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (playButton != null) {
            // Enabled state tracks visibility, so hiding the layer also disables the button.
            playButton.setEnabled(visible);
        }
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    @Override
    public void onExit() {
    }

    protected int getPauseIconRes(){
        return R.drawable.ja;
    }

    protected int getPlayIconRes(){
        return R.drawable.jb;
    }

    protected void onControllerShown(){

    }

    protected void onPlayPauseClick(){

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The subclass hook runs before the state is read, so it sees the state as it was
            // before this click.
            onPlayPauseClick();
            if (PlayerState.isPlayingState(playerContext.getPlayerInfo().getState())) {
                // The new state is posted before the pause call is made.
                playerContext.postPlayerState(PlayerState.PAUSING_BY_USER);
                playerContext.getPlayerConfig().pause();
                // With status flag 2 set, a pause ad is shown inside the AD layer's view. Nothing
                // happens if that layer is absent.
                if(playerContext.getPlayerInfo().hasStatusFlag(2)){
                    Layer adLayer = playerContext.getHierarchy().getLayer(LayerType.AD);
                    if(adLayer != null) {
                        playerContext.getPlayerConfig().showPauseAd((ViewGroup) adLayer.getView());
                    }
                }
            } else if (PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
                playerContext.postPlayerState(PlayerState.PLAYING);
                playerContext.getPlayerConfig().resume();
            } else if (playerContext.getPlayerInfo().getState() == PlayerState.PLAY_COMPLETION) {
                // A completed video is reloaded rather than resumed. Without a current video, the
                // click does nothing to playback.
                if (playerContext.getCurrentVideo() != null) {
                    playerContext.getPlayerConfig().loadVideo(playerContext.getCurrentVideo());
                }
            }
            // The click is handed to the EventCollector in every branch, after the player calls.
            EventCollector.getInstance().onViewClicked(v);
        }
    };

}
