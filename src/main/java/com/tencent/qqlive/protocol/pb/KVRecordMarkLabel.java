/*
 * Carries a protobuf message that declares no fields, and keeps whatever arrives for it as opaque
 * unknown-field bytes. Decoding collects each tag and value into the Builder, building fixes them
 * into an instance, and encoding writes them back unchanged. Two instances are equal exactly when
 * those bytes match, and the cached hash and the text form depend on nothing else.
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

public final class KVRecordMarkLabel extends Message<KVRecordMarkLabel, KVRecordMarkLabel.Builder> {
    public static final ProtoAdapter<KVRecordMarkLabel> ADAPTER = new ProtoAdapter_KVRecordMarkLabel();
    private static final long serialVersionUID = 0L;

    public KVRecordMarkLabel() {
        this(ByteString.EMPTY);
    }

    public KVRecordMarkLabel(ByteString unknownFields) {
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
        if (!(other instanceof KVRecordMarkLabel)) return false;
        KVRecordMarkLabel o = (KVRecordMarkLabel) other;
        // Equality is byte-for-byte on the stored unknown fields; an empty message equals any
        // other empty one.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A zero cached value is treated as "not computed", so the hash is filled in lazily on the
        // first call.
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
        // The replace on an empty builder acts as an insert, so the text is always
        // KVRecordMarkLabel{}.
        return builder.replace(0, 2, "KVRecordMarkLabel{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KVRecordMarkLabel, Builder> {

        public Builder() {
        }

        @Override
        public KVRecordMarkLabel build() {
            return new KVRecordMarkLabel(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KVRecordMarkLabel extends ProtoAdapter<KVRecordMarkLabel> {

        ProtoAdapter_KVRecordMarkLabel() {
            // LENGTH_DELIMITED makes Wire write this message as a length-prefixed run of bytes
            // when it is a field of another message.
            super(FieldEncoding.LENGTH_DELIMITED, KVRecordMarkLabel.class);
        }

        @Override
        public int encodedSize(KVRecordMarkLabel kVRecordMarkLabel) {
            int size = 0;
            return size + kVRecordMarkLabel.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KVRecordMarkLabel kVRecordMarkLabel) throws IOException {
            // The unknown bytes are written as-is, because they already hold the tags and values
            // read during decoding.
            writer.writeBytes(kVRecordMarkLabel.unknownFields());
        }

        @Override
        public KVRecordMarkLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter reads the value in its wire form, such as a Long for a
                        // varint or a ByteString for length-delimited data, so it can be
                        // re-encoded unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public KVRecordMarkLabel redact(KVRecordMarkLabel value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
