/*
 * Holds one page of a paged response as an immutable protobuf message for the Wire runtime: a list
 * of modules, previous and next page flags each paired with a string map of page context,
 * reporting data, optional extra data and a nested style check result. Instances are made through
 * Builder, which the adapter also fills while decoding, and the constructor freezes every
 * collection into an immutable copy. PageResponseAdapter turns instances to and from wire bytes
 * and keeps unrecognised tags as unknown fields, so a decode followed by an encode passes them
 * through. equals, hashCode and toString walk the same ten fields in tag order, together with the
 * unknown-field bytes.
 */
package com.tencent.videolite.android.datamodel.video_channel_view;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.videolite.android.datamodel.ExtraData;
import com.tencent.videolite.android.datamodel.Module;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class PageResponse extends Message<PageResponse, PageResponse.Builder> {
    /**
     * Shared codec for this message; each constructor passes it to the Message base, so the static
     * block below must assign it before any instance is created.
     */
    public static final ProtoAdapter<PageResponse> ADAPTER;

    /**
     * Set to false in the static block, but the constructor never applies it, so a flag absent
     * from the wire stays null on the instance.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE;

    public static final Boolean DEFAULT_HAS_PRE_PAGE;

    public static final String DEFAULT_REPORT_PAGE_ID = "";

    private static final long serialVersionUID = 0L;

    static {
        ADAPTER = new PageResponseAdapter();
        DEFAULT_HAS_NEXT_PAGE = Boolean.valueOf(false);
        DEFAULT_HAS_PRE_PAGE = Boolean.valueOf(false);
    }

    /**
     * Optional: null means the tag was absent, and encoding then skips it, whereas false is
     * written.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_next_page;

    /**
     * Tag 2 as a protobuf map: each key/value pair travels as its own entry record, and the field
     * is never null once constructed.
     */
    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    /**
     * Repeated tag 3; the list keeps the order in which the elements arrived on the wire.
     */
    @WireField(tag = 3, adapter = "com.tencent.videolite.android.datamodel.Module#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Module> modules;

    @WireField(tag = 4, adapter = "com.tencent.videolite.android.datamodel.video_channel_view.StyleCollectionCheckResult#ADAPTER")
    public final StyleCollectionCheckResult style_collection_check_result;

    /**
     * Encoding checks only for null, so an empty string is still written under tag 5.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String report_page_id;

    @WireField(tag = 6, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    @WireField(tag = 7, adapter = "com.tencent.videolite.android.datamodel.ExtraData#ADAPTER")
    public final ExtraData extra_data;

    @WireField(tag = 8, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> request_context;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_pre_page;

    @WireField(tag = 10, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> pre_page_context;

    /**
     * Makes a message that carries no unknown fields.
     */
    public PageResponse(Boolean hasNextPage, Map<String, String> pageContext, List<Module> modules, StyleCollectionCheckResult styleCollectionCheckResult, String reportPageId, Map<String, String> reportDict, ExtraData extraData, Map<String, String> requestContext, Boolean hasPrePage, Map<String, String> prePageContext) {
        this(hasNextPage, pageContext, modules, styleCollectionCheckResult, reportPageId, reportDict, extraData, requestContext, hasPrePage, prePageContext, ByteString.EMPTY);
    }

    /**
     * Each map and list argument is copied into an immutable collection, so later edits to the
     * caller's collections do not reach the message; Wire's Internal.immutableCopyOf throws
     * NullPointerException, naming the field, if one is null. Scalars and nested messages are
     * stored as given.
     */
    public PageResponse(Boolean hasNextPage, Map<String, String> pageContext, List<Module> modules, StyleCollectionCheckResult styleCollectionCheckResult, String reportPageId, Map<String, String> reportDict, ExtraData extraData, Map<String, String> requestContext, Boolean hasPrePage, Map<String, String> prePageContext, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_next_page = hasNextPage;
        this.page_context = Internal.immutableCopyOf("page_context", pageContext);
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.style_collection_check_result = styleCollectionCheckResult;
        this.report_page_id = reportPageId;
        this.report_dict = Internal.immutableCopyOf("report_dict", reportDict);
        this.extra_data = extraData;
        this.request_context = Internal.immutableCopyOf("request_context", requestContext);
        this.has_pre_page = hasPrePage;
        this.pre_page_context = Internal.immutableCopyOf("pre_page_context", prePageContext);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hasNextPage = this.has_next_page;
        builder.pageContext = Internal.copyOf("page_context", this.page_context);
        builder.modules = Internal.copyOf("modules", this.modules);
        builder.styleCollectionCheckResult = this.style_collection_check_result;
        builder.reportPageId = this.report_page_id;
        builder.reportDict = Internal.copyOf("report_dict", this.report_dict);
        builder.extraData = this.extra_data;
        builder.requestContext = Internal.copyOf("request_context", this.request_context);
        builder.hasPrePage = this.has_pre_page;
        builder.prePageContext = Internal.copyOf("pre_page_context", this.pre_page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if (other == this)
            return true;
        if (!(other instanceof PageResponse))
            return false;
        PageResponse response = (PageResponse) other;
        if (!unknownFields().equals(response.unknownFields()) || !Internal.equals(this.has_next_page, response.has_next_page) || !this.page_context.equals(response.page_context) || !this.modules.equals(response.modules) || !Internal.equals(this.style_collection_check_result, response.style_collection_check_result) || !Internal.equals(this.report_page_id, response.report_page_id) || !this.report_dict.equals(response.report_dict) || !Internal.equals(this.extra_data, response.extra_data) || !this.request_context.equals(response.request_context) || !Internal.equals(this.has_pre_page, response.has_pre_page) || !this.pre_page_context.equals(response.pre_page_context))
            bool = false;
        return bool;
    }

    @Override
    public int hashCode() {
        int k = this.hashCode;
        int i = k;
        if (k == 0) {
            int j = unknownFields().hashCode();
            if (this.has_next_page != null) {
                i = this.has_next_page.hashCode();
            } else {
                i = 0;
            }
            // Example: with unknown-field hash U and has_next_page TRUE, whose Boolean hash is
            // 1231, the first fold gives U * 37 + 1231 before page_context and modules are folded
            // in.
            j = ((j * 37 + i) * 37 + this.page_context.hashCode()) * 37 + this.modules.hashCode();
            if (this.style_collection_check_result != null) {
                i = this.style_collection_check_result.hashCode();
            } else {
                i = 0;
            }
            j = j * 37 + i;
            if (this.report_page_id != null) {
                i = this.report_page_id.hashCode();
            } else {
                i = 0;
            }
            // The trailing * 37 is the multiply step for extra_data, whose hash is added only
            // after the null check below, so the fold order still matches the other fields.
            j = ((j * 37 + i) * 37 + this.report_dict.hashCode()) * 37;
            if (this.extra_data != null) {
                i = this.extra_data.hashCode();
            } else {
                i = 0;
            }
            j = (j + i) * 37 + this.request_context.hashCode();
            if (this.has_pre_page != null) {
                i = this.has_pre_page.hashCode();
            } else {
                i = 0;
            }
            i = (j * 37 + i) * 37 + this.pre_page_context.hashCode();
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.has_next_page != null)
            stringBuilder.append(", has_next_page=").append(this.has_next_page);
        if (!this.page_context.isEmpty())
            stringBuilder.append(", page_context=").append(this.page_context);
        if (!this.modules.isEmpty())
            stringBuilder.append(", modules=").append(this.modules);
        if (this.style_collection_check_result != null)
            stringBuilder.append(", style_collection_check_result=").append(this.style_collection_check_result);
        if (this.report_page_id != null)
            stringBuilder.append(", report_page_id=").append(this.report_page_id);
        if (!this.report_dict.isEmpty())
            stringBuilder.append(", report_dict=").append(this.report_dict);
        if (this.extra_data != null)
            stringBuilder.append(", extra_data=").append(this.extra_data);
        if (!this.request_context.isEmpty())
            stringBuilder.append(", request_context=").append(this.request_context);
        if (this.has_pre_page != null)
            stringBuilder.append(", has_pre_page=").append(this.has_pre_page);
        if (!this.pre_page_context.isEmpty())
            stringBuilder.append(", pre_page_context=").append(this.pre_page_context);
        return stringBuilder.replace(0, 2, "PageResponse{").append('}').toString();
    }

    /**
     * Extends the raw ProtoAdapter type, so the four overrides take Object and cast to
     * PageResponse, and any other type fails with ClassCastException. It uses length-delimited
     * encoding because a nested message is written as a byte-length prefix followed by its fields.
     */
    private static final class PageResponseAdapter extends ProtoAdapter {
        /**
         * One map adapter per map field, created once per adapter instance and reused on every
         * encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> pageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> requestContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> prePageContextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        PageResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PageResponse.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (PageResponse) value);
        }

        @Override
        public int encodedSize(Object value) {
            return encodedSizeOf((PageResponse) value);
        }

        @Override
        public Object redact(Object value) {
            return redactMessage((PageResponse) value);
        }

        /**
         * Must agree byte for byte with encodeMessage, with the same fields, tags and null checks
         * plus the raw unknown-field bytes, because this size becomes the length prefix when the
         * message is nested.
         */
        public int encodedSizeOf(PageResponse response) {
            int j;
            if (response.has_next_page != null) {
                j = ProtoAdapter.BOOL.encodedSizeWithTag(1, response.has_next_page);
            } else {
                j = 0;
            }
            int k = this.pageContextAdapter.encodedSizeWithTag(2, response.page_context);
            int m = Module.ADAPTER.asRepeated().encodedSizeWithTag(3, response.modules);
            int i;
            if (response.style_collection_check_result != null) {
                i = StyleCollectionCheckResult.ADAPTER.encodedSizeWithTag(4, response.style_collection_check_result);
            } else {
                i = 0;
            }
            int n;
            if (response.report_page_id != null) {
                n = ProtoAdapter.STRING.encodedSizeWithTag(5, response.report_page_id);
            } else {
                n = 0;
            }
            int i1 = this.reportDictAdapter.encodedSizeWithTag(6, response.report_dict);
            int i2;
            if (response.extra_data != null) {
                i2 = ExtraData.ADAPTER.encodedSizeWithTag(7, response.extra_data);
            } else {
                i2 = 0;
            }
            // Partial sum of tags 4 through 8; the return adds tags 1 to 3, 9 and 10 and the
            // unknown bytes.
            int i3 = i + n + i1 + i2 + this.requestContextAdapter.encodedSizeWithTag(8, response.request_context);
            int i4;
            if (response.has_pre_page != null) {
                i4 = ProtoAdapter.BOOL.encodedSizeWithTag(9, response.has_pre_page);
            } else {
                i4 = 0;
            }
            return j + k + m + i3 + i4 + this.prePageContextAdapter.encodedSizeWithTag(10, response.pre_page_context) + response.unknownFields().size();
        }

        /**
         * Writes fields in tag order and skips null scalars and null nested messages; the map and
         * repeated adapters write one record per entry or element, so an empty collection adds
         * nothing. Unknown fields go last as their saved raw bytes.
         */
        public void encodeMessage(ProtoWriter writer, PageResponse response) throws IOException {
            if (response.has_next_page != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, response.has_next_page);
            this.pageContextAdapter.encodeWithTag(writer, 2, response.page_context);
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 3, response.modules);
            if (response.style_collection_check_result != null)
                StyleCollectionCheckResult.ADAPTER.encodeWithTag(writer, 4, response.style_collection_check_result);
            if (response.report_page_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, response.report_page_id);
            this.reportDictAdapter.encodeWithTag(writer, 6, response.report_dict);
            if (response.extra_data != null)
                ExtraData.ADAPTER.encodeWithTag(writer, 7, response.extra_data);
            this.requestContextAdapter.encodeWithTag(writer, 8, response.request_context);
            if (response.has_pre_page != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, response.has_pre_page);
            this.prePageContextAdapter.encodeWithTag(writer, 10, response.pre_page_context);
            writer.writeBytes(response.unknownFields());
        }

        /**
         * Reads tag by tag into a fresh Builder until nextTag returns -1, then closes the message
         * with the token from beginMessage and builds it. When a scalar tag repeats, the last
         * value read wins.
         */
        public PageResponse decodeMessage(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long l = reader.beginMessage();
            while (true) {
                int i = reader.nextTag();
                if (i != -1) {
                    switch (i) {
                        case 1:
                            builder.setHasNextPage(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 2:
                            // Each map record holds a single entry, so putAll merges entries
                            // across records, and a repeated key keeps the later value.
                            builder.pageContext.putAll(this.pageContextAdapter.decode(reader));
                            continue;
                        case 3:
                            // Each tag 3 record decodes to one module, appended in the order it
                            // arrives.
                            builder.modules.add(Module.ADAPTER.decode(reader));
                            continue;
                        case 4:
                            builder.setStyleCollectionCheckResult(StyleCollectionCheckResult.ADAPTER.decode(reader));
                            continue;
                        case 5:
                            builder.setReportPageId(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 6:
                            builder.reportDict.putAll(this.reportDictAdapter.decode(reader));
                            continue;
                        case 7:
                            builder.setExtraData(ExtraData.ADAPTER.decode(reader));
                            continue;
                        case 8:
                            builder.requestContext.putAll(this.requestContextAdapter.decode(reader));
                            continue;
                        case 9:
                            builder.setHasPrePage(ProtoAdapter.BOOL.decode(reader));
                            continue;
                        case 10:
                            builder.prePageContext.putAll(this.prePageContextAdapter.decode(reader));
                            continue;
                        default:
                            // A tag not known here is kept together with its wire encoding, so
                            // encodeMessage writes it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                }
                reader.endMessage(l);
                return builder.buildPageResponse();
            }
        }

        /**
         * Rebuilds the message from a builder copy, passing nested messages to their own adapters'
         * redact, then drops unknown fields; maps, strings and flags are kept as they are.
         */
        public PageResponse redactMessage(PageResponse response) {
            Builder builder = response.newBuilder();
            // Replaces elements in place in the builder's list, which newBuilder made as a mutable
            // copy, so the original message is not touched.
            Internal.redactElements(builder.modules, Module.ADAPTER);
            if (builder.styleCollectionCheckResult != null)
                builder.styleCollectionCheckResult = StyleCollectionCheckResult.ADAPTER.redact(builder.styleCollectionCheckResult);
            if (builder.extraData != null)
                builder.extraData = ExtraData.ADAPTER.redact(builder.extraData);
            builder.clearUnknownFields();
            return builder.buildPageResponse();
        }
    }

    /**
     * Public mutable fields mirror the message. The collection fields start as empty mutable
     * containers, so decodeMessage can add to them directly, and a build with nothing set yields
     * empty collections rather than null.
     */
    public static final class Builder extends Message.Builder<PageResponse, Builder> {
        public Boolean hasNextPage;

        /**
         * There is no setter for the map and list fields; callers and the adapter edit these
         * containers in place.
         */
        public Map<String, String> pageContext = Internal.newMutableMap();

        public List<Module> modules = Internal.newMutableList();

        public StyleCollectionCheckResult styleCollectionCheckResult;

        public String reportPageId;

        public Map<String, String> reportDict = Internal.newMutableMap();

        public ExtraData extraData;

        public Map<String, String> requestContext = Internal.newMutableMap();

        public Boolean hasPrePage;

        public Map<String, String> prePageContext = Internal.newMutableMap();

        public Builder setHasNextPage(Boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
            return this;
        }

        public Builder setStyleCollectionCheckResult(StyleCollectionCheckResult styleCollectionCheckResult) {
            this.styleCollectionCheckResult = styleCollectionCheckResult;
            return this;
        }

        public Builder setReportPageId(String reportPageId) {
            this.reportPageId = reportPageId;
            return this;
        }

        public Builder setExtraData(ExtraData extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setHasPrePage(Boolean hasPrePage) {
            this.hasPrePage = hasPrePage;
            return this;
        }

        @Override
        public PageResponse build() {
            return buildPageResponse();
        }

        /**
         * Every build makes fresh immutable copies, so the builder can be edited and built again
         * without changing messages built earlier.
         */
        public PageResponse buildPageResponse() {
            return new PageResponse(this.hasNextPage, this.pageContext, this.modules, this.styleCollectionCheckResult, this.reportPageId, this.reportDict, this.extraData, this.requestContext, this.hasPrePage, this.prePageContext, super.buildUnknownFields());
        }
    }
}
