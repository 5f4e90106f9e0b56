/*
 * Immutable protobuf message holding a UserStatus enum, a nested Poster and an integer key. It
 * uses a Builder and a nested adapter: decode fills a Builder tag by tag, while encode and
 * encodedSize walk tags 1 to 3 and then the unknown bytes. Unset fields are null and are left off
 * the wire. A user_status number that the UserStatus adapter rejects is caught during decode and
 * stored as an unknown varint under tag 1, so encode writes it back instead of dropping it.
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

public final class PullBarUIInfo extends Message<PullBarUIInfo, PullBarUIInfo.Builder> {
    public static final ProtoAdapter<PullBarUIInfo> ADAPTER = new ProtoAdapter_PullBarUIInfo();

    /**
     * Defaults are only for callers; an absent user_status decodes to null, not
     * USER_STATUS_UNSPECIFIED, and an absent operation_key stays null, not 0.
     */
    public static final UserStatus DEFAULT_USER_STATUS = UserStatus.USER_STATUS_UNSPECIFIED;

    public static final Integer DEFAULT_OPERATION_KEY = 0;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserStatus#ADAPTER",
            tag = 1
    )
    public final UserStatus user_status;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
            tag = 2
    )
    public final Poster poster;

    /**
     * INT32 is a varint, so a negative operation_key is sign-extended and takes ten bytes, while
     * 300 takes two.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer operation_key;

    public PullBarUIInfo(UserStatus user_status, Poster poster, Integer operation_key) {
        this(user_status, poster, operation_key, ByteString.EMPTY);
    }

    /**
     * unknownFields is kept by Message so encode can append it and equals and hashCode can include
     * it.
     */
    public PullBarUIInfo(UserStatus user_status, Poster poster, Integer operation_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_status = user_status;
        this.poster = poster;
        this.operation_key = operation_key;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown bytes into a new Builder; poster is the same
        // reference in both, so only the builder's own fields are independent.
        Builder builder = new Builder();
        builder.user_status = user_status;
        builder.poster = poster;
        builder.operation_key = operation_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullBarUIInfo)) return false;
        PullBarUIInfo o = (PullBarUIInfo) other;
        // Unknown fields take part in equality, so an unrecognised user_status kept during decode
        // makes two otherwise equal messages differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_status, o.user_status)
                && Internal.equals(poster, o.poster)
                && Internal.equals(operation_key, o.operation_key);
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, with 0 meaning not yet computed; fields are folded
        // in the order user_status, poster, operation_key, each step multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_status != null ? user_status.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (operation_key != null ? operation_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_status != null) builder.append(", user_status=").append(user_status);
        if (poster != null) builder.append(", poster=").append(poster);
        if (operation_key != null) builder.append(", operation_key=").append(operation_key);
        // With nothing set, the empty builder becomes PullBarUIInfo{} because replace clamps its
        // end to the length.
        return builder.replace(0, 2, "PullBarUIInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullBarUIInfo, Builder> {
        public UserStatus user_status;

        public Poster poster;

        public Integer operation_key;

        public Builder() {
        }

        public Builder user_status(UserStatus user_status) {
            this.user_status = user_status;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder operation_key(Integer operation_key) {
            this.operation_key = operation_key;
            return this;
        }

        @Override
        public PullBarUIInfo build() {
            // Passes the builder's current fields, nulls included, plus the joined unknown fields
            // to the full constructor.
            return new PullBarUIInfo(user_status, poster, operation_key, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PullBarUIInfo extends ProtoAdapter<PullBarUIInfo> {
        public ProtoAdapter_PullBarUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PullBarUIInfo.class);
        }

        @Override
        public int encodedSize(PullBarUIInfo value) {
            // Must match encode exactly, because it sets the length prefix when this message is
            // nested; for example, operation_key 300 alone gives one key byte for tag 3 plus two
            // varint bytes, 3 in all.
            return (value.user_status != null ? UserStatus.ADAPTER.encodedSizeWithTag(1, value.user_status) : 0)
                    + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.poster) : 0)
                    + (value.operation_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.operation_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullBarUIInfo value) throws IOException {
            if (value.user_status != null) UserStatus.ADAPTER.encodeWithTag(writer, 1, value.user_status);
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            if (value.operation_key != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.operation_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullBarUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // If the number is not a UserStatus constant, the adapter throws
                            // EnumConstantNotFoundException. Its value is then kept as a VARINT
                            // unknown field under tag 1, and user_status keeps what it held, which
                            // is null unless an earlier tag 1 set it.
                            builder.user_status(UserStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 3: builder.operation_key(ProtoAdapter.INT32.decode(reader)); break;
                    // Other tags are read raw by the wire type in their key and kept as unknown
                    // fields for the next encode.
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

        @Override
        public PullBarUIInfo redact(PullBarUIInfo value) {
            Builder builder = value.newBuilder();
            // Only poster is redacted. user_status and operation_key are copied as they are, and
            // all unknown fields are cleared, including any unrecognised user_status kept during
            // decode.
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
