/*
 * Immutable Wire protobuf message describing a topic: four optional strings (tags 1 to 4), a
 * UserImageShapeType enum (tag 5) and an int32 (tag 6), plus unrecognised wire fields. The
 * constructors or Builder create it, and ADAPTER encodes it and decodes it through a fresh
 * Builder. Unknown tags are kept verbatim, as are enum numbers this build of UserImageShapeType
 * does not list, so they survive decode and re-encode. equals and hashCode cover every field and
 * the unknown bytes.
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

public final class TopicBaseInfo
        extends Message<TopicBaseInfo, TopicBaseInfo.Builder> {
    public static final ProtoAdapter<TopicBaseInfo> ADAPTER = new ProtoAdapter_TopicBaseInfo();

    /**
     * None of the DEFAULT_ constants, including the enum and integer ones below, is applied by the
     * constructors or decode; an absent field stays null, not empty or zero.
     */
    public static final String DEFAULT_TAG_ID = "";

    public static final String DEFAULT_EXTRA_KEY = "";

    public static final String DEFAULT_USER_NAME = "";

    public static final String DEFAULT_USER_IMAGE_URL = "";

    public static final UserImageShapeType DEFAULT_USER_IMAGE_SHAPE_TYPE = UserImageShapeType.USER_IMAGE_SHAPE_TYPE_UNSPECIFIED;

    public static final Integer DEFAULT_TOPIC_TYPE = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tag_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra_key;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_name;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_image_url;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UserImageShapeType#ADAPTER"
    )
    public final UserImageShapeType user_image_shape_type;

    /**
     * Boxed so that "not sent" (null) stays distinct from 0. As protobuf int32, a negative value
     * is sign-extended to a 10-byte varint.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer topic_type;

    public TopicBaseInfo(String tag_id, String extra_key, String user_name, String user_image_url, UserImageShapeType user_image_shape_type, Integer topic_type) {
        this(tag_id, extra_key, user_name, user_image_url, user_image_shape_type, topic_type, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no null checks and no default substitution; unknownFields
     * is what decode collects for tags it does not handle.
     */
    public TopicBaseInfo(String tag_id, String extra_key, String user_name, String user_image_url, UserImageShapeType user_image_shape_type, Integer topic_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tag_id = tag_id;
        this.extra_key = extra_key;
        this.user_name = user_name;
        this.user_image_url = user_image_url;
        this.user_image_shape_type = user_image_shape_type;
        this.topic_type = topic_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tag_id = tag_id;
        builder.extra_key = extra_key;
        builder.user_name = user_name;
        builder.user_image_url = user_image_url;
        builder.user_image_shape_type = user_image_shape_type;
        builder.topic_type = topic_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TopicBaseInfo)) return false;
        TopicBaseInfo o = (TopicBaseInfo) other;
        // Unknown fields are compared first; Internal.equals makes two nulls equal, and the enum
        // is compared by identity through its equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tag_id, o.tag_id)
                && Internal.equals(extra_key, o.extra_key)
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(user_image_url, o.user_image_url)
                && Internal.equals(user_image_shape_type, o.user_image_shape_type)
                && Internal.equals(topic_type, o.topic_type);
    }

    @Override
    public int hashCode() {
        // Same caching as the other messages: the result is kept in the inherited hashCode field
        // unless it is 0. Each of the six fields multiplies the running value by 37 before adding
        // its own hash, or 0 when null, so field order matters.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tag_id != null ? tag_id.hashCode() : 0);
            result = result * 37 + (extra_key != null ? extra_key.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (user_image_url != null ? user_image_url.hashCode() : 0);
            result = result * 37 + (user_image_shape_type != null ? user_image_shape_type.hashCode() : 0);
            result = result * 37 + (topic_type != null ? topic_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tag_id != null) builder.append(", tag_id=").append(tag_id);
        if (extra_key != null) builder.append(", extra_key=").append(extra_key);
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (user_image_url != null) builder.append(", user_image_url=").append(user_image_url);
        if (user_image_shape_type != null) builder.append(", user_image_shape_type=").append(user_image_shape_type);
        if (topic_type != null) builder.append(", topic_type=").append(topic_type);
        // Null fields are omitted; the leading ", " of the first entry is replaced by the class
        // prefix, giving TopicBaseInfo{} when every field is null.
        return builder.replace(0, 2, "TopicBaseInfo{").append('}').toString();
    }

    /**
     * Mutable accumulator; each setter overwrites one field and returns this, and build() passes
     * the values and collected unknown fields to the full constructor.
     */
    public static final class Builder
            extends Message.Builder<TopicBaseInfo, Builder> {
        public String tag_id;

        public String extra_key;

        public String user_name;

        public String user_image_url;

        public UserImageShapeType user_image_shape_type;

        public Integer topic_type;

        public Builder() {
        }

        public Builder tag_id(String tag_id) {
            this.tag_id = tag_id;
            return this;
        }

        public Builder extra_key(String extra_key) {
            this.extra_key = extra_key;
            return this;
        }

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder user_image_url(String user_image_url) {
            this.user_image_url = user_image_url;
            return this;
        }

        public Builder user_image_shape_type(UserImageShapeType user_image_shape_type) {
            this.user_image_shape_type = user_image_shape_type;
            return this;
        }

        public Builder topic_type(Integer topic_type) {
            this.topic_type = topic_type;
            return this;
        }

        @Override
        public TopicBaseInfo build() {
            return new TopicBaseInfo(tag_id, extra_key, user_name, user_image_url, user_image_shape_type, topic_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_TopicBaseInfo extends ProtoAdapter<TopicBaseInfo> {
        public ProtoAdapter_TopicBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicBaseInfo.class);
        }

        @Override
        public int encodedSize(TopicBaseInfo value) {
            // Sums only non-null fields plus the raw unknown bytes. For example topic_type 3 costs
            // 1 key byte + 1 varint byte = 2, topic_type -1 costs 1 + 10 = 11, and user_name "ab"
            // costs 1 + 1 + 2 = 4.
            return (value.tag_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tag_id) : 0)
                    + (value.extra_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra_key) : 0)
                    + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_name) : 0)
                    + (value.user_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_image_url) : 0)
                    + (value.user_image_shape_type != null ? UserImageShapeType.ADAPTER.encodedSizeWithTag(5, value.user_image_shape_type) : 0)
                    + (value.topic_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.topic_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicBaseInfo value) throws IOException {
            if (value.tag_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tag_id);
            if (value.extra_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra_key);
            if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_name);
            if (value.user_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_image_url);
            if (value.user_image_shape_type != null)
                UserImageShapeType.ADAPTER.encodeWithTag(writer, 5, value.user_image_shape_type);
            if (value.topic_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.topic_type);
            // Unknown fields go last, so an unknown enum number kept from tag 5 is written after
            // tag 6, not in its first position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at this message's end; a tag seen twice leaves the
            // last value in the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.tag_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.extra_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.user_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.user_image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // If the number read for tag 5 has no UserImageShapeType constant, the
                        // adapter throws instead of returning. Storing that number as a VARINT
                        // unknown field under tag 5 keeps it for re-encoding, while
                        // user_image_shape_type keeps its previous value, null if none.
                        try {
                            builder.user_image_shape_type(UserImageShapeType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        builder.topic_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    default: {
                        // Tags other than 1 to 6 are read by the raw adapter for their wire type
                        // and kept as unknown fields, so newer senders' data is not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage with its token before the caller continues
            // reading.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public TopicBaseInfo redact(TopicBaseInfo value) {
            // No field is marked redacted, so all six values stay and only the unknown fields,
            // including an unrecognised enum number, are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
