/*
 * A web view whose JS bridge is a CarrierJsApi built from the host activity, created on the first
 * getJsApiImpl call and reused after that.
 */
package com.tencent.videolite.android.business.webview.carrier;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.business.webview.carrier.jsapi.CarrierJsApi;
import com.tencent.videolite.android.webview.H5BaseView;

/**
 * The carrier page's web view: its pages reach the carrier bridge {@link CarrierJsApi}.
 */
public class H5CarrierView extends H5BaseView {

    /**
     * Null until getJsApiImpl first runs; every later call returns this same instance.
     */
    private CarrierJsApi carrierJsApi;

    public H5CarrierView(Context context) {
        super(context);
    }

    public H5CarrierView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (carrierJsApi == null) {
            // Built once, so every page load shares one bridge.
            carrierJsApi = new CarrierJsApi(getActivity());
        }
        return carrierJsApi;
    }
}
