/*
 * Groups a VideoItemBaseInfo, a VideoItemUIInfo and a ShareItem, each optional and possibly null,
 * with the raw bytes of undeclared fields. The nested adapter decodes tags 1 to 3 into a Builder
 * and keeps all other tags as unknown fields. Encode writes the non-null fields in tag order, then
 * the unknown bytes, and encodedSize mirrors that sum. Instances are immutable, so changes go
 * through newBuilder and build.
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

public final class VideoItemData extends Message<VideoItemData, VideoItemData.Builder> {
    public static final ProtoAdapter<VideoItemData> ADAPTER = new ProtoAdapter_VideoItemData();
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 3 are the wire identities of these fields and must match the numbers used in
     * encode, encodedSize and decode.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.VideoItemBaseInfo#ADAPTER")
    public final VideoItemBaseInfo base_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.VideoItemUIInfo#ADAPTER")
    public final VideoItemUIInfo ui_info;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER")
    public final ShareItem share_item;

    public VideoItemData(VideoItemBaseInfo base_info, VideoItemUIInfo ui_info, ShareItem share_item) {
        // Passing ByteString.EMPTY gives a message with no unknown fields.
        this(base_info, ui_info, share_item, ByteString.EMPTY);
    }

    public VideoItemData(VideoItemBaseInfo base_info, VideoItemUIInfo ui_info, ShareItem share_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
        this.share_item = share_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        builder.ui_info = ui_info;
        builder.share_item = share_item;
        // Carrying the unknown bytes into the builder keeps them when the message is rebuilt and
        // re-encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoItemData)) return false;
        VideoItemData o = (VideoItemData) other;
        // Unknown bytes are compared first, then each field, with two nulls counting as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(base_info, o.base_info)
            && Internal.equals(ui_info, o.ui_info)
            && Internal.equals(share_item, o.share_item);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where 0 means not computed; a computed 0 is simply
        // recomputed each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash or 0 for null, so with
            // unknown-bytes hash 1 and all fields null the result is 37*37*37 = 50653.
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
            result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (ui_info != null) builder.append(", ui_info=").append(ui_info);
        if (share_item != null) builder.append(", share_item=").append(share_item);
        // Each set field adds ", name=value", and the first ", " is swapped for the prefix. With
        // only ui_info U set the output is "VideoItemData{ui_info=U}", and with none set it is
        // "VideoItemData{}".
        return builder.replace(0, 2, "VideoItemData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoItemData, Builder> {
        public VideoItemBaseInfo base_info;
        public VideoItemUIInfo ui_info;
        public ShareItem share_item;

        public Builder() {
        }

        public Builder base_info(VideoItemBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ui_info(VideoItemUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        @Override
        public VideoItemData build() {
            // Fields go in unchecked, so a built message may have any of them null.
            return new VideoItemData(base_info, ui_info, share_item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoItemData extends ProtoAdapter<VideoItemData> {

        ProtoAdapter_VideoItemData() {
            // A nested message is framed by a length prefix, hence LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemData.class);
        }

        @Override
        public int encodedSize(VideoItemData videoItemData) {
            int size = 0;
            if (videoItemData.base_info != null) size += VideoItemBaseInfo.ADAPTER.encodedSizeWithTag(1, videoItemData.base_info);
            if (videoItemData.ui_info != null) size += VideoItemUIInfo.ADAPTER.encodedSizeWithTag(2, videoItemData.ui_info);
            if (videoItemData.share_item != null) size += ShareItem.ADAPTER.encodedSizeWithTag(3, videoItemData.share_item);
            // Must equal the number of bytes encode writes, using the same null checks and tags,
            // or a length prefix written around this message would be wrong.
            return size + videoItemData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoItemData videoItemData) throws IOException {
            if (videoItemData.base_info != null) VideoItemBaseInfo.ADAPTER.encodeWithTag(writer, 1, videoItemData.base_info);
            if (videoItemData.ui_info != null) VideoItemUIInfo.ADAPTER.encodeWithTag(writer, 2, videoItemData.ui_info);
            if (videoItemData.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 3, videoItemData.share_item);
            // Unknown bytes are appended after the declared fields, whatever their place in the
            // input.
            writer.writeBytes(videoItemData.unknownFields());
        }

        @Override
        public VideoItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token bounding this message, which endMessage must receive
            // after the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats, the later decoded value replaces the earlier one through
                    // the setter.
                    case 1: builder.base_info(VideoItemBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ui_info(VideoItemUIInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Undeclared tags are read in their own wire encoding and kept, so they
                        // survive a round trip.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoItemData redact(VideoItemData value) {
            Builder builder = value.newBuilder();
            // Each present nested message is redacted by its own adapter before the copy is built.
            if (builder.base_info != null) builder.base_info = VideoItemBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.ui_info != null) builder.ui_info = VideoItemUIInfo.ADAPTER.redact(builder.ui_info);
            if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            // Clearing unknown bytes leaves only the three declared fields in the redacted result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
