/*
 * Defines a protobuf message with no declared fields, whose instances carry only the unknown
 * fields met while decoding. The adapter reads each tag raw into a Builder and then builds the
 * instance; encoding writes those same fields back. A Builder can also create an instance
 * directly, and that instance has no content unless unknown fields are added to it.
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

public final class MenuStrategy extends Message<MenuStrategy, MenuStrategy.Builder> {
    public static final ProtoAdapter<MenuStrategy> ADAPTER = new ProtoAdapter_MenuStrategy();
    private static final long serialVersionUID = 0L;

    public MenuStrategy() {
        this(ByteString.EMPTY);
    }

    public MenuStrategy(ByteString unknownFields) {
        // The unknown-field bytes passed here become the message's whole state.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries over the unknown fields so the builder starts as an equal copy of this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MenuStrategy)) return false;
        MenuStrategy o = (MenuStrategy) other;
        // Two instances are equal exactly when their unknown-field bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // 0 in the cached field means not computed, so the first call derives the hash from the
        // unknown fields and stores it.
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
        // Nothing is appended before replace(), so it inserts the prefix into the empty builder
        // and the text is always "MenuStrategy{}".
        return builder.replace(0, 2, "MenuStrategy{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MenuStrategy, Builder> {

        public Builder() {
        }

        @Override
        public MenuStrategy build() {
            return new MenuStrategy(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MenuStrategy extends ProtoAdapter<MenuStrategy> {

        ProtoAdapter_MenuStrategy() {
            super(FieldEncoding.LENGTH_DELIMITED, MenuStrategy.class);
        }

        @Override
        public int encodedSize(MenuStrategy menuStrategy) {
            int size = 0;
            // Size is the unknown-field byte count alone, matching encode().
            return size + menuStrategy.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MenuStrategy menuStrategy) throws IOException {
            writer.writeBytes(menuStrategy.unknownFields());
        }

        @Override
        public MenuStrategy decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Ends when nextTag() returns -1; since there are no case labels, each field is stored
            // as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage() through the token and must run once the loop has finished.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MenuStrategy redact(MenuStrategy value) {
            Builder builder = value.newBuilder();
            // Drops the unknown fields, which leaves nothing in the redacted message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
