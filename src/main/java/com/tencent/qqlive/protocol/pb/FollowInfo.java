/*
 * Holds a protobuf message that declares no fields, so its only state is the unknown-field byte
 * string from Wire's Message. ADAPTER.decode passes every tag to a Builder as an unknown field and
 * builds an instance from the result. ADAPTER.encode copies those bytes back out, so data survives
 * a decode and re-encode. equals, hashCode, toString and redact all work on those bytes.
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

public final class FollowInfo extends Message<FollowInfo, FollowInfo.Builder> {
    /**
     * Adapter shared by all instances and passed to the superclass by the constructor; every
     * conversion to and from bytes uses it.
     */
    public static final ProtoAdapter<FollowInfo> ADAPTER = new ProtoAdapter_FollowInfo();
    private static final long serialVersionUID = 0L;

    public FollowInfo() {
        // Backed by ByteString.EMPTY, so it encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public FollowInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Starting the builder with the current unknown fields means build() returns an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FollowInfo)) return false;
        FollowInfo o = (FollowInfo) other;
        // The unknown-field bytes are the only state, so they alone decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 marks the hash as not cached yet; a byte-string hash that is actually 0 gets
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps its end to 0 and inserts the prefix, so the result
        // is always "FollowInfo{}", without the unknown fields.
        return builder.replace(0, 2, "FollowInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowInfo, Builder> {

        public Builder() {
        }

        @Override
        public FollowInfo build() {
            // Builds the message from nothing but the gathered unknown-field bytes.
            return new FollowInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FollowInfo extends ProtoAdapter<FollowInfo> {

        ProtoAdapter_FollowInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length followed by its
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FollowInfo.class);
        }

        @Override
        public int encodedSize(FollowInfo followInfo) {
            int size = 0;
            // Only unknown-field bytes add to the size; with none it is 0.
            return size + followInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FollowInfo followInfo) throws IOException {
            writer.writeBytes(followInfo.unknownFields());
        }

        @Override
        public FollowInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Passing this token to endMessage closes the limits that beginMessage opened.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no declared tags, every field comes here, is decoded by its wire type
                    // and is stored as unknown so that encode writes it again.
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
        public FollowInfo redact(FollowInfo value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves a message equal to new FollowInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
