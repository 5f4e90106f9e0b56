// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the web view's start settings.
package com.tencent.qqlive.modules.vb.webview.output;

import android.app.Activity;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;

public class VBWebViewInitConfig {
    public Activity activity;
    public BaseJsApi jsApi;
    public IVBWebViewEnv webViewEnv;
    public boolean showTrackThumb;
    public boolean needOverScroll;
    public boolean useCache;
    public boolean webReuse;
    public IJsCallJavaFactory jsCallJavaFactory;

    public static class Builder {
        private final VBWebViewInitConfig config = new VBWebViewInitConfig();

        public Builder activity(Activity activity) {
            config.activity = activity;
            return this;
        }

        public Builder jsApi(BaseJsApi jsApi) {
            config.jsApi = jsApi;
            return this;
        }

        public Builder webViewEnv(IVBWebViewEnv env) {
            config.webViewEnv = env;
            return this;
        }

        public Builder showTrackThumb(boolean show) {
            config.showTrackThumb = show;
            return this;
        }

        public Builder isNeedOverScroll(boolean need) {
            config.needOverScroll = need;
            return this;
        }

        public Builder isUserCache(boolean use) {
            config.useCache = use;
            return this;
        }

        public Builder isWebReuse(boolean reuse) {
            config.webReuse = reuse;
            return this;
        }

        public Builder jsCallJavaFactory(IJsCallJavaFactory factory) {
            config.jsCallJavaFactory = factory;
            return this;
        }

        public VBWebViewInitConfig build() {
            return config;
        }
    }
}
