/*
 * Encodes and decodes a protobuf message with no declared fields; each decoded field is stored as
 * unknown-field bytes. decode feeds each tag to a Builder, build() turns the collection into
 * bytes, and encode writes them back. Both equals and hashCode compare only those bytes.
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

public final class VGirlH5 extends Message<VGirlH5, VGirlH5.Builder> {
    /**
     * Shared by every instance and passed to Message by the constructor.
     */
    public static final ProtoAdapter<VGirlH5> ADAPTER = new ProtoAdapter_VGirlH5();
    private static final long serialVersionUID = 0L;

    public VGirlH5() {
        // A default instance carries no bytes and encodes to nothing.
        this(ByteString.EMPTY);
    }

    public VGirlH5(ByteString unknownFields) {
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
        if (!(other instanceof VGirlH5)) return false;
        VGirlH5 o = (VGirlH5) other;
        // Two messages with equal bytes are equal even if built by different paths.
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
        // The empty builder makes the output always "VGirlH5{}".
        return builder.replace(0, 2, "VGirlH5{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VGirlH5, Builder> {

        public Builder() {
        }

        @Override
        public VGirlH5 build() {
            return new VGirlH5(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VGirlH5 extends ProtoAdapter<VGirlH5> {

        ProtoAdapter_VGirlH5() {
            // As a nested field, this message is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VGirlH5.class);
        }

        @Override
        public int encodedSize(VGirlH5 vGirlH5) {
            int size = 0;
            // The size equals the unknown byte count; encode writes exactly that many bytes.
            return size + vGirlH5.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VGirlH5 vGirlH5) throws IOException {
            writer.writeBytes(vGirlH5.unknownFields());
        }

        @Override
        public VGirlH5 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // No field numbers are known, so every tag falls to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Uses the token from beginMessage to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VGirlH5 redact(VGirlH5 value) {
            Builder builder = value.newBuilder();
            // No fields survive, so the result equals new VGirlH5().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
