/*
 * Wire-style protobuf message for a slide light interaction item with eight optional fields (tags
 * 1 to 8), plus its Builder and binary ProtoAdapter. Decoding reads tags into a Builder and then
 * builds an immutable instance; encoding writes non-null fields in ascending tag order and then
 * appends the preserved unknown bytes. The same per-field null checks recur in encodedSize,
 * encode, equals, hashCode and toString, so a new field must be added to each of them. Unknown
 * fields travel with the instance, so data from an unrecognised tag survives a decode and
 * re-encode.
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

public final class AdSlideLightInteractionItem extends Message<AdSlideLightInteractionItem, AdSlideLightInteractionItem.Builder> {
    /**
     * Single shared adapter; the constructor passes it to Message, so every instance serializes
     * through the nested adapter class below.
     */
    public static final ProtoAdapter<AdSlideLightInteractionItem> ADAPTER = new ProtoAdapter_AdSlideLightInteractionItem();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are never substituted by the constructor, the Builder or decode; an
     * absent field stays null, and callers must apply these values themselves.
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final AdSlideLightInteractionType DEFAULT_SLIDE_TYPE = AdSlideLightInteractionType.AD_SLIDE_LIGHT_INTERACTION_TYPE_LEFT;

    public static final Integer DEFAULT_LENGTH = 0;

    public static final Integer DEFAULT_ANGLE = 0;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem#ADAPTER"
    )
    public final AdLightInteractionCommonItem common_item;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.SplashAdSlidePath#ADAPTER"
    )
    public final SplashAdSlidePath slide_path;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdArea#ADAPTER"
    )
    public final AdArea hot_area;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AdSlideLightInteractionType#ADAPTER"
    )
    public final AdSlideLightInteractionType slide_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer length;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer angle;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.AdEggLightInteractionItem#ADAPTER"
    )
    public final AdEggLightInteractionItem egg_item;

    /**
     * Convenience constructor for instances built in code: it delegates with ByteString.EMPTY, so
     * the message carries no unknown fields.
     */
    public AdSlideLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_url, SplashAdSlidePath slide_path, AdArea hot_area, AdSlideLightInteractionType slide_type, Integer length, Integer angle, AdEggLightInteractionItem egg_item) {
        this(common_item, icon_url, slide_path, hot_area, slide_type, length, angle, egg_item, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, null included; no field is required and nothing is validated
     * or defaulted here.
     */
    public AdSlideLightInteractionItem(AdLightInteractionCommonItem common_item, String icon_url, SplashAdSlidePath slide_path, AdArea hot_area, AdSlideLightInteractionType slide_type, Integer length, Integer angle, AdEggLightInteractionItem egg_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.common_item = common_item;
        this.icon_url = icon_url;
        this.slide_path = slide_path;
        this.hot_area = hot_area;
        this.slide_type = slide_type;
        this.length = length;
        this.angle = angle;
        this.egg_item = egg_item;
    }

    /**
     * The Builder receives the same field references, not deep copies, plus the unknown fields, so
     * build() on an unchanged Builder yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.common_item = common_item;
        builder.icon_url = icon_url;
        builder.slide_path = slide_path;
        builder.hot_area = hot_area;
        builder.slide_type = slide_type;
        builder.length = length;
        builder.angle = angle;
        builder.egg_item = egg_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality, so two messages with identical known fields but
     * different preserved unknown bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdSlideLightInteractionItem)) return false;
        AdSlideLightInteractionItem o = (AdSlideLightInteractionItem) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(common_item, o.common_item)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(slide_path, o.slide_path)
                && Internal.equals(hot_area, o.hot_area)
                && Internal.equals(slide_type, o.slide_type)
                && Internal.equals(length, o.length)
                && Internal.equals(angle, o.angle)
                && Internal.equals(egg_item, o.egg_item);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash really is 0 is therefore recomputed on every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Polynomial hash with multiplier 37 and int wraparound. Example: with unknown hash h
            // and only length=5 set, the five null fields give h*37^5, then length gives h*37^6+5,
            // and the steps for angle and egg_item give h*37^8+5*1369, that is h*37^8+6845.
            result = result * 37 + (common_item != null ? common_item.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (slide_path != null ? slide_path.hashCode() : 0);
            result = result * 37 + (hot_area != null ? hot_area.hashCode() : 0);
            result = result * 37 + (slide_type != null ? slide_type.hashCode() : 0);
            result = result * 37 + (length != null ? length.hashCode() : 0);
            result = result * 37 + (angle != null ? angle.hashCode() : 0);
            result = result * 37 + (egg_item != null ? egg_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is prefixed with ", ", and the first two characters are then swapped for
     * the class name and brace. With every field null, replace on the empty buffer still works and
     * gives AdSlideLightInteractionItem{}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (common_item != null) builder.append(", common_item=").append(common_item);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (slide_path != null) builder.append(", slide_path=").append(slide_path);
        if (hot_area != null) builder.append(", hot_area=").append(hot_area);
        if (slide_type != null) builder.append(", slide_type=").append(slide_type);
        if (length != null) builder.append(", length=").append(length);
        if (angle != null) builder.append(", angle=").append(angle);
        if (egg_item != null) builder.append(", egg_item=").append(egg_item);
        return builder.replace(0, 2, "AdSlideLightInteractionItem{").append('}').toString();
    }

    /**
     * Mutable, unsynchronised accumulator whose public fields can be set directly or through
     * chained setters; each setter overwrites, so the last call wins.
     */
    public static final class Builder extends Message.Builder<AdSlideLightInteractionItem, Builder> {
        public AdLightInteractionCommonItem common_item;

        public String icon_url;

        public SplashAdSlidePath slide_path;

        public AdArea hot_area;

        public AdSlideLightInteractionType slide_type;

        public Integer length;

        public Integer angle;

        public AdEggLightInteractionItem egg_item;

        public Builder() {
        }

        public Builder common_item(AdLightInteractionCommonItem common_item) {
            this.common_item = common_item;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder slide_path(SplashAdSlidePath slide_path) {
            this.slide_path = slide_path;
            return this;
        }

        public Builder hot_area(AdArea hot_area) {
            this.hot_area = hot_area;
            return this;
        }

        public Builder slide_type(AdSlideLightInteractionType slide_type) {
            this.slide_type = slide_type;
            return this;
        }

        public Builder length(Integer length) {
            this.length = length;
            return this;
        }

        public Builder angle(Integer angle) {
            this.angle = angle;
            return this;
        }

        public Builder egg_item(AdEggLightInteractionItem egg_item) {
            this.egg_item = egg_item;
            return this;
        }

        /**
         * Builds with no checks and attaches whatever unknown fields were added during decode or
         * copied in by newBuilder.
         */
        @Override
        public AdSlideLightInteractionItem build() {
            return new AdSlideLightInteractionItem(common_item, icon_url, slide_path, hot_area, slide_type, length, angle, egg_item, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdSlideLightInteractionItem extends ProtoAdapter<AdSlideLightInteractionItem> {
        public ProtoAdapter_AdSlideLightInteractionItem() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // as a length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdSlideLightInteractionItem.class);
        }

        /**
         * Must agree byte for byte with encode, because enclosing messages use this size as the
         * length prefix. Example: length=5 costs 2 bytes (one tag byte for field 6 as a varint,
         * one value byte); angle=-1 costs 11, since a negative int32 is sign-extended to a 10-byte
         * varint.
         */
        @Override
        public int encodedSize(AdSlideLightInteractionItem value) {
            return (value.common_item != null ? AdLightInteractionCommonItem.ADAPTER.encodedSizeWithTag(1, value.common_item) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url) : 0)
                    + (value.slide_path != null ? SplashAdSlidePath.ADAPTER.encodedSizeWithTag(3, value.slide_path) : 0)
                    + (value.hot_area != null ? AdArea.ADAPTER.encodedSizeWithTag(4, value.hot_area) : 0)
                    + (value.slide_type != null ? AdSlideLightInteractionType.ADAPTER.encodedSizeWithTag(5, value.slide_type) : 0)
                    + (value.length != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.length) : 0)
                    + (value.angle != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.angle) : 0)
                    + (value.egg_item != null ? AdEggLightInteractionItem.ADAPTER.encodedSizeWithTag(8, value.egg_item) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Null fields are skipped entirely rather than written with default values. Unknown bytes
         * are appended after all known fields, so their original position relative to known fields
         * is not kept.
         */
        @Override
        public void encode(ProtoWriter writer, AdSlideLightInteractionItem value) throws IOException {
            if (value.common_item != null) AdLightInteractionCommonItem.ADAPTER.encodeWithTag(writer, 1, value.common_item);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
            if (value.slide_path != null) SplashAdSlidePath.ADAPTER.encodeWithTag(writer, 3, value.slide_path);
            if (value.hot_area != null) AdArea.ADAPTER.encodeWithTag(writer, 4, value.hot_area);
            if (value.slide_type != null) AdSlideLightInteractionType.ADAPTER.encodeWithTag(writer, 5, value.slide_type);
            if (value.length != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.length);
            if (value.angle != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.angle);
            if (value.egg_item != null) AdEggLightInteractionItem.ADAPTER.encodeWithTag(writer, 8, value.egg_item);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message's bounds; if a tag
         * repeats, the later value replaces the earlier one in the Builder.
         */
        @Override
        public AdSlideLightInteractionItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage once the loop finishes, so the
            // reader restores the enclosing message's limits.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.common_item(AdLightInteractionCommonItem.ADAPTER.decode(reader)); break;
                    case 2: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.slide_path(SplashAdSlidePath.ADAPTER.decode(reader)); break;
                    case 4: builder.hot_area(AdArea.ADAPTER.decode(reader)); break;
                    // An enum number not defined in AdSlideLightInteractionType, for example 99,
                    // leaves slide_type untouched and is stored as an unknown varint under tag 5,
                    // so re-encoding writes 99 back out.
                    case 5:
                        try {
                            builder.slide_type(AdSlideLightInteractionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6: builder.length(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.angle(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.egg_item(AdEggLightInteractionItem.ADAPTER.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire type and kept
                    // byte-for-byte as an unknown field rather than skipped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Recurses into the four message-typed fields and keeps icon_url, slide_type, length and
         * angle unchanged. It then drops all unknown fields, because their contents cannot be
         * inspected.
         */
        @Override
        public AdSlideLightInteractionItem redact(AdSlideLightInteractionItem value) {
            // Works on a copy through newBuilder, so the input message is never changed.
            Builder builder = value.newBuilder();
            if (builder.common_item != null) builder.common_item = AdLightInteractionCommonItem.ADAPTER.redact(builder.common_item);
            if (builder.slide_path != null) builder.slide_path = SplashAdSlidePath.ADAPTER.redact(builder.slide_path);
            if (builder.hot_area != null) builder.hot_area = AdArea.ADAPTER.redact(builder.hot_area);
            if (builder.egg_item != null) builder.egg_item = AdEggLightInteractionItem.ADAPTER.redact(builder.egg_item);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
