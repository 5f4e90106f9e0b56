/*
 * An immutable protobuf message for one calendar entry, built with the Wire library. It holds
 * start and end times, an all-day flag, a title, a description, a reminder lead time in seconds
 * and a jump link. Instances come from the Builder, directly or through
 * ProtoAdapter_DRCalendarItem.decode, which feeds each tag it reads into a Builder and then calls
 * build(). Encoding writes the non-null fields in tag order, followed by any unknown-field bytes,
 * so fields this class does not know survive a decode/encode round trip.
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

public final class DRCalendarItem extends Message<DRCalendarItem, DRCalendarItem.Builder> {
    /**
     * This adapter is handed to Message by the constructor, so every instance is sized, encoded
     * and decoded by the nested ProtoAdapter_DRCalendarItem.
     */
    public static final ProtoAdapter<DRCalendarItem> ADAPTER = new ProtoAdapter_DRCalendarItem();

    private static final long serialVersionUID = 0L;

    /**
     * Fields that are absent on the wire stay null rather than taking these defaults, so code that
     * wants a proto default must substitute one of these constants itself.
     */
    public static final Long DEFAULT_START_TIME = 0L;

    public static final Boolean DEFAULT_IS_FULLY_DAY = Boolean.FALSE;

    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_TITLE = "";

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_BEFORE_SECONDS = 0L;

    public static final String DEFAULT_JUMP_URL = "";

    /**
     * 开始时间
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    /**
     * 是否是全天事件
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_fully_day;

    /**
     * 描述
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    /**
     * 日程表标题
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 结束时间
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    /**
     * 提醒时间（提前多少秒提醒）
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long before_seconds;

    /**
     * 跳转链接
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jump_url;

    public DRCalendarItem(Long start_time, Boolean is_fully_day, String description, String title,
                          Long end_time, Long before_seconds, String jump_url) {
        // Builds an item with no unknown fields, using the shared empty ByteString.
        this(start_time, is_fully_day, description, title, end_time, before_seconds, jump_url, ByteString.EMPTY);
    }

    public DRCalendarItem(Long start_time, Boolean is_fully_day, String description, String title,
                          Long end_time, Long before_seconds, String jump_url, ByteString unknownFields) {
        // Message keeps the adapter and the unknown-field bytes; unknownFields() later returns
        // those bytes for equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.start_time = start_time;
        this.is_fully_day = is_fully_day;
        this.description = description;
        this.title = title;
        this.end_time = end_time;
        this.before_seconds = before_seconds;
        this.jump_url = jump_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields and the unknown fields, so calling build() on an untouched
        // builder yields an item equal to this one.
        Builder builder = new Builder();
        builder.start_time = start_time;
        builder.is_fully_day = is_fully_day;
        builder.description = description;
        builder.title = title;
        builder.end_time = end_time;
        builder.before_seconds = before_seconds;
        builder.jump_url = jump_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRCalendarItem)) return false;
        DRCalendarItem o = (DRCalendarItem) other;
        // Unknown fields take part in equality, so two items with identical known fields but
        // different unknown bytes are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(is_fully_day, o.is_fully_day)
                && Internal.equals(description, o.description)
                && Internal.equals(title, o.title)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(before_seconds, o.before_seconds)
                && Internal.equals(jump_url, o.jump_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, and 0 means not yet
        // computed. A value whose real hash is 0 is therefore recomputed on every call, which
        // still gives the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with 0 for null. For example,
            // a running result of 1 and start_time 2L (whose Long hash is 2) gives 1*37+2 = 39.
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (is_fully_day != null ? is_fully_day.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (before_seconds != null ? before_seconds.hashCode() : 0);
            result = result * 37 + (jump_url != null ? jump_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" piece, and null fields are left out entirely.
        StringBuilder builder = new StringBuilder();
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (is_fully_day != null) builder.append(", is_fully_day=").append(is_fully_day);
        if (description != null) builder.append(", description=").append(description);
        if (title != null) builder.append(", title=").append(title);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (before_seconds != null) builder.append(", before_seconds=").append(before_seconds);
        if (jump_url != null) builder.append(", jump_url=").append(jump_url);
        // Replaces the leading ", " with the class prefix. Only title "a" gives
        // "DRCalendarItem{title=a}". With no fields set, StringBuilder.replace clamps the end to
        // the empty length and the result is "DRCalendarItem{}".
        return builder.replace(0, 2, "DRCalendarItem{").append('}').toString();
    }

    /**
     * A mutable builder with public fields. Each setter returns this for chaining and does no
     * validation, so any field may remain null into build().
     */
    public static final class Builder extends Message.Builder<DRCalendarItem, Builder> {
        public Long start_time;

        public Boolean is_fully_day;

        public String description;

        public String title;

        public Long end_time;

        public Long before_seconds;

        public String jump_url;

        public Builder() {
        }

        /**
         * 开始时间
         */
        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        /**
         * 是否是全天事件
         */
        public Builder is_fully_day(Boolean is_fully_day) {
            this.is_fully_day = is_fully_day;
            return this;
        }

        /**
         * 描述
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * 日程表标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 提醒时间（提前多少秒提醒）
         */
        public Builder before_seconds(Long before_seconds) {
            this.before_seconds = before_seconds;
            return this;
        }

        /**
         * 跳转链接
         */
        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        @Override
        public DRCalendarItem build() {
            // buildUnknownFields() gathers the fields added through addUnknownField, for example
            // by decode for tags it does not recognise.
            return new DRCalendarItem(start_time, is_fully_day, description, title, end_time, before_seconds, jump_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DRCalendarItem extends ProtoAdapter<DRCalendarItem> {
        public ProtoAdapter_DRCalendarItem() {
            // LENGTH_DELIMITED tells Wire that, when nested inside another message, this item is
            // written as a length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, DRCalendarItem.class);
        }

        @Override
        public int encodedSize(DRCalendarItem value) {
            // The total must match exactly what encode writes: tagged sizes of the non-null fields
            // plus the raw unknown bytes. A field added to one method without the other would
            // break length prefixes.
            return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
                    + (value.is_fully_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_fully_day) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.before_seconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.before_seconds) : 0)
                    + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.jump_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRCalendarItem value) throws IOException {
            // Fields go out in ascending tag order, and null fields produce no bytes at all.
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
            if (value.is_fully_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_fully_day);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            if (value.before_seconds != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.before_seconds);
            if (value.jump_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.jump_url);
            // Unknown bytes were already encoded with their own tags, so they are appended
            // verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRCalendarItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage below so the reader can check
            // that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the later setter call overwrites the
                    // earlier value, so the last occurrence wins.
                    case 1: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.is_fully_day(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.before_seconds(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.jump_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the wire encoding is peeked, the value is read
                        // with the matching raw adapter, and it is kept so that encode re-emits
                        // it.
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
        public DRCalendarItem redact(DRCalendarItem value) {
            // Every known field is kept because none is marked for redaction. Only the unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
