/*
 * Represents a protobuf message with no declared fields, keeping all decoded fields as
 * unknown-field bytes. Decoding sends each tag to the Builder via the default branch; build()
 * creates the instance, and encode writes its bytes back. equals and hashCode look only at those
 * bytes.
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

public final class VGirlTips extends Message<VGirlTips, VGirlTips.Builder> {
    /**
     * Static, so the constructors can pass it to Message before any instance exists.
     */
    public static final ProtoAdapter<VGirlTips> ADAPTER = new ProtoAdapter_VGirlTips();
    private static final long serialVersionUID = 0L;

    public VGirlTips() {
        this(ByteString.EMPTY);
    }

    public VGirlTips(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Later fields added to the builder are appended after these bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VGirlTips)) return false;
        VGirlTips o = (VGirlTips) other;
        // Byte equality means the same fields in another order do not match.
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
        // An empty builder makes replace insert at 0, so the output is "VGirlTips{}".
        return builder.replace(0, 2, "VGirlTips{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VGirlTips, Builder> {

        public Builder() {
        }

        @Override
        public VGirlTips build() {
            return new VGirlTips(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VGirlTips extends ProtoAdapter<VGirlTips> {

        ProtoAdapter_VGirlTips() {
            // Inside a parent, this message is framed as a length and then its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VGirlTips.class);
        }

        @Override
        public int encodedSize(VGirlTips vGirlTips) {
            int size = 0;
            // Must equal the byte count encode writes: 9 unknown bytes give 9.
            return size + vGirlTips.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VGirlTips vGirlTips) throws IOException {
            writer.writeBytes(vGirlTips.unknownFields());
        }

        @Override
        public VGirlTips decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops at -1, the end of this message, so empty input gives an empty message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Takes the token beginMessage returned, closing this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VGirlTips redact(VGirlTips value) {
            Builder builder = value.newBuilder();
            // The redacted copy keeps nothing and equals new VGirlTips().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
