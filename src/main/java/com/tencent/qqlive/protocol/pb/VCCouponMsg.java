/*
 * Holds one coupon's display data as an immutable protobuf message built on the Wire library. It
 * has eleven optional scalar or nested fields plus a string-to-string map, each bound to a fixed
 * tag number. Values are gathered in the mutable Builder and frozen by build(); the nested adapter
 * turns messages into bytes and back, and its decode feeds each parsed tag into a fresh Builder.
 * Tags the adapter does not recognise are kept as unknown fields and written back after the known
 * ones, so a decode-then-encode round trip keeps them.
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

/**
 * Once built, an instance is not changed. A null scalar field means the tag was absent on the
 * wire. report_dict is read without any null check, so it must always hold a map, which is empty
 * when no entries were sent.
 */
public final class VCCouponMsg extends Message<VCCouponMsg, VCCouponMsg.Builder> {
    /**
     * This single shared adapter is handed to every instance through super(ADAPTER, ...), so
     * encoding, size and redaction all go through the nested ProtoAdapter_VCCouponMsg.
     */
    public static final ProtoAdapter<VCCouponMsg> ADAPTER = new ProtoAdapter_VCCouponMsg();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these DEFAULT_ constants: an unset field stays null. Code that
     * wants the default must substitute it itself.
     */
    public static final String DEFAULT_COUPON_VALUE = "";

    public static final String DEFAULT_COUPON_VALUE_COLOR = "";

    public static final String DEFAULT_COUPON_CONDITION = "";

    public static final String DEFAULT_COUPON_LIMIT_TIME = "";

    public static final String DEFAULT_COUPON_TITLE = "";

    /**
     * The default is false, yet enable_use stays null when unset. So testing for null and testing
     * for false are not the same check.
     */
    public static final Boolean DEFAULT_ENABLE_USE = false;

    public static final String DEFAULT_SELECT_COLOR = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_PREFERENCE_HINT = "";

    public static final String DEFAULT_UN_USE_REASON = "";

    /**
     * 显示优惠券面值
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_value;

    /**
     * 面值的颜色值
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_value_color;

    /**
     * 优惠券使用条件
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_condition;

    /**
     * 优惠券过期时间展示文案
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_limit_time;

    /**
     * 优惠券标题文案
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_title;

    /**
     * 优惠券是否可用
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable_use;

    /**
     * 选中时的颜色
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String select_color;

    /**
     * Field 8 carries no doc comment. Like the other strings, it is written only when non-null and
     * read back from tag 8.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    /**
     * 优惠偏好描述
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String preference_hint;

    /**
     * 选择文案
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText select_hint;

    /**
     * 优惠券不可用原因
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String un_use_reason;

    /**
     * 优惠券上报参数
     */
    @WireField(
            tag = 12,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * Convenience form for building from code: it passes ByteString.EMPTY, so the new message
     * carries no unknown fields.
     */
    public VCCouponMsg(String coupon_value, String coupon_value_color, String coupon_condition, String coupon_limit_time, String coupon_title, Boolean enable_use, String select_color, String data_key, String preference_hint, VCColorText select_hint, String un_use_reason, Map<String, String> report_dict) {
        this(coupon_value, coupon_value_color, coupon_condition, coupon_limit_time, coupon_title, enable_use, select_color, data_key, preference_hint, select_hint, un_use_reason, report_dict, ByteString.EMPTY);
    }

    /**
     * Precondition: report_dict must not be null. Wire's immutableCopyOf stores an unmodifiable
     * copy, so later edits to the caller's or builder's map do not reach this message.
     */
    public VCCouponMsg(String coupon_value, String coupon_value_color, String coupon_condition, String coupon_limit_time, String coupon_title, Boolean enable_use, String select_color, String data_key, String preference_hint, VCColorText select_hint, String un_use_reason, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.coupon_value = coupon_value;
        this.coupon_value_color = coupon_value_color;
        this.coupon_condition = coupon_condition;
        this.coupon_limit_time = coupon_limit_time;
        this.coupon_title = coupon_title;
        this.enable_use = enable_use;
        this.select_color = select_color;
        this.data_key = data_key;
        this.preference_hint = preference_hint;
        this.select_hint = select_hint;
        this.un_use_reason = un_use_reason;
        // Only the map is copied. The string, Boolean and VCColorText references are stored as
        // given.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    /**
     * Copies every field into a new Builder, including the unknown fields, so a modified rebuild
     * still re-encodes tags this class does not know.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.coupon_value = coupon_value;
        builder.coupon_value_color = coupon_value_color;
        builder.coupon_condition = coupon_condition;
        builder.coupon_limit_time = coupon_limit_time;
        builder.coupon_title = coupon_title;
        builder.enable_use = enable_use;
        builder.select_color = select_color;
        builder.data_key = data_key;
        builder.preference_hint = preference_hint;
        builder.select_hint = select_hint;
        builder.un_use_reason = un_use_reason;
        // copyOf gives the builder its own mutable map, so putting entries into
        // builder.report_dict cannot alter this message's unmodifiable map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown-field bytes also match. Internal.equals treats
     * two nulls as equal, and report_dict is compared directly because it is never null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCCouponMsg)) return false;
        VCCouponMsg o = (VCCouponMsg) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(coupon_value, o.coupon_value)
                && Internal.equals(coupon_value_color, o.coupon_value_color)
                && Internal.equals(coupon_condition, o.coupon_condition)
                && Internal.equals(coupon_limit_time, o.coupon_limit_time)
                && Internal.equals(coupon_title, o.coupon_title)
                && Internal.equals(enable_use, o.enable_use)
                && Internal.equals(select_color, o.select_color)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(preference_hint, o.preference_hint)
                && Internal.equals(select_hint, o.select_hint)
                && Internal.equals(un_use_reason, o.un_use_reason)
                && report_dict.equals(o.report_dict);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
     * message whose hash really works out to 0 is therefore recomputed on every call, which gives
     * the same value each time.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field, so field
            // order matters. For example, a running value of 5 followed by a null field gives 185.
            result = result * 37 + (coupon_value != null ? coupon_value.hashCode() : 0);
            result = result * 37 + (coupon_value_color != null ? coupon_value_color.hashCode() : 0);
            result = result * 37 + (coupon_condition != null ? coupon_condition.hashCode() : 0);
            result = result * 37 + (coupon_limit_time != null ? coupon_limit_time.hashCode() : 0);
            result = result * 37 + (coupon_title != null ? coupon_title.hashCode() : 0);
            result = result * 37 + (enable_use != null ? enable_use.hashCode() : 0);
            result = result * 37 + (select_color != null ? select_color.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (preference_hint != null ? preference_hint.hashCode() : 0);
            result = result * 37 + (select_hint != null ? select_hint.hashCode() : 0);
            result = result * 37 + (un_use_reason != null ? un_use_reason.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading ", ". The final replace swaps the first
        // two characters for the class name and brace.
        StringBuilder builder = new StringBuilder();
        if (coupon_value != null) builder.append(", coupon_value=").append(coupon_value);
        if (coupon_value_color != null) builder.append(", coupon_value_color=").append(coupon_value_color);
        if (coupon_condition != null) builder.append(", coupon_condition=").append(coupon_condition);
        if (coupon_limit_time != null) builder.append(", coupon_limit_time=").append(coupon_limit_time);
        if (coupon_title != null) builder.append(", coupon_title=").append(coupon_title);
        if (enable_use != null) builder.append(", enable_use=").append(enable_use);
        if (select_color != null) builder.append(", select_color=").append(select_color);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (preference_hint != null) builder.append(", preference_hint=").append(preference_hint);
        if (select_hint != null) builder.append(", select_hint=").append(select_hint);
        if (un_use_reason != null) builder.append(", un_use_reason=").append(un_use_reason);
        // The map is shown only when non-empty. This mirrors the null checks above, since the map
        // is never null.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // If no field is present, the builder is empty. replace(0, 2, ...) then clamps the end to
        // length 0 and yields "VCCouponMsg{}".
        return builder.replace(0, 2, "VCCouponMsg{").append('}').toString();
    }

    /**
     * The builder's fields are public and can be set directly or through the chained setters.
     * Nothing is validated until build() hands them to the message constructor.
     */
    public static final class Builder extends Message.Builder<VCCouponMsg, Builder> {
        public String coupon_value;

        public String coupon_value_color;

        public String coupon_condition;

        public String coupon_limit_time;

        public String coupon_title;

        public Boolean enable_use;

        public String select_color;

        public String data_key;

        public String preference_hint;

        public VCColorText select_hint;

        public String un_use_reason;

        public Map<String, String> report_dict;

        public Builder() {
            // The map starts as an empty mutable map, so decode can putAll into it at once and
            // build() never passes null to the constructor.
            report_dict = Internal.newMutableMap();
        }

        /**
         * 显示优惠券面值
         */
        public Builder coupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
            return this;
        }

        /**
         * 面值的颜色值
         */
        public Builder coupon_value_color(String coupon_value_color) {
            this.coupon_value_color = coupon_value_color;
            return this;
        }

        /**
         * 优惠券使用条件
         */
        public Builder coupon_condition(String coupon_condition) {
            this.coupon_condition = coupon_condition;
            return this;
        }

        /**
         * 优惠券过期时间展示文案
         */
        public Builder coupon_limit_time(String coupon_limit_time) {
            this.coupon_limit_time = coupon_limit_time;
            return this;
        }

        /**
         * 优惠券标题文案
         */
        public Builder coupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
            return this;
        }

        /**
         * 优惠券是否可用
         */
        public Builder enable_use(Boolean enable_use) {
            this.enable_use = enable_use;
            return this;
        }

        /**
         * 选中时的颜色
         */
        public Builder select_color(String select_color) {
            this.select_color = select_color;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        /**
         * 优惠偏好描述
         */
        public Builder preference_hint(String preference_hint) {
            this.preference_hint = preference_hint;
            return this;
        }

        /**
         * 选择文案
         */
        public Builder select_hint(VCColorText select_hint) {
            this.select_hint = select_hint;
            return this;
        }

        /**
         * 优惠券不可用原因
         */
        public Builder un_use_reason(String un_use_reason) {
            this.un_use_reason = un_use_reason;
            return this;
        }

        /**
         * 优惠券上报参数
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Wire's checkElementsNotNull rejects a null map or null keys or values. The map is
            // then held by reference, not copied, until build() copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public VCCouponMsg build() {
            // build() can be called more than once. Each call makes a new message with its own
            // copy of the current map and the unknown fields collected so far.
            return new VCCouponMsg(coupon_value, coupon_value_color, coupon_condition, coupon_limit_time, coupon_title, enable_use, select_color, data_key, preference_hint, select_hint, un_use_reason, report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Messages use the length-delimited wire type, so when one is nested in another message it is
     * written as a length prefix followed by these bytes.
     */
    public static final class ProtoAdapter_VCCouponMsg extends ProtoAdapter<VCCouponMsg> {
        /**
         * A string-to-string map adapter is built once per adapter instance and reused by
         * encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_VCCouponMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, VCCouponMsg.class);
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        /**
         * This must add up exactly the bytes encode writes: the same null checks, the same tags,
         * the map, then the raw unknown-field bytes. A mismatch would corrupt the length prefix of
         * any parent message.
         */
        @Override
        public int encodedSize(VCCouponMsg value) {
            return (value.coupon_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.coupon_value) : 0)
                    + (value.coupon_value_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.coupon_value_color) : 0)
                    + (value.coupon_condition != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.coupon_condition) : 0)
                    + (value.coupon_limit_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.coupon_limit_time) : 0)
                    + (value.coupon_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.coupon_title) : 0)
                    + (value.enable_use != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.enable_use) : 0)
                    + (value.select_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.select_color) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.data_key) : 0)
                    + (value.preference_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.preference_hint) : 0)
                    + (value.select_hint != null ? VCColorText.ADAPTER.encodedSizeWithTag(10, value.select_hint) : 0)
                    + (value.un_use_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.un_use_reason) : 0)
                    + this.report_dict.encodedSizeWithTag(12, value.report_dict)
                    + value.unknownFields().size();
        }

        /**
         * Known fields are written in tag order 1 to 12, skipping nulls. The unknown-field bytes
         * are then appended as they were received.
         */
        @Override
        public void encode(ProtoWriter writer, VCCouponMsg value) throws IOException {
            if (value.coupon_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.coupon_value);
            if (value.coupon_value_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.coupon_value_color);
            if (value.coupon_condition != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.coupon_condition);
            if (value.coupon_limit_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.coupon_limit_time);
            if (value.coupon_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.coupon_title);
            if (value.enable_use != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.enable_use);
            if (value.select_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.select_color);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.data_key);
            if (value.preference_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.preference_hint);
            if (value.select_hint != null) VCColorText.ADAPTER.encodeWithTag(writer, 10, value.select_hint);
            if (value.un_use_reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.un_use_reason);
            // Each map entry becomes its own tag-12 record. With two entries, two records are
            // written and nothing is written for an empty map.
            this.report_dict.encodeWithTag(writer, 12, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * The beginMessage token marks where this message's bytes end. endMessage checks it, so
         * the reader stops at the boundary instead of consuming a following sibling field.
         */
        @Override
        public VCCouponMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes run out. A scalar tag that appears twice
            // is set twice, so the later value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.coupon_value(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.coupon_value_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.coupon_condition(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.coupon_limit_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.coupon_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.enable_use(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.select_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.preference_hint(ProtoAdapter.STRING.decode(reader)); break;
                    // A second tag-10 record replaces the earlier select_hint through the setter
                    // instead of combining with it.
                    case 10: builder.select_hint(VCColorText.ADAPTER.decode(reader)); break;
                    case 11: builder.un_use_reason(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-12 record decodes to a one-entry map that is merged in. If a key
                    // repeats, the later record's value replaces the earlier one.
                    case 12: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    default: {
                        // The wire type of the unrecognised tag chooses a raw adapter that can
                        // skip over its bytes. The value is kept with its tag so encode can write
                        // it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * This builds a copy with select_hint passed through VCColorText's own redaction and all
         * unknown fields dropped. The strings, the Boolean and the map are kept as they are.
         */
        @Override
        public VCCouponMsg redact(VCCouponMsg value) {
            Builder builder = value.newBuilder();
            if (builder.select_hint != null) builder.select_hint = VCColorText.ADAPTER.redact(builder.select_hint);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
