/*
 * Immutable protobuf message grouping five optional nested messages under tags 1 to 5, together
 * with the Wire plumbing to build, compare, serialize and parse it. Instances are staged in the
 * nested Builder and frozen by build(), which also keeps bytes for tags this class does not
 * recognize. The nested adapter handles conversion: encodedSize must match what encode writes,
 * decode reads tags into a Builder until the message ends, and redact rebuilds a copy whose nested
 * messages are each redacted through their own adapters. Unlike an enum field, every field here is
 * a message, so decode has no fallback for unmatched values beyond the generic unknown-tag path.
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

public final class LiveDanmakuInputBoardInfo extends Message<LiveDanmakuInputBoardInfo, LiveDanmakuInputBoardInfo.Builder> {
    /**
     * Shared codec handed to the superclass by the constructor, so every instance encodes and
     * decodes through it.
     */
    public static final ProtoAdapter<LiveDanmakuInputBoardInfo> ADAPTER
            = new ProtoAdapter_LiveDanmakuInputBoardInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Every field may be null when absent; nothing here supplies defaults, and all methods below
     * test for null first.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuEmojiInfo#ADAPTER",
            tag = 1
    )
    public final LiveDanmakuEmojiInfo emoji_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuRoleInfo#ADAPTER",
            tag = 2
    )
    public final LiveDanmakuRoleInfo role_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuColorInfo#ADAPTER",
            tag = 3
    )
    public final LiveDanmakuColorInfo color_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuPunchlineInfo#ADAPTER",
            tag = 4
    )
    public final LiveDanmakuPunchlineInfo punchline_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuFlopInfo#ADAPTER",
            tag = 5
    )
    public final LiveDanmakuFlopInfo flop_barrage_info;

    /**
     * Passes ByteString.EMPTY, so an instance built this way carries no unknown fields and encodes
     * only the known tags.
     */
    public LiveDanmakuInputBoardInfo(LiveDanmakuEmojiInfo emoji_info, LiveDanmakuRoleInfo role_info, LiveDanmakuColorInfo color_info, LiveDanmakuPunchlineInfo punchline_info, LiveDanmakuFlopInfo flop_barrage_info) {
        this(emoji_info, role_info, color_info, punchline_info, flop_barrage_info, ByteString.EMPTY);
    }

    public LiveDanmakuInputBoardInfo(LiveDanmakuEmojiInfo emoji_info, LiveDanmakuRoleInfo role_info, LiveDanmakuColorInfo color_info, LiveDanmakuPunchlineInfo punchline_info, LiveDanmakuFlopInfo flop_barrage_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.emoji_info = emoji_info;
        this.role_info = role_info;
        this.color_info = color_info;
        this.punchline_info = punchline_info;
        this.flop_barrage_info = flop_barrage_info;
    }

    /**
     * Copies the five references plus the unknown-field bytes, so rebuilding without changes gives
     * an equal message; redact relies on this to start from the current values.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.emoji_info = emoji_info;
        builder.role_info = role_info;
        builder.color_info = color_info;
        builder.punchline_info = punchline_info;
        builder.flop_barrage_info = flop_barrage_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes are compared first, so messages decoded from inputs that differ only in
     * unrecognized tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuInputBoardInfo)) return false;
        LiveDanmakuInputBoardInfo o = (LiveDanmakuInputBoardInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(emoji_info, o.emoji_info)
                && Internal.equals(role_info, o.role_info)
                && Internal.equals(color_info, o.color_info)
                && Internal.equals(punchline_info, o.punchline_info)
                && Internal.equals(flop_barrage_info, o.flop_barrage_info);
    }

    /**
     * The hash is stored in the inherited hashCode field with 0 meaning not yet computed, so a
     * true result of 0 is recalculated each call; the value starts from the unknown bytes' hash,
     * then for each field multiplies by 37 and adds its hash or 0 for null.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (emoji_info != null ? emoji_info.hashCode() : 0);
            result = result * 37 + (role_info != null ? role_info.hashCode() : 0);
            result = result * 37 + (color_info != null ? color_info.hashCode() : 0);
            result = result * 37 + (punchline_info != null ? punchline_info.hashCode() : 0);
            result = result * 37 + (flop_barrage_info != null ? flop_barrage_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Present fields are appended as ", name=value" and the first two characters are then replaced
     * by "LiveDanmakuInputBoardInfo{": with only color_info set, ", color_info=..." becomes
     * "LiveDanmakuInputBoardInfo{color_info=...}", and with no fields set the empty buffer yields
     * "LiveDanmakuInputBoardInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (emoji_info != null) builder.append(", emoji_info=").append(emoji_info);
        if (role_info != null) builder.append(", role_info=").append(role_info);
        if (color_info != null) builder.append(", color_info=").append(color_info);
        if (punchline_info != null) builder.append(", punchline_info=").append(punchline_info);
        if (flop_barrage_info != null) builder.append(", flop_barrage_info=").append(flop_barrage_info);
        return builder.replace(0, 2, "LiveDanmakuInputBoardInfo{").append('}').toString();
    }

    /**
     * Mutable holder with public fields that redact assigns directly; setters return this for
     * chaining and accept null, leaving that field absent.
     */
    public static final class Builder extends Message.Builder<LiveDanmakuInputBoardInfo, Builder> {
        public LiveDanmakuEmojiInfo emoji_info;

        public LiveDanmakuRoleInfo role_info;

        public LiveDanmakuColorInfo color_info;

        public LiveDanmakuPunchlineInfo punchline_info;

        public LiveDanmakuFlopInfo flop_barrage_info;

        public Builder() {
        }

        public Builder emoji_info(LiveDanmakuEmojiInfo emoji_info) {
            this.emoji_info = emoji_info;
            return this;
        }

        public Builder role_info(LiveDanmakuRoleInfo role_info) {
            this.role_info = role_info;
            return this;
        }

        public Builder color_info(LiveDanmakuColorInfo color_info) {
            this.color_info = color_info;
            return this;
        }

        public Builder punchline_info(LiveDanmakuPunchlineInfo punchline_info) {
            this.punchline_info = punchline_info;
            return this;
        }

        public Builder flop_barrage_info(LiveDanmakuFlopInfo flop_barrage_info) {
            this.flop_barrage_info = flop_barrage_info;
            return this;
        }

        /**
         * buildUnknownFields gathers bytes added through addUnknownField or addUnknownFields,
         * including those copied by newBuilder.
         */
        @Override
        public LiveDanmakuInputBoardInfo build() {
            return new LiveDanmakuInputBoardInfo(emoji_info, role_info, color_info, punchline_info, flop_barrage_info, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited encoding means this message, when nested, is preceded by the byte count
     * that encodedSize reports.
     */
    public static final class ProtoAdapter_LiveDanmakuInputBoardInfo extends ProtoAdapter<LiveDanmakuInputBoardInfo> {
        public ProtoAdapter_LiveDanmakuInputBoardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuInputBoardInfo.class);
        }

        /**
         * Has to agree exactly with encode, because the length prefix for a nested message is
         * taken from this figure: null fields add 0 and unknown bytes add their raw size.
         */
        @Override
        public int encodedSize(LiveDanmakuInputBoardInfo value) {
            return (value.emoji_info != null ? LiveDanmakuEmojiInfo.ADAPTER.encodedSizeWithTag(1, value.emoji_info) : 0)
                    + (value.role_info != null ? LiveDanmakuRoleInfo.ADAPTER.encodedSizeWithTag(2, value.role_info) : 0)
                    + (value.color_info != null ? LiveDanmakuColorInfo.ADAPTER.encodedSizeWithTag(3, value.color_info) : 0)
                    + (value.punchline_info != null ? LiveDanmakuPunchlineInfo.ADAPTER.encodedSizeWithTag(4, value.punchline_info) : 0)
                    + (value.flop_barrage_info != null ? LiveDanmakuFlopInfo.ADAPTER.encodedSizeWithTag(5, value.flop_barrage_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Emits tags 1 to 5 in ascending order, skipping null fields, then the unknown bytes
         * unchanged, which lets unrecognized data survive a decode and re-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, LiveDanmakuInputBoardInfo value) throws IOException {
            if (value.emoji_info != null) LiveDanmakuEmojiInfo.ADAPTER.encodeWithTag(writer, 1, value.emoji_info);
            if (value.role_info != null) LiveDanmakuRoleInfo.ADAPTER.encodeWithTag(writer, 2, value.role_info);
            if (value.color_info != null) LiveDanmakuColorInfo.ADAPTER.encodeWithTag(writer, 3, value.color_info);
            if (value.punchline_info != null) LiveDanmakuPunchlineInfo.ADAPTER.encodeWithTag(writer, 4, value.punchline_info);
            if (value.flop_barrage_info != null) LiveDanmakuFlopInfo.ADAPTER.encodeWithTag(writer, 5, value.flop_barrage_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveDanmakuInputBoardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token; nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            // Tags may arrive in any order, and a known tag seen twice keeps only the last value
            // because each case calls the setter again.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.emoji_info(LiveDanmakuEmojiInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.role_info(LiveDanmakuRoleInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.color_info(LiveDanmakuColorInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.punchline_info(LiveDanmakuPunchlineInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.flop_barrage_info(LiveDanmakuFlopInfo.ADAPTER.decode(reader)); break;
                    // Any unrecognized tag is decoded with the raw adapter for the encoding the
                    // wire reports and stored as an unknown field, so input from a newer schema
                    // still parses.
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

        /**
         * Returns a fresh message and leaves the input as it was; each non-null nested message is
         * replaced by its own redacted form, and clearing unknown fields also discards any data
         * this class could not interpret.
         */
        @Override
        public LiveDanmakuInputBoardInfo redact(LiveDanmakuInputBoardInfo value) {
            Builder builder = value.newBuilder();
            if (builder.emoji_info != null) builder.emoji_info = LiveDanmakuEmojiInfo.ADAPTER.redact(builder.emoji_info);
            if (builder.role_info != null) builder.role_info = LiveDanmakuRoleInfo.ADAPTER.redact(builder.role_info);
            if (builder.color_info != null) builder.color_info = LiveDanmakuColorInfo.ADAPTER.redact(builder.color_info);
            if (builder.punchline_info != null) builder.punchline_info = LiveDanmakuPunchlineInfo.ADAPTER.redact(builder.punchline_info);
            if (builder.flop_barrage_info != null) builder.flop_barrage_info = LiveDanmakuFlopInfo.ADAPTER.redact(builder.flop_barrage_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
