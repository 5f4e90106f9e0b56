/*
 * Carries an opaque Wire protobuf message. No fields are declared, so decode keeps each field it
 * reads as raw unknown-field bytes inside the Builder. Those bytes then become the instance's only
 * state, used for equals, hashCode, encodedSize and encode. redact returns the same type with
 * those bytes removed. The adapter is length-delimited, so a parent writes a length before nesting
 * it.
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

public final class PublishVoteInfo extends Message<PublishVoteInfo, PublishVoteInfo.Builder> {
    /**
     * A shared stateless adapter. Each constructor hands it to the superclass so the message knows
     * how to serialize itself.
     */
    public static final ProtoAdapter<PublishVoteInfo> ADAPTER = new ProtoAdapter_PublishVoteInfo();
    private static final long serialVersionUID = 0L;

    public PublishVoteInfo() {
        this(ByteString.EMPTY);
    }

    public PublishVoteInfo(ByteString unknownFields) {
        // Stores the given byte string as the entire message content.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The returned builder starts from the current bytes, so building it without changes
        // yields an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishVoteInfo)) return false;
        PublishVoteInfo o = (PublishVoteInfo) other;
        // Equality depends only on the raw bytes. Any two empty instances are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 is treated as "not computed", so a hash that is genuinely 0 is
        // recomputed on every call, always with the same result.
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
        // On the empty builder, end index 2 is clamped to length 0 and the name is inserted,
        // giving PublishVoteInfo{}.
        return builder.replace(0, 2, "PublishVoteInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishVoteInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishVoteInfo build() {
            // Packs the collected unknown fields into one byte string and wraps it in a new
            // instance.
            return new PublishVoteInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishVoteInfo extends ProtoAdapter<PublishVoteInfo> {

        ProtoAdapter_PublishVoteInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishVoteInfo.class);
        }

        @Override
        public int encodedSize(PublishVoteInfo publishVoteInfo) {
            int size = 0;
            // Counts only the stored bytes. For example, field 3 as fixed32 takes one key byte
            // plus four value bytes, giving 5.
            return size + publishVoteInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishVoteInfo publishVoteInfo) throws IOException {
            // Writes the stored bytes verbatim, so decode followed by encode reproduces the fields
            // it read.
            writer.writeBytes(publishVoteInfo.unknownFields());
        }

        @Override
        public PublishVoteInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1, which happens at the end of this message's
            // bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each field is read with the raw adapter for its peeked wire type and
                        // kept as an unknown field under its original tag.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be given the token from beginMessage so the reader returns to the enclosing
            // message's limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishVoteInfo redact(PublishVoteInfo value) {
            Builder builder = value.newBuilder();
            // Removes every byte of content, so the result equals new PublishVoteInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
