/*
 * Pairs a Lottie composition with an optional image asset delegate, both fixed at construction.
 * setAnimationFromComposition accepts only this IVBLottieComposition type: it installs the
 * delegate when non-null, then the composition.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;

class VBLottieCompositionImpl implements IVBLottieComposition {
    private final LottieComposition mComposition;
    private final ImageAssetDelegate mAssetDelegate;

    public VBLottieCompositionImpl(LottieComposition composition, ImageAssetDelegate assetDelegate) {
        this.mComposition = composition;
        this.mAssetDelegate = assetDelegate;
    }

    public ImageAssetDelegate getAssetDelegate() {
        return mAssetDelegate;
    }

    public LottieComposition getLottieComposition() {
        return mComposition;
    }
}
