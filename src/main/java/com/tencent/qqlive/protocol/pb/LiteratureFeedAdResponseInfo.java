/*
 * Wire message type that declares no fields and carries whatever it decodes as opaque
 * unknown-field data. Reading goes through the private adapter, which files each tag into a
 * builder; the builder's build call freezes that data into a message; writing emits the same bytes
 * again. Because nothing else is stored, equals, hashCode, toString and redact depend only on
 * those bytes or ignore them.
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

public final class LiteratureFeedAdResponseInfo extends Message<LiteratureFeedAdResponseInfo, LiteratureFeedAdResponseInfo.Builder> {
    /**
     * Single codec instance passed to the base class, so any encode or decode of this type runs
     * through the adapter below.
     */
    public static final ProtoAdapter<LiteratureFeedAdResponseInfo> ADAPTER = new ProtoAdapter_LiteratureFeedAdResponseInfo();
    private static final long serialVersionUID = 0L;

    public LiteratureFeedAdResponseInfo() {
        this(ByteString.EMPTY);
    }

    public LiteratureFeedAdResponseInfo(ByteString unknownFields) {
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
        if (!(other instanceof LiteratureFeedAdResponseInfo)) return false;
        LiteratureFeedAdResponseInfo o = (LiteratureFeedAdResponseInfo) other;
        // There are no declared fields to compare, so equality reduces to byte equality of the
        // unknown fields.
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
        return builder.replace(0, 2, "LiteratureFeedAdResponseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiteratureFeedAdResponseInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiteratureFeedAdResponseInfo build() {
            // buildUnknownFields collects everything added through addUnknownField or
            // addUnknownFields into one byte string for the new message.
            return new LiteratureFeedAdResponseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiteratureFeedAdResponseInfo extends ProtoAdapter<LiteratureFeedAdResponseInfo> {

        ProtoAdapter_LiteratureFeedAdResponseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiteratureFeedAdResponseInfo.class);
        }

        @Override
        public int encodedSize(LiteratureFeedAdResponseInfo literatureFeedAdResponseInfo) {
            int size = 0;
            return size + literatureFeedAdResponseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiteratureFeedAdResponseInfo literatureFeedAdResponseInfo) throws IOException {
            // Writes the retained bytes as they are; with no known fields nothing else is emitted.
            writer.writeBytes(literatureFeedAdResponseInfo.unknownFields());
        }

        @Override
        public LiteratureFeedAdResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token must be the one it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiteratureFeedAdResponseInfo redact(LiteratureFeedAdResponseInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
