/*
 * Holds one immutable protobuf message of ten optional fields (two enums, two nested messages, one
 * int, one boolean and four strings) and converts it to and from the wire format through ADAPTER.
 * The nested messages and enums are sized, written and read by their own types' ADAPTER instances,
 * so this class only frames them by tag. Decoding fills a Builder and build() produces the
 * immutable value, while newBuilder() copies a value back into a builder so it can be changed. An
 * enum number the enum types do not list is not lost: it is kept as an unknown varint under its
 * tag and written back on encode.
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

public final class AdFloatCardEntity extends Message<AdFloatCardEntity, AdFloatCardEntity.Builder> {
    /**
     * Shared adapter passed to the base class by each constructor; it delegates to
     * AdActionButton.ADAPTER and AdCommodity.ADAPTER for the nested fields and to the enum
     * adapters for tags 1 and 10.
     */
    public static final ProtoAdapter<AdFloatCardEntity> ADAPTER = new ProtoAdapter_AdFloatCardEntity();
    public static final AdFloatCardEntityType DEFAULT_CARD_TYPE = AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_BIG;
    public static final Boolean DEFAULT_CARD_DELAY_SHOW_TIME = false;
    public static final Boolean DEFAULT_CARD_DO_SHOW_ANIMATION = false;
    public static final String DEFAULT_CARD_TITLE = "";
    public static final String DEFAULT_CARD_SUBTITLE = "";
    public static final String DEFAULT_CARD_IMAGE_URL = "";
    public static final String DEFAULT_CARD_POSTER_URL = "";
    public static final AdFloatCardStyle DEFAULT_CARD_STYLE = AdFloatCardStyle.DEFAULT_STYLE;
    private static final long serialVersionUID = 0L;

    /**
     * Enum field; when decode meets a number the enum does not list, this field stays null and the
     * number is kept among the unknown fields instead.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardEntityType#ADAPTER")
    public final AdFloatCardEntityType card_type;

    /**
     * Nested message, framed as a length-delimited field through its own adapter; redact()
     * replaces it with that adapter's redacted copy.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER")
    public final AdActionButton action_button;

    /**
     * Signed 32-bit varint, so a negative value still takes 10 bytes on the wire, because INT32
     * sign-extends to 64 bits.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer card_delay_show_time;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean card_do_show_animation;

    /**
     * Second nested message, handled like action_button in encodedSize, encode, decode and redact.
     */
    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdCommodity#ADAPTER")
    public final AdCommodity ad_commodity;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_title;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_subTitle;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_image_url;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String card_poster_url;

    /**
     * Second enum field; its decode path mirrors card_type's, keeping an unlisted number as an
     * unknown varint under tag 10.
     */
    @WireField(tag = 10, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardStyle#ADAPTER")
    public final AdFloatCardStyle card_style;

    public AdFloatCardEntity(AdFloatCardEntityType card_type, AdActionButton action_button, Integer card_delay_show_time, Boolean card_do_show_animation, AdCommodity ad_commodity, String card_title, String card_subTitle, String card_image_url, String card_poster_url, AdFloatCardStyle card_style) {
        // Convenience form with no unknown fields; it passes the empty ByteString so
        // unknownFields() is empty rather than absent.
        this(card_type, action_button, card_delay_show_time, card_do_show_animation, ad_commodity, card_title, card_subTitle, card_image_url, card_poster_url, card_style, ByteString.EMPTY);
    }

    public AdFloatCardEntity(AdFloatCardEntityType card_type, AdActionButton action_button, Integer card_delay_show_time, Boolean card_do_show_animation, AdCommodity ad_commodity, String card_title, String card_subTitle, String card_image_url, String card_poster_url, AdFloatCardStyle card_style, ByteString unknownFields) {
        // Stores each argument as given, with no checks and no copies; null marks an absent field.
        super(ADAPTER, unknownFields);
        this.card_type = card_type;
        this.action_button = action_button;
        this.card_delay_show_time = card_delay_show_time;
        this.card_do_show_animation = card_do_show_animation;
        this.ad_commodity = ad_commodity;
        this.card_title = card_title;
        this.card_subTitle = card_subTitle;
        this.card_image_url = card_image_url;
        this.card_poster_url = card_poster_url;
        this.card_style = card_style;
    }

    @Override
    public Builder newBuilder() {
        // The builder gets the same nested-message references, so redact() can reassign
        // builder.action_button without touching this instance's field.
        Builder builder = new Builder();
        builder.card_type = card_type;
        builder.action_button = action_button;
        builder.card_delay_show_time = card_delay_show_time;
        builder.card_do_show_animation = card_do_show_animation;
        builder.ad_commodity = ad_commodity;
        builder.card_title = card_title;
        builder.card_subTitle = card_subTitle;
        builder.card_image_url = card_image_url;
        builder.card_poster_url = card_poster_url;
        builder.card_style = card_style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFloatCardEntity)) return false;
        AdFloatCardEntity o = (AdFloatCardEntity) other;
        // Nested messages compare through their own equals. Unknown bytes must also match, so an
        // unlisted enum number kept under tag 1 makes two otherwise equal messages differ.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(card_type, o.card_type)
            && Internal.equals(action_button, o.action_button)
            && Internal.equals(card_delay_show_time, o.card_delay_show_time)
            && Internal.equals(card_do_show_animation, o.card_do_show_animation)
            && Internal.equals(ad_commodity, o.ad_commodity)
            && Internal.equals(card_title, o.card_title)
            && Internal.equals(card_subTitle, o.card_subTitle)
            && Internal.equals(card_image_url, o.card_image_url)
            && Internal.equals(card_poster_url, o.card_poster_url)
            && Internal.equals(card_style, o.card_style);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, with 0 meaning not yet computed. The ten
        // fields are folded in tag order as result*37 plus the field's hash, with null counting as
        // 0; reordering the steps would change the hash values but not equality.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            result = result * 37 + (card_delay_show_time != null ? card_delay_show_time.hashCode() : 0);
            result = result * 37 + (card_do_show_animation != null ? card_do_show_animation.hashCode() : 0);
            result = result * 37 + (ad_commodity != null ? ad_commodity.hashCode() : 0);
            result = result * 37 + (card_title != null ? card_title.hashCode() : 0);
            result = result * 37 + (card_subTitle != null ? card_subTitle.hashCode() : 0);
            result = result * 37 + (card_image_url != null ? card_image_url.hashCode() : 0);
            result = result * 37 + (card_poster_url != null ? card_poster_url.hashCode() : 0);
            result = result * 37 + (card_style != null ? card_style.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (card_type != null) builder.append(", card_type=").append(card_type);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        if (card_delay_show_time != null) builder.append(", card_delay_show_time=").append(card_delay_show_time);
        if (card_do_show_animation != null) builder.append(", card_do_show_animation=").append(card_do_show_animation);
        if (ad_commodity != null) builder.append(", ad_commodity=").append(ad_commodity);
        if (card_title != null) builder.append(", card_title=").append(card_title);
        if (card_subTitle != null) builder.append(", card_subTitle=").append(card_subTitle);
        if (card_image_url != null) builder.append(", card_image_url=").append(card_image_url);
        if (card_poster_url != null) builder.append(", card_poster_url=").append(card_poster_url);
        if (card_style != null) builder.append(", card_style=").append(card_style);
        // The leading ", " of the first present field is replaced by the class name, and nested
        // messages print through their own toString. With only card_title "t" set, the result is
        // "AdFloatCardEntity{card_title=t}"; with nothing set, it is "AdFloatCardEntity{}".
        return builder.replace(0, 2, "AdFloatCardEntity{").append('}').toString();
    }

    /**
     * Mutable form filled by decode and by redact, which assigns its public fields directly; the
     * setters accept null and overwrite any earlier value.
     */
    public static final class Builder extends Message.Builder<AdFloatCardEntity, Builder> {
        public AdFloatCardEntityType card_type;
        public AdActionButton action_button;
        public Integer card_delay_show_time;
        public Boolean card_do_show_animation;
        public AdCommodity ad_commodity;
        public String card_title;
        public String card_subTitle;
        public String card_image_url;
        public String card_poster_url;
        public AdFloatCardStyle card_style;

        public Builder() {
        }

        public Builder card_type(AdFloatCardEntityType card_type) {
            this.card_type = card_type;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder card_delay_show_time(Integer card_delay_show_time) {
            this.card_delay_show_time = card_delay_show_time;
            return this;
        }

        public Builder card_do_show_animation(Boolean card_do_show_animation) {
            this.card_do_show_animation = card_do_show_animation;
            return this;
        }

        public Builder ad_commodity(AdCommodity ad_commodity) {
            this.ad_commodity = ad_commodity;
            return this;
        }

        public Builder card_title(String card_title) {
            this.card_title = card_title;
            return this;
        }

        public Builder card_subTitle(String card_subTitle) {
            this.card_subTitle = card_subTitle;
            return this;
        }

        public Builder card_image_url(String card_image_url) {
            this.card_image_url = card_image_url;
            return this;
        }

        public Builder card_poster_url(String card_poster_url) {
            this.card_poster_url = card_poster_url;
            return this;
        }

        public Builder card_style(AdFloatCardStyle card_style) {
            this.card_style = card_style;
            return this;
        }

        @Override
        public AdFloatCardEntity build() {
            // Passes the gathered unknown bytes, including any enum numbers decode could not map,
            // into the new message.
            return new AdFloatCardEntity(card_type, action_button, card_delay_show_time, card_do_show_animation, ad_commodity, card_title, card_subTitle, card_image_url, card_poster_url, card_style, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFloatCardEntity extends ProtoAdapter<AdFloatCardEntity> {

        ProtoAdapter_AdFloatCardEntity() {
            // LENGTH_DELIMITED frames a whole message of this type when it is embedded in another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFloatCardEntity.class);
        }

        @Override
        public int encodedSize(AdFloatCardEntity value) {
            // Nested fields are sized by their adapters, including their length prefix. Each
            // present field adds a single tag byte, since tags up to 15 fit in one key byte. For
            // example, card_delay_show_time 3 costs 2 bytes, card_do_show_animation true costs 2,
            // and card_title "ab" costs 4 (tag, length and two data bytes). The total must match
            // encode exactly, because a parent writes it as this message's length prefix.
            int size = 0;
            if (value.card_type != null) size += AdFloatCardEntityType.ADAPTER.encodedSizeWithTag(1, value.card_type);
            if (value.action_button != null) size += AdActionButton.ADAPTER.encodedSizeWithTag(2, value.action_button);
            if (value.card_delay_show_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.card_delay_show_time);
            if (value.card_do_show_animation != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.card_do_show_animation);
            if (value.ad_commodity != null) size += AdCommodity.ADAPTER.encodedSizeWithTag(5, value.ad_commodity);
            if (value.card_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.card_title);
            if (value.card_subTitle != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.card_subTitle);
            if (value.card_image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.card_image_url);
            if (value.card_poster_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.card_poster_url);
            if (value.card_style != null) size += AdFloatCardStyle.ADAPTER.encodedSizeWithTag(10, value.card_style);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFloatCardEntity value) throws IOException {
            // Writes present fields in tag order 1 to 10 and then the unknown bytes, so a
            // preserved enum number lands after all known fields rather than at its original
            // position.
            if (value.card_type != null) AdFloatCardEntityType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
            if (value.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 2, value.action_button);
            if (value.card_delay_show_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.card_delay_show_time);
            if (value.card_do_show_animation != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.card_do_show_animation);
            if (value.ad_commodity != null) AdCommodity.ADAPTER.encodeWithTag(writer, 5, value.ad_commodity);
            if (value.card_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.card_title);
            if (value.card_subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.card_subTitle);
            if (value.card_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.card_image_url);
            if (value.card_poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.card_poster_url);
            if (value.card_style != null) AdFloatCardStyle.ADAPTER.encodeWithTag(writer, 10, value.card_style);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFloatCardEntity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's fields, and nextTag returns -1
            // once they are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // An enum number the adapter cannot map throws
                        // EnumConstantNotFoundException, and the catch keeps that number as an
                        // unknown field under tag 1. For example, wire value 7 with no matching
                        // constant leaves card_type null, and encode writes 7 back under tag 1.
                        try {
                            builder.card_type(AdFloatCardEntityType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The int is widened to long to match the Long values of the raw
                            // VARINT adapter used for other unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Nested messages are decoded whole by their own adapter; a repeated tag 2
                    // replaces the earlier value rather than merging into it.
                    case 2: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    case 3: builder.card_delay_show_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.card_do_show_animation(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.ad_commodity(AdCommodity.ADAPTER.decode(reader)); break;
                    case 6: builder.card_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.card_subTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.card_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.card_poster_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: {
                        try {
                            // Same fallback as tag 1 for the second enum field, so an unlisted
                            // number survives as an unknown varint under tag 10.
                            builder.card_style(AdFloatCardStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // An unrecognized tag is read by its wire type into a raw value and kept
                        // so encode can emit it again; without this read the reader would be left
                        // inside the field's bytes.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested read using the token from beginMessage; it runs only after nextTag
            // has returned -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFloatCardEntity redact(AdFloatCardEntity value) {
            // Redaction reaches into both nested messages through their adapters. The enums, int,
            // boolean and strings are kept, because none of these fields is marked redacted.
            // Clearing the unknown fields also drops any unlisted enum number that decode stored
            // there.
            Builder builder = value.newBuilder();
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            if (builder.ad_commodity != null) builder.ad_commodity = AdCommodity.ADAPTER.redact(builder.ad_commodity);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
