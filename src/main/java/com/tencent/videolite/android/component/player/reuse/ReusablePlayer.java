/*
 * Playback controller that can move from one session to another. recycle stops playback and
 * removes the progress listener, pending main-thread messages and the event bus registration.
 * attach sets the new session and restores the ticker listener, player listeners and event bus
 * registration.
 */
package com.tencent.videolite.android.component.player.reuse;

import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.playback.PlaybackController;

public class ReusablePlayer extends PlaybackController {

    public ReusablePlayer(PlayerContext session) {
        super(session);
    }

    public void attach(PlayerContext session) {
        this.playerContext = session;
        // Without a media player, only the session is swapped and nothing is registered.
        if (mediaPlayer == null) {
            return;
        }
        ticker.addListener(progressCallback);
        registerListeners();
        session.getEventBus().register(this);
    }

    public void recycle() {
        stop();
        ticker.removeListener(progressCallback);
        ticker.stop();
        mainHandler.removeCallbacksAndMessages(null);
        playerContext.getEventBus().unregister(this);
    }
}
