/*
 * Registers a class looked up by name at run time for this key and returns constant scope and
 * process answers; the key is the class name without "Entry".
 */
package com.tencent.raft.transform;

import com.tencent.raft.raftframework.service.RAServiceEntry;

public class qqlive_modules_vb_transportservice_service_IVBTransportServiceEntry extends RAServiceEntry {

    public qqlive_modules_vb_transportservice_service_IVBTransportServiceEntry() {
        register("", implClass("com.tencent.qqlive.modules.vb.transportservice.service.VBTransportService"));
    }

    /** The implementation is package-private in its module, so it is named by its class name. */
    private static Class<?> implClass(String className) {
        try {
            // Class.forName also initializes the class, so its static setup runs when this entry
            // is constructed.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class fails the constructor with an unchecked wrapper that keeps the
            // original as its cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getKey() {
        return "qqlive_modules_vb_transportservice_service_IVBTransportService";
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
