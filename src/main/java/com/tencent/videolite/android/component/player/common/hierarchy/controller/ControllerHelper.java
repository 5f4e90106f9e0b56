/*
 * Animator listener that, when an animation ends or is cancelled, sets or clears status flag 64 on
 * the player info according to the last value passed to setState, so setState must be called
 * before the animation finishes; after clearPlayer both callbacks do nothing.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class ControllerHelper extends AnimatorListenerAdapter {

    private PlayerContext player;
    private int state;

    public ControllerHelper(PlayerContext player) {
        this.player = player;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (player == null) {
            return;
        }
        // States 1 and 4 set the flag and state 2 clears it; any other value, including the
        // default 0, leaves it unchanged.
        switch (state) {
            case 1:
            case 4:
                player.getPlayerInfo().addStatusFlag(64);
                break;
            case 2:
                player.getPlayerInfo().removeStatusFlag(64);
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (player == null) {
            return;
        }
        // Cancel is handled the same as end, so an interrupted animation still leaves the flag
        // matching the state.
        switch (state) {
            case 1:
            case 4:
                player.getPlayerInfo().addStatusFlag(64);
                break;
            case 2:
                player.getPlayerInfo().removeStatusFlag(64);
                break;
        }
    }

    public void clearPlayer() {
        this.player = null;
    }

}
