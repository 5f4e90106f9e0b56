/*
 * Callback for host events: onHostEvent returns true to consume the event and end dispatch, and
 * getLevel places the listener in HostEventDispatcher's descending-level order.
 */
package com.tencent.videolite.android.component.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于监听一些Host事件，比如单击，双击等
 */
public interface HostEventListener {

    boolean onHostEvent(@HostEventId int eventId);

    int getLevel();


    @Retention(RetentionPolicy.SOURCE)
    @interface HostEventId {
        int EVENT_BACK_PRESSED = 1;
        int EVENT_SINGLE_CLICK = 2;
        int EVENT_DOUBLE_CLICK = 3;
        int EVENT_ORIENTATION_CHANGE_TO_FULLSCREEN = 4;
        int EVENT_ORIENTATION_CHANGE_TO_SMALLSCREEN = 5;
    }
}
