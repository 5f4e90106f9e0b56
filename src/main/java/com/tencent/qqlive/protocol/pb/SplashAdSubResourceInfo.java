/*
 * Defines a protobuf message with no declared fields, so all of its content lives in the
 * unknown-field bytes inherited from Message. The adapter copies those bytes through unchanged on
 * encode and collects every tag on decode. Equality, hashing and encoded size depend only on those
 * bytes. Instances are built either directly from a ByteString or through the Builder, and
 * redaction yields an empty message.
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

public final class SplashAdSubResourceInfo extends Message<SplashAdSubResourceInfo, SplashAdSubResourceInfo.Builder> {
    public static final ProtoAdapter<SplashAdSubResourceInfo> ADAPTER = new ProtoAdapter_SplashAdSubResourceInfo();
    private static final long serialVersionUID = 0L;

    public SplashAdSubResourceInfo() {
        this(ByteString.EMPTY);
    }

    public SplashAdSubResourceInfo(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdSubResourceInfo)) return false;
        SplashAdSubResourceInfo o = (SplashAdSubResourceInfo) other;
        // Two instances are equal exactly when their raw unknown-field bytes match, including the
        // order of the fields.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash comes only from the unknown fields. It is cached in the inherited field and
            // recomputed whenever that field is 0.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace(0, 2, ...) inserts just the prefix, and the
        // result is always SplashAdSubResourceInfo{}, whatever bytes the message carries.
        return builder.replace(0, 2, "SplashAdSubResourceInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdSubResourceInfo, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdSubResourceInfo build() {
            return new SplashAdSubResourceInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdSubResourceInfo extends ProtoAdapter<SplashAdSubResourceInfo> {

        ProtoAdapter_SplashAdSubResourceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdSubResourceInfo.class);
        }

        @Override
        public int encodedSize(SplashAdSubResourceInfo splashAdSubResourceInfo) {
            int size = 0;
            // Size equals the byte length of the unknown fields, since nothing else is written.
            return size + splashAdSubResourceInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdSubResourceInfo splashAdSubResourceInfo) throws IOException {
            writer.writeBytes(splashAdSubResourceInfo.unknownFields());
        }

        @Override
        public SplashAdSubResourceInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag lands here. Each is read with the adapter for its wire type and
                    // kept, so decoding and then encoding keeps the same fields.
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
        public SplashAdSubResourceInfo redact(SplashAdSubResourceInfo value) {
            // Clearing the unknown fields leaves nothing, so redaction always returns an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
