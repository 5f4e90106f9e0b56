/*
 * Defines an immutable protobuf message on the Wire runtime that holds a repeated list of colour
 * strings and three optional fields: an int32 level, a string URL and an int32 position. The
 * constructor stores an immutable copy of the list, newBuilder hands a mutable copy to a Builder,
 * and Builder.build copies it back, so a message's list cannot change after construction.
 * ProtoAdapter_DanmakuColor writes the list entries under tag 1, then tags 2 to 4, then the
 * preserved unknown bytes. Its decode rebuilds a message through a Builder, appending one list
 * entry for each tag-1 record.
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
import java.util.List;

import okio.ByteString;

public final class DanmakuColor extends Message<DanmakuColor, DanmakuColor.Builder> {
    public static final ProtoAdapter<DanmakuColor> ADAPTER = new ProtoAdapter_DanmakuColor();

    /**
     * No code here applies these defaults, so an absent optional field stays null.
     */
    public static final Integer DEFAULT_VIP_LIMIT_LEVEL = 0;

    public static final Integer DEFAULT_POSITION = 0;
    public static final String DEFAULT_EFFECT_ELEMENT_URL = "";
    private static final long serialVersionUID = 0L;
    /**
     * The field is repeated, so each element is its own tag-1 record on the wire and an empty list
     * writes nothing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer vip_limit_level;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String effect_element_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer position;

    public DanmakuColor(List<String> color, Integer vip_limit_level, String effect_element_url, Integer position) {
        this(color, vip_limit_level, effect_element_url, position, ByteString.EMPTY);
    }

    public DanmakuColor(List<String> color, Integer vip_limit_level, String effect_element_url, Integer position, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf copies the list, so later changes to the Builder's list do not reach
        // this message, and the stored list is read-only. It throws if the list is null.
        this.color = Internal.immutableCopyOf("color", color);
        this.vip_limit_level = vip_limit_level;
        this.effect_element_url = effect_element_url;
        this.position = position;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the Builder a mutable copy, so appending to builder.color does not try to modify
        // this message's read-only list.
        builder.color = Internal.copyOf("color", this.color);
        builder.vip_limit_level = this.vip_limit_level;
        builder.effect_element_url = this.effect_element_url;
        builder.position = this.position;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DanmakuColor)) {
            return false;
        }
        DanmakuColor o = (DanmakuColor) other;
        // The color list is compared with List.equals, which needs the same strings in the same
        // order. It can be called directly because the constructor does not store a null list.
        if (Internal.equals(unknownFields(), o.unknownFields()) && this.color.equals(o.color) && Internal.equals(this.vip_limit_level, o.vip_limit_level) && Internal.equals(this.effect_element_url, o.effect_element_url) && Internal.equals(this.position, o.position)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Combines the unknown fields, then color, then each optional field with the multiplier
        // 37, counting null fields as 0. For example, an unknown-field hash u and a list hash c
        // give (u*37+c)*37 before vip_limit_level is added.
        int hashCode = ((unknownFields().hashCode() * 37) + this.color.hashCode()) * 37;
        int hashCode2 = this.vip_limit_level != null ? this.vip_limit_level.hashCode() : 0;
        int hashCode3 = (hashCode2 + hashCode) * 37;
        int hashCode4 = this.effect_element_url != null ? this.effect_element_url.hashCode() : 0;
        int hashCode5 = (hashCode4 + hashCode3) * 37;
        int hashCode6 = this.position != null ? this.position.hashCode() : 0;
        int result2 = hashCode6 + hashCode5;
        this.hashCode = result2;
        return result2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is treated like an absent field and left out of the text.
        if (!this.color.isEmpty()) {
            builder.append(", color=");
            builder.append(this.color);
        }
        if (this.vip_limit_level != null) {
            builder.append(", vip_limit_level=");
            builder.append(this.vip_limit_level);
        }
        if (this.effect_element_url != null) {
            builder.append(", effect_element_url=");
            builder.append(this.effect_element_url);
        }
        if (this.position != null) {
            builder.append(", position=");
            builder.append(this.position);
        }
        // Replaces the leading ", " with the class name. Color [a] and position 2 give
        // "DanmakuColor{color=[a], position=2}", and a message with nothing set gives
        // "DanmakuColor{}".
        StringBuilder replace = builder.replace(0, 2, "DanmakuColor{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<DanmakuColor, Builder> {
        /**
         * Starts as an empty mutable list, so decode can append to it directly without calling the
         * color setter.
         */
        public List<String> color = Internal.newMutableList();
        public String effect_element_url;
        public Integer position;
        public Integer vip_limit_level;

        /**
         * Checks that no element is null, then keeps the caller's list itself rather than a copy.
         * Because build copies it, later changes by the caller affect only messages built
         * afterwards.
         */
        public Builder color(List<String> color) {
            Internal.checkElementsNotNull(color);
            this.color = color;
            return this;
        }

        public Builder vip_limit_level(Integer vip_limit_level) {
            this.vip_limit_level = vip_limit_level;
            return this;
        }

        public Builder effect_element_url(String effect_element_url) {
            this.effect_element_url = effect_element_url;
            return this;
        }

        public Builder position(Integer position) {
            this.position = position;
            return this;
        }

        /**
         * Each build copies the current list into a new immutable one, so one Builder can produce
         * several independent messages.
         */
        @Override // com.squareup.wire.Message.Builder
        public DanmakuColor build() {
            return new DanmakuColor(this.color, this.vip_limit_level, this.effect_element_url, this.position, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DanmakuColor extends ProtoAdapter<DanmakuColor> {
        public ProtoAdapter_DanmakuColor() {
            super(FieldEncoding.LENGTH_DELIMITED, DanmakuColor.class);
        }

        /**
         * Must agree byte for byte with encode. The repeated adapter sums the tag and length of
         * every color entry, so an empty list adds 0. Then each non-null optional field and the
         * unknown bytes are added.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DanmakuColor value) {
            int i;
            int i2;
            int i3 = 0;
            int encodedSizeWithTag = ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.color);
            if (value.vip_limit_level != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(2, value.vip_limit_level);
            } else {
                i = 0;
            }
            int i4 = encodedSizeWithTag + i;
            if (value.effect_element_url != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(3, value.effect_element_url);
            } else {
                i2 = 0;
            }
            int i5 = i4 + i2;
            if (value.position != null) {
                i3 = ProtoAdapter.INT32.encodedSizeWithTag(4, value.position);
            }
            return i5 + i3 + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, DanmakuColor value) throws IOException {
            // All colour entries are written first, each as a separate tag-1 string, then the
            // optional fields in tag order, and finally the unknown bytes.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.color);
            if (value.vip_limit_level != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vip_limit_level);
            }
            if (value.effect_element_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.effect_element_url);
            }
            if (value.position != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.position);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DanmakuColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    // For the scalar tags, a repeat overwrites the earlier value, unlike tag 1,
                    // which accumulates.
                    switch (tag) {
                        case 2:
                            builder.vip_limit_level(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.effect_element_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.position(ProtoAdapter.INT32.decode(reader));
                            break;
                        // Unknown tags are kept as raw values by wire type and become the
                        // message's unknownFields on build.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Tag 1 reads one string and appends it, so a list arrives as several tag-1
                    // records and their order in the input becomes the list order.
                    builder.color.add(ProtoAdapter.STRING.decode(reader));
                }
            }
            // endMessage uses the token from beginMessage to confirm the reader finished exactly
            // this message's bytes.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field is redacted and there are no nested messages, so redaction only drops the
         * unknown fields and keeps every value, including the color list.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DanmakuColor redact(DanmakuColor value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
