/*
 * Holds one room-owner record as an immutable protobuf message: user id, two unsigned 32-bit
 * times, an owner flag, owner and role enums, and a nested WTRoomUserInfo. Callers build it
 * through Builder or the constructors, and ADAPTER turns it to and from wire bytes. encode writes
 * only the non-null fields, in tag order 1 to 7, and then any unknown bytes. decode collects
 * fields into a Builder, keeping unrecognised tags and unknown enum numbers as unknown fields, so
 * re-encoding a decoded message carries them along. equals, hashCode and toString all read the
 * same seven fields plus the unknown bytes.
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

public final class WTRoomOwnerInfo extends Message<WTRoomOwnerInfo, WTRoomOwnerInfo.Builder> {
    /**
     * One shared adapter for the type; the constructor hands it to Message, so encoding and
     * decoding of every instance go through ProtoAdapter_WTRoomOwnerInfo below.
     */
    public static final ProtoAdapter<WTRoomOwnerInfo> ADAPTER = new ProtoAdapter_WTRoomOwnerInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by the constructors, newBuilder or Builder.build, so
     * a field that was never set stays null rather than taking these values.
     */
    public static final Integer DEFAULT_TIME = 0;

    public static final Boolean DEFAULT_IS_OWNER = false;

    public static final WTRoomOwnerType DEFAULT_OWNER_TYPE = WTRoomOwnerType.WT_ROOM_OWNER_TYPE_NULL;

    /**
     * Reuses DEFAULT_TIME, so it is 0 as well, and changing DEFAULT_TIME changes it too.
     */
    public static final Integer DEFAULT_HEART_TIME = DEFAULT_TIME;

    public static final String DEFAULT_USER_ID = "";

    public static final WTUserRoleType DEFAULT_ROLE = WTUserRoleType.WT_USER_ROLE_TYPE_NULL;

    /**
     * The tag number, not the declaration order, identifies the field on the wire. A uint32 above
     * 2^31−1 arrives here as a negative Integer.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_owner;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomOwnerType#ADAPTER"
    )
    public final WTRoomOwnerType owner_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer heart_time;

    /**
     * Tag 1 even though it is declared after tags 2 to 5; the constructors and encode put it
     * first.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.WTUserRoleType#ADAPTER"
    )
    public final WTUserRoleType role;

    /**
     * Nested message with its own adapter; redact recurses into it, and it is the only field that
     * redact changes.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo#ADAPTER"
    )
    public final WTRoomUserInfo user_info;

    /**
     * Same as the full constructor with no unknown bytes attached.
     */
    public WTRoomOwnerInfo(String user_id, Integer time, Boolean is_owner, WTRoomOwnerType owner_type, Integer heart_time, WTUserRoleType role, WTRoomUserInfo user_info) {
        this(user_id, time, is_owner, owner_type, heart_time, role, user_info, ByteString.EMPTY);
    }

    /**
     * Any argument may be null, which means the field is absent and is skipped by encode,
     * equals-compared as null, and left out of toString.
     */
    public WTRoomOwnerInfo(String user_id, Integer time, Boolean is_owner, WTRoomOwnerType owner_type, Integer heart_time, WTUserRoleType role, WTRoomUserInfo user_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.time = time;
        this.is_owner = is_owner;
        this.owner_type = owner_type;
        this.heart_time = heart_time;
        this.role = role;
        this.user_info = user_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = user_id;
        builder.time = time;
        builder.is_owner = is_owner;
        builder.owner_type = owner_type;
        builder.heart_time = heart_time;
        builder.role = role;
        builder.user_info = user_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WTRoomOwnerInfo)) return false;
        WTRoomOwnerInfo o = (WTRoomOwnerInfo) other;
        // Unknown bytes are compared first, so two messages with the same seven fields but
        // different unrecognised data are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(time, o.time)
                && Internal.equals(is_owner, o.is_owner)
                && Internal.equals(owner_type, o.owner_type)
                && Internal.equals(heart_time, o.heart_time)
                && Internal.equals(role, o.role)
                && Internal.equals(user_info, o.user_info);
    }

    @Override
    public int hashCode() {
        // Uses the hashCode field inherited from Message as a cache, with 0 meaning not yet
        // computed. A hash that really is 0 is recomputed on every call, which gives the same
        // result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null. Starting
            // from U, a user_id with hash h gives U*37+h before time is folded in.
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (is_owner != null ? is_owner.hashCode() : 0);
            result = result * 37 + (owner_type != null ? owner_type.hashCode() : 0);
            result = result * 37 + (heart_time != null ? heart_time.hashCode() : 0);
            result = result * 37 + (role != null ? role.hashCode() : 0);
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds ", name=value". For user_id "a" and time 5, the buffer holds ",
        // user_id=a, time=5", which becomes "WTRoomOwnerInfo{user_id=a, time=5}".
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (time != null) builder.append(", time=").append(time);
        if (is_owner != null) builder.append(", is_owner=").append(is_owner);
        if (owner_type != null) builder.append(", owner_type=").append(owner_type);
        if (heart_time != null) builder.append(", heart_time=").append(heart_time);
        if (role != null) builder.append(", role=").append(role);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        // Swaps the leading ", " for the class prefix. With every field null the buffer is empty,
        // replace clamps its end index, and the result is "WTRoomOwnerInfo{}".
        return builder.replace(0, 2, "WTRoomOwnerInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_WTRoomOwnerInfo extends ProtoAdapter<WTRoomOwnerInfo> {
        public ProtoAdapter_WTRoomOwnerInfo() {
            // LENGTH_DELIMITED makes an enclosing message write this one with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, WTRoomOwnerInfo.class);
        }

        @Override
        public int encodedSize(WTRoomOwnerInfo value) {
            // Must equal the number of bytes encode writes, field for field; a new field has to be
            // added to both methods with the same tag.
            return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
                    + (value.time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.time) : 0)
                    + (value.is_owner != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_owner) : 0)
                    + (value.owner_type != null ? WTRoomOwnerType.ADAPTER.encodedSizeWithTag(4, value.owner_type) : 0)
                    + (value.heart_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.heart_time) : 0)
                    + (value.role != null ? WTUserRoleType.ADAPTER.encodedSizeWithTag(6, value.role) : 0)
                    + (value.user_info != null ? WTRoomUserInfo.ADAPTER.encodedSizeWithTag(7, value.user_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRoomOwnerInfo value) throws IOException {
            if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
            if (value.time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.time);
            if (value.is_owner != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_owner);
            if (value.owner_type != null) WTRoomOwnerType.ADAPTER.encodeWithTag(writer, 4, value.owner_type);
            if (value.heart_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.heart_time);
            if (value.role != null) WTUserRoleType.ADAPTER.encodeWithTag(writer, 6, value.role);
            if (value.user_info != null) WTRoomUserInfo.ADAPTER.encodeWithTag(writer, 7, value.user_info);
            // Unknown bytes go last, after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WTRoomOwnerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader stops at
            // this message's end.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.time(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.is_owner(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: {
                        try {
                            // A number with no WTRoomOwnerType constant throws here instead of
                            // returning.
                            builder.owner_type(WTRoomOwnerType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Keeps the raw number as an unknown varint under tag 4 and leaves
                            // owner_type null; a 9 read here is written back as tag 4 value 9 when
                            // the message is re-encoded.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.heart_time(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: {
                        try {
                            builder.role(WTUserRoleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same handling as tag 4: an unknown role number survives as an
                            // unknown varint under tag 6.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: builder.user_info(WTRoomUserInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read with its own wire encoding and kept as an unknown
                        // field, so newer fields are not lost.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Tags that never appeared stay null in the built message.
            return builder.build();
        }

        @Override
        public WTRoomOwnerInfo redact(WTRoomOwnerInfo value) {
            Builder builder = value.newBuilder();
            // Redacts the nested user info through its own adapter; the other six fields are kept
            // unchanged.
            if (builder.user_info != null) builder.user_info = WTRoomUserInfo.ADAPTER.redact(builder.user_info);
            // Unknown bytes are dropped in the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable collector with public fields and chainable setters that do no validation; decode and
     * newBuilder both fill it before build().
     */
    public static final class Builder extends Message.Builder<WTRoomOwnerInfo, Builder> {
        public String user_id;

        public Integer time;

        public Boolean is_owner;

        public WTRoomOwnerType owner_type;

        public Integer heart_time;

        public WTUserRoleType role;

        public WTRoomUserInfo user_info;

        public Builder() {
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder time(Integer time) {
            this.time = time;
            return this;
        }

        public Builder is_owner(Boolean is_owner) {
            this.is_owner = is_owner;
            return this;
        }

        public Builder owner_type(WTRoomOwnerType owner_type) {
            this.owner_type = owner_type;
            return this;
        }

        public Builder heart_time(Integer heart_time) {
            this.heart_time = heart_time;
            return this;
        }

        public Builder role(WTUserRoleType role) {
            this.role = role;
            return this;
        }

        public Builder user_info(WTRoomUserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        @Override
        public WTRoomOwnerInfo build() {
            // Passes the unknown fields gathered by addUnknownField or addUnknownFields into the
            // new immutable message.
            return new WTRoomOwnerInfo(user_id, time, is_owner, owner_type, heart_time, role, user_info, super.buildUnknownFields());
        }
    }
}
