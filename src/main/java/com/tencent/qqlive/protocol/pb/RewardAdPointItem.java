/*
 * Immutable protobuf message with two optional fields, a string point_id under tag 1 and an int32
 * lockStatus under tag 2, plus any unrecognised tags kept from decoding. Instances come from the
 * constructors or from Builder, and newBuilder copies one back into a Builder so a changed copy
 * can be made. ADAPTER is the one codec: encodedSize and encode write only the non-null fields and
 * then the kept unknown bytes, while decode fills a Builder tag by tag and builds at the end. A
 * null field means the tag is absent on the wire, not zero or empty.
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

public final class RewardAdPointItem extends Message<RewardAdPointItem, RewardAdPointItem.Builder> {
    public static final ProtoAdapter<RewardAdPointItem> ADAPTER = new ProtoAdapter_RewardAdPointItem();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String point_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer lockStatus;

    public RewardAdPointItem(String point_id, Integer lockStatus) {
        this(point_id, lockStatus, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not know, so a decode followed by
     * an encode keeps them.
     */
    public RewardAdPointItem(String point_id, Integer lockStatus, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.point_id = point_id;
        this.lockStatus = lockStatus;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.point_id = point_id;
        builder.lockStatus = lockStatus;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdPointItem)) return false;
        RewardAdPointItem o = (RewardAdPointItem) other;
        // Unknown fields count in equality, so two messages with the same point_id and lockStatus
        // but different unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(point_id, o.point_id)
                && Internal.equals(lockStatus, o.lockStatus);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with 0 meaning not yet computed; a message
        // whose true hash is 0 just recomputes it on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (point_id != null ? point_id.hashCode() : 0);
            result = result * 37 + (lockStatus != null ? lockStatus.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (point_id != null) builder.append(", point_id=").append(point_id);
        if (lockStatus != null) builder.append(", lockStatus=").append(lockStatus);
        // Every present field appends a leading ", " and replace(0, 2, ...) swaps the first one
        // for the class name, so point_id x with lockStatus 1 prints as
        // RewardAdPointItem{point_id=x, lockStatus=1}; with both null the buffer is empty, the end
        // index is clamped, and the result is RewardAdPointItem{}.
        return builder.replace(0, 2, "RewardAdPointItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdPointItem, Builder> {
        public String point_id;

        public Integer lockStatus;

        public Builder() {
        }

        public Builder point_id(String point_id) {
            this.point_id = point_id;
            return this;
        }

        public Builder lockStatus(Integer lockStatus) {
            this.lockStatus = lockStatus;
            return this;
        }

        @Override
        public RewardAdPointItem build() {
            return new RewardAdPointItem(point_id, lockStatus, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdPointItem extends ProtoAdapter<RewardAdPointItem> {
        ProtoAdapter_RewardAdPointItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdPointItem.class);
        }

        @Override
        public int encodedSize(RewardAdPointItem value) {
            // Has to match encode exactly, with the same null checks and tags, because an
            // enclosing message uses this size as the length prefix.
            return (value.point_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.point_id) : 0)
                    + (value.lockStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.lockStatus) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdPointItem value) throws IOException {
            if (value.point_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.point_id);
            if (value.lockStatus != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.lockStatus);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdPointItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage; a tag seen twice
            // overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.point_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.lockStatus(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read with its wire encoding's raw adapter and stored
                        // instead of being rejected.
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
        public RewardAdPointItem redact(RewardAdPointItem value) {
            // Redaction leaves both known fields unchanged and only drops the unknown ones.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
