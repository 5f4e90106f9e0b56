/*
 * Chooses an HTTP proxy for a connection. It returns a java.net.Proxy built from the system
 * default proxy host and port only when the caller holds ACCESS_NETWORK_STATE, a
 * ConnectivityManager exists and the active network is TYPE_MOBILE; on every other path it returns
 * null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.InetSocketAddress;
import java.net.Proxy;

class VBTransportProxyStrategy {

    private void logi(String content) {
        VBTransportLog.i("NXNetwork_Transport_Proxy", content);
    }

    public Proxy getProxy(Context tempContext) {
        // Stays -1 if the permission check throws; -1 is not PERMISSION_GRANTED (0), so the method
        // then returns null.
        int status = -1;
        try {
            status = tempContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(status == PackageManager.PERMISSION_GRANTED)) {
            return null;
        }

        ConnectivityManager connMgr = (ConnectivityManager) tempContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return null;
        }

        // -1 matches no ConnectivityManager type, so a null NetworkInfo or a thrown error skips
        // the mobile branch.
        int networkType = -1;
        try {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                networkType = NetworkMonitor.getType(networkInfo);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (((networkType == ConnectivityManager.TYPE_MOBILE))) {
            String proxyAddress = android.net.Proxy.getDefaultHost();
            int port = android.net.Proxy.getDefaultPort();
            logi("proxy host :" + proxyAddress + " , port :" + port);
            try {
                // Needs a non-empty host and a positive port; e.g. a host with port -1 gives null.
                // An exception from the InetSocketAddress constructor, such as for a port above
                // 65535, is caught and also gives null.
                if (!TextUtils.isEmpty(proxyAddress) && (port > 0)) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyAddress, port));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
