/*
 * Holds one response frame header as an immutable Wire protobuf message with ten optional fields,
 * tagged 1 to 10, plus any fields it did not recognise. Callers fill a Builder and call build(),
 * or get an instance from ADAPTER.decode; newBuilder() goes the other way for edits. The nested
 * adapter writes only non-null fields in tag order, then the retained unknown bytes. Its
 * encodedSize mirrors encode field by field, so the two must change together. Decoding fills a
 * fresh Builder, so a repeated scalar tag keeps its last value while repeated map entries
 * accumulate.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Service response protocol structure.
 */
public final class ResponseProtocol extends Message<ResponseProtocol, ResponseProtocol.Builder> {

    private static final long serialVersionUID = 0L;

    /**
     * Single codec instance for this type; the constructor hands it to Message, so the base
     * class's encoding and serialization go through ResponseProtocolAdapter below.
     */
    public static final ProtoAdapter<ResponseProtocol> ADAPTER = new ResponseProtocolAdapter();

    /**
     * Zero defaults as in proto3; nothing shown here puts them in place of null fields, which the
     * adapter simply leaves out of the output.
     */
    public static final Integer DEFAULT_VERSION = 0;

    public static final Integer DEFAULT_CALL_TYPE = 0;

    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final Integer DEFAULT_RET = 0;

    public static final Integer DEFAULT_FUNC_RET = 0;

    public static final ByteString DEFAULT_ERROR_MSG = ByteString.EMPTY;

    public static final Integer DEFAULT_MESSAGE_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_TYPE = 0;

    public static final Integer DEFAULT_CONTENT_ENCODING = 0;

    /**
     * Protocol version number.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 1
    )
    public final Integer version;

    /**
     * Calling method, 0: request-response way. 1: one-way call without response
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2
    )
    public final Integer call_type;

    /**
     * Serial number for identifying multiple requests.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 3
    )
    public final Integer request_id;

    /**
     * Framework return code.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer ret;

    /**
     * Business function return code.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer func_ret;

    /**
     *  Error description.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 6
    )
    public final ByteString error_msg;

    /**
     * Message type
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 7
    )
    public final Integer message_type;

    /**
     * Transparently passed information.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            tag = 8
    )
    public final Map<String, ByteString> trans_info;

    /**
     * Serialization type of the body.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 9
    )
    public final Integer content_type;

    /**
     * Encoding type of the body.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 10
    )
    public final Integer content_encoding;

    /**
     * Form for messages built in code: it passes ByteString.EMPTY, so the result carries no
     * unknown fields.
     */
    public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret,
            Integer func_ret, ByteString error_msg, Integer message_type,
            Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding) {
        this(version, call_type, request_id, ret, func_ret, error_msg, message_type, trans_info,
                content_type, content_encoding,
                ByteString.EMPTY);
    }

    public ResponseProtocol(Integer version, Integer call_type, Integer request_id, Integer ret,
            Integer func_ret, ByteString error_msg, Integer message_type,
            Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding,
            ByteString unknownFields) {
        // Message keeps the adapter and the unknown field bytes; encode writes those bytes back
        // after the known fields.
        super(ADAPTER, unknownFields);
        this.version = version;
        this.call_type = call_type;
        this.request_id = request_id;
        this.ret = ret;
        this.func_ret = func_ret;
        this.error_msg = error_msg;
        this.message_type = message_type;
        // trans_info is stored through Wire's immutable copy, so later edits to the caller's or a
        // Builder's map do not reach this message.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_type = content_type;
        this.content_encoding = content_encoding;
    }

    @Override
    public Builder newBuilder() {
        // Produces an editable copy: the Integer and ByteString values are immutable and can be
        // shared, while trans_info gets a fresh mutable map, so putting entries into the builder
        // leaves this message unchanged.
        Builder builder = new Builder();
        builder.version = version;
        builder.call_type = call_type;
        builder.request_id = request_id;
        builder.ret = ret;
        builder.func_ret = func_ret;
        builder.error_msg = error_msg;
        builder.message_type = message_type;
        builder.trans_info = Internal.copyOf("trans_info", trans_info);
        builder.content_type = content_type;
        builder.content_encoding = content_encoding;
        // Unknown fields carry over, so a decode, edit and build cycle still emits the tags this
        // class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ResponseProtocol)) {
            return false;
        }
        ResponseProtocol o = (ResponseProtocol) other;
        // Every field takes part in equality, unknown fields first, so two messages that differ
        // only in an unrecognised tag are unequal. Internal.equals treats two nulls as equal;
        // trans_info is compared directly, without a null guard.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(version, o.version)
                && Internal.equals(call_type, o.call_type)
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(ret, o.ret)
                && Internal.equals(func_ret, o.func_ret)
                && Internal.equals(error_msg, o.error_msg)
                && Internal.equals(message_type, o.message_type)
                && trans_info.equals(o.trans_info)
                && Internal.equals(content_type, o.content_type)
                && Internal.equals(content_encoding, o.content_encoding);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
        // message whose hash really is 0 recomputes on every call. Each step multiplies by 37 and
        // adds the next field's hash, with null counting as 0, in the same field order as equals.
        // For example, a running value of 5 and version 1 give 5*37+1 = 186.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (call_type != null ? call_type.hashCode() : 0);
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (ret != null ? ret.hashCode() : 0);
            result = result * 37 + (func_ret != null ? func_ret.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (message_type != null ? message_type.hashCode() : 0);
            result = result * 37 + trans_info.hashCode();
            result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
            result = result * 37 + (content_encoding != null ? content_encoding.hashCode() : 0);
            // Concurrent callers compute the same value from the final fields, so storing it
            // without locking can only cause repeated work.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the final replace swaps the
        // first two characters for the class prefix. For version=1 and ret=0 the buffer holds ",
        // version=1, ret=0", which becomes "ResponseProtocol{version=1, ret=0}". With nothing set
        // the buffer is empty, replace clamps its end to length 0, and the result is
        // "ResponseProtocol{}".
        StringBuilder builder = new StringBuilder();
        if (version != null) {
            builder.append(", version=").append(version);
        }
        if (call_type != null) {
            builder.append(", call_type=").append(call_type);
        }
        if (request_id != null) {
            builder.append(", request_id=").append(request_id);
        }
        if (ret != null) {
            builder.append(", ret=").append(ret);
        }
        if (func_ret != null) {
            builder.append(", func_ret=").append(func_ret);
        }
        if (error_msg != null) {
            builder.append(", error_msg=").append(error_msg);
        }
        if (message_type != null) {
            builder.append(", message_type=").append(message_type);
        }
        // An empty trans_info is left out, just as the adapter writes no entries for it.
        if (!trans_info.isEmpty()) {
            builder.append(", trans_info=").append(trans_info);
        }
        if (content_type != null) {
            builder.append(", content_type=").append(content_type);
        }
        if (content_encoding != null) {
            builder.append(", content_encoding=").append(content_encoding);
        }
        return builder.replace(0, 2, "ResponseProtocol{").append('}').toString();
    }

    /**
     * Mutable staging area used both by callers and by decode. Its fields are public and may be
     * null, and build() passes them on unchanged, so a field that was never set stays null and is
     * not encoded.
     */
    public static final class Builder extends Message.Builder<ResponseProtocol, Builder> {

        public Integer version;

        public Integer call_type;

        public Integer request_id;

        public Integer ret;

        public Integer func_ret;

        public ByteString error_msg;

        public Integer message_type;

        public Map<String, ByteString> trans_info;

        public Integer content_type;

        public Integer content_encoding;

        public Builder() {
            // Starting with an empty mutable map lets decode merge entries into it. Callers also
            // add entries here directly, because there is no trans_info setter.
            trans_info = Internal.newMutableMap();
        }

        /**
         * Setters return this for chaining; passing null clears the field, so it is left out on
         * encode.
         */
        public Builder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public Builder setCallType(Integer call_type) {
            this.call_type = call_type;
            return this;
        }

        public Builder setRequestId(Integer request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder setRet(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder setFuncRet(Integer func_ret) {
            this.func_ret = func_ret;
            return this;
        }

        public Builder setErrorMsg(ByteString error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder setMessageType(Integer message_type) {
            this.message_type = message_type;
            return this;
        }

        public Builder setContentType(Integer content_type) {
            this.content_type = content_type;
            return this;
        }

        public Builder setContentEncoding(Integer content_encoding) {
            this.content_encoding = content_encoding;
            return this;
        }

        @Override
        public ResponseProtocol build() {
            // buildUnknownFields gathers what decode added through addUnknownField. The
            // constructor copies trans_info, so further use of the builder after build does not
            // change the built message.
            return new ResponseProtocol(version, call_type, request_id, ret, func_ret, error_msg,
                    message_type, trans_info, content_type, content_encoding,
                    super.buildUnknownFields());
        }
    }

    private static final class ResponseProtocolAdapter extends ProtoAdapter<ResponseProtocol> {

        /**
         * Encodes trans_info as repeated map entries with string keys and bytes values; one
         * instance serves every message.
         */
        private final ProtoAdapter<Map<String, ByteString>> transInfoAdapter = ProtoAdapter
                .newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        ResponseProtocolAdapter() {
            // LENGTH_DELIMITED tells Wire how to frame this message when it is nested inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, ResponseProtocol.class);
        }

        @Override
        public int encodedSize(ResponseProtocol value) {
            // Must match encode: the same null checks, adapters and tags, plus the raw unknown
            // bytes. For example, version=1 costs 2 bytes, one tag byte and one varint byte. A
            // negative ret under INT32 costs 11 bytes, because negative int32 values are
            // sign-extended to a ten-byte varint. An empty trans_info adds 0.
            return (value.version != null ? UINT32.encodedSizeWithTag(1, value.version) : 0)
                    + (value.call_type != null ? UINT32
                            .encodedSizeWithTag(2, value.call_type) : 0)
                    + (value.request_id != null ? UINT32
                            .encodedSizeWithTag(3, value.request_id) : 0)
                    + (value.ret != null ? INT32.encodedSizeWithTag(4, value.ret) : 0)
                    + (value.func_ret != null ? INT32
                            .encodedSizeWithTag(5, value.func_ret) : 0)
                    + (value.error_msg != null ? BYTES
                            .encodedSizeWithTag(6, value.error_msg) : 0)
                    + (value.message_type != null ? UINT32
                            .encodedSizeWithTag(7, value.message_type) : 0)
                    + transInfoAdapter.encodedSizeWithTag(8, value.trans_info)
                    + (value.content_type != null ? UINT32
                            .encodedSizeWithTag(9, value.content_type) : 0)
                    + (value.content_encoding != null ? UINT32
                            .encodedSizeWithTag(10, value.content_encoding) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponseProtocol value) throws IOException {
            // Fields are written in ascending tag order, each only when non-null; the map adapter
            // writes one entry per key and nothing for an empty map. Unknown fields go last, as
            // the raw bytes kept from decode.
            if (value.version != null) {
                UINT32.encodeWithTag(writer, 1, value.version);
            }
            if (value.call_type != null) {
                UINT32.encodeWithTag(writer, 2, value.call_type);
            }
            if (value.request_id != null) {
                UINT32.encodeWithTag(writer, 3, value.request_id);
            }
            if (value.ret != null) {
                INT32.encodeWithTag(writer, 4, value.ret);
            }
            if (value.func_ret != null) {
                INT32.encodeWithTag(writer, 5, value.func_ret);
            }
            if (value.error_msg != null) {
                BYTES.encodeWithTag(writer, 6, value.error_msg);
            }
            if (value.message_type != null) {
                UINT32.encodeWithTag(writer, 7, value.message_type);
            }
            transInfoAdapter.encodeWithTag(writer, 8, value.trans_info);
            if (value.content_type != null) {
                UINT32.encodeWithTag(writer, 9, value.content_type);
            }
            if (value.content_encoding != null) {
                UINT32.encodeWithTag(writer, 10, value.content_encoding);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ResponseProtocol decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive after the loop. nextTag
            // returns -1 once this message's bytes are used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setVersion(UINT32.decode(reader));
                        break;
                    case 2:
                        builder.setCallType(UINT32.decode(reader));
                        break;
                    case 3:
                        builder.setRequestId(UINT32.decode(reader));
                        break;
                    case 4:
                        // ret and func_ret use INT32 so that negative codes survive the round
                        // trip; the other numeric fields are UINT32.
                        builder.setRet(INT32.decode(reader));
                        break;
                    case 5:
                        builder.setFuncRet(INT32.decode(reader));
                        break;
                    case 6:
                        builder.setErrorMsg(BYTES.decode(reader));
                        break;
                    case 7:
                        builder.setMessageType(UINT32.decode(reader));
                        break;
                    case 8:
                        // Each tag-8 occurrence decodes one map entry, and putAll merges it in, so
                        // a key that appears twice keeps its later value.
                        builder.trans_info.putAll(transInfoAdapter.decode(reader));
                        break;
                    case 9:
                        builder.setContentType(UINT32.decode(reader));
                        break;
                    case 10:
                        builder.setContentEncoding(UINT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored on the builder, so encode writes them back instead of dropping
                        // them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding,
                                fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ResponseProtocol redact(ResponseProtocol value) {
            // Redaction here only strips unknown fields; every modelled field, including error_msg
            // and trans_info, is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
