/*
 * Holds an immutable protobuf record of an optional string and a string-to-string map, and
 * converts it to and from bytes through the Wire library. Messages are made by the constructors,
 * by PageReportDataBuilder.buildData, or by PageReportDataAdapter.decode, which fills a builder
 * and then builds. encodedSize and encode handle tag 1 and then tag 2, and append any unknown
 * bytes kept from decoding so they survive a round trip.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

/**
 * 上报数据
 */
public final class PageReportData extends Message<PageReportData, PageReportData.PageReportDataBuilder> {
    /**
     * A shared adapter instance, handed to Message by the constructor and used for sizing,
     * encoding, decoding and redaction.
     */
    public static final ProtoAdapter<PageReportData> ADAPTER = new PageReportDataAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor nor decode applies this value, so an unsent page_id stays null.
     */
    public static final String DEFAULT_PAGE_ID = "";

    /**
     * 页面标识
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String page_id;

    /**
     * 元素参数
     */
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> element_params;

    public PageReportData(String page_id, Map<String, String> element_params) {
        this(page_id, element_params, ByteString.EMPTY);
    }

    public PageReportData(String page_id, Map<String, String> element_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_id = page_id;
        // The map is stored as an immutable copy, and hashCode, equals, toString and encode use it
        // without a null check.
        this.element_params = Internal.immutableCopyOf("element_params", element_params);
    }

    /**
     * The builder gets a mutable copy of the map so edits to the builder never touch this message.
     */
    @Override
    public PageReportData.PageReportDataBuilder newBuilder() {
        PageReportData.PageReportDataBuilder builder = new PageReportData.PageReportDataBuilder();
        builder.page_id = page_id;
        builder.element_params = Internal.copyOf("element_params", element_params);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (!(other instanceof PageReportData)) {
            return false;
        }
        else {
            PageReportData o = (PageReportData)other;
            // True only when the unknown bytes, page_id and the map all match.
            return !unknownFields().equals(o.unknownFields()) || !Internal.equals(page_id, o.page_id) || !element_params.equals(o.element_params) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The result is cached in hashCode, where 0 means "not computed". With unknown-bytes
            // hash U, page_id "a" (hash 97) and an empty map (hash 0), the result is (U*37 +
            // 97)*37.
            result = unknownFields().hashCode() * 37;
            result += page_id != null ? page_id.hashCode() : 0;
            result = result * 37 + element_params.hashCode();
            hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.page_id != null) {
            builder.append(", page_id=");
            builder.append(this.page_id);
        }

        if (!this.element_params.isEmpty()) {
            builder.append(", element_params=");
            builder.append(this.element_params);
        }

        // Drops the leading ", ". With only page_id "a" set, the result is
        // "PageReportData{page_id=a}".
        return builder.replace(0, 2, "PageReportData{").append('}').toString();
    }

    public static final class PageReportDataBuilder extends Message.Builder<PageReportData, PageReportDataBuilder> {
        public String page_id;

        /**
         * The map starts empty so decode can putAll into it. There is no setter, so callers edit
         * it directly.
         */
        public Map<String, String> element_params = Internal.newMutableMap();

        public PageReportData.PageReportDataBuilder setPageId(String page_id) {
            this.page_id = page_id;
            return this;
        }

        @Override
        public PageReportData build() {
            return buildData();
        }

        public PageReportData buildData() {
            return new PageReportData(this.page_id, this.element_params, super.buildUnknownFields());
        }
    }

    private static final class PageReportDataAdapter extends ProtoAdapter<PageReportData> {
        private final ProtoAdapter<Map<String, String>> elementParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        PageReportDataAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PageReportData.class);
        }

        public int encodedSize(PageReportData value) {
            int pageIdSize = value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id) : 0;
            // Each map entry is sized as its own tag-2 record, so an empty map adds 0.
            int elementParamsSize = this.elementParamsAdapter.encodedSizeWithTag(2, value.element_params);
            return elementParamsSize + pageIdSize + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PageReportData value) throws IOException {
            if (value.page_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
            }

            this.elementParamsAdapter.encodeWithTag(writer, 2, value.element_params);
            writer.writeBytes(value.unknownFields());
        }

        public PageReportData decode(ProtoReader reader) throws IOException {
            PageReportData.PageReportDataBuilder builder = new PageReportData.PageReportDataBuilder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message. endMessage closes the read opened by
                // beginMessage.
                if (tag == -1L) {
                    reader.endMessage(token);
                    return builder.buildData();
                }

                switch(tag) {
                    case 1:
                        builder.setPageId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Entries from repeated tag-2 records accumulate. A later duplicate key
                        // replaces the earlier value.
                        builder.element_params.putAll(this.elementParamsAdapter.decode(reader));
                        break;
                    // Unrecognised tags are read raw in their own encoding and kept as unknown
                    // fields.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * There is no nested message to redact here, so the only change is dropping the unknown
         * bytes.
         */
        public PageReportData redact(PageReportData value) {
            PageReportData.PageReportDataBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildData();
        }
    }
}
