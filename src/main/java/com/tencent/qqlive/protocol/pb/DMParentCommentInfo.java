/*
 * Implements a protobuf message without declared fields, keeping all incoming fields as
 * unknown-field bytes and re-emitting them verbatim. The nested adapter reads into a Builder,
 * build() creates the immutable message, and newBuilder copies the bytes back into a Builder, so
 * decode, rebuild and encode leave the payload intact.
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

public final class DMParentCommentInfo extends Message<DMParentCommentInfo, DMParentCommentInfo.Builder> {
    /**
     * Shared by all instances via the superclass; it is the entry point for encoding and decoding.
     */
    public static final ProtoAdapter<DMParentCommentInfo> ADAPTER = new ProtoAdapter_DMParentCommentInfo();
    private static final long serialVersionUID = 0L;

    public DMParentCommentInfo() {
        this(ByteString.EMPTY);
    }

    public DMParentCommentInfo(ByteString unknownFields) {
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
        if (!(other instanceof DMParentCommentInfo)) return false;
        DMParentCommentInfo o = (DMParentCommentInfo) other;
        // With no declared fields, equality reduces to comparing the captured bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A stored zero means no hash has been cached yet; a genuinely zero hash is therefore
        // recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Because the builder is empty, replace(0, 2, ...) clamps its end to zero and only inserts
        // the name, so the result is always DMParentCommentInfo{}.
        return builder.replace(0, 2, "DMParentCommentInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMParentCommentInfo, Builder> {

        public Builder() {
        }

        @Override
        public DMParentCommentInfo build() {
            return new DMParentCommentInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMParentCommentInfo extends ProtoAdapter<DMParentCommentInfo> {

        ProtoAdapter_DMParentCommentInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DMParentCommentInfo.class);
        }

        @Override
        public int encodedSize(DMParentCommentInfo dMParentCommentInfo) {
            int size = 0;
            // Returns just the unknown-field byte count, which must match what encode writes since
            // it becomes the length prefix when nested.
            return size + dMParentCommentInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMParentCommentInfo dMParentCommentInfo) throws IOException {
            writer.writeBytes(dMParentCommentInfo.unknownFields());
        }

        @Override
        public DMParentCommentInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type of the next field picks the raw adapter that reads it, and
                        // the value is kept with its tag and encoding so encode can write it back.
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
        public DMParentCommentInfo redact(DMParentCommentInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
