/*
 * Carries a protobuf message that defines no fields, keeping every field it reads as unknown-field
 * bytes and writing them back on encode. The ADAPTER decodes tags into a Builder, which builds the
 * immutable message, and newBuilder seeds a Builder with the same bytes so round trips keep the
 * content. equals, hashCode and encodedSize depend only on those bytes.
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

public final class FeedDetailTitleInfo extends Message<FeedDetailTitleInfo, FeedDetailTitleInfo.Builder> {
    /**
     * Static adapter used by the Message base for serialisation and by callers to encode or decode
     * this type; every instance shares it.
     */
    public static final ProtoAdapter<FeedDetailTitleInfo> ADAPTER = new ProtoAdapter_FeedDetailTitleInfo();
    private static final long serialVersionUID = 0L;

    public FeedDetailTitleInfo() {
        // An instance with no unknown fields encodes to zero bytes and equals every other empty
        // instance.
        this(ByteString.EMPTY);
    }

    public FeedDetailTitleInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Passing the unknown fields to the builder is what lets a message be rebuilt with its
        // content intact.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDetailTitleInfo)) return false;
        FeedDetailTitleInfo o = (FeedDetailTitleInfo) other;
        // Equality reduces to comparing the unknown-field bytes, as the type has nothing else to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The computed hash is cached in the base field; because 0 means "not yet computed", a
        // genuine hash of 0 is recomputed every time, though it is still consistent with equals.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace(0, 2, ...) on an empty builder clamps its end to 0 and inserts the name, so
        // toString always returns "FeedDetailTitleInfo{}" and never shows the unknown bytes.
        return builder.replace(0, 2, "FeedDetailTitleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedDetailTitleInfo, Builder> {

        public Builder() {
        }

        @Override
        public FeedDetailTitleInfo build() {
            return new FeedDetailTitleInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedDetailTitleInfo extends ProtoAdapter<FeedDetailTitleInfo> {

        ProtoAdapter_FeedDetailTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDetailTitleInfo.class);
        }

        @Override
        public int encodedSize(FeedDetailTitleInfo feedDetailTitleInfo) {
            int size = 0;
            // Adds only the unknown-field length to zero; a message holding 9 bytes encodes to
            // exactly 9 bytes.
            return size + feedDetailTitleInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedDetailTitleInfo feedDetailTitleInfo) throws IOException {
            // The stored bytes already hold each field's tag and value, so writing them out as
            // they are reproduces the fields.
            writer.writeBytes(feedDetailTitleInfo.unknownFields());
        }

        @Override
        public FeedDetailTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage are paired through this token; the loop reads tags until
            // nextTag gives -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag goes to default, so each field's wire type is peeked and its
                        // raw adapter decodes the value, which is stored as unknown and not
                        // discarded.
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
        public FeedDetailTitleInfo redact(FeedDetailTitleInfo value) {
            Builder builder = value.newBuilder();
            // Redaction clears the only content this type has, so the result is always empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
