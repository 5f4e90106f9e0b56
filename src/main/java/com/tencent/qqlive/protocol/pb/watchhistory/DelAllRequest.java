/*
 * An immutable Wire protobuf message that carries one optional enum field, scene, at tag 1, and
 * keeps any fields it does not recognise as raw bytes. Callers make instances directly or through
 * Builder, and newBuilder copies a message back into a Builder so it can be edited and rebuilt.
 * The nested adapter turns messages into bytes and back. Its encodedSize and encode must agree
 * byte for byte, and its decode fills a Builder tag by tag before calling build.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DelAllRequest extends Message<DelAllRequest, DelAllRequest.Builder> {
    /**
     * These three string constants give the method, package and service names as plain text;
     * nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "DelAll";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb.watchhistory";

    public static final String PB_SERVICE_NAME = "InterfaceService";

    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DelAllRequest> ADAPTER = new ProtoAdapter_DelAllRequest();

    /**
     * Neither constructor nor build applies this default, so an unset scene stays null and encode
     * leaves it off the wire.
     */
    public static final RecordSceneType DEFAULT_SCENE = RecordSceneType.SCENE_VIDEO_LONG;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.watchhistory.RecordSceneType#ADAPTER"
    )
    public final RecordSceneType scene;

    public DelAllRequest(RecordSceneType scene) {
        this(scene, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the encoded bytes of tags this class does not declare, so decoding and
     * then re-encoding keeps them.
     */
    public DelAllRequest(RecordSceneType scene, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene = scene;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene = scene;
        // Carrying the unknown fields into the builder lets a rebuilt copy encode the same extra
        // bytes as this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DelAllRequest)) return false;
        DelAllRequest o = (DelAllRequest) other;
        // Unknown fields count toward equality, so two messages with the same scene but different
        // unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene, o.scene);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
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
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first of these for the class prefix: with scene set to X, ", scene=X" becomes
        // "DelAllRequest{scene=X}". With scene null the builder is empty, replace clamps its end
        // to length 0, and the result is "DelAllRequest{}".
        return builder.replace(0, 2, "DelAllRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DelAllRequest, Builder> {
        public RecordSceneType scene;

        public Builder scene(RecordSceneType scene) {
            this.scene = scene;
            return this;
        }

        @Override
        public DelAllRequest build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, including values that decode could not map to an enum constant.
            return new DelAllRequest(scene, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DelAllRequest extends ProtoAdapter<DelAllRequest> {
        public ProtoAdapter_DelAllRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, DelAllRequest.class);
        }

        @Override
        public int encodedSize(DelAllRequest value) {
            // A null scene adds 0 bytes, matching encode, which skips it.
            return (value.scene != null ? RecordSceneType.ADAPTER.encodedSizeWithTag(1, value.scene) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DelAllRequest value) throws IOException {
            if (value.scene != null) {
                RecordSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene);
            }
            // Unknown fields are written after the known ones, in the raw form they were read in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DelAllRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage so that reading stays
            // within this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.scene(RecordSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number with no RecordSceneType constant makes decode throw; the
                            // number is kept as an unknown varint at tag 1, so scene keeps its
                            // earlier value (null if none) and re-encoding writes the same number
                            // back. When tag 1 appears more than once, the last readable value
                            // wins.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // unchanged as an unknown field.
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
        public DelAllRequest redact(DelAllRequest value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; scene is kept as it is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
