/*
 * Holds an immutable protobuf message with eight tagged fields: an enum type, a flag, three
 * display strings, a nested Operation, a report id and a string-to-string report map. It also
 * holds the message's Builder and its wire adapter. Instances are made either through the Builder
 * or by ADAPTER.decode, which fills a Builder tag by tag and then calls build. Encoding writes
 * tags 1 to 8 in order, skipping null fields, and then appends any retained unknown fields.
 * newBuilder turns an instance back into a mutable Builder, which redact uses to produce a
 * stripped copy.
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

public final class PublishEntranceItem extends Message<PublishEntranceItem, PublishEntranceItem.Builder> {
    /**
     * Shared codec for this message; the constructor hands it to the Message base, so
     * serialization of any instance goes through this one adapter.
     */
    public static final ProtoAdapter<PublishEntranceItem> ADAPTER = new ProtoAdapter_PublishEntranceItem();

    private static final long serialVersionUID = 0L;

    /**
     * None of the DEFAULT_ constants is applied by the constructors or the decoder, so a field
     * absent from the input stays null rather than taking these values.
     */
    public static final PublishEntranceType DEFAULT_TYPE = PublishEntranceType.PUBLISH_ENTRANCE_TYPE_UNSPECIFIED;

    public static final Boolean DEFAULT_ENABLE = false;

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_STATUS_DESC = "";

    public static final String DEFAULT_REPORT_ID = "";

    /**
     * Tag 1; when decoding meets a number the enum does not define, the value goes into the
     * unknown fields instead of here, so this field stays null.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PublishEntranceType#ADAPTER"
    )
    public final PublishEntranceType type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean enable;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String status_desc;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_id;

    /**
     * Tag 8 map; unlike the nullable scalar fields it is always present in the instance, and an
     * empty map stands for "no entries".
     */
    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * Convenience form for callers with no unknown fields to carry; it passes an empty ByteString.
     */
    public PublishEntranceItem(PublishEntranceType type, Boolean enable, String icon_url, String title, String status_desc, Operation operation, String report_id, Map<String, String> report_dict) {
        this(type, enable, icon_url, title, status_desc, operation, report_id, report_dict, ByteString.EMPTY);
    }

    public PublishEntranceItem(PublishEntranceType type, Boolean enable, String icon_url, String title, String status_desc, Operation operation, String report_id, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.enable = enable;
        this.icon_url = icon_url;
        this.title = title;
        this.status_desc = status_desc;
        this.operation = operation;
        this.report_id = report_id;
        // Only the map is passed through Internal.immutableCopyOf; the other fields are stored as
        // given, and the nested Operation is kept by reference.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.enable = enable;
        builder.icon_url = icon_url;
        builder.title = title;
        builder.status_desc = status_desc;
        builder.operation = operation;
        builder.report_id = report_id;
        // Gives the Builder its own mutable map via Internal.copyOf, so edits made through the
        // Builder do not touch this immutable instance's map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Carries unknown fields over, so a message rebuilt from this Builder re-encodes the same
        // unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishEntranceItem)) return false;
        PublishEntranceItem o = (PublishEntranceItem) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal; the map is compared with equals directly
        // because the constructor always sets it.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(type, o.type)
                && Internal.equals(enable, o.enable)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(title, o.title)
                && Internal.equals(status_desc, o.status_desc)
                && Internal.equals(operation, o.operation)
                && Internal.equals(report_id, o.report_id)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; 0 means "not yet computed", so a
        // message whose real hash is 0 is simply recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (enable != null ? enable.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (status_desc != null ? status_desc.hashCode() : 0);
            result = result * 37 + (operation != null ? operation.hashCode() : 0);
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // field order matters and null fields contribute 0.
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (enable != null) builder.append(", enable=").append(enable);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (title != null) builder.append(", title=").append(title);
        if (status_desc != null) builder.append(", status_desc=").append(status_desc);
        if (operation != null) builder.append(", operation=").append(operation);
        if (report_id != null) builder.append(", report_id=").append(report_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the
        // class prefix. With only title "a" set, ", title=a" becomes
        // "PublishEntranceItem{title=a}". With nothing set, replace on the empty buffer just
        // inserts the prefix, giving "PublishEntranceItem{}".
        return builder.replace(0, 2, "PublishEntranceItem{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; its public fields can be set directly or through the
     * chained setters, and build snapshots them into a new instance.
     */
    public static final class Builder extends Message.Builder<PublishEntranceItem, Builder> {
        public PublishEntranceType type;

        public Boolean enable;

        public String icon_url;

        public String title;

        public String status_desc;

        public Operation operation;

        public String report_id;

        public Map<String, String> report_dict;

        /**
         * Starts with an empty mutable map, so decode can putAll into report_dict without a null
         * check.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        public Builder type(PublishEntranceType type) {
            this.type = type;
            return this;
        }

        public Builder enable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder status_desc(String status_desc) {
            this.status_desc = status_desc;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder report_id(String report_id) {
            this.report_id = report_id;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Checks the entries before storing; the map is then kept by reference until build
            // passes it to the constructor.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public PublishEntranceItem build() {
            // buildUnknownFields collects whatever addUnknownField or addUnknownFields stored, so
            // decoded but unrecognized tags survive into the built message.
            return new PublishEntranceItem(type, enable, icon_url, title, status_desc, operation, report_id, report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Adapter that sizes, writes, reads and redacts this message; encodedSize and encode skip the
     * same null fields, so the declared length matches the bytes written.
     */
    public static final class ProtoAdapter_PublishEntranceItem extends ProtoAdapter<PublishEntranceItem> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_PublishEntranceItem() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishEntranceItem.class);
            // Map entries are encoded as string key/value pairs by this dedicated map adapter,
            // which the size, encode and decode paths all share.
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(PublishEntranceItem value) {
            // Adds each non-null field's tagged size, the map's size under tag 8, and the raw byte
            // length of the retained unknown fields, mirroring encode field by field.
            return (value.type != null ? PublishEntranceType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
                    + (value.enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.enable) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.status_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.status_desc) : 0)
                    + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.operation) : 0)
                    + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.report_id) : 0)
                    + report_dict.encodedSizeWithTag(8, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishEntranceItem value) throws IOException {
            // Fields are written in tag order 1 to 7 only when non-null; a false enable or an
            // empty string is still written, because only null is skipped.
            if (value.type != null) PublishEntranceType.ADAPTER.encodeWithTag(writer, 1, value.type);
            if (value.enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.enable);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.status_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status_desc);
            if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 6, value.operation);
            if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.report_id);
            report_dict.encodeWithTag(writer, 8, value.report_dict);
            // Unknown fields go out last as raw bytes, already holding their own tags from
            // decoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishEntranceItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and the endMessage call after the loop bound this message's bytes, so
            // nextTag returns -1 at the end of this message rather than at the end of the stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.type(PublishEntranceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognized enum number is kept as a VARINT unknown field under
                            // tag 1, so re-encoding writes it back unchanged instead of dropping
                            // it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.enable(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.status_desc(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag 6 replaces the earlier Operation outright rather than merging
                    // it.
                    case 6: builder.operation(Operation.ADAPTER.decode(reader)); break;
                    case 7: builder.report_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 8 occurrence decodes as a map and is merged with putAll, so entries
                    // across repeats accumulate; for a duplicate key the later value wins.
                    case 8: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // Any other tag is read as raw data matching its wire type and stored with
                        // that type, so it is re-emitted by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must run before build so the reader leaves this message's bounds before the
            // caller continues.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishEntranceItem redact(PublishEntranceItem value) {
            Builder builder = value.newBuilder();
            // Only the nested Operation is passed through its own adapter's redact; the strings,
            // flag, type and map are copied into the result as they are.
            if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
