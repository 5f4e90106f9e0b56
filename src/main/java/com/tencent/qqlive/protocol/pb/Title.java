/*
 * Defines an immutable Wire protobuf message for a title block: four optional strings plus an icon
 * size held as an ImageSize, which has its own adapter. It is built directly or through a Builder,
 * and encoded and decoded through ADAPTER. The icon size is coded by ImageSize.ADAPTER under tag
 * 5. When decoding it throws EnumConstantNotFoundException, the raw number is kept as an unknown
 * varint field instead of failing the whole message.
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
 * 标题
 */
public final class Title extends Message<Title, Title.Builder> {
    /**
     * Shared adapter for every Title, passed to the superclass so that Message's encoding methods
     * can use it.
     */
    public static final ProtoAdapter<Title> ADAPTER = new ProtoAdapter_Title();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_EXTRA_TAG = "";

    public static final String DEFAULT_ICON_URL = "";

    /**
     * 标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 子标题
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * 额外的标签文本
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra_tag;

    /**
     * 图标URL
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * 图标尺寸大小
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ImageSize#ADAPTER"
    )
    public final ImageSize icon_size;

    public Title(String title, String sub_title, String extra_tag, String icon_url, ImageSize icon_size) {
        this(title, sub_title, extra_tag, icon_url, icon_size, ByteString.EMPTY);
    }

    /**
     * Every field may be null; the unknown bytes are kept by the base Message and written back
     * when encoding.
     */
    public Title(String title, String sub_title, String extra_tag, String icon_url, ImageSize icon_size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.extra_tag = extra_tag;
        this.icon_url = icon_url;
        this.icon_size = icon_size;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title = sub_title;
        builder.extra_tag = extra_tag;
        builder.icon_url = icon_url;
        builder.icon_size = icon_size;
        // Carries the unknown bytes into the builder too, so an unrecognised tag-5 value kept
        // during decode survives a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Title)) return false;
        Title o = (Title) other;
        // icon_size is compared through its own equals, and any difference in unknown bytes makes
        // two titles unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(extra_tag, o.extra_tag)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(icon_size, o.icon_size);
    }

    @Override
    public int hashCode() {
        // Computed once and cached, with 0 meaning "not yet computed". The unknown-bytes hash is
        // followed by each field in order, multiplying by 37 each time, with null adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (extra_tag != null ? extra_tag.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (icon_size != null ? icon_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (extra_tag != null) builder.append(", extra_tag=").append(extra_tag);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (icon_size != null) builder.append(", icon_size=").append(icon_size);
        // Overwrites the leading ", " of the first present field; with every field null the result
        // is "Title{}". icon_size is shown through its own toString.
        return builder.replace(0, 2, "Title{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields can also be set directly; decode and newBuilder fill it
     * before build().
     */
    public static final class Builder extends Message.Builder<Title, Builder> {
        public String title;

        public String sub_title;

        public String extra_tag;

        public String icon_url;

        public ImageSize icon_size;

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
         * 子标题
         */
        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 额外的标签文本
         */
        public Builder extra_tag(String extra_tag) {
            this.extra_tag = extra_tag;
            return this;
        }

        /**
         * 图标URL
         */
        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        /**
         * 图标尺寸大小
         */
        public Builder icon_size(ImageSize icon_size) {
            this.icon_size = icon_size;
            return this;
        }

        @Override
        public Title build() {
            // Attaches whatever unknown fields were collected, including a tag-5 value
            // ImageSize.ADAPTER could not map.
            return new Title(title, sub_title, extra_tag, icon_url, icon_size, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Title extends ProtoAdapter<Title> {
        public ProtoAdapter_Title() {
            // Framed with a length prefix whenever a Title is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, Title.class);
        }

        @Override
        public int encodedSize(Title value) {
            // Must stay in step with encode. Example: sub_title "ab" alone is 1 key byte, 1 length
            // byte and 2 data bytes, which is 4; icon_size adds whatever ImageSize.ADAPTER reports
            // for tag 5.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
                    + (value.extra_tag != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extra_tag) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url) : 0)
                    + (value.icon_size != null ? ImageSize.ADAPTER.encodedSizeWithTag(5, value.icon_size) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Title value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            if (value.extra_tag != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extra_tag);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
            // Nested value is written by its own adapter under tag 5, before the unknown bytes.
            if (value.icon_size != null) ImageSize.ADAPTER.encodeWithTag(writer, 5, value.icon_size);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Title decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag gives -1; a repeated tag overwrites the earlier value in
            // the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.extra_tag(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Braces scope the try/catch to this case only.
                    case 5: {
                        try {
                            builder.icon_size(ImageSize.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Stores the unmapped number under tag 5 as a varint unknown field, so
                            // icon_size stays null while re-encoding still emits the original
                            // number.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read raw according to its peeked wire type and kept for
                        // re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // endMessage with the token from beginMessage closes this message before the result is
            // built.
            return builder.build();
        }

        @Override
        public Title redact(Title value) {
            Builder builder = value.newBuilder();
            // Passes the nested icon size through its own adapter's redact, leaving the string
            // fields unchanged.
            if (builder.icon_size != null) builder.icon_size = ImageSize.ADAPTER.redact(builder.icon_size);
            // Unknown fields are dropped, including any tag-5 value that was kept because
            // ImageSize.ADAPTER could not map it.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
