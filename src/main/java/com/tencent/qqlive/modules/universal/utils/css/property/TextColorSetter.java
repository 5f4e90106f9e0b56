/*
 * Sets a TextView's text color from either a hex string or a color name. Values starting with "#"
 * go through Color.parseColor, for example "#FF0000" or "#80FF0000" with alpha. Anything else is
 * lowercased and looked up in ColorKVMap together with the view, and a null result counts as
 * failure.
 */
package com.tencent.qqlive.modules.universal.utils.css.property;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.qqlive.modules.universal.utils.css.Property;
import com.tencent.qqlive.skin.ColorKVMap;

/**
 * 字体颜色 属性设置
 *
 */
public class TextColorSetter extends IViewPropertySetter<TextView> {
    @Override
    public boolean set(TextView textView, String propertyValue) {
        if (TextUtils.isEmpty(propertyValue)) {
            return false;
        }
        // Color.parseColor throws on malformed hex, and the catch turns that into a false result
        // with the color left unchanged.
        try {
            String lowerCaseValue = propertyValue.toLowerCase();
            if (propertyValue.startsWith("#")) {
                textView.setTextColor(Color.parseColor(propertyValue));
            } else {
                Integer colorInt = ColorKVMap.getColorValueInt(lowerCaseValue, textView);
                if (colorInt != null) {
                    textView.setTextColor(colorInt);
                } else {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getIProperty() {
        return Property.TEXT_COLOR;
    }
}
