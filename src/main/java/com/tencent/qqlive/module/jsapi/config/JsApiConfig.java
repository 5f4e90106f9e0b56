package com.tencent.qqlive.module.jsapi.config;

/**
 * Settings of the JS bridge, set by the host app.
 */
public class JsApiConfig {
    /** When true, web views draw which engine (X5 or system) renders the page. */
    public static boolean debug = false;
}
