/*
 * Pairs a logo view with the FrameLayout params that place it on the splash view.
 */
package com.tencent.videolite.android.ad.splash.logo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public interface LogoStyle {

    View createView(Context context);

    FrameLayout.LayoutParams createLayoutParams();

}
