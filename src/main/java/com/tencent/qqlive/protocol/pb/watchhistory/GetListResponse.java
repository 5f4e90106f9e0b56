/*
 * An immutable Wire protobuf message for a list result. It holds an int64 version, a repeated
 * RecordUI list, a string-to-string map, two flags and an int32 count at tags 1 to 6, and keeps
 * any unrecognised fields as raw bytes. Builder collects values and build passes them to the
 * constructor, which stores immutable copies of the list and map; newBuilder goes the other way
 * with mutable copies. The nested adapter's decode fills a Builder tag by tag, so list elements
 * and map entries accumulate while each scalar keeps the last value seen. encodedSize and encode
 * walk the fields in the same order and must stay in step.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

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

public final class GetListResponse extends Message<GetListResponse, GetListResponse.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetListResponse> ADAPTER = new ProtoAdapter_GetListResponse();

    /**
     * The constructors and build never apply these defaults: an unset scalar stays null and encode
     * omits it.
     */
    public static final Long DEFAULT_DATA_VERSION = 0L;

    public static final Boolean DEFAULT_IS_UPDATE_ALL = false;

    public static final Boolean DEFAULT_HAS_NEXT = false;

    public static final Integer DEFAULT_TOTAL = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long data_version;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.watchhistory.RecordUI#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RecordUI> msgs;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_update_all;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer total;

    /**
     * A convenience constructor for messages built without any unknown fields.
     */
    public GetListResponse(Long data_version, List<RecordUI> msgs, Boolean is_update_all, Map<String, String> page_context, Boolean has_next, Integer total) {
        this(data_version, msgs, is_update_all, page_context, has_next, total, ByteString.EMPTY);
    }

    public GetListResponse(Long data_version, List<RecordUI> msgs, Boolean is_update_all, Map<String, String> page_context, Boolean has_next, Integer total, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_version = data_version;
        // The constructor keeps immutable copies, so later changes to the caller's list or map do
        // not reach the message, and the message cannot be changed through these fields.
        this.msgs = Internal.immutableCopyOf("msgs", msgs);
        this.is_update_all = is_update_all;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.has_next = has_next;
        this.total = total;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_version = data_version;
        // newBuilder hands out mutable copies, so edits made on the builder leave this message
        // untouched.
        builder.msgs = Internal.copyOf("msgs", msgs);
        builder.is_update_all = is_update_all;
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.has_next = has_next;
        builder.total = total;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetListResponse)) return false;
        GetListResponse o = (GetListResponse) other;
        // The lists are compared with equals, so the same RecordUI elements in a different order
        // are unequal; the maps are compared by entries, regardless of order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(data_version, o.data_version)
                && msgs.equals(o.msgs)
                && Internal.equals(is_update_all, o.is_update_all)
                && page_context.equals(o.page_context)
                && Internal.equals(has_next, o.has_next)
                && Internal.equals(total, o.total);
    }

    @Override
    public int hashCode() {
        // The hash is cached as in other messages: 0 means not computed, and each field is mixed
        // in as result * 37 plus its hash, with 0 standing for a null scalar.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_version != null ? data_version.hashCode() : 0);
            result = result * 37 + msgs.hashCode();
            result = result * 37 + (is_update_all != null ? is_update_all.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            result = result * 37 + (total != null ? total.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (data_version != null) builder.append(", data_version=").append(data_version);
        // An empty list or map is left out of the text just as a null scalar is; a message with
        // only total set to 3 prints "GetListResponse{total=3}".
        if (!msgs.isEmpty()) builder.append(", msgs=").append(msgs);
        if (is_update_all != null) builder.append(", is_update_all=").append(is_update_all);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        if (has_next != null) builder.append(", has_next=").append(has_next);
        if (total != null) builder.append(", total=").append(total);
        return builder.replace(0, 2, "GetListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetListResponse, Builder> {
        public Long data_version;

        public List<RecordUI> msgs;

        public Boolean is_update_all;

        public Map<String, String> page_context;

        public Boolean has_next;

        public Integer total;

        public Builder() {
            // The builder starts with an empty mutable list and map so that decode can add to them
            // without first calling a setter.
            msgs = Internal.newMutableList();
            page_context = Internal.newMutableMap();
        }

        public Builder data_version(Long data_version) {
            this.data_version = data_version;
            return this;
        }

        public Builder msgs(List<RecordUI> msgs) {
            // The whole list is replaced rather than copied, after checkElementsNotNull rejects
            // null elements; the constructor makes the copy later, at build time.
            Internal.checkElementsNotNull(msgs);
            this.msgs = msgs;
            return this;
        }

        public Builder is_update_all(Boolean is_update_all) {
            this.is_update_all = is_update_all;
            return this;
        }

        public Builder page_context(Map<String, String> page_context) {
            // As with msgs, the caller's map is held as given once the null check passes, and it
            // is copied only when build runs.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public GetListResponse build() {
            return new GetListResponse(data_version, msgs, is_update_all, page_context, has_next, total, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetListResponse extends ProtoAdapter<GetListResponse> {
        /**
         * The map adapter is built once per adapter instance and reused. Following the protobuf
         * map encoding, it writes each entry as a nested record under tag 4, with the key at 1 and
         * the value at 2.
         */
        private final ProtoAdapter<Map<String, String>> page_context;

        public ProtoAdapter_GetListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetListResponse.class);
            ProtoAdapter<String> page_contextKEYPROTOADAPTER = ProtoAdapter.STRING;
            ProtoAdapter<String> page_contextVALUEPROTOADAPTER = ProtoAdapter.STRING;
            this.page_context = ProtoAdapter.newMapAdapter(page_contextKEYPROTOADAPTER, page_contextVALUEPROTOADAPTER);
        }

        @Override
        public int encodedSize(GetListResponse value) {
            // The list and map adapters return 0 for an empty collection, and null scalars add 0,
            // so a message with nothing set has the size of its unknown fields alone.
            return (value.data_version != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.data_version) : 0)
                    + RecordUI.ADAPTER.asRepeated().encodedSizeWithTag(2, value.msgs)
                    + (value.is_update_all != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_update_all) : 0)
                    + page_context.encodedSizeWithTag(4, value.page_context)
                    + (value.has_next != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.has_next) : 0)
                    + (value.total != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.total) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetListResponse value) throws IOException {
            if (value.data_version != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.data_version);
            }
            // The list is written without a null check because the constructor always holds a
            // list; an empty list writes nothing.
            RecordUI.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.msgs);
            if (value.is_update_all != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_update_all);
            }
            page_context.encodeWithTag(writer, 4, value.page_context);
            if (value.has_next != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.has_next);
            }
            if (value.total != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.total);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // Scalar fields are overwritten, so when a tag repeats in the input, the
                        // last value wins.
                        builder.data_version(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 2: {
                        // Each tag-2 record adds one element, which keeps the order of the records
                        // on the wire.
                        builder.msgs.add(RecordUI.ADAPTER.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.is_update_all(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 4: {
                        // Each tag-4 record decodes to a single entry that putAll merges in, so a
                        // later duplicate key overwrites an earlier one: entries ("k","a") then
                        // ("k","b") leave k mapped to "b".
                        builder.page_context.putAll(page_context.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.has_next(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.total(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // Tags this message does not declare are read with the raw adapter for
                        // their wire type and kept, so re-encoding writes them again.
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
        public GetListResponse redact(GetListResponse value) {
            Builder builder = value.newBuilder();
            // Each RecordUI is replaced with its redacted form via RecordUI.ADAPTER. The scalars
            // and page_context are kept as they are, and only the unknown fields are dropped.
            Internal.redactElements(builder.msgs, RecordUI.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
