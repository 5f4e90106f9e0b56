/*
 * Web view that gives its page a BusinessCommonJSApi bridge. The bridge is created on the first
 * request and reused afterwards.
 */
package com.tencent.videolite.android.business.webview.interact;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.business.webview.interact.jsapi.BusinessCommonJSApi;
import com.tencent.videolite.android.webview.H5BaseView;

public class H5InteractView extends H5BaseView {

    private BusinessCommonJSApi jsApi4;

    public H5InteractView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (jsApi4 == null) {
            // The view's context must be an Activity, or this cast throws ClassCastException.
            jsApi4 = new BusinessCommonJSApi((Activity) getContext());
        }
        return jsApi4;
    }

}
