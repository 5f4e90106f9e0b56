/*
 * Models a protobuf message without declared fields, so its whole content lives in the
 * unknown-field bytes. decode collects each tag and value into a Builder, build() packs them into
 * bytes, and encode and encodedSize report those same bytes. Two instances are equal exactly when
 * their bytes match.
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

public final class VCPackageHintMsg extends Message<VCPackageHintMsg, VCPackageHintMsg.Builder> {
    /**
     * Static and shared; the constructors pass it to Message, so it is created before any instance
     * exists.
     */
    public static final ProtoAdapter<VCPackageHintMsg> ADAPTER = new ProtoAdapter_VCPackageHintMsg();
    private static final long serialVersionUID = 0L;

    public VCPackageHintMsg() {
        this(ByteString.EMPTY);
    }

    public VCPackageHintMsg(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with the existing bytes; fields added later are appended after them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCPackageHintMsg)) return false;
        VCPackageHintMsg o = (VCPackageHintMsg) other;
        // Only the raw bytes decide equality, so reordered but otherwise identical input compares
        // unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // The empty builder makes replace insert at position 0, giving "VCPackageHintMsg{}"
        // whatever the unknown fields hold.
        return builder.replace(0, 2, "VCPackageHintMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCPackageHintMsg, Builder> {

        public Builder() {
        }

        @Override
        public VCPackageHintMsg build() {
            return new VCPackageHintMsg(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VCPackageHintMsg extends ProtoAdapter<VCPackageHintMsg> {

        ProtoAdapter_VCPackageHintMsg() {
            // A parent message embeds this one as a length prefix plus bytes, the length coming
            // from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, VCPackageHintMsg.class);
        }

        @Override
        public int encodedSize(VCPackageHintMsg vCPackageHintMsg) {
            int size = 0;
            // Nothing is declared, so the size is just the unknown byte count: 3 bytes give 3.
            return size + vCPackageHintMsg.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCPackageHintMsg vCPackageHintMsg) throws IOException {
            writer.writeBytes(vCPackageHintMsg.unknownFields());
        }

        @Override
        public VCPackageHintMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag reaches the default branch because no field numbers are known here.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter picked by wire type decodes one value; a varint, for
                        // example, consumes only its own bytes.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VCPackageHintMsg redact(VCPackageHintMsg value) {
            Builder builder = value.newBuilder();
            // Redaction keeps no data, so the result equals the empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
