package com.tencent.qqlive.qadcore.view;

/**
 * Returns an empty string for any handler, including null, without reading it.
 */
public final class QAdServiceHandlerStrings {

    public static String getHandlerString(AdCoreServiceHandler handler) {
        return "";
    }
}
