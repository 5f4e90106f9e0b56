/*
 * Maps its key to an implementation class found by name at run time and answers the scope and
 * process queries with constants; the key is this class's name with "Entry" removed.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds VBNetProbeServiceImpl for IVBNetProbeService.
 */
public class ovbu_netprobeservice_service_IVBNetProbeServiceEntry extends RAServiceEntry {

    public ovbu_netprobeservice_service_IVBNetProbeServiceEntry() {
        register("", implClass("com.tencent.ovbu.netprobeservice.service.VBNetProbeServiceImpl"));
    }

    /** A Kotlin implementation, named by its class name. */
    private static Class<?> implClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // If the class is absent, the constructor fails with this unchecked wrapper instead of
            // registering nothing.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getKey() {
        return "ovbu_netprobeservice_service_IVBNetProbeService";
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
