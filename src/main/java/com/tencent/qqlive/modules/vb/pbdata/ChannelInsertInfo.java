/*
 * Defines the protobuf message describing a cell inserted into a list: a string id, an int32
 * position and an int64 insert time, plus any unrecognised tags. A nested adapter reads tags 1 to
 * 3 into the builder and writes them back out in the same order, followed by the kept unknown
 * bytes. Instances are immutable. Changes go through newBuilder, which copies the fields and
 * unknown bytes, and buildInstance then creates a new instance.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * 插入的单元格信息
 */
public final class ChannelInsertInfo extends Message<ChannelInsertInfo, ChannelInsertInfo.ChannelInsertInfoBuilder> {
    private static final long serialVersionUID = 0L;
    /**
     * Codec passed to the base Message and used for every serialization of this type.
     */
    public static final ProtoAdapter<ChannelInsertInfo> ADAPTER = new ChannelInsertInfoAdapter();

    /**
     * None of these defaults are applied by the constructors or decode, so an absent id, position
     * or insertTime remains null.
     */
    public static final String DEFAULT_ID = "";
    public static final Integer DEFAULT_POSITION = 0;
    public static final Long DEFAULT_INSERTTIME = 0L;

    /**
     * 单元格id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String id;

    /**
     * 单元格插入位置
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer position;

    /**
     * 单元格的插入时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long insertTime;

    /**
     * Starts with no unknown bytes, for messages built in code instead of decoded.
     */
    public ChannelInsertInfo(String id, Integer position, Long insertTime) {
        this(id, position, insertTime, ByteString.EMPTY);
    }

    public ChannelInsertInfo(String id, Integer position, Long insertTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.position = position;
        this.insertTime = insertTime;
    }

    @Override
    public ChannelInsertInfo.ChannelInsertInfoBuilder newBuilder() {
        // The copy includes unknown bytes, so an unmodified builder rebuilds an equal instance.
        ChannelInsertInfo.ChannelInsertInfoBuilder builder = new ChannelInsertInfo.ChannelInsertInfoBuilder();
        builder.id = this.id;
        builder.position = this.position;
        builder.insertTime = this.insertTime;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ChannelInsertInfo)) {
            return false;
        } else {
            ChannelInsertInfo o = (ChannelInsertInfo) other;
            // Equality also compares the raw unknown bytes, and each field comparison is
            // null-safe.
            return this.unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.id, o.id) && com.squareup.wire.internal.Internal.equals(this.position, o.position) && com.squareup.wire.internal.Internal.equals(this.insertTime, o.insertTime);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field; a true result of 0 is recomputed each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.position != null ? this.position.hashCode() : 0);
            result = result * 37 + (this.insertTime != null ? this.insertTime.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }

        if (this.position != null) {
            builder.append(", position=");
            builder.append(this.position);
        }

        if (this.insertTime != null) {
            builder.append(", insertTime=");
            builder.append(this.insertTime);
        }

        // The replace drops the leading ", " of the first present field; with all three fields
        // null the builder is empty and the output is "ChannelInsertInfo{}".
        return builder.replace(0, 2, "ChannelInsertInfo{").append('}').toString();
    }

    private static final class ChannelInsertInfoAdapter extends ProtoAdapter<ChannelInsertInfo> {
        ChannelInsertInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertInfo.class);
        }

        @Override
        public int encodedSize(ChannelInsertInfo value) {
            // Must equal the bytes encode writes. For example, id "ab" costs 1 tag byte, 1 length
            // byte and 2 bytes (4 in all), and position 5 costs 1 tag byte plus 1 value byte, so
            // the total is 6 plus the unknown bytes; a negative position takes a 10-byte varint as
            // an int32.
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0) + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0) + (value.insertTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.insertTime) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelInsertInfo value) throws IOException {
            // Only non-null fields are written, in ascending tag order.
            if (value.id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            }

            if (value.position != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
            }

            if (value.insertTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.insertTime);
            }

            // Unknown tags kept from decoding are written after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelInsertInfo decode(ProtoReader reader) throws IOException {
            ChannelInsertInfo.ChannelInsertInfoBuilder builder = new ChannelInsertInfo.ChannelInsertInfoBuilder();
            // beginMessage bounds reading to this message, and endMessage with the same token
            // closes that region.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A value of -1 means every tag in this message's region has been read.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildInstance();
                }

                switch (tag) {
                    case 1:
                        builder.setId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.setPosition(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.setInsertTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are kept with their wire encoding so a later encode
                        // still writes them out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public ChannelInsertInfo redact(ChannelInsertInfo value) {
            // Keeps id, position and insertTime as they are and removes only the unknown bytes.
            ChannelInsertInfo.ChannelInsertInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildInstance();
        }
    }

    /**
     * Setters return the builder for chaining, and build performs no required-field checks.
     */
    public static final class ChannelInsertInfoBuilder extends Message.Builder<ChannelInsertInfo, ChannelInsertInfo.ChannelInsertInfoBuilder> {
        public String id;
        public Integer position;
        public Long insertTime;

        public ChannelInsertInfoBuilder() {
        }

        @Override
        public ChannelInsertInfo build() {
            return this.buildInstance();
        }

        public ChannelInsertInfo.ChannelInsertInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ChannelInsertInfo.ChannelInsertInfoBuilder setPosition(Integer position) {
            this.position = position;
            return this;
        }

        public ChannelInsertInfo.ChannelInsertInfoBuilder setInsertTime(Long insertTime) {
            this.insertTime = insertTime;
            return this;
        }

        /**
         * Gathers the set fields and the accumulated unknown tags into a new immutable instance.
         */
        public ChannelInsertInfo buildInstance() {
            return new ChannelInsertInfo(this.id, this.position, this.insertTime, super.buildUnknownFields());
        }
    }
}
