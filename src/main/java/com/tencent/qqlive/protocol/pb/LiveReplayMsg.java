/*
 * Defines an immutable Wire protocol buffer message for one replay message: an enum type under tag
 * 1, a 64-bit video_time under tag 2 and a raw byte payload under tag 3. The Builder collects
 * fields and build() produces the message, while newBuilder() goes the other way. The nested
 * adapter sizes, writes and reads the wire form and keeps unknown tags. An enum number it cannot
 * map is kept as an unknown varint instead of being lost.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveReplayMsg extends Message<LiveReplayMsg, LiveReplayMsg.Builder> {
    /**
     * Shared codec instance, handed to the Message superclass by the constructor.
     */
    public static final ProtoAdapter<LiveReplayMsg> ADAPTER = new ProtoAdapter_LiveReplayMsg();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the three fields; decode leaves an absent field null and does not fill in
     * these values.
     */
    public static final LiveReplayMsgType DEFAULT_TYPE = LiveReplayMsgType.UNKNOWN;

    public static final Long DEFAULT_VIDEO_TIME = 0L;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    /**
     * 回放消息类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveReplayMsg$LiveReplayMsgType#ADAPTER"
    )
    public final LiveReplayMsgType type;

    /**
     * Tag 2, encoded as a signed varint (INT64), so a negative value takes ten bytes on the wire.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long video_time;

    /**
     * 回放消息数据
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString data;

    /**
     * Convenience constructor with no retained unknown fields.
     */
    public LiveReplayMsg(LiveReplayMsgType type, Long video_time, ByteString data) {
        this(type, video_time, data, ByteString.EMPTY);
    }

    public LiveReplayMsg(LiveReplayMsgType type, Long video_time, ByteString data,
                         ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.video_time = video_time;
        this.data = data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.video_time = video_time;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveReplayMsg)) return false;
        LiveReplayMsg o = (LiveReplayMsg) other;
        // Unknown bytes take part in equality, so an unmapped enum number kept there makes two
        // otherwise equal messages differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(video_time, o.video_time)
                && Internal.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field, where 0 means not yet computed; the fields are folded in
        // with multiplier 37, and null counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (video_time != null ? video_time.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are printed; replace(0, 2, ...) swaps the first ", " prefix for the
        // class name, and with no fields present the result is LiveReplayMsg{}.
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (video_time != null) builder.append(", video_time=").append(video_time);
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, 2, "LiveReplayMsg{").append('}').toString();
    }

    /**
     * 回放消息类型
     */
    public enum LiveReplayMsgType implements WireEnum {
        /**
         * The number in parentheses is what goes on the wire, and getValue returns it when
         * encoding.
         */
        UNKNOWN(0),
        DANMAKU(1);

        /**
         * Enum adapter; decoding a number with no constant throws EnumConstantNotFoundException,
         * which the message's decode catches.
         */
        public static final ProtoAdapter<LiveReplayMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveReplayMsgType.class);

        private final int value;

        LiveReplayMsgType(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Maps a wire number to its constant; any number other than 0 or 1, for example 2, gives
         * null.
         */
        public static LiveReplayMsgType fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return DANMAKU;
                default: return null;
            }
        }
    }

    /**
     * Mutable staging area; every field starts null, so an unset field stays absent in the built
     * message.
     */
    public static final class Builder extends Message.Builder<LiveReplayMsg, Builder> {
        public LiveReplayMsgType type;

        public Long video_time;

        public ByteString data;

        public Builder() {
        }

        /**
         * 回放消息类型
         */
        public Builder type(LiveReplayMsgType type) {
            this.type = type;
            return this;
        }

        public Builder video_time(Long video_time) {
            this.video_time = video_time;
            return this;
        }

        /**
         * 回放消息数据
         */
        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public LiveReplayMsg build() {
            // Each call builds a new message from the current fields and the collected unknown
            // fields.
            return new LiveReplayMsg(type, video_time, data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveReplayMsg extends ProtoAdapter<LiveReplayMsg> {
        public ProtoAdapter_LiveReplayMsg() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveReplayMsg.class);
        }

        @Override
        public int encodedSize(LiveReplayMsg value) {
            // Must equal the bytes that encode writes: each non-null field costs its tag plus its
            // body, nulls cost 0, and the retained unknown bytes are added as they are.
            return (value.type != null ? LiveReplayMsgType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.video_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.video_time) : 0)
                    + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveReplayMsg value) throws IOException {
            // Fields are written in tag order, followed by the retained unknown bytes.
            if (value.type != null) LiveReplayMsgType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.video_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.video_time);
            if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveReplayMsg decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Bracketing with beginMessage and endMessage makes nextTag return -1 at the end of
            // this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // An unmapped number, for example 5, leaves type null and is stored as an
                        // unknown varint under tag 1, so encode writes it back after the known
                        // fields.
                        try {
                            builder.type(LiveReplayMsgType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        builder.video_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.data(ProtoAdapter.BYTES.decode(reader));
                        break;
                    }
                    // Other tags are read with the raw adapter for their wire type and kept for
                    // re-encoding.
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
        public LiveReplayMsg redact(LiveReplayMsg value) {
            // Only unknown bytes are removed; type, video_time and data carry no redaction
            // marking, so they are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
