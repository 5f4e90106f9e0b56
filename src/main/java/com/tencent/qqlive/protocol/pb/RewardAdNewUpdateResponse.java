/*
 * Defines a protobuf response message holding an optional string and a repeated list of
 * RewardAdInfo messages, encoded and decoded through the Wire library. The message keeps the list
 * as an unmodifiable copy, while Builder works on a mutable list to which decode appends one
 * element per tag-2 entry. newBuilder() hands out a fresh mutable copy, so editing a Builder's
 * list leaves the response unchanged. The nested adapter writes the string, then every list
 * element, then the retained unknown bytes.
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

public final class RewardAdNewUpdateResponse extends Message<RewardAdNewUpdateResponse, RewardAdNewUpdateResponse.Builder> {
    public static final ProtoAdapter<RewardAdNewUpdateResponse> ADAPTER = new ProtoAdapter_RewardAdNewUpdateResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String penetrate_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RewardAdInfo> reward_info_list;

    public RewardAdNewUpdateResponse(String penetrate_info, List<RewardAdInfo> reward_info_list) {
        this(penetrate_info, reward_info_list, ByteString.EMPTY);
    }

    public RewardAdNewUpdateResponse(String penetrate_info, List<RewardAdInfo> reward_info_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.penetrate_info = penetrate_info;
        // The list is held through Internal.immutableCopyOf, so it cannot be changed afterwards
        // and a null list is rejected; an empty list is the normal "no entries" state.
        this.reward_info_list = Internal.immutableCopyOf("reward_info_list", reward_info_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.penetrate_info = penetrate_info;
        // A mutable copy, so adding to the builder's list does not affect this response.
        builder.reward_info_list = Internal.copyOf("reward_info_list", reward_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewUpdateResponse)) return false;
        RewardAdNewUpdateResponse o = (RewardAdNewUpdateResponse) other;
        // The list is compared with List.equals, element by element and in order, with no null
        // check because the constructor always stores a list.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(penetrate_info, o.penetrate_info)
                && reward_info_list.equals(o.reward_info_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (penetrate_info != null ? penetrate_info.hashCode() : 0);
            result = result * 37 + reward_info_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (penetrate_info != null) builder.append(", penetrate_info=").append(penetrate_info);
        // An empty list is left out, so a response with no entries and no penetrate_info prints as
        // "RewardAdNewUpdateResponse{}".
        if (!reward_info_list.isEmpty()) builder.append(", reward_info_list=").append(reward_info_list);
        return builder.replace(0, 2, "RewardAdNewUpdateResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewUpdateResponse, Builder> {
        public String penetrate_info;

        public List<RewardAdInfo> reward_info_list;

        public Builder() {
            // Starts with an empty mutable list so decode can append to it directly.
            reward_info_list = Internal.newMutableList();
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        public Builder reward_info_list(List<RewardAdInfo> reward_info_list) {
            // Rejects lists that contain null elements up front, then keeps the caller's list
            // itself, so later changes to that list are seen until build() copies it.
            Internal.checkElementsNotNull(reward_info_list);
            this.reward_info_list = reward_info_list;
            return this;
        }

        @Override
        public RewardAdNewUpdateResponse build() {
            return new RewardAdNewUpdateResponse(penetrate_info, reward_info_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewUpdateResponse extends ProtoAdapter<RewardAdNewUpdateResponse> {
        ProtoAdapter_RewardAdNewUpdateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewUpdateResponse.class);
        }

        @Override
        public int encodedSize(RewardAdNewUpdateResponse value) {
            // The repeated adapter sizes each element as its own tag-2 entry. For example, two
            // elements of 3 encoded bytes each cost 2 × (1 key + 1 length + 3) = 10 bytes, and an
            // empty list costs 0.
            return (value.penetrate_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.penetrate_info) : 0)
                    + RewardAdInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.reward_info_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewUpdateResponse value) throws IOException {
            if (value.penetrate_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.penetrate_info);
            RewardAdInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.reward_info_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdNewUpdateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.penetrate_info(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-2 entry appends one decoded element, so the list order follows the
                    // order in which entries appear in the input.
                    case 2: builder.reward_info_list.add(RewardAdInfo.ADAPTER.decode(reader)); break;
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
        public RewardAdNewUpdateResponse redact(RewardAdNewUpdateResponse value) {
            Builder builder = value.newBuilder();
            // Each list element is replaced by its redacted form in the builder's copy, and the
            // unknown bytes are dropped; penetrate_info is kept.
            Internal.redactElements(builder.reward_info_list, RewardAdInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
