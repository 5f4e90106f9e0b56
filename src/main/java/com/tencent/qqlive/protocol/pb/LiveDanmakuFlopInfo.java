/*
 * Defines an immutable protobuf message with a repeated list of preference items under tag 1, five
 * optional strings under tags 2 to 6, an int64 timestamp under tag 7 and an enum switch under tag
 * 8, together with its Builder and its ProtoAdapter. The fields are declared alphabetically, but
 * constructor and build() parameters follow tag order, so positional arguments must follow tag
 * numbers. Decoding appends each tag-1 item to the builder's list and sets each scalar through its
 * setter. An enum number with no matching constant, like any unrecognised tag, is kept in
 * unknownFields, and encode writes those bytes back out. The preference list is treated as never
 * null, while every other field may be null and is then left out.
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

/**
 * 翻牌弹幕信息
 */
public final class LiveDanmakuFlopInfo extends Message<LiveDanmakuFlopInfo, LiveDanmakuFlopInfo.Builder> {
    /**
     * The constructor passes this shared adapter to the base Message, and other messages use it
     * when this type is nested inside them.
     */
    public static final ProtoAdapter<LiveDanmakuFlopInfo> ADAPTER = new ProtoAdapter_LiveDanmakuFlopInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_COUNT_TIME_TEXT = "";
    public static final String DEFAULT_FLOPPED_BARRAGE_ICON = "";
    public static final String DEFAULT_FLOP_BOOT_ANIMATION = "";
    public static final String DEFAULT_FLOP_CARD_LOTTIE = "";
    public static final String DEFAULT_TAKE_PHOTO_BUTTON_TEXT = "";
    /**
     * As with the string defaults, these values are not applied here. A missing update_time or
     * flop_switch stays null rather than becoming 0 or SWITCH_OFF.
     */
    public static final Long DEFAULT_UPDATE_TIME = 0L;
    public static final FlopSwitchStatus DEFAULT_FLOP_SWITCH = FlopSwitchStatus.SWITCH_OFF;

    /**
     * 倒计时文案
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String count_time_text;

    /**
     * 已翻牌弹幕icon
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String flopped_barrage_icon;

    /**
     * 启动动效
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String flop_boot_animation;

    /**
     * 翻牌卡片lottie资源
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String flop_card_lottie;

    /**
     * 翻牌开关状态
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FlopSwitchStatus#ADAPTER", tag = 8)
    public final FlopSwitchStatus flop_switch;

    /**
     * 偏好列表
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuPreferenceItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<LiveDanmakuPreferenceItem> preference_list;

    /**
     * 拍照按钮文案
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String take_photo_button_text;

    /**
     * 更新时间戳
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long update_time;

    /**
     * Parameters run in tag order 1 to 8, which is not the order the fields are declared in. Five
     * of them are Strings, so swapping two of those still compiles and only shows up as wrong
     * data.
     */
    public LiveDanmakuFlopInfo(List<LiveDanmakuPreferenceItem> preference_list, String take_photo_button_text, String count_time_text, String flopped_barrage_icon, String flop_card_lottie, String flop_boot_animation, Long update_time, FlopSwitchStatus flop_switch) {
        this(preference_list, take_photo_button_text, count_time_text, flopped_barrage_icon, flop_card_lottie, flop_boot_animation, update_time, flop_switch, ByteString.EMPTY);
    }

    public LiveDanmakuFlopInfo(List<LiveDanmakuPreferenceItem> preference_list, String take_photo_button_text, String count_time_text, String flopped_barrage_icon, String flop_card_lottie, String flop_boot_animation, Long update_time, FlopSwitchStatus flop_switch, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode, toString and encode all use preference_list without a null check, so
        // this field is expected to hold a list. The Builder provides an empty one by default.
        this.preference_list = Internal.immutableCopyOf("preference_list", preference_list);
        this.take_photo_button_text = take_photo_button_text;
        this.count_time_text = count_time_text;
        this.flopped_barrage_icon = flopped_barrage_icon;
        this.flop_card_lottie = flop_card_lottie;
        this.flop_boot_animation = flop_boot_animation;
        this.update_time = update_time;
        this.flop_switch = flop_switch;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuFlopInfo)) return false;
        LiveDanmakuFlopInfo o = (LiveDanmakuFlopInfo) other;
        return unknownFields().equals(o.unknownFields())
                && preference_list.equals(o.preference_list)
                && Internal.equals(take_photo_button_text, o.take_photo_button_text)
                && Internal.equals(count_time_text, o.count_time_text)
                && Internal.equals(flopped_barrage_icon, o.flopped_barrage_icon)
                && Internal.equals(flop_card_lottie, o.flop_card_lottie)
                && Internal.equals(flop_boot_animation, o.flop_boot_animation)
                && Internal.equals(update_time, o.update_time)
                && Internal.equals(flop_switch, o.flop_switch);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list's own hash depends on element order and gives the same value for any two
            // empty lists. There is no null guard here, unlike the other fields.
            result = result * 37 + preference_list.hashCode();
            result = result * 37 + (take_photo_button_text != null ? take_photo_button_text.hashCode() : 0);
            result = result * 37 + (count_time_text != null ? count_time_text.hashCode() : 0);
            result = result * 37 + (flopped_barrage_icon != null ? flopped_barrage_icon.hashCode() : 0);
            result = result * 37 + (flop_card_lottie != null ? flop_card_lottie.hashCode() : 0);
            result = result * 37 + (flop_boot_animation != null ? flop_boot_animation.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (flop_switch != null ? flop_switch.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its list through Internal.copyOf. redact and decode-style appends work
        // on the builder's list before build() is called.
        builder.preference_list = Internal.copyOf("preference_list", preference_list);
        builder.take_photo_button_text = take_photo_button_text;
        builder.count_time_text = count_time_text;
        builder.flopped_barrage_icon = flopped_barrage_icon;
        builder.flop_card_lottie = flop_card_lottie;
        builder.flop_boot_animation = flop_boot_animation;
        builder.update_time = update_time;
        builder.flop_switch = flop_switch;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text in the same way a null scalar is. A message with
        // nothing set prints as "LiveDanmakuFlopInfo{}".
        if (!preference_list.isEmpty()) builder.append(", preference_list=").append(preference_list);
        if (take_photo_button_text != null) builder.append(", take_photo_button_text=").append(take_photo_button_text);
        if (count_time_text != null) builder.append(", count_time_text=").append(count_time_text);
        if (flopped_barrage_icon != null) builder.append(", flopped_barrage_icon=").append(flopped_barrage_icon);
        if (flop_card_lottie != null) builder.append(", flop_card_lottie=").append(flop_card_lottie);
        if (flop_boot_animation != null) builder.append(", flop_boot_animation=").append(flop_boot_animation);
        if (update_time != null) builder.append(", update_time=").append(update_time);
        if (flop_switch != null) builder.append(", flop_switch=").append(flop_switch);
        return builder.replace(0, 2, "LiveDanmakuFlopInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuFlopInfo, Builder> {
        public String count_time_text;

        public String flopped_barrage_icon;

        public String flop_boot_animation;

        public String flop_card_lottie;

        public FlopSwitchStatus flop_switch;

        public List<LiveDanmakuPreferenceItem> preference_list;

        public String take_photo_button_text;

        public Long update_time;

        /**
         * Starting with an empty list lets decode append to it directly, and a message built
         * without any preference items still has a non-null, empty list.
         */
        public Builder() {
            preference_list = Internal.newMutableList();
        }

        public Builder count_time_text(String count_time_text) {
            this.count_time_text = count_time_text;
            return this;
        }

        public Builder flopped_barrage_icon(String flopped_barrage_icon) {
            this.flopped_barrage_icon = flopped_barrage_icon;
            return this;
        }

        public Builder flop_boot_animation(String flop_boot_animation) {
            this.flop_boot_animation = flop_boot_animation;
            return this;
        }

        public Builder flop_card_lottie(String flop_card_lottie) {
            this.flop_card_lottie = flop_card_lottie;
            return this;
        }

        public Builder flop_switch(FlopSwitchStatus flop_switch) {
            this.flop_switch = flop_switch;
            return this;
        }

        /**
         * Null elements are rejected here. The list itself is stored by reference, so changes to
         * the caller's list before build() also reach the builder.
         */
        public Builder preference_list(List<LiveDanmakuPreferenceItem> preference_list) {
            Internal.checkElementsNotNull(preference_list);
            this.preference_list = preference_list;
            return this;
        }

        public Builder take_photo_button_text(String take_photo_button_text) {
            this.take_photo_button_text = take_photo_button_text;
            return this;
        }

        public Builder update_time(Long update_time) {
            this.update_time = update_time;
            return this;
        }

        @Override
        public LiveDanmakuFlopInfo build() {
            // The arguments follow the constructor's tag order, and the unknown fields gathered by
            // addUnknownField are attached last.
            return new LiveDanmakuFlopInfo(preference_list, take_photo_button_text, count_time_text, flopped_barrage_icon, flop_card_lottie, flop_boot_animation, update_time, flop_switch, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveDanmakuFlopInfo extends ProtoAdapter<LiveDanmakuFlopInfo> {
        public ProtoAdapter_LiveDanmakuFlopInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuFlopInfo.class);
        }

        @Override
        public LiveDanmakuFlopInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag-1 occurrence appends one decoded item, so repeated and duplicate
                    // entries accumulate in wire order instead of replacing each other.
                    case 1: builder.preference_list.add(LiveDanmakuPreferenceItem.ADAPTER.decode(reader)); break;
                    case 2: builder.take_photo_button_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.count_time_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.flopped_barrage_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.flop_card_lottie(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.flop_boot_animation(ProtoAdapter.STRING.decode(reader)); break;
                    // The int64 is decoded as a varint into a Long, and a later tag 7 overwrites
                    // an earlier one.
                    case 7: builder.update_time(ProtoAdapter.INT64.decode(reader)); break;
                    // If the number read has no FlopSwitchStatus constant, the adapter throws
                    // EnumConstantNotFoundException. The catch then stores the raw number as an
                    // unknown varint under tag 8, so flop_switch keeps its earlier value (null if
                    // tag 8 has not appeared before) and the number is still written back by
                    // encode.
                    case 8: {
                        try {
                            builder.flop_switch(FlopSwitchStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuFlopInfo value) throws IOException {
            // The repeated adapter writes one tag-1 field per element and writes nothing for an
            // empty list, which is why this line has no null or emptiness check.
            LiveDanmakuPreferenceItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.preference_list);
            if (value.take_photo_button_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.take_photo_button_text);
            if (value.count_time_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.count_time_text);
            if (value.flopped_barrage_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.flopped_barrage_icon);
            if (value.flop_card_lottie != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.flop_card_lottie);
            if (value.flop_boot_animation != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.flop_boot_animation);
            if (value.update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.update_time);
            // The enum is written as a varint under tag 8. A value that was kept as unknown is
            // written later, from unknownFields.
            if (value.flop_switch != null) FlopSwitchStatus.ADAPTER.encodeWithTag(writer, 8, value.flop_switch);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveDanmakuFlopInfo value) {
            // This sum must mirror encode term by term, including the per-element sizes of the
            // repeated list, because an enclosing message's length prefix depends on it.
            return LiveDanmakuPreferenceItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.preference_list)
                    + (value.take_photo_button_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.take_photo_button_text) : 0)
                    + (value.count_time_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.count_time_text) : 0)
                    + (value.flopped_barrage_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.flopped_barrage_icon) : 0)
                    + (value.flop_card_lottie != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.flop_card_lottie) : 0)
                    + (value.flop_boot_animation != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.flop_boot_animation) : 0)
                    + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.update_time) : 0)
                    + (value.flop_switch != null ? FlopSwitchStatus.ADAPTER.encodedSizeWithTag(8, value.flop_switch) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LiveDanmakuFlopInfo redact(LiveDanmakuFlopInfo value) {
            Builder builder = value.newBuilder();
            // redactElements runs each preference item through that item's adapter and replaces it
            // in the builder's list, so the list handed over by newBuilder has to accept
            // replacement. The strings, timestamp and switch are kept, and all unknown fields are
            // dropped.
            Internal.redactElements(builder.preference_list, LiveDanmakuPreferenceItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
