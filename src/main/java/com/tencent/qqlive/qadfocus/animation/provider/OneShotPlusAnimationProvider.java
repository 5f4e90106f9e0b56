/*
 * Follows the same flow as the interactive provider, but for JCE AdAnimationItem models whose
 * infoList entries hold alpha and scale as plain floats used without conversion; each model yields
 * a OneShotPlusAnimation.
 */
package com.tencent.qqlive.qadfocus.animation.provider;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdAnimationInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnimationItem;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadfocus.animation.anim.OneShotPlusAnimation;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.util.List;

/**
 * one shot plus animation provider
 */
public class OneShotPlusAnimationProvider extends BaseFocusAdAnimationProvider<AdAnimationItem> {

    public OneShotPlusAnimationProvider(List<AdAnimationItem> animationItemList, List<Bitmap> bitmapList) {
        super(animationItemList, bitmapList);
    }

    @Override
    public IFocusAdAnimation createAnimation(AdAnimationItem animationModel, View view, float originScale) {
        return new OneShotPlusAnimation(animationModel, view, mScreenWidth, mCanvasHeight, originScale);
    }

    @Override
    public float getAlpha(AdAnimationItem animationModel) {
        // Reads only the first infoList entry; an absent entry gives alpha 0, so the view starts
        // invisible.
        AdAnimationInfo animationInfo = SplashUtils.getItemSafely(animationModel.infoList, 0);
        return animationInfo == null ? 0 : animationInfo.alpha;
    }

    @Override
    public float getScale(AdAnimationItem animationModel) {
        // The base class multiplies the returned scale by screen width, so 0.5 on a 720 px screen
        // gives a 360 px square; an absent entry yields a zero-size view.
        AdAnimationInfo animationInfo = SplashUtils.getItemSafely(animationModel.infoList, 0);
        return animationInfo == null ? 0 : animationInfo.scale;
    }
}
