/*
 * Holds one static, process-wide list of login-state listeners. notifyLoginState passes the same
 * login flag, account and area name to each listener in the list through ObserverList.forEach, so
 * every subscriber sees one login change.
 */
package com.tencent.qqlive.paylogic;

import com.tencent.qqlive.paylogic.util.ObserverList;

public class PayEventHub {

    public interface PayEventListener {
        void onLoginState(boolean login, String account, String areaName);
    }


    /**
     * Shared across the process; adding a listener makes it receive every later notifyLoginState
     * call.
     */
    private static ObserverList<PayEventListener> listeners = new ObserverList<>();


    public static void addListener(PayEventListener listener) {
        listeners.add(listener);
    }


    public static void notifyLoginState(final boolean login, final String account, final String areaName) {
        listeners.forEach(new ObserverList.Consumer<PayEventListener>() {
            @Override
            public void accept(PayEventListener listener) {
                listener.onLoginState(login, account, areaName);
            }
        });
    }
}
