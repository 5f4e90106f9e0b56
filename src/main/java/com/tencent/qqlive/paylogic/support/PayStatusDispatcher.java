/*
 * Process-wide singleton that broadcasts login state, pay results and refresh signals to
 * PayStatusListener objects. Every notify method captures its arguments and posts one task to the
 * main looper, which then calls the matching method on each registered listener, so delivery is on
 * the UI thread and after the notify call returns. Unlike the other dispatchers here it also lets
 * a listener unregister; addListener reports each registration to the config proxy.
 */
package com.tencent.qqlive.paylogic.support;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.paylogic.PayLogicConfig;
import com.tencent.qqlive.paylogic.util.ObserverList;

public class PayStatusDispatcher {

    public interface PayStatusListener {
         void onLoginState(boolean isLogin,String omg,String guid);

         void onPayResult(int errCode,String errMsg,String guid,String ticketId,String tips);

         void onRefresh();
    }

    /**
     * volatile for double-checked creation in getInstance.
     */
    private static volatile PayStatusDispatcher instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ObserverList<PayStatusListener> listeners = new ObserverList<>();

    private PayStatusDispatcher() {
    }

    public static PayStatusDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayLoginDispatcher.class) {
                if (instance == null) {
                    instance = new PayStatusDispatcher();
                }
            }
        }
        return instance;
    }

    public void addListener(PayStatusListener listener)
    {
        this.listeners.add(listener);
        PayLogicConfig.getConfigProxy().onListenerAdded();
    }


    /**
     * Arguments are forwarded in order; listeners receive them as onLoginState's isLogin, omg and
     * guid parameters.
     */
    public void notifyLoginState(final boolean isLogin,final String omgID,final String payToken)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayStatusListener>()
                {
                    public void accept(PayStatusDispatcher.PayStatusListener listener)
                    {
                        listener.onLoginState(isLogin, omgID, payToken);
                    }
                });
            }
        });
    }

    /**
     * All five values reach every listener unchanged and in the same order.
     */
    public void notifyPayResult(final int errCode,final String errMsg,final String guid,final String ticketId,final String tips)
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayStatusListener>()
                {
                    public void accept(PayStatusDispatcher.PayStatusListener listener)
                    {
                        listener.onPayResult(errCode,errMsg,guid,ticketId,tips);
                    }
                });
            }
        });
    }

    /**
     * Queued notifications read the list only when they run, so a listener removed before then is
     * not called by them.
     */
    public void removeListener(PayStatusListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Listeners get onRefresh with no data; it carries only the signal.
     */
    public void notifyRefresh()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                listeners.forEach(new ObserverList.Consumer<PayStatusListener>()
                {
                    public void accept(PayStatusDispatcher.PayStatusListener listener)
                    {
                        listener.onRefresh();
                    }
                });
            }
        });
    }
}
