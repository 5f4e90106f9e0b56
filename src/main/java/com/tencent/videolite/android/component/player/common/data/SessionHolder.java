/*
 * Pairs a NetVideoInfoWrapper with an active state.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.playback.NetVideoInfoWrapper;

public class SessionHolder {
    private int state;

    /**
     * The state is private and only ever set to 1 here, so isActive returns true for every
     * instance.
     */
    public SessionHolder(NetVideoInfoWrapper session) {
        state = 1;
        this.session = session;
    }

    private NetVideoInfoWrapper session;

    public boolean isActive() {
        return state == 1;
    }

    public NetVideoInfoWrapper getSession() {
        return session;
    }
}
