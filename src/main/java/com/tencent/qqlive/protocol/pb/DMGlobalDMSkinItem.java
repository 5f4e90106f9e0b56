/*
 * Defines an immutable Wire protobuf message with seven optional string fields, numbered 1 to 7,
 * that carry skin-item data. A null field means absent and is left out of the encoding. The nested
 * Builder collects values and build() makes the message. The nested ProtoAdapter reads wire bytes
 * into a Builder and writes a message back out, fields first, then any unknown fields. Unknown
 * fields are kept as raw bytes on each message, so data with unrecognised tags survives a
 * decode-and-encode round trip. The static ADAPTER is handed to the superclass by the constructor,
 * and every instance serialises through it.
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

public final class DMGlobalDMSkinItem extends Message<DMGlobalDMSkinItem, DMGlobalDMSkinItem.Builder> {
    /**
     * Static initialisation sets this before any constructor can run, so super(ADAPTER, ...) never
     * receives null.
     */
    public static final ProtoAdapter<DMGlobalDMSkinItem> ADAPTER = new ProtoAdapter_DMGlobalDMSkinItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_IMAGE_URL_IN_KEYBOARD = "";

    public static final String DEFAULT_BACKGROUND_IMAGE_URL_FOR_SHOW = "";

    public static final String DEFAULT_HEAD_LOTTIE_URL_FOR_SHOW = "";

    public static final String DEFAULT_LIKE_IMAGE_URL_FOR_SHOW = "";

    public static final String DEFAULT_BACKGROUND_COLOR_FOR_SHOW = "";

    public static final String DEFAULT_DM_STYLE_IMAGE_URL_FOR_SHARE = "";

    public static final String DEFAULT_SKIN_ITEM_ID = "";

    /**
     * Tags 1 to 7 are the wire identity of each field. encodedSize, encode and the decode switch
     * repeat the same numbers by hand, so a tag change must be made in all of them and in this
     * annotation.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url_in_keyboard;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_image_url_for_show;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String head_lottie_url_for_show;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String like_image_url_for_show;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color_for_show;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dm_style_image_url_for_share;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String skin_item_id;

    /**
     * Delegates with ByteString.EMPTY, so a message built directly carries no unknown fields and
     * unknownFields() is never null.
     */
    public DMGlobalDMSkinItem(String image_url_in_keyboard, String background_image_url_for_show, String head_lottie_url_for_show, String like_image_url_for_show, String background_color_for_show, String dm_style_image_url_for_share, String skin_item_id) {
        this(image_url_in_keyboard, background_image_url_for_show, head_lottie_url_for_show, like_image_url_for_show, background_color_for_show, dm_style_image_url_for_share, skin_item_id, ByteString.EMPTY);
    }

    /**
     * Each argument is stored as given, null included. A null field is treated as absent by
     * encode, encodedSize, toString and equals.
     */
    public DMGlobalDMSkinItem(String image_url_in_keyboard, String background_image_url_for_show, String head_lottie_url_for_show, String like_image_url_for_show, String background_color_for_show, String dm_style_image_url_for_share, String skin_item_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url_in_keyboard = image_url_in_keyboard;
        this.background_image_url_for_show = background_image_url_for_show;
        this.head_lottie_url_for_show = head_lottie_url_for_show;
        this.like_image_url_for_show = like_image_url_for_show;
        this.background_color_for_show = background_color_for_show;
        this.dm_style_image_url_for_share = dm_style_image_url_for_share;
        this.skin_item_id = skin_item_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields and the unknown fields, so calling build() on the result with no
        // changes gives a message equal to this one.
        Builder builder = new Builder();
        builder.image_url_in_keyboard = image_url_in_keyboard;
        builder.background_image_url_for_show = background_image_url_for_show;
        builder.head_lottie_url_for_show = head_lottie_url_for_show;
        builder.like_image_url_for_show = like_image_url_for_show;
        builder.background_color_for_show = background_color_for_show;
        builder.dm_style_image_url_for_share = dm_style_image_url_for_share;
        builder.skin_item_id = skin_item_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // A message always equals itself; any other type, including null, fails the instanceof
        // check.
        if (other == this) return true;
        if (!(other instanceof DMGlobalDMSkinItem)) return false;
        DMGlobalDMSkinItem o = (DMGlobalDMSkinItem) other;
        // Unknown fields take part in equality. Two messages whose seven strings match but whose
        // unrecognised bytes differ are therefore not equal. Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url_in_keyboard, o.image_url_in_keyboard)
                && Internal.equals(background_image_url_for_show, o.background_image_url_for_show)
                && Internal.equals(head_lottie_url_for_show, o.head_lottie_url_for_show)
                && Internal.equals(like_image_url_for_show, o.like_image_url_for_show)
                && Internal.equals(background_color_for_show, o.background_color_for_show)
                && Internal.equals(dm_style_image_url_for_share, o.dm_style_image_url_for_share)
                && Internal.equals(skin_item_id, o.skin_item_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. A
        // message whose real hash is 0 is simply recomputed on each call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, or 0 for
            // null. For example, r = 2 and a field hash of 5 give 2 * 37 + 5 = 79. Overflow wraps
            // silently in int arithmetic.
            result = result * 37 + (image_url_in_keyboard != null ? image_url_in_keyboard.hashCode() : 0);
            result = result * 37 + (background_image_url_for_show != null ? background_image_url_for_show.hashCode() : 0);
            result = result * 37 + (head_lottie_url_for_show != null ? head_lottie_url_for_show.hashCode() : 0);
            result = result * 37 + (like_image_url_for_show != null ? like_image_url_for_show.hashCode() : 0);
            result = result * 37 + (background_color_for_show != null ? background_color_for_show.hashCode() : 0);
            result = result * 37 + (dm_style_image_url_for_share != null ? dm_style_image_url_for_share.hashCode() : 0);
            result = result * 37 + (skin_item_id != null ? skin_item_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", so the output holds only non-null
        // fields.
        StringBuilder builder = new StringBuilder();
        if (image_url_in_keyboard != null) builder.append(", image_url_in_keyboard=").append(image_url_in_keyboard);
        if (background_image_url_for_show != null) builder.append(", background_image_url_for_show=").append(background_image_url_for_show);
        if (head_lottie_url_for_show != null) builder.append(", head_lottie_url_for_show=").append(head_lottie_url_for_show);
        if (like_image_url_for_show != null) builder.append(", like_image_url_for_show=").append(like_image_url_for_show);
        if (background_color_for_show != null) builder.append(", background_color_for_show=").append(background_color_for_show);
        if (dm_style_image_url_for_share != null) builder.append(", dm_style_image_url_for_share=").append(dm_style_image_url_for_share);
        if (skin_item_id != null) builder.append(", skin_item_id=").append(skin_item_id);
        // Swaps the first ", " for the header. With only skin_item_id set to "a", the text ",
        // skin_item_id=a" becomes "DMGlobalDMSkinItem{skin_item_id=a}". With every field null the
        // buffer is empty, replace clamps its end to length 0, and the output is
        // "DMGlobalDMSkinItem{}".
        return builder.replace(0, 2, "DMGlobalDMSkinItem{").append('}').toString();
    }

    /**
     * Mutable and not validated: the public fields may be set directly or through the chaining
     * setters, and any of them may stay null.
     */
    public static final class Builder extends Message.Builder<DMGlobalDMSkinItem, Builder> {
        public String image_url_in_keyboard;

        public String background_image_url_for_show;

        public String head_lottie_url_for_show;

        public String like_image_url_for_show;

        public String background_color_for_show;

        public String dm_style_image_url_for_share;

        public String skin_item_id;

        public Builder() {
        }

        /**
         * Each setter overwrites the field and returns this, so the last value given wins. Decode
         * relies on this when a tag appears more than once.
         */
        public Builder image_url_in_keyboard(String image_url_in_keyboard) {
            this.image_url_in_keyboard = image_url_in_keyboard;
            return this;
        }

        public Builder background_image_url_for_show(String background_image_url_for_show) {
            this.background_image_url_for_show = background_image_url_for_show;
            return this;
        }

        public Builder head_lottie_url_for_show(String head_lottie_url_for_show) {
            this.head_lottie_url_for_show = head_lottie_url_for_show;
            return this;
        }

        public Builder like_image_url_for_show(String like_image_url_for_show) {
            this.like_image_url_for_show = like_image_url_for_show;
            return this;
        }

        public Builder background_color_for_show(String background_color_for_show) {
            this.background_color_for_show = background_color_for_show;
            return this;
        }

        public Builder dm_style_image_url_for_share(String dm_style_image_url_for_share) {
            this.dm_style_image_url_for_share = dm_style_image_url_for_share;
            return this;
        }

        public Builder skin_item_id(String skin_item_id) {
            this.skin_item_id = skin_item_id;
            return this;
        }

        @Override
        public DMGlobalDMSkinItem build() {
            // buildUnknownFields() gathers whatever was added through addUnknownField or
            // addUnknownFields. This is how decode and newBuilder carry unrecognised data into the
            // new message.
            return new DMGlobalDMSkinItem(image_url_in_keyboard, background_image_url_for_show, head_lottie_url_for_show, like_image_url_for_show, background_color_for_show, dm_style_image_url_for_share, skin_item_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMGlobalDMSkinItem extends ProtoAdapter<DMGlobalDMSkinItem> {
        public ProtoAdapter_DMGlobalDMSkinItem() {
            // LENGTH_DELIMITED declares that this message, when nested in another, is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, DMGlobalDMSkinItem.class);
        }

        @Override
        public int encodedSize(DMGlobalDMSkinItem value) {
            // The result must match exactly what encode writes, because a writer of an enclosing
            // message uses it as the length prefix. It therefore uses the same null checks and
            // tags and adds the raw unknown-field byte count. For example, skin_item_id = "ab"
            // alone costs one tag byte, one length byte and two data bytes, four in all.
            return (value.image_url_in_keyboard != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url_in_keyboard) : 0)
                    + (value.background_image_url_for_show != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.background_image_url_for_show) : 0)
                    + (value.head_lottie_url_for_show != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_lottie_url_for_show) : 0)
                    + (value.like_image_url_for_show != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.like_image_url_for_show) : 0)
                    + (value.background_color_for_show != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.background_color_for_show) : 0)
                    + (value.dm_style_image_url_for_share != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.dm_style_image_url_for_share) : 0)
                    + (value.skin_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.skin_item_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMGlobalDMSkinItem value) throws IOException {
            // Writes the known fields in ascending tag order, skipping nulls, and then appends the
            // unknown bytes untouched. Re-encoding keeps unrecognised data but may move it after
            // the known fields.
            if (value.image_url_in_keyboard != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url_in_keyboard);
            if (value.background_image_url_for_show != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.background_image_url_for_show);
            if (value.head_lottie_url_for_show != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_lottie_url_for_show);
            if (value.like_image_url_for_show != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.like_image_url_for_show);
            if (value.background_color_for_show != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.background_color_for_show);
            if (value.dm_style_image_url_for_share != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.dm_style_image_url_for_share);
            if (value.skin_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.skin_item_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMGlobalDMSkinItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage. Between the two
            // calls, nextTag reads only within this message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop. Tags
            // may arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.image_url_in_keyboard(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.background_image_url_for_show(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.head_lottie_url_for_show(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.like_image_url_for_show(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.background_color_for_show(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.dm_style_image_url_for_share(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.skin_item_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For a tag not in 1 to 7, the field's wire encoding is peeked and the
                        // matching raw adapter reads the value. The value is then stored on the
                        // builder, so build() keeps it and encode writes it again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must come after the loop and before build(), so the reader is positioned past this
            // message when decode returns.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DMGlobalDMSkinItem redact(DMGlobalDMSkinItem value) {
            // Redaction here only drops unknown fields. None of the seven strings is marked
            // redacted, so all of them are copied into the result unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
