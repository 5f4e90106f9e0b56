/*
 * Represents a protobuf message with no declared fields, so everything decoded is kept as
 * unknown-field bytes and encoded back unchanged. The shared ADAPTER reads each tag into a
 * Builder, which builds the immutable instance, and newBuilder hands the bytes back to a Builder
 * for rebuilding. Equality, hashing and size are all computed from those bytes only.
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

public final class FeedbackReasonData extends Message<FeedbackReasonData, FeedbackReasonData.Builder> {
    /**
     * The static adapter given to the Message base by every constructor and used for all
     * serialisation of this type.
     */
    public static final ProtoAdapter<FeedbackReasonData> ADAPTER = new ProtoAdapter_FeedbackReasonData();
    private static final long serialVersionUID = 0L;

    public FeedbackReasonData() {
        this(ByteString.EMPTY);
    }

    public FeedbackReasonData(ByteString unknownFields) {
        // The given bytes form the message's whole content; ByteString.EMPTY yields an empty
        // instance.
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
        if (!(other instanceof FeedbackReasonData)) return false;
        FeedbackReasonData o = (FeedbackReasonData) other;
        // Only unknown-field bytes are compared, so two instances decoded from the same input are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // After the first call the hash lives in the inherited field; since 0 stands for "not
        // computed", a real hash of 0 gets recomputed every time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace clamps end 2 to 0 and inserts the name, so the output is
        // always "FeedbackReasonData{}" and unknown fields are left out.
        return builder.replace(0, 2, "FeedbackReasonData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedbackReasonData, Builder> {

        public Builder() {
        }

        @Override
        public FeedbackReasonData build() {
            // buildUnknownFields supplies the collected bytes, which become the entire new
            // message.
            return new FeedbackReasonData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedbackReasonData extends ProtoAdapter<FeedbackReasonData> {

        ProtoAdapter_FeedbackReasonData() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedbackReasonData.class);
        }

        @Override
        public int encodedSize(FeedbackReasonData feedbackReasonData) {
            int size = 0;
            // Size is the unknown-field length only; a message holding 8 bytes reports 8, the same
            // count encode writes.
            return size + feedbackReasonData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedbackReasonData feedbackReasonData) throws IOException {
            // Re-emits the stored bytes verbatim, so fields this type does not declare still reach
            // the next reader.
            writer.writeBytes(feedbackReasonData.unknownFields());
        }

        @Override
        public FeedbackReasonData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired through this token; the loop ends once
            // nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // With no case for any tag, each value is read by the raw adapter matching
                        // its peeked wire type and recorded as unknown, so nothing from the input
                        // is dropped.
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
        public FeedbackReasonData redact(FeedbackReasonData value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves no content, so any redacted value equals new
            // FeedbackReasonData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
