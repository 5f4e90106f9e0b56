/*
 * Carries a protobuf message that has no declared fields, so its whole state is the unknown-field
 * bytes found while decoding. ProtoAdapter_DMPosterExpansion reads each field into a Builder,
 * build() wraps the buffered bytes, and encode writes them out unchanged, with encodedSize
 * reporting their length.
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

public final class DMPosterExpansion extends Message<DMPosterExpansion, DMPosterExpansion.Builder> {
    /**
     * One adapter shared by every instance and passed to the superclass constructor.
     */
    public static final ProtoAdapter<DMPosterExpansion> ADAPTER = new ProtoAdapter_DMPosterExpansion();
    private static final long serialVersionUID = 0L;

    public DMPosterExpansion() {
        this(ByteString.EMPTY);
    }

    public DMPosterExpansion(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Reusing the current bytes means build() on this builder returns an equal message until
        // fields are cleared or added.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMPosterExpansion)) return false;
        DMPosterExpansion o = (DMPosterExpansion) other;
        // Equality compares the preserved bytes alone.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computed on first call and cached in the superclass field, where zero stands for not
        // cached.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder makes replace clamp its end index to zero, so only the name is
        // inserted and the text is always DMPosterExpansion{}.
        return builder.replace(0, 2, "DMPosterExpansion{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMPosterExpansion, Builder> {

        public Builder() {
        }

        @Override
        public DMPosterExpansion build() {
            return new DMPosterExpansion(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMPosterExpansion extends ProtoAdapter<DMPosterExpansion> {

        ProtoAdapter_DMPosterExpansion() {
            // LENGTH_DELIMITED makes a nested instance get written with a byte-count prefix taken
            // from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, DMPosterExpansion.class);
        }

        @Override
        public int encodedSize(DMPosterExpansion dMPosterExpansion) {
            int size = 0;
            return size + dMPosterExpansion.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMPosterExpansion dMPosterExpansion) throws IOException {
            writer.writeBytes(dMPosterExpansion.unknownFields());
        }

        @Override
        public DMPosterExpansion decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Ends when nextTag returns -1; every tag lands in the default branch and is stored as
            // an unknown field with its encoding.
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
        public DMPosterExpansion redact(DMPosterExpansion value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
