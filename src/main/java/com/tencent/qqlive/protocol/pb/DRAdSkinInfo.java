/*
 * Models a protobuf message declaring no fields, so every field it receives is kept as
 * unknown-field bytes and written back unchanged. The adapter reads fields into a Builder, build()
 * fixes them in an immutable instance, and encode replays them, while newBuilder copies them back
 * so a rebuild keeps the payload.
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

public final class DRAdSkinInfo extends Message<DRAdSkinInfo, DRAdSkinInfo.Builder> {
    /**
     * The single adapter all instances pass to the superclass and callers use to encode or decode.
     */
    public static final ProtoAdapter<DRAdSkinInfo> ADAPTER = new ProtoAdapter_DRAdSkinInfo();
    private static final long serialVersionUID = 0L;

    public DRAdSkinInfo() {
        this(ByteString.EMPTY);
    }

    public DRAdSkinInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRAdSkinInfo)) return false;
        DRAdSkinInfo o = (DRAdSkinInfo) other;
        // Nothing but the preserved bytes is compared, as the class declares no other state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero doubles as the unset marker for the cached hash, so a real zero hash is recomputed
        // every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder replace clamps its end to zero and only inserts the name, so the
        // output is always DRAdSkinInfo{}.
        return builder.replace(0, 2, "DRAdSkinInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DRAdSkinInfo, Builder> {

        public Builder() {
        }

        @Override
        public DRAdSkinInfo build() {
            return new DRAdSkinInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DRAdSkinInfo extends ProtoAdapter<DRAdSkinInfo> {

        ProtoAdapter_DRAdSkinInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DRAdSkinInfo.class);
        }

        @Override
        public int encodedSize(DRAdSkinInfo dRAdSkinInfo) {
            int size = 0;
            // Must equal the bytes encode writes, as a containing message uses it for the length
            // prefix.
            return size + dRAdSkinInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRAdSkinInfo dRAdSkinInfo) throws IOException {
            writer.writeBytes(dRAdSkinInfo.unknownFields());
        }

        @Override
        public DRAdSkinInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The pending field's wire type chooses the raw adapter that consumes it,
                        // and the value is recorded with tag and encoding for later re-encoding.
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
        public DRAdSkinInfo redact(DRAdSkinInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
