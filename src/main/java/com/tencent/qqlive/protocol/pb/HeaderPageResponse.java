/*
 * Holds a header-page reply as an immutable message and converts it to and from the protobuf wire
 * format through the Wire library. Callers construct it directly, fill the nested Builder, or
 * decode bytes with ADAPTER, whose decode fills a Builder tag by tag and then calls build().
 * ADAPTER's encodedSize and encode walk the same six fields in tag order, then add any unknown
 * bytes kept from decoding, so data this class does not map survives a decode-encode round trip.
 * newBuilder copies a message back into a Builder for edits, and redact uses that path to strip
 * unknown bytes.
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

public final class HeaderPageResponse extends Message<HeaderPageResponse, HeaderPageResponse.Builder> {
    /**
     * Shared codec for this type; every instance hands it to Message through super(ADAPTER, ...).
     */
    public static final ProtoAdapter<HeaderPageResponse> ADAPTER = new ProtoAdapter_HeaderPageResponse();

    /**
     * Proto default for head_type; decode does not apply it, so a reply without tag 1 leaves
     * head_type null rather than this value.
     */
    public static final HeaderPageHeadType DEFAULT_HEAD_TYPE = HeaderPageHeadType.HEADER_PAGE_TYPE_UNSPECIFIED;

    /**
     * Proto default for report_page_id; as with DEFAULT_HEAD_TYPE, an absent tag 4 decodes to
     * null, not to this value.
     */
    public static final String DEFAULT_REPORT_PAGE_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.HeaderPageHeadType#ADAPTER"
    )
    public final HeaderPageHeadType head_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String report_page_id;

    /**
     * equals, hashCode and toString call this map's methods without a null check, so the code
     * relies on it being non-null; the Builder starts it as an empty map, so a built message has
     * one even when no entries were set.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER"
    )
    public final TabModuleInfoList tab_module_list;

    public HeaderPageResponse(HeaderPageHeadType head_type, Any data, String report_page_id,
            Map<String, String> report_dict, ExtraData extra_data, TabModuleInfoList tab_module_list) {
        this(head_type, data, report_page_id, report_dict, extra_data, tab_module_list, ByteString.EMPTY);
    }

    public HeaderPageResponse(HeaderPageHeadType head_type, Any data, String report_page_id,
            Map<String, String> report_dict, ExtraData extra_data, TabModuleInfoList tab_module_list,
            ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags this class does not map, for example a tag 3
        // field, so encode can write them back unchanged.
        super(ADAPTER, unknownFields);
        this.head_type = head_type;
        this.data = data;
        this.report_page_id = report_page_id;
        // Internal.immutableCopyOf keeps the stored map independent of the caller's map and
        // unmodifiable, so the message stays fixed after construction.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.extra_data = extra_data;
        this.tab_module_list = tab_module_list;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_type = head_type;
        builder.data = data;
        builder.report_page_id = report_page_id;
        // The builder gets its own mutable map, so putAll or edits on the builder never reach this
        // message's map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.extra_data = extra_data;
        builder.tab_module_list = tab_module_list;
        // Carrying unknown bytes over keeps them in a rebuilt message; redact removes them
        // afterwards on the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HeaderPageResponse)) return false;
        HeaderPageResponse o = (HeaderPageResponse) other;
        // Unknown bytes take part in equality, so two replies with equal known fields but
        // different unrecognised data are unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(head_type, o.head_type)
                && Internal.equals(data, o.data)
                && Internal.equals(report_page_id, o.report_page_id)
                && report_dict.equals(o.report_dict)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(tab_module_list, o.tab_module_list);
    }

    @Override
    public int hashCode() {
        // The cache is a hashCode field inherited from Message, where 0 means not computed yet, so
        // a message whose hash works out to exactly 0 is recomputed on every call. Each step folds
        // in one field as result * 37 + fieldHash, with null counting as 0: a running result of 2
        // and a field hash of 5 give 2 * 37 + 5 = 79.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (head_type != null ? head_type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (tab_module_list != null ? tab_module_list.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (head_type != null) builder.append(", head_type=").append(head_type);
        if (data != null) builder.append(", data=").append(data);
        if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (tab_module_list != null) builder.append(", tab_module_list=").append(tab_module_list);
        // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first separator for the class name and brace. With only head_type set, ", head_type=X"
        // becomes "HeaderPageResponse{head_type=X}"; with nothing set, the empty text still
        // becomes "HeaderPageResponse{}" because replace clamps the end index.
        return builder.replace(0, 2, "HeaderPageResponse{").append('}').toString();
    }

    /**
     * Mutable counterpart filled by callers or by decode; its fields are public, so newBuilder and
     * redact assign them directly without the setters.
     */
    public static final class Builder extends Message.Builder<HeaderPageResponse, Builder> {
        public HeaderPageHeadType head_type;

        public Any data;

        public String report_page_id;

        public Map<String, String> report_dict;

        public ExtraData extra_data;

        public TabModuleInfoList tab_module_list;

        public Builder() {
            // Starting with an empty mutable map gives decode a target for putAll on tag 5, and a
            // build with no entries still passes a map.
            report_dict = Internal.newMutableMap();
        }

        public Builder head_type(HeaderPageHeadType head_type) {
            this.head_type = head_type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder report_page_id(String report_page_id) {
            this.report_page_id = report_page_id;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Null keys or values are rejected up front; the map itself is stored by reference and
            // only copied into an immutable map when build() reaches the constructor.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder tab_module_list(TabModuleInfoList tab_module_list) {
            this.tab_module_list = tab_module_list;
            return this;
        }

        @Override
        public HeaderPageResponse build() {
            // buildUnknownFields gathers the raw bytes added through addUnknownField during decode
            // or newBuilder.
            return new HeaderPageResponse(head_type, data, report_page_id, report_dict, extra_data, tab_module_list, super.buildUnknownFields());
        }
    }

    /**
     * A message is LENGTH_DELIMITED, so when nested in another message its encodedSize is written
     * as a length prefix before encode's bytes, and the two methods must agree byte for byte.
     */
    public static final class ProtoAdapter_HeaderPageResponse extends ProtoAdapter<HeaderPageResponse> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_HeaderPageResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, HeaderPageResponse.class);
            ProtoAdapter<String> adapter = ProtoAdapter.STRING;
            // One string-to-string map adapter, built once, encodes each report_dict entry as its
            // own tag 5 record holding a key and a value.
            this.report_dict = ProtoAdapter.newMapAdapter(adapter, adapter);
        }

        @Override
        public int encodedSize(HeaderPageResponse value) {
            // Sums the tagged size of each non-null field plus the unknown bytes; report_dict
            // needs no null check because an empty map adds nothing. A field added to encode but
            // not here would make the length prefix wrong.
            return (value.head_type != null ? HeaderPageHeadType.ADAPTER.encodedSizeWithTag(1, value.head_type) : 0)
                    + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(2, value.data) : 0)
                    + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_page_id) : 0)
                    + report_dict.encodedSizeWithTag(5, value.report_dict)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
                    + (value.tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(7, value.tab_module_list) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HeaderPageResponse value) throws IOException {
            // Fields go out in tag order, and a null field writes nothing, so a decoder sees it as
            // absent.
            if (value.head_type != null) HeaderPageHeadType.ADAPTER.encodeWithTag(writer, 1, value.head_type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 2, value.data);
            if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_page_id);
            report_dict.encodeWithTag(writer, 5, value.report_dict);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
            if (value.tab_module_list != null) TabModuleInfoList.ADAPTER.encodeWithTag(writer, 7, value.tab_module_list);
            // Unknown bytes already include their own tags, which is why encodedSize adds their
            // raw size with no tag overhead.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HeaderPageResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A head_type number that HeaderPageHeadType does not define throws
                        // EnumConstantNotFoundException; the raw number is then kept as a VARINT
                        // unknown field at tag 1, so it is re-encoded instead of lost, and
                        // head_type keeps any earlier value.
                        try {
                            builder.head_type(HeaderPageHeadType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated singular tag overwrites the earlier value, so the last one read
                    // wins.
                    case 2: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 4: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 5 record carries one entry and is merged as it arrives; a key
                    // repeated in a later record replaces the earlier value.
                    case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 7: builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag, including 3, which this class does not map, is read with
                        // the wire type from its tag and kept raw, so encode can write it back.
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
        public HeaderPageResponse redact(HeaderPageResponse value) {
            Builder builder = value.newBuilder();
            // Only the three message-typed fields go through their own adapters' redact;
            // head_type, report_page_id and report_dict are kept as they are.
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            if (builder.tab_module_list != null) builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
            // Unknown bytes are dropped because their content cannot be inspected here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
