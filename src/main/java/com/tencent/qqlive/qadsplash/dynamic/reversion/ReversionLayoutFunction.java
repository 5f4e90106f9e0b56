/*
 * Serves as the Yoga measure callback for a wrapped Android view. It converts Yoga's offered size
 * into view units through the coordinate system, maps the Yoga mode to a MeasureSpec mode,
 * measures the view, and converts the measured size back. It records that it ran, so the owning
 * element can skip its own measure pass. setView and setCoordinateSystem must both be called
 * before Yoga first measures, because measure dereferences both.
 */
package com.tencent.qqlive.qadsplash.dynamic.reversion;

import android.view.View;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;

public class ReversionLayoutFunction implements YogaMeasureFunction{

    private View mView;
    private boolean mIsMeasured = false;
    private ICoordinateSystem mCoordinateSystem;


    @Override
    public long measure(YogaNode yogaNode, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        // Set before any work, so the flag is true even if measuring throws. Nothing shown resets
        // it.
        mIsMeasured = true;
        float defaultWidth = mCoordinateSystem.getWidth(width);
        float defaultHeight = mCoordinateSystem.getHeight(height);
        int viewWidthMode = getMode(widthMode);
        int viewHeightMode = getMode(heightMode);
        int wMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)defaultWidth, viewWidthMode);
        int hMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)defaultHeight, viewHeightMode);
        mView.measure(wMeasureSpec, hMeasureSpec);
        // The reverse conversion maps view pixels back to layout units. Both results are truncated
        // to int before they are packed into Yoga's long.
        return YogaMeasureOutput.make((int)mCoordinateSystem.getReverseWidth(mView.getMeasuredWidth()), (int)mCoordinateSystem.getReverseHeight(mView.getMeasuredHeight()));
    }

    public void setView(View view){
        mView = view;
    }

    public void setCoordinateSystem(ICoordinateSystem coordinateSystem) {
        this.mCoordinateSystem = coordinateSystem;
    }

    /**
     * Yoga EXACTLY maps to EXACTLY and UNDEFINED to UNSPECIFIED. Every other mode, meaning
     * AT_MOST, falls through to AT_MOST.
     */
    private int getMode(YogaMeasureMode yogaMeasureMode){
        switch (yogaMeasureMode){
            case EXACTLY:
                return View.MeasureSpec.EXACTLY;
            case UNDEFINED:
                return View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.AT_MOST;
    }

    public boolean isMeasured(){
        return mIsMeasured;
    }
}
