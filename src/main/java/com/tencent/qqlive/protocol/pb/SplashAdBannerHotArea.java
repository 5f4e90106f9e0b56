/*
 * Holds an immutable protobuf message made of two optional nested messages, a base item and a hot
 * base item, and converts it to and from the wire format through the Wire runtime. Instances come
 * from the constructors or from Builder, and newBuilder seeds a Builder with an existing message's
 * fields and unknown bytes. ADAPTER is the one codec every instance hands to its superclass. Bytes
 * under tags this code does not know are kept on decode and written back on encode, and only
 * redact drops them.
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

public final class SplashAdBannerHotArea extends Message<SplashAdBannerHotArea, SplashAdBannerHotArea.Builder> {
    /**
     * Single shared codec that the constructor passes to Message, so serialization of any instance
     * goes through the adapter class below.
     */
    public static final ProtoAdapter<SplashAdBannerHotArea> ADAPTER = new ProtoAdapter_SplashAdBannerHotArea();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem#ADAPTER")
    public final SplashAdBannerBaseItem base_item;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem#ADAPTER")
    public final SplashAdBannerHotBaseItem hot_base_item;

    public SplashAdBannerHotArea(SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item) {
        this(base_item, hot_base_item, ByteString.EMPTY);
    }

    public SplashAdBannerHotArea(SplashAdBannerBaseItem base_item, SplashAdBannerHotBaseItem hot_base_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_item = base_item;
        this.hot_base_item = hot_base_item;
    }

    @Override
    public Builder newBuilder() {
        // The builder gets the same nested references and unknown bytes, so calling build on it
        // unchanged yields a message equal to this one.
        Builder builder = new Builder();
        builder.base_item = base_item;
        builder.hot_base_item = hot_base_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerHotArea)) return false;
        SplashAdBannerHotArea o = (SplashAdBannerHotArea) other;
        // Unknown bytes count toward equality, so two messages with equal known fields but
        // different unrecognized data are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_item, o.base_item)
            && Internal.equals(hot_base_item, o.hot_base_item);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the value, with 0 meaning not yet computed, so a hash that happens
        // to be 0 is recomputed on each call. Fields fold in with multiplier 37 in declaration
        // order, and overflow wraps.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_item != null ? base_item.hashCode() : 0);
            result = result * 37 + (hot_base_item != null ? hot_base_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_item != null) builder.append(", base_item=").append(base_item);
        if (hot_base_item != null) builder.append(", hot_base_item=").append(hot_base_item);
        // Each present field adds a leading ", " that replace(0, 2, ...) swaps for the prefix.
        // With both fields null the buffer is empty, the prefix is just inserted, and the result
        // is SplashAdBannerHotArea{}.
        return builder.replace(0, 2, "SplashAdBannerHotArea{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotArea, Builder> {
        public SplashAdBannerBaseItem base_item;
        public SplashAdBannerHotBaseItem hot_base_item;

        public Builder() {
        }

        public Builder base_item(SplashAdBannerBaseItem base_item) {
            this.base_item = base_item;
            return this;
        }

        public Builder hot_base_item(SplashAdBannerHotBaseItem hot_base_item) {
            this.hot_base_item = hot_base_item;
            return this;
        }

        @Override
        public SplashAdBannerHotArea build() {
            return new SplashAdBannerHotArea(base_item, hot_base_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotArea extends ProtoAdapter<SplashAdBannerHotArea> {

        ProtoAdapter_SplashAdBannerHotArea() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotArea.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotArea splashAdBannerHotArea) {
            int size = 0;
            if (splashAdBannerHotArea.base_item != null) size += SplashAdBannerBaseItem.ADAPTER.encodedSizeWithTag(1, splashAdBannerHotArea.base_item);
            if (splashAdBannerHotArea.hot_base_item != null) size += SplashAdBannerHotBaseItem.ADAPTER.encodedSizeWithTag(2, splashAdBannerHotArea.hot_base_item);
            return size + splashAdBannerHotArea.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotArea splashAdBannerHotArea) throws IOException {
            if (splashAdBannerHotArea.base_item != null) SplashAdBannerBaseItem.ADAPTER.encodeWithTag(writer, 1, splashAdBannerHotArea.base_item);
            if (splashAdBannerHotArea.hot_base_item != null) SplashAdBannerHotBaseItem.ADAPTER.encodeWithTag(writer, 2, splashAdBannerHotArea.hot_base_item);
            writer.writeBytes(splashAdBannerHotArea.unknownFields());
        }

        @Override
        public SplashAdBannerHotArea decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks this message's end and nextTag returns -1 when that end is
            // reached. endMessage with the same token hands the reader back to the enclosing
            // message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen twice keeps the later value, since the setter replaces the field.
                    // A tag that never appears leaves its field null.
                    case 1: builder.base_item(SplashAdBannerBaseItem.ADAPTER.decode(reader)); break;
                    case 2: builder.hot_base_item(SplashAdBannerHotBaseItem.ADAPTER.decode(reader)); break;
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
        public SplashAdBannerHotArea redact(SplashAdBannerHotArea value) {
            // Works on a builder copy, so the input message is left as is. Nested parts go through
            // their own redact, and unknown bytes are cleared.
            Builder builder = value.newBuilder();
            if (builder.base_item != null) builder.base_item = SplashAdBannerBaseItem.ADAPTER.redact(builder.base_item);
            if (builder.hot_base_item != null) builder.hot_base_item = SplashAdBannerHotBaseItem.ADAPTER.redact(builder.hot_base_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
