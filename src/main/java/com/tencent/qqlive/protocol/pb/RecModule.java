/*
 * Holds one recommendation module as an immutable protobuf message: an id, two integer kinds, a
 * list of recommended items, a string parameter map, an item id and a nested content message, plus
 * any unrecognised wire fields. Bytes go through ProtoAdapter_RecModule.decode, which fills a
 * Builder tag by tag, and build() passes that state to the constructor, where the list and map are
 * frozen. Encoding runs the other way: the fields that are set are written in tag order, then the
 * preserved unknown bytes. newBuilder() copies a message back into a mutable Builder so a changed
 * copy can be built.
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
 * 推荐模块
 */
public final class RecModule extends Message<RecModule, RecModule.Builder> {
    /**
     * Shared codec for every RecModule; the constructor passes it to the base class, which uses it
     * to serialise the message.
     */
    public static final ProtoAdapter<RecModule> ADAPTER = new ProtoAdapter_RecModule();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MODULE_ID = "";

    public static final Integer DEFAULT_MODULE_TYPE = 0;

    public static final Integer DEFAULT_MODULE_DATA_TYPE = 0;

    public static final String DEFAULT_MODULE_ITEM_ID = "";

    /**
     * 每个模块的id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String module_id;

    /**
     * 模块类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer module_type;

    /**
     * 模块数据类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer module_data_type;

    /**
     * 推荐的item
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.RecItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RecItem> rec_item;

    /**
     * 模块参数
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> module_paras;

    /**
     * 模块项的id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String module_item_id;

    /**
     * 其它类型的内容
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any any_module_content;

    /**
     * Convenience form for messages with no unknown fields; it delegates with an empty byte
     * string.
     */
    public RecModule(String module_id, Integer module_type, Integer module_data_type, List<RecItem> rec_item, Map<String, String> module_paras, String module_item_id, Any any_module_content) {
        this(module_id, module_type, module_data_type, rec_item, module_paras, module_item_id, any_module_content, ByteString.EMPTY);
    }

    /**
     * Scalar and message fields may be null, meaning not set; the list and map may not be null.
     */
    public RecModule(String module_id, Integer module_type, Integer module_data_type, List<RecItem> rec_item, Map<String, String> module_paras, String module_item_id, Any any_module_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module_id = module_id;
        this.module_type = module_type;
        this.module_data_type = module_data_type;
        // Stores immutable copies, so changes to the caller's list or map after construction do
        // not reach this message, and callers cannot mutate the fields.
        this.rec_item = Internal.immutableCopyOf("rec_item", rec_item);
        this.module_paras = Internal.immutableCopyOf("module_paras", module_paras);
        this.module_item_id = module_item_id;
        this.any_module_content = any_module_content;
    }

    /**
     * Returns a builder that starts from this message's state; the message itself stays unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module_id = module_id;
        builder.module_type = module_type;
        builder.module_data_type = module_data_type;
        // Mutable copies are needed here because decode and callers add to the builder's list and
        // map directly.
        builder.rec_item = Internal.copyOf("rec_item", rec_item);
        builder.module_paras = Internal.copyOf("module_paras", module_paras);
        builder.module_item_id = module_item_id;
        builder.any_module_content = any_module_content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if every field and the raw unknown bytes match; null scalars
     * match only null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecModule)) return false;
        RecModule o = (RecModule) other;
        // Unknown fields are compared first, so messages that differ only in unrecognised data are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(module_id, o.module_id)
                && Internal.equals(module_type, o.module_type)
                && Internal.equals(module_data_type, o.module_data_type)
                && rec_item.equals(o.rec_item)
                && module_paras.equals(o.module_paras)
                && Internal.equals(module_item_id, o.module_item_id)
                && Internal.equals(any_module_content, o.any_module_content);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; this is sound because
     * all fields are final and the collections are immutable.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed", so a message whose hash really is zero recomputes it on
        // each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for example a running value of 5 followed by a null module_id gives 185.
            result = result * 37 + (module_id != null ? module_id.hashCode() : 0);
            result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
            result = result * 37 + (module_data_type != null ? module_data_type.hashCode() : 0);
            result = result * 37 + rec_item.hashCode();
            result = result * 37 + module_paras.hashCode();
            result = result * 37 + (module_item_id != null ? module_item_id.hashCode() : 0);
            result = result * 37 + (any_module_content != null ? any_module_content.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only fields that are set, or non-empty for the list and map.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (module_id != null) builder.append(", module_id=").append(module_id);
        if (module_type != null) builder.append(", module_type=").append(module_type);
        if (module_data_type != null) builder.append(", module_data_type=").append(module_data_type);
        if (!rec_item.isEmpty()) builder.append(", rec_item=").append(rec_item);
        if (!module_paras.isEmpty()) builder.append(", module_paras=").append(module_paras);
        if (module_item_id != null) builder.append(", module_item_id=").append(module_item_id);
        if (any_module_content != null) builder.append(", any_module_content=").append(any_module_content);
        // Every fragment starts with ", ", so the first two characters are swapped for the class
        // name; module_id "a" alone gives ", module_id=a" and then "RecModule{module_id=a}", and
        // with nothing set the output is "RecModule{}".
        return builder.replace(0, 2, "RecModule{").append('}').toString();
    }

    /**
     * Mutable staging area used by decode and by callers; nothing is checked until build().
     */
    public static final class Builder extends Message.Builder<RecModule, Builder> {
        public String module_id;

        public Integer module_type;

        public Integer module_data_type;

        public List<RecItem> rec_item;

        public Map<String, String> module_paras;

        public String module_item_id;

        public Any any_module_content;

        /**
         * Starts with empty mutable collections so decode can append to them without null checks.
         */
        public Builder() {
            rec_item = Internal.newMutableList();
            module_paras = Internal.newMutableMap();
        }

        /**
         * 每个模块的id
         */
        public Builder module_id(String module_id) {
            this.module_id = module_id;
            return this;
        }

        /**
         * 模块类型
         */
        public Builder module_type(Integer module_type) {
            this.module_type = module_type;
            return this;
        }

        /**
         * 模块数据类型
         */
        public Builder module_data_type(Integer module_data_type) {
            this.module_data_type = module_data_type;
            return this;
        }

        /**
         * 推荐的item
         */
        public Builder rec_item(List<RecItem> rec_item) {
            // Rejects null elements at once, but keeps the caller's list object itself, so changes
            // made to it before build() still show up.
            Internal.checkElementsNotNull(rec_item);
            this.rec_item = rec_item;
            return this;
        }

        /**
         * 模块参数
         */
        public Builder module_paras(Map<String, String> module_paras) {
            Internal.checkElementsNotNull(module_paras);
            this.module_paras = module_paras;
            return this;
        }

        /**
         * 模块项的id
         */
        public Builder module_item_id(String module_item_id) {
            this.module_item_id = module_item_id;
            return this;
        }

        /**
         * 其它类型的内容
         */
        public Builder any_module_content(Any any_module_content) {
            this.any_module_content = any_module_content;
            return this;
        }

        /**
         * Freezes the current state together with any unknown fields gathered during decoding.
         */
        @Override
        public RecModule build() {
            return new RecModule(module_id, module_type, module_data_type, rec_item, module_paras, module_item_id, any_module_content, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes RecModule as a length-delimited protobuf message; encodedSize and encode
     * must agree field for field, or the length prefixes that enclosing messages write will be
     * wrong.
     */
    public static final class ProtoAdapter_RecModule extends ProtoAdapter<RecModule> {
        /**
         * Map entries are encoded as repeated key/value pair messages under tag 5; this adapter is
         * created once per codec instance.
         */
        private final ProtoAdapter<Map<String, String>> module_paras = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_RecModule() {
            super(FieldEncoding.LENGTH_DELIMITED, RecModule.class);
        }

        /**
         * Adds up the tagged size of each field that is set, the list and map elements, and the
         * raw unknown bytes, matching exactly what encode writes.
         */
        @Override
        public int encodedSize(RecModule value) {
            return (value.module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.module_id) : 0)
                    + (value.module_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.module_type) : 0)
                    + (value.module_data_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.module_data_type) : 0)
                    + RecItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.rec_item)
                    + module_paras.encodedSizeWithTag(5, value.module_paras)
                    + (value.module_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.module_item_id) : 0)
                    + (value.any_module_content != null ? Any.ADAPTER.encodedSizeWithTag(7, value.any_module_content) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order and skips null scalars; an empty list or map
         * writes nothing.
         */
        @Override
        public void encode(ProtoWriter writer, RecModule value) throws IOException {
            if (value.module_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.module_id);
            if (value.module_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.module_type);
            if (value.module_data_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.module_data_type);
            RecItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.rec_item);
            module_paras.encodeWithTag(writer, 5, value.module_paras);
            if (value.module_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.module_item_id);
            if (value.any_module_content != null) Any.ADAPTER.encodeWithTag(writer, 7, value.any_module_content);
            // Writes unknown fields back unchanged, so data from newer schemas survives a decode
            // and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of this message; for a scalar tag that appears more than once,
         * the last value wins.
         */
        @Override
        public RecModule decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.module_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.module_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.module_data_type(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag 4 occurrence carries one item and is appended, so the list keeps
                    // wire order.
                    case 4: builder.rec_item.add(RecItem.ADAPTER.decode(reader)); break;
                    // Each tag 5 occurrence is one entry; putAll lets a later duplicate key
                    // overwrite an earlier one.
                    case 5: builder.module_paras.putAll(module_paras.decode(reader)); break;
                    case 6: builder.module_item_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.any_module_content(Any.ADAPTER.decode(reader)); break;
                    // Unrecognised tags are decoded raw according to their wire type and kept, so
                    // they can be re-encoded later.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage; the token pairs the two calls for
            // nested reads.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Builds a copy with nested messages redacted through their own adapters and the unknown
         * fields removed; scalars and the string map are kept as they are.
         */
        @Override
        public RecModule redact(RecModule value) {
            Builder builder = value.newBuilder();
            // Replaces each item in the builder's list with its redacted form.
            Internal.redactElements(builder.rec_item, RecItem.ADAPTER);
            if (builder.any_module_content != null) builder.any_module_content = Any.ADAPTER.redact(builder.any_module_content);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
