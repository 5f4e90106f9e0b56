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

/**
 * Wire message whose three fields are all optional and may be null. Fields with unrecognised tags
 * are kept in unknownFields, so decoding and then re-encoding keeps them.
 */
public final class AdResponseInfo extends Message<AdResponseInfo, AdResponseInfo.Builder> {
    public static final ProtoAdapter<AdResponseInfo> ADAPTER = new ProtoAdapter_AdResponseInfo();
    public static final String DEFAULT_ADCOOKIE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFreshInfo#ADAPTER", tag = 1)
    public final AdFreshInfo ad_fresh_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String adCookie;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdResponseExtraInfo#ADAPTER", tag = 3)
    public final AdResponseExtraInfo ad_extra_info;

    public AdResponseInfo(AdFreshInfo ad_fresh_info2, String adCookie2, AdResponseExtraInfo ad_extra_info2) {
        this(ad_fresh_info2, adCookie2, ad_extra_info2, ByteString.EMPTY);
    }

    public AdResponseInfo(AdFreshInfo ad_fresh_info2, String adCookie2, AdResponseExtraInfo ad_extra_info2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_fresh_info = ad_fresh_info2;
        this.adCookie = adCookie2;
        this.ad_extra_info = ad_extra_info2;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.adFreshInfo = this.ad_fresh_info;
        builder.adCookie = this.adCookie;
        builder.adExtraInfo = this.ad_extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdResponseInfo)) {
            return false;
        }
        AdResponseInfo o = (AdResponseInfo) other;
        // unknownFields count towards equality, so two messages with the same known fields but
        // different extra bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.ad_fresh_info, o.ad_fresh_info) || !Internal.equals(this.adCookie, o.adCookie) || !Internal.equals(this.ad_extra_info, o.ad_extra_info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on every call. Caching holds because every
        // field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. With
        // unknown-field hash U and only adCookie set, the result is (U*1369 +
        // adCookie.hashCode())*37.
        int hashCode = (result2 * 37) + (this.ad_fresh_info != null ? this.ad_fresh_info.hashCode() : 0);
        int result3 = (hashCode * 37) + (this.adCookie != null ? this.adCookie.hashCode() : 0);
        int result4 = (result3 * 37) + (this.ad_extra_info != null ? this.ad_extra_info.hashCode() : 0);
        this.hashCode = result4;
        return result4;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.ad_fresh_info != null) {
            builder.append(", ad_fresh_info=");
            builder.append(this.ad_fresh_info);
        }
        if (this.adCookie != null) {
            builder.append(", adCookie=");
            builder.append(this.adCookie);
        }
        if (this.ad_extra_info != null) {
            builder.append(", ad_extra_info=");
            builder.append(this.ad_extra_info);
        }
        // Each appended piece starts with ", ", so replacing the first two characters turns that
        // separator into the prefix. With every field null the buffer is empty, replace clamps the
        // end to the length, and the result is "AdResponseInfo{}".
        StringBuilder replace = builder.replace(0, 2, "AdResponseInfo{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_AdResponseInfo extends ProtoAdapter<AdResponseInfo> {
        ProtoAdapter_AdResponseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdResponseInfo.class);
        }

        /**
         * Must count exactly the fields that encode writes, under the same null checks. Otherwise
         * the length prefix written by an enclosing message will not match the bytes that follow.
         */
        public int encodedSize(AdResponseInfo value) {
            int i;
            int i2 = 0;
            if (value.ad_fresh_info != null) {
                i = AdFreshInfo.ADAPTER.encodedSizeWithTag(1, value.ad_fresh_info);
            } else {
                i = 0;
            }
            if (value.adCookie != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.adCookie);
            }
            return i + i2 + (value.ad_extra_info != null ? AdResponseExtraInfo.ADAPTER.encodedSizeWithTag(3, value.ad_extra_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, AdResponseInfo value) throws IOException {
            if (value.ad_fresh_info != null) {
                AdFreshInfo.ADAPTER.encodeWithTag(writer, 1, value.ad_fresh_info);
            }
            if (value.adCookie != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adCookie);
            }
            if (value.ad_extra_info != null) {
                AdResponseExtraInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_extra_info);
            }
            // Unknown fields go out raw after the known ones, already carrying their own tags.
            writer.writeBytes(value.unknownFields());
        }

        public AdResponseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message. endMessage must get the token
                // returned by beginMessage.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // If a tag appears more than once, the later value replaces the
                            // earlier one rather than being merged into it.
                            builder.setAdFreshInfo(AdFreshInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.setAdCookie(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setAdExtraInfo(AdResponseExtraInfo.ADAPTER.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Unrecognised tags are kept with their wire encoding so they
                            // re-encode byte for byte.
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Recurses into both nested messages and drops unknown fields. adCookie is carried over
         * unchanged.
         */
        public AdResponseInfo redact(AdResponseInfo value) {
            Builder builder = value.newBuilder();
            if (builder.adFreshInfo != null) {
                builder.adFreshInfo = AdFreshInfo.ADAPTER.redact(builder.adFreshInfo);
            }
            if (builder.adExtraInfo != null) {
                builder.adExtraInfo = AdResponseExtraInfo.ADAPTER.redact(builder.adExtraInfo);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * No field is required, so build() accepts all nulls. DEFAULT_ADCOOKIE is never applied, so an
     * absent adCookie stays null.
     */
    public static final class Builder extends Message.Builder<AdResponseInfo, Builder> {
        public AdFreshInfo adFreshInfo;
        public String adCookie;
        public AdResponseExtraInfo adExtraInfo;

        public Builder setAdFreshInfo(AdFreshInfo adFreshInfo2) {
            this.adFreshInfo = adFreshInfo2;
            return this;
        }

        public Builder setAdCookie(String adCookie2) {
            this.adCookie = adCookie2;
            return this;
        }

        public Builder setAdExtraInfo(AdResponseExtraInfo adExtraInfo2) {
            this.adExtraInfo = adExtraInfo2;
            return this;
        }

        public AdResponseInfo build() {
            return new AdResponseInfo(this.adFreshInfo, this.adCookie, this.adExtraInfo, super.buildUnknownFields());
        }
    }
}
