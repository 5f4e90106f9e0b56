/*
 * An H5 view whose JavaScript bridge is a SpaAdJsApi, created on the first request and reused
 * afterwards. The cast means the view's context must be an Activity.
 */
package com.tencent.videolite.android.business.webview.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.webview.H5BaseView;

public class H5SpaAdView extends H5BaseView {

    private SpaAdJsApi spaAdJsApi;

    public H5SpaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (spaAdJsApi == null) {
            spaAdJsApi = new SpaAdJsApi((Activity) getContext());
        }

        return spaAdJsApi;
    }
}
