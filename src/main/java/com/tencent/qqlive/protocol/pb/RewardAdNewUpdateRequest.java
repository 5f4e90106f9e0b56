/*
 * Defines a five-field protobuf request message (a scene enum, an update enum, a context message,
 * an Any scene payload and an error enum) held in final fields, encoded and decoded through the
 * Wire library. Construction goes through the constructors or Builder.build(). newBuilder() copies
 * the current values and unknown bytes, so a changed copy can be built without touching this
 * instance. The nested adapter sizes, writes, reads and redacts the message, writing fields in tag
 * order 1 to 5 followed by the retained unknown bytes. Three of the fields are enums, and a number
 * that an enum does not recognise is kept as unknown data rather than dropped.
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

public final class RewardAdNewUpdateRequest extends Message<RewardAdNewUpdateRequest, RewardAdNewUpdateRequest.Builder> {
    /**
     * One shared adapter; each constructor passes it to the Message base so the instance can
     * encode itself.
     */
    public static final ProtoAdapter<RewardAdNewUpdateRequest> ADAPTER = new ProtoAdapter_RewardAdNewUpdateRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Enum fields like this one are written as a varint of the constant's number, and a null value
     * is simply omitted from the encoded bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType scene_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdUpdateType#ADAPTER"
    )
    public final RewardAdUpdateType update_type;

    /**
     * Nested message: redact() replaces it with its own redacted form, while the enum fields are
     * left untouched.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER"
    )
    public final AdRequestContextInfo context_info;

    /**
     * Any payload; like context_info, it is redacted recursively and costs no bytes when null.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any scene_info;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdRequestErrorType#ADAPTER"
    )
    public final RewardAdRequestErrorType error_type;

    public RewardAdNewUpdateRequest(RewardAdSceneType scene_type, RewardAdUpdateType update_type, AdRequestContextInfo context_info, Any scene_info, RewardAdRequestErrorType error_type) {
        this(scene_type, update_type, context_info, scene_info, error_type, ByteString.EMPTY);
    }

    public RewardAdNewUpdateRequest(RewardAdSceneType scene_type, RewardAdUpdateType update_type, AdRequestContextInfo context_info, Any scene_info, RewardAdRequestErrorType error_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        this.update_type = update_type;
        this.context_info = context_info;
        this.scene_info = scene_info;
        this.error_type = error_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.update_type = update_type;
        builder.context_info = context_info;
        builder.scene_info = scene_info;
        builder.error_type = error_type;
        // Copying unknownFields keeps data this class cannot interpret, so rebuilding from the
        // builder re-encodes that data unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewUpdateRequest)) return false;
        RewardAdNewUpdateRequest o = (RewardAdNewUpdateRequest) other;
        // Compares the unknown bytes first, then each field with Internal.equals, which accepts
        // null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_type, o.scene_type)
                && Internal.equals(update_type, o.update_type)
                && Internal.equals(context_info, o.context_info)
                && Internal.equals(scene_info, o.scene_info)
                && Internal.equals(error_type, o.error_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed once and stored in the base class's hashCode field; since 0 means
        // not cached, a request whose hash folds to 0 repeats the fold on each call. Each step is
        // result*37 + fieldHash, with null as 0 and normal int wrap-around.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + (update_type != null ? update_type.hashCode() : 0);
            result = result * 37 + (context_info != null ? context_info.hashCode() : 0);
            result = result * 37 + (scene_info != null ? scene_info.hashCode() : 0);
            result = result * 37 + (error_type != null ? error_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        if (update_type != null) builder.append(", update_type=").append(update_type);
        if (context_info != null) builder.append(", context_info=").append(context_info);
        if (scene_info != null) builder.append(", scene_info=").append(scene_info);
        if (error_type != null) builder.append(", error_type=").append(error_type);
        // With scene_type and error_type set, the buffer reads ", scene_type=<name>,
        // error_type=<name>". replace(0, 2, ...) swaps the first ", " for
        // "RewardAdNewUpdateRequest{", and an empty buffer yields "RewardAdNewUpdateRequest{}".
        return builder.replace(0, 2, "RewardAdNewUpdateRequest{").append('}').toString();
    }

    /**
     * Mutable builder with public fields and chaining setters; none of the five fields is checked,
     * so build() accepts a partly filled or empty request.
     */
    public static final class Builder extends Message.Builder<RewardAdNewUpdateRequest, Builder> {
        public RewardAdSceneType scene_type;

        public RewardAdUpdateType update_type;

        public AdRequestContextInfo context_info;

        public Any scene_info;

        public RewardAdRequestErrorType error_type;

        public Builder() {
        }

        public Builder scene_type(RewardAdSceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder update_type(RewardAdUpdateType update_type) {
            this.update_type = update_type;
            return this;
        }

        public Builder context_info(AdRequestContextInfo context_info) {
            this.context_info = context_info;
            return this;
        }

        public Builder scene_info(Any scene_info) {
            this.scene_info = scene_info;
            return this;
        }

        public Builder error_type(RewardAdRequestErrorType error_type) {
            this.error_type = error_type;
            return this;
        }

        @Override
        public RewardAdNewUpdateRequest build() {
            return new RewardAdNewUpdateRequest(scene_type, update_type, context_info, scene_info, error_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewUpdateRequest extends ProtoAdapter<RewardAdNewUpdateRequest> {
        ProtoAdapter_RewardAdNewUpdateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewUpdateRequest.class);
        }

        @Override
        public int encodedSize(RewardAdNewUpdateRequest value) {
            // Must equal the number of bytes encode writes. For example, an update_type whose
            // constant number is 1 costs, alone, 1 key byte + 1 varint byte = 2. context_info and
            // scene_info each add a key, a length varint and their own encodedSize.
            return (value.scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
                    + (value.update_type != null ? RewardAdUpdateType.ADAPTER.encodedSizeWithTag(2, value.update_type) : 0)
                    + (value.context_info != null ? AdRequestContextInfo.ADAPTER.encodedSizeWithTag(3, value.context_info) : 0)
                    + (value.scene_info != null ? Any.ADAPTER.encodedSizeWithTag(4, value.scene_info) : 0)
                    + (value.error_type != null ? RewardAdRequestErrorType.ADAPTER.encodedSizeWithTag(5, value.error_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewUpdateRequest value) throws IOException {
            if (value.scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            if (value.update_type != null) RewardAdUpdateType.ADAPTER.encodeWithTag(writer, 2, value.update_type);
            if (value.context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 3, value.context_info);
            if (value.scene_info != null) Any.ADAPTER.encodeWithTag(writer, 4, value.scene_info);
            if (value.error_type != null) RewardAdRequestErrorType.ADAPTER.encodeWithTag(writer, 5, value.error_type);
            // Unknown bytes are written last and verbatim, so fields kept as unknown come after
            // tag 5 on re-encode, wherever they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdNewUpdateRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads fields in whatever order they arrive until nextTag returns -1; a repeated
            // singular tag overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number outside RewardAdSceneType is saved as a VARINT
                            // unknown field under tag 1 and scene_type stays null, so the value is
                            // still sent on re-encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.update_type(RewardAdUpdateType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.scene_info(Any.ADAPTER.decode(reader)); break;
                    case 5: {
                        try {
                            builder.error_type(RewardAdRequestErrorType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and then
                        // stored, so fields this class does not define survive a decode and
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage needs the token from beginMessage to close exactly this nested message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdNewUpdateRequest redact(RewardAdNewUpdateRequest value) {
            Builder builder = value.newBuilder();
            if (builder.context_info != null) builder.context_info = AdRequestContextInfo.ADAPTER.redact(builder.context_info);
            if (builder.scene_info != null) builder.scene_info = Any.ADAPTER.redact(builder.scene_info);
            // Enums are left as they are, only the two nested messages are redacted, and the
            // unknown bytes are discarded.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
