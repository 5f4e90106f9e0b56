/*
 * Carries one of four request types for the main controller. EventType has source retention, so it
 * is gone at runtime and nothing stops other ints being passed in. A value outside 1 to 4 makes
 * every need method return false. getType exposes the raw value.
 */
package com.tencent.videolite.android.component.player.event.player_ui_events;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @hide 是否显示播放主界面事件
 */

public class MainControllerVisibilityEvent {

    private @EventType
    int type;

    public MainControllerVisibilityEvent(@EventType int type) {
        this.type = type;
    }

    public boolean needShow() {
        return type == EventType.NEED_SHOW;
    }

    public boolean needHide() {
        return type == EventType.NEED_HIDE;
    }

    public boolean needRefreshAutoHide() {
        return type == EventType.REFRESH_AUTO_HIDE;
    }

    public boolean needKeepShow() {
        return type == EventType.KEEP_SHOW;
    }

    public int getType() {
        return type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {

        int NEED_SHOW = 1; // 显示
        int NEED_HIDE = 2; // 隐藏
        int REFRESH_AUTO_HIDE = 3; // 重新计算自动隐藏时间
        int KEEP_SHOW = 4; // 保持打开状态
    }
}
