/*
 * Carries an immutable protobuf message of one string, guid, and three 32-bit integers, ip_stack,
 * new_net_type and free_type, converted to and from bytes through Wire. The private adapter
 * decodes by filling a fresh Builder field by field and calling build. It encodes by writing each
 * non-null field under its tag, followed by the retained unknown bytes, and encodedSize must agree
 * with encode byte for byte. Null marks an absent field throughout. Because the message fields are
 * final, newBuilder plus build is how a modified copy is made.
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

public final class TVKPlayUserInfo extends Message<TVKPlayUserInfo, TVKPlayUserInfo.Builder> {
    /**
     * Shared adapter that every constructor passes to the base class; callers use it to encode and
     * decode.
     */
    public static final ProtoAdapter<TVKPlayUserInfo> ADAPTER = new ProtoAdapter_TVKPlayUserInfo();
    private static final long serialVersionUID = 0L;
    /**
     * The adapter does not apply these defaults, so a field missing from the input stays null
     * after decode.
     */
    public static final String DEFAULT_GUID = "";
    public static final Integer DEFAULT_IP_STACK = 0;
    public static final Integer DEFAULT_NEW_NET_TYPE = 0;
    public static final Integer DEFAULT_FREE_TYPE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String guid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer ip_stack;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer new_net_type;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer free_type;

    public TVKPlayUserInfo(String guid, Integer ip_stack, Integer new_net_type, Integer free_type) {
        this(guid, ip_stack, new_net_type, free_type, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build. unknownFields holds the raw bytes of unrecognised tags and
     * is empty when the message is built by hand through the four-argument form.
     */
    public TVKPlayUserInfo(String guid, Integer ip_stack, Integer new_net_type, Integer free_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.guid = guid;
        this.ip_stack = ip_stack;
        this.new_net_type = new_net_type;
        this.free_type = free_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field and the unknown bytes into a fresh builder, so changes made there
        // never reach this instance.
        Builder builder = new Builder();
        builder.guid = guid;
        builder.ip_stack = ip_stack;
        builder.new_net_type = new_net_type;
        builder.free_type = free_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayUserInfo)) return false;
        TVKPlayUserInfo o = (TVKPlayUserInfo) other;
        // Equality needs identical unknown-field bytes as well as null-safe equality of all four
        // fields. A message decoded with an extra tag therefore differs from one built without it.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(guid, o.guid)
            && Internal.equals(ip_stack, o.ip_stack)
            && Internal.equals(new_net_type, o.new_net_type)
            && Internal.equals(free_type, o.free_type);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field, with 0 as the not-yet-computed marker. Multiplying by 37
        // at each step makes the result depend on field position. For example, ip_stack 1 with
        // free_type null adds 1*37*37, while ip_stack null with free_type 1 adds just 1.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (guid != null ? guid.hashCode() : 0);
            result = result * 37 + (ip_stack != null ? ip_stack.hashCode() : 0);
            result = result * 37 + (new_net_type != null ? new_net_type.hashCode() : 0);
            result = result * 37 + (free_type != null ? free_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (guid != null) builder.append(", guid=").append(guid);
        if (ip_stack != null) builder.append(", ip_stack=").append(ip_stack);
        if (new_net_type != null) builder.append(", new_net_type=").append(new_net_type);
        if (free_type != null) builder.append(", free_type=").append(free_type);
        // Strips the ", " in front of the first present field while adding the prefix. With only
        // free_type 2 set, ", free_type=2" becomes "TVKPlayUserInfo{free_type=2}".
        return builder.replace(0, 2, "TVKPlayUserInfo{").append('}').toString();
    }

    /**
     * Mutable holder whose setters store values unchecked and return this for chaining. build may
     * be called with any subset of fields set, and the rest stay null.
     */
    public static final class Builder extends Message.Builder<TVKPlayUserInfo, Builder> {
        public String guid;
        public Integer ip_stack;
        public Integer new_net_type;
        public Integer free_type;

        public Builder() {
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder ip_stack(Integer ip_stack) {
            this.ip_stack = ip_stack;
            return this;
        }

        public Builder new_net_type(Integer new_net_type) {
            this.new_net_type = new_net_type;
            return this;
        }

        public Builder free_type(Integer free_type) {
            this.free_type = free_type;
            return this;
        }

        @Override
        public TVKPlayUserInfo build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField or
            // addUnknownFields, or an empty ByteString when none were added.
            return new TVKPlayUserInfo(guid, ip_stack, new_net_type, free_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayUserInfo extends ProtoAdapter<TVKPlayUserInfo> {

        ProtoAdapter_TVKPlayUserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayUserInfo.class);
        }

        /**
         * Sums tag-plus-value sizes for non-null fields only and must stay in step with encode.
         * For example, INT32 ip_stack 1 costs 2 bytes, one for the key and one for the varint. A
         * negative value is sign-extended to a ten-byte varint, 11 bytes in all.
         */
        @Override
        public int encodedSize(TVKPlayUserInfo tVKPlayUserInfo) {
            int size = 0;
            if (tVKPlayUserInfo.guid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, tVKPlayUserInfo.guid);
            if (tVKPlayUserInfo.ip_stack != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, tVKPlayUserInfo.ip_stack);
            if (tVKPlayUserInfo.new_net_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, tVKPlayUserInfo.new_net_type);
            if (tVKPlayUserInfo.free_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, tVKPlayUserInfo.free_type);
            return size + tVKPlayUserInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayUserInfo tVKPlayUserInfo) throws IOException {
            if (tVKPlayUserInfo.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, tVKPlayUserInfo.guid);
            if (tVKPlayUserInfo.ip_stack != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, tVKPlayUserInfo.ip_stack);
            if (tVKPlayUserInfo.new_net_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, tVKPlayUserInfo.new_net_type);
            if (tVKPlayUserInfo.free_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, tVKPlayUserInfo.free_type);
            // Unknown bytes are written last, so a re-encoded message puts them after the known
            // fields even if they came first in the input.
            writer.writeBytes(tVKPlayUserInfo.unknownFields());
        }

        @Override
        public TVKPlayUserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of this message with -1. If a tag repeats, the
            // setter runs again and the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ip_stack(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.new_net_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.free_type(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 4 are decoded by the raw adapter for their wire
                        // type and saved as unknown fields rather than dropped.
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
        public TVKPlayUserInfo redact(TVKPlayUserInfo value) {
            // Nothing here is marked redacted, so redaction only clears the unknown fields and
            // keeps guid and the three integers.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
