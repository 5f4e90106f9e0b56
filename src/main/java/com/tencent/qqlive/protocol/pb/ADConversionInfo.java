/*
 * Holds an immutable protobuf message of six optional scalars, four strings, a flag and a 64-bit
 * number, read and written through the Wire runtime. Builder gathers values and build() hands
 * them, with any unknown fields, to the constructor; newBuilder() copies them back out for edits.
 * The private adapter decodes tags 1 to 6 into a Builder and keeps unknown tags. It encodes only
 * non-null fields followed by the unknown bytes, and encodedSize sums exactly what encode writes.
 * With no list, map or nested message fields, redaction only strips unknown fields.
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

public final class ADConversionInfo extends Message<ADConversionInfo, ADConversionInfo.Builder> {
    /**
     * Shared codec instance, passed to the base Message constructor and used by callers to encode,
     * decode and redact this type.
     */
    public static final ProtoAdapter<ADConversionInfo> ADAPTER = new ProtoAdapter_ADConversionInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Fallback values for tags 1 to 6 when they are missing on the wire. The adapter never applies
     * them, so absent fields decode as null and readers must substitute these themselves.
     */
    public static final String DEFAULT_CONVERSION_TXT = "";
    public static final String DEFAULT_CONVERSION_BG_COLOR = "";
    public static final String DEFAULT_CONVERSION_TXT_COLOR = "";
    public static final String DEFAULT_CONVERSION_ICON_URL = "";
    public static final Boolean DEFAULT_CONVERSION_ENABLE = false;
    public static final Long DEFAULT_CONVERSION_EXPAND_TIME = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String conversion_txt;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String conversion_bg_color;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String conversion_txt_color;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String conversion_icon_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean conversion_enable;

    /**
     * Encoded as a varint of the two's-complement value. Small non-negative numbers take one or
     * two bytes, and any negative number takes ten.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long conversion_expand_time;

    public ADConversionInfo(String conversion_txt, String conversion_bg_color, String conversion_txt_color, String conversion_icon_url, Boolean conversion_enable, Long conversion_expand_time) {
        this(conversion_txt, conversion_bg_color, conversion_txt_color, conversion_icon_url, conversion_enable, conversion_expand_time, ByteString.EMPTY);
    }

    public ADConversionInfo(String conversion_txt, String conversion_bg_color, String conversion_txt_color, String conversion_icon_url, Boolean conversion_enable, Long conversion_expand_time, ByteString unknownFields) {
        // There are no collection fields, so every argument is stored as given, with null meaning
        // absent.
        super(ADAPTER, unknownFields);
        this.conversion_txt = conversion_txt;
        this.conversion_bg_color = conversion_bg_color;
        this.conversion_txt_color = conversion_txt_color;
        this.conversion_icon_url = conversion_icon_url;
        this.conversion_enable = conversion_enable;
        this.conversion_expand_time = conversion_expand_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.conversion_txt = conversion_txt;
        builder.conversion_bg_color = conversion_bg_color;
        builder.conversion_txt_color = conversion_txt_color;
        builder.conversion_icon_url = conversion_icon_url;
        builder.conversion_enable = conversion_enable;
        builder.conversion_expand_time = conversion_expand_time;
        // Unknown bytes are carried over so a rebuilt message still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADConversionInfo)) return false;
        ADConversionInfo o = (ADConversionInfo) other;
        // Unknown fields count toward equality, followed by each of the six fields in declaration
        // order.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(conversion_txt, o.conversion_txt)
            && Internal.equals(conversion_bg_color, o.conversion_bg_color)
            && Internal.equals(conversion_txt_color, o.conversion_txt_color)
            && Internal.equals(conversion_icon_url, o.conversion_icon_url)
            && Internal.equals(conversion_enable, o.conversion_enable)
            && Internal.equals(conversion_expand_time, o.conversion_expand_time);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not computed.
        // Fields are final, so the cache cannot go stale.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Accumulates by multiplying by 37 before adding each field's hash, with null adding
            // 0. Field order therefore matters: swapping the two colour strings changes the hash.
            result = result * 37 + (conversion_txt != null ? conversion_txt.hashCode() : 0);
            result = result * 37 + (conversion_bg_color != null ? conversion_bg_color.hashCode() : 0);
            result = result * 37 + (conversion_txt_color != null ? conversion_txt_color.hashCode() : 0);
            result = result * 37 + (conversion_icon_url != null ? conversion_icon_url.hashCode() : 0);
            result = result * 37 + (conversion_enable != null ? conversion_enable.hashCode() : 0);
            result = result * 37 + (conversion_expand_time != null ? conversion_expand_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each prefixed with ", ".
        if (conversion_txt != null) builder.append(", conversion_txt=").append(conversion_txt);
        if (conversion_bg_color != null) builder.append(", conversion_bg_color=").append(conversion_bg_color);
        if (conversion_txt_color != null) builder.append(", conversion_txt_color=").append(conversion_txt_color);
        if (conversion_icon_url != null) builder.append(", conversion_icon_url=").append(conversion_icon_url);
        if (conversion_enable != null) builder.append(", conversion_enable=").append(conversion_enable);
        if (conversion_expand_time != null) builder.append(", conversion_expand_time=").append(conversion_expand_time);
        // The leading ", " in the first two characters is replaced by "ADConversionInfo{". With
        // every field null the builder is empty and the result is "ADConversionInfo{}".
        return builder.replace(0, 2, "ADConversionInfo{").append('}').toString();
    }

    /**
     * Mutable counterpart used by callers and by decode. Its fields are public and the chained
     * setters only assign, without checks.
     */
    public static final class Builder extends Message.Builder<ADConversionInfo, Builder> {
        public String conversion_txt;
        public String conversion_bg_color;
        public String conversion_txt_color;
        public String conversion_icon_url;
        public Boolean conversion_enable;
        public Long conversion_expand_time;

        /**
         * Nothing to initialise: all fields start null, meaning absent.
         */
        public Builder() {
        }

        public Builder conversion_txt(String conversion_txt) {
            this.conversion_txt = conversion_txt;
            return this;
        }

        public Builder conversion_bg_color(String conversion_bg_color) {
            this.conversion_bg_color = conversion_bg_color;
            return this;
        }

        public Builder conversion_txt_color(String conversion_txt_color) {
            this.conversion_txt_color = conversion_txt_color;
            return this;
        }

        public Builder conversion_icon_url(String conversion_icon_url) {
            this.conversion_icon_url = conversion_icon_url;
            return this;
        }

        public Builder conversion_enable(Boolean conversion_enable) {
            this.conversion_enable = conversion_enable;
            return this;
        }

        public Builder conversion_expand_time(Long conversion_expand_time) {
            this.conversion_expand_time = conversion_expand_time;
            return this;
        }

        @Override
        public ADConversionInfo build() {
            // buildUnknownFields() turns unknown fields gathered during decode or through
            // addUnknownFields into the bytes given to the constructor.
            return new ADConversionInfo(conversion_txt, conversion_bg_color, conversion_txt_color, conversion_icon_url, conversion_enable, conversion_expand_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADConversionInfo extends ProtoAdapter<ADConversionInfo> {

        ProtoAdapter_ADConversionInfo() {
            // Length-delimited encoding lets a containing message embed this one with a
            // byte-length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, ADConversionInfo.class);
        }

        @Override
        public int encodedSize(ADConversionInfo aDConversionInfo) {
            int size = 0;
            if (aDConversionInfo.conversion_txt != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, aDConversionInfo.conversion_txt);
            if (aDConversionInfo.conversion_bg_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, aDConversionInfo.conversion_bg_color);
            if (aDConversionInfo.conversion_txt_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, aDConversionInfo.conversion_txt_color);
            if (aDConversionInfo.conversion_icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, aDConversionInfo.conversion_icon_url);
            if (aDConversionInfo.conversion_enable != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, aDConversionInfo.conversion_enable);
            // INT64 size depends on the value: 1000 needs a two-byte varint plus one key byte, so
            // 3.
            if (aDConversionInfo.conversion_expand_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(6, aDConversionInfo.conversion_expand_time);
            return size + aDConversionInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADConversionInfo aDConversionInfo) throws IOException {
            // Only null fields are skipped, so absent and default-valued differ on the wire: an
            // explicit false or empty string is still written.
            if (aDConversionInfo.conversion_txt != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, aDConversionInfo.conversion_txt);
            if (aDConversionInfo.conversion_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, aDConversionInfo.conversion_bg_color);
            if (aDConversionInfo.conversion_txt_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, aDConversionInfo.conversion_txt_color);
            if (aDConversionInfo.conversion_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, aDConversionInfo.conversion_icon_url);
            if (aDConversionInfo.conversion_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, aDConversionInfo.conversion_enable);
            if (aDConversionInfo.conversion_expand_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, aDConversionInfo.conversion_expand_time);
            // Unknown bytes are appended after the known fields, unchanged.
            writer.writeBytes(aDConversionInfo.unknownFields());
        }

        @Override
        public ADConversionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag() returns -1 at the end of this message's bytes. Fields may
            // arrive in any order, and a repeated tag leaves the last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.conversion_txt(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.conversion_bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.conversion_txt_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.conversion_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.conversion_enable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.conversion_expand_time(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Tags without a case are decoded with the raw adapter for their wire type
                        // and stored, so they are written out again on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage restores the reader's limit for the enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ADConversionInfo redact(ADConversionInfo value) {
            // All six fields are kept as they are. Only unknown fields, whose content cannot be
            // inspected, are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
