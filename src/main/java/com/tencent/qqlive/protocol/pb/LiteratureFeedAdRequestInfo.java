/*
 * Wire protocol-buffer message with no declared fields, so every field it reads is kept only as
 * unknown-field bytes. The nested adapter's decode routes each tag into the builder's
 * unknown-field store, build wraps those bytes in an immutable message, and encode writes them
 * back out. Equality, hashing and redaction all work on that one byte string.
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

public final class LiteratureFeedAdRequestInfo extends Message<LiteratureFeedAdRequestInfo, LiteratureFeedAdRequestInfo.Builder> {
    public static final ProtoAdapter<LiteratureFeedAdRequestInfo> ADAPTER = new ProtoAdapter_LiteratureFeedAdRequestInfo();
    private static final long serialVersionUID = 0L;

    public LiteratureFeedAdRequestInfo() {
        this(ByteString.EMPTY);
    }

    public LiteratureFeedAdRequestInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields means a message rebuilt from this builder encodes to the same
        // bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiteratureFeedAdRequestInfo)) return false;
        LiteratureFeedAdRequestInfo o = (LiteratureFeedAdRequestInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks the hash as not yet cached; bytes whose hash is zero are simply rehashed on
        // each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace clamps its end index to zero and just inserts the name, so
        // the result is LiteratureFeedAdRequestInfo{} whatever the content.
        return builder.replace(0, 2, "LiteratureFeedAdRequestInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiteratureFeedAdRequestInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiteratureFeedAdRequestInfo build() {
            return new LiteratureFeedAdRequestInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiteratureFeedAdRequestInfo extends ProtoAdapter<LiteratureFeedAdRequestInfo> {

        ProtoAdapter_LiteratureFeedAdRequestInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiteratureFeedAdRequestInfo.class);
        }

        @Override
        public int encodedSize(LiteratureFeedAdRequestInfo literatureFeedAdRequestInfo) {
            int size = 0;
            // The encoded size is the raw unknown-field byte count; for example, 7 retained bytes
            // give 7.
            return size + literatureFeedAdRequestInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiteratureFeedAdRequestInfo literatureFeedAdRequestInfo) throws IOException {
            writer.writeBytes(literatureFeedAdRequestInfo.unknownFields());
        }

        @Override
        public LiteratureFeedAdRequestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // No tag has its own case, so every field ends here; peeking the encoding
                        // first picks the raw adapter that reads its value.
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
        public LiteratureFeedAdRequestInfo redact(LiteratureFeedAdRequestInfo value) {
            Builder builder = value.newBuilder();
            // All content is unknown fields, so clearing them makes redact return an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
