/*
 * Immutable protobuf message, built on Wire, that has no declared fields. During decoding every
 * incoming tag is kept as an unknown field. Encoding writes that ByteString back out, and
 * equality, hashing and redaction use it alone. Changes go through newBuilder, which copies the
 * unknown bytes, then build, which makes a new instance from them.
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

public final class ChannelInfo extends Message<ChannelInfo, ChannelInfo.Builder> {
    /**
     * The one codec for this type, passed to the base class by every constructor call.
     */
    public static final ProtoAdapter<ChannelInfo> ADAPTER = new ProtoAdapter_ChannelInfo();
    private static final long serialVersionUID = 0L;

    public ChannelInfo() {
        this(ByteString.EMPTY);
    }

    public ChannelInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown fields are carried into the builder so newBuilder().build() keeps all
        // decoded content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelInfo)) return false;
        ChannelInfo o = (ChannelInfo) other;
        // Only the unknown-field bytes decide equality, since the type declares nothing else.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not yet computed", so an actual hash of zero is recomputed on each call
        // instead of being cached.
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
        // replace on an empty builder clamps the end index and just inserts the prefix, so the
        // result is always "ChannelInfo{}".
        return builder.replace(0, 2, "ChannelInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChannelInfo, Builder> {

        public Builder() {
        }

        @Override
        public ChannelInfo build() {
            return new ChannelInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelInfo extends ProtoAdapter<ChannelInfo> {

        ProtoAdapter_ChannelInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInfo.class);
        }

        @Override
        public int encodedSize(ChannelInfo channelInfo) {
            int size = 0;
            // Only the unknown bytes contribute; stored unknown fields of 5 bytes give a size of
            // 5.
            return size + channelInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelInfo channelInfo) throws IOException {
            writer.writeBytes(channelInfo.unknownFields());
        }

        @Override
        public ChannelInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token so the reader returns
            // to the enclosing message's position.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each unrecognised field is stored with its tag and wire type, so encode
                        // writes it back in the same form.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelInfo redact(ChannelInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes the only content this type has, giving an empty message equal to
            // new ChannelInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
