/*
 * needShow and needHide compare the stored type with EPISODE_SHOW (1) and EPISODE_HIDE (2), so any
 * other int makes both false.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

/**
 * @hide 是否显示选集页事件
 */

public class EpisodeVisibilityEvent {

    public static final int EPISODE_SHOW = 1;

    public static final int EPISODE_HIDE = 2;

    private int eventType;

    public EpisodeVisibilityEvent(int type) {
        eventType = type;
    }

    public boolean needShow() {
        return eventType == EPISODE_SHOW;
    }

    public boolean needHide() {
        return eventType == EPISODE_HIDE;
    }

}
