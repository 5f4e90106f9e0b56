/*
 * Holds one optional 64-bit countdown value as an immutable protobuf message, converted to and
 * from wire bytes by the nested Wire adapter. Changes go through newBuilder, a setter and build,
 * and build carries over unrecognised fields so they survive a decode-encode round trip. The
 * adapter's encodedSize and encode must cover the same fields, because an enclosing message writes
 * this message's length from encodedSize before calling encode.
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

public final class AdFeedEventsCountdown extends Message<AdFeedEventsCountdown, AdFeedEventsCountdown.Builder> {
    public static final ProtoAdapter<AdFeedEventsCountdown> ADAPTER = new ProtoAdapter_AdFeedEventsCountdown();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class applies this default: a message without tag 1 keeps
     * events_countdown_time null, so callers fall back to the constant themselves.
     */
    public static final Long DEFAULT_EVENTS_COUNTDOWN_TIME = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long events_countdown_time;

    public AdFeedEventsCountdown(Long events_countdown_time) {
        this(events_countdown_time, ByteString.EMPTY);
    }

    public AdFeedEventsCountdown(Long events_countdown_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.events_countdown_time = events_countdown_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.events_countdown_time = events_countdown_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedEventsCountdown)) return false;
        AdFeedEventsCountdown o = (AdFeedEventsCountdown) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(events_countdown_time, o.events_countdown_time);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the hash, with 0 meaning not yet computed; the fields are final,
        // so the cache stays valid, though a hash that really is 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (events_countdown_time != null ? events_countdown_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (events_countdown_time != null) builder.append(", events_countdown_time=").append(events_countdown_time);
        // Each present field appends ", name=value", and replace(0, 2, ...) turns the first
        // leading comma and space into the class name; with nothing set, replace clamps to the
        // empty length and gives AdFeedEventsCountdown{}.
        return builder.replace(0, 2, "AdFeedEventsCountdown{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFeedEventsCountdown, Builder> {
        public Long events_countdown_time;

        public Builder() {
        }

        public Builder events_countdown_time(Long events_countdown_time) {
            this.events_countdown_time = events_countdown_time;
            return this;
        }

        @Override
        public AdFeedEventsCountdown build() {
            return new AdFeedEventsCountdown(events_countdown_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedEventsCountdown extends ProtoAdapter<AdFeedEventsCountdown> {

        ProtoAdapter_AdFeedEventsCountdown() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedEventsCountdown.class);
        }

        @Override
        public int encodedSize(AdFeedEventsCountdown adFeedEventsCountdown) {
            int size = 0;
            // INT64 is a varint: 300 needs the one tag byte plus two varint bytes, so 3, while any
            // negative value takes ten bytes plus the tag.
            if (adFeedEventsCountdown.events_countdown_time != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, adFeedEventsCountdown.events_countdown_time);
            return size + adFeedEventsCountdown.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedEventsCountdown adFeedEventsCountdown) throws IOException {
            if (adFeedEventsCountdown.events_countdown_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, adFeedEventsCountdown.events_countdown_time);
            writer.writeBytes(adFeedEventsCountdown.unknownFields());
        }

        @Override
        public AdFeedEventsCountdown decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of this message; a repeated tag 1 overwrites the
            // builder's value, so the last one read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.events_countdown_time(ProtoAdapter.INT64.decode(reader)); break;
                    // Unlisted tags are read with the encoding seen on the wire and kept, so
                    // encode writes them back unchanged.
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
        public AdFeedEventsCountdown redact(AdFeedEventsCountdown value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so the countdown stays and only unknown fields go.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
