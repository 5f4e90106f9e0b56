/*
 * Holds one immutable protobuf message with eight optional single fields (six strings and two
 * nested Operation messages) and two string-to-string maps, and converts it to and from the wire
 * format through the Wire runtime. Values are gathered in the mutable Builder, either by hand or
 * by the adapter's decode loop, and build() passes them to the constructor, which freezes both
 * maps. The nested adapter, shared as ADAPTER, sizes, writes, reads and redacts a message field by
 * field using the tag numbers in the WireField annotations. Tags it does not recognise are kept as
 * unknown-field bytes and written back after the known fields.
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

public final class VIPAccountCardBaseData extends Message<VIPAccountCardBaseData, VIPAccountCardBaseData.Builder> {

    /**
     * The single adapter instance every message is constructed with; encoding, decoding and
     * redaction for this type all go through it.
     */
    public static final ProtoAdapter<VIPAccountCardBaseData> ADAPTER = new ProtoAdapter_VIPAccountCardBaseData();

    private static final long serialVersionUID = 0L;

    /**
     * None of these DEFAULT_ constants is read in this class, so an unset string field stays null
     * rather than taking its default.
     */
    public static final String DEFAULT_USER_ICON = "";

    public static final String DEFAULT_USER_NAME = "";

    public static final String DEFAULT_USER_NAME_COLOR = "";

    public static final String DEFAULT_SECOND_TITLE = "";

    public static final String DEFAULT_USER_VIP_LEVEL_ICON = "";

    public static final String DEFAULT_USER_TYPE_ICON = "";

    /**
     * The tag number is the key written on the wire and matched in decode, so changing it stops
     * this class reading data encoded with the old number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String user_icon;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String user_name;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String user_name_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String second_title;

    /**
     * A nested message; null means absent, and redact replaces it with a redacted copy.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation head_action;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String user_vip_level_icon;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 7)
    public final Operation vip_level_action;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String user_type_icon;

    /**
     * Both maps are non-null once a message exists, because the constructor always copies them; an
     * empty map means no entries, and each entry travels on the wire as its own tag-9 record.
     */
    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final Map<String, String> head_report_dict;

    @WireField(
            tag = 10,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final Map<String, String> detail_report_dict;

    /**
     * Builds a message with no unknown fields, the usual choice when creating one by hand rather
     * than decoding it.
     */
    public VIPAccountCardBaseData(String user_icon, String user_name, String user_name_color, String second_title, Operation head_action, String user_vip_level_icon, Operation vip_level_action, String user_type_icon, Map<String, String> head_report_dict, Map<String, String> detail_report_dict) {
        this(user_icon, user_name, user_name_color, second_title, head_action, user_vip_level_icon, vip_level_action, user_type_icon, head_report_dict, detail_report_dict, ByteString.EMPTY);
    }

    /**
     * Strings and Operation values are stored as given and may be null; the maps are replaced by
     * immutable copies, so later changes to the caller's or builder's map do not reach the
     * message.
     */
    public VIPAccountCardBaseData(String user_icon, String user_name, String user_name_color, String second_title, Operation head_action, String user_vip_level_icon, Operation vip_level_action, String user_type_icon, Map<String, String> head_report_dict, Map<String, String> detail_report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_icon = user_icon;
        this.user_name = user_name;
        this.user_name_color = user_name_color;
        this.second_title = second_title;
        this.head_action = head_action;
        this.user_vip_level_icon = user_vip_level_icon;
        this.vip_level_action = vip_level_action;
        this.user_type_icon = user_type_icon;
        this.head_report_dict = Internal.immutableCopyOf("head_report_dict", head_report_dict);
        this.detail_report_dict = Internal.immutableCopyOf("detail_report_dict", detail_report_dict);
    }

    /**
     * Copies every field into a fresh builder, giving it mutable copies of the maps so that
     * editing the builder never touches this message, and carries the unknown fields along so a
     * rebuilt message keeps them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_icon = user_icon;
        builder.user_name = user_name;
        builder.user_name_color = user_name_color;
        builder.second_title = second_title;
        builder.head_action = head_action;
        builder.user_vip_level_icon = user_vip_level_icon;
        builder.vip_level_action = vip_level_action;
        builder.user_type_icon = user_type_icon;
        builder.head_report_dict = Internal.copyOf("head_report_dict", head_report_dict);
        builder.detail_report_dict = Internal.copyOf("detail_report_dict", detail_report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different leftover bytes from decoding are not equal. The maps are compared without null
        // checks because the constructor guarantees they exist.
        if (other == this) return true;
        if (!(other instanceof VIPAccountCardBaseData)) return false;
        VIPAccountCardBaseData o = (VIPAccountCardBaseData) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_icon, o.user_icon)
                && Internal.equals(user_name, o.user_name)
                && Internal.equals(user_name_color, o.user_name_color)
                && Internal.equals(second_title, o.second_title)
                && Internal.equals(head_action, o.head_action)
                && Internal.equals(user_vip_level_icon, o.user_vip_level_icon)
                && Internal.equals(vip_level_action, o.vip_level_action)
                && Internal.equals(user_type_icon, o.user_type_icon)
                && head_report_dict.equals(o.head_report_dict)
                && detail_report_dict.equals(o.detail_report_dict);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not
        // yet computed; a message whose hash really works out to 0 is simply recomputed on each
        // call. Each step multiplies by 37 and adds the next field's hash, with null fields adding
        // 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_icon != null ? user_icon.hashCode() : 0);
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (user_name_color != null ? user_name_color.hashCode() : 0);
            result = result * 37 + (second_title != null ? second_title.hashCode() : 0);
            result = result * 37 + (head_action != null ? head_action.hashCode() : 0);
            result = result * 37 + (user_vip_level_icon != null ? user_vip_level_icon.hashCode() : 0);
            result = result * 37 + (vip_level_action != null ? vip_level_action.hashCode() : 0);
            result = result * 37 + (user_type_icon != null ? user_type_icon.hashCode() : 0);
            result = result * 37 + head_report_dict.hashCode();
            result = result * 37 + detail_report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading separator, and only null strings, null
        // Operations and empty maps are skipped.
        StringBuilder builder = new StringBuilder();
        if (user_icon != null) builder.append(", user_icon=").append(user_icon);
        if (user_name != null) builder.append(", user_name=").append(user_name);
        if (user_name_color != null) builder.append(", user_name_color=").append(user_name_color);
        if (second_title != null) builder.append(", second_title=").append(second_title);
        if (head_action != null) builder.append(", head_action=").append(head_action);
        if (user_vip_level_icon != null) builder.append(", user_vip_level_icon=").append(user_vip_level_icon);
        if (vip_level_action != null) builder.append(", vip_level_action=").append(vip_level_action);
        if (user_type_icon != null) builder.append(", user_type_icon=").append(user_type_icon);
        if (!head_report_dict.isEmpty()) builder.append(", head_report_dict=").append(head_report_dict);
        if (!detail_report_dict.isEmpty()) builder.append(", detail_report_dict=").append(detail_report_dict);
        // Replacing the first two characters turns the leading ", " into the class header. With
        // only user_name set to "a", ", user_name=a" becomes
        // "VIPAccountCardBaseData{user_name=a}"; with nothing set the builder is empty and the
        // result is "VIPAccountCardBaseData{}".
        return builder.replace(0, 2, "VIPAccountCardBaseData{").append('}').toString();
    }

    /**
     * Fields are public and may be assigned directly, as decode and redact do; the setters return
     * the builder so calls can be chained.
     */
    public static final class Builder extends Message.Builder<VIPAccountCardBaseData, Builder> {
        public String user_icon;

        public String user_name;

        public String user_name_color;

        public String second_title;

        public Operation head_action;

        public String user_vip_level_icon;

        public Operation vip_level_action;

        public String user_type_icon;

        public Map<String, String> head_report_dict;

        public Map<String, String> detail_report_dict;

        /**
         * The maps start empty rather than null so decode can putAll into them and build() always
         * has a map to copy.
         */
        public Builder() {
            head_report_dict = Internal.newMutableMap();
            detail_report_dict = Internal.newMutableMap();
        }

        public Builder user_icon(String user_icon) {
            this.user_icon = user_icon;
            return this;
        }

        public Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        public Builder user_name_color(String user_name_color) {
            this.user_name_color = user_name_color;
            return this;
        }

        public Builder second_title(String second_title) {
            this.second_title = second_title;
            return this;
        }

        public Builder head_action(Operation head_action) {
            this.head_action = head_action;
            return this;
        }

        public Builder user_vip_level_icon(String user_vip_level_icon) {
            this.user_vip_level_icon = user_vip_level_icon;
            return this;
        }

        public Builder vip_level_action(Operation vip_level_action) {
            this.vip_level_action = vip_level_action;
            return this;
        }

        public Builder user_type_icon(String user_type_icon) {
            this.user_type_icon = user_type_icon;
            return this;
        }

        /**
         * The caller's map is kept by reference, not copied, until build() copies it, and the
         * check rejects it if it holds null entries.
         */
        public Builder head_report_dict(Map<String, String> head_report_dict) {
            Internal.checkElementsNotNull(head_report_dict);
            this.head_report_dict = head_report_dict;
            return this;
        }

        public Builder detail_report_dict(Map<String, String> detail_report_dict) {
            Internal.checkElementsNotNull(detail_report_dict);
            this.detail_report_dict = detail_report_dict;
            return this;
        }

        @Override
        public VIPAccountCardBaseData build() {
            // Each call creates a new message from the builder's current values plus any unknown
            // fields it has collected, so one builder can produce several messages.
            return new VIPAccountCardBaseData(user_icon, user_name, user_name_color, second_title, head_action, user_vip_level_icon, vip_level_action, user_type_icon, head_report_dict, detail_report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Holds its own two map adapters; both use string keys and string values and encode each entry
     * as a nested key/value record.
     */
    public static final class ProtoAdapter_VIPAccountCardBaseData extends ProtoAdapter<VIPAccountCardBaseData> {
        private final ProtoAdapter<Map<String, String>> head_report_dict;

        private final ProtoAdapter<Map<String, String>> detail_report_dict;

        public ProtoAdapter_VIPAccountCardBaseData() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPAccountCardBaseData.class);
            head_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
            detail_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(VIPAccountCardBaseData value) {
            // Must add up exactly the bytes encode writes, using the same null checks per field;
            // the map adapters return 0 for an empty map, and the unknown-field bytes are counted
            // at their raw length.
            return (value.user_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_icon) : 0)
                    + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_name) : 0)
                    + (value.user_name_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_name_color) : 0)
                    + (value.second_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.second_title) : 0)
                    + (value.head_action != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.head_action) : 0)
                    + (value.user_vip_level_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.user_vip_level_icon) : 0)
                    + (value.vip_level_action != null ? Operation.ADAPTER.encodedSizeWithTag(7, value.vip_level_action) : 0)
                    + (value.user_type_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.user_type_icon) : 0)
                    + head_report_dict.encodedSizeWithTag(9, value.head_report_dict)
                    + detail_report_dict.encodedSizeWithTag(10, value.detail_report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPAccountCardBaseData value) throws IOException {
            // Fields go out in tag order and absent ones are skipped entirely; the unknown-field
            // bytes are appended last, so a decoded and re-encoded message keeps tags this class
            // does not define.
            if (value.user_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_icon);
            if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_name);
            if (value.user_name_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_name_color);
            if (value.second_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.second_title);
            if (value.head_action != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.head_action);
            if (value.user_vip_level_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.user_vip_level_icon);
            if (value.vip_level_action != null) Operation.ADAPTER.encodeWithTag(writer, 7, value.vip_level_action);
            if (value.user_type_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.user_type_icon);
            head_report_dict.encodeWithTag(writer, 9, value.head_report_dict);
            detail_report_dict.encodeWithTag(writer, 10, value.detail_report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPAccountCardBaseData decode(ProtoReader reader) throws IOException {
            // Reads tags until nextTag returns -1 at the end of this message. A repeated single
            // field keeps the last value read.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.user_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.user_name_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.second_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.head_action(Operation.ADAPTER.decode(reader)); break;
                    case 6: builder.user_vip_level_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.vip_level_action(Operation.ADAPTER.decode(reader)); break;
                    case 8: builder.user_type_icon(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-9 or tag-10 record holds one entry, so putAll merges entries as
                    // they arrive, and a repeated key keeps the later value.
                    case 9: builder.head_report_dict.putAll(head_report_dict.decode(reader)); break;
                    case 10: builder.detail_report_dict.putAll(detail_report_dict.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and stored under the same tag and encoding, so encode can later
                        // write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage, restoring the reader for whatever
            // encloses this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VIPAccountCardBaseData redact(VIPAccountCardBaseData value) {
            // Only the two nested Operation messages are redacted; strings and maps are kept as
            // they are, and unknown fields are dropped because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.head_action != null) builder.head_action = Operation.ADAPTER.redact(builder.head_action);
            if (builder.vip_level_action != null) builder.vip_level_action = Operation.ADAPTER.redact(builder.vip_level_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
