/*
 * Counts the activities the app has started. A start from zero counts as entering the foreground,
 * and a stop that brings the count back to zero counts as leaving it. The singleton registers
 * itself for lifecycle callbacks only when getInstance first runs, so no transition before that
 * call is seen. Listeners are copied under the lock and called outside it.
 */
package talvarix.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows whether the host app has a started activity and tells the shark engine's parts
 * (DnsResolver, ConchTaskTracker) when it goes to the foreground or the background. Callers add
 * their listener to {@link #listeners} under {@link #lock}.
 */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static volatile ForegroundMonitor instance;

    public final Object lock = new Object();
    /** ForegroundListener or StateListener instances. */
    public final List<Object> listeners = new ArrayList<>();
    /**
     * Guarded by lock. It counts activities that have had onActivityStarted but not yet
     * onActivityStopped.
     */
    private int startedCount;

    /** Told of each move to the foreground and to the background. */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /** Told that the foreground state changed. */
    public interface StateListener {
        void onStateChanged();
    }

    public static ForegroundMonitor getInstance() {
        if (instance == null) {
            synchronized (ForegroundMonitor.class) {
                if (instance == null) {
                    ForegroundMonitor monitor = new ForegroundMonitor();
                    Context context = SdkEnv.getAppContext();
                    Context app = context == null ? null : context.getApplicationContext();
                    // When the context is missing or is not an Application, the monitor is still
                    // returned but never registered. startedCount then stays 0 and isForeground
                    // always answers false.
                    if (app instanceof Application) {
                        ((Application) app).registerActivityLifecycleCallbacks(monitor);
                    }
                    instance = monitor;
                }
            }
        }
        return instance;
    }

    public boolean isForeground() {
        synchronized (lock) {
            return startedCount > 0;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean changed;
        synchronized (lock) {
            // True only for the step from 0 to 1. Starting a second activity takes the count from
            // 1 to 2 and notifies no one.
            changed = startedCount++ == 0;
        }
        if (changed) {
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean changed;
        synchronized (lock) {
            // A stop with no counted start, such as for an activity started before registration,
            // is ignored so the count never drops below 0.
            if (startedCount == 0) {
                return;
            }
            changed = --startedCount == 0;
        }
        if (changed) {
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean foreground) {
        List<Object> copy;
        synchronized (lock) {
            // Calling listeners on a copy, outside the lock, lets a listener change the list or
            // call isForeground without a deadlock or a ConcurrentModificationException.
            copy = new ArrayList<>(listeners);
        }
        for (Object listener : copy) {
            // An object that implements both interfaces gets both calls, with onForeground or
            // onBackground first.
            if (listener instanceof ForegroundListener) {
                if (foreground) {
                    ((ForegroundListener) listener).onForeground();
                } else {
                    ((ForegroundListener) listener).onBackground();
                }
            }
            if (listener instanceof StateListener) {
                ((StateListener) listener).onStateChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
