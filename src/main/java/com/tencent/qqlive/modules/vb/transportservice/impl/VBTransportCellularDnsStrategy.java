/*
 * OkHttp resolver that looks hosts up through a given Android Network, so addresses come from that
 * network (for example cellular) rather than the default one.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.Network;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

class VBTransportCellularDnsStrategy implements Dns {

    private Network mNetwork;

    public VBTransportCellularDnsStrategy(Network network) {
        this.mNetwork = network;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // With no network, this falls back to the system resolver, so lookups still succeed on the
        // default route.
        if (mNetwork == null) {
            logi("cellular dns fail , network is null");
            return Dns.SYSTEM.lookup(hostname);
        }

        // The result is a fixed-size list view over the array, and an UnknownHostException from
        // getAllByName reaches the caller.
        List<InetAddress> inetAddressList = Arrays.asList(mNetwork.getAllByName(hostname));
        logi("cellular dns succ addresses : " + inetAddressList);
        return inetAddressList;
    }

    private void logi(String msg) {
        VBTransportLog.i("NXNetwork_Transport_CellularDnsStrategy", msg);
    }
}
