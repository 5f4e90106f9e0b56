/*
 * Defines a message with no declared fields, so every field read from the wire is kept as raw
 * unknown bytes, and those bytes are the whole message. Decoding moves each field through a
 * Builder into an immutable UpgradeLogicInfo. Encoding writes the same bytes back, so fields this
 * class does not declare pass through a decode and re-encode intact.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class UpgradeLogicInfo extends Message<UpgradeLogicInfo, UpgradeLogicInfo.Builder> {
    public static final ProtoAdapter<UpgradeLogicInfo> ADAPTER = new ProtoAdapter_UpgradeLogicInfo();
    private static final long serialVersionUID = 0L;

    public UpgradeLogicInfo() {
        // Builds an instance with no unknown fields, the same result as redacting any instance.
        this(ByteString.EMPTY);
    }

    public UpgradeLogicInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes across so an unchanged rebuild equals the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UpgradeLogicInfo)) return false;
        UpgradeLogicInfo o = (UpgradeLogicInfo) other;
        // Equality rests only on the unknown bytes, consistent with hashCode.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer stays empty, so replace covers 0..0 and yields "UpgradeLogicInfo{}".
        return builder.replace(0, 2, "UpgradeLogicInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UpgradeLogicInfo, Builder> {

        public Builder() {
        }

        @Override
        public UpgradeLogicInfo build() {
            return new UpgradeLogicInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UpgradeLogicInfo extends ProtoAdapter<UpgradeLogicInfo> {

        ProtoAdapter_UpgradeLogicInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, UpgradeLogicInfo.class);
        }

        @Override
        public int encodedSize(UpgradeLogicInfo upgradeLogicInfo) {
            int size = 0;
            // Returns the unknown byte length, which must match encode's output because parents
            // use it as the length prefix.
            return size + upgradeLogicInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UpgradeLogicInfo upgradeLogicInfo) throws IOException {
            writer.writeBytes(upgradeLogicInfo.unknownFields());
        }

        @Override
        public UpgradeLogicInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1; with no declared tags, every field goes to default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the nested message opened by beginMessage, using the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UpgradeLogicInfo redact(UpgradeLogicInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            // Builds from a builder whose unknown fields were just cleared, so the result holds
            // nothing.
            return builder.build();
        }
    }
}
