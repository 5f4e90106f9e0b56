/*
 * Holds an immutable protobuf message of six optional scalar fields (three strings, two int32
 * values and a boolean) and converts it to and from the wire format via Wire. A null field counts
 * as absent: encodedSize and encode skip it, and toString omits it, while equals and hashCode
 * treat null as an ordinary value. decode reads tags until the message ends, routes tags 1 to 6 to
 * the Builder setters, and keeps any other tag as unknown-field bytes that encode appends after
 * the known fields. newBuilder and build move all six values and the unknown fields between the
 * immutable form and the mutable Builder.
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

public final class AdLightInteractionCommonItem extends Message<AdLightInteractionCommonItem, AdLightInteractionCommonItem.Builder> {
    public static final ProtoAdapter<AdLightInteractionCommonItem> ADAPTER = new ProtoAdapter_AdLightInteractionCommonItem();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are published for callers, but nothing here substitutes them, so a field
     * absent from the bytes decodes as null rather than "", 0 or false.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESC = "";
    public static final String DEFAULT_ZIP_URL = "";
    public static final Integer DEFAULT_START_TIME = 0;
    public static final Integer DEFAULT_END_TIME = 0;
    public static final Boolean DEFAULT_FORBID_VIBRATE = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String desc;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String zip_url;

    /**
     * INT32 is a plain varint: 300 takes two bytes, but a negative value takes ten, because it is
     * sign-extended to 64 bits.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer start_time;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer end_time;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean forbid_vibrate;

    public AdLightInteractionCommonItem(String title, String desc, String zip_url, Integer start_time, Integer end_time, Boolean forbid_vibrate) {
        this(title, desc, zip_url, start_time, end_time, forbid_vibrate, ByteString.EMPTY);
    }

    /**
     * Any field may be null. The references are stored without checks, and unknownFields is kept
     * exactly as given.
     */
    public AdLightInteractionCommonItem(String title, String desc, String zip_url, Integer start_time, Integer end_time, Boolean forbid_vibrate, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.desc = desc;
        this.zip_url = zip_url;
        this.start_time = start_time;
        this.end_time = end_time;
        this.forbid_vibrate = forbid_vibrate;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.desc = desc;
        builder.zip_url = zip_url;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.forbid_vibrate = forbid_vibrate;
        // Carrying the unknown fields into the builder means they survive when a caller edits a
        // copy and rebuilds it.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLightInteractionCommonItem)) return false;
        AdLightInteractionCommonItem o = (AdLightInteractionCommonItem) other;
        // Every field is compared with null-aware equality, so a field that is null on both sides
        // matches, but null never matches "", 0 or false.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(title, o.title)
            && Internal.equals(desc, o.desc)
            && Internal.equals(zip_url, o.zip_url)
            && Internal.equals(start_time, o.start_time)
            && Internal.equals(end_time, o.end_time)
            && Internal.equals(forbid_vibrate, o.forbid_vibrate);
    }

    @Override
    public int hashCode() {
        // The six fields fold in declaration order, so reordering these lines changes every hash
        // value but not which messages are equal.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (zip_url != null ? zip_url.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (forbid_vibrate != null ? forbid_vibrate.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (desc != null) builder.append(", desc=").append(desc);
        if (zip_url != null) builder.append(", zip_url=").append(zip_url);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (forbid_vibrate != null) builder.append(", forbid_vibrate=").append(forbid_vibrate);
        // Strings are appended without quoting or escaping, and a message with no fields set
        // prints as "AdLightInteractionCommonItem{}".
        return builder.replace(0, 2, "AdLightInteractionCommonItem{").append('}').toString();
    }

    /**
     * Mutable counterpart with public fields that callers may also assign directly. Each setter
     * returns the builder for chaining, and build copies the current values plus the gathered
     * unknown fields into a new message.
     */
    public static final class Builder extends Message.Builder<AdLightInteractionCommonItem, Builder> {
        public String title;
        public String desc;
        public String zip_url;
        public Integer start_time;
        public Integer end_time;
        public Boolean forbid_vibrate;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder zip_url(String zip_url) {
            this.zip_url = zip_url;
            return this;
        }

        public Builder start_time(Integer start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Integer end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder forbid_vibrate(Boolean forbid_vibrate) {
            this.forbid_vibrate = forbid_vibrate;
            return this;
        }

        @Override
        public AdLightInteractionCommonItem build() {
            return new AdLightInteractionCommonItem(title, desc, zip_url, start_time, end_time, forbid_vibrate, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLightInteractionCommonItem extends ProtoAdapter<AdLightInteractionCommonItem> {

        ProtoAdapter_AdLightInteractionCommonItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLightInteractionCommonItem.class);
        }

        @Override
        public int encodedSize(AdLightInteractionCommonItem adLightInteractionCommonItem) {
            int size = 0;
            // Worked sizes: title "ab" costs 1 tag byte, 1 length byte and 2 content bytes, 4 in
            // all. start_time 300 costs 1 tag byte plus a 2-byte varint, 3 in all. forbid_vibrate
            // costs 2 bytes whatever its value, and an empty title still costs 2.
            if (adLightInteractionCommonItem.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adLightInteractionCommonItem.title);
            if (adLightInteractionCommonItem.desc != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adLightInteractionCommonItem.desc);
            if (adLightInteractionCommonItem.zip_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adLightInteractionCommonItem.zip_url);
            if (adLightInteractionCommonItem.start_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, adLightInteractionCommonItem.start_time);
            if (adLightInteractionCommonItem.end_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, adLightInteractionCommonItem.end_time);
            if (adLightInteractionCommonItem.forbid_vibrate != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, adLightInteractionCommonItem.forbid_vibrate);
            return size + adLightInteractionCommonItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLightInteractionCommonItem adLightInteractionCommonItem) throws IOException {
            // Fields are written in tag order, followed by the unknown bytes. A field set to "", 0
            // or false is still written, because only null is skipped.
            if (adLightInteractionCommonItem.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adLightInteractionCommonItem.title);
            if (adLightInteractionCommonItem.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adLightInteractionCommonItem.desc);
            if (adLightInteractionCommonItem.zip_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adLightInteractionCommonItem.zip_url);
            if (adLightInteractionCommonItem.start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, adLightInteractionCommonItem.start_time);
            if (adLightInteractionCommonItem.end_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, adLightInteractionCommonItem.end_time);
            if (adLightInteractionCommonItem.forbid_vibrate != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, adLightInteractionCommonItem.forbid_vibrate);
            writer.writeBytes(adLightInteractionCommonItem.unknownFields());
        }

        @Override
        public AdLightInteractionCommonItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order, and a repeated tag overwrites the earlier value in
            // the builder.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.zip_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.start_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.forbid_vibrate(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // peekFieldEncoding reports the wire type of the pending tag, so the
                        // unknown value can be read whole and the loop stays aligned on the next
                        // tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage and restores the reader to the
            // enclosing bounds, so the two calls must pair up around the loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdLightInteractionCommonItem redact(AdLightInteractionCommonItem value) {
            // No field here is stripped, so redaction only removes unknown fields, and all six
            // values survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
