// Plain stand-in for the listener of the dynamic landing page SDK (com.tencent.ams.pcad.landingpage).
package com.tencent.ams.pcad.landingpage;

import android.view.View;

public interface DynamicAdListener {
    void onDynamicAdLoadComplete();

    void onDynamicAdDowngrade(int errorCode);

    void onDynamicAdTitleChanged(String title);

    void onDynamicAdCreated(View view);

    void onDynamicAdFailed(int errorCode);

    void onDynamicAdTimeout();
}
