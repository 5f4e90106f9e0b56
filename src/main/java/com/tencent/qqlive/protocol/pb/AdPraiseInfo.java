/*
 * Defines a protobuf message with no declared fields, so everything it carries is kept as raw
 * unknown-field bytes. On encode its adapter copies those bytes out, and on decode it collects
 * every tag it meets into them, so fields from a wider schema pass through unchanged. Equality and
 * hashing therefore depend only on those bytes.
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

public final class AdPraiseInfo extends Message<AdPraiseInfo, AdPraiseInfo.Builder> {
    public static final ProtoAdapter<AdPraiseInfo> ADAPTER = new ProtoAdapter_AdPraiseInfo();
    private static final long serialVersionUID = 0L;

    public AdPraiseInfo() {
        this(ByteString.EMPTY);
    }

    public AdPraiseInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdPraiseInfo)) return false;
        AdPraiseInfo o = (AdPraiseInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where zero means not computed yet; a message whose hash
        // is really zero is hashed again on each call.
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
        // The buffer is always empty here, and replace clamps its end index to the length, so it
        // only inserts the prefix and the result is always "AdPraiseInfo{}".
        return builder.replace(0, 2, "AdPraiseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPraiseInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdPraiseInfo build() {
            return new AdPraiseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPraiseInfo extends ProtoAdapter<AdPraiseInfo> {

        ProtoAdapter_AdPraiseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPraiseInfo.class);
        }

        @Override
        public int encodedSize(AdPraiseInfo adPraiseInfo) {
            int size = 0;
            // The size is just the length of the unknown-field bytes, which matches exactly what
            // encode writes.
            return size + adPraiseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPraiseInfo adPraiseInfo) throws IOException {
            writer.writeBytes(adPraiseInfo.unknownFields());
        }

        @Override
        public AdPraiseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag lands in this default branch, so each field that is read is kept
                    // as an unknown field.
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
        public AdPraiseInfo redact(AdPraiseInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty message, since nothing else is stored.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
