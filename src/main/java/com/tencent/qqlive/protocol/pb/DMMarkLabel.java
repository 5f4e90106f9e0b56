/*
 * Defines an immutable protobuf message of nine optional fields, four Integer and five String,
 * with a Wire adapter that converts it to and from its wire form by tag numbers 1 to 9. Callers
 * fill a Builder and call build(), or decode bytes through ADAPTER, which feeds the same Builder.
 * Tags the adapter does not recognise are kept as raw unknownFields bytes, written back after the
 * known fields on encode, and counted in equals and hashCode. The hash is computed on first use
 * and cached in the inherited hashCode field.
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

public final class DMMarkLabel extends Message<DMMarkLabel, DMMarkLabel.Builder> {
    /**
     * Shared adapter for encoding and decoding; every instance passes it to the Message
     * superclass, so it must be initialised before any instance is built.
     */
    public static final ProtoAdapter<DMMarkLabel> ADAPTER = new ProtoAdapter_DMMarkLabel();
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_MARK_IMAGE_URL = "";
    public static final String DEFAULT_MINOR_TEXT = "";
    /**
     * The four Integer defaults are set to zero in the static block below, but the constructors
     * and decode never apply them, so a field absent from the input stays null.
     */
    public static final Integer DEFAULT_OPT_TYPE;
    public static final Integer DEFAULT_POSITION;
    public static final String DEFAULT_PRIME_TEXT = "";
    public static final String DEFAULT_THIRD_TEXT = "";
    public static final Integer DEFAULT_TYPE;
    public static final Integer DEFAULT_UI_TYPE;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, fix the wire layout; each tag here must match the number
     * used in encodedSize, encode and decode.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String mark_image_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String minor_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer opt_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer position;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String prime_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String third_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer ui_type;

    public static final class ProtoAdapter_DMMarkLabel extends ProtoAdapter<DMMarkLabel> {
        public ProtoAdapter_DMMarkLabel() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DMMarkLabel.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes, and must agree
         * with encode byte for byte because a length prefix is built from it. Example: type = 5
         * alone costs one tag byte plus one varint byte, 2 bytes in total.
         */
        public int encodedSize(DMMarkLabel value) {
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                    + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
                    + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_color) : 0)
                    + (value.prime_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.prime_text) : 0)
                    + (value.minor_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.minor_text) : 0)
                    + (value.mark_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mark_image_url) : 0)
                    + (value.opt_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.opt_type) : 0)
                    + (value.ui_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.ui_type) : 0)
                    + (value.third_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.third_text) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the non-null fields in ascending tag order from 1 to 9, then appends the stored
         * unknown bytes unchanged, so input from decode survives a round trip.
         */
        public void encode(ProtoWriter writer, DMMarkLabel value) throws IOException {
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            }
            if (value.position != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
            }
            if (value.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_color);
            }
            if (value.prime_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.prime_text);
            }
            if (value.minor_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.minor_text);
            }
            if (value.mark_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mark_image_url);
            }
            if (value.opt_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.opt_type);
            }
            if (value.ui_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.ui_type);
            }
            if (value.third_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.third_text);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag by tag until nextTag returns -1 at the end of this message. If a tag repeats,
         * the later value overwrites the earlier one in the builder.
         */
        public DMMarkLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.position(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.bg_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.prime_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.minor_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.mark_image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.opt_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.ui_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        builder.third_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The encoding of an unknown field is read before its value so the raw
                        // bytes can be stored with the right wire type and written again later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Must receive the token returned by beginMessage so the reader closes exactly this
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only the unknown fields are dropped; all nine known values are copied unchanged into the
         * result.
         */
        public DMMarkLabel redact(DMMarkLabel value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area for the message. Setters accept null, do no checks, and return this so
     * calls can be chained.
     */
    public static final class Builder extends Message.Builder<DMMarkLabel, Builder> {
        public String bg_color;
        public String mark_image_url;
        public String minor_text;
        public Integer opt_type;
        public Integer position;
        public String prime_text;
        public String third_text;
        public Integer type;
        public Integer ui_type;

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder prime_text(String prime_text) {
            this.prime_text = prime_text;
            return this;
        }

        public Builder minor_text(String minor_text) {
            this.minor_text = minor_text;
            return this;
        }

        public Builder mark_image_url(String mark_image_url) {
            this.mark_image_url = mark_image_url;
            return this;
        }

        public Builder opt_type(Integer opt_type) {
            this.opt_type = opt_type;
            return this;
        }

        public Builder ui_type(Integer ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        public Builder third_text(String third_text) {
            this.third_text = third_text;
            return this;
        }

        public DMMarkLabel build() {
            // Arguments follow the constructor's parameter order (type, position, bg_color, ...),
            // which differs from the field declaration order; swapping two of the same type would
            // compile but mix up the values.
            return new DMMarkLabel(this.type, this.position, this.bg_color, this.prime_text, this.minor_text, this.mark_image_url, this.opt_type, this.ui_type, this.third_text, super.buildUnknownFields());
        }
    }

    static {
        // A single boxed zero is shared by all four Integer defaults.
        Integer valueOf = Integer.valueOf(0);
        DEFAULT_TYPE = valueOf;
        DEFAULT_POSITION = valueOf;
        DEFAULT_OPT_TYPE = valueOf;
        DEFAULT_UI_TYPE = valueOf;
    }

    /**
     * Convenience constructor for values built in code, which carry no unknown fields.
     */
    public DMMarkLabel(Integer type, Integer position, String bg_color, String prime_text, String minor_text, String mark_image_url, Integer opt_type, Integer ui_type, String third_text) {
        this(type, position, bg_color, prime_text, minor_text, mark_image_url, opt_type, ui_type, third_text, ByteString.EMPTY);
    }

    public DMMarkLabel(Integer type, Integer position, String bg_color, String prime_text, String minor_text, String mark_image_url, Integer opt_type, Integer ui_type, String third_text, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown bytes that unknownFields() returns.
        super(ADAPTER, unknownFields);
        this.type = type;
        this.position = position;
        this.bg_color = bg_color;
        this.prime_text = prime_text;
        this.minor_text = minor_text;
        this.mark_image_url = mark_image_url;
        this.opt_type = opt_type;
        this.ui_type = ui_type;
        this.third_text = third_text;
    }

    /**
     * Copies the field references into a new builder; String and Integer are immutable, so changes
     * made through the builder cannot alter this message. Unknown fields are carried over so they
     * are encoded again.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        builder.position = this.position;
        builder.bg_color = this.bg_color;
        builder.prime_text = this.prime_text;
        builder.minor_text = this.minor_text;
        builder.mark_image_url = this.mark_image_url;
        builder.opt_type = this.opt_type;
        builder.ui_type = this.ui_type;
        builder.third_text = this.third_text;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if their unknown bytes match as well as all nine fields;
     * Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DMMarkLabel)) {
            return false;
        }
        DMMarkLabel o = (DMMarkLabel) other;
        // Unknown fields are compared first, before the nine field-by-field checks.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.position, o.position) && Internal.equals(this.bg_color, o.bg_color) && Internal.equals(this.prime_text, o.prime_text) && Internal.equals(this.minor_text, o.minor_text) && Internal.equals(this.mark_image_url, o.mark_image_url) && Internal.equals(this.opt_type, o.opt_type) && Internal.equals(this.ui_type, o.ui_type) && Internal.equals(this.third_text, o.third_text)) {
            return true;
        }
        return false;
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed. A message
     * whose hash really is 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        int i = 0;
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result;
            int i2;
            // Starts from the unknown-fields hash and, for each field in constructor order,
            // multiplies the running value by 37 and adds that field's hash, or 0 if it is null.
            // Example: the first step is unknownHash * 37 + typeHash, and the result is multiplied
            // by 37 before position is added.
            hashCode = ((unknownFields().hashCode() * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
            if (this.position != null) {
                result = this.position.hashCode();
            } else {
                result = 0;
            }
            // Continues the same chain through bg_color, prime_text, minor_text, mark_image_url
            // and opt_type, then multiplies by 37 once more to make room for ui_type.
            result = (((((((((((hashCode + result) * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37) + (this.prime_text != null ? this.prime_text.hashCode() : 0)) * 37) + (this.minor_text != null ? this.minor_text.hashCode() : 0)) * 37) + (this.mark_image_url != null ? this.mark_image_url.hashCode() : 0)) * 37) + (this.opt_type != null ? this.opt_type.hashCode() : 0)) * 37;
            if (this.ui_type != null) {
                i2 = this.ui_type.hashCode();
            } else {
                i2 = 0;
            }
            i2 = (result + i2) * 37;
            if (this.third_text != null) {
                i = this.third_text.hashCode();
            }
            // third_text comes last; i keeps its initial 0 when third_text is null.
            hashCode = i2 + i;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    /**
     * Lists only the non-null fields. Each one is appended with a leading ", ", and the first such
     * separator is then replaced by the class name.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.position != null) {
            builder.append(", position=").append(this.position);
        }
        if (this.bg_color != null) {
            builder.append(", bg_color=").append(this.bg_color);
        }
        if (this.prime_text != null) {
            builder.append(", prime_text=").append(this.prime_text);
        }
        if (this.minor_text != null) {
            builder.append(", minor_text=").append(this.minor_text);
        }
        if (this.mark_image_url != null) {
            builder.append(", mark_image_url=").append(this.mark_image_url);
        }
        if (this.opt_type != null) {
            builder.append(", opt_type=").append(this.opt_type);
        }
        if (this.ui_type != null) {
            builder.append(", ui_type=").append(this.ui_type);
        }
        if (this.third_text != null) {
            builder.append(", third_text=").append(this.third_text);
        }
        // Example: with only type = 3 set, ", type=3" becomes "DMMarkLabel{type=3}". With every
        // field null, the builder is empty, replace clamps its end index to the length of 0, and
        // the result is "DMMarkLabel{}".
        return builder.replace(0, 2, "DMMarkLabel{").append('}').toString();
    }
}
