/*
 * Enum-based singleton that holds one PbProtocolSupport, built when INSTANCE is initialised and
 * returned by PbProtocolManager().
 */
package com.tencent.qqlive.route.v3.pb;

import pbprotocol.PbProtocolSupport;

public enum EnumSingleton {
    INSTANCE;
    private PbProtocolSupport protocolManagerSupport;

    EnumSingleton() {
        protocolManagerSupport = new PbProtocolSupport();
    }

    public PbProtocolSupport PbProtocolManager() {
        return protocolManagerSupport;
    }
}
