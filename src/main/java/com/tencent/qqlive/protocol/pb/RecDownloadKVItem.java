/*
 * Represents one record of fifteen optional fields (string, 64-bit, 32-bit and boolean values) as
 * an immutable Wire protobuf message, and converts it to and from the protobuf wire format. The
 * nested Builder collects field values, and its build() creates the immutable instance. The nested
 * ProtoAdapter does all of the byte work. Its encodedSize and encode must agree byte for byte, and
 * decode fills a Builder tag by tag. Bytes under unrecognised tags are kept as unknown fields, so
 * a decode then encode writes them back out unchanged.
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

/**
 * Every field is a nullable boxed value where null means "absent". Instances are never changed
 * after construction, so the lazily cached hash code stays valid.
 */
public final class RecDownloadKVItem extends Message<RecDownloadKVItem, RecDownloadKVItem.Builder> {
    /**
     * This one shared adapter is handed to the superclass by every constructor, so the Message
     * encode and decode entry points route through ProtoAdapter_RecDownloadKVItem.
     */
    public static final ProtoAdapter<RecDownloadKVItem> ADAPTER = new ProtoAdapter_RecDownloadKVItem();

    /**
     * Pins the Java serialization version so that a serialized stream does not depend on the
     * class's computed default UID.
     */
    private static final long serialVersionUID = 0L;

    /**
     * None of the constructors nor build() put these defaults in place of null. A field that was
     * never set or never decoded stays null, and a reader that needs a concrete value must fall
     * back to these constants itself.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_EXPERIMENT_REPORT = "";

    public static final String DEFAULT_REPLACE_VID = "";

    public static final String DEFAULT_SEQ_NUM = "";

    public static final String DEFAULT_VID = "";

    /**
     * The numeric and boolean defaults are the proto3 zero values, so reading a null field through
     * them gives the same result as an explicit 0 or false.
     */
    public static final Long DEFAULT_START_POSITION = 0L;

    public static final Long DEFAULT_PREDICT_DOWNLOAD_DURATION = 0L;

    public static final Long DEFAULT_REQUEST_TIMESTAMP = 0L;

    public static final Integer DEFAULT_REQUEST_TIMING_TYPE = 0;

    public static final Integer DEFAULT_DOWNLOAD_SORT = 0;

    public static final Integer DEFAULT_DELETE_SORT = 0;

    public static final Boolean DEFAULT_DELETE_NOW = false;

    public static final Boolean DEFAULT_IS_VALID_TASK = false;

    public static final Integer DEFAULT_PRE_DOWNLOAD_DEFINITION = 0;

    public static final Integer DEFAULT_STRATEGY_TYPE = 0;

    /**
     * Fields are declared alphabetically, but the wire identity of each field is its tag.
     * Constructor arguments, encoding and toString all follow tag order from 1 to 15 instead.
     * Reordering these declarations is harmless, but changing a tag number breaks compatibility
     * with existing encoded data.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean delete_now;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer delete_sort;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer download_sort;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String experiment_report;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_valid_task;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pre_download_definition;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long predict_download_duration;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String replace_vid;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long request_timestamp;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer request_timing_type;

    /**
     * Tag 1 is the first thing written by encode and the first constructor argument.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String seq_num;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_position;

    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer strategy_type;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * Convenience form for new values that have no carried-over unknown fields. It passes
     * ByteString.EMPTY, so encodedSize adds zero bytes for them.
     */
    public RecDownloadKVItem(String seq_num, String cid, String vid, Long start_position,
            Long predict_download_duration, Long request_timestamp, Integer request_timing_type,
            Integer download_sort, Integer delete_sort, String experiment_report,
            Boolean delete_now, String replace_vid, Boolean is_valid_task,
            Integer pre_download_definition, Integer strategy_type) {
        this(seq_num, cid, vid, start_position, predict_download_duration, request_timestamp, request_timing_type, download_sort, delete_sort, experiment_report, delete_now, replace_vid, is_valid_task, pre_download_definition, strategy_type, ByteString.EMPTY);
    }

    /**
     * Arguments are positional in tag order (seq_num is tag 1, strategy_type is tag 15). Several
     * neighbouring parameters share a type, so swapping two of them still compiles but silently
     * stores the values under the wrong tags.
     */
    public RecDownloadKVItem(String seq_num, String cid, String vid, Long start_position,
            Long predict_download_duration, Long request_timestamp, Integer request_timing_type,
            Integer download_sort, Integer delete_sort, String experiment_report,
            Boolean delete_now, String replace_vid, Boolean is_valid_task,
            Integer pre_download_definition, Integer strategy_type, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown-field bytes, which unknownFields()
        // later returns for equals, hashCode, encoding and newBuilder.
        super(ADAPTER, unknownFields);
        this.seq_num = seq_num;
        this.cid = cid;
        this.vid = vid;
        this.start_position = start_position;
        this.predict_download_duration = predict_download_duration;
        this.request_timestamp = request_timestamp;
        this.request_timing_type = request_timing_type;
        this.download_sort = download_sort;
        this.delete_sort = delete_sort;
        this.experiment_report = experiment_report;
        this.delete_now = delete_now;
        this.replace_vid = replace_vid;
        this.is_valid_task = is_valid_task;
        this.pre_download_definition = pre_download_definition;
        this.strategy_type = strategy_type;
    }

    /**
     * Produces a mutable copy for "modify one field" edits. All field values are immutable
     * objects, so changes made through the builder never reach this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.seq_num = seq_num;
        builder.cid = cid;
        builder.vid = vid;
        builder.start_position = start_position;
        builder.predict_download_duration = predict_download_duration;
        builder.request_timestamp = request_timestamp;
        builder.request_timing_type = request_timing_type;
        builder.download_sort = download_sort;
        builder.delete_sort = delete_sort;
        builder.experiment_report = experiment_report;
        builder.delete_now = delete_now;
        builder.replace_vid = replace_vid;
        builder.is_valid_task = is_valid_task;
        builder.pre_download_definition = pre_download_definition;
        builder.strategy_type = strategy_type;
        // Unknown fields are copied too, so a value rebuilt from this builder still re-encodes the
        // unrecognised tags it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Equality is value-based over all fields and also over the raw unknown-field bytes. Two
     * messages with identical known fields but different unrecognised tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecDownloadKVItem)) return false;
        RecDownloadKVItem o = (RecDownloadKVItem) other;
        // Internal.equals handles nulls on either side, so an absent field equals only another
        // absent field. An explicit "" or 0 is not equal to null, even though the DEFAULT
        // constants hold those values.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(seq_num, o.seq_num)
                && Internal.equals(cid, o.cid)
                && Internal.equals(vid, o.vid)
                && Internal.equals(start_position, o.start_position)
                && Internal.equals(predict_download_duration, o.predict_download_duration)
                && Internal.equals(request_timestamp, o.request_timestamp)
                && Internal.equals(request_timing_type, o.request_timing_type)
                && Internal.equals(download_sort, o.download_sort)
                && Internal.equals(delete_sort, o.delete_sort)
                && Internal.equals(experiment_report, o.experiment_report)
                && Internal.equals(delete_now, o.delete_now)
                && Internal.equals(replace_vid, o.replace_vid)
                && Internal.equals(is_valid_task, o.is_valid_task)
                && Internal.equals(pre_download_definition, o.pre_download_definition)
                && Internal.equals(strategy_type, o.strategy_type);
    }

    /**
     * The result is cached in the inherited hashCode field, which is safe only because every field
     * is final. Zero means "not yet computed", so a message whose hash really comes out as 0 is
     * rehashed on every call. The result stays correct either way.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step folds the previous value times 37 with the next field's hash, and null
            // contributes 0. For example, with empty unknown fields (hash h) and only seq_num set
            // to s, the value becomes h*37+s.hashCode() and is then multiplied by 37 once for each
            // of the fourteen remaining fields.
            result = result * 37 + (seq_num != null ? seq_num.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (start_position != null ? start_position.hashCode() : 0);
            result = result * 37 + (predict_download_duration != null ? predict_download_duration.hashCode() : 0);
            result = result * 37 + (request_timestamp != null ? request_timestamp.hashCode() : 0);
            result = result * 37 + (request_timing_type != null ? request_timing_type.hashCode() : 0);
            result = result * 37 + (download_sort != null ? download_sort.hashCode() : 0);
            result = result * 37 + (delete_sort != null ? delete_sort.hashCode() : 0);
            result = result * 37 + (experiment_report != null ? experiment_report.hashCode() : 0);
            result = result * 37 + (delete_now != null ? delete_now.hashCode() : 0);
            result = result * 37 + (replace_vid != null ? replace_vid.hashCode() : 0);
            result = result * 37 + (is_valid_task != null ? is_valid_task.hashCode() : 0);
            result = result * 37 + (pre_download_definition != null ? pre_download_definition.hashCode() : 0);
            result = result * 37 + (strategy_type != null ? strategy_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are printed, each one prefixed with ", ". The final replace swaps the
     * first two characters for the class-name opener.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Values are appended raw with no quoting, so a string that contains ", " or "}" makes the
        // output ambiguous to parse. The output is meant for logs, not for round-tripping.
        if (seq_num != null) builder.append(", seq_num=").append(seq_num);
        if (cid != null) builder.append(", cid=").append(cid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (start_position != null) builder.append(", start_position=").append(start_position);
        if (predict_download_duration != null) builder.append(", predict_download_duration=").append(predict_download_duration);
        if (request_timestamp != null) builder.append(", request_timestamp=").append(request_timestamp);
        if (request_timing_type != null) builder.append(", request_timing_type=").append(request_timing_type);
        if (download_sort != null) builder.append(", download_sort=").append(download_sort);
        if (delete_sort != null) builder.append(", delete_sort=").append(delete_sort);
        if (experiment_report != null) builder.append(", experiment_report=").append(experiment_report);
        if (delete_now != null) builder.append(", delete_now=").append(delete_now);
        if (replace_vid != null) builder.append(", replace_vid=").append(replace_vid);
        if (is_valid_task != null) builder.append(", is_valid_task=").append(is_valid_task);
        if (pre_download_definition != null) builder.append(", pre_download_definition=").append(pre_download_definition);
        if (strategy_type != null) builder.append(", strategy_type=").append(strategy_type);
        // With seq_num "7" alone, the buffer holds ", seq_num=7" and becomes
        // "RecDownloadKVItem{seq_num=7}". With no fields set the buffer is empty,
        // StringBuilder.replace clamps the end index to length 0, and the result is
        // "RecDownloadKVItem{}".
        return builder.replace(0, 2, "RecDownloadKVItem{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED means that when this message is nested inside another one, it is written as
     * a length prefix followed by the bytes from encode. That prefix comes from encodedSize.
     */
    public static final class ProtoAdapter_RecDownloadKVItem extends ProtoAdapter<RecDownloadKVItem> {
        public ProtoAdapter_RecDownloadKVItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RecDownloadKVItem.class);
        }

        /**
         * Must report exactly the number of bytes encode writes, because a containing message
         * writes this number as the length prefix. Adding a field to one method but not the other
         * corrupts every enclosing message.
         */
        @Override
        public int encodedSize(RecDownloadKVItem value) {
            // Each present field costs its tag key plus its value. For example, seq_num "ab" under
            // tag 1 takes 1 key byte, 1 length byte and 2 data bytes, so 4. start_position 0 under
            // tag 4 takes 2. A negative INT32 value such as download_sort -1 is sign-extended to a
            // 10-byte varint, so it takes 11 with its key.
            return (value.seq_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.seq_num) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
                    + (value.start_position != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_position) : 0)
                    + (value.predict_download_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.predict_download_duration) : 0)
                    + (value.request_timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.request_timestamp) : 0)
                    + (value.request_timing_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.request_timing_type) : 0)
                    + (value.download_sort != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.download_sort) : 0)
                    + (value.delete_sort != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.delete_sort) : 0)
                    + (value.experiment_report != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.experiment_report) : 0)
                    + (value.delete_now != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.delete_now) : 0)
                    + (value.replace_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.replace_vid) : 0)
                    + (value.is_valid_task != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.is_valid_task) : 0)
                    + (value.pre_download_definition != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.pre_download_definition) : 0)
                    + (value.strategy_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.strategy_type) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Null fields are skipped entirely, so absence survives a round trip. An explicit zero or
         * empty string is still written, because only null is tested.
         */
        @Override
        public void encode(ProtoWriter writer, RecDownloadKVItem value) throws IOException {
            // Fields are written in ascending tag order. Protobuf readers accept any order, but
            // keeping tag order makes the output match encodedSize field by field.
            if (value.seq_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.seq_num);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
            if (value.start_position != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_position);
            if (value.predict_download_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.predict_download_duration);
            if (value.request_timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.request_timestamp);
            if (value.request_timing_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.request_timing_type);
            if (value.download_sort != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.download_sort);
            if (value.delete_sort != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.delete_sort);
            if (value.experiment_report != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.experiment_report);
            if (value.delete_now != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.delete_now);
            if (value.replace_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.replace_vid);
            if (value.is_valid_task != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.is_valid_task);
            if (value.pre_download_definition != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.pre_download_definition);
            if (value.strategy_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.strategy_type);
            // Unknown-field bytes were stored already framed with their own tags. They are
            // appended verbatim after the known fields, which keeps them intact for readers that
            // understand those tags.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of this message and routes each known tag to its builder
         * setter. Whatever was not seen stays null.
         */
        @Override
        public RecDownloadKVItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the bounds of this message. nextTag returns -1 at the end of this
            // message, not at the end of the whole input, so nested decoding stops in the right
            // place.
            long token = reader.beginMessage();
            // Tags may arrive in any order, and a tag may repeat.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last occurrence wins. For
                    // example, seq_num "a" followed by seq_num "b" decodes as "b".
                    case 1: builder.seq_num(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.start_position(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.predict_download_duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.request_timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.request_timing_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.download_sort(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.delete_sort(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.experiment_report(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.delete_now(ProtoAdapter.BOOL.decode(reader)); break;
                    case 12: builder.replace_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.is_valid_task(ProtoAdapter.BOOL.decode(reader)); break;
                    case 14: builder.pre_download_definition(ProtoAdapter.INT32.decode(reader)); break;
                    case 15: builder.strategy_type(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognised tag's value is read with the raw adapter for its wire type
                    // and kept in the builder. Skipping this read would leave the reader
                    // positioned inside that value and desynchronise every following tag.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage. It must be paired with that call before
            // returning, or an enclosing decode would continue at the wrong position.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Produces a copy suitable for logging. No field here is marked redacted, so all fifteen
         * known values are kept and only the unknown fields are dropped.
         */
        @Override
        public RecDownloadKVItem redact(RecDownloadKVItem value) {
            Builder builder = value.newBuilder();
            // Dropping unknown fields means that re-encoding the redacted copy loses any tags this
            // class does not define.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message. Nothing is checked or defaulted, so any combination of
     * set and unset fields builds successfully, and the same builder can be reused to build
     * further instances.
     */
    public static final class Builder extends Message.Builder<RecDownloadKVItem, Builder> {
        /**
         * Fields are public, so callers may assign them directly instead of using the chained
         * setters. Both paths store the same value.
         */
        public String cid;

        public Boolean delete_now;

        public Integer delete_sort;

        public Integer download_sort;

        public String experiment_report;

        public Boolean is_valid_task;

        public Integer pre_download_definition;

        public Long predict_download_duration;

        public String replace_vid;

        public Long request_timestamp;

        public Integer request_timing_type;

        public String seq_num;

        public Long start_position;

        public Integer strategy_type;

        public String vid;

        public Builder() {
        }

        /**
         * Each setter stores its argument, null included, and returns this for chaining. Passing
         * null clears a previously set field, so it will not be encoded.
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder delete_now(Boolean delete_now) {
            this.delete_now = delete_now;
            return this;
        }

        public Builder delete_sort(Integer delete_sort) {
            this.delete_sort = delete_sort;
            return this;
        }

        public Builder download_sort(Integer download_sort) {
            this.download_sort = download_sort;
            return this;
        }

        public Builder experiment_report(String experiment_report) {
            this.experiment_report = experiment_report;
            return this;
        }

        public Builder is_valid_task(Boolean is_valid_task) {
            this.is_valid_task = is_valid_task;
            return this;
        }

        public Builder pre_download_definition(Integer pre_download_definition) {
            this.pre_download_definition = pre_download_definition;
            return this;
        }

        public Builder predict_download_duration(Long predict_download_duration) {
            this.predict_download_duration = predict_download_duration;
            return this;
        }

        public Builder replace_vid(String replace_vid) {
            this.replace_vid = replace_vid;
            return this;
        }

        public Builder request_timestamp(Long request_timestamp) {
            this.request_timestamp = request_timestamp;
            return this;
        }

        public Builder request_timing_type(Integer request_timing_type) {
            this.request_timing_type = request_timing_type;
            return this;
        }

        public Builder seq_num(String seq_num) {
            this.seq_num = seq_num;
            return this;
        }

        public Builder start_position(Long start_position) {
            this.start_position = start_position;
            return this;
        }

        public Builder strategy_type(Integer strategy_type) {
            this.strategy_type = strategy_type;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * Unknown fields come from the addUnknownField or addUnknownFields calls made during
         * decode or newBuilder. A builder created fresh by a caller yields empty unknown fields.
         */
        @Override
        public RecDownloadKVItem build() {
            // Arguments follow the constructor's tag order, so this call must change together with
            // the constructor whenever a field is added or moved.
            return new RecDownloadKVItem(seq_num, cid, vid, start_position, predict_download_duration, request_timestamp, request_timing_type, download_sort, delete_sort, experiment_report, delete_now, replace_vid, is_valid_task, pre_download_definition, strategy_type, super.buildUnknownFields());
        }
    }
}
