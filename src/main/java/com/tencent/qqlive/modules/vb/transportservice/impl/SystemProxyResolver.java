/*
 * Returns an HTTP Proxy built from the platform's default proxy host and port, but only when
 * ACCESS_NETWORK_STATE is granted and the active network is mobile. Every other case, failures
 * included, returns null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

@SuppressWarnings("deprecation")
class SystemProxyResolver {
    Proxy getSystemProxy(Context context) {
        // Stays -1 if the permission check throws, and -1 is then treated as not granted.
        int permissionCode = -1;
        try {
            permissionCode = context.checkCallingOrSelfPermission(
                    android.Manifest.permission.ACCESS_NETWORK_STATE);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (permissionCode != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        int networkType = -1;
        try {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                networkType = activeNetworkInfo.getType();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 0 is ConnectivityManager.TYPE_MOBILE; -1 means there is no active network or the lookup
        // failed, so no proxy is returned.
        if (networkType == 0) {
            String proxyHost = android.net.Proxy.getDefaultHost();
            int proxyPort = android.net.Proxy.getDefaultPort();
            try {
                // An empty host or a non-positive port means no proxy is configured. A port above
                // the valid range makes InetSocketAddress throw, which is caught below and also
                // gives null.
                if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
                    return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return null;
    }

}
