// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.sdk;

/**
 * Setters hand their values to the wrapped platform settings object, and enum values are matched
 * to the platform enums by name. The app cache, plugin and geolocation database path settings are
 * dropped.
 */
public class WebSettings {
    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS, TEXT_AUTOSIZING
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    public enum ZoomDensity {
        FAR, MEDIUM, CLOSE
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    /**
     * Here this is -1, the same value as the platform's LOAD_DEFAULT, not the platform's
     * deprecated LOAD_NORMAL of 0, so both constants select the default cache mode.
     */
    public static final int LOAD_NORMAL = -1;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    private final android.webkit.WebSettings mSettings;

    WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        mSettings.setUserAgentString(ua);
    }

    public void setUserAgent(String ua) {
        mSettings.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        mSettings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        mSettings.setDatabaseEnabled(flag);
    }

    @SuppressWarnings("deprecation")
    public void setDatabasePath(String path) {
        mSettings.setDatabasePath(path);
    }

    /** Application caches are gone from the platform web view; the setting has nothing to act on. */
    public void setAppCacheEnabled(boolean flag) {
    }

    public void setAppCachePath(String path) {
    }

    public void setAppCacheMaxSize(long size) {
    }

    public void setCacheMode(int mode) {
        mSettings.setCacheMode(mode == LOAD_NORMAL ? LOAD_DEFAULT : mode);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        mSettings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setSupportMultipleWindows(boolean support) {
        mSettings.setSupportMultipleWindows(support);
    }

    /** Plugins are gone from the platform web view; the setting has nothing to act on. */
    public void setPluginState(PluginState state) {
    }

    public void setPluginsEnabled(boolean flag) {
    }

    public void setBuiltInZoomControls(boolean enabled) {
        mSettings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        mSettings.setDisplayZoomControls(enabled);
    }

    public void setSupportZoom(boolean support) {
        mSettings.setSupportZoom(support);
    }

    public void setUseWideViewPort(boolean use) {
        mSettings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        mSettings.setLoadWithOverviewMode(overview);
    }

    public void setTextZoom(int textZoom) {
        mSettings.setTextZoom(textZoom);
    }

    public int getTextZoom() {
        return mSettings.getTextZoom();
    }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean save) {
        mSettings.setSavePassword(save);
    }

    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean save) {
        mSettings.setSaveFormData(save);
    }

    @SuppressWarnings("deprecation")
    public void setRenderPriority(RenderPriority priority) {
        mSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setMixedContentMode(int mode) {
        mSettings.setMixedContentMode(mode);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        mSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setGeolocationEnabled(boolean flag) {
        mSettings.setGeolocationEnabled(flag);
    }

    /** Only the platform's own location database is used. */
    public void setGeolocationDatabasePath(String path) {
    }

    public void setAllowFileAccess(boolean allow) {
        mSettings.setAllowFileAccess(allow);
    }

    @SuppressWarnings("deprecation")
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        mSettings.setAllowFileAccessFromFileURLs(flag);
    }

    @SuppressWarnings("deprecation")
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        mSettings.setAllowUniversalAccessFromFileURLs(flag);
    }

    public void setDefaultTextEncodingName(String encoding) {
        mSettings.setDefaultTextEncodingName(encoding);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        mSettings.setLoadsImagesAutomatically(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        mSettings.setBlockNetworkImage(flag);
    }
}
