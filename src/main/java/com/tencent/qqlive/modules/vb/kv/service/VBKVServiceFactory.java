package com.tencent.qqlive.modules.vb.kv.service;

/**
 * Makes stores by name, for callers that need a store other than the default one.
 */
public class VBKVServiceFactory {

    /** A store backed by the file of that name; stores of one name share their data. */
    public static IVBKVService create(String name) {
        return new VBMMKVService(name);
    }

    /** A shared-memory store of that name, or null when it cannot be opened. */
    public static IVBAshmemMMKVService createAshmemMMKVService(String name) {
        VBAshmemMMKVService service = new VBAshmemMMKVService(VBKVServiceInitTask.getContext(), name);
        return service.isValid() ? service : null;
    }
}
