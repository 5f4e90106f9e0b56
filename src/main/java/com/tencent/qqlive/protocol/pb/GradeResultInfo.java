/*
 * Represents a protobuf message with no declared fields, so any fields read from the wire survive
 * only as unknown-field bytes. Decoding goes through ProtoAdapter_GradeResultInfo into a Builder
 * and then build. Encoding copies the stored bytes straight to the writer, and equals and hashCode
 * depend on those bytes alone.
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

public final class GradeResultInfo extends Message<GradeResultInfo, GradeResultInfo.Builder> {
    /**
     * Shared adapter that each constructor hands to the Message superclass.
     */
    public static final ProtoAdapter<GradeResultInfo> ADAPTER = new ProtoAdapter_GradeResultInfo();
    private static final long serialVersionUID = 0L;

    public GradeResultInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The given bytes become the whole content of the message. The no-arg constructor passes
     * ByteString.EMPTY to get an empty one.
     */
    public GradeResultInfo(ByteString unknownFields) {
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
        if (!(other instanceof GradeResultInfo)) return false;
        GradeResultInfo o = (GradeResultInfo) other;
        // Only the unknown bytes are compared, since the type has no other state.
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
        // On the empty builder, replace(0, 2, ...) behaves as an insert because the end index is
        // clamped to length 0. The text is therefore "GradeResultInfo{}" whatever the content.
        return builder.replace(0, 2, "GradeResultInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GradeResultInfo, Builder> {

        public Builder() {
        }

        @Override
        public GradeResultInfo build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField or
            // addUnknownFields.
            return new GradeResultInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GradeResultInfo extends ProtoAdapter<GradeResultInfo> {

        ProtoAdapter_GradeResultInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GradeResultInfo.class);
        }

        @Override
        public int encodedSize(GradeResultInfo gradeResultInfo) {
            int size = 0;
            return size + gradeResultInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GradeResultInfo gradeResultInfo) throws IOException {
            // Writes the stored bytes as they are, so with ByteString.EMPTY nothing is written.
            writer.writeBytes(gradeResultInfo.unknownFields());
        }

        @Override
        public GradeResultInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The field's wire type selects the raw adapter that reads its value, so
                        // the field's bytes are consumed before the next tag is read.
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
        public GradeResultInfo redact(GradeResultInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
