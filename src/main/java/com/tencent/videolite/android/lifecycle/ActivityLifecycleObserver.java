/*
 * Relays activity resume and pause callbacks from the app-wide lifecycle manager to ScrollObserver
 * callbacks. The constructor registers with the manager singleton, and no code in this class
 * removes that registration.
 */
package com.tencent.videolite.android.lifecycle;

import android.app.Activity;

import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.feedplayer.scroll.ScrollObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleObserver implements ScrollObserver {

    private List<Callback> listeners;
    private ActivityLifecycleManager.ActivityCallback activityCallback = new ActivityLifecycleManager.ActivityCallback() {
        @Override
        public void onActivityResumed(Activity activity) {
            dispatchResumed();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatchPaused();
        }

    };

    public ActivityLifecycleObserver() {
        // The list is copy-on-write, so callbacks may add or remove themselves while a dispatch
        // loop runs. Each loop works on the snapshot taken when it started.
        listeners = new CopyOnWriteArrayList<>();
        ActivityLifecycleManager.getInstance().addCallback(activityCallback);
    }

    @Override
    public void addCallback(Callback callback) {
        // Duplicates are rejected, so each callback is notified at most once per lifecycle event.
        if (listeners.contains(callback)) {
            return;
        }
        listeners.add(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        listeners.remove(callback);
    }

    private void dispatchPaused() {
        for (Callback callback : listeners) {
            callback.onShown();
        }
    }

    private void dispatchResumed() {
        for (Callback callback : listeners) {
            callback.onHidden();
        }
    }

}
