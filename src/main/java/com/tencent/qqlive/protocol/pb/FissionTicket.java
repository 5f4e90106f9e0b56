/*
 * Holds an immutable protobuf message with a reward type, a ticket string and two counts, each
 * optional and null when absent. Callers set values on Builder and call build, or copy an existing
 * message with newBuilder. The nested adapter turns messages into tagged wire bytes and back.
 * Fields whose tag the decoder does not know are kept as unknownFields, written back after the
 * known fields on encode, and counted by equals and hashCode, so a decode-then-encode round trip
 * keeps them.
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

public final class FissionTicket extends Message<FissionTicket, FissionTicket.Builder> {
    public static final ProtoAdapter<FissionTicket> ADAPTER = new ProtoAdapter_FissionTicket();
    /**
     * The constructors and build do not apply these defaults, so an unset field stays null.
     */
    public static final RewardType DEFAULT_FISSION_REWARD_TYPE = RewardType.REWARD_DEFAULT;
    public static final String DEFAULT_FISSION_RP_TICKET = "";
    public static final Integer DEFAULT_MAX_NUM = Integer.valueOf(0);
    /**
     * Shares the same Integer object, value 0, as DEFAULT_MAX_NUM.
     */
    public static final Integer DEFAULT_TOTAL_COUNT = DEFAULT_MAX_NUM;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers, not declaration order, decide the wire layout; changing one breaks
     * compatibility with bytes already encoded.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RewardType#ADAPTER", tag = 1)
    public final RewardType fission_reward_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String fission_rp_ticket;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer max_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer total_count;

    /**
     * Convenience form that starts with no unknown fields.
     */
    public FissionTicket(RewardType fission_reward_type, String fission_rp_ticket, Integer max_num, Integer total_count) {
        this(fission_reward_type, fission_rp_ticket, max_num, total_count, ByteString.EMPTY);
    }

    /**
     * Takes the fields as given with no null or range checks; the ByteString carries unrecognized
     * wire data for re-encoding.
     */
    public FissionTicket(RewardType fission_reward_type, String fission_rp_ticket, Integer max_num, Integer total_count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.fission_reward_type = fission_reward_type;
        this.fission_rp_ticket = fission_rp_ticket;
        this.max_num = max_num;
        this.total_count = total_count;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so changing the builder never
     * touches this immutable message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.fission_reward_type = this.fission_reward_type;
        builder.fission_rp_ticket = this.fission_rp_ticket;
        builder.max_num = this.max_num;
        builder.total_count = this.total_count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FissionTicket)) {
            return false;
        }
        FissionTicket o = (FissionTicket) other;
        // Unknown fields take part, so two messages with equal known values but different
        // preserved bytes are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.fission_reward_type, o.fission_reward_type) && Internal.equals(this.fission_rp_ticket, o.fission_rp_ticket) && Internal.equals(this.max_num, o.max_num) && Internal.equals(this.total_count, o.total_count)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // result that happens to be 0 is recomputed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds in unknownFields and then each field in tag order, multiplying by 37 between steps
        // and using 0 for a null field.
        int result2 = ((unknownFields().hashCode() * 37) + (this.fission_reward_type != null ? this.fission_reward_type.hashCode() : 0)) * 37;
        String fission_rp_ticket = this.fission_rp_ticket;
        int i = 0;
        int result3 = (((result2 + (fission_rp_ticket != null ? fission_rp_ticket.hashCode() : 0)) * 37) + (this.max_num != null ? this.max_num.hashCode() : 0)) * 37;
        if (this.total_count != null) {
            i = this.total_count.hashCode();
        }
        int result4 = result3 + i;
        this.hashCode = result4;
        return result4;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.fission_reward_type != null) {
            builder.append(", fission_reward_type=");
            builder.append(this.fission_reward_type);
        }
        if (this.fission_rp_ticket != null) {
            builder.append(", fission_rp_ticket=");
            builder.append(this.fission_rp_ticket);
        }
        if (this.max_num != null) {
            builder.append(", max_num=");
            builder.append(this.max_num);
        }
        if (this.total_count != null) {
            builder.append(", total_count=");
            builder.append(this.total_count);
        }
        // Every present field was prefixed with a comma and space, so replacing the first two
        // characters yields the opening brace; with all fields null the builder is empty and the
        // result is FissionTicket{}.
        StringBuilder replace = builder.replace(0, 2, "FissionTicket{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FissionTicket, Builder> {
        public RewardType fission_reward_type;
        public String fission_rp_ticket;
        public Integer max_num;
        public Integer total_count;

        public Builder fission_reward_type(RewardType fission_reward_type) {
            this.fission_reward_type = fission_reward_type;
            return this;
        }

        public Builder fission_rp_ticket(String fission_rp_ticket) {
            this.fission_rp_ticket = fission_rp_ticket;
            return this;
        }

        public Builder max_num(Integer max_num) {
            this.max_num = max_num;
            return this;
        }

        public Builder total_count(Integer total_count) {
            this.total_count = total_count;
            return this;
        }

        /**
         * Snapshots the builder's current values; later setter calls do not affect the built
         * message.
         */
        public FissionTicket build() {
            return new FissionTicket(this.fission_reward_type, this.fission_rp_ticket, this.max_num, this.total_count, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FissionTicket extends ProtoAdapter<FissionTicket> {
        public ProtoAdapter_FissionTicket() {
            // A whole message is length delimited when nested, written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FissionTicket.class);
        }

        /**
         * Must equal the bytes encode writes: each non-null field's tag plus value, plus the raw
         * unknown bytes. For example, fission_rp_ticket "ab" costs one tag byte, one length byte
         * and two bytes, 4 in all, and max_num 5 costs 2, giving 6.
         */
        public int encodedSize(FissionTicket value) {
            int i;
            int i2;
            if (value.fission_reward_type != null) {
                i = RewardType.ADAPTER.encodedSizeWithTag(1, value.fission_reward_type);
            } else {
                i = 0;
            }
            if (value.fission_rp_ticket != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(2, value.fission_rp_ticket);
            } else {
                i2 = 0;
            }
            int encodedSizeWithTag = i + i2;
            int i3 = 0;
            if (value.max_num != null) {
                i3 = ProtoAdapter.INT32.encodedSizeWithTag(3, value.max_num);
            }
            return encodedSizeWithTag + i3 + (value.total_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.total_count) : 0) + value.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order and skips nulls, then appends the unknown
         * bytes unchanged.
         */
        public void encode(ProtoWriter writer, FissionTicket value) throws IOException {
            if (value.fission_reward_type != null) {
                RewardType.ADAPTER.encodeWithTag(writer, 1, value.fission_reward_type);
            }
            if (value.fission_rp_ticket != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fission_rp_ticket);
            }
            if (value.max_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.max_num);
            }
            if (value.total_count != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_count);
            }
            writer.writeBytes(value.unknownFields());
        }

        public FissionTicket decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes so nested reads stop at its
            // end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 marks the end of this message; a tag seen twice keeps its last value because
                // each setter overwrites.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    try {
                        builder.fission_reward_type(RewardType.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag == 2) {
                    builder.fission_rp_ticket(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.max_num(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 4) {
                    // Any other tag is read raw in its own wire encoding and kept for round trips.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.total_count(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        /**
         * Only strips unknown fields; every known field, including the ticket string, is kept.
         */
        public FissionTicket redact(FissionTicket value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
