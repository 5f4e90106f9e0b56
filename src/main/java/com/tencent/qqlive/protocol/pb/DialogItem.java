/*
 * An immutable protobuf message for one dialog entry. It holds four strings for text and colour, a
 * nested Operation, a string eid and a string-to-string report map, and it is read and written by
 * the nested ProtoAdapter_DialogItem. The Builder collects values and build() freezes them into a
 * DialogItem. decode fills a fresh Builder one tag at a time, and encode writes non-null fields in
 * tag order from 1 to 7. Tags the message does not know are kept as unknown fields, so re-encoding
 * reproduces them. hashCode is computed once and cached in the inherited hashCode field.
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

public final class DialogItem extends Message<DialogItem, DialogItem.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared serializer for every DialogItem; each constructor hands it to the superclass, which
     * is why it must be a static singleton.
     */
    public static final ProtoAdapter<DialogItem> ADAPTER = new ProtoAdapter_DialogItem();

    public static final String DEFAULT_ITEM_TEXT = "";

    public static final String DEFAULT_ITEM_TEXT_COLOR = "";

    public static final String DEFAULT_ITEM_SUB_TEXT = "";

    public static final String DEFAULT_ITEM_SUB_TEXT_COLOR = "";

    public static final String DEFAULT_EID = "";

    /**
     * 标题
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_text;

    /**
     * 标题字体颜色
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_text_color;

    /**
     * 副标题
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_sub_text;

    /**
     * 副标题字体颜色
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_sub_text_color;

    /**
     * Nested message at tag 5, written and read through Operation.ADAPTER; it stays null when the
     * tag is absent.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String eid;

    /**
     * Map field at tag 7; each key/value pair travels as its own tagged entry, and after
     * construction this field is never null.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public DialogItem(String item_text, String item_text_color, String item_sub_text,
                      String item_sub_text_color, Operation operation, String eid,
                      Map<String, String> report_dict) {
        // Convenience form for messages built in code, with no unknown fields to carry.
        this(item_text, item_text_color, item_sub_text, item_sub_text_color, operation, eid, report_dict, ByteString.EMPTY);
    }

    public DialogItem(String item_text, String item_text_color, String item_sub_text,
                      String item_sub_text_color, Operation operation, String eid,
                      Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_text = item_text;
        this.item_text_color = item_text_color;
        this.item_sub_text = item_sub_text;
        this.item_sub_text_color = item_sub_text_color;
        this.operation = operation;
        this.eid = eid;
        // The message keeps its own unmodifiable copy, so later changes to the caller's or
        // builder's map do not reach it.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Copies every field so the builder can be edited and rebuilt without touching this
        // instance.
        Builder builder = new Builder();
        builder.item_text = item_text;
        builder.item_text_color = item_text_color;
        builder.item_sub_text = item_sub_text;
        builder.item_sub_text_color = item_sub_text_color;
        builder.operation = operation;
        builder.eid = eid;
        // Gives the builder a mutable copy of the map, because the message's own map is
        // unmodifiable.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Carries unknown fields over, so a rebuilt message re-encodes them too.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DialogItem)) return false;
        DialogItem o = (DialogItem) other;
        // Unknown fields take part in equality: two items with the same known fields but different
        // unknown bytes are not equal. report_dict needs no null check because the constructor
        // always sets it.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(item_text, o.item_text)
                && Internal.equals(item_text_color, o.item_text_color)
                && Internal.equals(item_sub_text, o.item_sub_text)
                && Internal.equals(item_sub_text_color, o.item_sub_text_color)
                && Internal.equals(operation, o.operation)
                && Internal.equals(eid, o.eid)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and acts as the cache. If a computed hash
        // happens to be 0 it is recomputed on each call, which is slower but still correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field; for
            // example 5 becomes 5*37+h. A null field adds 0.
            result = result * 37 + (item_text != null ? item_text.hashCode() : 0);
            result = result * 37 + (item_text_color != null ? item_text_color.hashCode() : 0);
            result = result * 37 + (item_sub_text != null ? item_sub_text.hashCode() : 0);
            result = result * 37 + (item_sub_text_color != null ? item_sub_text_color.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (eid != null ? eid.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". Null fields and an empty map are
        // left out.
        StringBuilder builder = new StringBuilder();
        if (item_text != null) builder.append(", item_text=").append(item_text);
        if (item_text_color != null) builder.append(", item_text_color=").append(item_text_color);
        if (item_sub_text != null) builder.append(", item_sub_text=").append(item_sub_text);
        if (item_sub_text_color != null) builder.append(", item_sub_text_color=").append(item_sub_text_color);
        if (operation != null) builder.append(", operation=").append(operation);
        if (eid != null) builder.append(", eid=").append(eid);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Replaces the first ", " with the class name. For example ", eid=x" becomes
        // "DialogItem{eid=x}", and with no fields present the result is "DialogItem{}".
        return builder.replace(0, 2, "DialogItem{").append('}').toString();
    }

    /**
     * Mutable collector whose public fields may be set directly or through the chaining setters
     * below.
     */
    public static final class Builder extends Message.Builder<DialogItem, Builder> {
        public String item_text;

        public String item_text_color;

        public String item_sub_text;

        public String item_sub_text_color;

        public Operation operation;

        public String eid;

        public Map<String, String> report_dict;

        public Builder() {
            // Starts with an empty map, so decode can putAll into it and build never receives a
            // null map.
            report_dict = Internal.newMutableMap();
        }

        /**
         * 标题
         */
        public Builder item_text(String item_text) {
            this.item_text = item_text;
            return this;
        }

        /**
         * 标题字体颜色
         */
        public Builder item_text_color(String item_text_color) {
            this.item_text_color = item_text_color;
            return this;
        }

        /**
         * 副标题
         */
        public Builder item_sub_text(String item_sub_text) {
            this.item_sub_text = item_sub_text;
            return this;
        }

        /**
         * 副标题字体颜色
         */
        public Builder item_sub_text_color(String item_sub_text_color) {
            this.item_sub_text_color = item_sub_text_color;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder eid(String eid) {
            this.eid = eid;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Checks that no key or value is null before the map is accepted. It keeps the
            // caller's map itself; the copy is made only in build.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public DialogItem build() {
            // Passes along the unknown fields the builder has gathered, so data from unrecognised
            // tags reaches the message.
            return new DialogItem(item_text, item_text_color, item_sub_text, item_sub_text_color, operation, eid, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DialogItem extends ProtoAdapter<DialogItem> {
        /**
         * Adapter for the tag-7 map: each entry is encoded as a small message with a string key
         * and a string value.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DialogItem() {
            // LENGTH_DELIMITED because a DialogItem is written as a length-prefixed blob when it
            // is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, DialogItem.class);
        }

        @Override
        public int encodedSize(DialogItem value) {
            // Must add up exactly the bytes that encode writes, because an enclosing message uses
            // it as the length prefix. Null fields contribute 0, and the unknown fields add their
            // raw byte count.
            return (value.item_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_text) : 0)
                    + (value.item_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_text_color) : 0)
                    + (value.item_sub_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.item_sub_text) : 0)
                    + (value.item_sub_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.item_sub_text_color) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0)
                    + (value.eid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.eid) : 0)
                    + report_dict.encodedSizeWithTag(7, value.report_dict) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DialogItem value) throws IOException {
            // Writes tags 1 to 7 in ascending order, skipping nulls, and then appends the unknown
            // bytes unchanged.
            if (value.item_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_text);
            if (value.item_text_color != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_text_color);
            if (value.item_sub_text != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.item_sub_text);
            if (value.item_sub_text_color != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.item_sub_text_color);
            if (value.operation != null)
                Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
            if (value.eid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.eid);
            // Writes one tagged entry per pair, so an empty map writes nothing.
            report_dict.encodeWithTag(writer, 7, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DialogItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check the message bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A scalar tag that appears twice overwrites the earlier value, so the
                        // last one wins.
                        builder.item_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.item_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.item_sub_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.item_sub_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.operation(Operation.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.eid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        // Tag-7 entries are merged into the builder's map, so repeated entries add
                        // up. A duplicate key keeps the later value.
                        builder.report_dict.putAll(report_dict.decode(reader));
                        break;
                    default: {
                        // Reads an unrecognised field with the raw adapter for its wire encoding
                        // and stores it, so that encode writes it back out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened at the start of decode.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DialogItem redact(DialogItem value) {
            // Redaction keeps the string and map fields, passes the nested Operation through its
            // own redact, and drops every unknown field.
            Builder builder = value.newBuilder();
            if (builder.operation != null)
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
