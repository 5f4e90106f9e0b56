/*
 * Holds one static, process-wide list of pay-result listeners. Any component can add itself, and
 * dispatchPayResult calls onPayResult on each listener in the list with the same five arguments,
 * in the order and with the re-entrancy rules of ObserverList.forEach.
 */
package com.tencent.qqlive.paylogic;

import com.tencent.qqlive.paylogic.util.ObserverList;

public class PayEventBus {

    public interface PayEventDispatcher {
        void onPayResult(int errCode, String cid, String vid, String type, String from);
    }

    /**
     * Static, so registrations are shared by every caller in the process rather than per instance.
     */
    private static ObserverList<PayEventDispatcher> listeners = new ObserverList<>();

    public static void addListener(PayEventDispatcher listener) {
        listeners.add(listener);
    }


    /**
     * The arguments are final because the anonymous Consumer captures them for each listener.
     */
    public static void dispatchPayResult(final int errCode, final String cid, final String vid, final String type, final String from) {
        listeners.forEach(new ObserverList.Consumer<PayEventDispatcher>() {
            @Override
            public void accept(PayEventDispatcher listener) {
                listener.onPayResult(errCode, cid, vid, type, from);
            }
        });
    }
}
