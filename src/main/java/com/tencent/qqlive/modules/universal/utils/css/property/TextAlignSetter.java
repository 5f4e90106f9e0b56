/*
 * Maps the numeric codes below to Gravity flags and applies the flag to a TextView. An
 * ExpandableEllipsizeText receives it through setOneLineGravity instead of setGravity. Unknown
 * codes are rejected without touching the view.
 */
package com.tencent.qqlive.modules.universal.utils.css.property;

import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.modules.universal.commonview.ExpandableEllipsizeText;
import com.tencent.qqlive.modules.universal.utils.css.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体对齐方式设置
 *
 */
public class TextAlignSetter extends IViewPropertySetter<TextView> {
    public static final String LEFT_ALIGN = "0";
    public static final String LEFT_CENTER_ALIGN = "98";
    public static final String CENTER_ALIGN = "1";
    public static final String RIGHT_CENTER_ALIGN = "99";
    public static final String RIGHT_ALIGN = "2";

    /**
     * Shared table filled by the constructor, so lookups find nothing until an instance exists;
     * "1" maps to Gravity.CENTER, which centers on both axes, while "98" and "99" add vertical
     * centering to left and right.
     */
    public static Map<String, Integer> alignMap = new HashMap<>();

    public TextAlignSetter() {
        alignMap.put(LEFT_ALIGN, Gravity.LEFT);
        alignMap.put(CENTER_ALIGN, Gravity.CENTER);
        alignMap.put(RIGHT_ALIGN, Gravity.RIGHT);
        alignMap.put(LEFT_CENTER_ALIGN, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        alignMap.put(RIGHT_CENTER_ALIGN, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
    @Override
    public boolean set(TextView textView, String propertyValue) throws Exception {
        // Codes are matched as exact strings, so " 1" or "01" fail.
        if (!alignMap.containsKey(propertyValue)) {
            return false;
        }
        try {
            // This subclass is given the gravity through its own method rather than setGravity.
            if(textView instanceof ExpandableEllipsizeText){
                ((ExpandableEllipsizeText)textView).setOneLineGravity(alignMap.get(propertyValue), false);
            }else {
                textView.setGravity(alignMap.get(propertyValue));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getIProperty() {
        return Property.TEXT_ALIGN;
    }
}
