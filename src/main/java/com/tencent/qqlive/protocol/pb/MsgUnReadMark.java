/*
 * Defines a protobuf message with no declared fields, read and written with the Wire runtime.
 * Every tag in its input is therefore kept as raw unknownFields bytes. Encode writes those bytes
 * back unchanged, so whatever content arrives survives a decode and re-encode round trip.
 * Instances are immutable; newBuilder carries the unknown bytes into a builder, and build makes a
 * new instance from them.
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

public final class MsgUnReadMark extends Message<MsgUnReadMark, MsgUnReadMark.Builder> {
    public static final ProtoAdapter<MsgUnReadMark> ADAPTER = new ProtoAdapter_MsgUnReadMark();
    private static final long serialVersionUID = 0L;

    public MsgUnReadMark() {
        this(ByteString.EMPTY);
    }

    public MsgUnReadMark(ByteString unknownFields) {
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
        if (!(other instanceof MsgUnReadMark)) return false;
        MsgUnReadMark o = (MsgUnReadMark) other;
        // With no declared fields, equality rests only on the unknown bytes, so two instances
        // decoded from empty input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field, where zero means not yet computed.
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
        // Replacing the first two characters of an empty builder just inserts the name, so the
        // result is always "MsgUnReadMark{}".
        return builder.replace(0, 2, "MsgUnReadMark{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MsgUnReadMark, Builder> {

        public Builder() {
        }

        @Override
        public MsgUnReadMark build() {
            return new MsgUnReadMark(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MsgUnReadMark extends ProtoAdapter<MsgUnReadMark> {

        ProtoAdapter_MsgUnReadMark() {
            super(FieldEncoding.LENGTH_DELIMITED, MsgUnReadMark.class);
        }

        @Override
        public int encodedSize(MsgUnReadMark msgUnReadMark) {
            int size = 0;
            // The size is only the unknown bytes, matching what encode writes.
            return size + msgUnReadMark.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MsgUnReadMark msgUnReadMark) throws IOException {
            writer.writeBytes(msgUnReadMark.unknownFields());
        }

        @Override
        public MsgUnReadMark decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag reaches the default branch and is stored as an unknown field, until
            // nextTag returns -1.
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
        public MsgUnReadMark redact(MsgUnReadMark value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves nothing, so the result equals new
            // MsgUnReadMark().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
