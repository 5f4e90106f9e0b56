/*
 * Reward dialog for the watch-video scenario; it hides the close button, so clicking the content,
 * which the base class handles by dismissing, closes it.
 */
package com.tencent.submarine.promotionevents.newuser;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 观影场景
 */
public class WatchVideoRewardDialog extends NewUserRewardDialog {

    public WatchVideoRewardDialog(@NonNull Context context) {
        this(context, 0);
    }

    public WatchVideoRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean showCloseBtn() {
        return false;
    }
}
