package pelmelix.common;

import jalmerex.api.JalmeRexInterface.OrderCallback;
import jalmerex.api.OrderResult;

import kcsdkint.StatReporter;
import kcsdkint.Logger;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;

/**
 * Handles the automatic order check started with the hotspot on, and registers the NSD server only
 * for results with isJalmeRex set.
 */
class NsdOrderCallback implements OrderCallback {
    final JalmeRexManagerCore manager;
    final JalmeRexNsdServerCallback callback;

    NsdOrderCallback(JalmeRexManagerCore manager, JalmeRexNsdServerCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFinish(OrderResult result) {
        try {
            Logger.info("JalmeRexManagerCore", "Error code:" + result.getErrorCode());
            Logger.info("JalmeRexManagerCore", "Sub Error code:" + result.getSubErrorCode());
            Logger.info("JalmeRexManagerCore", "isJalmeRex:" + result.isJalmeRex);

            // A non-zero error code reaches the server callback with no service info. Registration
            // below depends only on isJalmeRex.
            if (result.getErrorCode() != 0 && callback != null) {
                callback.registerFinished(null, result.getErrorCode());
            }

            if (result.isJalmeRex) {
                // Relies on startServer having created mNsdServer before the order check began.
                manager.mNsdServer.register(callback);
                StatReporter.getInstance().report(399320, 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
