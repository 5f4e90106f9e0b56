/*
 * Shows a player element as a SurfaceView placed outside the DR view: the parser builds the
 * element, createTargetView supplies a SurfaceViewWidget, and addToVGView puts that widget into
 * the DR view's parent FrameLayout at the element's layout rect. The first call inserts the view
 * and sets mHasAddView. Later calls only replace its layout params, so the view follows the rect
 * as layout changes.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

/**
 * <p> <b>Description: </b>
 * DR play view component
 *
 */
public class SurfaceViewElement extends AbsPlayerReversionElement<SurfaceViewWidget> {
    public static final String NAME = "SurfaceViewElement";

    public SurfaceViewElement(IYogaNode mYogaNode, ICoordinateSystem coordinateSystem, IImageLoader imageLoader,
            Context context) {
        super(mYogaNode, coordinateSystem, imageLoader, context);
    }

    @Override
    public void addToVGView() {
        // Checking mHasAddView keeps the same view from being added to the parent twice. On a
        // repeat call the view is already attached, so only its size and position are refreshed.
        if (!mHasAddView) {
            // The SurfaceView is added to the grandparent of the DR view
            FrameLayout parentParent = (FrameLayout) ((FrameLayout) getRoot().getDrView()).getParent();
            // The int casts truncate the float rect, e.g. a width of 120.7 becomes 120 pixels and
            // a left of 10.9 becomes a 10-pixel left margin.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) getRect().width(),
                    (int) getRect().height());
            layoutParams.leftMargin = (int) getRect().left;
            layoutParams.topMargin = (int) getRect().top;
            // Index 0 places the SurfaceView below the other children, so the DR view draws over it
            parentParent.addView(getTargetView(), 0, layoutParams);
            mHasAddView = true;
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getRect().width(),
                    (int) getRect().height());
            params.width = (int) getRect().width();
            params.height = (int) getRect().height();
            params.leftMargin = (int) getRect().left;
            params.topMargin = (int) getRect().top;
            getTargetView().setLayoutParams(params);
        }
    }

    @Override
    public SurfaceViewWidget createTargetView(Context context) {
        return new SurfaceViewWidget(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
