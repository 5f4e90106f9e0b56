/*
 * Static facade over the IVBJCENetwork installed by init, supplying auto-increment request ids,
 * the client IPv4 address and listener registration. setNetworkImpl must run before the other
 * methods.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;

class VBJCENetwork {

    /**
     * Public, so other code can read or replace it directly, bypassing setNetworkImpl.
     */
    public static IVBJCENetwork sNetworkImpl;

    public VBJCENetwork() {
    }

    public static int getAutoIncrementId() {
        return sNetworkImpl.getAutoIncrementId();
    }

    public static String getClientV4Ip() {
        return sNetworkImpl.getClientV4Ip();
    }

    public static void registerNetworkStateListener(@NonNull IVBJCENetworkStateListener listener) {
        sNetworkImpl.registerNetworkStateListener(listener);
    }

    public static void setNetworkImpl(@NonNull IVBJCENetwork impl) {
        sNetworkImpl = impl;
    }

}
