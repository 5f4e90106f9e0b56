/*
 * Wire protobuf message that declares no fields, so anything decoded for it survives only as
 * unknown-field bytes. The nested adapter reads the stream into the Builder, and build() turns the
 * collected bytes into an immutable instance. encode copies them back verbatim, so a decode and
 * re-encode round trip keeps the payload intact. equals and hashCode compare and hash nothing but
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

public final class SelectedCommentList extends Message<SelectedCommentList, SelectedCommentList.Builder> {
    public static final ProtoAdapter<SelectedCommentList> ADAPTER = new ProtoAdapter_SelectedCommentList();
    private static final long serialVersionUID = 0L;

    public SelectedCommentList() {
        this(ByteString.EMPTY);
    }

    /**
     * The given bytes form all of this message's content; the no-argument constructor passes an
     * empty byte string.
     */
    public SelectedCommentList(ByteString unknownFields) {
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
        if (!(other instanceof SelectedCommentList)) return false;
        SelectedCommentList o = (SelectedCommentList) other;
        return unknownFields().equals(o.unknownFields());
    }

    /**
     * Stores the computed hash in the inherited field and treats zero as uncomputed, so a real
     * hash of zero is worked out again on every call.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    /**
     * No fields are appended, and replace clamps its end index to the empty length, so this always
     * returns "SelectedCommentList{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "SelectedCommentList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SelectedCommentList, Builder> {

        public Builder() {
        }

        @Override
        public SelectedCommentList build() {
            return new SelectedCommentList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SelectedCommentList extends ProtoAdapter<SelectedCommentList> {

        ProtoAdapter_SelectedCommentList() {
            super(FieldEncoding.LENGTH_DELIMITED, SelectedCommentList.class);
        }

        @Override
        public int encodedSize(SelectedCommentList selectedCommentList) {
            int size = 0;
            return size + selectedCommentList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SelectedCommentList selectedCommentList) throws IOException {
            writer.writeBytes(selectedCommentList.unknownFields());
        }

        @Override
        public SelectedCommentList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1 for the end of this message. The switch has only a
            // default branch, so each tag is read with its own encoding and kept as an unknown
            // field.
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

        /**
         * Dropping the unknown bytes leaves nothing, so a redacted copy is always an empty
         * message.
         */
        @Override
        public SelectedCommentList redact(SelectedCommentList value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
