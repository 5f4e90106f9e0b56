/*
 * Holds a message type that declares no fields; whatever fields arrive on the wire are stored as
 * raw unknown bytes and make up its entire state. ProtoAdapter_TopicBoostSubTitleInfo handles both
 * directions: decode gathers each field into a Builder and calls build, and encode writes the
 * stored bytes straight back. Unrecognised data therefore passes through a decode and re-encode
 * without loss.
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

public final class TopicBoostSubTitleInfo extends Message<TopicBoostSubTitleInfo, TopicBoostSubTitleInfo.Builder> {
    public static final ProtoAdapter<TopicBoostSubTitleInfo> ADAPTER = new ProtoAdapter_TopicBoostSubTitleInfo();
    private static final long serialVersionUID = 0L;

    public TopicBoostSubTitleInfo() {
        this(ByteString.EMPTY);
    }

    public TopicBoostSubTitleInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without copying the unknown bytes here, building from newBuilder would lose all of this
        // message's content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicBoostSubTitleInfo)) return false;
        TopicBoostSubTitleInfo o = (TopicBoostSubTitleInfo) other;
        // Compares only the unknown bytes, so identical input bytes give equal instances.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Computed from the unknown bytes alone, matching what equals compares; it is cached
            // after first use unless the value is 0.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "TopicBoostSubTitleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TopicBoostSubTitleInfo, Builder> {

        public Builder() {
        }

        @Override
        public TopicBoostSubTitleInfo build() {
            return new TopicBoostSubTitleInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicBoostSubTitleInfo extends ProtoAdapter<TopicBoostSubTitleInfo> {

        ProtoAdapter_TopicBoostSubTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicBoostSubTitleInfo.class);
        }

        @Override
        public int encodedSize(TopicBoostSubTitleInfo topicBoostSubTitleInfo) {
            int size = 0;
            // The base of 0 plus the unknown byte count; this must equal the number of bytes
            // encode produces.
            return size + topicBoostSubTitleInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicBoostSubTitleInfo topicBoostSubTitleInfo) throws IOException {
            writer.writeBytes(topicBoostSubTitleInfo.unknownFields());
        }

        @Override
        public TopicBoostSubTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each field before the end marker -1 goes to default, because the switch has no other
            // case.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The peeked wire type chooses a raw adapter that reads the value without
                        // interpreting it.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TopicBoostSubTitleInfo redact(TopicBoostSubTitleInfo value) {
            Builder builder = value.newBuilder();
            // Drops every unknown field, leaving an instance with no content.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
