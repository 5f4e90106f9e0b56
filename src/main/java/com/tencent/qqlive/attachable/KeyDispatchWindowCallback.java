/*
 * Sits in front of an activity's window callback so registered play managers can consume key
 * events first. dispatchKeyEvent offers presses and releases to ActivityKeyDispatcher for the
 * stored activity, and passes the event on only if no manager handled it. Every other callback is
 * forwarded unchanged to the wrapped one, and touch dispatch additionally catches exceptions. The
 * three package-level fields must be set before the window delivers events.
 */
package com.tencent.qqlive.attachable;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

// Wraps a window callback and offers key events to the dispatcher before passing them on.
class KeyDispatchWindowCallback implements Window.Callback {

    /**
     * The callback being wrapped; every method ends up here unless a key event was consumed first.
     */
    Window.Callback callback;

    /**
     * Used as the key into the dispatcher's per-activity lists, so it must be the same activity
     * the managers registered with.
     */
    Activity activity;
    ActivityKeyDispatcher dispatcher;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP and ACTION_DOWN are offered to managers; other actions, such as
        // ACTION_MULTIPLE, go straight to the wrapped callback.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_UP) {
            // Returning true reports the event as handled, so the wrapped callback, and through it
            // the activity, never sees it. A false answer falls through to the wrapped callback
            // below.
            if (dispatcher.dispatchKeyUp(activity, event.getKeyCode(), event)) {
                return true;
            }
        } else if (action == KeyEvent.ACTION_DOWN) {
            if (dispatcher.dispatchKeyDown(activity, event.getKeyCode(), event)) {
                return true;
            }
        }
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An exception thrown while the wrapped callback dispatches a touch is swallowed, and the
        // touch is reported as not handled.
        try {
            return callback.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return callback.dispatchTrackballEvent(event);
    }

    /**
     * TargetApi only silences lint; the framework calls this method only on API levels that define
     * it.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return callback.onSearchRequested();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    /**
     * The parameter shadows the field, so the field is reached through this.
     */
    @Override
    public android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback) {
        return this.callback.onWindowStartingActionMode(callback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public android.view.ActionMode onWindowStartingActionMode(android.view.ActionMode.Callback callback, int type) {
        return this.callback.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(android.view.ActionMode mode) {
        this.callback.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(android.view.ActionMode mode) {
        this.callback.onActionModeFinished(mode);
    }
}
