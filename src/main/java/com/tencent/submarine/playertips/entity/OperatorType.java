/*
 * Comparison operators keyed by integer codes 0 to 5, with 0 meaning unknown; getValue returns a
 * constant's code and fromValue maps a code back to its constant.
 */
package com.tencent.submarine.playertips.entity;

public enum OperatorType {
    COMPARE_OPERATION_UNKNOWN(0),
    COMPARE_OPERATION_EQUAL(1),
    COMPARE_OPERATION_GREATER(2),
    COMPARE_OPERATION_LESS(3),
    COMPARE_OPERATION_GREATER_EQUAL(4),
    COMPARE_OPERATION_LESS_EQUAL(5);
    private final int value;

    OperatorType(int value) {
        this.value = value;
    }

    /**
     * Codes 1 to 5 map to their constants; 0 and any other value, such as 9 or -1, fall back to
     * COMPARE_OPERATION_UNKNOWN instead of failing.
     */
    public static OperatorType fromValue(int value) {
        switch (value) {
            case 1:
                return COMPARE_OPERATION_EQUAL;
            case 2:
                return COMPARE_OPERATION_GREATER;
            case 3:
                return COMPARE_OPERATION_LESS;
            case 4:
                return COMPARE_OPERATION_GREATER_EQUAL;
            case 5:
                return COMPARE_OPERATION_LESS_EQUAL;
            case 0:
            default:
                return COMPARE_OPERATION_UNKNOWN;
        }
    }

    public int getValue() {
        return value;
    }
}
