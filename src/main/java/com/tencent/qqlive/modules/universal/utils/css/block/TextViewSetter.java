/*
 * Applies style properties to a TextView. The static block registers setters for font size, text
 * color, text alignment and font style in textViewSetter. set tries that map first and falls back
 * to the general View map in BaseElementSetter. The bulk set runs every entry of a name-to-value
 * map through the same order.
 */
package com.tencent.qqlive.modules.universal.utils.css.block;

import android.widget.TextView;

import com.tencent.qqlive.modules.universal.utils.css.Property;
import com.tencent.qqlive.modules.universal.utils.css.property.FontSizeSetter;
import com.tencent.qqlive.modules.universal.utils.css.property.IViewPropertySetter;
import com.tencent.qqlive.modules.universal.utils.css.property.TextAlignSetter;
import com.tencent.qqlive.modules.universal.utils.css.property.TextColorSetter;
import com.tencent.qqlive.modules.universal.utils.css.property.TextFontStyleSetter;

import java.util.HashMap;
import java.util.Map;

public class TextViewSetter extends BaseElementSetter<TextView> {
    public static HashMap<String, IViewPropertySetter> textViewSetter = new HashMap<>();

    static {
        // Building TextAlignSetter and TextFontStyleSetter here also fills their static lookup
        // tables, which their set methods read.
        textViewSetter.put(Property.FONT_SIZE, new FontSizeSetter());
        textViewSetter.put(Property.TEXT_COLOR, new TextColorSetter());
        textViewSetter.put(Property.TEXT_ALIGN, new TextAlignSetter());
        textViewSetter.put(Property.FONT_STYLE,new TextFontStyleSetter());
    }

    public static boolean set(TextView target, String property, Object value) {
        boolean isSet = set(target,property,value,textViewSetter);
        // A false result also comes from a registered setter rejecting the value, so such a
        // property is then tried again against the View map.
        if(isSet){
            return true;
        }
        return BaseElementSetter.set(target, property, value);
    }

    /**
     * 自带的属性设置，包含字体/字体颜色/字体大小/字体对齐方式
     *
     * @param target   view
     * @param propertySet 需要设置的属性集
     */
    public static void set(TextView target, Map<String, String> propertySet) {
        if (target == null) {
            return;
        }
        if (propertySet == null || propertySet.isEmpty()) {
            return;
        }

        // Inside this class the three-argument call resolves to the TextView overload, so each
        // entry gets the text setters before the View ones; per-entry results are dropped.
        for (String attr : propertySet.keySet()) {
            set(target, attr, propertySet.get(attr));
        }
    }
}
