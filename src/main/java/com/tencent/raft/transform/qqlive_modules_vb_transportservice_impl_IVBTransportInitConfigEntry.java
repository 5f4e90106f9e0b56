/*
 * Binds this key to TransportServiceConfig under an empty name, with scope "Singleton" and process
 * list {"ALL"}.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;
import com.tencent.submarine.config.TransportServiceConfig;

public class qqlive_modules_vb_transportservice_impl_IVBTransportInitConfigEntry extends RAServiceEntry {

    public qqlive_modules_vb_transportservice_impl_IVBTransportInitConfigEntry() {
        register("", TransportServiceConfig.class);
    }

    @Override
    public String getKey() {
        // The class name with "Entry" removed.
        return "qqlive_modules_vb_transportservice_impl_IVBTransportInitConfig";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        // A new one-element array on each call, never shared.
        return new String[]{"ALL"};
    }

}
