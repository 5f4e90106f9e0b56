package com.tencent.qqlive.network.dns;

import android.text.TextUtils;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlive.route.TaskAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * DNS of the route client: a request whose address forces an IP gets that IP for its domain;
 * other names go through DNSLookupManager, and the system resolver when that finds nothing.
 */
public class RouteTaskDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        TaskAddress address = RequestTagHelper.getCurrentAddress();
        if (address != null && address.isForceIpDirect() && !TextUtils.isEmpty(address.getDestIp())
                && hostname.equals(address.getDestDomain())) {
            return Collections.singletonList(InetAddress.getByName(address.getDestIp()));
        }
        ArrayList<String> ips = DNSLookupManager.getAllIPByName(hostname);
        if (ips != null && !ips.isEmpty()) {
            List<InetAddress> result = new ArrayList<>(ips.size());
            for (String ip : ips) {
                result.add(InetAddress.getByName(ip));
            }
            return result;
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
