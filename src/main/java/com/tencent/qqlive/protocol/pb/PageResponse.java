/*
 * Defines a Wire protobuf response message for a page. It holds a nested ExtraData, a repeated
 * list of Module, two nullable Boolean flags, a nullable report id string, four string-to-string
 * maps and a map from int32 keys to ModuleList. Decoding fills a Builder whose list and maps start
 * empty and grow entry by entry, and build() hands everything to the full constructor. encode and
 * encodedSize walk the same fields in tag order 1 to 10, followed by the unknown bytes. equals,
 * hashCode and toString cover every field, and redact recurses into the nested message types.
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
import java.util.Map;

import okio.ByteString;

public final class PageResponse extends Message<PageResponse, PageResponse.Builder> {
    /**
     * The shared adapter is passed to every instance through super(ADAPTER, ...).
     */
    public static final ProtoAdapter<PageResponse> ADAPTER = new ProtoAdapter_PageResponse();
    private static final long serialVersionUID = 0L;
    /**
     * These are default values for the optional scalars. decode and build leave an absent field
     * null instead of filling in these constants.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;
    public static final String DEFAULT_REPORT_PAGE_ID = "";
    public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER")
    public final ExtraData extra_data;

    /**
     * This is a repeated field: each Module arrives in its own tag-2 record and is appended in
     * wire order.
     */
    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER", label = WireField.Label.REPEATED)
    public final List<Module> modules;

    /**
     * The field is boxed so that null can mean the tag was not present, which is distinct from an
     * explicit false.
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_next_page;

    /**
     * This field is nullable. Null skips tag 4 in encode and encodedSize, while an empty string is
     * still written.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String report_page_id;

    /**
     * Map fields 5, 7, 8 and 9 all have the same string-to-string shape, and every method handles
     * them identically.
     */
    @WireField(tag = 5, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> report_dict;

    /**
     * This flag has the same three states as has_next_page and is carried under tag 6.
     */
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_pre_page;

    @WireField(tag = 7, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> pre_page_context;

    /**
     * Like the other string maps, this field ends up empty rather than null when no tag-8 entries
     * arrive.
     */
    @WireField(tag = 8, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> request_context;

    @WireField(tag = 9, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> page_context;

    /**
     * This map is keyed by int32 and holds ModuleList values. Because its values are a message
     * type, redaction includes them, unlike the string maps.
     */
    @WireField(tag = 10, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.ModuleList#ADAPTER")
    public final Map<Integer, ModuleList> special_modules;

    /**
     * This convenience form attaches no unknown fields.
     */
    public PageResponse(ExtraData extra_data, List<Module> modules, Boolean has_next_page, String report_page_id, Map<String, String> report_dict, Boolean has_pre_page, Map<String, String> pre_page_context, Map<String, String> request_context, Map<String, String> page_context, Map<Integer, ModuleList> special_modules) {
        this(extra_data, modules, has_next_page, report_page_id, report_dict, has_pre_page, pre_page_context, request_context, page_context, special_modules, ByteString.EMPTY);
    }

    /**
     * The list and the maps go through Internal.immutableCopyOf, while scalar and message fields
     * are stored as given, including null.
     */
    public PageResponse(ExtraData extra_data, List<Module> modules, Boolean has_next_page, String report_page_id, Map<String, String> report_dict, Boolean has_pre_page, Map<String, String> pre_page_context, Map<String, String> request_context, Map<String, String> page_context, Map<Integer, ModuleList> special_modules, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.extra_data = extra_data;
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.has_next_page = has_next_page;
        this.report_page_id = report_page_id;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.has_pre_page = has_pre_page;
        this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
        this.request_context = Internal.immutableCopyOf("request_context", request_context);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.special_modules = Internal.immutableCopyOf("special_modules", special_modules);
    }

    @Override
    public Builder newBuilder() {
        // newBuilder seeds a new Builder with every field and the unknown bytes, so calling
        // build() right away gives a message equal to this one.
        Builder builder = new Builder();
        builder.extra_data = extra_data;
        builder.modules = Internal.copyOf("modules", modules);
        builder.has_next_page = has_next_page;
        builder.report_page_id = report_page_id;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.has_pre_page = has_pre_page;
        builder.pre_page_context = Internal.copyOf("pre_page_context", pre_page_context);
        builder.request_context = Internal.copyOf("request_context", request_context);
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.special_modules = Internal.copyOf("special_modules", special_modules);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageResponse)) return false;
        PageResponse o = (PageResponse) other;
        // Unknown bytes count toward equality. Nullable fields use Internal.equals, and the list
        // and maps are compared with equals directly.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(extra_data, o.extra_data)
            && modules.equals(o.modules)
            && Internal.equals(has_next_page, o.has_next_page)
            && Internal.equals(report_page_id, o.report_page_id)
            && report_dict.equals(o.report_dict)
            && Internal.equals(has_pre_page, o.has_pre_page)
            && pre_page_context.equals(o.pre_page_context)
            && request_context.equals(o.request_context)
            && page_context.equals(o.page_context)
            && special_modules.equals(o.special_modules);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed once and cached in the superclass field, with 0 standing for not
        // yet computed. Each of the ten fields is folded in as result*37 + hash, and null fields
        // add 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + modules.hashCode();
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
            result = result * 37 + pre_page_context.hashCode();
            result = result * 37 + request_context.hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + special_modules.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Empty collections and null fields are left out, so an all-default message prints as
        // "PageResponse{}". The first ", " separator is overwritten by the class prefix.
        StringBuilder builder = new StringBuilder();
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
        if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
        if (!request_context.isEmpty()) builder.append(", request_context=").append(request_context);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (!special_modules.isEmpty()) builder.append(", special_modules=").append(special_modules);
        return builder.replace(0, 2, "PageResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageResponse, Builder> {
        public ExtraData extra_data;
        public List<Module> modules;
        public Boolean has_next_page;
        public String report_page_id;
        public Map<String, String> report_dict;
        public Boolean has_pre_page;
        public Map<String, String> pre_page_context;
        public Map<String, String> request_context;
        public Map<String, String> page_context;
        public Map<Integer, ModuleList> special_modules;

        /**
         * The list and every map start empty and mutable so that decode can append into them
         * directly; the nullable fields start as null.
         */
        public Builder() {
            modules = Internal.newMutableList();
            report_dict = Internal.newMutableMap();
            pre_page_context = Internal.newMutableMap();
            request_context = Internal.newMutableMap();
            page_context = Internal.newMutableMap();
            special_modules = Internal.newMutableMap();
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder modules(List<Module> modules) {
            // The setter rejects null elements, then keeps the caller's list object itself. Any
            // later changes to that list before build() are therefore seen in the built message.
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        /**
         * Passing null sets the flag back to absent, so encode skips tag 3.
         */
        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder report_page_id(String report_page_id) {
            this.report_page_id = report_page_id;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder has_pre_page(Boolean has_pre_page) {
            this.has_pre_page = has_pre_page;
            return this;
        }

        public Builder pre_page_context(Map<String, String> pre_page_context) {
            Internal.checkElementsNotNull(pre_page_context);
            this.pre_page_context = pre_page_context;
            return this;
        }

        public Builder request_context(Map<String, String> request_context) {
            Internal.checkElementsNotNull(request_context);
            this.request_context = request_context;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder special_modules(Map<Integer, ModuleList> special_modules) {
            // The entries are checked for null before the caller's map is stored as it is.
            Internal.checkElementsNotNull(special_modules);
            this.special_modules = special_modules;
            return this;
        }

        @Override
        public PageResponse build() {
            // build() passes the current collections to the constructor along with the unknown
            // bytes collected so far.
            return new PageResponse(extra_data, modules, has_next_page, report_page_id, report_dict, has_pre_page, pre_page_context, request_context, page_context, special_modules, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageResponse extends ProtoAdapter<PageResponse> {
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> pre_page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> request_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        /**
         * This adapter uses INT32 for keys and ModuleList.ADAPTER for values. The other four map
         * adapters differ only in which field they serve.
         */
        private final ProtoAdapter<Map<Integer, ModuleList>> special_modules = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ModuleList.ADAPTER);

        ProtoAdapter_PageResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PageResponse.class);
        }

        @Override
        public int encodedSize(PageResponse pageResponse) {
            int size = 0;
            // Null optional fields add nothing, and empty collections add 0, so only present data
            // is counted. For example, a has_next_page of true adds one tag byte plus one value
            // byte, which is 2 bytes.
            if (pageResponse.extra_data != null) size += ExtraData.ADAPTER.encodedSizeWithTag(1, pageResponse.extra_data);
            // asRepeated sizes each Module as its own tag-2 record rather than as one packed
            // block.
            size += Module.ADAPTER.asRepeated().encodedSizeWithTag(2, pageResponse.modules);
            if (pageResponse.has_next_page != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, pageResponse.has_next_page);
            if (pageResponse.report_page_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, pageResponse.report_page_id);
            size += report_dict.encodedSizeWithTag(5, pageResponse.report_dict);
            if (pageResponse.has_pre_page != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, pageResponse.has_pre_page);
            size += pre_page_context.encodedSizeWithTag(7, pageResponse.pre_page_context);
            size += request_context.encodedSizeWithTag(8, pageResponse.request_context);
            size += page_context.encodedSizeWithTag(9, pageResponse.page_context);
            size += special_modules.encodedSizeWithTag(10, pageResponse.special_modules);
            return size + pageResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageResponse pageResponse) throws IOException {
            // The write order here must match encodedSize exactly. Bytes follow tag order 1 to 10,
            // and unknown fields come last.
            if (pageResponse.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 1, pageResponse.extra_data);
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 2, pageResponse.modules);
            if (pageResponse.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, pageResponse.has_next_page);
            if (pageResponse.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, pageResponse.report_page_id);
            report_dict.encodeWithTag(writer, 5, pageResponse.report_dict);
            if (pageResponse.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, pageResponse.has_pre_page);
            pre_page_context.encodeWithTag(writer, 7, pageResponse.pre_page_context);
            request_context.encodeWithTag(writer, 8, pageResponse.request_context);
            page_context.encodeWithTag(writer, 9, pageResponse.page_context);
            special_modules.encodeWithTag(writer, 10, pageResponse.special_modules);
            // Unknown bytes are written raw after all known fields, since they already carry their
            // own tags.
            writer.writeBytes(pageResponse.unknownFields());
        }

        @Override
        public PageResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may come in any order and may repeat. Each case updates the Builder, and
            // reading stops when nextTag reports -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    // Each tag-2 record holds one Module, which is appended so that the list keeps
                    // wire order.
                    case 2: builder.modules.add(Module.ADAPTER.decode(reader)); break;
                    // A repeated scalar tag overwrites the earlier value, so the last one read
                    // wins.
                    case 3: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 record holds one map entry, which is merged with putAll; a
                    // duplicate key keeps the later value.
                    case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 6: builder.has_pre_page(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.pre_page_context.putAll(pre_page_context.decode(reader)); break;
                    case 8: builder.request_context.putAll(request_context.decode(reader)); break;
                    case 9: builder.page_context.putAll(page_context.decode(reader)); break;
                    // Keys are int32 and values are ModuleList. If a key is seen twice, the later
                    // ModuleList is kept and the two are not merged.
                    case 10: builder.special_modules.putAll(special_modules.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 10 are read by their wire encoding and kept, so
                        // re-encoding this message writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This call pairs with the token from beginMessage to leave this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PageResponse redact(PageResponse value) {
            Builder builder = value.newBuilder();
            // The nested ExtraData is redacted only when it is present. Strings, Booleans and the
            // string maps are kept as they are.
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            // redactElements applies Module.ADAPTER's redaction to every element of the builder's
            // list.
            Internal.redactElements(builder.modules, Module.ADAPTER);
            // For the map, redaction applies to the ModuleList values, and the keys stay as they
            // are.
            Internal.redactElements(builder.special_modules, ModuleList.ADAPTER);
            // Unknown fields are dropped last, after the known message fields have been redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
