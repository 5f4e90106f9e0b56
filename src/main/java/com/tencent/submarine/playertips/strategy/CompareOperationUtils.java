/*
 * Compares value with targetValue using the operator named by OperatorType; every strategy's
 * checkCondition uses this as its single comparison.
 */
package com.tencent.submarine.playertips.strategy;

import com.tencent.submarine.playertips.entity.OperatorType;

public class CompareOperationUtils {
    /**
     * value is the left operand: GREATER with targetValue 3 and value 5 gives 5 > 3, which is
     * true. Any operator not matched below returns false.
     */
    public static boolean getCompareTResult(OperatorType type, int targetValue, int value) {
        if (type.equals(OperatorType.COMPARE_OPERATION_EQUAL)) {
            return value == targetValue;
        } else if (type.equals(OperatorType.COMPARE_OPERATION_GREATER)) {
            return value > targetValue;
        } else if (type.equals(OperatorType.COMPARE_OPERATION_LESS)) {
            return value < targetValue;
        } else if (type.equals(OperatorType.COMPARE_OPERATION_GREATER_EQUAL)) {
            return value >= targetValue;
        } else if (type.equals(OperatorType.COMPARE_OPERATION_LESS_EQUAL)) {
            return value <= targetValue;
        }
        return false;
    }
}
