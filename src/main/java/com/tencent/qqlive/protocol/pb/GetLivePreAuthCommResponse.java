/*
 * Defines an immutable protobuf message built on the Wire library, carrying a pay-info status
 * enum, an Any payload, a JSON string and a string-to-string map under tags 4 through 7. Instances
 * are made through the Builder or by ProtoAdapter_GetLivePreAuthCommResponse.decode, which fills a
 * Builder field by field and then calls build(). The adapter's encodedSize and encode walk the
 * same fields in the same order, and bytes under tags it does not recognise are kept as unknown
 * fields so they survive a decode and re-encode round trip.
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

public final class GetLivePreAuthCommResponse extends Message<GetLivePreAuthCommResponse, GetLivePreAuthCommResponse.Builder> {
    public static final ProtoAdapter<GetLivePreAuthCommResponse> ADAPTER = new ProtoAdapter_GetLivePreAuthCommResponse();
    public static final LivePayInfoStatus DEFAULT_PAY_INFO_STATUS = LivePayInfoStatus.LIVE_PAYINFO_STATUS_UNSPECIFIED;
    public static final String DEFAULT_JSON_DATA = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LivePayInfoStatus#ADAPTER", tag = 4)
    public final LivePayInfoStatus pay_info_status;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", tag = 5)
    public final Any data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String json_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final Map<String, String> extend_info;

    public GetLivePreAuthCommResponse(LivePayInfoStatus livePayInfoStatus, Any any, String str, Map<String, String> map) {
        this(livePayInfoStatus, any, str, map, ByteString.EMPTY);
    }

    /**
     * extend_info is copied into an immutable map, so later changes to the caller's map do not
     * reach this message; equals, hashCode and toString then use the map without a null check.
     */
    public GetLivePreAuthCommResponse(LivePayInfoStatus livePayInfoStatus, Any any, String json_data, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.pay_info_status = livePayInfoStatus;
        this.data = any;
        this.json_data = json_data;
        this.extend_info = Internal.immutableCopyOf("extend_info", map);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetLivePreAuthCommResponse)) {
            return false;
        }
        GetLivePreAuthCommResponse getLivePreAuthCommResponse = (GetLivePreAuthCommResponse) obj;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(getLivePreAuthCommResponse.unknownFields()) && Internal.equals(this.pay_info_status, getLivePreAuthCommResponse.pay_info_status) && Internal.equals(this.data, getLivePreAuthCommResponse.data) && Internal.equals(this.json_data, getLivePreAuthCommResponse.json_data) && this.extend_info.equals(getLivePreAuthCommResponse.extend_info);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really works out to 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each step multiplies the running total by 37 and adds the next field's hash, with null
        // counting as 0; for example, an unknown-fields hash of 1, a status hash of 2 and the rest
        // 0 gives ((((1*37+2)*37+0)*37+0)*37+0) = 1975467.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.pay_info_status != null ? this.pay_info_status.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0);
        String str = this.json_data;
        int hashCode2 = (((hashCode * 37) + (str != null ? str.hashCode() : 0)) * 37) + this.extend_info.hashCode();
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and null fields and an empty map are
        // left out.
        StringBuilder sb = new StringBuilder();
        if (this.pay_info_status != null) {
            sb.append(", pay_info_status=");
            sb.append(this.pay_info_status);
        }
        if (this.data != null) {
            sb.append(", data=");
            sb.append(this.data);
        }
        if (this.json_data != null) {
            sb.append(", json_data=");
            sb.append(this.json_data);
        }
        if (!this.extend_info.isEmpty()) {
            sb.append(", extend_info=");
            sb.append(this.extend_info);
        }
        // Replacing the first two characters swaps the leading ", " for the class name; when no
        // field was appended the buffer is empty, so the result is "GetLivePreAuthCommResponse{}".
        StringBuilder replace = sb.replace(0, 2, "GetLivePreAuthCommResponse{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Scalar fields start as null and extend_info starts as an empty mutable map, so decode can
     * add entries to it directly.
     */
    public static final class Builder extends Message.Builder<GetLivePreAuthCommResponse, Builder> {
        public Any data;
        public Map<String, String> extend_info = Internal.newMutableMap();
        public String json_data;
        public LivePayInfoStatus pay_info_status;

        public Builder pay_info_status(LivePayInfoStatus livePayInfoStatus) {
            this.pay_info_status = livePayInfoStatus;
            return this;
        }

        public Builder data(Any any) {
            this.data = any;
            return this;
        }

        public Builder json_data(String json_data) {
            this.json_data = json_data;
            return this;
        }

        public Builder extend_info(Map<String, String> extend_info) {
            // Null keys or values are rejected here. The extend_info itself is stored, not copied, so
            // later changes by the caller show up until build().
            Internal.checkElementsNotNull(extend_info);
            this.extend_info = extend_info;
            return this;
        }

        @Override
        public GetLivePreAuthCommResponse build() {
            // Passing the map through the message constructor makes an immutable copy, so later
            // edits to this builder do not change the built message.
            return new GetLivePreAuthCommResponse(this.pay_info_status, this.data, this.json_data, this.extend_info, super.buildUnknownFields());
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pay_info_status = this.pay_info_status;
        builder.data = this.data;
        builder.json_data = this.json_data;
        // A mutable copy is needed because the message's own map is immutable and the builder's
        // map may be changed or filled by putAll.
        builder.extend_info = Internal.copyOf("extend_info", this.extend_info);
        // Unknown fields are carried over so that a modified copy still re-encodes the bytes it
        // did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class ProtoAdapter_GetLivePreAuthCommResponse extends ProtoAdapter<GetLivePreAuthCommResponse> {
        private final ProtoAdapter<Map<String, String>> extend_info;

        public ProtoAdapter_GetLivePreAuthCommResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLivePreAuthCommResponse.class);
            ProtoAdapter<String> protoadapter = ProtoAdapter.STRING;
            // The same string adapter serves as both key and value adapter; each map entry is
            // written as its own tag-7 field.
            this.extend_info = ProtoAdapter.newMapAdapter(protoadapter, protoadapter);
        }

        public int encodedSize(GetLivePreAuthCommResponse getLivePreAuthCommResponse) {
            int i = 0;
            // Null fields add 0 bytes because encode skips them; this method must agree field for
            // field with encode.
            int encodedSizeWithTag = (getLivePreAuthCommResponse.pay_info_status != null ? LivePayInfoStatus.ADAPTER.encodedSizeWithTag(4, getLivePreAuthCommResponse.pay_info_status) : 0) + (getLivePreAuthCommResponse.data != null ? Any.ADAPTER.encodedSizeWithTag(5, getLivePreAuthCommResponse.data) : 0);
            if (getLivePreAuthCommResponse.json_data != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(6, getLivePreAuthCommResponse.json_data);
            }
            // The raw unknown-field bytes are counted as well, because encode writes them after
            // the known fields.
            return encodedSizeWithTag + i + this.extend_info.encodedSizeWithTag(7, getLivePreAuthCommResponse.extend_info) + getLivePreAuthCommResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, GetLivePreAuthCommResponse getLivePreAuthCommResponse) throws IOException {
            if (getLivePreAuthCommResponse.pay_info_status != null) {
                LivePayInfoStatus.ADAPTER.encodeWithTag(protoWriter, 4, getLivePreAuthCommResponse.pay_info_status);
            }
            if (getLivePreAuthCommResponse.data != null) {
                Any.ADAPTER.encodeWithTag(protoWriter, 5, getLivePreAuthCommResponse.data);
            }
            if (getLivePreAuthCommResponse.json_data != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, getLivePreAuthCommResponse.json_data);
            }
            // An empty map writes no entries, and the unknown-field bytes follow the known fields.
            this.extend_info.encodeWithTag(protoWriter, 7, getLivePreAuthCommResponse.extend_info);
            protoWriter.writeBytes(getLivePreAuthCommResponse.unknownFields());
        }

        public GetLivePreAuthCommResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, which ends the loop.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 4:
                            try {
                                builder.pay_info_status(LivePayInfoStatus.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // A status number the enum does not define is kept as a VARINT
                                // unknown field instead of being dropped, so it is written back
                                // unchanged on encode.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 5:
                            // If tag 5 or 6 appears more than once, the last value read replaces
                            // earlier ones.
                            builder.data(Any.ADAPTER.decode(protoReader));
                            break;
                        case 6:
                            builder.json_data(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            // Map entries arrive one at a time, so they are merged into the
                            // builder's map, and a repeated key keeps the value read last.
                            builder.extend_info.putAll(this.extend_info.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // The wire type is peeked first so that the raw value can be read with
                            // the matching adapter and stored with its encoding.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // endMessage must be called before build to close the nested read started by
                    // beginMessage.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public GetLivePreAuthCommResponse redact(GetLivePreAuthCommResponse getLivePreAuthCommResponse) {
            // newBuilder copies the message, so redaction never alters the original instance.
            Builder newBuilder = getLivePreAuthCommResponse.newBuilder();
            if (newBuilder.data != null) {
                // Only the nested Any payload is redacted; pay_info_status, json_data and
                // extend_info are kept as they are.
                newBuilder.data = Any.ADAPTER.redact(newBuilder.data);
            }
            // Unknown fields are dropped because their contents cannot be checked for data that
            // ought to be redacted.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
