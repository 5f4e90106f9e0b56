package com.tencent.videolite.android.offlinevideo.player.layer;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.videolite.android.component.player.common.layer.PlaceholderLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.PlaybackController;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

/**
 * Playback controller for offline videos, with its own ad click handling.
 */
public class OfflineVideoAdComponent extends PlaybackController {

    public OfflineVideoAdComponent(PlayerContext context) {
        super(context);
        // This runs after super, which relies on mediaPlayer and playerContext already being set by the
        // superclass constructor.
        setupAdListener();
    }

    private void setupAdListener() {
        adClickListener = new AdClickListener() {
            @Override
            public void onAdExitFullScreenClick(ITVKMediaPlayer mediaPlayer) {
                // The exit-full-screen click is logged with the current video id, then a new
                // PlaceholderLayer is handed to the player's event bus.
                PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", playerContext.getVideoId(),
                        "onInfo: onAdExitFullScreenClick");

                playerContext.getEventBus().post(new PlaceholderLayer());
            }
        };
        mediaPlayer.setOnAdClickedListener(adClickListener);
    }

    @Override
    protected boolean handleByNoNetwork() {
        // Both checks return false for every call, whatever the network or carrier state.
        return false;
    }

    @Override
    protected boolean handleByCarrier() {
        return false;
    }
}
