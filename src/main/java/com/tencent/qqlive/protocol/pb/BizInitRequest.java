/*
 * Wire protobuf request message for the getBizInitPage call, holding an optional RequestType enum
 * under tag 1 and a map from int keys to BizParamsValue under tag 2, plus raw unknown fields. The
 * message keeps an immutable copy of the map, while newBuilder hands out a mutable copy that build
 * copies again, so editing a builder never changes an existing message. The nested adapter sizes,
 * encodes, decodes and redacts; decode fills a Builder tag by tag and builds once the input ends.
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
import java.util.Map;

import okio.ByteString;

public final class BizInitRequest extends Message<BizInitRequest, BizInitRequest.Builder> {
    /**
     * String constants naming the RPC service, method and package; none of this class's own code
     * reads them.
     */
    public static final String PB_METHOD_NAME = "getBizInitPage";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "BizInitService";
    public static final ProtoAdapter<BizInitRequest> ADAPTER = new BizInitRequest.ProtoAdapter_BizInitRequest();
    /**
     * Assigned in the static block below; build does not fill it in, so request_type stays null
     * when it was never set or decoded.
     */
    public static final RequestType DEFAULT_REQUEST_TYPE;
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RequestType#ADAPTER"
    )
    public final RequestType request_type;
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.BizParamsValue#ADAPTER"
    )
    public final Map<Integer, BizParamsValue> biz_params;

    public BizInitRequest(RequestType request_type, Map<Integer, BizParamsValue> biz_params) {
        this(request_type, biz_params, ByteString.EMPTY);
    }

    public BizInitRequest(RequestType request_type, Map<Integer, BizParamsValue> biz_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_type = request_type;
        // Stored as an immutable copy, so later edits to a builder's map don't show through;
        // biz_params is therefore never null here, which equals, hashCode and toString rely on.
        this.biz_params = Internal.immutableCopyOf("biz_params", biz_params);
    }

    public BizInitRequest.Builder newBuilder() {
        BizInitRequest.Builder builder = new BizInitRequest.Builder();
        builder.request_type = this.request_type;
        // Copied into a mutable map so the builder can add or remove entries without touching this
        // message's immutable one.
        builder.biz_params = Internal.copyOf("biz_params", this.biz_params);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BizInitRequest)) {
            return false;
        } else {
            BizInitRequest o = (BizInitRequest)other;
            // request_type may be null, so it goes through Internal.equals; biz_params is never
            // null and is compared directly.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.request_type, o.request_type) && this.biz_params.equals(o.biz_params);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.request_type != null ? this.request_type.hashCode() : 0);
            // Map hashes depend only on entries, so equal maps filled in different orders hash
            // alike.
            result = result * 37 + this.biz_params.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.request_type != null) {
            builder.append(", request_type=");
            builder.append(this.request_type);
        }

        // An empty map is left out of the text, so a message with neither field prints
        // BizInitRequest{}.
        if (!this.biz_params.isEmpty()) {
            builder.append(", biz_params=");
            builder.append(this.biz_params);
        }

        return builder.replace(0, 2, "BizInitRequest{").append('}').toString();
    }

    static {
        DEFAULT_REQUEST_TYPE = RequestType.REQUEST_TYPE_UNSPECIFIED;
    }

    public static final class ProtoAdapter_BizInitRequest extends ProtoAdapter<BizInitRequest> {
        /**
         * Encodes the map as one length-delimited entry per key under tag 2, each entry carrying
         * key as field 1 and value as field 2.
         */
        private final ProtoAdapter<Map<Integer, BizParamsValue>> biz_params = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BizParamsValue.ADAPTER);

        public ProtoAdapter_BizInitRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, BizInitRequest.class);
        }

        public int encodedSize(BizInitRequest value) {
            return (value.request_type != null ? RequestType.ADAPTER.encodedSizeWithTag(1, value.request_type) : 0) + this.biz_params.encodedSizeWithTag(2, value.biz_params) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, BizInitRequest value) throws IOException {
            if (value.request_type != null) {
                RequestType.ADAPTER.encodeWithTag(writer, 1, value.request_type);
            }

            // Called even for an empty map; with no entries it writes nothing.
            this.biz_params.encodeWithTag(writer, 2, value.biz_params);
            writer.writeBytes(value.unknownFields());
        }

        public BizInitRequest decode(ProtoReader reader) throws IOException {
            BizInitRequest.Builder builder = new BizInitRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        try {
                            builder.request_type(RequestType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                        }
                        break;
                    case 2:
                        // Each entry arrives as its own tag-2 record decoded into a one-entry map;
                        // putAll merges it, so a repeated key keeps the last value read.
                        builder.biz_params.putAll(this.biz_params.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public BizInitRequest redact(BizInitRequest value) {
            BizInitRequest.Builder builder = value.newBuilder();
            // Redacts each map value in place with BizParamsValue's adapter; keys and request_type
            // are left as they are.
            Internal.redactElements(builder.biz_params, BizParamsValue.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BizInitRequest, BizInitRequest.Builder> {
        public RequestType request_type;
        /**
         * Starts empty rather than null so decode can putAll into it straight away.
         */
        public Map<Integer, BizParamsValue> biz_params = Internal.newMutableMap();

        public Builder() {
        }

        public BizInitRequest.Builder request_type(RequestType request_type) {
            this.request_type = request_type;
            return this;
        }

        public BizInitRequest.Builder biz_params(Map<Integer, BizParamsValue> biz_params) {
            // Null keys or values are rejected here; the passed map itself is kept, not copied, so
            // changes to it before build are seen.
            Internal.checkElementsNotNull(biz_params);
            this.biz_params = biz_params;
            return this;
        }

        public BizInitRequest build() {
            return new BizInitRequest(this.request_type, this.biz_params, this.buildUnknownFields());
        }
    }
}
