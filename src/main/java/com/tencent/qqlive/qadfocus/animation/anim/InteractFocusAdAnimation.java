/*
 * Reads a protobuf AdAnimationItem for the shared builder in the same way as FocusAdAnimation.
 * Each field goes through QAdPBParseUtils, and points become [x, y] float arrays or null. A null
 * info gives 0 for alpha, scale and duration and false for the bezier flag.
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

public class InteractFocusAdAnimation extends FocusAdCommonAnimation<AdAnimationItem, AdAnimationInfo> {

    public InteractFocusAdAnimation(@NonNull AdAnimationItem animationItem, @NonNull View targetView, int areaWidth,
                                    int areaHeight, float initialWidth) {
        super(animationItem, targetView, areaWidth, areaHeight, initialWidth);
    }

    /**
     * Used for the position and both bezier control points, which createAnimator indexes as [0]
     * for x and [1] for y.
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
        return getPointArr(adAnimationInfo.bezierC1);
    }

    @Override
    public float[] getBezierC2(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.bezierC2);
    }

    @Override
    public List<AdAnimationInfo> getInfoList(AdAnimationItem animationItem) {
        // An empty list instead of null means no animators are built and getDuration() returns 0.
        return (animationItem != null && animationItem.animation_info_list != null)
                ? animationItem.animation_info_list : new ArrayList<>(0);
    }

    @Override
    public float[] getPoint(AdAnimationInfo adAnimationInfo) {
        return getPointArr(adAnimationInfo.point);
    }

    /**
     * info缺失时返回默认0，配置的时候务必注意
     */
    @Override
    public float getScale(AdAnimationInfo adAnimationInfo) {
        // A scale of 0 collapses the view and also makes the half-width offset 0, so the view's
        // left edge sits on the point.
        return adAnimationInfo != null ? QAdPBParseUtils.toFloat(adAnimationInfo.scale) : 0;
    }

    @Override
    public boolean needBezier(AdAnimationInfo adAnimationInfo) {
        // Bezier timing needs this flag and both control points; otherwise createAnimator uses
        // linear timing.
        return adAnimationInfo != null && QAdPBParseUtils.toBoolean(adAnimationInfo.needBezier);
    }

    @Override
    public int getDuration(AdAnimationInfo adAnimationInfo) {
        // Set on the single animator for this entry and added into the total from getDuration().
        return adAnimationInfo != null ? QAdPBParseUtils.toInt(adAnimationInfo.duration) : 0;
    }
}
