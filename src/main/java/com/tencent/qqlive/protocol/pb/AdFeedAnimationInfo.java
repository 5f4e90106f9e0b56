/*
 * Holds an ad feed animation setting, an AdFeedAnimationType plus an int32 delay, as an immutable
 * Wire message and converts it to and from protobuf bytes. Builder collects values field by field,
 * and build() turns them into a new instance; newBuilder() goes the other way when a copy needs
 * edits. The private adapter, reached through ADAPTER, writes each non-null field under its tag
 * and then any unknown-field bytes, and decode reverses this through a fresh Builder. A field that
 * is never set stays null rather than taking a DEFAULT_ value.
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

public final class AdFeedAnimationInfo extends Message<AdFeedAnimationInfo, AdFeedAnimationInfo.Builder> {
    public static final ProtoAdapter<AdFeedAnimationInfo> ADAPTER = new ProtoAdapter_AdFeedAnimationInfo();
    private static final long serialVersionUID = 0L;
    /**
     * The constructors and decode do not apply these defaults, so an absent field stays null and
     * callers needing a value must substitute one themselves.
     */
    public static final AdFeedAnimationType DEFAULT_ANIMATION_TYPE = AdFeedAnimationType.AD_FEED_ANIMATION_NONE;
    public static final Integer DEFAULT_DELAY_TIME = 0;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFeedAnimationType#ADAPTER")
    public final AdFeedAnimationType animation_type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer delay_time;

    public AdFeedAnimationInfo(AdFeedAnimationType animation_type, Integer delay_time) {
        this(animation_type, delay_time, ByteString.EMPTY);
    }

    public AdFeedAnimationInfo(AdFeedAnimationType animation_type, Integer delay_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.animation_type = animation_type;
        this.delay_time = delay_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.animation_type = animation_type;
        builder.delay_time = delay_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedAnimationInfo)) return false;
        AdFeedAnimationInfo o = (AdFeedAnimationInfo) other;
        // Unknown-field bytes take part in equality, so two messages with the same known fields
        // but different preserved extra bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(animation_type, o.animation_type)
            && Internal.equals(delay_time, o.delay_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, but a computed result of 0 looks the same as
        // not yet computed and is simply recomputed on each call; the mix works out to u*37*37 +
        // a*37 + d, with 0 for each null field.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (animation_type != null ? animation_type.hashCode() : 0);
            result = result * 37 + (delay_time != null ? delay_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (animation_type != null) builder.append(", animation_type=").append(animation_type);
        if (delay_time != null) builder.append(", delay_time=").append(delay_time);
        // Each present field adds a leading ", " and replace swaps the first two characters for
        // the class prefix; for example, only delay_time 300 gives ", delay_time=300" and then
        // "AdFeedAnimationInfo{delay_time=300}", and with nothing set the result is
        // "AdFeedAnimationInfo{}".
        return builder.replace(0, 2, "AdFeedAnimationInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedAnimationInfo, Builder> {
        public AdFeedAnimationType animation_type;
        public Integer delay_time;

        public Builder() {
        }

        public Builder animation_type(AdFeedAnimationType animation_type) {
            this.animation_type = animation_type;
            return this;
        }

        public Builder delay_time(Integer delay_time) {
            this.delay_time = delay_time;
            return this;
        }

        @Override
        public AdFeedAnimationInfo build() {
            // Passes the builder's current values, nulls included, along with the unknown fields
            // collected so far.
            return new AdFeedAnimationInfo(animation_type, delay_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedAnimationInfo extends ProtoAdapter<AdFeedAnimationInfo> {

        ProtoAdapter_AdFeedAnimationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedAnimationInfo.class);
        }

        @Override
        public int encodedSize(AdFeedAnimationInfo adFeedAnimationInfo) {
            int size = 0;
            // Must test the same null conditions as encode, because this size becomes the length
            // prefix when the message is nested; for example, delay_time 300 costs a 1-byte tag
            // plus a 2-byte varint, 3 bytes.
            if (adFeedAnimationInfo.animation_type != null) size += AdFeedAnimationType.ADAPTER.encodedSizeWithTag(1, adFeedAnimationInfo.animation_type);
            if (adFeedAnimationInfo.delay_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, adFeedAnimationInfo.delay_time);
            return size + adFeedAnimationInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedAnimationInfo adFeedAnimationInfo) throws IOException {
            if (adFeedAnimationInfo.animation_type != null) AdFeedAnimationType.ADAPTER.encodeWithTag(writer, 1, adFeedAnimationInfo.animation_type);
            if (adFeedAnimationInfo.delay_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, adFeedAnimationInfo.delay_time);
            // Unknown fields are written after the known ones, so on a round trip they can move
            // relative to where they first appeared.
            writer.writeBytes(adFeedAnimationInfo.unknownFields());
        }

        @Override
        public AdFeedAnimationInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds; a tag seen twice is simply
            // set again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.animation_type(AdFeedAnimationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number with no matching AdFeedAnimationType constant is kept as an
                            // unknown varint under tag 1 instead of failing the decode, so
                            // re-encoding still carries it, while animation_type keeps any earlier
                            // value or null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2: builder.delay_time(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type, which
                        // moves the reader past it and keeps the value for re-encoding.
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
        public AdFeedAnimationInfo redact(AdFeedAnimationInfo value) {
            // Keeps both known fields and drops only the unknown bytes, since neither field is
            // marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
