/*
 * Holds three optional settings, a bool under tag 1 and two floats under tags 2 and 3, alongside
 * any unrecognized tags. Instances are immutable: newBuilder copies every field and the unknown
 * bytes into a Builder, whose chained setters change values before build makes a new message. The
 * private adapter writes present fields in tag order and then the unknown bytes. Decode rebuilds
 * them through a Builder, so unrecognized data is kept across a round trip.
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

public final class AdFeedStopScrollInfo extends Message<AdFeedStopScrollInfo, AdFeedStopScrollInfo.Builder> {
    public static final ProtoAdapter<AdFeedStopScrollInfo> ADAPTER = new ProtoAdapter_AdFeedStopScrollInfo();
    private static final long serialVersionUID = 0L;
    /**
     * These are declared fallback values only. Neither build nor decode fills them in, so a field
     * missing from the wire stays null and readers must apply the default themselves.
     */
    public static final Boolean DEFAULT_ENABLE_STOP_SCROLL = false;
    public static final Float DEFAULT_STOP_SCROLL_PROBABILITY = 0.0f;
    public static final Float DEFAULT_STOP_SCROLL_VELOCITY_THRESHOLD = 0.0f;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_stop_scroll;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float stop_scroll_probability;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float stop_scroll_velocity_threshold;

    public AdFeedStopScrollInfo(Boolean enable_stop_scroll, Float stop_scroll_probability, Float stop_scroll_velocity_threshold) {
        this(enable_stop_scroll, stop_scroll_probability, stop_scroll_velocity_threshold, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of undeclared tags; the three-argument constructor passes
     * ByteString.EMPTY.
     */
    public AdFeedStopScrollInfo(Boolean enable_stop_scroll, Float stop_scroll_probability, Float stop_scroll_velocity_threshold, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_stop_scroll = enable_stop_scroll;
        this.stop_scroll_probability = stop_scroll_probability;
        this.stop_scroll_velocity_threshold = stop_scroll_velocity_threshold;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_stop_scroll = enable_stop_scroll;
        builder.stop_scroll_probability = stop_scroll_probability;
        builder.stop_scroll_velocity_threshold = stop_scroll_velocity_threshold;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedStopScrollInfo)) return false;
        AdFeedStopScrollInfo o = (AdFeedStopScrollInfo) other;
        // Float fields compare through Float.equals under Internal.equals, so NaN equals NaN while
        // 0.0f and -0.0f are unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(enable_stop_scroll, o.enable_stop_scroll)
            && Internal.equals(stop_scroll_probability, o.stop_scroll_probability)
            && Internal.equals(stop_scroll_velocity_threshold, o.stop_scroll_velocity_threshold);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Computes result * 37 plus each field's hash in declaration order, with null adding
            // 0. The sum is cached unless it comes out as 0.
            result = result * 37 + (enable_stop_scroll != null ? enable_stop_scroll.hashCode() : 0);
            result = result * 37 + (stop_scroll_probability != null ? stop_scroll_probability.hashCode() : 0);
            result = result * 37 + (stop_scroll_velocity_threshold != null ? stop_scroll_velocity_threshold.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With enable_stop_scroll=true and stop_scroll_probability=0.5, the buffer holds ",
        // enable_stop_scroll=true, stop_scroll_probability=0.5". Replacing the first two
        // characters yields "AdFeedStopScrollInfo{enable_stop_scroll=true,
        // stop_scroll_probability=0.5}".
        if (enable_stop_scroll != null) builder.append(", enable_stop_scroll=").append(enable_stop_scroll);
        if (stop_scroll_probability != null) builder.append(", stop_scroll_probability=").append(stop_scroll_probability);
        if (stop_scroll_velocity_threshold != null) builder.append(", stop_scroll_velocity_threshold=").append(stop_scroll_velocity_threshold);
        return builder.replace(0, 2, "AdFeedStopScrollInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedStopScrollInfo, Builder> {
        public Boolean enable_stop_scroll;
        public Float stop_scroll_probability;
        public Float stop_scroll_velocity_threshold;

        public Builder() {
        }

        public Builder enable_stop_scroll(Boolean enable_stop_scroll) {
            this.enable_stop_scroll = enable_stop_scroll;
            return this;
        }

        public Builder stop_scroll_probability(Float stop_scroll_probability) {
            this.stop_scroll_probability = stop_scroll_probability;
            return this;
        }

        public Builder stop_scroll_velocity_threshold(Float stop_scroll_velocity_threshold) {
            this.stop_scroll_velocity_threshold = stop_scroll_velocity_threshold;
            return this;
        }

        @Override
        public AdFeedStopScrollInfo build() {
            // Unset builder fields pass through as null. Nothing is range-checked, so any float,
            // including NaN, is accepted.
            return new AdFeedStopScrollInfo(enable_stop_scroll, stop_scroll_probability, stop_scroll_velocity_threshold, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedStopScrollInfo extends ProtoAdapter<AdFeedStopScrollInfo> {

        ProtoAdapter_AdFeedStopScrollInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedStopScrollInfo.class);
        }

        @Override
        public int encodedSize(AdFeedStopScrollInfo adFeedStopScrollInfo) {
            int size = 0;
            // A bool costs one key byte plus one value byte, and each float one key byte plus four
            // fixed bytes, so all three fields present total 2 + 5 + 5 = 12 bytes before the
            // unknown bytes. This must match encode exactly, since it becomes the length prefix
            // when the message is nested.
            if (adFeedStopScrollInfo.enable_stop_scroll != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adFeedStopScrollInfo.enable_stop_scroll);
            if (adFeedStopScrollInfo.stop_scroll_probability != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, adFeedStopScrollInfo.stop_scroll_probability);
            if (adFeedStopScrollInfo.stop_scroll_velocity_threshold != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, adFeedStopScrollInfo.stop_scroll_velocity_threshold);
            return size + adFeedStopScrollInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedStopScrollInfo adFeedStopScrollInfo) throws IOException {
            // Only null is skipped, so false and 0.0f are still written and decode back as
            // explicit values rather than null.
            if (adFeedStopScrollInfo.enable_stop_scroll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adFeedStopScrollInfo.enable_stop_scroll);
            if (adFeedStopScrollInfo.stop_scroll_probability != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, adFeedStopScrollInfo.stop_scroll_probability);
            if (adFeedStopScrollInfo.stop_scroll_velocity_threshold != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, adFeedStopScrollInfo.stop_scroll_velocity_threshold);
            writer.writeBytes(adFeedStopScrollInfo.unknownFields());
        }

        @Override
        public AdFeedStopScrollInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag appears twice, the setter
            // keeps the last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.enable_stop_scroll(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.stop_scroll_probability(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.stop_scroll_velocity_threshold(ProtoAdapter.FLOAT.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and stored, so encode
                        // writes it back after the three known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage, matched through the token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedStopScrollInfo redact(AdFeedStopScrollInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown bytes are removed; all three settings pass through redaction
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
