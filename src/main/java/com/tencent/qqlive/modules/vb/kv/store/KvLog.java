/*
 * Static logging facade that forwards to the Logger installed by KvInitializer.init; log needs
 * setLogger to have run, since the logger field starts out null.
 */
package com.tencent.qqlive.modules.vb.kv.store;

final class KvLog {

    private static String tagPrefix = "VBMMKV_";

    private static Logger logger;

    /**
     * 广播相关日志TAG
     */
    public static String broadcastAction = KvLog.tagPrefix + "BROADCAST";

    public static void setLogger(Logger logger2) {
        if (logger2 == null) {
            throw new RuntimeException("ILog must not be null");
        }
        logger = logger2;
    }


    public static void log(String key, String value) {
        logger.log(key, value);
    }

}
