/*
 * Holds a user record as an immutable protobuf message and encodes and decodes it with the Wire
 * runtime. The record has a nested AccountInfo, a UserType, three strings and a nested ExtraData.
 * All six fields are optional and may be null, and encodedSize, encode, toString and hashCode skip
 * null fields. Builder gathers the values, including unknown fields found while decoding, and
 * build creates the message; newBuilder goes the other way. ProtoAdapter_UserInfo reads tags into
 * a Builder, writes tags 1 to 6 in ascending order, and redacts by rebuilding through newBuilder.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

    /**
     * The constructor does not apply the empty-string and unspecified defaults, so absent fields
     * stay null.
     */
    public static final UserType DEFAULT_USER_TYPE = UserType.USER_TYPE_UNSPECIFIED;

    public static final String DEFAULT_USER_NAME = "";

    public static final String DEFAULT_USER_IMAGE_URL = "";

    public static final String DEFAULT_USER_LABEL_URL = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AccountInfo#ADAPTER"
    )
    public final AccountInfo account_info;

    /**
     * Sent as a varint. A number with no matching constant is not stored here; decode keeps it as
     * an unknown field under tag 2.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo$UserType#ADAPTER"
    )
    public final UserType user_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_name;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_image_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_label_url;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    public UserInfo(AccountInfo account_info, UserType user_type, String user_name, String user_image_url, String user_label_url, ExtraData extra_data) {
        this(account_info, user_type, user_name, user_image_url, user_label_url, extra_data, ByteString.EMPTY);
    }

    public UserInfo(AccountInfo account_info, UserType user_type, String user_name, String user_image_url, String user_label_url, ExtraData extra_data, ByteString unknownFields) {
        // Arguments are stored as given, with no null checks, so a Builder with nothing set builds
        // a message whose six fields are all null.
        super(ADAPTER, unknownFields);
        this.account_info = account_info;
        this.user_type = user_type;
        this.user_name = user_name;
        this.user_image_url = user_image_url;
        this.user_label_url = user_label_url;
        this.extra_data = extra_data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.account_info = account_info;
        builder.user_type = user_type;
        builder.user_name = user_name;
        builder.user_image_url = user_image_url;
        builder.user_label_url = user_label_url;
        builder.extra_data = extra_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserInfo)) return false;
        UserInfo o = (UserInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(account_info, o.account_info)
                && Internal.equals(user_type, o.user_type)
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(user_image_url, o.user_image_url)
                && Internal.equals(user_label_url, o.user_label_url)
                && Internal.equals(extra_data, o.extra_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. It
        // is built in six rounds of result * 37 plus the next field's hash, with 0 for each null
        // field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (account_info != null ? account_info.hashCode() : 0);
            result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (user_image_url != null ? user_image_url.hashCode() : 0);
            result = result * 37 + (user_label_url != null ? user_label_url.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (account_info != null) builder.append(", account_info=").append(account_info);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (user_image_url != null) builder.append(", user_image_url=").append(user_image_url);
        if (user_label_url != null) builder.append(", user_label_url=").append(user_label_url);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        // Each part starts with ", ", so with only user_name "a" set the result is
        // "UserInfo{user_name=a}". With nothing set the result is "UserInfo{}".
        return builder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserInfo, Builder> {
        public AccountInfo account_info;

        public UserType user_type;

        public String user_name;

        public String user_image_url;

        public String user_label_url;

        public ExtraData extra_data;

        /**
         * Every field starts null; there is no repeated field whose list needs preparing.
         */
        public Builder() {
        }

        public Builder account_info(AccountInfo account_info) {
            this.account_info = account_info;
            return this;
        }

        public Builder user_type(UserType user_type) {
            this.user_type = user_type;
            return this;
        }

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder user_image_url(String user_image_url) {
            this.user_image_url = user_image_url;
            return this;
        }

        public Builder user_label_url(String user_label_url) {
            this.user_label_url = user_label_url;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        @Override
        public UserInfo build() {
            // buildUnknownFields collects the fields added during decode or carried over by
            // newBuilder, so they survive into the new message.
            return new UserInfo(account_info, user_type, user_name, user_image_url, user_label_url, extra_data, super.buildUnknownFields());
        }
    }

    public enum UserType implements WireEnum {
        /**
         * Number 0 is the unspecified value, which is also the type's declared default.
         */
        USER_TYPE_UNSPECIFIED(0),
        /**
         * 普通用户
         */
        USER_TYPE_USER(1),
        USER_TYPE_DOKI(2),
        /**
         * 创造家
         */
        USER_TYPE_CREATOR(3),
        /**
         * 企鹅号账号
         */
        USER_TYPE_PENGUIN_ACCOUNT(4);

        /**
         * This enum adapter writes each constant's getValue number. During decode it throws
         * EnumConstantNotFoundException for a number that matches no constant, and
         * ProtoAdapter_UserInfo.decode catches that exception.
         */
        public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static UserType fromValue(int value) {
            // Maps wire numbers back to constants. Any number outside 0 to 4, such as 5 or -1,
            // returns null.
            switch (value) {
                case 0: return USER_TYPE_UNSPECIFIED;
                case 1: return USER_TYPE_USER;
                case 2: return USER_TYPE_DOKI;
                case 3: return USER_TYPE_CREATOR;
                case 4: return USER_TYPE_PENGUIN_ACCOUNT;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            // The number written on the wire for this constant, for example 3 for
            // USER_TYPE_CREATOR.
            return value;
        }
    }

    public static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        public ProtoAdapter_UserInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
        }

        @Override
        public int encodedSize(UserInfo value) {
            // Adds the tagged size of each non-null field plus the raw unknown bytes. This total
            // must equal what encode writes, because it serves as the length prefix when the
            // message is nested.
            return (value.account_info != null ? AccountInfo.ADAPTER.encodedSizeWithTag(1, value.account_info) : 0)
                    + (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(2, value.user_type) : 0)
                    + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_name) : 0)
                    + (value.user_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_image_url) : 0)
                    + (value.user_label_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_label_url) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfo value) throws IOException {
            // Fields go out in tag order 1 to 6 with null ones omitted, followed by the raw
            // unknown fields.
            if (value.account_info != null) AccountInfo.ADAPTER.encodeWithTag(writer, 1, value.account_info);
            if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 2, value.user_type);
            if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_name);
            if (value.user_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_image_url);
            if (value.user_label_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_label_url);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.account_info(AccountInfo.ADAPTER.decode(reader)); break;
                    case 2: {
                        // A type number with no constant, say 7, leaves user_type as it was and is
                        // saved as an unknown varint under tag 2. Re-encoding therefore still
                        // emits 7.
                        try {
                            builder.user_type(UserType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.user_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.user_label_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    default: {
                        // Other tags are read in their raw wire form and kept, so encode writes
                        // them back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message that beginMessage opened; the token pairs the two calls,
            // including when this message is nested.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserInfo redact(UserInfo value) {
            Builder builder = value.newBuilder();
            // Only the two nested messages go through their own redact, while the three strings
            // and user_type are kept. Clearing unknown fields also drops any out-of-range
            // user_type saved there during decode.
            if (builder.account_info != null) builder.account_info = AccountInfo.ADAPTER.redact(builder.account_info);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
