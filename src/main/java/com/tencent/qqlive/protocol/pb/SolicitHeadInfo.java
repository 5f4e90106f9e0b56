/*
 * Immutable protobuf message built with the Wire library, carrying twelve fields: three strings,
 * seven nested messages and two repeated lists, each with its own wire tag. Instances are made
 * through the Builder, or by ADAPTER.decode, which reads tags into a fresh Builder and calls
 * build(). ADAPTER.encode writes each non-null field in tag order 1 to 12, then the retained
 * unknown bytes. The constructor freezes both lists, newBuilder hands out mutable copies, and
 * hashCode caches its result in the inherited hashCode field.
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

public final class SolicitHeadInfo extends Message<SolicitHeadInfo, SolicitHeadInfo.Builder> {
    /**
     * Shared adapter for encoding, decoding, sizing and redacting this type; the constructor also
     * passes it to the Message superclass, so every instance refers to this one object.
     */
    public static final ProtoAdapter<SolicitHeadInfo> ADAPTER = new ProtoAdapter_SolicitHeadInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BG_IMAGE_URL = "";

    public static final String DEFAULT_INTRODUCTION = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Fields are declared alphabetically rather than by tag, but only the tag numbers in the
     * annotations decide the wire layout, so reordering declarations changes nothing on the wire.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_image_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String introduction;

    /**
     * Repeated field at tag 9, one entry per element. equals, hashCode, toString, encode and
     * encodedSize all dereference it without a null check, so it must never be null; the Builder
     * starts it as an empty list.
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.LinkInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LinkInfo> link_info_list;

    /**
     * Single LinkInfo at tag 12, separate from link_info_list at tag 9 even though both use the
     * same element adapter.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.LinkInfo#ADAPTER"
    )
    public final LinkInfo list_link_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
    )
    public final ShareItem share_item;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.BriefIntroductionInfo#ADAPTER"
    )
    public final BriefIntroductionInfo solicit_award_info;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.SolicitRuleInfo#ADAPTER"
    )
    public final SolicitRuleInfo solicit_rule_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.SolicitStateInfo#ADAPTER"
    )
    public final SolicitStateInfo solicit_state_info;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.SolicitUIConfig#ADAPTER"
    )
    public final SolicitUIConfig solicit_ui_config;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.SolicitStageInfoList#ADAPTER"
    )
    public final SolicitStageInfoList stage_info_list;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * Repeated field at tag 5. Like link_info_list, it is read without null checks elsewhere, so
     * instances depend on it being a non-null list.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.TopicRelateInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TopicRelateInfo> topic_relate_info;

    /**
     * Convenience form for messages built in code: it passes ByteString.EMPTY, so the message
     * carries no unknown fields.
     */
    public SolicitHeadInfo(String title, String introduction, String bg_image_url, ShareItem share_item,
                           List<TopicRelateInfo> topic_relate_info, SolicitStateInfo solicit_state_info,
                           BriefIntroductionInfo solicit_award_info, SolicitRuleInfo solicit_rule_info,
                           List<LinkInfo> link_info_list, SolicitUIConfig solicit_ui_config,
                           SolicitStageInfoList stage_info_list, LinkInfo list_link_info) {
        this(title, introduction, bg_image_url, share_item, topic_relate_info, solicit_state_info, solicit_award_info,
                solicit_rule_info, link_info_list, solicit_ui_config, stage_info_list, list_link_info, ByteString.EMPTY);
    }

    public SolicitHeadInfo(String title, String introduction, String bg_image_url, ShareItem share_item,
                           List<TopicRelateInfo> topic_relate_info, SolicitStateInfo solicit_state_info,
                           BriefIntroductionInfo solicit_award_info, SolicitRuleInfo solicit_rule_info,
                           List<LinkInfo> link_info_list, SolicitUIConfig solicit_ui_config,
                           SolicitStageInfoList stage_info_list, LinkInfo list_link_info, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes that unknownFields() later
        // returns to equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.introduction = introduction;
        this.bg_image_url = bg_image_url;
        this.share_item = share_item;
        // An immutable copy, so later edits to the caller's or the builder's list cannot change
        // this message after construction.
        this.topic_relate_info = Internal.immutableCopyOf("topic_relate_info", topic_relate_info);
        this.solicit_state_info = solicit_state_info;
        this.solicit_award_info = solicit_award_info;
        this.solicit_rule_info = solicit_rule_info;
        this.link_info_list = Internal.immutableCopyOf("link_info_list", link_info_list);
        this.solicit_ui_config = solicit_ui_config;
        this.stage_info_list = stage_info_list;
        this.list_link_info = list_link_info;
    }

    /**
     * Copies every field into a new Builder. The lists go through Internal.copyOf so the builder
     * gets mutable lists of its own, and editing them leaves this message's frozen lists
     * untouched. Unknown fields are carried over as well, so a rebuilt message still re-encodes
     * them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.introduction = introduction;
        builder.bg_image_url = bg_image_url;
        builder.share_item = share_item;
        builder.topic_relate_info = Internal.copyOf("topic_relate_info", topic_relate_info);
        builder.solicit_state_info = solicit_state_info;
        builder.solicit_award_info = solicit_award_info;
        builder.solicit_rule_info = solicit_rule_info;
        builder.link_info_list = Internal.copyOf("link_info_list", link_info_list);
        builder.solicit_ui_config = solicit_ui_config;
        builder.stage_info_list = stage_info_list;
        builder.list_link_info = list_link_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SolicitHeadInfo)) return false;
        SolicitHeadInfo o = (SolicitHeadInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unrecognised tags are not equal. Lists are compared with List.equals, which
        // checks element order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(introduction, o.introduction)
                && Internal.equals(bg_image_url, o.bg_image_url)
                && Internal.equals(share_item, o.share_item)
                && topic_relate_info.equals(o.topic_relate_info)
                && Internal.equals(solicit_state_info, o.solicit_state_info)
                && Internal.equals(solicit_award_info, o.solicit_award_info)
                && Internal.equals(solicit_rule_info, o.solicit_rule_info)
                && link_info_list.equals(o.link_info_list)
                && Internal.equals(solicit_ui_config, o.solicit_ui_config)
                && Internal.equals(stage_info_list, o.stage_info_list)
                && Internal.equals(list_link_info, o.list_link_info);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. Each step multiplies by 37
        // and adds one field, so null fields still shift the result. With everything null and both
        // lists empty (List hashCode 1), the result is u·37^12 + 37^7 + 37^3 with int overflow,
        // where u is the unknown-field hash. If a hash really comes out as 0, it is recomputed on
        // every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
            result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
            result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
            result = result * 37 + topic_relate_info.hashCode();
            result = result * 37 + (solicit_state_info != null ? solicit_state_info.hashCode() : 0);
            result = result * 37 + (solicit_award_info != null ? solicit_award_info.hashCode() : 0);
            result = result * 37 + (solicit_rule_info != null ? solicit_rule_info.hashCode() : 0);
            result = result * 37 + link_info_list.hashCode();
            result = result * 37 + (solicit_ui_config != null ? solicit_ui_config.hashCode() : 0);
            result = result * 37 + (stage_info_list != null ? stage_info_list.hashCode() : 0);
            result = result * 37 + (list_link_info != null ? list_link_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and null fields or empty lists are
        // left out.
        if (title != null) builder.append(", title=").append(title);
        if (introduction != null) builder.append(", introduction=").append(introduction);
        if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
        if (share_item != null) builder.append(", share_item=").append(share_item);
        if (!topic_relate_info.isEmpty()) builder.append(", topic_relate_info=").append(topic_relate_info);
        if (solicit_state_info != null) builder.append(", solicit_state_info=").append(solicit_state_info);
        if (solicit_award_info != null) builder.append(", solicit_award_info=").append(solicit_award_info);
        if (solicit_rule_info != null) builder.append(", solicit_rule_info=").append(solicit_rule_info);
        if (!link_info_list.isEmpty()) builder.append(", link_info_list=").append(link_info_list);
        if (solicit_ui_config != null) builder.append(", solicit_ui_config=").append(solicit_ui_config);
        if (stage_info_list != null) builder.append(", stage_info_list=").append(stage_info_list);
        if (list_link_info != null) builder.append(", list_link_info=").append(list_link_info);
        // Replacing characters 0 to 2 turns the first ", " into the prefix. With only title "a"
        // set, ", title=a" becomes "SolicitHeadInfo{title=a}". With nothing set, StringBuilder
        // clamps the end index and the result is "SolicitHeadInfo{}".
        return builder.replace(0, 2, "SolicitHeadInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_SolicitHeadInfo extends ProtoAdapter<SolicitHeadInfo> {
        public ProtoAdapter_SolicitHeadInfo() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SolicitHeadInfo.class);
        }

        @Override
        public SolicitHeadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to close this nested message.
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // For singular fields, a tag that appears again overwrites the earlier value
                    // through the setter, so the last occurrence wins.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.bg_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
                    // Each occurrence of tag 5 appends one element directly to the builder's list,
                    // so elements keep their wire order.
                    case 5: builder.topic_relate_info.add(TopicRelateInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.solicit_state_info(SolicitStateInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.solicit_award_info(BriefIntroductionInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.solicit_rule_info(SolicitRuleInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.link_info_list.add(LinkInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.solicit_ui_config(SolicitUIConfig.ADAPTER.decode(reader)); break;
                    case 11: builder.stage_info_list(SolicitStageInfoList.ADAPTER.decode(reader)); break;
                    case 12: builder.list_link_info(LinkInfo.ADAPTER.decode(reader)); break;
                    // Any tag outside 1 to 12 is kept as raw data with its wire encoding, so the
                    // message can be re-encoded without losing fields it does not understand.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, SolicitHeadInfo value) throws IOException {
            // Null singular fields write nothing. Because the fields are written in fixed tag
            // order followed by the unknown bytes, the output order does not depend on the order
            // of the input that was decoded.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.introduction);
            if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_image_url);
            if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 4, value.share_item);
            // The repeated adapter writes each element under tag 5, and an empty list writes
            // nothing.
            TopicRelateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.topic_relate_info);
            if (value.solicit_state_info != null) SolicitStateInfo.ADAPTER.encodeWithTag(writer, 6, value.solicit_state_info);
            if (value.solicit_award_info != null) BriefIntroductionInfo.ADAPTER.encodeWithTag(writer, 7, value.solicit_award_info);
            if (value.solicit_rule_info != null) SolicitRuleInfo.ADAPTER.encodeWithTag(writer, 8, value.solicit_rule_info);
            LinkInfo.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.link_info_list);
            if (value.solicit_ui_config != null) SolicitUIConfig.ADAPTER.encodeWithTag(writer, 10, value.solicit_ui_config);
            if (value.stage_info_list != null) SolicitStageInfoList.ADAPTER.encodeWithTag(writer, 11, value.stage_info_list);
            if (value.list_link_info != null) LinkInfo.ADAPTER.encodeWithTag(writer, 12, value.list_link_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SolicitHeadInfo value) {
            // This must follow encode exactly, with the same null checks and tags, because a
            // parent message uses this size as the length prefix. A mismatch would corrupt the
            // enclosing stream.
            int size = 0
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.introduction) : 0)
                    + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_image_url) : 0)
                    + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(4, value.share_item) : 0)
                    + TopicRelateInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.topic_relate_info)
                    + (value.solicit_state_info != null ? SolicitStateInfo.ADAPTER.encodedSizeWithTag(6, value.solicit_state_info) : 0)
                    + (value.solicit_award_info != null ? BriefIntroductionInfo.ADAPTER.encodedSizeWithTag(7, value.solicit_award_info) : 0)
                    + (value.solicit_rule_info != null ? SolicitRuleInfo.ADAPTER.encodedSizeWithTag(8, value.solicit_rule_info) : 0)
                    + LinkInfo.ADAPTER.asRepeated().encodedSizeWithTag(9, value.link_info_list)
                    + (value.solicit_ui_config != null ? SolicitUIConfig.ADAPTER.encodedSizeWithTag(10, value.solicit_ui_config) : 0)
                    + (value.stage_info_list != null ? SolicitStageInfoList.ADAPTER.encodedSizeWithTag(11, value.stage_info_list) : 0)
                    + (value.list_link_info != null ? LinkInfo.ADAPTER.encodedSizeWithTag(12, value.list_link_info) : 0);
            // Adds the raw unknown bytes, which encode appends unchanged after the known fields.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public SolicitHeadInfo redact(SolicitHeadInfo value) {
            // Works on a builder copy, so the original value is never changed. The three strings
            // are carried over unchanged, while nested messages and list elements pass through
            // their own adapters' redact.
            Builder builder = value.newBuilder();
            if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            // Redacts the elements in place inside the builder's list, which newBuilder made
            // mutable and separate from the original.
            Internal.redactElements(builder.topic_relate_info, TopicRelateInfo.ADAPTER);
            if (builder.solicit_state_info != null) builder.solicit_state_info = SolicitStateInfo.ADAPTER.redact(builder.solicit_state_info);
            if (builder.solicit_award_info != null) builder.solicit_award_info = BriefIntroductionInfo.ADAPTER.redact(builder.solicit_award_info);
            if (builder.solicit_rule_info != null) builder.solicit_rule_info = SolicitRuleInfo.ADAPTER.redact(builder.solicit_rule_info);
            Internal.redactElements(builder.link_info_list, LinkInfo.ADAPTER);
            if (builder.solicit_ui_config != null) builder.solicit_ui_config = SolicitUIConfig.ADAPTER.redact(builder.solicit_ui_config);
            if (builder.stage_info_list != null) builder.stage_info_list = SolicitStageInfoList.ADAPTER.redact(builder.stage_info_list);
            if (builder.list_link_info != null) builder.list_link_info = LinkInfo.ADAPTER.redact(builder.list_link_info);
            // Unknown fields are dropped, because their contents cannot be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector with public fields. Decode writes to the list fields directly, and build()
     * turns the collected state into a frozen message.
     */
    public static final class Builder extends Message.Builder<SolicitHeadInfo, Builder> {
        public String bg_image_url;

        public String introduction;

        public List<LinkInfo> link_info_list;

        public LinkInfo list_link_info;

        public ShareItem share_item;

        public BriefIntroductionInfo solicit_award_info;

        public SolicitRuleInfo solicit_rule_info;

        public SolicitStateInfo solicit_state_info;

        public SolicitUIConfig solicit_ui_config;

        public SolicitStageInfoList stage_info_list;

        public String title;

        public List<TopicRelateInfo> topic_relate_info;

        /**
         * Both lists start empty, so decode can add to them and build() can run without any list
         * setter being called.
         */
        public Builder() {
            topic_relate_info = Internal.newMutableList();
            link_info_list = Internal.newMutableList();
        }

        public Builder bg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        /**
         * Rejects lists that contain null elements, then keeps the caller's list itself. The copy
         * is made only later, when build() runs.
         */
        public Builder link_info_list(List<LinkInfo> link_info_list) {
            Internal.checkElementsNotNull(link_info_list);
            this.link_info_list = link_info_list;
            return this;
        }

        public Builder list_link_info(LinkInfo list_link_info) {
            this.list_link_info = list_link_info;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder solicit_award_info(BriefIntroductionInfo solicit_award_info) {
            this.solicit_award_info = solicit_award_info;
            return this;
        }

        public Builder solicit_rule_info(SolicitRuleInfo solicit_rule_info) {
            this.solicit_rule_info = solicit_rule_info;
            return this;
        }

        public Builder solicit_state_info(SolicitStateInfo solicit_state_info) {
            this.solicit_state_info = solicit_state_info;
            return this;
        }

        public Builder solicit_ui_config(SolicitUIConfig solicit_ui_config) {
            this.solicit_ui_config = solicit_ui_config;
            return this;
        }

        public Builder stage_info_list(SolicitStageInfoList stage_info_list) {
            this.stage_info_list = stage_info_list;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Same element check as link_info_list; the caller's list is stored as is until build()
         * copies it.
         */
        public Builder topic_relate_info(List<TopicRelateInfo> topic_relate_info) {
            Internal.checkElementsNotNull(topic_relate_info);
            this.topic_relate_info = topic_relate_info;
            return this;
        }

        @Override
        public SolicitHeadInfo build() {
            // The constructor copies both lists into immutable ones, so the builder can be changed
            // and reused after build() without affecting messages it has already produced.
            return new SolicitHeadInfo(title, introduction, bg_image_url, share_item, topic_relate_info, solicit_state_info, solicit_award_info, solicit_rule_info, link_info_list, solicit_ui_config, stage_info_list, list_link_info, super.buildUnknownFields());
        }
    }
}
