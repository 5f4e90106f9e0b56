/*
 * Carries a protobuf message that declares no fields; whatever arrives on the wire is kept as
 * unknown fields. ADAPTER's decode feeds each field into a Builder, build() packs them into a
 * ByteString, and encode writes those bytes out again unchanged. equals, hashCode and redact
 * depend only on that ByteString.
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

public final class DetailSectionUIInfo extends Message<DetailSectionUIInfo, DetailSectionUIInfo.Builder> {
    public static final ProtoAdapter<DetailSectionUIInfo> ADAPTER = new ProtoAdapter_DetailSectionUIInfo();
    private static final long serialVersionUID = 0L;

    public DetailSectionUIInfo() {
        this(ByteString.EMPTY);
    }

    public DetailSectionUIInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying over the unknown fields makes newBuilder().build() produce an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionUIInfo)) return false;
        DetailSectionUIInfo o = (DetailSectionUIInfo) other;
        // Equality rests entirely on the unknown-field bytes. Two default instances, both with
        // ByteString.EMPTY, compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A zero value in super.hashCode marks the hash as uncomputed. A real hash of 0 is
        // therefore recalculated on each call.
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
        // Since the builder has length 0, replace(0, 2, ...) just inserts the prefix. The output
        // is always "DetailSectionUIInfo{}" regardless of content.
        return builder.replace(0, 2, "DetailSectionUIInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailSectionUIInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailSectionUIInfo build() {
            return new DetailSectionUIInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionUIInfo extends ProtoAdapter<DetailSectionUIInfo> {

        ProtoAdapter_DetailSectionUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionUIInfo.class);
        }

        @Override
        public int encodedSize(DetailSectionUIInfo detailSectionUIInfo) {
            int size = 0;
            // The size equals the byte count of the unknown fields, the same bytes that encode
            // writes.
            return size + detailSectionUIInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionUIInfo detailSectionUIInfo) throws IOException {
            writer.writeBytes(detailSectionUIInfo.unknownFields());
        }

        @Override
        public DetailSectionUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // There are no known tags, so every field read before nextTag returns -1 is decoded
            // with its own encoding and added as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the message scope opened by beginMessage. The token ties the two calls
            // together.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionUIInfo redact(DetailSectionUIInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an empty message, so redacting always yields the
            // default value.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
