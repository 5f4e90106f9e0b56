/*
 * Skin types carrying the int codes 0 and 1.
 */
package com.tencent.qqlive.skin;

/**
 * 皮肤类型
 *
 */
public enum SkinEngineManager$SkinType {
    DEFAULT(0), //默认
    DARK(1),   //黑暗
    ;

    private int mValue;

    private SkinEngineManager$SkinType(int value) {
        mValue = value;
    }

    /**
     * Unknown codes fall back to DEFAULT instead of null. For example, fromValue(5) returns
     * DEFAULT.
     */
    public static SkinEngineManager$SkinType fromValue(int value) {
        switch (value) {
            case 1:
                return DARK;
            case 0:
            default:
                return DEFAULT;
        }
    }

    public int getValue() {
        return mValue;
    }
}
