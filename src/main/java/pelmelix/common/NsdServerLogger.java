/*
 * Serves as the NSD server callback used when the hotspot turns on, and only logs. Each
 * registration result is logged with its error code and service info; unregistration is logged
 * without either.
 */
package pelmelix.common;

import android.net.nsd.NsdServiceInfo;

import kcsdkint.Logger;

import pelmelix.common.nsd.JalmeRexNsdServerCallback;

class NsdServerLogger implements JalmeRexNsdServerCallback {
    final JalmeRexManagerCore manager;

    NsdServerLogger(JalmeRexManagerCore manager) {
        this.manager = manager;
    }

    @Override
    public void registerFinished(NsdServiceInfo servieInfo, int errorCode) {
        Logger.info("JalmeRexManagerCore", "registerFinished[" + errorCode + "]:" + servieInfo);
    }

    @Override
    public void unregisterFinished(NsdServiceInfo serviceInfo, int errorCode) {
        Logger.info("JalmeRexManagerCore", "unregisterFinished");
    }
}
