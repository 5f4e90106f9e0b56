/*
 * Immutable Wire protobuf message with five optional string fields for sharing, under tags 1 to 5.
 * The nested adapter decodes into a mutable Builder, whose setters return the builder for
 * chaining, and build() creates the instance; newBuilder copies an instance back into a builder
 * for edits. Fields absent from the input stay null. Unrecognized tags are kept as unknown-field
 * bytes, which encode writes back after the known fields.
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

public final class ShareItem extends Message<ShareItem, ShareItem.Builder> {
    public static final ProtoAdapter<ShareItem> ADAPTER = new ProtoAdapter_ShareItem();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_SHARE_TITLE = "";
    public static final String DEFAULT_SHARE_SUBTITLE = "";
    public static final String DEFAULT_SHARE_IMG_URL = "";
    public static final String DEFAULT_SHARE_URL = "";
    public static final String DEFAULT_SHARE_CONTENT = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_subtitle;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_img_url;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String share_content;

    public ShareItem(String share_title, String share_subtitle, String share_img_url, String share_url, String share_content) {
        this(share_title, share_subtitle, share_img_url, share_url, share_content, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null check or defaulting. A null field counts as
     * absent and is left out of encoding, size and toString.
     */
    public ShareItem(String share_title, String share_subtitle, String share_img_url, String share_url, String share_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.share_title = share_title;
        this.share_subtitle = share_subtitle;
        this.share_img_url = share_img_url;
        this.share_url = share_url;
        this.share_content = share_content;
    }

    /**
     * Copies every field and the unknown bytes into a fresh builder, so edits to the builder never
     * touch this immutable instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.share_title = share_title;
        builder.share_subtitle = share_subtitle;
        builder.share_img_url = share_img_url;
        builder.share_url = share_url;
        builder.share_content = share_content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two instances are equal only when their unknown bytes match and each of the five fields
     * matches, with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShareItem)) return false;
        ShareItem o = (ShareItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(share_title, o.share_title)
            && Internal.equals(share_subtitle, o.share_subtitle)
            && Internal.equals(share_img_url, o.share_img_url)
            && Internal.equals(share_url, o.share_url)
            && Internal.equals(share_content, o.share_content);
    }

    /**
     * Starts from the unknown-field hash and folds in each field in tag order with multiplier 37,
     * a null field adding 0. The result is cached in the inherited field, where zero means not yet
     * computed.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (share_title != null ? share_title.hashCode() : 0);
            result = result * 37 + (share_subtitle != null ? share_subtitle.hashCode() : 0);
            result = result * 37 + (share_img_url != null ? share_img_url.hashCode() : 0);
            result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
            result = result * 37 + (share_content != null ? share_content.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field appends a leading ", " that replace(0, 2, ...) swaps for the prefix.
     * With only share_title "a" set, ", share_title=a" becomes "ShareItem{share_title=a}"; with
     * all fields null the result is "ShareItem{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (share_title != null) builder.append(", share_title=").append(share_title);
        if (share_subtitle != null) builder.append(", share_subtitle=").append(share_subtitle);
        if (share_img_url != null) builder.append(", share_img_url=").append(share_img_url);
        if (share_url != null) builder.append(", share_url=").append(share_url);
        if (share_content != null) builder.append(", share_content=").append(share_content);
        return builder.replace(0, 2, "ShareItem{").append('}').toString();
    }

    /**
     * Mutable counterpart used by decode and by callers. Fields left unset reach the constructor
     * as null.
     */
    public static final class Builder extends Message.Builder<ShareItem, Builder> {
        public String share_title;
        public String share_subtitle;
        public String share_img_url;
        public String share_url;
        public String share_content;

        public Builder() {
        }

        /**
         * Each setter assigns and returns this so that calls chain; passing null clears the field.
         */
        public Builder share_title(String share_title) {
            this.share_title = share_title;
            return this;
        }

        public Builder share_subtitle(String share_subtitle) {
            this.share_subtitle = share_subtitle;
            return this;
        }

        public Builder share_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
            return this;
        }

        public Builder share_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        public Builder share_content(String share_content) {
            this.share_content = share_content;
            return this;
        }

        /**
         * Passes the builder's current values and its accumulated unknown bytes to the full
         * constructor.
         */
        @Override
        public ShareItem build() {
            return new ShareItem(share_title, share_subtitle, share_img_url, share_url, share_content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ShareItem extends ProtoAdapter<ShareItem> {

        ProtoAdapter_ShareItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ShareItem.class);
        }

        /**
         * Must skip exactly the null fields that encode skips, so the computed size matches the
         * bytes written. For share_title "ab", tag 1 takes one key byte, one length byte and two
         * data bytes, 4 in all.
         */
        @Override
        public int encodedSize(ShareItem shareItem) {
            int size = 0;
            if (shareItem.share_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, shareItem.share_title);
            if (shareItem.share_subtitle != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, shareItem.share_subtitle);
            if (shareItem.share_img_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, shareItem.share_img_url);
            if (shareItem.share_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, shareItem.share_url);
            if (shareItem.share_content != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, shareItem.share_content);
            return size + shareItem.unknownFields().size();
        }

        /**
         * Writes the known fields in tag order and then the raw unknown bytes, so fields this
         * class does not declare survive a decode and re-encode.
         */
        @Override
        public void encode(ProtoWriter writer, ShareItem shareItem) throws IOException {
            if (shareItem.share_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, shareItem.share_title);
            if (shareItem.share_subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, shareItem.share_subtitle);
            if (shareItem.share_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, shareItem.share_img_url);
            if (shareItem.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, shareItem.share_url);
            if (shareItem.share_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, shareItem.share_content);
            writer.writeBytes(shareItem.unknownFields());
        }

        @Override
        public ShareItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message. A repeated tag calls its setter again,
            // so the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.share_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.share_subtitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.share_img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.share_content(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags other than 1 to 5 are read with their own wire encoding and stored as
                    // unknown fields rather than dropped.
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
         * Keeps all five fields and removes only the unknown bytes.
         */
        @Override
        public ShareItem redact(ShareItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
