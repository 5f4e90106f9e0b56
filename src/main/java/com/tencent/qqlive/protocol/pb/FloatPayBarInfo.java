/*
 * Defines a Wire protocol-buffer message for a floating pay bar: title and subtitle colours and
 * gradient backgrounds, a start and end time, an operation, an icon, a type enum, a
 * limited-time-free flag, a list of pay buttons, and three string-to-string maps. Instances are
 * immutable. They are made either through Builder or by ProtoAdapter_FloatPayBarInfo.decode, which
 * fills a Builder tag by tag and then calls build. The adapter's encodedSize and encode walk the
 * fields in the same tag order, and redact rebuilds a copy through newBuilder. Any fields the
 * adapter does not recognise are kept as unknownFields, so they survive a decode and re-encode
 * round trip.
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
import java.util.Map;

import okio.ByteString;

/**
 * Immutable message whose equality, hash and wire form all include unknownFields as well as the
 * fourteen declared fields.
 */
public final class FloatPayBarInfo extends Message<FloatPayBarInfo, FloatPayBarInfo.Builder> {
    /**
     * Single shared adapter, used for encoding and decoding and passed to the superclass by the
     * full constructor; nested messages holding this type refer to it by the name ADAPTER.
     */
    public static final ProtoAdapter<FloatPayBarInfo> ADAPTER = new ProtoAdapter_FloatPayBarInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE_COLOR = "";

    public static final String DEFAULT_SUB_TITLE_COLOR = "";

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final String DEFAULT_ICON_URL = "";

    public static final FloatPayBarInfoType DEFAULT_FLOAT_PAY_BAR_INFO_TYPE = FloatPayBarInfoType.FLOAT_PAY_BAR_INFO_TYPE_DEFAULT;

    public static final Boolean DEFAULT_IS_LIMITED_TIME_FREE = false;

    /**
     * 正常期间的字典
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> active_info;

    /**
     * 不正常期间的字典
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> inactive_info;

    /**
     * Colour string stored exactly as received; nothing in this class parses or checks its format.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title_color;

    /**
     * Nested message; redact replaces it with GradientColor.ADAPTER's redacted copy when it is
     * non-null.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor title_background_color;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor sub_title_background_color;

    /**
     * Encoded as INT64. When the tag is absent the field stays null rather than taking
     * DEFAULT_START_TIME, and encode then skips it.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * String map encoded under tag 10 like the two dictionaries above; redact leaves its entries
     * unchanged.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * Enum field. If decode meets a numeric value with no matching constant, that value goes into
     * unknownFields and this field stays null.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.FloatPayBarInfoType#ADAPTER"
    )
    public final FloatPayBarInfoType float_pay_bar_info_type;

    /**
     * 是否限免
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_limited_time_free;

    /**
     * Repeated field: each tag-14 record on the wire adds one element, and order is preserved.
     */
    @WireField(
            tag = 14,
            adapter = "com.tencent.qqlive.protocol.pb.FloatPayButtonInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FloatPayButtonInfo> pay_button_list;

    /**
     * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY on
     * to the full constructor.
     */
    public FloatPayBarInfo(Map<String, String> active_info, Map<String, String> inactive_info, String title_color, String sub_title_color, GradientColor title_background_color, GradientColor sub_title_background_color, Long start_time, Long end_time, Operation operation, Map<String, String> report_dict, String icon_url, FloatPayBarInfoType float_pay_bar_info_type, Boolean is_limited_time_free, List<FloatPayButtonInfo> pay_button_list) {
        this(active_info, inactive_info, title_color, sub_title_color, title_background_color, sub_title_background_color, start_time, end_time, operation, report_dict, icon_url, float_pay_bar_info_type, is_limited_time_free, pay_button_list, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. The three maps and the list go through
     * Internal.immutableCopyOf, while every other field is stored as given and may be null. The
     * methods below call the collections directly and null-check the other fields.
     */
    public FloatPayBarInfo(Map<String, String> active_info, Map<String, String> inactive_info, String title_color, String sub_title_color, GradientColor title_background_color, GradientColor sub_title_background_color, Long start_time, Long end_time, Operation operation, Map<String, String> report_dict, String icon_url, FloatPayBarInfoType float_pay_bar_info_type, Boolean is_limited_time_free, List<FloatPayButtonInfo> pay_button_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.active_info = Internal.immutableCopyOf("active_info", active_info);
        this.inactive_info = Internal.immutableCopyOf("inactive_info", inactive_info);
        this.title_color = title_color;
        this.sub_title_color = sub_title_color;
        this.title_background_color = title_background_color;
        this.sub_title_background_color = sub_title_background_color;
        this.start_time = start_time;
        this.end_time = end_time;
        this.operation = operation;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.icon_url = icon_url;
        this.float_pay_bar_info_type = float_pay_bar_info_type;
        this.is_limited_time_free = is_limited_time_free;
        this.pay_button_list = Internal.immutableCopyOf("pay_button_list", pay_button_list);
    }

    /**
     * Copies each field into a fresh Builder. The collections pass through Internal.copyOf, so the
     * builder gets mutable collections of its own; redact depends on this when it edits
     * pay_button_list in place.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.active_info = Internal.copyOf("active_info", active_info);
        builder.inactive_info = Internal.copyOf("inactive_info", inactive_info);
        builder.title_color = title_color;
        builder.sub_title_color = sub_title_color;
        builder.title_background_color = title_background_color;
        builder.sub_title_background_color = sub_title_background_color;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.operation = operation;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.icon_url = icon_url;
        builder.float_pay_bar_info_type = float_pay_bar_info_type;
        builder.is_limited_time_free = is_limited_time_free;
        builder.pay_button_list = Internal.copyOf("pay_button_list", pay_button_list);
        // Carries unknown fields across, so a message rebuilt from this builder re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares unknownFields first, then every declared field. The collections use plain equals
     * because they are never null here; the other fields use Internal.equals, which lets two nulls
     * match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatPayBarInfo)) return false;
        FloatPayBarInfo o = (FloatPayBarInfo) other;
        return unknownFields().equals(o.unknownFields())
                && active_info.equals(o.active_info)
                && inactive_info.equals(o.inactive_info)
                && Internal.equals(title_color, o.title_color)
                && Internal.equals(sub_title_color, o.sub_title_color)
                && Internal.equals(title_background_color, o.title_background_color)
                && Internal.equals(sub_title_background_color, o.sub_title_background_color)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(operation, o.operation)
                && report_dict.equals(o.report_dict)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(float_pay_bar_info_type, o.float_pay_bar_info_type)
                && Internal.equals(is_limited_time_free, o.is_limited_time_free)
                && pay_button_list.equals(o.pay_button_list);
    }

    /**
     * Lazily computes the hash and caches it in the inherited hashCode field, with 0 meaning not
     * yet computed. A message whose real hash is 0 is recomputed on every call, but the result
     * stays the same.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-fields hash and folds in each field as result * 37 +
            // fieldHash, using 0 for null. With h0 for unknownFields and h1 for active_info, the
            // second step gives h0 * 37 + h1. Overflow simply wraps, as int arithmetic does.
            result = unknownFields().hashCode();
            result = result * 37 + active_info.hashCode();
            result = result * 37 + inactive_info.hashCode();
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            result = result * 37 + (title_background_color != null ? title_background_color.hashCode() : 0);
            result = result * 37 + (sub_title_background_color != null ? sub_title_background_color.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (float_pay_bar_info_type != null ? float_pay_bar_info_type.hashCode() : 0);
            result = result * 37 + (is_limited_time_free != null ? is_limited_time_free.hashCode() : 0);
            result = result * 37 + pay_button_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only fields that are set, skipping null fields and empty collections.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!active_info.isEmpty()) builder.append(", active_info=").append(active_info);
        if (!inactive_info.isEmpty()) builder.append(", inactive_info=").append(inactive_info);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        if (title_background_color != null) builder.append(", title_background_color=").append(title_background_color);
        if (sub_title_background_color != null) builder.append(", sub_title_background_color=").append(sub_title_background_color);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (operation != null) builder.append(", operation=").append(operation);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (float_pay_bar_info_type != null) builder.append(", float_pay_bar_info_type=").append(float_pay_bar_info_type);
        if (is_limited_time_free != null) builder.append(", is_limited_time_free=").append(is_limited_time_free);
        if (!pay_button_list.isEmpty()) builder.append(", pay_button_list=").append(pay_button_list);
        // Every appended part begins with ", ", so replacing the first two characters yields the
        // prefix. With only title_color "red" set, ", title_color=red" becomes
        // "FloatPayBarInfo{title_color=red}". With nothing set, the buffer is empty, replace
        // clamps its end index to 0, and the result is "FloatPayBarInfo{}".
        return builder.replace(0, 2, "FloatPayBarInfo{").append('}').toString();
    }

    /**
     * Mutable builder; its public fields are read directly by decode and redact as well as through
     * the setters.
     */
    public static final class Builder extends Message.Builder<FloatPayBarInfo, Builder> {
        public Map<String, String> active_info;

        public Map<String, String> inactive_info;

        public String title_color;

        public String sub_title_color;

        public GradientColor title_background_color;

        public GradientColor sub_title_background_color;

        public Long start_time;

        public Long end_time;

        public Operation operation;

        public Map<String, String> report_dict;

        public String icon_url;

        public FloatPayBarInfoType float_pay_bar_info_type;

        public Boolean is_limited_time_free;

        public List<FloatPayButtonInfo> pay_button_list;

        /**
         * Starts the three maps and the list as empty mutable collections, so decode can call
         * putAll and add on them without null checks.
         */
        public Builder() {
            active_info = Internal.newMutableMap();
            inactive_info = Internal.newMutableMap();
            report_dict = Internal.newMutableMap();
            pay_button_list = Internal.newMutableList();
        }

        /**
         * 正常期间的字典
         */
        public Builder active_info(Map<String, String> active_info) {
            // Rejects null entries up front. The map is stored by reference, not copied, so later
            // edits by the caller show through until build copies it.
            Internal.checkElementsNotNull(active_info);
            this.active_info = active_info;
            return this;
        }

        /**
         * 不正常期间的字典
         */
        public Builder inactive_info(Map<String, String> inactive_info) {
            // Same null-entry check and by-reference storage as active_info.
            Internal.checkElementsNotNull(inactive_info);
            this.inactive_info = inactive_info;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder sub_title_color(String sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        public Builder title_background_color(GradientColor title_background_color) {
            this.title_background_color = title_background_color;
            return this;
        }

        public Builder sub_title_background_color(GradientColor sub_title_background_color) {
            this.sub_title_background_color = sub_title_background_color;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        /**
         * Null entries are rejected here just as for the two dictionaries; the caller's map is
         * kept by reference until build.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder float_pay_bar_info_type(FloatPayBarInfoType float_pay_bar_info_type) {
            this.float_pay_bar_info_type = float_pay_bar_info_type;
            return this;
        }

        /**
         * 是否限免
         */
        public Builder is_limited_time_free(Boolean is_limited_time_free) {
            this.is_limited_time_free = is_limited_time_free;
            return this;
        }

        /**
         * Checks the list for null elements and keeps the caller's list by reference; decode and
         * redact then change whichever list is held here.
         */
        public Builder pay_button_list(List<FloatPayButtonInfo> pay_button_list) {
            Internal.checkElementsNotNull(pay_button_list);
            this.pay_button_list = pay_button_list;
            return this;
        }

        /**
         * Builds a new message from the current fields plus the unknown fields gathered by
         * addUnknownField or addUnknownFields.
         */
        @Override
        public FloatPayBarInfo build() {
            return new FloatPayBarInfo(active_info, inactive_info, title_color, sub_title_color, title_background_color, sub_title_background_color, start_time, end_time, operation, report_dict, icon_url, float_pay_bar_info_type, is_limited_time_free, pay_button_list, super.buildUnknownFields());
        }
    }

    /**
     * Wire adapter that turns FloatPayBarInfo into length-delimited protobuf bytes and back, and
     * builds redacted copies.
     */
    public static final class ProtoAdapter_FloatPayBarInfo extends ProtoAdapter<FloatPayBarInfo> {
        /**
         * Map adapters for tags 1, 2 and 10. Each is built once per adapter instance and reused on
         * every call, and each treats one map entry as one key/value record.
         */
        private final ProtoAdapter<Map<String, String>> active_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> inactive_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_FloatPayBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatPayBarInfo.class);
        }

        /**
         * Must add up exactly the bytes encode writes. Null optional fields count 0, as encode
         * skips them; the maps and the list are measured without a null check; the raw
         * unknown-field bytes are added at the end.
         */
        @Override
        public int encodedSize(FloatPayBarInfo value) {
            return this.active_info.encodedSizeWithTag(1, value.active_info)
                    + this.inactive_info.encodedSizeWithTag(2, value.inactive_info)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title_color) : 0)
                    + (value.sub_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title_color) : 0)
                    + (value.title_background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(5, value.title_background_color) : 0)
                    + (value.sub_title_background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(6, value.sub_title_background_color) : 0)
                    + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.end_time) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(9, value.operation) : 0)
                    + this.report_dict.encodedSizeWithTag(10, value.report_dict)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.icon_url) : 0)
                    + (value.float_pay_bar_info_type != null ? FloatPayBarInfoType.ADAPTER.encodedSizeWithTag(12, value.float_pay_bar_info_type) : 0)
                    + (value.is_limited_time_free != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_limited_time_free) : 0)
                    + FloatPayButtonInfo.ADAPTER.asRepeated().encodedSizeWithTag(14, value.pay_button_list)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order under the same null rules that encodedSize uses, so
         * the size computed beforehand matches the bytes produced.
         */
        @Override
        public void encode(ProtoWriter writer, FloatPayBarInfo value) throws IOException {
            this.active_info.encodeWithTag(writer, 1, value.active_info);
            this.inactive_info.encodeWithTag(writer, 2, value.inactive_info);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title_color);
            if (value.sub_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title_color);
            if (value.title_background_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 5, value.title_background_color);
            if (value.sub_title_background_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 6, value.sub_title_background_color);
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.start_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.end_time);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 9, value.operation);
            this.report_dict.encodeWithTag(writer, 10, value.report_dict);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.icon_url);
            if (value.float_pay_bar_info_type != null) FloatPayBarInfoType.ADAPTER.encodeWithTag(writer, 12, value.float_pay_bar_info_type);
            if (value.is_limited_time_free != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_limited_time_free);
            FloatPayButtonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.pay_button_list);
            // Appends the preserved unknown-field bytes unchanged after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message, sending each tag to its
         * field on a fresh Builder and then building.
         */
        @Override
        public FloatPayBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage once the loop ends,
            // so the reader can close this nested message's boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record holds one entry, and putAll merges it into the builder's
                    // map; if a key repeats, the later entry replaces the earlier one.
                    case 1: builder.active_info.putAll(this.active_info.decode(reader)); break;
                    case 2: builder.inactive_info.putAll(this.inactive_info.decode(reader)); break;
                    // Single-value fields are simply overwritten if their tag appears more than
                    // once, so the last occurrence wins.
                    case 3: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sub_title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.title_background_color(GradientColor.ADAPTER.decode(reader)); break;
                    case 6: builder.sub_title_background_color(GradientColor.ADAPTER.decode(reader)); break;
                    case 7: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 10: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
                    case 11: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Enum values with no matching constant throw EnumConstantNotFoundException.
                    // The catch records the raw number as a VARINT unknown field under tag 12, so
                    // encoding writes it out again, and float_pay_bar_info_type stays null.
                    case 12: {
                        try {
                            builder.float_pay_bar_info_type(FloatPayBarInfoType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 13: builder.is_limited_time_free(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each occurrence of tag 14 holds one encoded FloatPayButtonInfo, which is
                    // decoded and appended in the order it arrives.
                    case 14: builder.pay_button_list.add(FloatPayButtonInfo.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // kept as unknown fields, so no data is lost between decode and encode.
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

        /**
         * Returns a copy built from newBuilder. The nested messages and each pay button go through
         * their own adapters' redact, unknown fields are dropped, and the string fields and maps
         * are kept as they are.
         */
        @Override
        public FloatPayBarInfo redact(FloatPayBarInfo value) {
            Builder builder = value.newBuilder();
            if (builder.title_background_color != null) builder.title_background_color = GradientColor.ADAPTER.redact(builder.title_background_color);
            if (builder.sub_title_background_color != null) builder.sub_title_background_color = GradientColor.ADAPTER.redact(builder.sub_title_background_color);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            // Replaces each list element in place with its redacted form; this works because
            // newBuilder gave the builder a mutable copy of the list.
            Internal.redactElements(builder.pay_button_list, FloatPayButtonInfo.ADAPTER);
            // Unknown fields are removed because their contents cannot be inspected, so nothing
            // unknown passes through redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
