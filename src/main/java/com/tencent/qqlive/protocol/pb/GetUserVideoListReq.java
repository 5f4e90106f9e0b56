/*
 * Request message for a user's video list, read and written as protobuf through the Wire runtime.
 * Its seven fields (tags 1 to 7) are nullable boxed values, and null means the field is unset and
 * is left off the wire. Callers fill a Builder and call build to get an immutable message. ADAPTER
 * turns messages into bytes and back, and on decode it rebuilds them through a fresh Builder. Tags
 * the adapter does not recognise are kept as unknown fields, so a decode followed by an encode
 * still carries them.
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

public final class GetUserVideoListReq extends Message<GetUserVideoListReq, GetUserVideoListReq.Builder> {
    /**
     * Single codec shared by every instance; the constructor hands it to the base class, and it is
     * what encodes and decodes this type.
     */
    public static final ProtoAdapter<GetUserVideoListReq> ADAPTER = new ProtoAdapter_GetUserVideoListReq();

    /**
     * Zero values for the fields. Neither Builder nor decode applies them, so a field that was
     * never set stays null rather than taking its default.
     */
    public static final Long DEFAULT_VCUID = 0L;

    public static final Integer DEFAULT_PAGE_SIZE = 0;

    public static final Integer DEFAULT_LAST_PAGE_CONDITION = 0;

    public static final Integer DEFAULT_PAGE = 0;

    public static final Boolean DEFAULT_IS_SUBSCRIBE = false;

    public static final String DEFAULT_FLODER_ID = "";

    public static final Integer DEFAULT_LIST_TYPE = 0;

    private static final long serialVersionUID = 0L;

    /**
     * 用户vcuid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long vcuid;

    /**
     * 拉取条数
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_size;

    /**
     * 翻页条件
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer last_page_condition;

    /**
     * 页码
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page;

    /**
     * 获取订阅列表（追剧）
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_subscribe;

    /**
     * 收藏夹ID
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String floder_id;

    /**
     * 获取列表区别
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer list_type;

    /**
     * Passes ByteString.EMPTY, so a message built this way has unknown fields that are empty
     * rather than null.
     */
    public GetUserVideoListReq(Long vcuid, Integer page_size, Integer last_page_condition, Integer page,
                               Boolean is_subscribe, String floder_id, Integer list_type) {
        this(vcuid, page_size, last_page_condition, page, is_subscribe, floder_id, list_type, ByteString.EMPTY);
    }

    /**
     * Stores each value as given, with no range or null checks, so any field may be null. equals,
     * hashCode, encodedSize and encode all read the unknown-field bytes held by the base class.
     */
    public GetUserVideoListReq(Long vcuid, Integer page_size, Integer last_page_condition, Integer page,
                               Boolean is_subscribe, String floder_id, Integer list_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vcuid = vcuid;
        this.page_size = page_size;
        this.last_page_condition = last_page_condition;
        this.page = page;
        this.is_subscribe = is_subscribe;
        this.floder_id = floder_id;
        this.list_type = list_type;
    }

    /**
     * Copies every field and the unknown fields into a new builder. Changing one value and calling
     * build yields an edited copy while this instance stays as it was.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vcuid = vcuid;
        builder.page_size = page_size;
        builder.last_page_condition = last_page_condition;
        builder.page = page;
        builder.is_subscribe = is_subscribe;
        builder.floder_id = floder_id;
        builder.list_type = list_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Internal.equals treats two nulls as equal and null against a value as unequal. So page set
     * to 0 differs from page left null, which matches encode: it writes a 0 but skips a null.
     * Unknown fields count too.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetUserVideoListReq)) return false;
        GetUserVideoListReq o = (GetUserVideoListReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vcuid, o.vcuid)
                && Internal.equals(page_size, o.page_size)
                && Internal.equals(last_page_condition, o.last_page_condition)
                && Internal.equals(page, o.page)
                && Internal.equals(is_subscribe, o.is_subscribe)
                && Internal.equals(floder_id, o.floder_id)
                && Internal.equals(list_type, o.list_type);
    }

    @Override
    public int hashCode() {
        // Caches into the base class's hashCode field, where 0 means not yet computed; a message
        // whose hash really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0, so
            // swapping values between two Integer fields changes the result.
            result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
            result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
            result = result * 37 + (last_page_condition != null ? last_page_condition.hashCode() : 0);
            result = result * 37 + (page != null ? page.hashCode() : 0);
            result = result * 37 + (is_subscribe != null ? is_subscribe.hashCode() : 0);
            result = result * 37 + (floder_id != null ? floder_id.hashCode() : 0);
            result = result * 37 + (list_type != null ? list_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vcuid != null) builder.append(", vcuid=").append(vcuid);
        if (page_size != null) builder.append(", page_size=").append(page_size);
        if (last_page_condition != null) builder.append(", last_page_condition=").append(last_page_condition);
        if (page != null) builder.append(", page=").append(page);
        if (is_subscribe != null) builder.append(", is_subscribe=").append(is_subscribe);
        if (floder_id != null) builder.append(", floder_id=").append(floder_id);
        if (list_type != null) builder.append(", list_type=").append(list_type);
        // Swaps the leading ", " for the class name and brace: with only vcuid=7 set, ", vcuid=7"
        // becomes "GetUserVideoListReq{vcuid=7}". With nothing set, replace clamps to the empty
        // buffer and gives "GetUserVideoListReq{}".
        return builder.replace(0, 2, "GetUserVideoListReq{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chaining setters; each
     * build makes a new immutable message from the current values.
     */
    public static final class Builder extends Message.Builder<GetUserVideoListReq, Builder> {
        public Long vcuid;

        public Integer page_size;

        public Integer last_page_condition;

        public Integer page;

        public Boolean is_subscribe;

        public String floder_id;

        public Integer list_type;

        public Builder() {
        }

        /**
         * 用户vcuid
         */
        public Builder vcuid(Long vcuid) {
            this.vcuid = vcuid;
            return this;
        }

        /**
         * 拉取条数
         */
        public Builder page_size(Integer page_size) {
            this.page_size = page_size;
            return this;
        }

        /**
         * 翻页条件
         */
        public Builder last_page_condition(Integer last_page_condition) {
            this.last_page_condition = last_page_condition;
            return this;
        }

        /**
         * 页码
         */
        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        /**
         * 获取订阅列表（追剧）
         */
        public Builder is_subscribe(Boolean is_subscribe) {
            this.is_subscribe = is_subscribe;
            return this;
        }

        /**
         * 收藏夹ID
         */
        public Builder floder_id(String floder_id) {
            this.floder_id = floder_id;
            return this;
        }

        /**
         * 获取列表区别
         */
        public Builder list_type(Integer list_type) {
            this.list_type = list_type;
            return this;
        }

        @Override
        public GetUserVideoListReq build() {
            return new GetUserVideoListReq(vcuid, page_size, last_page_condition, page, is_subscribe, floder_id, list_type, buildUnknownFields());
        }
    }

    /**
     * Tags and scalar types here must match the WireField annotations, and encodedSize must match
     * encode byte for byte, since Wire writes that size as the length prefix when this message is
     * nested.
     */
    public static final class ProtoAdapter_GetUserVideoListReq extends ProtoAdapter<GetUserVideoListReq> {
        public ProtoAdapter_GetUserVideoListReq() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUserVideoListReq.class);
        }

        @Override
        public int encodedSize(GetUserVideoListReq value) {
            // Each non-null field costs its key plus its value. vcuid=1 takes 2 bytes (key 0x08,
            // varint 1), while page=-1 takes 11 bytes, because a negative int32 is sign-extended
            // to a 10-byte varint.
            return (value.vcuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.vcuid) : 0)
                    + (value.page_size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.page_size) : 0)
                    + (value.last_page_condition != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.last_page_condition) : 0)
                    + (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.page) : 0)
                    + (value.is_subscribe != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_subscribe) : 0)
                    + (value.floder_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.floder_id) : 0)
                    + (value.list_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.list_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetUserVideoListReq value) throws IOException {
            // Fields go out in ascending tag order, nulls skipped; a field set to its zero value
            // is still written.
            if (value.vcuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.vcuid);
            if (value.page_size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.page_size);
            if (value.last_page_condition != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.last_page_condition);
            if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.page);
            if (value.is_subscribe != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_subscribe);
            if (value.floder_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.floder_id);
            if (value.list_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.list_type);
            // Unknown fields are appended as raw bytes after the known ones, so their place
            // relative to known tags may differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads until nextTag returns -1 at the end of this message. A repeated known tag
         * overwrites the earlier value, so the last one wins, and absent tags leave fields null.
         */
        @Override
        public GetUserVideoListReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The begin/end token pair keeps the reader inside this message's bounds when it is
            // nested in another.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.vcuid(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.page_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.last_page_condition(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.page(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.is_subscribe(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.floder_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.list_type(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored with that type so encode can write it back.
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
         * Keeps all seven declared fields, since none is marked redacted, and drops only the
         * unknown fields.
         */
        @Override
        public GetUserVideoListReq redact(GetUserVideoListReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
