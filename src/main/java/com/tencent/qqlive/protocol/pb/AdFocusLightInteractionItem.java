/*
 * Holds an immutable message that pairs a style item (tag 1) with a light-interaction item (tag
 * 2), and converts it to and from protobuf wire bytes through the Wire library. The nested Builder
 * collects values and build() fixes them into a message. The private adapter's decode fills a
 * Builder from a ProtoReader, while encodedSize and encode walk the same fields in the same tag
 * order to write them. Tags the adapter has no member for are kept as unknown-field bytes on
 * decode and written back on encode. newBuilder copies an instance back into a Builder, and redact
 * reuses it to build a stripped copy.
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

public final class AdFocusLightInteractionItem extends Message<AdFocusLightInteractionItem, AdFocusLightInteractionItem.Builder> {
    /**
     * WireField annotations in this package name adapters as "Class#ADAPTER" strings, so the name
     * of this field is part of that contract.
     */
    public static final ProtoAdapter<AdFocusLightInteractionItem> ADAPTER = new ProtoAdapter_AdFocusLightInteractionItem();
    private static final long serialVersionUID = 0L;

    /**
     * The tag number is repeated by hand in decode, encode and encodedSize, so changing it here
     * alone puts them out of step.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyleItem#ADAPTER")
    public final AdFocusLightInteractionStyleItem style_item;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionItem#ADAPTER")
    public final AdLightInteractionItem light_interaction_item;

    public AdFocusLightInteractionItem(AdFocusLightInteractionStyleItem style_item, AdLightInteractionItem light_interaction_item) {
        this(style_item, light_interaction_item, ByteString.EMPTY);
    }

    /**
     * Used by build(). The unknown-field bytes go to Message so that encode can re-emit them.
     * Either field may be null, which means absent.
     */
    public AdFocusLightInteractionItem(AdFocusLightInteractionStyleItem style_item, AdLightInteractionItem light_interaction_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.style_item = style_item;
        this.light_interaction_item = light_interaction_item;
    }

    /**
     * Copies the fields and the unknown bytes into a fresh Builder, so a changed copy can be built
     * without touching this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.style_item = style_item;
        builder.light_interaction_item = light_interaction_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes must match as well as both fields, so a message decoded with extra tags
     * differs from one built without them.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusLightInteractionItem)) return false;
        AdFocusLightInteractionItem o = (AdFocusLightInteractionItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(style_item, o.style_item)
            && Internal.equals(light_interaction_item, o.light_interaction_item);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a hash
        // that really comes out as 0 is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, unknown hash 0, style hash 5 and no interaction item give (0*37+5)*37+0
            // = 185.
            result = result * 37 + (style_item != null ? style_item.hashCode() : 0);
            result = result * 37 + (light_interaction_item != null ? light_interaction_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (style_item != null) builder.append(", style_item=").append(style_item);
        if (light_interaction_item != null) builder.append(", light_interaction_item=").append(light_interaction_item);
        // replace(0, 2, ...) swaps the leading ", " of the first field for the class name and
        // brace. When every field is null the buffer is empty, and the result is just
        // "AdFocusLightInteractionItem{}".
        return builder.replace(0, 2, "AdFocusLightInteractionItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusLightInteractionItem, Builder> {
        public AdFocusLightInteractionStyleItem style_item;
        public AdLightInteractionItem light_interaction_item;

        public Builder() {
        }

        public Builder style_item(AdFocusLightInteractionStyleItem style_item) {
            this.style_item = style_item;
            return this;
        }

        public Builder light_interaction_item(AdLightInteractionItem light_interaction_item) {
            this.light_interaction_item = light_interaction_item;
            return this;
        }

        @Override
        public AdFocusLightInteractionItem build() {
            // Unknown fields gathered by addUnknownField during decode are assembled here and
            // attached to the new message.
            return new AdFocusLightInteractionItem(style_item, light_interaction_item, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means that, when this message is nested in another, it is written as a
     * length prefix taken from encodedSize, followed by the bytes from encode.
     */
    private static final class ProtoAdapter_AdFocusLightInteractionItem extends ProtoAdapter<AdFocusLightInteractionItem> {

        ProtoAdapter_AdFocusLightInteractionItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusLightInteractionItem.class);
        }

        /**
         * Must equal the number of bytes encode writes: each non-null field with its tag, plus the
         * raw unknown bytes. A mismatch would corrupt the length prefix of any outer message.
         */
        @Override
        public int encodedSize(AdFocusLightInteractionItem adFocusLightInteractionItem) {
            int size = 0;
            if (adFocusLightInteractionItem.style_item != null) size += AdFocusLightInteractionStyleItem.ADAPTER.encodedSizeWithTag(1, adFocusLightInteractionItem.style_item);
            if (adFocusLightInteractionItem.light_interaction_item != null) size += AdLightInteractionItem.ADAPTER.encodedSizeWithTag(2, adFocusLightInteractionItem.light_interaction_item);
            return size + adFocusLightInteractionItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusLightInteractionItem adFocusLightInteractionItem) throws IOException {
            if (adFocusLightInteractionItem.style_item != null) AdFocusLightInteractionStyleItem.ADAPTER.encodeWithTag(writer, 1, adFocusLightInteractionItem.style_item);
            if (adFocusLightInteractionItem.light_interaction_item != null) AdLightInteractionItem.ADAPTER.encodeWithTag(writer, 2, adFocusLightInteractionItem.light_interaction_item);
            writer.writeBytes(adFocusLightInteractionItem.unknownFields());
        }

        /**
         * Reads tag/value pairs until nextTag returns -1 at the end of this message. A repeated
         * tag replaces the earlier value through the setter, so the last occurrence wins.
         */
        @Override
        public AdFocusLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage to close the same nesting
            // level.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.style_item(AdFocusLightInteractionStyleItem.ADAPTER.decode(reader)); break;
                    case 2: builder.light_interaction_item(AdLightInteractionItem.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are read by their wire encoding and stored, so they
                    // survive a decode and re-encode.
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

        /**
         * Both nested messages are redacted by their own adapters, null fields stay null, and all
         * unknown fields are dropped.
         */
        @Override
        public AdFocusLightInteractionItem redact(AdFocusLightInteractionItem value) {
            Builder builder = value.newBuilder();
            if (builder.style_item != null) builder.style_item = AdFocusLightInteractionStyleItem.ADAPTER.redact(builder.style_item);
            if (builder.light_interaction_item != null) builder.light_interaction_item = AdLightInteractionItem.ADAPTER.redact(builder.light_interaction_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
