/*
 * Defines an immutable Wire protobuf message for one timeline entry, with six optional fields:
 * three strings, a bool, a uint64 and a float. Callers either construct it directly or fill a
 * Builder and call build(). Coding goes through ADAPTER: encode writes each non-null field with
 * its tag and then the unknown-field bytes, and decode fills a Builder one tag at a time. Tags the
 * adapter does not recognise are kept as unknown fields, so a decode followed by an encode carries
 * them through unchanged.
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

public final class TimelineInfo extends Message<TimelineInfo, TimelineInfo.Builder> {
    /**
     * Single shared adapter that Message uses to encode and decode every TimelineInfo; it is
     * passed to the superclass in the constructor below.
     */
    public static final ProtoAdapter<TimelineInfo> ADAPTER = new ProtoAdapter_TimelineInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_EXPLAIN = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final Boolean DEFAULT_IS_TAIL_NODE = false;

    public static final Long DEFAULT_TIMESTAMP = 0L;

    public static final Float DEFAULT_PICTURE_RATIO = 0.0F;

    /**
     * 标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 解说
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String explain;

    /**
     * 图片URL
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    /**
     * 是否时间轴尾节点
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_tail_node;

    /**
     * 时间戳
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long timestamp;

    /**
     * 图片长宽比
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float picture_ratio;

    /**
     * Convenience form for building a message in code, with no unknown fields attached.
     */
    public TimelineInfo(String title, String explain, String img_url, Boolean is_tail_node, Long timestamp, Float picture_ratio) {
        this(title, explain, img_url, is_tail_node, timestamp, picture_ratio, ByteString.EMPTY);
    }

    public TimelineInfo(String title, String explain, String img_url, Boolean is_tail_node, Long timestamp, Float picture_ratio, ByteString unknownFields) {
        // The base Message keeps the adapter and the raw unknown-field bytes; every field may be
        // null, and a null field is simply left out when encoding.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.explain = explain;
        this.img_url = img_url;
        this.is_tail_node = is_tail_node;
        this.timestamp = timestamp;
        this.picture_ratio = picture_ratio;
    }

    /**
     * Copies every field and the unknown bytes, so newBuilder().build() yields a message equal to
     * this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.explain = explain;
        builder.img_url = img_url;
        builder.is_tail_node = is_tail_node;
        builder.timestamp = timestamp;
        builder.picture_ratio = picture_ratio;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TimelineInfo)) return false;
        TimelineInfo o = (TimelineInfo) other;
        // Unknown bytes take part in equality, so two messages whose known fields match but which
        // were decoded from different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(explain, o.explain)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(is_tail_node, o.is_tail_node)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(picture_ratio, o.picture_ratio);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 means "not yet computed"; a
        // message whose hash really is 0 is recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, with null counting as 0, and int overflow simply wraps.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (explain != null ? explain.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (is_tail_node != null ? is_tail_node.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (picture_ratio != null ? picture_ratio.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (explain != null) builder.append(", explain=").append(explain);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (is_tail_node != null) builder.append(", is_tail_node=").append(is_tail_node);
        if (timestamp != null) builder.append(", timestamp=").append(timestamp);
        if (picture_ratio != null) builder.append(", picture_ratio=").append(picture_ratio);
        // Each present field is prefixed with ", ", and replace(0, 2, ...) overwrites the first
        // prefix. Example: with only title "a" set this gives "TimelineInfo{title=a}", and with
        // every field null the empty buffer becomes "TimelineInfo{}".
        return builder.replace(0, 2, "TimelineInfo{").append('}').toString();
    }

    /**
     * Mutable, unsynchronised holder with public fields; the setters return this so calls can be
     * chained, and build() can be called more than once.
     */
    public static final class Builder extends Message.Builder<TimelineInfo, Builder> {
        public String title;

        public String explain;

        public String img_url;

        public Boolean is_tail_node;

        public Long timestamp;

        public Float picture_ratio;

        public Builder() {
        }

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 解说
         */
        public Builder explain(String explain) {
            this.explain = explain;
            return this;
        }

        /**
         * 图片URL
         */
        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        /**
         * 是否时间轴尾节点
         */
        public Builder is_tail_node(Boolean is_tail_node) {
            this.is_tail_node = is_tail_node;
            return this;
        }

        /**
         * 时间戳
         */
        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * 图片长宽比
         */
        public Builder picture_ratio(Float picture_ratio) {
            this.picture_ratio = picture_ratio;
            return this;
        }

        @Override
        public TimelineInfo build() {
            // buildUnknownFields() packs whatever addUnknownField collected during decode, or what
            // newBuilder copied, into the new message.
            return new TimelineInfo(title, explain, img_url, is_tail_node, timestamp, picture_ratio, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TimelineInfo extends ProtoAdapter<TimelineInfo> {
        public ProtoAdapter_TimelineInfo() {
            // LENGTH_DELIMITED is how this message is framed when it is nested as a field inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, TimelineInfo.class);
        }

        @Override
        public int encodedSize(TimelineInfo value) {
            // The sum must match the bytes encode writes, field by field. Example: title "ab"
            // alone costs 1 key byte, 1 length byte and 2 data bytes, which is 4; adding
            // picture_ratio costs 1 key byte plus 4 bytes for the fixed-width float, which is 9 in
            // total.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.explain != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.explain) : 0)
                    + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.img_url) : 0)
                    + (value.is_tail_node != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_tail_node) : 0)
                    + (value.timestamp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.timestamp) : 0)
                    + (value.picture_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.picture_ratio) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TimelineInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.explain != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.explain);
            if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img_url);
            if (value.is_tail_node != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_tail_node);
            if (value.timestamp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.timestamp);
            if (value.picture_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.picture_ratio);
            // Unknown fields go last, after the known tags, so they are written back exactly as
            // they were received.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TimelineInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be handed to endMessage, which closes this
            // message's bounds within the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, each setter call overwrites the previous
                    // one, so the last value read wins.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.explain(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.is_tail_node(ProtoAdapter.BOOL.decode(reader)); break;
                    // The uint64 goes into a signed Long, so a wire value above Long.MAX_VALUE
                    // reads back as a negative number.
                    case 5: builder.timestamp(ProtoAdapter.UINT64.decode(reader)); break;
                    case 6: builder.picture_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // For an unrecognised tag the wire type is peeked and the raw value read
                        // with the matching raw adapter, so it can be stored and encoded again
                        // later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Fields that never appear in the input stay null in the builder.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TimelineInfo redact(TimelineInfo value) {
            // Keeps every known field as it is and only drops the unknown ones.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
