/*
 * Defines a protobuf message with no declared fields, whose only content is whatever unknown
 * fields come in from the wire. Decoding reads every tag raw into a Builder, and build() wraps
 * those bytes in a new instance. Encoding writes the same bytes back, so the fields pass through
 * unchanged in content. Redaction strips them, leaving an empty message.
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

public final class MaterialConfig extends Message<MaterialConfig, MaterialConfig.Builder> {
    public static final ProtoAdapter<MaterialConfig> ADAPTER = new ProtoAdapter_MaterialConfig();
    private static final long serialVersionUID = 0L;

    public MaterialConfig() {
        this(ByteString.EMPTY);
    }

    /**
     * The base class keeps the given bytes as the unknown fields, which are the only data an
     * instance carries.
     */
    public MaterialConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown fields across, so calling build() on an unchanged builder gives an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MaterialConfig)) return false;
        MaterialConfig o = (MaterialConfig) other;
        // Equality depends only on the unknown-field bytes, since there are no declared fields to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as not yet computed, so the hash is worked out from the
        // unknown-field bytes and stored.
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
        // No field parts are appended, so replace() inserts the prefix into the empty builder and
        // the output is "MaterialConfig{}" whatever unknown fields the instance holds.
        return builder.replace(0, 2, "MaterialConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MaterialConfig, Builder> {

        public Builder() {
        }

        @Override
        public MaterialConfig build() {
            return new MaterialConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MaterialConfig extends ProtoAdapter<MaterialConfig> {

        ProtoAdapter_MaterialConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, MaterialConfig.class);
        }

        @Override
        public int encodedSize(MaterialConfig materialConfig) {
            int size = 0;
            // Counts only the unknown-field bytes, keeping the size in step with encode().
            return size + materialConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MaterialConfig materialConfig) throws IOException {
            writer.writeBytes(materialConfig.unknownFields());
        }

        @Override
        public MaterialConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag() returns -1 at the message end; with no case labels, every tag
            // is taken as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds that beginMessage() opened; it must come after the loop and must
            // receive the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MaterialConfig redact(MaterialConfig value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all the content this message type can hold.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
