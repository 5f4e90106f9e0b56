/*
 * Defines a Wire protobuf message that declares no fields of its own, so every tag met while
 * decoding is kept as an unknown field. The Builder, newBuilder, equals, hashCode and the adapter
 * all deal only with those unknown bytes. As a result, a decode followed by an encode reproduces
 * the unrecognized content, while the Java object exposes nothing beyond it. A message built with
 * the no-argument constructor encodes to zero bytes.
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

public final class ActionInfoDynamic extends Message<ActionInfoDynamic, ActionInfoDynamic.Builder> {
    public static final ProtoAdapter<ActionInfoDynamic> ADAPTER = new ProtoAdapter_ActionInfoDynamic();
    private static final long serialVersionUID = 0L;

    public ActionInfoDynamic() {
        this(ByteString.EMPTY);
    }

    public ActionInfoDynamic(ByteString unknownFields) {
        // The unknown bytes passed in are the message's entire content.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies only the unknown bytes, since there is nothing else to carry over.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionInfoDynamic)) return false;
        ActionInfoDynamic o = (ActionInfoDynamic) other;
        // Two instances are equal exactly when their unknown bytes are equal, so any two empty
        // ones compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached hash is just the unknown-fields hash; a value of 0 forces a recompute on each
        // call.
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
        // The builder starts empty, so replace inserts only the prefix and the result is always
        // "ActionInfoDynamic{}", whatever unknown bytes are held.
        return builder.replace(0, 2, "ActionInfoDynamic{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionInfoDynamic, Builder> {

        public Builder() {
        }

        @Override
        public ActionInfoDynamic build() {
            return new ActionInfoDynamic(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionInfoDynamic extends ProtoAdapter<ActionInfoDynamic> {

        ProtoAdapter_ActionInfoDynamic() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionInfoDynamic.class);
        }

        @Override
        public int encodedSize(ActionInfoDynamic actionInfoDynamic) {
            int size = 0;
            // The encoded size is the raw unknown byte count, for example 0 for a message made
            // with the no-argument constructor.
            return size + actionInfoDynamic.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionInfoDynamic actionInfoDynamic) throws IOException {
            // Writes the stored unknown bytes as they are; this is the whole encoded body.
            writer.writeBytes(actionInfoDynamic.unknownFields());
        }

        @Override
        public ActionInfoDynamic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Only a default branch exists, so each tag, whatever its number, is read raw and
                // added as an unknown field.
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage after nextTag returns -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActionInfoDynamic redact(ActionInfoDynamic value) {
            // Clearing the unknown fields leaves nothing, so redaction always yields an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
