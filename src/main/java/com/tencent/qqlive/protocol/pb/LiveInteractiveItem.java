/*
 * Holds one live interactive entry as an immutable protobuf message and converts it to and from
 * the wire format with the Wire library. Instances come from the constructors or from the nested
 * Builder, and the nested adapter decodes bytes into a Builder and then calls build. The adapter's
 * encodedSize and encode walk the same nine fields in tag order and skip null ones, so the two
 * must stay in step. Unrecognised tags, and enum numbers outside the two enums, are kept as
 * unknown fields and written back out after the known ones.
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

public final class LiveInteractiveItem extends Message<LiveInteractiveItem, LiveInteractiveItem.Builder> {
    /**
     * The single adapter every instance hands to the superclass, so encoding any
     * LiveInteractiveItem goes through the nested ProtoAdapter_LiveInteractiveItem.
     */
    public static final ProtoAdapter<LiveInteractiveItem> ADAPTER = new ProtoAdapter_LiveInteractiveItem();

    private static final long serialVersionUID = 0L;

    /**
     * Decoding does not fill absent fields with these values; a field missing from the input stays
     * null, and only non-null fields are encoded.
     */
    public static final Long DEFAULT_ID = 0L;

    public static final Long DEFAULT_OP_TIME = 0L;

    public static final LiveInteractiveOperationType DEFAULT_OP_TYPE = LiveInteractiveOperationType.LIVE_INTERACTIVE_OPERATION_TYPE_UNSPECIFIED;

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_SCREEN_MODE = 0L;

    public static final LiveInteractiveType DEFAULT_TYPE = LiveInteractiveType.LIVE_INTERACTIVE_TYPE_UNSPECIFIED;

    /**
     * The tag numbers in these annotations are the protobuf field numbers; they must match
     * encodedSize, encode and decode below and must not change, or bytes written earlier would
     * decode into the wrong fields.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long op_time;

    /**
     * An op_type number with no matching constant decodes to null here, with the raw number kept
     * in the unknown fields instead.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveInteractiveOperationType#ADAPTER",
            tag = 3
    )
    public final LiveInteractiveOperationType op_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 4
    )
    public final Long start_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 6
    )
    public final Long screen_mode;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveInteractiveType#ADAPTER",
            tag = 7
    )
    public final LiveInteractiveType type;

    /**
     * Nested message fields; redact replaces them with copies redacted by their own adapters.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER",
            tag = 8
    )
    public final Any data;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.LiveInteractivePosition#ADAPTER",
            tag = 9
    )
    public final LiveInteractivePosition position;

    /**
     * Builds an item with no unknown fields, for example one created by hand instead of decoded.
     */
    public LiveInteractiveItem(Long id, Long op_time, LiveInteractiveOperationType op_type, Long start_time, Long end_time, Long screen_mode, LiveInteractiveType type, Any data, LiveInteractivePosition position) {
        this(id, op_time, op_type, start_time, end_time, screen_mode, type, data, position, ByteString.EMPTY);
    }

    public LiveInteractiveItem(Long id, Long op_time, LiveInteractiveOperationType op_type, Long start_time, Long end_time, Long screen_mode, LiveInteractiveType type, Any data, LiveInteractivePosition position, ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes, which equals, hashCode, encode and
        // newBuilder all read back.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.op_time = op_time;
        this.op_type = op_type;
        this.start_time = start_time;
        this.end_time = end_time;
        this.screen_mode = screen_mode;
        this.type = type;
        this.data = data;
        this.position = position;
    }

    /**
     * Copies every field reference and the unknown fields into a fresh Builder, so changing the
     * Builder never alters this instance; nested messages are shared, not cloned.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.op_time = op_time;
        builder.op_type = op_type;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.screen_mode = screen_mode;
        builder.type = type;
        builder.data = data;
        builder.position = position;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two items are equal only when all nine fields and the unknown-field bytes match;
     * Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveInteractiveItem)) return false;
        LiveInteractiveItem o = (LiveInteractiveItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(op_time, o.op_time)
                && Internal.equals(op_type, o.op_type)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(screen_mode, o.screen_mode)
                && Internal.equals(type, o.type)
                && Internal.equals(data, o.data)
                && Internal.equals(position, o.position);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a hash
     * that comes out as 0 is recomputed on each call. Each step multiplies by 37 and adds the next
     * field's hash, with null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (op_time != null ? op_time.hashCode() : 0);
            result = result * 37 + (op_type != null ? op_type.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (screen_mode != null ? screen_mode.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (position != null ? position.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only non-null fields, each prefixed with ", ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (op_time != null) builder.append(", op_time=").append(op_time);
        if (op_type != null) builder.append(", op_type=").append(op_type);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (screen_mode != null) builder.append(", screen_mode=").append(screen_mode);
        if (type != null) builder.append(", type=").append(type);
        if (data != null) builder.append(", data=").append(data);
        if (position != null) builder.append(", position=").append(position);
        // Replaces the first ", " with the class name and brace: id=5 and type TIPS give
        // LiveInteractiveItem{id=5, type=LIVE_INTERACTIVE_TYPE_TIPS}; with every field null the
        // builder is empty, replace clamps its end to 0 and the result is LiveInteractiveItem{}.
        return builder.replace(0, 2, "LiveInteractiveItem{").append('}').toString();
    }

    public static final class ProtoAdapter_LiveInteractiveItem extends ProtoAdapter<LiveInteractiveItem> {
        public ProtoAdapter_LiveInteractiveItem() {
            // LENGTH_DELIMITED tells Wire that an item nested in another message is written as a
            // length prefix followed by these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LiveInteractiveItem.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes, with a null
         * field adding 0; it must count exactly what encode writes.
         */
        @Override
        public int encodedSize(LiveInteractiveItem value) {
            return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
                    + (value.op_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.op_time) : 0)
                    + (value.op_type != null ? LiveInteractiveOperationType.ADAPTER.encodedSizeWithTag(3, value.op_type) : 0)
                    + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.screen_mode != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.screen_mode) : 0)
                    + (value.type != null ? LiveInteractiveType.ADAPTER.encodedSizeWithTag(7, value.type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(8, value.data) : 0)
                    + (value.position != null ? LiveInteractivePosition.ADAPTER.encodedSizeWithTag(9, value.position) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in tag order 1 to 9, skipping nulls, then appends the unknown bytes as
         * they were received.
         */
        @Override
        public void encode(ProtoWriter writer, LiveInteractiveItem value) throws IOException {
            if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            if (value.op_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.op_time);
            if (value.op_type != null) LiveInteractiveOperationType.ADAPTER.encodeWithTag(writer, 3, value.op_type);
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            if (value.screen_mode != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.screen_mode);
            if (value.type != null) LiveInteractiveType.ADAPTER.encodeWithTag(writer, 7, value.type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 8, value.data);
            if (value.position != null) LiveInteractivePosition.ADAPTER.encodeWithTag(writer, 9, value.position);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1; each known tag overwrites its Builder field, so a
         * tag repeated in the input keeps its last value. beginMessage and endMessage must bracket
         * the loop so the reader tracks the message bounds.
         */
        @Override
        public LiveInteractiveItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.op_time(ProtoAdapter.INT64.decode(reader)); break;
                    // Example: a wire value of 7 for op_type has no constant, so fromValue returns
                    // null, the enum adapter throws, and 7 is stored as an unknown varint under
                    // tag 3 while op_type stays null; encoding that item later writes 7 back from
                    // the unknown fields.
                    case 3: {
                        try {
                            builder.op_type(LiveInteractiveOperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.screen_mode(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: {
                        try {
                            builder.type(LiveInteractiveType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 9: builder.position(LiveInteractivePosition.ADAPTER.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // kept as an unknown field, so it survives a decode and re-encode.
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
         * Returns a copy with nested messages redacted through their own adapters and all unknown
         * fields dropped; scalar and enum fields are copied as they are.
         */
        @Override
        public LiveInteractiveItem redact(LiveInteractiveItem value) {
            Builder builder = value.newBuilder();
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            if (builder.position != null) builder.position = LiveInteractivePosition.ADAPTER.redact(builder.position);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object; every field is optional and build performs no checks, so any field
     * may be null.
     */
    public static final class Builder extends Message.Builder<LiveInteractiveItem, Builder> {
        public Long id;

        public Long op_time;

        public LiveInteractiveOperationType op_type;

        public Long start_time;

        public Long end_time;

        public Long screen_mode;

        public LiveInteractiveType type;

        public Any data;

        public LiveInteractivePosition position;

        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this so calls can be
         * chained.
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder op_time(Long op_time) {
            this.op_time = op_time;
            return this;
        }

        public Builder op_type(LiveInteractiveOperationType op_type) {
            this.op_type = op_type;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder screen_mode(Long screen_mode) {
            this.screen_mode = screen_mode;
            return this;
        }

        public Builder type(LiveInteractiveType type) {
            this.type = type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder position(LiveInteractivePosition position) {
            this.position = position;
            return this;
        }

        /**
         * Freezes the current field values, plus any unknown fields added through addUnknownField
         * or addUnknownFields, into a new item.
         */
        @Override
        public LiveInteractiveItem build() {
            return new LiveInteractiveItem(id, op_time, op_type, start_time, end_time, screen_mode, type, data, position, super.buildUnknownFields());
        }
    }
}
