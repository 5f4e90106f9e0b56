/*
 * Holds an immutable protobuf response with six optional fields (phone, certification type, real
 * name, certification number, error code and error message) and converts it to and from the wire
 * format with the Wire library. Bytes arrive in UserInfoV2ResponseAdapter.decode, which reads each
 * tag into a UserInfoV2ResponseBuilder; that builder's build() calls the seven-argument
 * constructor. encode and encodedSize walk the same fields in tag order. Tags the adapter does not
 * recognise are kept as unknownFields and written back after the known fields, so they survive a
 * decode followed by an encode. A null field means absent and is skipped when encoding and
 * printing.
 */
package trpc.creator_center.certification;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInfoV2Response extends Message<UserInfoV2Response, UserInfoV2Response.UserInfoV2ResponseBuilder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<UserInfoV2Response> ADAPTER;
    public static final String DEFAULT_PHONE = "";
    /**
     * Assigned 0 in the static block. Decode does not apply any of these defaults, so a field
     * missing on the wire stays null rather than taking its default.
     */
    public static final Integer DEFAULT_CERTIFICATION_TYPE;
    public static final String DEFAULT_REAL_NAME = "";
    public static final String DEFAULT_CERTIFICATION_NUMBER = "";
    public static final Integer DEFAULT_ERR_CODE;
    public static final String DEFAULT_ERR_MSG = "";

    /**
     * The tag and adapter on each field must match the tag numbers used in encode, encodedSize and
     * decode.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String phone;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer certification_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String real_name;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String certification_number;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer err_code;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String err_msg;

    /**
     * Passes ByteString.EMPTY, so encode appends no extra bytes after the known fields.
     */
    public UserInfoV2Response(String phone, Integer certification_type, String real_name, String certification_number, Integer err_code, String err_msg) {
        this(phone, certification_type, real_name, certification_number, err_code, err_msg, ByteString.EMPTY);
    }

    /**
     * Stores the values exactly as given, with no defaults substituted for nulls.
     */
    public UserInfoV2Response(String phone, Integer certification_type, String real_name, String certification_number, Integer err_code, String err_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.phone = phone;
        this.certification_type = certification_type;
        this.real_name = real_name;
        this.certification_number = certification_number;
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    /**
     * Returns a builder preloaded with every value and the unknown bytes, so calling build() on an
     * untouched builder yields an equal message. Builder fields use camelCase, while message
     * fields keep their underscores.
     */
    public UserInfoV2ResponseBuilder newBuilder() {
        UserInfoV2ResponseBuilder builder = new UserInfoV2ResponseBuilder();
        builder.phone = this.phone;
        builder.certificationType = this.certification_type;
        builder.realName = this.real_name;
        builder.certificationNumber = this.certification_number;
        builder.errCode = this.err_code;
        builder.errMsg = this.err_msg;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UserInfoV2Response)) {
            return false;
        } else {
            UserInfoV2Response o = (UserInfoV2Response) other;
            // Unknown bytes take part in equality, so two messages with the same six values but
            // different unrecognised data are not equal. Internal.equals treats two nulls as
            // equal.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.phone, o.phone) && Internal.equals(this.certification_type, o.certification_type) && Internal.equals(this.real_name, o.real_name) && Internal.equals(this.certification_number, o.certification_number) && Internal.equals(this.err_code, o.err_code) && Internal.equals(this.err_msg, o.err_msg);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on every call. Each step multiplies by 37
        // and adds the next field's hash (0 for null), wrapping on int overflow, so field order
        // changes the result.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.phone != null ? this.phone.hashCode() : 0);
            result = result * 37 + (this.certification_type != null ? this.certification_type.hashCode() : 0);
            result = result * 37 + (this.real_name != null ? this.real_name.hashCode() : 0);
            result = result * 37 + (this.certification_number != null ? this.certification_number.hashCode() : 0);
            result = result * 37 + (this.err_code != null ? this.err_code.hashCode() : 0);
            result = result * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", ", and the final replace turns the
        // first two characters into the class name and brace. For example, phone "x" and err_code
        // 3 give ", phone=x, err_code=3", which becomes "UserInfoV2Response{phone=x, err_code=3}".
        // With every field null, replace just inserts into the empty buffer, giving
        // "UserInfoV2Response{}".
        StringBuilder builder = new StringBuilder();
        if (this.phone != null) {
            builder.append(", phone=");
            builder.append(this.phone);
        }

        if (this.certification_type != null) {
            builder.append(", certification_type=");
            builder.append(this.certification_type);
        }

        if (this.real_name != null) {
            builder.append(", real_name=");
            builder.append(this.real_name);
        }

        if (this.certification_number != null) {
            builder.append(", certification_number=");
            builder.append(this.certification_number);
        }

        if (this.err_code != null) {
            builder.append(", err_code=");
            builder.append(this.err_code);
        }

        if (this.err_msg != null) {
            builder.append(", err_msg=");
            builder.append(this.err_msg);
        }

        return builder.replace(0, 2, "UserInfoV2Response{").append('}').toString();
    }

    static {
        ADAPTER = new UserInfoV2Response.UserInfoV2ResponseAdapter();
        // This must run before the next line, which reads it, so both defaults end up as 0.
        DEFAULT_CERTIFICATION_TYPE = 0;
        DEFAULT_ERR_CODE = UserInfoV2Response.DEFAULT_CERTIFICATION_TYPE;
    }

    /**
     * Filled by callers and by decode. The fields are public, so they can be set directly or
     * through the chaining setters; any left null stay absent in the built message.
     */
    public static final class UserInfoV2ResponseBuilder extends Builder<UserInfoV2Response, UserInfoV2ResponseBuilder> {
        public String phone;
        public Integer certificationType;
        public String realName;
        public String certificationNumber;
        public Integer errCode;
        public String errMsg;

        public UserInfoV2ResponseBuilder() {
        }

        public UserInfoV2ResponseBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserInfoV2ResponseBuilder setCertificationType(Integer certificationType) {
            this.certificationType = certificationType;
            return this;
        }

        public UserInfoV2ResponseBuilder setRealName(String realName) {
            this.realName = realName;
            return this;
        }

        public UserInfoV2ResponseBuilder setCertificationNumber(String certificationNumber) {
            this.certificationNumber = certificationNumber;
            return this;
        }

        public UserInfoV2ResponseBuilder setErrCode(Integer errCode) {
            this.errCode = errCode;
            return this;
        }

        public UserInfoV2ResponseBuilder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        public UserInfoV2Response build() {
            // buildUnknownFields passes along the bytes gathered through addUnknownField during
            // decode, so they reach the message.
            return new UserInfoV2Response(this.phone, this.certificationType, this.realName, this.certificationNumber, this.errCode, this.errMsg, super.buildUnknownFields());
        }
    }

    public static final class UserInfoV2ResponseAdapter extends ProtoAdapter<UserInfoV2Response> {
        public UserInfoV2ResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfoV2Response.class);
        }

        public int encodedSize(UserInfoV2Response value) {
            // Must agree with encode byte for byte. Each non-null field adds its tag plus value
            // size, and the unknown bytes are counted at their raw length because encode writes
            // them raw.
            return (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.phone) : 0) + (value.certification_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.certification_type) : 0) + (value.real_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.real_name) : 0) + (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.certification_number) : 0) + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.err_code) : 0) + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.err_msg) : 0) + value.unknownFields().size();
        }

        /**
         * Writes tags 1 to 6 in order and then the unknown bytes. A non-null value is written even
         * when it equals its default; for example, a certification_type of 0 is still emitted.
         */
        public void encode(ProtoWriter writer, UserInfoV2Response value) throws IOException {
            if (value.phone != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phone);
            }
            if (value.certification_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.certification_type);
            }
            if (value.real_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.real_name);
            }
            if (value.certification_number != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.certification_number);
            }
            if (value.err_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.err_code);
            }
            if (value.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.err_msg);
            }
            writer.writeBytes(value.unknownFields());
        }

        public UserInfoV2Response decode(ProtoReader reader) throws IOException {
            UserInfoV2ResponseBuilder builder = new UserInfoV2ResponseBuilder();
            // endMessage needs the token from beginMessage to close this message's bounds, and
            // nextTag returns -1 once those bounds are reached.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen more than once overwrites the builder's earlier value, so the last
                // occurrence wins.
                switch (tag) {
                    case 1:
                        builder.setPhone(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setCertificationType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.setRealName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setCertificationNumber(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setErrCode(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.setErrMsg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the generic adapter for its wire
                        // encoding and kept on the builder, so encode can reproduce it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * No field is marked for redaction, so redact only strips the unknown bytes; phone, real
         * name and certification number come back unchanged.
         */
        public UserInfoV2Response redact(UserInfoV2Response value) {
            UserInfoV2ResponseBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
