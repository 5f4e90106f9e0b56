/*
 * Defines an immutable protobuf message built on the Wire runtime. It has three optional
 * `VipUserInfo` sub-messages (tags 1, 2 and 4) and one optional string (tag 3). Instances are made
 * through the nested `Builder` and converted to and from bytes by the nested adapter. Fields with
 * unrecognised tags found while decoding are kept as unknown fields and written back out on
 * encoding, so data passes through unchanged.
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

public final class VipUserInfoResponse extends Message<VipUserInfoResponse, VipUserInfoResponse.Builder> {
    /**
     * The superclass constructor receives this shared adapter, and callers use it to encode and
     * decode.
     */
    public static final ProtoAdapter<VipUserInfoResponse> ADAPTER = new ProtoAdapter_VipUserInfoResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_JSON_DATA = "";

    /**
     * Each of the four fields may be null, meaning the field is absent; null fields are skipped by
     * `encode`, `encodedSize`, `toString` and `hashCode`.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VipUserInfo#ADAPTER"
    )
    public final VipUserInfo hollywood_vip_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VipUserInfo#ADAPTER"
    )
    public final VipUserInfo nba_vip_info;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String json_data;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VipUserInfo#ADAPTER"
    )
    public final VipUserInfo vvip_info;

    public VipUserInfoResponse(VipUserInfo hollywood_vip_info, VipUserInfo nba_vip_info, String json_data, VipUserInfo vvip_info) {
        // Convenience form for messages built in code, which carry no unknown fields.
        this(hollywood_vip_info, nba_vip_info, json_data, vvip_info, ByteString.EMPTY);
    }

    public VipUserInfoResponse(VipUserInfo hollywood_vip_info, VipUserInfo nba_vip_info, String json_data, VipUserInfo vvip_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hollywood_vip_info = hollywood_vip_info;
        this.nba_vip_info = nba_vip_info;
        this.json_data = json_data;
        this.vvip_info = vvip_info;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VipUserInfoResponse)) return false;
        VipUserInfoResponse o = (VipUserInfoResponse) other;
        // Unknown fields take part in equality, so two messages whose known fields match but which
        // carried different extra tags are not equal; `Internal.equals` treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(hollywood_vip_info, o.hollywood_vip_info)
                && Internal.equals(nba_vip_info, o.nba_vip_info)
                && Internal.equals(json_data, o.json_data)
                && Internal.equals(vvip_info, o.vvip_info);
    }

    @Override
    public int hashCode() {
        // The inherited `hashCode` field caches the result, with 0 meaning not yet computed. A
        // message whose real hash is 0 is simply recomputed on each call, which still gives the
        // same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, unknown hash 0 and only `json_data` set to a string hashing to 5 gives
            // ((0*37+0)*37+0)*37+5, then *37+0, which is 185.
            result = result * 37 + (hollywood_vip_info != null ? hollywood_vip_info.hashCode() : 0);
            result = result * 37 + (nba_vip_info != null ? nba_vip_info.hashCode() : 0);
            result = result * 37 + (json_data != null ? json_data.hashCode() : 0);
            result = result * 37 + (vvip_info != null ? vvip_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hollywood_vip_info != null) builder.append(", hollywood_vip_info=").append(hollywood_vip_info);
        if (nba_vip_info != null) builder.append(", nba_vip_info=").append(nba_vip_info);
        if (json_data != null) builder.append(", json_data=").append(json_data);
        if (vvip_info != null) builder.append(", vvip_info=").append(vvip_info);
        // Each part starts with ", ", and the first two characters are overwritten with the class
        // prefix. With every field null the builder is empty, so the result is
        // "VipUserInfoResponse{}".
        return builder.replace(0, 2, "VipUserInfoResponse{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        // The builder gets the same references, not copies, plus the unknown fields, so building
        // it again without changes gives an equal message.
        Builder builder = new Builder();
        builder.hollywood_vip_info = hollywood_vip_info;
        builder.nba_vip_info = nba_vip_info;
        builder.json_data = json_data;
        builder.vvip_info = vvip_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * A mutable counterpart whose setters return the builder for chaining; `decode` and `redact`
     * fill fields through it.
     */
    public static final class Builder extends Message.Builder<VipUserInfoResponse, Builder> {
        public VipUserInfo hollywood_vip_info;

        public VipUserInfo nba_vip_info;

        public String json_data;

        public VipUserInfo vvip_info;

        public Builder hollywood_vip_info(VipUserInfo hollywood_vip_info) {
            this.hollywood_vip_info = hollywood_vip_info;
            return this;
        }

        public Builder nba_vip_info(VipUserInfo nba_vip_info) {
            this.nba_vip_info = nba_vip_info;
            return this;
        }

        public Builder json_data(String json_data) {
            this.json_data = json_data;
            return this;
        }

        public Builder vvip_info(VipUserInfo vvip_info) {
            this.vvip_info = vvip_info;
            return this;
        }

        @Override
        public VipUserInfoResponse build() {
            // Any unknown fields collected through `addUnknownField` or `addUnknownFields` are
            // attached to the new message.
            return new VipUserInfoResponse(hollywood_vip_info, nba_vip_info, json_data, vvip_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VipUserInfoResponse extends ProtoAdapter<VipUserInfoResponse> {
        public ProtoAdapter_VipUserInfoResponse() {
            // Messages are length-delimited, so they can be nested in other messages as a tagged
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, VipUserInfoResponse.class);
        }

        @Override
        public int encodedSize(VipUserInfoResponse value) {
            // Must agree exactly with `encode`: each present field adds its tag, its length where
            // needed, and its payload, and the unknown fields add their raw byte count.
            return (value.hollywood_vip_info != null ? VipUserInfo.ADAPTER.encodedSizeWithTag(1, value.hollywood_vip_info) : 0)
                    + (value.nba_vip_info != null ? VipUserInfo.ADAPTER.encodedSizeWithTag(2, value.nba_vip_info) : 0)
                    + (value.json_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.json_data) : 0)
                    + (value.vvip_info != null ? VipUserInfo.ADAPTER.encodedSizeWithTag(4, value.vvip_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VipUserInfoResponse value) throws IOException {
            // Known fields are written in ascending tag order. The stored unknown fields are
            // already encoded and are copied after them as raw bytes.
            if (value.hollywood_vip_info != null) VipUserInfo.ADAPTER.encodeWithTag(writer, 1, value.hollywood_vip_info);
            if (value.nba_vip_info != null) VipUserInfo.ADAPTER.encodeWithTag(writer, 2, value.nba_vip_info);
            if (value.json_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.json_data);
            if (value.vvip_info != null) VipUserInfo.ADAPTER.encodeWithTag(writer, 4, value.vvip_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VipUserInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from `beginMessage` must be passed back to `endMessage` to finish reading
            // this message's bytes.
            long token = reader.beginMessage();
            // `nextTag` returns -1 once the message's bytes are used up. If a tag appears more
            // than once, the setter keeps only the last value read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.hollywood_vip_info(VipUserInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.nba_vip_info(VipUserInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.json_data(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.vvip_info(VipUserInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read using its wire encoding and stored on the
                        // builder, so re-encoding keeps it.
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
        public VipUserInfoResponse redact(VipUserInfoResponse value) {
            // Nested messages are passed through their own adapter's redaction, `json_data` is
            // kept as it is, and unknown fields are removed, since their content cannot be
            // checked.
            Builder builder = value.newBuilder();
            if (builder.hollywood_vip_info != null) builder.hollywood_vip_info = VipUserInfo.ADAPTER.redact(builder.hollywood_vip_info);
            if (builder.nba_vip_info != null) builder.nba_vip_info = VipUserInfo.ADAPTER.redact(builder.nba_vip_info);
            if (builder.vvip_info != null) builder.vvip_info = VipUserInfo.ADAPTER.redact(builder.vvip_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
