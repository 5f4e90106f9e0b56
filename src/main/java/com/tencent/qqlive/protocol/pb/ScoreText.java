/*
 * Protobuf message with no declared fields, processed with the Wire library. Decoding files every
 * incoming tag as an unknown field, and encoding replays exactly those bytes, so the payload is
 * carried through without interpretation. The Builder holds nothing but unknown fields, so equals,
 * hashCode, toString and redact all revolve around that single byte payload.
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

public final class ScoreText extends Message<ScoreText, ScoreText.Builder> {
    public static final ProtoAdapter<ScoreText> ADAPTER = new ProtoAdapter_ScoreText();
    private static final long serialVersionUID = 0L;

    public ScoreText() {
        this(ByteString.EMPTY);
    }

    public ScoreText(ByteString unknownFields) {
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
        if (!(other instanceof ScoreText)) return false;
        ScoreText o = (ScoreText) other;
        // With no declared fields, two score texts are equal only when their unknown bytes are
        // identical.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A zero in the inherited cache field means "compute now", so the hash is derived from the
        // unknown bytes on first use and stored.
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
        // The empty builder makes replace act as a plain insert, producing "ScoreText{}".
        return builder.replace(0, 2, "ScoreText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ScoreText, Builder> {

        public Builder() {
        }

        @Override
        public ScoreText build() {
            return new ScoreText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScoreText extends ProtoAdapter<ScoreText> {

        ProtoAdapter_ScoreText() {
            super(FieldEncoding.LENGTH_DELIMITED, ScoreText.class);
        }

        @Override
        public int encodedSize(ScoreText scoreText) {
            int size = 0;
            // The encoded size is just the unknown byte count, because encode writes nothing else.
            return size + scoreText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScoreText scoreText) throws IOException {
            writer.writeBytes(scoreText.unknownFields());
        }

        @Override
        public ScoreText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag reports -1 at the end of this message. Peeking the
            // encoding lets the raw adapter read each value whatever its wire type.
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
        public ScoreText redact(ScoreText value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields empties the message completely.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
