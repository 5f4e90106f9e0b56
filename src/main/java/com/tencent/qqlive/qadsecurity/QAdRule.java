/*
 * Holds three integer values as public fields with no behavior.
 */
package com.tencent.qqlive.qadsecurity;

public class QAdRule {
    public int firstValue;
    public int secondValue;
    public int thirdValue;
}
