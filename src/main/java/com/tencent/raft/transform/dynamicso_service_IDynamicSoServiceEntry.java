/*
 * Registers one default implementation, loaded by class name through reflection, for the contract
 * keyed "dynamicso_service_IDynamicSoService", as a singleton for every process.
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

/**
 * Binds DynamicSoService for IDynamicSoService.
 */
public class dynamicso_service_IDynamicSoServiceEntry extends RAServiceEntry {

    public dynamicso_service_IDynamicSoServiceEntry() {
        // Key "" makes it the default. If the class is missing, the constructor fails with
        // IllegalStateException, which ServiceManagerImpl logs.
        register("", implClass("com.tencent.dynamicso.service.DynamicSoService"));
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
        return "dynamicso_service_IDynamicSoService";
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
