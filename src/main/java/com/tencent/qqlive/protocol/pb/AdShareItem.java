/*
 * Defines an immutable Wire protobuf message with seven optional fields (a bool, an int32 and five
 * strings) under tags 1 to 7, and it keeps any unrecognized wire data as unknown fields. Instances
 * are made either through the nested builder or by the private adapter's decoder, which fills a
 * builder tag by tag. newBuilder copies an instance back into a builder so it can be changed and
 * rebuilt. The adapter encodes each non-null field in tag order and then appends the unknown
 * bytes, and sizeOf must add up exactly the same parts. Redaction rebuilds the message without
 * unknown fields.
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

public final class AdShareItem extends Message<AdShareItem, AdShareItem.AdShareItemBuilder> {
    /**
     * Passed to the Message constructor by every instance, so it also serves as the adapter used
     * when an instance is encoded through its base class.
     */
    public static final ProtoAdapter<AdShareItem> ADAPTER = new AdShareItemAdapter();
    /**
     * None of these defaults is filled in by decoding or building; a tag that is absent leaves its
     * field null.
     */
    public static final Boolean DEFAULT_SHARE_ENABLE = false;
    public static final Integer DEFAULT_DATA_SOURCE = 0;
    public static final String DEFAULT_SHARE_URL = "";
    public static final String DEFAULT_SHARE_TITLE = "";
    public static final String DEFAULT_SHARE_SUBTITLE = "";
    public static final String DEFAULT_SHARE_IMG_URL = "";
    public static final String DEFAULT_SHARE_PAGE = "";
    private static final long serialVersionUID = 0;

    /**
     * Each tag number here must match the numbers used in sizeOf, encodeItem and the decodeItem
     * switch, or fields will be written or read under the wrong number.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean share_enable;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer data_source;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_url;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_title;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_subtitle;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_img_url;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_page;

    /**
     * Convenience form that attaches no unknown fields.
     */
    public AdShareItem(Boolean share_enable, Integer data_source, String share_url, String share_title, String share_subtitle, String share_img_url, String share_page) {
        this(share_enable, data_source, share_url, share_title, share_subtitle, share_img_url, share_page, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, and null means the field is absent and will not be encoded.
     */
    public AdShareItem(Boolean share_enable, Integer data_source, String share_url, String share_title, String share_subtitle, String share_img_url, String share_page, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.share_enable = share_enable;
        this.data_source = data_source;
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_subtitle = share_subtitle;
        this.share_img_url = share_img_url;
        this.share_page = share_page;
    }

    @Override
    public AdShareItemBuilder newBuilder() {
        // The builder uses camelCase names for the snake_case message fields, so this mapping and
        // buildItem's argument order must stay aligned.
        AdShareItemBuilder builder = new AdShareItemBuilder();
        builder.shareEnable = this.share_enable;
        builder.dataSource = this.data_source;
        builder.shareUrl = this.share_url;
        builder.shareTitle = this.share_title;
        builder.shareSubtitle = this.share_subtitle;
        builder.shareImgUrl = this.share_img_url;
        builder.sharePage = this.share_page;
        // Unknown fields are carried over as well, so a message that is rebuilt and re-encoded
        // keeps data this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdShareItem)) {
            return false;
        }
        AdShareItem o = (AdShareItem) other;
        // Unknown fields take part in equality, so two items with the same known values but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.share_enable, o.share_enable) && Internal.equals(this.data_source, o.data_source) && Internal.equals(this.share_url, o.share_url) && Internal.equals(this.share_title, o.share_title) && Internal.equals(this.share_subtitle, o.share_subtitle) && Internal.equals(this.share_img_url, o.share_img_url) && Internal.equals(this.share_page, o.share_page);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-fields hash and, for each field in tag order, multiplies by 37
        // and adds that field's hash or 0 for null, with int overflow wrapping; with only
        // share_page set to s, the result is U*37^7 + s.hashCode() with U the unknown-fields hash.
        int result2 = (((((((((((((unknownFields().hashCode() * 37) + (this.share_enable != null ? this.share_enable.hashCode() : 0)) * 37) + (this.data_source != null ? this.data_source.hashCode() : 0)) * 37) + (this.share_url != null ? this.share_url.hashCode() : 0)) * 37) + (this.share_title != null ? this.share_title.hashCode() : 0)) * 37) + (this.share_subtitle != null ? this.share_subtitle.hashCode() : 0)) * 37) + (this.share_img_url != null ? this.share_img_url.hashCode() : 0)) * 37) + (this.share_page != null ? this.share_page.hashCode() : 0);
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", " separator, and null fields are
        // skipped entirely.
        if (this.share_enable != null) {
            builder.append(", share_enable=").append(this.share_enable);
        }
        if (this.data_source != null) {
            builder.append(", data_source=").append(this.data_source);
        }
        if (this.share_url != null) {
            builder.append(", share_url=").append(this.share_url);
        }
        if (this.share_title != null) {
            builder.append(", share_title=").append(this.share_title);
        }
        if (this.share_subtitle != null) {
            builder.append(", share_subtitle=").append(this.share_subtitle);
        }
        if (this.share_img_url != null) {
            builder.append(", share_img_url=").append(this.share_img_url);
        }
        if (this.share_page != null) {
            builder.append(", share_page=").append(this.share_page);
        }
        // Replaces the first separator with the class name; with only share_enable=true this turns
        // ", share_enable=true" into "AdShareItem{share_enable=true}", and an empty builder gives
        // "AdShareItem{}" because replace clamps the end to the length.
        return builder.replace(0, 2, "AdShareItem{").append('}').toString();
    }

    /**
     * Mutable collector with public fields; each setter returns the builder so calls can be
     * chained, and nothing is validated before building.
     */
    public static final class AdShareItemBuilder extends Message.Builder<AdShareItem, AdShareItemBuilder> {
        public Boolean shareEnable;
        public Integer dataSource;
        public String shareUrl;
        public String shareTitle;
        public String shareSubtitle;
        public String shareImgUrl;
        public String sharePage;

        @Override
        public AdShareItem build() {
            return buildItem();
        }

        public AdShareItemBuilder setShareEnable(Boolean shareEnable) {
            this.shareEnable = shareEnable;
            return this;
        }

        public AdShareItemBuilder setDataSource(Integer dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public AdShareItemBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public AdShareItemBuilder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        public AdShareItemBuilder setShareSubtitle(String shareSubtitle) {
            this.shareSubtitle = shareSubtitle;
            return this;
        }

        public AdShareItemBuilder setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
            return this;
        }

        public AdShareItemBuilder setSharePage(String sharePage) {
            this.sharePage = sharePage;
            return this;
        }

        public AdShareItem buildItem() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields supplied, so
            // decoded unrecognized tags end up in the new message.
            return new AdShareItem(this.shareEnable, this.dataSource, this.shareUrl, this.shareTitle, this.shareSubtitle, this.shareImgUrl, this.sharePage, super.buildUnknownFields());
        }
    }

    private static final class AdShareItemAdapter extends ProtoAdapter<AdShareItem> {
        AdShareItemAdapter() {
            // LENGTH_DELIMITED is the wire type for embedded messages, which are written as a
            // length prefix followed by their bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdShareItem.class);
        }

        @Override
        public AdShareItem decode(ProtoReader reader) throws IOException {
            return decodeItem(reader);
        }

        @Override
        public void encode(ProtoWriter writer, AdShareItem value) throws IOException {
            encodeItem(writer, value);
        }

        @Override
        public int encodedSize(AdShareItem value) {
            return sizeOf(value);
        }

        @Override
        public AdShareItem redact(AdShareItem value) {
            return redactItem(value);
        }

        public int sizeOf(AdShareItem value) {
            // Adds the tagged size of each non-null field plus the raw unknown bytes; for example,
            // share_enable=true alone costs 2 bytes (a one-byte key and a one-byte value), and
            // share_url "ab" costs 4 (key, length, two bytes).
            return (value.share_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.share_enable) : 0) + (value.data_source != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.data_source) : 0) + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.share_url) : 0) + (value.share_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.share_title) : 0) + (value.share_subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.share_subtitle) : 0) + (value.share_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.share_img_url) : 0) + (value.share_page != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.share_page) : 0) + value.unknownFields().size();
        }

        public void encodeItem(ProtoWriter writer, AdShareItem value) throws IOException {
            if (value.share_enable != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.share_enable);
            }
            if (value.data_source != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.data_source);
            }
            if (value.share_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_url);
            }
            if (value.share_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_title);
            }
            if (value.share_subtitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.share_subtitle);
            }
            if (value.share_img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.share_img_url);
            }
            if (value.share_page != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.share_page);
            }
            // Unknown fields are already tag-encoded bytes, so they are copied as they are after
            // the known fields.
            writer.writeBytes(value.unknownFields());
        }

        public AdShareItem decodeItem(ProtoReader reader) throws IOException {
            AdShareItemBuilder builder = new AdShareItemBuilder();
            // The token marks the start of this message's bytes and must be handed to endMessage
            // once the loop finishes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when the message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    break;
                } else {
                    switch (tag) {
                        case 1:
                            // A tag that appears more than once overwrites the earlier value, so
                            // the last occurrence wins.
                            builder.setShareEnable(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 2:
                            builder.setDataSource(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.setShareUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.setShareTitle(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setShareSubtitle(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.setShareImgUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.setSharePage(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read with the raw adapter for their wire type
                            // and stored with that encoding, so re-encoding writes them back
                            // unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildItem();
        }

        public AdShareItem redactItem(AdShareItem value) {
            // Known fields, including the URL and text fields, are copied into the result as they
            // are.
            AdShareItemBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildItem();
        }
    }
}
