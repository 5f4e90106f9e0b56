/*
 * Defines an immutable protobuf message that groups two optional nested messages, a SplashAdUIInfo
 * at tag 1 and a SplashAdDynamicInfo at tag 2, and serializes it with the Wire library. For
 * sizing, encoding, decoding and redaction, the private adapter delegates each nested field to
 * that type's own ADAPTER, so this class only frames the fields with tags. Builder and
 * newBuilder() move the two references and the unknown-field bytes between instance and builder.
 * Tags other than 1 and 2 are kept as unknown fields.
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

public final class SplashAdUILayerInfo extends Message<SplashAdUILayerInfo, SplashAdUILayerInfo.Builder> {
    public static final ProtoAdapter<SplashAdUILayerInfo> ADAPTER = new ProtoAdapter_SplashAdUILayerInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdUIInfo#ADAPTER")
    public final SplashAdUIInfo ui_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdDynamicInfo#ADAPTER")
    public final SplashAdDynamicInfo dynamic_info;

    public SplashAdUILayerInfo(SplashAdUIInfo ui_info, SplashAdDynamicInfo dynamic_info) {
        this(ui_info, dynamic_info, ByteString.EMPTY);
    }

    public SplashAdUILayerInfo(SplashAdUIInfo ui_info, SplashAdDynamicInfo dynamic_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ui_info = ui_info;
        this.dynamic_info = dynamic_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The nested messages are assigned by reference into the builder.
        builder.ui_info = ui_info;
        builder.dynamic_info = dynamic_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdUILayerInfo)) return false;
        SplashAdUILayerInfo o = (SplashAdUILayerInfo) other;
        // Nested fields are compared through their own equals; a null field equals only another
        // null.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ui_info, o.ui_info)
            && Internal.equals(dynamic_info, o.dynamic_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Nested hashes come from each message's own hashCode. The combined value is cached in
            // the inherited field, where 0 marks it as not yet computed.
            result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
            result = result * 37 + (dynamic_info != null ? dynamic_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested messages are appended through their own toString, inside this message's braces.
        if (ui_info != null) builder.append(", ui_info=").append(ui_info);
        if (dynamic_info != null) builder.append(", dynamic_info=").append(dynamic_info);
        return builder.replace(0, 2, "SplashAdUILayerInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdUILayerInfo, Builder> {
        public SplashAdUIInfo ui_info;
        public SplashAdDynamicInfo dynamic_info;

        public Builder() {
        }

        public Builder ui_info(SplashAdUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public Builder dynamic_info(SplashAdDynamicInfo dynamic_info) {
            this.dynamic_info = dynamic_info;
            return this;
        }

        @Override
        public SplashAdUILayerInfo build() {
            return new SplashAdUILayerInfo(ui_info, dynamic_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdUILayerInfo extends ProtoAdapter<SplashAdUILayerInfo> {

        ProtoAdapter_SplashAdUILayerInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdUILayerInfo.class);
        }

        @Override
        public int encodedSize(SplashAdUILayerInfo splashAdUILayerInfo) {
            int size = 0;
            // For a nested message, encodedSizeWithTag counts the tag, the length prefix and the
            // nested size, matching what encodeWithTag writes in encode.
            if (splashAdUILayerInfo.ui_info != null) size += SplashAdUIInfo.ADAPTER.encodedSizeWithTag(1, splashAdUILayerInfo.ui_info);
            if (splashAdUILayerInfo.dynamic_info != null) size += SplashAdDynamicInfo.ADAPTER.encodedSizeWithTag(2, splashAdUILayerInfo.dynamic_info);
            return size + splashAdUILayerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdUILayerInfo splashAdUILayerInfo) throws IOException {
            if (splashAdUILayerInfo.ui_info != null) SplashAdUIInfo.ADAPTER.encodeWithTag(writer, 1, splashAdUILayerInfo.ui_info);
            if (splashAdUILayerInfo.dynamic_info != null) SplashAdDynamicInfo.ADAPTER.encodeWithTag(writer, 2, splashAdUILayerInfo.dynamic_info);
            writer.writeBytes(splashAdUILayerInfo.unknownFields());
        }

        @Override
        public SplashAdUILayerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The nested adapter reads the length-delimited body. A repeated tag replaces
                    // the earlier nested message rather than merging into it.
                    case 1: builder.ui_info(SplashAdUIInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.dynamic_info(SplashAdDynamicInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are preserved as raw values, so the encoder writes them
                        // back after tags 1 and 2.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdUILayerInfo redact(SplashAdUILayerInfo value) {
            Builder builder = value.newBuilder();
            // Each non-null nested message is redacted by its own adapter before unknown fields
            // are cleared here; null fields are skipped, so the nested adapters never receive
            // null.
            if (builder.ui_info != null) builder.ui_info = SplashAdUIInfo.ADAPTER.redact(builder.ui_info);
            if (builder.dynamic_info != null) builder.dynamic_info = SplashAdDynamicInfo.ADAPTER.redact(builder.dynamic_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
