/*
 * RewardAdInfo is a protobuf message holding two maps (tag 1 from int32 to AdAction, tag 4 from
 * string to string) and two nested messages (tags 2 and 3), plus any unknown fields. The adapter
 * decodes into a Builder whose maps start empty and mutable, merging each map entry as it arrives;
 * build() then passes the maps through Internal.immutableCopyOf. encode() and encodedSize() walk
 * the fields in the same tag order and must total the same bytes. equals and hashCode cover all
 * four fields and the unknown bytes, and redact() recurses into the nested messages but leaves
 * both maps untouched.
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

public final class RewardAdInfo extends Message<RewardAdInfo, RewardAdInfo.Builder> {
    public static final ProtoAdapter<RewardAdInfo> ADAPTER = new ProtoAdapter_RewardAdInfo();

    private static final long serialVersionUID = 0L;

    /**
     * A protobuf map: on the wire each entry is a separate tag-1 record, and an empty map writes
     * nothing.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER"
    )
    public final Map<Integer,AdAction> action_dict;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdItem#ADAPTER"
    )
    public final RewardAdItem ad_reward_item;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    @WireField(
            tag = 4,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String,String> ad_extra_dict;

    /**
     * Convenience form for messages built in code, which have no unknown fields.
     */
    public RewardAdInfo(Map<Integer,AdAction> action_dict, RewardAdItem ad_reward_item, AdOrderItem order_item,
            Map<String,String> ad_extra_dict) {
        this(action_dict, ad_reward_item, order_item, ad_extra_dict, ByteString.EMPTY);
    }

    public RewardAdInfo(Map<Integer,AdAction> action_dict, RewardAdItem ad_reward_item, AdOrderItem order_item,
            Map<String,String> ad_extra_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Maps go through Internal.immutableCopyOf, while the two nested messages are stored as
        // given and may be null.
        this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
        this.ad_reward_item = ad_reward_item;
        this.order_item = order_item;
        this.ad_extra_dict = Internal.immutableCopyOf("ad_extra_dict", ad_extra_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The maps go through Internal.copyOf so the builder holds maps it can change, which
        // decode's putAll calls depend on.
        builder.action_dict = Internal.copyOf("action_dict", action_dict);
        builder.ad_extra_dict = Internal.copyOf("ad_extra_dict", ad_extra_dict);
        builder.ad_reward_item = ad_reward_item;
        builder.order_item = order_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdInfo)) return false;
        RewardAdInfo o = (RewardAdInfo) other;
        // The nested messages may be null, so they are compared with Internal.equals instead of a
        // direct equals call; the maps are compared directly.
        return unknownFields().equals(o.unknownFields())
                && action_dict.equals(o.action_dict)
                && ad_extra_dict.equals(o.ad_extra_dict)
                && Internal.equals(ad_reward_item, o.ad_reward_item)
                && Internal.equals(order_item, o.order_item);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Each step multiplies by 37 and adds the next part, with null messages adding 0; with
        // both maps empty and both messages null the result is the unknown-field hash times 37^4 =
        // 1874161, wrapping on int overflow.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + action_dict.hashCode();
            result = result * 37 + ad_extra_dict.hashCode();
            result = result * 37 + (ad_reward_item != null ? ad_reward_item.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", "; for example, with only order_item set the buffer is ",
        // order_item=X", and replace(0, 2, ...) swaps the first ", " for the prefix to give
        // "RewardAdInfo{order_item=X}".
        if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
        if (!ad_extra_dict.isEmpty()) builder.append(", ad_extra_dict=").append(ad_extra_dict);
        if (ad_reward_item != null) builder.append(", ad_reward_item=").append(ad_reward_item);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        return builder.replace(0, 2, "RewardAdInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdInfo, Builder> {
        public Map<Integer,AdAction> action_dict;

        public Map<String,String> ad_extra_dict;

        public RewardAdItem ad_reward_item;

        public AdOrderItem order_item;

        /**
         * The maps start empty so decode can putAll into them without a null check.
         */
        public Builder() {
            action_dict = Internal.newMutableMap();
            ad_extra_dict = Internal.newMutableMap();
        }

        public Builder ad_extra_dict(Map<String,String> ad_extra_dict) {
            // The given map is kept by reference here, so changes to it before build() are still
            // seen.
            Internal.checkElementsNotNull(ad_extra_dict);
            this.ad_extra_dict = ad_extra_dict;
            return this;
        }

        public Builder action_dict(Map<Integer,AdAction> action_dict) {
            Internal.checkElementsNotNull(action_dict);
            this.action_dict = action_dict;
            return this;
        }

        public Builder ad_reward_item(RewardAdItem ad_reward_item) {
            this.ad_reward_item = ad_reward_item;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        @Override
        public RewardAdInfo build() {
            return new RewardAdInfo(action_dict, ad_reward_item, order_item, ad_extra_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdInfo extends ProtoAdapter<RewardAdInfo> {
        /**
         * Map adapters built once per adapter instance and reused for every encode, size and
         * decode call.
         */
        private final ProtoAdapter<Map<Integer,AdAction>> action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdAction.ADAPTER);
        private final ProtoAdapter<Map<String,String>> ad_extra_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_RewardAdInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdInfo.class);
        }

        @Override
        public int encodedSize(RewardAdInfo value) {
            // Parts are summed in the same order encode() writes them; null messages add 0 and an
            // empty map adds nothing.
            return action_dict.encodedSizeWithTag(1, value.action_dict)
                    + (value.ad_reward_item != null ? RewardAdItem.ADAPTER.encodedSizeWithTag(2, value.ad_reward_item) : 0)
                    + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(3, value.order_item) : 0)
                    + ad_extra_dict.encodedSizeWithTag(4, value.ad_extra_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdInfo value) throws IOException {
            action_dict.encodeWithTag(writer, 1, value.action_dict);
            if (value.ad_reward_item != null) RewardAdItem.ADAPTER.encodeWithTag(writer, 2, value.ad_reward_item);
            if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 3, value.order_item);
            ad_extra_dict.encodeWithTag(writer, 4, value.ad_extra_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // putAll merges the entries of each tag-1 record, so a key that occurs again
                    // takes the later value.
                    case 1: builder.action_dict.putAll(action_dict.decode(reader)); break;
                    // The setter replaces the field, so if tag 2 or tag 3 appears more than once
                    // the last occurrence is kept.
                    case 2: builder.ad_reward_item(RewardAdItem.ADAPTER.decode(reader)); break;
                    case 3: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    case 4: builder.ad_extra_dict.putAll(ad_extra_dict.decode(reader)); break;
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
        public RewardAdInfo redact(RewardAdInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted by their own adapters; the map contents, including
            // their AdAction values, are carried over as they are.
            if (builder.ad_reward_item != null) builder.ad_reward_item = RewardAdItem.ADAPTER.redact(builder.ad_reward_item);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
