/*
 * Defines an immutable protocol-buffer message, built on the Wire library, that carries eight
 * string fields, one status enum and one string-to-string map. Instances are created by filling
 * the nested Builder and calling build(), or by the nested adapter's decode, which reads tags into
 * a Builder. The adapter's encodedSize and encode walk the same fields in the same tag order and
 * must stay in step. Tags the adapter does not recognise are kept as unknown fields and written
 * back out after the known fields. Those unknown fields also take part in equals and hashCode.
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

public final class PayBarDiscountInfo extends Message<PayBarDiscountInfo, PayBarDiscountInfo.Builder> {
    /**
     * The field annotations name this adapter by string, so renaming it means updating the
     * discount_status annotation pattern used by other messages too.
     */
    public static final ProtoAdapter<PayBarDiscountInfo> ADAPTER = new ProtoAdapter_PayBarDiscountInfo();

    private static final long serialVersionUID = 0L;

    /**
     * A field missing from the decoded input stays null; decode never substitutes these constants
     * for it.
     */
    public static final String DEFAULT_DISCOUNT_ID = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_BACKGROUND_COLOR = "";

    /**
     * Even though this default names a concrete status, an absent tag 6 still leaves
     * discount_status null.
     */
    public static final PayBarDiscountStatus DEFAULT_DISCOUNT_STATUS = PayBarDiscountStatus.PAY_BAR_DISCOUNT_STATUS_NO_RIGHT_TO_USE;

    public static final String DEFAULT_BUTTON_DEFAULT_TITLE = "";

    public static final String DEFAULT_BUTTON_SELECT_TITLE = "";

    public static final String DEFAULT_BACKGROUND_COLOR_DARK = "";

    /**
     * The tag number is what goes on the wire, so changing it breaks reading of data already
     * encoded with tag 1.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String discount_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color;

    /**
     * Decode keeps numbers this enum cannot map as an unknown varint field, leaving this field
     * unchanged.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.PayBarDiscountStatus#ADAPTER"
    )
    public final PayBarDiscountStatus discount_status;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String button_default_title;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String button_select_title;

    /**
     * Carried on the wire as repeated tag-9 entries. equals, hashCode and toString dereference
     * this field without a null check, so it must be non-null.
     */
    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color_dark;

    /**
     * Uses empty unknown fields, so an instance made this way re-encodes only its known fields.
     */
    public PayBarDiscountInfo(String discount_id, String title, String sub_title, String icon_url, String background_color, PayBarDiscountStatus discount_status, String button_default_title, String button_select_title, Map<String, String> report_dict, String background_color_dark) {
        this(discount_id, title, sub_title, icon_url, background_color, discount_status, button_default_title, button_select_title, report_dict, background_color_dark, ByteString.EMPTY);
    }

    /**
     * Strings and the enum are stored as given, including null, while the map is copied.
     */
    public PayBarDiscountInfo(String discount_id, String title, String sub_title, String icon_url, String background_color, PayBarDiscountStatus discount_status, String button_default_title, String button_select_title, Map<String, String> report_dict, String background_color_dark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.discount_id = discount_id;
        this.title = title;
        this.sub_title = sub_title;
        this.icon_url = icon_url;
        this.background_color = background_color;
        this.discount_status = discount_status;
        this.button_default_title = button_default_title;
        this.button_select_title = button_select_title;
        // Because of this copy, changes made later to the Builder's map or the caller's map do not
        // reach the message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.background_color_dark = background_color_dark;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.discount_id = discount_id;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.icon_url = icon_url;
        builder.background_color = background_color;
        builder.discount_status = discount_status;
        builder.button_default_title = button_default_title;
        builder.button_select_title = button_select_title;
        // Gives the Builder its own mutable copy, so editing it cannot affect this immutable
        // instance.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.background_color_dark = background_color_dark;
        // Carries unknown fields over, so a rebuilt message still re-encodes tags this class does
        // not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PayBarDiscountInfo)) return false;
        PayBarDiscountInfo o = (PayBarDiscountInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unknown bytes are unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(discount_id, o.discount_id)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(background_color, o.background_color)
                && Internal.equals(discount_status, o.discount_status)
                && Internal.equals(button_default_title, o.button_default_title)
                && Internal.equals(button_select_title, o.button_select_title)
                && report_dict.equals(o.report_dict)
                && Internal.equals(background_color_dark, o.background_color_dark);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning "not yet computed". If
        // the real hash happens to be 0, it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash in declaration order, with
            // null adding 0. For example, a running value r followed by a null title gives r*37.
            result = result * 37 + (discount_id != null ? discount_id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (discount_status != null ? discount_status.hashCode() : 0);
            result = result * 37 + (button_default_title != null ? button_default_title.hashCode() : 0);
            result = result * 37 + (button_select_title != null ? button_select_title.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (background_color_dark != null ? background_color_dark.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is prefixed with ", " and nulls are skipped, which keeps the
        // separators uniform.
        if (discount_id != null) builder.append(", discount_id=").append(discount_id);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (discount_status != null) builder.append(", discount_status=").append(discount_status);
        if (button_default_title != null) builder.append(", button_default_title=").append(button_default_title);
        if (button_select_title != null) builder.append(", button_select_title=").append(button_select_title);
        // The map is printed only when non-empty, and unknown fields are never printed.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (background_color_dark != null) builder.append(", background_color_dark=").append(background_color_dark);
        // The first two characters, the leading ", ", become the class name. With only title "x"
        // set, ", title=x" becomes "PayBarDiscountInfo{title=x}". With nothing set, the replace
        // acts on an empty buffer and yields "PayBarDiscountInfo{}".
        return builder.replace(0, 2, "PayBarDiscountInfo{").append('}').toString();
    }

    /**
     * The Builder is mutable with public fields that can be assigned directly, bypassing the
     * setters. build() checks none of them.
     */
    public static final class Builder extends Message.Builder<PayBarDiscountInfo, Builder> {
        public String discount_id;

        public String title;

        public String sub_title;

        public String icon_url;

        public String background_color;

        public PayBarDiscountStatus discount_status;

        public String button_default_title;

        public String button_select_title;

        public Map<String, String> report_dict;

        public String background_color_dark;

        public Builder() {
            // Starts as an empty mutable map so that decode can putAll entries into it for each
            // tag 9 it reads.
            report_dict = Internal.newMutableMap();
        }

        public Builder discount_id(String discount_id) {
            this.discount_id = discount_id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder discount_status(PayBarDiscountStatus discount_status) {
            this.discount_status = discount_status;
            return this;
        }

        public Builder button_default_title(String button_default_title) {
            this.button_default_title = button_default_title;
            return this;
        }

        public Builder button_select_title(String button_select_title) {
            this.button_select_title = button_select_title;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a map holding a null key or value. The map is then stored by reference
            // rather than copied, so the caller's later edits show up until build().
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder background_color_dark(String background_color_dark) {
            this.background_color_dark = background_color_dark;
            return this;
        }

        @Override
        public PayBarDiscountInfo build() {
            // The constructor copies the map, so this Builder can be reused and changed after
            // building without altering the returned message.
            return new PayBarDiscountInfo(discount_id, title, sub_title, icon_url, background_color, discount_status, button_default_title, button_select_title, report_dict, background_color_dark, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PayBarDiscountInfo extends ProtoAdapter<PayBarDiscountInfo> {
        /**
         * Encodes each map entry as its own tag-9 embedded message with a string key and a string
         * value.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_PayBarDiscountInfo() {
            // A length-delimited encoding lets this message be embedded as a bytes field inside
            // other messages.
            super(FieldEncoding.LENGTH_DELIMITED, PayBarDiscountInfo.class);
        }

        @Override
        public int encodedSize(PayBarDiscountInfo value) {
            // Must match encode exactly, with the same null checks and tags, because writers size
            // nested messages from it. The map adapter adds each entry's size, and unknown bytes
            // count at their raw length.
            return (value.discount_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.discount_id) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url) : 0)
                    + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.background_color) : 0)
                    + (value.discount_status != null ? PayBarDiscountStatus.ADAPTER.encodedSizeWithTag(6, value.discount_status) : 0)
                    + (value.button_default_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.button_default_title) : 0)
                    + (value.button_select_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.button_select_title) : 0)
                    + this.report_dict.encodedSizeWithTag(9, value.report_dict)
                    + (value.background_color_dark != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.background_color_dark) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PayBarDiscountInfo value) throws IOException {
            // Known fields are written in tag order 1 to 10, and unknown fields always go last,
            // whatever their position in the original input.
            if (value.discount_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.discount_id);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
            if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.background_color);
            if (value.discount_status != null) PayBarDiscountStatus.ADAPTER.encodeWithTag(writer, 6, value.discount_status);
            if (value.button_default_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.button_default_title);
            if (value.button_select_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.button_select_title);
            // The map adapter is called without a null check because the constructor guarantees a
            // map, and an empty one writes nothing.
            this.report_dict.encodeWithTag(writer, 9, value.report_dict);
            if (value.background_color_dark != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.background_color_dark);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PayBarDiscountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once the loop has consumed
            // every tag of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A scalar tag that appears
            // twice keeps the last value, since each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.discount_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: {
                        try {
                            builder.discount_status(PayBarDiscountStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number this build cannot map is stored as a varint unknown
                            // field so re-encoding keeps it. discount_status keeps whatever value
                            // it had, which is null if tag 6 had not appeared yet.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: builder.button_default_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.button_select_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-9 occurrence decodes to one entry and is merged in, so a repeated
                    // key keeps its later value.
                    case 9: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    case 10: builder.background_color_dark(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type so
                        // the reader moves past it and the value is kept intact.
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
        public PayBarDiscountInfo redact(PayBarDiscountInfo value) {
            // Only the unknown fields are dropped. Every known field, including the map, is kept
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
