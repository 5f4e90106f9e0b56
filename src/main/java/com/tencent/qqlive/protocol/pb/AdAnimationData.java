/*
 * An immutable Wire message describing an animation: an int type, a list of strings, an int start
 * time and a list of nested AdAnimationItem messages. decode fills a Builder, setting the ints and
 * appending to both lists per occurrence. encode writes tags 1 to 4 in order and hands the item
 * list to AdAnimationItem's adapter, which writes each item as a length-prefixed nested message.
 * redact recurses into the items before removing this message's unknown fields, so unknown data is
 * stripped at both levels.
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

public final class AdAnimationData extends Message<AdAnimationData, AdAnimationData.Builder> {
    public static final ProtoAdapter<AdAnimationData> ADAPTER = new ProtoAdapter_AdAnimationData();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class reads these defaults. An unset int stays null and is omitted when
     * encoding and from toString.
     */
    public static final Integer DEFAULT_ANIMATIONTYPE = 0;
    public static final Long DEFAULT_ANIMATIONSTARTTIME = 0L;

    /**
     * INT32 is a plain varint: 3 fits in one byte, while any negative value is sign-extended and
     * takes ten bytes.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer animationType;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> animation_pic_list;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer animationStartTime;

    /**
     * Each item is encoded by AdAnimationItem's adapter as its own length-prefixed tag-4 entry.
     */
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdAnimationItem#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdAnimationItem> animation_item_list;

    public AdAnimationData(Integer animationType, List<String> animation_pic_list, Integer animationStartTime, List<AdAnimationItem> animation_item_list) {
        this(animationType, animation_pic_list, animationStartTime, animation_item_list, ByteString.EMPTY);
    }

    public AdAnimationData(Integer animationType, List<String> animation_pic_list, Integer animationStartTime, List<AdAnimationItem> animation_item_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.animationType = animationType;
        this.animation_pic_list = Internal.immutableCopyOf("animation_pic_list", animation_pic_list);
        this.animationStartTime = animationStartTime;
        this.animation_item_list = Internal.immutableCopyOf("animation_item_list", animation_item_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.animationType = animationType;
        builder.animation_pic_list = Internal.copyOf("animation_pic_list", animation_pic_list);
        builder.animationStartTime = animationStartTime;
        builder.animation_item_list = Internal.copyOf("animation_item_list", animation_item_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdAnimationData)) return false;
        AdAnimationData o = (AdAnimationData) other;
        // Both lists are compared with List.equals, so element order matters. The nullable ints
        // are compared null-safely.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(animationType, o.animationType)
            && animation_pic_list.equals(o.animation_pic_list)
            && Internal.equals(animationStartTime, o.animationStartTime)
            && animation_item_list.equals(o.animation_item_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example, with unknown-field hash h, animationType 3, a null start time and both
            // lists empty (an empty List hashes to 1): the steps are h*37+3, then *37+1, then
            // *37+0, then *37+1.
            result = result * 37 + (animationType != null ? animationType.hashCode() : 0);
            result = result * 37 + animation_pic_list.hashCode();
            result = result * 37 + (animationStartTime != null ? animationStartTime.hashCode() : 0);
            result = result * 37 + animation_item_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (animationType != null) builder.append(", animationType=").append(animationType);
        if (!animation_pic_list.isEmpty()) builder.append(", animation_pic_list=").append(animation_pic_list);
        if (animationStartTime != null) builder.append(", animationStartTime=").append(animationStartTime);
        if (!animation_item_list.isEmpty()) builder.append(", animation_item_list=").append(animation_item_list);
        return builder.replace(0, 2, "AdAnimationData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdAnimationData, Builder> {
        public Integer animationType;
        public List<String> animation_pic_list;
        public Integer animationStartTime;
        public List<AdAnimationItem> animation_item_list;

        /**
         * Both lists start empty and mutable so decode can append to them directly.
         */
        public Builder() {
            animation_pic_list = Internal.newMutableList();
            animation_item_list = Internal.newMutableList();
        }

        public Builder animationType(Integer animationType) {
            this.animationType = animationType;
            return this;
        }

        /**
         * After the null-element check, the caller's own list is stored, and build() passes that
         * same list to the constructor.
         */
        public Builder animation_pic_list(List<String> animation_pic_list) {
            Internal.checkElementsNotNull(animation_pic_list);
            this.animation_pic_list = animation_pic_list;
            return this;
        }

        public Builder animationStartTime(Integer animationStartTime) {
            this.animationStartTime = animationStartTime;
            return this;
        }

        public Builder animation_item_list(List<AdAnimationItem> animation_item_list) {
            Internal.checkElementsNotNull(animation_item_list);
            this.animation_item_list = animation_item_list;
            return this;
        }

        @Override
        public AdAnimationData build() {
            return new AdAnimationData(animationType, animation_pic_list, animationStartTime, animation_item_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdAnimationData extends ProtoAdapter<AdAnimationData> {

        ProtoAdapter_AdAnimationData() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAnimationData.class);
        }

        @Override
        public int encodedSize(AdAnimationData adAnimationData) {
            int size = 0;
            // Example: animationType 3 costs 1 tag byte plus 1 value byte, and animationStartTime
            // 300 costs 1 + 2 = 3 bytes, because 300 needs two varint bytes.
            if (adAnimationData.animationType != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adAnimationData.animationType);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, adAnimationData.animation_pic_list);
            if (adAnimationData.animationStartTime != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, adAnimationData.animationStartTime);
            // Each item costs one tag byte, a varint length and that item's own encodedSize. An
            // empty list adds 0.
            size += AdAnimationItem.ADAPTER.asRepeated().encodedSizeWithTag(4, adAnimationData.animation_item_list);
            return size + adAnimationData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdAnimationData adAnimationData) throws IOException {
            if (adAnimationData.animationType != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adAnimationData.animationType);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, adAnimationData.animation_pic_list);
            if (adAnimationData.animationStartTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, adAnimationData.animationStartTime);
            AdAnimationItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, adAnimationData.animation_item_list);
            writer.writeBytes(adAnimationData.unknownFields());
        }

        @Override
        public AdAnimationData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a scalar tag repeats, the setter overwrites the earlier value, so the
                    // last occurrence wins.
                    case 1: builder.animationType(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.animation_pic_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.animationStartTime(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-4 entry is decoded as one nested item and appended. The nested
                    // decode opens and closes its own message scope inside this one.
                    case 4: builder.animation_item_list.add(AdAnimationItem.ADAPTER.decode(reader)); break;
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
        public AdAnimationData redact(AdAnimationData value) {
            Builder builder = value.newBuilder();
            // Items are replaced in place in the builder's list with their redacted forms from
            // AdAnimationItem's adapter, so nested unknown fields are removed too. The string list
            // is left unchanged.
            Internal.redactElements(builder.animation_item_list, AdAnimationItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
