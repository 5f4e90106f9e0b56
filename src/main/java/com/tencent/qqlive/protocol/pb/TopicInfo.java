/*
 * Represents a message with no declared fields, so its state is only the unknown fields kept as
 * raw bytes. Decode gathers each incoming field in a Builder, and build produces the immutable
 * TopicInfo. Encode writes those bytes back and encodedSize reports their length, which keeps
 * fields this class does not declare intact across a read and write.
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

public final class TopicInfo extends Message<TopicInfo, TopicInfo.Builder> {
    public static final ProtoAdapter<TopicInfo> ADAPTER = new ProtoAdapter_TopicInfo();
    private static final long serialVersionUID = 0L;

    public TopicInfo() {
        this(ByteString.EMPTY);
    }

    public TopicInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the retained bytes so the builder starts from this message's full content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicInfo)) return false;
        TopicInfo o = (TopicInfo) other;
        // Since no field is declared, the unknown bytes alone decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks an uncomputed hash; a genuine hash of 0 is simply recomputed on each call.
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
        // Nothing is appended, so the result is always "TopicInfo{}" regardless of content.
        return builder.replace(0, 2, "TopicInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TopicInfo, Builder> {

        public Builder() {
        }

        @Override
        public TopicInfo build() {
            return new TopicInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicInfo extends ProtoAdapter<TopicInfo> {

        ProtoAdapter_TopicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicInfo.class);
        }

        @Override
        public int encodedSize(TopicInfo topicInfo) {
            int size = 0;
            return size + topicInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicInfo topicInfo) throws IOException {
            // Writes the stored bytes unchanged; they already include each field's tag and wire
            // type.
            writer.writeBytes(topicInfo.unknownFields());
        }

        @Override
        public TopicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, and every tag before that lands in
            // default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; skipping it would leave the reader at the
            // wrong nesting level.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TopicInfo redact(TopicInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
