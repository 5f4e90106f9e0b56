/*
 * Immutable Wire protobuf message that pairs a change-type enum under tag 1 with an Any payload
 * under tag 2. Instances are made directly or through Builder, and newBuilder copies an instance
 * back into a Builder for edits. The nested adapter sizes, writes, reads and redacts the message.
 * It keeps any field it cannot map as unknown bytes, so a decode followed by an encode carries
 * them through; a null field means the tag was absent.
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

public final class WTAccompanyChangeInfo extends Message<WTAccompanyChangeInfo, WTAccompanyChangeInfo.Builder> {
    public static final ProtoAdapter<WTAccompanyChangeInfo> ADAPTER = new ProtoAdapter_WTAccompanyChangeInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply this default: a message read without tag 1 keeps
     * change_type null, so callers must substitute it themselves.
     */
    public static final WTAccompanyChangeType DEFAULT_CHANGE_TYPE = WTAccompanyChangeType.TYPE_UNDEFINE;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTAccompanyChangeType#ADAPTER"
    )
    public final WTAccompanyChangeType change_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any change_data;

    public WTAccompanyChangeInfo(WTAccompanyChangeType change_type, Any change_data) {
        this(change_type, change_data, ByteString.EMPTY);
    }

    public WTAccompanyChangeInfo(WTAccompanyChangeType change_type, Any change_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.change_type = change_type;
        this.change_data = change_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.change_type = change_type;
        builder.change_data = change_data;
        // Unknown fields are copied too, so a rebuilt message still re-encodes tags this class
        // does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTAccompanyChangeInfo)) return false;
        WTAccompanyChangeInfo o = (WTAccompanyChangeInfo) other;
        // Unknown fields take part in the comparison, so equal known fields with different unknown
        // bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(change_type, o.change_type)
                && Internal.equals(change_data, o.change_data);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field inherited from Message, where 0 means not yet computed; a
        // hash that really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (change_type != null ? change_type.hashCode() : 0);
            result = result * 37 + (change_data != null ? change_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (change_type != null) builder.append(", change_type=").append(change_type);
        if (change_data != null) builder.append(", change_data=").append(change_data);
        // Each part starts with ", ", so replacing the first two characters swaps that separator
        // for the class name; with both fields null the buffer is empty, the end index is clamped
        // and the result is WTAccompanyChangeInfo{}.
        return builder.replace(0, 2, "WTAccompanyChangeInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTAccompanyChangeInfo, Builder> {
        public WTAccompanyChangeType change_type;

        public Any change_data;

        public Builder() {
        }

        public Builder change_type(WTAccompanyChangeType change_type) {
            this.change_type = change_type;
            return this;
        }

        public Builder change_data(Any change_data) {
            this.change_data = change_data;
            return this;
        }

        @Override
        public WTAccompanyChangeInfo build() {
            return new WTAccompanyChangeInfo(change_type, change_data, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTAccompanyChangeInfo extends ProtoAdapter<WTAccompanyChangeInfo> {
        public ProtoAdapter_WTAccompanyChangeInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTAccompanyChangeInfo.class);
        }

        @Override
        public int encodedSize(WTAccompanyChangeInfo value) {
            // This must agree with encode, so it makes the same null checks. For example,
            // change_type LIVE_STATUS costs 2 bytes: one for the tag-1 varint key and one for the
            // value 1.
            return (value.change_type != null ? WTAccompanyChangeType.ADAPTER.encodedSizeWithTag(1, value.change_type) : 0)
                    + (value.change_data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.change_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTAccompanyChangeInfo value) throws IOException {
            if (value.change_type != null) WTAccompanyChangeType.ADAPTER.encodeWithTag(writer, 1, value.change_type);
            if (value.change_data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.change_data);
            // Unknown fields are written last, after the known tags in ascending order.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTAccompanyChangeInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.change_type(WTAccompanyChangeType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.change_data(Any.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire type and stored as an unknown
                        // field so that it survives re-encoding.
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
        public WTAccompanyChangeInfo redact(WTAccompanyChangeInfo value) {
            Builder builder = value.newBuilder();
            // Only the payload goes through Any's redact; the enum is kept as it is, while all
            // unknown fields are dropped.
            if (builder.change_data != null) builder.change_data = Any.ADAPTER.redact(builder.change_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
