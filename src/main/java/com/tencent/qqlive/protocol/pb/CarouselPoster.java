/*
 * Protobuf message, built on Wire, that declares no fields of its own. decode stores every tag it
 * reads as an unknown field, encode writes those bytes back as they are, and equality, hashing and
 * redaction work only on that unknown-field ByteString. Instances are immutable. To change one,
 * call newBuilder, which copies the unknown fields, then build, which wraps them in a new message.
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

public final class CarouselPoster extends Message<CarouselPoster, CarouselPoster.Builder> {
    /**
     * A single shared codec that every instance receives through its constructor; size, encode,
     * decode and redact for this type all run through it.
     */
    public static final ProtoAdapter<CarouselPoster> ADAPTER = new ProtoAdapter_CarouselPoster();
    private static final long serialVersionUID = 0L;

    public CarouselPoster() {
        this(ByteString.EMPTY);
    }

    public CarouselPoster(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields is what makes newBuilder().build() carry the same content, so
        // a rebuild drops nothing that was decoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CarouselPoster)) return false;
        CarouselPoster o = (CarouselPoster) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet. A message whose hash really is zero
        // therefore recomputes it on every call; any other value is cached after the first call.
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
        // The builder starts empty, so replacing positions 0 to 2 only inserts the prefix, and the
        // result is always "CarouselPoster{}".
        return builder.replace(0, 2, "CarouselPoster{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CarouselPoster, Builder> {

        public Builder() {
        }

        @Override
        public CarouselPoster build() {
            return new CarouselPoster(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CarouselPoster extends ProtoAdapter<CarouselPoster> {

        ProtoAdapter_CarouselPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, CarouselPoster.class);
        }

        @Override
        public int encodedSize(CarouselPoster carouselPoster) {
            int size = 0;
            // With no declared fields the size is just the stored unknown bytes; unknown fields
            // totalling 7 bytes give 7.
            return size + carouselPoster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CarouselPoster carouselPoster) throws IOException {
            writer.writeBytes(carouselPoster.unknownFields());
        }

        @Override
        public CarouselPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to go back to endMessage below so the reader leaves
            // this message's bounds correctly.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's length, which ends the loop. No tag
            // has its own case, so each one falls to default.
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
        public CarouselPoster redact(CarouselPoster value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so the redacted copy equals new
            // CarouselPoster().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
