/*
 * Runs a focus ad's visibility checks against the nearest ancestor of the runnable's parent class
 * instead of the ad view itself. The ancestor is found by walking getParent() and is cached
 * weakly. The cache is cleared by updateView or by a lookup that finds nothing.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

public class FocusExposureRunnable extends ExposureRunnable {
    private WeakReference<View> mParentViewRef;
    public FocusExposureRunnable(float ratio, boolean isOrigin, boolean isValid, ExposureRunnableListener listener) {
        super(ratio, isOrigin, isValid, listener);
    }

    @Override
    public boolean onCheckViewInScreen(View view, Rect rect, boolean isGlobalRect) {
        View parentView = getParentView(view);
        // No parent class or no matching ancestor counts as still on screen.
        if (parentView == null) {
            //if we get null parent, we think view is still on the screen
            return true;
        }
        // In global-rect mode the rect receives the ancestor's visible rect, and the result is
        // true whatever that call returns.
        if (isGlobalRect && rect != null) {
            parentView.getGlobalVisibleRect(rect);
            return true;
        }
        return ExposureRunnable.isViewInScreen(parentView, rect, isGlobalRect);
    }

    @Override
    public boolean onCheckValidExposure(View view, float ratio) {
        View parentView = getParentView(view);
        // Exposure ratio is measured on the ancestor when one exists; otherwise the base class
        // measures the view.
        if (parentView != null) {
            return isValidExposure(parentView, ratio);
        }
        return super.onCheckValidExposure(view, ratio);
    }

    @Override
    public void updateView(View view) {
        super.updateView(view);
        // A new view may sit under a different ancestor, so the cached one is dropped.
        mParentViewRef = null;
    }

    @Override
    public void updateView(Class aClass) {
        super.updateView(aClass);
        mParentViewRef = null;
    }

    private View getParentView(View view) {
        Class parentCls = getParentClass();
        if (parentCls == null || view == null) {
            mParentViewRef = null;
            return null;
        }
        View parentView = null;
        // A live cached ancestor is returned without walking the tree again.
        if (mParentViewRef != null && mParentViewRef.get() != null) {
            parentView = mParentViewRef.get();
        } else {
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parentCls.isInstance(parent) && parent instanceof View) {
                    parentView = (View) parent;
                    mParentViewRef = new WeakReference<>(parentView);
                    break;
                }
                parent = parent.getParent();
            }
            if (parentView == null) {
                mParentViewRef = null;
            }
        }
        return parentView;
    }

    public static boolean isValidExposure(View view, float ratio) {
        return ExposureRunnable.isValidExposure(view, ratio);
    }
}
