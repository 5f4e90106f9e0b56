/*
 * Immutable Wire protocol-buffer message holding six optional cover fields: five strings with tags
 * 1 to 5 and an int32 with tag 6. It also keeps any unrecognized fields as raw bytes. The nested
 * Builder collects values and build() turns them into a message, while newBuilder() copies a
 * message back into a Builder. The nested adapter writes each non-null field with its tag,
 * followed by the stored unknown bytes. On decode it feeds each tag into a Builder and keeps
 * unknown tags, so a re-encode preserves them. A null field means absent: it is skipped on encode
 * and in toString, and compares equal only to null.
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
 * 发布封面信息
 */
public final class PublishCoverInfo extends Message<PublishCoverInfo, PublishCoverInfo.Builder> {
    /**
     * Single codec instance handed to the superclass by every constructor call, so encoding and
     * decoding of any instance go through the nested adapter.
     */
    public static final ProtoAdapter<PublishCoverInfo> ADAPTER = new ProtoAdapter_PublishCoverInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class substitutes these defaults, so an unset or undecoded field stays null
     * rather than taking one of these values.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_HORIZON_IMAGE_URL = "";

    public static final String DEFAULT_VERTICAL_IMAGE_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_COVER_DESC = "";

    public static final Integer DEFAULT_COVER_TYPE = 0;

    /**
     * 封面视频CID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String cid;

    /**
     * 横图url
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String horizon_image_url;

    /**
     * 竖图url
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String vertical_image_url;

    /**
     * 视频标题
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String title;

    /**
     * 封面描述
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String cover_desc;

    /**
     * 封面类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer cover_type;

    /**
     * Builds a message with no unknown fields, so encoding it writes only the non-null named
     * fields.
     */
    public PublishCoverInfo(String cid, String horizon_image_url, String vertical_image_url, String title, String cover_desc, Integer cover_type) {
        this(cid, horizon_image_url, vertical_image_url, title, cover_desc, cover_type, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, including nulls; unknownFields holds the raw encoded bytes of
     * fields whose tags are not 1 to 6, and encode re-emits them verbatim.
     */
    public PublishCoverInfo(String cid, String horizon_image_url, String vertical_image_url, String title, String cover_desc, Integer cover_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.horizon_image_url = horizon_image_url;
        this.vertical_image_url = vertical_image_url;
        this.title = title;
        this.cover_desc = cover_desc;
        this.cover_type = cover_type;
    }

    @Override
    public Builder newBuilder() {
        // Every field and the unknown bytes are copied, so build() on an untouched builder yields
        // a message equal to this one.
        Builder builder = new Builder();
        builder.cid = cid;
        builder.horizon_image_url = horizon_image_url;
        builder.vertical_image_url = vertical_image_url;
        builder.title = title;
        builder.cover_desc = cover_desc;
        builder.cover_type = cover_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishCoverInfo)) return false;
        PublishCoverInfo o = (PublishCoverInfo) other;
        // Unknown bytes take part in equality, so two messages with the same six fields but
        // different unrecognized data are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(horizon_image_url, o.horizon_image_url)
                && Internal.equals(vertical_image_url, o.vertical_image_url)
                && Internal.equals(title, o.title)
                && Internal.equals(cover_desc, o.cover_desc)
                && Internal.equals(cover_type, o.cover_type);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message where zero means not yet computed, so a
        // message whose real hash is 0 recomputes it on each call but still returns the same
        // value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null contributing 0; for example a running value of 5 followed by a null cid becomes
            // 185.
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (horizon_image_url != null ? horizon_image_url.hashCode() : 0);
            result = result * 37 + (vertical_image_url != null ? vertical_image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (cover_desc != null ? cover_desc.hashCode() : 0);
            result = result * 37 + (cover_type != null ? cover_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with a comma and space, which the final replace swaps for
        // the class name and brace.
        if (cid != null) builder.append(", cid=").append(cid);
        if (horizon_image_url != null) builder.append(", horizon_image_url=").append(horizon_image_url);
        if (vertical_image_url != null) builder.append(", vertical_image_url=").append(vertical_image_url);
        if (title != null) builder.append(", title=").append(title);
        if (cover_desc != null) builder.append(", cover_desc=").append(cover_desc);
        if (cover_type != null) builder.append(", cover_type=").append(cover_type);
        // With only cid "a" set this gives PublishCoverInfo{cid=a}; with every field null the
        // builder is empty, replace clamps the end index, and the result is PublishCoverInfo{}.
        return builder.replace(0, 2, "PublishCoverInfo{").append('}').toString();
    }

    /**
     * Mutable, unvalidated holder: fields may be set directly or through the chained setters, and
     * build() accepts null for any of them.
     */
    public static final class Builder extends Message.Builder<PublishCoverInfo, Builder> {
        public String cid;

        public String horizon_image_url;

        public String vertical_image_url;

        public String title;

        public String cover_desc;

        public Integer cover_type;

        public Builder() {
        }

        /**
         * 封面视频CID
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * 横图url
         */
        public Builder horizon_image_url(String horizon_image_url) {
            this.horizon_image_url = horizon_image_url;
            return this;
        }

        /**
         * 竖图url
         */
        public Builder vertical_image_url(String vertical_image_url) {
            this.vertical_image_url = vertical_image_url;
            return this;
        }

        /**
         * 视频标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 封面描述
         */
        public Builder cover_desc(String cover_desc) {
            this.cover_desc = cover_desc;
            return this;
        }

        /**
         * 封面类型
         */
        public Builder cover_type(Integer cover_type) {
            // Any Integer is accepted, and nothing here checks it against a range of codes.
            this.cover_type = cover_type;
            return this;
        }

        @Override
        public PublishCoverInfo build() {
            // Unknown fields gathered by addUnknownField during decoding, or copied in by
            // newBuilder, are folded into the message here.
            return new PublishCoverInfo(cid, horizon_image_url, vertical_image_url, title, cover_desc, cover_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PublishCoverInfo extends ProtoAdapter<PublishCoverInfo> {
        public ProtoAdapter_PublishCoverInfo() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PublishCoverInfo.class);
        }

        @Override
        public int encodedSize(PublishCoverInfo value) {
            // Must equal exactly what encode writes: each non-null field's tag, length and payload
            // plus the raw unknown bytes; a message with every field null and no unknown data has
            // size 0.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.horizon_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.horizon_image_url) : 0)
                    + (value.vertical_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vertical_image_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.cover_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover_desc) : 0)
                    + (value.cover_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.cover_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishCoverInfo value) throws IOException {
            // Fields go out in tag order 1 to 6 with the unknown bytes last; null fields write
            // nothing, so decoding returns null for them, not the DEFAULT constants.
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.horizon_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.horizon_image_url);
            if (value.vertical_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vertical_image_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.cover_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover_desc);
            if (value.cover_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.cover_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishCoverInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds: nextTag returns -1 at its end, and endMessage
            // must be called with the same token once the loop finishes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value because the setter only assigns,
                    // so the last occurrence in the input wins.
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.horizon_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.vertical_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.cover_desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.cover_type(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unknown tags are read with the raw adapter for their wire type and
                        // stored in the builder, so they survive a decode followed by an encode.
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
        public PublishCoverInfo redact(PublishCoverInfo value) {
            // Redaction here only drops unknown fields; all six named fields, including URLs and
            // text, are kept unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
