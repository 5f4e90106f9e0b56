/*
 * Defines an immutable protocol-buffer message in Wire style that carries twelve fields, tagged 1
 * to 12, describing a topic detail header, plus any unknown fields seen while decoding. The nested
 * ProtoAdapter turns wire bytes into a Builder tag by tag, and the Builder's build() produces the
 * immutable message, freezing its map and list. Encoding goes the other way: it writes each
 * present field in tag order and then the saved unknown bytes, so a decode followed by an encode
 * keeps data this class does not know about. newBuilder() copies a message back into a mutable
 * Builder for edits, and redact() uses that path to return a reduced copy.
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
import java.util.Map;

import okio.ByteString;

public final class TopicDetailInfo extends Message<TopicDetailInfo, TopicDetailInfo.Builder> {
    /**
     * Shared adapter for this type. Each constructor passes it to the Message superclass, which
     * uses it to serialize every instance.
     */
    public static final ProtoAdapter<TopicDetailInfo> ADAPTER = new ProtoAdapter_TopicDetailInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TOPIC_TITLE = "";

    public static final String DEFAULT_TOPIC_ID = "";

    public static final Integer DEFAULT_TOPIC_TYPE = 0;

    public static final String DEFAULT_DEGREE_INFO = "";

    public static final String DEFAULT_INTRODUCE = "";

    public static final TopicDetailHeaderStyle DEFAULT_HEADER_STYLE = TopicDetailHeaderStyle.TOPIC_DETAIL_HEADER_STYLE_UNDEFINE;

    public static final String DEFAULT_ACTIVITY_TEXT = "";

    public static final String DEFAULT_TOPIC_COVER_URL = "";

    public static final String DEFAULT_TOPIC_TITLE_RIGHT_TOP_URL = "";

    /**
     * 头部标题
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String topic_title;

    /**
     * 头部副标题-话题ID
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String topic_id;

    /**
     * 头部副标题-话题类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer topic_type;

    /**
     * 头部副标题-角色信息
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String degree_info;

    /**
     * 头部副标题-简介信息
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String introduce;

    /**
     * 背景信息<背景图信息, 颜色信息>
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.OperationPageTitleUI#ADAPTER",
            tag = 6
    )
    public final OperationPageTitleUI background_ui;

    /**
     * 上报字段
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final Map<String, String> report_dict;

    /**
     * 头部样式
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TopicDetailHeaderStyle#ADAPTER",
            tag = 8
    )
    public final TopicDetailHeaderStyle header_style;

    /**
     * 活动文案, 可以为空
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String activity_text;

    /**
     * 话题封面
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String topic_cover_url;

    /**
     * 版块标签
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            tag = 11,
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> tag_list;

    /**
     * 头部标题右上角出的动画
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String topic_title_right_top_url;

    /**
     * Convenience constructor for messages built in code. It passes an empty unknown-field
     * payload, so such a message equals one decoded from bytes that held exactly these known
     * fields.
     */
    public TopicDetailInfo(String topic_title, String topic_id, Integer topic_type, String degree_info, String introduce, OperationPageTitleUI background_ui, Map<String, String> report_dict, TopicDetailHeaderStyle header_style, String activity_text, String topic_cover_url, List<ImageTagText> tag_list, String topic_title_right_top_url) {
        this(topic_title, topic_id, topic_type, degree_info, introduce, background_ui, report_dict, header_style, activity_text, topic_cover_url, tag_list, topic_title_right_top_url, ByteString.EMPTY);
    }

    /**
     * A null scalar or nested field means "absent": encode and encodedSize skip it, and toString
     * leaves it out. The stored values are not checked here.
     */
    public TopicDetailInfo(String topic_title, String topic_id, Integer topic_type, String degree_info, String introduce, OperationPageTitleUI background_ui, Map<String, String> report_dict, TopicDetailHeaderStyle header_style, String activity_text, String topic_cover_url, List<ImageTagText> tag_list, String topic_title_right_top_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.topic_title = topic_title;
        this.topic_id = topic_id;
        this.topic_type = topic_type;
        this.degree_info = degree_info;
        this.introduce = introduce;
        this.background_ui = background_ui;
        // equals, hashCode and toString call methods on report_dict and tag_list without null
        // checks. They depend on these two copies being non-null, read-only collections that later
        // changes to the source builder cannot reach.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.header_style = header_style;
        this.activity_text = activity_text;
        this.topic_cover_url = topic_cover_url;
        this.tag_list = Internal.immutableCopyOf("tag_list", tag_list);
        this.topic_title_right_top_url = topic_title_right_top_url;
    }

    @Override
    public Builder newBuilder() {
        // Scalar and nested fields are shared by reference because they are immutable. The map and
        // list get fresh mutable copies, so editing the builder never changes this message.
        Builder builder = new Builder();
        builder.topic_title = topic_title;
        builder.topic_id = topic_id;
        builder.topic_type = topic_type;
        builder.degree_info = degree_info;
        builder.introduce = introduce;
        builder.background_ui = background_ui;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.header_style = header_style;
        builder.activity_text = activity_text;
        builder.topic_cover_url = topic_cover_url;
        builder.tag_list = Internal.copyOf("tag_list", tag_list);
        builder.topic_title_right_top_url = topic_title_right_top_url;
        // Carrying the unknown fields over means that rebuilding an edited copy still re-emits
        // bytes this class could not decode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unknown bytes are unequal. Internal.equals handles null scalars, while the two
        // collections are compared directly because they are never null.
        if (other == this) return true;
        if (!(other instanceof TopicDetailInfo)) return false;
        TopicDetailInfo o = (TopicDetailInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(topic_title, o.topic_title)
                && Internal.equals(topic_id, o.topic_id)
                && Internal.equals(topic_type, o.topic_type)
                && Internal.equals(degree_info, o.degree_info)
                && Internal.equals(introduce, o.introduce)
                && Internal.equals(background_ui, o.background_ui)
                && report_dict.equals(o.report_dict)
                && Internal.equals(header_style, o.header_style)
                && Internal.equals(activity_text, o.activity_text)
                && Internal.equals(topic_cover_url, o.topic_cover_url)
                && tag_list.equals(o.tag_list)
                && Internal.equals(topic_title_right_top_url, o.topic_title_right_top_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose hash really is 0 is recomputed on every call, which costs time but is
        // still correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step computes result*37 plus the field's hash, and a null field adds 0. For
            // example, a running result of 2 followed by a null topic_title gives 74.
            result = result * 37 + (topic_title != null ? topic_title.hashCode() : 0);
            result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
            result = result * 37 + (topic_type != null ? topic_type.hashCode() : 0);
            result = result * 37 + (degree_info != null ? degree_info.hashCode() : 0);
            result = result * 37 + (introduce != null ? introduce.hashCode() : 0);
            result = result * 37 + (background_ui != null ? background_ui.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (header_style != null ? header_style.hashCode() : 0);
            result = result * 37 + (activity_text != null ? activity_text.hashCode() : 0);
            result = result * 37 + (topic_cover_url != null ? topic_cover_url.hashCode() : 0);
            result = result * 37 + tag_list.hashCode();
            result = result * 37 + (topic_title_right_top_url != null ? topic_title_right_top_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator. Empty collections are
        // skipped just like null scalars.
        StringBuilder builder = new StringBuilder();
        if (topic_title != null) builder.append(", topic_title=").append(topic_title);
        if (topic_id != null) builder.append(", topic_id=").append(topic_id);
        if (topic_type != null) builder.append(", topic_type=").append(topic_type);
        if (degree_info != null) builder.append(", degree_info=").append(degree_info);
        if (introduce != null) builder.append(", introduce=").append(introduce);
        if (background_ui != null) builder.append(", background_ui=").append(background_ui);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (header_style != null) builder.append(", header_style=").append(header_style);
        if (activity_text != null) builder.append(", activity_text=").append(activity_text);
        if (topic_cover_url != null) builder.append(", topic_cover_url=").append(topic_cover_url);
        if (!tag_list.isEmpty()) builder.append(", tag_list=").append(tag_list);
        if (topic_title_right_top_url != null) builder.append(", topic_title_right_top_url=").append(topic_title_right_top_url);
        // The first two characters, the leading ", ", are swapped for the class prefix. If only
        // topic_id="a" is set, ", topic_id=a" becomes "TopicDetailInfo{topic_id=a}". With nothing
        // set, replace clamps the range on the empty buffer and the result is "TopicDetailInfo{}".
        return builder.replace(0, 2, "TopicDetailInfo{").append('}').toString();
    }

    /**
     * Mutable accumulator used by decode and newBuilder. Its fields are public, so direct
     * assignment skips the null-element checks done in the collection setters.
     */
    public static final class Builder extends Message.Builder<TopicDetailInfo, Builder> {
        public String topic_title;

        public String topic_id;

        public Integer topic_type;

        public String degree_info;

        public String introduce;

        public OperationPageTitleUI background_ui;

        public Map<String, String> report_dict;

        public TopicDetailHeaderStyle header_style;

        public String activity_text;

        public String topic_cover_url;

        public List<ImageTagText> tag_list;

        public String topic_title_right_top_url;

        /**
         * Both collections start as empty mutable containers, because decode adds map entries and
         * list elements to them in place rather than going through the setters.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
            tag_list = Internal.newMutableList();
        }

        /**
         * 活动文案, 可以为空
         */
        public Builder activity_text(String activity_text) {
            this.activity_text = activity_text;
            return this;
        }

        /**
         * 背景信息<背景图信息, 颜色信息>
         */
        public Builder background_ui(OperationPageTitleUI background_ui) {
            this.background_ui = background_ui;
            return this;
        }

        /**
         * 头部副标题-角色信息
         */
        public Builder degree_info(String degree_info) {
            this.degree_info = degree_info;
            return this;
        }

        /**
         * 头部样式
         */
        public Builder header_style(TopicDetailHeaderStyle header_style) {
            this.header_style = header_style;
            return this;
        }

        /**
         * 头部副标题-简介信息
         */
        public Builder introduce(String introduce) {
            this.introduce = introduce;
            return this;
        }

        /**
         * 上报字段
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // The setter replaces the whole map instead of merging, and it rejects null entries
            // before storing. The caller's map is kept as is until build() makes the immutable
            // copy, so changes made to it before build() still show up.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * 版块标签
         */
        public Builder tag_list(List<ImageTagText> tag_list) {
            // Like report_dict, this replaces the whole list after checking for null elements.
            // decode instead appends one element per tag-11 record.
            Internal.checkElementsNotNull(tag_list);
            this.tag_list = tag_list;
            return this;
        }

        /**
         * 话题封面
         */
        public Builder topic_cover_url(String topic_cover_url) {
            this.topic_cover_url = topic_cover_url;
            return this;
        }

        /**
         * 头部副标题-话题ID
         */
        public Builder topic_id(String topic_id) {
            this.topic_id = topic_id;
            return this;
        }

        /**
         * 头部标题
         */
        public Builder topic_title(String topic_title) {
            this.topic_title = topic_title;
            return this;
        }

        /**
         * 头部标题右上角出的动画
         */
        public Builder topic_title_right_top_url(String topic_title_right_top_url) {
            this.topic_title_right_top_url = topic_title_right_top_url;
            return this;
        }

        /**
         * 头部副标题-话题类型
         */
        public Builder topic_type(Integer topic_type) {
            this.topic_type = topic_type;
            return this;
        }

        @Override
        public TopicDetailInfo build() {
            // Passes the builder's own collections, which the constructor copies, so the builder
            // can be changed or built again without affecting messages already built.
            // buildUnknownFields gathers anything added through addUnknownField.
            return new TopicDetailInfo(topic_title, topic_id, topic_type, degree_info, introduce, background_ui, report_dict, header_style, activity_text, topic_cover_url, tag_list, topic_title_right_top_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TopicDetailInfo extends ProtoAdapter<TopicDetailInfo> {
        /**
         * Map adapter for tag 7, built once per adapter instance and reused by encodedSize, encode
         * and decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_TopicDetailInfo() {
            // LENGTH_DELIMITED tells a parent message to embed this type as a length-prefixed byte
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, TopicDetailInfo.class);
            ProtoAdapter<String> stringProtoAdapter = ProtoAdapter.STRING;
            this.report_dict = ProtoAdapter.newMapAdapter(stringProtoAdapter, stringProtoAdapter);
        }

        @Override
        public int encodedSize(TopicDetailInfo value) {
            // Must add up exactly what encode writes, because a parent uses it for the length
            // prefix. The same fields are skipped when null, empty map and list adapters add 0,
            // and the raw size of the unknown bytes is added last.
            return (value.topic_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_title) : 0)
                    + (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.topic_id) : 0)
                    + (value.topic_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.topic_type) : 0)
                    + (value.degree_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.degree_info) : 0)
                    + (value.introduce != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduce) : 0)
                    + (value.background_ui != null ? OperationPageTitleUI.ADAPTER.encodedSizeWithTag(6, value.background_ui) : 0)
                    + report_dict.encodedSizeWithTag(7, value.report_dict)
                    + (value.header_style != null ? TopicDetailHeaderStyle.ADAPTER.encodedSizeWithTag(8, value.header_style) : 0)
                    + (value.activity_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.activity_text) : 0)
                    + (value.topic_cover_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.topic_cover_url) : 0)
                    + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(11, value.tag_list)
                    + (value.topic_title_right_top_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.topic_title_right_top_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicDetailInfo value) throws IOException {
            // Fields are written in ascending tag order. Absent scalars produce no bytes at all,
            // rather than a default value.
            if (value.topic_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_title);
            if (value.topic_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.topic_id);
            if (value.topic_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.topic_type);
            if (value.degree_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.degree_info);
            if (value.introduce != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.introduce);
            if (value.background_ui != null) OperationPageTitleUI.ADAPTER.encodeWithTag(writer, 6, value.background_ui);
            // The map adapter writes a separate tag-7 record for each key/value pair, and writes
            // nothing for an empty map.
            report_dict.encodeWithTag(writer, 7, value.report_dict);
            if (value.header_style != null) TopicDetailHeaderStyle.ADAPTER.encodeWithTag(writer, 8, value.header_style);
            if (value.activity_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.activity_text);
            if (value.topic_cover_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.topic_cover_url);
            // Each list element becomes its own tag-11 record, in list order.
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tag_list);
            if (value.topic_title_right_top_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.topic_title_right_top_url);
            // Unknown bytes are written after all known fields, exactly as they were captured
            // during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // the end with -1. This bounds reading to this message's own length-delimited region.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag appears more than once, the setter overwrites the earlier
                    // value, so the last occurrence wins.
                    case 1: builder.topic_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.topic_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.topic_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.degree_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.introduce(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.background_ui(OperationPageTitleUI.ADAPTER.decode(reader)); break;
                    // Each tag-7 record holds one entry and is merged into the builder's map. A
                    // repeated key replaces the value read earlier.
                    case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    // An enum number that TopicDetailHeaderStyle does not define does not fail
                    // decoding. For example, an undefined number 99 leaves header_style unchanged,
                    // which is null if tag 8 was not seen before, and stores 99 as an unknown
                    // varint under tag 8, so it is re-encoded later.
                    case 8: {
                        try {
                            builder.header_style(TopicDetailHeaderStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.activity_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.topic_cover_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Elements are appended in the order they arrive on the wire, keeping the
                    // sender's ordering.
                    case 11: builder.tag_list.add(ImageTagText.ADAPTER.decode(reader)); break;
                    case 12: builder.topic_title_right_top_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read raw according to their wire type and kept as
                        // unknown fields instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Calls build(), so the decoded map and list are frozen into immutable copies just
            // like those of a message built by hand.
            return builder.build();
        }

        @Override
        public TopicDetailInfo redact(TopicDetailInfo value) {
            // Works on a builder copy, so the input message is left untouched. No field of this
            // message is cleared by itself. Only the nested background_ui and each tag_list
            // element are passed to their own adapters' redact.
            Builder builder = value.newBuilder();
            if (builder.background_ui != null) builder.background_ui = OperationPageTitleUI.ADAPTER.redact(builder.background_ui);
            // Replaces each element in the builder's list, which is a private copy made by
            // newBuilder, so the original message's list is not changed.
            Internal.redactElements(builder.tag_list, ImageTagText.ADAPTER);
            // The unknown fields are removed, so the redacted copy encodes only the fields this
            // class declares.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
