/*
 * Describes a background as an immutable protobuf message with three optional parts: a nested
 * AdFocusBackgroundGradient under tag 1, an image URL string under tag 2 and an
 * AdFocusBackgroundShowType under tag 3. The gradient is sized, written, read and redacted through
 * its own ADAPTER, so its bytes appear here as one length-delimited field. When decoding meets a
 * show_type number the enum does not define, it keeps that number as an unknown field instead of
 * failing. Edits go through a Builder obtained from newBuilder.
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

public final class AdFocusBackgroundInfo extends Message<AdFocusBackgroundInfo, AdFocusBackgroundInfo.Builder> {
    public static final ProtoAdapter<AdFocusBackgroundInfo> ADAPTER = new ProtoAdapter_AdFocusBackgroundInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_BACKGROUND_IMAGE_URL = "";
    /**
     * Neither default is applied here, so a missing show_type or image URL stays null.
     */
    public static final AdFocusBackgroundShowType DEFAULT_SHOW_TYPE = AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFocusBackgroundGradient#ADAPTER")
    public final AdFocusBackgroundGradient background_gradient;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String background_image_url;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final AdFocusBackgroundShowType show_type;

    public AdFocusBackgroundInfo(AdFocusBackgroundGradient background_gradient, String background_image_url, AdFocusBackgroundShowType show_type) {
        this(background_gradient, background_image_url, show_type, ByteString.EMPTY);
    }

    /**
     * Stores the references as given; the gradient is shared rather than copied, which works
     * because its fields are final.
     */
    public AdFocusBackgroundInfo(AdFocusBackgroundGradient background_gradient, String background_image_url, AdFocusBackgroundShowType show_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_gradient = background_gradient;
        this.background_image_url = background_image_url;
        this.show_type = show_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies the field references and unknown fields, so calling build on an untouched builder
        // yields an object equal to this one.
        Builder builder = new Builder();
        builder.background_gradient = background_gradient;
        builder.background_image_url = background_image_url;
        builder.show_type = show_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusBackgroundInfo)) return false;
        AdFocusBackgroundInfo o = (AdFocusBackgroundInfo) other;
        // Equality recurses into the gradient's own equals, so two infos whose gradients are
        // distinct objects with equal colours still match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(background_gradient, o.background_gradient)
            && Internal.equals(background_image_url, o.background_image_url)
            && Internal.equals(show_type, o.show_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The nested gradient contributes its own cached hash, so any change to it changes
            // this hash. With all three fields null, only the unknown-fields hash remains.
            result = result * 37 + (background_gradient != null ? background_gradient.hashCode() : 0);
            result = result * 37 + (background_image_url != null ? background_image_url.hashCode() : 0);
            result = result * 37 + (show_type != null ? show_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (background_gradient != null) builder.append(", background_gradient=").append(background_gradient);
        if (background_image_url != null) builder.append(", background_image_url=").append(background_image_url);
        if (show_type != null) builder.append(", show_type=").append(show_type);
        return builder.replace(0, 2, "AdFocusBackgroundInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusBackgroundInfo, Builder> {
        public AdFocusBackgroundGradient background_gradient;
        public String background_image_url;
        public AdFocusBackgroundShowType show_type;

        public Builder() {
        }

        public Builder background_gradient(AdFocusBackgroundGradient background_gradient) {
            this.background_gradient = background_gradient;
            return this;
        }

        public Builder background_image_url(String background_image_url) {
            this.background_image_url = background_image_url;
            return this;
        }

        public Builder show_type(AdFocusBackgroundShowType show_type) {
            this.show_type = show_type;
            return this;
        }

        @Override
        public AdFocusBackgroundInfo build() {
            return new AdFocusBackgroundInfo(background_gradient, background_image_url, show_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFocusBackgroundInfo extends ProtoAdapter<AdFocusBackgroundInfo> {

        ProtoAdapter_AdFocusBackgroundInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusBackgroundInfo.class);
        }

        @Override
        public int encodedSize(AdFocusBackgroundInfo adFocusBackgroundInfo) {
            int size = 0;
            // A nested message costs its key, a length varint and its own size. A gradient holding
            // only a three-character ASCII begin_color is 1 + 1 + 3 = 5 bytes, so this field adds
            // 1 + 1 + 5 = 7.
            if (adFocusBackgroundInfo.background_gradient != null) size += AdFocusBackgroundGradient.ADAPTER.encodedSizeWithTag(1, adFocusBackgroundInfo.background_gradient);
            if (adFocusBackgroundInfo.background_image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFocusBackgroundInfo.background_image_url);
            if (adFocusBackgroundInfo.show_type != null) size += AdFocusBackgroundShowType.ADAPTER.encodedSizeWithTag(3, adFocusBackgroundInfo.show_type);
            return size + adFocusBackgroundInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusBackgroundInfo adFocusBackgroundInfo) throws IOException {
            if (adFocusBackgroundInfo.background_gradient != null) AdFocusBackgroundGradient.ADAPTER.encodeWithTag(writer, 1, adFocusBackgroundInfo.background_gradient);
            if (adFocusBackgroundInfo.background_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFocusBackgroundInfo.background_image_url);
            // Tags go out in the order 1, 2, 3, followed by unknown bytes. encodedSize sums the
            // same parts, which keeps the length prefix written by an enclosing message correct.
            if (adFocusBackgroundInfo.show_type != null) AdFocusBackgroundShowType.ADAPTER.encodeWithTag(writer, 3, adFocusBackgroundInfo.show_type);
            writer.writeBytes(adFocusBackgroundInfo.unknownFields());
        }

        @Override
        public AdFocusBackgroundInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields are taken in arrival order, and a repeated tag overwrites the earlier value;
            // a repeated gradient is replaced rather than merged.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.background_gradient(AdFocusBackgroundGradient.ADAPTER.decode(reader)); break;
                    case 2: builder.background_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    // A show_type number the enum does not define raises
                    // EnumConstantNotFoundException. The number is then kept as an unknown varint
                    // under tag 3 and show_type stays null, so a later encode still writes the raw
                    // number back.
                    case 3: {
                        try {
                            builder.show_type(AdFocusBackgroundShowType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw by its wire type and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFocusBackgroundInfo redact(AdFocusBackgroundInfo value) {
            Builder builder = value.newBuilder();
            // Redaction recurses into the gradient, so its unknown fields are dropped too; the URL
            // and show_type pass through unchanged.
            if (builder.background_gradient != null) builder.background_gradient = AdFocusBackgroundGradient.ADAPTER.redact(builder.background_gradient);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
