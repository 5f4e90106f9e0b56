/*
 * Reads the JCE AdAnimationItem and AdAnimationInfo types for the shared builder, using their
 * fields directly with no parse helper. Points become [x, y] float arrays or null when absent. A
 * null info gives 0 for alpha, scale and duration and false for the bezier flag.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdAnimationInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnimationItem;
import com.tencent.qqlive.ona.protocol.jce.AdPoint;

import java.util.ArrayList;
import java.util.List;

public class OneShotPlusAnimation extends FocusAdCommonAnimation<AdAnimationItem, AdAnimationInfo> {

    public OneShotPlusAnimation(@NonNull AdAnimationItem animationItem, @NonNull View targetView, int areaWidth,
                                int areaHeight, float initialWidth) {
        super(animationItem, targetView, areaWidth, areaHeight, initialWidth);
    }

    private float[] getPointArr(AdPoint point) {
        // Serves the position and both bezier control points, so all three arrays hold x then y.
        return point != null ? new float[]{point.x, point.y} : null;
    }

    @Override
    public float getAlpha(AdAnimationInfo adAnimationInfo) {
        return adAnimationInfo != null ? adAnimationInfo.alpha : 0f; // default 透明度0
    }

    @Override
    public float[] getBezierC1(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.bezierC1);
    }

    @Override
    public float[] getBezierC2(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.bezierC2);
    }

    @Override
    public List<AdAnimationInfo> getInfoList(AdAnimationItem animationItem) {
        // This type stores its entries in infoList; when the item or the list is missing, an empty
        // list gives no animators and a total duration of 0.
        return (animationItem != null && animationItem.infoList != null)
                ? animationItem.infoList : new ArrayList<>(0);
    }

    @Override
    public float[] getPoint(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.point);
    }

    @Override
    public float getScale(AdAnimationInfo adAnimationInfo) {
        // Multiplied by the width compensation in createXProperty and createYProperty before it
        // reaches scaleX and scaleY.
        return adAnimationInfo != null ? adAnimationInfo.scale : 0;
    }

    @Override
    public boolean needBezier(AdAnimationInfo adAnimationInfo) {
        // Both control points must also be present before createAnimator switches from linear to
        // the bezier PathInterpolator.
        return adAnimationInfo != null && adAnimationInfo.needBezier;
    }

    @Override
    public int getDuration(AdAnimationInfo adAnimationInfo) {
        // Used as the animator's duration and summed by getDuration() over every non-null entry.
        return adAnimationInfo != null ? adAnimationInfo.duration : 0;
    }
}
