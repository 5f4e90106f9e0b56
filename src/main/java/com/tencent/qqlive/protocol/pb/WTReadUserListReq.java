/*
 * Carries a request to read a room's user list as an immutable Wire protobuf message with six
 * optional fields: a nested auth message, a room id, a requested count, a paging context string, a
 * timestamp and a paging flag. ADAPTER decodes bytes field by field into a Builder and then builds
 * the message. Encoding writes each non-null field under its tag, followed by the unrecognised
 * fields kept from decoding. equals and hashCode cover all six fields plus those unknown bytes,
 * and redact passes the nested auth through its own adapter.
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

public final class WTReadUserListReq extends Message<WTReadUserListReq, WTReadUserListReq.Builder> {
    public static final ProtoAdapter<WTReadUserListReq> ADAPTER = new ProtoAdapter_WTReadUserListReq();
    private static final long serialVersionUID = 0L;

    /**
     * None of these DEFAULT_ values is applied by the constructor or Builder: an unset field stays
     * null and encode leaves it off the wire.
     */
    public static final Long DEFAULT_ROOM_ID = 0L;

    public static final Integer DEFAULT_REQ_NUM = 0;

    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final Long DEFAULT_TIME_STAMP = 0L;

    public static final Boolean DEFAULT_ENABLE_PAGING = false;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.WTAppAuth#ADAPTER",
        tag = 1
    )
    public final WTAppAuth app_auth;

    /**
     * Encoded as an unsigned 64-bit varint, so a negative Long is written as its two's-complement
     * bits and takes 10 bytes.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        tag = 2
    )
    public final Long room_id;

    /**
     * A plain INT32 varint: a value under 128 costs 1 byte, while a negative req_num is
     * sign-extended to 10 bytes.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 3
    )
    public final Integer req_num;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String page_context;

    /**
     * Plain INT64 rather than zigzag, so negative values also take 10 bytes.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 5
    )
    public final Long time_stamp;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        tag = 6
    )
    public final Boolean enable_paging;

    public WTReadUserListReq(WTAppAuth app_auth, Long room_id, Integer req_num, String page_context, Long time_stamp, Boolean enable_paging) {
        this(app_auth, room_id, req_num, page_context, time_stamp, enable_paging, ByteString.EMPTY);
    }

    /**
     * References are stored as given, with no null checks, so any field may be null, meaning
     * absent.
     */
    public WTReadUserListReq(WTAppAuth app_auth, Long room_id, Integer req_num, String page_context, Long time_stamp, Boolean enable_paging, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app_auth = app_auth;
        this.room_id = room_id;
        this.req_num = req_num;
        this.page_context = page_context;
        this.time_stamp = time_stamp;
        this.enable_paging = enable_paging;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app_auth = app_auth;
        builder.room_id = room_id;
        builder.req_num = req_num;
        builder.page_context = page_context;
        builder.time_stamp = time_stamp;
        builder.enable_paging = enable_paging;
        // Carrying over unknown fields makes build() on an untouched builder return an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTReadUserListReq)) return false;
        WTReadUserListReq o = (WTReadUserListReq) other;
        // Unknown fields are part of equality: two requests with identical known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(app_auth, o.app_auth)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(req_num, o.req_num)
                && Internal.equals(page_context, o.page_context)
                && Internal.equals(time_stamp, o.time_stamp)
                && Internal.equals(enable_paging, o.enable_paging);
    }

    @Override
    public int hashCode() {
        // Uses Message's cached hash, where 0 means not yet computed; each null field contributes
        // 0 to the 37-multiplier mix.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (app_auth != null ? app_auth.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (req_num != null ? req_num.hashCode() : 0);
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
            result = result * 37 + (enable_paging != null ? enable_paging.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (app_auth != null) builder.append(", app_auth=").append(app_auth);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (req_num != null) builder.append(", req_num=").append(req_num);
        if (page_context != null) builder.append(", page_context=").append(page_context);
        if (time_stamp != null) builder.append(", time_stamp=").append(time_stamp);
        if (enable_paging != null) builder.append(", enable_paging=").append(enable_paging);
        // With only room_id=5 and req_num=20 set, the buffer holds ", room_id=5, req_num=20",
        // whose leading ", " replace overwrites, giving WTReadUserListReq{room_id=5, req_num=20}.
        return builder.replace(0, 2, "WTReadUserListReq{").append('}').toString();
    }

    /**
     * A mutable holder with public fields; the setters return this for chaining, and nothing is
     * checked before build().
     */
    public static final class Builder extends Message.Builder<WTReadUserListReq, Builder> {
        public WTAppAuth app_auth;

        public Long room_id;

        public Integer req_num;

        public String page_context;

        public Long time_stamp;

        public Boolean enable_paging;

        public Builder() {
        }

        public Builder app_auth(WTAppAuth app_auth) {
            this.app_auth = app_auth;
            return this;
        }

        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder req_num(Integer req_num) {
            this.req_num = req_num;
            return this;
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        public Builder time_stamp(Long time_stamp) {
            this.time_stamp = time_stamp;
            return this;
        }

        public Builder enable_paging(Boolean enable_paging) {
            this.enable_paging = enable_paging;
            return this;
        }

        @Override
        public WTReadUserListReq build() {
            // buildUnknownFields joins everything added through addUnknownField or
            // addUnknownFields into one ByteString for the message.
            return new WTReadUserListReq(app_auth, room_id, req_num, page_context, time_stamp, enable_paging, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTReadUserListReq extends ProtoAdapter<WTReadUserListReq> {
        public ProtoAdapter_WTReadUserListReq() {
            super(FieldEncoding.LENGTH_DELIMITED, WTReadUserListReq.class);
        }

        @Override
        public int encodedSize(WTReadUserListReq value) {
            // Each present field adds its key plus payload. For example, req_num=20 is 2 bytes,
            // page_context "abc" is 5 (key, length byte and three chars) and enable_paging=true is
            // 2, so the total is 9 plus the unknown fields' length.
            return (value.app_auth != null ? WTAppAuth.ADAPTER.encodedSizeWithTag(1, value.app_auth) : 0)
                    + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0)
                    + (value.req_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.req_num) : 0)
                    + (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.page_context) : 0)
                    + (value.time_stamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.time_stamp) : 0)
                    + (value.enable_paging != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.enable_paging) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTReadUserListReq value) throws IOException {
            if (value.app_auth != null) WTAppAuth.ADAPTER.encodeWithTag(writer, 1, value.app_auth);
            if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
            if (value.req_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.req_num);
            if (value.page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.page_context);
            if (value.time_stamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.time_stamp);
            if (value.enable_paging != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.enable_paging);
            // Unknown fields come after the known ones, written byte for byte as decode captured
            // them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTReadUserListReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at this message's end; a repeated tag calls the same setter
            // again, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A second tag 1 replaces the earlier auth message instead of merging with it.
                    case 1: builder.app_auth(WTAppAuth.ADAPTER.decode(reader)); break;
                    case 2: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.req_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.page_context(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.time_stamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.enable_paging(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any tag not listed above is read raw by its wire type and kept with its
                        // tag and encoding for encode to write back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Passing the token from beginMessage restores the reader's limits for the enclosing
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTReadUserListReq redact(WTReadUserListReq value) {
            Builder builder = value.newBuilder();
            // Only the nested auth goes through its adapter's redact; the other five fields are
            // copied unchanged, and the unknown fields are then dropped.
            if (builder.app_auth != null) builder.app_auth = WTAppAuth.ADAPTER.redact(builder.app_auth);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
