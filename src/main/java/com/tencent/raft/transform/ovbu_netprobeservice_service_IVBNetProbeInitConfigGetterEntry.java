package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds NetProbeConfigGetterInner for IVBNetProbeInitConfigGetter under the key "inner".
 */
public class ovbu_netprobeservice_service_IVBNetProbeInitConfigGetterEntry extends RAServiceEntry {

    public ovbu_netprobeservice_service_IVBNetProbeInitConfigGetterEntry() {
        // only the module's own config, under the key INNER_CONFIG_IMPL_KEY ("inner"); the app
        // registers no default one, so RAFT.get with "" fails and callers fall back to "inner"
        register("inner", implClass("com.tencent.ovbu.netprobeservice.service.NetProbeConfigGetterInner"));
    }

    /** A Kotlin implementation, named by its class name. */
    private static Class<?> implClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getKey() {
        return "ovbu_netprobeservice_service_IVBNetProbeInitConfigGetter";
    }

    @Override
    public String getScope() {
        return "Singleton";
    }

    @Override
    public String[] getProcess() {
        return new String[]{"ALL"};
    }

}
