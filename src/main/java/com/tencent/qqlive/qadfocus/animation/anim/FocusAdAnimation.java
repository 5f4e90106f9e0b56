/*
 * Reads a protobuf AdAnimationItem and its AdAnimationInfo entries for the shared animation
 * builder, converting each boxed field through QAdPBParseUtils. Points become two-element float
 * arrays holding x then y, or null when the point is absent. A null info gives 0 for alpha, scale
 * and duration and false for the bezier flag.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.AdAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdAnimationItem;
import com.tencent.qqlive.protocol.pb.AdPoint;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pb协议的焦点广告动画
 */
public class FocusAdAnimation extends FocusAdCommonAnimation<AdAnimationItem, AdAnimationInfo> {

    public FocusAdAnimation(@NonNull AdAnimationItem animationItem, @NonNull View targetView, int areaWidth,
                            int areaHeight, float initialWidth) {
        super(animationItem, targetView, areaWidth, areaHeight, initialWidth);
    }

    /**
     * The position and both bezier control points go through this, so all three share the [x, y]
     * layout that createAnimator indexes.
     */
    private float[] getPointArr(AdPoint point) {
        return point != null
                ? new float[]{QAdPBParseUtils.toFloat(point.x), QAdPBParseUtils.toFloat(point.y)} : null;
    }

    @Override
    public float getAlpha(AdAnimationInfo adAnimationInfo) {
        return adAnimationInfo != null ? QAdPBParseUtils.toFloat(adAnimationInfo.alpha) : 0f; // default 透明度0
    }

    @Override
    public float[] getBezierC1(AdAnimationInfo adAnimationInfo) {
        // createAnimator only calls this with a non-null info; a null result makes that animator
        // use linear timing.
        return getPointArr(adAnimationInfo.bezierC1);
    }

    @Override
    public float[] getBezierC2(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.bezierC2);
    }

    @Override
    public List<AdAnimationInfo> getInfoList(AdAnimationItem animationItem) {
        // An empty list, never null, is returned when the item or its list is missing, so no
        // animators are built and the total duration is 0.
        return (animationItem != null && animationItem.animation_info_list != null)
                ? animationItem.animation_info_list : new ArrayList<>(0);
    }

    @Override
    public float[] getPoint(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.point);
    }

    @Override
    public float getScale(AdAnimationInfo adAnimationInfo) {
        return adAnimationInfo != null ? QAdPBParseUtils.toFloat(adAnimationInfo.scale) : 0;
    }

    @Override
    public boolean needBezier(AdAnimationInfo adAnimationInfo) {
        // The curve is used only when this is true and both control points are present.
        return adAnimationInfo != null && QAdPBParseUtils.toBoolean(adAnimationInfo.needBezier);
    }

    @Override
    public int getDuration(AdAnimationInfo adAnimationInfo) {
        return adAnimationInfo != null ? QAdPBParseUtils.toInt(adAnimationInfo.duration) : 0;
    }
}
