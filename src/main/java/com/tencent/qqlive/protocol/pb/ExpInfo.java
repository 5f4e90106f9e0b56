/*
 * Protobuf message type declaring no fields. Every tag it decodes becomes part of its
 * unknown-field bytes, which encode writes out again and which alone drive equals, hashCode and
 * newBuilder. Content therefore passes through this type unchanged, and redact strips it all,
 * leaving an empty message.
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

public final class ExpInfo extends Message<ExpInfo, ExpInfo.Builder> {
    /**
     * Single adapter that both constructors give to the superclass, so all encoding of this type
     * goes through it.
     */
    public static final ProtoAdapter<ExpInfo> ADAPTER = new ProtoAdapter_ExpInfo();
    private static final long serialVersionUID = 0L;

    public ExpInfo() {
        // No unknown fields, so this instance equals any other built without them.
        this(ByteString.EMPTY);
    }

    public ExpInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown fields are the only state, so they are copied to keep the round trip
        // lossless in content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExpInfo)) return false;
        ExpInfo o = (ExpInfo) other;
        // Equal when the unknown-field bytes are equal, and not otherwise.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Hash cached with 0 as the unset marker, so a hash that is really 0 is recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty builder, replace(0, 2, ...) clamps to length 0 and inserts the name, so
        // every instance prints as ExpInfo{}.
        return builder.replace(0, 2, "ExpInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExpInfo, Builder> {

        public Builder() {
        }

        @Override
        public ExpInfo build() {
            return new ExpInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExpInfo extends ProtoAdapter<ExpInfo> {

        ProtoAdapter_ExpInfo() {
            // Written with a length prefix when it appears inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, ExpInfo.class);
        }

        @Override
        public int encodedSize(ExpInfo expInfo) {
            int size = 0;
            // Matches encode, which writes only the unknown-field bytes.
            return size + expInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExpInfo expInfo) throws IOException {
            writer.writeBytes(expInfo.unknownFields());
        }

        @Override
        public ExpInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag until -1 falls to default, because no tag is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Reads exactly one value of the peeked wire type, so the next nextTag
                        // call starts at a tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Needs the token from beginMessage to end this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExpInfo redact(ExpInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
