/*
 * Defines a protobuf message, handled by the Wire library, that declares no fields of its own.
 * Every tag it decodes is kept as an unknown field and written back unchanged. Builder collects
 * those bytes and build() wraps them in an immutable instance, while newBuilder() copies them back
 * into a fresh builder. ADAPTER is the codec: decode feeds tags into a Builder, encode and
 * encodedSize read the stored bytes, and redact drops them.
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

public final class UpgradeUIInfo extends Message<UpgradeUIInfo, UpgradeUIInfo.Builder> {
    public static final ProtoAdapter<UpgradeUIInfo> ADAPTER = new ProtoAdapter_UpgradeUIInfo();
    private static final long serialVersionUID = 0L;

    public UpgradeUIInfo() {
        this(ByteString.EMPTY);
    }

    public UpgradeUIInfo(ByteString unknownFields) {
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
        if (!(other instanceof UpgradeUIInfo)) return false;
        UpgradeUIInfo o = (UpgradeUIInfo) other;
        // Only the retained unknown bytes are compared, so two instances built with nothing set
        // are equal, as are two decoded from identical input.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the base class field, and zero means not yet computed. A message
        // whose bytes hash to zero therefore recomputes on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty here, and replace clamps its end index to the current length of 0.
        // The result is just the name plus braces: "UpgradeUIInfo{}".
        return builder.replace(0, 2, "UpgradeUIInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UpgradeUIInfo, Builder> {

        public Builder() {
        }

        @Override
        public UpgradeUIInfo build() {
            return new UpgradeUIInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UpgradeUIInfo extends ProtoAdapter<UpgradeUIInfo> {

        ProtoAdapter_UpgradeUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UpgradeUIInfo.class);
        }

        @Override
        public int encodedSize(UpgradeUIInfo upgradeUIInfo) {
            int size = 0;
            return size + upgradeUIInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpgradeUIInfo upgradeUIInfo) throws IOException {
            writer.writeBytes(upgradeUIInfo.unknownFields());
        }

        @Override
        public UpgradeUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // With no declared tags, every field lands here and keeps its wire type
                        // and value, so encode can write it back byte for byte.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UpgradeUIInfo redact(UpgradeUIInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
