package pelmelix.common.nsd;

import android.net.nsd.NsdServiceInfo;

/**
 * Told when the hotspot's NSD service has been registered or unregistered; error is 0 on success,
 * otherwise the NsdManager failure code (or the card check's error code, with no service info).
 */
public interface JalmeRexNsdServerCallback {
    void registerFinished(NsdServiceInfo serviceInfo, int error);

    void unregisterFinished(NsdServiceInfo serviceInfo, int error);
}
