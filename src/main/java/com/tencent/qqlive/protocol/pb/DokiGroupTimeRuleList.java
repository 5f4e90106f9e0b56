/*
 * Holds one timing rule as a Wire protobuf message: a rule type under tag 1, a repeated list of
 * day ranges under tag 2 and a name under tag 3. Callers assemble it through Builder, whose
 * build() hands the fields to the full constructor. ProtoAdapter_DokiGroupTimeRuleList turns it to
 * and from wire bytes, and its decode fills a Builder one field at a time. Tags and enum numbers
 * it does not recognise are kept as unknown fields, so re-encoding writes them back, and they also
 * count in equals and hashCode. A built instance does not change; newBuilder gives an editable
 * copy.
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
import java.util.List;

import okio.ByteString;

public final class DokiGroupTimeRuleList extends Message<DokiGroupTimeRuleList, DokiGroupTimeRuleList.Builder> {
    public static final ProtoAdapter<DokiGroupTimeRuleList> ADAPTER = new ProtoAdapter_DokiGroupTimeRuleList();

    private static final long serialVersionUID = 0L;

    /**
     * Proto default for tag 1. Nothing here applies it, so a type that is absent stays null in the
     * message.
     */
    public static final DokiGroupTimeRuleType DEFAULT_TIME_RANGE_TYPE = DokiGroupTimeRuleType.DOKI_GROUP_TIME_RULE_TYPE_DEFAULT;

    /**
     * Proto default for tag 3. A name that is absent likewise stays null.
     */
    public static final String DEFAULT_TIME_RANGE_NAME = "";

    /**
     * 规则类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DokiGroupTimeRuleType#ADAPTER"
    )
    public final DokiGroupTimeRuleType time_range_type;

    /**
     * 时间区间
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DokiGroupDayRangeInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DokiGroupDayRangeInfo> time_range_list;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String time_range_name;

    /**
     * Builds a message with no unknown fields.
     */
    public DokiGroupTimeRuleList(DokiGroupTimeRuleType time_range_type, List<DokiGroupDayRangeInfo> time_range_list, String time_range_name) {
        this(time_range_type, time_range_list, time_range_name, ByteString.EMPTY);
    }

    public DokiGroupTimeRuleList(DokiGroupTimeRuleType time_range_type, List<DokiGroupDayRangeInfo> time_range_list, String time_range_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.time_range_type = time_range_type;
        // Takes an immutable copy, so later edits to the caller's or the builder's list cannot
        // change this message.
        this.time_range_list = Internal.immutableCopyOf("time_range_list", time_range_list);
        this.time_range_name = time_range_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.time_range_type = time_range_type;
        // A mutable copy lets the builder add or remove ranges without touching this message's
        // immutable list.
        builder.time_range_list = Internal.copyOf("time_range_list", time_range_list);
        builder.time_range_name = time_range_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiGroupTimeRuleList)) return false;
        DokiGroupTimeRuleList o = (DokiGroupTimeRuleList) other;
        // Unknown fields take part, so two messages whose known fields are equal but whose
        // preserved bytes differ are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(time_range_type, o.time_range_type)
                && time_range_list.equals(o.time_range_list)
                && Internal.equals(time_range_name, o.time_range_name);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result. Because 0 means "not yet
        // computed", a hash that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (time_range_type != null ? time_range_type.hashCode() : 0);
            result = result * 37 + time_range_list.hashCode();
            result = result * 37 + (time_range_name != null ? time_range_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (time_range_type != null) builder.append(", time_range_type=").append(time_range_type);
        if (!time_range_list.isEmpty()) builder.append(", time_range_list=").append(time_range_list);
        if (time_range_name != null) builder.append(", time_range_name=").append(time_range_name);
        // Every part starts with ", ", and replacing the first two characters swaps that leading
        // separator for the class prefix. With nothing set the builder is empty, replace clamps to
        // its length, and the result is DokiGroupTimeRuleList{}.
        return builder.replace(0, 2, "DokiGroupTimeRuleList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiGroupTimeRuleList, Builder> {
        public DokiGroupTimeRuleType time_range_type;

        public List<DokiGroupDayRangeInfo> time_range_list;

        public String time_range_name;

        public Builder() {
            // Starts non-null so that decode can append ranges one at a time.
            time_range_list = Internal.newMutableList();
        }

        /**
         * 规则类型
         */
        public Builder time_range_type(DokiGroupTimeRuleType time_range_type) {
            this.time_range_type = time_range_type;
            return this;
        }

        /**
         * 时间区间
         */
        public Builder time_range_list(List<DokiGroupDayRangeInfo> time_range_list) {
            // Rejects a list that holds null elements. The list is kept by reference, so edits the
            // caller makes before build() still show up.
            Internal.checkElementsNotNull(time_range_list);
            this.time_range_list = time_range_list;
            return this;
        }

        public Builder time_range_name(String time_range_name) {
            this.time_range_name = time_range_name;
            return this;
        }

        @Override
        public DokiGroupTimeRuleList build() {
            return new DokiGroupTimeRuleList(time_range_type, time_range_list, time_range_name, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DokiGroupTimeRuleList extends ProtoAdapter<DokiGroupTimeRuleList> {
        public ProtoAdapter_DokiGroupTimeRuleList() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiGroupTimeRuleList.class);
        }

        @Override
        public int encodedSize(DokiGroupTimeRuleList value) {
            // Must agree with encode, since the same null checks decide which fields count. For
            // example, a non-null DOKI_GROUP_TIME_RULE_TYPE_DAY costs two bytes: one key byte and
            // one varint byte. The name "ab" costs four: key, length and two UTF-8 bytes. The
            // default type is still counted and written whenever it is non-null.
            return (value.time_range_type != null ? DokiGroupTimeRuleType.ADAPTER.encodedSizeWithTag(1, value.time_range_type) : 0)
                    + DokiGroupDayRangeInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.time_range_list)
                    + (value.time_range_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.time_range_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiGroupTimeRuleList value) throws IOException {
            if (value.time_range_type != null) {
                DokiGroupTimeRuleType.ADAPTER.encodeWithTag(writer, 1, value.time_range_type);
            }
            // Each element is written as its own tag-2 record, and an empty list writes nothing.
            DokiGroupDayRangeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.time_range_list);
            if (value.time_range_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.time_range_name);
            }
            // Preserved unknown bytes go last, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiGroupTimeRuleList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage once the tag loop finishes, so that the
            // reader leaves this message's bytes correctly.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.time_range_type(DokiGroupTimeRuleType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A number outside DokiGroupTimeRuleType leaves time_range_type unset.
                            // The number is kept as a varint unknown field under tag 1, so
                            // re-encoding writes it back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag-2 record appends one range, keeping the order of the wire.
                    case 2: builder.time_range_list.add(DokiGroupDayRangeInfo.ADAPTER.decode(reader)); break;
                    // If tag 3 appears more than once, the last value wins.
                    case 3: builder.time_range_name(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire type and kept as an unknown field.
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
        public DokiGroupTimeRuleList redact(DokiGroupTimeRuleList value) {
            Builder builder = value.newBuilder();
            // Redacts each range through its own adapter. The type and the name are left as they
            // are, and the next line drops the unknown fields.
            Internal.redactElements(builder.time_range_list, DokiGroupDayRangeInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
