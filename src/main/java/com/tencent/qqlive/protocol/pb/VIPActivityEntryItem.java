/*
 * VIPActivityEntryItem is an immutable Wire protobuf message with seven string fields and two
 * int32 fields, each optional and null when unset. Decoding goes through the nested adapter: it
 * reads tags into a Builder, then build() calls the ten-argument constructor. Encoding writes
 * every non-null field in ascending tag order, then any unknown fields it kept. encodedSize must
 * report exactly the byte count that encode writes. The constructors, newBuilder() and the adapter
 * all keep unknown fields, so a decode-then-encode round trip keeps tags this class does not know.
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

public final class VIPActivityEntryItem extends Message<VIPActivityEntryItem, VIPActivityEntryItem.Builder> {
    /**
     * The constructor passes this single shared adapter to the Message superclass, which ties each
     * instance to its own wire format.
     */
    public static final ProtoAdapter<VIPActivityEntryItem> ADAPTER = new ProtoAdapter_VIPActivityEntryItem();

    public static final Integer DEFAULT_DYNAMIC_EFFECT_INTERVAL = 0;

    public static final Integer DEFAULT_DYNAMIC_EFFECT_TIMES = 0;

    public static final String DEFAULT_BACKGROUND_COLOR = "";

    public static final String DEFAULT_DYNAMIC_EFFECT_TYPE = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_LOTTIE_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared alphabetically, but the tag number is the field's wire identity.
     * Changing a tag makes data encoded before the change decode into the wrong field or into
     * unknown fields.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_color;

    /**
     * INT32 is written as a varint, so a value of 0 to 127 takes one byte after the key. A
     * negative value takes ten bytes.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dynamic_effect_interval;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dynamic_effect_times;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dynamic_effect_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lottie_url;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    /**
     * This convenience constructor is for messages built by hand. It gives an empty unknown-field
     * set, which is what the decoder produces when every tag was recognised.
     */
    public VIPActivityEntryItem(String title, String title_color, String background_color, String image_url, String icon_url, String dynamic_effect_type, String lottie_url, Integer dynamic_effect_times, Integer dynamic_effect_interval) {
        this(title, title_color, background_color, image_url, icon_url, dynamic_effect_type, lottie_url, dynamic_effect_times, dynamic_effect_interval, ByteString.EMPTY);
    }

    /**
     * The parameters follow tag order 1 to 9, not the field declaration order. Seven of them are
     * Strings, so swapping two positional arguments still compiles but puts values in the wrong
     * fields.
     */
    public VIPActivityEntryItem(String title, String title_color, String background_color, String image_url, String icon_url, String dynamic_effect_type, String lottie_url, Integer dynamic_effect_times, Integer dynamic_effect_interval, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.title_color = title_color;
        this.background_color = background_color;
        this.image_url = image_url;
        this.icon_url = icon_url;
        this.dynamic_effect_type = dynamic_effect_type;
        this.lottie_url = lottie_url;
        this.dynamic_effect_times = dynamic_effect_times;
        this.dynamic_effect_interval = dynamic_effect_interval;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VIPActivityEntryItem)) {
            return false;
        }
        VIPActivityEntryItem o = (VIPActivityEntryItem) other;
        // The unknown-field bytes are part of equality. Two messages with identical known fields
        // differ if one was decoded with extra tags that the other lacks.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.title_color, o.title_color) && Internal.equals(this.background_color, o.background_color) && Internal.equals(this.image_url, o.image_url) && Internal.equals(this.icon_url, o.icon_url) && Internal.equals(this.dynamic_effect_type, o.dynamic_effect_type) && Internal.equals(this.lottie_url, o.lottie_url) && Internal.equals(this.dynamic_effect_times, o.dynamic_effect_times) && Internal.equals(this.dynamic_effect_interval, o.dynamic_effect_interval)) {
            return true;
        }
        return false;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 is recomputed on every call, but always to the same value.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running total by 37 and adds the next field's hash, with a null
        // field adding 0. With unknown-field hash u and only title "a" set (hash 97), the first
        // steps give u*37+97, and that total is multiplied by 37 once for each later field.
        int result = ((((((((((((((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.title_color != null ? this.title_color.hashCode() : 0)) * 37) + (this.background_color != null ? this.background_color.hashCode() : 0)) * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.icon_url != null ? this.icon_url.hashCode() : 0)) * 37) + (this.dynamic_effect_type != null ? this.dynamic_effect_type.hashCode() : 0)) * 37) + (this.lottie_url != null ? this.lottie_url.hashCode() : 0)) * 37) + (this.dynamic_effect_times != null ? this.dynamic_effect_times.hashCode() : 0)) * 37;
        Integer num = this.dynamic_effect_interval;
        int result2 = result + (num != null ? num.hashCode() : 0);
        // Caching is valid because every field and the unknown-field bytes are final, so the hash
        // cannot change after construction.
        this.hashCode = result2;
        return result2;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Every present field is appended with a leading ", ", and null fields are left out
        // entirely. This keeps null distinct from an empty string, which still prints as "title=".
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.title_color != null) {
            builder.append(", title_color=");
            builder.append(this.title_color);
        }
        if (this.background_color != null) {
            builder.append(", background_color=");
            builder.append(this.background_color);
        }
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.dynamic_effect_type != null) {
            builder.append(", dynamic_effect_type=");
            builder.append(this.dynamic_effect_type);
        }
        if (this.lottie_url != null) {
            builder.append(", lottie_url=");
            builder.append(this.lottie_url);
        }
        if (this.dynamic_effect_times != null) {
            builder.append(", dynamic_effect_times=");
            builder.append(this.dynamic_effect_times);
        }
        if (this.dynamic_effect_interval != null) {
            builder.append(", dynamic_effect_interval=");
            builder.append(this.dynamic_effect_interval);
        }
        // This overwrites the first ", " with the class prefix: only title "x" gives
        // "VIPActivityEntryItem{title=x}". With all fields null the builder is empty, replace
        // clamps the end index to 0, and the result is "VIPActivityEntryItem{}".
        StringBuilder replace = builder.replace(0, 2, "VIPActivityEntryItem{");
        replace.append('}');
        return replace.toString();
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // newBuilder copies references to the field values, which are immutable Strings and
        // Integers. Adding the unknown fields keeps them through a modify-and-rebuild cycle.
        Builder builder = new Builder();
        builder.title = this.title;
        builder.title_color = this.title_color;
        builder.background_color = this.background_color;
        builder.image_url = this.image_url;
        builder.icon_url = this.icon_url;
        builder.dynamic_effect_type = this.dynamic_effect_type;
        builder.lottie_url = this.lottie_url;
        builder.dynamic_effect_times = this.dynamic_effect_times;
        builder.dynamic_effect_interval = this.dynamic_effect_interval;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The Builder is a mutable staging area with public fields that can be set directly or through
     * chained setters. Any field left null is omitted when the built message is encoded.
     */
    public static final class Builder extends Message.Builder<VIPActivityEntryItem, Builder> {
        public String background_color;
        public Integer dynamic_effect_interval;
        public Integer dynamic_effect_times;
        public String dynamic_effect_type;
        public String icon_url;
        public String image_url;
        public String lottie_url;
        public String title;
        public String title_color;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder dynamic_effect_type(String dynamic_effect_type) {
            this.dynamic_effect_type = dynamic_effect_type;
            return this;
        }

        public Builder lottie_url(String lottie_url) {
            this.lottie_url = lottie_url;
            return this;
        }

        public Builder dynamic_effect_times(Integer dynamic_effect_times) {
            this.dynamic_effect_times = dynamic_effect_times;
            return this;
        }

        public Builder dynamic_effect_interval(Integer dynamic_effect_interval) {
            this.dynamic_effect_interval = dynamic_effect_interval;
            return this;
        }

        @Override
        public VIPActivityEntryItem build() {
            // Field values go to the constructor in tag order. buildUnknownFields packs whatever
            // addUnknownField collected during decode, or the fields copied in by newBuilder.
            return new VIPActivityEntryItem(this.title, this.title_color, this.background_color, this.image_url, this.icon_url, this.dynamic_effect_type, this.lottie_url, this.dynamic_effect_times, this.dynamic_effect_interval, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VIPActivityEntryItem extends ProtoAdapter<VIPActivityEntryItem> {
        public ProtoAdapter_VIPActivityEntryItem() {
            // LENGTH_DELIMITED is the encoding for an embedded message: a parent writes a length
            // prefix before these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VIPActivityEntryItem.class);
        }

        @Override
        public int encodedSize(VIPActivityEntryItem value) {
            // The size is the sum, over each non-null field, of key bytes, length-prefix bytes and
            // payload. For example, title "ab" costs 1 key byte + 1 length byte + 2 bytes = 4, and
            // dynamic_effect_times 5 costs 1 + 1 = 2. The null checks must mirror those in encode,
            // or a parent's length prefix will not match the bytes written.
            int i;
            int i2 = 0;
            if (value.title != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.title);
            } else {
                i = 0;
            }
            int encodedSizeWithTag = i + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0);
            if (value.background_color != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_color);
            }
            int size = encodedSizeWithTag + i2;
            if (value.image_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url);
            }
            if (value.icon_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.icon_url);
            }
            if (value.dynamic_effect_type != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.dynamic_effect_type);
            }
            if (value.lottie_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.lottie_url);
            }
            if (value.dynamic_effect_times != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.dynamic_effect_times);
            }
            if (value.dynamic_effect_interval != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.dynamic_effect_interval);
            }
            // Unknown fields are stored as already-encoded bytes, so their raw length is added as
            // is.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPActivityEntryItem value) throws IOException {
            // Only null is skipped, so an empty string or a zero Integer set explicitly is still
            // written to the wire. Fields are written in ascending tag order.
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
            }
            if (value.background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_color);
            }
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.icon_url);
            }
            if (value.dynamic_effect_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.dynamic_effect_type);
            }
            if (value.lottie_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.lottie_url);
            }
            if (value.dynamic_effect_times != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.dynamic_effect_times);
            }
            if (value.dynamic_effect_interval != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.dynamic_effect_interval);
            }
            // Unknown fields are written last as raw bytes, unchanged, after all known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPActivityEntryItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's boundary in the stream, and
            // endMessage below must receive it. This keeps nested reads from running past the end
            // of this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once the bytes of this message are used up. That is the only
                // way out of the loop.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            // A setter overwrites any earlier value, so if a tag occurs more than
                            // once the last occurrence wins.
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.title_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.background_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.icon_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.dynamic_effect_type(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.lottie_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            // INT32 decodes the varint into a 32-bit value. If the tag is missing
                            // from the input the field stays null rather than 0.
                            builder.dynamic_effect_times(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 9:
                            builder.dynamic_effect_interval(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read with its own wire encoding and stored
                            // with that tag and encoding. This is what lets encode write it back
                            // out later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public VIPActivityEntryItem redact(VIPActivityEntryItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
