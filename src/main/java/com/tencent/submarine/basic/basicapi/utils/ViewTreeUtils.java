/*
 * Static helpers that attach views to and detach them from an activity's view tree, and defer a
 * task until the next layout pass. Adding to and removing from the root view both go through
 * check, which walks from the activity through its window and decor view to the
 * android.R.id.content frame. check returns that frame's first child, or null as soon as any link
 * is missing. Removals in this file go through removeViewWithHook, which notifies ViewHooker
 * before calling ViewGroup.removeView; its HookCaller and HookClass annotations name that same
 * removeView call on ViewGroup.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * ViewTree 相关的工具
 */
public class ViewTreeUtils {
    private static final String TAG = "ViewTreeUtils";

    /**
     * removeView
     */
    @HookCaller("removeView")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void removeViewWithHook(ViewGroup viewGroup, View targetView) {
        // ViewHooker is told about the parent and child before the removal takes effect.
        ViewHooker.onRemoveView(viewGroup, targetView);
        viewGroup.removeView(targetView);
    }

    /**
     * 把targetView添加在Activity的RootView，并置于最上层
     *
     * @param targetView 要添加的View
     * @param activity 需要添加RootView的Activity
     */
    public static void addViewToRootView(View targetView, Activity activity) {
        ViewGroup rootView = check(targetView, activity);
        if (rootView == null) {
            return;
        }
        // Removing first lets the same view be added again with the same activity:
        // ViewGroup.addView throws IllegalStateException if the child already has a parent, and
        // removeView does nothing when targetView is not a child of rootView.
        removeViewWithHook(rootView, targetView);
        rootView.addView(targetView);
        targetView.bringToFront();
    }

    /**
     * 将targetView是添加到targetViewParent
     *
     * @param targetView 要添加的View
     * @param targetViewParent 将targetView是添加到那个targetViewParent
     */
    public static void addViewToTargetView(View targetView, ViewGroup targetViewParent) {
        if (targetViewParent == null) {
            return;
        }
        if (targetView == null) {
            return;
        }
        // No prior removal happens here, so a targetView that already has a parent makes addView
        // throw IllegalStateException.
        targetViewParent.addView(targetView);
        targetView.bringToFront();
    }

    /**
     * Returns null at the first missing link. The null check on targetView makes callers with no
     * view bail out even though the view itself is not used here.
     */
    @Nullable
    private static ViewGroup check(View targetView, Activity activity) {
        if (targetView == null) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        if (contentView == null) {
            return null;
        }
        // This is the first child of the content frame. If the frame has no children,
        // getChildAt(0) returns null and callers treat it as failure. A first child that is not a
        // ViewGroup throws ClassCastException here.
        return (ViewGroup) contentView.getChildAt(0);
    }

    /**
     * 在下一次全局布局时执行一次runnable
     */
    public static void postTaskOnLayout(View rootViewRef, Runnable runnable) {
        // getRootView returns the topmost ancestor, which is the view itself when it is detached.
        // A null rootViewRef throws NullPointerException here.
        final View rootView = rootViewRef.getRootView();
        if (rootView == null) {
            SimpleTracer.throwOrTrace(TAG, "", "targetView not attach on ViewTree");
        } else {
            final ViewTreeObserver observer = rootView.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The task runs before the listener is removed. If the runnable throws, the
                    // listener stays registered and fires again on the next layout.
                    runnable.run();
                    // Removing itself makes the task one-shot. The observer is fetched again
                    // because the one captured at registration may no longer be alive once the
                    // tree is attached or reattached.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            observer.addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * 从RootView中移除targetView
     *
     * @param targetView 要删除的View
     * @param activity   targetView所处的Activity
     * @return 成功移除, return true
     */
    public static boolean removeFromRootView(View targetView, Activity activity) {
        // Returns true whenever the container resolves, even if targetView was not one of its
        // children.
        ViewGroup rootView = check(targetView, activity);
        if (rootView == null) {
            return false;
        }
        removeViewWithHook(rootView, targetView);
        return true;
    }
}
