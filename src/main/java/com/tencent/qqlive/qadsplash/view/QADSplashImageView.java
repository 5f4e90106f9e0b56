/*
 * Splash-ad image view; its only constructor sets center-crop scaling, so images fill the view.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class QADSplashImageView extends ImageView {

    public QADSplashImageView(Context context) {
        super(context);
        // Keeps aspect ratio and crops whatever overflows the bounds.
        setScaleType(ScaleType.CENTER_CROP);
    }
}
