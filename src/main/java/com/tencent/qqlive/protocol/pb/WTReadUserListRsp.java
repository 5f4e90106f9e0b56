/*
 * Represents one response carrying a page of room users and encodes it to and from the protobuf
 * wire format through the Wire runtime. A read response is built by
 * ProtoAdapter_WTReadUserListRsp.decode, which fills a Builder tag by tag and then calls build.
 * That call freezes the builder's collections into the immutable message. encode and encodedSize
 * walk the same six tags in the same order, then append any unknown fields kept from decoding.
 * newBuilder and redact go the other way, turning a message back into a mutable Builder.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class WTReadUserListRsp extends Message<WTReadUserListRsp, WTReadUserListRsp.Builder> {
    /**
     * Shared by every instance and handed to the Message base class, so that serialization of this
     * type always goes through the nested adapter below.
     */
    public static final ProtoAdapter<WTReadUserListRsp> ADAPTER = new ProtoAdapter_WTReadUserListRsp();

    public static final String DEFAULT_PAGE_CONTEXT = "";

    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRetInfo#ADAPTER"
    )
    public final WTRetInfo ret_info;

    /**
     * Repeated field: on the wire each element is its own tag-2 record, so decoding appends one
     * element per occurrence.
     */
    @WireField(
            tag = 2,
            label = WireField.Label.REPEATED,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final List<UserInfo> user_list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next_page;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_context;

    /**
     * Map field: each entry travels as a separate tag-5 record holding a string key and a
     * WTRoomUserStatus value.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserStatus#ADAPTER"
    )
    public final Map<String, WTRoomUserStatus> user_status;

    @WireField(
            tag = 6,
            label = WireField.Label.REPEATED,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo#ADAPTER"
    )
    public final List<WTRoomUserInfo> user_list_v2;

    public WTReadUserListRsp(WTRetInfo ret_info, List<UserInfo> user_list, Boolean has_next_page, String page_context, Map<String, WTRoomUserStatus> user_status, List<WTRoomUserInfo> user_list_v2) {
        this(ret_info, user_list, has_next_page, page_context, user_status, user_list_v2, ByteString.EMPTY);
    }

    /**
     * The other constructor passes ByteString.EMPTY here; decode passes whatever bytes it could
     * not match to a known tag, so they survive re-encoding.
     */
    public WTReadUserListRsp(WTRetInfo ret_info, List<UserInfo> user_list, Boolean has_next_page, String page_context, Map<String, WTRoomUserStatus> user_status, List<WTRoomUserInfo> user_list_v2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret_info = ret_info;
        // Wire's Internal helper stores an unmodifiable copy of each collection, so later edits to
        // a Builder's list or map cannot change this message.
        this.user_list = Internal.immutableCopyOf("user_list", user_list);
        this.has_next_page = has_next_page;
        this.page_context = page_context;
        this.user_status = Internal.immutableCopyOf("user_status", user_status);
        this.user_list_v2 = Internal.immutableCopyOf("user_list_v2", user_list_v2);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret_info = ret_info;
        // Mutable copies go to the builder, so changing the builder leaves this immutable message
        // untouched.
        builder.user_list = Internal.copyOf("user_list", user_list);
        builder.has_next_page = has_next_page;
        builder.page_context = page_context;
        builder.user_status = Internal.copyOf("user_status", user_status);
        builder.user_list_v2 = Internal.copyOf("user_list_v2", user_list_v2);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTReadUserListRsp)) return false;
        WTReadUserListRsp o = (WTReadUserListRsp) other;
        // Unknown fields are part of equality, so two messages with the same known fields but
        // different unknown tags compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ret_info, o.ret_info)
                && user_list.equals(o.user_list)
                && Internal.equals(has_next_page, o.has_next_page)
                && Internal.equals(page_context, o.page_context)
                && user_status.equals(o.user_status)
                && user_list_v2.equals(o.user_list_v2);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means "not computed yet", so a
        // hash that really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ret_info != null ? ret_info.hashCode() : 0);
            result = result * 37 + user_list.hashCode();
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + (page_context != null ? page_context.hashCode() : 0);
            result = result * 37 + user_status.hashCode();
            result = result * 37 + user_list_v2.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ret_info != null) builder.append(", ret_info=").append(ret_info);
        if (!user_list.isEmpty()) builder.append(", user_list=").append(user_list);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (page_context != null) builder.append(", page_context=").append(page_context);
        if (!user_status.isEmpty()) builder.append(", user_status=").append(user_status);
        if (!user_list_v2.isEmpty()) builder.append(", user_list_v2=").append(user_list_v2);
        // Every part begins with ", ", and the replace turns the first ", " into the class prefix.
        // With every field null or empty the buffer is empty, replace clamps its end to 0, and the
        // result is "WTReadUserListRsp{}".
        return builder.replace(0, 2, "WTReadUserListRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTReadUserListRsp, Builder> {
        public WTRetInfo ret_info;

        public List<UserInfo> user_list;

        public Boolean has_next_page;

        public String page_context;

        public Map<String, WTRoomUserStatus> user_status;

        public List<WTRoomUserInfo> user_list_v2;

        /**
         * The collections start out non-null and mutable, so decode can add elements straight to
         * them without calling the setters.
         */
        public Builder() {
            user_list = Internal.newMutableList();
            user_status = Internal.newMutableMap();
            user_list_v2 = Internal.newMutableList();
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder page_context(String page_context) {
            this.page_context = page_context;
            return this;
        }

        public Builder ret_info(WTRetInfo ret_info) {
            this.ret_info = ret_info;
            return this;
        }

        public Builder user_list(List<UserInfo> user_list) {
            // Throws if any element is null. The list is kept as given, not copied, until build
            // makes the immutable copy.
            Internal.checkElementsNotNull(user_list);
            this.user_list = user_list;
            return this;
        }

        public Builder user_list_v2(List<WTRoomUserInfo> user_list_v2) {
            Internal.checkElementsNotNull(user_list_v2);
            this.user_list_v2 = user_list_v2;
            return this;
        }

        public Builder user_status(Map<String, WTRoomUserStatus> user_status) {
            // For a map this rejects null keys and null values alike.
            Internal.checkElementsNotNull(user_status);
            this.user_status = user_status;
            return this;
        }

        @Override
        public WTReadUserListRsp build() {
            // Calls the full constructor, which copies the collections, so the builder can still
            // be reused or changed afterwards without affecting the built message.
            return new WTReadUserListRsp(ret_info, user_list, has_next_page, page_context, user_status, user_list_v2, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTReadUserListRsp extends ProtoAdapter<WTReadUserListRsp> {
        /**
         * Built once per adapter, so every encode and decode of tag 5 reuses the same map adapter
         * rather than creating a new one.
         */
        private final ProtoAdapter<Map<String, WTRoomUserStatus>> user_status = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, WTRoomUserStatus.ADAPTER);

        public ProtoAdapter_WTReadUserListRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, WTReadUserListRsp.class);
        }

        @Override
        public int encodedSize(WTReadUserListRsp value) {
            // Must add up to exactly the bytes encode writes, since Wire uses this size for length
            // prefixes. A null singular field counts 0 and is skipped in encode too, and an empty
            // list or map contributes nothing.
            return (value.ret_info != null ? WTRetInfo.ADAPTER.encodedSizeWithTag(1, value.ret_info) : 0) + UserInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.user_list) + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_next_page) : 0) + (value.page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.page_context) : 0) + user_status.encodedSizeWithTag(5, value.user_status) + WTRoomUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.user_list_v2) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTReadUserListRsp value) throws IOException {
            if (value.ret_info != null) WTRetInfo.ADAPTER.encodeWithTag(writer, 1, value.ret_info);
            UserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.user_list);
            if (value.has_next_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_next_page);
            }
            if (value.page_context != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.page_context);
            }
            user_status.encodeWithTag(writer, 5, value.user_status);
            WTRoomUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.user_list_v2);
            // Re-emits tags kept from decoding, so fields this class does not know pass through
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTReadUserListRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. For a singular field repeated
            // on the wire, the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.ret_info(WTRetInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.user_list.add(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 4:
                        builder.page_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 record decodes as a one-entry map, and putAll merges it in.
                        // If a key occurs twice, the later entry replaces the earlier one.
                        builder.user_status.putAll(user_status.decode(reader));
                        break;
                    case 6:
                        builder.user_list_v2.add(WTRoomUserInfo.ADAPTER.decode(reader));
                        break;
                    // Unmatched tags are read raw by their wire encoding and stored on the
                    // builder; build then attaches them to the message.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the span opened by beginMessage with the token it returned, so the reader
            // continues with the enclosing data.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTReadUserListRsp redact(WTReadUserListRsp value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, while the scalar fields
            // has_next_page and page_context are kept as they are.
            if (builder.ret_info != null) builder.ret_info = WTRetInfo.ADAPTER.redact(builder.ret_info);
            Internal.redactElements(builder.user_list, UserInfo.ADAPTER);
            Internal.redactElements(builder.user_status, WTRoomUserStatus.ADAPTER);
            Internal.redactElements(builder.user_list_v2, WTRoomUserInfo.ADAPTER);
            // Unknown fields are dropped because the adapter cannot tell which of them would need
            // redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
