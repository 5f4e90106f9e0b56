/*
 * Process-wide map from a wire Message class to its ProtoAdapter. register and registerAll fill
 * it; getAdapter reads it and returns null for a class never registered. The map is a plain
 * HashMap with no locking, and registering a class again replaces its earlier adapter.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.HashMap;
import java.util.Map;

public class ProtoAdapterRegistry {

    private static Map<Class<? extends Message>, ProtoAdapter<? extends Message>> adapters = new HashMap<>();

    public static void registerAll( Map<Class<? extends Message>, ProtoAdapter<? extends Message>> registry) {
        // Entries in registry overwrite existing entries for the same class.
        adapters.putAll(registry);
    }

    public static void register(Class<? extends Message> messageClass, ProtoAdapter<? extends Message> adapter) {
        adapters.put(messageClass, adapter);
    }

    public static <T extends Message> ProtoAdapter<? extends Message> getAdapter(Class<T> messageClass) {
        return adapters.get(messageClass);
    }
}
