/*
 * Represents a protobuf message with no declared fields, whose entire content is the unknown-field
 * bytes kept during decoding. Data flows from ProtoReader through the shared ADAPTER into a
 * Builder and out as an immutable instance, and encoding writes those same bytes back. Equality,
 * hashing and size look at nothing else.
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

public final class FeedDanmakuConfig extends Message<FeedDanmakuConfig, FeedDanmakuConfig.Builder> {
    /**
     * Shared by all instances through the Message base constructor; since it is static it exists
     * before the first message is created.
     */
    public static final ProtoAdapter<FeedDanmakuConfig> ADAPTER = new ProtoAdapter_FeedDanmakuConfig();
    private static final long serialVersionUID = 0L;

    public FeedDanmakuConfig() {
        this(ByteString.EMPTY);
    }

    public FeedDanmakuConfig(ByteString unknownFields) {
        // Any bytes given here become the whole content of the message, since no other fields
        // exist.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the current unknown fields means build() without changes
        // returns an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDanmakuConfig)) return false;
        FeedDanmakuConfig o = (FeedDanmakuConfig) other;
        // No declared fields to compare, so equality falls back entirely on the unknown-field byte
        // strings.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is stored in the base class's hashCode field after the first computation; 0
        // acts as the "not set" marker, so a true hash of 0 is just computed again.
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
        // The builder starts empty, so replace with end 2 is clamped to end 0 and acts as an
        // insert; the output is always "FeedDanmakuConfig{}".
        return builder.replace(0, 2, "FeedDanmakuConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedDanmakuConfig, Builder> {

        public Builder() {
        }

        @Override
        public FeedDanmakuConfig build() {
            // Builds from whatever unknown fields were accumulated, either copied by newBuilder or
            // added while decoding.
            return new FeedDanmakuConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedDanmakuConfig extends ProtoAdapter<FeedDanmakuConfig> {

        ProtoAdapter_FeedDanmakuConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDanmakuConfig.class);
        }

        @Override
        public int encodedSize(FeedDanmakuConfig feedDanmakuConfig) {
            int size = 0;
            // Must agree with encode, which writes only the unknown bytes; for 5 stored bytes both
            // give 5.
            return size + feedDanmakuConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedDanmakuConfig feedDanmakuConfig) throws IOException {
            writer.writeBytes(feedDanmakuConfig.unknownFields());
        }

        @Override
        public FeedDanmakuConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this beginMessage to the endMessage call after the loop; the loop
            // ends when nextTag reports -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Since no case matches any tag, the field's wire type is peeked and its
                        // raw adapter reads the value, which is kept rather than skipped so it can
                        // be written back.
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
        public FeedDanmakuConfig redact(FeedDanmakuConfig value) {
            Builder builder = value.newBuilder();
            // With no declared fields, removing the unknown ones leaves an empty message equal to
            // new FeedDanmakuConfig().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
