/*
 * An immutable Wire protobuf message with the same shape as SplashAdBannerImmersive but a distinct
 * type. It holds one optional SplashAdBannerBaseItem at tag 1 plus retained unknown fields. A
 * Builder gathers values, and build() freezes them together with any unknown fields it collected.
 * The nested ADAPTER drives encodedSize, encode, decode and redact, and hands the nested item to
 * SplashAdBannerBaseItem.ADAPTER. Unknown bytes survive decoding and are written back after the
 * known field.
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

public final class SplashAdBannerOrigin extends Message<SplashAdBannerOrigin, SplashAdBannerOrigin.Builder> {
    /**
     * Passed to the superclass by each constructor; it is the entry point for serializing this
     * message on its own or inside a parent.
     */
    public static final ProtoAdapter<SplashAdBannerOrigin> ADAPTER = new ProtoAdapter_SplashAdBannerOrigin();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem#ADAPTER")
    public final SplashAdBannerBaseItem base_item;

    /**
     * Starts with no unknown fields, so only base_item, when non-null, reaches the wire.
     */
    public SplashAdBannerOrigin(SplashAdBannerBaseItem base_item) {
        this(base_item, ByteString.EMPTY);
    }

    public SplashAdBannerOrigin(SplashAdBannerBaseItem base_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_item = base_item;
    }

    @Override
    public Builder newBuilder() {
        // Seeds a new Builder with this message's field and unknown bytes; edits on the builder
        // never touch this instance.
        Builder builder = new Builder();
        builder.base_item = base_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerOrigin)) return false;
        SplashAdBannerOrigin o = (SplashAdBannerOrigin) other;
        // Equality needs both the unrecognized bytes and the nested item to match; Internal.equals
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_item, o.base_item);
    }

    @Override
    public int hashCode() {
        // Lazily fills the superclass hash cache. The result is unknownFieldsHash * 37 + itemHash,
        // with 0 standing in for a null item; for example, hashes 10 and 4 give 374.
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
        // Dropping the first two characters removes the ", " before the first field. When
        // base_item is null the output is just "SplashAdBannerOrigin{}".
        return builder.replace(0, 2, "SplashAdBannerOrigin{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerOrigin, Builder> {
        public SplashAdBannerBaseItem base_item;

        public Builder() {
        }

        public Builder base_item(SplashAdBannerBaseItem base_item) {
            this.base_item = base_item;
            return this;
        }

        @Override
        public SplashAdBannerOrigin build() {
            // buildUnknownFields() gathers whatever addUnknownField or addUnknownFields recorded,
            // which is how decode() and newBuilder() carry unrecognized data forward.
            return new SplashAdBannerOrigin(base_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerOrigin extends ProtoAdapter<SplashAdBannerOrigin> {

        ProtoAdapter_SplashAdBannerOrigin() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerOrigin.class);
        }

        @Override
        public int encodedSize(SplashAdBannerOrigin splashAdBannerOrigin) {
            int size = 0;
            // A null item adds nothing. Otherwise the nested adapter counts the tag key, the
            // length prefix and the item body, and the retained unknown bytes are added on top.
            if (splashAdBannerOrigin.base_item != null) size += SplashAdBannerBaseItem.ADAPTER.encodedSizeWithTag(1, splashAdBannerOrigin.base_item);
            return size + splashAdBannerOrigin.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerOrigin splashAdBannerOrigin) throws IOException {
            if (splashAdBannerOrigin.base_item != null) SplashAdBannerBaseItem.ADAPTER.encodeWithTag(writer, 1, splashAdBannerOrigin.base_item);
            // Written last, so known data always precedes unrecognized data in the output, even if
            // the input interleaved them.
            writer.writeBytes(splashAdBannerOrigin.unknownFields());
        }

        @Override
        public SplashAdBannerOrigin decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A later tag 1 overwrites an earlier one rather than merging the two items.
                    case 1: builder.base_item(SplashAdBannerBaseItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the scope opened by beginMessage() so the reader continues with the enclosing
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdBannerOrigin redact(SplashAdBannerOrigin value) {
            Builder builder = value.newBuilder();
            // The nested item is redacted by its own adapter before all unknown fields are
            // cleared.
            if (builder.base_item != null) builder.base_item = SplashAdBannerBaseItem.ADAPTER.redact(builder.base_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
