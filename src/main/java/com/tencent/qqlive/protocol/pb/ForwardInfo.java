/*
 * Holds a protobuf message with no declared fields, so its whole content is the unknown-field byte
 * string held by Wire's Message. ADAPTER.decode reads every tag into a Builder as an unknown field
 * and builds an instance from the bytes. ADAPTER.encode writes those bytes back, so a decode then
 * encode keeps all fields. equals, hashCode, toString and redact all work from that byte string.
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

public final class ForwardInfo extends Message<ForwardInfo, ForwardInfo.Builder> {
    /**
     * Single adapter for the type, passed to the superclass by the constructor so that all
     * serialisation goes through it.
     */
    public static final ProtoAdapter<ForwardInfo> ADAPTER = new ProtoAdapter_ForwardInfo();
    private static final long serialVersionUID = 0L;

    public ForwardInfo() {
        // Uses ByteString.EMPTY, so the instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public ForwardInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder takes this message's unknown fields, so building without changes gives an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ForwardInfo)) return false;
        ForwardInfo o = (ForwardInfo) other;
        // The only state is the unknown-field bytes, so equality compares just those.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computes the hash lazily and caches it, with 0 meaning not yet computed; a real hash of
        // 0 is recomputed each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps end 2 to 0 and only inserts the prefix, giving
        // "ForwardInfo{}" every time; unknown fields are not shown.
        return builder.replace(0, 2, "ForwardInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ForwardInfo, Builder> {

        public Builder() {
        }

        @Override
        public ForwardInfo build() {
            // The unknown-field bytes gathered by the builder are the whole new message.
            return new ForwardInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ForwardInfo extends ProtoAdapter<ForwardInfo> {

        ProtoAdapter_ForwardInfo() {
            // LENGTH_DELIMITED fits embedded messages, which are written as a length followed by
            // the body.
            super(FieldEncoding.LENGTH_DELIMITED, ForwardInfo.class);
        }

        @Override
        public int encodedSize(ForwardInfo forwardInfo) {
            int size = 0;
            // Only the unknown-field bytes count, so an empty instance has size 0.
            return size + forwardInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ForwardInfo forwardInfo) throws IOException {
            writer.writeBytes(forwardInfo.unknownFields());
        }

        @Override
        public ForwardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage needs this token to close the limits that beginMessage set.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag is declared, so every field comes here, is decoded by wire type and
                    // is kept as unknown so that encode writes it again.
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
        public ForwardInfo redact(ForwardInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields gives a message equal to new ForwardInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
