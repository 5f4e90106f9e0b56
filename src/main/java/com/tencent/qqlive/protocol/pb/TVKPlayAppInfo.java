/*
 * Holds six optional scalar fields as an immutable protobuf message: flowid, defn and app_version
 * as strings under tags 1 to 3, and hevclv, dtype and sp_https as int32 under tags 4 to 6.
 * Messages are built through the Builder or the constructors, and newBuilder copies every field
 * plus the unknown-field bytes back into a fresh Builder for edits. ProtoAdapter_TVKPlayAppInfo,
 * exposed as ADAPTER, converts to and from the wire form, and TVKPlayGetBatchVInfoRequest nests
 * this message under its tag 1. A null marks an absent field in sizing, encoding, printing,
 * equality and hashing.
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

public final class TVKPlayAppInfo extends Message<TVKPlayAppInfo, TVKPlayAppInfo.Builder> {
    public static final ProtoAdapter<TVKPlayAppInfo> ADAPTER = new ProtoAdapter_TVKPlayAppInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_FLOWID = "";
    public static final String DEFAULT_DEFN = "";
    public static final String DEFAULT_APP_VERSION = "";
    public static final Integer DEFAULT_HEVCLV = 0;
    public static final Integer DEFAULT_DTYPE = 0;
    public static final Integer DEFAULT_SP_HTTPS = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String flowid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String defn;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String app_version;

    /**
     * The int32 fields are boxed Integers, so null can mean the tag was never set, which a
     * primitive 0 could not express.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer hevclv;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer dtype;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer sp_https;

    public TVKPlayAppInfo(String flowid, String defn, String app_version, Integer hevclv, Integer dtype, Integer sp_https) {
        this(flowid, defn, app_version, hevclv, dtype, sp_https, ByteString.EMPTY);
    }

    /**
     * Fields are stored as passed, with no null or range check; the six-argument form supplies
     * empty unknown fields.
     */
    public TVKPlayAppInfo(String flowid, String defn, String app_version, Integer hevclv, Integer dtype, Integer sp_https, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.flowid = flowid;
        this.defn = defn;
        this.app_version = app_version;
        this.hevclv = hevclv;
        this.dtype = dtype;
        this.sp_https = sp_https;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.flowid = flowid;
        builder.defn = defn;
        builder.app_version = app_version;
        builder.hevclv = hevclv;
        builder.dtype = dtype;
        builder.sp_https = sp_https;
        // The unknown fields go along so that a message rebuilt from this builder still encodes
        // the tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayAppInfo)) return false;
        TVKPlayAppInfo o = (TVKPlayAppInfo) other;
        // Unknown fields are compared first, then each field with Internal.equals, which treats
        // two nulls as equal; an Integer 0 and a null hevclv therefore differ.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(flowid, o.flowid)
            && Internal.equals(defn, o.defn)
            && Internal.equals(app_version, o.app_version)
            && Internal.equals(hevclv, o.hevclv)
            && Internal.equals(dtype, o.dtype)
            && Internal.equals(sp_https, o.sp_https);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Starting from the unknown-field hash, each of the six fields in tag order multiplies
            // the running value by 37 and adds its own hash, or 0 for null. The result is cached
            // in super.hashCode, which relies on the final fields never changing after
            // construction.
            result = unknownFields().hashCode();
            result = result * 37 + (flowid != null ? flowid.hashCode() : 0);
            result = result * 37 + (defn != null ? defn.hashCode() : 0);
            result = result * 37 + (app_version != null ? app_version.hashCode() : 0);
            result = result * 37 + (hevclv != null ? hevclv.hashCode() : 0);
            result = result * 37 + (dtype != null ? dtype.hashCode() : 0);
            result = result * 37 + (sp_https != null ? sp_https.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (flowid != null) builder.append(", flowid=").append(flowid);
        if (defn != null) builder.append(", defn=").append(defn);
        if (app_version != null) builder.append(", app_version=").append(app_version);
        if (hevclv != null) builder.append(", hevclv=").append(hevclv);
        if (dtype != null) builder.append(", dtype=").append(dtype);
        if (sp_https != null) builder.append(", sp_https=").append(sp_https);
        // replace(0, 2, ...) swaps the first leading comma-space for the type name; with only defn
        // "a" and dtype 3 set, the output is TVKPlayAppInfo{defn=a, dtype=3}.
        return builder.replace(0, 2, "TVKPlayAppInfo{").append('}').toString();
    }

    /**
     * A mutable staging area with public fields; each setter returns this for chaining, and build
     * passes the current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<TVKPlayAppInfo, Builder> {
        public String flowid;
        public String defn;
        public String app_version;
        public Integer hevclv;
        public Integer dtype;
        public Integer sp_https;

        public Builder() {
        }

        public Builder flowid(String flowid) {
            this.flowid = flowid;
            return this;
        }

        public Builder defn(String defn) {
            this.defn = defn;
            return this;
        }

        public Builder app_version(String app_version) {
            this.app_version = app_version;
            return this;
        }

        public Builder hevclv(Integer hevclv) {
            this.hevclv = hevclv;
            return this;
        }

        public Builder dtype(Integer dtype) {
            this.dtype = dtype;
            return this;
        }

        public Builder sp_https(Integer sp_https) {
            this.sp_https = sp_https;
            return this;
        }

        @Override
        public TVKPlayAppInfo build() {
            return new TVKPlayAppInfo(flowid, defn, app_version, hevclv, dtype, sp_https, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayAppInfo extends ProtoAdapter<TVKPlayAppInfo> {

        ProtoAdapter_TVKPlayAppInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayAppInfo.class);
        }

        @Override
        public int encodedSize(TVKPlayAppInfo tVKPlayAppInfo) {
            int size = 0;
            // A string costs a one-byte key, a varint length and its UTF-8 bytes, so flowid "abc"
            // adds 5.
            if (tVKPlayAppInfo.flowid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, tVKPlayAppInfo.flowid);
            if (tVKPlayAppInfo.defn != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, tVKPlayAppInfo.defn);
            if (tVKPlayAppInfo.app_version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, tVKPlayAppInfo.app_version);
            // An int32 costs a one-byte key plus its varint: hevclv 5 adds 2 bytes and 300 adds 3,
            // while a negative value is sign-extended to ten varint bytes and adds 11.
            if (tVKPlayAppInfo.hevclv != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, tVKPlayAppInfo.hevclv);
            if (tVKPlayAppInfo.dtype != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, tVKPlayAppInfo.dtype);
            if (tVKPlayAppInfo.sp_https != null) size += ProtoAdapter.INT32.encodedSizeWithTag(6, tVKPlayAppInfo.sp_https);
            return size + tVKPlayAppInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayAppInfo tVKPlayAppInfo) throws IOException {
            // Fields are written in tag order and only when non-null, the same conditions
            // encodedSize uses, so the predicted and written lengths agree.
            if (tVKPlayAppInfo.flowid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, tVKPlayAppInfo.flowid);
            if (tVKPlayAppInfo.defn != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, tVKPlayAppInfo.defn);
            if (tVKPlayAppInfo.app_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, tVKPlayAppInfo.app_version);
            if (tVKPlayAppInfo.hevclv != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, tVKPlayAppInfo.hevclv);
            if (tVKPlayAppInfo.dtype != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, tVKPlayAppInfo.dtype);
            if (tVKPlayAppInfo.sp_https != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, tVKPlayAppInfo.sp_https);
            writer.writeBytes(tVKPlayAppInfo.unknownFields());
        }

        @Override
        public TVKPlayAppInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order; each known tag goes to its setter, and a repeated tag
            // keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.flowid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.defn(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.app_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.hevclv(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.dtype(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.sp_https(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are kept with their wire encoding so encode can write
                        // them back after the known fields.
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
        public TVKPlayAppInfo redact(TVKPlayAppInfo value) {
            Builder builder = value.newBuilder();
            // Redaction drops the unknown fields only; all six declared fields are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
