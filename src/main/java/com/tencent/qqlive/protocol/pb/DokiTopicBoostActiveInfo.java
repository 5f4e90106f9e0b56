/*
 * Holds the display data for one boost activity: a title, a nested subtitle message, an image URL,
 * button text and status, a nested operation message and an activity type. The data moves between
 * this object and protobuf bytes through the Wire library. Every field is optional and may be
 * null, and null means the field is absent on the wire. The nested adapter writes the non-null
 * fields in tag order 1 to 7, followed by any unknown bytes. Decoding fills a Builder by tag and
 * then builds, and redaction recurses into the two nested messages.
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

/**
 * Doki Topic Boost活动信息
 */
public final class DokiTopicBoostActiveInfo extends Message<DokiTopicBoostActiveInfo, DokiTopicBoostActiveInfo.Builder> {
    public static final ProtoAdapter<DokiTopicBoostActiveInfo> ADAPTER = new ProtoAdapter_DokiTopicBoostActiveInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These default constants are not applied anywhere in this class; a field that was never set
     * stays null rather than taking these values.
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_BUTTON_TEXT = "";

    public static final Integer DEFAULT_BUTTON_STATUS = 0;

    public static final Integer DEFAULT_BOOST_ACTIVE_TYPE = 0;

    /**
     * Doki,活动标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * Doki,活动子标题信息
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.TopicBoostSubTitleInfo#ADAPTER"
    )
    public final TopicBoostSubTitleInfo sub_title_info;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * Doki,按钮文案
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String button_text;

    /**
     * Doki,按钮状态
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer button_status;

    /**
     * Doki,按钮的操作
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * Doki,Boost活动类型
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer boost_active_type;

    public DokiTopicBoostActiveInfo(String title, TopicBoostSubTitleInfo sub_title_info, String image_url, String button_text, Integer button_status, Operation operation, Integer boost_active_type) {
        this(title, sub_title_info, image_url, button_text, button_status, operation, boost_active_type, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null checks and no copying; the two nested messages
     * are kept by reference.
     */
    public DokiTopicBoostActiveInfo(String title, TopicBoostSubTitleInfo sub_title_info, String image_url, String button_text, Integer button_status, Operation operation, Integer boost_active_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title_info = sub_title_info;
        this.image_url = image_url;
        this.button_text = button_text;
        this.button_status = button_status;
        this.operation = operation;
        this.boost_active_type = boost_active_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.sub_title_info = sub_title_info;
        builder.image_url = image_url;
        builder.button_text = button_text;
        builder.button_status = button_status;
        builder.operation = operation;
        builder.boost_active_type = boost_active_type;
        // Unknown fields carry over, so a builder round trip keeps bytes this version could not
        // read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiTopicBoostActiveInfo)) return false;
        DokiTopicBoostActiveInfo o = (DokiTopicBoostActiveInfo) other;
        // Each field is compared with a null-safe helper, and the unrecognised bytes must match as
        // well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title_info, o.sub_title_info)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(button_text, o.button_text)
                && Internal.equals(button_status, o.button_status)
                && Internal.equals(operation, o.operation)
                && Internal.equals(boost_active_type, o.boost_active_type);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited field, with null fields counting as 0. With
        // unknown hash 1, title hash 2 and every other field null, the result is (1*37+2)*37^6 =
        // 39*2565726409, kept in int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title_info != null ? sub_title_info.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (button_text != null ? button_text.hashCode() : 0);
            result = result * 37 + (button_status != null ? button_status.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (boost_active_type != null ? boost_active_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed with ", ". The first prefix is then
        // replaced by the class name, giving "DokiTopicBoostActiveInfo{}" when nothing is set.
        if (title != null) builder.append(", title=").append(title);
        if (sub_title_info != null) builder.append(", sub_title_info=").append(sub_title_info);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (button_text != null) builder.append(", button_text=").append(button_text);
        if (button_status != null) builder.append(", button_status=").append(button_status);
        if (operation != null) builder.append(", operation=").append(operation);
        if (boost_active_type != null) builder.append(", boost_active_type=").append(boost_active_type);
        return builder.replace(0, 2, "DokiTopicBoostActiveInfo{").append('}').toString();
    }

    /**
     * A mutable holder with public fields that decode and newBuilder fill directly or through the
     * setters; build() can be called at any point.
     */
    public static final class Builder extends Message.Builder<DokiTopicBoostActiveInfo, Builder> {
        public String title;

        public TopicBoostSubTitleInfo sub_title_info;

        public String image_url;

        public String button_text;

        public Integer button_status;

        public Operation operation;

        public Integer boost_active_type;

        /**
         * Doki,Boost活动类型
         */
        public Builder boost_active_type(Integer boost_active_type) {
            // No setter checks its value, and null clears the field, so it is left out of
            // encoding.
            this.boost_active_type = boost_active_type;
            return this;
        }

        /**
         * Doki,按钮状态
         */
        public Builder button_status(Integer button_status) {
            this.button_status = button_status;
            return this;
        }

        /**
         * Doki,按钮文案
         */
        public Builder button_text(String button_text) {
            this.button_text = button_text;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * Doki,按钮的操作
         */
        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        /**
         * Doki,活动子标题信息
         */
        public Builder sub_title_info(TopicBoostSubTitleInfo sub_title_info) {
            this.sub_title_info = sub_title_info;
            return this;
        }

        /**
         * Doki,活动标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public DokiTopicBoostActiveInfo build() {
            // Passes along the unknown fields gathered by addUnknownField during decode or
            // newBuilder.
            return new DokiTopicBoostActiveInfo(title, sub_title_info, image_url, button_text, button_status, operation, boost_active_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DokiTopicBoostActiveInfo extends ProtoAdapter<DokiTopicBoostActiveInfo> {
        public ProtoAdapter_DokiTopicBoostActiveInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiTopicBoostActiveInfo.class);
        }

        @Override
        public int encodedSize(DokiTopicBoostActiveInfo value) {
            // Adds up the same non-null fields and tags as encode. For example, title "ab" costs 1
            // tag byte, 1 length byte and 2 data bytes, 4 in all. Under protobuf varint rules,
            // button_status 1 costs 2 bytes and a negative value costs 11.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.sub_title_info != null ? TopicBoostSubTitleInfo.ADAPTER.encodedSizeWithTag(2, value.sub_title_info) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url) : 0)
                    + (value.button_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.button_text) : 0)
                    + (value.button_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.button_status) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.operation) : 0)
                    + (value.boost_active_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.boost_active_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiTopicBoostActiveInfo value) throws IOException {
            // The write order follows the tag numbers, and the unknown bytes go last.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.sub_title_info != null) TopicBoostSubTitleInfo.ADAPTER.encodeWithTag(writer, 2, value.sub_title_info);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url);
            if (value.button_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.button_text);
            if (value.button_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.button_status);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 6, value.operation);
            if (value.boost_active_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.boost_active_type);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiTopicBoostActiveInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may come in any order. A tag that repeats overwrites the earlier value because
            // each setter replaces the field, and this applies to the nested messages on tags 2
            // and 6 too.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.sub_title_info(TopicBoostSubTitleInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.button_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.button_status(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 7: builder.boost_active_type(ProtoAdapter.INT32.decode(reader)); break;
                    // An unknown tag is read using its own wire encoding and stored, so it
                    // survives a re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage before the builder is turned into a
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiTopicBoostActiveInfo redact(DokiTopicBoostActiveInfo value) {
            Builder builder = value.newBuilder();
            // Runs each nested message through its own adapter's redact, skipping null ones. The
            // string and integer fields here are copied across unchanged.
            if (builder.sub_title_info != null) builder.sub_title_info = TopicBoostSubTitleInfo.ADAPTER.redact(builder.sub_title_info);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            // Unknown fields are dropped, because their contents cannot be checked for data that
            // should be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
