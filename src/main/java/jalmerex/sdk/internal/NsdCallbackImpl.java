/*
 * NSD server callback that only logs: registerFinished logs the error code and service info, and
 * unregisterFinished logs a fixed line. The monitor creates a new one each time the hotspot turns
 * on.
 */
package jalmerex.sdk.internal;

import android.net.nsd.NsdServiceInfo;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;
import talvarix.internal.Logger;

class NsdCallbackImpl implements JalmeRexNsdServerCallback {
    final NetworkStateMonitor owner;

    NsdCallbackImpl(NetworkStateMonitor monitor) {
        super();
        owner = monitor;
    }

    @Override
    public void registerFinished(NsdServiceInfo servicInfo, int error) {
        Logger.logVerbose("kc_test", "registerFinished[" + error + "]:" + servicInfo);
    }

    @Override
    public void unregisterFinished(NsdServiceInfo servicInfo, int error) {
        Logger.logVerbose("kc_test", "unregisterFinished");
    }
}
