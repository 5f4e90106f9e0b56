/*
 * Parses one size text per set call into a type code and a number kept in fields, so a single
 * instance can be reused and getType and getValue describe only the latest set.
 */
package com.tencent.vigx.dynamicrender.parser;

/**
 * Parses a size text. Types: 0 "auto", 1 a plain (virtual) number, 2 a percent ("50%"), 3 real
 * pixels ("12px"), 4 dip ("12dp" / "12dip"), -1 missing or unreadable.
 */
public class ValueParse {
    private int mType = -1;
    private float mValue = 0f;

    public void set(String text) {
        // Both fields are reset first, so null, blank or unreadable text ends as type -1 with
        // value 0.
        mType = -1;
        mValue = 0f;
        if (text == null) {
            return;
        }
        String value = text.trim();
        if (value.length() == 0) {
            return;
        }
        if ("auto".equalsIgnoreCase(value)) {
            mType = 0;
            return;
        }
        int type = 1;
        String number = value;
        // Only the suffix is cut off before parsing: " 50 %" trims to "50 %" and gives type 2 with
        // value 50, and "12px" gives type 3 with value 12.
        if (value.endsWith("%")) {
            type = 2;
            number = value.substring(0, value.length() - 1);
        } else if (value.endsWith("px")) {
            type = 3;
            number = value.substring(0, value.length() - 2);
        } else if (value.endsWith("dip")) {
            type = 4;
            number = value.substring(0, value.length() - 3);
        } else if (value.endsWith("dp")) {
            type = 4;
            number = value.substring(0, value.length() - 2);
        }
        try {
            mValue = Float.parseFloat(number.trim());
            mType = type;
        } catch (NumberFormatException e) {
            mType = -1;
            mValue = 0f;
        }
    }

    public int getType() {
        return mType;
    }

    public float getValue() {
        return mValue;
    }
}
