package com.tencent.qqlive.qadsplash.view.adtag;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadsplash.view.QADStrokeTextView;

/**
 * Builds the splash ad tag area: its layout, its layout params and the ad and DSP tag views.
 */
public interface AdTagLayoutGenerator {

    ViewGroup createAdTagLayout(Context context);

    QADStrokeTextView getAdTag(Context context);

    QADStrokeTextView getDspTag(Context context);

    FrameLayout.LayoutParams newAdTagLayoutParams(Context context);
}
