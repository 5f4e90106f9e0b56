/*
 * Defines an immutable protobuf message identifying a user by an int64 uid, an int32 appid and a
 * business_id string, with its Builder and wire adapter. All three fields are optional and may be
 * null. encode writes only the non-null ones in tag order and then appends unknown-field bytes
 * kept from decoding, and decode sets each field through the Builder before build creates the
 * instance. The other messages in this document embed it and reach it through ADAPTER.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserID extends Message<UserID, UserID.Builder> {
    public static final ProtoAdapter<UserID> ADAPTER = new ProtoAdapter_UserID();

    private static final long serialVersionUID = 0L;

    /**
     * Decode keeps a missing field null rather than substituting these values, so an absent field
     * stays distinct from one sent explicitly.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_APPID = 0;

    public static final String DEFAULT_BUSINESS_ID = "";

    /**
     * Encoded as a varint, so a negative uid takes ten bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer appid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String business_id;

    public UserID(Long uid, Integer appid, String business_id) {
        this(uid, appid, business_id, ByteString.EMPTY);
    }

    /**
     * With no collections here the fields are stored as given, and unknownFields holds the raw
     * bytes of unrecognised tags.
     */
    public UserID(Long uid, Integer appid, String business_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.appid = appid;
        this.business_id = business_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = uid;
        builder.appid = appid;
        builder.business_id = business_id;
        // Keeps unknown fields, so the rebuilt message re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserID)) return false;
        UserID o = (UserID) other;
        // Equality compares the unknown-field bytes too, so two users with the same uid, appid and
        // business_id can still differ if one was decoded with extra tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(uid, o.uid)
                && Internal.equals(appid, o.appid)
                && Internal.equals(business_id, o.business_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and a hash of 0 is recomputed every time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (appid != null ? appid.hashCode() : 0);
            result = result * 37 + (business_id != null ? business_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (appid != null) builder.append(", appid=").append(appid);
        if (business_id != null) builder.append(", business_id=").append(business_id);
        // The leading ", " of the first present field is replaced with the class name, and with no
        // fields set the result is UserID{}.
        return builder.replace(0, 2, "UserID{").append('}').toString();
    }

    /**
     * Unlike the other Builders in this document it holds no collections, so it needs no
     * constructor to set one up.
     */
    public static final class Builder extends Message.Builder<UserID, Builder> {
        public Long uid;

        public Integer appid;

        public String business_id;

        public Builder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setAppid(Integer appid) {
            this.appid = appid;
            return this;
        }

        public Builder setBusinessId(String business_id) {
            this.business_id = business_id;
            return this;
        }

        @Override
        public UserID build() {
            return new UserID(uid, appid, business_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UserID extends ProtoAdapter<UserID> {
        public ProtoAdapter_UserID() {
            super(FieldEncoding.LENGTH_DELIMITED, UserID.class);
        }

        @Override
        public int encodedSize(UserID value) {
            // Null fields add nothing. The sum must equal the bytes encode writes, because an
            // enclosing message writes this size as its length prefix.
            return (value.uid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.uid) : 0)
                    + (value.appid != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.appid) : 0)
                    + (value.business_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.business_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserID value) throws IOException {
            if (value.uid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.uid);
            if (value.appid != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.appid);
            if (value.business_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.business_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserID decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Runs to the end of this message's length-delimited range, and a tag seen twice keeps
            // the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setUid(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.setAppid(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.setBusinessId(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are stored with their wire type, so encode can write them
                        // back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserID redact(UserID value) {
            // Only the unknown fields are cleared; uid, appid and business_id are kept as they
            // are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
