/*
 * Wraps another VLCssContext and forwards each overridden call to it except isImmutable. Unit
 * conversions, sizes and media values therefore come from the wrapped context, and the setters and
 * updateContext change that context. isImmutable alone is answered locally, always reporting
 * false.
 */
package com.tencent.vectorlayout.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.VLCssContext;

import java.util.Map;

public class VLComponentCssContext extends VLCssContext {

    /**
     * Held by reference, so changes made directly on the wrapped context are visible through this
     * wrapper.
     */
    private VLCssContext mProxy;

    public VLComponentCssContext(VLCssContext context) {
        mProxy = context;
    }


    @Override
    @Nullable
    public Float convertUnit(@NonNull String srcUnit, @NonNull String targetUnit) {
        return mProxy.convertUnit(srcUnit, targetUnit);
    }

    @Override
    public int dp2px(float value) {
        return mProxy.dp2px(value);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality is delegated: the wrapper compares against obj as the wrapped context would.
        return mProxy.equals(obj);
    }

    @Override
    public String getColorScheme() {
        return mProxy.getColorScheme();
    }

    @Override
    public Map<String, String> getCustomConditions() {
        return mProxy.getCustomConditions();
    }

    @Override
    public float getDp2PxRatio() {
        return mProxy.getDp2PxRatio();
    }

    @Override
    public int getHeight() {
        return mProxy.getHeight();
    }

    @Override
    public String getOrientation() {
        return mProxy.getOrientation();
    }

    @Override
    public float getPt2PxRatio() {
        return mProxy.getPt2PxRatio();
    }

    @Override
    public float getPx2RpxRatio() {
        return mProxy.getPx2RpxRatio();
    }

    @Override
    public float getRpx2PxRatio() {
        return mProxy.getRpx2PxRatio();
    }

    @Override
    public int getWidth() {
        return mProxy.getWidth();
    }

    @Override
    public int pt2px(float value) {
        return mProxy.pt2px(value);
    }

    @Override
    public float px2dp(float value) {
        return mProxy.px2dp(value);
    }

    @Override
    public float px2pt(float value) {
        return mProxy.px2pt(value);
    }

    @Override
    public float px2rpx(float value) {
        return mProxy.px2rpx(value);
    }

    @Override
    public int rpx2px(float rpx) {
        return mProxy.rpx2px(rpx);
    }

    @Override
    public void setColorScheme(String colorScheme) {
        mProxy.setColorScheme(colorScheme);
    }

    @Override
    public void setCustomConditions(Map<String, String> customConditions) {
        mProxy.setCustomConditions(customConditions);
    }

    @Override
    public void setOrientation(String orientation) {
        mProxy.setOrientation(orientation);
    }

    @Override
    public int updateContext(int width, int height, float rpx2pxRatio, float dp2pxRatio) {
        return mProxy.updateContext(width, height, rpx2pxRatio, dp2pxRatio);
    }

    @Override
    public VLCssContext clone() {
        // Returns whatever the wrapped context's clone returns rather than a new wrapper.
        return mProxy.clone();
    }

    @Override
    public boolean isImmutable() {
        // Reports mutable regardless of the wrapped context, so callers may use the setters, which
        // write through to the wrapped context.
        return false;
    }
}
