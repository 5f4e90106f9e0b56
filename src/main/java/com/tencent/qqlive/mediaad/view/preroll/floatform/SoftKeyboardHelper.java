/*
 * Detects the soft keyboard opening and closing by watching the window's visible display frame on
 * each global layout pass of a root view. The first pass records a baseline height. Later passes
 * compare against that baseline, report a large shrink as opened with its height or a large growth
 * as closed, and move the baseline only when they report. removeSoftKeyboardStateListener detaches
 * from the view and clears the baseline, so the next attach starts over.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.qqlive.qadutils.QAdLog;

public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "DialogException";

    private View mRootView; // 顶层View
    /**
     * Baseline visible height in pixels; zero means there is no baseline yet, so the next layout
     * pass only records one and reports nothing.
     */
    private int rootViewVisibleHeight; // 纪录根视图的现实高度
    private SoftKeyboardStateListener mKeyboardStateListener;

    public SoftKeyboardHelper(View rootView) {
        this.mRootView = rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }


    // 回调接口
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }

    private void notifyOnSoftKeyboardClosed() {
        if (mKeyboardStateListener != null) {
            mKeyboardStateListener.onSoftKeyboardClosed();
        }
    }


    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        if (mKeyboardStateListener != null) {
            mKeyboardStateListener.onSoftKeyboardOpened(keyboardHeightInPx);
        }
    }

    /**
     * Detaches from the previously held root view first, so a view already registered by the
     * constructor is not registered a second time; the listener set here is the one the notify
     * methods call.
     */
    public void addSoftKeyboardStateListener(View rootView, SoftKeyboardStateListener listener) {
        removeSoftKeyboardStateListener();
        this.mRootView = rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        this.mKeyboardStateListener = listener;
    }

    public void onGlobalLayout() {
        if (mRootView == null) {
            return;
        }
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        mRootView.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.height();
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //可见高度没有变化
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        QAdLog.d(TAG, "onGlobalLayout rootViewVisibleHeight=" + rootViewVisibleHeight + ", visibleHeight=" + visibleHeight);
        // 根视图显示高度变小超过200，可以看作软键盘显示了
        int keyBoardHeight = rootViewVisibleHeight - visibleHeight;
        // Example: a baseline of 1920 and a visible height of 1100 give 820, which is above 200
        // and below 1536 (80% of 1920), so opened is reported with 820 and the baseline becomes
        // 1100. Changes between -200 and 200, or shrinks of 80% or more, leave the baseline as it
        // was.
        if (keyBoardHeight > 200 && keyBoardHeight < rootViewVisibleHeight * 0.8) {
            notifyOnSoftKeyboardOpened(keyBoardHeight);
            QAdLog.d(TAG, "notifyOnSoftKeyboardOpened keyBoardHeight=" + keyBoardHeight);
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // 根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (keyBoardHeight < -200) {
            QAdLog.d(TAG, "notifyOnSoftKeyboardClosed, rootViewVisibleHeight=" + rootViewVisibleHeight + ";visibleHeight=" + visibleHeight);
            notifyOnSoftKeyboardClosed();
            rootViewVisibleHeight = visibleHeight;
        }
    }

    public void removeSoftKeyboardStateListener() {
        mKeyboardStateListener = null;
        rootViewVisibleHeight = 0;
        if (mRootView != null) {
            // Below API 16 the older removal method is used, because removeOnGlobalLayoutListener
            // does not exist there.
            if (Build.VERSION.SDK_INT < 16) {
                // 16以下版本用这个方法
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
