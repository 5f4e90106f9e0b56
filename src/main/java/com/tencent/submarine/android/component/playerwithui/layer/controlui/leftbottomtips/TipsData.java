/*
 * Holds one tip to show: its content view, an int priority, a duration value and a callback, all
 * set once in the constructor and only read afterwards. TipsEntity sorts tips by this priority.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

import android.view.View;

import androidx.annotation.NonNull;

public class TipsData {
    private final View contentView;

    /**
     * TipsEntity sorts in ascending order, so a smaller priority comes before a larger one.
     */
    private final int priority;

    private final long durationSeconds;

    private final PlayerBottomTipsHelper.ShowTipsCallback callback;

    public TipsData(@NonNull View contentView,
                    int priority,
                    long durationSeconds,
                    PlayerBottomTipsHelper.ShowTipsCallback callback) {
        this.contentView = contentView;
        this.priority = priority;
        this.durationSeconds = durationSeconds;
        this.callback = callback;
    }

    public PlayerBottomTipsHelper.ShowTipsCallback getCallback() {
        return callback;
    }

    public View getContentView() {
        return contentView;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public int getPriority() {
        return priority;
    }
}
