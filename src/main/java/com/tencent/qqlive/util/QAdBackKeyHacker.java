/*
 * Intercepts the back key on an Activity's window by replacing its Window.Callback with a proxy
 * that forwards each call to the callback it replaced. hack installs the proxy only while the
 * IQAdBackPresses handler, which is held weakly, is still reachable. In the proxy, a back key-up
 * that was not canceled is offered to that handler, and the event is consumed if the handler
 * returns true. All other events go to the replaced callback, and unHack puts the saved callback
 * back.
 */
package com.tencent.qqlive.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * hack返回按钮功能
 */
public class QAdBackKeyHacker {
    /**
     * Set each time a proxy is bound, and used by unHack to restore the window.
     */
    private Window.Callback mLastCallBack;

    /**
     * Held weakly so this object does not keep the handler alive; once the handler is collected,
     * hack does nothing and back presses reach the original callback.
     */
    private WeakReference<IQAdBackPresses> mOnBackPresses;

    public QAdBackKeyHacker(IQAdBackPresses presses) {
        mOnBackPresses = new WeakReference<>(presses);
    }

    /**
     * Gives up without changing anything if the activity, its window or the current callback is
     * null.
     */
    private void bindProxyCallback(Activity activity) {
        if (activity == null) {
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        Window.Callback callback = window.getCallback();
        if (callback == null) {
            return;
        }

        mLastCallBack = callback;

        // 保存原始callback，unHack时恢复
        window.setCallback(new Window.Callback() {
            @TargetApi(12)
            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event) {
                return callback.dispatchGenericMotionEvent(event);
            }

            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only key-up and key-down actions are examined; any other action goes straight to
                // the original callback.
                int action = event.getAction();

                if (action == KeyEvent.ACTION_UP) {
                    if (onKeyUp(event.getKeyCode(), event)) {
                        return true;
                    }
                } else if (action == KeyEvent.ACTION_DOWN) {
                    if (onKeyDown(event.getKeyCode(), event)) {
                        return true;
                    }
                }

                // Reached whenever the back handling returned false, so the original callback
                // still sees the event, including every back key-down.
                return callback.dispatchKeyEvent(event);
            }

            @Override
            public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                return callback.dispatchKeyShortcutEvent(event);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(
                    AccessibilityEvent event) {
                return callback.dispatchPopulateAccessibilityEvent(event);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // An exception thrown by the original touch dispatch is printed, and the touch is
                // reported as not handled instead of propagating.
                try {
                    return callback.dispatchTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean dispatchTrackballEvent(MotionEvent event) {
                return callback.dispatchTrackballEvent(event);
            }

            @Override
            public void onActionModeFinished(ActionMode mode) {
                callback.onActionModeFinished(mode);
            }

            @Override
            public void onActionModeStarted(ActionMode mode) {
                callback.onActionModeStarted(mode);
            }

            @Override
            public void onAttachedToWindow() {
                callback.onAttachedToWindow();
            }

            @Override
            public void onContentChanged() {
                callback.onContentChanged();
            }

            @Override
            public boolean onCreatePanelMenu(int featureId, Menu menu) {
                return callback.onCreatePanelMenu(featureId, menu);
            }

            @Nullable
            @Override
            public View onCreatePanelView(int featureId) {
                return callback.onCreatePanelView(featureId);
            }

            @Override
            public void onDetachedFromWindow() {
                callback.onDetachedFromWindow();
            }

            @Override
            public boolean onMenuItemSelected(int featureId, MenuItem item) {
                return callback.onMenuItemSelected(featureId, item);
            }

            @Override
            public boolean onMenuOpened(int featureId, Menu menu) {
                return callback.onMenuOpened(featureId, menu);
            }

            @Override
            public void onPanelClosed(int featureId, Menu menu) {
                callback.onPanelClosed(featureId, menu);
            }

            @Override
            public boolean onPreparePanel(int featureId, View view, Menu menu) {
                return callback.onPreparePanel(featureId, view, menu);
            }

            @Override
            public boolean onSearchRequested() {
                return callback.onSearchRequested();
            }

            @Override
            public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
                callback.onWindowAttributesChanged(attrs);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                callback.onWindowFocusChanged(hasFocus);
            }

            @Nullable
            @Override
            public ActionMode onWindowStartingActionMode(
                    ActionMode.Callback callbk) {
                return callback.onWindowStartingActionMode(callbk);
            }

            // These API 23 overloads forward in the same way as the rest.
            @TargetApi(23)
            @Override
            public boolean onSearchRequested(SearchEvent searchEvent) {
                return callback.onSearchRequested(searchEvent);
            }

            @TargetApi(23)
            @Nullable
            @Override
            public ActionMode onWindowStartingActionMode(
                    ActionMode.Callback callbk, int type) {
                return callback.onWindowStartingActionMode(callbk, type);
            }
        });
    }

    /**
     * 返回按钮按下
     */
    private boolean onBackPressed() {
        // Returns false when no handler reference exists or the handler has been collected, so the
        // key-up is passed on.
        if (mOnBackPresses == null) {
            return false;
        }

        IQAdBackPresses presses = mOnBackPresses.get();
        if (presses != null) {
            return presses.onBackPresses();
        }

        return false;
    }

    /**
     * 返回按钮按下
     */
    private boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts tracking on back key-down but returns false, so the down event still reaches the
        // original callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
        }

        return false;
    }

    /**
     * 返回按钮抬起
     */
    private boolean onKeyUp(int keyCode, KeyEvent event) {
        // A canceled key-up is not treated as a back press and is left to the original callback.
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
            return onBackPressed();
        }

        return false;
    }


    /**
     * Installs no proxy when the handler is gone or the activity is null.
     */
    public void hack(Activity activity) {
        if (mOnBackPresses == null) {
            return;
        }

        IQAdBackPresses presses = mOnBackPresses.get();
        if (activity != null && presses != null) {
            bindProxyCallback(activity);
        }
    }

    /**
     * Restores only if an earlier bind saved a callback, and it sets that saved callback even if
     * another callback has been installed on top since.
     */
    public void unHack(Activity activity) {
        if (mLastCallBack != null && activity != null && activity.getWindow() != null) {
            activity.getWindow().setCallback(mLastCallBack);
        }
    }
}
