package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SplashAdPreloadResponseOrdersInfo extends Message<SplashAdPreloadResponseOrdersInfo, SplashAdPreloadResponseOrdersInfo.Builder> {
    public static final ProtoAdapter<SplashAdPreloadResponseOrdersInfo> ADAPTER = new ProtoAdapter_SplashAdPreloadResponseOrdersInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_LONG_TERM_PROPERTIES = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String long_term_properties;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> index_infos;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> orders;

    public SplashAdPreloadResponseOrdersInfo(String long_term_properties, List<String> index_infos, List<String> orders) {
        this(long_term_properties, index_infos, orders, ByteString.EMPTY);
    }

    public SplashAdPreloadResponseOrdersInfo(String long_term_properties, List<String> index_infos, List<String> orders, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.long_term_properties = long_term_properties;
        this.index_infos = Internal.immutableCopyOf("index_infos", index_infos);
        this.orders = Internal.immutableCopyOf("orders", orders);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.long_term_properties = long_term_properties;
        builder.index_infos = Internal.copyOf("index_infos", index_infos);
        builder.orders = Internal.copyOf("orders", orders);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdPreloadResponseOrdersInfo)) return false;
        SplashAdPreloadResponseOrdersInfo o = (SplashAdPreloadResponseOrdersInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(long_term_properties, o.long_term_properties)
            && index_infos.equals(o.index_infos)
            && orders.equals(o.orders);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (long_term_properties != null ? long_term_properties.hashCode() : 0);
            result = result * 37 + index_infos.hashCode();
            result = result * 37 + orders.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (long_term_properties != null) builder.append(", long_term_properties=").append(long_term_properties);
        if (!index_infos.isEmpty()) builder.append(", index_infos=").append(index_infos);
        if (!orders.isEmpty()) builder.append(", orders=").append(orders);
        return builder.replace(0, 2, "SplashAdPreloadResponseOrdersInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdPreloadResponseOrdersInfo, Builder> {
        public String long_term_properties;
        public List<String> index_infos;
        public List<String> orders;

        public Builder() {
            index_infos = Internal.newMutableList();
            orders = Internal.newMutableList();
        }

        public Builder long_term_properties(String long_term_properties) {
            this.long_term_properties = long_term_properties;
            return this;
        }

        public Builder index_infos(List<String> index_infos) {
            Internal.checkElementsNotNull(index_infos);
            this.index_infos = index_infos;
            return this;
        }

        public Builder orders(List<String> orders) {
            Internal.checkElementsNotNull(orders);
            this.orders = orders;
            return this;
        }

        @Override
        public SplashAdPreloadResponseOrdersInfo build() {
            return new SplashAdPreloadResponseOrdersInfo(long_term_properties, index_infos, orders, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdPreloadResponseOrdersInfo extends ProtoAdapter<SplashAdPreloadResponseOrdersInfo> {

        ProtoAdapter_SplashAdPreloadResponseOrdersInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdPreloadResponseOrdersInfo.class);
        }

        @Override
        public int encodedSize(SplashAdPreloadResponseOrdersInfo splashAdPreloadResponseOrdersInfo) {
            int size = 0;
            if (splashAdPreloadResponseOrdersInfo.long_term_properties != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, splashAdPreloadResponseOrdersInfo.long_term_properties);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, splashAdPreloadResponseOrdersInfo.index_infos);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, splashAdPreloadResponseOrdersInfo.orders);
            return size + splashAdPreloadResponseOrdersInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdPreloadResponseOrdersInfo splashAdPreloadResponseOrdersInfo) throws IOException {
            if (splashAdPreloadResponseOrdersInfo.long_term_properties != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, splashAdPreloadResponseOrdersInfo.long_term_properties);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, splashAdPreloadResponseOrdersInfo.index_infos);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, splashAdPreloadResponseOrdersInfo.orders);
            writer.writeBytes(splashAdPreloadResponseOrdersInfo.unknownFields());
        }

        @Override
        public SplashAdPreloadResponseOrdersInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.long_term_properties(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.index_infos.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.orders.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public SplashAdPreloadResponseOrdersInfo redact(SplashAdPreloadResponseOrdersInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
