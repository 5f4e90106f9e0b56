// Plain stand-in for the dynamic landing page renderer (com.tencent.ams.pcad.landingpage): the
// renderer is not here, so creating a dynamic page reports a downgrade and the host shows its H5
// page instead.
package com.tencent.ams.pcad.landingpage;

import android.app.Activity;
import android.view.View;

public class DynamicAd {
    /** Error code given to the listener: no renderer in this build. */
    public static final int ERROR_NO_RENDERER = -1;
    private View dynamicAdView;

    public void createDynamicAdView(Activity activity, DynamicAdData data, DynamicAdListener listener) {
        if (listener != null) {
            listener.onDynamicAdDowngrade(ERROR_NO_RENDERER);
        }
    }

    public View getDynamicAdView() {
        return dynamicAdView;
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }

    public void clear() {
        dynamicAdView = null;
    }
}
