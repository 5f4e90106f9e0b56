/*
 * Holds an immutable protobuf message with twelve string fields, eight singular and four repeated,
 * split into an h_ set and a v_ set, along with a mutable Builder and a ProtoAdapter for the wire
 * format. Decoding reads tags into a Builder, and build() passes its values to the full
 * constructor, which freezes the lists. newBuilder() goes the other way and copies the lists back
 * into mutable ones for editing. encodedSize and encode walk the same twelve tags in ascending
 * order. Bytes for tags this class does not know are kept in unknownFields, written back out on
 * encode, and counted in equals and hashCode.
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

public final class RainFallMaterial extends Message<RainFallMaterial, RainFallMaterial.Builder> {
    /**
     * The single shared adapter that every instance passes to the superclass. It is the first
     * static field, so it exists before any constructor can run.
     */
    public static final ProtoAdapter<RainFallMaterial> ADAPTER = new ProtoAdapter_RainFallMaterial();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_H_BOTTOM_URL = "";

    public static final String DEFAULT_H_COUNTDOWN_URL = "";

    public static final String DEFAULT_H_SMALL_BOMB_URL = "";

    public static final String DEFAULT_H_TOP_URL = "";

    public static final String DEFAULT_V_BOTTOM_URL = "";

    public static final String DEFAULT_V_COUNTDOWN_URL = "";

    public static final String DEFAULT_V_SMALL_BOMB_URL = "";

    public static final String DEFAULT_V_TOP_URL = "";

    /**
     * A singular field where null means absent: encode and encodedSize skip it, toString omits it,
     * and equals and hashCode treat null as a valid value.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h_countdown_url;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h_top_url;

    /**
     * A repeated field. equals, hashCode, toString and encode dereference it without a null check,
     * so the constructor must never leave it null; an empty list means no entries.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> h_small_url;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h_small_bomb_url;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> h_color_bar_url;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h_bottom_url;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String v_countdown_url;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String v_top_url;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> v_small_url;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String v_small_bomb_url;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> v_color_bar_url;

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String v_bottom_url;

    /**
     * Convenience constructor for messages built by hand, with no carried-over unknown fields
     * (ByteString.EMPTY).
     */
    public RainFallMaterial(String h_countdown_url, String h_top_url, List<String> h_small_url,
        String h_small_bomb_url, List<String> h_color_bar_url, String h_bottom_url,
        String v_countdown_url, String v_top_url, List<String> v_small_url,
        String v_small_bomb_url, List<String> v_color_bar_url, String v_bottom_url) {
        this(h_countdown_url, h_top_url, h_small_url, h_small_bomb_url, h_color_bar_url, h_bottom_url, v_countdown_url, v_top_url, v_small_url, v_small_bomb_url, v_color_bar_url, v_bottom_url, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(). Lists are wrapped with Internal.immutableCopyOf so
     * the stored fields cannot be modified afterwards.
     */
    public RainFallMaterial(String h_countdown_url, String h_top_url, List<String> h_small_url,
        String h_small_bomb_url, List<String> h_color_bar_url, String h_bottom_url,
        String v_countdown_url, String v_top_url, List<String> v_small_url,
        String v_small_bomb_url, List<String> v_color_bar_url, String v_bottom_url,
        ByteString unknownFields) {
        // Hands the unknown-field bytes to Message, which returns them from unknownFields() for
        // encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.h_countdown_url = h_countdown_url;
        this.h_top_url = h_top_url;
        this.h_small_url = Internal.immutableCopyOf("h_small_url", h_small_url);
        this.h_small_bomb_url = h_small_bomb_url;
        this.h_color_bar_url = Internal.immutableCopyOf("h_color_bar_url", h_color_bar_url);
        this.h_bottom_url = h_bottom_url;
        this.v_countdown_url = v_countdown_url;
        this.v_top_url = v_top_url;
        this.v_small_url = Internal.immutableCopyOf("v_small_url", v_small_url);
        this.v_small_bomb_url = v_small_bomb_url;
        this.v_color_bar_url = Internal.immutableCopyOf("v_color_bar_url", v_color_bar_url);
        this.v_bottom_url = v_bottom_url;
    }

    /**
     * Returns a builder preloaded with this message's values. Lists go through Internal.copyOf so
     * they are mutable again, and edits to the builder leave this message untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.h_countdown_url = h_countdown_url;
        builder.h_top_url = h_top_url;
        builder.h_small_url = Internal.copyOf("h_small_url", h_small_url);
        builder.h_small_bomb_url = h_small_bomb_url;
        builder.h_color_bar_url = Internal.copyOf("h_color_bar_url", h_color_bar_url);
        builder.h_bottom_url = h_bottom_url;
        builder.v_countdown_url = v_countdown_url;
        builder.v_top_url = v_top_url;
        builder.v_small_url = Internal.copyOf("v_small_url", v_small_url);
        builder.v_small_bomb_url = v_small_bomb_url;
        builder.v_color_bar_url = Internal.copyOf("v_color_bar_url", v_color_bar_url);
        builder.v_bottom_url = v_bottom_url;
        // Carrying the unknown fields over means a decode, newBuilder, build, encode round trip
        // keeps tags this class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Value equality over all twelve fields plus the unknown-field bytes. Two messages with
     * identical known fields but different unknown bytes are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RainFallMaterial)) return false;
        RainFallMaterial o = (RainFallMaterial) other;
        // Singular fields go through Internal.equals because they may be null. Lists are compared
        // directly because the constructor guarantees they are non-null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(h_countdown_url, o.h_countdown_url)
                && Internal.equals(h_top_url, o.h_top_url)
                && h_small_url.equals(o.h_small_url)
                && Internal.equals(h_small_bomb_url, o.h_small_bomb_url)
                && h_color_bar_url.equals(o.h_color_bar_url)
                && Internal.equals(h_bottom_url, o.h_bottom_url)
                && Internal.equals(v_countdown_url, o.v_countdown_url)
                && Internal.equals(v_top_url, o.v_top_url)
                && v_small_url.equals(o.v_small_url)
                && Internal.equals(v_small_bomb_url, o.v_small_bomb_url)
                && v_color_bar_url.equals(o.v_color_bar_url)
                && Internal.equals(v_bottom_url, o.v_bottom_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means not yet computed. A
        // message whose real hash is 0 is recomputed on every call, which gives the same result
        // each time.
        int result = hashCode;
        if (result == 0) {
            // Each later step multiplies by 37 before adding, so position matters. If only
            // h_top_url and v_top_url are set and their values are swapped, the hash changes. A
            // null singular field adds 0, while an empty list adds List.hashCode() of an empty
            // list, which is 1.
            result = unknownFields().hashCode();
            result = result * 37 + (h_countdown_url != null ? h_countdown_url.hashCode() : 0);
            result = result * 37 + (h_top_url != null ? h_top_url.hashCode() : 0);
            result = result * 37 + h_small_url.hashCode();
            result = result * 37 + (h_small_bomb_url != null ? h_small_bomb_url.hashCode() : 0);
            result = result * 37 + h_color_bar_url.hashCode();
            result = result * 37 + (h_bottom_url != null ? h_bottom_url.hashCode() : 0);
            result = result * 37 + (v_countdown_url != null ? v_countdown_url.hashCode() : 0);
            result = result * 37 + (v_top_url != null ? v_top_url.hashCode() : 0);
            result = result * 37 + v_small_url.hashCode();
            result = result * 37 + (v_small_bomb_url != null ? v_small_bomb_url.hashCode() : 0);
            result = result * 37 + v_color_bar_url.hashCode();
            result = result * 37 + (v_bottom_url != null ? v_bottom_url.hashCode() : 0);
            // Stored only after the full fold completes, so a reader never sees a partial value
            // cached.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". Null singular fields and empty lists
        // are left out.
        StringBuilder builder = new StringBuilder();
        if (h_countdown_url != null) builder.append(", h_countdown_url=").append(h_countdown_url);
        if (h_top_url != null) builder.append(", h_top_url=").append(h_top_url);
        if (!h_small_url.isEmpty()) builder.append(", h_small_url=").append(h_small_url);
        if (h_small_bomb_url != null) builder.append(", h_small_bomb_url=").append(h_small_bomb_url);
        if (!h_color_bar_url.isEmpty()) builder.append(", h_color_bar_url=").append(h_color_bar_url);
        if (h_bottom_url != null) builder.append(", h_bottom_url=").append(h_bottom_url);
        if (v_countdown_url != null) builder.append(", v_countdown_url=").append(v_countdown_url);
        if (v_top_url != null) builder.append(", v_top_url=").append(v_top_url);
        if (!v_small_url.isEmpty()) builder.append(", v_small_url=").append(v_small_url);
        if (v_small_bomb_url != null) builder.append(", v_small_bomb_url=").append(v_small_bomb_url);
        if (!v_color_bar_url.isEmpty()) builder.append(", v_color_bar_url=").append(v_color_bar_url);
        if (v_bottom_url != null) builder.append(", v_bottom_url=").append(v_bottom_url);
        // The first two characters (the leading ", ") are swapped for the class prefix. With only
        // h_top_url="a" set, the text ", h_top_url=a" becomes "RainFallMaterial{h_top_url=a}".
        // With nothing set, replace on the empty builder yields "RainFallMaterial{}".
        return builder.replace(0, 2, "RainFallMaterial{").append('}').toString();
    }

    /**
     * A mutable builder with public fields. decode writes into it directly, and build() turns its
     * current state into an immutable message.
     */
    public static final class Builder extends Message.Builder<RainFallMaterial, Builder> {
        public String h_countdown_url;

        public String h_top_url;

        public List<String> h_small_url;

        public String h_small_bomb_url;

        public List<String> h_color_bar_url;

        public String h_bottom_url;

        public String v_countdown_url;

        public String v_top_url;

        public List<String> v_small_url;

        public String v_small_bomb_url;

        public List<String> v_color_bar_url;

        public String v_bottom_url;

        /**
         * The four lists start as empty mutable lists so decode can call add() on them without any
         * setup.
         */
        public Builder() {
            h_small_url = Internal.newMutableList();
            h_color_bar_url = Internal.newMutableList();
            v_small_url = Internal.newMutableList();
            v_color_bar_url = Internal.newMutableList();
        }

        public Builder h_countdown_url(String h_countdown_url) {
            this.h_countdown_url = h_countdown_url;
            return this;
        }

        public Builder h_top_url(String h_top_url) {
            this.h_top_url = h_top_url;
            return this;
        }

        /**
         * Rejects a list that contains null elements, then stores the caller's list by reference
         * without copying it. Changes the caller makes to that list before build() show up in the
         * message.
         */
        public Builder h_small_url(List<String> h_small_url) {
            Internal.checkElementsNotNull(h_small_url);
            this.h_small_url = h_small_url;
            return this;
        }

        public Builder h_small_bomb_url(String h_small_bomb_url) {
            this.h_small_bomb_url = h_small_bomb_url;
            return this;
        }

        /**
         * Same contract as h_small_url: null elements are rejected and the list is kept by
         * reference until build().
         */
        public Builder h_color_bar_url(List<String> h_color_bar_url) {
            Internal.checkElementsNotNull(h_color_bar_url);
            this.h_color_bar_url = h_color_bar_url;
            return this;
        }

        public Builder h_bottom_url(String h_bottom_url) {
            this.h_bottom_url = h_bottom_url;
            return this;
        }

        public Builder v_countdown_url(String v_countdown_url) {
            this.v_countdown_url = v_countdown_url;
            return this;
        }

        public Builder v_top_url(String v_top_url) {
            this.v_top_url = v_top_url;
            return this;
        }

        /**
         * Same contract as the other repeated setters, applied to tag 9.
         */
        public Builder v_small_url(List<String> v_small_url) {
            Internal.checkElementsNotNull(v_small_url);
            this.v_small_url = v_small_url;
            return this;
        }

        public Builder v_small_bomb_url(String v_small_bomb_url) {
            this.v_small_bomb_url = v_small_bomb_url;
            return this;
        }

        /**
         * Same contract as the other repeated setters, applied to tag 11.
         */
        public Builder v_color_bar_url(List<String> v_color_bar_url) {
            Internal.checkElementsNotNull(v_color_bar_url);
            this.v_color_bar_url = v_color_bar_url;
            return this;
        }

        public Builder v_bottom_url(String v_bottom_url) {
            this.v_bottom_url = v_bottom_url;
            return this;
        }

        /**
         * Each call builds a new message from the current field values and any unknown fields
         * collected with addUnknownField, so the builder can be used again afterwards.
         */
        @Override
        public RainFallMaterial build() {
            return new RainFallMaterial(h_countdown_url, h_top_url, h_small_url, h_small_bomb_url, h_color_bar_url, h_bottom_url, v_countdown_url, v_top_url, v_small_url, v_small_bomb_url, v_color_bar_url, v_bottom_url, super.buildUnknownFields());
        }
    }

    /**
     * Serialises the message as length-delimited bytes, which is how it travels when nested inside
     * another message.
     */
    public static final class ProtoAdapter_RainFallMaterial extends ProtoAdapter<RainFallMaterial> {
        public ProtoAdapter_RainFallMaterial() {
            super(FieldEncoding.LENGTH_DELIMITED, RainFallMaterial.class);
        }

        /**
         * Must agree byte for byte with encode: a field added to or removed from one must be
         * changed in the other. Example: tag 1 with "ab" takes one key byte, one length byte and
         * two data bytes, 4 in total. Null fields and empty lists add 0.
         */
        @Override
        public int encodedSize(RainFallMaterial value) {
            return (value.h_countdown_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.h_countdown_url) : 0)
                + (value.h_top_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.h_top_url) : 0)
                + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.h_small_url)
                + (value.h_small_bomb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.h_small_bomb_url) : 0)
                + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.h_color_bar_url)
                + (value.h_bottom_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.h_bottom_url) : 0)
                + (value.v_countdown_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.v_countdown_url) : 0)
                + (value.v_top_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.v_top_url) : 0)
                + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.v_small_url)
                + (value.v_small_bomb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.v_small_bomb_url) : 0)
                + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.v_color_bar_url)
                + (value.v_bottom_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.v_bottom_url) : 0)
                + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order. Each element of a repeated field becomes its own
         * tagged record, because strings cannot be packed.
         */
        @Override
        public void encode(ProtoWriter writer, RainFallMaterial value) throws IOException {
            if (value.h_countdown_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.h_countdown_url);
            if (value.h_top_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.h_top_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.h_small_url);
            if (value.h_small_bomb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.h_small_bomb_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.h_color_bar_url);
            if (value.h_bottom_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.h_bottom_url);
            if (value.v_countdown_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.v_countdown_url);
            if (value.v_top_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.v_top_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.v_small_url);
            if (value.v_small_bomb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.v_small_bomb_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.v_color_bar_url);
            if (value.v_bottom_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.v_bottom_url);
            // Unknown fields are written last as raw bytes, exactly as they were captured during
            // decode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads field records until nextTag() returns -1 at the end of this message, filling a
         * fresh Builder as it goes.
         */
        @Override
        public RainFallMaterial decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // When a singular tag appears more than once, the setter overwrites it, so the last
            // value wins. A repeated tag appends each occurrence in the order it is read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.h_countdown_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.h_top_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.h_small_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.h_small_bomb_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.h_color_bar_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.h_bottom_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.v_countdown_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.v_top_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.v_small_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.v_small_bomb_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.v_color_bar_url.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.v_bottom_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag outside 1 to 12 is read according to its wire encoding and kept as
                    // an unknown field instead of being dropped, so re-encoding the message keeps
                    // it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage so the reader returns to the enclosing
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy with the unknown fields cleared. All twelve known fields are copied
         * through unchanged.
         */
        @Override
        public RainFallMaterial redact(RainFallMaterial value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
