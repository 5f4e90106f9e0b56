/*
 * Holds an immutable message with a flow-type enum (tag 1), an int32 sub-type (tag 2) and a string
 * user_mob (tag 3), and converts it to and from protobuf wire format through Wire. A Builder
 * gathers the values and build() fixes them into the message. The private adapter decodes into a
 * Builder and encodes the non-null fields in tag order, and encodedSize mirrors encode byte for
 * byte. Unknown tags, and flow-type numbers that AdFreeFlowType does not list, are kept as
 * unknown-field bytes and written back on encode.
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

public final class AdFreeFlowItem extends Message<AdFreeFlowItem, AdFreeFlowItem.Builder> {
    public static final ProtoAdapter<AdFreeFlowItem> ADAPTER = new ProtoAdapter_AdFreeFlowItem();
    private static final long serialVersionUID = 0L;

    /**
     * The wire carries AdFreeFlowType's number. A number without a constant leaves this field
     * null, and the raw value goes to the unknown fields.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdFreeFlowType#ADAPTER")
    public final AdFreeFlowType flow_type;

    /**
     * Boxed so that null can mean absent; an absent value is not written at all.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer flow_sub_type;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String user_mob;

    public AdFreeFlowItem(AdFreeFlowType flow_type, Integer flow_sub_type, String user_mob) {
        this(flow_type, flow_sub_type, user_mob, ByteString.EMPTY);
    }

    /**
     * Values are stored as given. A null field has its tag omitted when encoding and counts as
     * absent in equals and hashCode.
     */
    public AdFreeFlowItem(AdFreeFlowType flow_type, Integer flow_sub_type, String user_mob, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.flow_type = flow_type;
        this.flow_sub_type = flow_sub_type;
        this.user_mob = user_mob;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.flow_type = flow_type;
        builder.flow_sub_type = flow_sub_type;
        builder.user_mob = user_mob;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFreeFlowItem)) return false;
        AdFreeFlowItem o = (AdFreeFlowItem) other;
        // Unknown bytes are compared first, then each field null-safely through Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(flow_type, o.flow_type)
            && Internal.equals(flow_sub_type, o.flow_sub_type)
            && Internal.equals(user_mob, o.user_mob);
    }

    @Override
    public int hashCode() {
        // The hash is cached as in the sibling messages: 0 marks it uncomputed, and the fields are
        // folded in tag order with multiplier 37.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (flow_type != null ? flow_type.hashCode() : 0);
            result = result * 37 + (flow_sub_type != null ? flow_sub_type.hashCode() : 0);
            result = result * 37 + (user_mob != null ? user_mob.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (flow_type != null) builder.append(", flow_type=").append(flow_type);
        if (flow_sub_type != null) builder.append(", flow_sub_type=").append(flow_sub_type);
        if (user_mob != null) builder.append(", user_mob=").append(user_mob);
        return builder.replace(0, 2, "AdFreeFlowItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFreeFlowItem, Builder> {
        public AdFreeFlowType flow_type;
        public Integer flow_sub_type;
        public String user_mob;

        public Builder() {
        }

        public Builder flow_type(AdFreeFlowType flow_type) {
            this.flow_type = flow_type;
            return this;
        }

        public Builder flow_sub_type(Integer flow_sub_type) {
            this.flow_sub_type = flow_sub_type;
            return this;
        }

        public Builder user_mob(String user_mob) {
            this.user_mob = user_mob;
            return this;
        }

        @Override
        public AdFreeFlowItem build() {
            // Any unknown fields collected while decoding are attached here.
            return new AdFreeFlowItem(flow_type, flow_sub_type, user_mob, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFreeFlowItem extends ProtoAdapter<AdFreeFlowItem> {

        ProtoAdapter_AdFreeFlowItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFreeFlowItem.class);
        }

        @Override
        public int encodedSize(AdFreeFlowItem value) {
            int size = 0;
            if (value.flow_type != null) size += AdFreeFlowType.ADAPTER.encodedSizeWithTag(1, value.flow_type);
            // INT32 is a varint with a one-byte key. A value of 5 costs 2 bytes in all, while a
            // negative value is sign-extended to 10 bytes plus the key.
            if (value.flow_sub_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.flow_sub_type);
            if (value.user_mob != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_mob);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFreeFlowItem value) throws IOException {
            if (value.flow_type != null) AdFreeFlowType.ADAPTER.encodeWithTag(writer, 1, value.flow_type);
            if (value.flow_sub_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.flow_sub_type);
            if (value.user_mob != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_mob);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFreeFlowItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A number with no AdFreeFlowType constant makes the adapter throw
                    // EnumConstantNotFoundException. The catch records the raw number as a varint
                    // unknown field under tag 1, so a sent 7 leaves flow_type null but is written
                    // back as 7 on encode.
                    case 1: {
                        try {
                            builder.flow_type(AdFreeFlowType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.flow_sub_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.user_mob(ProtoAdapter.STRING.decode(reader)); break;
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
         * All three fields, user_mob included, are copied over unchanged; only unknown fields are
         * removed.
         */
        @Override
        public AdFreeFlowItem redact(AdFreeFlowItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
