/*
 * Static hooks, called in place of framework view calls, that keep ViewTreeObserver listener
 * changes on the main thread and report risky child removals from ViewGroups. Each listener
 * add/remove helper applies the change at once on the main thread. From any other thread it
 * reports the call through ErrorReporter.reportOrThrowIfDebug and posts the same change to the
 * main thread. The removal hooks do nothing until enableViewGroupHooker(true) is called; after
 * that they run two checks, one for removal off the main thread while the parent is attached and
 * one for removal from an ancestor of a view that is still detaching. The detaching check depends
 * on onViewDetachStart and onViewDetachEnd being called as a pair around each detach.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashInfoCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * view listener removeAll,容错处理
 */
public class ViewHooker {

    /**
     * Switch for the removal hooks only; the listener helpers ignore it. It defaults to off, so no
     * removal is checked until enableViewGroupHooker(true) runs.
     */
    private static boolean isEnable = false;
    /**
     * Stack of views that are in the middle of a detach, pushed by onViewDetachStart and removed
     * by onViewDetachEnd; the detaching check reads only its last entry, and only when running on
     * the main looper.
     */
    private static final List<View> detachingViews = new ArrayList<>();

    @SuppressLint("NewApi")
    public static void addOnDrawListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnDrawListener onDrawListener) {
        // On the main thread the listener is registered before this returns; otherwise
        // registration happens only when the posted task later runs, so the listener can miss
        // events fired in between.
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.addOnDrawListener(onDrawListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Add OnDrawListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.addOnDrawListener(onDrawListener));
        }
    }

    public static void addOnGlobalLayoutListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Add OnGlobalLayoutListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener));
        }
    }

    @SuppressLint("NewApi")
    public static void addOnWindowAttachListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnWindowAttachListener onWindowAttachListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.addOnWindowAttachListener(onWindowAttachListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Add OnWindowAttachListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.addOnWindowAttachListener(onWindowAttachListener));
        }
    }

    @SuppressLint("NewApi")
    public static void addOnWindowFocuseChangeListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Add WindowFocusListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.addOnWindowFocusChangeListener(onWindowFocusChangeListener));
        }
    }

    /**
     * Reports a child removal made off the main looper, without blocking the removal itself. It
     * fires only on KITKAT or later, where View.isAttachedToWindow exists, and only when the
     * parent still has children and is attached, so an empty or detached parent is never reported.
     * A null removedView stands for removing every child.
     */
    private static void checkAndReportUnsafeRemoveViewInNonMainThread(
            ViewGroup parent, @Nullable View removedView) {
        // TODO: 注意子线程删除的条件
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (parent.getChildCount() > 0 && parent.isAttachedToWindow()) {
                    Thread thread = Thread.currentThread();
                    // The message lists the thread name, the parent class, the child class or "All
                    // Views", and the class of the parent's Context, e.g. "remove view from non
                    // main thread, thread=worker-1, parent=android.widget.FrameLayout, child=All
                    // Views, page=...".
                    String message = "remove view from non main thread" + ", thread=" + thread.getName() + ", parent=" + parent.getClass().getName() + ", child=" + (removedView == null ? "All Views" : removedView.getClass().getName()) + ", page=" + parent.getContext().getClass().getName();
                    ViewGroupRemoveException ex = new ViewGroupRemoveException(message);
                    // The exception is created and handed on here, not thrown, so the caller goes
                    // on to perform the real removal.
                    CrashInfoCollector.setExtraException(ex);
                    ErrorReporter.reportError(ex);
                }
            }
        }
    }

    /**
     * Flags a removal from any ancestor of the most recently pushed detaching view, checked only
     * on the main thread. E.g. with detachingViews = [A] and the parent chain A→B→C, a removal
     * from B or C is reported, while a removal from an unrelated ViewGroup D is not.
     */
    private static void checkAndReportUnsafeRemoveViewInViewDetaching(ViewGroup parent, View child) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (!detachingViews.isEmpty()) {
                View detachingView = detachingViews.get(detachingViews.size() - 1);
                boolean isChild = false;
                ViewParent p = detachingView.getParent();
                // The walk starts at the detaching view's parent, not the view itself, so a
                // removal from the detaching view's own children does not match. It stops at the
                // first parent that is not a ViewGroup, such as the view root, or at null.
                while (p instanceof ViewGroup) {
                    if (parent == p) {
                        isChild = true;
                        break;
                    }
                    p = p.getParent();
                }
                if (isChild) {
                    // child can be null when a multi-view range or an out-of-range index was
                    // removed, which prints as "view=null".
                    String message = "Remove view in dispatchDetachedFromWindow" + ", parent=" + parent.getClass().getName() + ", view=" + (child == null ? null : child.getClass().getName()) + ", page=" + parent.getContext().getClass().getName();
                    ViewGroupRemoveException ex = new ViewGroupRemoveException(message);
                    CrashInfoCollector.setExtraException(ex);
                    ErrorReporter.reportError(ex);
                }
            }
        }
    }

    public static void enableViewGroupHooker(boolean enable) {
        isEnable = enable;
    }

    /**
     * The remove-all variants run only the thread check, never the detaching check, and pass a
     * null child to mean every child.
     */
    public static void onRemoveAllViews(ViewGroup parent) {
        if (!isEnable) {
            return;
        }
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, null);
    }

    public static void onRemoveAllViewsInLayout(ViewGroup parent) {
        if (!isEnable) {
            return;
        }
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, null);
    }

    public static void onRemoveView(ViewGroup parent, View child) {
        if (!isEnable) {
            return;
        }
        checkAndReportUnsafeRemoveViewInViewDetaching(parent, child);
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, child);
    }

    public static void onRemoveViewAt(ViewGroup parent, int index) {
        if (!isEnable) {
            return;
        }
        // ViewGroup.getChildAt returns null for an index outside the current children, and that
        // null flows into both checks as the child.
        View child = parent.getChildAt(index);
        checkAndReportUnsafeRemoveViewInViewDetaching(parent, child);
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, child);
    }

    public static void onRemoveViewInLayout(ViewGroup parent, View view) {
        if (!isEnable) {
            return;
        }
        checkAndReportUnsafeRemoveViewInViewDetaching(parent, view);
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, view);
    }

    public static void onRemoveViews(ViewGroup parent, int start, int count) {
        if (!isEnable) {
            return;
        }
        // An empty range is skipped. E.g. with 3 children, start=3 returns early, while start=1
        // and count=2 is still checked, with a null child.
        if (count == 0 || start >= parent.getChildCount()) {
            return;
        }
        View removedView = null;
        // Only a one-view range names its child; wider ranges pass null, which the thread check
        // prints as "All Views".
        if (count == 1) {
            removedView = parent.getChildAt(start);
        }
        checkAndReportUnsafeRemoveViewInViewDetaching(parent, removedView);
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, removedView);
    }

    public static void onRemoveViewsInLayout(ViewGroup parent, int start, int count) {
        if (!isEnable) {
            return;
        }
        // Same range rules as onRemoveViews: skip when count is 0 or start is past the last child,
        // and name the child only when count is 1.
        if (count == 0 || start >= parent.getChildCount()) {
            return;
        }

        View removedView = null;
        if (count == 1) {
            removedView = parent.getChildAt(start);
        }
        checkAndReportUnsafeRemoveViewInViewDetaching(parent, removedView);
        checkAndReportUnsafeRemoveViewInNonMainThread(parent, removedView);
    }

    public static void onViewDetachEnd(View v) {
        // ArrayList.remove(Object) drops the first equal entry, not necessarily the last one. A
        // view that was never pushed leaves the list unchanged.
        detachingViews.remove(v);
    }

    public static void onViewDetachStart(View v) {
        // Without a matching onViewDetachEnd, v stays in the list, keeps being treated as
        // detaching, and is strongly held.
        detachingViews.add(v);
    }

    @SuppressLint("NewApi")
    public static void removeOnDrawListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnDrawListener onDrawListener) {
        // Removal follows the same pattern as the add helpers. Off the main thread the listener
        // stays registered, and can still fire, until the posted removal runs.
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.removeOnDrawListener(onDrawListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Remove OnDraw in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.removeOnDrawListener(onDrawListener));
        }
    }

    public static void removeOnGlobalLayoutListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Remove OnGlobalLayoutListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener));
        }
    }

    @SuppressLint("NewApi")
    public static void removeOnWindowAttachListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnWindowAttachListener onWindowAttachListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.removeOnWindowAttachListener(onWindowAttachListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Remove WindowAttatchListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.removeOnWindowAttachListener(onWindowAttachListener));
        }
    }

    @SuppressLint("NewApi")
    public static void removeOnWindowFocusListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnWindowFocusChangeListener onWindowFocusChangeListener) {
        if (ThreadUtils.isMainThread()) {
            viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener);
        } else {
            ErrorReporter.reportOrThrowIfDebug(new RuntimeException("Remove WindowFocusListener in non main thread!"));
            ThreadUtils.postToMainThread(
                    () -> viewTreeObserver.removeOnWindowFocusChangeListener(onWindowFocusChangeListener));
        }
    }


    @Keep
    public static class ViewGroupRemoveException extends Exception {

        public ViewGroupRemoveException(String message) {
            super(message);
        }
    }
}
