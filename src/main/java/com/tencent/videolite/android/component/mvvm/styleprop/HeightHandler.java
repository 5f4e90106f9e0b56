/*
 * Sets a view's layout height in pixels from an integer string.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.view.View;
import android.view.ViewGroup;

public class HeightHandler extends StyleHandler<View> {
    @Override
    protected boolean applyValue(View v, String data) {
        // A view without layout params or a non-integer value throws, and apply turns that into
        // false.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.height = Integer.parseInt(data);
        v.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    protected String getStyleName() {
        return "height";
    }
}
