/*
 * Defines an immutable protobuf message for a community topic. It holds a title, an ImageInfo
 * icon, three 64-bit counters and two icon strings, together with a Builder and a Wire
 * ProtoAdapter. Decoding reads tagged fields into a Builder and calls build(). Encoding writes
 * each non-null field with its tag, followed by the unknown-field bytes the message kept. Any
 * field may be null, which means it is absent on the wire, and unrecognized tags survive a
 * decode-then-encode round trip.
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

public final class NBACommunityTopicInfo extends Message<NBACommunityTopicInfo, NBACommunityTopicInfo.Builder> {
    /**
     * Single adapter that both constructors pass to the superclass, so every instance is sized,
     * encoded and redacted through it.
     */
    public static final ProtoAdapter<NBACommunityTopicInfo> ADAPTER = new ProtoAdapter_NBACommunityTopicInfo();

    /**
     * Defaults for the scalar fields that nothing in this class applies: an unset field stays null
     * rather than taking one of these values.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TOPIC_ICON = "";
    public static final String DEFAULT_TAG_ICON = "";

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_READ_NUM = 0L;

    public static final Long DEFAULT_DISCUSS_NUM = 0L;

    public static final Long DEFAULT_HOT_NUM = 0L;

    /**
     * The tag numbers in these annotations must match the numbers used by encodedSize, encode and
     * decode below. Changing a number in only one of these places breaks the wire format.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    /**
     * Nested message, which is sized, written, read and redacted through ImageInfo.ADAPTER rather
     * than a scalar adapter.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER", tag = 2)
    public final ImageInfo icon;

    /**
     * INT64 is written as a varint. For example, read_num 300 takes one tag byte (3 shifted left
     * 3, wire type 0) plus two value bytes, for 3 bytes total. A negative value always takes ten
     * value bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long read_num;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long discuss_num;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long hot_num;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String topic_icon;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String tag_icon;

    public NBACommunityTopicInfo(String title, ImageInfo icon, Long read_num, Long discuss_num, Long hot_num, String topic_icon, String tag_icon) {
        // Supplies an empty ByteString for callers that have no unknown fields to keep.
        this(title, icon, read_num, discuss_num, hot_num, topic_icon, tag_icon, ByteString.EMPTY);
    }

    public NBACommunityTopicInfo(String title, ImageInfo icon, Long read_num, Long discuss_num, Long hot_num, String topic_icon, String tag_icon, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.icon = icon;
        this.read_num = read_num;
        this.discuss_num = discuss_num;
        this.hot_num = hot_num;
        this.topic_icon = topic_icon;
        this.tag_icon = tag_icon;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NBACommunityTopicInfo)) return false;
        NBACommunityTopicInfo o = (NBACommunityTopicInfo) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different kept extra bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(icon, o.icon)
                && Internal.equals(read_num, o.read_num)
                && Internal.equals(discuss_num, o.discuss_num)
                && Internal.equals(hot_num, o.hot_num)
                && Internal.equals(topic_icon, o.topic_icon)
                && Internal.equals(tag_icon, o.tag_icon);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and zero means not yet computed. A
        // message whose real hash is 0 is therefore recomputed on every call. The cache holds
        // because every field here is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Mixes the fields in declaration order with a multiplier of 37, and a null field
            // contributes 0. Reordering these lines changes every hash value.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (read_num != null ? read_num.hashCode() : 0);
            result = result * 37 + (discuss_num != null ? discuss_num.hashCode() : 0);
            result = result * 37 + (hot_num != null ? hot_num.hashCode() : 0);
            result = result * 37 + (topic_icon != null ? topic_icon.hashCode() : 0);
            result = result * 37 + (tag_icon != null ? tag_icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // Copies the field references and the unknown fields, so editing the builder and building
        // yields a changed copy while this instance stays as it is.
        Builder builder = new Builder();
        builder.title = title;
        builder.icon = icon;
        builder.read_num = read_num;
        builder.discuss_num = discuss_num;
        builder.hot_num = hot_num;
        builder.topic_icon = topic_icon;
        builder.tag_icon = tag_icon;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ", and replace(0, 2, ...) then swaps
        // that first separator for the class name and brace. For example, only title "a" gives
        // "NBACommunityTopicInfo{title=a}". With no fields set, replace on the empty buffer yields
        // "NBACommunityTopicInfo{}".
        if (title != null) builder.append(", title=").append(title);
        if (icon != null) builder.append(", icon=").append(icon);
        if (read_num != null) builder.append(", read_num=").append(read_num);
        if (discuss_num != null) builder.append(", discuss_num=").append(discuss_num);
        if (hot_num != null) builder.append(", hot_num=").append(hot_num);
        if (topic_icon != null) builder.append(", topic_icon=").append(topic_icon);
        if (tag_icon != null) builder.append(", tag_icon=").append(tag_icon);
        return builder.replace(0, 2, "NBACommunityTopicInfo{").append('}').toString();
    }

    /**
     * Mutable builder with public fields and no validation. build() accepts any combination of
     * values, including all null.
     */
    public static final class Builder extends Message.Builder<NBACommunityTopicInfo, Builder> {
        public String title;

        public ImageInfo icon;

        public Long read_num;

        public Long discuss_num;

        public Long hot_num;

        public String topic_icon;

        public String tag_icon;

        public Builder() {
        }

        /**
         * 话题名称
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 话题icon
         */
        public Builder icon(ImageInfo icon) {
            this.icon = icon;
            return this;
        }

        /**
         * 阅读数
         */
        public Builder read_num(Long read_num) {
            this.read_num = read_num;
            return this;
        }

        /**
         * 讨论数
         */
        public Builder discuss_num(Long discuss_num) {
            this.discuss_num = discuss_num;
            return this;
        }

        /**
         * 热度数
         */
        public Builder hot_num(Long hot_num) {
            this.hot_num = hot_num;
            return this;
        }

        /**
         * 话题icon
         */
        public Builder topic_icon(String topic_icon) {
            this.topic_icon = topic_icon;
            return this;
        }

        /**
         * 角标图标
         */
        public Builder tag_icon(String tag_icon) {
            this.tag_icon = tag_icon;
            return this;
        }

        @Override
        public NBACommunityTopicInfo build() {
            // buildUnknownFields carries over the fields added through addUnknownField during
            // decode or addUnknownFields in newBuilder.
            return new NBACommunityTopicInfo(title, icon, read_num, discuss_num, hot_num, topic_icon, tag_icon, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_NBACommunityTopicInfo extends ProtoAdapter<NBACommunityTopicInfo> {
        public ProtoAdapter_NBACommunityTopicInfo() {
            // LENGTH_DELIMITED because, when this message is nested, it is written as a
            // length-prefixed run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, NBACommunityTopicInfo.class);
        }

        @Override
        public int encodedSize(NBACommunityTopicInfo value) {
            // Must agree byte for byte with encode: the same null checks and the same tags, plus
            // the raw unknown-field size. A mismatch would give a wrong length prefix whenever
            // this message is nested in another.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.icon != null ? ImageInfo.ADAPTER.encodedSizeWithTag(2, value.icon) : 0)
                    + (value.read_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.read_num) : 0)
                    + (value.discuss_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.discuss_num) : 0)
                    + (value.hot_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.hot_num) : 0)
                    + (value.topic_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.topic_icon) : 0)
                    + (value.tag_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.tag_icon) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NBACommunityTopicInfo value) throws IOException {
            // Writes fields in tag order and skips nulls. The unknown fields go last as the raw
            // bytes they were read as.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.icon != null) ImageInfo.ADAPTER.encodeWithTag(writer, 2, value.icon);
            if (value.read_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.read_num);
            if (value.discuss_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.discuss_num);
            if (value.hot_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.hot_num);
            if (value.topic_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.topic_icon);
            if (value.tag_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tag_icon);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NBACommunityTopicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the loop to this message's bytes, and nextTag
            // returns -1 at that end. A repeated tag overwrites the earlier value, so the last
            // occurrence wins. For icon, the last nested message replaces the earlier ones rather
            // than merging with them.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon(ImageInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.read_num(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.discuss_num(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.hot_num(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.topic_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.tag_icon(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and kept on the builder, so encode writes it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public NBACommunityTopicInfo redact(NBACommunityTopicInfo value) {
            // Clears the unknown fields and passes the nested icon through its own redact. The
            // string and counter fields are copied as they are.
            Builder builder = value.newBuilder();
            if (builder.icon != null) builder.icon = ImageInfo.ADAPTER.redact(builder.icon);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
