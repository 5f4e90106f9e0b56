/*
 * Holds one immutable protobuf message with a task id, a display mode enum, three nested messages,
 * two int32 counters and a string map, plus a Wire builder and an adapter that sizes, writes,
 * reads and redacts it. Decoding fills a fresh Builder tag by tag. build() then hands those fields
 * and the preserved unknown bytes to the full constructor, which freezes the map. Nested fields
 * are encoded and decoded through their own types' ADAPTER instances, and redaction recurses into
 * them the same way. A mode number that matches no enum constant is kept as an unknown varint
 * rather than dropped.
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

public final class VGirlItem extends Message<VGirlItem, VGirlItem.Builder> {
    public static final ProtoAdapter<VGirlItem> ADAPTER = new ProtoAdapter_VGirlItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TASK_ID = "";

    /**
     * Decode does not apply these constants, so an absent mode, show_time or show_count stays null
     * on the built message.
     */
    public static final VGirlShowMode DEFAULT_MODE = VGirlShowMode.SHOW_MODE_DEFAULT;

    public static final Integer DEFAULT_SHOW_TIME = 0;

    /**
     * Refers to the same boxed Integer as DEFAULT_SHOW_TIME, so both defaults equal 0.
     */
    public static final Integer DEFAULT_SHOW_COUNT = DEFAULT_SHOW_TIME;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String task_id;

    /**
     * Null when tag 2 is absent, and also when its wire number matches no VGirlShowMode constant;
     * in that case the number is kept among the unknown fields.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VGirlShowMode#ADAPTER"
    )
    public final VGirlShowMode mode;

    /**
     * The three nested messages are stored as given, with no copy, and null means absent.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VGirlTips#ADAPTER"
    )
    public final VGirlTips tips;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VGirlImage#ADAPTER"
    )
    public final VGirlImage image;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.VGirlH5#ADAPTER"
    )
    public final VGirlH5 h5_data;

    /**
     * Both counters are written as int32 varints. Under the protobuf encoding a negative value is
     * sign-extended and takes ten bytes.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer show_time;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer show_count;

    /**
     * 上报数据
     */
    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public VGirlItem(String task_id, VGirlShowMode mode, VGirlTips tips, VGirlImage image, VGirlH5 h5_data, Integer show_time, Integer show_count, Map<String, String> report_dict) {
        // Starts with no unknown fields, so only the eight known tags are encoded.
        this(task_id, mode, tips, image, h5_data, show_time, show_count, report_dict, ByteString.EMPTY);
    }

    public VGirlItem(String task_id, VGirlShowMode mode, VGirlTips tips, VGirlImage image, VGirlH5 h5_data, Integer show_time, Integer show_count, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.task_id = task_id;
        this.mode = mode;
        this.tips = tips;
        this.image = image;
        this.h5_data = h5_data;
        this.show_time = show_time;
        this.show_count = show_count;
        // Stores an unmodifiable copy, so report_dict is never null after construction and later
        // changes to the caller's map do not reach this item.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.task_id = task_id;
        builder.mode = mode;
        builder.tips = tips;
        builder.image = image;
        builder.h5_data = h5_data;
        builder.show_time = show_time;
        builder.show_count = show_count;
        // Gives the builder its own mutable copy, because the item's map rejects writes and
        // builder edits must not change this instance.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Keeps unknown bytes, including an unrecognised mode number, so a rebuilt item still
        // writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VGirlItem)) return false;
        VGirlItem o = (VGirlItem) other;
        // Nested messages compare through their own equals, so two items match only if tips, image
        // and h5_data match field by field and the unknown bytes are equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(task_id, o.task_id)
                && Internal.equals(mode, o.mode)
                && Internal.equals(tips, o.tips)
                && Internal.equals(image, o.image)
                && Internal.equals(h5_data, o.h5_data)
                && Internal.equals(show_time, o.show_time)
                && Internal.equals(show_count, o.show_count)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The cached hash lives in the inherited hashCode field, with 0 meaning not yet computed.
        // A true hash of 0 is simply recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next hash, with null as 0. With an
            // unknown-field hash of 0, a task_id hash of 1 and a mode hash of 2, the chain gives
            // 1, then 1*37+2 = 39 before tips is added.
            result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
            result = result * 37 + (mode != null ? mode.hashCode() : 0);
            result = result * 37 + (tips != null ? tips.hashCode() : 0);
            result = result * 37 + (image != null ? image.hashCode() : 0);
            result = result * 37 + (h5_data != null ? h5_data.hashCode() : 0);
            result = result * 37 + (show_time != null ? show_time.hashCode() : 0);
            result = result * 37 + (show_count != null ? show_count.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (task_id != null) builder.append(", task_id=").append(task_id);
        if (mode != null) builder.append(", mode=").append(mode);
        if (tips != null) builder.append(", tips=").append(tips);
        if (image != null) builder.append(", image=").append(image);
        if (h5_data != null) builder.append(", h5_data=").append(h5_data);
        if (show_time != null) builder.append(", show_time=").append(show_time);
        if (show_count != null) builder.append(", show_count=").append(show_count);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Each part begins with a comma and a space, so swapping the first two characters for the
        // class name fixes the prefix. An item with nothing set prints VGirlItem{}.
        return builder.replace(0, 2, "VGirlItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VGirlItem, Builder> {
        public String task_id;

        public VGirlShowMode mode;

        public VGirlTips tips;

        public VGirlImage image;

        public VGirlH5 h5_data;

        public Integer show_time;

        public Integer show_count;

        public Map<String, String> report_dict;

        public Builder() {
            // Starts empty and mutable so that decode can merge entries from repeated tag 8
            // occurrences with putAll.
            report_dict = Internal.newMutableMap();
        }

        public Builder task_id(String task_id) {
            this.task_id = task_id;
            return this;
        }

        public Builder mode(VGirlShowMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder tips(VGirlTips tips) {
            this.tips = tips;
            return this;
        }

        public Builder image(VGirlImage image) {
            this.image = image;
            return this;
        }

        public Builder h5_data(VGirlH5 h5_data) {
            this.h5_data = h5_data;
            return this;
        }

        public Builder show_time(Integer show_time) {
            this.show_time = show_time;
            return this;
        }

        public Builder show_count(Integer show_count) {
            this.show_count = show_count;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values. The map is kept by reference, replacing any gathered
            // entries, and build later takes an unmodifiable copy.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public VGirlItem build() {
            // The builder's fields are read, not consumed, so further build calls give equal but
            // separate items.
            return new VGirlItem(task_id, mode, tips, image, h5_data, show_time, show_count, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VGirlItem extends ProtoAdapter<VGirlItem> {
        /**
         * Reads and writes report_dict as repeated key-value entries under tag 8.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VGirlItem() {
            super(FieldEncoding.LENGTH_DELIMITED, VGirlItem.class);
        }

        @Override
        public int encodedSize(VGirlItem value) {
            // Must equal the byte count encode produces, using the same null checks. Nested
            // messages get their length prefix counted through encodedSizeWithTag.
            return (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_id) : 0)
                    + (value.mode != null ? VGirlShowMode.ADAPTER.encodedSizeWithTag(2, value.mode) : 0)
                    + (value.tips != null ? VGirlTips.ADAPTER.encodedSizeWithTag(3, value.tips) : 0)
                    + (value.image != null ? VGirlImage.ADAPTER.encodedSizeWithTag(4, value.image) : 0)
                    + (value.h5_data != null ? VGirlH5.ADAPTER.encodedSizeWithTag(5, value.h5_data) : 0)
                    + (value.show_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.show_time) : 0)
                    + (value.show_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.show_count) : 0)
                    + report_dict.encodedSizeWithTag(8, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VGirlItem value) throws IOException {
            if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_id);
            // The enum is written as the varint of its constant's value.
            if (value.mode != null) VGirlShowMode.ADAPTER.encodeWithTag(writer, 2, value.mode);
            if (value.tips != null) VGirlTips.ADAPTER.encodeWithTag(writer, 3, value.tips);
            if (value.image != null) VGirlImage.ADAPTER.encodeWithTag(writer, 4, value.image);
            if (value.h5_data != null) VGirlH5.ADAPTER.encodeWithTag(writer, 5, value.h5_data);
            if (value.show_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.show_time);
            if (value.show_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.show_count);
            report_dict.encodeWithTag(writer, 8, value.report_dict);
            // Unknown bytes, such as an unrecognised mode number, are appended after all known
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VGirlItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A scalar or nested tag
            // seen twice keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
                    // The enum adapter throws EnumConstantNotFoundException for a number with no
                    // constant. If the wire carries 9 and no constant has value 9, mode stays null
                    // and an unknown field (2, VARINT, 9) is stored, so re-encoding writes 9 back.
                    case 2: {
                        try {
                            builder.mode(VGirlShowMode.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Widened to long because Wire holds raw varint values as Long.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.tips(VGirlTips.ADAPTER.decode(reader)); break;
                    case 4: builder.image(VGirlImage.ADAPTER.decode(reader)); break;
                    case 5: builder.h5_data(VGirlH5.ADAPTER.decode(reader)); break;
                    case 6: builder.show_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.show_count(ProtoAdapter.INT32.decode(reader)); break;
                    // Entries from each tag 8 occurrence are merged in. A repeated key takes the
                    // later value.
                    case 8: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and stored for encode to
                        // write back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested-message scope opened by beginMessage, using the token it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VGirlItem redact(VGirlItem value) {
            Builder builder = value.newBuilder();
            // Each nested message is swapped for its redacted copy through its own adapter. Null
            // ones are left as they are.
            if (builder.tips != null) builder.tips = VGirlTips.ADAPTER.redact(builder.tips);
            if (builder.image != null) builder.image = VGirlImage.ADAPTER.redact(builder.image);
            if (builder.h5_data != null) builder.h5_data = VGirlH5.ADAPTER.redact(builder.h5_data);
            // Dropping unknown bytes also drops any unrecognised mode number kept there.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
