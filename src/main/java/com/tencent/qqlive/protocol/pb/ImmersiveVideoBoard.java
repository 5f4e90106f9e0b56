/*
 * Defines an immutable protocol-buffer message on the Wire runtime, with a style enum, several
 * nested sub-messages and two repeated lists under tags 1 to 10. Values are made through the
 * constructors or the mutable Builder. The nested adapter also makes them by reading wire bytes
 * into a Builder and calling build. The static ADAPTER is handed to the Message superclass by
 * every constructor and sizes, writes, reads and redacts values field by field in tag order. Tags
 * it does not recognise are kept as unknown-field bytes and written back out, so they survive a
 * decode and re-encode.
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
import java.util.List;

import okio.ByteString;

public final class ImmersiveVideoBoard extends Message<ImmersiveVideoBoard, ImmersiveVideoBoard.Builder> {
    /**
     * Single shared codec for this type; other messages that embed this one use it too.
     */
    public static final ProtoAdapter<ImmersiveVideoBoard> ADAPTER = new ProtoAdapter_ImmersiveVideoBoard();

    private static final long serialVersionUID = 0L;

    /**
     * Constant with wire number 0; fields that are simply left unset stay null rather than taking
     * this value.
     */
    public static final ImmersiveVideoBoardStyle DEFAULT_BOARD_STYLE = ImmersiveVideoBoardStyle.IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED;

    /**
     * Null means absent, and nothing is written for it. On decode, a number with no matching
     * constant is not stored here but kept among the unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ImmersiveVideoBoard$ImmersiveVideoBoardStyle#ADAPTER"
    )
    public final ImmersiveVideoBoardStyle board_style;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard video_board;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
    )
    public final VideoPlayConfig video_play_config;

    /**
     * Repeated tag 4; never null once constructed, and an empty list writes nothing on the wire.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VideoBoardTagText> tag_texts;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER"
    )
    public final FeedBackBoard feed_back_board;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.ImmersiveVideoDetailInfo#ADAPTER"
    )
    public final ImmersiveVideoDetailInfo detail_info;

    /**
     * Repeated tag 9, handled like tag_texts; tag 10 below is a separate single sub-message and
     * both are sized, written and read independently.
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.SelectedCommentInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SelectedCommentInfo> selected_comment_list;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.SelectedCommentList#ADAPTER"
    )
    public final SelectedCommentList selected_comments;

    public ImmersiveVideoBoard(ImmersiveVideoBoardStyle board_style, VideoBoard video_board, VideoPlayConfig video_play_config, List<VideoBoardTagText> tag_texts, UserInfo user_info, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info, List<SelectedCommentInfo> selected_comment_list, SelectedCommentList selected_comments) {
        // Delegates with ByteString.EMPTY, so a value built this way carries no unknown fields.
        this(board_style, video_board, video_play_config, tag_texts, user_info, feed_back_board, extra_data, detail_info, selected_comment_list, selected_comments, ByteString.EMPTY);
    }

    public ImmersiveVideoBoard(ImmersiveVideoBoardStyle board_style, VideoBoard video_board, VideoPlayConfig video_play_config, List<VideoBoardTagText> tag_texts, UserInfo user_info, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info, List<SelectedCommentInfo> selected_comment_list, SelectedCommentList selected_comments, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.board_style = board_style;
        this.video_board = video_board;
        this.video_play_config = video_play_config;
        // An unmodifiable copy keeps this message unchanged if the caller later edits the list it
        // passed in, such as a Builder's list.
        this.tag_texts = Internal.immutableCopyOf("tag_texts", tag_texts);
        this.user_info = user_info;
        this.feed_back_board = feed_back_board;
        this.extra_data = extra_data;
        this.detail_info = detail_info;
        this.selected_comment_list = Internal.immutableCopyOf("selected_comment_list", selected_comment_list);
        this.selected_comments = selected_comments;
    }

    /**
     * Unknown fields are copied too, so they survive a rebuild. Lists go through Internal.copyOf
     * into new mutable lists, so adding to the builder's lists leaves this message's lists
     * untouched.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.board_style = this.board_style;
        builder.video_board = this.video_board;
        builder.video_play_config = this.video_play_config;
        builder.tag_texts = Internal.copyOf("tag_texts", this.tag_texts);
        builder.user_info = this.user_info;
        builder.feed_back_board = this.feed_back_board;
        builder.extra_data = this.extra_data;
        builder.detail_info = this.detail_info;
        builder.selected_comment_list = Internal.copyOf("selected_comment_list", this.selected_comment_list);
        builder.selected_comments = this.selected_comments;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared as well, so two values with the same known fields but different
     * unknown data are not equal. The lists are compared directly because the constructor never
     * leaves them null.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImmersiveVideoBoard)) return false;
        ImmersiveVideoBoard o = (ImmersiveVideoBoard) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(board_style, o.board_style)
                && Internal.equals(video_board, o.video_board)
                && Internal.equals(video_play_config, o.video_play_config)
                && tag_texts.equals(o.tag_texts)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(feed_back_board, o.feed_back_board)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(detail_info, o.detail_info)
                && selected_comment_list.equals(o.selected_comment_list)
                && Internal.equals(selected_comments, o.selected_comments);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * value whose hash really is 0 is recomputed on each call. Each step multiplies by 37 and adds
     * the next field's hash, or 0 for null; a running 2 and a field hash of 5 give 2*37+5 = 79.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (board_style != null ? board_style.hashCode() : 0);
            result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
            result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
            result = result * 37 + tag_texts.hashCode();
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (feed_back_board != null ? feed_back_board.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (detail_info != null ? detail_info.hashCode() : 0);
            result = result * 37 + selected_comment_list.hashCode();
            result = result * 37 + (selected_comments != null ? selected_comments.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each set field is appended with a leading ", ", and replace(0, 2, ...) swaps the first of
     * these for the type name. With nothing set, the buffer is empty, replace clips its end to
     * length 0, and the result is "ImmersiveVideoBoard{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (board_style != null) builder.append(", board_style=").append(board_style);
        if (video_board != null) builder.append(", video_board=").append(video_board);
        if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
        if (!tag_texts.isEmpty()) builder.append(", tag_texts=").append(tag_texts);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (feed_back_board != null) builder.append(", feed_back_board=").append(feed_back_board);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (detail_info != null) builder.append(", detail_info=").append(detail_info);
        if (!selected_comment_list.isEmpty()) builder.append(", selected_comment_list=").append(selected_comment_list);
        if (selected_comments != null) builder.append(", selected_comments=").append(selected_comments);
        return builder.replace(0, 2, "ImmersiveVideoBoard{").append('}').toString();
    }

    /**
     * Mutable counterpart used by callers and by decode. Its fields are public, so direct
     * assignment skips the element checks done in the list setters.
     */
    public static final class Builder extends Message.Builder<ImmersiveVideoBoard, Builder> {
        public ImmersiveVideoBoardStyle board_style;

        public VideoBoard video_board;

        public VideoPlayConfig video_play_config;

        public List<VideoBoardTagText> tag_texts;

        public UserInfo user_info;

        public FeedBackBoard feed_back_board;

        public ExtraData extra_data;

        public ImmersiveVideoDetailInfo detail_info;

        public List<SelectedCommentInfo> selected_comment_list;

        public SelectedCommentList selected_comments;

        /**
         * Lists start empty and mutable so decode can append to them one element at a time.
         */
        public Builder() {
            tag_texts = Internal.newMutableList();
            selected_comment_list = Internal.newMutableList();
        }

        public Builder board_style(ImmersiveVideoBoardStyle board_style) {
            this.board_style = board_style;
            return this;
        }

        public Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder video_play_config(VideoPlayConfig video_play_config) {
            this.video_play_config = video_play_config;
            return this;
        }

        /**
         * The library check throws if any element is null. The caller's list itself is stored, so
         * the caller's later edits show through until build copies it.
         */
        public Builder tag_texts(List<VideoBoardTagText> tag_texts) {
            Internal.checkElementsNotNull(tag_texts);
            this.tag_texts = tag_texts;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder feed_back_board(FeedBackBoard feed_back_board) {
            this.feed_back_board = feed_back_board;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder detail_info(ImmersiveVideoDetailInfo detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        /**
         * Same rule as tag_texts: elements are checked and the list is stored without a copy.
         */
        public Builder selected_comment_list(List<SelectedCommentInfo> selected_comment_list) {
            Internal.checkElementsNotNull(selected_comment_list);
            this.selected_comment_list = selected_comment_list;
            return this;
        }

        public Builder selected_comments(SelectedCommentList selected_comments) {
            this.selected_comments = selected_comments;
            return this;
        }

        /**
         * The constructor copies the lists, so this builder can keep being edited or built again
         * without affecting the result. buildUnknownFields gathers whatever addUnknownField
         * recorded, including what decode records.
         */
        public ImmersiveVideoBoard build() {
            return new ImmersiveVideoBoard(board_style, video_board, video_play_config, tag_texts, user_info, feed_back_board, extra_data, detail_info, selected_comment_list, selected_comments, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ImmersiveVideoBoard extends ProtoAdapter<ImmersiveVideoBoard> {
        public ProtoAdapter_ImmersiveVideoBoard() {
            // Length-delimited because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ImmersiveVideoBoard.class);
        }

        /**
         * Null fields and empty lists add nothing, and the unknown bytes are added at their raw
         * size. This total must match exactly what encode writes, because an enclosing message
         * writes it as the length prefix.
         */
        public int encodedSize(ImmersiveVideoBoard value) {
            return (value.board_style != null ? ImmersiveVideoBoard.ImmersiveVideoBoardStyle.ADAPTER.encodedSizeWithTag(1, value.board_style) : 0) + (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(2, value.video_board) : 0) + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(3, value.video_play_config) : 0) + VideoBoardTagText.ADAPTER.asRepeated().encodedSizeWithTag(4, value.tag_texts) + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.user_info) : 0) + (value.feed_back_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(6, value.feed_back_board) : 0) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0) + (value.detail_info != null ? ImmersiveVideoDetailInfo.ADAPTER.encodedSizeWithTag(8, value.detail_info) : 0) + SelectedCommentInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.selected_comment_list) + (value.selected_comments != null ? SelectedCommentList.ADAPTER.encodedSizeWithTag(10, value.selected_comments) : 0) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, and the raw unknown bytes go last, unchanged.
         */
        public void encode(ProtoWriter writer, ImmersiveVideoBoard value) throws IOException {
            if (value.board_style != null) ImmersiveVideoBoard.ImmersiveVideoBoardStyle.ADAPTER.encodeWithTag(writer, 1, value.board_style);
            if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 2, value.video_board);
            if (value.video_play_config != null) VideoPlayConfig.ADAPTER.encodeWithTag(writer, 3, value.video_play_config);
            VideoBoardTagText.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.tag_texts);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.user_info);
            if (value.feed_back_board != null) FeedBackBoard.ADAPTER.encodeWithTag(writer, 6, value.feed_back_board);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
            if (value.detail_info != null) ImmersiveVideoDetailInfo.ADAPTER.encodeWithTag(writer, 8, value.detail_info);
            SelectedCommentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.selected_comment_list);
            if (value.selected_comments != null) SelectedCommentList.ADAPTER.encodeWithTag(writer, 10, value.selected_comments);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * The token from beginMessage is passed to endMessage to close this message's bounds, and
         * nextTag returns -1 at its end. A repeated tag appends one element each time it appears,
         * while a singular tag seen twice keeps the last value.
         */
        public ImmersiveVideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        try {
                            // The enum adapter throws when the number has no constant. Here the
                            // number is kept as a varint unknown field under tag 1 and board_style
                            // stays null; for example, a 7 is stored as (1, VARINT, 7) and written
                            // back unchanged.
                            builder.board_style(ImmersiveVideoBoard.ImmersiveVideoBoardStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.video_board(VideoBoard.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.tag_texts.add(VideoBoardTagText.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.feed_back_board(FeedBackBoard.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.detail_info(ImmersiveVideoDetailInfo.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.selected_comment_list.add(SelectedCommentInfo.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.selected_comments(SelectedCommentList.ADAPTER.decode(reader));
                        break;
                    // The raw field is read with the encoding peeked from its key and stored, so
                    // re-encoding reproduces it.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Works on a builder copy, so the given value is not changed. Every message-typed field is
         * redacted recursively and the list elements are replaced in place in the builder's own
         * copies. board_style has no redact step and is kept as is, while unknown fields are
         * dropped.
         */
        public ImmersiveVideoBoard redact(ImmersiveVideoBoard value) {
            Builder builder = value.newBuilder();
            if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
            Internal.redactElements(builder.tag_texts, VideoBoardTagText.ADAPTER);
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.feed_back_board != null) builder.feed_back_board = FeedBackBoard.ADAPTER.redact(builder.feed_back_board);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            if (builder.detail_info != null) builder.detail_info = ImmersiveVideoDetailInfo.ADAPTER.redact(builder.detail_info);
            Internal.redactElements(builder.selected_comment_list, SelectedCommentInfo.ADAPTER);
            if (builder.selected_comments != null) builder.selected_comments = SelectedCommentList.ADAPTER.redact(builder.selected_comments);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Wire numbers run 0 to 3 and are what encode writes for board_style.
     */
    public enum ImmersiveVideoBoardStyle implements WireEnum {
        IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED(0),

        IMMERSIVE_VIDEO_BOARD_STYLE_MINI_VIDEO(1),

        IMMERSIVE_VIDEO_BOARD_STYLE_HOT_VIDEO(2),

        IMMERSIVE_VIDEO_BOARD_STYLE_DOKI(3);

        /**
         * The enum adapter maps numbers through fromValue, and a null result becomes the
         * EnumConstantNotFoundException caught in decode.
         */
        public static final ProtoAdapter<ImmersiveVideoBoardStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoBoardStyle.class);

        private final int value;

        ImmersiveVideoBoardStyle(int value) {
            this.value = value;
        }

        /**
         * Any number outside 0 to 3 returns null; for example, fromValue(4) is null.
         */
        public static ImmersiveVideoBoardStyle fromValue(int value) {
            switch (value) {
                case 0: return IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED;
                case 1: return IMMERSIVE_VIDEO_BOARD_STYLE_MINI_VIDEO;
                case 2: return IMMERSIVE_VIDEO_BOARD_STYLE_HOT_VIDEO;
                case 3: return IMMERSIVE_VIDEO_BOARD_STYLE_DOKI;
                default: return null;
            }
        }

        /**
         * The number written on the wire; for example, IMMERSIVE_VIDEO_BOARD_STYLE_HOT_VIDEO gives
         * 2.
         */
        public int getValue() {
            return value;
        }
    }
}
