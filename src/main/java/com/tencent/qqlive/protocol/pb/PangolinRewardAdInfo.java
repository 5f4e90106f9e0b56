/*
 * Holds an ad type and a position id string as an immutable protobuf message, with a Builder for
 * construction and a private adapter for the wire format. Decoding reads tags into a Builder and
 * then calls build. Encoding writes each non-null field and then any retained unknown bytes.
 * newBuilder copies an instance back into a Builder so its fields can be changed and rebuilt. Both
 * fields may be null; null means absent and is skipped when sizing, encoding, comparing and
 * printing.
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

public final class PangolinRewardAdInfo extends Message<PangolinRewardAdInfo, PangolinRewardAdInfo.Builder> {
    public static final ProtoAdapter<PangolinRewardAdInfo> ADAPTER = new ProtoAdapter_PangolinRewardAdInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Absent fields stay null after decoding or building rather than taking these values.
     */
    public static final PangolinAdType DEFAULT_PANGOLIN_AD_TYPE = PangolinAdType.PANGOLIN_FEED_SELF_RENDER_AD_TYPE;
    public static final String DEFAULT_POS_ID = "";

    /**
     * Tag 1, encoded as a varint through the enum's adapter; null when not set.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.PangolinAdType#ADAPTER")
    public final PangolinAdType pangolin_ad_type;

    /**
     * Tag 2, a length-delimited string; null when absent, which is distinct from an empty string.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pos_id;

    public PangolinRewardAdInfo(PangolinAdType pangolin_ad_type, String pos_id) {
        this(pangolin_ad_type, pos_id, ByteString.EMPTY);
    }

    public PangolinRewardAdInfo(PangolinAdType pangolin_ad_type, String pos_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pangolin_ad_type = pangolin_ad_type;
        this.pos_id = pos_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pangolin_ad_type = pangolin_ad_type;
        builder.pos_id = pos_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PangolinRewardAdInfo)) return false;
        PangolinRewardAdInfo o = (PangolinRewardAdInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pangolin_ad_type, o.pangolin_ad_type)
            && Internal.equals(pos_id, o.pos_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds into the running result as result * 37 + fieldHash, with null
            // contributing 0; for example, a running result of 5 and a null type give 185 before
            // pos_id is added, and the final value is cached in the base field.
            result = result * 37 + (pangolin_ad_type != null ? pangolin_ad_type.hashCode() : 0);
            result = result * 37 + (pos_id != null ? pos_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pangolin_ad_type != null) builder.append(", pangolin_ad_type=").append(pangolin_ad_type);
        if (pos_id != null) builder.append(", pos_id=").append(pos_id);
        // Every appended part starts with ", " and replace(0, 2, ...) swaps the first separator
        // for the class prefix: with only pos_id "p1" set, the builder holds ", pos_id=p1" and the
        // result is PangolinRewardAdInfo{pos_id=p1}.
        return builder.replace(0, 2, "PangolinRewardAdInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PangolinRewardAdInfo, Builder> {
        public PangolinAdType pangolin_ad_type;
        public String pos_id;

        public Builder() {
        }

        public Builder pangolin_ad_type(PangolinAdType pangolin_ad_type) {
            this.pangolin_ad_type = pangolin_ad_type;
            return this;
        }

        public Builder pos_id(String pos_id) {
            this.pos_id = pos_id;
            return this;
        }

        @Override
        public PangolinRewardAdInfo build() {
            // Called by the adapter after decoding and by callers after setting fields; unknown
            // fields gathered on the builder become the instance's ByteString.
            return new PangolinRewardAdInfo(pangolin_ad_type, pos_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PangolinRewardAdInfo extends ProtoAdapter<PangolinRewardAdInfo> {

        ProtoAdapter_PangolinRewardAdInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PangolinRewardAdInfo.class);
        }

        @Override
        public int encodedSize(PangolinRewardAdInfo pangolinRewardAdInfo) {
            int size = 0;
            if (pangolinRewardAdInfo.pangolin_ad_type != null) size += PangolinAdType.ADAPTER.encodedSizeWithTag(1, pangolinRewardAdInfo.pangolin_ad_type);
            if (pangolinRewardAdInfo.pos_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, pangolinRewardAdInfo.pos_id);
            // The total must match exactly the bytes that encode writes: each present field's tag
            // plus its value, plus the raw unknown bytes appended at the end.
            return size + pangolinRewardAdInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PangolinRewardAdInfo pangolinRewardAdInfo) throws IOException {
            if (pangolinRewardAdInfo.pangolin_ad_type != null) PangolinAdType.ADAPTER.encodeWithTag(writer, 1, pangolinRewardAdInfo.pangolin_ad_type);
            if (pangolinRewardAdInfo.pos_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, pangolinRewardAdInfo.pos_id);
            writer.writeBytes(pangolinRewardAdInfo.unknownFields());
        }

        @Override
        public PangolinRewardAdInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A number with no matching constant makes the enum adapter throw;
                        // catching it keeps the raw number as an unknown varint field under tag 1,
                        // so re-encoding preserves the value instead of losing it.
                        try {
                            builder.pangolin_ad_type(PangolinAdType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // A repeated tag 2 overwrites the earlier value, so the last occurrence wins.
                    case 2: builder.pos_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded by their wire encoding and kept as unknown
                        // fields, which encode writes back after the known fields.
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
        public PangolinRewardAdInfo redact(PangolinRewardAdInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown bytes are removed; pangolin_ad_type and pos_id are kept as they
            // are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
