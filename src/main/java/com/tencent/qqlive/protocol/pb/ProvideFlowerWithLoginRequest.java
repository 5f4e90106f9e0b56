/*
 * Defines a one-field protobuf request that carries a WelfareScene enum at tag 1, together with
 * its Builder and Wire adapter. Decoding fills a Builder from the reader, and build() turns it
 * into the immutable message. Encoding writes the scene when it is non-null and then any kept
 * unknown bytes. Enum numbers that WelfareScene.ADAPTER rejects are stored as unknown fields, so
 * decoding goes on instead of failing.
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

public final class ProvideFlowerWithLoginRequest extends Message<ProvideFlowerWithLoginRequest, ProvideFlowerWithLoginRequest.Builder> {
    public static final ProtoAdapter<ProvideFlowerWithLoginRequest> ADAPTER = new ProtoAdapter_ProvideFlowerWithLoginRequest();

    private static final long serialVersionUID = 0L;

    /**
     * build() does not apply this default: a request without tag 1 has a null scene, and encode
     * leaves the field off the wire.
     */
    public static final WelfareScene DEFAULT_SCENE = WelfareScene.FIRST_FLOWER;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WelfareScene#ADAPTER"
    )
    public final WelfareScene scene;

    public ProvideFlowerWithLoginRequest(WelfareScene scene) {
        this(scene, ByteString.EMPTY);
    }

    public ProvideFlowerWithLoginRequest(WelfareScene scene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene = scene;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene = scene;
        // Carrying the unknown bytes over keeps any unrecognised scene number, stored there by
        // decode, when the message is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ProvideFlowerWithLoginRequest)) return false;
        ProvideFlowerWithLoginRequest o = (ProvideFlowerWithLoginRequest) other;
        // A decoded unrecognised scene lives in the unknown bytes, so it still takes part in
        // equality even though scene itself is null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene, o.scene);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning "not computed yet", so a zero
        // hash is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene != null) builder.append(", scene=").append(scene);
        // With scene null the buffer is empty, and replace still yields
        // "ProvideFlowerWithLoginRequest{}".
        return builder.replace(0, 2, "ProvideFlowerWithLoginRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ProvideFlowerWithLoginRequest, Builder> {
        public WelfareScene scene;

        public Builder() {
        }

        public Builder scene(WelfareScene scene) {
            this.scene = scene;
            return this;
        }

        @Override
        public ProvideFlowerWithLoginRequest build() {
            // Unknown fields gathered during decode or copied in by newBuilder are attached here.
            return new ProvideFlowerWithLoginRequest(scene, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ProvideFlowerWithLoginRequest extends ProtoAdapter<ProvideFlowerWithLoginRequest> {
        public ProtoAdapter_ProvideFlowerWithLoginRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ProvideFlowerWithLoginRequest.class);
        }

        @Override
        public int encodedSize(ProvideFlowerWithLoginRequest value) {
            // Must match encode byte for byte, because an enclosing message uses this size as its
            // length prefix.
            return (value.scene != null ? WelfareScene.ADAPTER.encodedSizeWithTag(1, value.scene) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ProvideFlowerWithLoginRequest value) throws IOException {
            if (value.scene != null) WelfareScene.ADAPTER.encodeWithTag(writer, 1, value.scene);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ProvideFlowerWithLoginRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // WelfareScene.ADAPTER throws when the number on the wire has no matching
                        // constant.
                        try {
                            builder.scene(WelfareScene.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is kept as a VARINT unknown field under tag 1, so
                            // scene stays null, or keeps an earlier valid value, and encode later
                            // writes the number back unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Tag 1 may appear more than once; a later valid value replaces an earlier one.
            return builder.build();
        }

        @Override
        public ProvideFlowerWithLoginRequest redact(ProvideFlowerWithLoginRequest value) {
            // Only the unknown bytes are cleared, so an unrecognised scene number kept there is
            // lost, while a known scene is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
