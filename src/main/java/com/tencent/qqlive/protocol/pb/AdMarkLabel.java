/*
 * Immutable protocol-buffer message holding one label's display settings: a type, a corner
 * position and three optional strings. Instances come from Builder, either built directly or
 * filled by AdMarkLabelAdapter.readFrom from tagged fields in a ProtoReader. writeTo and sizeOf
 * walk the same five tags in order 1 to 5 and append unknown-field bytes last, so fields the
 * reader did not recognise pass unchanged through decode and re-encode. Any field may be null,
 * which means it is absent on the wire.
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

public final class AdMarkLabel extends Message<AdMarkLabel, AdMarkLabel.Builder> {
    /**
     * A single shared codec is passed to the superclass by every constructor, so all instances
     * encode through AdMarkLabelAdapter.
     */
    public static final ProtoAdapter<AdMarkLabel> ADAPTER = new AdMarkLabelAdapter();
    public static final AdMarkLabelType DEFAULT_MARK_LABEL_TYPE = AdMarkLabelType.AD_MARK_LABEL_TYPE_UNKNOWN;
    public static final AdMarkLabelPosition DEFAULT_POSITION = AdMarkLabelPosition.AD_MARK_LABEL_POSITION_UNKNOWN;
    public static final String DEFAULT_PRIME_TEXT = "";
    public static final String DEFAULT_MARK_IMAGE_URL = "";
    public static final String DEFAULT_BG_COLOR = "";
    private static final long serialVersionUID = 0;
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String bg_color;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String mark_image_url;
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabelType#ADAPTER")
    public final AdMarkLabelType mark_label_type;
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabelPosition#ADAPTER")
    public final AdMarkLabelPosition position;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String prime_text;

    public AdMarkLabel(AdMarkLabelType adMarkLabelType, AdMarkLabelPosition adMarkLabelPosition, String primeText, String markImageUrl, String bgColor) {
        // Builds a message that has no unknown fields by passing an empty byte string.
        this(adMarkLabelType, adMarkLabelPosition, primeText, markImageUrl, bgColor, ByteString.EMPTY);
    }

    public AdMarkLabel(AdMarkLabelType adMarkLabelType, AdMarkLabelPosition adMarkLabelPosition, String primeText, String markImageUrl, String bgColor, ByteString byteString) {
        // The byte string holds raw encoded fields that readFrom did not recognise. The base class
        // keeps them so that writeTo and sizeOf can emit them again.
        super(ADAPTER, byteString);
        this.mark_label_type = adMarkLabelType;
        this.position = adMarkLabelPosition;
        this.prime_text = primeText;
        this.mark_image_url = markImageUrl;
        this.bg_color = bgColor;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so building the returned builder without
        // changes gives an equal message.
        Builder builder = new Builder();
        builder.markLabelType = this.mark_label_type;
        builder.position = this.position;
        builder.primeText = this.prime_text;
        builder.markImageUrl = this.mark_image_url;
        builder.bgColor = this.bg_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdMarkLabel)) {
            return false;
        }
        AdMarkLabel adMarkLabel = (AdMarkLabel) obj;
        // Unknown fields take part in equality: two labels with identical known fields but
        // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
        if (!(unknownFields().equals(adMarkLabel.unknownFields()) && Internal.equals(this.mark_label_type, adMarkLabel.mark_label_type) && Internal.equals(this.position, adMarkLabel.position) && Internal.equals(this.prime_text, adMarkLabel.prime_text) && Internal.equals(this.mark_image_url, adMarkLabel.mark_image_url) && Internal.equals(this.bg_color, adMarkLabel.bg_color))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on each call, which gives the same answer
        // because every field is final.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Object obj;
        // Each step adds one field's hash, using 0 for null, then multiplies by 37. With every
        // field null and an unknown-field hash h, the result is h*37^5, because bg_color is added
        // last with no further multiply.
        int hashCode = unknownFields().hashCode() * 37;
        AdMarkLabelType adMarkLabelType = this.mark_label_type;
        int bgColorHash = 0;
        if (adMarkLabelType != null) {
            obj = adMarkLabelType.hashCode();
        } else {
            obj = null;
        }
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 37;
        AdMarkLabelPosition adMarkLabelPosition = this.position;
        if (adMarkLabelPosition != null) {
            obj = adMarkLabelPosition.hashCode();
        } else {
            obj = null;
        }
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 37;
        String primeText = this.prime_text;
        if (primeText != null) {
            obj = primeText.hashCode();
        } else {
            obj = null;
        }
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 37;
        String markImageUrl = this.mark_image_url;
        if (markImageUrl != null) {
            obj = markImageUrl.hashCode();
        } else {
            obj = null;
        }
        hashCode = (hashCode + (obj != null ? obj.hashCode() : 0)) * 37;
        String bgColor = this.bg_color;
        if (bgColor != null) {
            bgColorHash = bgColor.hashCode();
        }
        i = hashCode + bgColorHash;
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Null fields are skipped entirely, and each present field is prefixed by a comma and a
        // space.
        if (this.mark_label_type != null) {
            stringBuilder.append(", mark_label_type=");
            stringBuilder.append(this.mark_label_type);
        }
        if (this.position != null) {
            stringBuilder.append(", position=");
            stringBuilder.append(this.position);
        }
        if (this.prime_text != null) {
            stringBuilder.append(", prime_text=");
            stringBuilder.append(this.prime_text);
        }
        if (this.mark_image_url != null) {
            stringBuilder.append(", mark_image_url=");
            stringBuilder.append(this.mark_image_url);
        }
        if (this.bg_color != null) {
            stringBuilder.append(", bg_color=");
            stringBuilder.append(this.bg_color);
        }
        // Replaces the leading comma and space of the first present field with the class-name
        // opener. With every field null the buffer is empty, replace clamps its end to the length,
        // and the result is AdMarkLabel{}.
        return stringBuilder.replace(0, 2, "AdMarkLabel{").append('}').toString();
    }

    /**
     * Codec for the message as a length-delimited field. The public overrides only delegate to the
     * helper methods below them.
     */
    private static final class AdMarkLabelAdapter extends ProtoAdapter<AdMarkLabel> {
        AdMarkLabelAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdMarkLabel.class);
        }

        @Override
        public AdMarkLabel decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, AdMarkLabel adMarkLabel) throws IOException {
            writeTo(writer, adMarkLabel);
        }

        @Override
        public int encodedSize(AdMarkLabel adMarkLabel) {
            return sizeOf(adMarkLabel);
        }

        @Override
        public AdMarkLabel redact(AdMarkLabel adMarkLabel) {
            // Redaction here drops only the unknown fields and keeps all five known fields.
            return copyWithoutUnknownFields(adMarkLabel);
        }

        /**
         * Sums the tagged encoded size of each non-null field, then adds the raw unknown-field
         * byte count. This matches exactly what writeTo emits, so a length prefix written from
         * this value is correct.
         */
        public int sizeOf(AdMarkLabel adMarkLabel) {
            int i = 0;
            int encodedSizeWithTag = (adMarkLabel.mark_label_type != null ? AdMarkLabelType.ADAPTER.encodedSizeWithTag(1, adMarkLabel.mark_label_type) : 0) + (adMarkLabel.position != null ? AdMarkLabelPosition.ADAPTER.encodedSizeWithTag(2, adMarkLabel.position) : 0);
            if (adMarkLabel.prime_text != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(3, adMarkLabel.prime_text);
            }
            int size = i + encodedSizeWithTag;
            if (adMarkLabel.mark_image_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, adMarkLabel.mark_image_url);
            }
            if (adMarkLabel.bg_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, adMarkLabel.bg_color);
            }
            return size + adMarkLabel.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, AdMarkLabel adMarkLabel) throws IOException {
            // Fields are written in ascending tag order and skipped when null. Unknown fields
            // follow them as the raw bytes captured during decoding.
            if (adMarkLabel.mark_label_type != null) {
                AdMarkLabelType.ADAPTER.encodeWithTag(writer, 1, adMarkLabel.mark_label_type);
            }
            if (adMarkLabel.position != null) {
                AdMarkLabelPosition.ADAPTER.encodeWithTag(writer, 2, adMarkLabel.position);
            }
            if (adMarkLabel.prime_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, adMarkLabel.prime_text);
            }
            if (adMarkLabel.mark_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, adMarkLabel.mark_image_url);
            }
            if (adMarkLabel.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, adMarkLabel.bg_color);
            }
            writer.writeBytes(adMarkLabel.unknownFields());
        }

        public AdMarkLabel readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage after the loop to close this
            // nested message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                // A repeated tag calls its setter again, so the last value read wins. A tag that
                // never appears leaves its builder field null.
                switch (tag) {
                    case 1:
                        try {
                            builder.setMarkLabelType(AdMarkLabelType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no matching constant, for example 7 under tag 1,
                            // is kept as an unknown varint field instead of failing. Re-encoding
                            // then reproduces it, while mark_label_type stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        try {
                            builder.setPosition(AdMarkLabelPosition.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        builder.setPrimeText(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setMarkImageUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setBgColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as an unknown field, so writeTo can emit it again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildAdMarkLabel();
        }

        public AdMarkLabel copyWithoutUnknownFields(AdMarkLabel adMarkLabel) {
            // Starts from a full copy so that only the unknown fields are lost.
            Builder newBuilder = adMarkLabel.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildAdMarkLabel();
        }
    }

    /**
     * Mutable builder with public fields. The setters return this for chaining and do no
     * validation, so null is accepted for every field.
     */
    public static final class Builder extends Message.Builder<AdMarkLabel, Builder> {
        public String bgColor;
        public String markImageUrl;
        public AdMarkLabelType markLabelType;
        public AdMarkLabelPosition position;
        public String primeText;

        public Builder setMarkLabelType(AdMarkLabelType adMarkLabelType) {
            this.markLabelType = adMarkLabelType;
            return this;
        }

        public Builder setPosition(AdMarkLabelPosition adMarkLabelPosition) {
            this.position = adMarkLabelPosition;
            return this;
        }

        public Builder setPrimeText(String primeText) {
            this.primeText = primeText;
            return this;
        }

        public Builder setMarkImageUrl(String markImageUrl) {
            this.markImageUrl = markImageUrl;
            return this;
        }

        public Builder setBgColor(String bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        @Override
        public AdMarkLabel build() {
            return buildAdMarkLabel();
        }

        public AdMarkLabel buildAdMarkLabel() {
            // buildUnknownFields collects the bytes added through addUnknownField or
            // addUnknownFields. Fields left unset are passed as null, not as the DEFAULT
            // constants.
            return new AdMarkLabel(this.markLabelType, this.position, this.primeText, this.markImageUrl, this.bgColor, super.buildUnknownFields());
        }
    }
}
