/*
 * A Wire protobuf message holding one optional nested SplashAdBannerBaseItem under tag 1, plus any
 * unrecognized fields read from the wire. Instances are immutable. Changes go through
 * newBuilder(), which copies the field and the unknown bytes into a mutable Builder whose build()
 * makes a new instance. The private adapter, exposed as ADAPTER and passed to the Message
 * constructor, sizes, writes, reads and redacts the message, and delegates the nested item to
 * SplashAdBannerBaseItem.ADAPTER. equals and hashCode cover both the field and the unknown bytes,
 * while toString shows only the field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdBannerImmersive extends Message<SplashAdBannerImmersive, SplashAdBannerImmersive.Builder> {
    /**
     * One shared adapter instance. Every constructor hands it to the Message superclass, and
     * callers or enclosing messages use it to encode or decode this type.
     */
    public static final ProtoAdapter<SplashAdBannerImmersive> ADAPTER = new ProtoAdapter_SplashAdBannerImmersive();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem#ADAPTER")
    public final SplashAdBannerBaseItem base_item;

    /**
     * Constructor for messages built in code: no unknown fields are attached, so the encoded form
     * holds only tag 1, and only when base_item is non-null.
     */
    public SplashAdBannerImmersive(SplashAdBannerBaseItem base_item) {
        this(base_item, ByteString.EMPTY);
    }

    public SplashAdBannerImmersive(SplashAdBannerBaseItem base_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_item = base_item;
    }

    @Override
    public Builder newBuilder() {
        // Copies the current field and the retained unknown bytes into a fresh Builder, so calling
        // build() after edits yields a new message that still re-emits fields this class does not
        // model.
        Builder builder = new Builder();
        builder.base_item = base_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerImmersive)) return false;
        SplashAdBannerImmersive o = (SplashAdBannerImmersive) other;
        // Unknown bytes take part in equality, so two messages with equal base_item but different
        // unrecognized wire data are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_item, o.base_item);
    }

    @Override
    public int hashCode() {
        // Uses the hash cached in the Message superclass, where 0 means not yet computed, so a
        // message whose computed hash is 0 recomputes it on every call. Example: with
        // unknown-field hash u and item hash b the result is u * 37 + b, and a null item adds 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_item != null ? base_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_item != null) builder.append(", base_item=").append(base_item);
        // Each present field is appended after a leading ", " and the first two characters are
        // then replaced by the prefix, so ", base_item=X" becomes
        // "SplashAdBannerImmersive{base_item=X}". With no field set, replace clamps its end to the
        // empty length and the result is "SplashAdBannerImmersive{}".
        return builder.replace(0, 2, "SplashAdBannerImmersive{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerImmersive, Builder> {
        public SplashAdBannerBaseItem base_item;

        public Builder() {
        }

        public Builder base_item(SplashAdBannerBaseItem base_item) {
            this.base_item = base_item;
            return this;
        }

        @Override
        public SplashAdBannerImmersive build() {
            // No validation is done here: a null base_item is accepted and just leaves tag 1 out
            // of the encoding.
            return new SplashAdBannerImmersive(base_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerImmersive extends ProtoAdapter<SplashAdBannerImmersive> {

        ProtoAdapter_SplashAdBannerImmersive() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerImmersive.class);
        }

        @Override
        public int encodedSize(SplashAdBannerImmersive splashAdBannerImmersive) {
            int size = 0;
            // Must agree with encode(). Both skip a null item, so the length prefix an enclosing
            // message writes matches the bytes actually produced.
            if (splashAdBannerImmersive.base_item != null) size += SplashAdBannerBaseItem.ADAPTER.encodedSizeWithTag(1, splashAdBannerImmersive.base_item);
            return size + splashAdBannerImmersive.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerImmersive splashAdBannerImmersive) throws IOException {
            if (splashAdBannerImmersive.base_item != null) SplashAdBannerBaseItem.ADAPTER.encodeWithTag(writer, 1, splashAdBannerImmersive.base_item);
            // Unknown fields are written after the known field, as the bytes that were read, so a
            // decode-then-encode round trip keeps data this class does not model.
            writer.writeBytes(splashAdBannerImmersive.unknownFields());
        }

        @Override
        public SplashAdBannerImmersive decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 once the reader reaches the end of the bounds opened by
            // beginMessage().
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 replaces the value already in the builder, so the last
                    // occurrence wins.
                    case 1: builder.base_item(SplashAdBannerBaseItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field rather than dropped.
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
        public SplashAdBannerImmersive redact(SplashAdBannerImmersive value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the nested item and then clears the unknown bytes, so the
            // result holds only modelled, redacted data.
            if (builder.base_item != null) builder.base_item = SplashAdBannerBaseItem.ADAPTER.redact(builder.base_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
