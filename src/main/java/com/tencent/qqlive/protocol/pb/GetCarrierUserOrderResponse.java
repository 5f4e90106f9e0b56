/*
 * Holds an immutable protocol buffer message of thirteen optional values: two int32 fields, six
 * int64 fields and five string fields, each keyed by a numeric tag and null when absent. The
 * nested Builder collects values and build() turns them into an instance, while newBuilder() goes
 * the other way, copying an instance back into a Builder. The nested adapter turns instances into
 * wire-format bytes and parses them back into new instances. Unrecognized tags are kept as raw
 * unknown-field bytes, so they survive a decode-encode round trip. Those bytes are also counted by
 * equals, hashCode and the encoded size. hashCode caches its result in a field inherited from
 * Message.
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

public final class GetCarrierUserOrderResponse extends Message<GetCarrierUserOrderResponse, GetCarrierUserOrderResponse.Builder> {
    /**
     * This is the one shared codec for the message. Each constructor call passes it to the base
     * class, and the base class uses it for encoding. Because it is the first static field, it is
     * set before any code in this class can build an instance.
     */
    public static final ProtoAdapter<GetCarrierUserOrderResponse> ADAPTER = new ProtoAdapter_GetCarrierUserOrderResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Decoding does not fill in these zero and empty-string values. A caller who wants the default
     * for an absent field must apply the matching constant itself, for example treating a null
     * err_code as DEFAULT_ERR_CODE.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final Long DEFAULT_SERVICE_TIME = 0L;

    public static final Long DEFAULT_ORDER_TIME = 0L;

    public static final Long DEFAULT_CANCEL_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_FLOW_TIME = 0L;

    public static final Long DEFAULT_FLOW_BYTE = 0L;

    public static final Integer DEFAULT_FLOW_RUN_OUT = 0;

    public static final String DEFAULT_STATE = "";

    public static final String DEFAULT_SUB_TYPE = "";

    public static final String DEFAULT_CARRIER = "";

    public static final String DEFAULT_HOLLYWOOD_STATUS = "";

    public static final String DEFAULT_USER_PHONE = "";

    /**
     * 返回码
     * 
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    /**
     * 状态
     * 
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String state;

    /**
     * Tag 3 holds an int64 written as a varint. Like every field here, it stays null when the
     * input did not contain the tag.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long service_time;

    /**
     * 下单时间
     * 
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long order_time;

    /**
     * 退订
     * 
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long cancel_time;

    /**
     * 到期时间
     * 
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    /**
     * 子类型
     * 
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_type;

    /**
     * 流量发放时间
     * 
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long flow_time;

    /**
     * 流量发放数量
     * 
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long flow_byte;

    /**
     * 运营商
     * 
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String carrier;

    /**
     * Tag 11 holds a string written as a length prefix followed by UTF-8 bytes. A null value means
     * the tag was absent from the input.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hollywood_status;

    /**
     * 用户手机号
     * 
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_phone;

    /**
     * 是否用完
     * 
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer flow_run_out;

    /**
     * Builds a message with an empty unknown-field set, so the result encodes only the thirteen
     * known fields.
     */
    public GetCarrierUserOrderResponse(Integer err_code, String state, Long service_time, Long order_time, Long cancel_time, Long end_time, String sub_type, Long flow_time, Long flow_byte, String carrier, String hollywood_status, String user_phone, Integer flow_run_out) {
        this(err_code, state, service_time, order_time, cancel_time, end_time, sub_type, flow_time, flow_byte, carrier, hollywood_status, user_phone, flow_run_out, ByteString.EMPTY);
    }

    /**
     * build() uses this main constructor. It stores the arguments as given, with no null checks,
     * so any argument may be null to mean the field is absent. unknownFields holds the raw bytes
     * of tags this class does not know, and encode writes them out again.
     */
    public GetCarrierUserOrderResponse(Integer err_code, String state, Long service_time, Long order_time, Long cancel_time, Long end_time, String sub_type, Long flow_time, Long flow_byte, String carrier, String hollywood_status, String user_phone, Integer flow_run_out, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.state = state;
        this.service_time = service_time;
        this.order_time = order_time;
        this.cancel_time = cancel_time;
        this.end_time = end_time;
        this.sub_type = sub_type;
        this.flow_time = flow_time;
        this.flow_byte = flow_byte;
        this.carrier = carrier;
        this.hollywood_status = hollywood_status;
        this.user_phone = user_phone;
        this.flow_run_out = flow_run_out;
    }

    @Override
    public Builder newBuilder() {
        // Every field and the unknown bytes are copied into a fresh Builder, so
        // newBuilder().build() yields a message equal to this one. redact relies on this copy
        // before it strips the unknown fields.
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.state = state;
        builder.service_time = service_time;
        builder.order_time = order_time;
        builder.cancel_time = cancel_time;
        builder.end_time = end_time;
        builder.sub_type = sub_type;
        builder.flow_time = flow_time;
        builder.flow_byte = flow_byte;
        builder.carrier = carrier;
        builder.hollywood_status = hollywood_status;
        builder.user_phone = user_phone;
        builder.flow_run_out = flow_run_out;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // instanceof rejects both null and unrelated types. Since the class is final, no subclass
        // can make equality asymmetric.
        if (!(other instanceof GetCarrierUserOrderResponse)) return false;
        GetCarrierUserOrderResponse o = (GetCarrierUserOrderResponse) other;
        // Unknown bytes take part in equality, so two messages with the same known fields but
        // different unrecognized tags are not equal. Internal.equals treats two nulls as equal,
        // and a null against a value as different.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(state, o.state)
                && Internal.equals(service_time, o.service_time)
                && Internal.equals(order_time, o.order_time)
                && Internal.equals(cancel_time, o.cancel_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(sub_type, o.sub_type)
                && Internal.equals(flow_time, o.flow_time)
                && Internal.equals(flow_byte, o.flow_byte)
                && Internal.equals(carrier, o.carrier)
                && Internal.equals(hollywood_status, o.hollywood_status)
                && Internal.equals(user_phone, o.user_phone)
                && Internal.equals(flow_run_out, o.flow_run_out);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose hash works out to exactly 0 is therefore recomputed on every call, and the
        // result is the same each time because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, with null counted as 0, in tag
            // order. For example, starting from an unknown-field hash u, err_code = 1 gives
            // u*37+1, and a following null state gives (u*37+1)*37. int overflow simply wraps.
            // Reordering these lines changes every hash value.
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (service_time != null ? service_time.hashCode() : 0);
            result = result * 37 + (order_time != null ? order_time.hashCode() : 0);
            result = result * 37 + (cancel_time != null ? cancel_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (sub_type != null ? sub_type.hashCode() : 0);
            result = result * 37 + (flow_time != null ? flow_time.hashCode() : 0);
            result = result * 37 + (flow_byte != null ? flow_byte.hashCode() : 0);
            result = result * 37 + (carrier != null ? carrier.hashCode() : 0);
            result = result * 37 + (hollywood_status != null ? hollywood_status.hashCode() : 0);
            result = result * 37 + (user_phone != null ? user_phone.hashCode() : 0);
            result = result * 37 + (flow_run_out != null ? flow_run_out.hashCode() : 0);
            // Storing the result lets later calls skip the work. Two threads racing here only
            // compute the same value twice.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading ", " and null fields are left out
        // entirely, so the text shows only fields that were set.
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (state != null) builder.append(", state=").append(state);
        if (service_time != null) builder.append(", service_time=").append(service_time);
        if (order_time != null) builder.append(", order_time=").append(order_time);
        if (cancel_time != null) builder.append(", cancel_time=").append(cancel_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (sub_type != null) builder.append(", sub_type=").append(sub_type);
        if (flow_time != null) builder.append(", flow_time=").append(flow_time);
        if (flow_byte != null) builder.append(", flow_byte=").append(flow_byte);
        if (carrier != null) builder.append(", carrier=").append(carrier);
        if (hollywood_status != null) builder.append(", hollywood_status=").append(hollywood_status);
        if (user_phone != null) builder.append(", user_phone=").append(user_phone);
        if (flow_run_out != null) builder.append(", flow_run_out=").append(flow_run_out);
        // replace(0, 2, ...) swaps the first ", " for the class name and an opening brace. For
        // example, a message with only err_code = 0 builds ", err_code=0" and becomes
        // GetCarrierUserOrderResponse{err_code=0}. With every field null the buffer is empty,
        // replace clamps its end to the length, and the result is GetCarrierUserOrderResponse{}.
        return builder.replace(0, 2, "GetCarrierUserOrderResponse{").append('}').toString();
    }

    /**
     * This mutable collector is used by decode and by callers. Its public fields can be set
     * directly or through the chaining setters, nothing is validated, and build() may run with
     * every field still null.
     */
    public static final class Builder extends Message.Builder<GetCarrierUserOrderResponse, Builder> {
        public Integer err_code;

        public String state;

        public Long service_time;

        public Long order_time;

        public Long cancel_time;

        public Long end_time;

        public String sub_type;

        public Long flow_time;

        public Long flow_byte;

        public String carrier;

        public String hollywood_status;

        public String user_phone;

        public Integer flow_run_out;

        public Builder() {
        }

        /**
         * 返回码
         * 
         */
        public Builder err_code(Integer err_code) {
            // Each setter overwrites any earlier value and returns this for chaining. decode calls
            // the setter for each occurrence of a tag, so a tag repeated in the input keeps its
            // last value.
            this.err_code = err_code;
            return this;
        }

        /**
         * 状态
         * 
         */
        public Builder state(String state) {
            this.state = state;
            return this;
        }

        public Builder service_time(Long service_time) {
            this.service_time = service_time;
            return this;
        }

        /**
         * 下单时间
         * 
         */
        public Builder order_time(Long order_time) {
            this.order_time = order_time;
            return this;
        }

        /**
         * 退订
         * 
         */
        public Builder cancel_time(Long cancel_time) {
            this.cancel_time = cancel_time;
            return this;
        }

        /**
         * 到期时间
         * 
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 子类型
         * 
         */
        public Builder sub_type(String sub_type) {
            this.sub_type = sub_type;
            return this;
        }

        /**
         * 流量发放时间
         * 
         */
        public Builder flow_time(Long flow_time) {
            this.flow_time = flow_time;
            return this;
        }

        /**
         * 流量发放数量
         * 
         */
        public Builder flow_byte(Long flow_byte) {
            this.flow_byte = flow_byte;
            return this;
        }

        /**
         * 运营商
         * 
         */
        public Builder carrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        public Builder hollywood_status(String hollywood_status) {
            this.hollywood_status = hollywood_status;
            return this;
        }

        /**
         * 用户手机号
         * 
         */
        public Builder user_phone(String user_phone) {
            this.user_phone = user_phone;
            return this;
        }

        /**
         * 是否用完
         * 
         */
        public Builder flow_run_out(Integer flow_run_out) {
            this.flow_run_out = flow_run_out;
            return this;
        }

        @Override
        public GetCarrierUserOrderResponse build() {
            // buildUnknownFields() gathers the fields added through addUnknownField or
            // addUnknownFields into the bytes the constructor stores.
            return new GetCarrierUserOrderResponse(err_code, state, service_time, order_time, cancel_time, end_time, sub_type, flow_time, flow_byte, carrier, hollywood_status, user_phone, flow_run_out, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize and encode must visit the same fields, with the same tags and adapters.
     * Otherwise the length written for an enclosing message will not match the bytes that follow
     * it.
     */
    public static final class ProtoAdapter_GetCarrierUserOrderResponse extends ProtoAdapter<GetCarrierUserOrderResponse> {
        public ProtoAdapter_GetCarrierUserOrderResponse() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another
            // one. There it is written as a byte-length prefix followed by its own bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GetCarrierUserOrderResponse.class);
        }

        @Override
        public int encodedSize(GetCarrierUserOrderResponse value) {
            // The size is the tagged size of each non-null field plus the raw unknown bytes. For
            // example, err_code = 0 alone costs 2 bytes: one key byte for tag 1 and one varint
            // byte for 0. A negative int32 such as -1 costs 11 bytes, because negatives are
            // sign-extended to a ten-byte varint.
            return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
                    + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.state) : 0)
                    + (value.service_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.service_time) : 0)
                    + (value.order_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.order_time) : 0)
                    + (value.cancel_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.cancel_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
                    + (value.sub_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_type) : 0)
                    + (value.flow_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.flow_time) : 0)
                    + (value.flow_byte != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.flow_byte) : 0)
                    + (value.carrier != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.carrier) : 0)
                    + (value.hollywood_status != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.hollywood_status) : 0)
                    + (value.user_phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.user_phone) : 0)
                    + (value.flow_run_out != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.flow_run_out) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCarrierUserOrderResponse value) throws IOException {
            // Fields are written in tag order and only when non-null, so null and zero differ on
            // the wire. err_code = 0 is written as two bytes, while a null err_code writes
            // nothing.
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
            if (value.state != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.state);
            if (value.service_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.service_time);
            if (value.order_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.order_time);
            if (value.cancel_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.cancel_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
            if (value.sub_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_type);
            if (value.flow_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.flow_time);
            if (value.flow_byte != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.flow_byte);
            if (value.carrier != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.carrier);
            if (value.hollywood_status != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.hollywood_status);
            if (value.user_phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.user_phone);
            if (value.flow_run_out != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.flow_run_out);
            // Unknown tags go after the known fields, as the exact bytes kept during decode. This
            // lets fields from a newer schema pass through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCarrierUserOrderResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop. The token records the enclosing limit
            // so that decoding of an outer message resumes at the right place. nextTag returns -1
            // once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.state(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.service_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.order_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.cancel_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.sub_type(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.flow_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.flow_byte(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.carrier(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.hollywood_status(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.user_phone(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.flow_run_out(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored on the builder. It is then re-encoded later and counted by equals
                        // and hashCode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fields whose tag never appeared stay null; none of the DEFAULT_ constants is applied
            // here.
            return builder.build();
        }

        @Override
        public GetCarrierUserOrderResponse redact(GetCarrierUserOrderResponse value) {
            // Redaction keeps every known field unchanged, user_phone included, and drops only the
            // unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
