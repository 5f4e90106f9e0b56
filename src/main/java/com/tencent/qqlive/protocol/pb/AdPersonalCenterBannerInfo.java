/*
 * Holds a five-field protobuf message (a boolean, two int64 values and two nested messages) and
 * converts it to and from bytes through the Wire library. Values are set on the mutable Builder,
 * fixed by build(), and copied back by newBuilder() for edits. The nested adapter encodes the
 * non-null fields in tag order, handing the two nested messages to AdFeedInfo.ADAPTER and
 * AdEmptyInfo.ADAPTER, and then appends any kept unknown-field bytes. Decode does the reverse into
 * a fresh Builder, and redact() runs through the same nested adapters and drops unknown fields.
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

public final class AdPersonalCenterBannerInfo extends Message<AdPersonalCenterBannerInfo, AdPersonalCenterBannerInfo.Builder> {
    public static final ProtoAdapter<AdPersonalCenterBannerInfo> ADAPTER = new ProtoAdapter_AdPersonalCenterBannerInfo();
    private static final long serialVersionUID = 0L;
    /**
     * None of these defaults is applied by the constructors or by decode. An absent field stays
     * null, which is how an unset value is told apart from false or 0.
     */
    public static final Boolean DEFAULT_REMOVE_LAST_AD = false;
    public static final Long DEFAULT_DISPLAY_TIMEOUT_MS = 0L;
    public static final Long DEFAULT_REQUEST_FREQUENCY_MS = 0L;

    /**
     * A non-null false is still written as a key plus one byte, while null writes nothing, so the
     * receiver can tell unset from false.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean remove_last_ad;

    /**
     * This nested message is sent as a length-delimited record; its bytes come from
     * AdFeedInfo.ADAPTER, and redact() recurses into it.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER")
    public final AdFeedInfo feed_info;

    /**
     * This is a protobuf int64 varint: 3000 takes two bytes after the one-byte key, three in
     * total, and a negative value always takes ten value bytes.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long display_timeout_ms;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdEmptyInfo#ADAPTER")
    public final AdEmptyInfo ad_empty_info;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long request_frequency_ms;

    public AdPersonalCenterBannerInfo(Boolean remove_last_ad, AdFeedInfo feed_info, Long display_timeout_ms, AdEmptyInfo ad_empty_info, Long request_frequency_ms) {
        this(remove_last_ad, feed_info, display_timeout_ms, ad_empty_info, request_frequency_ms, ByteString.EMPTY);
    }

    /**
     * The arguments are stored as given with no checks, and a null argument means the field is
     * absent. unknownFields carries bytes for tags outside 1 to 5.
     */
    public AdPersonalCenterBannerInfo(Boolean remove_last_ad, AdFeedInfo feed_info, Long display_timeout_ms, AdEmptyInfo ad_empty_info, Long request_frequency_ms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.remove_last_ad = remove_last_ad;
        this.feed_info = feed_info;
        this.display_timeout_ms = display_timeout_ms;
        this.ad_empty_info = ad_empty_info;
        this.request_frequency_ms = request_frequency_ms;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.remove_last_ad = remove_last_ad;
        builder.feed_info = feed_info;
        builder.display_timeout_ms = display_timeout_ms;
        builder.ad_empty_info = ad_empty_info;
        builder.request_frequency_ms = request_frequency_ms;
        // Copying the unknown fields into the builder keeps them when the edited copy is rebuilt
        // and encoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPersonalCenterBannerInfo)) return false;
        AdPersonalCenterBannerInfo o = (AdPersonalCenterBannerInfo) other;
        // Nested messages compare through their own equals. The unknown-field bytes must match as
        // well, so two messages with equal known fields can still differ.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(remove_last_ad, o.remove_last_ad)
            && Internal.equals(feed_info, o.feed_info)
            && Internal.equals(display_timeout_ms, o.display_timeout_ms)
            && Internal.equals(ad_empty_info, o.ad_empty_info)
            && Internal.equals(request_frequency_ms, o.request_frequency_ms);
    }

    @Override
    public int hashCode() {
        // Each field is folded into the running value with multiplier 37, and int overflow simply
        // wraps. The result is cached in the base field, and a computed 0 is recomputed on each
        // call since 0 marks not computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (remove_last_ad != null ? remove_last_ad.hashCode() : 0);
            result = result * 37 + (feed_info != null ? feed_info.hashCode() : 0);
            result = result * 37 + (display_timeout_ms != null ? display_timeout_ms.hashCode() : 0);
            result = result * 37 + (ad_empty_info != null ? ad_empty_info.hashCode() : 0);
            result = result * 37 + (request_frequency_ms != null ? request_frequency_ms.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (remove_last_ad != null) builder.append(", remove_last_ad=").append(remove_last_ad);
        if (feed_info != null) builder.append(", feed_info=").append(feed_info);
        if (display_timeout_ms != null) builder.append(", display_timeout_ms=").append(display_timeout_ms);
        if (ad_empty_info != null) builder.append(", ad_empty_info=").append(ad_empty_info);
        if (request_frequency_ms != null) builder.append(", request_frequency_ms=").append(request_frequency_ms);
        // The first ", " is replaced by the class name and brace. For example, only remove_last_ad
        // true prints AdPersonalCenterBannerInfo{remove_last_ad=true}.
        return builder.replace(0, 2, "AdPersonalCenterBannerInfo{").append('}').toString();
    }

    /**
     * Mutable collector whose setters return this for chaining and accept null to clear a field.
     */
    public static final class Builder extends Message.Builder<AdPersonalCenterBannerInfo, Builder> {
        public Boolean remove_last_ad;
        public AdFeedInfo feed_info;
        public Long display_timeout_ms;
        public AdEmptyInfo ad_empty_info;
        public Long request_frequency_ms;

        public Builder() {
        }

        public Builder remove_last_ad(Boolean remove_last_ad) {
            this.remove_last_ad = remove_last_ad;
            return this;
        }

        public Builder feed_info(AdFeedInfo feed_info) {
            this.feed_info = feed_info;
            return this;
        }

        public Builder display_timeout_ms(Long display_timeout_ms) {
            this.display_timeout_ms = display_timeout_ms;
            return this;
        }

        public Builder ad_empty_info(AdEmptyInfo ad_empty_info) {
            this.ad_empty_info = ad_empty_info;
            return this;
        }

        public Builder request_frequency_ms(Long request_frequency_ms) {
            this.request_frequency_ms = request_frequency_ms;
            return this;
        }

        @Override
        public AdPersonalCenterBannerInfo build() {
            return new AdPersonalCenterBannerInfo(remove_last_ad, feed_info, display_timeout_ms, ad_empty_info, request_frequency_ms, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPersonalCenterBannerInfo extends ProtoAdapter<AdPersonalCenterBannerInfo> {

        ProtoAdapter_AdPersonalCenterBannerInfo() {
            // LENGTH_DELIMITED tells an enclosing message to write this one as a length-prefixed
            // record.
            super(FieldEncoding.LENGTH_DELIMITED, AdPersonalCenterBannerInfo.class);
        }

        @Override
        public int encodedSize(AdPersonalCenterBannerInfo adPersonalCenterBannerInfo) {
            // This sums the same fields encode writes, so the total matches the bytes produced.
            // The two nested sizes include their own key and length prefix.
            int size = 0;
            if (adPersonalCenterBannerInfo.remove_last_ad != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adPersonalCenterBannerInfo.remove_last_ad);
            if (adPersonalCenterBannerInfo.feed_info != null) size += AdFeedInfo.ADAPTER.encodedSizeWithTag(2, adPersonalCenterBannerInfo.feed_info);
            if (adPersonalCenterBannerInfo.display_timeout_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(3, adPersonalCenterBannerInfo.display_timeout_ms);
            if (adPersonalCenterBannerInfo.ad_empty_info != null) size += AdEmptyInfo.ADAPTER.encodedSizeWithTag(4, adPersonalCenterBannerInfo.ad_empty_info);
            if (adPersonalCenterBannerInfo.request_frequency_ms != null) size += ProtoAdapter.INT64.encodedSizeWithTag(5, adPersonalCenterBannerInfo.request_frequency_ms);
            return size + adPersonalCenterBannerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPersonalCenterBannerInfo adPersonalCenterBannerInfo) throws IOException {
            if (adPersonalCenterBannerInfo.remove_last_ad != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adPersonalCenterBannerInfo.remove_last_ad);
            if (adPersonalCenterBannerInfo.feed_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 2, adPersonalCenterBannerInfo.feed_info);
            if (adPersonalCenterBannerInfo.display_timeout_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, adPersonalCenterBannerInfo.display_timeout_ms);
            if (adPersonalCenterBannerInfo.ad_empty_info != null) AdEmptyInfo.ADAPTER.encodeWithTag(writer, 4, adPersonalCenterBannerInfo.ad_empty_info);
            if (adPersonalCenterBannerInfo.request_frequency_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, adPersonalCenterBannerInfo.request_frequency_ms);
            // Unknown-field bytes are written last, after tags 1 to 5.
            writer.writeBytes(adPersonalCenterBannerInfo.unknownFields());
        }

        @Override
        public AdPersonalCenterBannerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag returns -1 at the end of the record opened by
            // beginMessage, and tags may arrive in any order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.remove_last_ad(ProtoAdapter.BOOL.decode(reader)); break;
                    // A second tag-2 record replaces the earlier feed_info rather than merging
                    // into it.
                    case 2: builder.feed_info(AdFeedInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.display_timeout_ms(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.ad_empty_info(AdEmptyInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.request_frequency_ms(ProtoAdapter.INT64.decode(reader)); break;
                    // Unknown tags are decoded with the raw adapter for their wire type and kept
                    // on the builder.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage with the same token closes the record opened above, so the reader returns
            // to the enclosing message's position.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdPersonalCenterBannerInfo redact(AdPersonalCenterBannerInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are replaced by their redacted forms, while the boolean and the two
            // int64 fields are kept as they are.
            if (builder.feed_info != null) builder.feed_info = AdFeedInfo.ADAPTER.redact(builder.feed_info);
            if (builder.ad_empty_info != null) builder.ad_empty_info = AdEmptyInfo.ADAPTER.redact(builder.ad_empty_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
