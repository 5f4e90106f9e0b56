/*
 * Kinds of mark label, each tied to an int code that fromValue maps back; a code other than 0 or 1
 * yields null rather than an exception, so callers must check the result.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

public enum IMarkLabelType {
    MARK_LABEL_TYPE_SINGLE_TEXT(0),
    MARK_LABEL_TYPE_IMAGE(1);

    private final int val;

    public int getValue() {
        return val;
    }

    IMarkLabelType(int theVal) {
        val = theVal;
    }

    public static IMarkLabelType fromValue(int value) {
        switch (value) {
            case 0:
                return IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT;
            case 1:
                return IMarkLabelType.MARK_LABEL_TYPE_IMAGE;
            default:
                return null;
        }
    }
}
