/*
 * Pairs one CountSourceCondition with the count found for it, as an immutable protobuf message.
 * The condition is a nested message under tag 1 and the count is a uint64 under tag 2. The Builder
 * gathers both fields, and Adapter.decode fills it from a ProtoReader. encode and encodedSize skip
 * any null field and finish with the kept unknown fields, so their results agree. equals, hashCode
 * and toString all read the same two fields plus the unknown fields.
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

import okio.ByteString;

public final class CountSourceResult extends Message<CountSourceResult, CountSourceResult.Builder> {
    public static final ProtoAdapter<CountSourceResult> ADAPTER = new Adapter();

    /**
     * Zero is the protobuf default for a uint64. decode and build do not fill it in, so a result
     * with no count field has count == null.
     */
    public static final Long DEFAULT_COUNT = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountSourceCondition#ADAPTER"
    )
    public final CountSourceCondition condition;

    /**
     * UINT64 maps onto a signed Long. A wire value above Long.MAX_VALUE reads back negative, so
     * 2^64 - 1 arrives as -1.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long count;

    public CountSourceResult(CountSourceCondition condition, Long count) {
        this(condition, count, ByteString.EMPTY);
    }

    public CountSourceResult(CountSourceCondition condition, Long count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.condition = condition;
        this.count = count;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.condition = condition;
        builder.count = count;
        // Keeps the unrecognised bytes, so a round trip through the builder produces an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CountSourceResult)) {
            return false;
        }
        CountSourceResult o = (CountSourceResult) other;
        // The nested condition is compared with its own equals, which also checks that condition's
        // unknown fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(condition, o.condition)
                && Internal.equals(count, o.count);
    }

    @Override
    public int hashCode() {
        // The cached value is reused after the first call. A result of 0 is treated as not cached
        // and is computed again.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (condition != null ? condition.hashCode() : 0);
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (condition != null) {
            builder.append(", condition=");
            builder.append(condition);
        }
        if (count != null) {
            builder.append(", count=");
            builder.append(count);
        }
        // With condition null and count 3, this gives "CountSourceResult{count=3}".
        return builder.replace(0, 2, "CountSourceResult{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountSourceResult, Builder> {
        public CountSourceCondition condition;

        public Long count;

        public Builder setCondition(CountSourceCondition condition) {
            this.condition = condition;
            return this;
        }

        public Builder setCount(Long count) {
            this.count = count;
            return this;
        }

        @Override
        public CountSourceResult build() {
            return new CountSourceResult(condition, count, super.buildUnknownFields());
        }
    }

    public static final class Adapter extends ProtoAdapter<CountSourceResult> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CountSourceResult.class);
        }

        @Override
        public int encodedSize(CountSourceResult value) {
            // A null condition or count adds nothing. The nested condition's size includes its tag
            // and length prefix.
            return (value.condition != null ? CountSourceCondition.ADAPTER.encodedSizeWithTag(1, value.condition) : 0)
                    + (value.count != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.count) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountSourceResult value) throws IOException {
            if (value.condition != null) CountSourceCondition.ADAPTER.encodeWithTag(writer, 1, value.condition);
            if (value.count != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.count);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CountSourceResult decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // CountSourceCondition.ADAPTER reads the nested message's own bytes,
                        // including any unknown fields inside it.
                        builder.setCondition(CountSourceCondition.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        // A second tag-2 field overwrites the first count, so the last one wins.
                        builder.setCount(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is kept as an unknown field under the wire type it was
                        // read with.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CountSourceResult redact(CountSourceResult value) {
            Builder builder = value.newBuilder();
            // Only the nested condition is redacted. count is kept and this message's unknown
            // fields are cleared.
            if (builder.condition != null) builder.condition = CountSourceCondition.ADAPTER.redact(builder.condition);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
