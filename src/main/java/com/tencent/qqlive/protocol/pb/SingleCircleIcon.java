/*
 * Defines an immutable protobuf message, built with the Wire library, that holds seven optional
 * strings and one nested Operation message, plus a Builder and a static adapter for the binary
 * format. Decoding goes through the adapter's decode, which fills a Builder one tag at a time and
 * then calls build. Encoding writes each non-null field under its tag and then appends the unknown
 * fields kept from decoding, so unrecognised data survives a round trip. newBuilder copies an
 * instance back into a Builder for edits, and equals, hashCode and toString all treat a null field
 * as absent.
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

public final class SingleCircleIcon extends Message<SingleCircleIcon, SingleCircleIcon.Builder> {
    /**
     * One shared adapter instance: each constructor hands it to the superclass, and it does all
     * encoding, decoding and redaction for this type.
     */
    public static final ProtoAdapter<SingleCircleIcon> ADAPTER = new ProtoAdapter_SingleCircleIcon();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BORDER_COLOR = "";

    public static final String DEFAULT_DESCRIBE_TEXT = "";

    public static final String DEFAULT_DESCRIBE_TEXT_BG_IMG = "";

    public static final String DEFAULT_DESCRIBE_TEXT_COLOR = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_NICK_NAME = "";

    public static final String DEFAULT_VUID = "";

    /**
     * The tag number, not the declaration order, fixes a field's identity on the wire; fields here
     * are listed by name while tags run from 1 to 8. Any field may be null, meaning it was not
     * set, and a null field is not written.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String border_color;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String describe_text;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String describe_text_bg_img;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String describe_text_color;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nick_name;

    /**
     * This is the only field that holds a nested message; redact and the size, encode and decode
     * steps all defer to Operation.ADAPTER for it.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vuid;

    /**
     * Use this constructor for a message with no unknown fields; it passes ByteString.EMPTY.
     */
    public SingleCircleIcon(String icon_url, String describe_text, String describe_text_color, String describe_text_bg_img, String border_color, Operation operation, String vuid, String nick_name) {
        this(icon_url, describe_text, describe_text_color, describe_text_bg_img, border_color, operation, vuid, nick_name, ByteString.EMPTY);
    }

    /**
     * Parameters come in tag order 1 to 8, which differs from the field declaration order;
     * swapping two string arguments would still compile, so check the order when editing call
     * sites.
     */
    public SingleCircleIcon(String icon_url, String describe_text, String describe_text_color, String describe_text_bg_img, String border_color, Operation operation, String vuid, String nick_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
        this.describe_text = describe_text;
        this.describe_text_color = describe_text_color;
        this.describe_text_bg_img = describe_text_bg_img;
        this.border_color = border_color;
        this.operation = operation;
        this.vuid = vuid;
        this.nick_name = nick_name;
    }

    /**
     * Copies every field and the kept unknown bytes, so calling build() on an unchanged builder
     * gives a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_url = icon_url;
        builder.describe_text = describe_text;
        builder.describe_text_color = describe_text_color;
        builder.describe_text_bg_img = describe_text_bg_img;
        builder.border_color = border_color;
        builder.operation = operation;
        builder.vuid = vuid;
        builder.nick_name = nick_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality, so two messages with the same known fields but
     * different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SingleCircleIcon)) return false;
        SingleCircleIcon o = (SingleCircleIcon) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(describe_text, o.describe_text)
                && Internal.equals(describe_text_color, o.describe_text_color)
                && Internal.equals(describe_text_bg_img, o.describe_text_bg_img)
                && Internal.equals(border_color, o.border_color)
                && Internal.equals(operation, o.operation)
                && Internal.equals(vuid, o.vuid)
                && Internal.equals(nick_name, o.nick_name);
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash really is 0 is therefore recomputed on each call. Each step multiplies by
     * 37 and adds the next field's hash, with null counting as 0: starting from u, fields a and b
     * give (u*37 + a)*37 + b, and overflow wraps as int arithmetic.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (describe_text != null ? describe_text.hashCode() : 0);
            result = result * 37 + (describe_text_color != null ? describe_text_color.hashCode() : 0);
            result = result * 37 + (describe_text_bg_img != null ? describe_text_bg_img.hashCode() : 0);
            result = result * 37 + (border_color != null ? border_color.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
            result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Unknown fields are left out of this text; only set known fields appear.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (describe_text != null) builder.append(", describe_text=").append(describe_text);
        if (describe_text_color != null) builder.append(", describe_text_color=").append(describe_text_color);
        if (describe_text_bg_img != null) builder.append(", describe_text_bg_img=").append(describe_text_bg_img);
        if (border_color != null) builder.append(", border_color=").append(border_color);
        if (operation != null) builder.append(", operation=").append(operation);
        if (vuid != null) builder.append(", vuid=").append(vuid);
        if (nick_name != null) builder.append(", nick_name=").append(nick_name);
        // Each set field starts with ", ", so replacing characters 0 to 2 turns the first
        // separator into "SingleCircleIcon{". If no field is set the buffer is empty, the end is
        // clamped to length 0, and the result is "SingleCircleIcon{}".
        return builder.replace(0, 2, "SingleCircleIcon{").append('}').toString();
    }

    public static final class ProtoAdapter_SingleCircleIcon extends ProtoAdapter<SingleCircleIcon> {
        public ProtoAdapter_SingleCircleIcon() {
            // Uses LENGTH_DELIMITED because an embedded message of this type is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SingleCircleIcon.class);
        }

        @Override
        public int encodedSize(SingleCircleIcon value) {
            // This size must match, byte for byte, what encode writes, because the writer uses it
            // as the length prefix when this message is nested. Each non-null field adds the size
            // of its tag plus value, and the unknown fields add their raw byte length.
            return (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url) : 0)
                    + (value.describe_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.describe_text) : 0)
                    + (value.describe_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.describe_text_color) : 0)
                    + (value.describe_text_bg_img != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.describe_text_bg_img) : 0)
                    + (value.border_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.border_color) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.operation) : 0)
                    + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.vuid) : 0)
                    + (value.nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.nick_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SingleCircleIcon value) throws IOException {
            // Writes fields in tag order and skips nulls, so an empty string is still written
            // while a null is not.
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url);
            if (value.describe_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.describe_text);
            if (value.describe_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.describe_text_color);
            if (value.describe_text_bg_img != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.describe_text_bg_img);
            if (value.border_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.border_color);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 6, value.operation);
            if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.vuid);
            if (value.nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.nick_name);
            // Unknown fields go last as raw bytes; they already carry the tags read during
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SingleCircleIcon redact(SingleCircleIcon value) {
            // Clears the unknown fields and redacts the nested Operation; no string field is
            // marked redacted in its annotation, so the strings are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public SingleCircleIcon decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's length, so nextTag returns -1 at
            // the end of this message rather than at the end of the stream.
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value in the builder, so the last occurrence
            // wins, the nested Operation included.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.describe_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.describe_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.describe_text_bg_img(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.border_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.vuid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.nick_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is stored with its wire encoding and raw value, so
                        // encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }

    /**
     * Mutable holder for the fields. They can be set directly or through the chained setters, and
     * build() checks no required fields, so any field may stay null.
     */
    public static final class Builder extends Message.Builder<SingleCircleIcon, Builder> {
        public String border_color;

        public String describe_text;

        public String describe_text_bg_img;

        public String describe_text_color;

        public String icon_url;

        public String nick_name;

        public Operation operation;

        public String vuid;

        @Override
        public SingleCircleIcon build() {
            // Merges any unknown fields added via addUnknownField or addUnknownFields into one
            // ByteString for the new message.
            return new SingleCircleIcon(icon_url, describe_text, describe_text_color, describe_text_bg_img, border_color, operation, vuid, nick_name, super.buildUnknownFields());
        }

        /**
         * Each setter stores its argument, null included, which clears the field, and returns this
         * for chaining.
         */
        public Builder border_color(String border_color) {
            this.border_color = border_color;
            return this;
        }

        public Builder describe_text(String describe_text) {
            this.describe_text = describe_text;
            return this;
        }

        public Builder describe_text_bg_img(String describe_text_bg_img) {
            this.describe_text_bg_img = describe_text_bg_img;
            return this;
        }

        public Builder describe_text_color(String describe_text_color) {
            this.describe_text_color = describe_text_color;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder nick_name(String nick_name) {
            this.nick_name = nick_name;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }
    }
}
