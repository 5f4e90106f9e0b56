/*
 * Holds a protobuf message that declares no fields, so everything it carries is the unknown-field
 * bytes kept by Wire's Message. ADAPTER.decode puts each tag onto a Builder as an unknown field,
 * and build() wraps the result in an instance. ADAPTER.encode writes those bytes back out, so
 * content survives a decode and re-encode. equals, hashCode, toString and redact all work from
 * that byte string.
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

public final class GradeItem extends Message<GradeItem, GradeItem.Builder> {
    /**
     * One adapter for all instances, passed to the superclass by the constructor; every read and
     * write of the type goes through it.
     */
    public static final ProtoAdapter<GradeItem> ADAPTER = new ProtoAdapter_GradeItem();
    private static final long serialVersionUID = 0L;

    public GradeItem() {
        // Backed by ByteString.EMPTY, so the instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public GradeItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this message's unknown fields, so an unchanged build() gives an
        // equal copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GradeItem)) return false;
        GradeItem o = (GradeItem) other;
        // Only the unknown-field bytes are compared, as they are the only state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached on first use with 0 meaning unset; when the real hash is 0 it is
        // recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace clamps end 2 to the empty builder's length and just inserts the prefix, so the
        // output is always "GradeItem{}", without unknown fields.
        return builder.replace(0, 2, "GradeItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GradeItem, Builder> {

        public Builder() {
        }

        @Override
        public GradeItem build() {
            // The gathered unknown-field bytes become the entire built message.
            return new GradeItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GradeItem extends ProtoAdapter<GradeItem> {

        ProtoAdapter_GradeItem() {
            // LENGTH_DELIMITED because embedded messages are framed by a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, GradeItem.class);
        }

        @Override
        public int encodedSize(GradeItem gradeItem) {
            int size = 0;
            // Only unknown-field bytes are counted, so the size is 0 when there are none.
            return size + gradeItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GradeItem gradeItem) throws IOException {
            writer.writeBytes(gradeItem.unknownFields());
        }

        @Override
        public GradeItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage to close this message's limits.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag ends up here because none is declared; its value is decoded by
                    // wire type and kept as an unknown field, so encode writes it again.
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
        public GradeItem redact(GradeItem value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared, the redacted copy equals new GradeItem().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
