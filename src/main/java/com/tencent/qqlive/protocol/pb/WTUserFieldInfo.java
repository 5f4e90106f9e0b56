/*
 * Holds one user field as an immutable protobuf message: an enum field identifier (tag 1) and a
 * 32-bit integer value (tag 2), either of which may be null. Builder collects values and build()
 * turns them into a message, while newBuilder() copies a message back for edits. The nested
 * adapter writes only non-null fields plus preserved unknown bytes, and decodes through a fresh
 * Builder. equals and hashCode also cover unknown fields, so messages whose known fields match but
 * whose unknown bytes differ are unequal.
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

public final class WTUserFieldInfo extends Message<WTUserFieldInfo, WTUserFieldInfo.Builder> {
    public static final ProtoAdapter<WTUserFieldInfo> ADAPTER = new ProtoAdapter_WTUserFieldInfo();
    public static final WTUserField DEFAULT_FIELD_ID = WTUserField.WT_USER_FIELD_NULL;
    /**
     * Decoding leaves a missing int_value null; build() does not replace it with this value.
     */
    public static final Integer DEFAULT_INT_VALUE = 0;
    private static final long serialVersionUID = 0;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTUserField#ADAPTER"
    )
    public final WTUserField field_id;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer int_value;

    public WTUserFieldInfo(WTUserField field_id, Integer int_value) {
        this(field_id, int_value, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WTUserFieldInfo)) {
            return false;
        }
        WTUserFieldInfo o = (WTUserFieldInfo) other;
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.field_id, o.field_id) || !Internal.equals(this.int_value, o.int_value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The cached hash lives in the Wire Message base class, and 0 means it has not been
        // computed yet. A message whose hash works out to 0 therefore recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        result = (result * 37) + (this.field_id != null ? this.field_id.hashCode() : 0);
        result = (result * 37) + (this.int_value != null ? this.int_value.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a leading ", " separator, and replace then swaps the first two
        // characters for the class prefix. With only int_value = 5 this gives
        // "WTUserFieldInfo{int_value=5}". With both fields null, the empty builder still becomes
        // "WTUserFieldInfo{}".
        StringBuilder sb = new StringBuilder();
        if (this.field_id != null) {
            sb.append(", field_id=");
            sb.append(this.field_id);
        }
        if (this.int_value != null) {
            sb.append(", int_value=");
            sb.append(this.int_value);
        }
        StringBuilder replace = sb.replace(0, 2, "WTUserFieldInfo{");
        replace.append('}');
        return replace.toString();
    }

    public WTUserFieldInfo(WTUserField field_id, Integer int_value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.field_id = field_id;
        this.int_value = int_value;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.field_id = this.field_id;
        builder.int_value = this.int_value;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<WTUserFieldInfo, Builder> {
        public WTUserField field_id;
        public Integer int_value;

        public Builder field_id(WTUserField field_id) {
            this.field_id = field_id;
            return this;
        }

        public Builder int_value(Integer int_value) {
            this.int_value = int_value;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public WTUserFieldInfo build() {
            return new WTUserFieldInfo(this.field_id, this.int_value, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTUserFieldInfo extends ProtoAdapter<WTUserFieldInfo> {
        public ProtoAdapter_WTUserFieldInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTUserFieldInfo.class);
        }

        /**
         * This must equal the number of bytes encode writes. For int_value = 5, the key 2<<3|0 =
         * 16 and the value take one byte each, 2 bytes in all. A negative int32 is sign-extended
         * to a 10-byte varint.
         */
        public int encodedSize(WTUserFieldInfo value) {
            return (value.field_id != null ? WTUserField.ADAPTER.encodedSizeWithTag(1, value.field_id) : 0)
                    + (value.int_value != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.int_value) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, WTUserFieldInfo value) throws IOException {
            if (value.field_id != null) {
                WTUserField.ADAPTER.encodeWithTag(writer, 1, value.field_id);
            }
            if (value.int_value != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.int_value);
            }
            // Unknown fields are written back as they were read, so tags this class does not know
            // survive a decode followed by a re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public WTUserFieldInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 at the end of this message, and endMessage then closes the
                // nested scope that beginMessage opened.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    try {
                        builder.field_id(WTUserField.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // A number with no WTUserField constant is kept as a raw varint unknown
                        // field rather than failing the decode, so it is re-encoded unchanged.
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 2) {
                    // Any tag other than 1 or 2 is read with the raw adapter for its wire encoding
                    // and preserved. A repeated tag 1 or 2 overwrites the earlier value in the
                    // builder.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.int_value(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        /**
         * Drops only the unknown fields; field_id and int_value are copied as they are.
         */
        public WTUserFieldInfo redact(WTUserFieldInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
