/*
 * Carries two optional int32 response values, content_cartd_exposure_interval under tag 1 and
 * ad_insert_interval under tag 2, plus any unrecognized tags. Instances are immutable and are
 * compared, hashed and printed by field value, with edits going through newBuilder and the
 * Builder's chained setters. The private adapter serializes known fields in tag order followed by
 * the retained unknown bytes. Decode rebuilds them through a Builder, so unrecognized data
 * survives a round trip.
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

public final class AdFeedListIndResponseExtraInfo extends Message<AdFeedListIndResponseExtraInfo, AdFeedListIndResponseExtraInfo.Builder> {
    public static final ProtoAdapter<AdFeedListIndResponseExtraInfo> ADAPTER = new ProtoAdapter_AdFeedListIndResponseExtraInfo();
    private static final long serialVersionUID = 0L;
    /**
     * These constants are not applied by build or decode. A field absent from the wire stays null,
     * and callers wanting 0 must substitute it themselves.
     */
    public static final Integer DEFAULT_CONTENT_CARTD_EXPOSURE_INTERVAL = 0;
    public static final Integer DEFAULT_AD_INSERT_INTERVAL = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer content_cartd_exposure_interval;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer ad_insert_interval;

    public AdFeedListIndResponseExtraInfo(Integer content_cartd_exposure_interval, Integer ad_insert_interval) {
        this(content_cartd_exposure_interval, ad_insert_interval, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of unrecognized tags; the two-argument constructor passes
     * ByteString.EMPTY.
     */
    public AdFeedListIndResponseExtraInfo(Integer content_cartd_exposure_interval, Integer ad_insert_interval, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content_cartd_exposure_interval = content_cartd_exposure_interval;
        this.ad_insert_interval = ad_insert_interval;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content_cartd_exposure_interval = content_cartd_exposure_interval;
        builder.ad_insert_interval = ad_insert_interval;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedListIndResponseExtraInfo)) return false;
        AdFeedListIndResponseExtraInfo o = (AdFeedListIndResponseExtraInfo) other;
        // Both fields use the null-safe Internal.equals, so null equals only null, and a null
        // field is not equal to an explicit 0.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(content_cartd_exposure_interval, o.content_cartd_exposure_interval)
            && Internal.equals(ad_insert_interval, o.ad_insert_interval);
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field. A computed value of 0 cannot be
        // told apart from "not yet computed", so it is simply rebuilt on the next call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Starting from the unknown-bytes hash, each field is folded in as result * 37 plus
            // its hash, with null contributing 0.
            result = result * 37 + (content_cartd_exposure_interval != null ? content_cartd_exposure_interval.hashCode() : 0);
            result = result * 37 + (ad_insert_interval != null ? ad_insert_interval.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content_cartd_exposure_interval != null) builder.append(", content_cartd_exposure_interval=").append(content_cartd_exposure_interval);
        if (ad_insert_interval != null) builder.append(", ad_insert_interval=").append(ad_insert_interval);
        // For ad_insert_interval=3 alone, the buffer is ", ad_insert_interval=3", and replace
        // turns the leading ", " into the class prefix, giving
        // "AdFeedListIndResponseExtraInfo{ad_insert_interval=3}".
        return builder.replace(0, 2, "AdFeedListIndResponseExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedListIndResponseExtraInfo, Builder> {
        public Integer content_cartd_exposure_interval;
        public Integer ad_insert_interval;

        public Builder() {
        }

        public Builder content_cartd_exposure_interval(Integer content_cartd_exposure_interval) {
            this.content_cartd_exposure_interval = content_cartd_exposure_interval;
            return this;
        }

        public Builder ad_insert_interval(Integer ad_insert_interval) {
            this.ad_insert_interval = ad_insert_interval;
            return this;
        }

        @Override
        public AdFeedListIndResponseExtraInfo build() {
            // Passes the builder fields through unchecked, so any field left unset remains null in
            // the message.
            return new AdFeedListIndResponseExtraInfo(content_cartd_exposure_interval, ad_insert_interval, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedListIndResponseExtraInfo extends ProtoAdapter<AdFeedListIndResponseExtraInfo> {

        ProtoAdapter_AdFeedListIndResponseExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedListIndResponseExtraInfo.class);
        }

        @Override
        public int encodedSize(AdFeedListIndResponseExtraInfo adFeedListIndResponseExtraInfo) {
            int size = 0;
            // Each present int32 costs one key byte plus its varint length: a value of 300 gives 1
            // + 2 = 3 bytes, and a negative value takes 10 varint bytes. This must match encode
            // exactly, because the result becomes the length prefix when the message is nested.
            if (adFeedListIndResponseExtraInfo.content_cartd_exposure_interval != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adFeedListIndResponseExtraInfo.content_cartd_exposure_interval);
            if (adFeedListIndResponseExtraInfo.ad_insert_interval != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, adFeedListIndResponseExtraInfo.ad_insert_interval);
            return size + adFeedListIndResponseExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedListIndResponseExtraInfo adFeedListIndResponseExtraInfo) throws IOException {
            // Fields go out in tag order with the unknown bytes last; a zero value is still
            // written, and only null is skipped.
            if (adFeedListIndResponseExtraInfo.content_cartd_exposure_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adFeedListIndResponseExtraInfo.content_cartd_exposure_interval);
            if (adFeedListIndResponseExtraInfo.ad_insert_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, adFeedListIndResponseExtraInfo.ad_insert_interval);
            writer.writeBytes(adFeedListIndResponseExtraInfo.unknownFields());
        }

        @Override
        public AdFeedListIndResponseExtraInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; a tag seen twice keeps its last value, because each
            // setter overwrites the previous one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.content_cartd_exposure_interval(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.ad_insert_interval(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded by their wire encoding alone and stored
                        // raw, so encode can reproduce them.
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
        public AdFeedListIndResponseExtraInfo redact(AdFeedListIndResponseExtraInfo value) {
            Builder builder = value.newBuilder();
            // Drops only the unknown bytes; both interval values survive redaction unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
