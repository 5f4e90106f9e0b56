/*
 * Static wrapper over ProtoAdapterRegistry. Parsers are registered in bulk, looked up by request
 * class, and probed to learn their response class.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.util.Map;

/**
 * 请求类 -> 回包解析器，登记在ProtoAdapterRegistry中
 */
class VBPBParsers {

    public static void addAll(Map<Class<? extends Message>, ProtoAdapter<? extends Message>> parsers) {
        if (parsers != null) {
            ProtoAdapterRegistry.registerAll(parsers);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Message> ProtoAdapter<T> getParser(Class<? extends Message> requestClass) {
        // The cast is unchecked, so a T that differs from the adapter's type only fails later,
        // with a ClassCastException where the message is used.
        return (ProtoAdapter<T>) ProtoAdapterRegistry.getAdapter(requestClass);
    }

    /**
     * The class of the message that the request's parser yields, or null without a parser.
     */
    public static Class<? extends Message> getResponseClass(Class<? extends Message> requestClass) {
        ProtoAdapter<? extends Message> parser = ProtoAdapterRegistry.getAdapter(requestClass);
        if (parser == null) {
            return null;
        }
        try {
            // Decoding zero bytes yields a message with default fields whose runtime class is the
            // response type; an IOException gives null.
            return parser.decode(new byte[0]).getClass();
        } catch (IOException e) {
            return null;
        }
    }
}
