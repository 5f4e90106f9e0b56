/*
 * Defines a Wire protobuf message with no declared fields, so every tag it decodes is stored as an
 * unknown field and re-emitted by encode exactly as read. The Builder collects those fields and
 * build() wraps them into the message. newBuilder, equals and hashCode all work on the same
 * unknown bytes. redact discards them and so always produces an empty message.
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

public final class ActivityInfo extends Message<ActivityInfo, ActivityInfo.Builder> {
    public static final ProtoAdapter<ActivityInfo> ADAPTER = new ProtoAdapter_ActivityInfo();
    private static final long serialVersionUID = 0L;

    public ActivityInfo() {
        this(ByteString.EMPTY);
    }

    public ActivityInfo(ByteString unknownFields) {
        // The unknown bytes passed here are the whole content of the message.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries over only the unknown bytes, the message's sole state.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActivityInfo)) return false;
        ActivityInfo o = (ActivityInfo) other;
        // Compares unknown bytes only, so two instances with no data are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the unknown-fields hash in super.hashCode; a hash of 0 leads to recomputation on
        // every call.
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
        // Nothing is appended before the replace, so the string is always "ActivityInfo{}".
        return builder.replace(0, 2, "ActivityInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActivityInfo, Builder> {

        public Builder() {
        }

        @Override
        public ActivityInfo build() {
            return new ActivityInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActivityInfo extends ProtoAdapter<ActivityInfo> {

        ProtoAdapter_ActivityInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityInfo.class);
        }

        @Override
        public int encodedSize(ActivityInfo activityInfo) {
            int size = 0;
            // The encoded length is the stored unknown byte count, and 0 for a message made with
            // the no-argument constructor.
            return size + activityInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActivityInfo activityInfo) throws IOException {
            // Re-emits the unknown bytes after decode, so unrecognized data is not lost in a round
            // trip.
            writer.writeBytes(activityInfo.unknownFields());
        }

        @Override
        public ActivityInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // All tags take the default path and are stored raw with their wire encoding.
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage closes the span opened by beginMessage after nextTag reports -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActivityInfo redact(ActivityInfo value) {
            // Clearing the unknown fields leaves no content, so the result always equals new
            // ActivityInfo().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
