/*
 * Pairs a host with the callback that records its player binding. attachPlayer and unbindPlayer
 * pass the stored host to that callback, and subclasses supply the activity.
 */
package com.tencent.videolite.android.component.player.host;

import android.app.Activity;

import com.tencent.videolite.android.component.player.PlayerControl;

public abstract class HostContext<T> {

    T host;
    private HostCallback<T> callback;

    HostContext(T host, HostCallback<T> callback) {
        this.host = host;
        this.callback = callback;
    }

    public void attachPlayer(PlayerControl player) {
        callback.bindPlayer(host, player);
    }

    /**
     * The binding returned by the callback is dropped here, and the player is not stopped.
     */
    public void unbindPlayer() {
        callback.unbindPlayer(host);
    }

    public abstract Activity getActivity();

}
