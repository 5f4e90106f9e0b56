/*
 * Defines an immutable protobuf request message with six optional fields (two nested messages, one
 * string and three 32-bit integers), filled through a mutable Builder and converted to and from
 * bytes by a Wire ProtoAdapter. Callers set fields on the Builder and call build(). The adapter's
 * encode writes each non-null field under its tag, then any unknown fields. Its decode reads tags
 * back into a fresh Builder. Unknown tags met while decoding are kept as raw bytes, so a
 * decode-then-encode round trip carries them forward.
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

public final class CheckUploadVideoStandardRequest extends Message<CheckUploadVideoStandardRequest, CheckUploadVideoStandardRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "CheckUploadVideoService";

    public static final String PB_METHOD_NAME = "getUploadVideoStandard";

    /**
     * Shared codec instance; every constructor hands it to the Message superclass, so encoding any
     * instance goes through it.
     */
    public static final ProtoAdapter<CheckUploadVideoStandardRequest> ADAPTER = new ProtoAdapter_CheckUploadVideoStandardRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the optional fields; decode below leaves an absent field null rather than
     * filling these in, so a caller wanting the default has to apply it when the field is null.
     */
    public static final Integer DEFAULT_CFROM = Integer.valueOf(0);

    public static final String DEFAULT_DATAKEY = "";

    public static final Integer DEFAULT_PUBLISHSCENE = Integer.valueOf(0);

    public static final Integer DEFAULT_SERVER_ID_TYPE = Integer.valueOf(0);

    /**
     * 视频分类信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoCategoryInfo#ADAPTER"
    )
    public final VideoCategoryInfo videoCategoryInfo;

    /**
     * The tag numbers in these annotations must agree with the hard-coded numbers used by encode,
     * encodedSize and decode in the adapter below.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoDokiInfo#ADAPTER"
    )
    public final VideoDokiInfo dokiInfo;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String datakey;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cFrom;

    /**
     * 上传场景
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer publishScene;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer server_id_type;

    public CheckUploadVideoStandardRequest(VideoCategoryInfo videoCategoryInfo,
                                           VideoDokiInfo dokiInfo, String datakey, Integer cFrom,
                                           Integer publishScene, Integer server_id_type) {
        // Convenience form for a message with no unknown fields, passing an empty byte string.
        this(videoCategoryInfo, dokiInfo, datakey, cFrom, publishScene, server_id_type, ByteString.EMPTY);
    }

    public CheckUploadVideoStandardRequest(VideoCategoryInfo videoCategoryInfo,
                                           VideoDokiInfo dokiInfo, String datakey, Integer cFrom,
                                           Integer publishScene, Integer server_id_type,
                                           ByteString unknownFields) {
        // Fields are stored as given; any may be null, meaning not set, and a null field is
        // skipped on encode.
        super(ADAPTER, unknownFields);
        this.videoCategoryInfo = videoCategoryInfo;
        this.dokiInfo = dokiInfo;
        this.datakey = datakey;
        this.cFrom = cFrom;
        this.publishScene = publishScene;
        this.server_id_type = server_id_type;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference and the unknown fields, so calling build() on the untouched
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.videoCategoryInfo = videoCategoryInfo;
        builder.dokiInfo = dokiInfo;
        builder.datakey = datakey;
        builder.cFrom = cFrom;
        builder.publishScene = publishScene;
        builder.server_id_type = server_id_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CheckUploadVideoStandardRequest)) return false;
        CheckUploadVideoStandardRequest o = (CheckUploadVideoStandardRequest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(videoCategoryInfo, o.videoCategoryInfo)
                && Internal.equals(dokiInfo, o.dokiInfo)
                && Internal.equals(datakey, o.datakey)
                && Internal.equals(cFrom, o.cFrom)
                && Internal.equals(publishScene, o.publishScene)
                && Internal.equals(server_id_type, o.server_id_type);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash works out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, or 0 for null; with
            // unknown-field hash h0 and only cFrom=5 set, the result is (h0*37^4 + 5)*37^2,
            // wrapping on int overflow.
            result = result * 37 + (videoCategoryInfo != null ? videoCategoryInfo.hashCode() : 0);
            result = result * 37 + (dokiInfo != null ? dokiInfo.hashCode() : 0);
            result = result * 37 + (datakey != null ? datakey.hashCode() : 0);
            result = result * 37 + (cFrom != null ? cFrom.hashCode() : 0);
            result = result * 37 + (publishScene != null ? publishScene.hashCode() : 0);
            result = result * 37 + (server_id_type != null ? server_id_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (videoCategoryInfo != null) builder.append(", videoCategoryInfo=").append(videoCategoryInfo);
        if (dokiInfo != null) builder.append(", dokiInfo=").append(dokiInfo);
        if (datakey != null) builder.append(", datakey=").append(datakey);
        if (cFrom != null) builder.append(", cFrom=").append(cFrom);
        if (publishScene != null) builder.append(", publishScene=").append(publishScene);
        if (server_id_type != null) builder.append(", server_id_type=").append(server_id_type);
        // Each set field is appended after a comma and space, and replacing the first two
        // characters swaps that leading separator for the class name and brace. Only cFrom=5 gives
        // CheckUploadVideoStandardRequest{cFrom=5}, and with no field set the result is
        // CheckUploadVideoStandardRequest{}.
        return builder.replace(0, 2, "CheckUploadVideoStandardRequest{").append('}').toString();
    }

    /**
     * Mutable accumulator whose public fields may be set directly or through the chaining setters
     * below.
     */
    public static final class Builder extends Message.Builder<CheckUploadVideoStandardRequest, Builder> {
        public VideoCategoryInfo videoCategoryInfo;

        public VideoDokiInfo dokiInfo;

        public String datakey;

        public Integer cFrom;

        public Integer publishScene;

        public Integer server_id_type;

        public Builder() {
        }

        /**
         * 视频分类信息
         */
        public Builder videoCategoryInfo(VideoCategoryInfo videoCategoryInfo) {
            this.videoCategoryInfo = videoCategoryInfo;
            return this;
        }

        public Builder dokiInfo(VideoDokiInfo dokiInfo) {
            this.dokiInfo = dokiInfo;
            return this;
        }

        public Builder datakey(String datakey) {
            this.datakey = datakey;
            return this;
        }

        public Builder cFrom(Integer cFrom) {
            this.cFrom = cFrom;
            return this;
        }

        /**
         * 上传场景
         */
        public Builder publishScene(Integer publishScene) {
            this.publishScene = publishScene;
            return this;
        }

        public Builder server_id_type(Integer server_id_type) {
            this.server_id_type = server_id_type;
            return this;
        }

        @Override
        public CheckUploadVideoStandardRequest build() {
            // Passes the current values, plus any unknown fields gathered through addUnknownField
            // or addUnknownFields, into a new immutable message; nothing is validated, so every
            // field may still be null.
            return new CheckUploadVideoStandardRequest(videoCategoryInfo, dokiInfo, datakey, cFrom, publishScene, server_id_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CheckUploadVideoStandardRequest extends ProtoAdapter<CheckUploadVideoStandardRequest> {
        public ProtoAdapter_CheckUploadVideoStandardRequest() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, CheckUploadVideoStandardRequest.class);
        }

        @Override
        public int encodedSize(CheckUploadVideoStandardRequest value) {
            // Must add up exactly the bytes encode writes, using the same null checks, because
            // Wire relies on it for length prefixes. For example, cFrom=5 costs one tag byte (4<<3
            // = 32) plus one varint byte, 2 bytes in total. A negative int32 is sign-extended to a
            // 10-byte varint, 11 bytes in total.
            return (value.videoCategoryInfo != null ? VideoCategoryInfo.ADAPTER.encodedSizeWithTag(1, value.videoCategoryInfo) : 0)
                    + (value.dokiInfo != null ? VideoDokiInfo.ADAPTER.encodedSizeWithTag(2, value.dokiInfo) : 0)
                    + (value.datakey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.datakey) : 0)
                    + (value.cFrom != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.cFrom) : 0)
                    + (value.publishScene != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.publishScene) : 0)
                    + (value.server_id_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.server_id_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUploadVideoStandardRequest value) throws IOException {
            // Fields go out in tag order and only when non-null, so an unset field costs zero
            // bytes on the wire.
            if (value.videoCategoryInfo != null) VideoCategoryInfo.ADAPTER.encodeWithTag(writer, 1, value.videoCategoryInfo);
            if (value.dokiInfo != null) VideoDokiInfo.ADAPTER.encodeWithTag(writer, 2, value.dokiInfo);
            if (value.datakey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.datakey);
            if (value.cFrom != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.cFrom);
            if (value.publishScene != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.publishScene);
            if (value.server_id_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.server_id_type);
            // Unknown fields are copied last as raw bytes, which keeps tags this class does not
            // model intact through a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUploadVideoStandardRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader stops at this message's
            // end when it is nested; nextTag returns -1 there, ending the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the later value replaces the earlier one
                    // through the setter.
                    case 1: builder.videoCategoryInfo(VideoCategoryInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.dokiInfo(VideoDokiInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.datakey(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.cFrom(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.publishScene(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.server_id_type(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read raw according to its wire encoding and stored on
                        // the builder, so it ends up in unknownFields() and is written again by
                        // encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Fields missing from the input stay null in the resulting message.
            return builder.build();
        }

        @Override
        public CheckUploadVideoStandardRequest redact(CheckUploadVideoStandardRequest value) {
            // Works on a builder copy so the input message is left unchanged.
            Builder builder = value.newBuilder();
            // Nested messages are redacted by their own adapters, while the string and integer
            // fields are copied unchanged.
            if (builder.videoCategoryInfo != null) builder.videoCategoryInfo = VideoCategoryInfo.ADAPTER.redact(builder.videoCategoryInfo);
            if (builder.dokiInfo != null) builder.dokiInfo = VideoDokiInfo.ADAPTER.redact(builder.dokiInfo);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
