/*
 * Defines an immutable protobuf message for one calendar entry with seven optional fields, a
 * mutable Builder, and a Wire ProtoAdapter that converts it to and from bytes. Values reach an
 * instance either through Builder setters and build(), or through decode(), which fills a Builder
 * tag by tag and then builds it. encode() writes each non-null field under its tag in ascending
 * order, followed by any unrecognized bytes kept from decoding, so those bytes survive a round
 * trip. A null field means the field is absent on the wire, and the hash is computed once and then
 * cached in the inherited hashCode field.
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
 * Every field may be null. No shown code puts the DEFAULT_ constants in place of a missing value,
 * so callers must fall back to them explicitly.
 */
public final class DMCalendarItem extends Message<DMCalendarItem, DMCalendarItem.Builder> {
    /**
     * 日程开始时间
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    /**
     * 是否全天
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_full_day;

    /**
     * 日程描述
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;

    /**
     * 日程标题
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 日程结束时间
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    /**
     * 日程提醒时间
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long before_seconds;

    /**
     * 日程跳转链接
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jump_url;

    /**
     * Shared adapter instance that each constructor passes to the superclass. It is the entry
     * point for encoding and decoding this type.
     */
    public static final ProtoAdapter<DMCalendarItem> ADAPTER = new ProtoAdapter_DMCalendarItem();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not read by any method in this class. Decoding an absent field leaves it
     * null rather than setting it to these values.
     */
    public static final Long DEFAULT_START_TIME = 0L;

    public static final Boolean DEFAULT_IS_FULL_DAY = false;

    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_TITLE = "";

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_BEFORE_SECONDS = 0L;

    public static final String DEFAULT_JUMP_URL = "";

    public DMCalendarItem(Long start_time, Boolean is_full_day, String description, String title,
            Long end_time, Long before_seconds, String jump_url) {
        // Without unknown fields the instance carries ByteString.EMPTY. It therefore differs in
        // equals() from a decoded copy that holds extra unknown bytes, even when every known field
        // matches.
        this(start_time, is_full_day, description, title, end_time, before_seconds, jump_url, ByteString.EMPTY);
    }

    public DMCalendarItem(Long start_time, Boolean is_full_day, String description, String title,
            Long end_time, Long before_seconds, String jump_url, ByteString unknownFields) {
        // The superclass keeps the unknown field bytes, which unknownFields() returns to equals,
        // hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.start_time = start_time;
        this.is_full_day = is_full_day;
        this.description = description;
        this.title = title;
        this.end_time = end_time;
        this.before_seconds = before_seconds;
        this.jump_url = jump_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into a new Builder. Later changes to the
        // Builder do not alter this instance, because its fields are final.
        Builder builder = new Builder();
        builder.start_time = start_time;
        builder.is_full_day = is_full_day;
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
        if (!(other instanceof DMCalendarItem)) return false;
        DMCalendarItem o = (DMCalendarItem) other;
        // Unknown bytes are part of equality. Internal.equals treats two nulls as equal and null
        // against a value as unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(is_full_day, o.is_full_day)
                && Internal.equals(description, o.description)
                && Internal.equals(title, o.title)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(before_seconds, o.before_seconds)
                && Internal.equals(jump_url, o.jump_url);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. A hash that really is 0 is
        // recomputed on every call, with the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash. A null field
            // adds 0, the same as Long 0L, so null and 0L collide here but equals() still tells
            // them apart.
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (is_full_day != null ? is_full_day.hashCode() : 0);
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
        StringBuilder builder = new StringBuilder();
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (is_full_day != null) builder.append(", is_full_day=").append(is_full_day);
        if (description != null) builder.append(", description=").append(description);
        if (title != null) builder.append(", title=").append(title);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (before_seconds != null) builder.append(", before_seconds=").append(before_seconds);
        if (jump_url != null) builder.append(", jump_url=").append(jump_url);
        // Every append begins with ", ", so replacing the first two characters turns the leading
        // separator into the prefix. With only title "A" set, ", title=A" becomes
        // "DMCalendarItem{title=A}". With every field null, the builder is empty, replace inserts
        // at index 0, and the result is "DMCalendarItem{}".
        return builder.replace(0, 2, "DMCalendarItem{").append('}').toString();
    }

    /**
     * The fields are public and mutable, and each setter returns the builder for chaining. build()
     * does not reset anything, so it can be called again to make more equal instances.
     */
    public static final class Builder extends Message.Builder<DMCalendarItem, Builder> {
        public Long start_time;

        public Boolean is_full_day;

        public String description;

        public String title;

        public Long end_time;

        public Long before_seconds;

        public String jump_url;

        public Builder() {
        }

        /**
         * 日程开始时间
         */
        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        /**
         * 是否全天
         */
        public Builder is_full_day(Boolean is_full_day) {
            this.is_full_day = is_full_day;
            return this;
        }

        /**
         * 日程描述
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * 日程标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 日程结束时间
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 日程提醒时间
         */
        public Builder before_seconds(Long before_seconds) {
            this.before_seconds = before_seconds;
            return this;
        }

        /**
         * 日程跳转链接
         */
        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        @Override
        public DMCalendarItem build() {
            // buildUnknownFields() returns the bytes gathered through addUnknownField and
            // addUnknownFields, which decode() and newBuilder() use.
            return new DMCalendarItem(start_time, is_full_day, description, title, end_time, before_seconds, jump_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMCalendarItem extends ProtoAdapter<DMCalendarItem> {
        public ProtoAdapter_DMCalendarItem() {
            // LENGTH_DELIMITED marks this message as length-prefixed bytes when it is embedded in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, DMCalendarItem.class);
        }

        @Override
        public int encodedSize(DMCalendarItem value) {
            // Must match exactly the bytes that encode() writes. Null fields count 0, and each
            // present field counts its key plus its payload. For example, start_time 5 takes one
            // key byte and one varint byte, which is 2. Unknown bytes are added at their raw size.
            return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
                    + (value.is_full_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_full_day) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.before_seconds != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.before_seconds) : 0)
                    + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.jump_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMCalendarItem value) throws IOException {
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
            if (value.is_full_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_full_day);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            if (value.before_seconds != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.before_seconds);
            if (value.jump_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.jump_url);
            // The unknown bytes are written after the known fields and unchanged, which keeps
            // fields this code does not recognize when a decoded message is sent on.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DMCalendarItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage so the reader can close
            // this message's bounds. Nested or length-limited reads depend on that pairing.
            long token = reader.beginMessage();
            // nextTag() returns -1 when this message's bytes are used up. If a tag appears more
            // than once, the later value replaces the earlier one, because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.is_full_day(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.before_seconds(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.jump_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read raw according to its wire type and stored on
                        // the Builder, so build() attaches it as unknown fields rather than
                        // dropping it.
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
        public DMCalendarItem redact(DMCalendarItem value) {
            // Redaction removes only the unknown fields. No field here is marked redacted, so
            // every known value stays in the copy.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
