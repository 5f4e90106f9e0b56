/*
 * Defines a protobuf message with no declared fields, read and written through Wire. It keeps
 * every tag it receives as an unknown field and emits those bytes again on encode, so any content
 * passes through untouched. The Builder holds only those unknown fields. equals and hashCode
 * compare or hash that byte string, and redact empties it.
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

public final class SolicitStageInfoList extends Message<SolicitStageInfoList, SolicitStageInfoList.Builder> {
    public static final ProtoAdapter<SolicitStageInfoList> ADAPTER = new ProtoAdapter_SolicitStageInfoList();
    private static final long serialVersionUID = 0L;

    public SolicitStageInfoList() {
        this(ByteString.EMPTY);
    }

    public SolicitStageInfoList(ByteString unknownFields) {
        // The only state is the unknown-field byte string passed to the Message superclass.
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
        if (!(other instanceof SolicitStageInfoList)) return false;
        SolicitStageInfoList o = (SolicitStageInfoList) other;
        // Two instances are equal exactly when their retained unknown bytes match, order included.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed once from the unknown bytes and stored in the inherited field. A
        // result of 0 cannot be told apart from an uncomputed hash, so it is recomputed each call.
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
        // No field text is appended, so the output is always SolicitStageInfoList{} whatever bytes
        // the message holds.
        return builder.replace(0, 2, "SolicitStageInfoList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SolicitStageInfoList, Builder> {

        public Builder() {
        }

        @Override
        public SolicitStageInfoList build() {
            return new SolicitStageInfoList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SolicitStageInfoList extends ProtoAdapter<SolicitStageInfoList> {

        ProtoAdapter_SolicitStageInfoList() {
            super(FieldEncoding.LENGTH_DELIMITED, SolicitStageInfoList.class);
        }

        @Override
        public int encodedSize(SolicitStageInfoList solicitStageInfoList) {
            int size = 0;
            // Encoded size equals the unknown-field byte count because no declared fields exist to
            // add.
            return size + solicitStageInfoList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SolicitStageInfoList solicitStageInfoList) throws IOException {
            // Writes the captured bytes back as they were read, so a decode-then-encode round trip
            // keeps content this class does not model.
            writer.writeBytes(solicitStageInfoList.unknownFields());
        }

        @Override
        public SolicitStageInfoList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1, the end of this message; all tags go to default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each tag is kept together with its field encoding so encode can
                        // reproduce it exactly.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SolicitStageInfoList redact(SolicitStageInfoList value) {
            Builder builder = value.newBuilder();
            // After unknown fields are cleared nothing is left, so the redacted copy is an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
