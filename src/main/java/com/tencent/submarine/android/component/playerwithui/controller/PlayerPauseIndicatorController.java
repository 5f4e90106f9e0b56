/*
 * Shows a pause tip on the rich player when a user-pause event arrives, and hides it when the
 * status becomes STATUS_PLAYING. show and hide pass the same text literal. setLiveDataGetter
 * stores the getter and registers both observers forever; release removes them from that stored
 * getter and does nothing if none was set.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerUserEvent;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;

public class PlayerPauseIndicatorController {


    private static final String TAG = "PlayerIndicatorController";

    @NonNull
    private RichPlayer mRichPlayer;
    /**
     * Null until setLiveDataGetter; release checks it.
     */
    private PlayerStatusLiveDataGetter liveDataGetter;

    /**
     * Stored instances so release can pass the same references to removeObserver.
     */
    private final Observer<Player.PlayerStatus> onPlayerStatusChange = status -> onPlayerStatusChange(status);
    private final Observer<PlayerUserEvent> onPlayerUserEventChange = event -> onPlayerUserEventChange(event);

    public PlayerPauseIndicatorController(@NonNull RichPlayer mRichPlayer) {
        this.mRichPlayer = mRichPlayer;
    }

    @UiThread
    private void onHidePauseIndicator(){
        mRichPlayer.hideTips("\u5df2\u6682\u505c");
    }

    private void onPlayerStatusChange(Player.PlayerStatus status) {
        if (status == null) {
            return;
        }
        // Only STATUS_PLAYING acts; any other status leaves the tip as it is.
        switch (status) {
            case STATUS_PLAYING:
                onHidePauseIndicator();
                break;
            default:
                break;
        }
    }

    private void onPlayerUserEventChange(PlayerUserEvent event) {
        // Only USER_PAUSE_EVENT shows the tip; other event types are ignored.
        if (event.getEventType() == PlayerUserEvent.EventType.USER_PAUSE_EVENT) {
            onShowPauseIndicator();
        }
    }

    @UiThread
    private void onShowPauseIndicator(){
        mRichPlayer.showTips("\u5df2\u6682\u505c");
    }
    public void release() {
        if (liveDataGetter != null) {
            liveDataGetter.getLivePlayerStatus().removeObserver(onPlayerStatusChange);
            liveDataGetter.getLiveCurrPlayerUserEvent().removeObserver(onPlayerUserEventChange);
        }
    }

    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // The field is overwritten on each call, so release only unregisters from the most recent
        // getter.
        this.liveDataGetter = liveDataGetter;
        liveDataGetter.getLivePlayerStatus().observeForever(onPlayerStatusChange);
        liveDataGetter.getLiveCurrPlayerUserEvent().observeForever(onPlayerUserEventChange);
    }
}
