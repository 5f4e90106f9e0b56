/*
 * Pairs two optional nested messages, an AdOrderItem under tag 1 and an AdAction under tag 2, in
 * one immutable Wire message and converts it to and from the protobuf wire format. Builder
 * assembles the pair, and newBuilder copies both references and the preserved unknown bytes back
 * out. The adapter hands each nested value to that type's own ADAPTER for sizing, writing, reading
 * and redaction, so the nested contents are handled by their own classes. Tags other than 1 and 2
 * are kept as unknown fields and written back on encode.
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

public final class AdSlotDLNAInfo extends Message<AdSlotDLNAInfo, AdSlotDLNAInfo.Builder> {
    public static final ProtoAdapter<AdSlotDLNAInfo> ADAPTER = new ProtoAdapter_AdSlotDLNAInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Null means absent; a present value is written as a length-delimited nested message.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER")
    public final AdOrderItem ad_order_item;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER")
    public final AdAction ad_action;

    /**
     * Both nested values may be null independently.
     */
    public AdSlotDLNAInfo(AdOrderItem ad_order_item, AdAction ad_action) {
        this(ad_order_item, ad_action, ByteString.EMPTY);
    }

    public AdSlotDLNAInfo(AdOrderItem ad_order_item, AdAction ad_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_order_item = ad_order_item;
        this.ad_action = ad_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_order_item = ad_order_item;
        builder.ad_action = ad_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdSlotDLNAInfo)) return false;
        AdSlotDLNAInfo o = (AdSlotDLNAInfo) other;
        // Nested values are compared with their own equals, so equality checks each nested
        // message's whole content, unknown fields included.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_order_item, o.ad_order_item)
            && Internal.equals(ad_action, o.ad_action);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Nested hash codes are folded in with the 37 multiplier, and a null field adds 0;
            // nested messages cache their own hashes the same way.
            result = result * 37 + (ad_order_item != null ? ad_order_item.hashCode() : 0);
            result = result * 37 + (ad_action != null ? ad_action.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_order_item != null) builder.append(", ad_order_item=").append(ad_order_item);
        if (ad_action != null) builder.append(", ad_action=").append(ad_action);
        // Nested values are printed with their own toString, so the output can run to several
        // levels of braces.
        return builder.replace(0, 2, "AdSlotDLNAInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSlotDLNAInfo, Builder> {
        public AdOrderItem ad_order_item;
        public AdAction ad_action;

        public Builder() {
        }

        public Builder ad_order_item(AdOrderItem ad_order_item) {
            this.ad_order_item = ad_order_item;
            return this;
        }

        public Builder ad_action(AdAction ad_action) {
            this.ad_action = ad_action;
            return this;
        }

        @Override
        public AdSlotDLNAInfo build() {
            return new AdSlotDLNAInfo(ad_order_item, ad_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdSlotDLNAInfo extends ProtoAdapter<AdSlotDLNAInfo> {

        ProtoAdapter_AdSlotDLNAInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSlotDLNAInfo.class);
        }

        @Override
        public int encodedSize(AdSlotDLNAInfo adSlotDLNAInfo) {
            int size = 0;
            // A nested message costs a key byte, a varint length and its body: an AdOrderItem
            // whose encoded body is 10 bytes adds 1 + 1 + 10 = 12 bytes.
            if (adSlotDLNAInfo.ad_order_item != null) size += AdOrderItem.ADAPTER.encodedSizeWithTag(1, adSlotDLNAInfo.ad_order_item);
            if (adSlotDLNAInfo.ad_action != null) size += AdAction.ADAPTER.encodedSizeWithTag(2, adSlotDLNAInfo.ad_action);
            return size + adSlotDLNAInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSlotDLNAInfo adSlotDLNAInfo) throws IOException {
            // encode relies on the nested adapters' encodedSize to write correct length prefixes,
            // so any nested size mismatch would corrupt these bytes.
            if (adSlotDLNAInfo.ad_order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 1, adSlotDLNAInfo.ad_order_item);
            if (adSlotDLNAInfo.ad_action != null) AdAction.ADAPTER.encodeWithTag(writer, 2, adSlotDLNAInfo.ad_action);
            writer.writeBytes(adSlotDLNAInfo.unknownFields());
        }

        @Override
        public AdSlotDLNAInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each nested message is decoded whole by its own adapter; a repeated tag
                    // replaces the earlier value instead of merging with it.
                    case 1: builder.ad_order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    case 2: builder.ad_action(AdAction.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Other tags are stored verbatim with the wire type they were read with.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdSlotDLNAInfo redact(AdSlotDLNAInfo value) {
            Builder builder = value.newBuilder();
            // Each present nested value is passed through its own adapter's redact before the copy
            // is rebuilt, so redaction reaches into both sub-messages.
            if (builder.ad_order_item != null) builder.ad_order_item = AdOrderItem.ADAPTER.redact(builder.ad_order_item);
            if (builder.ad_action != null) builder.ad_action = AdAction.ADAPTER.redact(builder.ad_action);
            // The unknown fields at this level are dropped as well.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
