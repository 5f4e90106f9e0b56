/*
 * Holds one optional live-state enum (tag 1) as an immutable Wire protobuf message, along with any
 * fields the decoder did not recognise. ADAPTER decodes bytes through a Builder and builds the
 * message. Encoding writes the known field first and then the raw unknown bytes, so fields from a
 * newer schema survive a round trip. Equality and hashing cover both the known field and those
 * unknown bytes.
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

public final class WTLiveVideoInfo extends Message<WTLiveVideoInfo, WTLiveVideoInfo.Builder> {
    public static final ProtoAdapter<WTLiveVideoInfo> ADAPTER = new ProtoAdapter_WTLiveVideoInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Nothing below applies this value: an unset live_state stays null and is left off the wire.
     */
    public static final WTLiveState DEFAULT_LIVE_STATE = WTLiveState.WT_LIVE_STATE_NULL;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.WTLiveState#ADAPTER",
        tag = 1
    )
    public final WTLiveState live_state;

    public WTLiveVideoInfo(WTLiveState live_state) {
        this(live_state, ByteString.EMPTY);
    }

    public WTLiveVideoInfo(WTLiveState live_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.live_state = live_state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.live_state = live_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTLiveVideoInfo)) return false;
        WTLiveVideoInfo o = (WTLiveVideoInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(live_state, o.live_state);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message, where 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null live_state adds 0, so with unknown-field hash u the result is u*37 plus the
            // enum's hash.
            result = result * 37 + (live_state != null ? live_state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (live_state != null) builder.append(", live_state=").append(live_state);
        // The leading ", " of the first part is overwritten by the prefix; with live_state null
        // the buffer is empty and the result is WTLiveVideoInfo{}.
        return builder.replace(0, 2, "WTLiveVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTLiveVideoInfo, Builder> {
        public WTLiveState live_state;

        public Builder() {
        }

        public Builder live_state(WTLiveState live_state) {
            this.live_state = live_state;
            return this;
        }

        @Override
        public WTLiveVideoInfo build() {
            return new WTLiveVideoInfo(live_state, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTLiveVideoInfo extends ProtoAdapter<WTLiveVideoInfo> {
        public ProtoAdapter_WTLiveVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTLiveVideoInfo.class);
        }

        @Override
        public int encodedSize(WTLiveVideoInfo value) {
            // A small enum number costs one key byte for tag 1 plus one varint byte, so a set
            // live_state adds 2 to the unknown fields' length.
            return (value.live_state != null ? WTLiveState.ADAPTER.encodedSizeWithTag(1, value.live_state) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTLiveVideoInfo value) throws IOException {
            if (value.live_state != null) WTLiveState.ADAPTER.encodeWithTag(writer, 1, value.live_state);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTLiveVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; a repeated tag 1 overwrites, so the
            // last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.live_state(WTLiveState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw by its wire type and stored with its tag and
                        // encoding for encode to write back.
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
        public WTLiveVideoInfo redact(WTLiveVideoInfo value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; live_state is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
