/*
 * Records and removes a host's player. unbindPlayer returns a Fragment binding whatever T is.
 */
package com.tencent.videolite.android.component.player.host;

import android.support.v4.app.Fragment;

import com.tencent.videolite.android.component.player.PlayerControl;

public interface HostCallback<T> {

    HostBinding<Fragment> unbindPlayer(T host);

    void bindPlayer(T host, PlayerControl player);
}
