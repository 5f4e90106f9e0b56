/*
 * Process-wide singleton that fans integer-coded pay events out to registered listeners. Each
 * dispatchEvent overload captures its arguments and posts one task to the main looper, where every
 * listener receives the onEvent overload matching the arguments given; callers on any thread thus
 * get delivery on the UI thread after the call has returned. addListener also tells the config
 * proxy that a listener registered.
 */
package com.tencent.qqlive.paylogic.support;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.util.ObserverList;

public class PayEventDispatcher {

    public interface PayEventListener {
        void onEvent(int i);

        void onEvent(int i, int j);

        void onEvent(int i, int j, String str);
    }

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile PayEventDispatcher instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObserverList<PayEventListener> listeners = new ObserverList<>();

    private PayEventDispatcher() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building one.
     */
    public static PayEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayEventDispatcher.class) {
                if (instance == null) {
                    instance = new PayEventDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchEvent(final int eventType, final int arg1, final String arg2)
    {
        // The arguments are final and captured by the task, so the values sent are fixed at the
        // moment of posting.
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayEventDispatcher.PayEventListener>()
                {
                    public void accept(PayEventDispatcher.PayEventListener listener)
                    {
                        listener.onEvent(eventType, arg1, arg2);
                    }
                });
            }
        });
    }
    /**
     * Listeners get only the two-argument onEvent; no overload forwards to another.
     */
    public void dispatchEvent(final int eventType, final int arg1)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayEventDispatcher.PayEventListener>()
                {
                    public void accept(PayEventDispatcher.PayEventListener listener)
                    {
                        listener.onEvent(eventType, arg1);
                    }
                });
            }
        });
    }

    public void dispatchEvent(final int eventType)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayEventDispatcher.PayEventListener>()
                {
                    public void accept(PayEventDispatcher.PayEventListener listener)
                    {
                        listener.onEvent(eventType);
                    }
                });
            }
        });
    }

    public void addListener(PayEventListener listener)
    {
        this.listeners.add(listener);
        // The proxy is told only after the listener is in the list.
        PayLogicConfig.getConfigProxy().onListenerAdded();
    }

}
