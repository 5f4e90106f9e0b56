/*
 * Holds one protobuf message with an optional int, four optional strings and three nested
 * messages, and converts it to and from protobuf bytes with the Wire runtime. Callers set fields
 * on a Builder and call build() to get an immutable message, and newBuilder() puts a message's
 * fields back into a Builder for editing. ProtoAdapter_DRAttentPoster writes each non-null field
 * under its tag and reads tags back into a Builder. For size, encoding, decoding and redaction it
 * hands each nested field to the ADAPTER of that field's type. Tags it does not recognise are kept
 * in unknownFields and written back on encode.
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

public final class DRAttentPoster extends Message<DRAttentPoster, DRAttentPoster.Builder> {
    /**
     * The one codec for this type; the constructor passes it to Message, and it is created at
     * class load, before any instance exists.
     */
    public static final ProtoAdapter<DRAttentPoster> ADAPTER = new ProtoAdapter_DRAttentPoster();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_STYLE = 0;

    public static final String DEFAULT_SHOW_TIME = "";

    public static final String DEFAULT_ATTENT_CONTENT_COLOR = "";

    public static final String DEFAULT_ATTENT_TXT = "";

    public static final String DEFAULT_ATTENT_BG_COLOR = "";

    /**
     * Tags 1 to 8 on these fields are the wire identity: a null field is left out of the encoding,
     * while any non-null value, including "" or 0, is written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer style;

    /**
     * Nested message stored under tag 2; its bytes come from DRPoster.ADAPTER and are written as
     * one length-delimited value.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DRPoster#ADAPTER"
    )
    public final DRPoster poster;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.DRVideoAttentItem#ADAPTER"
    )
    public final DRVideoAttentItem attent_item;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String show_time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String attent_content_color;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String attent_txt;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String attent_bg_color;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.DRActionBarInfo#ADAPTER"
    )
    public final DRActionBarInfo action_bar;

    /**
     * Builds a message that carries no unknown fields.
     */
    public DRAttentPoster(Integer style, DRPoster poster, DRVideoAttentItem attent_item,
                          String show_time, String attent_content_color, String attent_txt,
                          String attent_bg_color, DRActionBarInfo action_bar) {
        this(style, poster, attent_item, show_time, attent_content_color, attent_txt, attent_bg_color, action_bar, ByteString.EMPTY);
    }

    public DRAttentPoster(Integer style, DRPoster poster, DRVideoAttentItem attent_item,
                          String show_time, String attent_content_color, String attent_txt,
                          String attent_bg_color, DRActionBarInfo action_bar, ByteString unknownFields) {
        // No field is a list, so every value is stored as given and nested messages are kept by
        // reference.
        super(ADAPTER, unknownFields);
        this.style = style;
        this.poster = poster;
        this.attent_item = attent_item;
        this.show_time = show_time;
        this.attent_content_color = attent_content_color;
        this.attent_txt = attent_txt;
        this.attent_bg_color = attent_bg_color;
        this.action_bar = action_bar;
    }

    @Override
    public Builder newBuilder() {
        // Nested messages move into the builder by reference; redact later replaces them in the
        // builder rather than changing the objects themselves.
        Builder builder = new Builder();
        builder.style = style;
        builder.poster = poster;
        builder.attent_item = attent_item;
        builder.show_time = show_time;
        builder.attent_content_color = attent_content_color;
        builder.attent_txt = attent_txt;
        builder.attent_bg_color = attent_bg_color;
        builder.action_bar = action_bar;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRAttentPoster)) return false;
        DRAttentPoster o = (DRAttentPoster) other;
        // Every field, nested messages included, goes through null-safe Internal.equals, so two
        // absent fields match and present nested messages are compared with their own equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(style, o.style)
                && Internal.equals(poster, o.poster)
                && Internal.equals(attent_item, o.attent_item)
                && Internal.equals(show_time, o.show_time)
                && Internal.equals(attent_content_color, o.attent_content_color)
                && Internal.equals(attent_txt, o.attent_txt)
                && Internal.equals(attent_bg_color, o.attent_bg_color)
                && Internal.equals(action_bar, o.action_bar);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Each step is result * 37 plus the field's hash, with null adding 0 and int overflow
            // wrapping. Example: with unknown-fields hash h and all eight fields null the result
            // is h*37^8; setting only style to 1 makes it h*37^8 + 37^7, because style's 1 is
            // multiplied by 37 once for each of the seven later fields.
            result = unknownFields().hashCode();
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (attent_item != null ? attent_item.hashCode() : 0);
            result = result * 37 + (show_time != null ? show_time.hashCode() : 0);
            result = result * 37 + (attent_content_color != null ? attent_content_color.hashCode() : 0);
            result = result * 37 + (attent_txt != null ? attent_txt.hashCode() : 0);
            result = result * 37 + (attent_bg_color != null ? attent_bg_color.hashCode() : 0);
            result = result * 37 + (action_bar != null ? action_bar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and nested messages print through
        // their own toString, so their text appears inside this one.
        if (style != null) builder.append(", style=").append(style);
        if (poster != null) builder.append(", poster=").append(poster);
        if (attent_item != null) builder.append(", attent_item=").append(attent_item);
        if (show_time != null) builder.append(", show_time=").append(show_time);
        if (attent_content_color != null) builder.append(", attent_content_color=").append(attent_content_color);
        if (attent_txt != null) builder.append(", attent_txt=").append(attent_txt);
        if (attent_bg_color != null) builder.append(", attent_bg_color=").append(attent_bg_color);
        if (action_bar != null) builder.append(", action_bar=").append(action_bar);
        // The leading ", " becomes "DRAttentPoster{". Example: only style 1 set gives
        // "DRAttentPoster{style=1}". With nothing set the buffer is empty, replace clamps its end
        // to the length, and the result is "DRAttentPoster{}".
        return builder.replace(0, 2, "DRAttentPoster{").append('}').toString();
    }

    /**
     * Codec for the message as a length-delimited protobuf value. encodedSize and encode must
     * check the same fields under the same tags, because when this message is nested the computed
     * size is written as its length prefix.
     */
    public static final class ProtoAdapter_DRAttentPoster extends ProtoAdapter<DRAttentPoster> {
        public ProtoAdapter_DRAttentPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, DRAttentPoster.class);
        }

        @Override
        public int encodedSize(DRAttentPoster value) {
            // Each term counts the tag key as well as the value. Example: style 1 counts key byte
            // 8 plus one value byte, 2 in all. A nested message counts its key, its length prefix
            // and the body size its adapter reports, so a 10-byte poster adds 1 + 1 + 10 = 12
            // bytes.
            return (value.style != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.style) : 0)
                    + (value.poster != null ? DRPoster.ADAPTER.encodedSizeWithTag(2, value.poster) : 0)
                    + (value.attent_item != null ? DRVideoAttentItem.ADAPTER.encodedSizeWithTag(3, value.attent_item) : 0)
                    + (value.show_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.show_time) : 0)
                    + (value.attent_content_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.attent_content_color) : 0)
                    + (value.attent_txt != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.attent_txt) : 0)
                    + (value.attent_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.attent_bg_color) : 0)
                    + (value.action_bar != null ? DRActionBarInfo.ADAPTER.encodedSizeWithTag(8, value.action_bar) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRAttentPoster value) throws IOException {
            // Fields are written in tag order and nulls are skipped; the unknown fields go last as
            // raw bytes that already hold their own tags.
            if (value.style != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.style);
            if (value.poster != null) DRPoster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            if (value.attent_item != null) DRVideoAttentItem.ADAPTER.encodeWithTag(writer, 3, value.attent_item);
            if (value.show_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.show_time);
            if (value.attent_content_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.attent_content_color);
            if (value.attent_txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.attent_txt);
            if (value.attent_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.attent_bg_color);
            if (value.action_bar != null) DRActionBarInfo.ADAPTER.encodeWithTag(writer, 8, value.action_bar);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRAttentPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read with a token, and nextTag returns -1 at
            // the end of this message rather than at the end of the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.style(ProtoAdapter.INT32.decode(reader)); break;
                    // The nested adapter reads exactly one length-delimited value. If tag 2
                    // appears twice, the setter replaces the first poster with the second instead
                    // of merging them; every other tag here behaves the same way, with the last
                    // occurrence winning.
                    case 2: builder.poster(DRPoster.ADAPTER.decode(reader)); break;
                    case 3: builder.attent_item(DRVideoAttentItem.ADAPTER.decode(reader)); break;
                    case 4: builder.show_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.attent_content_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.attent_txt(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.attent_bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.action_bar(DRActionBarInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // For a tag outside 1 to 8, its wire type picks the raw adapter that reads
                        // the value, which is kept in the builder so encode writes it back.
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
        public DRAttentPoster redact(DRAttentPoster value) {
            // Each non-null nested message is redacted by its own adapter, so redaction reaches
            // down the whole tree, and unknown fields at this level are then dropped.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = DRPoster.ADAPTER.redact(builder.poster);
            if (builder.attent_item != null) builder.attent_item = DRVideoAttentItem.ADAPTER.redact(builder.attent_item);
            if (builder.action_bar != null) builder.action_bar = DRActionBarInfo.ADAPTER.redact(builder.action_bar);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder for the fields, all starting null; build() can be called more than once, and
     * each call makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<DRAttentPoster, Builder> {
        public Integer style;

        public DRPoster poster;

        public DRVideoAttentItem attent_item;

        public String show_time;

        public String attent_content_color;

        public String attent_txt;

        public String attent_bg_color;

        public DRActionBarInfo action_bar;

        /**
         * No field is a list, so nothing has to be set up here.
         */
        public Builder() {
        }

        public Builder style(Integer style) {
            this.style = style;
            return this;
        }

        /**
         * Passing null clears the field, so it is left out on encode.
         */
        public Builder poster(DRPoster poster) {
            this.poster = poster;
            return this;
        }

        public Builder attent_item(DRVideoAttentItem attent_item) {
            this.attent_item = attent_item;
            return this;
        }

        public Builder show_time(String show_time) {
            this.show_time = show_time;
            return this;
        }

        public Builder attent_content_color(String attent_content_color) {
            this.attent_content_color = attent_content_color;
            return this;
        }

        public Builder attent_txt(String attent_txt) {
            this.attent_txt = attent_txt;
            return this;
        }

        public Builder attent_bg_color(String attent_bg_color) {
            this.attent_bg_color = attent_bg_color;
            return this;
        }

        public Builder action_bar(DRActionBarInfo action_bar) {
            this.action_bar = action_bar;
            return this;
        }

        @Override
        public DRAttentPoster build() {
            // The unknown fields collected so far, whether from decode or from newBuilder(),
            // become the message's unknownFields.
            return new DRAttentPoster(style, poster, attent_item, show_time, attent_content_color, attent_txt, attent_bg_color, action_bar, super.buildUnknownFields());
        }
    }
}
