package com.tencent.qqlive.route;

import android.text.TextUtils;

import com.tencent.qqlive.utils.IPAddressUtil;

/**
 * Where one route request goes: the server's domain, the IP chosen for it, the port, and the URL
 * that was finally requested.
 */
public class TaskAddress {
    private String destDomain;
    private String destIp;
    private int port;
    private boolean forceIpDirect;
    private String requestUrl;

    public TaskAddress(String destDomain, String destIp, int port) {
        this.destDomain = destDomain;
        this.destIp = destIp;
        this.port = port;
    }

    public TaskAddress copy() {
        TaskAddress address = new TaskAddress(destDomain, destIp, port);
        address.forceIpDirect = forceIpDirect;
        address.requestUrl = requestUrl;
        return address;
    }

    public String getDestDomain() {
        return destDomain;
    }

    public String getDestIp() {
        return destIp;
    }

    public void setDestIp(String destIp) {
        this.destIp = destIp;
    }

    public int getPort() {
        return port;
    }

    public boolean isForceIpDirect() {
        return forceIpDirect;
    }

    public void setForceIpDirect(boolean forceIpDirect) {
        this.forceIpDirect = forceIpDirect;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * "http://ip:port/" with the chosen IP as host (IPv6 in brackets); the domain stands in while
     * no IP is set.
     */
    public String getIPDirectUrl() {
        String host = TextUtils.isEmpty(destIp) ? destDomain : destIp;
        if (host != null && IPAddressUtil.isIPv6LiteralAddress(host)) {
            host = "[" + host + "]";
        }
        return "http://" + host + (port > 0 ? ":" + port : "") + "/";
    }

    @Override
    public String toString() {
        return "TaskAddress{domain=" + destDomain + ", ip=" + destIp + ", port=" + port
                + ", forceIpDirect=" + forceIpDirect + ", url=" + requestUrl + "}";
    }
}
