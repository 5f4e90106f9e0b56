/*
 * Defines a protobuf message with Wire, with an empty-ad flag, an index, and two nested ad
 * payloads of which at most one may be set. Builder collects field values, and its setters for the
 * two payloads each clear the other, so build normally hands the constructor at most one. The
 * nested adapter writes fields by tag number 1 to 4 and reads them back into a Builder. Fields it
 * does not recognise are carried along as unknown fields, so they survive a decode and re-encode.
 * The hash code is computed once and cached on the instance.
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

public final class AdFeedDetailInfo extends Message<AdFeedDetailInfo, AdFeedDetailInfo.Builder> {
    /**
     * Shared by the constructor, which passes it to the base Message, and by every encode, decode
     * and redact call for this type.
     */
    public static final ProtoAdapter<AdFeedDetailInfo> ADAPTER = new AdFeedDetailInfoAdapter();

    public static final Boolean DEFAULT_IS_EMPTY_AD = false;

    public static final Integer DEFAULT_INDEX = 0;

    private static final long serialVersionUID = 0L;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_empty_ad;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer index;
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER")
    public final AdFeedInfo ad_feed_info;
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdEmptyInfo#ADAPTER")
    public final AdEmptyInfo ad_empty_info;

    /**
     * Convenience form with no unknown fields; ByteString.EMPTY makes equals and encoding treat it
     * as having none.
     */
    public AdFeedDetailInfo(Boolean is_empty_ad, Integer index, AdFeedInfo adFeedInfo, AdEmptyInfo adEmptyInfo) {
        this(is_empty_ad, index, adFeedInfo, adEmptyInfo, ByteString.EMPTY);
    }

    public AdFeedDetailInfo(Boolean is_empty_ad, Integer index, AdFeedInfo adFeedInfo, AdEmptyInfo adEmptyInfo, ByteString byteString) {
        super(ADAPTER, byteString);
        // ad_feed_info and ad_empty_info form a oneof
        if (Internal.countNonNull(adFeedInfo, adEmptyInfo) > 1) {
            throw new IllegalArgumentException("at most one of ad_feed_info, ad_empty_info may be non-null");
        }
        this.is_empty_ad = is_empty_ad;
        this.index = index;
        this.ad_feed_info = adFeedInfo;
        this.ad_empty_info = adEmptyInfo;
    }

    /**
     * Copies every field and the unknown bytes, so build on an unchanged builder gives a message
     * equal to this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_empty_ad = this.is_empty_ad;
        builder.index = this.index;
        builder.ad_feed_info = this.ad_feed_info;
        builder.ad_empty_info = this.ad_empty_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdFeedDetailInfo)) {
            return false;
        }
        AdFeedDetailInfo adFeedDetailInfo = (AdFeedDetailInfo) obj;
        // Unknown fields count toward equality, so two messages whose known fields match can still
        // differ if one carried extra tags from the wire.
        if (unknownFields().equals(adFeedDetailInfo.unknownFields()) && Internal.equals(this.is_empty_ad, adFeedDetailInfo.is_empty_ad) && Internal.equals(this.index, adFeedDetailInfo.index) && Internal.equals(this.ad_feed_info, adFeedDetailInfo.ad_feed_info) && Internal.equals(this.ad_empty_info, adFeedDetailInfo.ad_empty_info)) {
            return true;
        }
        return false;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // A stored value of 0 means not yet computed, so a message whose real hash is 0 recomputes
        // it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // Folds the unknown fields and then each field in tag order with multiplier 37, using 0
        // for a null field, so null and absent fields hash the same way.
        int result = (((((((unknownFields().hashCode() * 37) + (this.is_empty_ad != null ? this.is_empty_ad.hashCode() : 0)) * 37) + (this.index != null ? this.index.hashCode() : 0)) * 37) + (this.ad_feed_info != null ? this.ad_feed_info.hashCode() : 0)) * 37) + (this.ad_empty_info != null ? this.ad_empty_info.hashCode() : i2);
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.is_empty_ad != null) {
            sb.append(", is_empty_ad=");
            sb.append(this.is_empty_ad);
        }
        if (this.index != null) {
            sb.append(", index=");
            sb.append(this.index);
        }
        if (this.ad_feed_info != null) {
            sb.append(", ad_feed_info=");
            sb.append(this.ad_feed_info);
        }
        if (this.ad_empty_info != null) {
            sb.append(", ad_empty_info=");
            sb.append(this.ad_empty_info);
        }
        // Each present field is appended with a leading comma and space, and the first two
        // characters are then swapped for the type prefix. With no fields set the builder is
        // empty, and replace clamps the end to length 0, giving "AdFeedDetailInfo{}".
        StringBuilder replace = sb.replace(0, 2, "AdFeedDetailInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Fields are public, so code that assigns both payload fields directly, bypassing the setters,
     * makes build throw IllegalArgumentException.
     */
    public static final class Builder extends Message.Builder<AdFeedDetailInfo, Builder> {
        public AdEmptyInfo ad_empty_info;
        public AdFeedInfo ad_feed_info;
        public Boolean is_empty_ad;
        public Integer index;

        public Builder is_empty_ad(Boolean is_empty_ad) {
            this.is_empty_ad = is_empty_ad;
            return this;
        }

        public Builder index(Integer index) {
            this.index = index;
            return this;
        }

        /**
         * Setting one payload drops the other, so the later call wins, just as the later of tags 3
         * and 4 wins in decode.
         */
        public Builder ad_feed_info(AdFeedInfo adFeedInfo) {
            this.ad_feed_info = adFeedInfo;
            this.ad_empty_info = null;
            return this;
        }

        public Builder ad_empty_info(AdEmptyInfo adEmptyInfo) {
            this.ad_empty_info = adEmptyInfo;
            this.ad_feed_info = null;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public AdFeedDetailInfo build() {
            // buildUnknownFields passes on any bytes gathered through addUnknownField during
            // decode.
            return new AdFeedDetailInfo(this.is_empty_ad, this.index, this.ad_feed_info, this.ad_empty_info, super.buildUnknownFields());
        }
    }

    private static final class AdFeedDetailInfoAdapter extends ProtoAdapter<AdFeedDetailInfo> {
        AdFeedDetailInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedDetailInfo.class);
        }

        /**
         * Must match exactly what encode writes, since callers size buffers from it. For example,
         * is_empty_ad true costs one tag byte plus one value byte, which is 2. An index of 300
         * costs one tag byte plus a two-byte varint, which is 3.
         */
        public int encodedSize(AdFeedDetailInfo adFeedDetailInfo) {
            int i = 0;
            int encodedSizeWithTag = (adFeedDetailInfo.is_empty_ad != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, adFeedDetailInfo.is_empty_ad) : 0) + (adFeedDetailInfo.index != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, adFeedDetailInfo.index) : 0) + (adFeedDetailInfo.ad_feed_info != null ? AdFeedInfo.ADAPTER.encodedSizeWithTag(3, adFeedDetailInfo.ad_feed_info) : 0);
            if (adFeedDetailInfo.ad_empty_info != null) {
                i = AdEmptyInfo.ADAPTER.encodedSizeWithTag(4, adFeedDetailInfo.ad_empty_info);
            }
            return encodedSizeWithTag + i + adFeedDetailInfo.unknownFields().size();
        }

        /**
         * Null fields are skipped entirely, so an absent field and a default value encode
         * differently.
         */
        public void encode(ProtoWriter writer, AdFeedDetailInfo adFeedDetailInfo) throws IOException {
            if (adFeedDetailInfo.is_empty_ad != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, adFeedDetailInfo.is_empty_ad);
            }
            if (adFeedDetailInfo.index != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, adFeedDetailInfo.index);
            }
            if (adFeedDetailInfo.ad_feed_info != null) {
                AdFeedInfo.ADAPTER.encodeWithTag(writer, 3, adFeedDetailInfo.ad_feed_info);
            }
            if (adFeedDetailInfo.ad_empty_info != null) {
                AdEmptyInfo.ADAPTER.encodeWithTag(writer, 4, adFeedDetailInfo.ad_empty_info);
            }
            // Unknown bytes go last, after the known tags, and are written exactly as they were
            // read.
            writer.writeBytes(adFeedDetailInfo.unknownFields());
        }

        public AdFeedDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // message's length-delimited region.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes, so the builder is complete.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.is_empty_ad(ProtoAdapter.BOOL.decode(reader));
                } else if (tag == 2) {
                    builder.index(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 3) {
                    builder.ad_feed_info(AdFeedInfo.ADAPTER.decode(reader));
                } else if (tag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.ad_empty_info(AdEmptyInfo.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Rebuilds through a builder so that nested payloads are redacted by their own adapters.
         * Only the payload set at this level is non-null, so at most one branch runs.
         */
        public AdFeedDetailInfo redact(AdFeedDetailInfo adFeedDetailInfo) {
            Builder newBuilder = adFeedDetailInfo.newBuilder();
            if (newBuilder.ad_feed_info != null) {
                newBuilder.ad_feed_info = AdFeedInfo.ADAPTER.redact(newBuilder.ad_feed_info);
            }
            if (newBuilder.ad_empty_info != null) {
                newBuilder.ad_empty_info = AdEmptyInfo.ADAPTER.redact(newBuilder.ad_empty_info);
            }
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
