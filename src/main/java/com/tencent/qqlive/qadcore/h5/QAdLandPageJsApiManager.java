/*
 * Keeps one static name-to-instance table: callers register under a name, look up by name, and
 * unregister when finished.
 */
package com.tencent.qqlive.qadcore.h5;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;

import java.util.HashMap;

/**
 * 管理落地页的JsApi实例，按名称注册、查找和移除
 *
 */
public class QAdLandPageJsApiManager {

    private static HashMap<String, BaseJsApi> sJsApiMap = new HashMap<>();

    public static void register(String jsApiName, BaseJsApi jsApiInterface) {
        // Registering an existing name replaces the earlier instance.
        sJsApiMap.put(jsApiName, jsApiInterface);
    }

    public static void unRegister(String jsApiName) {
        sJsApiMap.remove(jsApiName);
    }

    public static BaseJsApi getJsApi(String jsApiName) {
        // Returns null for names never registered or already removed.
        return sJsApiMap.get(jsApiName);
    }
}
