/*
 * Defines an immutable Wire protocol-buffer message with fourteen tagged fields: an enum, strings,
 * nested messages and two maps. Values arrive in one of two ways. The Builder's chained setters
 * feed build(), which calls the full constructor. ProtoAdapter_VCPackageInfo.decode fills a
 * Builder tag by tag. The constructor freezes both maps, so a built instance never changes, and
 * newBuilder() goes the other way with mutable copies. The adapter's encodedSize and encode skip
 * exactly the same null fields, so the computed length matches the bytes written, and unrecognised
 * tags or enum numbers survive a decode-then-encode round trip as unknown fields.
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

public final class VCPackageInfo extends Message<VCPackageInfo, VCPackageInfo.Builder> {
    /**
     * Single shared adapter; the constructor passes it to the Message base, so serialization of
     * every instance goes through ProtoAdapter_VCPackageInfo.
     */
    public static final ProtoAdapter<VCPackageInfo> ADAPTER = new ProtoAdapter_VCPackageInfo();

    /**
     * Nothing in this class applies these defaults: a field absent from the wire stays null after
     * decode, and a caller that wants the default value must substitute it itself.
     */
    public static final VCPackageInfoUIType DEFAULT_UI_TYPE = VCPackageInfoUIType.PACKAGE_UI_TYPE_UN_KNOW;

    public static final String DEFAULT_SELECT_BG_ICON = "";

    public static final String DEFAULT_DATA_KEY = "";

    /**
     * Message is Serializable; a fixed id keeps Java serialization from depending on a
     * compiler-computed id.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1. Decode can leave this null even when tag 1 was present, if the number on the wire
     * matches no enum constant; the number then travels in unknownFields instead.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VCPackageInfoUIType#ADAPTER"
    )
    public final VCPackageInfoUIType ui_type;

    /**
     * Tags 2 to 6 are nested VCColorText messages; null means absent and is skipped by encode,
     * encodedSize and toString alike.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText title;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText real_value;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText real_value_unit;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText origin_value;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
    )
    public final VCColorText preference_value;

    /**
     * Tags 7 and 8 are nested VCColorInfo messages; redact replaces both with their own redacted
     * forms.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorInfo#ADAPTER"
    )
    public final VCColorInfo select_border_color;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.VCColorInfo#ADAPTER"
    )
    public final VCColorInfo select_bg_color;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String select_bg_icon;

    /**
     * Proto map field keyed by int32. After construction it is never null, because the constructor
     * copies it; equals, hashCode and toString call methods on it without a null check.
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, MarkLabelList> mark_label_map;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    /**
     * Tags 12 and 13 are nested messages that redact also recurses into.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.VCPackageSequenceInfo#ADAPTER"
    )
    public final VCPackageSequenceInfo default_sequence;

    @WireField(
            tag = 13,
            adapter = "com.tencent.qqlive.protocol.pb.VCPackageSequenceInfoDialog#ADAPTER"
    )
    public final VCPackageSequenceInfoDialog sequence_dialog;

    /**
     * String-to-string map under tag 14; frozen by the constructor like mark_label_map, but redact
     * leaves its entries untouched.
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * Convenience constructor for messages created in code; it supplies ByteString.EMPTY, so the
     * message carries no unknown fields.
     */
    public VCPackageInfo(VCPackageInfoUIType ui_type, VCColorText title, VCColorText real_value, VCColorText real_value_unit, VCColorText origin_value, VCColorText preference_value, VCColorInfo select_border_color, VCColorInfo select_bg_color, String select_bg_icon, Map<Integer, MarkLabelList> mark_label_map, String data_key, VCPackageSequenceInfo default_sequence, VCPackageSequenceInfoDialog sequence_dialog, Map<String, String> report_dict) {
        this(ui_type, title, real_value, real_value_unit, origin_value, preference_value, select_border_color, select_bg_color, select_bg_icon, mark_label_map, data_key, default_sequence, sequence_dialog, report_dict, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of tags this class does not model; the base class keeps
     * them so encode can write them back out.
     */
    public VCPackageInfo(VCPackageInfoUIType ui_type, VCColorText title, VCColorText real_value, VCColorText real_value_unit, VCColorText origin_value, VCColorText preference_value, VCColorInfo select_border_color, VCColorInfo select_bg_color, String select_bg_icon, Map<Integer, MarkLabelList> mark_label_map, String data_key, VCPackageSequenceInfo default_sequence, VCPackageSequenceInfoDialog sequence_dialog, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ui_type = ui_type;
        this.title = title;
        this.real_value = real_value;
        this.real_value_unit = real_value_unit;
        this.origin_value = origin_value;
        this.preference_value = preference_value;
        this.select_border_color = select_border_color;
        this.select_bg_color = select_bg_color;
        this.select_bg_icon = select_bg_icon;
        // Internal.immutableCopyOf detaches the map from the builder's map, so changing the
        // builder after build() cannot alter this instance.
        this.mark_label_map = Internal.immutableCopyOf("mark_label_map", mark_label_map);
        this.data_key = data_key;
        this.default_sequence = default_sequence;
        this.sequence_dialog = sequence_dialog;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Copies every field back into a fresh Builder. The maps go through Internal.copyOf to get
        // mutable copies, which lets redact edit the builder's maps without touching this frozen
        // instance. Unknown fields are carried over so a rebuilt message re-emits them.
        Builder builder = new Builder();
        builder.ui_type = ui_type;
        builder.title = title;
        builder.real_value = real_value;
        builder.real_value_unit = real_value_unit;
        builder.origin_value = origin_value;
        builder.preference_value = preference_value;
        builder.select_border_color = select_border_color;
        builder.select_bg_color = select_bg_color;
        builder.select_bg_icon = select_bg_icon;
        builder.mark_label_map = Internal.copyOf("mark_label_map", mark_label_map);
        builder.data_key = data_key;
        builder.default_sequence = default_sequence;
        builder.sequence_dialog = sequence_dialog;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCPackageInfo)) return false;
        VCPackageInfo o = (VCPackageInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unrecognised bytes are unequal. Nullable fields use the null-aware
        // Internal.equals; the maps are compared directly because the constructor guarantees they
        // exist.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ui_type, o.ui_type)
                && Internal.equals(title, o.title)
                && Internal.equals(real_value, o.real_value)
                && Internal.equals(real_value_unit, o.real_value_unit)
                && Internal.equals(origin_value, o.origin_value)
                && Internal.equals(preference_value, o.preference_value)
                && Internal.equals(select_border_color, o.select_border_color)
                && Internal.equals(select_bg_color, o.select_bg_color)
                && Internal.equals(select_bg_icon, o.select_bg_icon)
                && mark_label_map.equals(o.mark_label_map)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(default_sequence, o.default_sequence)
                && Internal.equals(sequence_dialog, o.sequence_dialog)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The base class's hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37
        // and adds one field's hash, with null counting as 0. For example, with unknownFields hash
        // h and ui_type hash u, result is h*37 + u after two steps, and each later null field only
        // multiplies by 37. Reordering the terms would change every hash value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ui_type != null ? ui_type.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (real_value != null ? real_value.hashCode() : 0);
            result = result * 37 + (real_value_unit != null ? real_value_unit.hashCode() : 0);
            result = result * 37 + (origin_value != null ? origin_value.hashCode() : 0);
            result = result * 37 + (preference_value != null ? preference_value.hashCode() : 0);
            result = result * 37 + (select_border_color != null ? select_border_color.hashCode() : 0);
            result = result * 37 + (select_bg_color != null ? select_bg_color.hashCode() : 0);
            result = result * 37 + (select_bg_icon != null ? select_bg_icon.hashCode() : 0);
            result = result * 37 + mark_label_map.hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (default_sequence != null ? default_sequence.hashCode() : 0);
            result = result * 37 + (sequence_dialog != null ? sequence_dialog.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field appends with a leading ", ", and the final replace swaps those first
        // two characters for the class prefix. Example: only data_key "k" set gives ",
        // data_key=k", then "VCPackageInfo{data_key=k}". With nothing set the buffer is empty;
        // StringBuilder.replace clamps the end to the length, giving "VCPackageInfo{}". Empty maps
        // are left out just like null fields.
        StringBuilder builder = new StringBuilder();
        if (ui_type != null) builder.append(", ui_type=").append(ui_type);
        if (title != null) builder.append(", title=").append(title);
        if (real_value != null) builder.append(", real_value=").append(real_value);
        if (real_value_unit != null) builder.append(", real_value_unit=").append(real_value_unit);
        if (origin_value != null) builder.append(", origin_value=").append(origin_value);
        if (preference_value != null) builder.append(", preference_value=").append(preference_value);
        if (select_border_color != null) builder.append(", select_border_color=").append(select_border_color);
        if (select_bg_color != null) builder.append(", select_bg_color=").append(select_bg_color);
        if (select_bg_icon != null) builder.append(", select_bg_icon=").append(select_bg_icon);
        if (!mark_label_map.isEmpty()) builder.append(", mark_label_map=").append(mark_label_map);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (default_sequence != null) builder.append(", default_sequence=").append(default_sequence);
        if (sequence_dialog != null) builder.append(", sequence_dialog=").append(sequence_dialog);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return builder.replace(0, 2, "VCPackageInfo{").append('}').toString();
    }

    /**
     * Mutable staging object: the public fields can be assigned directly or through the chained
     * setters, and build() turns the current values into an immutable message.
     */
    public static final class Builder extends Message.Builder<VCPackageInfo, Builder> {
        public VCPackageInfoUIType ui_type;

        public VCColorText title;

        public VCColorText real_value;

        public VCColorText real_value_unit;

        public VCColorText origin_value;

        public VCColorText preference_value;

        public VCColorInfo select_border_color;

        public VCColorInfo select_bg_color;

        public String select_bg_icon;

        public Map<Integer, MarkLabelList> mark_label_map;

        public String data_key;

        public VCPackageSequenceInfo default_sequence;

        public VCPackageSequenceInfoDialog sequence_dialog;

        public Map<String, String> report_dict;

        /**
         * Both maps start as empty mutable maps, so decode can putAll into them and build() never
         * hands a null map to the constructor.
         */
        public Builder() {
            mark_label_map = Internal.newMutableMap();
            report_dict = Internal.newMutableMap();
        }

        /**
         * Setters assign without checks; passing null clears the field, which makes encode omit
         * its tag.
         */
        public Builder ui_type(VCPackageInfoUIType ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        public Builder title(VCColorText title) {
            this.title = title;
            return this;
        }

        public Builder real_value(VCColorText real_value) {
            this.real_value = real_value;
            return this;
        }

        public Builder real_value_unit(VCColorText real_value_unit) {
            this.real_value_unit = real_value_unit;
            return this;
        }

        public Builder origin_value(VCColorText origin_value) {
            this.origin_value = origin_value;
            return this;
        }

        public Builder preference_value(VCColorText preference_value) {
            this.preference_value = preference_value;
            return this;
        }

        public Builder select_border_color(VCColorInfo select_border_color) {
            this.select_border_color = select_border_color;
            return this;
        }

        public Builder select_bg_color(VCColorInfo select_bg_color) {
            this.select_bg_color = select_bg_color;
            return this;
        }

        public Builder select_bg_icon(String select_bg_icon) {
            this.select_bg_icon = select_bg_icon;
            return this;
        }

        /**
         * checkElementsNotNull rejects null keys or values before storing. The map is kept by
         * reference, so changes the caller makes to it before build() appear in the built message;
         * afterwards the message holds its own frozen copy.
         */
        public Builder mark_label_map(Map<Integer, MarkLabelList> mark_label_map) {
            Internal.checkElementsNotNull(mark_label_map);
            this.mark_label_map = mark_label_map;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder default_sequence(VCPackageSequenceInfo default_sequence) {
            this.default_sequence = default_sequence;
            return this;
        }

        public Builder sequence_dialog(VCPackageSequenceInfoDialog sequence_dialog) {
            this.sequence_dialog = sequence_dialog;
            return this;
        }

        /**
         * Same rules as mark_label_map: null entries are rejected and the map is stored by
         * reference until build() copies it.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public VCPackageInfo build() {
            // super.buildUnknownFields gathers everything added through addUnknownField during
            // decode or copied in by newBuilder.
            return new VCPackageInfo(ui_type, title, real_value, real_value_unit, origin_value, preference_value, select_border_color, select_bg_color, select_bg_icon, mark_label_map, data_key, default_sequence, sequence_dialog, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VCPackageInfo extends ProtoAdapter<VCPackageInfo> {
        /**
         * Map adapters write each entry as its own nested key/value record under the field's tag,
         * key as field 1 and value as field 2, following the standard protobuf map encoding.
         */
        private final ProtoAdapter<Map<Integer, MarkLabelList>> mark_label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, MarkLabelList.ADAPTER);

        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VCPackageInfo() {
            // LENGTH_DELIMITED because, when this message is nested in another, it is written as a
            // length-prefixed run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VCPackageInfo.class);
        }

        @Override
        public int encodedSize(VCPackageInfo value) {
            // Returns the byte count that encode will write. Each null check here mirrors one in
            // encode; a mismatch would corrupt the length prefix written for nested messages. The
            // map adapters run unconditionally, and an empty map adds 0 bytes. Unknown fields add
            // their raw byte length.
            return (value.ui_type != null ? VCPackageInfoUIType.ADAPTER.encodedSizeWithTag(1, value.ui_type) : 0)
                    + (value.title != null ? VCColorText.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.real_value != null ? VCColorText.ADAPTER.encodedSizeWithTag(3, value.real_value) : 0)
                    + (value.real_value_unit != null ? VCColorText.ADAPTER.encodedSizeWithTag(4, value.real_value_unit) : 0)
                    + (value.origin_value != null ? VCColorText.ADAPTER.encodedSizeWithTag(5, value.origin_value) : 0)
                    + (value.preference_value != null ? VCColorText.ADAPTER.encodedSizeWithTag(6, value.preference_value) : 0)
                    + (value.select_border_color != null ? VCColorInfo.ADAPTER.encodedSizeWithTag(7, value.select_border_color) : 0)
                    + (value.select_bg_color != null ? VCColorInfo.ADAPTER.encodedSizeWithTag(8, value.select_bg_color) : 0)
                    + (value.select_bg_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.select_bg_icon) : 0)
                    + mark_label_map.encodedSizeWithTag(10, value.mark_label_map)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.data_key) : 0)
                    + (value.default_sequence != null ? VCPackageSequenceInfo.ADAPTER.encodedSizeWithTag(12, value.default_sequence) : 0)
                    + (value.sequence_dialog != null ? VCPackageSequenceInfoDialog.ADAPTER.encodedSizeWithTag(13, value.sequence_dialog) : 0)
                    + report_dict.encodedSizeWithTag(14, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCPackageInfo value) throws IOException {
            // Writes the known fields in ascending tag order, skipping nulls, then appends the
            // preserved unknown bytes verbatim, so an unrecognised tag is emitted after every
            // known one whatever its original position.
            if (value.ui_type != null) VCPackageInfoUIType.ADAPTER.encodeWithTag(writer, 1, value.ui_type);
            if (value.title != null) VCColorText.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.real_value != null) VCColorText.ADAPTER.encodeWithTag(writer, 3, value.real_value);
            if (value.real_value_unit != null) VCColorText.ADAPTER.encodeWithTag(writer, 4, value.real_value_unit);
            if (value.origin_value != null) VCColorText.ADAPTER.encodeWithTag(writer, 5, value.origin_value);
            if (value.preference_value != null) VCColorText.ADAPTER.encodeWithTag(writer, 6, value.preference_value);
            if (value.select_border_color != null) VCColorInfo.ADAPTER.encodeWithTag(writer, 7, value.select_border_color);
            if (value.select_bg_color != null) VCColorInfo.ADAPTER.encodeWithTag(writer, 8, value.select_bg_color);
            if (value.select_bg_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.select_bg_icon);
            mark_label_map.encodeWithTag(writer, 10, value.mark_label_map);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.data_key);
            if (value.default_sequence != null) VCPackageSequenceInfo.ADAPTER.encodeWithTag(writer, 12, value.default_sequence);
            if (value.sequence_dialog != null) VCPackageSequenceInfoDialog.ADAPTER.encodeWithTag(writer, 13, value.sequence_dialog);
            report_dict.encodeWithTag(writer, 14, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VCPackageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive after the loop; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                	// An enum number with no matching constant throws
                	// EnumConstantNotFoundException. The number is kept as a varint unknown field
                	// under tag 1 rather than failing the whole decode. Example: a wire value of
                	// 99 unknown to VCPackageInfoUIType leaves ui_type null and adds unknown field
                	// (1, VARINT, 99), which encode writes back unchanged.
                	case 1: {
	                    try {
	                               builder.ui_type(VCPackageInfoUIType.ADAPTER.decode(reader));
	                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
	                               builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
	                    }
	                    break;
                    }
                    // Singular fields are assigned through the setter, so if a tag appears more
                    // than once the last occurrence replaces earlier ones.
                    case 2: {
                            builder.title(VCColorText.ADAPTER.decode(reader));
                            break;
                    }
                    case 3: {
                            builder.real_value(VCColorText.ADAPTER.decode(reader));
                            break;
                    }
                    case 4: {
                            builder.real_value_unit(VCColorText.ADAPTER.decode(reader));
                            break;
                    }
                    case 5: {
                            builder.origin_value(VCColorText.ADAPTER.decode(reader));
                            break;
                    }
                    case 6: {
                            builder.preference_value(VCColorText.ADAPTER.decode(reader));
                            break;
                    }
                    case 7: {
                            builder.select_border_color(VCColorInfo.ADAPTER.decode(reader));
                            break;
                    }
                    case 8: {
                            builder.select_bg_color(VCColorInfo.ADAPTER.decode(reader));
                            break;
                    }
                    case 9: {
                            builder.select_bg_icon(ProtoAdapter.STRING.decode(reader));
                            break;
                    }
					// Each wire occurrence of tag 10 carries one entry; putAll merges them into
					// the builder's own map, so entries accumulate and a repeated key keeps the
					// later value.
					case 10: {
                            builder.mark_label_map.putAll(mark_label_map.decode(reader));
                            break;
                    }
                    case 11: {
                            builder.data_key(ProtoAdapter.STRING.decode(reader));
                            break;
                    }
                    case 12: {
                            builder.default_sequence(VCPackageSequenceInfo.ADAPTER.decode(reader));
                            break;
                    }
                    case 13: {
                            builder.sequence_dialog(VCPackageSequenceInfoDialog.ADAPTER.decode(reader));
                            break;
                    }
					// Same accumulation as tag 10: report_dict entries merge one record at a time,
					// and the later value wins for a duplicate key.
					case 14: {
                            builder.report_dict.putAll(report_dict.decode(reader));
                            break;
                    }
                    // peekFieldEncoding says how to read the unrecognised field; the raw value is
                    // stored with its tag, so build() keeps it in unknownFields and encode writes
                    // it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() freezes the accumulated maps through the constructor's immutable copies.
            return builder.build();
        }

        @Override
        public VCPackageInfo redact(VCPackageInfo value) {
            // Works on a builder copy, so the original message is left unchanged. Nested messages
            // are replaced by their own redacted forms. ui_type, select_bg_icon, data_key and
            // report_dict are kept as they are, because this adapter applies no redaction to them.
            Builder builder = value.newBuilder();
            if (builder.title != null) builder.title = VCColorText.ADAPTER.redact(builder.title);
            if (builder.real_value != null) builder.real_value = VCColorText.ADAPTER.redact(builder.real_value);
            if (builder.real_value_unit != null) builder.real_value_unit = VCColorText.ADAPTER.redact(builder.real_value_unit);
            if (builder.origin_value != null) builder.origin_value = VCColorText.ADAPTER.redact(builder.origin_value);
            if (builder.preference_value != null) builder.preference_value = VCColorText.ADAPTER.redact(builder.preference_value);
            if (builder.select_border_color != null) builder.select_border_color = VCColorInfo.ADAPTER.redact(builder.select_border_color);
            if (builder.select_bg_color != null) builder.select_bg_color = VCColorInfo.ADAPTER.redact(builder.select_bg_color);
            // redactElements replaces each map value in place with its redacted form; that works
            // only because newBuilder gave the builder a mutable copy of the map.
            Internal.redactElements(builder.mark_label_map, MarkLabelList.ADAPTER);
            if (builder.default_sequence != null) builder.default_sequence = VCPackageSequenceInfo.ADAPTER.redact(builder.default_sequence);
            if (builder.sequence_dialog != null) builder.sequence_dialog = VCPackageSequenceInfoDialog.ADAPTER.redact(builder.sequence_dialog);
            // Unknown fields are dropped entirely, so a redacted message no longer carries
            // unrecognised tags or enum numbers into a later encode.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
