/*
 * Wire protobuf message with no declared fields; anything decoded is kept as unknown fields and
 * written back byte for byte. The adapter's decode fills a Builder tag by tag, and build freezes
 * that Builder into the message. encodedSize and encode read the stored bytes, equals and hashCode
 * compare and hash them, and newBuilder reloads them into a Builder for copying.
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

public final class DokiHeadBtnConfig extends Message<DokiHeadBtnConfig, DokiHeadBtnConfig.Builder> {
    /**
     * Shared codec that the constructors pass to the base Message.
     */
    public static final ProtoAdapter<DokiHeadBtnConfig> ADAPTER = new ProtoAdapter_DokiHeadBtnConfig();
    private static final long serialVersionUID = 0L;

    public DokiHeadBtnConfig() {
        this(ByteString.EMPTY);
    }

    public DokiHeadBtnConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the Builder with the current unknown bytes so nothing is lost on rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiHeadBtnConfig)) return false;
        DokiHeadBtnConfig o = (DokiHeadBtnConfig) other;
        // Only the unknown bytes are compared; two instances decoded from the same bytes are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is memoized in the base field with 0 as the empty marker, so a real hash of 0
        // is recomputed on each call.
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
        // The empty builder makes replace(0, 2, ...) a plain insert, so the result is always
        // "DokiHeadBtnConfig{}".
        return builder.replace(0, 2, "DokiHeadBtnConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiHeadBtnConfig, Builder> {

        public Builder() {
        }

        @Override
        public DokiHeadBtnConfig build() {
            return new DokiHeadBtnConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiHeadBtnConfig extends ProtoAdapter<DokiHeadBtnConfig> {

        ProtoAdapter_DokiHeadBtnConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiHeadBtnConfig.class);
        }

        @Override
        public int encodedSize(DokiHeadBtnConfig dokiHeadBtnConfig) {
            int size = 0;
            // Returns just the unknown bytes' length; for example, a stored field tag 2 with
            // varint value 1 is two bytes, giving 2.
            return size + dokiHeadBtnConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiHeadBtnConfig dokiHeadBtnConfig) throws IOException {
            // The bytes already carry their tags, so they are written without change.
            writer.writeBytes(dokiHeadBtnConfig.unknownFields());
        }

        @Override
        public DokiHeadBtnConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1, the end of this message's range.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // With no specific cases, each tag's peeked encoding selects a raw adapter
                        // to read the value, which is added to the Builder as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened above so the reader moves past it.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiHeadBtnConfig redact(DokiHeadBtnConfig value) {
            Builder builder = value.newBuilder();
            // All content is unknown fields, so clearing them makes the redacted result empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
