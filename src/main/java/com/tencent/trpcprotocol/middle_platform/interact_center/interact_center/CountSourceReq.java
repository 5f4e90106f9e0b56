/*
 * Holds a count request as an immutable protobuf message: an optional BasicParameter under tag 1
 * and a repeated list of CountSourceCondition under tag 2. The Builder starts with an empty
 * mutable list. Callers and Adapter.decode append conditions to that list directly, and build()
 * hands it to the constructor, which stores an immutable copy. encode writes basic, then every
 * condition, then the unknown fields kept from decoding, and encodedSize adds up the same parts.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CountSourceReq extends Message<CountSourceReq, CountSourceReq.Builder> {
    public static final ProtoAdapter<CountSourceReq> ADAPTER = new Adapter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
    )
    public final BasicParameter basic;

    /**
     * Repeated field, so conditions is never null. An empty list means no conditions were sent.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountSourceCondition#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CountSourceCondition> conditions;

    public CountSourceReq(BasicParameter basic, List<CountSourceCondition> conditions) {
        this(basic, conditions, ByteString.EMPTY);
    }

    public CountSourceReq(BasicParameter basic, List<CountSourceCondition> conditions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.basic = basic;
        // immutableCopyOf rejects a null list or a null element, naming "conditions" in the
        // exception. It stores a copy, so later changes to the builder's list do not reach this
        // message.
        this.conditions = Internal.immutableCopyOf("conditions", conditions);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.basic = basic;
        // The builder gets its own mutable copy, so adding to builder.conditions leaves this
        // message's list unchanged.
        builder.conditions = Internal.copyOf("conditions", conditions);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CountSourceReq)) {
            return false;
        }
        CountSourceReq o = (CountSourceReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(basic, o.basic)
                && conditions.equals(o.conditions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (basic != null ? basic.hashCode() : 0);
            result = result * 37 + conditions.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (basic != null) {
            builder.append(", basic=");
            builder.append(basic);
        }
        // An empty list is left out. A request with basic null and no conditions prints as
        // "CountSourceReq{}".
        if (!conditions.isEmpty()) {
            builder.append(", conditions=");
            builder.append(conditions);
        }
        return builder.replace(0, 2, "CountSourceReq{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountSourceReq, Builder> {
        public BasicParameter basic;

        public List<CountSourceCondition> conditions;

        public Builder() {
            // There is no setter for conditions. Elements are added straight to this public list,
            // as decode does.
            conditions = Internal.newMutableList();
        }

        public Builder setBasic(BasicParameter basic) {
            this.basic = basic;
            return this;
        }

        @Override
        public CountSourceReq build() {
            return new CountSourceReq(basic, conditions, super.buildUnknownFields());
        }
    }

    public static final class Adapter extends ProtoAdapter<CountSourceReq> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CountSourceReq.class);
        }

        @Override
        public int encodedSize(CountSourceReq value) {
            return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
                    + CountSourceCondition.ADAPTER.asRepeated().encodedSizeWithTag(2, value.conditions)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountSourceReq value) throws IOException {
            if (value.basic != null) BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
            CountSourceCondition.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.conditions);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CountSourceReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.setBasic(BasicParameter.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        // Each tag-2 field on the wire appends one condition. The decoded list
                        // keeps wire order, and duplicates stay as separate entries.
                        builder.conditions.add(CountSourceCondition.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // Tags other than 1 and 2 are kept as unknown fields.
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
        public CountSourceReq redact(CountSourceReq value) {
            Builder builder = value.newBuilder();
            if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
            // redactElements replaces each condition in the builder's list with its redacted form,
            // which drops that condition's unknown fields and redacts its target.
            Internal.redactElements(builder.conditions, CountSourceCondition.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
