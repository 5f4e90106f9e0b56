/*
 * Applies a named font weight to a TextView. The constructor fills sFontStyleMap with the six
 * accepted names. "light" goes to the FontStyleUtils thin style, and "medium" or "semi-bold" to
 * its medium style. "bold", "normal" and "regular" set the sans-serif face with the style stored
 * in the map.
 */
package com.tencent.qqlive.modules.universal.utils.css.property;

import android.graphics.Typeface;
import android.widget.TextView;

import com.tencent.qqlive.modules.universal.utils.FontStyleUtils;
import com.tencent.qqlive.modules.universal.utils.css.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体属性设置：bold(粗体)、medium(中粗体)、normal(常规体)、light(细体)
 *
 */
public class TextFontStyleSetter extends IViewPropertySetter<TextView> {

    public static final String BOLD = "bold";

    public static final String MEDIUM = "medium";

    public static final String SEMI_BOLD = "semi-bold";

    public static final String REGULAR = "regular";

    public static final String NORMAL = "normal";

    public static final String THIN = "light";

    /**
     * Filled by the constructor, so lookups fail until an instance exists; for light, medium and
     * semi-bold only the key is used, not the stored style.
     */
    public static Map<String,Integer> sFontStyleMap = new HashMap<>();

    public TextFontStyleSetter() {
        sFontStyleMap.put(THIN, Typeface.NORMAL);
        sFontStyleMap.put(NORMAL, Typeface.NORMAL);
        sFontStyleMap.put(REGULAR, Typeface.NORMAL);
        sFontStyleMap.put(MEDIUM, Typeface.BOLD);
        sFontStyleMap.put(SEMI_BOLD, Typeface.BOLD);
        sFontStyleMap.put(BOLD, Typeface.BOLD);

    }


    @Override
    public boolean set(TextView textView, String propertyValue) throws Exception {
        // Names must match exactly, so "Bold" is rejected.
        if(!sFontStyleMap.containsKey(propertyValue)){
            return false;
        }
        if(THIN.equals(propertyValue)){//细体
            FontStyleUtils.setThinFontStyle(textView);
            return true;
        }
        // Below Android P this ends up as plain bold, just as light ends up as regular.
        if(MEDIUM.equals(propertyValue) || SEMI_BOLD.equals(propertyValue)){//中粗体
            FontStyleUtils.setMediumFontStyle(textView);
            return true;
        }

        //粗体 & 常规体
        try {
            textView.setTypeface(Typeface.SANS_SERIF,sFontStyleMap.get(propertyValue));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getIProperty() {
        return Property.FONT_STYLE;
    }
}
