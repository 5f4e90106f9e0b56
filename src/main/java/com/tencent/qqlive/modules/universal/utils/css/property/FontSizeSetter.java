/*
 * Parses the value as a float and applies it as the text size in density-independent pixels, so
 * "14" gives 14dp, which does not follow the user's font scale setting.
 */
package com.tencent.qqlive.modules.universal.utils.css.property;

import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.qqlive.modules.universal.utils.css.Property;

/**
 * 字体大小属性设置
 *
 */
public class FontSizeSetter extends IViewPropertySetter<TextView> {
    @Override
    public boolean set(TextView target, String propertyValue) throws Exception {
        try {
            //单位为DP
            target.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(propertyValue));
        } catch (NumberFormatException e) {
            // A value that is not a number leaves the size unchanged and reports failure.
            return false;
        }
        return true;
    }

    @Override
    public String getIProperty() {
        return Property.FONT_SIZE;
    }
}
