/*
 * Base class for models that keep a list of Listener objects and tell them about state changes on
 * the main thread. Subclasses call notifyListeners, which posts one task to a main-looper Handler;
 * that task later walks the ObserverList and calls onStateChanged on each listener.
 */
package com.tencent.qqlive.paylogic.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.paylogic.util.ObserverList;

public abstract class ObserverModel {

    public interface Listener {
        void onStateChanged(ObserverModel model, int errorCode,
                            boolean dataChanged, boolean comeFromCache,boolean isBackground);
    }

    private ObserverList<Listener> listeners = new ObserverList<>();
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread
     * reported the change.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public ObserverModel() {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected void postNotify(final ObserverModel model, final int errorCode,
                              final boolean dataChanged, final boolean comeFromCache,int delayMs) {
        synchronized (this) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listeners.forEach(new ObserverList.Consumer<Listener>() {
                        @Override
                        public void accept(Listener listener) {
                            // isBackground is always passed as true from here, whatever the
                            // caller's other flags.
                            listener.onStateChanged(model, errorCode,
                                    dataChanged, comeFromCache,true);
                        }
                    });
                }
            }, delayMs);
        }
    }

    protected void notifyListeners(ObserverModel model, int errorCode,
                                   boolean dataChanged, boolean comeFromCache){
        // A delay of zero still goes through the Handler, so listeners run on a later main-loop
        // turn, never inside this call.
        postNotify(model,errorCode,dataChanged,comeFromCache,0);
    }
}
