/*
 * Process-wide singleton that relays pay and login state to listeners on the main thread.
 * Listeners register through one base interface that PayStateListener and PayCloseListener extend,
 * and each notify method posts a task that walks the whole list and calls only the listeners whose
 * type fits. A PayCloseListener is also a PayStateListener, so it receives pay-state, close and
 * generic state callbacks, while a plain BasePayListener gets only onStateChanged.
 */
package com.tencent.qqlive.paylogic.support;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.util.ObserverList;

public class PayLoginDispatcher {

    public interface BasePayListener {
        void onStateChanged(int type,boolean extra);
    }

    public interface PayStateListener extends BasePayListener {
        void onPayState(int payState);
    }

    public interface PayCloseListener extends PayStateListener {
        void onClose(int type);
    }

    /**
     * volatile for the double-checked lock in getInstance.
     */
    private static volatile PayLoginDispatcher instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObserverList<BasePayListener> listeners = new ObserverList<BasePayListener>();

    private PayLoginDispatcher() {
    }

    public static PayLoginDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayLoginDispatcher.class) {
                if (instance == null) {
                    instance = new PayLoginDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(BasePayListener listener) {
        this.listeners.add(listener);
        // Each registration is reported to the config proxy after the add.
        PayLogicConfig.getConfigProxy().onListenerAdded();
    }

    public void notifyPayState(final int payState) {
        handler.post(new Runnable() {
            public void run() {
                PayLoginDispatcher.this.listeners.forEach(new ObserverList.Consumer<PayLoginDispatcher.BasePayListener>() {
                    public void accept(PayLoginDispatcher.BasePayListener listener) {
                        // A runtime type check picks the receivers; listeners of the base type
                        // alone are skipped without error.
                        if ((listener instanceof PayLoginDispatcher.PayStateListener)) {
                            ((PayLoginDispatcher.PayStateListener) listener).onPayState(payState);
                        }
                    }
                });
            }
        });
    }

    /**
     * The int is passed to onClose as its type argument.
     */
    public void notifyCloseState(final int payState) {
        handler.post(new Runnable() {
            public void run() {
                PayLoginDispatcher.this.listeners.forEach(new ObserverList.Consumer<PayLoginDispatcher.BasePayListener>() {
                    public void accept(PayLoginDispatcher.BasePayListener listener) {
                        if ((listener instanceof PayLoginDispatcher.PayCloseListener)) {
                            ((PayLoginDispatcher.PayCloseListener) listener).onClose(payState);
                        }
                    }
                });
            }
        });
    }

    public void notifyStateChanged(final int type,final boolean extra)
    {
        // Posted like the others, so the call returns before any listener runs, and the Handler
        // runs notifications in the order they were posted.
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayLoginDispatcher.BasePayListener>()
                {
                    public void accept(PayLoginDispatcher.BasePayListener listener)
                    {
                        listener.onStateChanged(type,extra);
                    }
                });
            }
        });
    }
}
