/*
 * Shared constants for the web layer: URL prefixes, web core names, a script URL, the blank page
 * and the file upload request code.
 */
package com.tencent.submarine.basic.webview.webclient;

public class H5Constants {

    public static final String LOCAL_URL_PREFIX = "file://";
    public static final String ASSETS_URL_PREFIX = "file:///android_asset";
    public static final String WEBAPP_ROOT_PATH = "";
    public static final String WEBCORE_X5 = "x5";
    public static final String WEBCORE_SYS = "sys";
    public static final String JS_INJECTED_TEST = "https://qzs.qq.com/tencentwap/js/QQVideo/Embed.js";
    public static final String EMPTY_URL = "about:blank";

    /**
     * H5UploadHandler starts its file chooser with this request code, so upload results come back
     * under it.
     */
    public static final int ACTIVITY_REQUEST_CODE_UPLOAD_FILE = 0xea61;
}
