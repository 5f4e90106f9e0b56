/*
 * Defines an immutable wire-format message that carries a list of Module entries, a report page
 * id, two string-to-string maps, an ExtraData value, a has_next_page flag, and any fields it does
 * not recognise. Instances are built through Builder or read by the nested adapter's decode, which
 * fills a Builder tag by tag. The adapter's encode writes the fields back in tag order 1 to 6 and
 * then appends the unrecognised bytes, so those fields survive a decode/encode round trip.
 * encodedSize must stay in step with encode: the same fields are skipped when null.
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

/**
 * The ADAPTER field is the single instance used for encoding, decoding and redaction, and it is
 * handed to the superclass in the constructor.
 */
public final class VideoDetailResponse extends Message<VideoDetailResponse, VideoDetailResponse.Builder> {
    public static final ProtoAdapter<VideoDetailResponse> ADAPTER = new ProtoAdapter_VideoDetailResponse();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REPORT_PAGE_ID = "";

    public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Module> modules;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String report_page_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> report_dict;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 4)
    public final ExtraData extra_data;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean has_next_page;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> page_context;

    public VideoDetailResponse(List<Module> modules, String report_page_id, Map<String, String> report_dict, ExtraData extra_data, Boolean has_next_page, Map<String, String> page_context) {
        this(modules, report_page_id, report_dict, extra_data, has_next_page, page_context, ByteString.EMPTY);
    }

    /**
     * The list and maps are stored as immutable copies, so later changes to a caller's or
     * Builder's collections do not reach this message. equals, hashCode and toString call them
     * with no null check, so these three fields must be non-null.
     */
    public VideoDetailResponse(List<Module> modules, String report_page_id, Map<String, String> report_dict, ExtraData extra_data, Boolean has_next_page, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.modules = Internal.immutableCopyOf("modules", modules);
        this.report_page_id = report_page_id;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.extra_data = extra_data;
        this.has_next_page = has_next_page;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        // The collections are copied into fresh mutable ones, so editing the returned Builder
        // leaves this message unchanged.
        Builder builder = new Builder();
        builder.modules = Internal.copyOf("modules", modules);
        builder.report_page_id = report_page_id;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.extra_data = extra_data;
        builder.has_next_page = has_next_page;
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoDetailResponse)) return false;
        VideoDetailResponse o = (VideoDetailResponse) other;
        // Nullable scalars and extra_data are compared through Internal.equals, while the list and
        // maps are compared directly because the constructor guarantees they are non-null.
        return unknownFields().equals(o.unknownFields())
                && modules.equals(o.modules)
                && Internal.equals(report_page_id, o.report_page_id)
                && report_dict.equals(o.report_dict)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(has_next_page, o.has_next_page)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 is therefore recomputed on every call. Each step multiplies
        // by 37 and adds the next field's hash; for example, a previous result of 2 followed by a
        // field hash of 5 gives 2*37+5=79. Null scalars contribute 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + modules.hashCode();
            result = result * 37 + (report_page_id != null ? report_page_id.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-empty collections and non-null fields are printed, and each is prefixed with ",
        // ".
        StringBuilder builder = new StringBuilder();
        if (!modules.isEmpty()) builder.append(", modules=").append(modules);
        if (report_page_id != null) builder.append(", report_page_id=").append(report_page_id);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        // The first two characters, the leading ", ", are replaced by the type name. For example,
        // ", has_next_page=true" becomes "VideoDetailResponse{has_next_page=true}", and a message
        // with nothing set gives "VideoDetailResponse{}".
        return builder.replace(0, 2, "VideoDetailResponse{").append('}').toString();
    }

    /**
     * The constructor starts with empty mutable collections, so decode can add to them directly
     * and build() can hand them to the message constructor.
     */
    public static final class Builder extends Message.Builder<VideoDetailResponse, Builder> {
        public List<Module> modules;

        public String report_page_id;

        public Map<String, String> report_dict;

        public ExtraData extra_data;

        public Boolean has_next_page;

        public Map<String, String> page_context;

        public Builder() {
            modules = Internal.newMutableList();
            report_dict = Internal.newMutableMap();
            page_context = Internal.newMutableMap();
        }

        /**
         * This replaces the whole list rather than appending to it; null elements are rejected
         * before the list is stored.
         */
        public Builder modules(List<Module> modules) {
            Internal.checkElementsNotNull(modules);
            this.modules = modules;
            return this;
        }

        public Builder report_page_id(String report_page_id) {
            this.report_page_id = report_page_id;
            return this;
        }

        /**
         * This replaces the map outright, after checking its elements for nulls.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public VideoDetailResponse build() {
            // The unknown fields gathered by addUnknownField during decode, or carried over by
            // newBuilder, are attached here.
            return new VideoDetailResponse(modules, report_page_id, report_dict, extra_data, has_next_page, page_context, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoDetailResponse extends ProtoAdapter<VideoDetailResponse> {
        /**
         * These two map adapters handle fields 3 and 6. Each map entry is written under its field
         * tag, using string keys and values.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VideoDetailResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDetailResponse.class);
        }

        @Override
        public int encodedSize(VideoDetailResponse value) {
            // The sum must equal the bytes that encode writes. The list and maps are always passed
            // to their adapters, while the optional fields add nothing when they are null.
            return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
                    + (value.report_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_page_id) : 0)
                    + report_dict.encodedSizeWithTag(3, value.report_dict)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
                    + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_next_page) : 0)
                    + page_context.encodedSizeWithTag(6, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoDetailResponse value) throws IOException {
            Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
            if (value.report_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_page_id);
            report_dict.encodeWithTag(writer, 3, value.report_dict);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_next_page);
            page_context.encodeWithTag(writer, 6, value.page_context);
            // Unrecognised fields are written last, verbatim, after all known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoDetailResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the tag loop, which
            // ends when nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 appends another Module. A repeated tag 3 or 6 merges maps,
                    // so a later duplicate key overwrites an earlier one. A repeated scalar tag
                    // keeps only the last value.
                    case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
                    case 2: builder.report_page_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 4: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 5: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read according to its wire encoding and kept, so
                        // it can be written back by encode.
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
        public VideoDetailResponse redact(VideoDetailResponse value) {
            // Redaction works on a copy. It redacts each Module and the extra_data, and drops
            // unknown fields, while the string, flag and map fields pass through unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.modules, Module.ADAPTER);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
