/*
 * Constants read by RMonitor: log levels 0 to 5 rising in detail, setProperty keys in the 100s and
 * addProperty keys in the 200s.
 */
package com.tencent.rmonitor;

/**
 * Log levels (as in LogState) and the property keys of {@link RMonitor}.
 */
public class RMonitorConstants {

    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOS = 5;

    /**
     * The numbers 105 and 108 are not defined, so setProperty rejects them.
     */
    public static final int PROPERTY_APP_KEY = 100;
    public static final int PROPERTY_APP_ID = 101;
    public static final int PROPERTY_UIN = 102;
    public static final int PROPERTY_APP_VERSION = 103;
    public static final int PROPERTY_LOG_LEVEL = 104;
    public static final int PROPERTY_DEVICE_ID = 106;
    public static final int PROPERTY_CONTEXT = 107;
    public static final int PROPERTY_UUID = 109;

    /**
     * Used only with addProperty; passing these to setProperty returns false.
     */
    public static final int PROPERTY_CONFIG_UPDATER = 200;
    public static final int PROPERTY_LOOPER_LISTENER = 205;
}
