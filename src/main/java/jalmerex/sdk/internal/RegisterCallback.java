/*
 * Receives the result of the card check that startNsdRegistration starts. After logging the codes,
 * it registers the NSD service through the monitor's helper and sends stat event 399320 when
 * isJalmeRex is set.
 */
package jalmerex.sdk.internal;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;
import talvarix.internal.Logger;
import talvarix.internal.StatReporter;

class RegisterCallback implements CardStateCallback {
    final NetworkStateMonitor owner;
    final JalmeRexNsdServerCallback callback;

    RegisterCallback(NetworkStateMonitor monitor, JalmeRexNsdServerCallback nsdCallback) {
        super();
        owner = monitor;
        callback = nsdCallback;
    }

    @Override
    public void onResult(CardState state) {
        try {
            Logger.logVerbose("kc_test", "Error code:" + state.getErrorCode());
            Logger.logVerbose("kc_test", "Sub Error code:" + state.getSubErrorCode());
            Logger.logVerbose("kc_test", "isJalmeRex:" + state.isJalmeRex);
            // A non-zero error code is reported to the callback, but registration below still runs
            // if isJalmeRex is set.
            if (state.getErrorCode() != 0 && callback != null) {
                callback.registerFinished(null, state.getErrorCode());
            }

            if (state.isJalmeRex) {
                // helper is created in startNsdRegistration before the check begins. Any exception
                // here, including one from register, is printed and swallowed.
                owner.helper.register(callback);
                StatReporter.report(399320, "0");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
