/*
 * Holds one feed card as an immutable Wire protobuf message with eleven optional fields, including
 * one repeated list, and converts it to and from the protobuf wire format. Values are gathered in
 * the nested Builder, either by hand or by the adapter's decode loop, and build() freezes them
 * into the message. The adapter's encodedSize and encode walk the fields in tag order and skip any
 * null field. newBuilder copies a message back into an editable builder, and redact uses that to
 * return a copy with nested messages redacted and unknown fields dropped.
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

public final class DokiFeedCardInfo extends Message<DokiFeedCardInfo, DokiFeedCardInfo.Builder> {
    /**
     * Shared codec for this message; the constructors pass it to the Message superclass, and the
     * serialization methods below all go through it.
     */
    public static final ProtoAdapter<DokiFeedCardInfo> ADAPTER = new ProtoAdapter_DokiFeedCardInfo();
    public static final DokiFeedCardType DEFAULT_CARD_TYPE = DokiFeedCardType.DOKI_FEED_CARD_TYPE_UNSPECIFIED;
    public static final String DEFAULT_CONTENT = "";
    public static final CellPlayType DEFAULT_PLAY_TYPE = CellPlayType.CELL_PLAY_TYPE_UNKNOW;
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_PUBLISH_TIME = 0L;
    /**
     * The publish time, video duration and play count defaults are all the same boxed zero,
     * chained through one another.
     */
    public static final Long DEFAULT_VIDEO_DURATION = DEFAULT_PUBLISH_TIME;
    public static final Long DEFAULT_PLAY_COUNT = DEFAULT_VIDEO_DURATION;
    public static final String DEFAULT_VID = "";
    public static final Boolean DEFAULT_HIDE_PLAY_ICON = false;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers must stay in step with the adapter's size, encode and decode methods below,
     * where the same numbers are written out by hand.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DokiFeedCardInfo$DokiFeedCardType#ADAPTER", tag = 1)
    public final DokiFeedCardType card_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DokiCardBaseInfo#ADAPTER", tag = 2)
    public final DokiCardBaseInfo card_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String content;
    /**
     * Repeated field: it is never skipped when empty, and each occurrence of tag 5 on the wire
     * adds one element.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<ImageTagText> tag_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long publish_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
    public final Long video_duration;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 9)
    public final Long play_count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean hide_play_icon;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CellPlayType#ADAPTER", tag = 11)
    public final CellPlayType play_type;

    /**
     * Wire enum whose getValue number is what goes on the wire; the generated ADAPTER maps numbers
     * back to constants when decoding.
     */
    public enum DokiFeedCardType implements WireEnum {
        DOKI_FEED_CARD_TYPE_UNSPECIFIED(0),
        DOKI_FEED_CARD_TYPE_VIDEO(1),
        DOKI_FEED_CARD_TYPE_IMAGE(2),
        DOKI_FEED_CARD_TYPE_TEXT(3);
        
        public static final ProtoAdapter<DokiFeedCardType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiFeedCardType.class);
        private final int value;

        DokiFeedCardType(int value) {
            this.value = value;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }

        /**
         * Maps a wire number to its constant and returns null for anything outside 0 to 3; for
         * example, 4 gives null.
         */
        public static DokiFeedCardType fromValue(int value) {
            if (value == 0) {
                return DOKI_FEED_CARD_TYPE_UNSPECIFIED;
            }
            if (value == 1) {
                return DOKI_FEED_CARD_TYPE_VIDEO;
            }
            if (value == 2) {
                return DOKI_FEED_CARD_TYPE_IMAGE;
            }
            if (value != 3) {
                return null;
            }
            return DOKI_FEED_CARD_TYPE_TEXT;
        }
    }

    /**
     * Convenience constructor for messages built with no unknown fields; it delegates with an
     * empty ByteString.
     */
    public DokiFeedCardInfo(DokiFeedCardType card_type, DokiCardBaseInfo card_info, String title, String content, List<ImageTagText> tag_text, String vid, Long publish_time, Long video_duration, Long play_count, Boolean hide_play_icon, CellPlayType play_type) {
        this(card_type, card_info, title, content, tag_text, vid, publish_time, video_duration, play_count, hide_play_icon, play_type, ByteString.EMPTY);
    }

    public DokiFeedCardInfo(DokiFeedCardType card_type, DokiCardBaseInfo card_info, String title, String content, List<ImageTagText> tag_text, String vid, Long publish_time, Long video_duration, Long play_count, Boolean hide_play_icon, CellPlayType play_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.card_type = card_type;
        this.card_info = card_info;
        this.title = title;
        this.content = content;
        // The list is stored as an immutable copy, so later changes to the caller's list or the
        // builder's list do not reach this message.
        this.tag_text = Internal.immutableCopyOf("tag_text", tag_text);
        this.vid = vid;
        this.publish_time = publish_time;
        this.video_duration = video_duration;
        this.play_count = play_count;
        this.hide_play_icon = hide_play_icon;
        this.play_type = play_type;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.card_type = this.card_type;
        builder.card_info = this.card_info;
        builder.title = this.title;
        builder.content = this.content;
        // Gives the builder its own mutable copy, because the message's list is immutable and the
        // builder's list is appended to directly.
        builder.tag_text = Internal.copyOf("tag_text", this.tag_text);
        builder.vid = this.vid;
        builder.publish_time = this.publish_time;
        builder.video_duration = this.video_duration;
        builder.play_count = this.play_count;
        builder.hide_play_icon = this.hide_play_icon;
        builder.play_type = this.play_type;
        // Unknown fields are carried over so that a rebuilt message still re-encodes any tags this
        // class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiFeedCardInfo)) {
            return false;
        }
        DokiFeedCardInfo o = (DokiFeedCardInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised tags are not equal. Nullable fields go through Internal.equals,
        // while tag_text is compared with its own equals method.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.card_type, o.card_type) && Internal.equals(this.card_info, o.card_info) && Internal.equals(this.title, o.title) && Internal.equals(this.content, o.content) && this.tag_text.equals(o.tag_text) && Internal.equals(this.vid, o.vid) && Internal.equals(this.publish_time, o.publish_time) && Internal.equals(this.video_duration, o.video_duration) && Internal.equals(this.play_count, o.play_count) && Internal.equals(this.hide_play_icon, o.hide_play_icon) && Internal.equals(this.play_type, o.play_type);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet; a
        // message whose hash really works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running total by 37 and then adds the next field's hash, or 0
        // for a null field, in tag order starting from the unknown fields.
        int h1 = (unknownFields().hashCode() * 37) + (this.card_type != null ? this.card_type.hashCode() : 0);
        int h2 = h1 * 37;
        DokiCardBaseInfo card_info = this.card_info;
        int h3 = (h2 + (card_info != null ? card_info.hashCode() : 0)) * 37;
        String title = this.title;
        int h4 = (h3 + (title != null ? title.hashCode() : 0)) * 37;
        String content = this.content;
        // Folds content, tag_text and vid into one expression; tag_text adds its list hash
        // directly, with no null check.
        int h5 = ((((h4 + (content != null ? content.hashCode() : 0)) * 37) + this.tag_text.hashCode()) * 37) + (this.vid != null ? this.vid.hashCode() : 0);
        int h6 = h5 * 37;
        Long publish_time = this.publish_time;
        int h7 = (h6 + (publish_time != null ? publish_time.hashCode() : 0)) * 37;
        Long video_duration = this.video_duration;
        int h8 = (h7 + (video_duration != null ? video_duration.hashCode() : 0)) * 37;
        Long play_count = this.play_count;
        int h9 = (h8 + (play_count != null ? play_count.hashCode() : 0)) * 37;
        Boolean hide_play_icon = this.hide_play_icon;
        int h10 = (h9 + (hide_play_icon != null ? hide_play_icon.hashCode() : 0)) * 37;
        CellPlayType play_type = this.play_type;
        int h11 = h10 + (play_type != null ? play_type.hashCode() : 0);
        this.hashCode = h11;
        return h11;
    }

    /**
     * Lists only the non-null fields and a non-empty tag_text, each with a leading comma and
     * space.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.card_type != null) {
            builder.append(", card_type=");
            builder.append(this.card_type);
        }
        if (this.card_info != null) {
            builder.append(", card_info=");
            builder.append(this.card_info);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (!this.tag_text.isEmpty()) {
            builder.append(", tag_text=");
            builder.append(this.tag_text);
        }
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.publish_time != null) {
            builder.append(", publish_time=");
            builder.append(this.publish_time);
        }
        if (this.video_duration != null) {
            builder.append(", video_duration=");
            builder.append(this.video_duration);
        }
        if (this.play_count != null) {
            builder.append(", play_count=");
            builder.append(this.play_count);
        }
        if (this.hide_play_icon != null) {
            builder.append(", hide_play_icon=");
            builder.append(this.hide_play_icon);
        }
        if (this.play_type != null) {
            builder.append(", play_type=");
            builder.append(this.play_type);
        }
        // Replaces the first field's leading ", " with the class name and brace. With no fields
        // set the buffer is empty, the end index is clamped, and the result is DokiFeedCardInfo{}.
        StringBuilder replace = builder.replace(0, 2, "DokiFeedCardInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector for message values, used by callers and by decode; its fields are public,
     * so they can be set directly as well as through the chained setters.
     */
    public static final class Builder extends Message.Builder<DokiFeedCardInfo, Builder> {
        public DokiCardBaseInfo card_info;
        public DokiFeedCardType card_type;
        public String content;
        public Boolean hide_play_icon;
        public Long play_count;
        public CellPlayType play_type;
        public Long publish_time;
        public String title;
        /**
         * Starts as an empty mutable list so that decode can append to it without a null check.
         */
        public List<ImageTagText> tag_text = Internal.newMutableList();
        public String vid;
        public Long video_duration;

        public Builder card_type(DokiFeedCardType card_type) {
            this.card_type = card_type;
            return this;
        }

        public Builder card_info(DokiCardBaseInfo card_info) {
            this.card_info = card_info;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        /**
         * Checks the elements and then keeps the caller's list itself rather than a copy, so
         * changes the caller makes to it before build() are seen; build() takes the immutable
         * copy.
         */
        public Builder tag_text(List<ImageTagText> tag_text) {
            Internal.checkElementsNotNull(tag_text);
            this.tag_text = tag_text;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder publish_time(Long publish_time) {
            this.publish_time = publish_time;
            return this;
        }

        public Builder video_duration(Long video_duration) {
            this.video_duration = video_duration;
            return this;
        }

        public Builder play_count(Long play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder hide_play_icon(Boolean hide_play_icon) {
            this.hide_play_icon = hide_play_icon;
            return this;
        }

        public Builder play_type(CellPlayType play_type) {
            this.play_type = play_type;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public DokiFeedCardInfo build() {
            return new DokiFeedCardInfo(this.card_type, this.card_info, this.title, this.content, this.tag_text, this.vid, this.publish_time, this.video_duration, this.play_count, this.hide_play_icon, this.play_type, super.buildUnknownFields());
        }
    }

    /**
     * Codec used by ADAPTER; the message as a whole is length-delimited when it is nested inside
     * another message.
     */
    public static final class ProtoAdapter_DokiFeedCardInfo extends ProtoAdapter<DokiFeedCardInfo> {
        public ProtoAdapter_DokiFeedCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiFeedCardInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DokiFeedCardInfo value) {
            // Must give exactly the bytes encode will write: each non-null field counts its tag,
            // length and payload, and null fields count 0. For example, title "ab" is one tag
            // byte, one length byte and two data bytes, 4 in total. A non-null zero value is still
            // counted, because only null is skipped.
            return (value.card_type != null ? DokiFeedCardType.ADAPTER.encodedSizeWithTag(1, value.card_type) : 0) + (value.card_info != null ? DokiCardBaseInfo.ADAPTER.encodedSizeWithTag(2, value.card_info) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0) + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(5, value.tag_text) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.vid) : 0) + (value.publish_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.publish_time) : 0) + (value.video_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.video_duration) : 0) + (value.play_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.play_count) : 0) + (value.hide_play_icon != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.hide_play_icon) : 0) + (value.play_type != null ? CellPlayType.ADAPTER.encodedSizeWithTag(11, value.play_type) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, DokiFeedCardInfo value) throws IOException {
            if (value.card_type != null) {
                DokiFeedCardType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
            }
            if (value.card_info != null) {
                DokiCardBaseInfo.ADAPTER.encodeWithTag(writer, 2, value.card_info);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            }
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.tag_text);
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.vid);
            }
            if (value.publish_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.publish_time);
            }
            if (value.video_duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, value.video_duration);
            }
            if (value.play_count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, value.play_count);
            }
            if (value.hide_play_icon != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.hide_play_icon);
            }
            if (value.play_type != null) {
                CellPlayType.ADAPTER.encodeWithTag(writer, 11, value.play_type);
            }
            // Unknown fields are copied out last, unchanged, so tags this class does not model
            // survive a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DokiFeedCardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, so that the reader's
            // nesting stays correct.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            try {
                                builder.card_type(DokiFeedCardType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        case 2:
                            builder.card_info(DokiCardBaseInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            // Adds to the builder's list directly rather than through the setter,
                            // so repeated elements build up in wire order.
                            builder.tag_text.add(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.publish_time(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 8:
                            builder.video_duration(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 9:
                            builder.play_count(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 10:
                            builder.hide_play_icon(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 11:
                            try {
                                builder.play_type(CellPlayType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e2.value));
                                break;
                            }
                        default:
                            // Unrecognised tags are read with the raw adapter for their wire
                            // encoding and stored as unknown fields, so newer senders' data is
                            // kept instead of failing the read.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DokiFeedCardInfo redact(DokiFeedCardInfo value) {
            Builder builder = value.newBuilder();
            // card_info is optional, so it is redacted only when present.
            if (builder.card_info != null) {
                builder.card_info = DokiCardBaseInfo.ADAPTER.redact(builder.card_info);
            }
            // Redacts the builder's list elements in place; this is safe because newBuilder gave
            // the builder its own mutable copy.
            Internal.redactElements(builder.tag_text, ImageTagText.ADAPTER);
            // Unknown fields are removed because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
