/*
 * Holds the request message for fetching a topic list and converts it to and from protobuf bytes
 * with the Wire library. The message carries a string-to-string page context map, four optional
 * strings and a repeated string list. Its Builder collects values and build() produces a new
 * message, while newBuilder() turns a message back into an editable Builder. The nested adapter
 * sizes and writes tags 1 to 6 followed by any unknown-field bytes. On decode it fills a fresh
 * Builder tag by tag, so unrecognized tags survive a decode and re-encode round trip until redact
 * drops them.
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

public final class TopicListRequest extends Message<TopicListRequest, TopicListRequest.Builder> {
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "TopicListService";

    public static final String PB_METHOD_NAME = "getTopicList";

    /**
     * Shared adapter handed to every instance through the superclass constructor; sizing, encoding
     * and decoding all go through it.
     */
    public static final ProtoAdapter<TopicListRequest> ADAPTER = new ProtoAdapter_TopicListRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Empty-string defaults for the four optional strings; neither the constructors nor the
     * Builder apply them, so an unset field stays null and is left out when encoding.
     */
    public static final String DEFAULT_KEYWORD = "";

    public static final String DEFAULT_DATA_KEY = "";

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_SOURCE_FROM = "";

    /**
     * Tag 1, a string-to-string map written entry by entry, so an empty map adds nothing to the
     * encoded bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String keyword;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String source_from;

    /**
     * Tag 6, a repeated string whose order is kept; each element is written as its own tagged
     * entry.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> top_topics;

    public TopicListRequest(Map<String, String> page_context, String keyword, String data_key, String content, String source_from, List<String> top_topics) {
        this(page_context, keyword, data_key, content, source_from, top_topics, ByteString.EMPTY);
    }

    /**
     * Main constructor, reached from build() and from the shorter constructor with empty unknown
     * fields; the map and list are stored as unmodifiable copies, so later changes to the caller's
     * collections do not alter this message.
     */
    public TopicListRequest(Map<String, String> page_context, String keyword, String data_key, String content, String source_from, List<String> top_topics, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.keyword = keyword;
        this.data_key = data_key;
        this.content = content;
        this.source_from = source_from;
        this.top_topics = Internal.immutableCopyOf("top_topics", top_topics);
    }

    @Override
    public Builder newBuilder() {
        // The collections are copied into mutable ones so the Builder can be edited without
        // touching this message, and unknown fields are carried over so they are written again if
        // the Builder is rebuilt.
        Builder builder = new Builder();
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.keyword = keyword;
        builder.data_key = data_key;
        builder.content = content;
        builder.source_from = source_from;
        builder.top_topics = Internal.copyOf("top_topics", top_topics);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal; a null string equals only null.
        if (other == this) return true;
        if (!(other instanceof TopicListRequest)) return false;
        TopicListRequest o = (TopicListRequest) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && page_context.equals(o.page_context)
                && Internal.equals(keyword, o.keyword)
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(content, o.content)
                && Internal.equals(source_from, o.source_from)
                && top_topics.equals(o.top_topics);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that really comes out as 0 is recomputed on every call. Each field folds in as
        // result*37 plus its hash, with null adding 0; for example a running value of 2 followed
        // by a field hash of 5 gives 2*37+5 = 79.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (source_from != null ? source_from.hashCode() : 0);
            result = result * 37 + top_topics.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and the first two characters are then replaced
        // by the class name and brace, so a message with only keyword "a" prints
        // TopicListRequest{keyword=a}; with nothing set, replace clamps to the empty buffer and
        // gives TopicListRequest{}.
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (keyword != null) builder.append(", keyword=").append(keyword);
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (content != null) builder.append(", content=").append(content);
        if (source_from != null) builder.append(", source_from=").append(source_from);
        if (!top_topics.isEmpty()) builder.append(", top_topics=").append(top_topics);
        return builder.replace(0, 2, "TopicListRequest{").append('}').toString();
    }

    /**
     * Mutable holder for message fields; callers may set the public fields directly or through the
     * chained setters, and build() turns the current state into a new message.
     */
    public static final class Builder extends Message.Builder<TopicListRequest, Builder> {
        public Map<String, String> page_context;

        public String keyword;

        public String data_key;

        public String content;

        public String source_from;

        public List<String> top_topics;

        /**
         * Starts with empty mutable collections because decode puts map entries and list items
         * straight into them instead of going through the setters.
         */
        public Builder() {
            page_context = Internal.newMutableMap();
            top_topics = Internal.newMutableList();
        }

        /**
         * Replaces the whole map after rejecting null keys or values; the map is kept as given
         * until build() copies it.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder source_from(String source_from) {
            this.source_from = source_from;
            return this;
        }

        /**
         * Replaces the whole list after rejecting null elements; as with the map, the copy happens
         * only in build().
         */
        public Builder top_topics(List<String> top_topics) {
            Internal.checkElementsNotNull(top_topics);
            this.top_topics = top_topics;
            return this;
        }

        @Override
        public TopicListRequest build() {
            // Passes the unknown-field bytes gathered by the base builder, so tags that decode did
            // not recognize are written again when this message is encoded.
            return new TopicListRequest(page_context, keyword, data_key, content, source_from, top_topics, super.buildUnknownFields());
        }
    }

    /**
     * Encodes as a length-delimited message; the map adapter is created once here and reused for
     * every size, encode and decode call.
     */
    public static final class ProtoAdapter_TopicListRequest extends ProtoAdapter<TopicListRequest> {
        private final ProtoAdapter<Map<String, String>> page_context;

        public ProtoAdapter_TopicListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicListRequest.class);
            this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(TopicListRequest value) {
            // The sum must match exactly the bytes that encode writes: a null string adds 0
            // because encode skips it, and an empty map or list adds 0. If one method changes
            // without the other, the computed size will disagree with the written bytes.
            return page_context.encodedSizeWithTag(1, value.page_context)
                    + (value.keyword != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.keyword) : 0)
                    + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) : 0)
                    + (value.source_from != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.source_from) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.top_topics)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TopicListRequest value) throws IOException {
            // Writes known fields in tag order, then appends the raw unknown-field bytes
            // unchanged.
            page_context.encodeWithTag(writer, 1, value.page_context);
            if (value.keyword != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.keyword);
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            if (value.source_from != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.source_from);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.top_topics);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TopicListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this message
            // ends, and nextTag returns -1 there. A string tag seen twice keeps its last value,
            // while map entries and list items accumulate across repeats.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.page_context.putAll(page_context.decode(reader)); break;
                    case 2: builder.keyword(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.source_from(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.top_topics.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read in its raw wire encoding and stored in the
                        // builder, so it reaches build() and is written back by encode.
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
        public TopicListRequest redact(TopicListRequest value) {
            // No field here is marked for redaction, so the copy keeps every known value and drops
            // only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
