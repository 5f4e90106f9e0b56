/*
 * Immutable protobuf message holding four optional fields of an ad response, with tags 1 to 4: a
 * fresh-info message, a cookie string, an extra-info message and a common-info message. Builder
 * collects the values and build() makes an instance. newBuilder() copies an instance back into a
 * Builder so it can be changed. The ADAPTER singleton writes the fields in tag order and skips any
 * that are null. Tags it does not know are carried along as unknown-field bytes, so a decode
 * followed by an encode keeps them. equals, hashCode and toString all treat a null field as
 * absent.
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

public final class AdResponseInfo extends Message<AdResponseInfo, AdResponseInfo.Builder> {
    /**
     * Every instance passes this adapter to Message through super(ADAPTER, ...), and callers use
     * it to encode and decode this message.
     */
    public static final ProtoAdapter<AdResponseInfo> ADAPTER = new ProtoAdapter_AdResponseInfo();
    public static final String DEFAULT_ADCOOKIE = "";
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFreshInfo#ADAPTER")
    public final AdFreshInfo ad_fresh_info;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String adCookie;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdResponseExtraInfo#ADAPTER")
    public final AdResponseExtraInfo ad_extra_info;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdResponseCommonInfo#ADAPTER")
    public final AdResponseCommonInfo commonInfo;

    public AdResponseInfo(AdFreshInfo ad_fresh_info, String adCookie, AdResponseExtraInfo ad_extra_info, AdResponseCommonInfo commonInfo) {
        this(ad_fresh_info, adCookie, ad_extra_info, commonInfo, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not define, and the four-argument
     * constructor passes ByteString.EMPTY. Any field may be null, which means absent.
     */
    public AdResponseInfo(AdFreshInfo ad_fresh_info, String adCookie, AdResponseExtraInfo ad_extra_info, AdResponseCommonInfo commonInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_fresh_info = ad_fresh_info;
        this.adCookie = adCookie;
        this.ad_extra_info = ad_extra_info;
        this.commonInfo = commonInfo;
    }

    @Override
    public Builder newBuilder() {
        // Only references are copied, so the nested message objects are shared between this
        // instance and the new Builder. Unknown bytes are carried over too, so rebuilding without
        // changes gives an equal message.
        Builder builder = new Builder();
        builder.ad_fresh_info = ad_fresh_info;
        builder.adCookie = adCookie;
        builder.ad_extra_info = ad_extra_info;
        builder.commonInfo = commonInfo;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdResponseInfo)) return false;
        AdResponseInfo o = (AdResponseInfo) other;
        // Unknown bytes are compared as well as the four fields. Two messages with identical known
        // fields but different unrecognised tags are therefore not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_fresh_info, o.ad_fresh_info)
            && Internal.equals(adCookie, o.adCookie)
            && Internal.equals(ad_extra_info, o.ad_extra_info)
            && Internal.equals(commonInfo, o.commonInfo);
    }

    @Override
    public int hashCode() {
        // The result is cached in Message's hashCode field, and 0 means it has not been computed
        // yet. A hash that really comes out as 0 is therefore recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_fresh_info != null ? ad_fresh_info.hashCode() : 0);
            result = result * 37 + (adCookie != null ? adCookie.hashCode() : 0);
            result = result * 37 + (ad_extra_info != null ? ad_extra_info.hashCode() : 0);
            result = result * 37 + (commonInfo != null ? commonInfo.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_fresh_info != null) builder.append(", ad_fresh_info=").append(ad_fresh_info);
        if (adCookie != null) builder.append(", adCookie=").append(adCookie);
        if (ad_extra_info != null) builder.append(", ad_extra_info=").append(ad_extra_info);
        if (commonInfo != null) builder.append(", commonInfo=").append(commonInfo);
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the class name. With only adCookie = "x" the text ", adCookie=x" becomes
        // "AdResponseInfo{adCookie=x}". With every field null the builder is empty, replace clamps
        // its end to 0, and the result is "AdResponseInfo{}".
        return builder.replace(0, 2, "AdResponseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdResponseInfo, Builder> {
        public AdFreshInfo ad_fresh_info;
        public String adCookie;
        public AdResponseExtraInfo ad_extra_info;
        public AdResponseCommonInfo commonInfo;

        public Builder() {
        }

        public Builder ad_fresh_info(AdFreshInfo ad_fresh_info) {
            this.ad_fresh_info = ad_fresh_info;
            return this;
        }

        public Builder adCookie(String adCookie) {
            this.adCookie = adCookie;
            return this;
        }

        public Builder ad_extra_info(AdResponseExtraInfo ad_extra_info) {
            this.ad_extra_info = ad_extra_info;
            return this;
        }

        public Builder commonInfo(AdResponseCommonInfo commonInfo) {
            this.commonInfo = commonInfo;
            return this;
        }

        @Override
        public AdResponseInfo build() {
            // buildUnknownFields() collects whatever addUnknownField or addUnknownFields stored on
            // this Builder, so unrecognised tags survive into the message.
            return new AdResponseInfo(ad_fresh_info, adCookie, ad_extra_info, commonInfo, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdResponseInfo extends ProtoAdapter<AdResponseInfo> {

        ProtoAdapter_AdResponseInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdResponseInfo.class);
        }

        @Override
        public int encodedSize(AdResponseInfo value) {
            // The size must count exactly what encode writes: each present field with its tag and
            // length, plus the raw unknown bytes. A parent message uses this number as the length
            // prefix.
            int size = 0;
            if (value.ad_fresh_info != null) size += AdFreshInfo.ADAPTER.encodedSizeWithTag(1, value.ad_fresh_info);
            if (value.adCookie != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.adCookie);
            if (value.ad_extra_info != null) size += AdResponseExtraInfo.ADAPTER.encodedSizeWithTag(3, value.ad_extra_info);
            if (value.commonInfo != null) size += AdResponseCommonInfo.ADAPTER.encodedSizeWithTag(4, value.commonInfo);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdResponseInfo value) throws IOException {
            if (value.ad_fresh_info != null) AdFreshInfo.ADAPTER.encodeWithTag(writer, 1, value.ad_fresh_info);
            if (value.adCookie != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adCookie);
            if (value.ad_extra_info != null) AdResponseExtraInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_extra_info);
            if (value.commonInfo != null) AdResponseCommonInfo.ADAPTER.encodeWithTag(writer, 4, value.commonInfo);
            // Unknown bytes are written after all known fields. If the input had an unknown tag
            // between known ones, the re-encoded order can differ even though the content is the
            // same.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be handed back to endMessage, which closes
            // this message's bounds within the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, each setter call replaces the earlier
                    // value, so the last occurrence wins and nested messages are not merged.
                    case 1: builder.ad_fresh_info(AdFreshInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.adCookie(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.ad_extra_info(AdResponseExtraInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.commonInfo(AdResponseCommonInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // The encoding of an unrecognised field is peeked so its raw value can be
                        // read and stored with that same encoding, and encode can later write it
                        // back.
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
        public AdResponseInfo redact(AdResponseInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters. adCookie is copied
            // unchanged because the string adapter is not asked to redact it.
            if (builder.ad_fresh_info != null) builder.ad_fresh_info = AdFreshInfo.ADAPTER.redact(builder.ad_fresh_info);
            if (builder.ad_extra_info != null) builder.ad_extra_info = AdResponseExtraInfo.ADAPTER.redact(builder.ad_extra_info);
            if (builder.commonInfo != null) builder.commonInfo = AdResponseCommonInfo.ADAPTER.redact(builder.commonInfo);
            // The redacted copy drops every unrecognised tag, because their content cannot be
            // inspected here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
