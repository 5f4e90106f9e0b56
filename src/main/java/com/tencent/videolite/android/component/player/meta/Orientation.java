/*
 * Defines two screen orientations, each carrying the matching ActivityInfo requested-orientation
 * constant, which callers read through the getter.
 */
package com.tencent.videolite.android.component.player.meta;

import android.content.pm.ActivityInfo;

public enum Orientation {

    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    ;

    private int activity_screen_orientation;

    private Orientation(int screen_orientation) {
        this.activity_screen_orientation = screen_orientation;
    }

    public int getActivity_screen_orientation() {
        return activity_screen_orientation;
    }

}
