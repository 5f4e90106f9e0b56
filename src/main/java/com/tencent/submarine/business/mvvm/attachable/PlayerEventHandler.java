/*
 * Dispatches player events to an AttachPlayerListener by numeric id, passing along the event data
 * cast to the type each callback takes. Ids 6, 3, 4, 2, 1 and 5 each map to one listener callback,
 * and any other id is ignored. The handler keeps no state, asks not to be kept, and reports every
 * event as unhandled.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.attachable.impl.IPlayerEventHandler;
import com.tencent.submarine.android.component.player.api.Player;

public class PlayerEventHandler implements IPlayerEventHandler {
    @Override
    public boolean needKeep() {
        // Returns a constant false, since the handler holds no state of its own.
        return false;
    }

    @Override
    public boolean handleEvent(@Nullable Object eventListener, int eventId, Object eventData) {
        // A missing listener ends dispatch early, so no cast is attempted on null.
        if (eventListener == null) {
            return false;
        }
        // The listener must be an AttachPlayerListener for any known id, or the cast throws
        // ClassCastException; eventData must likewise match the cast for that id, ViewStub for 3,
        // Player.PlayerStatus for 4 and Long for 5.
        switch (eventId) {
            case 6:
                AttachPlayerListener listener = (AttachPlayerListener) eventListener;
                listener.onPlayerCreated();
                break;
            case 3:
                ((AttachPlayerListener) eventListener).onPlayerPosterViewStub((ViewStub) eventData);
                break;
            case 4:
                ((AttachPlayerListener) eventListener).onPlayerStatusChange((Player.PlayerStatus) eventData);
                break;
            case 2:
                ((AttachPlayerListener) eventListener).onReleasePlayer();
                break;
            case 1:
                ((AttachPlayerListener) eventListener).onVideoPrepared();
                break;
            case 5:
                ((AttachPlayerListener) eventListener).onProgress((Long) eventData);
                break;
        }
        // Returns false even after a callback ran, so a handled event is never reported as
        // handled.
        return false;
    }

    @Override
    public void onClear() {
    }
}
