/*
 * An immutable Wire protobuf message with six optional fields: two repeated lists (tags 1 and 5)
 * and four embedded messages (tags 2, 3, 4 and 6), plus any unknown fields kept as raw bytes. The
 * nested adapter turns bytes into a Builder and then into a message through decode, measures and
 * writes the message through encodedSize and encode, and produces a redacted copy through redact.
 * The Builder collects values in mutable lists and plain fields, and build() hands them to the
 * full constructor, which stores the lists as immutable copies. equals, hashCode and toString all
 * cover the unknown fields or skip absent fields in the same tag order.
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

import okio.ByteString;

public final class YoutubeExtendForImmersiveInfo extends Message<YoutubeExtendForImmersiveInfo, YoutubeExtendForImmersiveInfo.Builder> {
    /**
     * The single codec for this type; both constructors hand it to super so the Message base class
     * encodes through it.
     */
    public static final ProtoAdapter<YoutubeExtendForImmersiveInfo> ADAPTER = new ProtoAdapter_YoutubeExtendForImmersiveInfo();
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order; only the tag numbers in these annotations decide
     * the wire format and the order encode writes fields.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
            tag = 3
    )
    public final ExtraData extra_data;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImmersiveVideoDetailInfo#ADAPTER",
            tag = 4
    )
    public final ImmersiveVideoDetailInfo detail_info;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER",
            tag = 2
    )
    public final FeedBackBoard feed_back_board;
    /**
     * Repeated fields are never null once constructed, since the constructor stores them through
     * Internal.immutableCopyOf; an absent field is an empty list.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SelectedCommentInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 5
    )
    public final List<SelectedCommentInfo> selected_comment_list;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.SelectedCommentList#ADAPTER",
            tag = 6
    )
    public final SelectedCommentList selected_comments;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagText#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<VideoBoardTagText> tag_texts;

    /**
     * Uses ByteString.EMPTY for unknown fields, so a message built this way re-encodes only its
     * six known fields.
     */
    public YoutubeExtendForImmersiveInfo(List<VideoBoardTagText> tag_texts, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info, List<SelectedCommentInfo> selected_comment_list, SelectedCommentList selected_comments) {
        this(tag_texts, feed_back_board, extra_data, detail_info, selected_comment_list, selected_comments, ByteString.EMPTY);
    }

    /**
     * The four message-typed fields may be null, which every other method reads as the field being
     * absent.
     */
    public YoutubeExtendForImmersiveInfo(List<VideoBoardTagText> tag_texts, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info, List<SelectedCommentInfo> selected_comment_list, SelectedCommentList selected_comments, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_texts = Internal.immutableCopyOf("tag_texts", tag_texts);
        this.feed_back_board = feed_back_board;
        this.extra_data = extra_data;
        this.detail_info = detail_info;
        this.selected_comment_list = Internal.immutableCopyOf("selected_comment_list", selected_comment_list);
        this.selected_comments = selected_comments;
    }

    /**
     * Lists are copied with Internal.copyOf so the builder gets mutable lists, and adding to them
     * does not alter this message. Unknown fields are carried over so an edit-and-rebuild keeps
     * them.
     */
    public YoutubeExtendForImmersiveInfo.Builder newBuilder() {
        YoutubeExtendForImmersiveInfo.Builder builder = new YoutubeExtendForImmersiveInfo.Builder();
        builder.tag_texts = Internal.copyOf("tag_texts", this.tag_texts);
        builder.feed_back_board = this.feed_back_board;
        builder.extra_data = this.extra_data;
        builder.detail_info = this.detail_info;
        builder.selected_comment_list = Internal.copyOf("selected_comment_list", this.selected_comment_list);
        builder.selected_comments = this.selected_comments;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof YoutubeExtendForImmersiveInfo)) {
            return false;
        } else {
            YoutubeExtendForImmersiveInfo o = (YoutubeExtendForImmersiveInfo)other;
            // Unknown fields count toward equality, so two messages with identical known fields
            // but different unknown bytes are unequal; Internal.equals treats two nulls as equal.
            return !(!this.unknownFields().equals(o.unknownFields()) || !this.tag_texts.equals(o.tag_texts) || !Internal.equals(this.feed_back_board, o.feed_back_board) || !Internal.equals(this.extra_data, o.extra_data) || !Internal.equals(this.detail_info, o.detail_info) || !this.selected_comment_list.equals(o.selected_comment_list) || !Internal.equals(this.selected_comments, o.selected_comments));
        }
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // true result of 0 is just computed again on each call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds each part in with multiplier 37, starting from the unknown fields and
            // following tag order; a null message field adds 0 at its step.
            result = (((((this.unknownFields().hashCode() * 37 + this.tag_texts.hashCode()) * 37 + (this.feed_back_board != null ? this.feed_back_board.hashCode() : 0)) * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0)) * 37 + (this.detail_info != null ? this.detail_info.hashCode() : 0)) * 37 + this.selected_comment_list.hashCode()) * 37 + (this.selected_comments != null ? this.selected_comments.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and empty lists and null messages
        // are left out entirely.
        if (!this.tag_texts.isEmpty()) {
            builder.append(", tag_texts=");
            builder.append(this.tag_texts);
        }

        if (this.feed_back_board != null) {
            builder.append(", feed_back_board=");
            builder.append(this.feed_back_board);
        }

        if (this.extra_data != null) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }

        if (this.detail_info != null) {
            builder.append(", detail_info=");
            builder.append(this.detail_info);
        }

        if (!this.selected_comment_list.isEmpty()) {
            builder.append(", selected_comment_list=");
            builder.append(this.selected_comment_list);
        }

        if (this.selected_comments != null) {
            builder.append(", selected_comments=");
            builder.append(this.selected_comments);
        }

        // Replaces the first two characters, the leading ", ", with the type prefix. With only
        // extra_data set, ", extra_data=X" becomes "YoutubeExtendForImmersiveInfo{extra_data=X}".
        // With nothing set, the empty buffer yields "YoutubeExtendForImmersiveInfo{}".
        return builder.replace(0, 2, "YoutubeExtendForImmersiveInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_YoutubeExtendForImmersiveInfo extends ProtoAdapter<YoutubeExtendForImmersiveInfo> {
        public ProtoAdapter_YoutubeExtendForImmersiveInfo() {
            // LENGTH_DELIMITED means that when this message is embedded in another message it is
            // written as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, YoutubeExtendForImmersiveInfo.class);
        }

        public int encodedSize(YoutubeExtendForImmersiveInfo value) {
            // Must equal exactly what encode writes. Repeated adapters count a tag per element and
            // 0 for an empty list, null messages count 0, and the unknown bytes are added at their
            // raw size.
            return VideoBoardTagText.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tag_texts) + (value.feed_back_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(2, value.feed_back_board) : 0) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(3, value.extra_data) : 0) + (value.detail_info != null ? ImmersiveVideoDetailInfo.ADAPTER.encodedSizeWithTag(4, value.detail_info) : 0) + SelectedCommentInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.selected_comment_list) + (value.selected_comments != null ? SelectedCommentList.ADAPTER.encodedSizeWithTag(6, value.selected_comments) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, YoutubeExtendForImmersiveInfo value) throws IOException {
            // Writes tags 1 to 6 in ascending order and the unknown bytes last, unchanged.
            VideoBoardTagText.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tag_texts);
            if (value.feed_back_board != null) {
                FeedBackBoard.ADAPTER.encodeWithTag(writer, 2, value.feed_back_board);
            }

            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 3, value.extra_data);
            }

            if (value.detail_info != null) {
                ImmersiveVideoDetailInfo.ADAPTER.encodeWithTag(writer, 4, value.detail_info);
            }

            SelectedCommentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.selected_comment_list);
            if (value.selected_comments != null) {
                SelectedCommentList.ADAPTER.encodeWithTag(writer, 6, value.selected_comments);
            }

            writer.writeBytes(value.unknownFields());
        }

        public YoutubeExtendForImmersiveInfo decode(ProtoReader reader) throws IOException {
            YoutubeExtendForImmersiveInfo.Builder builder = new YoutubeExtendForImmersiveInfo.Builder();
            // The token from beginMessage must go back to endMessage. nextTag returns -1 once this
            // message's bytes are used up, and that ends the loop.
            long token = reader.beginMessage();

            while (true) {
                while (true) {
                    int tag;
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            // Each occurrence of a repeated tag appends one element, so wire order
                            // is kept; this relies on the Builder's lists starting as mutable
                            // empty lists.
                            builder.tag_texts.add(VideoBoardTagText.ADAPTER.decode(reader));
                            break;
                        case 2:
                            // A message field seen twice keeps only the later value, because the
                            // setter replaces the earlier one.
                            builder.feed_back_board(FeedBackBoard.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.extra_data(ExtraData.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.detail_info(ImmersiveVideoDetailInfo.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.selected_comment_list.add(SelectedCommentInfo.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.selected_comments(SelectedCommentList.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are decoded with the raw adapter for their wire
                            // encoding and stored, so re-encoding reproduces them.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
        }

        public YoutubeExtendForImmersiveInfo redact(YoutubeExtendForImmersiveInfo value) {
            // Starts from a builder copy so the input message stays untouched. Each list element
            // and each non-null message field is replaced by its adapter's redacted form.
            YoutubeExtendForImmersiveInfo.Builder builder = value.newBuilder();
            Internal.redactElements(builder.tag_texts, VideoBoardTagText.ADAPTER);
            if (builder.feed_back_board != null) {
                builder.feed_back_board = FeedBackBoard.ADAPTER.redact(builder.feed_back_board);
            }

            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }

            if (builder.detail_info != null) {
                builder.detail_info = ImmersiveVideoDetailInfo.ADAPTER.redact(builder.detail_info);
            }

            Internal.redactElements(builder.selected_comment_list, SelectedCommentInfo.ADAPTER);
            if (builder.selected_comments != null) {
                builder.selected_comments = SelectedCommentList.ADAPTER.redact(builder.selected_comments);
            }

            // The redacted result carries no unknown fields at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<YoutubeExtendForImmersiveInfo, Builder> {
        /**
         * The fields are public because decode and redact read and write them directly, including
         * adding to the lists without going through the setters.
         */
        public ExtraData extra_data;
        public ImmersiveVideoDetailInfo detail_info;
        public FeedBackBoard feed_back_board;
        public List<SelectedCommentInfo> selected_comment_list;
        public SelectedCommentList selected_comments;
        /**
         * Both lists start as empty mutable lists, one here and one in the constructor, so decode
         * can add to them without a null check.
         */
        public List<VideoBoardTagText> tag_texts = Internal.newMutableList();

        public Builder() {
            this.selected_comment_list = Internal.newMutableList();
        }

        public YoutubeExtendForImmersiveInfo.Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public YoutubeExtendForImmersiveInfo.Builder detail_info(ImmersiveVideoDetailInfo detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        public YoutubeExtendForImmersiveInfo.Builder feed_back_board(FeedBackBoard feed_back_board) {
            this.feed_back_board = feed_back_board;
            return this;
        }

        /**
         * The list is checked for null elements and then stored as given, so later changes to the
         * caller's list before build() show up in the built message.
         */
        public YoutubeExtendForImmersiveInfo.Builder selected_comment_list(List<SelectedCommentInfo> selected_comment_list) {
            Internal.checkElementsNotNull(selected_comment_list);
            this.selected_comment_list = selected_comment_list;
            return this;
        }

        public YoutubeExtendForImmersiveInfo.Builder selected_comments(SelectedCommentList selected_comments) {
            this.selected_comments = selected_comments;
            return this;
        }

        public YoutubeExtendForImmersiveInfo.Builder tag_texts(List<VideoBoardTagText> tag_texts) {
            Internal.checkElementsNotNull(tag_texts);
            this.tag_texts = tag_texts;
            return this;
        }

        /**
         * The constructor stores immutable copies of the lists, so the message is not tied to the
         * builder's lists. buildUnknownFields supplies whatever unknown fields were added.
         */
        public YoutubeExtendForImmersiveInfo build() {
            return new YoutubeExtendForImmersiveInfo(this.tag_texts, this.feed_back_board, this.extra_data, this.detail_info, this.selected_comment_list, this.selected_comments, this.buildUnknownFields());
        }
    }
}
