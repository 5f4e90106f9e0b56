/*
 * Holds an immutable protobuf message with one optional nested field, under tag 1, and converts it
 * to and from the wire format through the Wire library. Instances come from the constructors or
 * from Builder.build, and newBuilder copies one back into a mutable Builder. The private adapter,
 * exposed as ADAPTER, computes sizes, writes, reads and redacts. decode fills a Builder tag by tag
 * and keeps any tag it does not know as raw unknown-field bytes, which encode writes back after
 * the known field.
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

public final class AdLandingPageItem extends Message<AdLandingPageItem, AdLandingPageItem.Builder> {
    public static final ProtoAdapter<AdLandingPageItem> ADAPTER = new ProtoAdapter_AdLandingPageItem();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdHippyLandingPageItem#ADAPTER")
    public final AdHippyLandingPageItem hippy_item;

    public AdLandingPageItem(AdHippyLandingPageItem hippy_item) {
        // An instance built here carries no unknown fields, so it compares unequal to a decoded
        // copy that kept unrecognized tags.
        this(hippy_item, ByteString.EMPTY);
    }

    public AdLandingPageItem(AdHippyLandingPageItem hippy_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hippy_item = hippy_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hippy_item = hippy_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLandingPageItem)) return false;
        AdLandingPageItem o = (AdLandingPageItem) other;
        // Unknown fields are compared first, so two items with the same hippy_item but different
        // unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(hippy_item, o.hippy_item);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means not yet computed, so a hash that really
        // comes out as 0 is recomputed on each call. Fields fold in with a multiplier of 37, and a
        // null field adds 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hippy_item != null ? hippy_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hippy_item != null) builder.append(", hippy_item=").append(hippy_item);
        // Each set field is prefixed with ", ", and replace swaps those first two characters for
        // the class name. On an empty builder it just inserts the name, which gives
        // "AdLandingPageItem{}".
        return builder.replace(0, 2, "AdLandingPageItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdLandingPageItem, Builder> {
        public AdHippyLandingPageItem hippy_item;

        public Builder() {
        }

        public Builder hippy_item(AdHippyLandingPageItem hippy_item) {
            this.hippy_item = hippy_item;
            return this;
        }

        @Override
        public AdLandingPageItem build() {
            return new AdLandingPageItem(hippy_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLandingPageItem extends ProtoAdapter<AdLandingPageItem> {

        ProtoAdapter_AdLandingPageItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLandingPageItem.class);
        }

        @Override
        public int encodedSize(AdLandingPageItem adLandingPageItem) {
            int size = 0;
            // encodedSizeWithTag counts the tag, the length prefix and the nested bytes. This
            // total must match what encode writes, because an enclosing message writes it as this
            // message's length prefix.
            if (adLandingPageItem.hippy_item != null) size += AdHippyLandingPageItem.ADAPTER.encodedSizeWithTag(1, adLandingPageItem.hippy_item);
            return size + adLandingPageItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLandingPageItem adLandingPageItem) throws IOException {
            if (adLandingPageItem.hippy_item != null) AdHippyLandingPageItem.ADAPTER.encodeWithTag(writer, 1, adLandingPageItem.hippy_item);
            writer.writeBytes(adLandingPageItem.unknownFields());
        }

        @Override
        public AdLandingPageItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. If tag 1 appears twice,
            // the later value wins, because the builder setter overwrites the field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.hippy_item(AdHippyLandingPageItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unknown tag is read with the raw adapter for its wire type and kept,
                        // so re-encoding writes it back after the known field.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdLandingPageItem redact(AdLandingPageItem value) {
            Builder builder = value.newBuilder();
            if (builder.hippy_item != null) builder.hippy_item = AdHippyLandingPageItem.ADAPTER.redact(builder.hippy_item);
            // Redaction recurses into the nested item and drops every unknown field; hippy_item
            // itself is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
