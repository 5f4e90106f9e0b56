/*
 * Holds one session entry as an immutable Wire protobuf message with seven optional fields, and
 * converts it to and from the binary wire format. Instances come from the constructors, from
 * Builder.build, or from the adapter's decode, which fills a Builder tag by tag and then builds.
 * The adapter's encodedSize and encode walk the same fields in tag order, skip nulls, and append
 * any unknown-field bytes kept from decoding, so unrecognized data survives a decode-then-encode
 * round trip. newBuilder copies every field back into a Builder for edits, and redact uses it to
 * produce a copy with nested messages redacted and unknown fields dropped.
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

public final class SessionMsgInfo extends Message<SessionMsgInfo, SessionMsgInfo.Builder> {
    /**
     * The single adapter for this type; every constructor passes it to the Message base class,
     * which relies on it for encoding.
     */
    public static final ProtoAdapter<SessionMsgInfo> ADAPTER = new ProtoAdapter_SessionMsgInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these DEFAULT_ values. An unset field stays null, is left out
     * of encoding and toString, and decodes back as null.
     */
    public static final String DEFAULT_SESSION_ID = "";

    public static final SessionType DEFAULT_SESSION_TYPE = SessionType.SESSION_TYPE_UNSPECIFIED;

    public static final String DEFAULT_NOTICE_VERSION = "";

    public static final SessionAccountType DEFAULT_SESSION_ACCOUNT_TYPE = SessionAccountType.SESSION_ACCOUNT_TYPE_UNSPECIFIED;

    /**
     * 会话id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String session_id;

    /**
     * Tag 2 carries a nested UserInfo message. Like every field here it may be null, and a null
     * value is simply not written.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    /**
     * 会话类型
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.SessionType#ADAPTER"
    )
    public final SessionType session_type;

    /**
     * 会话消息摘要
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.MsgAbstract#ADAPTER"
    )
    public final MsgAbstract abstract_;

    /**
     * 会话未读标记
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.MsgUnReadMark#ADAPTER"
    )
    public final MsgUnReadMark unread_mark;

    /**
     * 公告版本号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String notice_version;

    /**
     * 会话账号类型
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.SessionAccountType#ADAPTER"
    )
    public final SessionAccountType session_account_type;

    /**
     * For callers with no unknown fields to keep; it delegates with ByteString.EMPTY.
     */
    public SessionMsgInfo(String session_id, UserInfo user_info, SessionType session_type, MsgAbstract abstract_, MsgUnReadMark unread_mark, String notice_version, SessionAccountType session_account_type) {
        this(session_id, user_info, session_type, abstract_, unread_mark, notice_version, session_account_type, ByteString.EMPTY);
    }

    /**
     * Stores the given references as they are, with no null checks and no defaults. unknownFields
     * holds the raw encoded bytes of tags this class does not model, and encode writes them back
     * after the known fields.
     */
    public SessionMsgInfo(String session_id, UserInfo user_info, SessionType session_type, MsgAbstract abstract_, MsgUnReadMark unread_mark, String notice_version, SessionAccountType session_account_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.session_id = session_id;
        this.user_info = user_info;
        this.session_type = session_type;
        this.abstract_ = abstract_;
        this.unread_mark = unread_mark;
        this.notice_version = notice_version;
        this.session_account_type = session_account_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies the fields into a fresh Builder so that edits leave this immutable instance
        // untouched. Unknown fields are carried over too, so building the result unchanged
        // re-creates an equal message.
        Builder builder = new Builder();
        builder.session_id = session_id;
        builder.user_info = user_info;
        builder.session_type = session_type;
        builder.abstract_ = abstract_;
        builder.unread_mark = unread_mark;
        builder.notice_version = notice_version;
        builder.session_account_type = session_account_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when all seven fields and the unknown-field bytes match.
     * Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SessionMsgInfo)) return false;
        SessionMsgInfo o = (SessionMsgInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(session_type, o.session_type)
                && Internal.equals(abstract_, o.abstract_)
                && Internal.equals(unread_mark, o.unread_mark)
                && Internal.equals(notice_version, o.notice_version)
                && Internal.equals(session_account_type, o.session_account_type);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by the Message base, where 0 means not yet computed. A
        // message whose computed hash happens to be 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, using 0 for null. For
            // example, a running value of 2 and a field hash of 5 give 2 * 37 + 5 = 79.
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (session_type != null ? session_type.hashCode() : 0);
            result = result * 37 + (abstract_ != null ? abstract_.hashCode() : 0);
            result = result * 37 + (unread_mark != null ? unread_mark.hashCode() : 0);
            result = result * 37 + (notice_version != null ? notice_version.hashCode() : 0);
            result = result * 37 + (session_account_type != null ? session_account_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, each prefixed with ", ".
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (session_type != null) builder.append(", session_type=").append(session_type);
        // abstract is a Java keyword, so the field carries a trailing underscore, but the printed
        // label leaves it off.
        if (abstract_ != null) builder.append(", abstract=").append(abstract_);
        if (unread_mark != null) builder.append(", unread_mark=").append(unread_mark);
        if (notice_version != null) builder.append(", notice_version=").append(notice_version);
        if (session_account_type != null) builder.append(", session_account_type=").append(session_account_type);
        // Replacing the first two characters swaps the leading ", " for the class name and an
        // opening brace. With every field null the buffer is empty, replace clamps the end to
        // length 0, and the result is "SessionMsgInfo{}".
        return builder.replace(0, 2, "SessionMsgInfo{").append('}').toString();
    }

    /**
     * A mutable collector whose public fields can be set directly or through the chained setters.
     * Nothing is validated, and any field left null stays absent from the built message.
     */
    public static final class Builder extends Message.Builder<SessionMsgInfo, Builder> {
        public String session_id;

        public UserInfo user_info;

        public SessionType session_type;

        public MsgAbstract abstract_;

        public MsgUnReadMark unread_mark;

        public String notice_version;

        public SessionAccountType session_account_type;

        public Builder() {
        }

        /**
         * 会话id
         */
        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        /**
         * 会话类型
         */
        public Builder session_type(SessionType session_type) {
            this.session_type = session_type;
            return this;
        }

        /**
         * 会话消息摘要
         */
        public Builder abstract_(MsgAbstract abstract_) {
            this.abstract_ = abstract_;
            return this;
        }

        /**
         * 会话未读标记
         */
        public Builder unread_mark(MsgUnReadMark unread_mark) {
            this.unread_mark = unread_mark;
            return this;
        }

        /**
         * 公告版本号
         */
        public Builder notice_version(String notice_version) {
            this.notice_version = notice_version;
            return this;
        }

        /**
         * 会话账号类型
         */
        public Builder session_account_type(SessionAccountType session_account_type) {
            this.session_account_type = session_account_type;
            return this;
        }

        @Override
        public SessionMsgInfo build() {
            // Unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, are turned into bytes by buildUnknownFields and handed to the full
            // constructor.
            return new SessionMsgInfo(session_id, user_info, session_type, abstract_, unread_mark, notice_version, session_account_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SessionMsgInfo extends ProtoAdapter<SessionMsgInfo> {
        public ProtoAdapter_SessionMsgInfo() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SessionMsgInfo.class);
        }

        @Override
        public int encodedSize(SessionMsgInfo value) {
            // This must count exactly what encode writes: each non-null field's tag, length and
            // payload, nothing for nulls, plus the raw unknown-field bytes.
            return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
                    + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.user_info) : 0)
                    + (value.session_type != null ? SessionType.ADAPTER.encodedSizeWithTag(3, value.session_type) : 0)
                    + (value.abstract_ != null ? MsgAbstract.ADAPTER.encodedSizeWithTag(4, value.abstract_) : 0)
                    + (value.unread_mark != null ? MsgUnReadMark.ADAPTER.encodedSizeWithTag(5, value.unread_mark) : 0)
                    + (value.notice_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.notice_version) : 0)
                    + (value.session_account_type != null ? SessionAccountType.ADAPTER.encodedSizeWithTag(7, value.session_account_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SessionMsgInfo value) throws IOException {
            // Fields go out in ascending tag order, and a null field produces no bytes at all.
            if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user_info);
            if (value.session_type != null) SessionType.ADAPTER.encodeWithTag(writer, 3, value.session_type);
            if (value.abstract_ != null) MsgAbstract.ADAPTER.encodeWithTag(writer, 4, value.abstract_);
            if (value.unread_mark != null) MsgUnReadMark.ADAPTER.encodeWithTag(writer, 5, value.unread_mark);
            if (value.notice_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.notice_version);
            if (value.session_account_type != null) SessionAccountType.ADAPTER.encodeWithTag(writer, 7, value.session_account_type);
            // Unknown fields are appended verbatim after the known ones, so tags this class does
            // not model are passed on unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SessionMsgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at
            // its end instead of reading into whatever follows. The token returned here must be
            // handed back to endMessage.
            long token = reader.beginMessage();
            // A repeated tag overwrites the earlier value, because each setter just replaces the
            // field, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            // decode throws EnumConstantNotFoundException for a number that
                            // SessionType.fromValue does not know, such as 3, since its constants
                            // stop at 2.
                            builder.session_type(SessionType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unmatched number is kept as an unknown varint field under tag 3
                            // instead of failing the whole message. session_type is left as it
                            // was, but re-encoding still writes the number.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.abstract_(MsgAbstract.ADAPTER.decode(reader)); break;
                    case 5: builder.unread_mark(MsgUnReadMark.ADAPTER.decode(reader)); break;
                    case 6: builder.notice_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: {
                        try {
                            builder.session_account_type(SessionAccountType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Tag 7 gets the same treatment: an unmatched SessionAccountType
                            // number is kept as an unknown varint field.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // unchanged, so decoding never rejects fields it does not model.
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
        public SessionMsgInfo redact(SessionMsgInfo value) {
            // Starts from a copy of every field. Only the three nested messages go through their
            // own adapters' redact; the strings and enums are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.abstract_ != null) builder.abstract_ = MsgAbstract.ADAPTER.redact(builder.abstract_);
            if (builder.unread_mark != null) builder.unread_mark = MsgUnReadMark.ADAPTER.redact(builder.unread_mark);
            // Unknown fields are dropped, so the redacted copy encodes only the seven modeled
            // tags.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
