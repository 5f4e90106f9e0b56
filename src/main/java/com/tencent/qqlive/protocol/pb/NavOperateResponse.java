/*
 * An immutable protobuf message built on the Wire library, holding a tab module list (tag 1),
 * extra data (tag 2), a report page id string (tag 3) and a string-to-string report map (tag 4).
 * Instances are made by the Builder or by the nested adapter, which reads fields tag by tag into a
 * Builder and then calls build. Encoding goes the other way: the adapter writes each non-null
 * field with its tag and then appends the unknown fields kept from decoding. The nested enum lists
 * numbered keys and maps wire numbers back to constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class NavOperateResponse extends Message<NavOperateResponse, NavOperateResponse.Builder> {
    /**
     * Single adapter shared by every instance; the constructor hands it to the base Message, and
     * it is the entry point for encoding and decoding.
     */
    public static final ProtoAdapter<NavOperateResponse> ADAPTER = new ProtoAdapter_NavOperateResponse();

    public static final String DEFAULT_REPORT_PAGE_ID = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER", tag = 1)
    public final TabModuleInfoList tab_module_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 2)
    public final ExtraData extra_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String report_page_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, String> report_dict;

    /**
     * Convenience form for code-built messages: no unknown fields are carried.
     */
    public NavOperateResponse(TabModuleInfoList tab_module_list, ExtraData extra_data, String report_page_id, Map<String, String> report_dict) {
        this(tab_module_list, extra_data, report_page_id, report_dict, ByteString.EMPTY);
    }

    public NavOperateResponse(TabModuleInfoList tab_module_list, ExtraData extra_data, String report_page_id, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tab_module_list = tab_module_list;
        this.extra_data = extra_data;
        this.report_page_id = report_page_id;
        // The map is stored as an immutable copy, so later changes to the caller's map, or to a
        // builder's map, do not show in this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tab_module_list = tab_module_list;
        builder.extra_data = extra_data;
        builder.report_page_id = report_page_id;
        // A mutable copy, so edits made through the builder leave this message's map unchanged.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Unknown fields carry over, so a builder round trip re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NavOperateResponse)) return false;
        NavOperateResponse o = (NavOperateResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal; report_dict is dereferenced directly because the
        // constructor stored a copy rather than the raw argument.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tab_module_list, o.tab_module_list)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(report_page_id, o.report_page_id)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The cached value in the inherited hashCode field is 0 until first computed; a result
        // that happens to be 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null fields counting
            // as 0; for example an unknown-field hash of 1 and a tab_module_list hash of 5 give 1
            // * 37 + 5 = 42 before extra_data is folded in.
            result = result * 37 + (tab_module_list != null ? tab_module_list.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (tab_module_list != null) builder.append(", tab_module_list=").append(tab_module_list);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Every appended part starts with ", ", so replacing the first two characters swaps that
        // separator for the class name; with nothing appended the empty builder becomes
        // "NavOperateResponse{}".
        return builder.replace(0, 2, "NavOperateResponse{").append('}').toString();
    }

    public enum NavOperateExtraInfoKey implements WireEnum {
        NAV_OPERATE_EXTRA_INFO_KEY_UNSPECIFIED(0),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_DATA(1),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_UI(2),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_REPORT_MAP(3),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_APK_BANNER(4),
        NAV_USER_EXTRA_INFO_KEY_RIGHT_FIX_IMAGE_TAG_TEXT(5),
        NAV_OPERATE_EXTRA_INFO_KEY_PAGE_HEAD_DATA(6),
        NAV_OPERATE_EXTRA_INFO_KEY_TAG_DETAIL_HEAD(7),
        NAV_OPERATE_EXTRA_INFO_KEY_TAG_USER_PAGE_HEAD(8),
        NAV_OPERATE_EXTRA_INFO_KEY_ALBUM_INFO(9),
        NAV_OPERATE_EXTRA_INFO_KEY_SOLICIT_HEAD(10),
        NAV_OPERATE_EXTRA_INFO_KEY_TOPIC_HEAD_INFO(11),
        NAV_OPERATE_EXTRA_INFO_KEY_CREATOR_COVER(12),
        NAV_OPERATE_EXTRA_INFO_KEY_NAV_TYPE(13),
        NAV_OPERATE_EXTRA_INFO_KEY_CREATOR_HOME_HEAD_DATA(14),
        NAV_OPERATE_EXTRA_INFO_KEY_USER_PAGE_PUNCH_RECORD(15),
        NAV_OPERATE_EXTRA_INFO_KEY_GRADE_HEAD_INFO(16),
        NAV_OPERATE_EXTRA_INFO_KEY_COMMENTS(17),
        NAV_OPERATE_EXTRA_INFO_KEY_VIDEO_HISTORY(18),
        NAV_OPERATE_EXTRA_INFO_KEY_WEB_URL(19);

        public static final ProtoAdapter<NavOperateExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(NavOperateExtraInfoKey.class);

        private final int value;

        NavOperateExtraInfoKey(int value) {
            this.value = value;
        }

        /**
         * Maps wire numbers 0 to 19 to their constants; any other number returns null, so callers
         * must handle an unrecognised value.
         */
        public static NavOperateExtraInfoKey fromValue(int value) {
            switch (value) {
                case 0: return NAV_OPERATE_EXTRA_INFO_KEY_UNSPECIFIED;
                case 1: return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_DATA;
                case 2: return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_TITLE_UI;
                case 3: return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_REPORT_MAP;
                case 4: return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_APK_BANNER;
                case 5: return NAV_USER_EXTRA_INFO_KEY_RIGHT_FIX_IMAGE_TAG_TEXT;
                case 6: return NAV_OPERATE_EXTRA_INFO_KEY_PAGE_HEAD_DATA;
                case 7: return NAV_OPERATE_EXTRA_INFO_KEY_TAG_DETAIL_HEAD;
                case 8: return NAV_OPERATE_EXTRA_INFO_KEY_TAG_USER_PAGE_HEAD;
                case 9: return NAV_OPERATE_EXTRA_INFO_KEY_ALBUM_INFO;
                case 10: return NAV_OPERATE_EXTRA_INFO_KEY_SOLICIT_HEAD;
                case 11: return NAV_OPERATE_EXTRA_INFO_KEY_TOPIC_HEAD_INFO;
                case 12: return NAV_OPERATE_EXTRA_INFO_KEY_CREATOR_COVER;
                case 13: return NAV_OPERATE_EXTRA_INFO_KEY_NAV_TYPE;
                case 14: return NAV_OPERATE_EXTRA_INFO_KEY_CREATOR_HOME_HEAD_DATA;
                case 15: return NAV_OPERATE_EXTRA_INFO_KEY_USER_PAGE_PUNCH_RECORD;
                case 16: return NAV_OPERATE_EXTRA_INFO_KEY_GRADE_HEAD_INFO;
                case 17: return NAV_OPERATE_EXTRA_INFO_KEY_COMMENTS;
                case 18: return NAV_OPERATE_EXTRA_INFO_KEY_VIDEO_HISTORY;
                case 19: return NAV_OPERATE_EXTRA_INFO_KEY_WEB_URL;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class ProtoAdapter_NavOperateResponse extends ProtoAdapter<NavOperateResponse> {
        /**
         * Adapter for field 4; each map entry is handled as a key/value pair under tag 4.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_NavOperateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NavOperateResponse.class);
        }

        @Override
        public int encodedSize(NavOperateResponse value) {
            // Must add up exactly what encode writes: the same null checks, the same tags, and the
            // raw unknown-field bytes at the end.
            return (value.tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(1, value.tab_module_list) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(2, value.extra_data) : 0)
                    + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_page_id) : 0)
                    + report_dict.encodedSizeWithTag(4, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NavOperateResponse value) throws IOException {
            if (value.tab_module_list != null) TabModuleInfoList.ADAPTER.encodeWithTag(writer, 1, value.tab_module_list);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 2, value.extra_data);
            if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_page_id);
            // No null check here: the map is written entry by entry, so an empty map adds no
            // bytes.
            report_dict.encodeWithTag(writer, 4, value.report_dict);
            // Unknown fields go last as raw bytes, preserving data from tags this class does not
            // know.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NavOperateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop so the
            // reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the later value replaces the earlier one
                    // through the setter.
                    case 1: builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader)); break;
                    case 2: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 3: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Map data is merged rather than replaced, so entries spread over several
                    // tag-4 records all end up in one map; a repeated key keeps its last value.
                    case 4: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // Tags this class does not know are read with their own wire encoding and
                        // kept on the builder, so re-encoding writes them back out.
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
        public NavOperateResponse redact(NavOperateResponse value) {
            // Nested messages are redacted by their own adapters and unknown fields are dropped;
            // report_page_id and report_dict are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.tab_module_list != null) builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NavOperateResponse, Builder> {
        public TabModuleInfoList tab_module_list;
        public ExtraData extra_data;
        public String report_page_id;
        /**
         * Starts as an empty mutable map so decode can putAll into it without calling the setter
         * first.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public Builder tab_module_list(TabModuleInfoList tab_module_list) {
            this.tab_module_list = tab_module_list;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder report_page_id(String report_page_id) {
            this.report_page_id = report_page_id;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Checks that no key or value is null; the map is then kept by reference, and build
            // makes the immutable copy.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public NavOperateResponse build() {
            // Unknown fields added during decode or copied by newBuilder are packed into the new
            // message here.
            return new NavOperateResponse(tab_module_list, extra_data, report_page_id, report_dict, super.buildUnknownFields());
        }
    }
}
