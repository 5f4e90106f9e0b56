/*
 * Immutable protobuf message, in Wire's generated form, that carries a shake-to-interact ad
 * configuration: nine optional fields under tags 1 to 9, three of which are nested messages.
 * Instances are made by the constructors, by Builder.build(), or by ADAPTER.decode, which reads
 * tags into a Builder and then builds. ADAPTER.encode writes the non-null fields back in tag
 * order, and newBuilder() copies an instance into a fresh Builder for edits. Unrecognized tags
 * read during decode are kept as unknown fields and are re-emitted by encode, so the message
 * round-trips without losing data.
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
 * 广告摇一摇轻互动配置
 */
public final class AdShakeLightInteractionItem extends Message<AdShakeLightInteractionItem, AdShakeLightInteractionItem.Builder> {
    public static final ProtoAdapter<AdShakeLightInteractionItem> ADAPTER = new ProtoAdapter_AdShakeLightInteractionItem();

    /**
     * Fixed serial version for Java serialization of Message instances.
     */
    private static final long serialVersionUID = 0L;

    /**
     * None of the constructors, Builder or decode substitute these DEFAULT_ values. An absent
     * field stays null, so a caller that wants the zero, false or empty value has to apply the
     * matching constant itself. The message-typed fields have no default constant.
     */
    public static final Integer DEFAULT_SHAKE_ACCELERATION = 0;

    public static final Integer DEFAULT_SHAKE_TIMES = 0;

    public static final String DEFAULT_ICON_BACKGROUND_COLOR = "";

    public static final Boolean DEFAULT_ALWAYS_SHOW_ICON_BACKGROUND = false;

    public static final Integer DEFAULT_DISTANCE_FROM_BOTTOM = 0;

    public static final Boolean DEFAULT_ACCUMULATE_SHAKE_TIMES = false;

    /**
     * Nested message stored under tag 1 and written as a length-delimited sub-message. Null means
     * it was absent on the wire.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER"
    )
    public final AdLightInteractionCommonItem common_item;

    /**
     * 摇一摇图标背景色
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_background_color;

    /**
     * 摇一摇加速度
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer shake_acceleration;

    /**
     * 摇一摇次数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer shake_times;

    /**
     * 是否总是展示图标背景
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean always_show_icon_background;

    /**
     * 点击摇一摇配置
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.AdClickShakeItem#ADAPTER"
    )
    public final AdClickShakeItem click_shake_item;

    /**
     * 摇一摇加速因子
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.AdShakeAccelerateFactor#ADAPTER"
    )
    public final AdShakeAccelerateFactor shake_accelerate_factory;

    /**
     * 距离屏幕底部的距离
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer distance_from_bottom;

    /**
     * 是否累计摇一摇次数
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean accumulate_shake_times;

    /**
     * Convenience constructor for messages built in code; it starts with no unknown fields.
     */
    public AdShakeLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_background_color, Integer shake_acceleration, Integer shake_times, Boolean always_show_icon_background, AdClickShakeItem click_shake_item, AdShakeAccelerateFactor shake_accelerate_factory, Integer distance_from_bottom, Boolean accumulate_shake_times) {
        this(common_item, icon_background_color, shake_acceleration, shake_times, always_show_icon_background, click_shake_item, shake_accelerate_factory, distance_from_bottom, accumulate_shake_times, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no null checks or validation, so any field may be null.
     */
    public AdShakeLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_background_color, Integer shake_acceleration, Integer shake_times, Boolean always_show_icon_background, AdClickShakeItem click_shake_item, AdShakeAccelerateFactor shake_accelerate_factory, Integer distance_from_bottom, Boolean accumulate_shake_times, ByteString unknownFields) {
        // Binds the instance to ADAPTER and keeps the raw unknown-field bytes, which equals,
        // hashCode, encode and encodedSize all read.
        super(ADAPTER, unknownFields);
        this.common_item = common_item;
        this.icon_background_color = icon_background_color;
        this.shake_acceleration = shake_acceleration;
        this.shake_times = shake_times;
        this.always_show_icon_background = always_show_icon_background;
        this.click_shake_item = click_shake_item;
        this.shake_accelerate_factory = shake_accelerate_factory;
        this.distance_from_bottom = distance_from_bottom;
        this.accumulate_shake_times = accumulate_shake_times;
    }

    /**
     * Copies all nine fields into a new Builder. Nested messages are shared by reference, which
     * works because they are immutable.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_item = common_item;
        builder.icon_background_color = icon_background_color;
        builder.shake_acceleration = shake_acceleration;
        builder.shake_times = shake_times;
        builder.always_show_icon_background = always_show_icon_background;
        builder.click_shake_item = click_shake_item;
        builder.shake_accelerate_factory = shake_accelerate_factory;
        builder.distance_from_bottom = distance_from_bottom;
        builder.accumulate_shake_times = accumulate_shake_times;
        // Carries unrecognized tags over so that a rebuild through the Builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut before the field-by-field comparison.
        if (other == this) return true;
        if (!(other instanceof AdShakeLightInteractionItem)) return false;
        AdShakeLightInteractionItem o = (AdShakeLightInteractionItem) other;
        // Internal.equals treats two nulls as equal. A field explicitly set to 0 or false is not
        // equal to the same field left null, and two messages that differ only in unknown bytes
        // are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(common_item, o.common_item)
                && Internal.equals(icon_background_color, o.icon_background_color)
                && Internal.equals(shake_acceleration, o.shake_acceleration)
                && Internal.equals(shake_times, o.shake_times)
                && Internal.equals(always_show_icon_background, o.always_show_icon_background)
                && Internal.equals(click_shake_item, o.click_shake_item)
                && Internal.equals(shake_accelerate_factory, o.shake_accelerate_factory)
                && Internal.equals(distance_from_bottom, o.distance_from_bottom)
                && Internal.equals(accumulate_shake_times, o.accumulate_shake_times);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that really is 0 is simply recomputed on every call. Because the fields are final,
        // any racing threads compute the same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 when it is null, so field
            // order affects the result and must match the order used in equals.
            result = result * 37 + (common_item != null ? common_item.hashCode() : 0);
            result = result * 37 + (icon_background_color != null ? icon_background_color.hashCode() : 0);
            result = result * 37 + (shake_acceleration != null ? shake_acceleration.hashCode() : 0);
            result = result * 37 + (shake_times != null ? shake_times.hashCode() : 0);
            result = result * 37 + (always_show_icon_background != null ? always_show_icon_background.hashCode() : 0);
            result = result * 37 + (click_shake_item != null ? click_shake_item.hashCode() : 0);
            result = result * 37 + (shake_accelerate_factory != null ? shake_accelerate_factory.hashCode() : 0);
            result = result * 37 + (distance_from_bottom != null ? distance_from_bottom.hashCode() : 0);
            result = result * 37 + (accumulate_shake_times != null ? accumulate_shake_times.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and null fields are left out entirely.
        if (common_item != null) builder.append(", common_item=").append(common_item);
        if (icon_background_color != null) builder.append(", icon_background_color=").append(icon_background_color);
        if (shake_acceleration != null) builder.append(", shake_acceleration=").append(shake_acceleration);
        if (shake_times != null) builder.append(", shake_times=").append(shake_times);
        if (always_show_icon_background != null) builder.append(", always_show_icon_background=").append(always_show_icon_background);
        if (click_shake_item != null) builder.append(", click_shake_item=").append(click_shake_item);
        if (shake_accelerate_factory != null) builder.append(", shake_accelerate_factory=").append(shake_accelerate_factory);
        if (distance_from_bottom != null) builder.append(", distance_from_bottom=").append(distance_from_bottom);
        if (accumulate_shake_times != null) builder.append(", accumulate_shake_times=").append(accumulate_shake_times);
        // Replaces the leading ", " with the class name. For example, with only shake_times=3 set,
        // ", shake_times=3" becomes "AdShakeLightInteractionItem{shake_times=3}". With every field
        // null, replace clamps on the empty buffer and the result is
        // "AdShakeLightInteractionItem{}".
        return builder.replace(0, 2, "AdShakeLightInteractionItem{").append('}').toString();
    }

    /**
     * Mutable, unsynchronized builder. Its public fields can be assigned directly as well as
     * through the chaining setters, and decode and redact do both.
     */
    public static final class Builder extends Message.Builder<AdShakeLightInteractionItem, Builder> {
        public AdLightInteractionCommonItem common_item;

        public String icon_background_color;

        public Integer shake_acceleration;

        public Integer shake_times;

        public Boolean always_show_icon_background;

        public AdClickShakeItem click_shake_item;

        public AdShakeAccelerateFactor shake_accelerate_factory;

        public Integer distance_from_bottom;

        public Boolean accumulate_shake_times;

        public Builder() {
        }

        /**
         * Each setter overwrites the current value and returns this for chaining. Passing null
         * clears the field.
         */
        public Builder common_item(AdLightInteractionCommonItem common_item) {
            this.common_item = common_item;
            return this;
        }

        public Builder icon_background_color(String icon_background_color) {
            this.icon_background_color = icon_background_color;
            return this;
        }

        public Builder shake_acceleration(Integer shake_acceleration) {
            this.shake_acceleration = shake_acceleration;
            return this;
        }

        public Builder shake_times(Integer shake_times) {
            this.shake_times = shake_times;
            return this;
        }

        public Builder always_show_icon_background(Boolean always_show_icon_background) {
            this.always_show_icon_background = always_show_icon_background;
            return this;
        }

        public Builder click_shake_item(AdClickShakeItem click_shake_item) {
            this.click_shake_item = click_shake_item;
            return this;
        }

        public Builder shake_accelerate_factory(AdShakeAccelerateFactor shake_accelerate_factory) {
            this.shake_accelerate_factory = shake_accelerate_factory;
            return this;
        }

        public Builder distance_from_bottom(Integer distance_from_bottom) {
            this.distance_from_bottom = distance_from_bottom;
            return this;
        }

        public Builder accumulate_shake_times(Boolean accumulate_shake_times) {
            this.accumulate_shake_times = accumulate_shake_times;
            return this;
        }

        @Override
        public AdShakeLightInteractionItem build() {
            // Performs no validation, so missing fields stay null. buildUnknownFields supplies
            // whatever unknown fields decode or newBuilder added.
            return new AdShakeLightInteractionItem(common_item, icon_background_color, shake_acceleration, shake_times, always_show_icon_background, click_shake_item, shake_accelerate_factory, distance_from_bottom, accumulate_shake_times, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdShakeLightInteractionItem extends ProtoAdapter<AdShakeLightInteractionItem> {
        public ProtoAdapter_AdShakeLightInteractionItem() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, AdShakeLightInteractionItem.class);
        }

        @Override
        public int encodedSize(AdShakeLightInteractionItem value) {
            // Must agree byte-for-byte with encode, because a parent message uses this size for
            // the length prefix. It adds the tag-plus-value size of each non-null field and the
            // raw length of the unknown fields. Any field added to encode has to be added here
            // too.
            return (value.common_item != null ? AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, value.common_item) : 0)
                    + (value.icon_background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_background_color) : 0)
                    + (value.shake_acceleration != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.shake_acceleration) : 0)
                    + (value.shake_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.shake_times) : 0)
                    + (value.always_show_icon_background != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.always_show_icon_background) : 0)
                    + (value.click_shake_item != null ? AdClickShakeItem.ADAPTER.encodedSizeWithTag(6, value.click_shake_item) : 0)
                    + (value.shake_accelerate_factory != null ? AdShakeAccelerateFactor.ADAPTER.encodedSizeWithTag(7, value.shake_accelerate_factory) : 0)
                    + (value.distance_from_bottom != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.distance_from_bottom) : 0)
                    + (value.accumulate_shake_times != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.accumulate_shake_times) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdShakeLightInteractionItem value) throws IOException {
            // Fields are written in ascending tag order and null ones are skipped. A value equal
            // to its default, such as shake_times=0, is still written because it is non-null.
            if (value.common_item != null) AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, value.common_item);
            if (value.icon_background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_background_color);
            if (value.shake_acceleration != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.shake_acceleration);
            if (value.shake_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.shake_times);
            if (value.always_show_icon_background != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.always_show_icon_background);
            if (value.click_shake_item != null) AdClickShakeItem.ADAPTER.encodeWithTag(writer, 6, value.click_shake_item);
            if (value.shake_accelerate_factory != null) AdShakeAccelerateFactor.ADAPTER.encodeWithTag(writer, 7, value.shake_accelerate_factory);
            if (value.distance_from_bottom != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.distance_from_bottom);
            if (value.accumulate_shake_times != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.accumulate_shake_times);
            // Unknown fields are appended after all known ones, so re-encoding can reorder them
            // relative to the original input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdShakeLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds. nextTag returns -1 once they are reached,
            // which ends the loop, and endMessage must be given the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the later value replaces the earlier one.
                    // Nested messages are replaced here, not merged.
                    case 1: builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader)); break;
                    case 2: builder.icon_background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.shake_acceleration(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.shake_times(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.always_show_icon_background(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.click_shake_item(AdClickShakeItem.ADAPTER.decode(reader)); break;
                    case 7: builder.shake_accelerate_factory(AdShakeAccelerateFactor.ADAPTER.decode(reader)); break;
                    case 8: builder.distance_from_bottom(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.accumulate_shake_times(ProtoAdapter.BOOL.decode(reader)); break;
                    // For any tag outside 1 to 9, the wire encoding is peeked and the raw value is
                    // read, so the input keeps moving forward. The tag, encoding and value are
                    // then recorded for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Checks that reading stopped exactly at this message's end before the message is
            // built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdShakeLightInteractionItem redact(AdShakeLightInteractionItem value) {
            Builder builder = value.newBuilder();
            if (builder.common_item != null) builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
            if (builder.click_shake_item != null) builder.click_shake_item = AdClickShakeItem.ADAPTER.redact(builder.click_shake_item);
            if (builder.shake_accelerate_factory != null) builder.shake_accelerate_factory = AdShakeAccelerateFactor.ADAPTER.redact(builder.shake_accelerate_factory);
            // Unknown fields are dropped because their content cannot be checked for values that
            // need redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
