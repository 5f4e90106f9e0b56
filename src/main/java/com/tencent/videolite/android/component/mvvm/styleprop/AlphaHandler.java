/*
 * Sets a view's opacity from a numeric string.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.view.View;

public class AlphaHandler extends StyleHandler <View> {
    @Override
    protected boolean applyValue(View v, String data) {
        float dataValue = Float.parseFloat(data);
        // Clamps to 0..1, so 1.7 becomes 1.0 and -0.2 becomes 0.0; a non-number throws, and apply
        // turns that into false.
        if (dataValue > 1.0){
            dataValue = 1.0f;
        }else if (dataValue < 0){
            dataValue = 0.0f;
        }
        v.setAlpha(dataValue);
        return true;
    }

    @Override
    protected String getStyleName() {
        return "alpha";
    }
}
