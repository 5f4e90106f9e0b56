/*
 * Represents a protobuf message that declares no fields, using the Wire runtime. Whatever arrives
 * on the wire is kept as raw unknown-field bytes, so decoding and then re-encoding passes it
 * through unchanged. ADAPTER reads, writes and sizes the message. Builder gathers unknown fields,
 * and build() wraps them in a new immutable instance. equals, hashCode and redact look only at
 * those bytes.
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

public final class DRBusinessData extends Message<DRBusinessData, DRBusinessData.Builder> {
    public static final ProtoAdapter<DRBusinessData> ADAPTER = new ProtoAdapter_DRBusinessData();
    private static final long serialVersionUID = 0L;

    public DRBusinessData() {
        this(ByteString.EMPTY);
    }

    public DRBusinessData(ByteString unknownFields) {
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
        if (!(other instanceof DRBusinessData)) return false;
        DRBusinessData o = (DRBusinessData) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means it has not been computed yet. A
        // message whose hash really is 0 therefore recomputes it on each call.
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
        // The buffer is empty, so replace clamps its end to 0 and only inserts the prefix. Every
        // instance therefore prints as DRBusinessData{}.
        return builder.replace(0, 2, "DRBusinessData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DRBusinessData, Builder> {

        public Builder() {
        }

        @Override
        public DRBusinessData build() {
            return new DRBusinessData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DRBusinessData extends ProtoAdapter<DRBusinessData> {

        ProtoAdapter_DRBusinessData() {
            super(FieldEncoding.LENGTH_DELIMITED, DRBusinessData.class);
        }

        @Override
        public int encodedSize(DRBusinessData dRBusinessData) {
            int size = 0;
            // Must equal the number of bytes that encode writes, which here is only the stored
            // unknown fields.
            return size + dRBusinessData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRBusinessData dRBusinessData) throws IOException {
            writer.writeBytes(dRBusinessData.unknownFields());
        }

        @Override
        public DRBusinessData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message, which ends the loop. Every tag goes to
            // default, where it is read with the adapter for its wire encoding and kept as an
            // unknown field.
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
        public DRBusinessData redact(DRBusinessData value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
