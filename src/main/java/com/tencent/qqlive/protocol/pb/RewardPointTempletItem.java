/*
 * Wraps one reward point template entry as an immutable Wire protobuf message with a Builder and a
 * codec: an enum type tag and an opaque byte payload. The payload is handled as raw bytes and
 * never parsed here, so whatever reads it must choose its format from point_type. Decoding keeps
 * unrecognised tags and unrecognised enum numbers as unknown fields, so they are written back on
 * encode.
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

public final class RewardPointTempletItem extends Message<RewardPointTempletItem, RewardPointTempletItem.Builder> {
    public static final ProtoAdapter<RewardPointTempletItem> ADAPTER = new ProtoAdapter_RewardPointTempletItem();

    /**
     * Like DEFAULT_DATA, this is not applied automatically: an absent point_type decodes to null,
     * not to this constant.
     */
    public static final PointInfoType DEFAULT_POINT_TYPE = PointInfoType.POINT_INFO_TYPE_DEFAULT;

    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    /**
     * 模板类型
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PointInfoType#ADAPTER",
            tag = 1
    )
    public final PointInfoType point_type;

    /**
     * 模版对应的数据
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 2
    )
    public final ByteString data;

    public RewardPointTempletItem(PointInfoType point_type, ByteString data) {
        this(point_type, data, ByteString.EMPTY);
    }

    /**
     * Stores both values as given; ByteString is immutable, so the payload cannot change under the
     * message afterwards.
     */
    public RewardPointTempletItem(PointInfoType point_type, ByteString data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.point_type = point_type;
        this.data = data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.point_type = point_type;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality includes unknown fields, so two items with the same type and data differ if only
     * one carries an unrecognised enum number among its unknown fields.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardPointTempletItem)) return false;
        RewardPointTempletItem o = (RewardPointTempletItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(point_type, o.point_type)
                && Internal.equals(data, o.data);
    }

    /**
     * Lazily caches the hash, with 0 marking it as not yet computed.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (point_type != null ? point_type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds ", name=value" pieces and swaps the first ", " for the class prefix; with both fields
     * null the result is "RewardPointTempletItem{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (point_type != null) builder.append(", point_type=").append(point_type);
        if (data != null) builder.append(", data=").append(data);
        return builder.replace(0, 2, "RewardPointTempletItem{").append('}').toString();
    }

    /**
     * Setters return the builder; build() takes a snapshot of the current values, so the builder
     * can keep being changed afterwards.
     */
    public static final class Builder extends Message.Builder<RewardPointTempletItem, Builder> {
        public PointInfoType point_type;

        public ByteString data;

        public Builder() {
        }

        public Builder point_type(PointInfoType point_type) {
            this.point_type = point_type;
            return this;
        }

        public Builder data(ByteString data) {
            this.data = data;
            return this;
        }

        @Override
        public RewardPointTempletItem build() {
            return new RewardPointTempletItem(point_type, data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RewardPointTempletItem extends ProtoAdapter<RewardPointTempletItem> {
        public ProtoAdapter_RewardPointTempletItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardPointTempletItem.class);
        }

        /**
         * Must match the byte count of encode exactly, because it becomes the length prefix when
         * nested.
         */
        @Override
        public int encodedSize(RewardPointTempletItem value) {
            return (value.point_type != null ? PointInfoType.ADAPTER.encodedSizeWithTag(1, value.point_type) : 0)
                    + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardPointTempletItem value) throws IOException {
            if (value.point_type != null) PointInfoType.ADAPTER.encodeWithTag(writer, 1, value.point_type);
            if (value.data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardPointTempletItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                // A number that PointInfoType does not define throws
                // EnumConstantNotFoundException. The number is stored as a VARINT unknown field
                // under tag 1, leaving point_type unset, and is written back on encode. Example: a
                // value of 99 with no matching constant decodes to point_type null plus the
                // unknown field (1, 99).
                case 1: {
                    try {
                        builder.point_type(PointInfoType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                }
                case 2: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
                // Other tags are kept with their own wire encoding.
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
         * Clears only unknown fields, which also drops any unrecognised point_type number kept
         * there.
         */
        @Override
        public RewardPointTempletItem redact(RewardPointTempletItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
