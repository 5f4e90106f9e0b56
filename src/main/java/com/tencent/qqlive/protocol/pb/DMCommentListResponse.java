/*
 * Defines an immutable protobuf message, read and written with the Wire runtime, that holds a page
 * of DMComment items, emoji animation entries, global barrage entries, one optional lead comment,
 * five 64-bit counters and a map from 64-bit keys to DMSegmentIndex. Instances come from the
 * Builder or from the nested adapter's decode, which fills a Builder tag by tag and then calls
 * build. Build passes everything to the full constructor, which turns each list and the map into
 * an immutable copy. The adapter's encode and encodedSize walk the same fields in tag order and
 * must agree byte for byte. Redact and newBuilder both work on a Builder copy.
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
 * Messages are value objects: two instances with equal fields and equal unknown bytes are equal,
 * and the hash is cached after its first use.
 */
public final class DMCommentListResponse extends Message<DMCommentListResponse, DMCommentListResponse.Builder> {
    /**
     * Shared adapter handed to the superclass by every constructor call; static initialization
     * order creates it before any instance can be built.
     */
    public static final ProtoAdapter<DMCommentListResponse> ADAPTER = new ProtoAdapter_DMCommentListResponse();
    /**
     * Zero defaults for the five int64 fields; an unset field in an instance holds null, not one
     * of these values, so readers must handle null themselves.
     */
    public static final Long DEFAULT_CHECK_UP_TIME = 0L;
    public static final Long DEFAULT_COUNT_TO_DISPLAY = 0L;
    public static final Long DEFAULT_SEGMENT_SPAN = 0L;
    public static final Long DEFAULT_SEGMENT_START = 0L;
    public static final Long DEFAULT_TOTAL = 0L;
    private static final long serialVersionUID = 0;
    /**
     * Repeated field at tag 1; after construction it is never null, may be empty, and cannot be
     * modified, so changes go through newBuilder.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMComment#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<DMComment> comment_list;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMEmojiAnimateInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<DMEmojiAnimateInfo> emoji_animate_list;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMGlobalBarrage#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 3
    )
    public final List<DMGlobalBarrage> global_dm;
    /**
     * Optional single comment at tag 4; when it is null, encode, encodedSize, toString and redact
     * all skip it.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMComment#ADAPTER",
            tag = 4
    )
    public final DMComment lead_dm;

    /**
     * Declaration order of the scalar fields differs from tag order; the constructors, encode and
     * encodedSize follow tags 1 to 10, so a new field must be placed there by tag, not by its
     * position here.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 6
    )
    public final Long count_to_display;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 10
    )
    public final Long check_up_time;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 9
    )
    public final Long segment_start;
    /**
     * Map field at tag 7, sent on the wire as one entry message per key with an int64 key and a
     * DMSegmentIndex value; like the lists, it is non-null and unmodifiable after construction.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DMSegmentIndex#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 7
    )
    public final Map<Long, DMSegmentIndex> segment_index;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 8
    )
    public final Long segment_span;


    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long total;

    /**
     * Convenience constructor for messages with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public DMCommentListResponse(List<DMComment> comment_list, List<DMEmojiAnimateInfo> emoji_animate_list, List<DMGlobalBarrage> global_dm, DMComment lead_dm, Long total, Long count_to_display, Map<Long, DMSegmentIndex> segment_index, Long segment_span, Long segment_start, Long check_up_time) {
        this(comment_list, emoji_animate_list, global_dm, lead_dm, total, count_to_display, segment_index, segment_span, segment_start, check_up_time, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build. Wire's immutableCopyOf copies each list and the map
     * into an unmodifiable collection and throws NullPointerException naming the field if one is
     * null. The lead comment and the Long fields are stored as given and may be null.
     */
    public DMCommentListResponse(List<DMComment> comment_list, List<DMEmojiAnimateInfo> emoji_animate_list, List<DMGlobalBarrage> global_dm, DMComment lead_dm, Long total, Long count_to_display, Map<Long, DMSegmentIndex> segment_index, Long segment_span, Long segment_start, Long check_up_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.comment_list = Internal.immutableCopyOf("comment_list", comment_list);
        this.emoji_animate_list = Internal.immutableCopyOf("emoji_animate_list", emoji_animate_list);
        this.global_dm = Internal.immutableCopyOf("global_dm", global_dm);
        this.lead_dm = lead_dm;
        this.total = total;
        this.count_to_display = count_to_display;
        this.segment_index = Internal.immutableCopyOf("segment_index", segment_index);
        this.segment_span = segment_span;
        this.segment_start = segment_start;
        this.check_up_time = check_up_time;
    }

    /**
     * Compares unknown bytes first, then each field. Lists and the map are compared with equals
     * directly because the constructor guarantees they are non-null; nullable fields go through
     * Internal.equals, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DMCommentListResponse)) {
            return false;
        } else {
            DMCommentListResponse response = (DMCommentListResponse) other;
            return this.unknownFields().equals(response.unknownFields()) && this.comment_list.equals(response.comment_list) && this.emoji_animate_list.equals(response.emoji_animate_list) && this.global_dm.equals(response.global_dm) && Internal.equals(this.lead_dm, response.lead_dm) && Internal.equals(this.total, response.total) && Internal.equals(this.count_to_display, response.count_to_display) && this.segment_index.equals(response.segment_index) && Internal.equals(this.segment_span, response.segment_span) && Internal.equals(this.segment_start, response.segment_start) && Internal.equals(this.check_up_time, response.check_up_time);
        }
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, with 0 meaning not yet
     * computed. A message whose hash really is 0 is recomputed on every call, which costs time but
     * never gives a wrong answer.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, and a
            // null field adds 0; int overflow wraps silently. For example, a running value of 2
            // followed by a field hash of 5 becomes 2 * 37 + 5 = 79.
            result = ((((this.unknownFields().hashCode() * 37 + this.comment_list.hashCode()) * 37 + this.emoji_animate_list.hashCode()) * 37 + this.global_dm.hashCode()) * 37 + (this.lead_dm != null ? this.lead_dm.hashCode() : 0)) * 37 + (this.total != null ? this.total.hashCode() : 0);
            // The remaining fields continue the same fold in tag order, so reordering these terms
            // changes every hash value.
            result = (result * 37 + (this.count_to_display != null ? this.count_to_display.hashCode() : 0)) * 37 + this.segment_index.hashCode();
            result = (result * 37 + (this.segment_span != null ? this.segment_span.hashCode() : 0)) * 37 + (this.segment_start != null ? this.segment_start.hashCode() : 0);
            result = result * 37 + (this.check_up_time != null ? this.check_up_time.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Returns a Builder filled with this message's values. Internal.copyOf puts lists and the map
     * into fresh mutable collections, so edits on the builder cannot reach this instance. The lead
     * comment and the Long values are shared by reference.
     */
    public DMCommentListResponse.Builder newBuilder() {
        DMCommentListResponse.Builder builder = new DMCommentListResponse.Builder();
        builder.comment_list = Internal.copyOf("comment_list", this.comment_list);
        builder.emoji_animate_list = Internal.copyOf("emoji_animate_list", this.emoji_animate_list);
        builder.global_dm = Internal.copyOf("global_dm", this.global_dm);
        builder.lead_dm = this.lead_dm;
        builder.total = this.total;
        builder.count_to_display = this.count_to_display;
        builder.segment_index = Internal.copyOf("segment_index", this.segment_index);
        builder.segment_span = this.segment_span;
        builder.segment_start = this.segment_start;
        builder.check_up_time = this.check_up_time;
        // Unknown bytes are carried over, so a round trip through the builder keeps tags this
        // class does not recognize.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Prints only set fields, meaning non-empty lists or map and non-null values. Each appended
     * part starts with a comma and a space, and the final replace swaps the first of these for the
     * class name and the opening brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.comment_list.isEmpty()) {
            builder.append(", comment_list=");
            builder.append(this.comment_list);
        }

        if (!this.emoji_animate_list.isEmpty()) {
            builder.append(", emoji_animate_list=");
            builder.append(this.emoji_animate_list);
        }

        if (!this.global_dm.isEmpty()) {
            builder.append(", global_dm=");
            builder.append(this.global_dm);
        }

        if (this.lead_dm != null) {
            builder.append(", lead_dm=");
            builder.append(this.lead_dm);
        }

        if (this.total != null) {
            builder.append(", total=");
            builder.append(this.total);
        }

        if (this.count_to_display != null) {
            builder.append(", count_to_display=");
            builder.append(this.count_to_display);
        }

        if (!this.segment_index.isEmpty()) {
            builder.append(", segment_index=");
            builder.append(this.segment_index);
        }

        if (this.segment_span != null) {
            builder.append(", segment_span=");
            builder.append(this.segment_span);
        }

        if (this.segment_start != null) {
            builder.append(", segment_start=");
            builder.append(this.segment_start);
        }

        if (this.check_up_time != null) {
            builder.append(", check_up_time=");
            builder.append(this.check_up_time);
        }

        // replace(0, 2, ...) overwrites the leading comma and space. When nothing was appended the
        // buffer is empty, StringBuilder clamps the end index to the length, and the result is
        // DMCommentListResponse{} with no fields.
        return builder.replace(0, 2, "DMCommentListResponse{").append('}').toString();
    }

    /**
     * Wire adapter that reads and writes this message in protobuf wire format as a
     * length-delimited value.
     */
    public static final class ProtoAdapter_DMCommentListResponse extends ProtoAdapter<DMCommentListResponse> {
        /**
         * Prebuilt adapter for the tag 7 map, created once per adapter instance; it encodes each
         * map entry as its own small message with an int64 key and a DMSegmentIndex value.
         */
        private final ProtoAdapter<Map<Long, DMSegmentIndex>> segment_index;

        public ProtoAdapter_DMCommentListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DMCommentListResponse.class);
            this.segment_index = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, DMSegmentIndex.ADAPTER);
        }

        /**
         * Reads fields until nextTag returns -1 at the end of this message's bytes, filling a
         * fresh Builder. Fields may arrive in any order and may repeat. A repeated list tag
         * appends, a repeated singular tag keeps the last value, and a repeated map key keeps the
         * entry decoded last.
         */
        public DMCommentListResponse decode(ProtoReader reader) throws IOException {
            DMCommentListResponse.Builder builder = new DMCommentListResponse.Builder();
            // beginMessage returns a token that endMessage uses to check that exactly this
            // message's bytes were consumed, so the two calls must stay paired around the loop.
            long token = reader.beginMessage();

            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.comment_list.add(DMComment.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.emoji_animate_list.add(DMEmojiAnimateInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.global_dm.add(DMGlobalBarrage.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.lead_dm(DMComment.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.total(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.count_to_display(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        // Each tag 7 occurrence decodes as a one-entry map, and putAll merges it
                        // in; a key seen twice ends up with the later value.
                        builder.segment_index.putAll(this.segment_index.decode(reader));
                        break;
                    case 8:
                        builder.segment_span(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 9:
                        builder.segment_start(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 10:
                        builder.check_up_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    // Unrecognized tags are kept: the raw value is read with the adapter for its
                    // wire encoding and stored as an unknown field, which encode writes back out.
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Writes fields in tag order, then the preserved unknown bytes. A repeated adapter writes
         * one tagged element per list item and nothing for an empty list, and null singular fields
         * are skipped, so absent values cost no bytes.
         */
        public void encode(ProtoWriter writer, DMCommentListResponse response) throws IOException {
            DMComment.ADAPTER.asRepeated().encodeWithTag(writer, 1, response.comment_list);
            DMEmojiAnimateInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, response.emoji_animate_list);
            DMGlobalBarrage.ADAPTER.asRepeated().encodeWithTag(writer, 3, response.global_dm);
            if (response.lead_dm != null) {
                DMComment.ADAPTER.encodeWithTag(writer, 4, response.lead_dm);
            }

            if (response.total != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, response.total);
            }

            if (response.count_to_display != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, response.count_to_display);
            }

            // The map is written without a null check because the constructor guarantees it
            // exists; an empty map produces no entries and so no bytes.
            this.segment_index.encodeWithTag(writer, 7, response.segment_index);
            if (response.segment_span != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, response.segment_span);
            }

            if (response.segment_start != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, response.segment_start);
            }

            if (response.check_up_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 10, response.check_up_time);
            }

            writer.writeBytes(response.unknownFields());
        }

        /**
         * Must return exactly the number of bytes encode writes, because enclosing writers use it
         * for length prefixes. Each term mirrors one branch of encode, including its null checks
         * and the unknown-field byte count.
         */
        public int encodedSize(DMCommentListResponse response) {
            return DMComment.ADAPTER.asRepeated().encodedSizeWithTag(1, response.comment_list) + DMEmojiAnimateInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, response.emoji_animate_list) + DMGlobalBarrage.ADAPTER.asRepeated().encodedSizeWithTag(3, response.global_dm) + (response.lead_dm != null ? DMComment.ADAPTER.encodedSizeWithTag(4, response.lead_dm) : 0) + (response.total != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, response.total) : 0) + (response.count_to_display != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, response.count_to_display) : 0) + this.segment_index.encodedSizeWithTag(7, response.segment_index) + (response.segment_span != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, response.segment_span) : 0) + (response.segment_start != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, response.segment_start) : 0) + (response.check_up_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, response.check_up_time) : 0) + response.unknownFields().size();
        }

        /**
         * Builds a copy in which every nested message goes through its own adapter's redact and
         * unknown fields are dropped; the int64 fields are copied unchanged.
         */
        public DMCommentListResponse redact(DMCommentListResponse response) {
            DMCommentListResponse.Builder builder = response.newBuilder();
            Internal.redactElements(builder.comment_list, DMComment.ADAPTER);
            Internal.redactElements(builder.emoji_animate_list, DMEmojiAnimateInfo.ADAPTER);
            Internal.redactElements(builder.global_dm, DMGlobalBarrage.ADAPTER);
            if (builder.lead_dm != null) {
                builder.lead_dm = DMComment.ADAPTER.redact(builder.lead_dm);
            }

            // For the map, redactElements replaces each value with its redacted form and leaves
            // the keys as they are.
            Internal.redactElements(builder.segment_index, DMSegmentIndex.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used to assemble a message. Collection fields start as empty mutable
     * containers so decode can add to them directly, and singular fields start null, meaning
     * unset.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DMCommentListResponse, DMCommentListResponse.Builder> {
        public Long check_up_time;
        public Long count_to_display;
        public List<DMComment> comment_list = Internal.newMutableList();
        public List<DMEmojiAnimateInfo> emoji_animate_list = Internal.newMutableList();
        public List<DMGlobalBarrage> global_dm = Internal.newMutableList();
        public DMComment lead_dm;
        public Long segment_span;
        public Long total;
        public Map<Long, DMSegmentIndex> segment_index = Internal.newMutableMap();
        public Long segment_start;

        public Builder() {
        }

        /**
         * Hands the current state to the full constructor, which makes its own unmodifiable
         * copies, so the builder can be changed or reused afterwards without affecting the result.
         * A null list or map assigned to a public field makes this throw.
         */
        public DMCommentListResponse build() {
            return new DMCommentListResponse(this.comment_list, this.emoji_animate_list, this.global_dm, this.lead_dm, this.total, this.count_to_display, this.segment_index, this.segment_span, this.segment_start, this.check_up_time, super.buildUnknownFields());
        }

        /**
         * Plain setters like this one accept null, which clears the field so encode omits it.
         */
        public DMCommentListResponse.Builder check_up_time(Long check_up_time) {
            this.check_up_time = check_up_time;
            return this;
        }

        /**
         * Throws NullPointerException if the list holds a null element, then stores the caller's
         * list itself. Later changes to that list show up in this builder until build copies it.
         */
        public DMCommentListResponse.Builder comment_list(List<DMComment> comment_list) {
            Internal.checkElementsNotNull(comment_list);
            this.comment_list = comment_list;
            return this;
        }

        public DMCommentListResponse.Builder count_to_display(Long count_to_display) {
            this.count_to_display = count_to_display;
            return this;
        }

        public DMCommentListResponse.Builder emoji_animate_list(List<DMEmojiAnimateInfo> emoji_animate_list) {
            Internal.checkElementsNotNull(emoji_animate_list);
            this.emoji_animate_list = emoji_animate_list;
            return this;
        }

        public DMCommentListResponse.Builder global_dm(List<DMGlobalBarrage> global_dm) {
            Internal.checkElementsNotNull(global_dm);
            this.global_dm = global_dm;
            return this;
        }

        public DMCommentListResponse.Builder lead_dm(DMComment lead_dm) {
            this.lead_dm = lead_dm;
            return this;
        }

        /**
         * For a map, the null check covers both keys and values before the caller's map is stored
         * as is.
         */
        public DMCommentListResponse.Builder segment_index(Map<Long, DMSegmentIndex> segment_index) {
            Internal.checkElementsNotNull(segment_index);
            this.segment_index = segment_index;
            return this;
        }

        public DMCommentListResponse.Builder segment_span(Long segment_span) {
            this.segment_span = segment_span;
            return this;
        }

        public DMCommentListResponse.Builder segment_start(Long segment_start) {
            this.segment_start = segment_start;
            return this;
        }

        public DMCommentListResponse.Builder total(Long total) {
            this.total = total;
            return this;
        }
    }
}
