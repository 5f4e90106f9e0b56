/*
 * Forwards log to putString and format to getString on one static ConfigStore, which setSink must
 * install before either is called.
 */
package com.tencent.qqlive.modules.vb.loginservice;

class LogFacade2 {

    private static ConfigStore sink;

    public static void setSink(ConfigStore sink) {
        LogFacade2.sink = sink;
    }

    public static void log(String message, String tag) {
        sink.putString(message, tag);
    }

    public static String format(String message, String tag) {
        return sink.getString(message, tag);
    }
}
