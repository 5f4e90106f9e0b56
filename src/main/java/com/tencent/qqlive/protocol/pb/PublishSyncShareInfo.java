/*
 * Wraps a Wire protobuf message that declares no named fields, so all content lives in the raw
 * unknown-field bytes. The adapter's decode stores every incoming tag in the Builder, and build()
 * turns those bytes into an instance. encode and encodedSize then write the same bytes back out,
 * and equals, hashCode and redact look only at that byte string. Because the adapter is registered
 * as length-delimited, an instance nested in another message gets a length prefix.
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

public final class PublishSyncShareInfo extends Message<PublishSyncShareInfo, PublishSyncShareInfo.Builder> {
    /**
     * A single stateless adapter shared by every instance. Each constructor passes it to the
     * Message superclass, and callers use it to read and write this type.
     */
    public static final ProtoAdapter<PublishSyncShareInfo> ADAPTER = new ProtoAdapter_PublishSyncShareInfo();
    private static final long serialVersionUID = 0L;

    public PublishSyncShareInfo() {
        // Creates an instance that holds no fields at all.
        this(ByteString.EMPTY);
    }

    public PublishSyncShareInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder is the only way a copy keeps any content,
        // because this type has no named fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishSyncShareInfo)) return false;
        PublishSyncShareInfo o = (PublishSyncShareInfo) other;
        // Two instances are equal exactly when their raw bytes match, because those bytes are the
        // only state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, with 0 meaning "not computed yet". A hash that really
        // is 0 is therefore recomputed on each call, which gives the same answer because the bytes
        // never change.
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
        // The builder is empty, so replace clamps end 2 down to length 0 and simply inserts the
        // name. The result is PublishSyncShareInfo{} whatever bytes the instance holds.
        return builder.replace(0, 2, "PublishSyncShareInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishSyncShareInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishSyncShareInfo build() {
            return new PublishSyncShareInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishSyncShareInfo extends ProtoAdapter<PublishSyncShareInfo> {

        ProtoAdapter_PublishSyncShareInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishSyncShareInfo.class);
        }

        @Override
        public int encodedSize(PublishSyncShareInfo publishSyncShareInfo) {
            int size = 0;
            // Returns only the raw byte count. For example, a message holding field 1 as varint
            // 150 (08 96 01) gives 3.
            return size + publishSyncShareInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishSyncShareInfo publishSyncShareInfo) throws IOException {
            // Writes the bytes exactly as stored, with no extra tag or length, so the output
            // always matches encodedSize.
            writer.writeBytes(publishSyncShareInfo.unknownFields());
        }

        @Override
        public PublishSyncShareInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every tag falls through to default: its value is read with the raw
                        // adapter for its wire type and kept as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Passing the token from beginMessage restores the reader's outer limit, so the
            // enclosing message can keep reading after this one ends.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishSyncShareInfo redact(PublishSyncShareInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the redacted copy equals new
            // PublishSyncShareInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
