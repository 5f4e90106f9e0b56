/*
 * Carries the response to a count request as a protobuf message with one repeated field:
 * count_results, a list of CountSourceResult under tag 2. No field uses tag 1, so a tag-1 field in
 * the input ends up among the unknown fields. The Builder starts with an empty list that decode
 * appends to, and build() passes it with the unknown fields to the constructor, which stores an
 * immutable copy. encode and encodedSize cover the list and then the unknown fields.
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

public final class CountSourceRsp extends Message<CountSourceRsp, CountSourceRsp.Builder> {
    public static final ProtoAdapter<CountSourceRsp> ADAPTER = new Adapter();

    private static final long serialVersionUID = 0L;

    /**
     * The only declared tag is 2. The list is never null, and an empty list means no results.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountSourceResult#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CountSourceResult> count_results;

    public CountSourceRsp(List<CountSourceResult> count_results) {
        this(count_results, ByteString.EMPTY);
    }

    public CountSourceRsp(List<CountSourceResult> count_results, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf rejects a null list or a null element and copies the list, so the
        // builder's list can change later without affecting this message.
        this.count_results = Internal.immutableCopyOf("count_results", count_results);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A separate mutable copy, so changes to the builder's list do not affect this message.
        builder.count_results = Internal.copyOf("count_results", count_results);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CountSourceRsp)) {
            return false;
        }
        CountSourceRsp o = (CountSourceRsp) other;
        // List equality checks order and each result's equals, so the same results in another
        // order are not equal.
        return unknownFields().equals(o.unknownFields())
                && count_results.equals(o.count_results);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + count_results.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a response with no results and no unknown fields prints as
        // "CountSourceRsp{}".
        if (!count_results.isEmpty()) {
            builder.append(", count_results=");
            builder.append(count_results);
        }
        return builder.replace(0, 2, "CountSourceRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CountSourceRsp, Builder> {
        public List<CountSourceResult> count_results;

        public Builder() {
            // There is no setter for the list, so results are appended directly, as decode does.
            count_results = Internal.newMutableList();
        }

        @Override
        public CountSourceRsp build() {
            return new CountSourceRsp(count_results, super.buildUnknownFields());
        }
    }

    public static final class Adapter extends ProtoAdapter<CountSourceRsp> {
        public Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, CountSourceRsp.class);
        }

        @Override
        public int encodedSize(CountSourceRsp value) {
            // Each result is sized as its own tag-2 field with a length prefix, and an empty list
            // adds zero bytes.
            return CountSourceResult.ADAPTER.asRepeated().encodedSizeWithTag(2, value.count_results)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CountSourceRsp value) throws IOException {
            CountSourceResult.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.count_results);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CountSourceRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 2: {
                        // Each tag-2 field appends one result, in the order it appears on the
                        // wire.
                        builder.count_results.add(CountSourceResult.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // This also catches tag 1, which this message does not declare.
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
        public CountSourceRsp redact(CountSourceRsp value) {
            Builder builder = value.newBuilder();
            // Each result in the list is replaced with its redacted form, and this message's
            // unknown fields are then cleared.
            Internal.redactElements(builder.count_results, CountSourceResult.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
