/*
 * Field-less protobuf message under Wire that carries its decoded content as raw unknown-field
 * bytes. Decoding sends every tag through the adapter into a Builder, and build() produces the
 * immutable instance. Encoding copies the bytes back out and size is their length, so unchanged
 * fields survive a round trip. Equality and the cached hash use the same bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LiveInteractivePosition extends Message<LiveInteractivePosition, LiveInteractivePosition.Builder> {
    /**
     * Shared adapter given to Message so the base class can serialize this type.
     */
    public static final ProtoAdapter<LiveInteractivePosition> ADAPTER = new ProtoAdapter_LiveInteractivePosition();
    private static final long serialVersionUID = 0L;

    public LiveInteractivePosition() {
        // Empty content: zero-length encoding, and equal to every other empty instance.
        this(ByteString.EMPTY);
    }

    public LiveInteractivePosition(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveInteractivePosition)) return false;
        LiveInteractivePosition o = (LiveInteractivePosition) other;
        // Equality depends entirely on the unknown byte strings.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The inherited field caches the hash; 0 stands for not yet computed, so a real hash of 0
        // is simply recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // No fields are appended, so the output is always "LiveInteractivePosition{}".
        return builder.replace(0, 2, "LiveInteractivePosition{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveInteractivePosition, Builder> {

        public Builder() {
        }

        @Override
        public LiveInteractivePosition build() {
            return new LiveInteractivePosition(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveInteractivePosition extends ProtoAdapter<LiveInteractivePosition> {

        ProtoAdapter_LiveInteractivePosition() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveInteractivePosition.class);
        }

        @Override
        public int encodedSize(LiveInteractivePosition liveInteractivePosition) {
            int size = 0;
            return size + liveInteractivePosition.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveInteractivePosition liveInteractivePosition) throws IOException {
            // Writes the stored bytes verbatim and must stay in step with encodedSize.
            writer.writeBytes(liveInteractivePosition.unknownFields());
        }

        @Override
        public LiveInteractivePosition decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1 at the end of this message's body.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveInteractivePosition redact(LiveInteractivePosition value) {
            Builder builder = value.newBuilder();
            // The result keeps no bytes and so encodes to nothing.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
