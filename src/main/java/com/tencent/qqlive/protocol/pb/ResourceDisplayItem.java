/*
 * Holds the data for rendering one styled resource item: image URLs, titles, a title color, an
 * image style, mark labels and an integer-keyed map of extra display info. Instances are
 * immutable. To change one, call newBuilder, which copies the fields into a mutable Builder, and
 * then build(), which produces a new instance. The nested ProtoAdapter encodes and decodes the
 * protobuf wire form by tag number. Any tag or enum number it does not recognize is kept as an
 * unknown field, so decoding and then re-encoding does not lose it.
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
 * *****************************************************************************
 *                                样式展示数据
 * *****************************************************************************
 */
public final class ResourceDisplayItem extends Message<ResourceDisplayItem, ResourceDisplayItem.Builder> {
    /**
     * Shared adapter used for encoding, decoding and redaction; the constructor passes it to
     * Message, so serialization of every instance goes through it.
     */
    public static final ProtoAdapter<ResourceDisplayItem> ADAPTER = new ProtoAdapter_ResourceDisplayItem();

    private static final long serialVersionUID = 0L;

    /**
     * Default constants for the optional fields. Neither the constructors nor decode apply them,
     * so a field that was never set, or was absent on the wire, reads as null.
     */
    public static final ImageStyleType DEFAULT_IMAGE_STYLE_TYPE = ImageStyleType.IMAGE_STYLE_TYPE_UNKNOWN;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_BG_IMAGE_URL = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    public static final String DEFAULT_SMALL_IMAGE_URL = "";

    /**
     * 图片url
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * 角标配置列表
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
    )
    public final MarkLabelList mark_label_list;

    /**
     * 主标题
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 副标题
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * 图片样式类型
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ImageStyleType#ADAPTER"
    )
    public final ImageStyleType image_style_type;

    /**
     * 背景图url
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_image_url;

    /**
     * 主标题颜色
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    /**
     * 额外样式信息
     */
    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Map<Integer, Any> extra_display_info;

    /**
     * 子图url
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String small_image_url;

    /**
     * 子图url_list
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> small_image_url_list;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY to
     * the full constructor.
     */
    public ResourceDisplayItem(String image_url, MarkLabelList mark_label_list, String title,
            String sub_title, ImageStyleType image_style_type, String bg_image_url,
            String title_color, Map<Integer, Any> extra_display_info, String small_image_url,
            List<String> small_image_url_list) {
        this(image_url, mark_label_list, title, sub_title, image_style_type, bg_image_url, title_color, extra_display_info, small_image_url, small_image_url_list, ByteString.EMPTY);
    }

    /**
     * Stores scalar and message fields as given, null included, but replaces the map and list with
     * immutable copies made by Wire's Internal helpers. Later changes to the caller's collections
     * therefore do not reach this message. equals, hashCode and toString call methods on these two
     * collections without null checks.
     */
    public ResourceDisplayItem(String image_url, MarkLabelList mark_label_list, String title,
            String sub_title, ImageStyleType image_style_type, String bg_image_url,
            String title_color, Map<Integer, Any> extra_display_info, String small_image_url,
            List<String> small_image_url_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.mark_label_list = mark_label_list;
        this.title = title;
        this.sub_title = sub_title;
        this.image_style_type = image_style_type;
        this.bg_image_url = bg_image_url;
        this.title_color = title_color;
        this.extra_display_info = Internal.immutableCopyOf("extra_display_info", extra_display_info);
        this.small_image_url = small_image_url;
        this.small_image_url_list = Internal.immutableCopyOf("small_image_url_list", small_image_url_list);
    }

    /**
     * Copies the immutable map and list into mutable ones, so the returned builder can be edited
     * without touching this message. Unknown fields are carried over so they survive a rebuild.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.mark_label_list = mark_label_list;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.image_style_type = image_style_type;
        builder.bg_image_url = bg_image_url;
        builder.title_color = title_color;
        builder.extra_display_info = Internal.copyOf("extra_display_info", extra_display_info);
        builder.small_image_url = small_image_url;
        builder.small_image_url_list = Internal.copyOf("small_image_url_list", small_image_url_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown fields also match. A message carrying an
     * unrecognized tag therefore differs from one without it, even when every declared field
     * agrees.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResourceDisplayItem)) return false;
        ResourceDisplayItem o = (ResourceDisplayItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(mark_label_list, o.mark_label_list)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(image_style_type, o.image_style_type)
                && Internal.equals(bg_image_url, o.bg_image_url)
                && Internal.equals(title_color, o.title_color)
                && extra_display_info.equals(o.extra_display_info)
                && Internal.equals(small_image_url, o.small_image_url)
                && small_image_url_list.equals(o.small_image_url_list);
    }

    /**
     * Caches the result in the inherited hashCode field, using 0 to mean "not yet computed", so a
     * message whose hash really is 0 is recomputed on each call. Each step multiplies by 37 and
     * adds the next field's hash, with null fields adding 0, so field order affects the result.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (mark_label_list != null ? mark_label_list.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (image_style_type != null ? image_style_type.hashCode() : 0);
            result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + extra_display_info.hashCode();
            result = result * 37 + (small_image_url != null ? small_image_url.hashCode() : 0);
            result = result * 37 + small_image_url_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends only non-null fields and non-empty collections, each with a leading ", ", then
     * replaces the first two characters with the class name. With only title set to A, ", title=A"
     * becomes "ResourceDisplayItem{title=A}"; with nothing set, the empty buffer becomes
     * "ResourceDisplayItem{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (mark_label_list != null) builder.append(", mark_label_list=").append(mark_label_list);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (image_style_type != null) builder.append(", image_style_type=").append(image_style_type);
        if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (!extra_display_info.isEmpty()) builder.append(", extra_display_info=").append(extra_display_info);
        if (small_image_url != null) builder.append(", small_image_url=").append(small_image_url);
        if (!small_image_url_list.isEmpty()) builder.append(", small_image_url_list=").append(small_image_url_list);
        return builder.replace(0, 2, "ResourceDisplayItem{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message with public fields, filled by the setters, by newBuilder
     * or by the adapter's decode loop. build() hands everything to the full constructor, which
     * makes the immutable copies.
     */
    public static final class Builder extends Message.Builder<ResourceDisplayItem, Builder> {
        public String image_url;

        public MarkLabelList mark_label_list;

        public String title;

        public String sub_title;

        public ImageStyleType image_style_type;

        public String bg_image_url;

        public String title_color;

        public Map<Integer, Any> extra_display_info;

        public String small_image_url;

        public List<String> small_image_url_list;

        /**
         * Starts both collections empty and mutable so decode can add map entries and list items
         * straight into them without calling a setter.
         */
        public Builder() {
            extra_display_info = Internal.newMutableMap();
            small_image_url_list = Internal.newMutableList();
        }

        /**
         * 图片url
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * 角标配置列表
         */
        public Builder mark_label_list(MarkLabelList mark_label_list) {
            this.mark_label_list = mark_label_list;
            return this;
        }

        /**
         * 主标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 副标题
         */
        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * 图片样式类型
         */
        public Builder image_style_type(ImageStyleType image_style_type) {
            this.image_style_type = image_style_type;
            return this;
        }

        /**
         * 背景图url
         */
        public Builder bg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        /**
         * 主标题颜色
         */
        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        /**
         * 额外样式信息
         */
        public Builder extra_display_info(Map<Integer, Any> extra_display_info) {
            // Rejects null entries in the map before storing it. The caller's map is kept by
            // reference, not copied, so later edits to it still show until build() takes the
            // immutable copy.
            Internal.checkElementsNotNull(extra_display_info);
            this.extra_display_info = extra_display_info;
            return this;
        }

        /**
         * 子图url
         */
        public Builder small_image_url(String small_image_url) {
            this.small_image_url = small_image_url;
            return this;
        }

        /**
         * 子图url_list
         */
        public Builder small_image_url_list(List<String> small_image_url_list) {
            // Applies the same check to the list: a null element is rejected here rather than
            // failing later, and the list itself is stored by reference.
            Internal.checkElementsNotNull(small_image_url_list);
            this.small_image_url_list = small_image_url_list;
            return this;
        }

        /**
         * Passes into the new message the unknown fields gathered by addUnknownField during decode
         * or copied in by newBuilder.
         */
        @Override
        public ResourceDisplayItem build() {
            return new ResourceDisplayItem(image_url, mark_label_list, title, sub_title, image_style_type, bg_image_url, title_color, extra_display_info, small_image_url, small_image_url_list, super.buildUnknownFields());
        }
    }

    /**
     * Wire adapter that writes fields in ascending tag order and reads them back in any order. No
     * field declares tag 7, so a tag-7 value on the wire is handled like any other unrecognized
     * tag.
     */
    public static final class ProtoAdapter_ResourceDisplayItem extends ProtoAdapter<ResourceDisplayItem> {
        /**
         * Map adapter for tag 9 with INT32 keys and Any values, created once per adapter instance
         * and reused by encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<Integer, Any>> extra_display_info;

        public ProtoAdapter_ResourceDisplayItem() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ResourceDisplayItem.class);
            extra_display_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);
        }

        /**
         * Must agree byte for byte with encode, because a parent message writes this size as the
         * length prefix before calling encode. A null field contributes 0, and unknown fields
         * count with their raw byte length.
         */
        @Override
        public int encodedSize(ResourceDisplayItem value) {
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.mark_label_list != null ? MarkLabelList.ADAPTER.encodedSizeWithTag(2, value.mark_label_list) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
                    + (value.image_style_type != null ? ImageStyleType.ADAPTER.encodedSizeWithTag(5, value.image_style_type) : 0)
                    + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg_image_url) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title_color) : 0)
                    + extra_display_info.encodedSizeWithTag(9, value.extra_display_info)
                    + (value.small_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.small_image_url) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.small_image_url_list)
                    + value.unknownFields().size();
        }

        /**
         * Each optional field is written only when non-null, while the map and repeated list go to
         * their adapters as they are. Unknown fields are appended unchanged after the declared
         * fields, so a round trip keeps them.
         */
        @Override
        public void encode(ProtoWriter writer, ResourceDisplayItem value) throws IOException {
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.mark_label_list != null) MarkLabelList.ADAPTER.encodeWithTag(writer, 2, value.mark_label_list);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
            if (value.image_style_type != null) ImageStyleType.ADAPTER.encodeWithTag(writer, 5, value.image_style_type);
            if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg_image_url);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title_color);
            extra_display_info.encodeWithTag(writer, 9, value.extra_display_info);
            if (value.small_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.small_image_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.small_image_url_list);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message's bytes. beginMessage and
         * endMessage must be paired with the same token so nested reads stay within the right
         * length. A repeated occurrence of a scalar field overwrites the earlier value, while map
         * and list entries accumulate.
         */
        @Override
        public ResourceDisplayItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.mark_label_list(MarkLabelList.ADAPTER.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    // An enum number that ImageStyleType does not define throws
                    // EnumConstantNotFoundException. Storing it as a VARINT unknown field keeps
                    // the number, so it is written back on encode instead of being dropped.
                    case 5: {
                        try {
                            builder.image_style_type(ImageStyleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: builder.bg_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Each map entry arrives as its own tag-9 record; putAll merges it into the
                    // builder's map, so a key seen twice keeps the later value.
                    case 9: builder.extra_display_info.putAll(extra_display_info.decode(reader)); break;
                    case 10: builder.small_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-11 occurrence adds one string, so the order on the wire becomes the
                    // list order and duplicates are kept.
                    case 11: builder.small_image_url_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire encoding and
                    // saved as unknown fields rather than skipped.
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
         * Returns a copy in which the nested message in mark_label_list and each Any value in the
         * map are redacted by their own adapters. Unknown fields are dropped and plain strings are
         * kept as they are. The builder from newBuilder holds its own copy of the map, so
         * redacting it in place leaves the original message unchanged.
         */
        @Override
        public ResourceDisplayItem redact(ResourceDisplayItem value) {
            Builder builder = value.newBuilder();
            if (builder.mark_label_list != null) builder.mark_label_list = MarkLabelList.ADAPTER.redact(builder.mark_label_list);
            Internal.redactElements(builder.extra_display_info, Any.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
