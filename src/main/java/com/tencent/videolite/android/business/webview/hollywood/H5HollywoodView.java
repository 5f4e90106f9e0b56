/*
 * A web view whose JS bridge is a HollywoodInteractJSApi, created on the first getJsApiImpl call
 * and kept for every later call.
 */
package com.tencent.videolite.android.business.webview.hollywood;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.business.webview.hollywood.jsapi.HollywoodInteractJSApi;
import com.tencent.videolite.android.webview.H5BaseView;

/**
 * The pay H5 view: an H5BaseView whose js bridge is HollywoodInteractJSApi (pay, login and vip events).
 */
public class H5HollywoodView extends H5BaseView {

    private HollywoodInteractJSApi hollywoodJsApi;

    public H5HollywoodView(Context context) {
        super(context);
    }

    public H5HollywoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (hollywoodJsApi == null) {
            // Casts the view's context to Activity, so the view must be created with an Activity
            // context or this throws ClassCastException; the second argument is always 0 here.
            hollywoodJsApi = new HollywoodInteractJSApi((Activity) getContext(), 0);
        }
        return hollywoodJsApi;
    }
}
