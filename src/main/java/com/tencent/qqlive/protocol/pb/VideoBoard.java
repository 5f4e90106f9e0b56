/*
 * Bundles a VideoItemData, a Poster and a VideoBoardType, each optional and possibly null,
 * together with the raw bytes of any fields the class does not declare. The nested ProtoAdapter
 * turns instances into protobuf bytes and back. Decode fills a Builder tag by tag and then builds.
 * Encode writes the set fields in tag order, then the unknown bytes, and encodedSize must add up
 * exactly what encode writes. Instances are immutable, so edits go through newBuilder, the setters
 * and build.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoBoard extends Message<VideoBoard, VideoBoard.Builder> {
    /**
     * Shared codec for this message; the WireField annotations below name the ADAPTER fields of
     * the nested types by string.
     */
    public static final ProtoAdapter<VideoBoard> ADAPTER = new ProtoAdapter_VideoBoard();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER")
    public final VideoItemData video_item_data;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER")
    public final Poster poster;

    /**
     * After decode this stays null when the wire number matches no constant, and that number is
     * kept among the unknown fields instead.
     */
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.VideoBoard$VideoBoardType#ADAPTER")
    public final VideoBoardType video_board_type;

    public VideoBoard(VideoItemData video_item_data, Poster poster, VideoBoardType video_board_type) {
        // ByteString.EMPTY stands for no unknown fields.
        this(video_item_data, poster, video_board_type, ByteString.EMPTY);
    }

    public VideoBoard(VideoItemData video_item_data, Poster poster, VideoBoardType video_board_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_item_data = video_item_data;
        this.poster = poster;
        this.video_board_type = video_board_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_item_data = video_item_data;
        builder.poster = poster;
        builder.video_board_type = video_board_type;
        // Carrying the unknown bytes over means a message rebuilt from this builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoBoard)) return false;
        VideoBoard o = (VideoBoard) other;
        // Unknown bytes count toward equality, so boards with the same declared fields but
        // different unrecognized bytes differ; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(video_item_data, o.video_item_data)
            && Internal.equals(poster, o.poster)
            && Internal.equals(video_board_type, o.video_board_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, where 0 means not computed yet; a hash that
        // really is 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With all three fields null and unknown-fields hash h, the result is h, then h*37,
            // h*37*37 and h*37*37*37, with int overflow wrapping.
            result = result * 37 + (video_item_data != null ? video_item_data.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (video_board_type != null ? video_board_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_item_data != null) builder.append(", video_item_data=").append(video_item_data);
        if (poster != null) builder.append(", poster=").append(poster);
        if (video_board_type != null) builder.append(", video_board_type=").append(video_board_type);
        // Each present field adds a ", name=" piece, and replacing the first two characters turns
        // the leading ", " into the prefix. With only poster P set, ", poster=P" becomes
        // "VideoBoard{poster=P}". With nothing set, the empty buffer becomes "VideoBoard{}".
        return builder.replace(0, 2, "VideoBoard{").append('}').toString();
    }

    /**
     * What kind of video the board shows. Numbers are wire values.
     */
    public enum VideoBoardType implements WireEnum {
        VIDEO_BOARD_TYPE_LONG_VIDEO(1);

        public static final ProtoAdapter<VideoBoardType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoBoardType.class);

        private final int value;

        VideoBoardType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants linearly and returns null for any number without one, including 0,
         * because the only constant is 1.
         */
        public static VideoBoardType fromValue(int value) {
            for (VideoBoardType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<VideoBoard, Builder> {
        public VideoItemData video_item_data;
        public Poster poster;
        public VideoBoardType video_board_type;

        public Builder() {
        }

        public Builder video_item_data(VideoItemData video_item_data) {
            this.video_item_data = video_item_data;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder video_board_type(VideoBoardType video_board_type) {
            this.video_board_type = video_board_type;
            return this;
        }

        @Override
        public VideoBoard build() {
            // No field is checked for presence, so a built board may have any of them null.
            return new VideoBoard(video_item_data, poster, video_board_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoBoard extends ProtoAdapter<VideoBoard> {

        ProtoAdapter_VideoBoard() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VideoBoard.class);
        }

        @Override
        public int encodedSize(VideoBoard videoBoard) {
            int size = 0;
            if (videoBoard.video_item_data != null) size += VideoItemData.ADAPTER.encodedSizeWithTag(1, videoBoard.video_item_data);
            if (videoBoard.poster != null) size += Poster.ADAPTER.encodedSizeWithTag(2, videoBoard.poster);
            if (videoBoard.video_board_type != null) size += VideoBoardType.ADAPTER.encodedSizeWithTag(3, videoBoard.video_board_type);
            // Must match encode byte for byte, with the same null checks, tags and unknown bytes;
            // otherwise the length prefix an enclosing message writes would be wrong.
            return size + videoBoard.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoBoard videoBoard) throws IOException {
            if (videoBoard.video_item_data != null) VideoItemData.ADAPTER.encodeWithTag(writer, 1, videoBoard.video_item_data);
            if (videoBoard.poster != null) Poster.ADAPTER.encodeWithTag(writer, 2, videoBoard.poster);
            if (videoBoard.video_board_type != null) VideoBoardType.ADAPTER.encodeWithTag(writer, 3, videoBoard.video_board_type);
            // Unknown bytes go out after all declared fields, wherever they sat in the input.
            writer.writeBytes(videoBoard.unknownFields());
        }

        @Override
        public VideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage bounds this message, and it must be passed back to
            // endMessage once the tag loop ends.
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag that occurs twice replaces the earlier value through the setter; the
                    // two values are not merged.
                    case 1: builder.video_item_data(VideoItemData.ADAPTER.decode(reader)); break;
                    case 2: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            builder.video_board_type(VideoBoardType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number the enum does not know, say 5, is stored as an unknown
                            // varint under tag 3, so encode writes it back while video_board_type
                            // stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any undeclared tag is read raw by its wire encoding and kept, so such
                        // fields survive a decode and encode round trip.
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
        public VideoBoard redact(VideoBoard value) {
            Builder builder = value.newBuilder();
            // Embedded messages are redacted through their own adapters, while the enum field is
            // kept as it is.
            if (builder.video_item_data != null) builder.video_item_data = VideoItemData.ADAPTER.redact(builder.video_item_data);
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            // Dropping the unknown bytes leaves only the declared fields in the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
