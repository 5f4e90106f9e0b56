/*
 * Gathers the numeric ids of the monitor plugins as constants, with an array listing them all for
 * code that must visit each plugin.
 */
package com.tencent.rmonitor.base.constants;

/**
 * Ids of the monitor plugins.
 */
public class PluginId {
    public static final int DROP_FRAME = 101;
    public static final int LOOPER_STACK = 102;
    public static final int DB = 105;
    public static final int IO = 106;
    public static final int MEMORY_LEAK = 107;
    public static final int MEMORY_CEILING_HPROF = 108;
    public static final int MEMORY_CEILING_VALUE = 109;
    public static final int BATTERY = 124;
    public static final int DEVICE = 131;
    public static final int FD_LEAK = 151;
    public static final int BIG_BITMAP = 152;
    public static final int NATIVE_MEMORY = 154;
    public static final int LOOPER_METRIC = 155;
    public static final int MEMORY_QUANTILE = 156;
    public static final int LAUNCH_METRIC = 157;
    public static final int WORK_THREAD_LAG = 158;

    /**
     * Lists each of the sixteen constants above once, in declaration order; a new id must be added
     * here too, or code that iterates this array will not reach it.
     */
    public static final int[] ALL_PLUGIN_IDS = {
            DROP_FRAME, LOOPER_STACK, DB, IO, MEMORY_LEAK, MEMORY_CEILING_HPROF, MEMORY_CEILING_VALUE,
            BATTERY, DEVICE, FD_LEAK, BIG_BITMAP, NATIVE_MEMORY, LOOPER_METRIC, MEMORY_QUANTILE,
            LAUNCH_METRIC, WORK_THREAD_LAG
    };
}
