/*
 * Protobuf message with no declared fields that holds only the unknown fields met while decoding.
 * The adapter reads each tag into the Builder as raw data, writes it back unchanged on encode, and
 * reports its length as the size. equals and hashCode use those bytes only, and redact empties
 * them.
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

public final class VipUserInfo extends Message<VipUserInfo, VipUserInfo.Builder> {
    public static final ProtoAdapter<VipUserInfo> ADAPTER = new ProtoAdapter_VipUserInfo();
    private static final long serialVersionUID = 0L;

    public VipUserInfo() {
        // Starts with no unknown fields, so the instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public VipUserInfo(ByteString unknownFields) {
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
        if (!(other instanceof VipUserInfo)) return false;
        VipUserInfo o = (VipUserInfo) other;
        // Compares only the unknown bytes; the instanceof test keeps other message classes from
        // being equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the hash with 0 meaning not yet computed, so a real hash of 0 is
        // recomputed on every call.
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
        // Empty builder, so replace only inserts the prefix: the output is always "VipUserInfo{}".
        return builder.replace(0, 2, "VipUserInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VipUserInfo, Builder> {

        public Builder() {
        }

        @Override
        public VipUserInfo build() {
            return new VipUserInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VipUserInfo extends ProtoAdapter<VipUserInfo> {

        ProtoAdapter_VipUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VipUserInfo.class);
        }

        @Override
        public int encodedSize(VipUserInfo vipUserInfo) {
            int size = 0;
            // The size equals the unknown byte count, matching what encode writes.
            return size + vipUserInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VipUserInfo vipUserInfo) throws IOException {
            writer.writeBytes(vipUserInfo.unknownFields());
        }

        @Override
        public VipUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Pairs with endMessage after the loop so reading stops at this message's boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag is recognised, so each value is read with the raw adapter for its
                    // peeked encoding and kept for re-encoding.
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
        public VipUserInfo redact(VipUserInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown bytes leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
