/*
 * Routes key presses and releases for each activity to the play managers registered for it.
 * registerListener and unregisterListener keep a per-activity list in registration order. The
 * window callback wrapper then calls dispatchKeyDown or dispatchKeyUp, which hand the event to the
 * earliest visible manager in that list and return its answer.
 */
package com.tencent.qqlive.attachable;

import android.app.Activity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;

class ActivityKeyDispatcher {

    /**
     * Each list holds a manager at most once, in registration order, and an activity stays a key
     * only while its list is non-empty.
     */
    private final HashMap<Activity, ArrayList<AttachPlayManager>> listenersByActivity = new HashMap<>();

    private ActivityKeyDispatcher() {
    }

    static ActivityKeyDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * class initialisation guarantees that creation happens once.
     */
    private static final class SingletonHolder {
        private static final ActivityKeyDispatcher instance = new ActivityKeyDispatcher();
    }

    // Only the first visible listener of the activity gets the key event.
    final boolean dispatchKeyDown(Activity activity, int keyCode, KeyEvent event) {
        ArrayList<AttachPlayManager> listeners = listenersByActivity.get(activity);
        if (listeners == null || listeners.size() == 0) {
            return false;
        }
        // Invisible managers are skipped, and the first visible one's result is returned as is,
        // even false, so later managers are never tried.
        for (AttachPlayManager listener : listeners) {
            if (listener.isVisible()) {
                return listener.dispatchKeyDown(keyCode, event);
            }
        }
        return false;
    }

    final boolean dispatchKeyUp(Activity activity, int keyCode, KeyEvent event) {
        ArrayList<AttachPlayManager> listeners = listenersByActivity.get(activity);
        if (listeners == null || listeners.size() == 0) {
            return false;
        }
        for (AttachPlayManager listener : listeners) {
            if (listener.isVisible()) {
                return listener.dispatchKeyUp(keyCode, event);
            }
        }
        return false;
    }

    void registerListener(Activity activity, AttachPlayManager listener) {
        if (activity == null || listener == null) {
            return;
        }

        ArrayList<AttachPlayManager> list = listenersByActivity.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            listenersByActivity.put(activity, list);
        }
        // contains uses equals, so registering the same manager twice for one activity leaves a
        // single entry that is still reached once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    void unregisterListener(Activity activity, AttachPlayManager listener) {
        if (activity == null || listener == null) {
            return;
        }
        ArrayList<AttachPlayManager> list = listenersByActivity.get(activity);
        if (list == null) {
            return;
        }
        // Removing an absent listener does nothing. An emptied list leaves the map, so the activity
        // is not kept after its last listener goes.
        list.remove(listener);
        if (list.isEmpty()) {
            listenersByActivity.remove(activity);
        }
    }
}
