/*
 * Detects the soft keyboard opening and closing by reading the host view's visible window frame on
 * every global layout pass and comparing its height with the last recorded height. The constructor
 * only registers the layout listener; no callback fires until bindView supplies one. unbindView
 * clears the callback, resets the baseline height and removes the listener, and bindView calls it
 * first so an earlier host stops reporting. Open and close events go to the SoftKeyboardCallback
 * through the two notify helpers.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 监听软键盘弹出关闭
 */
public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Baseline visible height; zero means no layout has been measured yet since construction or
     * the last unbind.
     */
    private int lastVisibleHeight;
    private SoftKeyboardCallback callback;
    private View hostView;

    KeyboardVisibilityListener(View hostView) {
        this.hostView = hostView;
        if (hostView != null) {
            hostView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (hostView == null) {
            return;
        }
        Rect rect = new Rect();
        hostView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();

        // 初始化第一次全部显示的高度
        if (lastVisibleHeight == 0) {
            // The first measurement only records the baseline, so no event fires on the initial
            // layout.
            lastVisibleHeight = visibleHeight;
            return;
        }

        if (lastVisibleHeight == visibleHeight) {
            return;
        }

        QAdLog.d("DialogException", "onGlobalLayout rootViewVisibleHeight=" + lastVisibleHeight +
                ", visibleHeight=" + visibleHeight);

        // Positive when the visible area shrank, e.g. 1920 before and 1100 now gives 820, which is
        // above 200 and below 1536 (80% of 1920), so it counts as an open.
        int keyBoardHeight = lastVisibleHeight - visibleHeight;
        // 这边判断键盘弹出的话，我直接监听当前的View的高度和之前的高度差距，按照比例进行判断高度
        if (keyBoardHeight > 200 && (keyBoardHeight < lastVisibleHeight * 0.8)) {
            notifyKeyboardOpened(keyBoardHeight);
            QAdLog.d("DialogException", "notifyOnSoftKeyboardOpened keyBoardHeight=" + keyBoardHeight);
            // The baseline moves only on a reported open or close; smaller changes (within ±200)
            // or a shrink of at least 80% leave it unchanged.
            this.lastVisibleHeight = visibleHeight;
            return;
        }
        // 键盘隐藏，则还原高度
        if (keyBoardHeight < -200) {
            QAdLog.d("DialogException", "notifyOnSoftKeyboardClosed, rootViewVisibleHeight=" + lastVisibleHeight +
                    ";visibleHeight=" + visibleHeight);
            notifyKeyboardClosed();
            this.lastVisibleHeight = visibleHeight;
        }
    }

    public void bindView(View hostView, SoftKeyboardCallback callback) {
        unbindView();
        this.hostView = hostView;
        if (this.hostView != null) {
            this.hostView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        this.callback = callback;
    }

    public void unbindView() {
        callback = null;
        lastVisibleHeight = 0;
        if (hostView != null) {
            // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
            // earlier method name.
            if (Build.VERSION.SDK_INT < 16) {
                hostView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                hostView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }

    private void notifyKeyboardOpened(int keyBoardHeight) {
        // Reads the field once so the null check and the call use the same reference.
        SoftKeyboardCallback callback = this.callback;
        if (callback != null) {
            callback.onKeyboardOpened(keyBoardHeight);
        }
    }

    private void notifyKeyboardClosed() {
        SoftKeyboardCallback callback = this.callback;
        if (callback != null) {
            callback.onKeyboardClosed();
        }
    }

    /**
     * 软键盘打开和关闭的回调监听
     */
    public interface SoftKeyboardCallback {
        void onKeyboardOpened(int keyBoardHeight);
        void onKeyboardClosed();
    }
}
