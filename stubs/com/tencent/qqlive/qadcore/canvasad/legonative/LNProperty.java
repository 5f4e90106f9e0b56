// plain stand-in for the canvas ad engine's widget property: a name and its parsed JSON value
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.graphics.Color;

import org.json.JSONArray;

public class LNProperty {
    private final String name;
    private final Object value;

    public LNProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getValueString() {
        return value == null ? null : String.valueOf(value);
    }

    public float getValueFloat() {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A number is taken as the colour itself, a string such as "#FF0000" is parsed; anything else
     * is transparent.
     */
    public int getValueColor() {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Color.parseColor(String.valueOf(value));
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Left, top, right, bottom from a JSON array or a "l,t,r,b" string; missing entries are 0.
     */
    public int[] getValuePadding() {
        int[] paddings = new int[4];
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < 4 && i < array.length(); i++) {
                paddings[i] = array.optInt(i);
            }
        } else if (value != null) {
            String[] parts = String.valueOf(value).split(",");
            for (int i = 0; i < 4 && i < parts.length; i++) {
                try {
                    paddings[i] = (int) Float.parseFloat(parts[i].trim());
                } catch (NumberFormatException e) {
                    paddings[i] = 0;
                }
            }
        }
        return paddings;
    }
}
