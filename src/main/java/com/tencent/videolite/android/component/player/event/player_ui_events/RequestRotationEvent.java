/*
 * Carries the target Orientation, which RotationEventMgr's subscriber passes straight to
 * switchOrientation.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

import com.tencent.videolite.android.component.player.meta.Orientation;

/**
 * @hide
 */

public class RequestRotationEvent {

    public Orientation mOrientation;

    public RequestRotationEvent(Orientation orientation) {
        mOrientation = orientation;
    }
}
