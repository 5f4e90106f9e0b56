/*
 * Holds a Wire protobuf message with no declared fields; any field received is stored as unknown
 * bytes and re-emitted unchanged on encode. ADAPTER decodes by pushing each tag into a Builder and
 * encodes by writing those bytes, and encodedSize reports their length. newBuilder() and build()
 * move the bytes between the immutable message and a mutable builder. equals, hashCode and redact
 * depend only on the bytes.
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

public final class UploadVideoInfo extends Message<UploadVideoInfo, UploadVideoInfo.Builder> {
    public static final ProtoAdapter<UploadVideoInfo> ADAPTER = new ProtoAdapter_UploadVideoInfo();
    private static final long serialVersionUID = 0L;

    public UploadVideoInfo() {
        this(ByteString.EMPTY);
    }

    public UploadVideoInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets newBuilder().build() produce an instance equal to this
        // one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UploadVideoInfo)) return false;
        UploadVideoInfo o = (UploadVideoInfo) other;
        // No declared fields exist to compare, so unknown bytes alone decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The computed hash is cached in the inherited field; if it comes out as zero, later
            // calls compute it again.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace treats the end index 2 as 0 and inserts the prefix, so the
        // text is always "UploadVideoInfo{}".
        return builder.replace(0, 2, "UploadVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UploadVideoInfo, Builder> {

        public Builder() {
        }

        @Override
        public UploadVideoInfo build() {
            return new UploadVideoInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UploadVideoInfo extends ProtoAdapter<UploadVideoInfo> {

        ProtoAdapter_UploadVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadVideoInfo.class);
        }

        @Override
        public int encodedSize(UploadVideoInfo uploadVideoInfo) {
            int size = 0;
            return size + uploadVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadVideoInfo uploadVideoInfo) throws IOException {
            writer.writeBytes(uploadVideoInfo.unknownFields());
        }

        @Override
        public UploadVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every tag takes this branch, keeping its wire type and decoded value so
                        // nothing read is lost.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UploadVideoInfo redact(UploadVideoInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an instance equal to one built with no arguments.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
