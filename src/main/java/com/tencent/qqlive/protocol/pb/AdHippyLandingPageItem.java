/*
 * Immutable protobuf message holding one string and two boolean flags, read and written through
 * the Wire runtime. Instances come from the constructors or from Builder. ADAPTER decodes bytes
 * into a Builder and encodes an instance back, writing each non-null field under its tag and then
 * any unrecognized bytes kept from decoding. newBuilder copies every field and those unknown
 * bytes, so a decode, change, build and encode cycle keeps data this class has no field for.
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

public final class AdHippyLandingPageItem extends Message<AdHippyLandingPageItem, AdHippyLandingPageItem.Builder> {
    /**
     * Shared codec for this type. The full constructor passes it to the Message superclass, and an
     * enclosing message names it in its WireField annotation to read and write this type.
     */
    public static final ProtoAdapter<AdHippyLandingPageItem> ADAPTER = new ProtoAdapter_AdHippyLandingPageItem();
    private static final long serialVersionUID = 0L;
    /**
     * These defaults are never substituted by this class. A field missing from the input stays
     * null rather than becoming "" or false, so callers that want the default must apply it
     * themselves.
     */
    public static final String DEFAULT_CONTENT = "";
    public static final Boolean DEFAULT_ENABLE = false;
    public static final Boolean DEFAULT_ENABLE_PRELOAD = false;

    /**
     * Tags 1 to 3 identify the fields on the wire and must match the switch in decode. A null
     * field counts as absent: it is not encoded, not printed by toString, and adds 0 to the hash.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String content;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_preload;

    /**
     * Starts with no unknown fields, so such an instance encodes only its non-null known fields.
     */
    public AdHippyLandingPageItem(String content, Boolean enable, Boolean enable_preload) {
        this(content, enable, enable_preload, ByteString.EMPTY);
    }

    public AdHippyLandingPageItem(String content, Boolean enable, Boolean enable_preload, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        this.enable = enable;
        this.enable_preload = enable_preload;
    }

    /**
     * Copies all three values and the retained unknown bytes. A builder built without changes
     * gives an equal message that encodes to the same bytes.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.enable = enable;
        builder.enable_preload = enable_preload;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are part of equality, so two items with the same content and flags but
     * different unrecognized bytes are unequal. Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdHippyLandingPageItem)) return false;
        AdHippyLandingPageItem o = (AdHippyLandingPageItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(content, o.content)
            && Internal.equals(enable, o.enable)
            && Internal.equals(enable_preload, o.enable_preload);
    }

    /**
     * The hash is cached in the superclass field, with 0 meaning not yet computed, so a hash that
     * really is 0 is recomputed on every call. Each field is folded in as result * 37 plus its
     * hash, and a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (enable != null ? enable.hashCode() : 0);
            result = result * 37 + (enable_preload != null ? enable_preload.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Each present field adds ", name=value", and replace(0, 2, ...) swaps the first ", " for the
     * class prefix. For content "x" and enable true: ", content=x, enable=true" becomes
     * "AdHippyLandingPageItem{content=x, enable=true}". With all fields null the buffer is empty
     * and the result is "AdHippyLandingPageItem{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        if (enable != null) builder.append(", enable=").append(enable);
        if (enable_preload != null) builder.append(", enable_preload=").append(enable_preload);
        return builder.replace(0, 2, "AdHippyLandingPageItem{").append('}').toString();
    }

    /**
     * Mutable and not thread-bound. Its public fields may be set directly or through the chaining
     * setters, and build checks nothing, so every combination, including all nulls, builds.
     */
    public static final class Builder extends Message.Builder<AdHippyLandingPageItem, Builder> {
        public String content;
        public Boolean enable;
        public Boolean enable_preload;

        public Builder() {
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder enable_preload(Boolean enable_preload) {
            this.enable_preload = enable_preload;
            return this;
        }

        @Override
        public AdHippyLandingPageItem build() {
            // Attaches the unknown fields collected by addUnknownField during decode or copied in
            // by newBuilder.
            return new AdHippyLandingPageItem(content, enable, enable_preload, super.buildUnknownFields());
        }
    }

    /**
     * The field encoding is LENGTH_DELIMITED because an embedded message of this type is written
     * as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_AdHippyLandingPageItem extends ProtoAdapter<AdHippyLandingPageItem> {

        ProtoAdapter_AdHippyLandingPageItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdHippyLandingPageItem.class);
        }

        /**
         * Must count exactly the bytes encode writes, because Wire writes this number as the
         * length prefix when the message is nested. Example: content "abc" takes a 1-byte key, a
         * 1-byte length and 3 bytes, which is 5; enable true takes a key and one byte, which is 2.
         * That totals 7, plus the unknown bytes.
         */
        @Override
        public int encodedSize(AdHippyLandingPageItem adHippyLandingPageItem) {
            int size = 0;
            if (adHippyLandingPageItem.content != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adHippyLandingPageItem.content);
            if (adHippyLandingPageItem.enable != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, adHippyLandingPageItem.enable);
            if (adHippyLandingPageItem.enable_preload != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, adHippyLandingPageItem.enable_preload);
            return size + adHippyLandingPageItem.unknownFields().size();
        }

        /**
         * Known fields go out in tag order and the raw unknown bytes follow, so on re-encoding the
         * unknown fields always come after the known ones, wherever they first appeared.
         */
        @Override
        public void encode(ProtoWriter writer, AdHippyLandingPageItem adHippyLandingPageItem) throws IOException {
            if (adHippyLandingPageItem.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adHippyLandingPageItem.content);
            if (adHippyLandingPageItem.enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, adHippyLandingPageItem.enable);
            if (adHippyLandingPageItem.enable_preload != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, adHippyLandingPageItem.enable_preload);
            writer.writeBytes(adHippyLandingPageItem.unknownFields());
        }

        /**
         * Reads tag/value pairs until nextTag returns -1 at the end of this message's bytes. A
         * repeated tag replaces the earlier value.
         */
        @Override
        public AdHippyLandingPageItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.enable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.enable_preload(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For an unrecognized tag, the wire type taken from the key picks a raw
                        // adapter that consumes exactly that value. The value is then kept as an
                        // unknown field instead of being dropped or breaking the read.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, so a reader decoding an enclosing message
            // resumes after these bytes.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field of this message is marked redacted, so redaction only discards unknown fields
         * and the three values pass through unchanged.
         */
        @Override
        public AdHippyLandingPageItem redact(AdHippyLandingPageItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
