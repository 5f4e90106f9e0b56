/*
 * Immutable protobuf message that identifies a video by a type enum (tag 1) and a string id (tag
 * 2), both nullable. Values flow from Builder through build() into the message, and newBuilder()
 * copies them back for edits. The nested adapter writes the non-null fields and preserved unknown
 * bytes, then reads them back through a new Builder. On decode it keeps unrecognised tags and
 * unlisted enum numbers as unknown fields.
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

public final class WTVideoId extends Message<WTVideoId, WTVideoId.Builder> {
    public static final ProtoAdapter<WTVideoId> ADAPTER = new ProtoAdapter_WTVideoId();
    /**
     * A field absent from the input decodes as null; build() does not fill in these defaults.
     */
    public static final String DEFAULT_STR_ID = "";
    public static final WTVideoIdType DEFAULT_VIDEO_TYPE = WTVideoIdType.WT_VIDEOID_TYPE_ID_NULL;
    private static final long serialVersionUID = 0;
    /**
     * Declared before video_type even though its tag is 2. Wire order is set by encode, which
     * writes tag 1 first.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_id;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTVideoIdType#ADAPTER"
    )
    public final WTVideoIdType video_type;

    /**
     * Arguments follow tag order, video_type then str_id, and the message starts with no unknown
     * fields.
     */
    public WTVideoId(WTVideoIdType video_type, String str_id) {
        this(video_type, str_id, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WTVideoId)) {
            return false;
        }
        WTVideoId o = (WTVideoId) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.video_type, o.video_type) || !Internal.equals(this.str_id, o.str_id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed lazily and stored in the base class field. Unknown fields, then video_type,
        // then str_id are folded in with multiplier 37.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        result = (result * 37) + (this.video_type != null ? this.video_type.hashCode() : 0);
        result = (result * 37) + (this.str_id != null ? this.str_id.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // For video_type = WT_VIDEOID_TYPE_VID and str_id = "x", the builder holds ",
        // video_type=WT_VIDEOID_TYPE_VID, str_id=x". Replacing its first two characters gives
        // "WTVideoId{video_type=WT_VIDEOID_TYPE_VID, str_id=x}".
        StringBuilder sb = new StringBuilder();
        if (this.video_type != null) {
            sb.append(", video_type=");
            sb.append(this.video_type);
        }
        if (this.str_id != null) {
            sb.append(", str_id=");
            sb.append(this.str_id);
        }
        StringBuilder replace = sb.replace(0, 2, "WTVideoId{");
        replace.append('}');
        return replace.toString();
    }

    public WTVideoId(WTVideoIdType video_type, String str_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_type = video_type;
        this.str_id = str_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_type = this.video_type;
        builder.str_id = this.str_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WTVideoId, Builder> {
        public String str_id;
        public WTVideoIdType video_type;

        public Builder video_type(WTVideoIdType video_type) {
            this.video_type = video_type;
            return this;
        }

        public Builder str_id(String str_id) {
            this.str_id = str_id;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public WTVideoId build() {
            // Unknown fields gathered while decoding are attached here, and null fields pass
            // through unchanged.
            return new WTVideoId(this.video_type, this.str_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTVideoId extends ProtoAdapter<WTVideoId> {
        public ProtoAdapter_WTVideoId() {
            super(FieldEncoding.LENGTH_DELIMITED, WTVideoId.class);
        }

        /**
         * For str_id = "abc" and no type, the size is 5: key byte 2<<3|2 = 18, one length byte,
         * and three UTF-8 bytes. The result must equal what encode writes.
         */
        public int encodedSize(WTVideoId value) {
            return (value.video_type != null ? WTVideoIdType.ADAPTER.encodedSizeWithTag(1, value.video_type) : 0)
                    + (value.str_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.str_id) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WTVideoId value) throws IOException {
            if (value.video_type != null) {
                WTVideoIdType.ADAPTER.encodeWithTag(writer, 1, value.video_type);
            }
            if (value.str_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.str_id);
            }
            writer.writeBytes(value.unknownFields());
        }

        public WTVideoId decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        // For an unlisted number such as 9, WTVideoIdType.fromValue gives null and
                        // the adapter throws. The number is then stored as a varint unknown field,
                        // so re-encoding keeps it.
                        builder.video_type(WTVideoIdType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 2) {
                    // Other tags are preserved with their own wire encoding. If tag 2 appears
                    // twice, the later string replaces the earlier one.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.str_id(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Clears only the unknown fields; video_type and str_id are kept.
         */
        public WTVideoId redact(WTVideoId value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
