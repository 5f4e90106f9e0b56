package com.tencent.vigx.dynamicrender.androidimpl.exposure;

import android.view.View;

/**
 * Exposure hooks a host view calls on its helper.
 */
public interface IExposureHelperListener {
    void onViewAttachToWindow(View view);

    void onViewDetachFromWindow(View view);

    void onViewResetAllElementExposureFlg(View view);

    void onViewCheckExposure(View view);
}
