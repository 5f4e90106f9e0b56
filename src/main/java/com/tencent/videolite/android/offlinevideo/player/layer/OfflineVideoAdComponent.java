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
        // This runs after super, which relies on mediaPlayer and session already being set by the
        // superclass constructor.
        setupAdListener();
    }

    private void setupAdListener() {
        adClickListener = new AdClickListener() {
            @Override
            public void onAdExitFullScreenClick(ITVKMediaPlayer mediaPlayer) {
                // The exit-full-screen click is logged with the current video id, then a new
                // PlaceholderLayer is handed to the session event bus.
                PlayerTracer.infoWithTag("PlayerTrace_Main_MediaPlayer", session.getVideoId(),
                        "onInfo: onAdExitFullScreenClick");

                session.getEventBus().c(new PlaceholderLayer());
            }
        };
        mediaPlayer.setOnAdClickedListener(adClickListener);
    }

    @Override
    protected boolean handleNoNetwork() {
        // Both checks return false for every call, whatever the network or carrier state.
        return false;
    }

    @Override
    protected boolean handleCarrierIntercept() {
        return false;
    }
}
