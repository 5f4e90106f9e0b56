/*
 * Holds an optional ActionText and an ordered list of GradientButton entries as an immutable Wire
 * message, with a Builder for assembly and ProtoAdapter_LiveAttentButton, exposed as ADAPTER, for
 * the binary form. The message keeps its own unmodifiable copy of the list. The builder works on a
 * mutable list that decode appends to one element at a time. Tags the adapter does not recognise
 * are carried as unknown-field bytes and written back on encode.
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

public final class LiveAttentButton extends Message<LiveAttentButton, LiveAttentButton.Builder> {
    public static final ProtoAdapter<LiveAttentButton> ADAPTER = new ProtoAdapter_LiveAttentButton();

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ActionText#ADAPTER",
            tag = 1
    )
    public final ActionText action_text;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<GradientButton> attent_buttons;

    public LiveAttentButton(ActionText action_text, List<GradientButton> attent_buttons) {
        this(action_text, attent_buttons, ByteString.EMPTY);
    }

    public LiveAttentButton(ActionText action_text, List<GradientButton> attent_buttons, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.action_text = action_text;
        // The message stores an immutable copy, so later changes to the builder's or caller's list
        // do not reach it. The field is therefore never null, which equals, hashCode and toString
        // rely on.
        this.attent_buttons = Internal.immutableCopyOf("attent_buttons", attent_buttons);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.action_text = action_text;
        // copyOf gives the builder a mutable list of its own, so adding to or redacting builder
        // elements leaves this message untouched.
        builder.attent_buttons = Internal.copyOf("attent_buttons", attent_buttons);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveAttentButton)) return false;
        LiveAttentButton o = (LiveAttentButton) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(action_text, o.action_text)
                && attent_buttons.equals(o.attent_buttons);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (action_text != null ? action_text.hashCode() : 0);
            result = result * 37 + attent_buttons.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (action_text != null) builder.append(", action_text=").append(action_text);
        // An empty list is left out, in the same way null single fields are skipped.
        if (!attent_buttons.isEmpty()) builder.append(", attent_buttons=").append(attent_buttons);
        return builder.replace(0, 2, "LiveAttentButton{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveAttentButton, Builder> {
        public ActionText action_text;

        public List<GradientButton> attent_buttons;

        public Builder() {
            // Starts with an empty mutable list so decode can add elements directly without
            // calling the setter.
            attent_buttons = Internal.newMutableList();
        }

        public Builder action_text(ActionText action_text) {
            this.action_text = action_text;
            return this;
        }

        public Builder attent_buttons(List<GradientButton> attent_buttons) {
            // Rejects null elements up front. The list itself is stored without copying, so the
            // caller's changes to it before build still show up; build copies it at that point.
            Internal.checkElementsNotNull(attent_buttons);
            this.attent_buttons = attent_buttons;
            return this;
        }

        @Override
        public LiveAttentButton build() {
            return new LiveAttentButton(action_text, attent_buttons, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveAttentButton extends ProtoAdapter<LiveAttentButton> {
        public ProtoAdapter_LiveAttentButton() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveAttentButton.class);
        }

        @Override
        public int encodedSize(LiveAttentButton value) {
            return (value.action_text != null ? ActionText.ADAPTER.encodedSizeWithTag(1, value.action_text) : 0)
                    + GradientButton.ADAPTER.asRepeated().encodedSizeWithTag(2, value.attent_buttons)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveAttentButton value) throws IOException {
            if (value.action_text != null) ActionText.ADAPTER.encodeWithTag(writer, 1, value.action_text);
            GradientButton.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.attent_buttons);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveAttentButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.action_text(ActionText.ADAPTER.decode(reader));
                        break;
                    case 2:
                        // Every tag-2 record read appends one element, keeping wire order.
                        // Repeated occurrences accumulate rather than overwrite.
                        builder.attent_buttons.add(GradientButton.ADAPTER.decode(reader));
                        break;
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

        @Override
        public LiveAttentButton redact(LiveAttentButton value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters. The list is redacted in
            // place, which leaves value untouched because newBuilder gave the builder its own
            // copy. The unknown fields are then dropped.
            if (builder.action_text != null)
                builder.action_text = ActionText.ADAPTER.redact(builder.action_text);
            Internal.redactElements(builder.attent_buttons, GradientButton.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
