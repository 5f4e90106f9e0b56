/*
 * Registers and unregisters a global layout listener and a scroll-changed listener on the
 * ViewTreeObserver of the supplier's container view. Nothing is registered or removed until
 * initGestureLayout has set the flag. AttachPlayExpHelper.isFixMemoryLeakSwitch() decides which
 * calls do the work. With the switch on, attachOnGlobalLayout and detachOnGlobalLayout add and
 * remove the listeners, and onDestroy does nothing. With it off, only onDestroy removes them.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.impl.exp.AttachPlayExpHelper;

/**
 * @Des: 监听view树状态的控制器
 **/
class PlayerLayoutListenerController {

    public static final String TAG = "PlayerLayoutListenerController";

    private boolean mHasInitGestureLayout = false;

    //AttachableSupplier
    private final IAttachableSupplier mAttachableSupplier;
    //LayoutListener
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    //ScrollChangeListener
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener;

    public PlayerLayoutListenerController(IAttachableSupplier attachableSupplier, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener, ViewTreeObserver.OnScrollChangedListener scrollChangedListener) {
        mAttachableSupplier = attachableSupplier;
        mGlobalLayoutListener = globalLayoutListener;
        mScrollChangedListener = scrollChangedListener;
    }

    /**
     * The observer is looked up from the container on each call. A missing supplier or container
     * gives null, and the caller then returns without change.
     */
    private ViewTreeObserver getViewTreeObserver() {
        if (mAttachableSupplier == null) {
            return null;
        }
        ViewGroup containerView = mAttachableSupplier.getContainerView();
        if (containerView == null) {
            return null;
        }
        return containerView.getViewTreeObserver();
    }

    private void setupGlobalListeners() {
        AttachPlayLog.d(TAG, new AttachPlayLog.ILogSupplier() {
            @Override
            public String getMsg() {
                return "mHasInitLayout " + mHasInitGestureLayout + " setupGlobalListeners " + hashCode() + " mAttachableSupplier " + mAttachableSupplier;
            }
        });
        if (!mHasInitGestureLayout) {
            return;
        }
        //恢复时重新添加layout监听
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        // Removing before adding keeps a single registration of each listener, even when attach is
        // called several times in a row.
        viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        viewTreeObserver.removeOnScrollChangedListener(mScrollChangedListener);
        viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
        viewTreeObserver.addOnScrollChangedListener(mScrollChangedListener);
    }

    /**
     * Only removes the listeners; the flag stays set, so a later attach registers them again.
     */
    private void unSetupGlobalListeners() {
        AttachPlayLog.d(TAG, new AttachPlayLog.ILogSupplier() {
            @Override
            public String getMsg() {
                return "mHasInitLayout " + mHasInitGestureLayout + " unSetupGlobalListeners " + hashCode() + " mAttachableSupplier " + mAttachableSupplier;
            }
        });
        if (!mHasInitGestureLayout) {
            return;
        }
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        viewTreeObserver.removeOnScrollChangedListener(mScrollChangedListener);
    }

    public void attachOnGlobalLayout() {
        if (AttachPlayExpHelper.isFixMemoryLeakSwitch()) {
            setupGlobalListeners();
        }
    }

    public void detachOnGlobalLayout() {
        if (AttachPlayExpHelper.isFixMemoryLeakSwitch()) {
            unSetupGlobalListeners();
        }
    }

    /**
     * Sets a one-way flag that nothing here resets. The flag gates both registration and removal.
     */
    public void initGestureLayout() {
        mHasInitGestureLayout = true;
    }

    public boolean isHasInitGestureLayout() {
        return mHasInitGestureLayout;
    }

    /**
     * With the switch off, this is the only place the listeners are removed; with it on, removal
     * is left to detachOnGlobalLayout.
     */
    public void onDestroy() {
        if (!AttachPlayExpHelper.isFixMemoryLeakSwitch()) {
            unSetupGlobalListeners();
        }
    }
}
