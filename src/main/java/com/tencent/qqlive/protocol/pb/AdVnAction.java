/*
 * Wire protobuf message with two optional string fields, advertiser_id at tag 1 and
 * vn_canvas_content at tag 2, plus preserved unknown fields. Values move from the Builder setters
 * through build into the immutable message, and newBuilder copies them back for editing. The
 * private adapter writes only the non-null fields and reads them back by tag. It keeps
 * unrecognised tags as raw bytes, so they survive a decode and re-encode.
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

public final class AdVnAction extends Message<AdVnAction, AdVnAction.Builder> {
    public static final ProtoAdapter<AdVnAction> ADAPTER = new ProtoAdapter_AdVnAction();
    private static final long serialVersionUID = 0L;
    /**
     * Default values for the two strings; nothing in this class reads them, so an absent field
     * stays null instead of becoming empty.
     */
    public static final String DEFAULT_ADVERTISER_ID = "";
    public static final String DEFAULT_VN_CANVAS_CONTENT = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String advertiser_id;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vn_canvas_content;

    public AdVnAction(String advertiser_id, String vn_canvas_content) {
        this(advertiser_id, vn_canvas_content, ByteString.EMPTY);
    }

    public AdVnAction(String advertiser_id, String vn_canvas_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.advertiser_id = advertiser_id;
        this.vn_canvas_content = vn_canvas_content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.advertiser_id = advertiser_id;
        builder.vn_canvas_content = vn_canvas_content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdVnAction)) return false;
        AdVnAction o = (AdVnAction) other;
        // Unknown fields count toward equality, so two messages with the same strings but
        // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(advertiser_id, o.advertiser_id)
            && Internal.equals(vn_canvas_content, o.vn_canvas_content);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0, and an empty string also hashes to 0, so null and "" hash alike
            // even though equals tells them apart.
            result = result * 37 + (advertiser_id != null ? advertiser_id.hashCode() : 0);
            result = result * 37 + (vn_canvas_content != null ? vn_canvas_content.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped; with only advertiser_id "a" set, ", advertiser_id=a" becomes
        // AdVnAction{advertiser_id=a}.
        if (advertiser_id != null) builder.append(", advertiser_id=").append(advertiser_id);
        if (vn_canvas_content != null) builder.append(", vn_canvas_content=").append(vn_canvas_content);
        return builder.replace(0, 2, "AdVnAction{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdVnAction, Builder> {
        public String advertiser_id;
        public String vn_canvas_content;

        public Builder() {
        }

        public Builder advertiser_id(String advertiser_id) {
            this.advertiser_id = advertiser_id;
            return this;
        }

        public Builder vn_canvas_content(String vn_canvas_content) {
            this.vn_canvas_content = vn_canvas_content;
            return this;
        }

        @Override
        public AdVnAction build() {
            return new AdVnAction(advertiser_id, vn_canvas_content, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdVnAction extends ProtoAdapter<AdVnAction> {

        ProtoAdapter_AdVnAction() {
            super(FieldEncoding.LENGTH_DELIMITED, AdVnAction.class);
        }

        @Override
        public int encodedSize(AdVnAction adVnAction) {
            int size = 0;
            // A set field costs a one-byte key, a varint length and its UTF-8 bytes: advertiser_id
            // "abc" adds 1+1+3 = 5 bytes.
            if (adVnAction.advertiser_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adVnAction.advertiser_id);
            if (adVnAction.vn_canvas_content != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adVnAction.vn_canvas_content);
            return size + adVnAction.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdVnAction adVnAction) throws IOException {
            // The field order and null checks must mirror encodedSize, because the length prefix
            // written for a nested message comes from that size.
            if (adVnAction.advertiser_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adVnAction.advertiser_id);
            if (adVnAction.vn_canvas_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adVnAction.vn_canvas_content);
            writer.writeBytes(adVnAction.unknownFields());
        }

        @Override
        public AdVnAction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence on the
                    // wire wins.
                    case 1: builder.advertiser_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vn_canvas_content(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unknown tags are read with their own wire encoding and kept, so encode
                        // later writes them back after the known fields.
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
        public AdVnAction redact(AdVnAction value) {
            Builder builder = value.newBuilder();
            // Both strings are kept; only the unknown fields are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
