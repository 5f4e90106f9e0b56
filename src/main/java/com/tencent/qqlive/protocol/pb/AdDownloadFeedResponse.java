/*
 * Defines an immutable protobuf message that pairs an AdResponseInfo under tag 1 with an
 * AdFeedInfo under tag 2, each of which may be null to mean absent. The private adapter behind
 * ADAPTER measures, writes, reads and redacts instances, and decode assembles them through the
 * nested Builder before calling build. newBuilder turns an instance back into a Builder, carrying
 * over the unknown fields, so an edited copy keeps any unrecognized bytes. encodedSize and encode
 * walk the same fields in the same order, and the two must stay in step because the size is used
 * before the bytes are written.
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

public final class AdDownloadFeedResponse extends Message<AdDownloadFeedResponse, AdDownloadFeedResponse.Builder> {
    /**
     * Passed to the Message base by the constructor, so it is the adapter used for every instance
     * of this type.
     */
    public static final ProtoAdapter<AdDownloadFeedResponse> ADAPTER = new ProtoAdapter_AdDownloadFeedResponse();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER")
    public final AdResponseInfo rsp_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFeedInfo#ADAPTER")
    public final AdFeedInfo feed_info;

    public AdDownloadFeedResponse(AdResponseInfo rsp_info, AdFeedInfo feed_info) {
        this(rsp_info, feed_info, ByteString.EMPTY);
    }

    /**
     * Both fields are stored as given, with null allowed; unknownFields carries raw bytes from
     * tags this type does not recognize.
     */
    public AdDownloadFeedResponse(AdResponseInfo rsp_info, AdFeedInfo feed_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rsp_info = rsp_info;
        this.feed_info = feed_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rsp_info = rsp_info;
        builder.feed_info = feed_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDownloadFeedResponse)) return false;
        AdDownloadFeedResponse o = (AdDownloadFeedResponse) other;
        // Unknown bytes are compared first, then each field through Internal.equals, which treats
        // two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(rsp_info, o.rsp_info)
            && Internal.equals(feed_info, o.feed_info);
    }

    @Override
    public int hashCode() {
        // The hash is built by folding each field into result with a factor of 37, starting from
        // the unknown-fields hash; for example, with a starting hash u and both fields null, the
        // result is (u*37+0)*37+0 = u*1369. The value is stored in the inherited slot, and a
        // stored 0 is taken to mean not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (rsp_info != null ? rsp_info.hashCode() : 0);
            result = result * 37 + (feed_info != null ? feed_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (rsp_info != null) builder.append(", rsp_info=").append(rsp_info);
        if (feed_info != null) builder.append(", feed_info=").append(feed_info);
        // Only non-null fields are listed; the first two characters, ", ", are replaced by the
        // type name, and with both fields null the result is AdDownloadFeedResponse{}.
        return builder.replace(0, 2, "AdDownloadFeedResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDownloadFeedResponse, Builder> {
        public AdResponseInfo rsp_info;
        public AdFeedInfo feed_info;

        public Builder() {
        }

        public Builder rsp_info(AdResponseInfo rsp_info) {
            this.rsp_info = rsp_info;
            return this;
        }

        public Builder feed_info(AdFeedInfo feed_info) {
            this.feed_info = feed_info;
            return this;
        }

        @Override
        public AdDownloadFeedResponse build() {
            return new AdDownloadFeedResponse(rsp_info, feed_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDownloadFeedResponse extends ProtoAdapter<AdDownloadFeedResponse> {

        ProtoAdapter_AdDownloadFeedResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadFeedResponse.class);
        }

        @Override
        public int encodedSize(AdDownloadFeedResponse adDownloadFeedResponse) {
            int size = 0;
            // A null field adds nothing; otherwise its size includes the tag key, the length
            // prefix and the nested message body.
            if (adDownloadFeedResponse.rsp_info != null) size += AdResponseInfo.ADAPTER.encodedSizeWithTag(1, adDownloadFeedResponse.rsp_info);
            if (adDownloadFeedResponse.feed_info != null) size += AdFeedInfo.ADAPTER.encodedSizeWithTag(2, adDownloadFeedResponse.feed_info);
            return size + adDownloadFeedResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadFeedResponse adDownloadFeedResponse) throws IOException {
            // Fields are written in tag order 1 then 2, with unknown fields appended last, so a
            // decoded and re-encoded message may place unknown tags after the known ones.
            if (adDownloadFeedResponse.rsp_info != null) AdResponseInfo.ADAPTER.encodeWithTag(writer, 1, adDownloadFeedResponse.rsp_info);
            if (adDownloadFeedResponse.feed_info != null) AdFeedInfo.ADAPTER.encodeWithTag(writer, 2, adDownloadFeedResponse.feed_info);
            writer.writeBytes(adDownloadFeedResponse.unknownFields());
        }

        @Override
        public AdDownloadFeedResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A loop runs until nextTag reports -1 at the end of this message; when a tag repeats,
            // the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.rsp_info(AdResponseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.feed_info(AdFeedInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read according to its own wire type and kept,
                        // rather than skipped, so the message can be sent on without losing data.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the range opened by beginMessage, using the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdDownloadFeedResponse redact(AdDownloadFeedResponse value) {
            // Both nested messages are redacted by their own adapters, and the unknown fields are
            // cleared, because their contents cannot be checked.
            Builder builder = value.newBuilder();
            if (builder.rsp_info != null) builder.rsp_info = AdResponseInfo.ADAPTER.redact(builder.rsp_info);
            if (builder.feed_info != null) builder.feed_info = AdFeedInfo.ADAPTER.redact(builder.feed_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
