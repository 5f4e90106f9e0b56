/*
 * Models a protobuf message with no declared fields, so every tag read from the wire is kept as an
 * unknown field and written back verbatim. The adapter decodes into the Builder, build() produces
 * the immutable message, and newBuilder() copies the unknown bytes back out for editing. Equality,
 * hashing and encoded size therefore depend only on those preserved bytes.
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

public final class BriefIntroductionInfo extends Message<BriefIntroductionInfo, BriefIntroductionInfo.Builder> {
    public static final ProtoAdapter<BriefIntroductionInfo> ADAPTER = new ProtoAdapter_BriefIntroductionInfo();
    private static final long serialVersionUID = 0L;

    public BriefIntroductionInfo() {
        this(ByteString.EMPTY);
    }

    public BriefIntroductionInfo(ByteString unknownFields) {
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
        if (!(other instanceof BriefIntroductionInfo)) return false;
        BriefIntroductionInfo o = (BriefIntroductionInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The value is cached after the first call. Because the hash is just unknownFields'
            // hash, a message whose hash computes to 0 is recomputed each time.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // No field ever appends text, so the builder is empty and replace(0, 2) simply inserts the
        // prefix, always yielding BriefIntroductionInfo{}.
        return builder.replace(0, 2, "BriefIntroductionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BriefIntroductionInfo, Builder> {

        public Builder() {
        }

        @Override
        public BriefIntroductionInfo build() {
            return new BriefIntroductionInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BriefIntroductionInfo extends ProtoAdapter<BriefIntroductionInfo> {

        ProtoAdapter_BriefIntroductionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BriefIntroductionInfo.class);
        }

        @Override
        public int encodedSize(BriefIntroductionInfo briefIntroductionInfo) {
            int size = 0;
            // The size is exactly the stored unknown byte count. For an instance built with no
            // fields it is 0, and encode() then writes nothing.
            return size + briefIntroductionInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BriefIntroductionInfo briefIntroductionInfo) throws IOException {
            writer.writeBytes(briefIntroductionInfo.unknownFields());
        }

        @Override
        public BriefIntroductionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no known tags the switch has only a default branch, so each field up to the
            // point where nextTag() returns -1 is captured with its wire type and value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage() closes the bounds opened by beginMessage(), and the token it takes must
            // come from that same call.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BriefIntroductionInfo redact(BriefIntroductionInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content leaves an empty message, so all redacted instances compare
            // equal to each other.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
