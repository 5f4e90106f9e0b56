/*
 * Wire message type with no declared fields, so any content it holds lives only in its
 * unknown-field bytes. The adapter fills those bytes while decoding and writes them out again
 * while encoding, and equals, hashCode and toString depend on them alone. A builder carries those
 * bytes between immutable instances.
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

public final class ChangeList extends Message<ChangeList, ChangeList.Builder> {
    /**
     * Codec handed to every instance through the constructor; encoding, sizing, decoding and
     * redaction all go through this one object.
     */
    public static final ProtoAdapter<ChangeList> ADAPTER = new ProtoAdapter_ChangeList();
    private static final long serialVersionUID = 0L;

    public ChangeList() {
        this(ByteString.EMPTY);
    }

    public ChangeList(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, rebuilding from newBuilder would silently drop everything a decoded
        // message carried.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeList)) return false;
        ChangeList o = (ChangeList) other;
        // Two instances are equal exactly when their unknown-field bytes are equal, because there
        // is nothing else to compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as "not computed", so a hash that truly equals zero is
        // recalculated on every call.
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
        // Nothing is appended first, so replace(0, 2, ...) on the empty builder just inserts the
        // prefix: the output is "ChangeList{}".
        return builder.replace(0, 2, "ChangeList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChangeList, Builder> {

        public Builder() {
        }

        @Override
        public ChangeList build() {
            return new ChangeList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeList extends ProtoAdapter<ChangeList> {

        ProtoAdapter_ChangeList() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeList.class);
        }

        @Override
        public int encodedSize(ChangeList changeList) {
            int size = 0;
            // Size equals the unknown bytes only; for example, 12 stored bytes give an encoded
            // size of 12.
            return size + changeList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeList changeList) throws IOException {
            writer.writeBytes(changeList.unknownFields());
        }

        @Override
        public ChangeList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the message boundary. Every tag goes
            // through default because none is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each value is read with the raw adapter for its wire type, so it can
                        // later be written back with the same encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChangeList redact(ChangeList value) {
            Builder builder = value.newBuilder();
            // After the unknown fields are cleared nothing remains, so redaction always yields an
            // empty ChangeList.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
