/*
 * Groups six optional nested messages into one read-only protobuf message with tags 1 to 6:
 * request info, fresh info, platform info, free-flow item, extra info and strategy info. Any field
 * may be null, meaning absent. Null fields are skipped when printing and encoding and add 0 to the
 * hash. Builder collects values and build() creates the message. The private adapter measures,
 * writes and reads the bytes, and it keeps unknown tags so they survive a decode-encode round
 * trip. redact() passes each present field to its own type's redact and drops unknown fields.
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

public final class AdRequestContextInfo extends Message<AdRequestContextInfo, AdRequestContextInfo.Builder> {
    /**
     * Shared adapter handed to Message by the constructor, so every instance encodes through
     * ProtoAdapter_AdRequestContextInfo.
     */
    public static final ProtoAdapter<AdRequestContextInfo> ADAPTER = new ProtoAdapter_AdRequestContextInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestInfo#ADAPTER")
    public final AdRequestInfo ad_request_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFreshInfo#ADAPTER")
    public final AdFreshInfo ad_fresh_info;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdPlatformInfo#ADAPTER")
    public final AdPlatformInfo platform_info;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdFreeFlowItem#ADAPTER")
    public final AdFreeFlowItem ad_free_flow_item;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdExtraInfo#ADAPTER")
    public final AdExtraInfo ad_extra_info;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdRequestStrategyInfo#ADAPTER")
    public final AdRequestStrategyInfo ad_request_strategy_info;

    public AdRequestContextInfo(AdRequestInfo ad_request_info, AdFreshInfo ad_fresh_info, AdPlatformInfo platform_info, AdFreeFlowItem ad_free_flow_item, AdExtraInfo ad_extra_info, AdRequestStrategyInfo ad_request_strategy_info) {
        // Form for messages with no unknown fields. ByteString.EMPTY makes unknownFields().size()
        // equal 0 in encodedSize.
        this(ad_request_info, ad_fresh_info, platform_info, ad_free_flow_item, ad_extra_info, ad_request_strategy_info, ByteString.EMPTY);
    }

    public AdRequestContextInfo(AdRequestInfo ad_request_info, AdFreshInfo ad_fresh_info, AdPlatformInfo platform_info, AdFreeFlowItem ad_free_flow_item, AdExtraInfo ad_extra_info, AdRequestStrategyInfo ad_request_strategy_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // There are no null checks here. Each of the six fields may be null, and every method
        // below treats null as an absent field.
        this.ad_request_info = ad_request_info;
        this.ad_fresh_info = ad_fresh_info;
        this.platform_info = platform_info;
        this.ad_free_flow_item = ad_free_flow_item;
        this.ad_extra_info = ad_extra_info;
        this.ad_request_strategy_info = ad_request_strategy_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies the same references and the unknown bytes, so build() on an untouched builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.ad_request_info = ad_request_info;
        builder.ad_fresh_info = ad_fresh_info;
        builder.platform_info = platform_info;
        builder.ad_free_flow_item = ad_free_flow_item;
        builder.ad_extra_info = ad_extra_info;
        builder.ad_request_strategy_info = ad_request_strategy_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestContextInfo)) return false;
        AdRequestContextInfo o = (AdRequestContextInfo) other;
        // Internal.equals treats two nulls as equal and null versus non-null as different, so a
        // missing field only matches a missing field. The unknown bytes must match too.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_request_info, o.ad_request_info)
            && Internal.equals(ad_fresh_info, o.ad_fresh_info)
            && Internal.equals(platform_info, o.platform_info)
            && Internal.equals(ad_free_flow_item, o.ad_free_flow_item)
            && Internal.equals(ad_extra_info, o.ad_extra_info)
            && Internal.equals(ad_request_strategy_info, o.ad_request_strategy_info);
    }

    @Override
    public int hashCode() {
        // Computed once while the cached value is 0. Each null field adds 0 before the next
        // multiply. For example, with only field 1 set to an object of hash h and unknown-field
        // hash u, the result is (u*37+h)*37^5.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_request_info != null ? ad_request_info.hashCode() : 0);
            result = result * 37 + (ad_fresh_info != null ? ad_fresh_info.hashCode() : 0);
            result = result * 37 + (platform_info != null ? platform_info.hashCode() : 0);
            result = result * 37 + (ad_free_flow_item != null ? ad_free_flow_item.hashCode() : 0);
            result = result * 37 + (ad_extra_info != null ? ad_extra_info.hashCode() : 0);
            result = result * 37 + (ad_request_strategy_info != null ? ad_request_strategy_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_request_info != null) builder.append(", ad_request_info=").append(ad_request_info);
        if (ad_fresh_info != null) builder.append(", ad_fresh_info=").append(ad_fresh_info);
        if (platform_info != null) builder.append(", platform_info=").append(platform_info);
        if (ad_free_flow_item != null) builder.append(", ad_free_flow_item=").append(ad_free_flow_item);
        if (ad_extra_info != null) builder.append(", ad_extra_info=").append(ad_extra_info);
        if (ad_request_strategy_info != null) builder.append(", ad_request_strategy_info=").append(ad_request_strategy_info);
        // Only present fields are printed, each with a leading ", " that replace strips from the
        // first one. With no fields set the output is AdRequestContextInfo{}.
        return builder.replace(0, 2, "AdRequestContextInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestContextInfo, Builder> {
        public AdRequestInfo ad_request_info;
        public AdFreshInfo ad_fresh_info;
        public AdPlatformInfo platform_info;
        public AdFreeFlowItem ad_free_flow_item;
        public AdExtraInfo ad_extra_info;
        public AdRequestStrategyInfo ad_request_strategy_info;

        /**
         * Starts with every field null. An unchanged builder therefore builds an all-absent
         * message that encodes to zero bytes.
         */
        public Builder() {
        }

        /**
         * Setters accept null, which clears the field. decode also uses them, so a repeated tag
         * overwrites the earlier value instead of merging with it.
         */
        public Builder ad_request_info(AdRequestInfo ad_request_info) {
            this.ad_request_info = ad_request_info;
            return this;
        }

        public Builder ad_fresh_info(AdFreshInfo ad_fresh_info) {
            this.ad_fresh_info = ad_fresh_info;
            return this;
        }

        public Builder platform_info(AdPlatformInfo platform_info) {
            this.platform_info = platform_info;
            return this;
        }

        public Builder ad_free_flow_item(AdFreeFlowItem ad_free_flow_item) {
            this.ad_free_flow_item = ad_free_flow_item;
            return this;
        }

        public Builder ad_extra_info(AdExtraInfo ad_extra_info) {
            this.ad_extra_info = ad_extra_info;
            return this;
        }

        public Builder ad_request_strategy_info(AdRequestStrategyInfo ad_request_strategy_info) {
            this.ad_request_strategy_info = ad_request_strategy_info;
            return this;
        }

        @Override
        public AdRequestContextInfo build() {
            // buildUnknownFields returns the bytes collected by addUnknownField or
            // addUnknownFields, so unknown tags survive a decode-build-encode cycle.
            return new AdRequestContextInfo(ad_request_info, ad_fresh_info, platform_info, ad_free_flow_item, ad_extra_info, ad_request_strategy_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestContextInfo extends ProtoAdapter<AdRequestContextInfo> {

        ProtoAdapter_AdRequestContextInfo() {
            // LENGTH_DELIMITED because the message is written inside others as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestContextInfo.class);
        }

        @Override
        public int encodedSize(AdRequestContextInfo value) {
            int size = 0;
            // Must skip and sum exactly the fields encode writes. A mismatch would make the length
            // prefix written for this message disagree with its bytes.
            if (value.ad_request_info != null) size += AdRequestInfo.ADAPTER.encodedSizeWithTag(1, value.ad_request_info);
            if (value.ad_fresh_info != null) size += AdFreshInfo.ADAPTER.encodedSizeWithTag(2, value.ad_fresh_info);
            if (value.platform_info != null) size += AdPlatformInfo.ADAPTER.encodedSizeWithTag(3, value.platform_info);
            if (value.ad_free_flow_item != null) size += AdFreeFlowItem.ADAPTER.encodedSizeWithTag(4, value.ad_free_flow_item);
            if (value.ad_extra_info != null) size += AdExtraInfo.ADAPTER.encodedSizeWithTag(5, value.ad_extra_info);
            if (value.ad_request_strategy_info != null) size += AdRequestStrategyInfo.ADAPTER.encodedSizeWithTag(6, value.ad_request_strategy_info);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestContextInfo value) throws IOException {
            if (value.ad_request_info != null) AdRequestInfo.ADAPTER.encodeWithTag(writer, 1, value.ad_request_info);
            if (value.ad_fresh_info != null) AdFreshInfo.ADAPTER.encodeWithTag(writer, 2, value.ad_fresh_info);
            if (value.platform_info != null) AdPlatformInfo.ADAPTER.encodeWithTag(writer, 3, value.platform_info);
            if (value.ad_free_flow_item != null) AdFreeFlowItem.ADAPTER.encodeWithTag(writer, 4, value.ad_free_flow_item);
            if (value.ad_extra_info != null) AdExtraInfo.ADAPTER.encodeWithTag(writer, 5, value.ad_extra_info);
            if (value.ad_request_strategy_info != null) AdRequestStrategyInfo.ADAPTER.encodeWithTag(writer, 6, value.ad_request_strategy_info);
            // Unknown fields are appended raw after the known ones, already carrying their own
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRequestContextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage must receive the token from beginMessage. That range limits nextTag to
            // this message's bytes, so the loop stops at -1 instead of reading into the parent.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen twice replaces the earlier nested message through the setter; the
                    // two are not merged.
                    case 1: builder.ad_request_info(AdRequestInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ad_fresh_info(AdFreshInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.platform_info(AdPlatformInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.ad_free_flow_item(AdFreeFlowItem.ADAPTER.decode(reader)); break;
                    case 5: builder.ad_extra_info(AdExtraInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.ad_request_strategy_info(AdRequestStrategyInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unknown tags are decoded by wire type alone, so fields this class does
                        // not declare are kept as raw values instead of causing an error.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdRequestContextInfo redact(AdRequestContextInfo value) {
            Builder builder = value.newBuilder();
            // Each present field is replaced by its own adapter's redacted copy and null fields
            // stay null. clearUnknownFields below then drops the raw bytes.
            if (builder.ad_request_info != null) builder.ad_request_info = AdRequestInfo.ADAPTER.redact(builder.ad_request_info);
            if (builder.ad_fresh_info != null) builder.ad_fresh_info = AdFreshInfo.ADAPTER.redact(builder.ad_fresh_info);
            if (builder.platform_info != null) builder.platform_info = AdPlatformInfo.ADAPTER.redact(builder.platform_info);
            if (builder.ad_free_flow_item != null) builder.ad_free_flow_item = AdFreeFlowItem.ADAPTER.redact(builder.ad_free_flow_item);
            if (builder.ad_extra_info != null) builder.ad_extra_info = AdExtraInfo.ADAPTER.redact(builder.ad_extra_info);
            if (builder.ad_request_strategy_info != null) builder.ad_request_strategy_info = AdRequestStrategyInfo.ADAPTER.redact(builder.ad_request_strategy_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
