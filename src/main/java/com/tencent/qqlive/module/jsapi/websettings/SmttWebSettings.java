/*
 * Adapts the com.tencent.smtt.sdk WebSettings to WebSettingsApi, mirroring AndroidWebSettings
 * method for method, so the same calling code can drive either engine. Each setter forwards its
 * argument unchanged. The same five setters are gated by Build.VERSION.SDK_INT and silently do
 * nothing below their level. equals, hashCode and toString delegate to the single wrapped
 * reference.
 */
package com.tencent.qqlive.module.jsapi.websettings;

import com.tencent.smtt.sdk.WebSettings;

/**
 * The type arguments are this SDK's own nested enums. As a result, setLayoutAlgorithm,
 * setPluginState and setRenderPriority accept only its values, not the android.webkit ones.
 */
public class SmttWebSettings implements WebSettingsApi<WebSettings, WebSettings.ZoomDensity, WebSettings.LayoutAlgorithm, WebSettings.PluginState, WebSettings.RenderPriority> {

    /**
     * The wrapped SDK settings object. It is set once by the constructor and used by every method.
     */
    private WebSettings settings;

    /**
     * A null argument is not rejected. Any later call will then throw NullPointerException.
     */
    public SmttWebSettings(WebSettings settings) {
        this.settings = settings;
    }


    /**
     * Equality follows the wrapped SDK object, and an AndroidWebSettings is never equal to this
     * class even if the settings match.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SmttWebSettings && this.settings.equals(((SmttWebSettings) obj).settings);
    }

    @Override
    public String getUserAgent() {
        return settings.getUserAgentString();
    }

    /**
     * Matches equals by hashing the same wrapped object.
     */
    @Override
    public int hashCode() {
        return this.settings.hashCode();
    }

    @Override
    public void setAllowFileAccess(boolean allowFileAccess) {
        this.settings.setAllowFileAccess(allowFileAccess);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean allowFileAccessFromFileURLs) {
        // The gate tests the Android OS level from android.os.Build, not any property of the SDK
        // engine. Below 16, the request is dropped without notice.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            this.settings.setAllowFileAccessFromFileURLs(allowFileAccessFromFileURLs);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean allowUniversalAccessFromFileURLs) {
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            this.settings.setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        }
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        this.settings.setAppCacheEnabled(flag);
    }

    @Override
    public void setAppCacheMaxSize(long appCacheMaxSize) {
        this.settings.setAppCacheMaxSize(appCacheMaxSize);
    }

    @Override
    public void setAppCachePath(String appCachePath) {
        this.settings.setAppCachePath(appCachePath);
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        this.settings.setBuiltInZoomControls(enabled);
    }

    @Override
    public void setCacheMode(int mode) {
        this.settings.setCacheMode(mode);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        this.settings.setDatabaseEnabled(flag);
    }

    @Override
    public void setDatabasePath(String databasePath) {
        this.settings.setDatabasePath(databasePath);
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        this.settings.setDisplayZoomControls(enabled);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        this.settings.setDomStorageEnabled(flag);
    }

    @Override
    public void setGeolocationDatabasePath(String databasePath) {
        this.settings.setGeolocationDatabasePath(databasePath);
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        this.settings.setGeolocationEnabled(flag);
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        this.settings.setJavaScriptEnabled(flag);
    }

    @Override
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm l) {
        this.settings.setLayoutAlgorithm(l);
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        this.settings.setLoadWithOverviewMode(overview);
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        // Requires OS level 17 or higher. Otherwise the call is a no-op.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            this.settings.setMediaPlaybackRequiresUserGesture(require);
        }
    }

    @Override
    public void setMixedContentMode(int mixedContentMode) {
        // Forwarded unchecked, and only on OS level 21 or higher.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            this.settings.setMixedContentMode(mixedContentMode);
        }
    }

    @Override
    public void setPluginState(WebSettings.PluginState pluginState) {
        this.settings.setPluginState(pluginState);
    }

    @Override
    public void setRenderPriority(WebSettings.RenderPriority renderPriority) {
        this.settings.setRenderPriority(renderPriority);
    }

    @Override
    public void setSaveFormData(boolean save) {
        this.settings.setSaveFormData(save);
    }

    @Override
    public void setSavePassword(boolean save) {
        this.settings.setSavePassword(save);
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        this.settings.setSupportMultipleWindows(support);
    }

    @Override
    public void setSupportZoom(boolean support) {
        this.settings.setSupportZoom(support);
    }

    @Override
    public void setTextZoom(int textZoom) {
        // Skipped entirely below OS level 14, so the previous text zoom stays in place.
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            this.settings.setTextZoom(textZoom);
        }
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        this.settings.setUseWideViewPort(use);
    }

    @Override
    public void setUserAgentString(String userAgentString) {
        this.settings.setUserAgentString(userAgentString);
    }

    /**
     * Shows the SDK settings object rather than the wrapper.
     */
    @Override
    public String toString() {
        return this.settings.toString();
    }
}
