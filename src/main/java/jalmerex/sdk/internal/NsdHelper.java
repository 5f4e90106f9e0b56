/*
 * Opens a server socket on a free port and registers it with NsdManager as a _jalmerex._tcp.
 * service named after the app's package. init must run first; until then register and unregister
 * do nothing. The listener field marks the one live registration, and register does nothing while
 * it is set. The socket is closed when setup throws, when registration fails and on unregister.
 * Methods touching listener and socket are synchronized on the helper.
 */
package jalmerex.sdk.internal;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.ServerSocket;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;
import talvarix.internal.Logger;

/**
 * Offers the carrier card to the hotspot's clients as an NSD (DNS-SD) service on a port of its own;
 * the callback is told when the service is registered and unregistered.
 */
class NsdHelper {
    static final String SERVICE_TYPE = "_jalmerex._tcp.";
    private final Context context;
    private NsdManager manager;
    private ServerSocket socket;
    private NsdManager.RegistrationListener listener;
    private JalmeRexNsdServerCallback callback;

    NsdHelper(Context context) {
        this.context = context;
    }

    void init() {
        manager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    synchronized void register(final JalmeRexNsdServerCallback cb) {
        if (manager == null || listener != null) {
            return;
        }
        callback = cb;
        try {
            // Port 0 lets the system pick a free port; the port it picked goes into the service
            // info.
            socket = new ServerSocket(0);
            NsdServiceInfo info = new NsdServiceInfo();
            info.setServiceName("jalmerex_" + context.getPackageName());
            info.setServiceType(SERVICE_TYPE);
            info.setPort(socket.getLocalPort());
            listener = new NsdManager.RegistrationListener() {
                @Override
                public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    // The failure arrives on a system thread, so the lock is taken. The listener
                    // == this check keeps a stale listener from an earlier registration from
                    // clearing a newer one. The callback is then told the error code outside the
                    // lock.
                    synchronized (NsdHelper.this) {
                        if (listener == this) {
                            listener = null;
                            release();
                        }
                    }
                    if (cb != null) {
                        cb.registerFinished(serviceInfo, errorCode);
                    }
                }

                @Override
                public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    if (cb != null) {
                        cb.unregisterFinished(serviceInfo, errorCode);
                    }
                }

                @Override
                public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                    // Success is reported as error code 0.
                    if (cb != null) {
                        cb.registerFinished(serviceInfo, 0);
                    }
                }

                @Override
                public void onServiceUnregistered(NsdServiceInfo serviceInfo) {
                    if (cb != null) {
                        cb.unregisterFinished(serviceInfo, 0);
                    }
                }
            };
            manager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener);
        } catch (Throwable t) {
            // Any failure in setup, from the socket or from registerService, clears the listener
            // and closes the socket so a later register can try again.
            Logger.logError("kc_test", t);
            listener = null;
            release();
        }
    }

    synchronized void unregister() {
        if (manager == null || listener == null) {
            return;
        }
        try {
            // A throwing unregisterService is only logged; the state is cleared either way, so
            // register can run again. The result of the unregistration reaches the callback later.
            manager.unregisterService(listener);
        } catch (Throwable t) {
            Logger.logError("kc_test", t);
        }
        listener = null;
        release();
    }

    /**
     * Called only while the helper's lock is held; the lock is reentrant, so it can also be called
     * from the synchronized methods.
     */
    private synchronized void release() {
        if (socket != null) {
            try {
                socket.close();
            } catch (Throwable ignored) {
            }
            socket = null;
        }
    }
}
