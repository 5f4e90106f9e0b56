/*
 * An immutable Wire protobuf message pairing two optional nested messages: a
 * SplashAdRealtimeDownloadInfo at tag 1 and a SplashAdOrder at tag 2. It also keeps any
 * unrecognized wire fields. Construction goes through the constructors or a Builder, and
 * newBuilder() copies an existing instance back into a Builder for edits. The private adapter
 * hands each nested value to that type's own ADAPTER for sizing, writing, reading and redacting.
 * Fields are written in tag order and unknown bytes last, while decoding accepts tags in any
 * order.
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

public final class SplashAdBestOrder extends Message<SplashAdBestOrder, SplashAdBestOrder.Builder> {
    /**
     * Shared adapter supplied to the superclass and used by enclosing messages to embed this one.
     */
    public static final ProtoAdapter<SplashAdBestOrder> ADAPTER = new ProtoAdapter_SplashAdBestOrder();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdRealtimeDownloadInfo#ADAPTER")
    public final SplashAdRealtimeDownloadInfo realtime_download_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.SplashAdOrder#ADAPTER")
    public final SplashAdOrder order;

    /**
     * Either argument may be null; a null nested message is simply omitted from the encoding.
     */
    public SplashAdBestOrder(SplashAdRealtimeDownloadInfo realtime_download_info, SplashAdOrder order) {
        this(realtime_download_info, order, ByteString.EMPTY);
    }

    public SplashAdBestOrder(SplashAdRealtimeDownloadInfo realtime_download_info, SplashAdOrder order, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.realtime_download_info = realtime_download_info;
        this.order = order;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The nested messages are copied as references; they are immutable messages themselves, so
        // sharing them between the old instance and the builder is harmless.
        builder.realtime_download_info = realtime_download_info;
        builder.order = order;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBestOrder)) return false;
        SplashAdBestOrder o = (SplashAdBestOrder) other;
        // Both nested messages are compared with their own equals, null-aware through
        // Internal.equals, after the unknown bytes.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(realtime_download_info, o.realtime_download_info)
            && Internal.equals(order, o.order);
    }

    @Override
    public int hashCode() {
        // Reads the superclass cache first. If it is empty the hash is computed as ((u * 37) +
        // downloadHash) * 37 + orderHash. For example, u = 1, downloadHash = 2 and orderHash = 3
        // give (37 + 2) * 37 + 3 = 1446.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (realtime_download_info != null ? realtime_download_info.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Fields are listed in tag order; the nested messages render through their own toString.
        if (realtime_download_info != null) builder.append(", realtime_download_info=").append(realtime_download_info);
        if (order != null) builder.append(", order=").append(order);
        // If neither field is set, the result is "SplashAdBestOrder{}", because replace on an
        // empty builder clamps its end to 0.
        return builder.replace(0, 2, "SplashAdBestOrder{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBestOrder, Builder> {
        public SplashAdRealtimeDownloadInfo realtime_download_info;
        public SplashAdOrder order;

        public Builder() {
        }

        public Builder realtime_download_info(SplashAdRealtimeDownloadInfo realtime_download_info) {
            this.realtime_download_info = realtime_download_info;
            return this;
        }

        public Builder order(SplashAdOrder order) {
            this.order = order;
            return this;
        }

        @Override
        public SplashAdBestOrder build() {
            // The builder does no checking; a message with both fields null encodes to just its
            // unknown bytes, possibly zero bytes.
            return new SplashAdBestOrder(realtime_download_info, order, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBestOrder extends ProtoAdapter<SplashAdBestOrder> {

        ProtoAdapter_SplashAdBestOrder() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBestOrder.class);
        }

        @Override
        public int encodedSize(SplashAdBestOrder splashAdBestOrder) {
            int size = 0;
            // Each nested size includes the tag key and length prefix added by encodedSizeWithTag,
            // and the same null checks as encode keep the totals consistent.
            if (splashAdBestOrder.realtime_download_info != null) size += SplashAdRealtimeDownloadInfo.ADAPTER.encodedSizeWithTag(1, splashAdBestOrder.realtime_download_info);
            if (splashAdBestOrder.order != null) size += SplashAdOrder.ADAPTER.encodedSizeWithTag(2, splashAdBestOrder.order);
            return size + splashAdBestOrder.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBestOrder splashAdBestOrder) throws IOException {
            // Tag 1 is always written before tag 2, whatever order they arrived in when decoded.
            if (splashAdBestOrder.realtime_download_info != null) SplashAdRealtimeDownloadInfo.ADAPTER.encodeWithTag(writer, 1, splashAdBestOrder.realtime_download_info);
            if (splashAdBestOrder.order != null) SplashAdOrder.ADAPTER.encodeWithTag(writer, 2, splashAdBestOrder.order);
            writer.writeBytes(splashAdBestOrder.unknownFields());
        }

        @Override
        public SplashAdBestOrder decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads fields until nextTag() returns -1 at the end of this message's
            // length-delimited bounds.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag replaces the previously decoded nested message instead of
                    // merging fields into it.
                    case 1: builder.realtime_download_info(SplashAdRealtimeDownloadInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.order(SplashAdOrder.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded raw according to their peeked wire type
                        // and retained, so re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested scope from beginMessage(); decoding the outer message continues
            // after this.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SplashAdBestOrder redact(SplashAdBestOrder value) {
            Builder builder = value.newBuilder();
            // Each nested message is passed through its own adapter's redact, so redaction rules
            // defined on those types apply here too.
            if (builder.realtime_download_info != null) builder.realtime_download_info = SplashAdRealtimeDownloadInfo.ADAPTER.redact(builder.realtime_download_info);
            if (builder.order != null) builder.order = SplashAdOrder.ADAPTER.redact(builder.order);
            // Unknown fields are cleared last, after the nested values have been replaced.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
