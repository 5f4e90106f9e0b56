package com.tencent.submarine.android.component.playerwithui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows and hides the child views of a player control panel (the owner). Null views are skipped, and a view
 * whose visibility already matches is left alone so the panel is not laid out again for nothing.
 */
public final class ViewVisibilityHelper {

    private ViewVisibilityHelper() {
    }

    public static void show(@NonNull Object owner, @Nullable View... views) {
        setVisibility(owner, View.VISIBLE, views);
    }

    public static void hide(@NonNull Object owner, @Nullable View... views) {
        setVisibility(owner, View.GONE, views);
    }

    private static void setVisibility(Object owner, int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view != owner && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
