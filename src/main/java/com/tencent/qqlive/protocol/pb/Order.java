/*
 * Defines an immutable Protocol Buffers message, Order, made of 24 optional string fields on tags
 * 1 to 24, read and written with the Wire runtime. Values flow into a mutable Builder, and build()
 * turns them into an Order together with any unknown-field bytes. newBuilder() goes the other way,
 * for copying a message with changes. ProtoAdapter_Order sizes, encodes and decodes the message;
 * it is held in the static ADAPTER that every instance passes to its superclass. Four places list
 * the tags (the WireField annotations, encodedSize, encode and decode), and they must agree. A
 * null field means absent: it is skipped on the wire and in toString, and counts as 0 in hashCode.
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

/**
 * Every field is final and set once in the constructor, so an Order never changes after
 * construction and its cached hash stays valid for the object's whole life.
 */
public final class Order
        extends Message<Order, Order.Builder> {
    /**
     * The single adapter instance used in the constructor's super call. It is assigned in the
     * static block below, which runs when the class initializes and before any Order can be
     * constructed, so the super call never receives null here.
     */
    public static final ProtoAdapter<Order> ADAPTER;
    /**
     * Empty-string defaults, one per field and named after it. Neither decode nor build in this
     * file applies them, so an absent field stays null rather than taking this value.
     */
    public static final String DEFAULT_STR_IMSI_IDFA = "";
    public static final String DEFAULT_STR_ORDER_TIME = "";
    public static final String DEFAULT_STR_PHONE_NUM = "";
    public static final String DEFAULT_STR_PRODUCT_NO = "";
    public static final String DEFAULT_STR_UPDATE_PRODUCT_NO = "";
    public static final String DEFAULT_STR_UPDATE_STATE = "";
    public static final String DEFAULT_STR_UPDATE_TIME = "";
    public static final String DEFAULT_S_AREA = "";
    public static final String DEFAULT_S_CANCELTIME = "";
    public static final String DEFAULT_S_CHANNELCODE = "";
    public static final String DEFAULT_S_CPID = "";
    public static final String DEFAULT_S_ENDTIME = "";
    public static final String DEFAULT_S_FLAG = "";
    public static final String DEFAULT_S_FLOW_BYTE = "";
    public static final String DEFAULT_S_FLOW_TIME = "";
    public static final String DEFAULT_S_ORDERTIME = "";
    public static final String DEFAULT_S_ORDERTYPE = "";
    public static final String DEFAULT_S_PROVINCE = "";
    public static final String DEFAULT_S_RETRY_TYPE = "";
    public static final String DEFAULT_S_SPID = "";
    public static final String DEFAULT_S_SUBTYPE = "";
    public static final String DEFAULT_S_TYPE = "";
    public static final String DEFAULT_S_USERMOB = "";
    public static final String DEFAULT_S_VIDEOID = "";
    /**
     * Version id for Java serialization of the message. Changing it makes instances serialized
     * under the old id fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    static {
        // The adapter's constructor passes the length-delimited encoding and Order.class to the
        // Wire base adapter.
        ADAPTER = new ProtoAdapter_Order();
    }

    /**
     * Each field's tag in its WireField annotation is its key on the wire. It must match the
     * number used for the same field in encodedSize, encode and decode. Changing it makes earlier
     * encoded data decode into a different field, or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String s_usermob;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String s_cpid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String s_spid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String s_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String s_ordertime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String s_canceltime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String s_endtime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String s_channelcode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String s_province;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String s_area;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String s_ordertype;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String s_videoid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String s_flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String s_retry_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String s_flow_byte;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String s_flow_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String s_subtype;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 18)
    public final String str_phone_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String str_imsi_idfa;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 20)
    public final String str_product_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 21)
    public final String str_order_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 22)
    public final String str_update_state;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 23)
    public final String str_update_product_no;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 24)
    public final String str_update_time;

    /**
     * Builds a message with no unknown fields by delegating with ByteString.EMPTY. The arguments
     * are positional and all Strings, so swapping two of them still compiles and stores the values
     * under the wrong tags.
     */
    public Order(String s_usermob, String s_cpid, String s_spid, String s_type, String s_ordertime, String s_canceltime, String s_endtime, String s_channelcode, String s_province, String s_area, String s_ordertype, String s_videoid, String s_flag, String s_retry_type, String s_flow_byte, String s_flow_time, String s_subtype, String str_phone_num, String str_imsi_idfa, String str_product_no, String str_order_time, String str_update_state, String str_update_product_no, String str_update_time) {
        this(s_usermob, s_cpid, s_spid, s_type, s_ordertime, s_canceltime, s_endtime, s_channelcode, s_province, s_area, s_ordertype, s_videoid, s_flag, s_retry_type, s_flow_byte, s_flow_time, s_subtype, str_phone_num, str_imsi_idfa, str_product_no, str_order_time, str_update_state, str_update_product_no, str_update_time, ByteString.EMPTY);
    }

    /**
     * Main constructor, used by Builder.build(). The superclass keeps the adapter and the
     * unknown-field bytes, which later feed unknownFields() in equals, hashCode, encode and
     * encodedSize. Values are stored as given with no validation, so null simply marks a field
     * absent.
     */
    public Order(String s_usermob, String s_cpid, String s_spid, String s_type, String s_ordertime, String s_canceltime, String s_endtime, String s_channelcode, String s_province, String s_area, String s_ordertype, String s_videoid, String s_flag, String s_retry_type, String s_flow_byte, String s_flow_time, String s_subtype, String str_phone_num, String str_imsi_idfa, String str_product_no, String str_order_time, String str_update_state, String str_update_product_no, String str_update_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.s_usermob = s_usermob;
        this.s_cpid = s_cpid;
        this.s_spid = s_spid;
        this.s_type = s_type;
        this.s_ordertime = s_ordertime;
        this.s_canceltime = s_canceltime;
        this.s_endtime = s_endtime;
        this.s_channelcode = s_channelcode;
        this.s_province = s_province;
        this.s_area = s_area;
        this.s_ordertype = s_ordertype;
        this.s_videoid = s_videoid;
        this.s_flag = s_flag;
        this.s_retry_type = s_retry_type;
        this.s_flow_byte = s_flow_byte;
        this.s_flow_time = s_flow_time;
        this.s_subtype = s_subtype;
        this.str_phone_num = str_phone_num;
        this.str_imsi_idfa = str_imsi_idfa;
        this.str_product_no = str_product_no;
        this.str_order_time = str_order_time;
        this.str_update_state = str_update_state;
        this.str_update_product_no = str_update_product_no;
        this.str_update_time = str_update_time;
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        // Reference equality skips the field-by-field comparison.
        if (other == this) {
            return bool;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof Order)) {
            return false;
        }
        Order order = (Order) other;
        // Unknown fields are compared first, so two messages with the same known values still
        // differ if one carries extra unrecognized tags. Internal.equals treats two nulls as
        // equal, and null versus the empty string as different.
        if ((!unknownFields().equals(order.unknownFields())) || (!Internal.equals(this.s_usermob, order.s_usermob)) || (!Internal.equals(this.s_cpid, order.s_cpid)) || (!Internal.equals(this.s_spid, order.s_spid)) || (!Internal.equals(this.s_type, order.s_type)) || (!Internal.equals(this.s_ordertime, order.s_ordertime)) || (!Internal.equals(this.s_canceltime, order.s_canceltime)) || (!Internal.equals(this.s_endtime, order.s_endtime)) || (!Internal.equals(this.s_channelcode, order.s_channelcode)) || (!Internal.equals(this.s_province, order.s_province)) || (!Internal.equals(this.s_area, order.s_area)) || (!Internal.equals(this.s_ordertype, order.s_ordertype)) || (!Internal.equals(this.s_videoid, order.s_videoid)) || (!Internal.equals(this.s_flag, order.s_flag)) || (!Internal.equals(this.s_retry_type, order.s_retry_type)) || (!Internal.equals(this.s_flow_byte, order.s_flow_byte)) || (!Internal.equals(this.s_flow_time, order.s_flow_time)) || (!Internal.equals(this.s_subtype, order.s_subtype)) || (!Internal.equals(this.str_phone_num, order.str_phone_num)) || (!Internal.equals(this.str_imsi_idfa, order.str_imsi_idfa)) || (!Internal.equals(this.str_product_no, order.str_product_no)) || (!Internal.equals(this.str_order_time, order.str_order_time)) || (!Internal.equals(this.str_update_state, order.str_update_state)) || (!Internal.equals(this.str_update_product_no, order.str_update_product_no))) {
            bool = false;
        } else if (!Internal.equals(this.str_update_time, order.str_update_time)) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        // hashCode here is a field inherited from Message that serves as a cache, with 0 meaning
        // not yet computed. If the real hash happens to be 0, it is recomputed on every call,
        // which still gives the same result.
        int i = this.hashCode;
        if (i == 0) {
            // Seeds with the unknown-field hash, then folds in each field in declaration order as
            // i * 37 + fieldHash, letting int overflow wrap. With every field null, the result is
            // the unknown-field hash times 37 to the 24th power, modulo 2 to the 32nd.
            i = unknownFields().hashCode();
            i = i * 37 + ((s_usermob != null) ? s_usermob.hashCode() : 0);
            i = i * 37 + ((s_cpid != null) ? s_cpid.hashCode() : 0);
            i = i * 37 + ((s_spid != null) ? s_spid.hashCode() : 0);
            i = i * 37 + ((s_type != null) ? s_type.hashCode() : 0);
            i = i * 37 + ((s_ordertime != null) ? s_ordertime.hashCode() : 0);
            i = i * 37 + ((s_canceltime != null) ? s_canceltime.hashCode() : 0);
            i = i * 37 + ((s_endtime != null) ? s_endtime.hashCode() : 0);
            i = i * 37 + ((s_channelcode != null) ? s_channelcode.hashCode() : 0);
            i = i * 37 + ((s_province != null) ? s_province.hashCode() : 0);
            i = i * 37 + ((s_area != null) ? s_area.hashCode() : 0);
            i = i * 37 + ((s_ordertype != null) ? s_ordertype.hashCode() : 0);
            i = i * 37 + ((s_videoid != null) ? s_videoid.hashCode() : 0);
            i = i * 37 + ((s_flag != null) ? s_flag.hashCode() : 0);
            i = i * 37 + ((s_retry_type != null) ? s_retry_type.hashCode() : 0);
            i = i * 37 + ((s_flow_byte != null) ? s_flow_byte.hashCode() : 0);
            i = i * 37 + ((s_flow_time != null) ? s_flow_time.hashCode() : 0);
            i = i * 37 + ((s_subtype != null) ? s_subtype.hashCode() : 0);
            i = i * 37 + ((str_phone_num != null) ? str_phone_num.hashCode() : 0);
            i = i * 37 + ((str_imsi_idfa != null) ? str_imsi_idfa.hashCode() : 0);
            i = i * 37 + ((str_product_no != null) ? str_product_no.hashCode() : 0);
            i = i * 37 + ((str_order_time != null) ? str_order_time.hashCode() : 0);
            i = i * 37 + ((str_update_state != null) ? str_update_state.hashCode() : 0);
            i = i * 37 + ((str_update_product_no != null) ? str_update_product_no.hashCode() : 0);
            i = i * 37 + ((str_update_time != null) ? str_update_time.hashCode() : 0);
            // The cache is written only after the full computation. A concurrent caller either
            // sees 0 and computes the same number itself, or sees the final value.
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public Builder newBuilder() {
        // Copies field references into a fresh builder. Strings are immutable, so later setter
        // calls on the builder never change this message.
        Builder builder = new Builder();
        builder.s_usermob = this.s_usermob;
        builder.s_cpid = this.s_cpid;
        builder.s_spid = this.s_spid;
        builder.s_type = this.s_type;
        builder.s_ordertime = this.s_ordertime;
        builder.s_canceltime = this.s_canceltime;
        builder.s_endtime = this.s_endtime;
        builder.s_channelcode = this.s_channelcode;
        builder.s_province = this.s_province;
        builder.s_area = this.s_area;
        builder.s_ordertype = this.s_ordertype;
        builder.s_videoid = this.s_videoid;
        builder.s_flag = this.s_flag;
        builder.s_retry_type = this.s_retry_type;
        builder.s_flow_byte = this.s_flow_byte;
        builder.s_flow_time = this.s_flow_time;
        builder.s_subtype = this.s_subtype;
        builder.str_phone_num = this.str_phone_num;
        builder.str_imsi_idfa = this.str_imsi_idfa;
        builder.str_product_no = this.str_product_no;
        builder.str_order_time = this.str_order_time;
        builder.str_update_state = this.str_update_state;
        builder.str_update_product_no = this.str_update_product_no;
        builder.str_update_time = this.str_update_time;
        // Carries the unknown fields over, so a copy, modify and build round trip keeps tags this
        // class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each non-null field appends a ", name=value" pair, with the value printed as is and
        // unquoted. Unknown fields are never printed.
        StringBuilder builder = new StringBuilder();
        if (this.s_usermob != null) {
            builder.append(", s_usermob=").append(this.s_usermob);
        }
        if (this.s_cpid != null) {
            builder.append(", s_cpid=").append(this.s_cpid);
        }
        if (this.s_spid != null) {
            builder.append(", s_spid=").append(this.s_spid);
        }
        if (this.s_type != null) {
            builder.append(", s_type=").append(this.s_type);
        }
        if (this.s_ordertime != null) {
            builder.append(", s_ordertime=").append(this.s_ordertime);
        }
        if (this.s_canceltime != null) {
            builder.append(", s_canceltime=").append(this.s_canceltime);
        }
        if (this.s_endtime != null) {
            builder.append(", s_endtime=").append(this.s_endtime);
        }
        if (this.s_channelcode != null) {
            builder.append(", s_channelcode=").append(this.s_channelcode);
        }
        if (this.s_province != null) {
            builder.append(", s_province=").append(this.s_province);
        }
        if (this.s_area != null) {
            builder.append(", s_area=").append(this.s_area);
        }
        if (this.s_ordertype != null) {
            builder.append(", s_ordertype=").append(this.s_ordertype);
        }
        if (this.s_videoid != null) {
            builder.append(", s_videoid=").append(this.s_videoid);
        }
        if (this.s_flag != null) {
            builder.append(", s_flag=").append(this.s_flag);
        }
        if (this.s_retry_type != null) {
            builder.append(", s_retry_type=").append(this.s_retry_type);
        }
        if (this.s_flow_byte != null) {
            builder.append(", s_flow_byte=").append(this.s_flow_byte);
        }
        if (this.s_flow_time != null) {
            builder.append(", s_flow_time=").append(this.s_flow_time);
        }
        if (this.s_subtype != null) {
            builder.append(", s_subtype=").append(this.s_subtype);
        }
        if (this.str_phone_num != null) {
            builder.append(", str_phone_num=").append(this.str_phone_num);
        }
        if (this.str_imsi_idfa != null) {
            builder.append(", str_imsi_idfa=").append(this.str_imsi_idfa);
        }
        if (this.str_product_no != null) {
            builder.append(", str_product_no=").append(this.str_product_no);
        }
        if (this.str_order_time != null) {
            builder.append(", str_order_time=").append(this.str_order_time);
        }
        if (this.str_update_state != null) {
            builder.append(", str_update_state=").append(this.str_update_state);
        }
        if (this.str_update_product_no != null) {
            builder.append(", str_update_product_no=").append(this.str_update_product_no);
        }
        if (this.str_update_time != null) {
            builder.append(", str_update_time=").append(this.str_update_time);
        }
        // Replaces the first two characters, the leading ", ", with "Order{". For a message with
        // only s_cpid = "a", the buffer ", s_cpid=a" becomes "Order{s_cpid=a}". With every field
        // null the buffer is empty; StringBuilder.replace clamps the end index to the length, so
        // the result is "Order{}" rather than an exception.
        builder.replace(0, 2, "Order{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * Mutable collector of field values, with public fields and chaining setters. Nothing is
     * validated and every field starts null, so an untouched builder yields an Order with no
     * fields set.
     */
    public static final class Builder
            extends Message.Builder<Order, Builder> {
        /**
         * These fields are listed alphabetically, not in tag order. Only their names tie them to
         * the message fields in build() and newBuilder(), so a renamed field must be updated in
         * both.
         */
        public String s_area;
        public String s_canceltime;
        public String s_channelcode;
        public String s_cpid;
        public String s_endtime;
        public String s_flag;
        public String s_flow_byte;
        public String s_flow_time;
        public String s_ordertime;
        public String s_ordertype;
        public String s_province;
        public String s_retry_type;
        public String s_spid;
        public String s_subtype;
        public String s_type;
        public String s_usermob;
        public String s_videoid;
        public String str_imsi_idfa;
        public String str_order_time;
        public String str_phone_num;
        public String str_product_no;
        public String str_update_product_no;
        public String str_update_state;
        public String str_update_time;

        /**
         * Each setter overwrites its field and returns this for chaining. Passing null clears the
         * field, so it is left out when encoding.
         */
        public Builder s_area(String s_area) {
            this.s_area = s_area;
            return this;
        }

        public Builder s_canceltime(String s_canceltime) {
            this.s_canceltime = s_canceltime;
            return this;
        }

        public Builder s_channelcode(String s_channelcode) {
            this.s_channelcode = s_channelcode;
            return this;
        }

        public Builder s_cpid(String s_cpid) {
            this.s_cpid = s_cpid;
            return this;
        }

        public Builder s_endtime(String s_endtime) {
            this.s_endtime = s_endtime;
            return this;
        }

        public Builder s_flag(String s_flag) {
            this.s_flag = s_flag;
            return this;
        }

        public Builder s_flow_byte(String s_flow_byte) {
            this.s_flow_byte = s_flow_byte;
            return this;
        }

        public Builder s_flow_time(String s_flow_time) {
            this.s_flow_time = s_flow_time;
            return this;
        }

        public Builder s_ordertime(String s_ordertime) {
            this.s_ordertime = s_ordertime;
            return this;
        }

        public Builder s_ordertype(String s_ordertype) {
            this.s_ordertype = s_ordertype;
            return this;
        }

        public Builder s_province(String s_province) {
            this.s_province = s_province;
            return this;
        }

        public Builder s_retry_type(String s_retry_type) {
            this.s_retry_type = s_retry_type;
            return this;
        }

        public Builder s_spid(String s_spid) {
            this.s_spid = s_spid;
            return this;
        }

        public Builder s_subtype(String s_subtype) {
            this.s_subtype = s_subtype;
            return this;
        }

        public Builder s_type(String s_type) {
            this.s_type = s_type;
            return this;
        }

        public Builder s_usermob(String s_usermob) {
            this.s_usermob = s_usermob;
            return this;
        }

        public Builder s_videoid(String s_videoid) {
            this.s_videoid = s_videoid;
            return this;
        }

        public Builder str_imsi_idfa(String str_imsi_idfa) {
            this.str_imsi_idfa = str_imsi_idfa;
            return this;
        }

        public Builder str_order_time(String str_order_time) {
            this.str_order_time = str_order_time;
            return this;
        }

        public Builder str_phone_num(String str_phone_num) {
            this.str_phone_num = str_phone_num;
            return this;
        }

        public Builder str_product_no(String str_product_no) {
            this.str_product_no = str_product_no;
            return this;
        }

        public Builder str_update_product_no(String str_update_product_no) {
            this.str_update_product_no = str_update_product_no;
            return this;
        }

        public Builder str_update_state(String str_update_state) {
            this.str_update_state = str_update_state;
            return this;
        }

        public Builder str_update_time(String str_update_time) {
            this.str_update_time = str_update_time;
            return this;
        }

        @Override
        public Order build() {
            // Passes the values in the main constructor's tag order, which differs from the
            // alphabetical order of the builder's fields. It also attaches whatever unknown fields
            // were added through addUnknownField or addUnknownFields, as returned by
            // buildUnknownFields.
            return new Order(this.s_usermob, this.s_cpid, this.s_spid, this.s_type, this.s_ordertime, this.s_canceltime, this.s_endtime, this.s_channelcode, this.s_province, this.s_area, this.s_ordertype, this.s_videoid, this.s_flag, this.s_retry_type, this.s_flow_byte, this.s_flow_time, this.s_subtype, this.str_phone_num, this.str_imsi_idfa, this.str_product_no, this.str_order_time, this.str_update_state, this.str_update_product_no, this.str_update_time, super.buildUnknownFields());
        }
    }

    /**
     * Wire adapter for Order. LENGTH_DELIMITED means an Order nested inside another message is
     * written as a length-prefixed run of bytes.
     */
    public static final class ProtoAdapter_Order
            extends ProtoAdapter<Order> {
        public ProtoAdapter_Order() {
            super(FieldEncoding.LENGTH_DELIMITED, Order.class);
        }

        @Override
        public int encodedSize(Order order) {
            // Must count exactly the bytes that encode writes, because Wire uses this size for the
            // length prefix when an Order is nested in another message. Any field added to encode
            // has to be added here too.
            int size = 0;
            if (order.s_usermob != null) {
                // encodedSizeWithTag counts the key, the length varint and the UTF-8 bytes. For
                // s_usermob = "abc" that is 1 + 1 + 3 = 5 bytes. An empty string is non-null, so
                // it is still counted: 2 bytes for any tag up to 15.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, order.s_usermob);
            }
            if (order.s_cpid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, order.s_cpid);
            }
            if (order.s_spid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, order.s_spid);
            }
            if (order.s_type != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, order.s_type);
            }
            if (order.s_ordertime != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, order.s_ordertime);
            }
            if (order.s_canceltime != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, order.s_canceltime);
            }
            if (order.s_endtime != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, order.s_endtime);
            }
            if (order.s_channelcode != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, order.s_channelcode);
            }
            if (order.s_province != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, order.s_province);
            }
            if (order.s_area != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(10, order.s_area);
            }
            if (order.s_ordertype != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(11, order.s_ordertype);
            }
            if (order.s_videoid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, order.s_videoid);
            }
            if (order.s_flag != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(13, order.s_flag);
            }
            if (order.s_retry_type != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(14, order.s_retry_type);
            }
            if (order.s_flow_byte != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(15, order.s_flow_byte);
            }
            // From tag 16 on, the key (tag << 3 | 2) exceeds 127 and takes two varint bytes. Tag
            // 16 gives 130, so s_flow_time = "abc" costs 2 + 1 + 3 = 6 bytes.
            if (order.s_flow_time != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(16, order.s_flow_time);
            }
            if (order.s_subtype != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(17, order.s_subtype);
            }
            if (order.str_phone_num != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(18, order.str_phone_num);
            }
            if (order.str_imsi_idfa != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(19, order.str_imsi_idfa);
            }
            if (order.str_product_no != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(20, order.str_product_no);
            }
            if (order.str_order_time != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(21, order.str_order_time);
            }
            if (order.str_update_state != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(22, order.str_update_state);
            }
            if (order.str_update_product_no != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(23, order.str_update_product_no);
            }
            if (order.str_update_time != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(24, order.str_update_time);
            }
            // Unknown fields are kept as already-encoded bytes, so their contribution is just
            // their byte length.
            return size + order.unknownFields().size();
        }

        @Override
        public Order decode(ProtoReader reader)
                throws IOException {
            // Fields accumulate in a builder, so the message is constructed once, after all of its
            // input has been read.
            Order.Builder builder = new Order.Builder();
            // beginMessage sets the bounds of this length-delimited message and returns a token
            // that endMessage must later receive. nextTag returns -1 once those bounds are
            // reached, which ends the loop normally rather than signalling an error.
            long token = reader.beginMessage();
            for (; ; ) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // The default branch is written first, but a Java switch picks the matching case
                // wherever it sits, so tags 1 to 24 never reach it.
                switch (tag) {
                    default:
                        // Any other tag is kept: its wire type is peeked, and the value is read
                        // with the matching raw adapter. It is then stored as an unknown field so
                        // that encode can write it back out.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    case 1:
                        // A tag seen more than once calls its setter again, so the last value read
                        // wins.
                        builder.s_usermob(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.s_cpid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.s_spid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.s_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.s_ordertime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.s_canceltime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.s_endtime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.s_channelcode(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.s_province(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.s_area(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.s_ordertype(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.s_videoid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.s_flag(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        builder.s_retry_type(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 15:
                        builder.s_flow_byte(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.s_flow_time(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 17:
                        builder.s_subtype(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 18:
                        builder.str_phone_num(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 19:
                        builder.str_imsi_idfa(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 20:
                        builder.str_product_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.str_order_time(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 22:
                        builder.str_update_state(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 23:
                        builder.str_update_product_no(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 24:
                        // As the last case it needs no break; control leaves the switch either
                        // way.
                        builder.str_update_time(ProtoAdapter.STRING.decode(reader));
                }
            }
            // Must be paired with the token from beginMessage. It closes this message's bounds so
            // that reading of any enclosing message can resume.
            reader.endMessage(token);
            // No field is required, so an empty input yields an Order with every field null.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Order order)
                throws IOException {
            // Fields are written in ascending tag order, and null ones are skipped entirely,
            // matching what encodedSize counted.
            if (order.s_usermob != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, order.s_usermob);
            }
            if (order.s_cpid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, order.s_cpid);
            }
            if (order.s_spid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, order.s_spid);
            }
            if (order.s_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, order.s_type);
            }
            if (order.s_ordertime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, order.s_ordertime);
            }
            if (order.s_canceltime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, order.s_canceltime);
            }
            if (order.s_endtime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, order.s_endtime);
            }
            if (order.s_channelcode != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, order.s_channelcode);
            }
            if (order.s_province != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, order.s_province);
            }
            if (order.s_area != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, order.s_area);
            }
            if (order.s_ordertype != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, order.s_ordertype);
            }
            if (order.s_videoid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, order.s_videoid);
            }
            if (order.s_flag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, order.s_flag);
            }
            if (order.s_retry_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, order.s_retry_type);
            }
            if (order.s_flow_byte != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, order.s_flow_byte);
            }
            if (order.s_flow_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, order.s_flow_time);
            }
            if (order.s_subtype != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, order.s_subtype);
            }
            if (order.str_phone_num != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 18, order.str_phone_num);
            }
            if (order.str_imsi_idfa != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 19, order.str_imsi_idfa);
            }
            if (order.str_product_no != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 20, order.str_product_no);
            }
            if (order.str_order_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 21, order.str_order_time);
            }
            if (order.str_update_state != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 22, order.str_update_state);
            }
            if (order.str_update_product_no != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 23, order.str_update_product_no);
            }
            if (order.str_update_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 24, order.str_update_time);
            }
            // Unknown fields are appended raw after all known fields. A decode-then-encode round
            // trip keeps them, but may move them after tags they originally preceded.
            writer.writeBytes(order.unknownFields());
        }

        @Override
        public Order redact(Order order) {
            // Keeps all 24 string values and drops only the unknown fields. The input message is
            // left unchanged because newBuilder copies into a fresh builder.
            Order.Builder builder = order.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
