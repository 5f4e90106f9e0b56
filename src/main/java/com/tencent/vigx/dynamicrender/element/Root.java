/*
 * Keeps the drawing, layout and input state of one element tree for its host view. calculateLayout
 * converts host sizes into the tree's units before yoga runs. callDraw draws with the attached
 * render and drops finished animations, while startAnimation registers one shared frame callback
 * that invalidates on every frame. invalidate and requestLayout only notify the registered
 * listeners, so the host must react to them and call calculateLayout and callDraw itself. A touch
 * gesture stays with one target element across its events.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.action.Dispatcher;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.element.animation.AnimationCallBack;
import com.tencent.vigx.dynamicrender.element.animation.AnimationState;
import com.tencent.vigx.dynamicrender.element.animation.IAnimationFrame;
import com.tencent.vigx.dynamicrender.element.animation.ITimer;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Top of an element tree: runs layout and drawing for its host view, routes touch events, drives
 * animations with the platform frame clock and tells the host when to redraw or relayout.
 */
public class Root extends Container {
    public static final String Tag = "Root";

    /**
     * Root ignores the return values of both methods.
     */
    public interface InvalidateListener {
        boolean onInvalidate();

        boolean onRequestLayout();
    }

    /**
     * Holds each listener once; null and duplicate listeners are skipped when added.
     */
    private final List<InvalidateListener> mInvalidateListeners = new ArrayList<>();
    /**
     * Animations started through startAnimation. callDraw removes those whose state is End,
     * ForceStop or Cancel.
     */
    private final List<Animation> mRunningAnimations = new ArrayList<>();
    private IRender mRender;
    private Dispatcher mDispatcher;
    private IDRView mDrView;
    private ITimer mTimer;
    private RectF mParentRect;
    private TouchEventElement mTouchTarget;
    /**
     * True while mFrameCallBack is registered, so startAnimation requests a frame only once and
     * callDraw cancels only after a request.
     */
    private boolean mFrameRequested;

    /**
     * Shared per-frame callback. It only calls invalidate, so each frame just asks the listeners
     * to redraw.
     */
    private final AnimationCallBack mFrameCallBack = new AnimationCallBack() {
        @Override
        public void onAnimating() {
            invalidate();
        }
    };

    public Root(IYogaNode yogaNode, ICoordinateSystem coordinateSystem, IImageLoader imageLoader) {
        super(yogaNode, coordinateSystem, imageLoader);
    }

    public void addOnInvalidateListener(InvalidateListener listener) {
        if (listener != null && !mInvalidateListeners.contains(listener)) {
            mInvalidateListeners.add(listener);
        }
    }

    public void clearInvalidateListener() {
        mInvalidateListeners.clear();
    }

    public void attachRenderEngine(IRender render) {
        mRender = render;
    }

    public void attachDispatcher(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    public void setDrView(IDRView drView) {
        mDrView = drView;
    }

    public IDRView getDrView() {
        return mDrView;
    }

    /** Bounds of the host view in its parent. */
    public void attachParentRect(RectF rect) {
        mParentRect = rect;
    }

    public RectF getParentRect() {
        return mParentRect;
    }

    public ITimer getTimer() {
        // Created lazily from the platform factory and reused after that. Without a factory the
        // assertion fires, and if a bound IAssert returns instead of throwing, null comes back.
        if (mTimer == null) {
            if (getPlatformFactory() == null) {
                Assertion.throwEx("Root has no platform factory");
                return null;
            }
            mTimer = getPlatformFactory().createTimer();
        }
        return mTimer;
    }

    /**
     * Lays the tree out for a host of the given real size; NaN leaves a dimension open.
     */
    public void calculateLayout(float width, float height) {
        beforeLayout();
        ICoordinateSystem cs = getCoordinateSystem();
        // Host sizes are in real units, and getReverseWidth/Height turn them into the units yoga
        // lays out in. NaN is passed through unchanged so yoga leaves that side unconstrained.
        float w = Float.isNaN(width) ? Float.NaN : cs.getReverseWidth(width);
        float h = Float.isNaN(height) ? Float.NaN : cs.getReverseHeight(height);
        getYogaNode().calculateLayout(w, h);
        afterLayout();
    }

    /**
     * Draws the tree with the attached render at the timer's current time, then keeps the frame
     * clock running while any animation is still active.
     */
    public void callDraw() {
        if (mRender == null) {
            return;
        }
        // The drawing time is set before draw so this pass uses the timer's current time.
        setDrawingTime(getTimer().currentTimeMillis());
        draw(mRender);
        // Pruning runs after draw, so any state changes made while drawing are already seen here.
        Iterator<Animation> it = mRunningAnimations.iterator();
        while (it.hasNext()) {
            AnimationState state = it.next().getState();
            if (state == AnimationState.End || state == AnimationState.ForceStop || state == AnimationState.Cancel) {
                it.remove();
            }
        }
        // The frame callback is cancelled only when no animation is left and a request is
        // outstanding. The flag is cleared even when no frame object can be made.
        if (mRunningAnimations.isEmpty() && mFrameRequested) {
            mFrameRequested = false;
            IAnimationFrame frame = getPlatformFactory() == null ? null : getPlatformFactory().createAnimationFrame();
            if (frame != null) {
                frame.cancelAnimationFrame(mFrameCallBack);
            }
        }
    }

    /** Starts the animation now and redraws on every frame until it ends. */
    public void startAnimation(Animation animation) {
        if (animation == null) {
            return;
        }
        // Resetting the start time restarts an animation that is already running, and the list
        // still holds it only once.
        animation.setStart(getTimer().currentTimeMillis());
        if (!mRunningAnimations.contains(animation)) {
            mRunningAnimations.add(animation);
        }
        // A frame is requested only when none is pending. Without a factory or frame object the
        // flag stays false, and there are no per-frame redraws.
        if (!mFrameRequested && getPlatformFactory() != null) {
            IAnimationFrame frame = getPlatformFactory().createAnimationFrame();
            if (frame != null) {
                mFrameRequested = true;
                frame.requestAnimationFrame(mFrameCallBack);
            }
        }
        // Redraws once now, even when no frame clock is available.
        invalidate();
    }

    /**
     * The element hit by the down event receives the whole gesture; returns whether an element
     * took it.
     */
    public boolean dispatchEvent(Event event) {
        TouchEventElement hit = dispatchTouchEvent(event);
        // On action 2001, or when there is no current target, the newly hit element becomes the
        // target, even if it is null. Other events keep going to the stored target.
        if (event.action == 2001 || mTouchTarget == null) {
            mTouchTarget = hit;
        }
        TouchEventElement target = mTouchTarget;
        // After action 2003 or 2004 the target is cleared, but this event still reaches the old
        // target through the local variable.
        if (event.action == 2003 || event.action == 2004) {
            mTouchTarget = null;
        }
        if (target == null) {
            return false;
        }
        target.touch(event);
        return true;
    }

    @Override
    public void invalidate() {
        // Iterates over a copy so a listener can add or remove listeners without a
        // ConcurrentModificationException.
        for (InvalidateListener listener : new ArrayList<>(mInvalidateListeners)) {
            listener.onInvalidate();
        }
    }

    @Override
    public void requestLayout() {
        for (InvalidateListener listener : new ArrayList<>(mInvalidateListeners)) {
            listener.onRequestLayout();
        }
    }

    @Override
    public void reload() {
        // Reloads first, then relayouts, then redraws, so the listeners see the reloaded tree.
        doReload();
        requestLayout();
        invalidate();
    }

    @Override
    public String getName() {
        return Tag;
    }
}
