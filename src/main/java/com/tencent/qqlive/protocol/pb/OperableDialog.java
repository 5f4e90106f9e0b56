/*
 * Holds an immutable dialog description (title, subtitle, their colours, a background colour, a
 * style, a gravity and a list of items) and converts it to and from protobuf bytes with the Wire
 * library. Instances come from the constructors or from Builder.build, and newBuilder copies an
 * instance back into a mutable Builder for editing. The nested adapter is the single ADAPTER
 * passed to every instance through the superclass constructor. It sizes and writes each non-null
 * field under its tag and reads tags back into a Builder. Tags and enum numbers it does not
 * recognise are kept as unknown fields, so they survive a decode and re-encode.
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

public final class OperableDialog extends Message<OperableDialog, OperableDialog.Builder> {
    /**
     * Created once when the class loads and passed to the superclass by both constructors.
     * WireField annotations name adapters in the form "Class#ADAPTER", which points at static
     * fields like this one.
     */
    public static final ProtoAdapter<OperableDialog> ADAPTER = new ProtoAdapter_OperableDialog();

    private static final long serialVersionUID = 0L;

    public static final DialogStyle DEFAULT_DIALOG_STYLE = DialogStyle.DIALOG_STYLE_NONE;

    public static final DialogGravity DEFAULT_DIALOG_GRAVITY = DialogGravity.DIALOG_GRAVITY_NONE;

    public static final String DEFAULT_TITLE = "";

    /**
     * Null means the field is unset. It is then left out of encoding, encodedSize and toString,
     * and adds 0 to the hash. It is not replaced by DEFAULT_TITLE.
     */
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

    public static final String DEFAULT_SUB_TITLE = "";

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    public static final String DEFAULT_SUB_TITLE_COLOR = "";

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title_color;

    public static final String DEFAULT_BG_COLOR = "";

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.DialogStyle#ADAPTER"
    )
    public final DialogStyle dialog_style;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DialogGravity#ADAPTER"
    )
    public final DialogGravity dialog_gravity;

    /**
     * Never null once constructed, so an empty list rather than null means there are no items.
     * Decoding appends one element per tag-8 record and keeps their wire order.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.DialogItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DialogItem> dialog_items;

    /**
     * For messages with no unknown fields; it passes ByteString.EMPTY to the full constructor.
     */
    public OperableDialog(String title, String title_color, String sub_title, String sub_title_color, String bg_color, DialogStyle dialog_style, DialogGravity dialog_gravity, List<DialogItem> dialog_items) {
        this(title, title_color, sub_title, sub_title_color, bg_color, dialog_style, dialog_gravity, dialog_items, ByteString.EMPTY);
    }

    public OperableDialog(String title, String title_color, String sub_title, String sub_title_color, String bg_color, DialogStyle dialog_style, DialogGravity dialog_gravity, List<DialogItem> dialog_items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.title_color = title_color;
        this.sub_title = sub_title;
        this.sub_title_color = sub_title_color;
        this.bg_color = bg_color;
        this.dialog_style = dialog_style;
        this.dialog_gravity = dialog_gravity;
        // equals, hashCode and toString call methods on dialog_items directly, so the list stored
        // here must not be null.
        this.dialog_items = Internal.immutableCopyOf("dialog_items", dialog_items);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.title_color = title_color;
        builder.sub_title = sub_title;
        builder.sub_title_color = sub_title_color;
        builder.bg_color = bg_color;
        builder.dialog_style = dialog_style;
        builder.dialog_gravity = dialog_gravity;
        // decode and callers call add on builder.dialog_items, so the builder needs the list
        // Internal.copyOf returns rather than this message's immutable list.
        builder.dialog_items = Internal.copyOf("dialog_items", dialog_items);
        // Carries unread tags over, so a message rebuilt from this builder still encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OperableDialog)) return false;
        OperableDialog o = (OperableDialog) other;
        // Unknown fields take part in equality. Two messages with the same known fields but
        // different unrecognised tags are therefore unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(title_color, o.title_color)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(sub_title_color, o.sub_title_color)
        && Internal.equals(bg_color, o.bg_color)
        && Internal.equals(dialog_style, o.dialog_style)
        && Internal.equals(dialog_gravity, o.dialog_gravity)
        && dialog_items.equals(o.dialog_items);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call. Each step
        // multiplies by 37 and adds the next field's hash, with null fields adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (sub_title_color != null ? sub_title_color.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (dialog_style != null ? dialog_style.hashCode() : 0);
            result = result * 37 + (dialog_gravity != null ? dialog_gravity.hashCode() : 0);
            result = result * 37 + dialog_items.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only set fields are printed, each behind a ", " prefix. For example, a message with only
        // title "Hi" builds ", title=Hi".
        if (title != null) builder.append(", title=").append(title);
        if (title_color != null) builder.append(", title_color=").append(title_color);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (sub_title_color != null) builder.append(", sub_title_color=").append(sub_title_color);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (dialog_style != null) builder.append(", dialog_style=").append(dialog_style);
        if (dialog_gravity != null) builder.append(", dialog_gravity=").append(dialog_gravity);
        if (!dialog_items.isEmpty()) builder.append(", dialog_items=").append(dialog_items);
        // replace(0, 2, ...) swaps the leading ", " for the class prefix, giving
        // "OperableDialog{title=Hi}". With nothing set the buffer is empty, replace clamps its end
        // to length 0, and the result is "OperableDialog{}".
        return builder.replace(0, 2, "OperableDialog{").append('}').toString();
    }

    public static final class ProtoAdapter_OperableDialog extends ProtoAdapter<OperableDialog> {
        public ProtoAdapter_OperableDialog() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written as
            // a length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, OperableDialog.class);
        }

        @Override
        public int encodedSize(OperableDialog value) {
            // Must equal exactly the number of bytes encode writes, so it uses the same null
            // checks field by field. The length prefix of a nested message is taken from this
            // size. The repeated adapter counts one tagged entry per item and nothing for an empty
            // list.
            return (value.title != null ? STRING.encodedSizeWithTag(1, value.title) : 0)
            + (value.title_color != null ? STRING.encodedSizeWithTag(2, value.title_color) : 0)
            + (value.sub_title != null ? STRING.encodedSizeWithTag(3, value.sub_title) : 0)
            + (value.sub_title_color != null ? STRING.encodedSizeWithTag(4, value.sub_title_color) : 0)
            + (value.bg_color != null ? STRING.encodedSizeWithTag(5, value.bg_color) : 0)
            + (value.dialog_style != null ? DialogStyle.ADAPTER.encodedSizeWithTag(6, value.dialog_style) : 0)
            + (value.dialog_gravity != null ? DialogGravity.ADAPTER.encodedSizeWithTag(7, value.dialog_gravity) : 0)
            + DialogItem.ADAPTER.asRepeated().encodedSizeWithTag(8, value.dialog_items)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperableDialog value) throws IOException {
            // Known fields are written in tag order and unknown fields are appended after them. An
            // unrecognised tag that arrived between known ones therefore moves to the end when
            // re-encoded.
            if (value.title != null) STRING.encodeWithTag(writer, 1, value.title);
            if (value.title_color != null) STRING.encodeWithTag(writer, 2, value.title_color);
            if (value.sub_title != null) STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.sub_title_color != null) STRING.encodeWithTag(writer, 4, value.sub_title_color);
            if (value.bg_color != null) STRING.encodeWithTag(writer, 5, value.bg_color);
            if (value.dialog_style != null) DialogStyle.ADAPTER.encodeWithTag(writer, 6, value.dialog_style);
            if (value.dialog_gravity != null) DialogGravity.ADAPTER.encodeWithTag(writer, 7, value.dialog_gravity);
            DialogItem.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.dialog_items);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperableDialog decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read of this message's bytes, and nextTag
            // returns -1 once they are used up. If a scalar tag appears twice, the last value wins
            // because each setter overwrites.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.title(STRING.decode(reader)); break;
                    case 2: builder.title_color(STRING.decode(reader)); break;
                    case 3: builder.sub_title(STRING.decode(reader)); break;
                    case 4: builder.sub_title_color(STRING.decode(reader)); break;
                    case 5: builder.bg_color(STRING.decode(reader)); break;
                    case 6: {
                        // An unknown enum number, for example 99 under tag 6, leaves dialog_style
                        // null. The number is kept as an unknown varint under tag 6, so it is
                        // written back out on encode.
                        try {
                            builder.dialog_style(DialogStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: {
                        try {
                            builder.dialog_gravity(DialogGravity.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag-8 record adds one item to the builder's list, so items spread over
                    // several records are joined in arrival order.
                    case 8: builder.dialog_items.add(DialogItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw according to its wire type and stored as an
                        // unknown field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build passes the collected unknown fields to the full constructor through
            // buildUnknownFields.
            return builder.build();
        }

        @Override
        public OperableDialog redact(OperableDialog value) {
            // Starts from a full copy, redacts each item with DialogItem's adapter and drops the
            // unknown fields. The string, style and gravity fields are kept as they are.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.dialog_items, DialogItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<OperableDialog, Builder> {
        public String title;

        public String title_color;

        public String sub_title;

        public String sub_title_color;

        public String bg_color;

        public DialogStyle dialog_style;

        public DialogGravity dialog_gravity;

        public List<DialogItem> dialog_items;

        /**
         * Starts with an empty mutable list so that decode and callers can add items without
         * setting a list first.
         */
        public Builder() {
            dialog_items = Internal.newMutableList();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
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

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder dialog_style(DialogStyle dialog_style) {
            this.dialog_style = dialog_style;
            return this;
        }

        public Builder dialog_gravity(DialogGravity dialog_gravity) {
            this.dialog_gravity = dialog_gravity;
            return this;
        }

        public Builder dialog_items(List<DialogItem> dialog_items) {
            // Internal.checkElementsNotNull runs over the list before it is stored. The list is
            // then kept by reference, so changes to it made before build() still appear in the
            // built message.
            Internal.checkElementsNotNull(dialog_items);
            this.dialog_items = dialog_items;
            return this;
        }

        @Override
        public OperableDialog build() {
            // Each call creates a new message from the builder's current state, including any
            // unknown fields collected so far.
            return new OperableDialog(title, title_color, sub_title, sub_title_color, bg_color, dialog_style, dialog_gravity, dialog_items, super.buildUnknownFields());
        }
    }
}
