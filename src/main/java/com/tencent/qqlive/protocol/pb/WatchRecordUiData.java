/*
 * Defines an immutable protobuf message, built on the Wire runtime, that bundles a watch record
 * with its poster, series text, two integers, theater info, valid info and a mark label list.
 * Instances are made either through the Builder or by the nested adapter's decode, which reads
 * tags from a ProtoReader into a Builder and then builds. The adapter's encodedSize and encode
 * walk the same eight tags in ascending order and skip null fields. Tags this class does not know
 * are kept as raw unknown-field bytes, so a decode followed by an encode carries them through.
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

public final class WatchRecordUiData extends Message<WatchRecordUiData, WatchRecordUiData.Builder> {
    public static final ProtoAdapter<WatchRecordUiData> ADAPTER = new ProtoAdapter_WatchRecordUiData();

    /**
     * Message is Serializable; a fixed UID keeps serialized forms stable across builds of this
     * class.
     */
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_SERIES_TEXT = "";

    public static final Integer DEFAULT_TOTAL_TIME = 0;

    public static final Integer DEFAULT_SHOW_LOCATION = 0;


    /**
     * Every field is nullable and null means absent on the wire; the tag numbers here must match
     * those used in encodedSize, encode and decode below.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER"
    )
    public final WatchRecordV1 record;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String series_text;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer total_time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer show_location;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.WatchRecordTheaterInfo#ADAPTER"
    )
    public final WatchRecordTheaterInfo theater_info;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.WatchRecordValidInfo#ADAPTER"
    )
    public final WatchRecordValidInfo valid_info;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
    )
    public final MarkLabelList mark_label;

    /**
     * Convenience form for code-built messages; passes ByteString.EMPTY so the instance carries no
     * unknown fields.
     */
    public WatchRecordUiData(WatchRecordV1 record, Poster poster, String series_text, Integer total_time, Integer show_location, WatchRecordTheaterInfo theater_info, WatchRecordValidInfo valid_info, MarkLabelList mark_label) {
        this(record, poster, series_text, total_time, show_location, theater_info, valid_info, mark_label, ByteString.EMPTY);
    }

    public WatchRecordUiData(WatchRecordV1 record, Poster poster, String series_text, Integer total_time, Integer show_location, WatchRecordTheaterInfo theater_info, WatchRecordValidInfo valid_info, MarkLabelList mark_label, ByteString unknownFields) {
        // Java requires the super call first; it stores the adapter and the unknown-field bytes
        // that equals, hashCode and encode read later.
        super(ADAPTER, unknownFields);
        this.record = record;
        this.poster = poster;
        this.series_text = series_text;
        this.total_time = total_time;
        this.show_location = show_location;
        this.theater_info = theater_info;
        this.valid_info = valid_info;
        this.mark_label = mark_label;
    }

    @Override
    public Builder newBuilder() {
        // References are copied as-is, so the builder starts with exactly this message's values
        // and can be changed without touching this instance.
        Builder builder = new Builder();
        builder.record = record;
        builder.poster = poster;
        builder.series_text = series_text;
        builder.total_time = total_time;
        builder.show_location = show_location;
        builder.theater_info = theater_info;
        builder.valid_info = valid_info;
        builder.mark_label = mark_label;
        // Carrying the unknown bytes over lets build() reproduce them; redact later clears them on
        // purpose.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchRecordUiData)) return false;
        WatchRecordUiData o = (WatchRecordUiData) other;
        // Unknown fields take part in equality, so two messages with the same eight fields but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(record, o.record)
                && Internal.equals(poster, o.poster)
                && Internal.equals(series_text, o.series_text)
                && Internal.equals(total_time, o.total_time)
                && Internal.equals(show_location, o.show_location)
                && Internal.equals(theater_info, o.theater_info)
                && Internal.equals(valid_info, o.valid_info)
                && Internal.equals(mark_label, o.mark_label);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and caches the result; a result that itself
        // works out to 0 is never cached and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, with 0 for a
            // null field, so field order affects the result.
            result = result * 37 + (record != null ? record.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (series_text != null ? series_text.hashCode() : 0);
            result = result * 37 + (total_time != null ? total_time.hashCode() : 0);
            result = result * 37 + (show_location != null ? show_location.hashCode() : 0);
            result = result * 37 + (theater_info != null ? theater_info.hashCode() : 0);
            result = result * 37 + (valid_info != null ? valid_info.hashCode() : 0);
            result = result * 37 + (mark_label != null ? mark_label.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and null fields are left out.
        if (record != null) builder.append(", record=").append(record);
        if (poster != null) builder.append(", poster=").append(poster);
        if (series_text != null) builder.append(", series_text=").append(series_text);
        if (total_time != null) builder.append(", total_time=").append(total_time);
        if (show_location != null) builder.append(", show_location=").append(show_location);
        if (theater_info != null) builder.append(", theater_info=").append(theater_info);
        if (valid_info != null) builder.append(", valid_info=").append(valid_info);
        if (mark_label != null) builder.append(", mark_label=").append(mark_label);
        // The replace swaps the first ", " for the class name and brace; with no fields set the
        // buffer is empty, StringBuilder clamps the end index, and the result is
        // WatchRecordUiData{}.
        return builder.replace(0, 2, "WatchRecordUiData{").append('}').toString();
    }

    /**
     * Mutable and not thread-safe; setters return this for chaining, and build() can be called
     * more than once, each time making a new message.
     */
    public static final class Builder extends Message.Builder<WatchRecordUiData, Builder> {
        public WatchRecordV1 record;

        public Poster poster;

        public String series_text;

        public Integer total_time;

        public Integer show_location;

        public WatchRecordTheaterInfo theater_info;

        public WatchRecordValidInfo valid_info;

        public MarkLabelList mark_label;

        /**
         * All fields start as null, meaning absent, until a setter or direct field write fills
         * them.
         */
        public Builder() {
        }

        public Builder record(WatchRecordV1 record) {
            this.record = record;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder series_text(String series_text) {
            this.series_text = series_text;
            return this;
        }

        public Builder total_time(Integer total_time) {
            this.total_time = total_time;
            return this;
        }

        public Builder show_location(Integer show_location) {
            this.show_location = show_location;
            return this;
        }

        public Builder theater_info(WatchRecordTheaterInfo theater_info) {
            this.theater_info = theater_info;
            return this;
        }

        public Builder valid_info(WatchRecordValidInfo valid_info) {
            this.valid_info = valid_info;
            return this;
        }

        public Builder mark_label(MarkLabelList mark_label) {
            this.mark_label = mark_label;
            return this;
        }

        /**
         * Pending unknown fields added by decode or newBuilder are folded into the built message.
         */
        @Override
        public WatchRecordUiData build() {
            return new WatchRecordUiData(record, poster, series_text, total_time, show_location, theater_info, valid_info, mark_label, super.buildUnknownFields());
        }
    }

    /**
     * Registered as the class's ADAPTER and named in WireField annotations of other messages that
     * embed this one.
     */
    public static final class ProtoAdapter_WatchRecordUiData extends ProtoAdapter<WatchRecordUiData> {
        public ProtoAdapter_WatchRecordUiData() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordUiData.class);
        }

        @Override
        public int encodedSize(WatchRecordUiData value) {
            // The sum must equal the bytes encode writes, since an enclosing message uses it as
            // this message's length prefix. For example total_time 300 costs 3 bytes (one key byte
            // and a two-byte varint) and series_text "abc" costs 5 (key, length, three bytes); a
            // negative INT32 takes a ten-byte varint.
            return (value.record != null ? WatchRecordV1.ADAPTER.encodedSizeWithTag(1, value.record) : 0)
                    + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.poster) : 0)
                    + (value.series_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.series_text) : 0)
                    + (value.total_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.total_time) : 0)
                    + (value.show_location != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.show_location) : 0)
                    + (value.theater_info != null ? WatchRecordTheaterInfo.ADAPTER.encodedSizeWithTag(6, value.theater_info) : 0)
                    + (value.valid_info != null ? WatchRecordValidInfo.ADAPTER.encodedSizeWithTag(7, value.valid_info) : 0)
                    + (value.mark_label != null ? MarkLabelList.ADAPTER.encodedSizeWithTag(8, value.mark_label) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordUiData value) throws IOException {
            // Fields are written in ascending tag order and null fields produce no bytes at all.
            if (value.record != null) WatchRecordV1.ADAPTER.encodeWithTag(writer, 1, value.record);
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            if (value.series_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.series_text);
            if (value.total_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.total_time);
            if (value.show_location != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.show_location);
            if (value.theater_info != null) WatchRecordTheaterInfo.ADAPTER.encodeWithTag(writer, 6, value.theater_info);
            if (value.valid_info != null) WatchRecordValidInfo.ADAPTER.encodeWithTag(writer, 7, value.valid_info);
            if (value.mark_label != null) MarkLabelList.ADAPTER.encodeWithTag(writer, 8, value.mark_label);
            // Unknown fields go after all known ones, as the raw bytes that were read, so a round
            // trip keeps them but may move them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WatchRecordUiData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader stops at this message's
            // length limit instead of running into the enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up; until then each tag is read
            // exactly once.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag occurs more than once the setter overwrites the earlier value, so
                    // the last occurrence wins, including for nested messages.
                    case 1: builder.record(WatchRecordV1.ADAPTER.decode(reader)); break;
                    case 2: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 3: builder.series_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.total_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.show_location(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.theater_info(WatchRecordTheaterInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.valid_info(WatchRecordValidInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.mark_label(MarkLabelList.ADAPTER.decode(reader)); break;
                    // For an unrecognised tag the wire type is peeked first so the matching raw
                    // adapter can read and skip exactly that field's bytes.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Keeping the tag, encoding and value lets encode write the field back
                        // unchanged.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run before build so the reader's position and limit are restored for the
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordUiData redact(WatchRecordUiData value) {
            // Works on a copy through newBuilder, so the message passed in is left unchanged.
            Builder builder = value.newBuilder();
            // Only the five nested message fields are handed to their own adapters for redaction;
            // the string and integer fields are kept as they are.
            if (builder.record != null) builder.record = WatchRecordV1.ADAPTER.redact(builder.record);
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.theater_info != null) builder.theater_info = WatchRecordTheaterInfo.ADAPTER.redact(builder.theater_info);
            if (builder.valid_info != null) builder.valid_info = WatchRecordValidInfo.ADAPTER.redact(builder.valid_info);
            if (builder.mark_label != null) builder.mark_label = MarkLabelList.ADAPTER.redact(builder.mark_label);
            // Unknown fields are dropped because their content cannot be checked for sensitive
            // values.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
