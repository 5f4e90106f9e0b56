/*
 * Intercepts key events per Activity by replacing the window's callback with a proxy. hack
 * registers an Activity with an empty manager list and installs the proxy once. addManager and
 * removeManager then edit that list, and unHack drops it and puts the original callback back. The
 * proxy offers key up and key down events to the first visible manager, and otherwise forwards
 * every call to the original callback. Both maps are keyed by the same Activity instances, and the
 * class is used through the single instance from getInstance.
 */
package com.tencent.qqlive.modules.attachable.impl;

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

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件劫持
 */
class KeyHacker {

    private static final String TAG = "KeyHacker";

    /**
     * Managers per hacked Activity, in the order they were added. An entry, even one with an empty
     * list, marks the Activity as hacked, and addManager only works for Activities present here.
     * Entries stay until unHack removes them.
     */
    private final HashMap<Activity, ArrayList<AttachPlayManager>> mActivityHackInfo;

    /**
     * Keyed by the Activity instance; holds the original window callback and the proxy installed
     * over it.
     */
    private final HashMap<Activity, Window.Callback[]> mProxyCallbacks;

    /**
     * Wraps the window's current callback in a proxy and records both, so unHack can restore the
     * original. If the window has no callback yet, nothing is wrapped or recorded. hack has still
     * added the Activity's manager list, so key events of that window bypass the managers.
     */
    private void bindProxyCallback(final Activity activity) {
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();
        final Window.Callback callback = window.getCallback();
        if (callback == null) {
            return;
        }
        final Window.Callback proxy = new Window.Callback() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                int action = event.getAction();
                // An up event goes to onKeyUp and a down event goes to onKeyDown; the event
                // reaches the original callback only when that call returns false. For example, a
                // down event with a visible manager whose onKeyDown returns true is consumed here,
                // and the Activity never sees it. Other actions, such as ACTION_MULTIPLE, skip the
                // managers.
                return (action == KeyEvent.ACTION_UP && onKeyUp(activity, event.getKeyCode(), event))
                        || (action == KeyEvent.ACTION_DOWN && onKeyDown(activity,
                        event.getKeyCode(), event))
                        || callback.dispatchKeyEvent(event);

            }

            // This and every callback below forward unchanged to the original callback, so the
            // window behaves as before.
            @TargetApi(12)
            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event) {
                return callback.dispatchGenericMotionEvent(event);
            }

            @Override
            public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                return callback.dispatchKeyShortcutEvent(event);
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                return callback.dispatchPopulateAccessibilityEvent(event);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // A touch dispatch that throws is logged and reported as not handled (false)
                // instead of propagating.
                try {
                    return callback.dispatchTouchEvent(event);
                } catch (Exception e) {
                    AttachPlayLog.i(TAG, e.getLocalizedMessage());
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
            public ActionMode onWindowStartingActionMode(ActionMode.Callback actionModeCallback) {
                return callback.onWindowStartingActionMode(actionModeCallback);
            }

            @TargetApi(23)
            @Override
            public boolean onSearchRequested(SearchEvent searchEvent) {
                return callback.onSearchRequested(searchEvent);
            }

            @TargetApi(23)
            @Nullable
            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback actionModeCallback, int type) {
                return callback.onWindowStartingActionMode(actionModeCallback, type);
            }
        };
        window.setCallback(proxy);
        // Index 0 holds the original callback and index 1 holds the proxy; unHack compares index 1
        // with the window's current callback before restoring index 0.
        mProxyCallbacks.put(activity, new Window.Callback[]{callback, proxy});
    }

    /**
     * Returns the single instance, which is created when this call first loads SingletonHolder.
     */
    public static KeyHacker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only the first visible manager in addition order receives the event, and its result is
     * final; later managers are not asked even if it returns false. With managers [A hidden, B
     * visible, C visible], only B.onKeyDown runs. No list, an empty list or no visible manager
     * gives false, so the proxy forwards the event.
     */
    private boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers == null || managers.size() == 0) {
            return false;
        }
        // 只交给第一个可见的manager处理
        for (AttachPlayManager manager : managers) {
            if (manager.isVisible()) {
                return manager.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * Uses the same selection as onKeyDown, applied to key up events.
     */
    private boolean onKeyUp(Activity activity, int keyCode, KeyEvent event) {
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers == null || managers.size() == 0) {
            return false;
        }

        for (AttachPlayManager manager : managers) {
            if (manager.isVisible()) {
                return manager.onKeyUp(keyCode, event);
            }
        }
        return false;
    }

    /**
     * Appends the manager to a hacked Activity's list, ignoring nulls and a manager already
     * present. For an Activity not first passed to hack, the call does nothing.
     */
    public void addManager(Activity activity, AttachPlayManager manager) {
        if (activity == null || manager == null) {
            return;
        }
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers != null && !managers.contains(manager)) {
            managers.add(manager);
        }
    }

    /**
     * Registers the Activity and installs the proxy only when no list exists for it. Later calls
     * while it is registered change nothing, so this class does not wrap the same window twice.
     */
    public void hack(Activity activity) {
        if (activity == null) {
            return;
        }
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers == null) {
            managers = new ArrayList<>();
            mActivityHackInfo.put(activity, managers);
            bindProxyCallback(activity);
        }
    }

    /**
     * Removes one manager. The Activity stays hacked with the proxy in place even if its list
     * becomes empty.
     */
    public void removeManager(Activity activity, AttachPlayManager manager) {
        if (activity == null || manager == null) {
            return;
        }
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers == null) {
            return;
        }
        managers.remove(manager);
    }

    public void unHack(Activity activity) {
        if (activity == null) {
            return;
        }
        ArrayList<AttachPlayManager> managers = mActivityHackInfo.get(activity);
        if (managers == null) {
            return;
        }
        // Drops the entry and puts back the original callback when the proxy is still the window's
        // callback; a proxy that other code has wrapped finds no managers and passes every key
        // event through.
        managers.clear();
        mActivityHackInfo.remove(activity);
        Window.Callback[] callbacks = mProxyCallbacks.remove(activity);
        if (callbacks != null && activity.getWindow().getCallback() == callbacks[1]) {
            activity.getWindow().setCallback(callbacks[0]);
        }
    }

    private KeyHacker() {
        mActivityHackInfo = new HashMap<>();
        mProxyCallbacks = new HashMap<>();
    }

    /**
     * Its static field is initialized on first access, which gives lazy creation of the one
     * KeyHacker without explicit locking.
     */
    public static final class SingletonHolder {

        private static final KeyHacker INSTANCE = new KeyHacker();

        private SingletonHolder() {
            // NO-OP
        }
    }
}
