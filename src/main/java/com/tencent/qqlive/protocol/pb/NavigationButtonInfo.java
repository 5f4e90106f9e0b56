/*
 * Defines a protobuf message that declares no fields, serialised with the Wire runtime. Its
 * decoder treats every incoming tag as unknown and keeps the raw bytes in unknownFields. Its
 * encoder writes the same bytes back, so a decode followed by an encode reproduces the field data.
 * Instances cannot be changed; newBuilder copies the unknown bytes into a builder, and build
 * creates a fresh instance from them.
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

public final class NavigationButtonInfo extends Message<NavigationButtonInfo, NavigationButtonInfo.Builder> {
    public static final ProtoAdapter<NavigationButtonInfo> ADAPTER = new ProtoAdapter_NavigationButtonInfo();
    private static final long serialVersionUID = 0L;

    public NavigationButtonInfo() {
        this(ByteString.EMPTY);
    }

    public NavigationButtonInfo(ByteString unknownFields) {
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
        if (!(other instanceof NavigationButtonInfo)) return false;
        NavigationButtonInfo o = (NavigationButtonInfo) other;
        // Equality depends only on the unknown bytes, so two instances read from empty input
        // compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Keeps the computed hash in the base class field; zero there means it has not been
        // computed yet.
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
        // With nothing appended, replace on the empty builder just inserts the name, giving
        // "NavigationButtonInfo{}" in every case.
        return builder.replace(0, 2, "NavigationButtonInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NavigationButtonInfo, Builder> {

        public Builder() {
        }

        @Override
        public NavigationButtonInfo build() {
            return new NavigationButtonInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NavigationButtonInfo extends ProtoAdapter<NavigationButtonInfo> {

        ProtoAdapter_NavigationButtonInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, NavigationButtonInfo.class);
        }

        @Override
        public int encodedSize(NavigationButtonInfo navigationButtonInfo) {
            int size = 0;
            // Only unknown bytes contribute to the size, keeping it in step with encode.
            return size + navigationButtonInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavigationButtonInfo navigationButtonInfo) throws IOException {
            writer.writeBytes(navigationButtonInfo.unknownFields());
        }

        @Override
        public NavigationButtonInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // All tags reach the default branch, are read with the raw adapter for their wire type
            // and are stored as unknown fields, until nextTag reports -1.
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
        public NavigationButtonInfo redact(NavigationButtonInfo value) {
            Builder builder = value.newBuilder();
            // No declared fields remain once unknown fields are cleared, so the result equals new
            // NavigationButtonInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
