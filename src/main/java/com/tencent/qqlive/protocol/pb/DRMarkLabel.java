/*
 * Defines an immutable protocol-buffer message, built on the Wire runtime, with nine optional
 * fields (two INT32, two SINT32 and five strings) plus any unrecognised fields. Instances come
 * either from the nested Builder or from decoding bytes with ADAPTER, whose decode loop feeds each
 * tag into a Builder and then calls build. Encoding runs the other way: encodedSize and encode
 * skip null fields and write the kept unknown bytes last, so a decode-then-encode round trip keeps
 * tags this class does not know. newBuilder copies a message back into a Builder, and redact uses
 * it to produce a copy without unknown fields.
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

public final class DRMarkLabel extends Message<DRMarkLabel, DRMarkLabel.Builder> {
    /**
     * Single shared codec for this type; the constructor hands it to Message so a message can
     * serialize itself.
     */
    public static final ProtoAdapter<DRMarkLabel> ADAPTER = new ProtoAdapter_DRMarkLabel();

    private static final long serialVersionUID = 0L;

    /**
     * No code in this class reads the DEFAULT_ constants; a field that is unset or absent from the
     * wire stays null rather than taking its default.
     */
    public static final Integer DEFAULT_TYPE = 0;

    public static final Integer DEFAULT_POSITION = 0;

    public static final String DEFAULT_BG_COLOR = "";

    public static final String DEFAULT_PRIME_TEXT = "";

    public static final String DEFAULT_MONITOR_TEXT = "";

    public static final String DEFAULT_MARK_IMAGE_URL = "";

    public static final Integer DEFAULT_OPT_TYPE = 0;

    public static final Integer DEFAULT_UI_TYPE = 0;

    public static final String DEFAULT_THIRD_TEXT = "";

    /**
     * Tags and adapters define the wire format and must match the peer's schema. With INT32 a
     * negative type is sign-extended and costs 10 bytes on the wire, while small positive values
     * take one byte.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer position;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String prime_text;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String monitor_text;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mark_image_url;

    /**
     * Tags 7 and 8 use SINT32 (zigzag) rather than INT32, so small negative values stay short: -1
     * is sent as varint 1 and 1 as varint 2. A peer that reads these tags as plain int32 gets
     * different numbers.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    public final Integer opt_type;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    public final Integer ui_type;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String third_text;

    /**
     * Convenience constructor for messages with no unknown fields; every value is stored as given,
     * null included.
     */
    public DRMarkLabel(Integer type, Integer position, String bg_color, String prime_text, String monitor_text, String mark_image_url, Integer opt_type, Integer ui_type, String third_text) {
        this(type, position, bg_color, prime_text, monitor_text, mark_image_url, opt_type, ui_type, third_text, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build and so by the decoder; unknownFields holds the raw
     * bytes of unrecognised tags so they can be written back out.
     */
    public DRMarkLabel(Integer type, Integer position, String bg_color, String prime_text, String monitor_text, String mark_image_url, Integer opt_type, Integer ui_type, String third_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.position = position;
        this.bg_color = bg_color;
        this.prime_text = prime_text;
        this.monitor_text = monitor_text;
        this.mark_image_url = mark_image_url;
        this.opt_type = opt_type;
        this.ui_type = ui_type;
        this.third_text = third_text;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so later changes to the
     * builder never touch this immutable message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.position = position;
        builder.bg_color = bg_color;
        builder.prime_text = prime_text;
        builder.monitor_text = monitor_text;
        builder.mark_image_url = mark_image_url;
        builder.opt_type = opt_type;
        builder.ui_type = ui_type;
        builder.third_text = third_text;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRMarkLabel)) return false;
        DRMarkLabel o = (DRMarkLabel) other;
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognised tags compare unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(position, o.position)
                && Internal.equals(bg_color, o.bg_color)
                && Internal.equals(prime_text, o.prime_text)
                && Internal.equals(monitor_text, o.monitor_text)
                && Internal.equals(mark_image_url, o.mark_image_url)
                && Internal.equals(opt_type, o.opt_type)
                && Internal.equals(ui_type, o.ui_type)
                && Internal.equals(third_text, o.third_text);
    }

    @Override
    public int hashCode() {
        // hashCode is a field inherited from Message that caches the result, with 0 meaning not
        // yet computed. A message whose real hash is 0 is simply recomputed on each call, which
        // gives the same answer because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // Field order matters, so reordering these lines changes every hash.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (position != null ? position.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (prime_text != null ? prime_text.hashCode() : 0);
            result = result * 37 + (monitor_text != null ? monitor_text.hashCode() : 0);
            result = result * 37 + (mark_image_url != null ? mark_image_url.hashCode() : 0);
            result = result * 37 + (opt_type != null ? opt_type.hashCode() : 0);
            result = result * 37 + (ui_type != null ? ui_type.hashCode() : 0);
            result = result * 37 + (third_text != null ? third_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator, and null fields are left
        // out entirely.
        if (type != null) builder.append(", type=").append(type);
        if (position != null) builder.append(", position=").append(position);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (prime_text != null) builder.append(", prime_text=").append(prime_text);
        if (monitor_text != null) builder.append(", monitor_text=").append(monitor_text);
        if (mark_image_url != null) builder.append(", mark_image_url=").append(mark_image_url);
        if (opt_type != null) builder.append(", opt_type=").append(opt_type);
        if (ui_type != null) builder.append(", ui_type=").append(ui_type);
        if (third_text != null) builder.append(", third_text=").append(third_text);
        // replace(0, 2, ...) swaps the first ", " for the class name and brace, turning ", type=1,
        // position=2" into "DRMarkLabel{type=1, position=2}". With every field null the buffer is
        // empty, and replace just inserts the prefix, giving "DRMarkLabel{}".
        return builder.replace(0, 2, "DRMarkLabel{").append('}').toString();
    }

    /**
     * Mutable accumulator whose setters return this for chaining; passing null leaves a field
     * unset, which encode then skips.
     */
    public static final class Builder extends Message.Builder<DRMarkLabel, Builder> {
        public Integer type;

        public Integer position;

        public String bg_color;

        public String prime_text;

        public String monitor_text;

        public String mark_image_url;

        public Integer opt_type;

        public Integer ui_type;

        public String third_text;

        public Builder() {
        }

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

        public Builder monitor_text(String monitor_text) {
            this.monitor_text = monitor_text;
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

        @Override
        public DRMarkLabel build() {
            // No validation is done and any field may be null; buildUnknownFields supplies the
            // unknown tags added while decoding or copied in by newBuilder.
            return new DRMarkLabel(type, position, bg_color, prime_text, monitor_text, mark_image_url, opt_type, ui_type, third_text, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DRMarkLabel extends ProtoAdapter<DRMarkLabel> {
        public ProtoAdapter_DRMarkLabel() {
            // LENGTH_DELIMITED because a message of this type nested in a parent is written as a
            // length-prefixed blob.
            super(FieldEncoding.LENGTH_DELIMITED, DRMarkLabel.class);
        }

        @Override
        public int encodedSize(DRMarkLabel value) {
            // Must agree byte for byte with encode: the same null checks, tags and adapters, plus
            // the raw unknown bytes. A message with only type=5 has size 2, one tag byte (1 << 3 |
            // 0 = 0x08) and one varint byte 5.
            return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
                    + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
                    + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_color) : 0)
                    + (value.prime_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.prime_text) : 0)
                    + (value.monitor_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.monitor_text) : 0)
                    + (value.mark_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mark_image_url) : 0)
                    + (value.opt_type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(7, value.opt_type) : 0)
                    + (value.ui_type != null ? ProtoAdapter.SINT32.encodedSizeWithTag(8, value.ui_type) : 0)
                    + (value.third_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.third_text) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRMarkLabel value) throws IOException {
            // Fields go out in tag order with nulls skipped, and the unknown bytes are appended
            // unchanged at the end, so re-encoding a decoded message keeps tags from a newer
            // schema.
            if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
            if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_color);
            if (value.prime_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.prime_text);
            if (value.monitor_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.monitor_text);
            if (value.mark_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mark_image_url);
            if (value.opt_type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.opt_type);
            if (value.ui_type != null) ProtoAdapter.SINT32.encodeWithTag(writer, 8, value.ui_type);
            if (value.third_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.third_text);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRMarkLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this
            // message's bytes end; nextTag returns -1 at that limit.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears twice, the later value overwrites the earlier one, which is
                    // protobuf's last-one-wins rule for scalar fields.
                    case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.position(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.prime_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.monitor_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.mark_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.opt_type(ProtoAdapter.SINT32.decode(reader)); break;
                    case 8: builder.ui_type(ProtoAdapter.SINT32.decode(reader)); break;
                    case 9: builder.third_text(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read raw according to its wire encoding and kept
                        // on the builder rather than dropped, so it survives re-encoding.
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
        public DRMarkLabel redact(DRMarkLabel value) {
            // Only the unknown fields are stripped; all nine known fields are copied unchanged,
            // since none is marked as redacted.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
