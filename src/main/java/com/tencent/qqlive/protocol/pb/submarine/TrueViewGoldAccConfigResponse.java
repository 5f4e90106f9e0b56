/*
 * Immutable Wire protobuf message holding six optional scalar fields: two booleans, one string and
 * three 32-bit integers, with tags 1 to 6. Builder collects values and build() freezes them
 * together with any unknown fields; newBuilder copies an instance back into a Builder. The nested
 * adapter writes each non-null field under its tag, followed by the raw unknown bytes. decode
 * reads tags until the message ends and keeps tags it does not recognise as unknown fields, so
 * they survive re-encoding. Throughout the class, null means the field is absent.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TrueViewGoldAccConfigResponse extends Message<TrueViewGoldAccConfigResponse, TrueViewGoldAccConfigResponse.Builder> {
    public static final ProtoAdapter<TrueViewGoldAccConfigResponse> ADAPTER = new TrueViewGoldAccConfigResponse.ProtoAdapter_TrueViewGoldAccConfigResponse();
    private static final long serialVersionUID = 0L;
    /**
     * These DEFAULT_ values are never applied inside this class. An unset field stays null, and
     * readers that need the default must substitute these constants themselves.
     */
    public static final Boolean DEFAULT_SWITCH_ACC_ON = false;
    public static final Boolean DEFAULT_REACH_UPPER_LIMIT = false;
    public static final String DEFAULT_TIPS = "";
    public static final Integer DEFAULT_TIPS_DURATION_MS = 0;
    public static final Integer DEFAULT_FIRST_STAGE_GOLD = 0;
    public static final Integer DEFAULT_SECOND_STAGE_GOLD = 0;
    /**
     * Tags 1 to 6 in these annotations must match the cases in encode, encodedSize and decode.
     * Changing one without the others breaks compatibility with peers that use the same schema.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean switch_acc_on;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean reach_upper_limit;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tips;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer tips_duration_ms;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer first_stage_gold;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer second_stage_gold;

    public TrueViewGoldAccConfigResponse(Boolean switch_acc_on, Boolean reach_upper_limit, String tips, Integer tips_duration_ms, Integer first_stage_gold, Integer second_stage_gold) {
        // Convenience form that starts with no unknown fields.
        this(switch_acc_on, reach_upper_limit, tips, tips_duration_ms, first_stage_gold, second_stage_gold, ByteString.EMPTY);
    }

    public TrueViewGoldAccConfigResponse(Boolean switch_acc_on, Boolean reach_upper_limit, String tips, Integer tips_duration_ms, Integer first_stage_gold, Integer second_stage_gold, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes. Every field is a final
        // reference to an immutable type, so the message cannot change once it is built.
        super(ADAPTER, unknownFields);
        this.switch_acc_on = switch_acc_on;
        this.reach_upper_limit = reach_upper_limit;
        this.tips = tips;
        this.tips_duration_ms = tips_duration_ms;
        this.first_stage_gold = first_stage_gold;
        this.second_stage_gold = second_stage_gold;
    }

    public TrueViewGoldAccConfigResponse.Builder newBuilder() {
        TrueViewGoldAccConfigResponse.Builder builder = new TrueViewGoldAccConfigResponse.Builder();
        builder.switch_acc_on = this.switch_acc_on;
        builder.reach_upper_limit = this.reach_upper_limit;
        builder.tips = this.tips;
        builder.tips_duration_ms = this.tips_duration_ms;
        builder.first_stage_gold = this.first_stage_gold;
        builder.second_stage_gold = this.second_stage_gold;
        // Unknown fields are copied over so that a round trip through the builder keeps data from
        // tags this class does not know.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TrueViewGoldAccConfigResponse)) {
            return false;
        } else {
            TrueViewGoldAccConfigResponse o = (TrueViewGoldAccConfigResponse)other;
            // Unknown fields are compared first, then each field in tag order with
            // Internal.equals, where two nulls count as equal. An absent tips (null) and an empty
            // tips ("") therefore differ, and they also encode differently.
            return !unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.switch_acc_on, o.switch_acc_on) ? false : (!Internal.equals(this.reach_upper_limit, o.reach_upper_limit) ? false : (!Internal.equals(this.tips, o.tips) ? false : (!Internal.equals(this.tips_duration_ms, o.tips_duration_ms) ? false : (!Internal.equals(this.first_stage_gold, o.first_stage_gold) ? false : Internal.equals(this.second_stage_gold, o.second_stage_gold))))));
        }
    }

    public int hashCode() {
        // this.hashCode is a cache inherited from Message, and 0 means not yet computed. A hash
        // that really comes out as 0 is simply recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null adding 0, and
            // overflow wraps silently. For example, unknown-field hash h with switch_acc_on true
            // (Boolean hash 1231) gives h*37+1231 at this step.
            result = result * 37 + (this.switch_acc_on != null ? this.switch_acc_on.hashCode() : 0);
            result = result * 37 + (this.reach_upper_limit != null ? this.reach_upper_limit.hashCode() : 0);
            result = result * 37 + (this.tips != null ? this.tips.hashCode() : 0);
            result = result * 37 + (this.tips_duration_ms != null ? this.tips_duration_ms.hashCode() : 0);
            result = result * 37 + (this.first_stage_gold != null ? this.first_stage_gold.hashCode() : 0);
            result = result * 37 + (this.second_stage_gold != null ? this.second_stage_gold.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Only present fields are printed, each with a leading ", ", and unknown fields are not
        // shown.
        StringBuilder builder = new StringBuilder();
        if (this.switch_acc_on != null) {
            builder.append(", switch_acc_on=");
            builder.append(this.switch_acc_on);
        }

        if (this.reach_upper_limit != null) {
            builder.append(", reach_upper_limit=");
            builder.append(this.reach_upper_limit);
        }

        if (this.tips != null) {
            builder.append(", tips=");
            builder.append(this.tips);
        }

        if (this.tips_duration_ms != null) {
            builder.append(", tips_duration_ms=");
            builder.append(this.tips_duration_ms);
        }

        if (this.first_stage_gold != null) {
            builder.append(", first_stage_gold=");
            builder.append(this.first_stage_gold);
        }

        if (this.second_stage_gold != null) {
            builder.append(", second_stage_gold=");
            builder.append(this.second_stage_gold);
        }

        // replace swaps the first ", " for the class prefix. With only tips "a" set, ", tips=a"
        // becomes "TrueViewGoldAccConfigResponse{tips=a}". With no fields set, replace on the
        // empty buffer still works and gives "TrueViewGoldAccConfigResponse{}".
        return builder.replace(0, 2, "TrueViewGoldAccConfigResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_TrueViewGoldAccConfigResponse extends ProtoAdapter<TrueViewGoldAccConfigResponse> {
        public ProtoAdapter_TrueViewGoldAccConfigResponse() {
            // LENGTH_DELIMITED because a message is embedded in other messages as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, TrueViewGoldAccConfigResponse.class);
        }

        public int encodedSize(TrueViewGoldAccConfigResponse value) {
            // Must equal exactly what encode writes: the same null checks and tags, plus the
            // unknown-field bytes. For example, only switch_acc_on set to true costs 1 tag byte
            // plus 1 value byte, which is 2.
            return (value.switch_acc_on != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.switch_acc_on) : 0) + (value.reach_upper_limit != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.reach_upper_limit) : 0) + (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tips) : 0) + (value.tips_duration_ms != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.tips_duration_ms) : 0) + (value.first_stage_gold != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.first_stage_gold) : 0) + (value.second_stage_gold != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.second_stage_gold) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TrueViewGoldAccConfigResponse value) throws IOException {
            if (value.switch_acc_on != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.switch_acc_on);
            }

            if (value.reach_upper_limit != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.reach_upper_limit);
            }

            if (value.tips != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tips);
            }

            if (value.tips_duration_ms != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.tips_duration_ms);
            }

            if (value.first_stage_gold != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.first_stage_gold);
            }

            if (value.second_stage_gold != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.second_stage_gold);
            }

            // Unknown fields go last, written back raw as they were received.
            writer.writeBytes(value.unknownFields());
        }

        public TrueViewGoldAccConfigResponse decode(ProtoReader reader) throws IOException {
            TrueViewGoldAccConfigResponse.Builder builder = new TrueViewGoldAccConfigResponse.Builder();
            // The token from beginMessage must be passed to endMessage so the reader can return to
            // the enclosing message's bounds.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                switch(tag) {
                // nextTag returns -1 at the end of this message. endMessage has to run before
                // build returns the result.
                case -1:
                    reader.endMessage(token);
                    return builder.build();
                case 1:
                    // If a tag appears more than once, each occurrence overwrites the builder
                    // field, so the last value wins.
                    builder.switch_acc_on(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 2:
                    builder.reach_upper_limit(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 3:
                    builder.tips(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.tips_duration_ms(ProtoAdapter.INT32.decode(reader));
                    break;
                case 5:
                    builder.first_stage_gold(ProtoAdapter.INT32.decode(reader));
                    break;
                case 6:
                    builder.second_stage_gold(ProtoAdapter.INT32.decode(reader));
                    break;
                default:
                    // An unrecognised tag is read according to its wire type and stored raw, so
                    // encoding the message again reproduces it.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * None of the six fields is marked as redacted, so redact keeps them all and drops only
         * the unknown fields.
         */
        public TrueViewGoldAccConfigResponse redact(TrueViewGoldAccConfigResponse value) {
            TrueViewGoldAccConfigResponse.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder with public fields that can be set directly or through the chained setters.
     * No field is required, and build does no validation, so unset fields remain null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<TrueViewGoldAccConfigResponse, TrueViewGoldAccConfigResponse.Builder> {
        public Boolean switch_acc_on;
        public Boolean reach_upper_limit;
        public String tips;
        public Integer tips_duration_ms;
        public Integer first_stage_gold;
        public Integer second_stage_gold;

        public Builder() {
        }

        public TrueViewGoldAccConfigResponse.Builder switch_acc_on(Boolean switch_acc_on) {
            this.switch_acc_on = switch_acc_on;
            return this;
        }

        public TrueViewGoldAccConfigResponse.Builder reach_upper_limit(Boolean reach_upper_limit) {
            this.reach_upper_limit = reach_upper_limit;
            return this;
        }

        public TrueViewGoldAccConfigResponse.Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        public TrueViewGoldAccConfigResponse.Builder tips_duration_ms(Integer tips_duration_ms) {
            this.tips_duration_ms = tips_duration_ms;
            return this;
        }

        public TrueViewGoldAccConfigResponse.Builder first_stage_gold(Integer first_stage_gold) {
            this.first_stage_gold = first_stage_gold;
            return this;
        }

        public TrueViewGoldAccConfigResponse.Builder second_stage_gold(Integer second_stage_gold) {
            this.second_stage_gold = second_stage_gold;
            return this;
        }

        public TrueViewGoldAccConfigResponse build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields added, such
            // as the tags skipped during decode.
            return new TrueViewGoldAccConfigResponse(this.switch_acc_on, this.reach_upper_limit, this.tips, this.tips_duration_ms, this.first_stage_gold, this.second_stage_gold, super.buildUnknownFields());
        }
    }
}
