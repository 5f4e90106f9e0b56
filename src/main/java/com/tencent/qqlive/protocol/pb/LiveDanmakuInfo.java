/*
 * Immutable protobuf message with five optional fields, each another message or enum under tags 1
 * to 5, plus the Wire plumbing to build, compare, serialize and parse it. Values are staged in the
 * nested Builder and frozen by build(), which also carries any bytes for tags this class cannot
 * read. The nested adapter converts instances to wire bytes and back: encodedSize and encode must
 * agree field for field, decode fills a Builder tag by tag, and redact rebuilds a copy with nested
 * messages redacted and unknown bytes dropped.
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

public final class LiveDanmakuInfo extends Message<LiveDanmakuInfo, LiveDanmakuInfo.Builder> {
    /**
     * Single shared codec; the constructor passes it to the superclass, so every instance
     * serializes through it.
     */
    public static final ProtoAdapter<LiveDanmakuInfo> ADAPTER
            = new ProtoAdapter_LiveDanmakuInfo();

    private static final long serialVersionUID = 0L;

    /**
     * PURE_TEXT is offered as the schema default, but construction and decoding here leave an
     * absent type as null rather than filling this value in.
     */
    public static final DanmakuType DEFAULT_TYPE
            = DanmakuType.PURE_TEXT;

    /**
     * Any of the five fields may be null when absent, and every method below checks for null
     * before using one.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuContent#ADAPTER",
            tag = 1
    )
    public final LiveDanmakuContent content;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DanmakuType#ADAPTER",
            tag = 2
    )
    public final DanmakuType type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            tag = 3
    )
    public final Any data;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            tag = 4
    )
    public final UserInfo user_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DanmakuControlInfo#ADAPTER",
            tag = 5
    )
    public final DanmakuControlInfo danmaku_control_info;

    /**
     * Uses ByteString.EMPTY, so nothing extra is written after the known tags.
     */
    public LiveDanmakuInfo(LiveDanmakuContent content, DanmakuType type, Any data, UserInfo user_info, DanmakuControlInfo danmaku_control_info) {
        this(content, type, data, user_info, danmaku_control_info, ByteString.EMPTY);
    }

    public LiveDanmakuInfo(LiveDanmakuContent content, DanmakuType type, Any data, UserInfo user_info, DanmakuControlInfo danmaku_control_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = content;
        this.type = type;
        this.data = data;
        this.user_info = user_info;
        this.danmaku_control_info = danmaku_control_info;
    }

    /**
     * Copies field references and the unknown-field bytes, so build() on an untouched builder
     * yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = content;
        builder.type = type;
        builder.data = data;
        builder.user_info = user_info;
        builder.danmaku_control_info = danmaku_control_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown-field bytes take part in equality, so two messages with matching known fields but
     * decoded from inputs with different extra tags compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuInfo)) return false;
        LiveDanmakuInfo o = (LiveDanmakuInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(content, o.content)
                && Internal.equals(type, o.type)
                && Internal.equals(data, o.data)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(danmaku_control_info, o.danmaku_control_info);
    }

    /**
     * Caches in the inherited hashCode field, where 0 means not yet computed, so a hash that
     * really works out to 0 is recomputed on every call; each step multiplies by 37 and adds the
     * next field's hash, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (danmaku_control_info != null ? danmaku_control_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading comma and space, then replace(0, 2, ...) swaps
     * those first two characters for the class name and brace: with only user_info set, ",
     * user_info=..." becomes "LiveDanmakuInfo{user_info=...}", and with nothing set the empty
     * buffer becomes "LiveDanmakuInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (content != null) builder.append(", content=").append(content);
        if (type != null) builder.append(", type=").append(type);
        if (data != null) builder.append(", data=").append(data);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (danmaku_control_info != null) builder.append(", danmaku_control_info=").append(danmaku_control_info);
        return builder.replace(0, 2, "LiveDanmakuInfo{").append('}').toString();
    }

    /**
     * Mutable staging area with public fields, which redact reassigns directly; setters return
     * this for chaining and validate nothing, so any field may stay null.
     */
    public static final class Builder extends Message.Builder<LiveDanmakuInfo, Builder> {
        public LiveDanmakuContent content;

        public DanmakuType type;

        public Any data;

        public UserInfo user_info;

        public DanmakuControlInfo danmaku_control_info;

        public Builder() {
        }

        public Builder content(LiveDanmakuContent content) {
            this.content = content;
            return this;
        }

        public Builder type(DanmakuType type) {
            this.type = type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder danmaku_control_info(DanmakuControlInfo danmaku_control_info) {
            this.danmaku_control_info = danmaku_control_info;
            return this;
        }

        @Override
        public LiveDanmakuInfo build() {
            return new LiveDanmakuInfo(content, type, data, user_info, danmaku_control_info, super.buildUnknownFields());
        }
    }

    /**
     * Declared length-delimited, so when nested in another message this one is written with a
     * length prefix.
     */
    public static final class ProtoAdapter_LiveDanmakuInfo extends ProtoAdapter<LiveDanmakuInfo> {
        public ProtoAdapter_LiveDanmakuInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuInfo.class);
        }

        /**
         * Must equal what encode writes, since the length prefix for a nested message comes from
         * here: absent fields add 0 and the retained unknown bytes add their raw size.
         */
        @Override
        public int encodedSize(LiveDanmakuInfo value) {
            return (value.content != null ? LiveDanmakuContent.ADAPTER.encodedSizeWithTag(1, value.content) : 0)
                    + (value.type != null ? DanmakuType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
                    + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.user_info) : 0)
                    + (value.danmaku_control_info != null ? DanmakuControlInfo.ADAPTER.encodedSizeWithTag(5, value.danmaku_control_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 5 in ascending order, skipping nulls, then appends unknown bytes
         * unchanged so unreadable fields survive a decode and re-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, LiveDanmakuInfo value) throws IOException {
            if (value.content != null) LiveDanmakuContent.ADAPTER.encodeWithTag(writer, 1, value.content);
            if (value.type != null) DanmakuType.ADAPTER.encodeWithTag(writer, 2, value.type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.user_info);
            if (value.danmaku_control_info != null) DanmakuControlInfo.ADAPTER.encodeWithTag(writer, 5, value.danmaku_control_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveDanmakuInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage after the loop; nextTag returns -1 at
            // the end of this message's bytes.
            long token = reader.beginMessage();
            // Tags may come in any order; a repeated known tag overwrites the earlier value
            // through its setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.content(LiveDanmakuContent.ADAPTER.decode(reader)); break;
                    // A number matching no DanmakuType constant is kept as an unknown varint under
                    // tag 2 instead of failing the decode, so type stays null yet encode still
                    // re-emits the number.
                    case 2: {
                        try {
                            builder.type(DanmakuType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 4: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.danmaku_control_info(DanmakuControlInfo.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for the encoding the wire
                    // declares and kept as unknown fields, so data from a newer schema still
                    // decodes.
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
         * Produces a new message and leaves the input untouched; type is kept as is because an
         * enum holds nothing nested, and clearing unknown fields also drops any data this class
         * could not read.
         */
        @Override
        public LiveDanmakuInfo redact(LiveDanmakuInfo value) {
            Builder builder = value.newBuilder();
            if (builder.content != null) builder.content = LiveDanmakuContent.ADAPTER.redact(builder.content);
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.danmaku_control_info != null) builder.danmaku_control_info = DanmakuControlInfo.ADAPTER.redact(builder.danmaku_control_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
