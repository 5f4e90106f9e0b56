/*
 * Carries a WTRoomFieldId message alongside an unsigned 32-bit number, a string, a repeated list
 * of WTVideoId messages and two more nested messages, and converts it to and from protobuf wire
 * format through the Wire library. Nested fields are encoded, decoded and redacted by delegating
 * to each nested type's ADAPTER, so WTRoomFieldId supplies tag 1. The Builder owns a mutable
 * video_list that decode appends to. The constructor turns it into an immutable copy, and
 * newBuilder hands out a fresh mutable copy, so editing a builder does not change an existing
 * message.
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

import okio.ByteString;

public final class WTRoomFieldInfo extends Message<WTRoomFieldInfo, WTRoomFieldInfo.Builder> {
    public static final ProtoAdapter<WTRoomFieldInfo> ADAPTER = new ProtoAdapter_WTRoomFieldInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_UINT_VALUE = 0;

    public static final String DEFAULT_STR_VALUE = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomFieldId#ADAPTER"
    )
    public final WTRoomFieldId field_id;

    /**
     * Declared UINT32 but held in a signed Integer, so wire values above 2147483647 come out
     * negative. For example, 4294967295 decodes to -1, and encoding -1 writes 4294967295 back.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer uint_value;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_value;

    /**
     * Never null in a built message. An absent or empty list encodes no tag-4 bytes at all.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.WTVideoId#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<WTVideoId> video_list;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomOwnerInfo#ADAPTER"
    )
    public final WTRoomOwnerInfo owner_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.WTVideoInfo#ADAPTER"
    )
    public final WTVideoInfo video_info;

    public WTRoomFieldInfo(WTRoomFieldId field_id, Integer uint_value, String str_value, List<WTVideoId> video_list, WTRoomOwnerInfo owner_info, WTVideoInfo video_info) {
        this(field_id, uint_value, str_value, video_list, owner_info, video_info, ByteString.EMPTY);
    }

    public WTRoomFieldInfo(WTRoomFieldId field_id, Integer uint_value, String str_value, List<WTVideoId> video_list, WTRoomOwnerInfo owner_info, WTVideoInfo video_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.field_id = field_id;
        this.uint_value = uint_value;
        this.str_value = str_value;
        // Takes an immutable copy, so later changes to the caller's or the builder's list do not
        // reach this message. Wire rejects a null list or a null element here.
        this.video_list = Internal.immutableCopyOf("video_list", video_list);
        this.owner_info = owner_info;
        this.video_info = video_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.field_id = field_id;
        builder.uint_value = uint_value;
        builder.str_value = str_value;
        // Gives the builder a mutable copy, so redact and callers can edit builder.video_list
        // without touching this message's list.
        builder.video_list = Internal.copyOf("video_list", video_list);
        builder.owner_info = owner_info;
        builder.video_info = video_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomFieldInfo)) return false;
        WTRoomFieldInfo o = (WTRoomFieldInfo) other;
        // video_list is compared with plain equals because the constructor guarantees it is
        // non-null. The other fields may be null and go through Internal.equals.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(field_id, o.field_id)
                && Internal.equals(uint_value, o.uint_value)
                && Internal.equals(str_value, o.str_value)
                && video_list.equals(o.video_list)
                && Internal.equals(owner_info, o.owner_info)
                && Internal.equals(video_info, o.video_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (field_id != null ? field_id.hashCode() : 0);
            result = result * 37 + (uint_value != null ? uint_value.hashCode() : 0);
            result = result * 37 + (str_value != null ? str_value.hashCode() : 0);
            // No null check is needed because video_list is always a list. The list hash depends
            // on element order, which matches the order-sensitive equals.
            result = result * 37 + video_list.hashCode();
            result = result * 37 + (owner_info != null ? owner_info.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (field_id != null) builder.append(", field_id=").append(field_id);
        if (uint_value != null) builder.append(", uint_value=").append(uint_value);
        if (str_value != null) builder.append(", str_value=").append(str_value);
        // An empty list is left out of the text, the same way null fields are.
        if (!video_list.isEmpty()) builder.append(", video_list=").append(video_list);
        if (owner_info != null) builder.append(", owner_info=").append(owner_info);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        return builder.replace(0, 2, "WTRoomFieldInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRoomFieldInfo, Builder> {
        public WTRoomFieldId field_id;

        public Integer uint_value;

        public String str_value;

        public List<WTVideoId> video_list;

        public WTRoomOwnerInfo owner_info;

        public WTVideoInfo video_info;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements straight to the field
            // without calling the setter.
            video_list = Internal.newMutableList();
        }

        public Builder field_id(WTRoomFieldId field_id) {
            this.field_id = field_id;
            return this;
        }

        public Builder uint_value(Integer uint_value) {
            this.uint_value = uint_value;
            return this;
        }

        public Builder str_value(String str_value) {
            this.str_value = str_value;
            return this;
        }

        public Builder video_list(List<WTVideoId> video_list) {
            // Checks the list and its elements for null up front but stores the caller's list
            // itself, so changes made to it before build() still show up in the built message.
            Internal.checkElementsNotNull(video_list);
            this.video_list = video_list;
            return this;
        }

        public Builder owner_info(WTRoomOwnerInfo owner_info) {
            this.owner_info = owner_info;
            return this;
        }

        public Builder video_info(WTVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        @Override
        public WTRoomFieldInfo build() {
            return new WTRoomFieldInfo(field_id, uint_value, str_value, video_list, owner_info, video_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WTRoomFieldInfo extends ProtoAdapter<WTRoomFieldInfo> {
        public ProtoAdapter_WTRoomFieldInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomFieldInfo.class);
        }

        @Override
        public int encodedSize(WTRoomFieldInfo value) {
            // asRepeated sizes each list element with its own tag-4 header, and an empty list adds
            // 0.
            return (value.field_id != null ? WTRoomFieldId.ADAPTER.encodedSizeWithTag(1, value.field_id) : 0)
                    + (value.uint_value != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.uint_value) : 0)
                    + (value.str_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.str_value) : 0)
                    + WTVideoId.ADAPTER.asRepeated().encodedSizeWithTag(4, value.video_list)
                    + (value.owner_info != null ? WTRoomOwnerInfo.ADAPTER.encodedSizeWithTag(5, value.owner_info) : 0)
                    + (value.video_info != null ? WTVideoInfo.ADAPTER.encodedSizeWithTag(6, value.video_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomFieldInfo value) throws IOException {
            if (value.field_id != null) WTRoomFieldId.ADAPTER.encodeWithTag(writer, 1, value.field_id);
            if (value.uint_value != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.uint_value);
            if (value.str_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.str_value);
            // Writes one tag-4 entry per element in list order. An empty list writes nothing.
            WTVideoId.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.video_list);
            if (value.owner_info != null) WTRoomOwnerInfo.ADAPTER.encodeWithTag(writer, 5, value.owner_info);
            if (value.video_info != null) WTVideoInfo.ADAPTER.encodeWithTag(writer, 6, value.video_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomFieldInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A second tag-1 entry replaces the WTRoomFieldId decoded earlier rather
                        // than merging with it.
                        builder.field_id(WTRoomFieldId.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.uint_value(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.str_value(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 entry appends one element, so entries keep their input order
                        // and duplicates are kept.
                        builder.video_list.add(WTVideoId.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.owner_info(WTRoomOwnerInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.video_info(WTVideoInfo.ADAPTER.decode(reader));
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any tag other than 1 to 6 is kept with its wire type, so encode can
                        // write it back unchanged.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage restores the reader to the enclosing message's bounds, so it must pair
            // with the beginMessage above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WTRoomFieldInfo redact(WTRoomFieldInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, so whatever redact does in
            // WTRoomFieldId, WTRoomOwnerInfo and WTVideoInfo applies here too.
            if (builder.field_id != null) builder.field_id = WTRoomFieldId.ADAPTER.redact(builder.field_id);
            // Replaces each element of the builder's list in place. This leaves the source
            // message's list unchanged because newBuilder gave the builder its own copy.
            Internal.redactElements(builder.video_list, WTVideoId.ADAPTER);
            if (builder.owner_info != null) builder.owner_info = WTRoomOwnerInfo.ADAPTER.redact(builder.owner_info);
            if (builder.video_info != null) builder.video_info = WTVideoInfo.ADAPTER.redact(builder.video_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
