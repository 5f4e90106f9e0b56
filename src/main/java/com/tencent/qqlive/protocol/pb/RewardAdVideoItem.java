/*
 * Immutable Wire protobuf message holding a repeated list of RewardAdPointItem at field 1. The
 * message keeps an immutable list, while its Builder works on a mutable one that decode appends to
 * and newBuilder() fills with a copy. The adapter writes every element as its own tag-1 entry, so
 * an empty list adds nothing beyond the unknown fields. Redaction rewrites each element through
 * the item adapter.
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

public final class RewardAdVideoItem extends Message<RewardAdVideoItem, RewardAdVideoItem.Builder> {
    public static final ProtoAdapter<RewardAdVideoItem> ADAPTER = new ProtoAdapter_RewardAdVideoItem();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdPointItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RewardAdPointItem> ad_point_info;

    public RewardAdVideoItem(List<RewardAdPointItem> ad_point_info) {
        this(ad_point_info, ByteString.EMPTY);
    }

    public RewardAdVideoItem(List<RewardAdPointItem> ad_point_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Held as an immutable copy, so later changes to the caller's list do not reach the
        // message.
        this.ad_point_info = Internal.immutableCopyOf("ad_point_info", ad_point_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so adding to it or redacting it leaves this
        // message unchanged.
        builder.ad_point_info = Internal.copyOf("ad_point_info", ad_point_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdVideoItem)) return false;
        RewardAdVideoItem o = (RewardAdVideoItem) other;
        // Lists are compared element by element in order, so the same items in a different order
        // are not equal.
        return unknownFields().equals(o.unknownFields())
                && ad_point_info.equals(o.ad_point_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list hash depends on element order, matching the ordered equality above.
            result = result * 37 + ad_point_info.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list prints nothing, giving "RewardAdVideoItem{}".
        if (!ad_point_info.isEmpty()) builder.append(", ad_point_info=").append(ad_point_info);
        return builder.replace(0, 2, "RewardAdVideoItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdVideoItem, Builder> {
        public List<RewardAdPointItem> ad_point_info;

        public Builder() {
            // Starts with an empty mutable list so decode can call add on it directly.
            ad_point_info = Internal.newMutableList();
        }

        public Builder ad_point_info(List<RewardAdPointItem> ad_point_info) {
            // Null elements are rejected here. The list itself is stored by reference, so the
            // caller's later edits show up when build() copies it.
            Internal.checkElementsNotNull(ad_point_info);
            this.ad_point_info = ad_point_info;
            return this;
        }

        @Override
        public RewardAdVideoItem build() {
            return new RewardAdVideoItem(ad_point_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdVideoItem extends ProtoAdapter<RewardAdVideoItem> {
        ProtoAdapter_RewardAdVideoItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdVideoItem.class);
        }

        @Override
        public int encodedSize(RewardAdVideoItem value) {
            // Adds one keyed, length-prefixed entry per element; with zero elements the list part
            // is 0.
            return RewardAdPointItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ad_point_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdVideoItem value) throws IOException {
            // Writes each element as a separate tag-1 entry, in list order.
            RewardAdPointItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ad_point_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdVideoItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 entry appends one item, so wire order becomes list order and
                    // duplicates are all kept.
                    case 1: builder.ad_point_info.add(RewardAdPointItem.ADAPTER.decode(reader)); break;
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
        public RewardAdVideoItem redact(RewardAdVideoItem value) {
            Builder builder = value.newBuilder();
            // Replaces each element in the builder's copy with its redacted form.
            Internal.redactElements(builder.ad_point_info, RewardAdPointItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
