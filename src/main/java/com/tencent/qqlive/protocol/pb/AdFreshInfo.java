/*
 * Holds two repeated string fields (tags 1 and 2) in an immutable message, and converts it to and
 * from protobuf wire format with Wire. The constructor stores both lists through
 * Internal.immutableCopyOf, and newBuilder hands out copies the Builder can append to. decode
 * appends each occurrence of a tag to the Builder's list. encode writes every element as its own
 * tagged entry, followed by any preserved unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class AdFreshInfo extends Message<AdFreshInfo, AdFreshInfo.Builder> {
    public static final ProtoAdapter<AdFreshInfo> ADAPTER = new ProtoAdapter_AdFreshInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> ad_fresh_inside_list;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> ad_fresh_list;

    public AdFreshInfo(List<String> ad_fresh_inside_list, List<String> ad_fresh_list) {
        this(ad_fresh_inside_list, ad_fresh_list, ByteString.EMPTY);
    }

    public AdFreshInfo(List<String> ad_fresh_inside_list, List<String> ad_fresh_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString call methods on these lists without null checks, so both
        // lists are expected to be non-null.
        this.ad_fresh_inside_list = Internal.immutableCopyOf("ad_fresh_inside_list", ad_fresh_inside_list);
        this.ad_fresh_list = Internal.immutableCopyOf("ad_fresh_list", ad_fresh_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The Builder gets separate lists from Internal.copyOf, so appending to them leaves this
        // message's lists as they are.
        builder.ad_fresh_inside_list = Internal.copyOf("ad_fresh_inside_list", ad_fresh_inside_list);
        builder.ad_fresh_list = Internal.copyOf("ad_fresh_list", ad_fresh_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFreshInfo)) return false;
        AdFreshInfo o = (AdFreshInfo) other;
        // List equality depends on order, so ["a","b"] and ["b","a"] give different messages.
        return unknownFields().equals(o.unknownFields())
            && ad_fresh_inside_list.equals(o.ad_fresh_inside_list)
            && ad_fresh_list.equals(o.ad_fresh_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ad_fresh_inside_list.hashCode();
            result = result * 37 + ad_fresh_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out of the text, just as null fields are in the sibling messages.
        if (!ad_fresh_inside_list.isEmpty()) builder.append(", ad_fresh_inside_list=").append(ad_fresh_inside_list);
        if (!ad_fresh_list.isEmpty()) builder.append(", ad_fresh_list=").append(ad_fresh_list);
        return builder.replace(0, 2, "AdFreshInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFreshInfo, Builder> {
        public List<String> ad_fresh_inside_list;
        public List<String> ad_fresh_list;

        /**
         * Starts with empty mutable lists because decode appends to them directly instead of
         * calling the setters.
         */
        public Builder() {
            ad_fresh_inside_list = Internal.newMutableList();
            ad_fresh_list = Internal.newMutableList();
        }

        /**
         * Checks that no element is null, then keeps the caller's list object itself. Changes the
         * caller makes before build() therefore still reach the message.
         */
        public Builder ad_fresh_inside_list(List<String> ad_fresh_inside_list) {
            Internal.checkElementsNotNull(ad_fresh_inside_list);
            this.ad_fresh_inside_list = ad_fresh_inside_list;
            return this;
        }

        public Builder ad_fresh_list(List<String> ad_fresh_list) {
            Internal.checkElementsNotNull(ad_fresh_list);
            this.ad_fresh_list = ad_fresh_list;
            return this;
        }

        @Override
        public AdFreshInfo build() {
            return new AdFreshInfo(ad_fresh_inside_list, ad_fresh_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFreshInfo extends ProtoAdapter<AdFreshInfo> {

        ProtoAdapter_AdFreshInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFreshInfo.class);
        }

        @Override
        public int encodedSize(AdFreshInfo adFreshInfo) {
            int size = 0;
            // Each string is written as its own tag-1 entry, and an empty list adds 0 bytes. For
            // ["ab"] that is 1 key byte, 1 length byte and 2 data bytes, 4 in all.
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, adFreshInfo.ad_fresh_inside_list);
            size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, adFreshInfo.ad_fresh_list);
            return size + adFreshInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFreshInfo adFreshInfo) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, adFreshInfo.ad_fresh_inside_list);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, adFreshInfo.ad_fresh_list);
            writer.writeBytes(adFreshInfo.unknownFields());
        }

        @Override
        public AdFreshInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each occurrence of tag 1 appends one string in wire order. For example, tags
                    // 1 "a", 2 "b", 1 "c" decode to ad_fresh_inside_list ["a","c"] and
                    // ad_fresh_list ["b"].
                    case 1: builder.ad_fresh_inside_list.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ad_fresh_list.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdFreshInfo redact(AdFreshInfo value) {
            // Both lists are kept unchanged; only unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
