/*
 * Holds one immutable protobuf message made of four optional strings and two string-to-string
 * maps. It comes with a Wire builder for making or editing copies and a nested adapter that sizes,
 * writes, reads and redacts the message. Decoding reads tags one at a time into a fresh Builder.
 * build() then passes the collected fields and any unrecognised tag bytes to the full constructor,
 * which freezes both maps. Encoding writes tags 1 to 6 in order and then replays the preserved
 * unknown bytes, so fields from a newer schema survive a decode-encode round trip.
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

public final class VFloatWindowItem extends Message<VFloatWindowItem, VFloatWindowItem.Builder> {
    /**
     * Created once when the class loads. The constructor hands it to Message, so every instance
     * shares this one adapter.
     */
    public static final ProtoAdapter<VFloatWindowItem> ADAPTER = new ProtoAdapter_VFloatWindowItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TASK_ID = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_BUTTON_IMAGE_URL = "";

    public static final String DEFAULT_BUTTON_ACTION_URL = "";

    /**
     * Tags 1 to 4 are optional strings. Null means absent, and a null field is neither written nor
     * printed.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String task_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String button_image_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String button_action_url;

    /**
     * Map fields are never null after construction, because the constructor always stores an
     * unmodifiable copy. A map absent on the wire becomes an empty map.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> ext;

    public VFloatWindowItem(String task_id, String image_url, String button_image_url, String button_action_url, Map<String, String> report_dict, Map<String, String> ext) {
        // Starts with no unknown fields, so a message made here encodes only its six known fields.
        this(task_id, image_url, button_image_url, button_action_url, report_dict, ext, ByteString.EMPTY);
    }

    public VFloatWindowItem(String task_id, String image_url, String button_image_url, String button_action_url, Map<String, String> report_dict, Map<String, String> ext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.task_id = task_id;
        this.image_url = image_url;
        this.button_image_url = button_image_url;
        this.button_action_url = button_action_url;
        // Stores a copy rather than the caller's map, so later changes to the argument cannot
        // alter this message, and the copy rejects writes.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.ext = Internal.immutableCopyOf("ext", ext);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.task_id = task_id;
        builder.image_url = image_url;
        builder.button_image_url = button_image_url;
        builder.button_action_url = button_action_url;
        // Gives the builder its own mutable copy, because the message's maps are unmodifiable and
        // edits through the builder must not touch this instance.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.ext = Internal.copyOf("ext", ext);
        // Carries the unknown bytes over, so a rebuilt message keeps fields this class does not
        // know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VFloatWindowItem)) return false;
        VFloatWindowItem o = (VFloatWindowItem) other;
        // Unknown fields take part, so two items with the same six known fields but different
        // extra bytes are not equal. Internal.equals handles null strings, and the maps need no
        // null check.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(task_id, o.task_id)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(button_image_url, o.button_image_url)
                && Internal.equals(button_action_url, o.button_action_url)
                && report_dict.equals(o.report_dict)
                && ext.equals(o.ext);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose true hash is 0 is recomputed on every call; the fields are final, so the
        // answer does not change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // For example, an unknown-field hash of 0 and a task_id hash of 5 give 0*37+5 = 5
            // before image_url is mixed in.
            result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (button_image_url != null ? button_image_url.hashCode() : 0);
            result = result * 37 + (button_action_url != null ? button_action_url.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + ext.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (task_id != null) builder.append(", task_id=").append(task_id);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (button_image_url != null) builder.append(", button_image_url=").append(button_image_url);
        if (button_action_url != null) builder.append(", button_action_url=").append(button_action_url);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (!ext.isEmpty()) builder.append(", ext=").append(ext);
        // Every appended part starts with a comma and a space, so replacing the first two
        // characters with the class name fixes the prefix. With nothing set, the buffer is empty,
        // replace clamps to its length, and the result is VFloatWindowItem{}.
        return builder.replace(0, 2, "VFloatWindowItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VFloatWindowItem, Builder> {
        public String task_id;

        public String image_url;

        public String button_image_url;

        public String button_action_url;

        public Map<String, String> report_dict;

        public Map<String, String> ext;

        /**
         * Maps start empty and mutable so that decode can merge map entries into them with putAll.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
            ext = Internal.newMutableMap();
        }

        public Builder task_id(String task_id) {
            this.task_id = task_id;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder button_image_url(String button_image_url) {
            this.button_image_url = button_image_url;
            return this;
        }

        public Builder button_action_url(String button_action_url) {
            this.button_action_url = button_action_url;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values before storing. The caller's map is kept by reference
            // until build copies it, and any entries gathered earlier are dropped.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder ext(Map<String, String> ext) {
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        @Override
        public VFloatWindowItem build() {
            // Each call makes a new immutable message, so one builder can produce several
            // independent items.
            return new VFloatWindowItem(task_id, image_url, button_image_url, button_action_url, report_dict, ext, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VFloatWindowItem extends ProtoAdapter<VFloatWindowItem> {
        /**
         * A map adapter treats the map as repeated key-value entry messages under the field's tag.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VFloatWindowItem() {
            super(FieldEncoding.LENGTH_DELIMITED, VFloatWindowItem.class);
        }

        @Override
        public int encodedSize(VFloatWindowItem value) {
            // Must total exactly the bytes encode writes, using the same null checks; otherwise a
            // length prefix written by an enclosing message would not match its content.
            return (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_id) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
                    + (value.button_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.button_image_url) : 0)
                    + (value.button_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.button_action_url) : 0)
                    + report_dict.encodedSizeWithTag(5, value.report_dict)
                    + ext.encodedSizeWithTag(6, value.ext)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VFloatWindowItem value) throws IOException {
            if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_id);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
            if (value.button_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.button_image_url);
            if (value.button_action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.button_action_url);
            // Map adapters write one entry per key and nothing for an empty map, so no null check
            // is needed here.
            report_dict.encodeWithTag(writer, 5, value.report_dict);
            ext.encodeWithTag(writer, 6, value.ext);
            // Unknown bytes go last, after all known tags, in the form they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VFloatWindowItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. A scalar tag seen twice keeps
            // its last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.button_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.button_action_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Each occurrence of tag 5 carries entries that are merged in. A repeated key
                    // takes the later value.
                    case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 6: builder.ext.putAll(ext.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and kept as an unknown
                        // field so that encode can write it back.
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
        public VFloatWindowItem redact(VFloatWindowItem value) {
            // No field here is marked for redaction, so redacting only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
