/*
 * Describes one advertising feed entry as an immutable protobuf message: three enums for style,
 * data type and extra display type, several nested ad messages, an Any payload, an integer-keyed
 * map of AdAction and a template id. The nested adapter decodes each tag into a Builder and
 * builds. encode and encodedSize walk the fields in tag order 1 to 11 and must stay in step.
 * Nested messages go to their own ADAPTERs for sizing, writing, reading and redaction. Enum
 * numbers that the enum types do not list are kept as unknown fields, not lost.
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
import java.util.Map;

import okio.ByteString;

public final class AdFeedInfo extends Message<AdFeedInfo, AdFeedInfo.Builder> {
    public static final ProtoAdapter<AdFeedInfo> ADAPTER = new ProtoAdapter_AdFeedInfo();
    private static final long serialVersionUID = 0L;
    /**
     * None of these defaults is applied on decode or build; an absent field stays null and the
     * caller chooses the fallback.
     */
    public static final AdFeedStyle DEFAULT_FEED_STYLE = AdFeedStyle.AD_FEED_STYLE_NONE;
    public static final AdFeedDataType DEFAULT_DATA_TYPE = AdFeedDataType.AD_FEED_DATA_TYPE_UNKNOWN;
    public static final Boolean DEFAULT_EXTRA_SHOW_TYPE = false;
    public static final Long DEFAULT_AD_TEMPLATE_ID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFeedStyle#ADAPTER")
    public final AdFeedStyle feed_style;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedDataType#ADAPTER")
    public final AdFeedDataType data_type;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedExtraShowType#ADAPTER")
    public final AdFeedExtraShowType extra_show_type;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.BrokenWindowInfo#ADAPTER")
    public final BrokenWindowInfo broken_window_info;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER")
    public final AdOrderItem order_item;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER")
    public final Any data;

    /**
     * On the wire the map is a repeated tag-7 entry, each holding one int32 key and one AdAction
     * value, and an empty map writes nothing.
     */
    @WireField(tag = 7, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER")
    public final Map<Integer, AdAction> action_dict;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long ad_template_id;

    @WireField(tag = 9, adapter = "com.tencent.qqlive.protocol.pb.AdDynamicItem#ADAPTER")
    public final AdDynamicItem ad_dynamic_item;

    @WireField(tag = 10, adapter = "com.tencent.qqlive.protocol.pb.AdRewardOrderInfo#ADAPTER")
    public final AdRewardOrderInfo ad_reward_order_info;

    @WireField(tag = 11, adapter = "com.tencent.qqlive.protocol.pb.AdFeedLightInteractionItem#ADAPTER")
    public final AdFeedLightInteractionItem feed_light_interaction_item;

    public AdFeedInfo(AdFeedStyle feed_style, AdFeedDataType data_type, AdFeedExtraShowType extra_show_type, BrokenWindowInfo broken_window_info, AdOrderItem order_item, Any data, Map<Integer, AdAction> action_dict, Long ad_template_id, AdDynamicItem ad_dynamic_item, AdRewardOrderInfo ad_reward_order_info, AdFeedLightInteractionItem feed_light_interaction_item) {
        this(feed_style, data_type, extra_show_type, broken_window_info, order_item, data, action_dict, ad_template_id, ad_dynamic_item, ad_reward_order_info, feed_light_interaction_item, ByteString.EMPTY);
    }

    public AdFeedInfo(AdFeedStyle feed_style, AdFeedDataType data_type, AdFeedExtraShowType extra_show_type, BrokenWindowInfo broken_window_info, AdOrderItem order_item, Any data, Map<Integer, AdAction> action_dict, Long ad_template_id, AdDynamicItem ad_dynamic_item, AdRewardOrderInfo ad_reward_order_info, AdFeedLightInteractionItem feed_light_interaction_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_style = feed_style;
        this.data_type = data_type;
        this.extra_show_type = extra_show_type;
        this.broken_window_info = broken_window_info;
        this.order_item = order_item;
        this.data = data;
        // The constructor stores an immutable copy, so neither the caller's map nor later builder
        // edits can change this message; equals, hashCode and toString then use action_dict with
        // no null check.
        this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
        this.ad_template_id = ad_template_id;
        this.ad_dynamic_item = ad_dynamic_item;
        this.ad_reward_order_info = ad_reward_order_info;
        this.feed_light_interaction_item = feed_light_interaction_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.feed_style = feed_style;
        builder.data_type = data_type;
        builder.extra_show_type = extra_show_type;
        builder.broken_window_info = broken_window_info;
        builder.order_item = order_item;
        builder.data = data;
        // The builder gets its own mutable copy, so putAll or redaction on the builder leaves this
        // message untouched.
        builder.action_dict = Internal.copyOf("action_dict", action_dict);
        builder.ad_template_id = ad_template_id;
        builder.ad_dynamic_item = ad_dynamic_item;
        builder.ad_reward_order_info = ad_reward_order_info;
        builder.feed_light_interaction_item = feed_light_interaction_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedInfo)) return false;
        AdFeedInfo o = (AdFeedInfo) other;
        // Internal.equals treats two nulls as equal and otherwise defers to each nested message's
        // equals; the map compares by entries, whatever their order.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(feed_style, o.feed_style)
            && Internal.equals(data_type, o.data_type)
            && Internal.equals(extra_show_type, o.extra_show_type)
            && Internal.equals(broken_window_info, o.broken_window_info)
            && Internal.equals(order_item, o.order_item)
            && Internal.equals(data, o.data)
            && action_dict.equals(o.action_dict)
            && Internal.equals(ad_template_id, o.ad_template_id)
            && Internal.equals(ad_dynamic_item, o.ad_dynamic_item)
            && Internal.equals(ad_reward_order_info, o.ad_reward_order_info)
            && Internal.equals(feed_light_interaction_item, o.feed_light_interaction_item);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (feed_style != null ? feed_style.hashCode() : 0);
            result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
            result = result * 37 + (extra_show_type != null ? extra_show_type.hashCode() : 0);
            result = result * 37 + (broken_window_info != null ? broken_window_info.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            // The map is added without a null check; Map.hashCode sums the entry hashes, so entry
            // order does not change the result.
            result = result * 37 + action_dict.hashCode();
            result = result * 37 + (ad_template_id != null ? ad_template_id.hashCode() : 0);
            result = result * 37 + (ad_dynamic_item != null ? ad_dynamic_item.hashCode() : 0);
            result = result * 37 + (ad_reward_order_info != null ? ad_reward_order_info.hashCode() : 0);
            result = result * 37 + (feed_light_interaction_item != null ? feed_light_interaction_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (feed_style != null) builder.append(", feed_style=").append(feed_style);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (extra_show_type != null) builder.append(", extra_show_type=").append(extra_show_type);
        if (broken_window_info != null) builder.append(", broken_window_info=").append(broken_window_info);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        if (data != null) builder.append(", data=").append(data);
        // An empty map is left out of the text, just as null fields are.
        if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
        if (ad_template_id != null) builder.append(", ad_template_id=").append(ad_template_id);
        if (ad_dynamic_item != null) builder.append(", ad_dynamic_item=").append(ad_dynamic_item);
        if (ad_reward_order_info != null) builder.append(", ad_reward_order_info=").append(ad_reward_order_info);
        if (feed_light_interaction_item != null) builder.append(", feed_light_interaction_item=").append(feed_light_interaction_item);
        return builder.replace(0, 2, "AdFeedInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedInfo, Builder> {
        public AdFeedStyle feed_style;
        public AdFeedDataType data_type;
        public AdFeedExtraShowType extra_show_type;
        public BrokenWindowInfo broken_window_info;
        public AdOrderItem order_item;
        public Any data;
        public Map<Integer, AdAction> action_dict;
        public Long ad_template_id;
        public AdDynamicItem ad_dynamic_item;
        public AdRewardOrderInfo ad_reward_order_info;
        public AdFeedLightInteractionItem feed_light_interaction_item;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll without any earlier
            // setter call.
            action_dict = Internal.newMutableMap();
        }

        public Builder feed_style(AdFeedStyle feed_style) {
            this.feed_style = feed_style;
            return this;
        }

        public Builder data_type(AdFeedDataType data_type) {
            this.data_type = data_type;
            return this;
        }

        public Builder extra_show_type(AdFeedExtraShowType extra_show_type) {
            this.extra_show_type = extra_show_type;
            return this;
        }

        public Builder broken_window_info(BrokenWindowInfo broken_window_info) {
            this.broken_window_info = broken_window_info;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder action_dict(Map<Integer, AdAction> action_dict) {
            // A map with a null key or value fails here rather than at encode time; the map is
            // kept, not copied, so the caller's later changes show in the builder until build
            // copies it.
            Internal.checkElementsNotNull(action_dict);
            this.action_dict = action_dict;
            return this;
        }

        public Builder ad_template_id(Long ad_template_id) {
            this.ad_template_id = ad_template_id;
            return this;
        }

        public Builder ad_dynamic_item(AdDynamicItem ad_dynamic_item) {
            this.ad_dynamic_item = ad_dynamic_item;
            return this;
        }

        public Builder ad_reward_order_info(AdRewardOrderInfo ad_reward_order_info) {
            this.ad_reward_order_info = ad_reward_order_info;
            return this;
        }

        public Builder feed_light_interaction_item(AdFeedLightInteractionItem feed_light_interaction_item) {
            this.feed_light_interaction_item = feed_light_interaction_item;
            return this;
        }

        @Override
        public AdFeedInfo build() {
            // build hands the map to the constructor, which copies it, so the builder can be
            // changed or reused after building.
            return new AdFeedInfo(feed_style, data_type, extra_show_type, broken_window_info, order_item, data, action_dict, ad_template_id, ad_dynamic_item, ad_reward_order_info, feed_light_interaction_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedInfo extends ProtoAdapter<AdFeedInfo> {
        /**
         * A single map adapter per outer adapter is reused for every message; it writes each key
         * and value pair as its own entry under the given tag.
         */
        private final ProtoAdapter<Map<Integer, AdAction>> action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdAction.ADAPTER);

        ProtoAdapter_AdFeedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedInfo.class);
        }

        @Override
        public int encodedSize(AdFeedInfo adFeedInfo) {
            int size = 0;
            if (adFeedInfo.feed_style != null) size += AdFeedStyle.ADAPTER.encodedSizeWithTag(1, adFeedInfo.feed_style);
            if (adFeedInfo.data_type != null) size += AdFeedDataType.ADAPTER.encodedSizeWithTag(2, adFeedInfo.data_type);
            // An enum costs the tag byte plus the varint of its getValue number:
            // AD_FEED_EXTRA_TYPE_BROKEN_WINDOW, number 0, at tag 3 counts 2 bytes.
            if (adFeedInfo.extra_show_type != null) size += AdFeedExtraShowType.ADAPTER.encodedSizeWithTag(3, adFeedInfo.extra_show_type);
            if (adFeedInfo.broken_window_info != null) size += BrokenWindowInfo.ADAPTER.encodedSizeWithTag(4, adFeedInfo.broken_window_info);
            if (adFeedInfo.order_item != null) size += AdOrderItem.ADAPTER.encodedSizeWithTag(5, adFeedInfo.order_item);
            if (adFeedInfo.data != null) size += Any.ADAPTER.encodedSizeWithTag(6, adFeedInfo.data);
            // The map adapter is called even for an empty map, which adds 0; each entry counts its
            // own tag, length, key and value bytes.
            size += action_dict.encodedSizeWithTag(7, adFeedInfo.action_dict);
            if (adFeedInfo.ad_template_id != null) size += ProtoAdapter.INT64.encodedSizeWithTag(8, adFeedInfo.ad_template_id);
            if (adFeedInfo.ad_dynamic_item != null) size += AdDynamicItem.ADAPTER.encodedSizeWithTag(9, adFeedInfo.ad_dynamic_item);
            if (adFeedInfo.ad_reward_order_info != null) size += AdRewardOrderInfo.ADAPTER.encodedSizeWithTag(10, adFeedInfo.ad_reward_order_info);
            if (adFeedInfo.feed_light_interaction_item != null) size += AdFeedLightInteractionItem.ADAPTER.encodedSizeWithTag(11, adFeedInfo.feed_light_interaction_item);
            return size + adFeedInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedInfo adFeedInfo) throws IOException {
            if (adFeedInfo.feed_style != null) AdFeedStyle.ADAPTER.encodeWithTag(writer, 1, adFeedInfo.feed_style);
            if (adFeedInfo.data_type != null) AdFeedDataType.ADAPTER.encodeWithTag(writer, 2, adFeedInfo.data_type);
            if (adFeedInfo.extra_show_type != null) AdFeedExtraShowType.ADAPTER.encodeWithTag(writer, 3, adFeedInfo.extra_show_type);
            if (adFeedInfo.broken_window_info != null) BrokenWindowInfo.ADAPTER.encodeWithTag(writer, 4, adFeedInfo.broken_window_info);
            if (adFeedInfo.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 5, adFeedInfo.order_item);
            if (adFeedInfo.data != null) Any.ADAPTER.encodeWithTag(writer, 6, adFeedInfo.data);
            // The writing order and the null checks must match encodedSize field for field, or the
            // length written by an enclosing message would not fit these bytes.
            action_dict.encodeWithTag(writer, 7, adFeedInfo.action_dict);
            if (adFeedInfo.ad_template_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, adFeedInfo.ad_template_id);
            if (adFeedInfo.ad_dynamic_item != null) AdDynamicItem.ADAPTER.encodeWithTag(writer, 9, adFeedInfo.ad_dynamic_item);
            if (adFeedInfo.ad_reward_order_info != null) AdRewardOrderInfo.ADAPTER.encodeWithTag(writer, 10, adFeedInfo.ad_reward_order_info);
            if (adFeedInfo.feed_light_interaction_item != null) AdFeedLightInteractionItem.ADAPTER.encodeWithTag(writer, 11, adFeedInfo.feed_light_interaction_item);
            writer.writeBytes(adFeedInfo.unknownFields());
        }

        @Override
        public AdFeedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A number the enum does not list makes its adapter throw
                    // EnumConstantNotFoundException; the catch stores that number as an unknown
                    // VARINT under the same tag, so re-encoding still sends it while the typed
                    // field stays null. For example, 7 on tag 3 leaves extra_show_type null and
                    // keeps an unknown tag-3 varint 7.
                    case 1:
                        try {
                            builder.feed_style(AdFeedStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        try {
                            builder.data_type(AdFeedDataType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        try {
                            builder.extra_show_type(AdFeedExtraShowType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // For nested message tags, a repeated tag replaces the earlier nested message
                    // with the last one read.
                    case 4: builder.broken_window_info(BrokenWindowInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    case 6: builder.data(Any.ADAPTER.decode(reader)); break;
                    // Each tag-7 entry decodes to a one-entry map that is merged into the
                    // builder's map, so a repeated key keeps the last value read.
                    case 7: builder.action_dict.putAll(action_dict.decode(reader)); break;
                    case 8: builder.ad_template_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.ad_dynamic_item(AdDynamicItem.ADAPTER.decode(reader)); break;
                    case 10: builder.ad_reward_order_info(AdRewardOrderInfo.ADAPTER.decode(reader)); break;
                    case 11: builder.feed_light_interaction_item(AdFeedLightInteractionItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage brings the reader back to the enclosing message, so the
            // two calls must pair.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedInfo redact(AdFeedInfo value) {
            Builder builder = value.newBuilder();
            // Each non-null nested message is redacted by its own adapter; the enums, the template
            // id and the map keys stay as they are.
            if (builder.broken_window_info != null) builder.broken_window_info = BrokenWindowInfo.ADAPTER.redact(builder.broken_window_info);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            // redactElements replaces each map value with its redacted form in place, changing the
            // builder's own copy from newBuilder, not the message being redacted.
            Internal.redactElements(builder.action_dict, AdAction.ADAPTER);
            if (builder.ad_dynamic_item != null) builder.ad_dynamic_item = AdDynamicItem.ADAPTER.redact(builder.ad_dynamic_item);
            if (builder.ad_reward_order_info != null) builder.ad_reward_order_info = AdRewardOrderInfo.ADAPTER.redact(builder.ad_reward_order_info);
            if (builder.feed_light_interaction_item != null) builder.feed_light_interaction_item = AdFeedLightInteractionItem.ADAPTER.redact(builder.feed_light_interaction_item);
            // Unknown fields are dropped after the nested redaction, and build makes the redacted
            // copy while the input message stays unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
