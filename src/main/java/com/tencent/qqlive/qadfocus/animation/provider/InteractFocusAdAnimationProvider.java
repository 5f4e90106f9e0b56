/*
 * Supplies interactive focus animations from protobuf AdAnimationItem models. The base class pairs
 * each model with the bitmap at the same index, sizes the view from getScale and sets its alpha
 * from getAlpha, then asks createAnimation for an InteractFocusAdAnimation.
 */
package com.tencent.qqlive.qadfocus.animation.provider;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdAnimationItem;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadfocus.animation.anim.InteractFocusAdAnimation;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.List;

/**
 * interactive focus animation provider
 */
public class InteractFocusAdAnimationProvider extends BaseFocusAdAnimationProvider<AdAnimationItem> {

    public InteractFocusAdAnimationProvider(List<AdAnimationItem> animationItemList, List<Bitmap> bitmapList) {
        super(animationItemList, bitmapList);
    }

    @Override
    public IFocusAdAnimation createAnimation(AdAnimationItem animationModel, View view, float originScale) {
        // mCanvasHeight is only set by setTargetView, so it is still 0 if that has not run before
        // the items are created.
        return new InteractFocusAdAnimation(animationModel, view, mScreenWidth, mCanvasHeight, originScale);
    }

    @Override
    public float getAlpha(AdAnimationItem animationModel) {
        // Only the first animation info entry sets the starting alpha, converted with
        // QAdPBParseUtils.toFloat; with no entry the view starts fully transparent (alpha 0).
        AdAnimationInfo animationInfo = SplashUtils.getItemSafely(animationModel.animation_info_list, 0);
        return animationInfo == null ? 0 : QAdPBParseUtils.toFloat(animationInfo.alpha);
    }

    @Override
    public float getScale(AdAnimationItem animationModel) {
        // Scale is a fraction of screen width: the base class multiplies it by mScreenWidth for a
        // square view, so 0.25 on a 1080 px screen gives 270x270, and no entry gives size 0.
        AdAnimationInfo animationInfo = SplashUtils.getItemSafely(animationModel.animation_info_list, 0);
        return animationInfo == null ? 0 : QAdPBParseUtils.toFloat(animationInfo.scale);
    }
}
