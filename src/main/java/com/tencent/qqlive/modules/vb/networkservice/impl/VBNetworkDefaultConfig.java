package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Base network config for callers that know only some of the values: they override what they know.
 * No client or server IP is known (empty), the operator is unknown (0), no domain is set and dual
 * race is off.
 */
public class VBNetworkDefaultConfig implements IVBNetworkConfig {

    @Override
    public String getClientV4Ip() {
        return "";
    }

    @Override
    public String getClientV6Ip() {
        return "";
    }

    @Override
    public int getOperatorType() {
        return 0;
    }

    @Override
    public String getServerDomain() {
        return "";
    }

    @Override
    public String getServerV4Ip() {
        return "";
    }

    @Override
    public String getServerV6Ip() {
        return "";
    }

    @Override
    public boolean isDualRaceEnable() {
        return false;
    }
}
