/*
 * Holds one image tag message as an immutable Wire protobuf message with field tags 1 to 10: text,
 * sub text, an image URL, nested Operation, ExtraData, GradientColor and UnColor messages, a float
 * aspect ratio and two enum styles. Values are gathered in the Builder, frozen by build into this
 * class, and turned to and from bytes by the nested ProtoAdapter_ImageTagText. Decoding fills a
 * fresh Builder tag by tag. Encoding writes each non-null field in tag order, then re-emits any
 * unknown fields kept from decoding. encodedSize must add up to exactly the bytes encode writes,
 * and newBuilder copies an instance back into a Builder for edits or redaction.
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

public final class ImageTagText extends Message<ImageTagText, ImageTagText.Builder> {
    /**
     * Shared codec instance. It is also handed to Message in the constructor, so every instance
     * encodes through it.
     */
    public static final ProtoAdapter<ImageTagText> ADAPTER = new ProtoAdapter_ImageTagText();
    /**
     * Declared defaults. build does not apply them, so an unset field stays null and is left out
     * when encoding.
     */
    public static final Float DEFAULT_ASPECT_RATIO = Float.valueOf(0.0f);
    public static final String DEFAULT_IMG_URL = "";
    public static final ImageTagPosition DEFAULT_TAG_POSITION = ImageTagPosition.IMAGE_TAG_POSTION_UNSPECIFIED;
    public static final ImageTagShape DEFAULT_TAG_SHAPE = ImageTagShape.IMAGE_TAG_SHAPE_RECTANGLE;
    public static final String DEFAULT_SUB_TEXT = "";
    public static final String DEFAULT_TEXT = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag numbers, constructor parameters and encode
     * order all follow tags 1 to 10: text, img_url, operation, extra_data, tag_position, bg_color,
     * tintColor, aspect_ratio, tag_shape, sub_text.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 8)
    public final Float aspect_ratio;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER", tag = 6)
    public final GradientColor bg_color;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 4)
    public final ExtraData extra_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String img_url;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 3)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String sub_text;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagPosition#ADAPTER", tag = 5)
    public final ImageTagPosition tag_position;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagShape#ADAPTER", tag = 9)
    public final ImageTagShape tag_shape;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String text;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER", tag = 7)
    public final UnColor tintColor;

    /**
     * Mutable staging area for a message. Each setter stores its argument without checks, null
     * included, and returns this for chaining.
     */
    public static final class Builder extends Message.Builder<ImageTagText, Builder> {
        public Float aspect_ratio;
        public GradientColor bg_color;
        public ExtraData extra_data;
        public String img_url;
        public Operation operation;
        public String sub_text;
        public ImageTagPosition tag_position;
        public ImageTagShape tag_shape;
        public String text;
        public UnColor tintColor;

        public Builder aspect_ratio(Float aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
            return this;
        }

        public Builder bg_color(GradientColor gradientColor) {
            this.bg_color = gradientColor;
            return this;
        }

        public Builder extra_data(ExtraData extraData) {
            this.extra_data = extraData;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder operation(Operation operation2) {
            this.operation = operation2;
            return this;
        }

        public Builder sub_text(String sub_text) {
            this.sub_text = sub_text;
            return this;
        }

        public Builder tag_position(ImageTagPosition imageTagPosition) {
            this.tag_position = imageTagPosition;
            return this;
        }

        public Builder tag_shape(ImageTagShape imageTagShape) {
            this.tag_shape = imageTagShape;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder tintColor(UnColor unColor) {
            this.tintColor = unColor;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ImageTagText build() {
            // Passes the fields in tag order, plus any unknown fields gathered by addUnknownField
            // during decoding.
            return new ImageTagText(this.text, this.img_url, this.operation, this.extra_data, this.tag_position, this.bg_color, this.tintColor, this.aspect_ratio, this.tag_shape, this.sub_text, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ImageTagText extends ProtoAdapter<ImageTagText> {
        public ProtoAdapter_ImageTagText() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ImageTagText.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public ImageTagText decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive once the loop ends, which
            // keeps nested message reads bounded to their own length.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag yields -1 once this message's bytes are used up. A tag that appears
                // twice simply overwrites the earlier value in the builder.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.img_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.operation(Operation.ADAPTER.decode(protoReader));
                            break;
                        case 4:
                            builder.extra_data(ExtraData.ADAPTER.decode(protoReader));
                            break;
                        case 5:
                            // An enum field may carry a number with no constant in
                            // ImageTagPosition. In that case the adapter throws
                            // EnumConstantNotFoundException instead of returning null.
                            try {
                                builder.tag_position(ImageTagPosition.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // The raw number is kept as a VARINT unknown field. For example, a
                                // tag_position of 7 leaves tag_position null, but encode still
                                // writes tag 5 with value 7 back out.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        case 6:
                            builder.bg_color(GradientColor.ADAPTER.decode(protoReader));
                            break;
                        case 7:
                            builder.tintColor(UnColor.ADAPTER.decode(protoReader));
                            break;
                        case 8:
                            builder.aspect_ratio(ProtoAdapter.FLOAT.decode(protoReader));
                            break;
                        case 9:
                            try {
                                builder.tag_shape(ImageTagShape.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                // Same fallback for tag_shape under tag 9.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e2.value));
                                break;
                            }
                        case 10:
                            builder.sub_text(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            // Tags outside 1 to 10 are read with the raw adapter for their wire
                            // type and stored as they are, so they survive a decode followed by a
                            // re-encode.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the message opened above, then freezes the builder. Any field never
                    // seen stays null.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, ImageTagText imageTagText) throws IOException {
            String str = imageTagText.text;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, str);
            }
            String str2 = imageTagText.img_url;
            if (str2 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, str2);
            }
            Operation operation = imageTagText.operation;
            if (operation != null) {
                Operation.ADAPTER.encodeWithTag(protoWriter, 3, operation);
            }
            ExtraData extraData = imageTagText.extra_data;
            if (extraData != null) {
                ExtraData.ADAPTER.encodeWithTag(protoWriter, 4, extraData);
            }
            ImageTagPosition imageTagPosition = imageTagText.tag_position;
            if (imageTagPosition != null) {
                ImageTagPosition.ADAPTER.encodeWithTag(protoWriter, 5, imageTagPosition);
            }
            GradientColor gradientColor = imageTagText.bg_color;
            if (gradientColor != null) {
                GradientColor.ADAPTER.encodeWithTag(protoWriter, 6, gradientColor);
            }
            UnColor unColor = imageTagText.tintColor;
            if (unColor != null) {
                UnColor.ADAPTER.encodeWithTag(protoWriter, 7, unColor);
            }
            Float f2 = imageTagText.aspect_ratio;
            if (f2 != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 8, f2);
            }
            ImageTagShape imageTagShape = imageTagText.tag_shape;
            if (imageTagShape != null) {
                ImageTagShape.ADAPTER.encodeWithTag(protoWriter, 9, imageTagShape);
            }
            String str3 = imageTagText.sub_text;
            if (str3 != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, str3);
            }
            // Unknown fields go last, so fields kept as unknown come out after tag 10 whatever
            // their position in the input.
            protoWriter.writeBytes(imageTagText.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(ImageTagText imageTagText) {
            String str = imageTagText.text;
            int i2 = 0;
            // Example: text "ab" costs 1 tag byte, 1 length byte and 2 bytes of content, so 4.
            int encodedSizeWithTag = str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0;
            String str2 = imageTagText.img_url;
            int encodedSizeWithTag2 = encodedSizeWithTag + (str2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, str2) : 0);
            Operation operation = imageTagText.operation;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, operation) : 0);
            ExtraData extraData = imageTagText.extra_data;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (extraData != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, extraData) : 0);
            ImageTagPosition imageTagPosition = imageTagText.tag_position;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (imageTagPosition != null ? ImageTagPosition.ADAPTER.encodedSizeWithTag(5, imageTagPosition) : 0);
            GradientColor gradientColor = imageTagText.bg_color;
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (gradientColor != null ? GradientColor.ADAPTER.encodedSizeWithTag(6, gradientColor) : 0);
            UnColor unColor = imageTagText.tintColor;
            int encodedSizeWithTag7 = encodedSizeWithTag6 + (unColor != null ? UnColor.ADAPTER.encodedSizeWithTag(7, unColor) : 0);
            Float f2 = imageTagText.aspect_ratio;
            // A present float always costs 5 bytes here: 1 key byte for tag 8 plus a fixed 4-byte
            // value, even for 0.0f.
            int encodedSizeWithTag8 = encodedSizeWithTag7 + (f2 != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, f2) : 0);
            ImageTagShape imageTagShape = imageTagText.tag_shape;
            int encodedSizeWithTag9 = encodedSizeWithTag8 + (imageTagShape != null ? ImageTagShape.ADAPTER.encodedSizeWithTag(9, imageTagShape) : 0);
            String str3 = imageTagText.sub_text;
            if (str3 != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(10, str3);
            }
            // Unknown fields add their stored byte length, matching the writeBytes call in encode.
            return encodedSizeWithTag9 + i2 + imageTagText.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public ImageTagText redact(ImageTagText imageTagText) {
            Builder newBuilder = imageTagText.newBuilder();
            Operation operation = newBuilder.operation;
            if (operation != null) {
                newBuilder.operation = Operation.ADAPTER.redact(operation);
            }
            ExtraData extraData = newBuilder.extra_data;
            if (extraData != null) {
                newBuilder.extra_data = ExtraData.ADAPTER.redact(extraData);
            }
            GradientColor gradientColor = newBuilder.bg_color;
            if (gradientColor != null) {
                newBuilder.bg_color = GradientColor.ADAPTER.redact(gradientColor);
            }
            UnColor unColor = newBuilder.tintColor;
            if (unColor != null) {
                newBuilder.tintColor = UnColor.ADAPTER.redact(unColor);
            }
            // Unknown fields are dropped entirely in the copy, so the redacted message re-encodes
            // without them.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience constructor for building a message in code. It records no unknown fields.
     */
    public ImageTagText(String text, String img_url, Operation operation2, ExtraData extraData, ImageTagPosition imageTagPosition, GradientColor gradientColor, UnColor unColor, Float aspect_ratio, ImageTagShape imageTagShape, String sub_text) {
        this(text, img_url, operation2, extraData, imageTagPosition, gradientColor, unColor, aspect_ratio, imageTagShape, sub_text, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageTagText)) {
            return false;
        }
        ImageTagText imageTagText = (ImageTagText) obj;
        // Unknown bytes are compared first, then all ten fields. Internal.equals counts two nulls
        // as equal, so messages that differ only in unknown fields are still unequal.
        return unknownFields().equals(imageTagText.unknownFields()) && Internal.equals(this.text, imageTagText.text) && Internal.equals(this.img_url, imageTagText.img_url) && Internal.equals(this.operation, imageTagText.operation) && Internal.equals(this.extra_data, imageTagText.extra_data) && Internal.equals(this.tag_position, imageTagText.tag_position) && Internal.equals(this.bg_color, imageTagText.bg_color) && Internal.equals(this.tintColor, imageTagText.tintColor) && Internal.equals(this.aspect_ratio, imageTagText.aspect_ratio) && Internal.equals(this.tag_shape, imageTagText.tag_shape) && Internal.equals(this.sub_text, imageTagText.sub_text);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds with a multiplier of 37, starting from the unknown fields and adding 0 for each
        // null field, in tag order.
        int hashCode = ((unknownFields().hashCode() * 37) + (this.text != null ? this.text.hashCode() : 0)) * 37;
        String str = this.img_url;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 37;
        Operation operation = this.operation;
        int hashCode3 = (hashCode2 + (operation != null ? operation.hashCode() : 0)) * 37;
        ExtraData extraData = this.extra_data;
        int hashCode4 = (hashCode3 + (extraData != null ? extraData.hashCode() : 0)) * 37;
        ImageTagPosition imageTagPosition = this.tag_position;
        int hashCode5 = (hashCode4 + (imageTagPosition != null ? imageTagPosition.hashCode() : 0)) * 37;
        GradientColor gradientColor = this.bg_color;
        int hashCode6 = (hashCode5 + (gradientColor != null ? gradientColor.hashCode() : 0)) * 37;
        UnColor unColor = this.tintColor;
        int hashCode7 = (hashCode6 + (unColor != null ? unColor.hashCode() : 0)) * 37;
        Float f2 = this.aspect_ratio;
        int hashCode8 = (hashCode7 + (f2 != null ? f2.hashCode() : 0)) * 37;
        ImageTagShape imageTagShape = this.tag_shape;
        int hashCode9 = (hashCode8 + (imageTagShape != null ? imageTagShape.hashCode() : 0)) * 37;
        String str2 = this.sub_text;
        int hashCode10 = hashCode9 + (str2 != null ? str2.hashCode() : 0);
        // Caching works because all ten fields are final. Two threads racing here at worst compute
        // the same value twice.
        this.hashCode = hashCode10;
        return hashCode10;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = this.text;
        builder.img_url = this.img_url;
        builder.operation = this.operation;
        builder.extra_data = this.extra_data;
        builder.tag_position = this.tag_position;
        builder.bg_color = this.bg_color;
        builder.tintColor = this.tintColor;
        builder.aspect_ratio = this.aspect_ratio;
        builder.tag_shape = this.tag_shape;
        builder.sub_text = this.sub_text;
        // Without this, a rebuilt message would lose fields it could not decode and stop being
        // equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the replace below swaps the
        // first two characters for the class prefix.
        StringBuilder sb = new StringBuilder();
        if (this.text != null) {
            sb.append(", text=");
            sb.append(this.text);
        }
        if (this.img_url != null) {
            sb.append(", img_url=");
            sb.append(this.img_url);
        }
        if (this.operation != null) {
            sb.append(", operation=");
            sb.append(this.operation);
        }
        if (this.extra_data != null) {
            sb.append(", extra_data=");
            sb.append(this.extra_data);
        }
        if (this.tag_position != null) {
            sb.append(", tag_position=");
            sb.append(this.tag_position);
        }
        if (this.bg_color != null) {
            sb.append(", bg_color=");
            sb.append(this.bg_color);
        }
        if (this.tintColor != null) {
            sb.append(", tintColor=");
            sb.append(this.tintColor);
        }
        if (this.aspect_ratio != null) {
            sb.append(", aspect_ratio=");
            sb.append(this.aspect_ratio);
        }
        if (this.tag_shape != null) {
            sb.append(", tag_shape=");
            sb.append(this.tag_shape);
        }
        if (this.sub_text != null) {
            sb.append(", sub_text=");
            sb.append(this.sub_text);
        }
        // Example: with only text "a", the builder holds ", text=a", which becomes
        // "ImageTagText{text=a}". With every field null the builder is empty, replace just inserts
        // the prefix, and the result is "ImageTagText{}".
        StringBuilder replace = sb.replace(0, 2, "ImageTagText{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Main constructor. byteString holds the raw unknown fields kept by decoding, and the ten
     * parameters follow tag order.
     */
    public ImageTagText(String text, String img_url, Operation operation2, ExtraData extraData, ImageTagPosition imageTagPosition, GradientColor gradientColor, UnColor unColor, Float aspect_ratio, ImageTagShape imageTagShape, String sub_text, ByteString byteString) {
        // Hands the adapter and unknown bytes to Message, which serves unknownFields() and encodes
        // through ADAPTER.
        super(ADAPTER, byteString);
        this.text = text;
        this.img_url = img_url;
        this.operation = operation2;
        this.extra_data = extraData;
        this.tag_position = imageTagPosition;
        this.bg_color = gradientColor;
        this.tintColor = unColor;
        this.aspect_ratio = aspect_ratio;
        this.tag_shape = imageTagShape;
        this.sub_text = sub_text;
    }
}
