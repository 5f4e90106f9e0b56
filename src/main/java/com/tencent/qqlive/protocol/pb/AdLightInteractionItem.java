/*
 * Holds an immutable protobuf message made of one interaction-type enum and ten optional nested
 * component messages, where a null field means the field is absent on the wire. Callers fill a
 * Builder and call build(), or decode bytes through ADAPTER. ADAPTER reads tags into a fresh
 * Builder, keeps any unrecognized tag as raw unknown-field bytes, and writes those bytes back
 * after the known fields when encoding, so the data survives a decode and re-encode. encodedSize
 * and encode walk the same fields with the same tags and must stay in step. Nothing in the shown
 * code requires that only the component matching light_interaction_type is set.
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
 * Every field is final and is set only in the constructor, so an instance never changes after
 * creation. equals and hashCode compare by value, including the unknown-field bytes.
 */
public final class AdLightInteractionItem extends Message<AdLightInteractionItem, AdLightInteractionItem.Builder> {

    public static final ProtoAdapter<AdLightInteractionItem> ADAPTER =
            new ProtoAdapter_AdLightInteractionItem();

    /**
     * Message is Serializable; a fixed UID of 0 keeps the serialized form's version check stable.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply this default, so a message without tag 1 holds
     * null there. Callers that want a fallback must substitute this constant themselves.
     */
    public static final AdLightInteractionType DEFAULT_LIGHT_INTERACTION_TYPE
            = AdLightInteractionType.AD_LIGHT_INTERACTION_TYPE_NONE;

    /**
     * Tag 1, sent as a varint enum number. An unknown number is kept as an unknown field on
     * decode, and this field stays null.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionType#ADAPTER"
    )
    public final AdLightInteractionType light_interaction_type;

    /**
     * 陀螺仪互动组件
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdGyroscopeLightInteractionItem#ADAPTER"
    )
    public final AdGyroscopeLightInteractionItem gyroscope_item;

    /**
     * 摇一摇组件
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem#ADAPTER"
    )
    public final AdShakeLightInteractionItem shake_item;

    /**
     * 长按组件
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdLongPressLightInteractionItem#ADAPTER"
    )
    public final AdLongPressLightInteractionItem long_press_item;

    /**
     * Tags 5, 7, 9 and 11 all carry the same message type, so only the tag number tells these four
     * fields apart on the wire.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem#ADAPTER"
    )
    public final AdSlideLightInteractionItem slide_item;

    /**
     * Tag 6; a null value writes nothing and adds nothing to the encoded size.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.AdRainOfItemsInteractionItem#ADAPTER"
    )
    public final AdRainOfItemsInteractionItem rain_of_items_item;

    /**
     * Tag 7, a second slide component with the same payload type as tag 5.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem#ADAPTER"
    )
    public final AdSlideLightInteractionItem world_cup_slide_item;

    /**
     * Tag 8, a scroll component with its own message type and adapter.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.AdScrollInteractionItem#ADAPTER"
    )
    public final AdScrollInteractionItem scroll_item;

    /**
     * Tag 9, a third field of the slide payload type.
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem#ADAPTER"
    )
    public final AdSlideLightInteractionItem world_cup_slope_item;

    /**
     * Tag 10, which shares the shake payload type with tag 3.
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem#ADAPTER"
    )
    public final AdShakeLightInteractionItem horizantal_shake_item;

    /**
     * Tag 11, the fourth field of the slide payload type.
     */
    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.AdSlideLightInteractionItem#ADAPTER"
    )
    public final AdSlideLightInteractionItem slop_card_slide_item;

    /**
     * For messages built in code: no unknown fields are attached.
     */
    public AdLightInteractionItem(
            AdLightInteractionType light_interaction_type,
            AdGyroscopeLightInteractionItem gyroscope_item,
            AdShakeLightInteractionItem shake_item,
            AdLongPressLightInteractionItem long_press_item,
            AdSlideLightInteractionItem slide_item,
            AdRainOfItemsInteractionItem rain_of_items_item,
            AdSlideLightInteractionItem world_cup_slide_item,
            AdScrollInteractionItem scroll_item,
            AdSlideLightInteractionItem world_cup_slope_item,
            AdShakeLightInteractionItem horizantal_shake_item,
            AdSlideLightInteractionItem slop_card_slide_item) {
        // Because unknown fields are ByteString.EMPTY here, this instance is not equal to a
        // decoded message that has the same known fields but also carries unknown bytes.
        this(light_interaction_type, gyroscope_item, shake_item, long_press_item, slide_item, rain_of_items_item, world_cup_slide_item, scroll_item, world_cup_slope_item, horizantal_shake_item, slop_card_slide_item, ByteString.EMPTY);
    }

    /**
     * The argument order must match the order used by build() and by the shorter constructor. The
     * references are stored as given, with no null checks.
     */
    public AdLightInteractionItem(
            AdLightInteractionType light_interaction_type,
            AdGyroscopeLightInteractionItem gyroscope_item,
            AdShakeLightInteractionItem shake_item,
            AdLongPressLightInteractionItem long_press_item,
            AdSlideLightInteractionItem slide_item,
            AdRainOfItemsInteractionItem rain_of_items_item,
            AdSlideLightInteractionItem world_cup_slide_item,
            AdScrollInteractionItem scroll_item,
            AdSlideLightInteractionItem world_cup_slope_item,
            AdShakeLightInteractionItem horizantal_shake_item,
            AdSlideLightInteractionItem slop_card_slide_item,
            ByteString unknownFields) {
        // The superclass keeps the adapter, which Message's own encoding helpers use, and the
        // unknown-field bytes returned by unknownFields().
        super(ADAPTER, unknownFields);
        this.light_interaction_type = light_interaction_type;
        this.gyroscope_item = gyroscope_item;
        this.shake_item = shake_item;
        this.long_press_item = long_press_item;
        this.slide_item = slide_item;
        this.rain_of_items_item = rain_of_items_item;
        this.world_cup_slide_item = world_cup_slide_item;
        this.scroll_item = scroll_item;
        this.world_cup_slope_item = world_cup_slope_item;
        this.horizantal_shake_item = horizantal_shake_item;
        this.slop_card_slide_item = slop_card_slide_item;
    }

    /**
     * Copies every field and the unknown fields into a new Builder. Edits to the builder never
     * touch this instance, and building it unchanged yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.light_interaction_type = light_interaction_type;
        builder.gyroscope_item = gyroscope_item;
        builder.shake_item = shake_item;
        builder.long_press_item = long_press_item;
        builder.slide_item = slide_item;
        builder.rain_of_items_item = rain_of_items_item;
        builder.world_cup_slide_item = world_cup_slide_item;
        builder.scroll_item = scroll_item;
        builder.world_cup_slope_item = world_cup_slope_item;
        builder.horizantal_shake_item = horizantal_shake_item;
        builder.slop_card_slide_item = slop_card_slide_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLightInteractionItem)) return false;
        AdLightInteractionItem o = (AdLightInteractionItem) other;
        // Compares unknown bytes first, then each field with Internal.equals, which treats two
        // nulls as equal. A mismatch in any single field, or in the unknown bytes, makes the
        // result false.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(light_interaction_type, o.light_interaction_type)
                && Internal.equals(gyroscope_item, o.gyroscope_item)
                && Internal.equals(shake_item, o.shake_item)
                && Internal.equals(long_press_item, o.long_press_item)
                && Internal.equals(slide_item, o.slide_item)
                && Internal.equals(rain_of_items_item, o.rain_of_items_item)
                && Internal.equals(world_cup_slide_item, o.world_cup_slide_item)
                && Internal.equals(scroll_item, o.scroll_item)
                && Internal.equals(world_cup_slope_item, o.world_cup_slope_item)
                && Internal.equals(horizantal_shake_item, o.horizantal_shake_item)
                && Internal.equals(slop_card_slide_item, o.slop_card_slide_item);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means "not computed yet".
        // A hash that really is 0 is recomputed on each call but stays correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. The
            // fields are folded in a fixed order, so swapping two values changes the result, and
            // overflow wraps silently.
            result = result * 37 + (light_interaction_type != null ? light_interaction_type.hashCode() : 0);
            result = result * 37 + (gyroscope_item != null ? gyroscope_item.hashCode() : 0);
            result = result * 37 + (shake_item != null ? shake_item.hashCode() : 0);
            result = result * 37 + (long_press_item != null ? long_press_item.hashCode() : 0);
            result = result * 37 + (slide_item != null ? slide_item.hashCode() : 0);
            result = result * 37 + (rain_of_items_item != null ? rain_of_items_item.hashCode() : 0);
            result = result * 37 + (world_cup_slide_item != null ? world_cup_slide_item.hashCode() : 0);
            result = result * 37 + (scroll_item != null ? scroll_item.hashCode() : 0);
            result = result * 37 + (world_cup_slope_item != null ? world_cup_slope_item.hashCode() : 0);
            result = result * 37 + (horizantal_shake_item != null ? horizantal_shake_item.hashCode() : 0);
            result = result * 37 + (slop_card_slide_item != null ? slop_card_slide_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds ", name=value", and null fields are skipped entirely.
        StringBuilder builder = new StringBuilder();
        if (light_interaction_type != null) builder.append(", light_interaction_type=").append(light_interaction_type);
        if (gyroscope_item != null) builder.append(", gyroscope_item=").append(gyroscope_item);
        if (shake_item != null) builder.append(", shake_item=").append(shake_item);
        if (long_press_item != null) builder.append(", long_press_item=").append(long_press_item);
        if (slide_item != null) builder.append(", slide_item=").append(slide_item);
        if (rain_of_items_item != null) builder.append(", rain_of_items_item=").append(rain_of_items_item);
        if (world_cup_slide_item != null) builder.append(", world_cup_slide_item=").append(world_cup_slide_item);
        if (scroll_item != null) builder.append(", scroll_item=").append(scroll_item);
        if (world_cup_slope_item != null) builder.append(", world_cup_slope_item=").append(world_cup_slope_item);
        if (horizantal_shake_item != null) builder.append(", horizantal_shake_item=").append(horizantal_shake_item);
        if (slop_card_slide_item != null) builder.append(", slop_card_slide_item=").append(slop_card_slide_item);
        // Replaces the first two characters, the leading ", ", with the class name and brace. With
        // every field null the buffer is empty, replace clamps its end to length 0, and the result
        // is "AdLightInteractionItem{}".
        return builder.replace(0, 2, "AdLightInteractionItem{").append('}').toString();
    }

    /**
     * A mutable collector whose public fields can be set directly or through the chaining setters.
     * No setter validates its input, so build() accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<AdLightInteractionItem, Builder> {
        public AdLightInteractionType light_interaction_type;

        public AdGyroscopeLightInteractionItem gyroscope_item;

        public AdShakeLightInteractionItem shake_item;

        public AdLongPressLightInteractionItem long_press_item;

        public AdSlideLightInteractionItem slide_item;

        public AdRainOfItemsInteractionItem rain_of_items_item;

        public AdSlideLightInteractionItem world_cup_slide_item;

        public AdScrollInteractionItem scroll_item;

        public AdSlideLightInteractionItem world_cup_slope_item;

        public AdShakeLightInteractionItem horizantal_shake_item;

        public AdSlideLightInteractionItem slop_card_slide_item;

        /**
         * All fields start null, and no unknown fields are attached.
         */
        public Builder() {
        }

        /**
         * Each setter overwrites the current value and returns this, so calls can be chained.
         */
        public Builder gyroscope_item(AdGyroscopeLightInteractionItem gyroscope_item) {
            this.gyroscope_item = gyroscope_item;
            return this;
        }

        public Builder horizantal_shake_item(AdShakeLightInteractionItem horizantal_shake_item) {
            this.horizantal_shake_item = horizantal_shake_item;
            return this;
        }

        /**
         * decode calls this only when the enum number resolves to a known constant.
         */
        public Builder light_interaction_type(AdLightInteractionType light_interaction_type
    ) {
            this.light_interaction_type = light_interaction_type;
            return this;
        }

        public Builder long_press_item(AdLongPressLightInteractionItem long_press_item) {
            this.long_press_item = long_press_item;
            return this;
        }

        public Builder rain_of_items_item(AdRainOfItemsInteractionItem rain_of_items_item) {
            this.rain_of_items_item = rain_of_items_item;
            return this;
        }

        public Builder scroll_item(AdScrollInteractionItem scroll_item) {
            this.scroll_item = scroll_item;
            return this;
        }

        public Builder shake_item(AdShakeLightInteractionItem shake_item) {
            this.shake_item = shake_item;
            return this;
        }

        public Builder slide_item(AdSlideLightInteractionItem slide_item) {
            this.slide_item = slide_item;
            return this;
        }

        public Builder slop_card_slide_item(AdSlideLightInteractionItem slop_card_slide_item) {
            this.slop_card_slide_item = slop_card_slide_item;
            return this;
        }

        public Builder world_cup_slide_item(AdSlideLightInteractionItem world_cup_slide_item) {
            this.world_cup_slide_item = world_cup_slide_item;
            return this;
        }

        public Builder world_cup_slope_item(AdSlideLightInteractionItem world_cup_slope_item) {
            this.world_cup_slope_item = world_cup_slope_item;
            return this;
        }

        /**
         * buildUnknownFields() returns the bytes gathered by addUnknownField and addUnknownFields,
         * which are empty if neither was called.
         */
        @Override
        public AdLightInteractionItem build() {
            return new AdLightInteractionItem(light_interaction_type, gyroscope_item, shake_item, long_press_item, slide_item, rain_of_items_item, world_cup_slide_item, scroll_item, world_cup_slope_item, horizantal_shake_item, slop_card_slide_item, super.buildUnknownFields());
        }
    }

    /**
     * Encodes, sizes, decodes and redacts this message; the single instance is ADAPTER.
     */
    public static final class ProtoAdapter_AdLightInteractionItem extends ProtoAdapter<AdLightInteractionItem> {
        public ProtoAdapter_AdLightInteractionItem() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // as a length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdLightInteractionItem value) {
            // Adds up tag, length and payload bytes for each non-null field, plus the raw unknown
            // bytes. A parent writes this number as the length prefix before calling encode, so
            // both must cover the same fields. For example, with only light_interaction_type set
            // to a number below 128 and no unknown fields, the size is 2: one tag byte and one
            // varint byte.
            return (value.light_interaction_type != null ? AdLightInteractionType.ADAPTER.encodedSizeWithTag(1, value.light_interaction_type) : 0)
                    + (value.gyroscope_item != null ? AdGyroscopeLightInteractionItem.ADAPTER.encodedSizeWithTag(2, value.gyroscope_item) : 0)
                    + (value.shake_item != null ? AdShakeLightInteractionItem.ADAPTER.encodedSizeWithTag(3, value.shake_item) : 0)
                    + (value.long_press_item != null ? AdLongPressLightInteractionItem.ADAPTER.encodedSizeWithTag(4, value.long_press_item) : 0)
                    + (value.slide_item != null ? AdSlideLightInteractionItem.ADAPTER.encodedSizeWithTag(5, value.slide_item) : 0)
                    + (value.rain_of_items_item != null ? AdRainOfItemsInteractionItem.ADAPTER.encodedSizeWithTag(6, value.rain_of_items_item) : 0)
                    + (value.world_cup_slide_item != null ? AdSlideLightInteractionItem.ADAPTER.encodedSizeWithTag(7, value.world_cup_slide_item) : 0)
                    + (value.scroll_item != null ? AdScrollInteractionItem.ADAPTER.encodedSizeWithTag(8, value.scroll_item) : 0)
                    + (value.world_cup_slope_item != null ? AdSlideLightInteractionItem.ADAPTER.encodedSizeWithTag(9, value.world_cup_slope_item) : 0)
                    + (value.horizantal_shake_item != null ? AdShakeLightInteractionItem.ADAPTER.encodedSizeWithTag(10, value.horizantal_shake_item) : 0)
                    + (value.slop_card_slide_item != null ? AdSlideLightInteractionItem.ADAPTER.encodedSizeWithTag(11, value.slop_card_slide_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLightInteractionItem value) throws IOException {
            // Fields are written in ascending tag order and null fields are skipped.
            if (value.light_interaction_type != null)
                AdLightInteractionType.ADAPTER.encodeWithTag(writer, 1, value.light_interaction_type);
            if (value.gyroscope_item != null)
                AdGyroscopeLightInteractionItem.ADAPTER.encodeWithTag(writer, 2, value.gyroscope_item);
            if (value.shake_item != null)
                AdShakeLightInteractionItem.ADAPTER.encodeWithTag(writer, 3, value.shake_item);
            if (value.long_press_item != null)
                AdLongPressLightInteractionItem.ADAPTER.encodeWithTag(writer, 4, value.long_press_item);
            if (value.slide_item != null)
                AdSlideLightInteractionItem.ADAPTER.encodeWithTag(writer, 5, value.slide_item);
            if (value.rain_of_items_item != null)
                AdRainOfItemsInteractionItem.ADAPTER.encodeWithTag(writer, 6, value.rain_of_items_item);
            if (value.world_cup_slide_item != null)
                AdSlideLightInteractionItem.ADAPTER.encodeWithTag(writer, 7, value.world_cup_slide_item);
            if (value.scroll_item != null)
                AdScrollInteractionItem.ADAPTER.encodeWithTag(writer, 8, value.scroll_item);
            if (value.world_cup_slope_item != null)
                AdSlideLightInteractionItem.ADAPTER.encodeWithTag(writer, 9, value.world_cup_slope_item);
            if (value.horizantal_shake_item != null)
                AdShakeLightInteractionItem.ADAPTER.encodeWithTag(writer, 10, value.horizantal_shake_item);
            if (value.slop_card_slide_item != null)
                AdSlideLightInteractionItem.ADAPTER.encodeWithTag(writer, 11, value.slop_card_slide_item);
            // Unknown bytes are appended after all known fields, so a decoded message re-encodes
            // its unrecognized data, possibly at a different position than in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end, and the same token must be passed to
            // endMessage after the loop.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.light_interaction_type(AdLightInteractionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Stores the unrecognized enum number as a varint unknown field, so
                            // re-encoding keeps it. The builder's value is left unchanged: null,
                            // or a value set by an earlier tag 1.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        // If a tag appears more than once, each setter call replaces the earlier
                        // value, so the last occurrence wins.
                        builder.gyroscope_item(AdGyroscopeLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.shake_item(AdShakeLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.long_press_item(AdLongPressLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.slide_item(AdSlideLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.rain_of_items_item(AdRainOfItemsInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.world_cup_slide_item(AdSlideLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.scroll_item(AdScrollInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.world_cup_slope_item(AdSlideLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.horizantal_shake_item(AdShakeLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.slop_card_slide_item(AdSlideLightInteractionItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // The wire type is peeked before reading, so the matching raw adapter
                        // consumes exactly this field's bytes. The value is then kept as an
                        // unknown field under its original tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            // Checks that the reader stopped at the end position recorded by beginMessage.
            reader.endMessage(token);
            // Tags that were absent stay null in the result, including tag 1.
            return builder.build();
        }

        @Override
        public AdLightInteractionItem redact(AdLightInteractionItem value) {
            // Works on a copy from newBuilder, so the input message is never changed.
            Builder builder = value.newBuilder();
            // Each non-null nested message is passed through its own adapter's redact, and null
            // fields stay null. light_interaction_type is copied as it is.
            if (builder.gyroscope_item != null)
                builder.gyroscope_item = AdGyroscopeLightInteractionItem.ADAPTER.redact(builder.gyroscope_item);
            if (builder.shake_item != null)
                builder.shake_item = AdShakeLightInteractionItem.ADAPTER.redact(builder.shake_item);
            if (builder.long_press_item != null)
                builder.long_press_item = AdLongPressLightInteractionItem.ADAPTER.redact(builder.long_press_item);
            if (builder.slide_item != null)
                builder.slide_item = AdSlideLightInteractionItem.ADAPTER.redact(builder.slide_item);
            if (builder.rain_of_items_item != null)
                builder.rain_of_items_item = AdRainOfItemsInteractionItem.ADAPTER.redact(builder.rain_of_items_item);
            if (builder.world_cup_slide_item != null)
                builder.world_cup_slide_item = AdSlideLightInteractionItem.ADAPTER.redact(builder.world_cup_slide_item);
            if (builder.scroll_item != null)
                builder.scroll_item = AdScrollInteractionItem.ADAPTER.redact(builder.scroll_item);
            if (builder.world_cup_slope_item != null)
                builder.world_cup_slope_item = AdSlideLightInteractionItem.ADAPTER.redact(builder.world_cup_slope_item);
            if (builder.horizantal_shake_item != null)
                builder.horizantal_shake_item = AdShakeLightInteractionItem.ADAPTER.redact(builder.horizantal_shake_item);
            if (builder.slop_card_slide_item != null)
                builder.slop_card_slide_item = AdSlideLightInteractionItem.ADAPTER.redact(builder.slop_card_slide_item);
            // Unknown bytes cannot be inspected field by field, so they are dropped from the
            // redacted copy entirely.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
