/*
 * Wraps a repeated list of AdFeedCycleCardPosterItemInfo items as an immutable Wire message.
 * Builder starts from an empty mutable list, and decode appends one element to it for each tag-1
 * record; build() then passes that list to the constructor, which stores it through
 * Internal.immutableCopyOf. The adapter writes each element as its own tag-1 field followed by the
 * unknown bytes, and redact also redacts every element through the item adapter. equals, hashCode
 * and toString call methods on card_item_list directly, so they rely on it never being null.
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
import java.util.List;

import okio.ByteString;

public final class AdFeedCycleCardPoster extends Message<AdFeedCycleCardPoster, AdFeedCycleCardPoster.Builder> {
    public static final ProtoAdapter<AdFeedCycleCardPoster> ADAPTER = new ProtoAdapter_AdFeedCycleCardPoster();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdFeedCycleCardPosterItemInfo> card_item_list;

    public AdFeedCycleCardPoster(List<AdFeedCycleCardPosterItemInfo> card_item_list) {
        this(card_item_list, ByteString.EMPTY);
    }

    public AdFeedCycleCardPoster(List<AdFeedCycleCardPosterItemInfo> card_item_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card_item_list = Internal.immutableCopyOf("card_item_list", card_item_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.card_item_list = Internal.copyOf("card_item_list", card_item_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedCycleCardPoster)) return false;
        AdFeedCycleCardPoster o = (AdFeedCycleCardPoster) other;
        return unknownFields().equals(o.unknownFields())
            && card_item_list.equals(o.card_item_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + card_item_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a poster with no items prints as
        // "AdFeedCycleCardPoster{}".
        if (!card_item_list.isEmpty()) builder.append(", card_item_list=").append(card_item_list);
        return builder.replace(0, 2, "AdFeedCycleCardPoster{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedCycleCardPoster, Builder> {
        public List<AdFeedCycleCardPosterItemInfo> card_item_list;

        public Builder() {
            // Starts non-null so decode can add elements directly without going through the
            // setter.
            card_item_list = Internal.newMutableList();
        }

        /**
         * Rejects null elements up front, but the list itself is held by reference until build(),
         * so changes the caller makes to it before then are included.
         */
        public Builder card_item_list(List<AdFeedCycleCardPosterItemInfo> card_item_list) {
            Internal.checkElementsNotNull(card_item_list);
            this.card_item_list = card_item_list;
            return this;
        }

        @Override
        public AdFeedCycleCardPoster build() {
            return new AdFeedCycleCardPoster(card_item_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedCycleCardPoster extends ProtoAdapter<AdFeedCycleCardPoster> {

        ProtoAdapter_AdFeedCycleCardPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedCycleCardPoster.class);
        }

        @Override
        public int encodedSize(AdFeedCycleCardPoster adFeedCycleCardPoster) {
            int size = 0;
            // Each element counts as its own tag-1 field, made of a tag, a length prefix and the
            // item's bytes; an empty list adds 0.
            size += AdFeedCycleCardPosterItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, adFeedCycleCardPoster.card_item_list);
            return size + adFeedCycleCardPoster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedCycleCardPoster adFeedCycleCardPoster) throws IOException {
            AdFeedCycleCardPosterItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, adFeedCycleCardPoster.card_item_list);
            writer.writeBytes(adFeedCycleCardPoster.unknownFields());
        }

        @Override
        public AdFeedCycleCardPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record is one item, appended in arrival order, so the records
                    // need not be adjacent in the input.
                    case 1: builder.card_item_list.add(AdFeedCycleCardPosterItemInfo.ADAPTER.decode(reader)); break;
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
        public AdFeedCycleCardPoster redact(AdFeedCycleCardPoster value) {
            Builder builder = value.newBuilder();
            // Elements are redacted in the builder's list before build(), so the result also loses
            // each item's unknown fields and whatever the item adapter redacts.
            Internal.redactElements(builder.card_item_list, AdFeedCycleCardPosterItemInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
