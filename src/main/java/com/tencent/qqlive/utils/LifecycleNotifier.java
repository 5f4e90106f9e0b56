/*
 * Process-wide singleton that broadcasts a parameterless refresh event to weakly held
 * RefreshListeners. notifyListeners returns at once and queues delivery on ThreadManager2's IO
 * executor, so listeners run off the caller's thread.
 */
package com.tencent.qqlive.utils;

public class LifecycleNotifier {

    public interface RefreshListener {
        void onEvent();
    }

    private static LifecycleNotifier instance;

    private WeakListenerList<RefreshListener> listeners = new WeakListenerList<RefreshListener>();

    private LifecycleNotifier() {

    }

    /**
     * Lazy creation is synchronized so concurrent first calls share one instance.
     */
    public static synchronized LifecycleNotifier getInstance() {
        if (null == instance) {
            instance = new LifecycleNotifier();
        }

        return instance;
    }

    public void notifyListeners() {
        ThreadManager2.getInstance().executeIO(new Runnable() {
            @Override
            public void run() {

                listeners.notifyListeners(new WeakListenerList.Notifier<RefreshListener>() {
                    @Override
                    public void onNotify(RefreshListener listener) {
                        listener.onEvent();
                    }
                });
            }
        });


    }
}
