/*
 * Wraps an ordinary Android view so that it can act as an element of the dynamic-render tree. The
 * constructor builds the view through the subclass hook and installs a Yoga measure function, so
 * Yoga layout asks that view for its size. After layout, the view is measured if Yoga never did
 * it, laid out at the element's rect, and placed once into the root's FrameLayout with margins
 * that match the rect; later calls only update its layout params. Drawing translates the render
 * canvas to the element's corner and draws the view there. Touches reach the view as MotionEvents
 * in element-relative coordinates.
 */
package com.tencent.qqlive.qadsplash.dynamic.reversion;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.androidimpl.AndroidRender;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

/**
 *
 * 反向集成element，
 * 适用于将现有布局转化为动态渲染的情况
 */
public abstract class BaseReversionElement<T extends View> extends BaseElement {
    private static final String TAG = "BaseReversionElement";
    private T mTargetView;
    /**
     * Shared with the Yoga node. Its measured flag tells onAfterLayout whether the view still
     * needs measuring.
     */
    private ReversionLayoutFunction mReversionLayoutFunction = new ReversionLayoutFunction();
    /**
     * addToVGView sets this after the first real add, so later calls only replace the layout
     * params.
     */
    public boolean mHasAddView = false;


    public BaseReversionElement(IYogaNode node, ICoordinateSystem coordinateSystem, IImageLoader imageLoader, Context context) {
        super(node, coordinateSystem, imageLoader);
        // The measure function is attached before the view exists. It is safe only because Yoga
        // measures later, after setView below has run.
        getYogaNode().setMeasureFunction(mReversionLayoutFunction);
        mTargetView = createTargetView(context);
        mReversionLayoutFunction.setView(mTargetView);
        mReversionLayoutFunction.setCoordinateSystem(coordinateSystem);
    }


    /**
     * Runs inside this superclass constructor, before any subclass field initializers. It should
     * therefore rely only on its argument.
     */
    public abstract T createTargetView(Context context);

    /**
     * Down time and event time are both now, and metaState is 0. Coordinates are shifted into the
     * element's space: an event at (150, 80) on an element whose rect starts at (100, 50) becomes
     * (50, 30).
     */
    private MotionEvent getMotionEvent(Event event) {
        long now = SystemClock.uptimeMillis();
        MotionEvent mEvent = MotionEvent.obtain(now, now, getAction(event.action), event.x - getRect().left, event.y - getRect().top, 0);
        return mEvent;
    }


    /**
     * Casts the root's view to FrameLayout, so the root must be hosted by one, such as VGView.
     * Index 0 places the view first among the container's children.
     */
    public void addToVGView(){
        if(!mHasAddView){
            FrameLayout DRView = (FrameLayout) getRoot().getDrView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)getRect().width(), (int)getRect().height());
            layoutParams.leftMargin = (int)getRect().left;
            layoutParams.topMargin = (int)getRect().top;
            DRView.addView(getTargetView(), 0, layoutParams);
            mHasAddView = true;
        }else{
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)getRect().width(), (int)getRect().height());
            layoutParams.width = (int) getRect().width();
            layoutParams.height = (int) getRect().height();
            layoutParams.leftMargin = (int)getRect().left;
            layoutParams.topMargin = (int)getRect().top;
            getTargetView().setLayoutParams(layoutParams);
        }
    }


    public T getTargetView(){
        return mTargetView;
    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
        // The view has no measured size unless Yoga called the measure function. For example, a
        // 200.7 x 50 rect is measured EXACTLY as 200 x 50 after the int casts.
        if(!mReversionLayoutFunction.isMeasured()){
            int w = View.MeasureSpec.makeMeasureSpec((int)getRect().width(), View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec((int)getRect().height(), View.MeasureSpec.EXACTLY);
            mTargetView.measure(w, h);
        }
        // Layout uses the element's rect coordinates, and addToVGView then mirrors the same rect
        // in the container's layout params.
        mTargetView.layout((int)getRect().left, (int)getRect().top, (int)getRect().right, (int)getRect().bottom);
        addToVGView();
    }

    @Override
    public void onDraw(IRender renderEngine) {
        super.onDraw(renderEngine);
        if(renderEngine instanceof AndroidRender){
            try {
                Canvas mCanvas = ((AndroidRender)renderEngine).getCanvas();
                // Restoring in finally keeps the translation from leaking into later elements even
                // when draw throws. The outer catch only logs.
                int saveCount = mCanvas.save();
                try {
                    mCanvas.translate(getRect().left, getRect().top);
                    mTargetView.draw(mCanvas);
                } finally {
                    mCanvas.restoreToCount(saveCount);
                }
            }catch (Exception e){
                QAdLog.e(TAG, e);
            }
        }
    }

    @Override
    public boolean onTouch(Event event) {
        // The return value is whatever the wrapped view reports as handled.
        return mTargetView.onTouchEvent(getMotionEvent(event));
    }

    // maps dynamic-render event actions to MotionEvent actions
    private int getAction(int event){
        // VGView emits 2002 for ACTION_MOVE, and this maps it to 2, which is
        // MotionEvent.ACTION_MOVE. 2003 maps to ACTION_UP (1) and 2004 to ACTION_CANCEL (3). Any
        // other code, including VGView's down code 2001, falls through to 0, which is ACTION_DOWN.
        switch (event){
            case 2002:
                return 2;
            case 2003:
                return 1;
            case 2004:
                return 3;
        }
        return 0;
    }

}
