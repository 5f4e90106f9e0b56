package com.tencent.qqlive.modules.vb.networkservice.export;

import java.util.List;

/**
 * NAC address lists of one domain: the v4 list (set with setIps) and the v6 list.
 */
public class NacConfig {
    private List<String> mV4IpList;
    private List<String> mV6IpList;

    public List<String> getV4IpList() {
        return mV4IpList;
    }

    public List<String> getV6IpList() {
        return mV6IpList;
    }

    public void setIps(List<String> v4Ips) {
        mV4IpList = v4Ips;
    }

    public void setV6Ips(List<String> v6Ips) {
        mV6IpList = v6Ips;
    }
}
