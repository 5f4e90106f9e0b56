/*
 * Holds an immutable protobuf message for one notice entry: title, subtitle, jump title, a notice
 * count string, an INT64 time value, and nested ImageInfo and Poster messages. Instances come from
 * the constructors or from the nested Builder, whose build hands its fields and collected unknown
 * fields to the full constructor. ProtoAdapter_CreatorNoticeItem encodes tags 1 to 7 in order,
 * skipping null fields, then appends unknown fields. Decode fills a fresh Builder tag by tag and
 * builds once the message ends. Nested messages go through their own ADAPTERs, and redact recurses
 * into them.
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

public final class CreatorNoticeItem extends Message<CreatorNoticeItem, CreatorNoticeItem.Builder> {
    /**
     * Shared adapter passed to the Message superclass by every instance.
     */
    public static final ProtoAdapter<CreatorNoticeItem> ADAPTER = new ProtoAdapter_CreatorNoticeItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_JUMP_TITLE = "";

    /**
     * Decoding never applies these values: a field absent from the input stays null, so a missing
     * time is null, not 0.
     */
    public static final Long DEFAULT_TIME = 0L;

    public static final String DEFAULT_NOTICE_COUNT = "";

    /**
     * 运营标准标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 运营标准副标题
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * 运营标准icon
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
    )
    public final ImageInfo image_info;

    /**
     * Nested message, written and read as a length-delimited field by Poster.ADAPTER.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster reference_poster;

    /**
     * 运营标准跳转组件标题
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jump_title;

    /**
     * INT64 is written as a varint, so a negative time takes ten bytes on the wire while small
     * positive values take one or two.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long time;

    /**
     * Carried as a string, not a number, so its text is passed through without any parsing here.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notice_count;

    public CreatorNoticeItem(String title, String sub_title, ImageInfo image_info,
            Poster reference_poster, String jump_title, Long time, String notice_count) {
        // Delegates with ByteString.EMPTY for messages built without unrecognised data.
        this(title, sub_title, image_info, reference_poster, jump_title, time, notice_count, ByteString.EMPTY);
    }

    public CreatorNoticeItem(String title, String sub_title, ImageInfo image_info,
            Poster reference_poster, String jump_title, Long time, String notice_count,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.image_info = image_info;
        this.reference_poster = reference_poster;
        this.jump_title = jump_title;
        this.time = time;
        this.notice_count = notice_count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        // The ImageInfo and Poster references are shared with the builder rather than copied.
        builder.image_info = image_info;
        builder.reference_poster = reference_poster;
        builder.jump_title = jump_title;
        builder.time = time;
        builder.notice_count = notice_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorNoticeItem)) return false;
        CreatorNoticeItem o = (CreatorNoticeItem) other;
        // Unknown fields take part in equality; nested messages are compared through their own
        // equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(image_info, o.image_info)
                && Internal.equals(reference_poster, o.reference_poster)
                && Internal.equals(jump_title, o.jump_title)
                && Internal.equals(time, o.time)
                && Internal.equals(notice_count, o.notice_count);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not computed yet; a true hash of
        // 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The running value is multiplied by 37 before each field's hash is added, in
            // declaration order, with 0 for a null field.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
            result = result * 37 + (reference_poster != null ? reference_poster.hashCode() : 0);
            result = result * 37 + (jump_title != null ? jump_title.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (notice_count != null ? notice_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (image_info != null) builder.append(", image_info=").append(image_info);
        if (reference_poster != null) builder.append(", reference_poster=").append(reference_poster);
        if (jump_title != null) builder.append(", jump_title=").append(jump_title);
        if (time != null) builder.append(", time=").append(time);
        if (notice_count != null) builder.append(", notice_count=").append(notice_count);
        // Replaces the leading ", " of the first present field with the prefix. For example, only
        // time=5 becomes "CreatorNoticeItem{time=5}", and no fields gives "CreatorNoticeItem{}".
        return builder.replace(0, 2, "CreatorNoticeItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CreatorNoticeItem, Builder> {
        public String title;

        public String sub_title;

        public ImageInfo image_info;

        public Poster reference_poster;

        public String jump_title;

        public Long time;

        public String notice_count;

        /**
         * There are no list fields, so nothing needs initialising and every field starts null.
         */
        public Builder() {
        }

        /**
         * 运营标准标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 运营标准副标题
         */
        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 运营标准icon
         */
        public Builder image_info(ImageInfo image_info) {
            this.image_info = image_info;
            return this;
        }

        public Builder reference_poster(Poster reference_poster) {
            this.reference_poster = reference_poster;
            return this;
        }

        /**
         * 运营标准跳转组件标题
         */
        public Builder jump_title(String jump_title) {
            this.jump_title = jump_title;
            return this;
        }

        /**
         * Takes a boxed Long, so passing null clears the time and leaves it out of the encoding.
         */
        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder notice_count(String notice_count) {
            this.notice_count = notice_count;
            return this;
        }

        @Override
        public CreatorNoticeItem build() {
            // Passes the unknown-field bytes gathered by addUnknownField so they survive into the
            // built message.
            return new CreatorNoticeItem(title, sub_title, image_info, reference_poster, jump_title, time, notice_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CreatorNoticeItem extends ProtoAdapter<CreatorNoticeItem> {
        public ProtoAdapter_CreatorNoticeItem() {
            // LENGTH_DELIMITED because this message is embedded in parents as a length-prefixed
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, CreatorNoticeItem.class);
        }

        @Override
        public int encodedSize(CreatorNoticeItem value) {
            // Must match encode exactly: the same null checks and the same tags, plus the raw
            // unknown-field bytes.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + (value.image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(3, value.image_info) : 0)
                    + (value.reference_poster != null ? Poster.ADAPTER.encodedSizeWithTag(4, value.reference_poster) : 0)
                    + (value.jump_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.jump_title) : 0)
                    + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.time) : 0)
                    + (value.notice_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.notice_count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorNoticeItem value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            if (value.image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 3, value.image_info);
            if (value.reference_poster != null) Poster.ADAPTER.encodeWithTag(writer, 4, value.reference_poster);
            if (value.jump_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.jump_title);
            if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.time);
            if (value.notice_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.notice_count);
            // Unknown fields go last, after tags 1 to 7.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorNoticeItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; a tag seen twice
            // overwrites the earlier value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Nested messages are decoded by their own adapters, which consume only their
                    // own length-delimited bytes.
                    case 3: builder.image_info(ImageInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.reference_poster(Poster.ADAPTER.decode(reader)); break;
                    case 5: builder.jump_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.time(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.notice_count(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so encode can write them back.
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
        public CreatorNoticeItem redact(CreatorNoticeItem value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted recursively, letting their own adapters decide what to
            // strip; null ones are skipped.
            if (builder.image_info != null) builder.image_info = ImageInfo.ADAPTER.redact(builder.image_info);
            if (builder.reference_poster != null) builder.reference_poster = Poster.ADAPTER.redact(builder.reference_poster);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
