/*
 * An immutable protobuf message for an action bar: a title and subtitle, colours, an image URL, a
 * nested action, a repeated list of mark labels, and "for selected" variants of the title, colour
 * and image fields, encoded with the Wire runtime. The Builder collects values, and build() passes
 * them, together with any unknown fields it kept, to the full constructor; newBuilder() copies a
 * message back into a Builder. The nested adapter decodes tags 1 to 11 into a Builder and keeps
 * any other tag as an unknown field. It writes each non-null field under its tag, then appends the
 * unknown bytes. encodedSize has to total exactly what encode writes, so the two must change
 * together.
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

public final class DMActionBarInfo extends Message<DMActionBarInfo, DMActionBarInfo.Builder> {
    /**
     * The single codec instance; it is passed to the superclass in the constructor and used by the
     * generated machinery to encode and decode this type.
     */
    public static final ProtoAdapter<DMActionBarInfo> ADAPTER = new ProtoAdapter_DMActionBarInfo();

    /**
     * Each DEFAULT_ constant is an empty string, but the constructor never puts it in place of
     * null, so a field that was not set stays null.
     */
    public static final String DEFAULT_BG_COLOR = "";

    public static final String DEFAULT_BG_COLOR_FOR_SELECTED = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_IMG_URL_FOR_SELECTED = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TEXT_COLOR = "";

    public static final String DEFAULT_TEXT_COLOR_FOR_SELECTED = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_TITLE_FOR_SELECTED = "";

    private static final long serialVersionUID = 0L;

    /**
     * A nested message under tag 3; it is null when absent, and encode and encodedSize skip it in
     * that case.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER",
            tag = 3
    )
    public final DMAction action;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String bg_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String bg_color_for_selected;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String img_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String img_url_for_selected;

    /**
     * The only repeated field, tag 6. Unlike the string fields, equals, hashCode and toString call
     * methods on it with no null check, so they depend on the constructor always storing a list.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMMarkLabel#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 6
    )
    public final List<DMMarkLabel> mark_label_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String sub_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String text_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String text_color_for_selected;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String title_for_selected;

    /**
     * A convenience constructor for messages built in code; it delegates with empty unknown
     * fields.
     */
    public DMActionBarInfo(String title, String bg_color, DMAction action, String img_url, String text_color, List<DMMarkLabel> mark_label_list, String sub_title, String title_for_selected, String bg_color_for_selected, String img_url_for_selected, String text_color_for_selected) {
        this(title, bg_color, action, img_url, text_color, mark_label_list, sub_title, title_for_selected, bg_color_for_selected, img_url_for_selected, text_color_for_selected, ByteString.EMPTY);
    }

    public DMActionBarInfo(String title, String bg_color, DMAction action, String img_url, String text_color, List<DMMarkLabel> mark_label_list, String sub_title, String title_for_selected, String bg_color_for_selected, String img_url_for_selected, String text_color_for_selected, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.bg_color = bg_color;
        this.action = action;
        this.img_url = img_url;
        this.text_color = text_color;
        // Stored as an immutable copy, so later changes to the caller's or the Builder's list
        // cannot alter this message.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.sub_title = sub_title;
        this.title_for_selected = title_for_selected;
        this.bg_color_for_selected = bg_color_for_selected;
        this.img_url_for_selected = img_url_for_selected;
        this.text_color_for_selected = text_color_for_selected;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMActionBarInfo)) return false;
        DMActionBarInfo o = (DMActionBarInfo) other;
        // Unknown fields are compared as well, so two messages that differ only in unrecognized
        // tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(bg_color, o.bg_color)
                && Internal.equals(action, o.action)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(text_color, o.text_color)
                && mark_label_list.equals(o.mark_label_list)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(title_for_selected, o.title_for_selected)
                && Internal.equals(bg_color_for_selected, o.bg_color_for_selected)
                && Internal.equals(img_url_for_selected, o.img_url_for_selected)
                && Internal.equals(text_color_for_selected, o.text_color_for_selected);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash works out to 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds the next field's hash, or 0
            // for null. For example, a running result of 1 and a title hash of 2 give 1*37+2 = 39.
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            result = result * 37 + mark_label_list.hashCode();
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (title_for_selected != null ? title_for_selected.hashCode() : 0);
            result = result * 37 + (bg_color_for_selected != null ? bg_color_for_selected.hashCode() : 0);
            result = result * 37 + (img_url_for_selected != null ? img_url_for_selected.hashCode() : 0);
            result = result * 37 + (text_color_for_selected != null ? text_color_for_selected.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.bg_color = bg_color;
        builder.action = action;
        builder.img_url = img_url;
        builder.text_color = text_color;
        // A mutable copy, so edits made through the Builder leave this message unchanged.
        builder.mark_label_list = Internal.copyOf("mark_label_list", mark_label_list);
        builder.sub_title = sub_title;
        builder.title_for_selected = title_for_selected;
        builder.bg_color_for_selected = bg_color_for_selected;
        builder.img_url_for_selected = img_url_for_selected;
        builder.text_color_for_selected = text_color_for_selected;
        // Carrying the unknown fields over means that a decode, edit and re-encode round trip
        // still emits tags this class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each field that is set appends ", name=value", and an empty list is skipped.
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (action != null) builder.append(", action=").append(action);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (text_color != null) builder.append(", text_color=").append(text_color);
        if (!mark_label_list.isEmpty()) builder.append(", mark_label_list=").append(mark_label_list);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (title_for_selected != null) builder.append(", title_for_selected=").append(title_for_selected);
        if (bg_color_for_selected != null) builder.append(", bg_color_for_selected=").append(bg_color_for_selected);
        if (img_url_for_selected != null) builder.append(", img_url_for_selected=").append(img_url_for_selected);
        if (text_color_for_selected != null) builder.append(", text_color_for_selected=").append(text_color_for_selected);
        // Replacing the first two characters swaps the leading ", " for the class name. When no
        // field is set the buffer is empty, replace clamps its end to the length, and the result
        // is "DMActionBarInfo{}".
        return builder.replace(0, 2, "DMActionBarInfo{").append('}').toString();
    }

    /**
     * A mutable staging object with public fields; each setter returns this so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<DMActionBarInfo, Builder> {
        public DMAction action;

        public String bg_color;

        public String bg_color_for_selected;

        public String img_url;

        public String img_url_for_selected;

        public List<DMMarkLabel> mark_label_list;

        public String sub_title;

        public String text_color;

        public String text_color_for_selected;

        public String title;

        public String title_for_selected;

        public Builder() {
            // The list starts empty and mutable so that decode can append labels straight to it.
            mark_label_list = Internal.newMutableList();
        }

        public Builder action(DMAction action) {
            this.action = action;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder bg_color_for_selected(String bg_color_for_selected) {
            this.bg_color_for_selected = bg_color_for_selected;
            return this;
        }

        @Override
        public DMActionBarInfo build() {
            // This is the only place the Builder hands its list to the message, where the
            // constructor makes an immutable copy of it.
            return new DMActionBarInfo(title, bg_color, action, img_url, text_color, mark_label_list, sub_title, title_for_selected, bg_color_for_selected, img_url_for_selected, text_color_for_selected, super.buildUnknownFields());
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder img_url_for_selected(String img_url_for_selected) {
            this.img_url_for_selected = img_url_for_selected;
            return this;
        }

        public Builder mark_label_list(List<DMMarkLabel> mark_label_list) {
            // A list that contains null elements is rejected here. An accepted list is kept by
            // reference, so changes to it before build() still show up in the result.
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder text_color_for_selected(String text_color_for_selected) {
            this.text_color_for_selected = text_color_for_selected;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title_for_selected(String title_for_selected) {
            this.title_for_selected = title_for_selected;
            return this;
        }
    }

    public static final class ProtoAdapter_DMActionBarInfo extends ProtoAdapter<DMActionBarInfo> {
        public ProtoAdapter_DMActionBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DMActionBarInfo.class);
        }

        @Override
        public DMActionBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds and must be handed to
            // endMessage after the loop. nextTag returns -1 once those bounds are reached.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // If a scalar tag occurs more than once, each setter call overwrites the last,
                    // so the final occurrence wins.
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.action(DMAction.ADAPTER.decode(reader)); break;
                    case 4: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 6 occurrence decodes one label and appends it, so labels keep their
                    // wire order.
                    case 6: builder.mark_label_list.add(DMMarkLabel.ADAPTER.decode(reader)); break;
                    case 7: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.title_for_selected(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.bg_color_for_selected(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.img_url_for_selected(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.text_color_for_selected(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognized tag is read with the raw adapter for its wire encoding and
                    // stored on the Builder, so re-encoding writes it back.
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
        public int encodedSize(DMActionBarInfo value) {
            // Null fields add 0. The repeated adapter adds the tagged size of each label, which is
            // 0 for an empty list, and the unknown bytes add their raw length. The total must
            // equal what encode writes.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_color) : 0) + (value.action != null ? DMAction.ADAPTER.encodedSizeWithTag(3, value.action) : 0) + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.img_url) : 0) + (value.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.text_color) : 0) + DMMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(6, value.mark_label_list) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_title) : 0) + (value.title_for_selected != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title_for_selected) : 0) + (value.bg_color_for_selected != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.bg_color_for_selected) : 0) + (value.img_url_for_selected != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.img_url_for_selected) : 0) + (value.text_color_for_selected != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.text_color_for_selected) : 0) + value.unknownFields().size();
        }

        @Override
        public DMActionBarInfo redact(DMActionBarInfo value) {
            // The result is a redacted copy. The nested action and each label go through their own
            // adapters' redact, and unknown fields are dropped. The string fields are copied
            // unchanged.
            Builder builder = value.newBuilder();
            if (builder.action != null) builder.action = DMAction.ADAPTER.redact(builder.action);
            Internal.redactElements(builder.mark_label_list, DMMarkLabel.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, DMActionBarInfo value) throws IOException {
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_color);
            if (value.action != null) DMAction.ADAPTER.encodeWithTag(writer, 3, value.action);
            if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.img_url);
            if (value.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.text_color);
            // An empty list writes nothing. Otherwise each label is written as its own tag 6
            // entry, in list order.
            DMMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.mark_label_list);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_title);
            if (value.title_for_selected != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title_for_selected);
            if (value.bg_color_for_selected != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bg_color_for_selected);
            if (value.img_url_for_selected != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.img_url_for_selected);
            if (value.text_color_for_selected != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.text_color_for_selected);
            // The preserved unknown bytes are written last, after the known fields in tag order 1
            // to 11.
            writer.writeBytes(value.unknownFields());
        }
    }
}
