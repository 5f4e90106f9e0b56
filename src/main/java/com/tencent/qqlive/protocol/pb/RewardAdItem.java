/*
 * Models a message with one optional nested poster at tag 1, as an immutable value plus a builder
 * and a nested adapter for the wire format. Decoding fills a fresh Builder and calls build().
 * Encoding writes the poster only when it is non-null, and encodedSize applies the same check so
 * the length prefix matches the bytes. Tags the adapter does not recognize stay in unknownFields,
 * count in equals and hashCode, and are written back after the known field.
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

public final class RewardAdItem extends Message<RewardAdItem, RewardAdItem.Builder> {
    public static final ProtoAdapter<RewardAdItem> ADAPTER = new ProtoAdapter_RewardAdItem();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.RewardAdPoster#ADAPTER")
    public final RewardAdPoster reward_poster;

    public RewardAdItem(RewardAdPoster reward_poster) {
        this(reward_poster, ByteString.EMPTY);
    }

    public RewardAdItem(RewardAdPoster reward_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reward_poster = reward_poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reward_poster = reward_poster;
        // Copying the unknown fields as well means that building an untouched copy gives a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdItem)) return false;
        RewardAdItem o = (RewardAdItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(reward_poster, o.reward_poster);
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not computed yet", so a message whose hash really is 0 is recomputed
        // on each call. Example: unknown-fields hash 2 and poster hash 5 give 2 * 37 + 5 = 79,
        // which is then cached.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reward_poster != null ? reward_poster.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reward_poster != null) builder.append(", reward_poster=").append(reward_poster);
        // Every present field starts with ", ", and replacing the first two characters turns that
        // into the header: ", reward_poster=P" becomes "RewardAdItem{reward_poster=P}", while an
        // empty buffer becomes "RewardAdItem{}".
        return builder.replace(0, 2, "RewardAdItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdItem, Builder> {
        public RewardAdPoster reward_poster;

        public Builder() {
        }

        public Builder reward_poster(RewardAdPoster reward_poster) {
            this.reward_poster = reward_poster;
            return this;
        }

        @Override
        public RewardAdItem build() {
            return new RewardAdItem(reward_poster, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdItem extends ProtoAdapter<RewardAdItem> {

        ProtoAdapter_RewardAdItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdItem.class);
        }

        @Override
        public int encodedSize(RewardAdItem rewardAdItem) {
            int size = 0;
            if (rewardAdItem.reward_poster != null) size += RewardAdPoster.ADAPTER.encodedSizeWithTag(1, rewardAdItem.reward_poster);
            return size + rewardAdItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdItem rewardAdItem) throws IOException {
            if (rewardAdItem.reward_poster != null) RewardAdPoster.ADAPTER.encodeWithTag(writer, 1, rewardAdItem.reward_poster);
            writer.writeBytes(rewardAdItem.unknownFields());
        }

        @Override
        public RewardAdItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 once the bounds opened by beginMessage are used up, and the token
            // must then be handed back to endMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 calls the setter again, so the last poster read replaces
                    // any earlier one.
                    case 1: builder.reward_poster(RewardAdPoster.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type consumes the unknown value so
                        // that it can be re-emitted unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdItem redact(RewardAdItem value) {
            Builder builder = value.newBuilder();
            // Only the nested poster is redacted recursively; unknown fields are then cleared, so
            // the redacted copy keeps known fields only.
            if (builder.reward_poster != null) builder.reward_poster = RewardAdPoster.ADAPTER.redact(builder.reward_poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
