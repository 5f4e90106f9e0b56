package com.tencent.submarine.business.webview;

/**
 * <p>Description: WebView 常量 <br/>
 */
public class WebViewConstants {

    /**
     * 同步登录态到web
     */
    public static final String CALLBACK_TYPE_LOGIN = "login";

    /**
     * 同步登出到web
     */
    public static final String CALLBACK_TYPE_LOG_OUT = "logout";

}
