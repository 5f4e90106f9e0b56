package com.tencent.qqlive.modules.vb.platforminfo.export;

/**
 * Ui size class; the values are the ui size types of the device info (0 up to 3.43 inch, 1 up to 5.9,
 * 2 up to 8.9, 3 above).
 */
public enum UISizeType {
    REGULAR(0),
    LARGE(1),
    HUGE(2),
    MAX(3);

    private final int value;

    UISizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static UISizeType fromValue(int value) {
        for (UISizeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
