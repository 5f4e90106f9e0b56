/*
 * Carries auto-scroll settings for an ad feed, a boolean switch and three floats, as an immutable
 * Wire message with a Builder and a private binary adapter. Values move from the Builder into the
 * final fields at build(), and newBuilder() copies them back out together with the unknown-field
 * bytes. The adapter writes only the non-null fields, each under its own tag, followed by the
 * unknown bytes; decode fills a fresh Builder tag by tag and builds it at the end. Nothing here
 * checks ranges, so a probability or percent value is stored and sent exactly as given.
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

public final class AdFeedAutoScrollInfo extends Message<AdFeedAutoScrollInfo, AdFeedAutoScrollInfo.Builder> {
    public static final ProtoAdapter<AdFeedAutoScrollInfo> ADAPTER = new ProtoAdapter_AdFeedAutoScrollInfo();
    private static final long serialVersionUID = 0L;
    /**
     * The constructors and decode do not use these DEFAULT_ constants; a field missing from the
     * input is null, and readers must fall back to these values themselves.
     */
    public static final Boolean DEFAULT_ENABLE_AUTO_SCROLL = false;
    public static final Float DEFAULT_AUTO_SCROLL_PROBABILITY = 0.0f;
    public static final Float DEFAULT_AUTO_SCROLL_SHOW_AREA_PERCENT = 0.0f;
    public static final Float DEFAULT_AUTO_SCROLL_VELOCITY_THRESHOLD = 0.0f;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_auto_scroll;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float auto_scroll_probability;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float auto_scroll_show_area_percent;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float auto_scroll_velocity_threshold;

    /**
     * Builds with no preserved unknown fields, for instances made in code rather than decoded.
     */
    public AdFeedAutoScrollInfo(Boolean enable_auto_scroll, Float auto_scroll_probability, Float auto_scroll_show_area_percent, Float auto_scroll_velocity_threshold) {
        this(enable_auto_scroll, auto_scroll_probability, auto_scroll_show_area_percent, auto_scroll_velocity_threshold, ByteString.EMPTY);
    }

    public AdFeedAutoScrollInfo(Boolean enable_auto_scroll, Float auto_scroll_probability, Float auto_scroll_show_area_percent, Float auto_scroll_velocity_threshold, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.enable_auto_scroll = enable_auto_scroll;
        this.auto_scroll_probability = auto_scroll_probability;
        this.auto_scroll_show_area_percent = auto_scroll_show_area_percent;
        this.auto_scroll_velocity_threshold = auto_scroll_velocity_threshold;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.enable_auto_scroll = enable_auto_scroll;
        builder.auto_scroll_probability = auto_scroll_probability;
        builder.auto_scroll_show_area_percent = auto_scroll_show_area_percent;
        builder.auto_scroll_velocity_threshold = auto_scroll_velocity_threshold;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedAutoScrollInfo)) return false;
        AdFeedAutoScrollInfo o = (AdFeedAutoScrollInfo) other;
        // Unknown bytes are compared first, so messages that differ only in fields this class does
        // not declare are unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(enable_auto_scroll, o.enable_auto_scroll)
            && Internal.equals(auto_scroll_probability, o.auto_scroll_probability)
            && Internal.equals(auto_scroll_show_area_percent, o.auto_scroll_show_area_percent)
            && Internal.equals(auto_scroll_velocity_threshold, o.auto_scroll_velocity_threshold);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field after the first call, though a mix that happens to be 0 is
        // recomputed each time; each step multiplies by 37 and adds the next field's hash, or 0
        // when that field is null.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (enable_auto_scroll != null ? enable_auto_scroll.hashCode() : 0);
            result = result * 37 + (auto_scroll_probability != null ? auto_scroll_probability.hashCode() : 0);
            result = result * 37 + (auto_scroll_show_area_percent != null ? auto_scroll_show_area_percent.hashCode() : 0);
            result = result * 37 + (auto_scroll_velocity_threshold != null ? auto_scroll_velocity_threshold.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (enable_auto_scroll != null) builder.append(", enable_auto_scroll=").append(enable_auto_scroll);
        if (auto_scroll_probability != null) builder.append(", auto_scroll_probability=").append(auto_scroll_probability);
        if (auto_scroll_show_area_percent != null) builder.append(", auto_scroll_show_area_percent=").append(auto_scroll_show_area_percent);
        if (auto_scroll_velocity_threshold != null) builder.append(", auto_scroll_velocity_threshold=").append(auto_scroll_velocity_threshold);
        // Only non-null fields appear; for example, enable_auto_scroll true and
        // auto_scroll_probability 0.5 give "AdFeedAutoScrollInfo{enable_auto_scroll=true,
        // auto_scroll_probability=0.5}" once the leading ", " is replaced.
        return builder.replace(0, 2, "AdFeedAutoScrollInfo{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields may be set directly or through the chaining setters; any
     * left null stay unset in the built message.
     */
    public static final class Builder extends Message.Builder<AdFeedAutoScrollInfo, Builder> {
        public Boolean enable_auto_scroll;
        public Float auto_scroll_probability;
        public Float auto_scroll_show_area_percent;
        public Float auto_scroll_velocity_threshold;

        public Builder() {
        }

        public Builder enable_auto_scroll(Boolean enable_auto_scroll) {
            this.enable_auto_scroll = enable_auto_scroll;
            return this;
        }

        public Builder auto_scroll_probability(Float auto_scroll_probability) {
            this.auto_scroll_probability = auto_scroll_probability;
            return this;
        }

        public Builder auto_scroll_show_area_percent(Float auto_scroll_show_area_percent) {
            this.auto_scroll_show_area_percent = auto_scroll_show_area_percent;
            return this;
        }

        public Builder auto_scroll_velocity_threshold(Float auto_scroll_velocity_threshold) {
            this.auto_scroll_velocity_threshold = auto_scroll_velocity_threshold;
            return this;
        }

        @Override
        public AdFeedAutoScrollInfo build() {
            // Reads the fields at call time, and they hold immutable boxed values, so later
            // builder changes do not affect a message already built.
            return new AdFeedAutoScrollInfo(enable_auto_scroll, auto_scroll_probability, auto_scroll_show_area_percent, auto_scroll_velocity_threshold, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedAutoScrollInfo extends ProtoAdapter<AdFeedAutoScrollInfo> {

        ProtoAdapter_AdFeedAutoScrollInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedAutoScrollInfo.class);
        }

        @Override
        public int encodedSize(AdFeedAutoScrollInfo adFeedAutoScrollInfo) {
            int size = 0;
            // Mirrors the null checks in encode so the size matches the bytes actually written;
            // with all four fields set, BOOL costs a 1-byte tag plus a 1-byte varint and each
            // FLOAT a 1-byte tag plus 4 fixed bytes, so 2 + 5 + 5 + 5 = 17 bytes before unknown
            // fields.
            if (adFeedAutoScrollInfo.enable_auto_scroll != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adFeedAutoScrollInfo.enable_auto_scroll);
            if (adFeedAutoScrollInfo.auto_scroll_probability != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, adFeedAutoScrollInfo.auto_scroll_probability);
            if (adFeedAutoScrollInfo.auto_scroll_show_area_percent != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, adFeedAutoScrollInfo.auto_scroll_show_area_percent);
            if (adFeedAutoScrollInfo.auto_scroll_velocity_threshold != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(4, adFeedAutoScrollInfo.auto_scroll_velocity_threshold);
            return size + adFeedAutoScrollInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedAutoScrollInfo adFeedAutoScrollInfo) throws IOException {
            // A field equal to its default, such as false or 0.0f, is still written when non-null;
            // only null leaves a field out.
            if (adFeedAutoScrollInfo.enable_auto_scroll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adFeedAutoScrollInfo.enable_auto_scroll);
            if (adFeedAutoScrollInfo.auto_scroll_probability != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, adFeedAutoScrollInfo.auto_scroll_probability);
            if (adFeedAutoScrollInfo.auto_scroll_show_area_percent != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, adFeedAutoScrollInfo.auto_scroll_show_area_percent);
            if (adFeedAutoScrollInfo.auto_scroll_velocity_threshold != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, adFeedAutoScrollInfo.auto_scroll_velocity_threshold);
            // Unknown bytes go last, after all known tags, whatever their original position in the
            // input.
            writer.writeBytes(adFeedAutoScrollInfo.unknownFields());
        }

        @Override
        public AdFeedAutoScrollInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at this message's end; a repeated tag
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.enable_auto_scroll(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.auto_scroll_probability(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: builder.auto_scroll_show_area_percent(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 4: builder.auto_scroll_velocity_threshold(ProtoAdapter.FLOAT.decode(reader)); break;
                    // Tags other than 1 to 4 are read raw by their wire type and kept, so data for
                    // fields this class does not declare survives a decode and re-encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage, using the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFeedAutoScrollInfo redact(AdFeedAutoScrollInfo value) {
            // Keeps all four known fields and drops only unknown bytes, since no field is marked
            // for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
