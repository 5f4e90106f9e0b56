/*
 * Models a message with one optional string field, tag 1, as an immutable Wire message and
 * converts it to and from the protobuf wire format. Builder collects a value and build freezes it,
 * while newBuilder goes the other way, copying the field and the preserved unknown bytes. The
 * nested adapter's encode writes the string and then the unknown bytes, and encodedSize counts the
 * same pieces. decode sends tag 1 to the string and keeps every other tag as an unknown field, so
 * encode after decode reproduces those tags too.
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

public final class AdResponseCommonInfo extends Message<AdResponseCommonInfo, AdResponseCommonInfo.Builder> {
    public static final ProtoAdapter<AdResponseCommonInfo> ADAPTER = new ProtoAdapter_AdResponseCommonInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_IP_SERVER_URL = "";

    /**
     * Null means absent and nothing is written. An empty string is a present value: it is still
     * encoded as a key byte and a zero length.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ip_server_url;

    public AdResponseCommonInfo(String ip_server_url) {
        this(ip_server_url, ByteString.EMPTY);
    }

    public AdResponseCommonInfo(String ip_server_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ip_server_url = ip_server_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ip_server_url = ip_server_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdResponseCommonInfo)) return false;
        AdResponseCommonInfo o = (AdResponseCommonInfo) other;
        // Unknown fields are compared first, then the string by String.equals; both null counts as
        // equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ip_server_url, o.ip_server_url);
    }

    @Override
    public int hashCode() {
        // The cache is held in Message's hashCode field and 0 means "not yet computed"; the 37
        // multiplier mixes the string's hash into the hash of the unknown bytes, and a null string
        // contributes 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ip_server_url != null ? ip_server_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ip_server_url != null) builder.append(", ip_server_url=").append(ip_server_url);
        // The leading ", " of the first appended field is replaced by the class name; with no
        // field set the result is "AdResponseCommonInfo{}".
        return builder.replace(0, 2, "AdResponseCommonInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdResponseCommonInfo, Builder> {
        public String ip_server_url;

        public Builder() {
        }

        public Builder ip_server_url(String ip_server_url) {
            this.ip_server_url = ip_server_url;
            return this;
        }

        @Override
        public AdResponseCommonInfo build() {
            return new AdResponseCommonInfo(ip_server_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdResponseCommonInfo extends ProtoAdapter<AdResponseCommonInfo> {

        ProtoAdapter_AdResponseCommonInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdResponseCommonInfo.class);
        }

        @Override
        public int encodedSize(AdResponseCommonInfo adResponseCommonInfo) {
            int size = 0;
            // A string costs a key byte, a varint length and its UTF-8 bytes: "abc" under tag 1
            // takes 1 + 1 + 3 = 5 bytes.
            if (adResponseCommonInfo.ip_server_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adResponseCommonInfo.ip_server_url);
            return size + adResponseCommonInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdResponseCommonInfo adResponseCommonInfo) throws IOException {
            if (adResponseCommonInfo.ip_server_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adResponseCommonInfo.ip_server_url);
            // Unknown fields carry their own keys, so they are appended raw after the known field.
            writer.writeBytes(adResponseCommonInfo.unknownFields());
        }

        @Override
        public AdResponseCommonInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, each later value overwrites the earlier one
                    // in the Builder, so the last occurrence wins.
                    case 1: builder.ip_server_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // The wire type is peeked first so the matching raw adapter consumes
                        // exactly this field's bytes before the loop moves on.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdResponseCommonInfo redact(AdResponseCommonInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; the string is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
