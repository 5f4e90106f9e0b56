package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdWebActionJumpType extends Message<AdWebActionJumpType, AdWebActionJumpType.Builder> {
    public static final ProtoAdapter<AdWebActionJumpType> ADAPTER = new ProtoAdapter_AdWebActionJumpType();
    private static final long serialVersionUID = 0L;

    public AdWebActionJumpType() {
        this(ByteString.EMPTY);
    }

    public AdWebActionJumpType(ByteString unknownFields) {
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
        if (!(other instanceof AdWebActionJumpType)) return false;
        AdWebActionJumpType o = (AdWebActionJumpType) other;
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
        return builder.replace(0, 2, "AdWebActionJumpType{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdWebActionJumpType, Builder> {

        public Builder() {
        }

        @Override
        public AdWebActionJumpType build() {
            return new AdWebActionJumpType(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdWebActionJumpType extends ProtoAdapter<AdWebActionJumpType> {

        ProtoAdapter_AdWebActionJumpType() {
            super(FieldEncoding.LENGTH_DELIMITED, AdWebActionJumpType.class);
        }

        @Override
        public int encodedSize(AdWebActionJumpType adWebActionJumpType) {
            int size = 0;
            return size + adWebActionJumpType.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdWebActionJumpType adWebActionJumpType) throws IOException {
            writer.writeBytes(adWebActionJumpType.unknownFields());
        }

        @Override
        public AdWebActionJumpType decode(ProtoReader reader) throws IOException {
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
        public AdWebActionJumpType redact(AdWebActionJumpType value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
