/*
 * Handles a protobuf message with no declared fields in Wire form: every field read is recorded as
 * unknown-field bytes through the Builder, and those bytes are written back unchanged on encode.
 * Equality, hashing and redact act on that single byte string, and the private adapter is the
 * codec each instance holds through its constructor.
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

public final class LiveVideoControlData extends Message<LiveVideoControlData, LiveVideoControlData.Builder> {
    /**
     * The one codec for this type; instances reach it through Message via the constructor.
     */
    public static final ProtoAdapter<LiveVideoControlData> ADAPTER = new ProtoAdapter_LiveVideoControlData();
    private static final long serialVersionUID = 0L;

    public LiveVideoControlData() {
        this(ByteString.EMPTY);
    }

    public LiveVideoControlData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with the current fields, so nothing decoded is lost when a copy is
        // built.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveVideoControlData)) return false;
        LiveVideoControlData o = (LiveVideoControlData) other;
        // The message holds nothing but unknown fields, so two instances are equal exactly when
        // those bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // End index 2 is clamped to the empty builder's length, so replace simply inserts and the
        // output is always LiveVideoControlData{}.
        return builder.replace(0, 2, "LiveVideoControlData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveVideoControlData, Builder> {

        public Builder() {
        }

        @Override
        public LiveVideoControlData build() {
            return new LiveVideoControlData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveVideoControlData extends ProtoAdapter<LiveVideoControlData> {

        ProtoAdapter_LiveVideoControlData() {
            // Length-delimited encoding is what lets the message be embedded as a field in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveVideoControlData.class);
        }

        @Override
        public int encodedSize(LiveVideoControlData liveVideoControlData) {
            int size = 0;
            return size + liveVideoControlData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveVideoControlData liveVideoControlData) throws IOException {
            // Writes the saved tags and values exactly as received, so the byte count equals
            // encodedSize.
            writer.writeBytes(liveVideoControlData.unknownFields());
        }

        @Override
        public LiveVideoControlData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value;
                        // peekFieldEncoding is only valid right after nextTag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveVideoControlData redact(LiveVideoControlData value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, leaving a message that encodes to
            // nothing.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
