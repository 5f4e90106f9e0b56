package com.tencent.videolite.android.basicapi.helper;

import android.view.View;

/**
 * View helpers.
 */
public class UIHelper {

    /** Sets the visibility of a view that may be null, only when it changes. */
    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
