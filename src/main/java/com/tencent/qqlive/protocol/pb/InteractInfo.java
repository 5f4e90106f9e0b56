/*
 * Models a protobuf message with no declared fields, so everything read for it is kept only as raw
 * unknown-field bytes. ProtoAdapter_InteractInfo decodes by sending each tag into the Builder's
 * unknown-field buffer, and build() turns those bytes into an immutable instance. encode writes
 * the same bytes back, so a decode followed by an encode passes the payload through unchanged.
 * equals, hashCode and toString all work from those bytes alone, and newBuilder copies them into a
 * fresh Builder so a changed copy can be built.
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

public final class InteractInfo extends Message<InteractInfo, InteractInfo.Builder> {
    /**
     * One shared adapter; both constructors hand it to Message so the base class can encode the
     * instance through it.
     */
    public static final ProtoAdapter<InteractInfo> ADAPTER = new ProtoAdapter_InteractInfo();
    private static final long serialVersionUID = 0L;

    public InteractInfo() {
        this(ByteString.EMPTY);
    }

    public InteractInfo(ByteString unknownFields) {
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
        if (!(other instanceof InteractInfo)) return false;
        InteractInfo o = (InteractInfo) other;
        // With no declared fields, equality is a byte comparison of the unknown fields, so the
        // same fields arriving in a different order compare unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and zero means not yet computed; a hash that
        // really is zero is just recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is still empty, so replace(0, 2, ...) clamps its end to length 0 and only
        // inserts the prefix, giving InteractInfo{}.
        return builder.replace(0, 2, "InteractInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InteractInfo, Builder> {

        public Builder() {
        }

        @Override
        public InteractInfo build() {
            return new InteractInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InteractInfo extends ProtoAdapter<InteractInfo> {

        ProtoAdapter_InteractInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, InteractInfo.class);
        }

        @Override
        public int encodedSize(InteractInfo interactInfo) {
            int size = 0;
            return size + interactInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InteractInfo interactInfo) throws IOException {
            writer.writeBytes(interactInfo.unknownFields());
        }

        @Override
        public InteractInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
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
        public InteractInfo redact(InteractInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
