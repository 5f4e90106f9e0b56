/*
 * Defines an immutable protobuf message that holds one nested AdRequestContextInfo under tag 1.
 * Instances are made through the nested Builder and are read or written by the private adapter
 * exposed as ADAPTER. decode fills a Builder and ends in build, while newBuilder copies an
 * instance back into a Builder, so both paths reach the same four-argument-free constructor pair.
 * Bytes under tags other than 1 are kept as unknown fields and written back after the known field,
 * so they survive a decode followed by an encode.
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
import java.util.Map;

import okio.ByteString;

public final class AdDownloadFeedRequest extends Message<AdDownloadFeedRequest, AdDownloadFeedRequest.Builder> {
    /**
     * One shared adapter instance; the constructor hands it to the Message base, so every
     * serialization of this type goes through it.
     */
    public static final ProtoAdapter<AdDownloadFeedRequest> ADAPTER = new ProtoAdapter_AdDownloadFeedRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER")
    public final AdRequestContextInfo context_info;

    public AdDownloadFeedRequest(AdRequestContextInfo context_info) {
        this(context_info, ByteString.EMPTY);
    }

    /**
     * No argument is checked here; a null context_info means the field is absent, and encode then
     * skips tag 1 entirely.
     */
    public AdDownloadFeedRequest(AdRequestContextInfo context_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.context_info = context_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.context_info = context_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDownloadFeedRequest)) return false;
        AdDownloadFeedRequest o = (AdDownloadFeedRequest) other;
        // Unknown fields take part in equality, so two requests with equal context_info but
        // different unrecognized bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(context_info, o.context_info);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode slot, with 0 meaning not yet computed; a
        // message whose hash really works out to 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (context_info != null ? context_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (context_info != null) builder.append(", context_info=").append(context_info);
        // Each appended part starts with ", ", and replace swaps those first two characters for
        // the type name and brace; with no field set the builder is empty, the end index is
        // clamped, and the output is AdDownloadFeedRequest{}.
        return builder.replace(0, 2, "AdDownloadFeedRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDownloadFeedRequest, Builder> {
        public AdRequestContextInfo context_info;

        public Builder() {
        }

        public Builder context_info(AdRequestContextInfo context_info) {
            this.context_info = context_info;
            return this;
        }

        @Override
        public AdDownloadFeedRequest build() {
            return new AdDownloadFeedRequest(context_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDownloadFeedRequest extends ProtoAdapter<AdDownloadFeedRequest> {

        ProtoAdapter_AdDownloadFeedRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadFeedRequest.class);
        }

        @Override
        public int encodedSize(AdDownloadFeedRequest value) {
            int size = 0;
            if (value.context_info != null) size += AdRequestContextInfo.ADAPTER.encodedSizeWithTag(1, value.context_info);
            // Unknown fields are stored already encoded, so their byte count adds straight to the
            // total.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadFeedRequest value) throws IOException {
            if (value.context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 1, value.context_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdDownloadFeedRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the range opened by beginMessage is used up; if tag 1
            // appears twice, the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and kept,
                        // so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message's range
            // in the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdDownloadFeedRequest redact(AdDownloadFeedRequest value) {
            Builder builder = value.newBuilder();
            // The nested message is redacted with its own adapter and the unknown fields are
            // dropped, so the copy holds only recognized, redacted data.
            if (builder.context_info != null) builder.context_info = AdRequestContextInfo.ADAPTER.redact(builder.context_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
