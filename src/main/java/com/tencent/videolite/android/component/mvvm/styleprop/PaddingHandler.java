/*
 * Sets equal padding, in pixels, on all four sides of a view.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.view.View;

public class PaddingHandler extends StyleHandler <View> {
    @Override
    protected boolean applyValue(View v, String data) {
        // A non-integer string throws; apply catches it and returns false.
        int dataValue = Integer.parseInt(data);
        v.setPadding(dataValue, dataValue, dataValue, dataValue);
        return true;
    }

    @Override
    protected String getStyleName() {
        return "padding";
    }
}
