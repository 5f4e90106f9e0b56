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

public final class ScheduledAdRequest extends Message<ScheduledAdRequest, ScheduledAdRequest.Builder> {
    public static final ProtoAdapter<ScheduledAdRequest> ADAPTER = new ProtoAdapter_ScheduledAdRequest();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_UNIQUE_ID = "";
    public static final String DEFAULT_GETUUID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unique_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String getUUID;

    public ScheduledAdRequest(String unique_id, String getUUID) {
        this(unique_id, getUUID, ByteString.EMPTY);
    }

    public ScheduledAdRequest(String unique_id, String getUUID, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unique_id = unique_id;
        this.getUUID = getUUID;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.unique_id = unique_id;
        builder.getUUID = getUUID;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScheduledAdRequest)) return false;
        ScheduledAdRequest o = (ScheduledAdRequest) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(unique_id, o.unique_id)
            && Internal.equals(getUUID, o.getUUID);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            result = result * 37 + (getUUID != null ? getUUID.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        if (getUUID != null) builder.append(", getUUID=").append(getUUID);
        return builder.replace(0, 2, "ScheduledAdRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ScheduledAdRequest, Builder> {
        public String unique_id;
        public String getUUID;

        public Builder() {
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        public Builder getUUID(String getUUID) {
            this.getUUID = getUUID;
            return this;
        }

        @Override
        public ScheduledAdRequest build() {
            return new ScheduledAdRequest(unique_id, getUUID, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScheduledAdRequest extends ProtoAdapter<ScheduledAdRequest> {

        ProtoAdapter_ScheduledAdRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduledAdRequest.class);
        }

        @Override
        public int encodedSize(ScheduledAdRequest scheduledAdRequest) {
            int size = 0;
            if (scheduledAdRequest.unique_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, scheduledAdRequest.unique_id);
            if (scheduledAdRequest.getUUID != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, scheduledAdRequest.getUUID);
            return size + scheduledAdRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduledAdRequest scheduledAdRequest) throws IOException {
            if (scheduledAdRequest.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, scheduledAdRequest.unique_id);
            if (scheduledAdRequest.getUUID != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, scheduledAdRequest.getUUID);
            writer.writeBytes(scheduledAdRequest.unknownFields());
        }

        @Override
        public ScheduledAdRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.getUUID(ProtoAdapter.STRING.decode(reader)); break;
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
        public ScheduledAdRequest redact(ScheduledAdRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
