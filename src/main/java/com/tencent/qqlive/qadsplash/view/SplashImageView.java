/*
 * An ImageView that always scales its picture evenly to fill the view, centred and cropped, used
 * for the splash welcome image.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SplashImageView extends ImageView {

    public SplashImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
