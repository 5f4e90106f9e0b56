/*
 * Defines a protobuf message with three optional fields (a tip string, an enum kind and an Any
 * payload) held in final fields, and converts it to and from bytes through the Wire library.
 * Values come from the constructors or from Builder.build(), while newBuilder() copies all fields
 * and the unknown bytes back into a Builder for edits. The nested adapter is the only byte path:
 * decode fills a Builder tag by tag, encode writes the set fields in tag order and then the kept
 * unknown bytes, and encodedSize must predict exactly what encode writes.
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

public final class RewardAdNewUnlockInfo extends Message<RewardAdNewUnlockInfo, RewardAdNewUnlockInfo.Builder> {
    public static final ProtoAdapter<RewardAdNewUnlockInfo> ADAPTER = new ProtoAdapter_RewardAdNewUnlockInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unlock_tips;

    /**
     * When a received number matches no RewardAdUnlockInfoType constant, this stays null and the
     * number is kept in unknownFields instead.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdUnlockInfoType#ADAPTER"
    )
    public final RewardAdUnlockInfoType unlock_info_type;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    public RewardAdNewUnlockInfo(String unlock_tips, RewardAdUnlockInfoType unlock_info_type, Any data) {
        this(unlock_tips, unlock_info_type, data, ByteString.EMPTY);
    }

    public RewardAdNewUnlockInfo(String unlock_tips, RewardAdUnlockInfoType unlock_info_type, Any data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unlock_tips = unlock_tips;
        this.unlock_info_type = unlock_info_type;
        this.data = data;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.unlock_tips = unlock_tips;
        builder.unlock_info_type = unlock_info_type;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewUnlockInfo)) return false;
        RewardAdNewUnlockInfo o = (RewardAdNewUnlockInfo) other;
        // Unknown bytes count toward equality, so messages with identical known fields but
        // different unrecognised data are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(unlock_tips, o.unlock_tips)
                && Internal.equals(unlock_info_type, o.unlock_info_type)
                && Internal.equals(data, o.data);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks the cached hash as not yet computed, so a hash that truly folds to 0 is
        // recomputed on each call. Each step multiplies by 37 and adds the next field's hash, with
        // null counting as 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (unlock_tips != null ? unlock_tips.hashCode() : 0);
            result = result * 37 + (unlock_info_type != null ? unlock_info_type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (unlock_tips != null) builder.append(", unlock_tips=").append(unlock_tips);
        if (unlock_info_type != null) builder.append(", unlock_info_type=").append(unlock_info_type);
        if (data != null) builder.append(", data=").append(data);
        // Each present field starts with ", ", so replacing the first two characters turns that
        // separator into the class name and brace. For example, unlock_tips="hi" alone gives
        // "RewardAdNewUnlockInfo{unlock_tips=hi}", and with nothing set the result is
        // "RewardAdNewUnlockInfo{}".
        return builder.replace(0, 2, "RewardAdNewUnlockInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewUnlockInfo, Builder> {
        public String unlock_tips;

        public RewardAdUnlockInfoType unlock_info_type;

        public Any data;

        public Builder() {
        }

        public Builder unlock_tips(String unlock_tips) {
            this.unlock_tips = unlock_tips;
            return this;
        }

        public Builder unlock_info_type(RewardAdUnlockInfoType unlock_info_type) {
            this.unlock_info_type = unlock_info_type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        @Override
        public RewardAdNewUnlockInfo build() {
            return new RewardAdNewUnlockInfo(unlock_tips, unlock_info_type, data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewUnlockInfo extends ProtoAdapter<RewardAdNewUnlockInfo> {
        ProtoAdapter_RewardAdNewUnlockInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewUnlockInfo.class);
        }

        @Override
        public int encodedSize(RewardAdNewUnlockInfo value) {
            // Null fields add nothing because encode skips them; for example, unlock_tips = "ab"
            // alone costs 1 key byte + 1 length byte + 2 data bytes = 4. This total must match
            // encode byte for byte, or the length prefix of an enclosing message will be wrong.
            return (value.unlock_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unlock_tips) : 0)
                    + (value.unlock_info_type != null ? RewardAdUnlockInfoType.ADAPTER.encodedSizeWithTag(2, value.unlock_info_type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewUnlockInfo value) throws IOException {
            if (value.unlock_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unlock_tips);
            if (value.unlock_info_type != null) RewardAdUnlockInfoType.ADAPTER.encodeWithTag(writer, 2, value.unlock_info_type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
            // Unknown bytes go after the known fields, so an unrecognised tag-2 enum kept as
            // unknown is re-emitted after tag 3, not where it was read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdNewUnlockInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage after nextTag returns -1, which marks the end
            // of this message's bytes. A repeated singular tag simply overwrites the earlier
            // value, so the last value read wins.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.unlock_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: {
                        try {
                            builder.unlock_info_type(RewardAdUnlockInfoType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Stored as a VARINT under tag 2, so the unrecognised number is
                            // written back on encode rather than lost.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.data(Any.ADAPTER.decode(reader)); break;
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
        public RewardAdNewUnlockInfo redact(RewardAdNewUnlockInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested Any is redacted; the string and the enum pass through unchanged, and
            // unknown fields are dropped.
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
