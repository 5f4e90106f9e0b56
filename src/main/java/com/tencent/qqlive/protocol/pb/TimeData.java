/*
 * Models a message with no declared fields whose content is only the raw unknown fields kept from
 * decoding. The adapter decodes each field into the Builder's unknown-field buffer, and build
 * wraps that buffer in an immutable TimeData. Encode emits the same bytes, so fields this type
 * does not declare survive a read and rewrite.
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

public final class TimeData extends Message<TimeData, TimeData.Builder> {
    public static final ProtoAdapter<TimeData> ADAPTER = new ProtoAdapter_TimeData();
    private static final long serialVersionUID = 0L;

    public TimeData() {
        this(ByteString.EMPTY);
    }

    public TimeData(ByteString unknownFields) {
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
        if (!(other instanceof TimeData)) return false;
        TimeData o = (TimeData) other;
        // With no declared fields, equality and hashing both depend only on the unknown bytes,
        // which keeps the two consistent.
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
        // Nothing is appended, so the output is always "TimeData{}" whatever the unknown fields
        // hold.
        return builder.replace(0, 2, "TimeData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TimeData, Builder> {

        public Builder() {
        }

        @Override
        public TimeData build() {
            return new TimeData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TimeData extends ProtoAdapter<TimeData> {

        ProtoAdapter_TimeData() {
            super(FieldEncoding.LENGTH_DELIMITED, TimeData.class);
        }

        @Override
        public int encodedSize(TimeData timeData) {
            int size = 0;
            return size + timeData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TimeData timeData) throws IOException {
            // Writes the retained bytes verbatim; encodedSize returns their length, and the two
            // must agree.
            writer.writeBytes(timeData.unknownFields());
        }

        @Override
        public TimeData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of the message with -1; each tag falls into
            // default because none is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Decodes the field in its raw wire form, keyed by the peeked encoding, so
                        // it can be stored and rewritten as it is.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TimeData redact(TimeData value) {
            Builder builder = value.newBuilder();
            // Redaction removes the unknown fields, which are all the content, giving an instance
            // equal to new TimeData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
