/*
 * Sets TextView gravity from a numeric alignment code, kept in a static map that all instances
 * share.
 */
package com.tencent.videolite.android.component.mvvm.styleprop;

import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 对齐方式
 */

public class TextAlignHandler extends StyleHandler<TextView> {
    public static Map<String, Integer> alignments = new HashMap<String, Integer>();
    public TextAlignHandler() {
        // Codes 0, 1 and 2 give left, center and right; 98 and 99 add vertical centering to left
        // and to right.
        alignments.put("0", Gravity.LEFT);
        alignments.put("1", Gravity.CENTER);
        alignments.put("2", Gravity.RIGHT);

        alignments.put("98", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        alignments.put("99", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected String getStyleName() {
        return "text-align";
    }

    @Override
    protected boolean applyValue(TextView v, String data) {
        // Codes outside the map, for example 3, return false without changing the gravity.
        if (!alignments.containsKey(data)) {
            return false;
        }
        try {
            v.setGravity(alignments.get(data));
            return true;
        } catch (Exception e) {
            return false;
        }

    }
}
