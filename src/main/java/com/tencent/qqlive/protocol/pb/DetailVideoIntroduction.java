/*
 * An immutable protobuf message with twelve fields: nine single values, some strings and some
 * nested messages, and three repeated lists of nested messages. Values are assembled in the nested
 * Builder, whose build call hands them to the full constructor, and newBuilder copies a message
 * back into a Builder for editing. The nested adapter turns messages into protobuf bytes and back.
 * Its decode method fills a Builder tag by tag and then builds it, while encode and encodedSize
 * visit the same fields in tag order. Its redact method rebuilds a copy without unknown fields.
 * Tags not listed here are kept as unknown fields, so they survive a decode followed by a
 * re-encode.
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
 * Fields are public and final. An unset single value is null, while the three lists hold the
 * copies the constructor made, which may be empty.
 */
public final class DetailVideoIntroduction extends Message<DetailVideoIntroduction, DetailVideoIntroduction.Builder> {
    public static final String DEFAULT_ARROW_ICON_COLOR = "";
    public static final String DEFAULT_DETAIL_INFO = "";
    public static final String DEFAULT_SERIALIZE_INFO = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TITLE_IMAGE_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * Single adapter instance used for all encoding, decoding and redaction of this type; the
     * constructor passes it to the Message superclass.
     */
    public static final ProtoAdapter<DetailVideoIntroduction> ADAPTER = new ProtoAdapter_DetailVideoIntroduction();
    /**
     * Each tag in these annotations is the field's protobuf field number and must match the
     * numbers used in encode, encodedSize and decode below.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String detail_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailMultiLanguageInfo#ADAPTER", tag = 4)
    public final DetailMultiLanguageInfo multi_language_info;
    /**
     * A REPEATED field is written as one tagged entry per list element, and decoding appends one
     * element per entry in the order they arrive.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<ImageTagText> rank_infos;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TopicInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<TopicInfo> topics;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailTagInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<DetailTagInfo> tag_infos;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.NavigationTitleBar#ADAPTER", tag = 8)
    public final NavigationTitleBar switch_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 9)
    public final UserInfo upload_user_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String serialize_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String arrow_icon_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String title_image_url;

    /**
     * Convenience constructor for messages with no unknown fields; it delegates to the full
     * constructor with ByteString.EMPTY.
     */
    public DetailVideoIntroduction(String title, String sub_title, String detail_info, DetailMultiLanguageInfo multi_language_info, List<ImageTagText> rank_infos, List<TopicInfo> topics, List<DetailTagInfo> tag_infos, NavigationTitleBar switch_info, UserInfo upload_user_info, String serialize_info, String arrow_icon_color, String title_image_url) {
        this(title, sub_title, detail_info, multi_language_info, rank_infos, topics, tag_infos, switch_info, upload_user_info, serialize_info, arrow_icon_color, title_image_url, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailVideoIntroduction)) {
            return false;
        }
        DetailVideoIntroduction o = (DetailVideoIntroduction) other;
        // Equal only when the unknown fields and all twelve fields match. Internal.equals treats
        // two nulls as equal. The lists are compared without null checks because the constructor
        // stores copies in them.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title) || !Internal.equals(this.detail_info, o.detail_info) || !Internal.equals(this.multi_language_info, o.multi_language_info) || !this.rank_infos.equals(o.rank_infos) || !this.topics.equals(o.topics) || !this.tag_infos.equals(o.tag_infos) || !Internal.equals(this.switch_info, o.switch_info) || !Internal.equals(this.upload_user_info, o.upload_user_info) || !Internal.equals(this.serialize_info, o.serialize_info) || !Internal.equals(this.arrow_icon_color, o.arrow_icon_color) || !Internal.equals(this.title_image_url, o.title_image_url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call, which stays
        // correct because the fields never change.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode() * 37;
        String str = this.title;
        int i = 0;
        // Each step adds one field's hash to the running total and multiplies by 37, and a null
        // field adds 0. For example, a total of 2 followed by a field hashing to 5 gives (2 + 5) *
        // 37 = 259. Int overflow simply wraps.
        int hashCode = (result2 + (str != null ? str.hashCode() : 0)) * 37;
        String str2 = this.sub_title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.detail_info;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 37;
        DetailMultiLanguageInfo detailMultiLanguageInfo = this.multi_language_info;
        // The three list hashes join the chain without null checks, each still followed by a
        // multiply by 37; reordering these steps changes every hash value.
        int hashCode4 = (((((((hashCode3 + (detailMultiLanguageInfo != null ? detailMultiLanguageInfo.hashCode() : 0)) * 37) + this.rank_infos.hashCode()) * 37) + this.topics.hashCode()) * 37) + this.tag_infos.hashCode()) * 37;
        NavigationTitleBar navigationTitleBar = this.switch_info;
        int hashCode5 = (hashCode4 + (navigationTitleBar != null ? navigationTitleBar.hashCode() : 0)) * 37;
        UserInfo userInfo = this.upload_user_info;
        int hashCode6 = (hashCode5 + (userInfo != null ? userInfo.hashCode() : 0)) * 37;
        String str4 = this.serialize_info;
        int hashCode7 = (hashCode6 + (str4 != null ? str4.hashCode() : 0)) * 37;
        String str5 = this.arrow_icon_color;
        int hashCode8 = (hashCode7 + (str5 != null ? str5.hashCode() : 0)) * 37;
        String str6 = this.title_image_url;
        if (str6 != null) {
            i = str6.hashCode();
        }
        // The last field is added without a final multiply, so the chain ends on title_image_url's
        // hash.
        int result4 = hashCode8 + i;
        this.hashCode = result4;
        return result4;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each present field appends a piece that begins with ", ". Null single values and empty
        // lists are skipped.
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=");
            sb.append(this.sub_title);
        }
        if (this.detail_info != null) {
            sb.append(", detail_info=");
            sb.append(this.detail_info);
        }
        if (this.multi_language_info != null) {
            sb.append(", multi_language_info=");
            sb.append(this.multi_language_info);
        }
        if (!this.rank_infos.isEmpty()) {
            sb.append(", rank_infos=");
            sb.append(this.rank_infos);
        }
        if (!this.topics.isEmpty()) {
            sb.append(", topics=");
            sb.append(this.topics);
        }
        if (!this.tag_infos.isEmpty()) {
            sb.append(", tag_infos=");
            sb.append(this.tag_infos);
        }
        if (this.switch_info != null) {
            sb.append(", switch_info=");
            sb.append(this.switch_info);
        }
        if (this.upload_user_info != null) {
            sb.append(", upload_user_info=");
            sb.append(this.upload_user_info);
        }
        if (this.serialize_info != null) {
            sb.append(", serialize_info=");
            sb.append(this.serialize_info);
        }
        if (this.arrow_icon_color != null) {
            sb.append(", arrow_icon_color=");
            sb.append(this.arrow_icon_color);
        }
        if (this.title_image_url != null) {
            sb.append(", title_image_url=");
            sb.append(this.title_image_url);
        }
        // With only title set to A, the builder holds ", title=A" and this yields
        // "DetailVideoIntroduction{title=A}". With nothing set, the builder is empty, replace
        // clamps its end to length 0, and the output is "DetailVideoIntroduction{}".
        StringBuilder replace = sb.replace(0, 2, "DetailVideoIntroduction{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Full constructor used by build and by the convenience constructor. Single values are stored
     * as given, while each list is replaced by an immutable copy, so later changes to the caller's
     * or builder's list do not reach the message.
     */
    public DetailVideoIntroduction(String title, String sub_title, String detail_info, DetailMultiLanguageInfo multi_language_info, List<ImageTagText> rank_infos, List<TopicInfo> topics, List<DetailTagInfo> tag_infos, NavigationTitleBar switch_info, UserInfo upload_user_info, String serialize_info, String arrow_icon_color, String title_image_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.detail_info = detail_info;
        this.multi_language_info = multi_language_info;
        this.rank_infos = Internal.immutableCopyOf("rank_infos", rank_infos);
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.tag_infos = Internal.immutableCopyOf("tag_infos", tag_infos);
        this.switch_info = switch_info;
        this.upload_user_info = upload_user_info;
        this.serialize_info = serialize_info;
        this.arrow_icon_color = arrow_icon_color;
        this.title_image_url = title_image_url;
    }

    /**
     * Copies the message into a new Builder. Single values are shared, and the lists get fresh
     * mutable copies so the builder can change them without touching this message. Unknown fields
     * are carried over.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.detail_info = this.detail_info;
        builder.multi_language_info = this.multi_language_info;
        builder.rank_infos = Internal.copyOf("rank_infos", this.rank_infos);
        builder.topics = Internal.copyOf("topics", this.topics);
        builder.tag_infos = Internal.copyOf("tag_infos", this.tag_infos);
        builder.switch_info = this.switch_info;
        builder.upload_user_info = this.upload_user_info;
        builder.serialize_info = this.serialize_info;
        builder.arrow_icon_color = this.arrow_icon_color;
        builder.title_image_url = this.title_image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart used to assemble a message. Its fields are public so the adapter can
     * read and set them directly, and nothing is checked until a list setter or build runs.
     */
    public static final class Builder extends Message.Builder<DetailVideoIntroduction, Builder> {
        public String arrow_icon_color;
        public String detail_info;
        public DetailMultiLanguageInfo multi_language_info;
        public String serialize_info;
        public String sub_title;
        public NavigationTitleBar switch_info;
        public String title;
        public String title_image_url;
        public UserInfo upload_user_info;
        /**
         * The lists start as empty mutable lists so decode can append to them directly without
         * calling a setter.
         */
        public List<ImageTagText> rank_infos = Internal.newMutableList();
        public List<TopicInfo> topics = Internal.newMutableList();
        public List<DetailTagInfo> tag_infos = Internal.newMutableList();

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder detail_info(String detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        public Builder multi_language_info(DetailMultiLanguageInfo multi_language_info) {
            this.multi_language_info = multi_language_info;
            return this;
        }

        /**
         * Rejects null elements up front but keeps the caller's list itself rather than a copy, so
         * edits to that list before build still show up. The copy is made when build calls the
         * constructor.
         */
        public Builder rank_infos(List<ImageTagText> rank_infos) {
            Internal.checkElementsNotNull(rank_infos);
            this.rank_infos = rank_infos;
            return this;
        }

        public Builder topics(List<TopicInfo> topics) {
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        public Builder tag_infos(List<DetailTagInfo> tag_infos) {
            Internal.checkElementsNotNull(tag_infos);
            this.tag_infos = tag_infos;
            return this;
        }

        public Builder switch_info(NavigationTitleBar switch_info) {
            this.switch_info = switch_info;
            return this;
        }

        public Builder upload_user_info(UserInfo upload_user_info) {
            this.upload_user_info = upload_user_info;
            return this;
        }

        public Builder serialize_info(String serialize_info) {
            this.serialize_info = serialize_info;
            return this;
        }

        public Builder arrow_icon_color(String arrow_icon_color) {
            this.arrow_icon_color = arrow_icon_color;
            return this;
        }

        public Builder title_image_url(String title_image_url) {
            this.title_image_url = title_image_url;
            return this;
        }

        /**
         * Snapshots the current state; buildUnknownFields supplies unknown fields gathered during
         * decode or carried over by newBuilder, and the builder stays usable for further builds.
         */
        @Override // com.squareup.wire.Message.Builder
        public DetailVideoIntroduction build() {
            return new DetailVideoIntroduction(this.title, this.sub_title, this.detail_info, this.multi_language_info, this.rank_infos, this.topics, this.tag_infos, this.switch_info, this.upload_user_info, this.serialize_info, this.arrow_icon_color, this.title_image_url, super.buildUnknownFields());
        }
    }

    /**
     * Wire adapter for this message, declared length-delimited so the whole message is written as
     * one length-prefixed value when nested in another message.
     */
    public static final class ProtoAdapter_DetailVideoIntroduction extends ProtoAdapter<DetailVideoIntroduction> {
        public ProtoAdapter_DetailVideoIntroduction() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailVideoIntroduction.class);
        }

        @Override
        public int encodedSize(DetailVideoIntroduction value) {
            // Must add up exactly what encode writes. Each non-null single field is counted with
            // its tag, each list is counted through its repeated adapter (zero for an empty list),
            // and the raw unknown-field bytes are added last.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.detail_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail_info) : 0) + (value.multi_language_info != null ? DetailMultiLanguageInfo.ADAPTER.encodedSizeWithTag(4, value.multi_language_info) : 0) + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rank_infos) + TopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.topics) + DetailTagInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.tag_infos) + (value.switch_info != null ? NavigationTitleBar.ADAPTER.encodedSizeWithTag(8, value.switch_info) : 0) + (value.upload_user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(9, value.upload_user_info) : 0) + (value.serialize_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.serialize_info) : 0) + (value.arrow_icon_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.arrow_icon_color) : 0) + (value.title_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.title_image_url) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the fields in tag order 1 to 12. Null single fields are skipped, so they are
         * absent from the output rather than written as empty values.
         */
        @Override
        public void encode(ProtoWriter writer, DetailVideoIntroduction value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            if (value.detail_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail_info);
            }
            if (value.multi_language_info != null) {
                DetailMultiLanguageInfo.ADAPTER.encodeWithTag(writer, 4, value.multi_language_info);
            }
            // Lists are passed even when empty; the repeated adapter then writes nothing for them.
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rank_infos);
            TopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.topics);
            DetailTagInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tag_infos);
            if (value.switch_info != null) {
                NavigationTitleBar.ADAPTER.encodeWithTag(writer, 8, value.switch_info);
            }
            if (value.upload_user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 9, value.upload_user_info);
            }
            if (value.serialize_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.serialize_info);
            }
            if (value.arrow_icon_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.arrow_icon_color);
            }
            if (value.title_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.title_image_url);
            }
            // Unknown fields kept from an earlier decode are appended as raw bytes after the known
            // ones, so a decode-then-encode round trip keeps them.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads fields until the end of this message and feeds each one into a fresh Builder. A
         * single field seen twice keeps the last value, while a list field grows by one element
         * per occurrence.
         */
        @Override
        public DetailVideoIntroduction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once the end tag is
            // reached.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message, and only then is the builder turned
                // into a message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.sub_title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 3) {
                    builder.detail_info(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.multi_language_info(DetailMultiLanguageInfo.ADAPTER.decode(reader));
                } else if (nextTag == 5) {
                    builder.rank_infos.add(ImageTagText.ADAPTER.decode(reader));
                } else if (nextTag == 6) {
                    builder.topics.add(TopicInfo.ADAPTER.decode(reader));
                } else if (nextTag == 7) {
                    builder.tag_infos.add(DetailTagInfo.ADAPTER.decode(reader));
                } else if (nextTag == 8) {
                    builder.switch_info(NavigationTitleBar.ADAPTER.decode(reader));
                } else if (nextTag == 9) {
                    builder.upload_user_info(UserInfo.ADAPTER.decode(reader));
                } else if (nextTag == 10) {
                    builder.serialize_info(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 11) {
                    builder.arrow_icon_color(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag != 12) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.title_image_url(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Returns a copy in which the nested messages go through their own redact and the unknown
         * fields are dropped. The five string fields are kept unchanged.
         */
        @Override
        public DetailVideoIntroduction redact(DetailVideoIntroduction value) {
            // newBuilder gives fresh list copies, so the in-place element redaction below does not
            // alter the original message.
            Builder builder = value.newBuilder();
            if (builder.multi_language_info != null) {
                builder.multi_language_info = DetailMultiLanguageInfo.ADAPTER.redact(builder.multi_language_info);
            }
            Internal.redactElements(builder.rank_infos, ImageTagText.ADAPTER);
            Internal.redactElements(builder.topics, TopicInfo.ADAPTER);
            Internal.redactElements(builder.tag_infos, DetailTagInfo.ADAPTER);
            if (builder.switch_info != null) {
                builder.switch_info = NavigationTitleBar.ADAPTER.redact(builder.switch_info);
            }
            if (builder.upload_user_info != null) {
                builder.upload_user_info = UserInfo.ADAPTER.redact(builder.upload_user_info);
            }
            // Unknown fields are cleared, so the redacted copy encodes only the twelve known
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
