/*
 * Keeps the older VBLottieAnimationView usable wherever an ILottieAnimationView is expected; it
 * adds no behaviour, so all drawing and animation calls are handled by the base view.
 */
package com.tencent.qqlive.qadview.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;


@Deprecated
public class QAdOldLottieAnimationView extends VBLottieAnimationView implements ILottieAnimationView {


    public QAdOldLottieAnimationView(Context context) {
        super(context);
    }

    public QAdOldLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdOldLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
