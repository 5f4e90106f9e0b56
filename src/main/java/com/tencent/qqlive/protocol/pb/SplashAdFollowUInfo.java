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

public final class SplashAdFollowUInfo extends Message<SplashAdFollowUInfo, SplashAdFollowUInfo.Builder> {
    public static final ProtoAdapter<SplashAdFollowUInfo> ADAPTER = new ProtoAdapter_SplashAdFollowUInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_ICON_INFO = "";
    public static final String DEFAULT_PIC_INFO = "";
    public static final Boolean DEFAULT_ICON_SHOW_TIME = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_info;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pic_info;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean icon_show_time;

    public SplashAdFollowUInfo(String icon_info, String pic_info, Boolean icon_show_time) {
        this(icon_info, pic_info, icon_show_time, ByteString.EMPTY);
    }

    public SplashAdFollowUInfo(String icon_info, String pic_info, Boolean icon_show_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_info = icon_info;
        this.pic_info = pic_info;
        this.icon_show_time = icon_show_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_info = icon_info;
        builder.pic_info = pic_info;
        builder.icon_show_time = icon_show_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdFollowUInfo)) return false;
        SplashAdFollowUInfo o = (SplashAdFollowUInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(icon_info, o.icon_info)
            && Internal.equals(pic_info, o.pic_info)
            && Internal.equals(icon_show_time, o.icon_show_time);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_info != null ? icon_info.hashCode() : 0);
            result = result * 37 + (pic_info != null ? pic_info.hashCode() : 0);
            result = result * 37 + (icon_show_time != null ? icon_show_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_info != null) builder.append(", icon_info=").append(icon_info);
        if (pic_info != null) builder.append(", pic_info=").append(pic_info);
        if (icon_show_time != null) builder.append(", icon_show_time=").append(icon_show_time);
        return builder.replace(0, 2, "SplashAdFollowUInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdFollowUInfo, Builder> {
        public String icon_info;
        public String pic_info;
        public Boolean icon_show_time;

        public Builder() {
        }

        public Builder icon_info(String icon_info) {
            this.icon_info = icon_info;
            return this;
        }

        public Builder pic_info(String pic_info) {
            this.pic_info = pic_info;
            return this;
        }

        public Builder icon_show_time(Boolean icon_show_time) {
            this.icon_show_time = icon_show_time;
            return this;
        }

        @Override
        public SplashAdFollowUInfo build() {
            return new SplashAdFollowUInfo(icon_info, pic_info, icon_show_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdFollowUInfo extends ProtoAdapter<SplashAdFollowUInfo> {

        ProtoAdapter_SplashAdFollowUInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdFollowUInfo.class);
        }

        @Override
        public int encodedSize(SplashAdFollowUInfo splashAdFollowUInfo) {
            int size = 0;
            if (splashAdFollowUInfo.icon_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdFollowUInfo.icon_info);
            if (splashAdFollowUInfo.pic_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, splashAdFollowUInfo.pic_info);
            if (splashAdFollowUInfo.icon_show_time != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, splashAdFollowUInfo.icon_show_time);
            return size + splashAdFollowUInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdFollowUInfo splashAdFollowUInfo) throws IOException {
            if (splashAdFollowUInfo.icon_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdFollowUInfo.icon_info);
            if (splashAdFollowUInfo.pic_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, splashAdFollowUInfo.pic_info);
            if (splashAdFollowUInfo.icon_show_time != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, splashAdFollowUInfo.icon_show_time);
            writer.writeBytes(splashAdFollowUInfo.unknownFields());
        }

        @Override
        public SplashAdFollowUInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.icon_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.pic_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.icon_show_time(ProtoAdapter.BOOL.decode(reader)); break;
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
        public SplashAdFollowUInfo redact(SplashAdFollowUInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
