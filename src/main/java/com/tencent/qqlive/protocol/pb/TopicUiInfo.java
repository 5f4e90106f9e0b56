/*
 * Immutable Wire protobuf message with thirteen fields, twelve single values and one repeated
 * string list, plus any unknown fields carried through as raw bytes. Messages are made with
 * Builder, whose build passes all fields and the collected unknown fields to the full constructor,
 * which freezes the list. The nested adapter, held in ADAPTER, turns a message into bytes with
 * encodedSize then encode, in ascending tag order, and turns bytes back into a message built
 * through Builder with decode. equals, hashCode, toString and the adapter all read the same
 * fields, so a field added here must be added to each of them.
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

/**
 * A null single-value field means the field is absent: the adapter neither sizes nor writes it,
 * and toString omits it.
 */
public final class TopicUiInfo extends Message<TopicUiInfo, TopicUiInfo.Builder> {
    public static final ProtoAdapter<TopicUiInfo> ADAPTER;
    /**
     * Assigned in the static block at the end of the class, where it takes the same 0.0f value as
     * DEFAULT_LOTTIE_RATIO.
     */
    public static final Float DEFAULT_HOT_ICON_URL_RATIO;
    public static final String DEFAULT_HOT_ICON_URL = "";
    public static final Float DEFAULT_LOTTIE_RATIO = 0.0f;
    public static final Integer DEFAULT_TOPIC_SIZE = 0;
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_TOPIC_RANK = "";
    public static final String DEFAULT_TOPIC_TEXT = "";

    private static final long serialVersionUID = 0;
    /**
     * The tag numbers in the WireField annotations fix each field's key on the wire, and they must
     * match the numbers used in encodedSize, encode and decode below.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String hot_info_text;
    /**
     * Repeated field: each element is written as its own tag 4 entry, and decoding appends one
     * element per entry, keeping their order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 4)
    public final List<String> hot_info_list;
    public static final String DEFAULT_HOT_INFO_TEXT = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 9)
    public final Float lottie_ratio;
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_TEXT_COLOR = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String text_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String hot_icon_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String topic_text;
    public static final String DEFAULT_IMAGE_URL_DARK = "";
    public static final String DEFAULT_LOTTIE_URL = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String image_url_dark;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String topic_rank;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String icon_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer topic_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 13)
    public final Float hot_icon_url_ratio;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String lottie_url;

    /**
     * Length-delimited adapter, so when a TopicUiInfo sits inside another message it is written as
     * a length prefix followed by its bytes, and that prefix comes from encodedSize.
     */
    public static final class ProtoAdapter_TopicUiInfo extends ProtoAdapter<TopicUiInfo> {
        public ProtoAdapter_TopicUiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicUiInfo.class);
        }

        /**
         * Must return exactly the byte count that encode writes, since the length prefix is taken
         * from it. Each non-null field adds its key plus its payload, and unknown fields add their
         * raw size. Example: topic_text "ab" alone adds 1 key byte, 1 length byte and 2 data
         * bytes, 4 in all.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(TopicUiInfo topicUiInfo) {
            int encodedSizeWithTag;
            String topicText = topicUiInfo.topic_text;
            int i = 0;
            int encodedSizeWithTag2 = topicText != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, topicText) : 0;
            String textColor = topicUiInfo.text_color;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (textColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, textColor) : 0);
            String imageUrl = topicUiInfo.image_url;
            // The repeated adapter sums each element with its own tag, so an empty list adds 0
            // bytes.
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, imageUrl) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, topicUiInfo.hot_info_list);
            String iconUrl = topicUiInfo.icon_url;
            if (iconUrl != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(5, iconUrl);
            } else {
                encodedSizeWithTag = 0;
            }
            int size = encodedSizeWithTag4 + encodedSizeWithTag;
            String hotIconUrl = topicUiInfo.hot_icon_url;
            if (hotIconUrl != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, hotIconUrl);
            }
            String hotInfoText = topicUiInfo.hot_info_text;
            if (hotInfoText != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, hotInfoText);
            }
            String lottieUrl = topicUiInfo.lottie_url;
            if (lottieUrl != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, lottieUrl);
            }
            Float lottieRatio = topicUiInfo.lottie_ratio;
            if (lottieRatio != null) {
                // A float is fixed width: 1 key byte plus 4 data bytes, 5 in all, whatever the
                // value.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(9, lottieRatio);
            }
            Integer topicSize = topicUiInfo.topic_size;
            if (topicSize != null) {
                // INT32 is a varint, so the size depends on the value. topic_size 300 takes 2 data
                // bytes plus 1 key byte, and any negative value takes 10 data bytes.
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, topicSize);
            }
            String topicRank = topicUiInfo.topic_rank;
            if (topicRank != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(11, topicRank);
            }
            String imageUrlDark = topicUiInfo.image_url_dark;
            if (imageUrlDark != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, imageUrlDark);
            }
            Float hotIconUrlRatio = topicUiInfo.hot_icon_url_ratio;
            if (hotIconUrlRatio != null) {
                // The last field's size is held in i, which stays 0 when hot_icon_url_ratio is
                // null, and is added in the return.
                i = ProtoAdapter.FLOAT.encodedSizeWithTag(13, hotIconUrlRatio);
            }
            return size + i + topicUiInfo.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public TopicUiInfo redact(TopicUiInfo topicUiInfo) {
            Message.Builder<TopicUiInfo, Builder> builder = topicUiInfo.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, TopicUiInfo topicUiInfo) throws IOException {
            String topicText = topicUiInfo.topic_text;
            if (topicText != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, topicText);
            }
            String textColor = topicUiInfo.text_color;
            if (textColor != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, textColor);
            }
            String imageUrl = topicUiInfo.image_url;
            if (imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, imageUrl);
            }
            // hot_info_list is written without a null check, and an empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 4, topicUiInfo.hot_info_list);
            String iconUrl = topicUiInfo.icon_url;
            if (iconUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, iconUrl);
            }
            String hotIconUrl = topicUiInfo.hot_icon_url;
            if (hotIconUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, hotIconUrl);
            }
            String hotInfoText = topicUiInfo.hot_info_text;
            if (hotInfoText != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, hotInfoText);
            }
            String lottieUrl = topicUiInfo.lottie_url;
            if (lottieUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, lottieUrl);
            }
            Float lottieRatio = topicUiInfo.lottie_ratio;
            if (lottieRatio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 9, lottieRatio);
            }
            Integer topicSize = topicUiInfo.topic_size;
            if (topicSize != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 10, topicSize);
            }
            String topicRank = topicUiInfo.topic_rank;
            if (topicRank != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, topicRank);
            }
            String imageUrlDark = topicUiInfo.image_url_dark;
            if (imageUrlDark != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 12, imageUrlDark);
            }
            Float hotIconUrlRatio = topicUiInfo.hot_icon_url_ratio;
            if (hotIconUrlRatio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 13, hotIconUrlRatio);
            }
            protoWriter.writeBytes(topicUiInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public TopicUiInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive at the close, marking
            // where this message's bytes end.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.topic_text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.text_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.image_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            // Appends rather than sets, so every tag 4 entry adds one element to
                            // the builder's list.
                            builder.hot_info_list.add(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.icon_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.hot_icon_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            builder.hot_info_text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.lottie_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 9:
                            builder.lottie_ratio(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 10:
                            builder.topic_size(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 11:
                            builder.topic_rank(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 12:
                            builder.image_url_dark(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 13:
                            builder.hot_icon_url_ratio(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // Tags outside 1 to 13 are read with the raw adapter for their wire
                            // encoding and stored as unknown fields, so they survive re-encoding
                            // instead of being dropped.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the span opened by beginMessage before building, so the reader goes
                    // on with the enclosing message's bytes.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.topic_text = this.topic_text;
        builder.text_color = this.text_color;
        builder.image_url = this.image_url;
        // The list is copied rather than shared, so adding to builder.hot_info_list leaves this
        // message's list unchanged.
        builder.hot_info_list = Internal.copyOf("hot_info_list", this.hot_info_list);
        builder.icon_url = this.icon_url;
        builder.hot_icon_url = this.hot_icon_url;
        builder.hot_info_text = this.hot_info_text;
        builder.lottie_url = this.lottie_url;
        builder.lottie_ratio = this.lottie_ratio;
        builder.topic_size = this.topic_size;
        builder.topic_rank = this.topic_rank;
        builder.image_url_dark = this.image_url_dark;
        builder.hot_icon_url_ratio = this.hot_icon_url_ratio;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicUiInfo)) {
            return false;
        }
        TopicUiInfo topicUiInfo = (TopicUiInfo) obj;
        // hot_info_list is compared by plain equals with no null check, so element order counts.
        if (unknownFields().equals(topicUiInfo.unknownFields()) && Internal.equals(this.topic_text, topicUiInfo.topic_text) && Internal.equals(this.text_color, topicUiInfo.text_color) && Internal.equals(this.image_url, topicUiInfo.image_url) && this.hot_info_list.equals(topicUiInfo.hot_info_list) && Internal.equals(this.icon_url, topicUiInfo.icon_url) && Internal.equals(this.hot_icon_url, topicUiInfo.hot_icon_url) && Internal.equals(this.hot_info_text, topicUiInfo.hot_info_text) && Internal.equals(this.lottie_url, topicUiInfo.lottie_url) && Internal.equals(this.lottie_ratio, topicUiInfo.lottie_ratio) && Internal.equals(this.topic_size, topicUiInfo.topic_size) && Internal.equals(this.topic_rank, topicUiInfo.topic_rank) && Internal.equals(this.image_url_dark, topicUiInfo.image_url_dark) && Internal.equals(this.hot_icon_url_ratio, topicUiInfo.hot_icon_url_ratio)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            String topicText = this.topic_text;
            String textColor = this.text_color;
            // Starts from the unknown fields' hash and folds each field in, in order, by
            // multiplying the running total by 37 and adding the field's hash, with a null field
            // adding 0. Example: if the unknown fields hash to u, topic_text is null and
            // text_color is "a" (hash 97), this step gives (u*37 + 0)*37 + 97.
            int hashCode = (((unknownFields().hashCode() * 37) + (topicText != null ? topicText.hashCode() : 0)) * 37) + (textColor != null ? textColor.hashCode() : 0);
            int ratioHash = 0;
            String imageUrl = this.image_url;
            String iconUrl = this.icon_url;
            int hashCode2 = (((((hashCode * 37) + (imageUrl != null ? imageUrl.hashCode() : 0)) * 37) + this.hot_info_list.hashCode()) * 37) + (iconUrl != null ? iconUrl.hashCode() : 0);
            String hotIconUrl = this.hot_icon_url;
            int hashCode3 = (hashCode2 * 37) + (hotIconUrl != null ? hotIconUrl.hashCode() : 0);
            String hotInfoText = this.hot_info_text;
            String lottieUrl = this.lottie_url;
            int hashCode4 = (((hashCode3 * 37) + (hotInfoText != null ? hotInfoText.hashCode() : 0)) * 37) + (lottieUrl != null ? lottieUrl.hashCode() : 0);
            Float lottieRatio = this.lottie_ratio;
            Integer topicSize = this.topic_size;
            int hashCode5 = (((hashCode4 * 37) + (lottieRatio != null ? lottieRatio.hashCode() : 0)) * 37) + (topicSize != null ? topicSize.hashCode() : 0);
            String topicRank = this.topic_rank;
            int hashCode6 = (hashCode5 * 37) + (topicRank != null ? topicRank.hashCode() : 0);
            String imageUrlDark = this.image_url_dark;
            int hashCode7 = (hashCode6 * 37) + (imageUrlDark != null ? imageUrlDark.hashCode() : 0);
            Float hotIconUrlRatio = this.hot_icon_url_ratio;
            if (hotIconUrlRatio != null) {
                ratioHash = hotIconUrlRatio.hashCode();
            }
            // hot_icon_url_ratio's hash is added to the total without a further multiply by 37,
            // and null adds 0.
            int result = hashCode7 + ratioHash;
            // Stored so later calls return at once. Equal messages still get equal hashes because
            // both read the same fields in the same way.
            this.hashCode = result;
            return result;
        }
        return i;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.topic_text != null) {
            sb.append(", topic_text=");
            sb.append(this.topic_text);
        }
        if (this.text_color != null) {
            sb.append(", text_color=");
            sb.append(this.text_color);
        }
        if (this.image_url != null) {
            sb.append(", image_url=");
            sb.append(this.image_url);
        }
        if (!this.hot_info_list.isEmpty()) {
            sb.append(", hot_info_list=");
            sb.append(this.hot_info_list);
        }
        if (this.icon_url != null) {
            sb.append(", icon_url=");
            sb.append(this.icon_url);
        }
        if (this.hot_icon_url != null) {
            sb.append(", hot_icon_url=");
            sb.append(this.hot_icon_url);
        }
        if (this.hot_info_text != null) {
            sb.append(", hot_info_text=");
            sb.append(this.hot_info_text);
        }
        if (this.lottie_url != null) {
            sb.append(", lottie_url=");
            sb.append(this.lottie_url);
        }
        if (this.lottie_ratio != null) {
            sb.append(", lottie_ratio=");
            sb.append(this.lottie_ratio);
        }
        if (this.topic_size != null) {
            sb.append(", topic_size=");
            sb.append(this.topic_size);
        }
        if (this.topic_rank != null) {
            sb.append(", topic_rank=");
            sb.append(this.topic_rank);
        }
        if (this.image_url_dark != null) {
            sb.append(", image_url_dark=");
            sb.append(this.image_url_dark);
        }
        if (this.hot_icon_url_ratio != null) {
            sb.append(", hot_icon_url_ratio=");
            sb.append(this.hot_icon_url_ratio);
        }
        // With every field absent the builder is empty; replace clamps its end to the length, so
        // the result is "TopicUiInfo{}".
        StringBuilder replace = sb.replace(0, 2, "TopicUiInfo{");
        replace.append('}');
        return replace.toString();
    }

    static {
        // Runs after the field initializers above in text order, and before any instance can
        // exist, so ADAPTER is set when each constructor passes it to Message.
        ProtoAdapter_TopicUiInfo protoAdapter_TopicUiInfo = new ProtoAdapter_TopicUiInfo();
        ADAPTER = protoAdapter_TopicUiInfo;
        // DEFAULT_LOTTIE_RATIO was already set to 0.0f by its initializer above, so both defaults
        // hold the same Float value.
        DEFAULT_HOT_ICON_URL_RATIO = DEFAULT_LOTTIE_RATIO;
    }

    /**
     * Mutable collector for a TopicUiInfo: its fields are public and its setters return this for
     * chaining. Nothing is checked until build, apart from the element check in the list setter.
     */
    public static final class Builder extends Message.Builder<TopicUiInfo, Builder> {
        public String hot_icon_url;
        public Float hot_icon_url_ratio;
        public String hot_info_text;
        public String icon_url;
        public String image_url;
        public String image_url_dark;
        public Float lottie_ratio;
        public String lottie_url;
        public String text_color;
        public String topic_rank;
        public Integer topic_size;
        public String topic_text;
        /**
         * Starts as an empty mutable list so decode can append to it directly.
         */
        public List<String> hot_info_list = Internal.newMutableList();

        public Builder hot_icon_url(String hotIconUrl) {
            this.hot_icon_url = hotIconUrl;
            return this;
        }

        public Builder hot_icon_url_ratio(Float hotIconUrlRatio) {
            this.hot_icon_url_ratio = hotIconUrlRatio;
            return this;
        }

        public Builder hot_info_list(List<String> list) {
            // Rejects a null list or a null element at once. The list itself is stored, not
            // copied, so changes made to it before build still count.
            Internal.checkElementsNotNull(list);
            this.hot_info_list = list;
            return this;
        }

        public Builder hot_info_text(String hotInfoText) {
            this.hot_info_text = hotInfoText;
            return this;
        }

        public Builder icon_url(String iconUrl) {
            this.icon_url = iconUrl;
            return this;
        }

        public Builder image_url(String imageUrl) {
            this.image_url = imageUrl;
            return this;
        }

        public Builder image_url_dark(String imageUrlDark) {
            this.image_url_dark = imageUrlDark;
            return this;
        }

        public Builder lottie_ratio(Float lottieRatio) {
            this.lottie_ratio = lottieRatio;
            return this;
        }

        public Builder lottie_url(String lottieUrl) {
            this.lottie_url = lottieUrl;
            return this;
        }

        public Builder text_color(String textColor) {
            this.text_color = textColor;
            return this;
        }

        public Builder topic_rank(String topicRank) {
            this.topic_rank = topicRank;
            return this;
        }

        public Builder topic_size(Integer topicSize) {
            this.topic_size = topicSize;
            return this;
        }

        public Builder topic_text(String topicText) {
            this.topic_text = topicText;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public TopicUiInfo build() {
            // Each build passes the current values to the full constructor, which copies the list,
            // so a builder can be changed and built again without changing earlier messages.
            return new TopicUiInfo(this.topic_text, this.text_color, this.image_url, this.hot_info_list, this.icon_url, this.hot_icon_url, this.hot_info_text, this.lottie_url, this.lottie_ratio, this.topic_size, this.topic_rank, this.image_url_dark, this.hot_icon_url_ratio, super.buildUnknownFields());
        }
    }

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public TopicUiInfo(String topicText, String textColor, String imageUrl, List<String> list, String iconUrl, String hotIconUrl, String hotInfoText, String lottieUrl, Float lottieRatio, Integer topicSize, String topicRank, String imageUrlDark, Float hotIconUrlRatio) {
        this(topicText, textColor, imageUrl, list, iconUrl, hotIconUrl, hotInfoText, lottieUrl, lottieRatio, topicSize, topicRank, imageUrlDark, hotIconUrlRatio, ByteString.EMPTY);
    }

    public TopicUiInfo(String topicText, String textColor, String imageUrl, List<String> list, String iconUrl, String hotIconUrl, String hotInfoText, String lottieUrl, Float lottieRatio, Integer topicSize, String topicRank, String imageUrlDark, Float hotIconUrlRatio, ByteString byteString) {
        // The adapter and the unknown-field bytes go to Message, which provides unknownFields()
        // for encoding, equals and hashCode.
        super(ADAPTER, byteString);
        this.topic_text = topicText;
        this.text_color = textColor;
        this.image_url = imageUrl;
        // Freezes a copy of the list, so later changes to the caller's or the builder's list do
        // not reach this message. equals, hashCode, toString and the adapter read it without a
        // null check.
        this.hot_info_list = Internal.immutableCopyOf("hot_info_list", list);
        this.icon_url = iconUrl;
        this.hot_icon_url = hotIconUrl;
        this.hot_info_text = hotInfoText;
        this.lottie_url = lottieUrl;
        this.lottie_ratio = lottieRatio;
        this.topic_size = topicSize;
        this.topic_rank = topicRank;
        this.image_url_dark = imageUrlDark;
        this.hot_icon_url_ratio = hotIconUrlRatio;
    }
}
