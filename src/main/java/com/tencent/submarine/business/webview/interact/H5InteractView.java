/*
 * A web view container whose JS bridge is one BusinessCommonJSApi, built on the first request from
 * the view's context cast to Activity.
 */
package com.tencent.submarine.business.webview.interact;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.submarine.business.webview.base.BusinessCommonJSApi;
import com.tencent.submarine.business.webview.base.H5BaseView;

public class H5InteractView extends H5BaseView {

    private BusinessCommonJSApi mInteractJSApi;

    public H5InteractView(Context context) {
        super(context);
    }

    public H5InteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5InteractView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public BaseJsApi getJsApiImpl() {
        // The bridge is created once and the same instance is returned on every later call; the
        // cast throws ClassCastException if the view's context is not an Activity.
        if (mInteractJSApi == null) {
            mInteractJSApi = new BusinessCommonJSApi((Activity) getContext());
        }
        return mInteractJSApi;
    }
}
