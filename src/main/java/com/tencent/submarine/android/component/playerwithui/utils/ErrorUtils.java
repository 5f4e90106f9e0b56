/*
 * Enables or disables a view, using alpha as a visual cue, based on whether a player error is
 * present.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;

public class ErrorUtils {
    /**
     * The alpha applied to disabled views. Enabled views are reset to 1.0.
     */
    public static final float DISABLED_VIEW_ALPHA = 0.4f;

    public static void setViewEnabledStatus(final @Nullable PlayerErrorInfo errorInfo, final @NonNull View view) {
        if (errorInfo != null) {
            view.setAlpha(DISABLED_VIEW_ALPHA);
            view.setEnabled(false);
            return;
        }
        view.setAlpha(1.0f);
        view.setEnabled(true);
    }

    /**
     * Same as setViewEnabledStatus, except for the one error code below.
     */
    public static void setViewEnabledStatusWithPermission(final @Nullable PlayerErrorInfo errorInfo, final @NonNull View view) {
        // 有错误且错误码不是 111012 时，禁用控件
        if (errorInfo != null && errorInfo.getWhat() != 111012) {
            view.setAlpha(DISABLED_VIEW_ALPHA);
            view.setEnabled(false);
            return;
        }
        view.setAlpha(1.0f);
        view.setEnabled(true);
    }
}
