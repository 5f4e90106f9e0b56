/*
 * Describes a response holding a list of detail entries at tag 1 and four optional strings at tags
 * 2 to 5, as an immutable message, a mutable Builder and a private adapter. Decoding appends each
 * tag-1 entry to the Builder's list in arrival order and sets the strings through their setters;
 * build() then hands everything to the constructor. Encoding emits every list element as its own
 * tag-1 record, then each non-null string, then the unknown bytes, and encodedSize adds up the
 * same parts. The list field is used without null checks, while any of the strings may be null.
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

public final class RewardAdLoadInfoResponse extends Message<RewardAdLoadInfoResponse, RewardAdLoadInfoResponse.Builder> {
    public static final ProtoAdapter<RewardAdLoadInfoResponse> ADAPTER = new ProtoAdapter_RewardAdLoadInfoResponse();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_AD_FAIL_TIPS = "";
    public static final String DEFAULT_UNLOCK_FAIL_TIPS = "";
    public static final String DEFAULT_PENETRATE_INFO = "";
    public static final String DEFAULT_EXTRA_INFO = "";

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.RewardAdLoadDetailInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<RewardAdLoadDetailInfo> reward_ad_load_detail_infos;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_fail_tips;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unlock_fail_tips;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String penetrate_info;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String extra_info;

    public RewardAdLoadInfoResponse(List<RewardAdLoadDetailInfo> reward_ad_load_detail_infos, String ad_fail_tips, String unlock_fail_tips, String penetrate_info, String extra_info) {
        this(reward_ad_load_detail_infos, ad_fail_tips, unlock_fail_tips, penetrate_info, extra_info, ByteString.EMPTY);
    }

    public RewardAdLoadInfoResponse(List<RewardAdLoadDetailInfo> reward_ad_load_detail_infos, String ad_fail_tips, String unlock_fail_tips, String penetrate_info, String extra_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // equals, hashCode and toString call this list with no null check, so the list passed here
        // must not be null; the Builder supplies an empty list when none was set.
        this.reward_ad_load_detail_infos = Internal.immutableCopyOf("reward_ad_load_detail_infos", reward_ad_load_detail_infos);
        this.ad_fail_tips = ad_fail_tips;
        this.unlock_fail_tips = unlock_fail_tips;
        this.penetrate_info = penetrate_info;
        this.extra_info = extra_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable list, so adding to it or redacting it leaves this
        // message's list untouched.
        builder.reward_ad_load_detail_infos = Internal.copyOf("reward_ad_load_detail_infos", reward_ad_load_detail_infos);
        builder.ad_fail_tips = ad_fail_tips;
        builder.unlock_fail_tips = unlock_fail_tips;
        builder.penetrate_info = penetrate_info;
        builder.extra_info = extra_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdLoadInfoResponse)) return false;
        RewardAdLoadInfoResponse o = (RewardAdLoadInfoResponse) other;
        return unknownFields().equals(o.unknownFields())
            && reward_ad_load_detail_infos.equals(o.reward_ad_load_detail_infos)
            && Internal.equals(ad_fail_tips, o.ad_fail_tips)
            && Internal.equals(unlock_fail_tips, o.unlock_fail_tips)
            && Internal.equals(penetrate_info, o.penetrate_info)
            && Internal.equals(extra_info, o.extra_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each later field multiplies by 37 before adding its hash. With unknown hash 1, list
            // hash 2 and all four strings null, the value is 39 after this line and 39 * 37^4 =
            // 73092279 at the end.
            result = result * 37 + reward_ad_load_detail_infos.hashCode();
            result = result * 37 + (ad_fail_tips != null ? ad_fail_tips.hashCode() : 0);
            result = result * 37 + (unlock_fail_tips != null ? unlock_fail_tips.hashCode() : 0);
            result = result * 37 + (penetrate_info != null ? penetrate_info.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text, just as a null string is.
        if (!reward_ad_load_detail_infos.isEmpty()) builder.append(", reward_ad_load_detail_infos=").append(reward_ad_load_detail_infos);
        if (ad_fail_tips != null) builder.append(", ad_fail_tips=").append(ad_fail_tips);
        if (unlock_fail_tips != null) builder.append(", unlock_fail_tips=").append(unlock_fail_tips);
        if (penetrate_info != null) builder.append(", penetrate_info=").append(penetrate_info);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        return builder.replace(0, 2, "RewardAdLoadInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdLoadInfoResponse, Builder> {
        public List<RewardAdLoadDetailInfo> reward_ad_load_detail_infos;
        public String ad_fail_tips;
        public String unlock_fail_tips;
        public String penetrate_info;
        public String extra_info;

        public Builder() {
            // Starting with a mutable list lets decode call add() for each tag-1 record without a
            // null check.
            reward_ad_load_detail_infos = Internal.newMutableList();
        }

        public Builder reward_ad_load_detail_infos(List<RewardAdLoadDetailInfo> reward_ad_load_detail_infos) {
            // Null elements are rejected here, and the list itself is then kept by reference, so
            // changes the caller makes to it before build() are seen by build().
            Internal.checkElementsNotNull(reward_ad_load_detail_infos);
            this.reward_ad_load_detail_infos = reward_ad_load_detail_infos;
            return this;
        }

        public Builder ad_fail_tips(String ad_fail_tips) {
            this.ad_fail_tips = ad_fail_tips;
            return this;
        }

        public Builder unlock_fail_tips(String unlock_fail_tips) {
            this.unlock_fail_tips = unlock_fail_tips;
            return this;
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        public Builder extra_info(String extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        @Override
        public RewardAdLoadInfoResponse build() {
            // Unknown fields collected by addUnknownField during decode are packed here into the
            // bytes the message keeps.
            return new RewardAdLoadInfoResponse(reward_ad_load_detail_infos, ad_fail_tips, unlock_fail_tips, penetrate_info, extra_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdLoadInfoResponse extends ProtoAdapter<RewardAdLoadInfoResponse> {

        ProtoAdapter_RewardAdLoadInfoResponse() {
            // Length-delimited, so a parent message embeds this response behind a byte-count
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdLoadInfoResponse.class);
        }

        @Override
        public int encodedSize(RewardAdLoadInfoResponse rewardAdLoadInfoResponse) {
            int size = 0;
            // The repeated adapter sums one tagged, length-prefixed record per element, so an
            // empty list adds 0 bytes.
            size += RewardAdLoadDetailInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, rewardAdLoadInfoResponse.reward_ad_load_detail_infos);
            // Strings are counted only when non-null, so a null string and a missing tag decode
            // the same way, while an empty string is still written with its tag.
            if (rewardAdLoadInfoResponse.ad_fail_tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, rewardAdLoadInfoResponse.ad_fail_tips);
            if (rewardAdLoadInfoResponse.unlock_fail_tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, rewardAdLoadInfoResponse.unlock_fail_tips);
            if (rewardAdLoadInfoResponse.penetrate_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, rewardAdLoadInfoResponse.penetrate_info);
            if (rewardAdLoadInfoResponse.extra_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, rewardAdLoadInfoResponse.extra_info);
            // Unknown bytes are counted at their raw size, matching the writeBytes call in encode.
            return size + rewardAdLoadInfoResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdLoadInfoResponse rewardAdLoadInfoResponse) throws IOException {
            // Elements go out in list order, each under tag 1, which is the order in which decode
            // later appends them.
            RewardAdLoadDetailInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, rewardAdLoadInfoResponse.reward_ad_load_detail_infos);
            if (rewardAdLoadInfoResponse.ad_fail_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, rewardAdLoadInfoResponse.ad_fail_tips);
            if (rewardAdLoadInfoResponse.unlock_fail_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, rewardAdLoadInfoResponse.unlock_fail_tips);
            if (rewardAdLoadInfoResponse.penetrate_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, rewardAdLoadInfoResponse.penetrate_info);
            if (rewardAdLoadInfoResponse.extra_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, rewardAdLoadInfoResponse.extra_info);
            writer.writeBytes(rewardAdLoadInfoResponse.unknownFields());
        }

        @Override
        public RewardAdLoadInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token for this nesting level; the loop ends when nextTag
            // returns -1, and endMessage(token) closes the same level.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record adds one element, so N records give a list of N entries in
                    // the order read, whereas a repeated string tag overwrites the earlier value.
                    case 1: builder.reward_ad_load_detail_infos.add(RewardAdLoadDetailInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ad_fail_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.unlock_fail_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.penetrate_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognized tags are kept with their wire type so that encode can write
                        // them back after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdLoadInfoResponse redact(RewardAdLoadInfoResponse value) {
            Builder builder = value.newBuilder();
            // redactElements rewrites each entry of the builder's list in place; newBuilder gave
            // the builder its own list, so the original message keeps its entries. The four
            // strings pass through unchanged, and unknown fields are cleared next.
            Internal.redactElements(builder.reward_ad_load_detail_infos, RewardAdLoadDetailInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
