/*
 * Models a protobuf message with no declared fields using Wire. Decoding routes every incoming tag
 * into the unknown-field store, and encoding writes that store back unchanged, so the message
 * behaves as an opaque byte carrier. The Builder collects only unknown fields. Equality and
 * hashing depend on those bytes alone, and redaction discards them.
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

public final class SolicitStateInfo extends Message<SolicitStateInfo, SolicitStateInfo.Builder> {
    public static final ProtoAdapter<SolicitStateInfo> ADAPTER = new ProtoAdapter_SolicitStateInfo();
    private static final long serialVersionUID = 0L;

    public SolicitStateInfo() {
        this(ByteString.EMPTY);
    }

    public SolicitStateInfo(ByteString unknownFields) {
        // The unknown-field bytes passed here are the message's entire content.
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
        if (!(other instanceof SolicitStateInfo)) return false;
        SolicitStateInfo o = (SolicitStateInfo) other;
        // Equality is byte equality of the retained unknown fields, since there are no declared
        // fields to compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash comes from the unknown bytes and is cached in the inherited field. 0 marks it
        // as uncomputed, so a real hash of 0 is simply recalculated.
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
        // The buffer stays empty, so replace only inserts the prefix and toString always returns
        // SolicitStateInfo{}.
        return builder.replace(0, 2, "SolicitStateInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SolicitStateInfo, Builder> {

        public Builder() {
        }

        @Override
        public SolicitStateInfo build() {
            return new SolicitStateInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SolicitStateInfo extends ProtoAdapter<SolicitStateInfo> {

        ProtoAdapter_SolicitStateInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SolicitStateInfo.class);
        }

        @Override
        public int encodedSize(SolicitStateInfo solicitStateInfo) {
            int size = 0;
            // Size is just the unknown-field byte length because there are no declared fields to
            // count.
            return size + solicitStateInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SolicitStateInfo solicitStateInfo) throws IOException {
            writer.writeBytes(solicitStateInfo.unknownFields());
        }

        @Override
        public SolicitStateInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1; without any case labels every tag is handled by
            // default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Tags are kept with their wire encoding so encode can write them back
                        // verbatim.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SolicitStateInfo redact(SolicitStateInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes everything, so redaction always yields an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
