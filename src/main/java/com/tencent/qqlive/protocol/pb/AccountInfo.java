/*
 * Defines an immutable Wire protobuf message holding one optional string, account_id, on tag 1,
 * together with any unrecognized fields. The Builder stages values and build() creates the
 * message, while newBuilder turns a message back into a Builder. The private adapter behind
 * ADAPTER decodes into a Builder and encodes account_id first, followed by the preserved unknown
 * bytes. A null account_id is simply not written, and it stays null after decoding input that
 * lacks tag 1.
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

public final class AccountInfo extends Message<AccountInfo, AccountInfo.Builder> {
    public static final ProtoAdapter<AccountInfo> ADAPTER = new ProtoAdapter_AccountInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_ACCOUNT_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String account_id;

    /**
     * Starts with no unknown fields; a null account_id is allowed and is left off the wire.
     */
    public AccountInfo(String account_id) {
        this(account_id, ByteString.EMPTY);
    }

    public AccountInfo(String account_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.account_id = account_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies account_id and the unknown bytes, so rebuilding without changes gives an equal
        // message.
        builder.account_id = account_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AccountInfo)) return false;
        AccountInfo o = (AccountInfo) other;
        // Equality needs both matching unknown bytes and a matching account_id, with two nulls
        // counting as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(account_id, o.account_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, with 0 treated as not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The value is the unknown-fields hash * 37 plus the account_id hash, or plus 0 when
            // account_id is null.
            result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // The ", " prefix of the only field is replaced with "AccountInfo{", giving
        // "AccountInfo{account_id=x}"; with no account_id the result is "AccountInfo{}".
        StringBuilder builder = new StringBuilder();
        if (account_id != null) builder.append(", account_id=").append(account_id);
        return builder.replace(0, 2, "AccountInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AccountInfo, Builder> {
        public String account_id;

        public Builder() {
        }

        public Builder account_id(String account_id) {
            this.account_id = account_id;
            return this;
        }

        @Override
        public AccountInfo build() {
            // Combines the staged account_id with any unknown fields collected on this builder.
            return new AccountInfo(account_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AccountInfo extends ProtoAdapter<AccountInfo> {

        ProtoAdapter_AccountInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AccountInfo.class);
        }

        @Override
        public int encodedSize(AccountInfo accountInfo) {
            int size = 0;
            // For account_id "abc", the size is a 1-byte tag key, a 1-byte length and 3 bytes of
            // text, so 5, plus the unknown byte count.
            if (accountInfo.account_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, accountInfo.account_id);
            return size + accountInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AccountInfo accountInfo) throws IOException {
            if (accountInfo.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, accountInfo.account_id);
            // Unknown bytes always follow the known field on output.
            writer.writeBytes(accountInfo.unknownFields());
        }

        @Override
        public AccountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag returns -1 when this
            // message's bytes run out.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Repeated tag 1 entries overwrite each other, so the last one wins.
                    case 1: builder.account_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are captured raw with their wire encoding, so they can
                        // be re-emitted unchanged by encode.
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
        public AccountInfo redact(AccountInfo value) {
            // Returns a copy keeping account_id and dropping all unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
