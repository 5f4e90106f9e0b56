/*
 * Holds one reward point record as an immutable Wire protobuf message and converts it to and from
 * the wire format. The record has an id, a begin/end pair of 64-bit values, a lock status and tip
 * data. Instances come from the constructors or from the mutable Builder, whose build() copies its
 * fields and any collected unknown fields into a new message. The nested adapter writes each
 * non-null field under its tag and reads tags back into a Builder. It keeps unrecognised tags as
 * unknown fields, so they survive a decode and re-encode.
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

public final class RewardPointItem extends Message<RewardPointItem, RewardPointItem.Builder> {
    /**
     * Shared codec handed to the Message superclass by every instance; callers use it to encode or
     * decode this type.
     */
    public static final ProtoAdapter<RewardPointItem> ADAPTER = new ProtoAdapter_RewardPointItem();

    /**
     * The DEFAULT_ constants are not applied by the constructors or the decoder, so an absent
     * field stays null and readers must fall back to these values themselves.
     */
    public static final Long DEFAULT_RANGE_BEGIN = 0L;

    public static final Long DEFAULT_RANGE_END = 0L;

    public static final Integer DEFAULT_LOCK_STATUS = 0;

    public static final Long DEFAULT_RIGHT_TIPS_TIME = 0L;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_POINT_ID = "";

    public static final String DEFAULT_RIGHT_TIPS = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String point_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long range_begin;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long range_end;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer lock_status;

    /**
     * 权益提示时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long right_tips_time;

    /**
     * 权益提示文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String right_tips;

    /**
     * Form with no unknown fields, for messages built in code rather than decoded.
     */
    public RewardPointItem(String point_id, Long range_begin, Long range_end, Integer lock_status,
            Long right_tips_time, String right_tips) {
        this(point_id, range_begin, range_end, lock_status, right_tips_time, right_tips, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included; a null field means "not set" and is skipped
     * on encode.
     */
    public RewardPointItem(String point_id, Long range_begin, Long range_end, Integer lock_status,
            Long right_tips_time, String right_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.point_id = point_id;
        this.range_begin = range_begin;
        this.range_end = range_end;
        this.lock_status = lock_status;
        this.right_tips_time = right_tips_time;
        this.right_tips = right_tips;
    }

    /**
     * Returns a Builder preloaded with this message's values and unknown fields, so a changed copy
     * is newBuilder(), then setters, then build().
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.point_id = point_id;
        builder.range_begin = range_begin;
        builder.range_end = range_end;
        builder.lock_status = lock_status;
        builder.right_tips_time = right_tips_time;
        builder.right_tips = right_tips;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if every field matches (null equals null) and their
     * unknown-field bytes are identical, so a message carrying an extra unrecognised tag differs
     * from one without it.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardPointItem)) return false;
        RewardPointItem o = (RewardPointItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(point_id, o.point_id)
                && Internal.equals(range_begin, o.range_begin)
                && Internal.equals(range_end, o.range_end)
                && Internal.equals(lock_status, o.lock_status)
                && Internal.equals(right_tips_time, o.right_tips_time)
                && Internal.equals(right_tips, o.right_tips);
    }

    /**
     * Caches the hash in the superclass's hashCode field, with 0 meaning "not yet computed"; a
     * message whose hash really is 0 is recomputed on each call, which still gives the same answer
     * because the fields never change.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds each field in tag order with multiplier 37, treating null as 0.
            result = result * 37 + (point_id != null ? point_id.hashCode() : 0);
            result = result * 37 + (range_begin != null ? range_begin.hashCode() : 0);
            result = result * 37 + (range_end != null ? range_end.hashCode() : 0);
            result = result * 37 + (lock_status != null ? lock_status.hashCode() : 0);
            result = result * 37 + (right_tips_time != null ? right_tips_time.hashCode() : 0);
            result = result * 37 + (right_tips != null ? right_tips.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each set field adds a ", name=value" piece, and the leading ", " of the first piece is then
     * replaced by the class prefix. Example: point_id "a" and lock_status 1 give
     * "RewardPointItem{point_id=a, lock_status=1}"; with nothing set, the empty builder becomes
     * "RewardPointItem{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (point_id != null) builder.append(", point_id=").append(point_id);
        if (range_begin != null) builder.append(", range_begin=").append(range_begin);
        if (range_end != null) builder.append(", range_end=").append(range_end);
        if (lock_status != null) builder.append(", lock_status=").append(lock_status);
        if (right_tips_time != null) builder.append(", right_tips_time=").append(right_tips_time);
        if (right_tips != null) builder.append(", right_tips=").append(right_tips);
        return builder.replace(0, 2, "RewardPointItem{").append('}').toString();
    }

    /**
     * Mutable holder whose setters return the builder for chaining; fields left unset reach the
     * message as null.
     */
    public static final class Builder extends Message.Builder<RewardPointItem, Builder> {
        public String point_id;

        public Long range_begin;

        public Long range_end;

        public Integer lock_status;

        public Long right_tips_time;

        public String right_tips;

        public Builder() {
        }

        public Builder point_id(String point_id) {
            this.point_id = point_id;
            return this;
        }

        public Builder range_begin(Long range_begin) {
            this.range_begin = range_begin;
            return this;
        }

        public Builder range_end(Long range_end) {
            this.range_end = range_end;
            return this;
        }

        public Builder lock_status(Integer lock_status) {
            this.lock_status = lock_status;
            return this;
        }

        public Builder right_tips_time(Long right_tips_time) {
            this.right_tips_time = right_tips_time;
            return this;
        }

        public Builder right_tips(String right_tips) {
            this.right_tips = right_tips;
            return this;
        }

        @Override
        public RewardPointItem build() {
            // Attaches the unknown fields collected by addUnknownField or addUnknownFields, so
            // they are re-emitted on encode.
            return new RewardPointItem(point_id, range_begin, range_end, lock_status, right_tips_time, right_tips, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RewardPointItem extends ProtoAdapter<RewardPointItem> {
        public ProtoAdapter_RewardPointItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardPointItem.class);
        }

        /**
         * Must count exactly the bytes that encode writes, because this size becomes the length
         * prefix when the message is nested. Adding a field means changing encodedSize, encode and
         * decode together.
         */
        @Override
        public int encodedSize(RewardPointItem value) {
            return (value.point_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.point_id) : 0)
                    + (value.range_begin != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.range_begin) : 0)
                    + (value.range_end != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.range_end) : 0)
                    + (value.lock_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.lock_status) : 0)
                    + (value.right_tips_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.right_tips_time) : 0)
                    + (value.right_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.right_tips) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardPointItem value) throws IOException {
            if (value.point_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.point_id);
            if (value.range_begin != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.range_begin);
            if (value.range_end != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.range_end);
            if (value.lock_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.lock_status);
            if (value.right_tips_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.right_tips_time);
            if (value.right_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.right_tips);
            // Unknown fields are written after the known ones, already in tag-and-value form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardPointItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so that it stops at this message's end
            // when nested; nextTag returns -1 at that boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                // If a tag appears more than once, the later value overwrites the earlier one in
                // the builder.
                case 1: builder.point_id(ProtoAdapter.STRING.decode(reader)); break;
                case 2: builder.range_begin(ProtoAdapter.INT64.decode(reader)); break;
                case 3: builder.range_end(ProtoAdapter.INT64.decode(reader)); break;
                case 4: builder.lock_status(ProtoAdapter.INT32.decode(reader)); break;
                case 5: builder.right_tips_time(ProtoAdapter.INT64.decode(reader)); break;
                case 6: builder.right_tips(ProtoAdapter.STRING.decode(reader)); break;
                // An unrecognised tag is decoded with the raw adapter for its wire encoding and
                // kept, so fields from a newer schema are not lost.
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Drops only the unknown fields; all six known fields are copied unchanged.
         */
        @Override
        public RewardPointItem redact(RewardPointItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
