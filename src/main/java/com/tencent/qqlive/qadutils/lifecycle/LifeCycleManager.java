/*
 * A process-wide singleton that stores the Application, installs the CommonLifeCycle callbacks and
 * passes foreground and background events on to registered listeners. init must receive a non-null
 * Application before events flow, because CommonLifeCycle reads the Application from here to
 * register its screen receiver. Listeners are kept in a WeakListenerList and are notified through
 * a Notifier that skips null entries.
 */
package com.tencent.qqlive.qadutils.lifecycle;

import android.app.Application;

import com.tencent.qqlive.utils.WeakListenerList;

public class LifeCycleManager {

    public interface LifeCycleListener {
        void onForeground();

        void onBackground();
    }

    private Application application;
    private com.tencent.qqlive.qadutils.lifecycle.CommonLifeCycle lifeCycleCallbacks;
    private WeakListenerList<LifeCycleListener> listeners = new WeakListenerList<LifeCycleListener>();

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LifeCycleManager instance;

    private LifeCycleManager() {

    }

    public static LifeCycleManager getInstance() {
        if (instance == null) {
            synchronized (LifeCycleManager.class) {
                if (instance == null) {
                    instance = new LifeCycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * The field is stored before the null check, so a null app also clears any Application stored
     * earlier. CommonLifeCycle is created only after the field is set, because its constructor
     * calls getApplication. Each call with a non-null app registers one more callback instance.
     */
    public void init(Application app) {
        application = app;
        if (application == null) {
            return;
        }

        // 注册生命周期回调
        lifeCycleCallbacks = new com.tencent.qqlive.qadutils.lifecycle.CommonLifeCycle();
        application.registerActivityLifecycleCallbacks(lifeCycleCallbacks);
    }

    public void addListener(LifeCycleListener listener) {
        listeners.add(listener);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Each dispatch builds a new Notifier that calls onForeground on every listener the list
     * passes to it.
     */
    public void dispatchForeground() {
        listeners.notifyListeners(new WeakListenerList.Notifier<LifeCycleListener>() {
            @Override
            public void onNotify(LifeCycleListener listener) {
                notifyForeground(listener);
            }

            public void notifyForeground(LifeCycleListener target) {
                if (target != null) {
                    target.onForeground();
                }
            }
        });
    }

    public void dispatchBackground() {
        listeners.notifyListeners(new WeakListenerList.Notifier<LifeCycleListener>() {
            @Override
            public void onNotify(LifeCycleListener listener) {
                notifyBackground(listener);
            }

            public void notifyBackground(LifeCycleListener target) {
                if (target != null) {
                    target.onBackground();
                }
            }
        });
    }
}
