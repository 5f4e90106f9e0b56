/*
 * Wraps a protobuf message with no declared fields, so all data it holds lives in the
 * unknown-field ByteString of the Message base class. Decoding through ADAPTER collects every tag
 * into a Builder as an unknown field, and build() freezes them into a ByteString. Encoding copies
 * that ByteString straight to the writer, which preserves the payload across a round trip. equals
 * and hashCode use only that buffer.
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

public final class DetailVideoSectionBaseInfo extends Message<DetailVideoSectionBaseInfo, DetailVideoSectionBaseInfo.Builder> {
    public static final ProtoAdapter<DetailVideoSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailVideoSectionBaseInfo();
    private static final long serialVersionUID = 0L;

    public DetailVideoSectionBaseInfo() {
        this(ByteString.EMPTY);
    }

    public DetailVideoSectionBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this message's unknown fields, so rebuilding it keeps the same
        // bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailVideoSectionBaseInfo)) return false;
        DetailVideoSectionBaseInfo o = (DetailVideoSectionBaseInfo) other;
        // Two instances are equal only when their unknown-field bytes are identical, since nothing
        // else is stored.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed lazily from the unknown fields and cached. When the unknown fields
        // hash to exactly 0, the cache never takes, and the hash is recomputed each time.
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
        // On the empty builder, replace clamps its end to 0 and inserts the text. The output is
        // always "DetailVideoSectionBaseInfo{}", whatever bytes are held.
        return builder.replace(0, 2, "DetailVideoSectionBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailVideoSectionBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailVideoSectionBaseInfo build() {
            return new DetailVideoSectionBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailVideoSectionBaseInfo extends ProtoAdapter<DetailVideoSectionBaseInfo> {

        ProtoAdapter_DetailVideoSectionBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailVideoSectionBaseInfo.class);
        }

        @Override
        public int encodedSize(DetailVideoSectionBaseInfo detailVideoSectionBaseInfo) {
            int size = 0;
            // The encoded size is exactly the number of unknown-field bytes, in step with encode.
            return size + detailVideoSectionBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailVideoSectionBaseInfo detailVideoSectionBaseInfo) throws IOException {
            writer.writeBytes(detailVideoSectionBaseInfo.unknownFields());
        }

        @Override
        public DetailVideoSectionBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag read until nextTag gives -1 hits default. Its value is decoded with the
            // peeked wire encoding and stored verbatim.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using the token it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailVideoSectionBaseInfo redact(DetailVideoSectionBaseInfo value) {
            Builder builder = value.newBuilder();
            // Once the unknown fields are cleared nothing remains, so a redacted value always
            // equals the default instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
