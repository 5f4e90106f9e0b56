/*
 * Holds an immutable protobuf message with four optional fields, each of which may be null: a type
 * enum, two nested text messages and an image URL string. The Builder collects field values, and
 * build() freezes them, together with any unknown fields, into a new instance; newBuilder() goes
 * the other way, so a message can be copied and changed. The nested adapter turns instances into
 * protobuf bytes and back, writing only non-null fields by tag. It carries unrecognised tags
 * through as unknown fields, so re-encoding keeps them. Equality and hashing cover the four fields
 * plus those unknown bytes.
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

public final class VIPActivityDynamicTextInfo extends Message<VIPActivityDynamicTextInfo, VIPActivityDynamicTextInfo.Builder> {
    /**
     * Codec passed to the superclass in the constructor and used for every encode, decode and
     * redact of this type.
     */
    public static final ProtoAdapter<VIPActivityDynamicTextInfo> ADAPTER = new ProtoAdapter_VIPActivityDynamicTextInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These default constants are not applied by the constructors or the builder, so a field left
     * unset stays null rather than taking these values.
     */
    public static final VIPActivityDynamicTextType DEFAULT_TEXT_TYPE = VIPActivityDynamicTextType.VIP_TEXT_TYPE_DEFAULT;

    public static final String DEFAULT_IMAGE_TEXT_URL = "";

    /**
     * Tags 1 to 4 fix each field's identity on the wire, and changing a tag number breaks reading
     * of bytes encoded under the old number.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VIPActivityDynamicTextType#ADAPTER"
    )
    public final VIPActivityDynamicTextType text_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VIPActivityPureText#ADAPTER"
    )
    public final VIPActivityPureText pure_text;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VIPActivityCountDownText#ADAPTER"
    )
    public final VIPActivityCountDownText count_down_text;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_text_url;

    public VIPActivityDynamicTextInfo(VIPActivityDynamicTextType text_type, VIPActivityPureText pure_text, VIPActivityCountDownText count_down_text, String image_text_url) {
        // Passes an empty ByteString, for callers with no unknown fields to preserve.
        this(text_type, pure_text, count_down_text, image_text_url, ByteString.EMPTY);
    }

    public VIPActivityDynamicTextInfo(VIPActivityDynamicTextType text_type, VIPActivityPureText pure_text, VIPActivityCountDownText count_down_text, String image_text_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text_type = text_type;
        this.pure_text = pure_text;
        this.count_down_text = count_down_text;
        this.image_text_url = image_text_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text_type = text_type;
        builder.pure_text = pure_text;
        builder.count_down_text = count_down_text;
        builder.image_text_url = image_text_url;
        // Copying the unknown fields means a message rebuilt from this builder re-encodes the same
        // extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPActivityDynamicTextInfo)) return false;
        VIPActivityDynamicTextInfo o = (VIPActivityDynamicTextInfo) other;
        // Unknown fields count toward equality, so two messages with equal known fields but
        // different extra bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text_type, o.text_type)
                && Internal.equals(pure_text, o.pure_text)
                && Internal.equals(count_down_text, o.count_down_text)
                && Internal.equals(image_text_url, o.image_text_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose hash really comes out as 0 is recomputed on each call, with the same
        // result, since the fields are final. Each step multiplies by 37 and adds the next field's
        // hash, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text_type != null ? text_type.hashCode() : 0);
            result = result * 37 + (pure_text != null ? pure_text.hashCode() : 0);
            result = result * 37 + (count_down_text != null ? count_down_text.hashCode() : 0);
            result = result * 37 + (image_text_url != null ? image_text_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading comma and space.
        if (text_type != null) builder.append(", text_type=").append(text_type);
        if (pure_text != null) builder.append(", pure_text=").append(pure_text);
        if (count_down_text != null) builder.append(", count_down_text=").append(count_down_text);
        if (image_text_url != null) builder.append(", image_text_url=").append(image_text_url);
        // replace(0, 2, ...) swaps the first leading ", " for the class name and brace, so with
        // only image_text_url "a" the result is "VIPActivityDynamicTextInfo{image_text_url=a}".
        // With every field null the builder is empty, replace only inserts the prefix, and the
        // result is "VIPActivityDynamicTextInfo{}".
        return builder.replace(0, 2, "VIPActivityDynamicTextInfo{").append('}').toString();
    }

    /**
     * Setters return the builder for chaining, and each build() call creates a new message from
     * the current values.
     */
    public static final class Builder extends Message.Builder<VIPActivityDynamicTextInfo, Builder> {
        public VIPActivityDynamicTextType text_type;

        public VIPActivityPureText pure_text;

        public VIPActivityCountDownText count_down_text;

        public String image_text_url;

        public Builder() {
        }

        public Builder text_type(VIPActivityDynamicTextType text_type) {
            this.text_type = text_type;
            return this;
        }

        public Builder pure_text(VIPActivityPureText pure_text) {
            this.pure_text = pure_text;
            return this;
        }

        public Builder count_down_text(VIPActivityCountDownText count_down_text) {
            this.count_down_text = count_down_text;
            return this;
        }

        public Builder image_text_url(String image_text_url) {
            this.image_text_url = image_text_url;
            return this;
        }

        @Override
        public VIPActivityDynamicTextInfo build() {
            // buildUnknownFields() returns the bytes added through addUnknownField or
            // addUnknownFields, which decode uses for unrecognised tags and unknown enum numbers.
            return new VIPActivityDynamicTextInfo(text_type, pure_text, count_down_text, image_text_url, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VIPActivityDynamicTextInfo extends ProtoAdapter<VIPActivityDynamicTextInfo> {
        public ProtoAdapter_VIPActivityDynamicTextInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VIPActivityDynamicTextInfo.class);
        }

        @Override
        public int encodedSize(VIPActivityDynamicTextInfo value) {
            // This must give exactly the byte count that encode writes, because the sum becomes
            // the length prefix when this message is nested. Each term includes the tag and, for
            // the nested messages and the string, their own length prefix, while null fields add
            // nothing.
            return (value.text_type != null ? VIPActivityDynamicTextType.ADAPTER.encodedSizeWithTag(1, value.text_type) : 0)
                    + (value.pure_text != null ? VIPActivityPureText.ADAPTER.encodedSizeWithTag(2, value.pure_text) : 0)
                    + (value.count_down_text != null ? VIPActivityCountDownText.ADAPTER.encodedSizeWithTag(3, value.count_down_text) : 0)
                    + (value.image_text_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_text_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPActivityDynamicTextInfo value) throws IOException {
            // Fields are written in tag order and only when non-null, then the unknown-field bytes
            // are appended unchanged.
            if (value.text_type != null) VIPActivityDynamicTextType.ADAPTER.encodeWithTag(writer, 1, value.text_type);
            if (value.pure_text != null) VIPActivityPureText.ADAPTER.encodeWithTag(writer, 2, value.pure_text);
            if (value.count_down_text != null) VIPActivityCountDownText.ADAPTER.encodeWithTag(writer, 3, value.count_down_text);
            if (value.image_text_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_text_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPActivityDynamicTextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage checks, which bounds reading to this
            // message's bytes; nextTag returns -1 once they are used up.
            long token = reader.beginMessage();
            // A tag seen more than once leaves its last value, because each case calls a setter
            // that overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.text_type(VIPActivityDynamicTextType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number outside 0 to 3 is not dropped. It is stored as a
                            // varint unknown field under tag 1, so text_type stays null but
                            // re-encoding writes the number back; for example, a wire value of 7
                            // ends up in unknownFields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.pure_text(VIPActivityPureText.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.count_down_text(VIPActivityCountDownText.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.image_text_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read by their wire encoding and kept raw, so they
                        // survive a decode-then-encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VIPActivityDynamicTextInfo redact(VIPActivityDynamicTextInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the two nested messages, while text_type and image_text_url
            // are copied unchanged.
            if (builder.pure_text != null) builder.pure_text = VIPActivityPureText.ADAPTER.redact(builder.pure_text);
            if (builder.count_down_text != null) builder.count_down_text = VIPActivityCountDownText.ADAPTER.redact(builder.count_down_text);
            // Unknown fields are dropped from the redacted copy, so it re-encodes without any
            // unrecognised data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
