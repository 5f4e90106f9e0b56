package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdDownloadFeedRequest extends Message<AdDownloadFeedRequest, AdDownloadFeedRequest.Builder> {
    public static final ProtoAdapter<AdDownloadFeedRequest> ADAPTER = new ProtoAdapter_AdDownloadFeedRequest();
    private static final long serialVersionUID = 0L;

    public AdDownloadFeedRequest() {
        this(ByteString.EMPTY);
    }

    public AdDownloadFeedRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdDownloadFeedRequest)) return false;
        AdDownloadFeedRequest o = (AdDownloadFeedRequest) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "AdDownloadFeedRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDownloadFeedRequest, Builder> {

        public Builder() {
        }

        @Override
        public AdDownloadFeedRequest build() {
            return new AdDownloadFeedRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDownloadFeedRequest extends ProtoAdapter<AdDownloadFeedRequest> {

        ProtoAdapter_AdDownloadFeedRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadFeedRequest.class);
        }

        @Override
        public int encodedSize(AdDownloadFeedRequest adDownloadFeedRequest) {
            int size = 0;
            return size + adDownloadFeedRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadFeedRequest adDownloadFeedRequest) throws IOException {
            writer.writeBytes(adDownloadFeedRequest.unknownFields());
        }

        @Override
        public AdDownloadFeedRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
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
        public AdDownloadFeedRequest redact(AdDownloadFeedRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
