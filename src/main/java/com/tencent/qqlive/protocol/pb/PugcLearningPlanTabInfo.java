/*
 * Holds an immutable protobuf message for one tab with four fields: an enum type, a string name, a
 * string-to-string map and a nested Any payload under tags 1 to 4. build() freezes a Builder's
 * values, copying the map into an unmodifiable one, and newBuilder() copies it back into a mutable
 * map. The nested adapter encodes and decodes the four tags. It keeps unknown tags, and enum
 * numbers it cannot map, as unknown fields, and its redact() also redacts the Any payload.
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

public final class PugcLearningPlanTabInfo extends Message<PugcLearningPlanTabInfo, PugcLearningPlanTabInfo.Builder> {
    public static final ProtoAdapter<PugcLearningPlanTabInfo> ADAPTER = new ProtoAdapter_PugcLearningPlanTabInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for tab_type and tab_name. decode() does not apply them, so an absent field stays
     * null in the message.
     */
    public static final PugcLearningPlanTabType DEFAULT_TAB_TYPE = PugcLearningPlanTabType.PUGC_LEARNING_PLAN_TAB_TYPE_UNKNOWN;

    public static final String DEFAULT_TAB_NAME = "";

    /**
     * tab类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PugcLearningPlanTabType#ADAPTER"
    )
    public final PugcLearningPlanTabType tab_type;

    /**
     * tab名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String tab_name;

    /**
     * 上报字段
     */
    @WireField(
            tag = 3,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    /**
     * tab的内容data
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any tab_content;

    public PugcLearningPlanTabInfo(PugcLearningPlanTabType tab_type, String tab_name, Map<String, String> report_dict, Any tab_content) {
        this(tab_type, tab_name, report_dict, tab_content, ByteString.EMPTY);
    }

    /**
     * report_dict is copied into an unmodifiable map, so later changes to the caller's or a
     * builder's map do not reach the message. equals, hashCode and toString call report_dict
     * without a null check and rely on this field being non-null.
     */
    public PugcLearningPlanTabInfo(PugcLearningPlanTabType tab_type, String tab_name, Map<String, String> report_dict, Any tab_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_type = tab_type;
        this.tab_name = tab_name;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.tab_content = tab_content;
    }

    /**
     * The map is copied into a fresh mutable map, so edits made through the builder leave this
     * message's map untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_type = tab_type;
        builder.tab_name = tab_name;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.tab_content = tab_content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count toward equality. report_dict is compared with Map.equals, so the order
     * of entries does not matter.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PugcLearningPlanTabInfo)) return false;
        PugcLearningPlanTabInfo o = (PugcLearningPlanTabInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tab_type, o.tab_type)
                && Internal.equals(tab_name, o.tab_name)
                && report_dict.equals(o.report_dict)
                && Internal.equals(tab_content, o.tab_content);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
            result = result * 37 + (tab_name != null ? tab_name.hashCode() : 0);
            // An empty report_dict adds 0 here, since the hash of an empty map is 0.
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (tab_content != null ? tab_content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_type != null) builder.append(", tab_type=").append(tab_type);
        if (tab_name != null) builder.append(", tab_name=").append(tab_name);
        // An empty map is left out of the text, the same way a null field is.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (tab_content != null) builder.append(", tab_content=").append(tab_content);
        return builder.replace(0, 2, "PugcLearningPlanTabInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PugcLearningPlanTabInfo, Builder> {
        public PugcLearningPlanTabType tab_type;

        public String tab_name;

        public Map<String, String> report_dict;

        public Any tab_content;

        /**
         * The map starts empty and mutable because decode() adds entries with putAll rather than
         * through the setter.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        /**
         * tab类型
         */
        public Builder tab_type(PugcLearningPlanTabType tab_type) {
            this.tab_type = tab_type;
            return this;
        }

        /**
         * tab名
         */
        public Builder tab_name(String tab_name) {
            this.tab_name = tab_name;
            return this;
        }

        /**
         * 上报字段
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a map holding a null key or value. The map itself is kept by reference, not
            // copied, until build() copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * tab的内容data
         */
        public Builder tab_content(Any tab_content) {
            this.tab_content = tab_content;
            return this;
        }

        @Override
        public PugcLearningPlanTabInfo build() {
            return new PugcLearningPlanTabInfo(tab_type, tab_name, report_dict, tab_content, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PugcLearningPlanTabInfo extends ProtoAdapter<PugcLearningPlanTabInfo> {
        /**
         * Built once per adapter instance; each map entry is written as its own tag-3 record
         * holding the key under tag 1 and the value under tag 2.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_PugcLearningPlanTabInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PugcLearningPlanTabInfo.class);
        }

        @Override
        public int encodedSize(PugcLearningPlanTabInfo value) {
            // Follows the same rule as encode(): nulls add 0, and an empty map adds 0. For
            // report_dict {'a'='b'}, the key costs 1+1+1 = 3 and the value 3, a body of 6, plus 1
            // key byte and 1 length byte for 8.
            return (value.tab_type != null ? PugcLearningPlanTabType.ADAPTER.encodedSizeWithTag(1, value.tab_type) : 0)
                    + (value.tab_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_name) : 0)
                    + report_dict.encodedSizeWithTag(3, value.report_dict)
                    + (value.tab_content != null ? Any.ADAPTER.encodedSizeWithTag(4, value.tab_content) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PugcLearningPlanTabInfo value) throws IOException {
            if (value.tab_type != null) PugcLearningPlanTabType.ADAPTER.encodeWithTag(writer, 1, value.tab_type);
            if (value.tab_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_name);
            report_dict.encodeWithTag(writer, 3, value.report_dict);
            if (value.tab_content != null) Any.ADAPTER.encodeWithTag(writer, 4, value.tab_content);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PugcLearningPlanTabInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.tab_type(PugcLearningPlanTabType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant, such as 9, leaves tab_type as it
                            // was (null if tag 1 was not seen before). The number is stored as an
                            // unknown varint under tag 1, so encode() writes it back unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.tab_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record carries one entry, so entries from several records build
                    // up in the builder's map, and a key repeated later replaces the earlier
                    // value.
                    case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 4: builder.tab_content(Any.ADAPTER.decode(reader)); break;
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
        public PugcLearningPlanTabInfo redact(PugcLearningPlanTabInfo value) {
            Builder builder = value.newBuilder();
            // Passes the nested payload through its own redact(), so redaction also reaches into
            // tab_content before the unknown fields are dropped.
            if (builder.tab_content != null) builder.tab_content = Any.ADAPTER.redact(builder.tab_content);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
