/*
 * Shared pull-range and insert-range values and an empty-response error code, all held as mutable
 * static ints.
 */
package com.tencent.qadsdk.indad;

public class QADIndConstants {
    public static int FIX_PULL_RANGE = 3;
    public static int FIX_PULL_MAX_RANGE_PLUS = 3;
    public static int FIX_INSERT_RANGE = 2;
    public static int ERROR_EMPTY_RESPONSE = 5001;
}
