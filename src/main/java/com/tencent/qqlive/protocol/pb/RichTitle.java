/*
 * Holds an immutable protobuf message, built on the Wire runtime, made of a title, a colour, and a
 * left and right image, each image with a shape style and an aspect ratio. Values are gathered in
 * the mutable Builder, and build() freezes them into a RichTitle. ADAPTER turns bytes into
 * instances and back: decode fills a Builder tag by tag, while encodedSize and encode walk the
 * same eight fields in tag order. Tags the adapter does not know are kept as unknown fields, so a
 * decode followed by an encode carries them through unchanged.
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

public final class RichTitle extends Message<RichTitle, RichTitle.Builder> {
    /**
     * Shared adapter that reads and writes every RichTitle, and is also used to size and redact
     * one.
     */
    public static final ProtoAdapter<RichTitle> ADAPTER = new ProtoAdapter_RichTitle();

    public static final ImageShapeStyle DEFAULT_LEFT_IMAGE_STYLE = ImageShapeStyle.IMAGE_SHAPE_STYLE_UNSPECIFIED;

    public static final ImageShapeStyle DEFAULT_RIGHT_IMAGE_STYLE = ImageShapeStyle.IMAGE_SHAPE_STYLE_UNSPECIFIED;

    public static final String DEFAULT_LEFT_IMAGE = "";

    public static final String DEFAULT_RIGHT_IMAGE = "";

    /**
     * Boxed Float constants; the fields they describe stay null when never set, because neither
     * build() nor decode substitutes these values.
     */
    public static final Float DEFAULT_LEFT_IMAGE_ASPECT_RATIO = 0.0F;

    public static final Float DEFAULT_RIGHT_IMAGE_ASPECT_RATIO = 0.0F;

    /**
     * Fixed serialization version for Java serialization of the message.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Each field's tag number and adapter must match encode, encodedSize and decode below, which
     * name the same tag and adapter by hand.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_image;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_image;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
    )
    public final UnColor title_color;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ImageShapeStyle#ADAPTER"
    )
    public final ImageShapeStyle left_image_style;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ImageShapeStyle#ADAPTER"
    )
    public final ImageShapeStyle right_image_style;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float left_image_aspect_ratio;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float right_image_aspect_ratio;

    /**
     * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
     */
    public RichTitle(Title title, String left_image, String right_image, UnColor title_color, ImageShapeStyle left_image_style, ImageShapeStyle right_image_style, Float left_image_aspect_ratio, Float right_image_aspect_ratio) {
        this(title, left_image, right_image, title_color, left_image_style, right_image_style, left_image_aspect_ratio, right_image_aspect_ratio, ByteString.EMPTY);
    }

    /**
     * Any argument may be null; nothing is checked, and a null field is simply left out when
     * encoding.
     */
    public RichTitle(Title title, String left_image, String right_image, UnColor title_color, ImageShapeStyle left_image_style, ImageShapeStyle right_image_style, Float left_image_aspect_ratio, Float right_image_aspect_ratio, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.left_image = left_image;
        this.right_image = right_image;
        this.title_color = title_color;
        this.left_image_style = left_image_style;
        this.right_image_style = right_image_style;
        this.left_image_aspect_ratio = left_image_aspect_ratio;
        this.right_image_aspect_ratio = right_image_aspect_ratio;
    }

    /**
     * Copies each field reference and the unknown fields into a fresh Builder, so edits to the
     * Builder never touch this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.left_image = this.left_image;
        builder.right_image = this.right_image;
        builder.title_color = this.title_color;
        builder.left_image_style = this.left_image_style;
        builder.right_image_style = this.right_image_style;
        builder.left_image_aspect_ratio = this.left_image_aspect_ratio;
        builder.right_image_aspect_ratio = this.right_image_aspect_ratio;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown bytes and all eight fields match;
     * Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RichTitle)) {
            return false;
        } else {
            RichTitle o = (RichTitle)other;
            // Comparing unknownFields first means messages that decoded to the same known values
            // still differ if one carried extra unrecognised tags.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.left_image, o.left_image) && Internal.equals(this.right_image, o.right_image) && Internal.equals(this.title_color, o.title_color) && Internal.equals(this.left_image_style, o.left_image_style) && Internal.equals(this.right_image_style, o.right_image_style) && Internal.equals(this.left_image_aspect_ratio, o.left_image_aspect_ratio) && Internal.equals(this.right_image_aspect_ratio, o.right_image_aspect_ratio);
        }
    }

    /**
     * Computes the hash lazily and caches it in the inherited hashCode field, where 0 means not
     * yet computed.
     */
    public int hashCode() {
        int result = this.hashCode;
        // A hash that truly works out to 0 is recomputed on every call, which costs time but gives
        // the same result.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Folds each field in with a factor of 37, using 0 for a null, so field order affects
            // the hash: for title hash 5 after a running result r, the step yields r*37+5.
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.left_image != null ? this.left_image.hashCode() : 0);
            result = result * 37 + (this.right_image != null ? this.right_image.hashCode() : 0);
            result = result * 37 + (this.title_color != null ? this.title_color.hashCode() : 0);
            result = result * 37 + (this.left_image_style != null ? this.left_image_style.hashCode() : 0);
            result = result * 37 + (this.right_image_style != null ? this.right_image_style.hashCode() : 0);
            result = result * 37 + (this.left_image_aspect_ratio != null ? this.left_image_aspect_ratio.hashCode() : 0);
            result = result * 37 + (this.right_image_aspect_ratio != null ? this.right_image_aspect_ratio.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Lists only non-null fields, each piece starting with ", ".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        if (this.left_image != null) {
            builder.append(", left_image=").append(this.left_image);
        }

        if (this.right_image != null) {
            builder.append(", right_image=").append(this.right_image);
        }

        if (this.title_color != null) {
            builder.append(", title_color=").append(this.title_color);
        }

        if (this.left_image_style != null) {
            builder.append(", left_image_style=").append(this.left_image_style);
        }

        if (this.right_image_style != null) {
            builder.append(", right_image_style=").append(this.right_image_style);
        }

        if (this.left_image_aspect_ratio != null) {
            builder.append(", left_image_aspect_ratio=").append(this.left_image_aspect_ratio);
        }

        if (this.right_image_aspect_ratio != null) {
            builder.append(", right_image_aspect_ratio=").append(this.right_image_aspect_ratio);
        }

        // Overwrites the first two characters, the leading ", ", with the prefix; with only
        // title_color set, ", title_color=X" becomes "RichTitle{title_color=X}". With no fields
        // set, the builder is empty, replace clamps its end to length 0, and the result is
        // "RichTitle{}".
        return builder.replace(0, 2, "RichTitle{").append('}').toString();
    }

    /**
     * Treats RichTitle as LENGTH_DELIMITED, so when it is nested in another message its bytes are
     * written with a length prefix.
     */
    public static final class ProtoAdapter_RichTitle extends ProtoAdapter<RichTitle> {
        public ProtoAdapter_RichTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, RichTitle.class);
        }

        /**
         * Must return exactly the byte count encode writes: the same null checks per tag, plus the
         * raw unknown-field bytes. Changing one method without the other corrupts the length
         * prefixes of any enclosing message.
         */
        public int encodedSize(RichTitle value) {
            return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0) + (value.left_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_image) : 0) + (value.right_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_image) : 0) + (value.title_color != null ? UnColor.ADAPTER.encodedSizeWithTag(4, value.title_color) : 0) + (value.left_image_style != null ? ImageShapeStyle.ADAPTER.encodedSizeWithTag(5, value.left_image_style) : 0) + (value.right_image_style != null ? ImageShapeStyle.ADAPTER.encodedSizeWithTag(6, value.right_image_style) : 0) + (value.left_image_aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(7, value.left_image_aspect_ratio) : 0) + (value.right_image_aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.right_image_aspect_ratio) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips nulls, so an unset field adds no bytes at
         * all.
         */
        public void encode(ProtoWriter writer, RichTitle value) throws IOException {
            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 1, value.title);
            }

            if (value.left_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_image);
            }

            if (value.right_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_image);
            }

            if (value.title_color != null) {
                UnColor.ADAPTER.encodeWithTag(writer, 4, value.title_color);
            }

            if (value.left_image_style != null) {
                ImageShapeStyle.ADAPTER.encodeWithTag(writer, 5, value.left_image_style);
            }

            if (value.right_image_style != null) {
                ImageShapeStyle.ADAPTER.encodeWithTag(writer, 6, value.right_image_style);
            }

            if (value.left_image_aspect_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 7, value.left_image_aspect_ratio);
            }

            if (value.right_image_aspect_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.right_image_aspect_ratio);
            }

            // Unknown fields are copied back verbatim after the known tags, which preserves data
            // from newer senders.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag after tag until the reader reports the end, setting builder fields along the
         * way; the loops exit only through that return or an exception.
         */
        public RichTitle decode(ProtoReader reader) throws IOException {
            RichTitle.Builder builder = new RichTitle.Builder();
            // The token from beginMessage must be handed back to endMessage, which closes the
            // length-delimited region this message was read from.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag;
                    // nextTag returns -1 at the end of this message's bytes, which is the signal
                    // to build the result.
                    if ((tag = reader.nextTag()) == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    try {
                        switch(tag) {
                            case 1:
                                // If a tag appears more than once, the later setter call replaces
                                // the earlier value; nothing is merged.
                                builder.title(Title.ADAPTER.decode(reader));
                                break;
                            case 2:
                                builder.left_image(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 3:
                                builder.right_image(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 4:
                                builder.title_color(UnColor.ADAPTER.decode(reader));
                                break;
                            case 5:
                                builder.left_image_style(ImageShapeStyle.ADAPTER.decode(reader));
                                break;
                            case 6:
                                builder.right_image_style(ImageShapeStyle.ADAPTER.decode(reader));
                                break;
                            case 7:
                                builder.left_image_aspect_ratio(ProtoAdapter.FLOAT.decode(reader));
                                break;
                            case 8:
                                builder.right_image_aspect_ratio(ProtoAdapter.FLOAT.decode(reader));
                                break;
                            default:
                                // For a tag not listed here, the wire encoding is peeked, decoded
                                // with the raw adapter for that encoding, and stored so encode can
                                // write it back.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                                builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                    }
                }
            }
        }

        /**
         * Returns a copy in which only the title and title_color submessages pass through their
         * adapters' redact. The image strings, styles and ratios are copied as they are, and all
         * unknown fields are dropped.
         */
        public RichTitle redact(RichTitle value) {
            RichTitle.Builder builder = value.newBuilder();
            if (builder.title != null) {
                // Writes straight to the public builder field instead of using the setter; the
                // effect is the same.
                builder.title = Title.ADAPTER.redact(builder.title);
            }

            if (builder.title_color != null) {
                builder.title_color = UnColor.ADAPTER.redact(builder.title_color);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable, unsynchronised collector of field values; every setter returns the builder so calls
     * can be chained.
     */
    public static final class Builder extends Message.Builder<RichTitle, RichTitle.Builder> {
        /**
         * Fields are public so the adapter's redact can read and replace them directly; they start
         * as null, meaning unset.
         */
        public Title title;

        public String left_image;

        public String right_image;

        public UnColor title_color;

        public ImageShapeStyle left_image_style;

        public ImageShapeStyle right_image_style;

        public Float left_image_aspect_ratio;

        public Float right_image_aspect_ratio;

        /**
         * Starts with every field null and no unknown fields.
         */
        public Builder() {
        }

        public RichTitle.Builder title(Title title) {
            this.title = title;
            return this;
        }

        public RichTitle.Builder left_image(String left_image) {
            this.left_image = left_image;
            return this;
        }

        public RichTitle.Builder right_image(String right_image) {
            this.right_image = right_image;
            return this;
        }

        public RichTitle.Builder title_color(UnColor title_color) {
            this.title_color = title_color;
            return this;
        }

        public RichTitle.Builder left_image_style(ImageShapeStyle left_image_style) {
            this.left_image_style = left_image_style;
            return this;
        }

        public RichTitle.Builder right_image_style(ImageShapeStyle right_image_style) {
            this.right_image_style = right_image_style;
            return this;
        }

        public RichTitle.Builder left_image_aspect_ratio(Float left_image_aspect_ratio) {
            this.left_image_aspect_ratio = left_image_aspect_ratio;
            return this;
        }

        public RichTitle.Builder right_image_aspect_ratio(Float right_image_aspect_ratio) {
            this.right_image_aspect_ratio = right_image_aspect_ratio;
            return this;
        }

        /**
         * Performs no validation, so any mix of null fields is allowed, and it attaches any
         * unknown fields gathered through addUnknownField or addUnknownFields.
         */
        public RichTitle build() {
            return new RichTitle(this.title, this.left_image, this.right_image, this.title_color, this.left_image_style, this.right_image_style, this.left_image_aspect_ratio, this.right_image_aspect_ratio, super.buildUnknownFields());
        }
    }
}
