/*
 * Wraps an int state; isReady is true only when it equals 1.
 */
package com.tencent.videolite.android.component.player.common.data;

public class StateHolder {
    private int state;

    public StateHolder(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == 1;
    }
}
