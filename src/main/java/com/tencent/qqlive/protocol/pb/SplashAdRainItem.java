/*
 * Holds a protobuf message with no declared fields, read and written through the Wire library.
 * Every field that decode reads is kept as an unknown field, and encode writes those bytes back
 * unchanged. equals, hashCode and the Builder all work only on that unknown-field payload, so
 * decoding and then encoding reproduces the fields of the input.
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

public final class SplashAdRainItem extends Message<SplashAdRainItem, SplashAdRainItem.Builder> {
    public static final ProtoAdapter<SplashAdRainItem> ADAPTER = new ProtoAdapter_SplashAdRainItem();
    private static final long serialVersionUID = 0L;

    public SplashAdRainItem() {
        this(ByteString.EMPTY);
    }

    public SplashAdRainItem(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdRainItem)) return false;
        SplashAdRainItem o = (SplashAdRainItem) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning "not yet computed". A payload
        // whose hash really is 0 is recomputed on each call, which still returns the same value.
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
        // Nothing is appended, so the builder is empty. On an empty StringBuilder, replace(0, 2,
        // ...) clamps its end to 0 and just inserts the text, so the result is always
        // "SplashAdRainItem{}".
        return builder.replace(0, 2, "SplashAdRainItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdRainItem, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdRainItem build() {
            return new SplashAdRainItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRainItem extends ProtoAdapter<SplashAdRainItem> {

        ProtoAdapter_SplashAdRainItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRainItem.class);
        }

        @Override
        public int encodedSize(SplashAdRainItem splashAdRainItem) {
            int size = 0;
            return size + splashAdRainItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRainItem splashAdRainItem) throws IOException {
            // With no declared fields, the encoded body is exactly the kept unknown-field bytes.
            // This must match encodedSize, which reports the same byte count.
            writer.writeBytes(splashAdRainItem.unknownFields());
        }

        @Override
        public SplashAdRainItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bounds are reached, so the loop stops before
            // any bytes of an enclosing message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each field is read by the raw adapter for its wire type (varint,
                        // fixed32, fixed64 or length-delimited). That lets it be stored and
                        // written out again without knowing what it means.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdRainItem redact(SplashAdRainItem value) {
            Builder builder = value.newBuilder();
            // With no declared fields, redacting leaves an empty message equal to new
            // SplashAdRainItem().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
