/*
 * Declares an engine-neutral set of WebView settings. Each method mirrors the WebSettings method
 * of the same name, and getUserAgent is the only one that reads a value back. AndroidWebSettings
 * and SmttWebSettings implement it by forwarding to their wrapped engine object, so code holding a
 * WebSettingsApi can configure either engine the same way. Implementations may ignore a setter on
 * older OS levels, so a call does not guarantee the setting was applied.
 */
package com.tencent.qqlive.module.jsapi.websettings;

/**
 * The generic parameters let each implementation supply its engine's own enum types.
 * LayoutAlgorithm, PluginState and RenderPriority type the matching setters, so values from one
 * engine cannot be passed to the other's wrapper.
 */
public interface WebSettingsApi<WebSetting, ZoomDensity, LayoutAlgorithm, PluginState, RenderPriority> {

    /**
     * WebSettings.setUserAgentString
     */
    void setUserAgentString(String userAgentString);

    /**
     * WebSettings.setUseWideViewPort
     */
    void setUseWideViewPort(boolean use);

    /**
     * WebSettings.setTextZoom
     */
    void setTextZoom(int textZoom);

    /**
     * WebSettings.setSupportZoom
     */
    void setSupportZoom(boolean support);

    /**
     * WebSettings.setSupportMultipleWindows
     */
    void setSupportMultipleWindows(boolean support);

    /**
     * WebSettings.setSavePassword
     */
    void setSavePassword(boolean save);

    /**
     * WebSettings.setSaveFormData
     */
    void setSaveFormData(boolean save);

    /**
     * WebSettings.setRenderPriority
     */
    void setRenderPriority(RenderPriority renderPriority);

    /**
     * WebSettings.setPluginState
     */
    void setPluginState(PluginState pluginState);

    /**
     * WebSettings.setMixedContentMode
     */
    void setMixedContentMode(int mixedContentMode);

    /**
     * WebSettings.setMediaPlaybackRequiresUserGesture
     */
    void setMediaPlaybackRequiresUserGesture(boolean require);

    /**
     * WebSettings.setLoadWithOverviewMode
     */
    void setLoadWithOverviewMode(boolean overview);

    /**
     * WebSettings.setLayoutAlgorithm
     */
    void setLayoutAlgorithm(LayoutAlgorithm l);

    /**
     * WebSettings.setJavaScriptEnabled
     */
    void setJavaScriptEnabled(boolean flag);

    /**
     * WebSettings.setGeolocationEnabled
     */
    void setGeolocationEnabled(boolean flag);

    /**
     * WebSettings.setGeolocationDatabasePath
     */
    void setGeolocationDatabasePath(String databasePath);

    /**
     * WebSettings.setDomStorageEnabled
     */
    void setDomStorageEnabled(boolean flag);

    /**
     * WebSettings.setDisplayZoomControls
     */
    void setDisplayZoomControls(boolean enabled);

    /**
     * WebSettings.setDatabasePath
     */
    void setDatabasePath(String databasePath);

    /**
     * WebSettings.setDatabaseEnabled
     */
    void setDatabaseEnabled(boolean flag);

    /**
     * WebSettings.setCacheMode
     */
    void setCacheMode(int mode);

    /**
     * WebSettings.setBuiltInZoomControls
     */
    void setBuiltInZoomControls(boolean enabled);

    /**
     * WebSettings.setAppCachePath
     */
    void setAppCachePath(String appCachePath);

    /**
     * WebSettings.setAppCacheMaxSize
     */
    void setAppCacheMaxSize(long appCacheMaxSize);

    /**
     * WebSettings.setAppCacheEnabled
     */
    void setAppCacheEnabled(boolean flag);

    /**
     * WebSettings.setAllowUniversalAccessFromFileURLs
     * 仅限 关联sdk 16+
     */
    void setAllowUniversalAccessFromFileURLs(boolean allowUniversalAccessFromFileURLs);

    /**
     * WebSettings.setAllowFileAccessFromFileURLs
     * 仅限 关联sdk 16+
     */
    void setAllowFileAccessFromFileURLs(boolean allowFileAccessFromFileURLs);

    /**
     * WebSettings.setAllowFileAccess
     */
    void setAllowFileAccess(boolean allowFileAccess);

    /**
     * getUserAgent().
     * @return the user-agent string for this WebSettings.
     */
    String getUserAgent();
}
