package com.tencent.qqlive.route.v3.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * Base of a protocol-buffer request model: builds the request, names the response's adapter and
 * decodes response bytes with it.
 */
public abstract class PbEngineGenerator<R extends Message, T extends Message> implements IProtocolBufferListener<R, T> {
    public abstract R generatorPbRequest();

    public abstract ProtoAdapter<T> getProtoAdapter();

    public T generatorPbResponse(byte[] data) {
        ProtoAdapter<T> adapter = getProtoAdapter();
        if (adapter == null || data == null || data.length == 0) {
            return null;
        }
        try {
            return adapter.decode(data);
        } catch (IOException e) {
            return null;
        }
    }
}
