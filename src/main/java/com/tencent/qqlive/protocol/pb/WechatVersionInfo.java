/*
 * Carries four optional scalar values, three int32 numbers and one bool under tags 1 to 4, as an
 * immutable protobuf message. Each field is a boxed type so that null can mean "not sent". Encode
 * and encodedSize skip null fields, toString leaves them out, and decode sets only the fields
 * whose tags actually appear. newBuilder copies all four values and the unknown bytes into a
 * Builder whose setters chain and whose build creates a new message, and unrecognized tags are
 * kept so re-encoding does not lose them.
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

public final class WechatVersionInfo extends Message<WechatVersionInfo, WechatVersionInfo.Builder> {
    public static final ProtoAdapter<WechatVersionInfo> ADAPTER = new ProtoAdapter_WechatVersionInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer wx_support_version;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer wxa_sdk_version;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_support_api;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer wx_open_sdk_version;

    public WechatVersionInfo(Integer wx_support_version, Integer wxa_sdk_version, Boolean is_support_api, Integer wx_open_sdk_version) {
        this(wx_support_version, wxa_sdk_version, is_support_api, wx_open_sdk_version, ByteString.EMPTY);
    }

    public WechatVersionInfo(Integer wx_support_version, Integer wxa_sdk_version, Boolean is_support_api, Integer wx_open_sdk_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.wx_support_version = wx_support_version;
        this.wxa_sdk_version = wxa_sdk_version;
        this.is_support_api = is_support_api;
        this.wx_open_sdk_version = wx_open_sdk_version;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.wx_support_version = wx_support_version;
        builder.wxa_sdk_version = wxa_sdk_version;
        builder.is_support_api = is_support_api;
        builder.wx_open_sdk_version = wx_open_sdk_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WechatVersionInfo)) return false;
        WechatVersionInfo o = (WechatVersionInfo) other;
        // Compares the unknown bytes first, then each field with a null-safe check, so two nulls
        // count as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(wx_support_version, o.wx_support_version)
            && Internal.equals(wxa_sdk_version, o.wxa_sdk_version)
            && Internal.equals(is_support_api, o.is_support_api)
            && Internal.equals(wx_open_sdk_version, o.wx_open_sdk_version);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step computes result*37 plus the field's hash, with null contributing 0, so the
            // order of these lines fixes the value; reordering them changes every hash but not
            // equality.
            result = result * 37 + (wx_support_version != null ? wx_support_version.hashCode() : 0);
            result = result * 37 + (wxa_sdk_version != null ? wxa_sdk_version.hashCode() : 0);
            result = result * 37 + (is_support_api != null ? is_support_api.hashCode() : 0);
            result = result * 37 + (wx_open_sdk_version != null ? wx_open_sdk_version.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (wx_support_version != null) builder.append(", wx_support_version=").append(wx_support_version);
        if (wxa_sdk_version != null) builder.append(", wxa_sdk_version=").append(wxa_sdk_version);
        if (is_support_api != null) builder.append(", is_support_api=").append(is_support_api);
        if (wx_open_sdk_version != null) builder.append(", wx_open_sdk_version=").append(wx_open_sdk_version);
        // For wx_support_version 7 and is_support_api true, the text ", wx_support_version=7,
        // is_support_api=true" has its leading ", " replaced, giving
        // WechatVersionInfo{wx_support_version=7, is_support_api=true}.
        return builder.replace(0, 2, "WechatVersionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WechatVersionInfo, Builder> {
        /**
         * These fields are public and mutable, and build reads them as they stand, so they can be
         * set directly or through the chaining setters below.
         */
        public Integer wx_support_version;
        public Integer wxa_sdk_version;
        public Boolean is_support_api;
        public Integer wx_open_sdk_version;

        public Builder() {
        }

        public Builder wx_support_version(Integer wx_support_version) {
            // No validation is done; passing null clears the field.
            this.wx_support_version = wx_support_version;
            return this;
        }

        public Builder wxa_sdk_version(Integer wxa_sdk_version) {
            this.wxa_sdk_version = wxa_sdk_version;
            return this;
        }

        public Builder is_support_api(Boolean is_support_api) {
            this.is_support_api = is_support_api;
            return this;
        }

        public Builder wx_open_sdk_version(Integer wx_open_sdk_version) {
            this.wx_open_sdk_version = wx_open_sdk_version;
            return this;
        }

        @Override
        public WechatVersionInfo build() {
            return new WechatVersionInfo(wx_support_version, wxa_sdk_version, is_support_api, wx_open_sdk_version, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WechatVersionInfo extends ProtoAdapter<WechatVersionInfo> {

        ProtoAdapter_WechatVersionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WechatVersionInfo.class);
        }

        @Override
        public int encodedSize(WechatVersionInfo value) {
            int size = 0;
            // Each non-null field costs its tag plus its value. INT32 5 under tag 1 takes 1 tag
            // byte and 1 varint byte, 2 in all, while a negative int32 is sign-extended to a
            // 10-byte varint, 11 in all. This sum must equal what encode writes.
            if (value.wx_support_version != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.wx_support_version);
            if (value.wxa_sdk_version != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.wxa_sdk_version);
            if (value.is_support_api != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_support_api);
            if (value.wx_open_sdk_version != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.wx_open_sdk_version);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WechatVersionInfo value) throws IOException {
            if (value.wx_support_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.wx_support_version);
            if (value.wxa_sdk_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.wxa_sdk_version);
            // Fields are written only when non-null and in tag order, with the unknown bytes
            // appended last.
            if (value.is_support_api != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_support_api);
            if (value.wx_open_sdk_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.wx_open_sdk_version);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WechatVersionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A setter runs once per occurrence, so if a tag repeats in the input, the
                    // last value read wins.
                    case 1: builder.wx_support_version(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.wxa_sdk_version(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.is_support_api(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.wx_open_sdk_version(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // peekFieldEncoding reports the wire type of the current tag, so the
                        // matching raw adapter consumes exactly that field's bytes.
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
        public WechatVersionInfo redact(WechatVersionInfo value) {
            // No field here is marked redacted, so all four values are kept and only the unknown
            // bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
