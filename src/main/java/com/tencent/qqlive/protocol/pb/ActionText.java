/*
 * Defines a Wire protobuf message with no declared fields, so any data it holds arrives as unknown
 * fields during decode and is written back as they are by encode. The Builder gathers those
 * fields, newBuilder copies them back out, and equality and hashing compare only that byte
 * content. An instance made with the no-argument constructor encodes to nothing.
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

public final class ActionText extends Message<ActionText, ActionText.Builder> {
    public static final ProtoAdapter<ActionText> ADAPTER = new ProtoAdapter_ActionText();
    private static final long serialVersionUID = 0L;

    public ActionText() {
        this(ByteString.EMPTY);
    }

    public ActionText(ByteString unknownFields) {
        // The given unknown bytes are the only state this message carries.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Rebuilding the returned builder without changes yields an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionText)) return false;
        ActionText o = (ActionText) other;
        // Equality rests entirely on the unknown bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The unknown-fields hash is cached in super.hashCode, and 0 is treated as not yet
        // computed.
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
        // No field text is ever appended, so the result is always "ActionText{}".
        return builder.replace(0, 2, "ActionText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionText, Builder> {

        public Builder() {
        }

        @Override
        public ActionText build() {
            return new ActionText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionText extends ProtoAdapter<ActionText> {

        ProtoAdapter_ActionText() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionText.class);
        }

        @Override
        public int encodedSize(ActionText actionText) {
            int size = 0;
            // The size equals the number of unknown bytes held, so it is 0 when there are none.
            return size + actionText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionText actionText) throws IOException {
            // This single write is the message's full encoded body.
            writer.writeBytes(actionText.unknownFields());
        }

        @Override
        public ActionText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Only a default branch exists, so every tag is kept as an unknown field along
                // with its wire encoding.
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is handed back here once nextTag returns -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActionText redact(ActionText value) {
            // Removing the unknown fields leaves an empty message in every case.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
