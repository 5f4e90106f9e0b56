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

public final class AdRequestInfo extends Message<AdRequestInfo, AdRequestInfo.Builder> {
    public static final ProtoAdapter<AdRequestInfo> ADAPTER = new ProtoAdapter_AdRequestInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdSceneDesc#ADAPTER")
    public final AdSceneDesc ad_scene_desc;

    public AdRequestInfo(AdSceneDesc ad_scene_desc) {
        this(ad_scene_desc, ByteString.EMPTY);
    }

    public AdRequestInfo(AdSceneDesc ad_scene_desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_scene_desc = ad_scene_desc;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_scene_desc = ad_scene_desc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestInfo)) return false;
        AdRequestInfo o = (AdRequestInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_scene_desc, o.ad_scene_desc);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_scene_desc != null ? ad_scene_desc.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_scene_desc != null) builder.append(", ad_scene_desc=").append(ad_scene_desc);
        return builder.replace(0, 2, "AdRequestInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestInfo, Builder> {
        public AdSceneDesc ad_scene_desc;

        public Builder() {
        }

        public Builder ad_scene_desc(AdSceneDesc ad_scene_desc) {
            this.ad_scene_desc = ad_scene_desc;
            return this;
        }

        @Override
        public AdRequestInfo build() {
            return new AdRequestInfo(ad_scene_desc, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestInfo extends ProtoAdapter<AdRequestInfo> {

        ProtoAdapter_AdRequestInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestInfo.class);
        }

        @Override
        public int encodedSize(AdRequestInfo adRequestInfo) {
            int size = 0;
            if (adRequestInfo.ad_scene_desc != null) size += AdSceneDesc.ADAPTER.encodedSizeWithTag(1, adRequestInfo.ad_scene_desc);
            return size + adRequestInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestInfo adRequestInfo) throws IOException {
            if (adRequestInfo.ad_scene_desc != null) AdSceneDesc.ADAPTER.encodeWithTag(writer, 1, adRequestInfo.ad_scene_desc);
            writer.writeBytes(adRequestInfo.unknownFields());
        }

        @Override
        public AdRequestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ad_scene_desc(AdSceneDesc.ADAPTER.decode(reader)); break;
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
        public AdRequestInfo redact(AdRequestInfo value) {
            Builder builder = value.newBuilder();
            if (builder.ad_scene_desc != null) builder.ad_scene_desc = AdSceneDesc.ADAPTER.redact(builder.ad_scene_desc);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
