/*
 * Holds an immutable Wire protobuf message with 21 optional fields on tags 1 to 21: two enums, one
 * int32, two bools and sixteen nested messages. Callers build instances through the nested Builder
 * or the constructors. The nested ProtoAdapter turns instances into bytes and back: decode fills a
 * Builder tag by tag and then calls build, and encode writes each non-null field in ascending tag
 * order followed by the unknown bytes. encodedSize must agree with encode byte for byte. Unknown
 * tags and unrecognised enum numbers are kept as unknown fields, so they survive a decode/encode
 * round trip and count in equals and hashCode. An absent field stays null, and the constructors,
 * builder and decoder never put the DEFAULT_ constants in its place.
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

/**
 * Every field is a final reference set once in the constructor. The only state that changes after
 * construction is the hash cache inherited from Message, which hashCode fills lazily.
 */
public final class AdFocusPoster extends Message<AdFocusPoster, AdFocusPoster.Builder> {
    /**
     * Pinned to 0, so Java serialization uses this value instead of deriving one from the class
     * shape. Adding or reordering fields does not change it by itself.
     */
    private static final long serialVersionUID = 0L;
    /**
     * One shared adapter serves every encode, decode and redact of this type. It is also handed to
     * Message in the full constructor, so every instance refers to this same object.
     */
    public static final ProtoAdapter<AdFocusPoster> ADAPTER = new ProtoAdapter_AdFocusPoster();
    /**
     * Declared for callers only. decode leaves focus_type null when tag 1 is absent rather than
     * setting this value.
     */
    public static final AdFocusType DEFAULT_FOCUS_TYPE = AdFocusType.AD_FOCUS_TYPE_UNKNOWN;
    /**
     * Like the other defaults, this is never applied automatically. A missing insert_index reads
     * as null, not 0, so unboxing it without a null check throws.
     */
    public static final Integer DEFAULT_INSERT_INDEX = 0;
    public static final AdFocusOpenType DEFAULT_OPEN_TYPE = AdFocusOpenType.AD_FOCUS_OPEN_TYPE_UNKNOWN;
    public static final Boolean DEFAULT_BUTTON_SHOW_TYPE = Boolean.FALSE;
    /**
     * Aliases the constant above, so both boolean defaults are Boolean.FALSE. Changing
     * DEFAULT_BUTTON_SHOW_TYPE also changes this one.
     */
    public static final Boolean DEFAULT_PROHIBIT_REMOVE = AdFocusPoster.DEFAULT_BUTTON_SHOW_TYPE;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER",
            tag = 9
    )
    public final AdActionButton action_button;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdAnimationData#ADAPTER",
            tag = 14
    )
    public final AdAnimationData animationData;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusBottomInfo#ADAPTER",
            tag = 17
    )
    public final AdFocusBottomInfo bottom_info;
    /**
     * Null means absent, and encode then skips tag 8. An explicit FALSE is still written, costing
     * 2 bytes: the key (8<<3)|0 = 64 fits in one varint byte, plus one byte for the value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 8
    )
    public final Boolean button_show_type;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackInfo#ADAPTER",
            tag = 12
    )
    public final AdFeedBackInfo feed_back_info;
    /**
     * Tags 16 to 21 need two-byte keys. For example, the key for tag 16 is (16<<3)|2 = 130, which
     * is 128 or more, while tag 15 gives 122 and fits in one byte.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFloatData#ADAPTER",
            tag = 16
    )
    public final AdFloatData float_data;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusBackgroundInfo#ADAPTER",
            tag = 20
    )
    public final AdFocusBackgroundInfo focus_background_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusLightInteractionItem#ADAPTER",
            tag = 19
    )
    public final AdFocusLightInteractionItem focus_light_item;
    /**
     * Holds an enum on tag 1. When the wire carries a number with no matching constant, decode
     * leaves this null (or keeps an earlier valid value) and moves the number into unknownFields.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusType#ADAPTER",
            tag = 1
    )
    public final AdFocusType focus_type;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdGestureItem#ADAPTER",
            tag = 13
    )
    public final AdGestureItem gestureItem;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusHeaderContent#ADAPTER",
            tag = 21
    )
    public final AdFocusHeaderContent header_content;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusImagePoster#ADAPTER",
            tag = 3
    )
    public final AdFocusImagePoster image_poster;
    /**
     * Encoded as a plain int32 varint. A negative value is sign-extended to ten bytes, so
     * insert_index = -1 costs 11 bytes with its key, while 5 costs 2.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer insert_index;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionItem#ADAPTER",
            tag = 15
    )
    public final AdLightInteractionItem light_interaction_item;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedLiveInfo#ADAPTER",
            tag = 18
    )
    public final AdFeedLiveInfo live_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusOpenType#ADAPTER",
            tag = 7
    )
    public final AdFocusOpenType open_type;
    /**
     * Uses the same presence rule as button_show_type: null is omitted, while TRUE and FALSE are
     * both written on tag 11.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 11
    )
    public final Boolean prohibit_remove;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER",
            tag = 10
    )
    public final AdShareItem share_item;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFocusVideoStyleInfo#ADAPTER",
            tag = 6
    )
    public final AdFocusVideoStyleInfo style_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER",
            tag = 4
    )
    public final AdFeedVideoInfo video_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoProperty#ADAPTER",
            tag = 5
    )
    public final AdFeedVideoProperty video_property;

    /**
     * Takes its parameters in tag order 1 to 21, not in the alphabetical order of the field
     * declarations, so positional calls must follow tag numbers. It delegates with
     * ByteString.EMPTY, so the new instance carries no unknown bytes and equals any decoded
     * message with the same fields and nothing unknown.
     */
    public AdFocusPoster(AdFocusType focus_type, Integer insert_index, AdFocusImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, AdFocusVideoStyleInfo style_info, AdFocusOpenType open_type, Boolean button_show_type, AdActionButton action_button, AdShareItem share_item, Boolean prohibit_remove, AdFeedBackInfo feed_back_info, AdGestureItem gestureItem, AdAnimationData animationData, AdLightInteractionItem light_interaction_item, AdFloatData float_data, AdFocusBottomInfo bottom_info, AdFeedLiveInfo live_info, AdFocusLightInteractionItem focus_light_item, AdFocusBackgroundInfo focus_background_info, AdFocusHeaderContent header_content) {
        this(focus_type, insert_index, image_poster, video_info, video_property, style_info, open_type, button_show_type, action_button, share_item, prohibit_remove, feed_back_info, gestureItem, animationData, light_interaction_item, float_data, bottom_info, live_info, focus_light_item, focus_background_info, header_content, ByteString.EMPTY);
    }

    /**
     * Stores each argument exactly as given, with no null checks, defaults or copies. The
     * unknownFields bytes are kept by Message and re-emitted by encode after the known fields.
     */
    public AdFocusPoster(AdFocusType focus_type, Integer insert_index, AdFocusImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, AdFocusVideoStyleInfo style_info, AdFocusOpenType open_type, Boolean button_show_type, AdActionButton action_button, AdShareItem share_item, Boolean prohibit_remove, AdFeedBackInfo feed_back_info, AdGestureItem gestureItem, AdAnimationData animationData, AdLightInteractionItem light_interaction_item, AdFloatData float_data, AdFocusBottomInfo bottom_info, AdFeedLiveInfo live_info, AdFocusLightInteractionItem focus_light_item, AdFocusBackgroundInfo focus_background_info, AdFocusHeaderContent header_content, ByteString unknownFields) {
        // Must be the first statement. Message keeps the adapter and the unknown bytes that
        // equals, hashCode, encode and newBuilder read back through unknownFields().
        super(ADAPTER, unknownFields);
        this.focus_type = focus_type;
        this.insert_index = insert_index;
        this.image_poster = image_poster;
        this.video_info = video_info;
        this.video_property = video_property;
        this.style_info = style_info;
        this.open_type = open_type;
        this.button_show_type = button_show_type;
        this.action_button = action_button;
        this.share_item = share_item;
        this.prohibit_remove = prohibit_remove;
        this.feed_back_info = feed_back_info;
        this.gestureItem = gestureItem;
        this.animationData = animationData;
        this.light_interaction_item = light_interaction_item;
        this.float_data = float_data;
        this.bottom_info = bottom_info;
        this.live_info = live_info;
        this.focus_light_item = focus_light_item;
        this.focus_background_info = focus_background_info;
        this.header_content = header_content;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test rejects null and foreign types. Because the class is final, no
        // subclass can make equality asymmetric.
        if (!(other instanceof AdFocusPoster)) {
            return false;
        }
        AdFocusPoster o = (AdFocusPoster) other;
        // Compares unknown bytes first, so two messages with identical known fields still differ
        // if only one was decoded with extra or unrecognised tags. Internal.equals treats two
        // nulls as equal and otherwise delegates to each value's equals, so nested messages
        // compare deeply.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.focus_type, o.focus_type) && Internal.equals(this.insert_index, o.insert_index) && Internal.equals(this.image_poster, o.image_poster) && Internal.equals(this.video_info, o.video_info) && Internal.equals(this.video_property, o.video_property) && Internal.equals(this.style_info, o.style_info) && Internal.equals(this.open_type, o.open_type) && Internal.equals(this.button_show_type, o.button_show_type) && Internal.equals(this.action_button, o.action_button) && Internal.equals(this.share_item, o.share_item) && Internal.equals(this.prohibit_remove, o.prohibit_remove) && Internal.equals(this.feed_back_info, o.feed_back_info) && Internal.equals(this.gestureItem, o.gestureItem) && Internal.equals(this.animationData, o.animationData) && Internal.equals(this.light_interaction_item, o.light_interaction_item) && Internal.equals(this.float_data, o.float_data) && Internal.equals(this.bottom_info, o.bottom_info) && Internal.equals(this.live_info, o.live_info) && Internal.equals(this.focus_light_item, o.focus_light_item) && Internal.equals(this.focus_background_info, o.focus_background_info) && Internal.equals(this.header_content, o.header_content);
    }

    /**
     * Folds the fields in tag order as h = (h + fieldHash) * 37, starting from the unknownFields
     * hash times 37. A null field adds 0. With unknown hash U and only focus_type set (hash F),
     * the value after two steps is (U*37 + F)*37, and the remaining 19 null fields keep
     * multiplying by 37. Int overflow simply wraps around.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Uses 0 to mean "not computed yet", so a message whose real hash is 0 recomputes on every
        // call. The cache stays valid because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode = unknownFields().hashCode() * 37;
        AdFocusType adFocusType = this.focus_type;
        // i holds the contribution of header_content, the last field. It stays 0 when that field
        // is null, and it is added without the trailing multiply that the other 20 fields get.
        int i = 0;
        int result2 = (hashCode + (adFocusType != null ? adFocusType.hashCode() : 0)) * 37;
        Integer num = this.insert_index;
        int result3 = (result2 + (num != null ? num.hashCode() : 0)) * 37;
        AdFocusImagePoster adFocusImagePoster = this.image_poster;
        int result4 = (result3 + (adFocusImagePoster != null ? adFocusImagePoster.hashCode() : 0)) * 37;
        AdFeedVideoInfo adFeedVideoInfo = this.video_info;
        int result5 = (result4 + (adFeedVideoInfo != null ? adFeedVideoInfo.hashCode() : 0)) * 37;
        AdFeedVideoProperty adFeedVideoProperty = this.video_property;
        int result6 = (result5 + (adFeedVideoProperty != null ? adFeedVideoProperty.hashCode() : 0)) * 37;
        AdFocusVideoStyleInfo adFocusVideoStyleInfo = this.style_info;
        int result7 = (result6 + (adFocusVideoStyleInfo != null ? adFocusVideoStyleInfo.hashCode() : 0)) * 37;
        AdFocusOpenType adFocusOpenType = this.open_type;
        int result8 = (result7 + (adFocusOpenType != null ? adFocusOpenType.hashCode() : 0)) * 37;
        Boolean bool = this.button_show_type;
        int result9 = (result8 + (bool != null ? bool.hashCode() : 0)) * 37;
        AdActionButton adActionButton = this.action_button;
        int result10 = (result9 + (adActionButton != null ? adActionButton.hashCode() : 0)) * 37;
        AdShareItem adShareItem = this.share_item;
        int result11 = (result10 + (adShareItem != null ? adShareItem.hashCode() : 0)) * 37;
        Boolean bool2 = this.prohibit_remove;
        int result12 = (result11 + (bool2 != null ? bool2.hashCode() : 0)) * 37;
        AdFeedBackInfo adFeedBackInfo = this.feed_back_info;
        int result13 = (result12 + (adFeedBackInfo != null ? adFeedBackInfo.hashCode() : 0)) * 37;
        AdGestureItem adGestureItem = this.gestureItem;
        int result14 = (result13 + (adGestureItem != null ? adGestureItem.hashCode() : 0)) * 37;
        AdAnimationData adAnimationData = this.animationData;
        int result15 = (result14 + (adAnimationData != null ? adAnimationData.hashCode() : 0)) * 37;
        AdLightInteractionItem adLightInteractionItem = this.light_interaction_item;
        int result16 = (result15 + (adLightInteractionItem != null ? adLightInteractionItem.hashCode() : 0)) * 37;
        AdFloatData adFloatData = this.float_data;
        int result17 = (result16 + (adFloatData != null ? adFloatData.hashCode() : 0)) * 37;
        AdFocusBottomInfo adFocusBottomInfo = this.bottom_info;
        int result18 = (result17 + (adFocusBottomInfo != null ? adFocusBottomInfo.hashCode() : 0)) * 37;
        AdFeedLiveInfo adFeedLiveInfo = this.live_info;
        int result19 = (result18 + (adFeedLiveInfo != null ? adFeedLiveInfo.hashCode() : 0)) * 37;
        AdFocusLightInteractionItem adFocusLightInteractionItem = this.focus_light_item;
        int result20 = (result19 + (adFocusLightInteractionItem != null ? adFocusLightInteractionItem.hashCode() : 0)) * 37;
        AdFocusBackgroundInfo adFocusBackgroundInfo = this.focus_background_info;
        int result21 = (result20 + (adFocusBackgroundInfo != null ? adFocusBackgroundInfo.hashCode() : 0)) * 37;
        AdFocusHeaderContent adFocusHeaderContent = this.header_content;
        if (adFocusHeaderContent != null) {
            i = adFocusHeaderContent.hashCode();
        }
        int i2 = result21 + i;
        // Concurrent callers may each compute and store the hash. They all write the same number,
        // so the race only repeats work.
        this.hashCode = i2;
        return i2;
    }

    /**
     * Appends only non-null fields, each with a ", " prefix, and relies on the final replace to
     * turn that prefix into the opening brace. Nested values print through their own toString.
     * Unknown fields are never shown, so two unequal messages can print the same.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.focus_type != null) {
            builder.append(", focus_type=");
            builder.append(this.focus_type);
        }
        if (this.insert_index != null) {
            builder.append(", insert_index=");
            builder.append(this.insert_index);
        }
        if (this.image_poster != null) {
            builder.append(", image_poster=");
            builder.append(this.image_poster);
        }
        if (this.video_info != null) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }
        if (this.video_property != null) {
            builder.append(", video_property=");
            builder.append(this.video_property);
        }
        if (this.style_info != null) {
            builder.append(", style_info=");
            builder.append(this.style_info);
        }
        if (this.open_type != null) {
            builder.append(", open_type=");
            builder.append(this.open_type);
        }
        if (this.button_show_type != null) {
            builder.append(", button_show_type=");
            builder.append(this.button_show_type);
        }
        if (this.action_button != null) {
            builder.append(", action_button=");
            builder.append(this.action_button);
        }
        if (this.share_item != null) {
            builder.append(", share_item=");
            builder.append(this.share_item);
        }
        if (this.prohibit_remove != null) {
            builder.append(", prohibit_remove=");
            builder.append(this.prohibit_remove);
        }
        if (this.feed_back_info != null) {
            builder.append(", feed_back_info=");
            builder.append(this.feed_back_info);
        }
        if (this.gestureItem != null) {
            builder.append(", gestureItem=");
            builder.append(this.gestureItem);
        }
        if (this.animationData != null) {
            builder.append(", animationData=");
            builder.append(this.animationData);
        }
        if (this.light_interaction_item != null) {
            builder.append(", light_interaction_item=");
            builder.append(this.light_interaction_item);
        }
        if (this.float_data != null) {
            builder.append(", float_data=");
            builder.append(this.float_data);
        }
        if (this.bottom_info != null) {
            builder.append(", bottom_info=");
            builder.append(this.bottom_info);
        }
        if (this.live_info != null) {
            builder.append(", live_info=");
            builder.append(this.live_info);
        }
        if (this.focus_light_item != null) {
            builder.append(", focus_light_item=");
            builder.append(this.focus_light_item);
        }
        if (this.focus_background_info != null) {
            builder.append(", focus_background_info=");
            builder.append(this.focus_background_info);
        }
        if (this.header_content != null) {
            builder.append(", header_content=");
            builder.append(this.header_content);
        }
        // Overwrites the first two characters, which are the leading ", ". For example, with only
        // insert_index = 3 set, ", insert_index=3" becomes "AdFocusPoster{insert_index=3}". With
        // nothing set, the builder is empty, replace clamps its end to 0, and the result is
        // "AdFocusPoster{}".
        return builder.replace(0, 2, "AdFocusPoster{").append('}').toString();
    }

    /**
     * Copies references, not nested objects, so the builder starts out sharing nested instances
     * with this message. Reassigning builder fields never affects this message, whose fields are
     * final.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.focus_type = this.focus_type;
        builder.insert_index = this.insert_index;
        builder.image_poster = this.image_poster;
        builder.video_info = this.video_info;
        builder.video_property = this.video_property;
        builder.style_info = this.style_info;
        builder.open_type = this.open_type;
        builder.button_show_type = this.button_show_type;
        builder.action_button = this.action_button;
        builder.share_item = this.share_item;
        builder.prohibit_remove = this.prohibit_remove;
        builder.feed_back_info = this.feed_back_info;
        builder.gestureItem = this.gestureItem;
        builder.animationData = this.animationData;
        builder.light_interaction_item = this.light_interaction_item;
        builder.float_data = this.float_data;
        builder.bottom_info = this.bottom_info;
        builder.live_info = this.live_info;
        builder.focus_light_item = this.focus_light_item;
        builder.focus_background_info = this.focus_background_info;
        builder.header_content = this.header_content;
        // Carrying the unknown bytes over means that calling build() on an untouched builder
        // yields a message equal to this one, and that re-encoding still preserves unrecognised
        // data.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Fields are public, so they can be assigned directly, as redact does, or through the chaining
     * setters. build performs no validation, so any combination is accepted, including all fields
     * null.
     */
    public static final class Builder extends Message.Builder<AdFocusPoster, Builder> {
        public AdActionButton action_button;
        public AdAnimationData animationData;
        public AdFocusBottomInfo bottom_info;
        public Boolean button_show_type;
        public AdFeedBackInfo feed_back_info;
        public AdFloatData float_data;
        public AdFocusBackgroundInfo focus_background_info;
        public AdFocusLightInteractionItem focus_light_item;
        public AdFocusType focus_type;
        public AdGestureItem gestureItem;
        public AdFocusHeaderContent header_content;
        public AdFocusImagePoster image_poster;
        public Integer insert_index;
        public AdLightInteractionItem light_interaction_item;
        public AdFeedLiveInfo live_info;
        public AdFocusOpenType open_type;
        public Boolean prohibit_remove;
        public AdShareItem share_item;
        public AdFocusVideoStyleInfo style_info;
        public AdFeedVideoInfo video_info;
        public AdFeedVideoProperty video_property;

        /**
         * Each setter just assigns and returns this for chaining. Passing null clears the field,
         * and encode then omits it. During decode, a repeated tag calls the setter again, so the
         * last occurrence wins.
         */
        public Builder focus_type(AdFocusType focus_type) {
            this.focus_type = focus_type;
            return this;
        }

        public Builder insert_index(Integer insert_index) {
            this.insert_index = insert_index;
            return this;
        }

        public Builder image_poster(AdFocusImagePoster image_poster) {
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

        public Builder style_info(AdFocusVideoStyleInfo style_info) {
            this.style_info = style_info;
            return this;
        }

        public Builder open_type(AdFocusOpenType open_type) {
            this.open_type = open_type;
            return this;
        }

        public Builder button_show_type(Boolean button_show_type) {
            this.button_show_type = button_show_type;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder share_item(AdShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder prohibit_remove(Boolean prohibit_remove) {
            this.prohibit_remove = prohibit_remove;
            return this;
        }

        public Builder feed_back_info(AdFeedBackInfo feed_back_info) {
            this.feed_back_info = feed_back_info;
            return this;
        }

        public Builder gestureItem(AdGestureItem gestureItem) {
            this.gestureItem = gestureItem;
            return this;
        }

        public Builder animationData(AdAnimationData animationData) {
            this.animationData = animationData;
            return this;
        }

        public Builder light_interaction_item(AdLightInteractionItem light_interaction_item) {
            this.light_interaction_item = light_interaction_item;
            return this;
        }

        public Builder float_data(AdFloatData float_data) {
            this.float_data = float_data;
            return this;
        }

        public Builder bottom_info(AdFocusBottomInfo bottom_info) {
            this.bottom_info = bottom_info;
            return this;
        }

        public Builder live_info(AdFeedLiveInfo live_info) {
            this.live_info = live_info;
            return this;
        }

        public Builder focus_light_item(AdFocusLightInteractionItem focus_light_item) {
            this.focus_light_item = focus_light_item;
            return this;
        }

        public Builder focus_background_info(AdFocusBackgroundInfo focus_background_info) {
            this.focus_background_info = focus_background_info;
            return this;
        }

        public Builder header_content(AdFocusHeaderContent header_content) {
            this.header_content = header_content;
            return this;
        }

        /**
         * Passes the fields in tag order to the full constructor, together with the unknown bytes
         * gathered through addUnknownField or addUnknownFields. Later changes to the builder do
         * not alter a message already built, because the constructor copies the references into
         * final fields.
         */
        @Override // com.squareup.wire.Message.Builder
        public AdFocusPoster build() {
            return new AdFocusPoster(this.focus_type, this.insert_index, this.image_poster, this.video_info, this.video_property, this.style_info, this.open_type, this.button_show_type, this.action_button, this.share_item, this.prohibit_remove, this.feed_back_info, this.gestureItem, this.animationData, this.light_interaction_item, this.float_data, this.bottom_info, this.live_info, this.focus_light_item, this.focus_background_info, this.header_content, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED because a nested instance is written as key, byte length and body,
     * which is the shape this type takes inside any enclosing message.
     */
    public static final class ProtoAdapter_AdFocusPoster extends ProtoAdapter<AdFocusPoster> {
        public ProtoAdapter_AdFocusPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusPoster.class);
        }

        /**
         * Must return exactly the number of bytes encode will write. Wire uses this value for the
         * length prefix when the message is nested, so a field added to encode but not here
         * corrupts the outer framing. Each encodedSizeWithTag covers the key plus the payload, and
         * for nested messages also their length prefix. For example, insert_index = 5 plus
         * button_show_type = true, with nothing else set, gives 2 + 2 = 4 bytes.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(AdFocusPoster value) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            int i7;
            int i8;
            int i9;
            // i10 and i11 start at 0 and keep that value when their field is null, which is why
            // their branches have no else.
            int i10 = 0;
            int i11 = 0;
            if (value.focus_type != null) {
                i = AdFocusType.ADAPTER.encodedSizeWithTag(1, value.focus_type);
            } else {
                i = 0;
            }
            // An absent insert_index adds nothing. A value of 5 adds the one-byte key (2<<3 = 16)
            // plus a one-byte varint, 2 bytes in all.
            int size = i + (value.insert_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.insert_index) : 0);
            if (value.image_poster != null) {
                i2 = AdFocusImagePoster.ADAPTER.encodedSizeWithTag(3, value.image_poster);
            } else {
                i2 = 0;
            }
            int size2 = size + i2;
            if (value.video_info != null) {
                i3 = AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(4, value.video_info);
            } else {
                i3 = 0;
            }
            int size3 = size2 + i3;
            if (value.video_property != null) {
                i4 = AdFeedVideoProperty.ADAPTER.encodedSizeWithTag(5, value.video_property);
            } else {
                i4 = 0;
            }
            int size4 = size3 + i4;
            if (value.style_info != null) {
                i5 = AdFocusVideoStyleInfo.ADAPTER.encodedSizeWithTag(6, value.style_info);
            } else {
                i5 = 0;
            }
            int size5 = size4 + i5;
            if (value.open_type != null) {
                i6 = AdFocusOpenType.ADAPTER.encodedSizeWithTag(7, value.open_type);
            } else {
                i6 = 0;
            }
            int size6 = size5 + i6;
            // Any non-null Boolean costs 2 bytes here, whether TRUE or FALSE, as the field comment
            // describes.
            if (value.button_show_type != null) {
                i7 = ProtoAdapter.BOOL.encodedSizeWithTag(8, value.button_show_type);
            } else {
                i7 = 0;
            }
            int size7 = size6 + i7;
            if (value.action_button != null) {
                i8 = AdActionButton.ADAPTER.encodedSizeWithTag(9, value.action_button);
            } else {
                i8 = 0;
            }
            int size8 = size7 + i8;
            if (value.share_item != null) {
                i9 = AdShareItem.ADAPTER.encodedSizeWithTag(10, value.share_item);
            } else {
                i9 = 0;
            }
            int size9 = size8 + i9;
            if (value.prohibit_remove != null) {
                i10 = ProtoAdapter.BOOL.encodedSizeWithTag(11, value.prohibit_remove);
            }
            int size10 = size9 + i10;
            if (value.feed_back_info != null) {
                size10 += AdFeedBackInfo.ADAPTER.encodedSizeWithTag(12, value.feed_back_info);
            }
            int size11 = size10 + (value.gestureItem != null ? AdGestureItem.ADAPTER.encodedSizeWithTag(13, value.gestureItem) : 0);
            if (value.animationData != null) {
                i11 = AdAnimationData.ADAPTER.encodedSizeWithTag(14, value.animationData);
            }
            int size12 = size11 + i11;
            if (value.light_interaction_item != null) {
                size12 += AdLightInteractionItem.ADAPTER.encodedSizeWithTag(15, value.light_interaction_item);
            }
            // From here on the sizes accumulate directly into size12. Addition order does not
            // change the total, but keeping tag order makes it easy to check against encode.
            if (value.float_data != null) {
                size12 += AdFloatData.ADAPTER.encodedSizeWithTag(16, value.float_data);
            }
            if (value.bottom_info != null) {
                size12 += AdFocusBottomInfo.ADAPTER.encodedSizeWithTag(17, value.bottom_info);
            }
            if (value.live_info != null) {
                size12 += AdFeedLiveInfo.ADAPTER.encodedSizeWithTag(18, value.live_info);
            }
            if (value.focus_light_item != null) {
                size12 += AdFocusLightInteractionItem.ADAPTER.encodedSizeWithTag(19, value.focus_light_item);
            }
            if (value.focus_background_info != null) {
                size12 += AdFocusBackgroundInfo.ADAPTER.encodedSizeWithTag(20, value.focus_background_info);
            }
            if (value.header_content != null) {
                size12 += AdFocusHeaderContent.ADAPTER.encodedSizeWithTag(21, value.header_content);
            }
            // Unknown bytes are counted raw because encode writes them verbatim, with their keys
            // already included.
            return size12 + value.unknownFields().size();
        }

        /**
         * Writes each non-null field in ascending tag order, then the unknown bytes. An input
         * whose unknown tag came before the known ones therefore re-encodes with that tag moved to
         * the end: the bytes differ, but the decoded messages are equal.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, AdFocusPoster value) throws IOException {
            // Each encodeWithTag writes the key and then the value. Nested messages get a length
            // prefix computed by their own adapter's encodedSize.
            if (value.focus_type != null) {
                AdFocusType.ADAPTER.encodeWithTag(writer, 1, value.focus_type);
            }
            if (value.insert_index != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.insert_index);
            }
            if (value.image_poster != null) {
                AdFocusImagePoster.ADAPTER.encodeWithTag(writer, 3, value.image_poster);
            }
            if (value.video_info != null) {
                AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 4, value.video_info);
            }
            if (value.video_property != null) {
                AdFeedVideoProperty.ADAPTER.encodeWithTag(writer, 5, value.video_property);
            }
            if (value.style_info != null) {
                AdFocusVideoStyleInfo.ADAPTER.encodeWithTag(writer, 6, value.style_info);
            }
            if (value.open_type != null) {
                AdFocusOpenType.ADAPTER.encodeWithTag(writer, 7, value.open_type);
            }
            if (value.button_show_type != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.button_show_type);
            }
            if (value.action_button != null) {
                AdActionButton.ADAPTER.encodeWithTag(writer, 9, value.action_button);
            }
            if (value.share_item != null) {
                AdShareItem.ADAPTER.encodeWithTag(writer, 10, value.share_item);
            }
            if (value.prohibit_remove != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.prohibit_remove);
            }
            if (value.feed_back_info != null) {
                AdFeedBackInfo.ADAPTER.encodeWithTag(writer, 12, value.feed_back_info);
            }
            if (value.gestureItem != null) {
                AdGestureItem.ADAPTER.encodeWithTag(writer, 13, value.gestureItem);
            }
            if (value.animationData != null) {
                AdAnimationData.ADAPTER.encodeWithTag(writer, 14, value.animationData);
            }
            if (value.light_interaction_item != null) {
                AdLightInteractionItem.ADAPTER.encodeWithTag(writer, 15, value.light_interaction_item);
            }
            if (value.float_data != null) {
                AdFloatData.ADAPTER.encodeWithTag(writer, 16, value.float_data);
            }
            if (value.bottom_info != null) {
                AdFocusBottomInfo.ADAPTER.encodeWithTag(writer, 17, value.bottom_info);
            }
            if (value.live_info != null) {
                AdFeedLiveInfo.ADAPTER.encodeWithTag(writer, 18, value.live_info);
            }
            if (value.focus_light_item != null) {
                AdFocusLightInteractionItem.ADAPTER.encodeWithTag(writer, 19, value.focus_light_item);
            }
            if (value.focus_background_info != null) {
                AdFocusBackgroundInfo.ADAPTER.encodeWithTag(writer, 20, value.focus_background_info);
            }
            if (value.header_content != null) {
                AdFocusHeaderContent.ADAPTER.encodeWithTag(writer, 21, value.header_content);
            }
            // The unknown fields already hold complete key/value pairs, so they are appended with
            // no tag of their own.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 and routes each one to its builder setter. A tag
         * seen twice overwrites the earlier value, and a nested message is replaced rather than
         * merged. A truncated or malformed stream surfaces as an IOException from the reader, and
         * no partial message is returned.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public AdFocusPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's region. When the message is
            // nested, the token lets the reader stop at the end of the length-delimited body
            // instead of reading on into the parent's fields.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 is the reader's end-of-message signal. Only then is the builder turned into a
                // message, so fields seen before that point are all included.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    // An unrecognised enum number throws EnumConstantNotFoundException carrying
                    // that number. It is stored as an unknown VARINT field on the same tag, so a
                    // later encode writes it back. For example, a value of 99 on tag 1 leaves
                    // focus_type unchanged (null if not seen before) and puts tag 1 = 99 into
                    // unknownFields.
                    case 1:
                        try {
                            builder.focus_type(AdFocusType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The int is widened to long because addUnknownField takes VARINT
                            // values as long. Tag 7 below follows the same path for open_type.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        builder.insert_index(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.image_poster(AdFocusImagePoster.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video_info(AdFeedVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.video_property(AdFeedVideoProperty.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.style_info(AdFocusVideoStyleInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        try {
                            builder.open_type(AdFocusOpenType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e2.value);
                            break;
                        }
                    case 8:
                        builder.button_show_type(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 9:
                        builder.action_button(AdActionButton.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.share_item(AdShareItem.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.prohibit_remove(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 12:
                        builder.feed_back_info(AdFeedBackInfo.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.gestureItem(AdGestureItem.ADAPTER.decode(reader));
                        break;
                    case 14:
                        builder.animationData(AdAnimationData.ADAPTER.decode(reader));
                        break;
                    case 15:
                        builder.light_interaction_item(AdLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 16:
                        builder.float_data(AdFloatData.ADAPTER.decode(reader));
                        break;
                    case 17:
                        builder.bottom_info(AdFocusBottomInfo.ADAPTER.decode(reader));
                        break;
                    case 18:
                        builder.live_info(AdFeedLiveInfo.ADAPTER.decode(reader));
                        break;
                    case 19:
                        builder.focus_light_item(AdFocusLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 20:
                        builder.focus_background_info(AdFocusBackgroundInfo.ADAPTER.decode(reader));
                        break;
                    case 21:
                        builder.header_content(AdFocusHeaderContent.ADAPTER.decode(reader));
                        break;
                    default:
                        // Handles any tag with no field here. peekFieldEncoding reads the wire
                        // type from the key, and the matching raw adapter consumes exactly that
                        // value (varint, fixed32, fixed64 or length-delimited bytes). Both are
                        // kept as an unknown field, so the loop stays aligned on the next key and
                        // the data survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Works on a fresh builder, so the input value is left untouched. Each present nested
         * message is replaced by its own adapter's redacted form. The enums, insert_index and the
         * two booleans pass through unchanged because their WireField annotations carry no
         * redacted flag.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public AdFocusPoster redact(AdFocusPoster value) {
            Builder builder = value.newBuilder();
            // Null checks are needed because a nested adapter's redact expects a value. Absent
            // fields simply stay null.
            if (builder.image_poster != null) {
                builder.image_poster = AdFocusImagePoster.ADAPTER.redact(builder.image_poster);
            }
            if (builder.video_info != null) {
                builder.video_info = AdFeedVideoInfo.ADAPTER.redact(builder.video_info);
            }
            if (builder.video_property != null) {
                builder.video_property = AdFeedVideoProperty.ADAPTER.redact(builder.video_property);
            }
            if (builder.style_info != null) {
                builder.style_info = AdFocusVideoStyleInfo.ADAPTER.redact(builder.style_info);
            }
            if (builder.action_button != null) {
                builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            }
            if (builder.share_item != null) {
                builder.share_item = AdShareItem.ADAPTER.redact(builder.share_item);
            }
            if (builder.feed_back_info != null) {
                builder.feed_back_info = AdFeedBackInfo.ADAPTER.redact(builder.feed_back_info);
            }
            if (builder.gestureItem != null) {
                builder.gestureItem = AdGestureItem.ADAPTER.redact(builder.gestureItem);
            }
            if (builder.animationData != null) {
                builder.animationData = AdAnimationData.ADAPTER.redact(builder.animationData);
            }
            if (builder.light_interaction_item != null) {
                builder.light_interaction_item = AdLightInteractionItem.ADAPTER.redact(builder.light_interaction_item);
            }
            if (builder.float_data != null) {
                builder.float_data = AdFloatData.ADAPTER.redact(builder.float_data);
            }
            if (builder.bottom_info != null) {
                builder.bottom_info = AdFocusBottomInfo.ADAPTER.redact(builder.bottom_info);
            }
            if (builder.live_info != null) {
                builder.live_info = AdFeedLiveInfo.ADAPTER.redact(builder.live_info);
            }
            if (builder.focus_light_item != null) {
                builder.focus_light_item = AdFocusLightInteractionItem.ADAPTER.redact(builder.focus_light_item);
            }
            if (builder.focus_background_info != null) {
                builder.focus_background_info = AdFocusBackgroundInfo.ADAPTER.redact(builder.focus_background_info);
            }
            if (builder.header_content != null) {
                builder.header_content = AdFocusHeaderContent.ADAPTER.redact(builder.header_content);
            }
            // Drops every unknown field, because their contents have no schema here and cannot be
            // redacted selectively. As a result, the redacted message generally does not equal the
            // original even when no known field changed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
