/*
 * Defines an immutable protobuf request header built on the Wire runtime, with eleven numbered
 * fields: seven uint32 values, three byte strings and one string-to-bytes map. Messages are
 * assembled through the nested builder and its buildProtocol method, which collects unknown fields
 * and stores an immutable copy of the map. The private adapter serializes by hand: sizeOf and
 * encodeFields walk the fields in tag order, skipping nulls and appending unknown fields last.
 * decodeFields reads tags into a fresh builder until the reader reports the end of the message.
 * Both paths share the tag numbers declared in the WireField annotations, so they must be changed
 * together.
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

public final class RequestProtocol extends Message<RequestProtocol, RequestProtocol.RequestProtocolBuilder> {
    /**
     * Shared codec for every instance, and it is passed to the Message superclass by each
     * constructor.
     */
    public static final ProtoAdapter<RequestProtocol> ADAPTER = new RequestProtocolAdapter();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_VERSION = 0;
    public static final Integer DEFAULT_CALL_TYPE = 0;
    public static final Integer DEFAULT_REQUEST_ID = 0;
    public static final Integer DEFAULT_TIMEOUT = 0;
    /**
     * Empty byte strings assigned in the static block near the end of the class, next to the zero
     * defaults for the integer fields.
     */
    public static final ByteString DEFAULT_CALLER;
    public static final ByteString DEFAULT_CALLEE;
    public static final ByteString DEFAULT_FUNC;
    public static final Integer DEFAULT_MESSAGE_TYPE = 0;
    public static final Integer DEFAULT_CONTENT_TYPE = 0;
    public static final Integer DEFAULT_CONTENT_ENCODING = 0;
    /**
     * Tag 1 here must match tag 1 in sizeOf, encodeFields and decodeFields, which write and read
     * it by hand; the same holds for each annotated field below.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer version;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer call_type;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer request_id;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer timeout;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString caller;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString callee;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString func;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer message_type;
    /**
     * Tag 9 map; on the wire each key/value pair is its own length-delimited tag 9 entry. Unlike
     * the other fields it is read without a null check elsewhere in this class.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, ByteString> trans_info;
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_type;
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer content_encoding;

    /**
     * Convenience form for messages with no unknown fields; it passes ByteString.EMPTY so
     * unknownFields() is never null.
     */
    public RequestProtocol(Integer version, Integer call_type, Integer request_id, Integer timeout, ByteString caller, ByteString callee, ByteString func, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding) {
        this(version, call_type, request_id, timeout, caller, callee, func, message_type, trans_info, content_type, content_encoding, ByteString.EMPTY);
    }

    public RequestProtocol(Integer version, Integer call_type, Integer request_id, Integer timeout, ByteString caller, ByteString callee, ByteString func, Integer message_type, Map<String, ByteString> trans_info, Integer content_type, Integer content_encoding, ByteString unknownFields) {
        // Registers ADAPTER with the base Message, which uses it for encoding and serialization.
        super(ADAPTER, unknownFields);
        this.version = version;
        this.call_type = call_type;
        this.request_id = request_id;
        this.timeout = timeout;
        this.caller = caller;
        this.callee = callee;
        this.func = func;
        this.message_type = message_type;
        // Stores an immutable copy, so later changes to the caller's or builder's map do not reach
        // this message.
        this.trans_info = Internal.immutableCopyOf("trans_info", trans_info);
        this.content_type = content_type;
        this.content_encoding = content_encoding;
    }

    @Override
    public RequestProtocolBuilder newBuilder() {
        RequestProtocol.RequestProtocolBuilder builder = new RequestProtocol.RequestProtocolBuilder();
        builder.version = this.version;
        builder.callType = this.call_type;
        builder.requestId = this.request_id;
        builder.timeout = this.timeout;
        builder.caller = this.caller;
        builder.callee = this.callee;
        builder.func = this.func;
        builder.messageType = this.message_type;
        // Gives the builder a mutable copy, because the message's own map is immutable and the
        // builder's map is filled with putAll while decoding.
        builder.transInfo = Internal.copyOf("trans_info", this.trans_info);
        builder.contentType = this.content_type;
        builder.contentEncoding = this.content_encoding;
        // Carries unknown fields over, so a message rebuilt from this builder re-encodes tags this
        // class does not know.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RequestProtocol)) {
            return false;
        } else {
            RequestProtocol o = (RequestProtocol)other;
            // Unknown fields are compared first, then each field in tag order; the chain stops at
            // the first mismatch. trans_info is compared directly, without Internal.equals.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.version, o.version) ? false : (!Internal.equals(this.call_type, o.call_type) ? false : (!Internal.equals(this.request_id, o.request_id) ? false : (!Internal.equals(this.timeout, o.timeout) ? false : (!Internal.equals(this.caller, o.caller) ? false : (!Internal.equals(this.callee, o.callee) ? false : (!Internal.equals(this.func, o.func) ? false : (!Internal.equals(this.message_type, o.message_type) ? false : (!this.trans_info.equals(o.trans_info) ? false : (!Internal.equals(this.content_type, o.content_type) ? false : Internal.equals(this.content_encoding, o.content_encoding)))))))))));
        }
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field on the base Message, and 0 means not yet computed. A hash
        // that really is 0 is therefore recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, if the unknown fields hash to h and version is 1, this line gives
            // h*37+1.
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            result = result * 37 + (this.call_type != null ? this.call_type.hashCode() : 0);
            result = result * 37 + (this.request_id != null ? this.request_id.hashCode() : 0);
            result = result * 37 + (this.timeout != null ? this.timeout.hashCode() : 0);
            result = result * 37 + (this.caller != null ? this.caller.hashCode() : 0);
            result = result * 37 + (this.callee != null ? this.callee.hashCode() : 0);
            result = result * 37 + (this.func != null ? this.func.hashCode() : 0);
            result = result * 37 + (this.message_type != null ? this.message_type.hashCode() : 0);
            result = result * 37 + this.trans_info.hashCode();
            result = result * 37 + (this.content_type != null ? this.content_type.hashCode() : 0);
            result = result * 37 + (this.content_encoding != null ? this.content_encoding.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a ", name=value" piece. Null fields, and an empty trans_info,
        // are left out.
        if (this.version != null) {
            builder.append(", version=").append(this.version);
        }

        if (this.call_type != null) {
            builder.append(", call_type=").append(this.call_type);
        }

        if (this.request_id != null) {
            builder.append(", request_id=").append(this.request_id);
        }

        if (this.timeout != null) {
            builder.append(", timeout=").append(this.timeout);
        }

        if (this.caller != null) {
            builder.append(", caller=").append(this.caller);
        }

        if (this.callee != null) {
            builder.append(", callee=").append(this.callee);
        }

        if (this.func != null) {
            builder.append(", func=").append(this.func);
        }

        if (this.message_type != null) {
            builder.append(", message_type=").append(this.message_type);
        }

        if (!this.trans_info.isEmpty()) {
            builder.append(", trans_info=").append(this.trans_info);
        }

        if (this.content_type != null) {
            builder.append(", content_type=").append(this.content_type);
        }

        if (this.content_encoding != null) {
            builder.append(", content_encoding=").append(this.content_encoding);
        }

        // Swaps the leading ", " of the first piece for the class prefix: ", version=1" becomes
        // "RequestProtocol{version=1}". With nothing set, replace clamps to the empty buffer and
        // gives "RequestProtocol{}".
        return builder.replace(0, 2, "RequestProtocol{").append('}').toString();
    }

    static {
        DEFAULT_CALLER = ByteString.EMPTY;
        DEFAULT_CALLEE = ByteString.EMPTY;
        DEFAULT_FUNC = ByteString.EMPTY;
    }

    private static final class RequestProtocolAdapter extends ProtoAdapter<RequestProtocol> {
        /**
         * Map codec for tag 9, with string keys and bytes values, used by sizeOf, encodeFields and
         * decodeFields.
         */
        private final ProtoAdapter<Map<String, ByteString>> transInfoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        RequestProtocolAdapter() {
            // LENGTH_DELIMITED is how this message is framed when nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, RequestProtocol.class);
        }

        @Override
        public RequestProtocol decode(ProtoReader reader) throws IOException {
            return decodeFields(reader);
        }

        @Override
        public void encode(ProtoWriter writer, RequestProtocol value) throws IOException {
            encodeFields(writer, value);
        }

        @Override
        public int encodedSize(RequestProtocol value) {
            return sizeOf(value);
        }

        @Override
        public RequestProtocol redact(RequestProtocol value) {
            return redactFields(value);
        }

        public int sizeOf(RequestProtocol value) {
            // Must stay in step with encodeFields: the same null checks and tags, plus the raw
            // unknown-field bytes. For example, version 1 alone costs 2 bytes, one for the tag and
            // one for the varint. An empty trans_info adds nothing.
            return (value.version != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.version) : 0) + (value.call_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.call_type) : 0) + (value.request_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.request_id) : 0) + (value.timeout != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeout) : 0) + (value.caller != null ? ProtoAdapter.BYTES.encodedSizeWithTag(5, value.caller) : 0) + (value.callee != null ? ProtoAdapter.BYTES.encodedSizeWithTag(6, value.callee) : 0) + (value.func != null ? ProtoAdapter.BYTES.encodedSizeWithTag(7, value.func) : 0) + (value.message_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.message_type) : 0) + this.transInfoAdapter.encodedSizeWithTag(9, value.trans_info) + (value.content_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.content_type) : 0) + (value.content_encoding != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.content_encoding) : 0) + value.unknownFields().size();
        }

        public void encodeFields(ProtoWriter writer, RequestProtocol value) throws IOException {
            // Fields are written in ascending tag order. A null field produces no bytes, so the
            // decoder leaves it null rather than using a DEFAULT_ value.
            if (value.version != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.version);
            }

            if (value.call_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.call_type);
            }

            if (value.request_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.request_id);
            }

            if (value.timeout != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout);
            }

            if (value.caller != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.caller);
            }

            if (value.callee != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.callee);
            }

            if (value.func != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.func);
            }

            if (value.message_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.message_type);
            }

            // No null check is needed here: the constructor always assigns a copied map. An empty
            // map writes no entries.
            this.transInfoAdapter.encodeWithTag(writer, 9, value.trans_info);
            if (value.content_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.content_type);
            }

            if (value.content_encoding != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.content_encoding);
            }

            // Unknown fields are kept as already-encoded bytes and written after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        public RequestProtocol decodeFields(ProtoReader reader) throws IOException {
            RequestProtocol.RequestProtocolBuilder builder = new RequestProtocol.RequestProtocolBuilder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // the end (-1); it marks the bounds of this message in the stream.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildProtocol();
                }

                FieldEncoding fieldEncoding;
                switch(tag) {
                    case 1:
                        // A scalar tag seen more than once overwrites the earlier value, so the
                        // last occurrence wins.
                        builder.setVersion(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.setCallType(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 3:
                        builder.setRequestId(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 4:
                        builder.setTimeout(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 5:
                        builder.setCaller(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 6:
                        builder.setCallee(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 7:
                        builder.setFunc(ProtoAdapter.BYTES.decode(reader));
                        break;
                    case 8:
                        builder.setMessageType(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 9:
                        // Each tag 9 record holds a single entry, so entries are merged into the
                        // builder's mutable map instead of replacing it. A repeated key keeps the
                        // later value.
                        builder.transInfo.putAll(this.transInfoAdapter.decode(reader));
                        break;
                    case 10:
                        builder.setContentType(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 11:
                        builder.setContentEncoding(ProtoAdapter.UINT32.decode(reader));
                        break;
                    default:
                        // Tags this class does not know are decoded with the raw adapter for their
                        // wire type and kept as unknown fields, so they survive a decode and
                        // re-encode.
                        fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only unknown fields are dropped; every declared field is copied unchanged through
         * newBuilder.
         */
        public RequestProtocol redactFields(RequestProtocol value) {
            RequestProtocol.RequestProtocolBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildProtocol();
        }
    }

    /**
     * Mutable staging area for RequestProtocol. Its fields are public and the setters return this
     * for chaining; nothing is validated until the message is built, apart from the map check in
     * setTransInfo.
     */
    public static final class RequestProtocolBuilder extends Message.Builder<RequestProtocol, RequestProtocolBuilder> {
        public Integer version;
        public Integer callType;
        public Integer requestId;
        public Integer timeout;
        public ByteString caller;
        public ByteString callee;
        public ByteString func;
        public Integer messageType;
        /**
         * Starts as an empty mutable map, so decodeFields can putAll into it without a null check.
         */
        public Map<String, ByteString> transInfo = Internal.newMutableMap();
        public Integer contentType;
        public Integer contentEncoding;

        public RequestProtocolBuilder() {
        }

        public RequestProtocol.RequestProtocolBuilder setVersion(Integer version) {
            this.version = version;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setCallType(Integer call_type) {
            this.callType = call_type;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setRequestId(Integer request_id) {
            this.requestId = request_id;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setCaller(ByteString caller) {
            this.caller = caller;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setCallee(ByteString callee) {
            this.callee = callee;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setFunc(ByteString func) {
            this.func = func;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setMessageType(Integer message_type) {
            this.messageType = message_type;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setTransInfo(Map<String, ByteString> trans_info) {
            // The entries are checked before the map is stored. The map is kept by reference until
            // buildProtocol copies it.
            Internal.checkElementsNotNull(trans_info);
            this.transInfo = trans_info;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setContentType(Integer content_type) {
            this.contentType = content_type;
            return this;
        }

        public RequestProtocol.RequestProtocolBuilder setContentEncoding(Integer content_encoding) {
            this.contentEncoding = content_encoding;
            return this;
        }

        @Override
        public RequestProtocol build() {
            // The Wire build() entry point and the decoder's direct call both go through
            // buildProtocol.
            return buildProtocol();
        }

        public RequestProtocol buildProtocol() {
            // Builds the message from the current builder fields, plus any unknown fields added
            // through the base builder.
            return new RequestProtocol(this.version, this.callType, this.requestId, this.timeout, this.caller, this.callee, this.func, this.messageType, this.transInfo, this.contentType, this.contentEncoding, super.buildUnknownFields());
        }
    }
}
