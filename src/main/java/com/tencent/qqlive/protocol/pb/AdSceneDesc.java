/*
 * An immutable protobuf message with six optional fields, its mutable Builder and the adapter that
 * reads and writes the wire form. Callers fill a Builder and call build(), or get an instance from
 * ADAPTER.decode. The adapter writes only non-null fields, in tag order 1 to 6, and then appends
 * any unknown fields verbatim. Tags it does not recognise while decoding are kept as unknown
 * fields, so re-encoding a decoded message keeps their bytes. The hash is cached after the first
 * call, which is sound because every field is final.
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

/**
 * The scene of an ad request: how the app was started, the session and its dwell time, the
 * device status and the feed scene. A null field is absent: it is not encoded.
 */
public final class AdSceneDesc extends Message<AdSceneDesc, AdSceneDesc.Builder> {
    /**
     * The base Message constructor receives this adapter, so the message's own encoding uses it.
     */
    public static final ProtoAdapter<AdSceneDesc> ADAPTER = new ProtoAdapter_AdSceneDesc();
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers are the field identities on the wire; renumbering one makes previously
     * encoded data decode into the wrong field.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdAppStartType#ADAPTER",
            tag = 1
    )
    public final AdAppStartType start_type;
    /**
     * INT32 is varint-encoded, so a negative value costs ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer cold_start;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String session_id;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer dwell_time;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdDeviceStatus#ADAPTER",
            tag = 5
    )
    public final AdDeviceStatus device_status;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedSceneDesc#ADAPTER",
            tag = 6
    )
    public final AdFeedSceneDesc feed_scene_desc;

    /**
     * Builds a message with no unknown fields. No argument is null-checked, and a null field is
     * simply omitted when encoding.
     */
    public AdSceneDesc(AdAppStartType start_type, Integer cold_start, String session_id, Integer dwell_time, AdDeviceStatus device_status, AdFeedSceneDesc feed_scene_desc) {
        this(start_type, cold_start, session_id, dwell_time, device_status, feed_scene_desc, ByteString.EMPTY);
    }

    public AdSceneDesc(AdAppStartType start_type, Integer cold_start, String session_id, Integer dwell_time, AdDeviceStatus device_status, AdFeedSceneDesc feed_scene_desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start_type = start_type;
        this.cold_start = cold_start;
        this.session_id = session_id;
        this.dwell_time = dwell_time;
        this.device_status = device_status;
        this.feed_scene_desc = feed_scene_desc;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so calling build() on the unchanged builder
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.start_type = start_type;
        builder.cold_start = cold_start;
        builder.session_id = session_id;
        builder.dwell_time = dwell_time;
        builder.device_status = device_status;
        builder.feed_scene_desc = feed_scene_desc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdSceneDesc)) return false;
        AdSceneDesc o = (AdSceneDesc) other;
        // Unknown fields are part of equality: two messages with the same six fields but different
        // unrecognised bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(start_type, o.start_type)
                && Internal.equals(cold_start, o.cold_start)
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(dwell_time, o.dwell_time)
                && Internal.equals(device_status, o.device_status)
                && Internal.equals(feed_scene_desc, o.feed_scene_desc);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a hash that really comes out as 0 is
        // recomputed on every call. It is still correct, just not cached.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each absent field contributes 0, so for a null field the step is result * 37 + 0.
            result = result * 37 + (start_type != null ? start_type.hashCode() : 0);
            result = result * 37 + (cold_start != null ? cold_start.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (dwell_time != null ? dwell_time.hashCode() : 0);
            result = result * 37 + (device_status != null ? device_status.hashCode() : 0);
            result = result * 37 + (feed_scene_desc != null ? feed_scene_desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (start_type != null) builder.append(", start_type=").append(start_type);
        if (cold_start != null) builder.append(", cold_start=").append(cold_start);
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (dwell_time != null) builder.append(", dwell_time=").append(dwell_time);
        if (device_status != null) builder.append(", device_status=").append(device_status);
        if (feed_scene_desc != null) builder.append(", feed_scene_desc=").append(feed_scene_desc);
        // The replace removes the leading ", " of the first appended field. With only cold_start=1
        // set, ", cold_start=1" becomes "AdSceneDesc{cold_start=1}". With every field null, the
        // empty buffer becomes "AdSceneDesc{}".
        return builder.replace(0, 2, "AdSceneDesc{").append('}').toString();
    }

    /**
     * The setters only assign and return this for chaining. Nothing is validated until the message
     * is encoded.
     */
    public static final class Builder extends Message.Builder<AdSceneDesc, Builder> {
        public AdAppStartType start_type;

        public Integer cold_start;

        public String session_id;

        public Integer dwell_time;

        public AdDeviceStatus device_status;

        public AdFeedSceneDesc feed_scene_desc;

        public Builder() {
        }

        public Builder start_type(AdAppStartType start_type) {
            this.start_type = start_type;
            return this;
        }

        public Builder cold_start(Integer cold_start) {
            this.cold_start = cold_start;
            return this;
        }

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder dwell_time(Integer dwell_time) {
            this.dwell_time = dwell_time;
            return this;
        }

        public Builder device_status(AdDeviceStatus device_status) {
            this.device_status = device_status;
            return this;
        }

        public Builder feed_scene_desc(AdFeedSceneDesc feed_scene_desc) {
            this.feed_scene_desc = feed_scene_desc;
            return this;
        }

        @Override
        public AdSceneDesc build() {
            // buildUnknownFields collects whatever addUnknownField recorded, for example
            // unrecognised tags during decode.
            return new AdSceneDesc(start_type, cold_start, session_id, dwell_time, device_status, feed_scene_desc, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdSceneDesc extends ProtoAdapter<AdSceneDesc> {
        public ProtoAdapter_AdSceneDesc() {
            // LENGTH_DELIMITED makes this message a length-prefixed field when it is nested in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdSceneDesc.class);
        }

        @Override
        public int encodedSize(AdSceneDesc value) {
            // This must count exactly the bytes encode writes: the same null checks in the same
            // order, plus the raw unknown-field bytes.
            int size = 0;
            if (value.start_type != null) size += AdAppStartType.ADAPTER.encodedSizeWithTag(1, value.start_type);
            if (value.cold_start != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.cold_start);
            if (value.session_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.session_id);
            if (value.dwell_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.dwell_time);
            if (value.device_status != null) size += AdDeviceStatus.ADAPTER.encodedSizeWithTag(5, value.device_status);
            if (value.feed_scene_desc != null) size += AdFeedSceneDesc.ADAPTER.encodedSizeWithTag(6, value.feed_scene_desc);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSceneDesc value) throws IOException {
            if (value.start_type != null) AdAppStartType.ADAPTER.encodeWithTag(writer, 1, value.start_type);
            if (value.cold_start != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cold_start);
            if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.session_id);
            if (value.dwell_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.dwell_time);
            if (value.device_status != null) AdDeviceStatus.ADAPTER.encodeWithTag(writer, 5, value.device_status);
            if (value.feed_scene_desc != null) AdFeedSceneDesc.ADAPTER.encodeWithTag(writer, 6, value.feed_scene_desc);
            // Unknown fields are written after all known fields, so on re-encoding they end up
            // after tag 6 wherever they first appeared.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdSceneDesc decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this decode to its own message bounds. nextTag returns -1 at the end
            // of those bytes, and endMessage then restores the enclosing scope.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // A number that AdAppStartType does not define throws instead of
                            // returning. Catching it keeps the raw number as an unknown varint
                            // under tag 1, so re-encoding keeps it, while start_type stays null or
                            // at a value set earlier.
                            builder.start_type(AdAppStartType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A tag that repeats overwrites the earlier value, because each setter only
                    // assigns. This includes the nested messages at tags 5 and 6, which are
                    // replaced, not merged.
                    case 2: builder.cold_start(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.dwell_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.device_status(AdDeviceStatus.ADAPTER.decode(reader)); break;
                    case 6: builder.feed_scene_desc(AdFeedSceneDesc.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw using its own wire encoding and kept, so
                        // fields this class does not know survive a decode and encode round trip.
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
        public AdSceneDesc redact(AdSceneDesc value) {
            // Working on a copy leaves the original untouched. The nested messages are redacted by
            // their own adapters, while start_type, cold_start, session_id and dwell_time pass
            // through unchanged.
            Builder builder = value.newBuilder();
            if (builder.device_status != null) builder.device_status = AdDeviceStatus.ADAPTER.redact(builder.device_status);
            if (builder.feed_scene_desc != null) builder.feed_scene_desc = AdFeedSceneDesc.ADAPTER.redact(builder.feed_scene_desc);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
