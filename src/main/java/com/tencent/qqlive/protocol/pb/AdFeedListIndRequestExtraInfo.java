package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdFeedListIndRequestExtraInfo extends Message<AdFeedListIndRequestExtraInfo, AdFeedListIndRequestExtraInfo.Builder> {
    public static final ProtoAdapter<AdFeedListIndRequestExtraInfo> ADAPTER = new ProtoAdapter_AdFeedListIndRequestExtraInfo();
    private static final long serialVersionUID = 0L;

    public AdFeedListIndRequestExtraInfo() {
        this(ByteString.EMPTY);
    }

    public AdFeedListIndRequestExtraInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdFeedListIndRequestExtraInfo)) return false;
        AdFeedListIndRequestExtraInfo o = (AdFeedListIndRequestExtraInfo) other;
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
        return builder.replace(0, 2, "AdFeedListIndRequestExtraInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedListIndRequestExtraInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdFeedListIndRequestExtraInfo build() {
            return new AdFeedListIndRequestExtraInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedListIndRequestExtraInfo extends ProtoAdapter<AdFeedListIndRequestExtraInfo> {

        ProtoAdapter_AdFeedListIndRequestExtraInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedListIndRequestExtraInfo.class);
        }

        @Override
        public int encodedSize(AdFeedListIndRequestExtraInfo adFeedListIndRequestExtraInfo) {
            int size = 0;
            return size + adFeedListIndRequestExtraInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedListIndRequestExtraInfo adFeedListIndRequestExtraInfo) throws IOException {
            writer.writeBytes(adFeedListIndRequestExtraInfo.unknownFields());
        }

        @Override
        public AdFeedListIndRequestExtraInfo decode(ProtoReader reader) throws IOException {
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
        public AdFeedListIndRequestExtraInfo redact(AdFeedListIndRequestExtraInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
