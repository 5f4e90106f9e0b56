package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdFeedEventsCountdown extends Message<AdFeedEventsCountdown, AdFeedEventsCountdown.Builder> {
    public static final ProtoAdapter<AdFeedEventsCountdown> ADAPTER = new ProtoAdapter_AdFeedEventsCountdown();
    private static final long serialVersionUID = 0L;

    public AdFeedEventsCountdown() {
        this(ByteString.EMPTY);
    }

    public AdFeedEventsCountdown(ByteString unknownFields) {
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
        if (!(other instanceof AdFeedEventsCountdown)) return false;
        AdFeedEventsCountdown o = (AdFeedEventsCountdown) other;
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
        return builder.replace(0, 2, "AdFeedEventsCountdown{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedEventsCountdown, Builder> {

        public Builder() {
        }

        @Override
        public AdFeedEventsCountdown build() {
            return new AdFeedEventsCountdown(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedEventsCountdown extends ProtoAdapter<AdFeedEventsCountdown> {

        ProtoAdapter_AdFeedEventsCountdown() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedEventsCountdown.class);
        }

        @Override
        public int encodedSize(AdFeedEventsCountdown adFeedEventsCountdown) {
            int size = 0;
            return size + adFeedEventsCountdown.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedEventsCountdown adFeedEventsCountdown) throws IOException {
            writer.writeBytes(adFeedEventsCountdown.unknownFields());
        }

        @Override
        public AdFeedEventsCountdown decode(ProtoReader reader) throws IOException {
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
        public AdFeedEventsCountdown redact(AdFeedEventsCountdown value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
