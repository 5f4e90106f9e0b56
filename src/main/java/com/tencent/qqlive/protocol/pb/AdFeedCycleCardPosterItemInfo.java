/*
 * Defines one item of an ad feed cycle card as a Wire protobuf message: an image poster, video
 * info and properties, an auto-play interval, an int-keyed action map, an item type and an order
 * item, under tags 1 to 7. Instances are immutable and are built through the nested Builder, which
 * newBuilder refills from an existing message. The nested adapter turns bytes into a Builder and
 * then a message, writes messages back in tag order, and makes redacted copies. Tags it does not
 * know, and type numbers outside the enum, are kept as unknown fields so re-encoding does not lose
 * them.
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

public final class AdFeedCycleCardPosterItemInfo extends Message<AdFeedCycleCardPosterItemInfo, AdFeedCycleCardPosterItemInfo.Builder> {
    /**
     * Single shared adapter handed to the Message base in the constructor; encoding, decoding and
     * redaction of every instance go through it.
     */
    public static final ProtoAdapter<AdFeedCycleCardPosterItemInfo> ADAPTER = new ProtoAdapter_AdFeedCycleCardPosterItemInfo();

    /**
     * Neither the constructors nor the Builder apply these defaults: a field missing from the
     * input stays null, so callers must fall back to these constants themselves.
     */
    public static final Long DEFAULT_AUTO_PLAY_NEXT_VIDEO_INTERVAL = 0L;

    public static final FeedAdCycleCardItemType DEFAULT_TYPE = FeedAdCycleCardItemType.AD_CYCLE_CARD_ITEM_TYPE_UNKNOWN;

    private static final long serialVersionUID = 0L;

    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.AdFeedImagePoster#ADAPTER",
                    tag = 1
    )
    public final AdFeedImagePoster image_poster;

    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER",
                    tag = 2
    )
    public final AdFeedVideoInfo video_info;

    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoProperty#ADAPTER",
                    tag = 3
    )
    public final AdFeedVideoProperty video_property;

    @WireField(
                    adapter = "com.squareup.wire.ProtoAdapter#INT64",
                    tag = 4
    )
    public final Long auto_play_next_video_interval;

    /**
     * Map field with int32 keys; on the wire each entry is its own tag-5 record, so one map can
     * arrive as several records.
     */
    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER",
                    keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
                    tag = 5
    )
    public final Map<Integer, AdAction> action_dict;

    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.FeedAdCycleCardItemType#ADAPTER",
                    tag = 6
    )
    public final FeedAdCycleCardItemType type;

    @WireField(
                    adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER",
                    tag = 7
    )
    public final AdOrderItem order_item;

    public AdFeedCycleCardPosterItemInfo(AdFeedImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, Long auto_play_next_video_interval, Map<Integer, AdAction> action_dict, FeedAdCycleCardItemType type, AdOrderItem order_item) {
        // Passing ByteString.EMPTY means a message built this way carries no unknown fields.
        this(image_poster, video_info, video_property, auto_play_next_video_interval, action_dict, type, order_item, ByteString.EMPTY);
    }

    public AdFeedCycleCardPosterItemInfo(AdFeedImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, Long auto_play_next_video_interval, Map<Integer, AdAction> action_dict, FeedAdCycleCardItemType type, AdOrderItem order_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_poster = image_poster;
        this.video_info = video_info;
        this.video_property = video_property;
        this.auto_play_next_video_interval = auto_play_next_video_interval;
        // Stored as an unmodifiable copy, so later changes to the caller's map do not reach this
        // message.
        this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
        this.type = type;
        this.order_item = order_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_poster = image_poster;
        builder.video_info = video_info;
        builder.video_property = video_property;
        builder.auto_play_next_video_interval = auto_play_next_video_interval;
        // The builder gets its own mutable copy, so putting entries into it leaves this message's
        // map unchanged.
        builder.action_dict = Internal.copyOf("action_dict", action_dict);
        builder.type = type;
        builder.order_item = order_item;
        // Unknown fields are carried over so that a rebuilt message still re-encodes tags and enum
        // numbers this class did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedCycleCardPosterItemInfo)) return false;
        AdFeedCycleCardPosterItemInfo o = (AdFeedCycleCardPosterItemInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal; action_dict is compared without a null guard,
        // which relies on every path supplying a map.
        return unknownFields().equals(o.unknownFields())
                        && Internal.equals(image_poster, o.image_poster)
                        && Internal.equals(video_info, o.video_info)
                        && Internal.equals(video_property, o.video_property)
                        && Internal.equals(auto_play_next_video_interval, o.auto_play_next_video_interval)
                        && action_dict.equals(o.action_dict)
                        && Internal.equals(type, o.type)
                        && Internal.equals(order_item, o.order_item);
    }

    @Override
    public int hashCode() {
        // The base class field caches the hash, with 0 meaning not yet computed; a hash that
        // really comes out as 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, null
            // counting as 0; for example, with unknown fields hashing to 1 and image_poster null,
            // the result after this line is 37.
            result = result * 37 + (image_poster != null ? image_poster.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (video_property != null ? video_property.hashCode() : 0);
            result = result * 37 + (auto_play_next_video_interval != null ? auto_play_next_video_interval.hashCode() : 0);
            result = result * 37 + action_dict.hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only set fields are appended, each with a leading ", ".
        StringBuilder builder = new StringBuilder();
        if (image_poster != null) builder.append(", image_poster=").append(image_poster);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (video_property != null) builder.append(", video_property=").append(video_property);
        if (auto_play_next_video_interval != null) builder.append(", auto_play_next_video_interval=").append(auto_play_next_video_interval);
        if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
        if (type != null) builder.append(", type=").append(type);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        // The first two characters, the leading ", ", are swapped for the class prefix; with
        // nothing set the builder is empty and the end index is clamped, giving
        // "AdFeedCycleCardPosterItemInfo{}".
        return builder.replace(0, 2, "AdFeedCycleCardPosterItemInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedCycleCardPosterItemInfo, Builder> {
        public AdFeedImagePoster image_poster;

        public AdFeedVideoInfo video_info;

        public AdFeedVideoProperty video_property;

        public Long auto_play_next_video_interval;

        public Map<Integer, AdAction> action_dict;

        public FeedAdCycleCardItemType type;

        public AdOrderItem order_item;

        public Builder() {
            // Starting with an empty map lets decode call putAll directly and keeps the map
            // non-null for build.
            this.action_dict = Internal.newMutableMap();
        }

        public Builder image_poster(AdFeedImagePoster image_poster) {
            this.image_poster = image_poster;
            return this;
        }

        public Builder video_info(AdFeedVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder video_property(AdFeedVideoProperty video_property) {
            this.video_property = video_property;
            return this;
        }

        public Builder auto_play_next_video_interval(Long auto_play_next_video_interval) {
            this.auto_play_next_video_interval = auto_play_next_video_interval;
            return this;
        }

        public Builder action_dict(Map<Integer, AdAction> action_dict) {
            // Wire's check rejects a map with null keys or values; the map itself is stored
            // without copying, and the constructor copies it at build time.
            Internal.checkElementsNotNull(action_dict);
            this.action_dict = action_dict;
            return this;
        }

        public Builder type(FeedAdCycleCardItemType type) {
            this.type = type;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        @Override
        public AdFeedCycleCardPosterItemInfo build() {
            // Unknown fields gathered by addUnknownField, for example during decode, are attached
            // to the new message here.
            return new AdFeedCycleCardPosterItemInfo(image_poster, video_info, video_property, auto_play_next_video_interval, action_dict, type, order_item, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFeedCycleCardPosterItemInfo extends ProtoAdapter<AdFeedCycleCardPosterItemInfo> {
        /**
         * Adapter for the whole map; it encodes each entry as a key/value record under the given
         * tag.
         */
        private final ProtoAdapter<Map<Integer, AdAction>> action_dict = ProtoAdapter.newMapAdapter(INT32, AdAction.ADAPTER);

        public ProtoAdapter_AdFeedCycleCardPosterItemInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedCycleCardPosterItemInfo.class);
        }

        @Override
        public int encodedSize(AdFeedCycleCardPosterItemInfo value) {
            // Must add up exactly what encode writes, field by field and with the same tags, plus
            // the raw unknown bytes; a field added to one method but not the other would give a
            // wrong length prefix when this message is nested.
            return (value.image_poster != null ? AdFeedImagePoster.ADAPTER.encodedSizeWithTag(1, value.image_poster) : 0)
                            + (value.video_info != null ? AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(2, value.video_info) : 0)
                            + (value.video_property != null ? AdFeedVideoProperty.ADAPTER.encodedSizeWithTag(3, value.video_property) : 0)
                            + (value.auto_play_next_video_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.auto_play_next_video_interval) : 0)
                            + action_dict.encodedSizeWithTag(5, value.action_dict)
                            + (value.type != null ? FeedAdCycleCardItemType.ADAPTER.encodedSizeWithTag(6, value.type) : 0)
                            + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(7, value.order_item) : 0)
                            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedCycleCardPosterItemInfo value) throws IOException {
            if (value.image_poster != null)
                AdFeedImagePoster.ADAPTER.encodeWithTag(writer, 1, value.image_poster);
            if (value.video_info != null)
                AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.video_info);
            if (value.video_property != null)
                AdFeedVideoProperty.ADAPTER.encodeWithTag(writer, 3, value.video_property);
            if (value.auto_play_next_video_interval != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.auto_play_next_video_interval);
            // Written without a null check because the map is never null; an empty map produces no
            // records.
            action_dict.encodeWithTag(writer, 5, value.action_dict);
            if (value.type != null)
                FeedAdCycleCardItemType.ADAPTER.encodeWithTag(writer, 6, value.type);
            if (value.order_item != null)
                AdOrderItem.ADAPTER.encodeWithTag(writer, 7, value.order_item);
            // Unknown fields are written back verbatim after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedCycleCardPosterItemInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end; endMessage checks it, so the loop
            // must consume every field it starts.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are exhausted.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a singular tag appears more than once, each setter call overwrites
                        // the earlier value, so the last occurrence wins.
                        builder.image_poster(AdFeedImagePoster.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.video_info(AdFeedVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.video_property(AdFeedVideoProperty.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.auto_play_next_video_interval(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 record decodes to a small map that is merged in; a key seen
                        // again replaces the earlier entry.
                        builder.action_dict.putAll(action_dict.decode(reader));
                        break;
                    case 6:
                        try {
                            builder.type(FeedAdCycleCardItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number that is not a FeedAdCycleCardItemType constant leaves type
                            // null and is kept as a varint unknown field under tag 6, so
                            // re-encoding writes it back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        builder.order_item(AdOrderItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read raw with its own wire encoding and kept as an
                        // unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedCycleCardPosterItemInfo redact(AdFeedCycleCardPosterItemInfo value) {
            // Redaction works on a builder copy, so the passed message is not modified.
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters; the scalar interval and the
            // enum type are copied unchanged.
            if (builder.image_poster != null) builder.image_poster = AdFeedImagePoster.ADAPTER.redact(builder.image_poster);
            if (builder.video_info != null) builder.video_info = AdFeedVideoInfo.ADAPTER.redact(builder.video_info);
            if (builder.video_property != null) builder.video_property = AdFeedVideoProperty.ADAPTER.redact(builder.video_property);
            // Each map value is redacted in place in the builder's copy of the map.
            Internal.redactElements(builder.action_dict, AdAction.ADAPTER);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            // Unknown fields are dropped, since their content cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
