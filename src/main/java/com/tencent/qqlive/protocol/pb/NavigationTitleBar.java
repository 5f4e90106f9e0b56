/*
 * Defines a protobuf message with no declared fields, handled by the Wire runtime. Every field it
 * receives is unrecognised, so decode keeps the raw bytes in unknownFields. Encode writes those
 * bytes back unchanged, so content passes through a round trip untouched. The message is
 * immutable; newBuilder transfers the unknown bytes to a builder, and build produces a new
 * instance holding them.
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

public final class NavigationTitleBar extends Message<NavigationTitleBar, NavigationTitleBar.Builder> {
    public static final ProtoAdapter<NavigationTitleBar> ADAPTER = new ProtoAdapter_NavigationTitleBar();
    private static final long serialVersionUID = 0L;

    public NavigationTitleBar() {
        this(ByteString.EMPTY);
    }

    public NavigationTitleBar(ByteString unknownFields) {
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
        if (!(other instanceof NavigationTitleBar)) return false;
        NavigationTitleBar o = (NavigationTitleBar) other;
        // With no fields of its own, two instances are equal exactly when their unknown bytes
        // match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and zero marks it as not yet computed.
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
        // Nothing is appended first, so replace on the empty builder only inserts the name and the
        // output is always "NavigationTitleBar{}".
        return builder.replace(0, 2, "NavigationTitleBar{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NavigationTitleBar, Builder> {

        public Builder() {
        }

        @Override
        public NavigationTitleBar build() {
            return new NavigationTitleBar(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NavigationTitleBar extends ProtoAdapter<NavigationTitleBar> {

        ProtoAdapter_NavigationTitleBar() {
            super(FieldEncoding.LENGTH_DELIMITED, NavigationTitleBar.class);
        }

        @Override
        public int encodedSize(NavigationTitleBar navigationTitleBar) {
            int size = 0;
            // The size is just the unknown bytes, matching encode's output byte for byte.
            return size + navigationTitleBar.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavigationTitleBar navigationTitleBar) throws IOException {
            writer.writeBytes(navigationTitleBar.unknownFields());
        }

        @Override
        public NavigationTitleBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1; each tag is decoded by the adapter for its
            // wire type and added as an unknown field.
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
        public NavigationTitleBar redact(NavigationTitleBar value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes all content, so the result equals new
            // NavigationTitleBar().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
