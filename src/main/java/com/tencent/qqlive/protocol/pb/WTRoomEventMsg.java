/*
 * Defines a protobuf message that pairs a WTRoomEvent kind with an Any payload, using the same
 * Wire pattern of immutable message, Builder and adapter. Decoding reads each tag into a Builder
 * and builds the message at the end. An event number missing from WTRoomEvent is kept as a raw
 * unknown field instead of failing the decode.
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
 * Both fields may be null when absent on the wire. A null room_event can also mean the number
 * received was not a known WTRoomEvent.
 */
public final class WTRoomEventMsg extends Message<WTRoomEventMsg, WTRoomEventMsg.Builder> {
    public static final ProtoAdapter<WTRoomEventMsg> ADAPTER = new ProtoAdapter_WTRoomEventMsg();

    private static final long serialVersionUID = 0L;

    public static final WTRoomEvent DEFAULT_ROOM_EVENT = WTRoomEvent.ROOM_EVENT_UNKNOWN;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomEvent#ADAPTER"
    )
    public final WTRoomEvent room_event;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    public WTRoomEventMsg(WTRoomEvent room_event, Any data) {
        this(room_event, data, ByteString.EMPTY);
    }

    /**
     * The unknown fields given here are re-emitted by encode after the two known fields.
     */
    public WTRoomEventMsg(WTRoomEvent room_event, Any data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_event = room_event;
        this.data = data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.room_event = room_event;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomEventMsg)) return false;
        WTRoomEventMsg o = (WTRoomEventMsg) other;
        // Unknown fields are included, so an unrecognised event number kept there makes two
        // otherwise equal messages differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_event, o.room_event)
                && Internal.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Java enum hash codes are identity-based, so this value is consistent within one run
            // but may differ between runs.
            result = result * 37 + (room_event != null ? room_event.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (room_event != null) builder.append(", room_event=").append(room_event);
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, 2, "WTRoomEventMsg{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRoomEventMsg, Builder> {
        public WTRoomEvent room_event;

        public Any data;

        public Builder() {
        }

        public Builder room_event(WTRoomEvent room_event) {
            this.room_event = room_event;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        @Override
        public WTRoomEventMsg build() {
            return new WTRoomEventMsg(room_event, data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTRoomEventMsg extends ProtoAdapter<WTRoomEventMsg> {
        public ProtoAdapter_WTRoomEventMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomEventMsg.class);
        }

        @Override
        public int encodedSize(WTRoomEventMsg value) {
            // Must match what encode writes, because an enclosing message uses it as the length
            // prefix. Absent fields add 0.
            return (value.room_event != null ? WTRoomEvent.ADAPTER.encodedSizeWithTag(1, value.room_event) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomEventMsg value) throws IOException {
            if (value.room_event != null) WTRoomEvent.ADAPTER.encodeWithTag(writer, 1, value.room_event);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomEventMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.room_event(WTRoomEvent.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An event number with no WTRoomEvent constant, such as 9, leaves
                            // room_event null and is stored as an unknown varint under tag 1.
                            // Re-encoding the message therefore still sends 9.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // If tag 2 appears more than once, the last payload replaces the earlier ones.
                    case 2: builder.data(Any.ADAPTER.decode(reader)); break;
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
        public WTRoomEventMsg redact(WTRoomEventMsg value) {
            Builder builder = value.newBuilder();
            // The nested payload goes through Any's own redact. Clearing the unknown fields
            // afterwards also drops any unrecognised event number that was kept there.
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
