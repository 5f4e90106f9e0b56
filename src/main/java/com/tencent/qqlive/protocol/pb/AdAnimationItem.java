/*
 * A Wire message whose only content is a repeated list of AdAnimationInfo messages plus unknown
 * fields; AdAnimationData uses it as the element type of its item list. decode appends one
 * AdAnimationInfo per tag-1 entry, and encode writes the list back in order through
 * AdAnimationInfo's adapter. redact passes each element through that adapter's redact before
 * dropping unknown fields.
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

public final class AdAnimationItem extends Message<AdAnimationItem, AdAnimationItem.Builder> {
    public static final ProtoAdapter<AdAnimationItem> ADAPTER = new ProtoAdapter_AdAnimationItem();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdAnimationInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<AdAnimationInfo> animation_info_list;

    public AdAnimationItem(List<AdAnimationInfo> animation_info_list) {
        this(animation_info_list, ByteString.EMPTY);
    }

    public AdAnimationItem(List<AdAnimationInfo> animation_info_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode, toString and the adapter all use this list without a null check, so
        // the stored value must not be null.
        this.animation_info_list = Internal.immutableCopyOf("animation_info_list", animation_info_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.animation_info_list = Internal.copyOf("animation_info_list", animation_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdAnimationItem)) return false;
        AdAnimationItem o = (AdAnimationItem) other;
        // List.equals makes element order significant, and unknown fields must match as well.
        return unknownFields().equals(o.unknownFields())
            && animation_info_list.equals(o.animation_info_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: an empty list hashes to 1, so the result is unknownFields().hashCode() * 37
            // + 1.
            result = result * 37 + animation_info_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty list the buffer stays empty, and the replace yields "AdAnimationItem{}".
        if (!animation_info_list.isEmpty()) builder.append(", animation_info_list=").append(animation_info_list);
        return builder.replace(0, 2, "AdAnimationItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdAnimationItem, Builder> {
        public List<AdAnimationInfo> animation_info_list;

        public Builder() {
            // The list starts empty and mutable because decode appends to it directly instead of
            // calling the setter.
            animation_info_list = Internal.newMutableList();
        }

        public Builder animation_info_list(List<AdAnimationInfo> animation_info_list) {
            // The caller's list is stored as is after the null-element check, so later changes to
            // it reach the next build().
            Internal.checkElementsNotNull(animation_info_list);
            this.animation_info_list = animation_info_list;
            return this;
        }

        @Override
        public AdAnimationItem build() {
            return new AdAnimationItem(animation_info_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdAnimationItem extends ProtoAdapter<AdAnimationItem> {

        ProtoAdapter_AdAnimationItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAnimationItem.class);
        }

        @Override
        public int encodedSize(AdAnimationItem adAnimationItem) {
            int size = 0;
            // Each element adds a tag byte, a varint length and its own size. An item with an
            // empty list and no unknown fields encodes to zero bytes, and a parent still writes
            // its tag plus a zero length for it.
            size += AdAnimationInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, adAnimationItem.animation_info_list);
            return size + adAnimationItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdAnimationItem adAnimationItem) throws IOException {
            AdAnimationInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, adAnimationItem.animation_info_list);
            writer.writeBytes(adAnimationItem.unknownFields());
        }

        @Override
        public AdAnimationItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Elements are appended in wire order, and repeated entries are kept rather
                    // than merged.
                    case 1: builder.animation_info_list.add(AdAnimationInfo.ADAPTER.decode(reader)); break;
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
        public AdAnimationItem redact(AdAnimationItem value) {
            Builder builder = value.newBuilder();
            // Each element is replaced in the builder's list by the result of AdAnimationInfo's
            // redact, then this message's unknown fields are cleared.
            Internal.redactElements(builder.animation_info_list, AdAnimationInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
