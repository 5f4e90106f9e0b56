/*
 * Defines an immutable Wire protobuf message that groups one CTimeRange, one CJump and five
 * CMetrics values under tags 1 to 7, all of them nested messages. Values are assembled through the
 * Builder or by ProtoAdapter_ConditionDaily.decode, which hands each known tag to that nested
 * type's adapter. encode writes the fields in tag order and then any preserved unknown fields. Any
 * field may be null and is then left off the wire, and the five CMetrics fields share
 * CMetrics.ADAPTER, differing only in their tag.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ConditionDaily extends Message<ConditionDaily, ConditionDaily.Builder> {
    /**
     * The constructors pass this instance to Message, and all encoding, decoding and redaction for
     * this type go through it.
     */
    public static final ProtoAdapter<ConditionDaily> ADAPTER = new ProtoAdapter_ConditionDaily();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CTimeRange#ADAPTER"
    )
    public final CTimeRange time_range;

    /**
     * Five fields hold CMetrics, and only the tag tells them apart on the wire. A CMetrics sent
     * under tag 3 always decodes into specify_cid_duration, whatever its contents.
     */
    @WireField(
            tag = 2,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CMetrics#ADAPTER"
    )
    public final CMetrics duration;

    @WireField(
            tag = 3,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CMetrics#ADAPTER"
    )
    public final CMetrics specify_cid_duration;

    @WireField(
            tag = 4,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CMetrics#ADAPTER"
    )
    public final CMetrics land_block;

    @WireField(
            tag = 5,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CMetrics#ADAPTER"
    )
    public final CMetrics ad;

    @WireField(
            tag = 6,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CJump#ADAPTER"
    )
    public final CJump jump;

    @WireField(
            tag = 7,

            adapter = "com.tencent.qqlive.protocol.pb.submarine.CMetrics#ADAPTER"
    )
    public final CMetrics common_metrics;

    public ConditionDaily(CTimeRange time_range, CMetrics duration, CMetrics specify_cid_duration, CMetrics land_block, CMetrics ad, CJump jump, CMetrics common_metrics) {
        // This convenience form is for callers with no unknown fields; it delegates with
        // ByteString.EMPTY.
        this(time_range, duration, specify_cid_duration, land_block, ad, jump, common_metrics, ByteString.EMPTY);
    }

    public ConditionDaily(CTimeRange time_range, CMetrics duration, CMetrics specify_cid_duration, CMetrics land_block, CMetrics ad, CJump jump, CMetrics common_metrics, ByteString unknownFields) {
        // The nested message references are stored by assignment, with no copying or validation.
        super(ADAPTER, unknownFields);
        this.time_range = time_range;
        this.duration = duration;
        this.specify_cid_duration = specify_cid_duration;
        this.land_block = land_block;
        this.ad = ad;
        this.jump = jump;
        this.common_metrics = common_metrics;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same nested references, so this is a shallow copy. Replacing a
        // field in the builder leaves this message untouched.
        Builder builder = new Builder();
        builder.time_range = time_range;
        builder.duration = duration;
        builder.specify_cid_duration = specify_cid_duration;
        builder.land_block = land_block;
        builder.ad = ad;
        builder.jump = jump;
        builder.common_metrics = common_metrics;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConditionDaily)) return false;
        ConditionDaily o = (ConditionDaily) other;
        // Equality recurses into each nested message's equals and also compares the unknown bytes
        // at this level.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(time_range, o.time_range)
                && Internal.equals(duration, o.duration)
                && Internal.equals(specify_cid_duration, o.specify_cid_duration)
                && Internal.equals(land_block, o.land_block)
                && Internal.equals(ad, o.ad)
                && Internal.equals(jump, o.jump)
                && Internal.equals(common_metrics, o.common_metrics);
    }

    @Override
    public int hashCode() {
        // The hash is cached the same way as in CMetrics, and each nested CMetrics also caches its
        // own hash. For example, with unknown-field hash u and only jump set with hash j, the
        // result is u*37^7 + j*37, because common_metrics still adds one more multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (time_range != null ? time_range.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (specify_cid_duration != null ? specify_cid_duration.hashCode() : 0);
            result = result * 37 + (land_block != null ? land_block.hashCode() : 0);
            result = result * 37 + (ad != null ? ad.hashCode() : 0);
            result = result * 37 + (jump != null ? jump.hashCode() : 0);
            result = result * 37 + (common_metrics != null ? common_metrics.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so a message with only duration set
        // prints like ConditionDaily{duration=CMetrics{value=5}}. If every field is null, the
        // output is ConditionDaily{}.
        StringBuilder builder = new StringBuilder();
        if (time_range != null) builder.append(", time_range=").append(time_range);
        if (duration != null) builder.append(", duration=").append(duration);
        if (specify_cid_duration != null) builder.append(", specify_cid_duration=").append(specify_cid_duration);
        if (land_block != null) builder.append(", land_block=").append(land_block);
        if (ad != null) builder.append(", ad=").append(ad);
        if (jump != null) builder.append(", jump=").append(jump);
        if (common_metrics != null) builder.append(", common_metrics=").append(common_metrics);
        return builder.replace(0, 2, "ConditionDaily{").append('}').toString();
    }

    /**
     * The setters chain, and no field is required, so build() on a fresh builder yields a message
     * with every field null.
     */
    public static final class Builder extends Message.Builder<ConditionDaily, Builder> {
        public CTimeRange time_range;

        public CMetrics duration;

        public CMetrics specify_cid_duration;

        public CMetrics land_block;

        public CMetrics ad;

        public CJump jump;

        public CMetrics common_metrics;

        public Builder() {
        }

        public Builder time_range(CTimeRange time_range) {
            this.time_range = time_range;
            return this;
        }

        public Builder duration(CMetrics duration) {
            this.duration = duration;
            return this;
        }

        public Builder specify_cid_duration(CMetrics specify_cid_duration) {
            this.specify_cid_duration = specify_cid_duration;
            return this;
        }

        public Builder land_block(CMetrics land_block) {
            this.land_block = land_block;
            return this;
        }

        public Builder ad(CMetrics ad) {
            this.ad = ad;
            return this;
        }

        public Builder jump(CJump jump) {
            this.jump = jump;
            return this;
        }

        public Builder common_metrics(CMetrics common_metrics) {
            this.common_metrics = common_metrics;
            return this;
        }

        @Override
        public ConditionDaily build() {
            // buildUnknownFields supplies whatever unknown fields decode or newBuilder added.
            return new ConditionDaily(time_range, duration, specify_cid_duration, land_block, ad, jump, common_metrics, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ConditionDaily extends ProtoAdapter<ConditionDaily> {
        public ProtoAdapter_ConditionDaily() {
            // LENGTH_DELIMITED lets this message itself be nested under a tag with a length
            // prefix.
            super(FieldEncoding.LENGTH_DELIMITED, ConditionDaily.class);
        }

        @Override
        public int encodedSize(ConditionDaily value) {
            // Each nested field costs its key byte, a varint length prefix and its body. For
            // example, a duration whose CMetrics size is 4 adds 1 + 1 + 4 = 6 bytes. The sum must
            // match encode exactly, because outer messages use it as the length prefix.
            return (value.time_range != null ? CTimeRange.ADAPTER.encodedSizeWithTag(1, value.time_range) : 0)
                    + (value.duration != null ? CMetrics.ADAPTER.encodedSizeWithTag(2, value.duration) : 0)
                    + (value.specify_cid_duration != null ? CMetrics.ADAPTER.encodedSizeWithTag(3, value.specify_cid_duration) : 0)
                    + (value.land_block != null ? CMetrics.ADAPTER.encodedSizeWithTag(4, value.land_block) : 0)
                    + (value.ad != null ? CMetrics.ADAPTER.encodedSizeWithTag(5, value.ad) : 0)
                    + (value.jump != null ? CJump.ADAPTER.encodedSizeWithTag(6, value.jump) : 0)
                    + (value.common_metrics != null ? CMetrics.ADAPTER.encodedSizeWithTag(7, value.common_metrics) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConditionDaily value) throws IOException {
            // encodeWithTag writes each nested field's key and length prefix before its body, in
            // tag order. The raw unknown bytes are written last.
            if (value.time_range != null) CTimeRange.ADAPTER.encodeWithTag(writer, 1, value.time_range);
            if (value.duration != null) CMetrics.ADAPTER.encodeWithTag(writer, 2, value.duration);
            if (value.specify_cid_duration != null) CMetrics.ADAPTER.encodeWithTag(writer, 3, value.specify_cid_duration);
            if (value.land_block != null) CMetrics.ADAPTER.encodeWithTag(writer, 4, value.land_block);
            if (value.ad != null) CMetrics.ADAPTER.encodeWithTag(writer, 5, value.ad);
            if (value.jump != null) CJump.ADAPTER.encodeWithTag(writer, 6, value.jump);
            if (value.common_metrics != null) CMetrics.ADAPTER.encodeWithTag(writer, 7, value.common_metrics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConditionDaily decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds, so nextTag yields -1 once
            // they are used up, and endMessage must receive the same token.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each case hands the reader to the nested type's adapter, which reads only
                    // that field's length-delimited bytes. If a tag repeats, the last occurrence
                    // replaces the earlier one.
                    case 1: builder.time_range(CTimeRange.ADAPTER.decode(reader)); break;
                    case 2: builder.duration(CMetrics.ADAPTER.decode(reader)); break;
                    case 3: builder.specify_cid_duration(CMetrics.ADAPTER.decode(reader)); break;
                    case 4: builder.land_block(CMetrics.ADAPTER.decode(reader)); break;
                    case 5: builder.ad(CMetrics.ADAPTER.decode(reader)); break;
                    case 6: builder.jump(CJump.ADAPTER.decode(reader)); break;
                    case 7: builder.common_metrics(CMetrics.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, the raw adapter for its wire type reads the
                        // value, and it is stored so that encode can write it back unchanged.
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
        public ConditionDaily redact(ConditionDaily value) {
            // Redaction recurses into every non-null nested message, replacing each with its
            // adapter's redacted copy, so the per-field redaction in CMetrics, such as its style,
            // applies here too. Unknown fields at this level are then cleared.
            Builder builder = value.newBuilder();
            if (builder.time_range != null) builder.time_range = CTimeRange.ADAPTER.redact(builder.time_range);
            if (builder.duration != null) builder.duration = CMetrics.ADAPTER.redact(builder.duration);
            if (builder.specify_cid_duration != null) builder.specify_cid_duration = CMetrics.ADAPTER.redact(builder.specify_cid_duration);
            if (builder.land_block != null) builder.land_block = CMetrics.ADAPTER.redact(builder.land_block);
            if (builder.ad != null) builder.ad = CMetrics.ADAPTER.redact(builder.ad);
            if (builder.jump != null) builder.jump = CJump.ADAPTER.redact(builder.jump);
            if (builder.common_metrics != null) builder.common_metrics = CMetrics.ADAPTER.redact(builder.common_metrics);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
