/*
 * Holds an immutable protobuf message describing a button: title and subtitle text with their
 * colors, a background color, an image URL string and a nested Operation message, all optional and
 * null when unset. Builder collects values and build creates the message, while newBuilder copies
 * one back into a Builder for editing. The nested adapter writes present fields in tag order and
 * reads them back, keeping unrecognized tags as unknownFields. Its redact clears those unknown
 * bytes and recurses into the Operation. equals and hashCode cover every field plus the unknown
 * bytes.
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

public final class FloatActivityButton extends Message<FloatActivityButton, FloatActivityButton.Builder> {
    public static final ProtoAdapter<FloatActivityButton> ADAPTER = new ProtoAdapter_FloatActivityButton();
    /**
     * The default strings are not applied anywhere shown; a field left unset stays null and is
     * omitted from the wire.
     */
    public static final String DEFAULT_BUTTON_BG_COLOR = "";
    public static final String DEFAULT_BUTTON_IMG_URL = "";
    public static final String DEFAULT_BUTTON_SUB_TITLE = "";
    public static final String DEFAULT_BUTTON_SUB_TITLE_COLOR = "";
    public static final String DEFAULT_BUTTON_TITLE = "";
    public static final String DEFAULT_BUTTON_TITLE_COLOR = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but tags follow constructor order: title 1, bg color 2,
     * operation 3, image URL 4, title color 5, subtitle 6, subtitle color 7.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String button_bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String button_img_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String button_sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String button_sub_title_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String button_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String button_title_color;
    /**
     * Operation is a nested message, encoded through its own ADAPTER as a length-delimited field
     * under tag 3.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 3)
    public final Operation operation;

    /**
     * Parameters follow tag order, not field order; since six of the seven are String, passing a
     * string in the wrong slot still compiles.
     */
    public FloatActivityButton(String button_title, String button_bg_color, Operation operation, String button_img_url, String button_title_color, String button_sub_title, String button_sub_title_color) {
        this(button_title, button_bg_color, operation, button_img_url, button_title_color, button_sub_title, button_sub_title_color, ByteString.EMPTY);
    }

    /**
     * Stores values as given without checks; unknownFields holds wire data this class has no field
     * for.
     */
    public FloatActivityButton(String button_title, String button_bg_color, Operation operation, String button_img_url, String button_title_color, String button_sub_title, String button_sub_title_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.button_title = button_title;
        this.button_bg_color = button_bg_color;
        this.operation = operation;
        this.button_img_url = button_img_url;
        this.button_title_color = button_title_color;
        this.button_sub_title = button_sub_title;
        this.button_sub_title_color = button_sub_title_color;
    }

    /**
     * Copies each field and the unknown bytes; the Operation reference is shared with the builder,
     * not deep copied.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.button_title = this.button_title;
        builder.button_bg_color = this.button_bg_color;
        builder.operation = this.operation;
        builder.button_img_url = this.button_img_url;
        builder.button_title_color = this.button_title_color;
        builder.button_sub_title = this.button_sub_title;
        builder.button_sub_title_color = this.button_sub_title_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FloatActivityButton)) {
            return false;
        }
        FloatActivityButton o = (FloatActivityButton) other;
        // Compares unknown bytes first, then each field with null-tolerant equality; operation
        // uses Operation's own equals.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.button_title, o.button_title) && Internal.equals(this.button_bg_color, o.button_bg_color) && Internal.equals(this.operation, o.operation) && Internal.equals(this.button_img_url, o.button_img_url) && Internal.equals(this.button_title_color, o.button_title_color) && Internal.equals(this.button_sub_title, o.button_sub_title) && Internal.equals(this.button_sub_title_color, o.button_sub_title_color)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means unset, so a hash of
        // exactly 0 is recomputed each time.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown bytes' hash; for each field in tag order, it multiplies the
        // running total by 37 and adds the field hash, or 0 if null.
        int result2 = ((unknownFields().hashCode() * 37) + (this.button_title != null ? this.button_title.hashCode() : 0)) * 37;
        String button_bg_color = this.button_bg_color;
        int i = 0;
        int result3 = (result2 + (button_bg_color != null ? button_bg_color.hashCode() : 0)) * 37;
        Operation operation = this.operation;
        int result4 = (result3 + (operation != null ? operation.hashCode() : 0)) * 37;
        String button_img_url = this.button_img_url;
        int result5 = (result4 + (button_img_url != null ? button_img_url.hashCode() : 0)) * 37;
        String button_title_color = this.button_title_color;
        int result6 = (result5 + (button_title_color != null ? button_title_color.hashCode() : 0)) * 37;
        String button_sub_title = this.button_sub_title;
        int result7 = (result6 + (button_sub_title != null ? button_sub_title.hashCode() : 0)) * 37;
        // The last field is added without a further multiply by 37.
        if (this.button_sub_title_color != null) {
            i = this.button_sub_title_color.hashCode();
        }
        int result8 = result7 + i;
        this.hashCode = result8;
        return result8;
    }

    public String toString() {
        // Appends ", name=value" pairs only for non-null fields, in tag order.
        StringBuilder builder = new StringBuilder();
        if (this.button_title != null) {
            builder.append(", button_title=");
            builder.append(this.button_title);
        }
        if (this.button_bg_color != null) {
            builder.append(", button_bg_color=");
            builder.append(this.button_bg_color);
        }
        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }
        if (this.button_img_url != null) {
            builder.append(", button_img_url=");
            builder.append(this.button_img_url);
        }
        if (this.button_title_color != null) {
            builder.append(", button_title_color=");
            builder.append(this.button_title_color);
        }
        if (this.button_sub_title != null) {
            builder.append(", button_sub_title=");
            builder.append(this.button_sub_title);
        }
        if (this.button_sub_title_color != null) {
            builder.append(", button_sub_title_color=");
            builder.append(this.button_sub_title_color);
        }
        // Swaps the leading ", " for the class name and brace; if nothing was appended, replace on
        // the empty builder still works and gives FloatActivityButton{}.
        StringBuilder replace = builder.replace(0, 2, "FloatActivityButton{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FloatActivityButton, Builder> {
        public String button_bg_color;
        public String button_img_url;
        public String button_sub_title;
        public String button_sub_title_color;
        public String button_title;
        public String button_title_color;
        public Operation operation;

        /**
         * Each setter returns this so calls can chain, and passing null clears the field.
         */
        public Builder button_title(String button_title) {
            this.button_title = button_title;
            return this;
        }

        public Builder button_bg_color(String button_bg_color) {
            this.button_bg_color = button_bg_color;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder button_img_url(String button_img_url) {
            this.button_img_url = button_img_url;
            return this;
        }

        public Builder button_title_color(String button_title_color) {
            this.button_title_color = button_title_color;
            return this;
        }

        public Builder button_sub_title(String button_sub_title) {
            this.button_sub_title = button_sub_title;
            return this;
        }

        public Builder button_sub_title_color(String button_sub_title_color) {
            this.button_sub_title_color = button_sub_title_color;
            return this;
        }

        /**
         * Creates the message from the builder's current values and collected unknown fields; no
         * field is required.
         */
        public FloatActivityButton build() {
            return new FloatActivityButton(this.button_title, this.button_bg_color, this.operation, this.button_img_url, this.button_title_color, this.button_sub_title, this.button_sub_title_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatActivityButton extends ProtoAdapter<FloatActivityButton> {
        public ProtoAdapter_FloatActivityButton() {
            // Declares the message as length delimited, so when nested it is written as a length
            // prefix followed by its encoded bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FloatActivityButton.class);
        }

        /**
         * Sums the tagged sizes of non-null fields plus the raw unknown bytes; this must match
         * what encode writes, since a nesting message uses it as the length prefix. For example,
         * button_title "Go" at tag 1 takes one tag byte, one length byte and two bytes, 4 in all.
         * With only that field set and no unknown fields, the result is 4.
         */
        public int encodedSize(FloatActivityButton value) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            int i7;
            if (value.button_title != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.button_title);
            } else {
                i = 0;
            }
            if (value.button_bg_color != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.button_bg_color);
            } else {
                i2 = 0;
            }
            int encodedSizeWithTag = i + i2;
            // The Operation's size includes its own length prefix, computed by its adapter.
            if (value.operation != null) {
                i3 = Operation.ADAPTER.encodedSizeWithTag(3, value.operation);
            } else {
                i3 = 0;
            }
            int encodedSizeWithTag2 = encodedSizeWithTag + i3;
            if (value.button_img_url != null) {
                i4 = ProtoAdapter.STRING.encodedSizeWithTag(4, value.button_img_url);
            } else {
                i4 = 0;
            }
            int encodedSizeWithTag3 = encodedSizeWithTag2 + i4;
            if (value.button_title_color != null) {
                i5 = ProtoAdapter.STRING.encodedSizeWithTag(5, value.button_title_color);
            } else {
                i5 = 0;
            }
            int encodedSizeWithTag4 = encodedSizeWithTag3 + i5;
            if (value.button_sub_title != null) {
                i6 = ProtoAdapter.STRING.encodedSizeWithTag(6, value.button_sub_title);
            } else {
                i6 = 0;
            }
            int encodedSizeWithTag5 = encodedSizeWithTag4 + i6;
            if (value.button_sub_title_color != null) {
                i7 = ProtoAdapter.STRING.encodedSizeWithTag(7, value.button_sub_title_color);
            } else {
                i7 = 0;
            }
            return encodedSizeWithTag5 + i7 + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping nulls, then appends unknown bytes after
         * all known fields.
         */
        public void encode(ProtoWriter writer, FloatActivityButton value) throws IOException {
            if (value.button_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.button_title);
            }
            if (value.button_bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.button_bg_color);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
            }
            if (value.button_img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.button_img_url);
            }
            if (value.button_title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.button_title_color);
            }
            if (value.button_sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.button_sub_title);
            }
            if (value.button_sub_title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.button_sub_title_color);
            }
            writer.writeBytes(value.unknownFields());
        }

        public FloatActivityButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed to endMessage so reading stops at this
            // message's boundary.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes are consumed; a repeated tag keeps
                // its last value since setters overwrite.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.button_title(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.button_bg_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    // Reads the nested Operation through its adapter, which consumes its
                    // length-delimited bytes.
                    builder.operation(Operation.ADAPTER.decode(reader));
                } else if (tag == 4) {
                    builder.button_img_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 5) {
                    builder.button_title_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 6) {
                    builder.button_sub_title(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 7) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.button_sub_title_color(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        /**
         * Copies the message, redacts the nested Operation through its own adapter when present,
         * then strips unknown fields; the string fields are kept.
         */
        public FloatActivityButton redact(FloatActivityButton value) {
            Builder builder = value.newBuilder();
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
