/*
 * Holds a protobuf message of eleven optional fields (three int32 and eight strings, tags 1 to 11)
 * and converts it to and from wire bytes through the Wire library. Instances are immutable and are
 * made either by the constructors or by Builder, whose build() hands the collected fields and any
 * unknown-field bytes to the full constructor. ProtoAdapter_DMGiftInfo, exposed as ADAPTER, does
 * the serialization: encodedSize and encode walk the non-null fields in tag order and then append
 * the unknown bytes, while decode fills a fresh Builder tag by tag and builds it. A null field
 * means absent and is skipped on the wire. Unknown fields met during decode are kept and written
 * back, so unrecognized data survives a decode-then-encode round trip.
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
 * Every field is public and final and is set once in the full constructor, so an instance never
 * changes after construction; changes go through newBuilder() and build(), which produce a new
 * instance.
 */
public final class DMGiftInfo extends Message<DMGiftInfo, DMGiftInfo.Builder> {
    /**
     * Passed to the superclass by every constructor, so each instance carries the adapter that
     * knows its field tags and encodings.
     */
    public static final ProtoAdapter<DMGiftInfo> ADAPTER = new ProtoAdapter_DMGiftInfo();

    /**
     * The DEFAULT_ constants hold zero or empty values per field; the constructors, Builder and
     * adapter in this class keep an absent field as null rather than substituting these values, so
     * callers reading a field must handle null themselves.
     */
    public static final Integer DEFAULT_DW_STAR_ACCOUNT_TYPE = 0;

    public static final String DEFAULT_STR_STAR_ACCOUNT_ID = "";

    public static final String DEFAULT_STR_GIFT_ID = "";

    public static final Integer DEFAULT_DW_TOOL_PRICE = 0;

    public static final String DEFAULT_STR_EFFECT_ID = "";

    public static final String DEFAULT_STR_STAR_HEAD_URL = "";

    public static final String DEFAULT_STR_STAR_NICK = "";

    public static final String DEFAULT_STR_GIFT_NAME = "";

    public static final Integer DEFAULT_DW_TOOL_COUNT = 0;

    public static final String DEFAULT_STR_TOOL_UNIT = "";

    public static final String DEFAULT_STR_SPECIAL_EFFECTS = "";

    /**
     * Part of Java serialization of Wire messages, which implement Serializable through the
     * Message base class.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 明星账号类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dw_star_account_type;

    /**
     * 明星ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_star_account_id;

    /**
     * 礼物ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_gift_id;

    /**
     * 礼物价格
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dw_tool_price;

    /**
     * 礼物特效ID
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_effect_id;

    /**
     * 明星头像
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_star_head_url;

    /**
     * 明星昵称
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_star_nick;

    /**
     * 礼物名称
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_gift_name;

    /**
     * 礼物数量
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dw_tool_count;

    /**
     * 礼物单位
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_tool_unit;

    /**
     * 礼物特效
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_special_effects;

    public DMGiftInfo(Integer dw_star_account_type, String str_star_account_id, String str_gift_id, Integer dw_tool_price, String str_effect_id, String str_star_head_url, String str_star_nick, String str_gift_name, Integer dw_tool_count, String str_tool_unit, String str_special_effects) {
        // Delegates with ByteString.EMPTY, so a message built this way has no unknown fields and
        // compares equal to one decoded from bytes holding only tags 1 to 11 with the same values.
        this(dw_star_account_type, str_star_account_id, str_gift_id, dw_tool_price, str_effect_id, str_star_head_url, str_star_nick, str_gift_name, dw_tool_count, str_tool_unit, str_special_effects, ByteString.EMPTY);
    }

    public DMGiftInfo(Integer dw_star_account_type, String str_star_account_id, String str_gift_id, Integer dw_tool_price, String str_effect_id, String str_star_head_url, String str_star_nick, String str_gift_name, Integer dw_tool_count, String str_tool_unit, String str_special_effects, ByteString unknownFields) {
        // Registers the adapter and the raw unknown-field bytes with Message, which later returns
        // them from unknownFields() for equals, hashCode and encoding.
        super(ADAPTER, unknownFields);
        // Values are stored exactly as given, including null; no range or emptiness check is
        // applied to any field.
        this.dw_star_account_type = dw_star_account_type;
        this.str_star_account_id = str_star_account_id;
        this.str_gift_id = str_gift_id;
        this.dw_tool_price = dw_tool_price;
        this.str_effect_id = str_effect_id;
        this.str_star_head_url = str_star_head_url;
        this.str_star_nick = str_star_nick;
        this.str_gift_name = str_gift_name;
        this.dw_tool_count = dw_tool_count;
        this.str_tool_unit = str_tool_unit;
        this.str_special_effects = str_special_effects;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field into a fresh mutable Builder so edits on it cannot affect this
        // immutable instance.
        Builder builder = new Builder();
        builder.dw_star_account_type = dw_star_account_type;
        builder.str_star_account_id = str_star_account_id;
        builder.str_gift_id = str_gift_id;
        builder.dw_tool_price = dw_tool_price;
        builder.str_effect_id = str_effect_id;
        builder.str_star_head_url = str_star_head_url;
        builder.str_star_nick = str_star_nick;
        builder.str_gift_name = str_gift_name;
        builder.dw_tool_count = dw_tool_count;
        builder.str_tool_unit = str_tool_unit;
        builder.str_special_effects = str_special_effects;
        // Unknown fields are carried over too, so a message rebuilt from this builder still writes
        // the same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMGiftInfo)) return false;
        DMGiftInfo o = (DMGiftInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal
        // and null versus a value as different.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(dw_star_account_type, o.dw_star_account_type)
                && Internal.equals(str_star_account_id, o.str_star_account_id)
                && Internal.equals(str_gift_id, o.str_gift_id)
                && Internal.equals(dw_tool_price, o.dw_tool_price)
                && Internal.equals(str_effect_id, o.str_effect_id)
                && Internal.equals(str_star_head_url, o.str_star_head_url)
                && Internal.equals(str_star_nick, o.str_star_nick)
                && Internal.equals(str_gift_name, o.str_gift_name)
                && Internal.equals(dw_tool_count, o.dw_tool_count)
                && Internal.equals(str_tool_unit, o.str_tool_unit)
                && Internal.equals(str_special_effects, o.str_special_effects);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; 0 means not yet computed, which is sound
        // because all fields are final. If the computed hash happens to be 0, it is simply
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field position matters; a null field adds 0 but still shifts earlier contributions.
            // Overflow wraps as normal int arithmetic.
            result = result * 37 + (dw_star_account_type != null ? dw_star_account_type.hashCode() : 0);
            result = result * 37 + (str_star_account_id != null ? str_star_account_id.hashCode() : 0);
            result = result * 37 + (str_gift_id != null ? str_gift_id.hashCode() : 0);
            result = result * 37 + (dw_tool_price != null ? dw_tool_price.hashCode() : 0);
            result = result * 37 + (str_effect_id != null ? str_effect_id.hashCode() : 0);
            result = result * 37 + (str_star_head_url != null ? str_star_head_url.hashCode() : 0);
            result = result * 37 + (str_star_nick != null ? str_star_nick.hashCode() : 0);
            result = result * 37 + (str_gift_name != null ? str_gift_name.hashCode() : 0);
            result = result * 37 + (dw_tool_count != null ? dw_tool_count.hashCode() : 0);
            result = result * 37 + (str_tool_unit != null ? str_tool_unit.hashCode() : 0);
            result = result * 37 + (str_special_effects != null ? str_special_effects.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and null fields are left out, keeping
        // the output to what was actually set.
        StringBuilder builder = new StringBuilder();
        if (dw_star_account_type != null) builder.append(", dw_star_account_type=").append(dw_star_account_type);
        if (str_star_account_id != null) builder.append(", str_star_account_id=").append(str_star_account_id);
        if (str_gift_id != null) builder.append(", str_gift_id=").append(str_gift_id);
        if (dw_tool_price != null) builder.append(", dw_tool_price=").append(dw_tool_price);
        if (str_effect_id != null) builder.append(", str_effect_id=").append(str_effect_id);
        if (str_star_head_url != null) builder.append(", str_star_head_url=").append(str_star_head_url);
        if (str_star_nick != null) builder.append(", str_star_nick=").append(str_star_nick);
        if (str_gift_name != null) builder.append(", str_gift_name=").append(str_gift_name);
        if (dw_tool_count != null) builder.append(", dw_tool_count=").append(dw_tool_count);
        if (str_tool_unit != null) builder.append(", str_tool_unit=").append(str_tool_unit);
        if (str_special_effects != null) builder.append(", str_special_effects=").append(str_special_effects);
        // Swaps the first leading ", " for the class prefix. For example, with only str_gift_name
        // "x" and dw_tool_count 3 set, the buffer ", str_gift_name=x, dw_tool_count=3" becomes
        // "DMGiftInfo{str_gift_name=x, dw_tool_count=3}"; with every field null, the empty buffer
        // gives "DMGiftInfo{}" because replace clamps the end to the length.
        return builder.replace(0, 2, "DMGiftInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart used to assemble a message; fields may be set directly or through the
     * chaining setters, none of which validates input, and any field left untouched stays null and
     * is treated as absent.
     */
    public static final class Builder extends Message.Builder<DMGiftInfo, Builder> {
        public Integer dw_star_account_type;

        public String str_star_account_id;

        public String str_gift_id;

        public Integer dw_tool_price;

        public String str_effect_id;

        public String str_star_head_url;

        public String str_star_nick;

        public String str_gift_name;

        public Integer dw_tool_count;

        public String str_tool_unit;

        public String str_special_effects;

        public Builder() {
        }

        /**
         * 明星账号类型
         */
        public Builder dw_star_account_type(Integer dw_star_account_type) {
            // Assigning again overwrites the earlier value; decode relies on this, so a tag
            // repeated in the input keeps the last value read.
            this.dw_star_account_type = dw_star_account_type;
            return this;
        }

        /**
         * 明星ID
         */
        public Builder str_star_account_id(String str_star_account_id) {
            this.str_star_account_id = str_star_account_id;
            return this;
        }

        /**
         * 礼物ID
         */
        public Builder str_gift_id(String str_gift_id) {
            this.str_gift_id = str_gift_id;
            return this;
        }

        /**
         * 礼物价格
         */
        public Builder dw_tool_price(Integer dw_tool_price) {
            this.dw_tool_price = dw_tool_price;
            return this;
        }

        /**
         * 礼物特效ID
         */
        public Builder str_effect_id(String str_effect_id) {
            this.str_effect_id = str_effect_id;
            return this;
        }

        /**
         * 明星头像
         */
        public Builder str_star_head_url(String str_star_head_url) {
            this.str_star_head_url = str_star_head_url;
            return this;
        }

        /**
         * 明星昵称
         */
        public Builder str_star_nick(String str_star_nick) {
            this.str_star_nick = str_star_nick;
            return this;
        }

        /**
         * 礼物名称
         */
        public Builder str_gift_name(String str_gift_name) {
            this.str_gift_name = str_gift_name;
            return this;
        }

        /**
         * 礼物数量
         */
        public Builder dw_tool_count(Integer dw_tool_count) {
            this.dw_tool_count = dw_tool_count;
            return this;
        }

        /**
         * 礼物单位
         */
        public Builder str_tool_unit(String str_tool_unit) {
            this.str_tool_unit = str_tool_unit;
            return this;
        }

        /**
         * 礼物特效
         */
        public Builder str_special_effects(String str_special_effects) {
            this.str_special_effects = str_special_effects;
            return this;
        }

        @Override
        public DMGiftInfo build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields into one ByteString for the new instance; the builder stays usable
            // afterwards.
            return new DMGiftInfo(dw_star_account_type, str_star_account_id, str_gift_id, dw_tool_price, str_effect_id, str_star_head_url, str_star_nick, str_gift_name, dw_tool_count, str_tool_unit, str_special_effects, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMGiftInfo extends ProtoAdapter<DMGiftInfo> {
        public ProtoAdapter_DMGiftInfo() {
            // LENGTH_DELIMITED is the wire encoding used when this message is nested in another,
            // where it is written as a length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DMGiftInfo.class);
        }

        @Override
        public int encodedSize(DMGiftInfo value) {
            // Must agree byte for byte with encode, since a writer sizes the length prefix of an
            // enclosing message from it. Each term counts the key, plus the length prefix for
            // strings, plus the payload. For example, dw_tool_count 3 takes 2 bytes (one key byte
            // for tag 9, one varint byte), str_gift_name "ab" takes 4 (key, length 2, two bytes),
            // for a total of 6; a negative int32 varint takes 10 payload bytes.
            return (value.dw_star_account_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.dw_star_account_type) : 0)
                    + (value.str_star_account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.str_star_account_id) : 0)
                    + (value.str_gift_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.str_gift_id) : 0)
                    + (value.dw_tool_price != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.dw_tool_price) : 0)
                    + (value.str_effect_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.str_effect_id) : 0)
                    + (value.str_star_head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.str_star_head_url) : 0)
                    + (value.str_star_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.str_star_nick) : 0)
                    + (value.str_gift_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.str_gift_name) : 0)
                    + (value.dw_tool_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.dw_tool_count) : 0)
                    + (value.str_tool_unit != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.str_tool_unit) : 0)
                    + (value.str_special_effects != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.str_special_effects) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMGiftInfo value) throws IOException {
            // Fields are written in ascending tag order and only when non-null, so an absent field
            // produces no bytes at all.
            if (value.dw_star_account_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dw_star_account_type);
            if (value.str_star_account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.str_star_account_id);
            if (value.str_gift_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.str_gift_id);
            if (value.dw_tool_price != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.dw_tool_price);
            if (value.str_effect_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.str_effect_id);
            if (value.str_star_head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.str_star_head_url);
            if (value.str_star_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.str_star_nick);
            if (value.str_gift_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.str_gift_name);
            if (value.dw_tool_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.dw_tool_count);
            if (value.str_tool_unit != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.str_tool_unit);
            if (value.str_special_effects != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.str_special_effects);
            // Unknown fields are stored already encoded with their own keys, so they are copied
            // raw after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMGiftInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop finishes,
            // which checks that reading stopped exactly at the end of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up; fields may arrive in any
            // order and each case forwards the decoded value to the matching setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.dw_star_account_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.str_star_account_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.str_gift_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.dw_tool_price(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.str_effect_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.str_star_head_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.str_star_nick(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.str_gift_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.dw_tool_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.str_tool_unit(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.str_special_effects(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag other than 1 to 11 is read with the raw adapter for its wire
                    // encoding and kept as an unknown field, so encode later writes it back
                    // instead of losing it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Tags missing from the input leave their fields null in the built message.
            return builder.build();
        }

        @Override
        public DMGiftInfo redact(DMGiftInfo value) {
            // No field carries a redaction marker, so every known value is copied unchanged and
            // only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
