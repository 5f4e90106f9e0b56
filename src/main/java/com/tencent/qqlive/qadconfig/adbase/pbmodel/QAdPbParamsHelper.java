package com.tencent.qqlive.qadconfig.adbase.pbmodel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The PB service (callee) and method (func) of each request message, by the message's simple class
 * name; the request models register them and the network layer looks them up when it sends.
 */
public class QAdPbParamsHelper {

    private static final ConcurrentHashMap<String, String> CALLEES = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> FUNCS = new ConcurrentHashMap<>();

    public static void callee(String requestName, String callee) {
        if (requestName != null && callee != null) {
            CALLEES.put(requestName, callee);
        }
    }

    public static void func(String requestName, String func) {
        if (requestName != null && func != null) {
            FUNCS.put(requestName, func);
        }
    }

    public static String getCallee(String requestName) {
        return requestName == null ? null : CALLEES.get(requestName);
    }

    public static String getFunc(String requestName) {
        return requestName == null ? null : FUNCS.get(requestName);
    }
}
