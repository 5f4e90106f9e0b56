/*
 * Holds an immutable protobuf message for a floating pay button: title and subtitle text with
 * their colours and gradient backgrounds, a layout enum, an operation, a string report map and an
 * operation URL. Instances come from the Builder or from ProtoAdapter_FloatPayButtonInfo.decode,
 * which reads tagged fields into a Builder and then calls build. The nested adapter writes each
 * non-null field under the tag in its WireField annotation, then any unknown fields kept from
 * decoding, so fields this class cannot parse survive a read and a write. newBuilder copies a
 * message back into a mutable Builder for editing or redaction.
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

public final class FloatPayButtonInfo extends Message<FloatPayButtonInfo, FloatPayButtonInfo.Builder> {
    /**
     * One adapter shared by every instance; the constructor passes it to Message, so the base
     * class encodes through it.
     */
    public static final ProtoAdapter<FloatPayButtonInfo> ADAPTER = new ProtoAdapter_FloatPayButtonInfo();

    /**
     * Schema defaults. Decoding never applies them: a field missing from the wire stays null in
     * the Builder and in the built message, so callers that want a default must substitute it
     * themselves.
     */
    public static final PayButtonLayoutType DEFAULT_LAYOUT_TYPE = PayButtonLayoutType.PAY_BUTTON_LAYOUT_TYPE_DEFAULT;

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_OPERATION_URL = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_SUB_TITLE_COLOR = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_color;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor title_background_color;

    /**
     * When the wire number has no matching enum constant, decode leaves this null and keeps the
     * raw number among the unknown fields.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.PayButtonLayoutType#ADAPTER"
    )
    public final PayButtonLayoutType layout_type;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    /**
     * Never null in a built message, because the constructor always stores a copy; an empty map
     * means no entries and produces no bytes.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String operation_url;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title_color;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor sub_title_background_color;

    public FloatPayButtonInfo(String title, String title_color, GradientColor title_background_color, PayButtonLayoutType layout_type, Operation operation, Map<String, String> report_dict, String operation_url, String sub_title, String sub_title_color, GradientColor sub_title_background_color) {
        // For messages with no unknown fields; ByteString.EMPTY makes unknownFields() empty.
        this(title, title_color, title_background_color, layout_type, operation, report_dict, operation_url, sub_title, sub_title_color, sub_title_background_color, ByteString.EMPTY);
    }

    public FloatPayButtonInfo(String title, String title_color, GradientColor title_background_color, PayButtonLayoutType layout_type, Operation operation, Map<String, String> report_dict, String operation_url, String sub_title, String sub_title_color, GradientColor sub_title_background_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.title_color = title_color;
        this.title_background_color = title_background_color;
        this.layout_type = layout_type;
        this.operation = operation;
        // The immutable copy means later changes to the caller's map or a Builder's map do not
        // reach this message, and the message's own map cannot be modified.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.operation_url = operation_url;
        this.sub_title = sub_title;
        this.sub_title_color = sub_title_color;
        this.sub_title_background_color = sub_title_background_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.title_color = title_color;
        builder.title_background_color = title_background_color;
        builder.layout_type = layout_type;
        builder.operation = operation;
        // A mutable copy, so edits made through the Builder's map leave this message unchanged.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.operation_url = operation_url;
        builder.sub_title = sub_title;
        builder.sub_title_color = sub_title_color;
        builder.sub_title_background_color = sub_title_background_color;
        // Carrying unknown fields over lets build re-emit fields this class cannot parse.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatPayButtonInfo)) return false;
        FloatPayButtonInfo o = (FloatPayButtonInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(title_color, o.title_color)
                && Internal.equals(title_background_color, o.title_background_color)
                && Internal.equals(layout_type, o.layout_type)
                && Internal.equals(operation, o.operation)
                && report_dict.equals(o.report_dict)
                && Internal.equals(operation_url, o.operation_url)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(sub_title_color, o.sub_title_color)
                && Internal.equals(sub_title_background_color, o.sub_title_background_color);
    }

    @Override
    public int hashCode() {
        // hashCode is a cached field from Message, where 0 means not yet computed. A message whose
        // computed hash is 0 is recomputed on every call; the result is still the same each time
        // because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With only title set and an empty report map, the result is (unknownFields hash * 37
            // + title hash) multiplied by 37 once for each of the nine later fields, each of which
            // adds 0.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (title_background_color != null ? title_background_color.hashCode() : 0);
            result = result * 37 + (layout_type != null ? layout_type.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (operation_url != null ? operation_url.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            result = result * 37 + (sub_title_background_color != null ? sub_title_background_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and the final replace swaps the first two
        // characters for the class name and a brace. With only title "Pay", ", title=Pay" becomes
        // "FloatPayButtonInfo{title=Pay}". With nothing set, replace clamps its end to the empty
        // length and gives "FloatPayButtonInfo{}".
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (title_background_color != null) builder.append(", title_background_color=").append(title_background_color);
        if (layout_type != null) builder.append(", layout_type=").append(layout_type);
        if (operation != null) builder.append(", operation=").append(operation);
        // An empty map is left out, just like a null field.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (operation_url != null) builder.append(", operation_url=").append(operation_url);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        if (sub_title_background_color != null) builder.append(", sub_title_background_color=").append(sub_title_background_color);
        return builder.replace(0, 2, "FloatPayButtonInfo{").append('}').toString();
    }

    /**
     * Fields can be set directly or through the chaining setters. build passes them to the full
     * constructor, which copies report_dict, so one Builder can produce several independent
     * messages.
     */
    public static final class Builder extends Message.Builder<FloatPayButtonInfo, Builder> {
        public String title;

        public String title_color;

        public GradientColor title_background_color;

        public PayButtonLayoutType layout_type;

        public Operation operation;

        public Map<String, String> report_dict;

        public String operation_url;

        public String sub_title;

        public String sub_title_color;

        public GradientColor sub_title_background_color;

        public Builder() {
            // Starts with an empty map so decode can putAll entries into it directly.
            report_dict = Internal.newMutableMap();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder title_background_color(GradientColor title_background_color) {
            this.title_background_color = title_background_color;
            return this;
        }

        public Builder layout_type(PayButtonLayoutType layout_type) {
            this.layout_type = layout_type;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Throws before storing if the map holds a null key or value, so the failure appears
            // here rather than at build. The map is kept by reference until build copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder operation_url(String operation_url) {
            this.operation_url = operation_url;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder sub_title_color(String sub_title_color) {
            this.sub_title_color = sub_title_color;
            return this;
        }

        public Builder sub_title_background_color(GradientColor sub_title_background_color) {
            this.sub_title_background_color = sub_title_background_color;
            return this;
        }

        @Override
        public FloatPayButtonInfo build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField during decode or
            // carried over by newBuilder.
            return new FloatPayButtonInfo(title, title_color, title_background_color, layout_type, operation, report_dict, operation_url, sub_title, sub_title_color, sub_title_background_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatPayButtonInfo extends ProtoAdapter<FloatPayButtonInfo> {
        /**
         * Writes each entry as its own tag 6 record holding one key string and one value string.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_FloatPayButtonInfo() {
            // LENGTH_DELIMITED because a nested FloatPayButtonInfo is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FloatPayButtonInfo.class);
        }

        @Override
        public int encodedSize(FloatPayButtonInfo value) {
            // Must count exactly what encode writes, using the same null-skip rules, because the
            // writer uses this size as the length prefix when the message is nested. A field added
            // to one method must be added to the other.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
                    + (value.title_background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(3, value.title_background_color) : 0)
                    + (value.layout_type != null ? PayButtonLayoutType.ADAPTER.encodedSizeWithTag(4, value.layout_type) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0)
                    + report_dict.encodedSizeWithTag(6, value.report_dict)
                    + (value.operation_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.operation_url) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.sub_title) : 0)
                    + (value.sub_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sub_title_color) : 0)
                    + (value.sub_title_background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(10, value.sub_title_background_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatPayButtonInfo value) throws IOException {
            // Null fields are skipped entirely, so a reader cannot tell a null field from one
            // never sent. Fields go out in tag order, and the unknown fields go last as raw bytes.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
            if (value.title_background_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 3, value.title_background_color);
            if (value.layout_type != null) PayButtonLayoutType.ADAPTER.encodeWithTag(writer, 4, value.layout_type);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
            // No null check is needed because the map is never null; an empty map writes no bytes.
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            if (value.operation_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.operation_url);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sub_title);
            if (value.sub_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sub_title_color);
            if (value.sub_title_background_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 10, value.sub_title_background_color);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatPayButtonInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's bytes so a nested read stops at
            // its end, where nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // When a tag appears more than once, the setter overwrites, so the last
                    // occurrence wins; nested messages are replaced, not merged.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title_background_color(GradientColor.ADAPTER.decode(reader)); break;
                    case 4: {
                        try {
                            // A number with no matching constant throws
                            // EnumConstantNotFoundException. The raw number is then kept as a tag
                            // 4 varint unknown field so re-encoding preserves it, and layout_type
                            // keeps its earlier value or null.
                            builder.layout_type(PayButtonLayoutType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    // Each tag 6 record decodes to a one-entry map; putAll gathers them, and a
                    // repeated key keeps its last value.
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 7: builder.operation_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.sub_title_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.sub_title_background_color(GradientColor.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read in its wire form and stored as an unknown
                        // field, so fields from newer senders survive a decode and encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FloatPayButtonInfo redact(FloatPayButtonInfo value) {
            // Works on a copy: nested messages are redacted through their own adapters, while
            // strings, the enum and report_dict are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.title_background_color != null) builder.title_background_color = GradientColor.ADAPTER.redact(builder.title_background_color);
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            if (builder.sub_title_background_color != null) builder.sub_title_background_color = GradientColor.ADAPTER.redact(builder.sub_title_background_color);
            // Unknown fields are removed wholesale; their contents are not examined.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
