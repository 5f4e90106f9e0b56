package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdFreeFlowItem extends Message<AdFreeFlowItem, AdFreeFlowItem.Builder> {
    public static final ProtoAdapter<AdFreeFlowItem> ADAPTER = new ProtoAdapter_AdFreeFlowItem();
    private static final long serialVersionUID = 0L;

    public AdFreeFlowItem() {
        this(ByteString.EMPTY);
    }

    public AdFreeFlowItem(ByteString unknownFields) {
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
        if (!(other instanceof AdFreeFlowItem)) return false;
        AdFreeFlowItem o = (AdFreeFlowItem) other;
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
        return builder.replace(0, 2, "AdFreeFlowItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFreeFlowItem, Builder> {

        public Builder() {
        }

        @Override
        public AdFreeFlowItem build() {
            return new AdFreeFlowItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFreeFlowItem extends ProtoAdapter<AdFreeFlowItem> {

        ProtoAdapter_AdFreeFlowItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFreeFlowItem.class);
        }

        @Override
        public int encodedSize(AdFreeFlowItem adFreeFlowItem) {
            int size = 0;
            return size + adFreeFlowItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFreeFlowItem adFreeFlowItem) throws IOException {
            writer.writeBytes(adFreeFlowItem.unknownFields());
        }

        @Override
        public AdFreeFlowItem decode(ProtoReader reader) throws IOException {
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
        public AdFreeFlowItem redact(AdFreeFlowItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
