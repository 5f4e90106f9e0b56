/*
 * Models a message with one optional enum field, tag 1, as an immutable Wire message and converts
 * it to and from the protobuf wire format. Instances come from the constructors or from
 * Builder.build, and newBuilder copies the field and any preserved unknown fields back into a
 * fresh Builder for editing. The nested adapter does all the byte work: encodedSize must count
 * exactly what encode writes, and decode fills a Builder tag by tag. Tags it does not recognise
 * are kept as unknown fields, so decoding and then re-encoding keeps them.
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

public final class AdRequestStrategyInfo extends Message<AdRequestStrategyInfo, AdRequestStrategyInfo.Builder> {
    /**
     * One codec instance serves the class; every constructor passes it to Message, which uses it
     * when the message encodes itself.
     */
    public static final ProtoAdapter<AdRequestStrategyInfo> ADAPTER = new ProtoAdapter_AdRequestStrategyInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Null means the field is absent: it is not encoded, is left out of toString and adds 0 to the
     * hash.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdVideoEncodeProtocolType#ADAPTER")
    public final AdVideoEncodeProtocolType encode_protocol_type;

    public AdRequestStrategyInfo(AdVideoEncodeProtocolType encode_protocol_type) {
        // An empty ByteString means there are no preserved unknown fields.
        this(encode_protocol_type, ByteString.EMPTY);
    }

    public AdRequestStrategyInfo(AdVideoEncodeProtocolType encode_protocol_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.encode_protocol_type = encode_protocol_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.encode_protocol_type = encode_protocol_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestStrategyInfo)) return false;
        AdRequestStrategyInfo o = (AdRequestStrategyInfo) other;
        // Preserved unknown bytes count toward equality, so two messages with the same enum but
        // different unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(encode_protocol_type, o.encode_protocol_type);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, with 0 meaning "not computed yet"; a
        // result that is really 0 is therefore recomputed on every call, and the cache is valid
        // only because the fields are final.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (encode_protocol_type != null ? encode_protocol_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (encode_protocol_type != null) builder.append(", encode_protocol_type=").append(encode_protocol_type);
        // Each present field adds a leading ", ", and replace(0, 2, ...) turns that first
        // separator into the class name; with nothing set the builder is empty and the call only
        // inserts, giving "AdRequestStrategyInfo{}".
        return builder.replace(0, 2, "AdRequestStrategyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestStrategyInfo, Builder> {
        public AdVideoEncodeProtocolType encode_protocol_type;

        public Builder() {
        }

        public Builder encode_protocol_type(AdVideoEncodeProtocolType encode_protocol_type) {
            this.encode_protocol_type = encode_protocol_type;
            return this;
        }

        @Override
        public AdRequestStrategyInfo build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField or
            // addUnknownFields, or an empty ByteString if none were added.
            return new AdRequestStrategyInfo(encode_protocol_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestStrategyInfo extends ProtoAdapter<AdRequestStrategyInfo> {

        ProtoAdapter_AdRequestStrategyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestStrategyInfo.class);
        }

        @Override
        public int encodedSize(AdRequestStrategyInfo value) {
            int size = 0;
            // An enum is written as a varint after a one-byte key for tag 1: numeric value 1 costs
            // 1 + 1 = 2 bytes, and values of 128 or more need extra varint bytes.
            if (value.encode_protocol_type != null) size += AdVideoEncodeProtocolType.ADAPTER.encodedSizeWithTag(1, value.encode_protocol_type);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestStrategyInfo value) throws IOException {
            if (value.encode_protocol_type != null) AdVideoEncodeProtocolType.ADAPTER.encodeWithTag(writer, 1, value.encode_protocol_type);
            // The unknown bytes already hold their own tags, so they are copied raw after the
            // known field; encodedSize adds their length to match.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRequestStrategyInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must go back to endMessage, which restores the
            // enclosing reader's limit after this message's bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.encode_protocol_type(AdVideoEncodeProtocolType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that AdVideoEncodeProtocolType does not define makes
                            // its adapter throw; the raw number is kept as an unknown varint under
                            // tag 1 so it is written back on encode, while encode_protocol_type
                            // keeps whatever value it already had.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // For any other tag, the value is read according to its wire type and
                        // stored verbatim rather than dropped.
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
        public AdRequestStrategyInfo redact(AdRequestStrategyInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes only the unknown fields; the enum is kept because an enum has
            // nothing inside it to redact.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
