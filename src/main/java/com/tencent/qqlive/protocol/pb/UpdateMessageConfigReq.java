/*
 * Defines an immutable protobuf message, in the Wire library's style, that carries four optional
 * ReceiveLimitType settings under tags 1 to 4. Instances come from the constructors, from the
 * Builder, or from ADAPTER decoding bytes into a Builder and calling build(). newBuilder() copies
 * an instance back into a Builder so it can be changed and rebuilt. Tags the decoder does not
 * recognize, and enum numbers that ReceiveLimitType cannot map, are kept as unknown fields.
 * Encoding writes them back, so they survive a round trip.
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

public final class UpdateMessageConfigReq extends Message<UpdateMessageConfigReq, UpdateMessageConfigReq.Builder> {
    /**
     * A single shared adapter instance. The constructor passes it to the base Message, which uses
     * it to serialize this message.
     */
    public static final ProtoAdapter<UpdateMessageConfigReq> ADAPTER = new ProtoAdapter_UpdateMessageConfigReq();

    private static final long serialVersionUID = 0L;

    /**
     * Default paired with tag 1. The constructors, Builder and decoder leave an unset field as
     * null rather than filling in this constant.
     */
    public static final ReceiveLimitType DEFAULT_LIMITS_PEOPLE_RECEIVED_FROM_UNFOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

    public static final ReceiveLimitType DEFAULT_LIMITS_PEOPLE_RECEIVED_FROM_FOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

    public static final ReceiveLimitType DEFAULT_LIMITS_MESSAGE_RECEIVED_FROM_UNFOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

    public static final ReceiveLimitType DEFAULT_LIMITS_MESSAGE_RECEIVED_FROM_FOLLOWER = ReceiveLimitType.RECEIVE_LIMIT_TYPE_NONE;

    /**
     * Each of the four fields is encoded as a varint through ReceiveLimitType's adapter. Null
     * means the field is absent, and encode and encodedSize then skip it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
    )
    public final ReceiveLimitType limits_people_received_from_unfollower;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
    )
    public final ReceiveLimitType limits_people_received_from_follower;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
    )
    public final ReceiveLimitType limits_message_received_from_unfollower;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ReceiveLimitType#ADAPTER"
    )
    public final ReceiveLimitType limits_message_received_from_follower;

    public UpdateMessageConfigReq(ReceiveLimitType limits_people_received_from_unfollower, ReceiveLimitType limits_people_received_from_follower, ReceiveLimitType limits_message_received_from_unfollower, ReceiveLimitType limits_message_received_from_follower) {
        // Convenience form for building by hand. It supplies ByteString.EMPTY, so the message
        // carries no unknown fields.
        this(limits_people_received_from_unfollower, limits_people_received_from_follower, limits_message_received_from_unfollower, limits_message_received_from_follower, ByteString.EMPTY);
    }

    public UpdateMessageConfigReq(ReceiveLimitType limits_people_received_from_unfollower, ReceiveLimitType limits_people_received_from_follower, ReceiveLimitType limits_message_received_from_unfollower, ReceiveLimitType limits_message_received_from_follower, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes, and unknownFields()
        // returns those bytes later.
        super(ADAPTER, unknownFields);
        this.limits_people_received_from_unfollower = limits_people_received_from_unfollower;
        this.limits_people_received_from_follower = limits_people_received_from_follower;
        this.limits_message_received_from_unfollower = limits_message_received_from_unfollower;
        this.limits_message_received_from_follower = limits_message_received_from_follower;
    }

    @Override
    public UpdateMessageConfigReq.Builder newBuilder() {
        // The enum references are copied as they are. A rebuilt message therefore matches this one
        // field by field.
        Builder builder = new Builder();
        builder.limits_people_received_from_unfollower = this.limits_people_received_from_unfollower;
        builder.limits_people_received_from_follower = this.limits_people_received_from_follower;
        builder.limits_message_received_from_unfollower = this.limits_message_received_from_unfollower;
        builder.limits_message_received_from_follower = this.limits_message_received_from_follower;
        // Carries over unrecognized data, so building from this Builder re-encodes the same
        // unknown bytes.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut. It also makes an instance equal to itself without comparing any
        // fields.
        if (other == this) return true;
        if (!(other instanceof UpdateMessageConfigReq)) return false;
        UpdateMessageConfigReq o = (UpdateMessageConfigReq) other;
        // Unknown bytes take part in equality. Two messages with the same four fields but
        // different unknown data are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(limits_people_received_from_unfollower, o.limits_people_received_from_unfollower)
                && Internal.equals(limits_people_received_from_follower, o.limits_people_received_from_follower)
                && Internal.equals(limits_message_received_from_unfollower, o.limits_message_received_from_unfollower)
                && Internal.equals(limits_message_received_from_follower, o.limits_message_received_from_follower);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, and 0 stands for "not yet
        // computed". A message whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With all four fields null, the result is the unknown-fields hash times 37 to the
            // fourth power.
            result = result * 37 + (limits_people_received_from_unfollower != null ? limits_people_received_from_unfollower.hashCode() : 0);
            result = result * 37 + (limits_people_received_from_follower != null ? limits_people_received_from_follower.hashCode() : 0);
            result = result * 37 + (limits_message_received_from_unfollower != null ? limits_message_received_from_unfollower.hashCode() : 0);
            result = result * 37 + (limits_message_received_from_follower != null ? limits_message_received_from_follower.hashCode() : 0);
            // Storing the hash is safe to repeat: every thread that computes it gets the same
            // value, because the fields are final.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each field that is present is appended with a leading ", ". Null fields are left out
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (limits_people_received_from_unfollower != null) builder.append(", limits_people_received_from_unfollower=").append(limits_people_received_from_unfollower);
        if (limits_people_received_from_follower != null) builder.append(", limits_people_received_from_follower=").append(limits_people_received_from_follower);
        if (limits_message_received_from_unfollower != null) builder.append(", limits_message_received_from_unfollower=").append(limits_message_received_from_unfollower);
        if (limits_message_received_from_follower != null) builder.append(", limits_message_received_from_follower=").append(limits_message_received_from_follower);
        // Replaces the first leading ", " with the class name and an opening brace. When every
        // field is null the buffer is empty, the replace only inserts, and the result is
        // "UpdateMessageConfigReq{}".
        return builder.replace(0, 2, "UpdateMessageConfigReq{").append('}').toString();
    }

    /**
     * A mutable holder whose public fields can be set directly or through the chaining setters.
     * Each setter returns this, so calls can be strung together.
     */
    public static final class Builder extends Message.Builder<UpdateMessageConfigReq, UpdateMessageConfigReq.Builder> {
        public ReceiveLimitType limits_people_received_from_unfollower;

        public ReceiveLimitType limits_people_received_from_follower;

        public ReceiveLimitType limits_message_received_from_unfollower;

        public ReceiveLimitType limits_message_received_from_follower;

        public Builder() {
        }

        public UpdateMessageConfigReq.Builder limits_people_received_from_unfollower(ReceiveLimitType limits_people_received_from_unfollower) {
            this.limits_people_received_from_unfollower = limits_people_received_from_unfollower;
            return this;
        }

        public UpdateMessageConfigReq.Builder limits_people_received_from_follower(ReceiveLimitType limits_people_received_from_follower) {
            this.limits_people_received_from_follower = limits_people_received_from_follower;
            return this;
        }

        public UpdateMessageConfigReq.Builder limits_message_received_from_unfollower(ReceiveLimitType limits_message_received_from_unfollower) {
            this.limits_message_received_from_unfollower = limits_message_received_from_unfollower;
            return this;
        }

        public UpdateMessageConfigReq.Builder limits_message_received_from_follower(ReceiveLimitType limits_message_received_from_follower) {
            this.limits_message_received_from_follower = limits_message_received_from_follower;
            return this;
        }

        @Override
        public UpdateMessageConfigReq build() {
            // No field is required, so any mix, including all null, builds. The unknown fields
            // gathered through the base Builder are attached here.
            return new UpdateMessageConfigReq(limits_people_received_from_unfollower, limits_people_received_from_follower, limits_message_received_from_unfollower, limits_message_received_from_follower, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UpdateMessageConfigReq extends ProtoAdapter<UpdateMessageConfigReq> {
        public ProtoAdapter_UpdateMessageConfigReq() {
            // Declared length-delimited, because the message is written as a length-prefixed field
            // when it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, UpdateMessageConfigReq.class);
        }

        @Override
        public int encodedSize(UpdateMessageConfigReq value) {
            // Must count exactly the bytes that encode writes, or a length prefix for this message
            // would be wrong. Null fields add 0, and the raw unknown bytes are added at their full
            // size.
            return (value.limits_people_received_from_unfollower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(1, value.limits_people_received_from_unfollower) : 0)
                    + (value.limits_people_received_from_follower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(2, value.limits_people_received_from_follower) : 0)
                    + (value.limits_message_received_from_unfollower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(3, value.limits_message_received_from_unfollower) : 0)
                    + (value.limits_message_received_from_follower != null ? ReceiveLimitType.ADAPTER.encodedSizeWithTag(4, value.limits_message_received_from_follower) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpdateMessageConfigReq value) throws IOException {
            // Fields are written in tag order 1 to 4, each only if it is non-null.
            if (value.limits_people_received_from_unfollower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 1, value.limits_people_received_from_unfollower);
            if (value.limits_people_received_from_follower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 2, value.limits_people_received_from_follower);
            if (value.limits_message_received_from_unfollower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 3, value.limits_message_received_from_unfollower);
            if (value.limits_message_received_from_follower != null) ReceiveLimitType.ADAPTER.encodeWithTag(writer, 4, value.limits_message_received_from_follower);
            // Unknown data goes out after the known fields as raw bytes that already include their
            // own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UpdateMessageConfigReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message starts. endMessage uses it to finish reading at
            // the message's end.
            final long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up. If a tag appears more than
            // once, the later value replaces the earlier one through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // Decodes the varint into a ReceiveLimitType constant. A number with
                            // no matching constant throws instead of returning.
                            builder.limits_people_received_from_unfollower(ReceiveLimitType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keeps an unmapped enum number as an unknown varint under the same
                            // tag, and the field stays null unless an earlier occurrence set it.
                            // For example, tag 1 carrying 99 with no matching constant becomes the
                            // unknown field (1, VARINT, 99), and it is re-emitted on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.limits_people_received_from_follower(ReceiveLimitType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same fallback as tag 1, applied to tag 2.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: {
                        try {
                            builder.limits_message_received_from_unfollower(ReceiveLimitType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same fallback, applied to tag 3.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: {
                        try {
                            builder.limits_message_received_from_follower(ReceiveLimitType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same fallback, applied to tag 4.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // For a tag this class does not know, the wire type is read first. The
                        // matching raw adapter can then read exactly that field's bytes and store
                        // them unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            // Any field absent from the input stays null in the built message.
            return builder.build();
        }

        @Override
        public UpdateMessageConfigReq redact(UpdateMessageConfigReq value) {
            // Redacting only drops unknown fields. No field here is marked as redacted, so all
            // four values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
