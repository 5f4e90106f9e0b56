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

public final class AdExtraSystemInfo extends Message<AdExtraSystemInfo, AdExtraSystemInfo.Builder> {
    public static final ProtoAdapter<AdExtraSystemInfo> ADAPTER = new ProtoAdapter_AdExtraSystemInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_SYSTEM_BUILD_VERSION_RELEASE = "";
    public static final String DEFAULT_SYSTEM_BUILD_VERSION_CODE_NAME = "";
    public static final String DEFAULT_SYSTEM_BUILD_ID = "";
    public static final String DEFAULT_CHROME_VERSION = "";
    public static final Integer DEFAULT_SW_SIZE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_version_release;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_version_code_name;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String system_build_id;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String chrome_version;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer sw_size;

    public AdExtraSystemInfo(String system_build_version_release, String system_build_version_code_name, String system_build_id, String chrome_version, Integer sw_size) {
        this(system_build_version_release, system_build_version_code_name, system_build_id, chrome_version, sw_size, ByteString.EMPTY);
    }

    public AdExtraSystemInfo(String system_build_version_release, String system_build_version_code_name, String system_build_id, String chrome_version, Integer sw_size, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.system_build_version_release = system_build_version_release;
        this.system_build_version_code_name = system_build_version_code_name;
        this.system_build_id = system_build_id;
        this.chrome_version = chrome_version;
        this.sw_size = sw_size;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.system_build_version_release = system_build_version_release;
        builder.system_build_version_code_name = system_build_version_code_name;
        builder.system_build_id = system_build_id;
        builder.chrome_version = chrome_version;
        builder.sw_size = sw_size;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdExtraSystemInfo)) return false;
        AdExtraSystemInfo o = (AdExtraSystemInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(system_build_version_release, o.system_build_version_release)
            && Internal.equals(system_build_version_code_name, o.system_build_version_code_name)
            && Internal.equals(system_build_id, o.system_build_id)
            && Internal.equals(chrome_version, o.chrome_version)
            && Internal.equals(sw_size, o.sw_size);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (system_build_version_release != null ? system_build_version_release.hashCode() : 0);
            result = result * 37 + (system_build_version_code_name != null ? system_build_version_code_name.hashCode() : 0);
            result = result * 37 + (system_build_id != null ? system_build_id.hashCode() : 0);
            result = result * 37 + (chrome_version != null ? chrome_version.hashCode() : 0);
            result = result * 37 + (sw_size != null ? sw_size.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (system_build_version_release != null) builder.append(", system_build_version_release=").append(system_build_version_release);
        if (system_build_version_code_name != null) builder.append(", system_build_version_code_name=").append(system_build_version_code_name);
        if (system_build_id != null) builder.append(", system_build_id=").append(system_build_id);
        if (chrome_version != null) builder.append(", chrome_version=").append(chrome_version);
        if (sw_size != null) builder.append(", sw_size=").append(sw_size);
        return builder.replace(0, 2, "AdExtraSystemInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdExtraSystemInfo, Builder> {
        public String system_build_version_release;
        public String system_build_version_code_name;
        public String system_build_id;
        public String chrome_version;
        public Integer sw_size;

        public Builder() {
        }

        public Builder system_build_version_release(String system_build_version_release) {
            this.system_build_version_release = system_build_version_release;
            return this;
        }

        public Builder system_build_version_code_name(String system_build_version_code_name) {
            this.system_build_version_code_name = system_build_version_code_name;
            return this;
        }

        public Builder system_build_id(String system_build_id) {
            this.system_build_id = system_build_id;
            return this;
        }

        public Builder chrome_version(String chrome_version) {
            this.chrome_version = chrome_version;
            return this;
        }

        public Builder sw_size(Integer sw_size) {
            this.sw_size = sw_size;
            return this;
        }

        @Override
        public AdExtraSystemInfo build() {
            return new AdExtraSystemInfo(system_build_version_release, system_build_version_code_name, system_build_id, chrome_version, sw_size, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdExtraSystemInfo extends ProtoAdapter<AdExtraSystemInfo> {

        ProtoAdapter_AdExtraSystemInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdExtraSystemInfo.class);
        }

        @Override
        public int encodedSize(AdExtraSystemInfo adExtraSystemInfo) {
            int size = 0;
            if (adExtraSystemInfo.system_build_version_release != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adExtraSystemInfo.system_build_version_release);
            if (adExtraSystemInfo.system_build_version_code_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adExtraSystemInfo.system_build_version_code_name);
            if (adExtraSystemInfo.system_build_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adExtraSystemInfo.system_build_id);
            if (adExtraSystemInfo.chrome_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adExtraSystemInfo.chrome_version);
            if (adExtraSystemInfo.sw_size != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, adExtraSystemInfo.sw_size);
            return size + adExtraSystemInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdExtraSystemInfo adExtraSystemInfo) throws IOException {
            if (adExtraSystemInfo.system_build_version_release != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adExtraSystemInfo.system_build_version_release);
            if (adExtraSystemInfo.system_build_version_code_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adExtraSystemInfo.system_build_version_code_name);
            if (adExtraSystemInfo.system_build_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adExtraSystemInfo.system_build_id);
            if (adExtraSystemInfo.chrome_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adExtraSystemInfo.chrome_version);
            if (adExtraSystemInfo.sw_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, adExtraSystemInfo.sw_size);
            writer.writeBytes(adExtraSystemInfo.unknownFields());
        }

        @Override
        public AdExtraSystemInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.system_build_version_release(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.system_build_version_code_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.system_build_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.chrome_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.sw_size(ProtoAdapter.INT32.decode(reader)); break;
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
        public AdExtraSystemInfo redact(AdExtraSystemInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
