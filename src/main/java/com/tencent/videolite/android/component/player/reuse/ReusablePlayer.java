package com.tencent.videolite.android.component.player.reuse;

import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.PlaybackController;

public class ReusablePlayer extends PlaybackController {

    public ReusablePlayer(PlayerContext session) {
        super(session);
    }

    /**
     * The session is always replaced. Ticker, player-listener and event-bus hookup happen only
     * when a media player already exists.
     */
    public void attach(PlayerContext session) {
        this.session = session;
        if (mediaPlayer == null) {
            return;
        }
        ticker.addListener(progressCallback);
        bindPlayerListeners();
        session.getEventBus().a(this);
    }

    /**
     * Stops playback, removes the ticker listener that attach adds, and drops pending main-thread
     * messages.
     */
    public void recycle() {
        stopPlay();
        ticker.removeListener(progressCallback);
        ticker.stop();
        mainHandler.removeCallbacksAndMessages(null);
        session.getEventBus().b(this);
    }
}
