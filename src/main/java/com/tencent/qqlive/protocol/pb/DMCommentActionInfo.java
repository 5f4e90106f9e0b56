/*
 * Represents a protobuf message with no declared fields, whose whole content is the unknown-field
 * bytes captured while decoding. The adapter reads each field into a Builder, build() freezes them
 * into an instance, and encode replays them verbatim, so the message passes data through without
 * interpreting it.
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

public final class DMCommentActionInfo extends Message<DMCommentActionInfo, DMCommentActionInfo.Builder> {
    public static final ProtoAdapter<DMCommentActionInfo> ADAPTER = new ProtoAdapter_DMCommentActionInfo();
    private static final long serialVersionUID = 0L;

    public DMCommentActionInfo() {
        this(ByteString.EMPTY);
    }

    public DMCommentActionInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the current bytes means build() returns an equal message unless
        // the caller clears or adds fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMCommentActionInfo)) return false;
        DMCommentActionInfo o = (DMCommentActionInfo) other;
        // Equality depends only on the captured bytes, since the class declares nothing else to
        // compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The computed hash is cached in the superclass field; zero doubles as the unset marker.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so replace(0, 2, ...) clamps its end to zero and only inserts
        // the text, giving DMCommentActionInfo{} for every instance.
        return builder.replace(0, 2, "DMCommentActionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMCommentActionInfo, Builder> {

        public Builder() {
        }

        @Override
        public DMCommentActionInfo build() {
            return new DMCommentActionInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMCommentActionInfo extends ProtoAdapter<DMCommentActionInfo> {

        ProtoAdapter_DMCommentActionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DMCommentActionInfo.class);
        }

        @Override
        public int encodedSize(DMCommentActionInfo dMCommentActionInfo) {
            int size = 0;
            // Must match exactly what encode writes, because an enclosing message uses this size
            // as the length prefix.
            return size + dMCommentActionInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMCommentActionInfo dMCommentActionInfo) throws IOException {
            writer.writeBytes(dMCommentActionInfo.unknownFields());
        }

        @Override
        public DMCommentActionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed back to endMessage after the loop so the reader leaves this
            // message and resumes the enclosing one.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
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
        public DMCommentActionInfo redact(DMCommentActionInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content leaves an empty message, so every redacted value carries
            // no fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
