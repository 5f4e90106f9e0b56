/*
 * Holds one immutable protobuf message with seven optional fields, tagged 1 to 7, along with the
 * Wire code that reads and writes it. ProtoAdapter_OvertContent decodes bytes into a Builder, and
 * it encodes and measures built messages. The Builder collects values, and build passes them
 * together with any unknown fields to the constructor. The constructor freezes report_dict in an
 * immutable copy, while newBuilder copies it back into a mutable map, so editing a builder never
 * alters an existing message. Tags the decoder does not recognise are kept as unknown bytes and
 * written back unchanged, and equals and hashCode take them into account.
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

public final class OvertContent extends Message<OvertContent, OvertContent.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, so every instance serializes
     * through the nested adapter class.
     */
    public static final ProtoAdapter<OvertContent> ADAPTER = new ProtoAdapter_OvertContent();
    /**
     * Defaults for the enum and string fields; nothing in this class applies them, so an unset
     * field stays null in the message and is left out when encoding.
     */
    public static final OvertType DEFAULT_OVERT_TYPE = OvertType.OVERT_TYPE_UNSPECIFIED;
    public static final String DEFAULT_OVERT_NAME = "";
    public static final String DEFAULT_HIGH_LIGHT_COLOR = "";
    public static final String DEFAULT_REPLACE_ID = "";
    private static final long serialVersionUID = 0;
    /**
     * Each field's tag and adapter must match the decode, encode and encodedSize branches below;
     * the tag, not declaration order, fixes the wire position, and encode writes fields in tag
     * order 1 to 7.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER", tag = 7)
    public final Any data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String high_light_color;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String overt_name;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.OvertType#ADAPTER", tag = 1)
    public final OvertType overt_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String replace_id;
    /**
     * Sent as one tag-6 record per key and value pair; unlike the other fields this one is never
     * null once constructed.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> report_dict;

    public static final class ProtoAdapter_OvertContent extends ProtoAdapter<OvertContent> {
        /**
         * Map adapter for report_dict; decode uses it for one entry per tag-6 record, while encode
         * and encodedSize use it for the whole map.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_OvertContent() {
            super(FieldEncoding.LENGTH_DELIMITED, OvertContent.class);
        }

        /**
         * Reads tags until nextTag returns -1, which marks the end of this message, then closes it
         * with endMessage using the token from beginMessage and builds the result.
         */
        public OvertContent decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // An overt_type number with no OvertType constant is not dropped but kept as
                    // an unknown varint field under tag 1, so re-encoding writes it back; for
                    // example, a number 9 lands in the unknown fields and overt_type stays null.
                    try {
                        builder.overt_type(OvertType.ADAPTER.decode(protoReader));
                    } catch (EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag == 2) {
                    builder.replace_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.overt_name(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.high_light_color(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.operation(Operation.ADAPTER.decode(protoReader));
                } else if (nextTag == 6) {
                    // Each tag-6 record carries one entry, so entries are merged with putAll; when
                    // a key repeats, the later record overwrites the earlier value.
                    builder.report_dict.putAll(this.report_dict.decode(protoReader));
                } else if (nextTag == 7) {
                    builder.data(Any.ADAPTER.decode(protoReader));
                } else {
                    // Unrecognised tags are read with the raw adapter for their wire encoding and
                    // stored as unknown fields, preserving them for re-encoding.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
            }
        }

        /**
         * Writes present fields in tag order, skipping nulls, then appends the unknown field bytes
         * unchanged at the end.
         */
        public void encode(ProtoWriter protoWriter, OvertContent overtContent) throws IOException {
            OvertType overtType = overtContent.overt_type;
            if (overtType != null) {
                OvertType.ADAPTER.encodeWithTag(protoWriter, 1, overtType);
            }
            String replaceId = overtContent.replace_id;
            if (replaceId != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, replaceId);
            }
            String overtName = overtContent.overt_name;
            if (overtName != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, overtName);
            }
            String highLightColor = overtContent.high_light_color;
            if (highLightColor != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, highLightColor);
            }
            Operation operation = overtContent.operation;
            if (operation != null) {
                Operation.ADAPTER.encodeWithTag(protoWriter, 5, operation);
            }
            // No null check is needed because report_dict is never null after construction; an
            // empty map writes no bytes.
            this.report_dict.encodeWithTag(protoWriter, 6, overtContent.report_dict);
            Any any = overtContent.data;
            if (any != null) {
                Any.ADAPTER.encodeWithTag(protoWriter, 7, any);
            }
            protoWriter.writeBytes(overtContent.unknownFields());
        }

        /**
         * Sums the same pieces encode writes, field by field; the two methods must stay in step,
         * or the length prefix of an enclosing message would not match the bytes that follow.
         */
        public int encodedSize(OvertContent overtContent) {
            OvertType overtType = overtContent.overt_type;
            int encodedSizeWithTag = overtType != null ? OvertType.ADAPTER.encodedSizeWithTag(1, overtType) : 0;
            String replaceId = overtContent.replace_id;
            if (replaceId != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, replaceId);
            }
            String overtName = overtContent.overt_name;
            if (overtName != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, overtName);
            }
            String highLightColor = overtContent.high_light_color;
            if (highLightColor != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, highLightColor);
            }
            Operation operation = overtContent.operation;
            // Adds operation and the report_dict entries to the running total; a null operation
            // contributes 0.
            int totalSize = encodedSizeWithTag + (operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, operation) : 0) + this.report_dict.encodedSizeWithTag(6, overtContent.report_dict);
            Any any = overtContent.data;
            return totalSize + (any != null ? Any.ADAPTER.encodedSizeWithTag(7, any) : 0) + overtContent.unknownFields().size();
        }

        /**
         * Returns a copy with the nested messages redacted through their own adapters and unknown
         * fields cleared; the string and enum fields pass through as they are, since this method
         * does not touch them.
         */
        public OvertContent redact(OvertContent overtContent) {
            Builder newBuilder = overtContent.newBuilder();
            Operation operation = newBuilder.operation;
            if (operation != null) {
                newBuilder.operation = Operation.ADAPTER.redact(operation);
            }
            Any any = newBuilder.data;
            if (any != null) {
                newBuilder.data = Any.ADAPTER.redact(any);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable collector used by decode and by callers; setters return the builder for chaining and
     * check nothing except report_dict.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OvertContent, Builder> {
        public Any data;
        public String high_light_color;
        public Operation operation;
        public String overt_name;
        public OvertType overt_type;
        public String replace_id;
        /**
         * Starts as an empty mutable map so decode can putAll into it without first calling the
         * setter.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public Builder data(Any any) {
            this.data = any;
            return this;
        }

        public Builder high_light_color(String highLightColor) {
            this.high_light_color = highLightColor;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder overt_name(String overtName) {
            this.overt_name = overtName;
            return this;
        }

        public Builder overt_type(OvertType overtType) {
            this.overt_type = overtType;
            return this;
        }

        public Builder replace_id(String replaceId) {
            this.replace_id = replaceId;
            return this;
        }

        /**
         * Rejects a null map, or one with null keys or values, by throwing, then keeps the given
         * map itself; build copies it, so later changes to that map do not reach messages already
         * built.
         */
        public Builder report_dict(Map<String, String> map) {
            Internal.checkElementsNotNull(map);
            this.report_dict = map;
            return this;
        }

        /**
         * Passes the collected unknown fields along so decoded bytes with unrecognised tags
         * survive into the message.
         */
        public OvertContent build() {
            return new OvertContent(this.overt_type, this.replace_id, this.overt_name, this.high_light_color, this.operation, this.report_dict, this.data, super.buildUnknownFields());
        }
    }

    /**
     * Builds a message with no unknown fields.
     */
    public OvertContent(OvertType overtType, String replaceId, String overtName, String highLightColor, Operation operation, Map<String, String> map, Any any) {
        this(overtType, replaceId, overtName, highLightColor, operation, map, any, ByteString.EMPTY);
    }

    public OvertContent(OvertType overtType, String replaceId, String overtName, String highLightColor, Operation operation, Map<String, String> map, Any any, ByteString byteString) {
        super(ADAPTER, byteString);
        this.overt_type = overtType;
        this.replace_id = replaceId;
        this.overt_name = overtName;
        this.high_light_color = highLightColor;
        this.operation = operation;
        // Stores an immutable copy, so later changes to the builder's or caller's map do not show
        // through; a null map makes this copy step throw.
        this.report_dict = Internal.immutableCopyOf("report_dict", map);
        this.data = any;
    }

    /**
     * Copies every field into a fresh builder; report_dict goes into a new mutable copy because
     * the message's own map is immutable, and unknown fields are carried over.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.overt_type = this.overt_type;
        builder.replace_id = this.replace_id;
        builder.overt_name = this.overt_name;
        builder.high_light_color = this.high_light_color;
        builder.operation = this.operation;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.data = this.data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in the comparison, so messages that differ only in unrecognised
     * fields are unequal; report_dict is compared directly since it is never null.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OvertContent)) {
            return false;
        }
        OvertContent overtContent = (OvertContent) obj;
        if (unknownFields().equals(overtContent.unknownFields()) && Internal.equals(this.overt_type, overtContent.overt_type) && Internal.equals(this.replace_id, overtContent.replace_id) && Internal.equals(this.overt_name, overtContent.overt_name) && Internal.equals(this.high_light_color, overtContent.high_light_color) && Internal.equals(this.operation, overtContent.operation) && this.report_dict.equals(overtContent.report_dict) && Internal.equals(this.data, overtContent.data)) {
            return true;
        }
        return false;
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that comes out as 0 is recomputed on each call. With unknown-field hash U and field
     * hashes t, r, n, c, o, m, d (0 for null), the result is
     * ((((((U*37+t)*37+r)*37+n)*37+c)*37+o)*37+m)*37+d, in int arithmetic that wraps on overflow.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int unknownHash = unknownFields().hashCode() * 37;
        OvertType overtType = this.overt_type;
        int dataHash = 0;
        int withOvertType = (unknownHash + (overtType != null ? overtType.hashCode() : 0)) * 37;
        String replaceId = this.replace_id;
        int withReplaceId = (withOvertType + (replaceId != null ? replaceId.hashCode() : 0)) * 37;
        String overtName = this.overt_name;
        int withOvertName = (withReplaceId + (overtName != null ? overtName.hashCode() : 0)) * 37;
        String highLightColor = this.high_light_color;
        int withHighLightColor = (withOvertName + (highLightColor != null ? highLightColor.hashCode() : 0)) * 37;
        Operation operation = this.operation;
        int withReportDict = (((withHighLightColor + (operation != null ? operation.hashCode() : 0)) * 37) + this.report_dict.hashCode()) * 37;
        Any any = this.data;
        if (any != null) {
            dataHash = any.hashCode();
        }
        int result = withReportDict + dataHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Appends ", name=value" for each present field, then replaces the first two characters with
     * "OvertContent{". With only overt_type set, this gives
     * OvertContent{overt_type=OVERT_TYPE_IMAGE}. With nothing set, the empty builder becomes
     * OvertContent{}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.overt_type != null) {
            sb.append(", overt_type=");
            sb.append(this.overt_type);
        }
        if (this.replace_id != null) {
            sb.append(", replace_id=");
            sb.append(this.replace_id);
        }
        if (this.overt_name != null) {
            sb.append(", overt_name=");
            sb.append(this.overt_name);
        }
        if (this.high_light_color != null) {
            sb.append(", high_light_color=");
            sb.append(this.high_light_color);
        }
        if (this.operation != null) {
            sb.append(", operation=");
            sb.append(this.operation);
        }
        // An empty map is left out just as a null field is.
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        if (this.data != null) {
            sb.append(", data=");
            sb.append(this.data);
        }
        StringBuilder replace = sb.replace(0, 2, "OvertContent{");
        replace.append('}');
        return replace.toString();
    }
}
