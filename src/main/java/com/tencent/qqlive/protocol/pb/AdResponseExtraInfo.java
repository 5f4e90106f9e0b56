package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class AdResponseExtraInfo extends Message<AdResponseExtraInfo, AdResponseExtraInfo.Builder> {
    public static final ProtoAdapter<AdResponseExtraInfo> ADAPTER = new Adapter();
    private static final long serialVersionUID = 0;
    @WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> ad_extra_dict;

    public static final class Builder extends Message.Builder<AdResponseExtraInfo, Builder> {
        public Map<String, String> extraDict;

        public Builder() {
            this.extraDict = com.squareup.wire.internal.Internal.newMutableMap();
        }

        @Override
        public AdResponseExtraInfo build() {
            return buildInfo();
        }

        public AdResponseExtraInfo buildInfo() {
            return new AdResponseExtraInfo(this.extraDict, super.buildUnknownFields());
        }
    }

    private static final class Adapter extends ProtoAdapter<AdResponseExtraInfo> {
        private final ProtoAdapter<Map<String, String>> dictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdResponseExtraInfo.class);
        }

        public int sizeOf(AdResponseExtraInfo info) {
            // This must count exactly what encodeInfo writes, the map entries plus the raw unknown
            // bytes, or the length prefix will not match.
            return this.dictAdapter.encodedSizeWithTag(1, info.ad_extra_dict) + info.unknownFields().size();
        }

        public void encodeInfo(ProtoWriter writer, AdResponseExtraInfo info) throws IOException {
            this.dictAdapter.encodeWithTag(writer, 1, info.ad_extra_dict);
            writer.writeBytes(info.unknownFields());
        }

        public AdResponseExtraInfo decodeInfo(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message's length, so nextTag
            // returns -1 at its end rather than at the end of the stream.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are kept as raw bytes so that encodeInfo writes them back
                    // out unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record holds one map entry, so entries are merged one at a time;
                    // a repeated key keeps the value that was read last.
                    builder.extraDict.putAll(this.dictAdapter.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.buildInfo();
        }

        @Override
        public void encode(ProtoWriter writer, AdResponseExtraInfo value) throws IOException {
            encodeInfo(writer, value);
        }

        @Override
        public AdResponseExtraInfo decode(ProtoReader reader) throws IOException {
            return decodeInfo(reader);
        }

        @Override
        public int encodedSize(AdResponseExtraInfo value) {
            return sizeOf(value);
        }

        public AdResponseExtraInfo withoutUnknownFields(AdResponseExtraInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildInfo();
        }

        @Override
        public AdResponseExtraInfo redact(AdResponseExtraInfo value) {
            return withoutUnknownFields(value);
        }
    }

    public AdResponseExtraInfo(Map<String, String> ad_extra_dict) {
        this(ad_extra_dict, ByteString.EMPTY);
    }

    public AdResponseExtraInfo(Map<String, String> ad_extra_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message holds an immutable copy, so later changes to the caller's map do not affect
        // it.
        this.ad_extra_dict = com.squareup.wire.internal.Internal.immutableCopyOf("ad_extra_dict", ad_extra_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so editing it leaves this message unchanged.
        builder.extraDict = com.squareup.wire.internal.Internal.copyOf("ad_extra_dict", this.ad_extra_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdResponseExtraInfo)) {
            return false;
        }
        AdResponseExtraInfo o = (AdResponseExtraInfo) other;
        if (unknownFields().equals(o.unknownFields()) && this.ad_extra_dict.equals(o.ad_extra_dict)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so a message whose real hash is zero
        // recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.ad_extra_dict.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.ad_extra_dict.isEmpty()) {
            builder.append(", ad_extra_dict=");
            builder.append(this.ad_extra_dict);
        }
        // This replaces the leading ", " with the class name; with an empty map the builder is
        // empty and the result is "AdResponseExtraInfo{}".
        return builder.replace(0, 2, "AdResponseExtraInfo{").append('}').toString();
    }
}
