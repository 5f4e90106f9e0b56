/*
 * Defines an immutable protobuf message (built on the Wire library) for a head bar: an enum key
 * under tag 1, a Poster under tag 2, and an int-to-Operation map under tag 3. Instances are built
 * through the nested Builder. They are serialized and parsed by the shared ADAPTER, whose decode
 * loop fills a Builder field by field and then calls build(). newBuilder() and build() form a copy
 * round trip: the builder holds mutable state, while the finished message holds an immutable map
 * copy plus any unrecognized wire bytes.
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

public final class OperationPageHeadBarInfo extends Message<OperationPageHeadBarInfo, OperationPageHeadBarInfo.Builder> {
    /**
     * Singleton adapter handed to the Message superclass; every encode, decode, size and redact
     * call for this type goes through it.
     */
    public static final ProtoAdapter<OperationPageHeadBarInfo> ADAPTER = new ProtoAdapter_OperationPageHeadBarInfo();
    public static final OperationPageHeadBarKey DEFAULT_HEAD_BAR_KEY = OperationPageHeadBarKey.OPERATION_PAGE_HEAD_BAR_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.OperationPageHeadBarKey#ADAPTER", tag = 1)
    public final OperationPageHeadBarKey head_bar_key;
    /**
     * Declared before ui_info but carries tag 3, so on the wire it is written after tag 2.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Map<Integer, Operation> operation_map;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag = 2)
    public final Poster ui_info;

    public OperationPageHeadBarInfo(OperationPageHeadBarKey head_bar_key, Poster ui_info, Map<Integer, Operation> operation_map) {
        this(head_bar_key, ui_info, operation_map, ByteString.EMPTY);
    }

    public OperationPageHeadBarInfo(OperationPageHeadBarKey head_bar_key, Poster ui_info, Map<Integer, Operation> operation_map, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head_bar_key = head_bar_key;
        this.ui_info = ui_info;
        // The message keeps an immutable copy, so later changes to the caller's or builder's map
        // cannot alter a built message.
        this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_bar_key = this.head_bar_key;
        builder.ui_info = this.ui_info;
        // Gives the builder a mutable copy so that edits made through it, including redact's
        // in-place value rewrite, leave this instance untouched.
        builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OperationPageHeadBarInfo)) {
            return false;
        }
        OperationPageHeadBarInfo o = (OperationPageHeadBarInfo) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.head_bar_key, o.head_bar_key) || !Internal.equals(this.ui_info, o.ui_info) || !this.operation_map.equals(o.operation_map)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed",
        // so a hash that truly comes out as 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = unknownFields().hashCode() * 37;
        OperationPageHeadBarKey operationPageHeadBarKey = this.head_bar_key;
        int posterHash = 0;
        int hashCode = (result + (operationPageHeadBarKey != null ? operationPageHeadBarKey.hashCode() : 0)) * 37;
        Poster poster = this.ui_info;
        if (poster != null) {
            posterHash = poster.hashCode();
        }
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
        // example, with unknown-field hash u, key hash k, poster hash p and map hash m, the result
        // is ((u*37 + k)*37 + p)*37 + m.
        int combined = ((hashCode + posterHash) * 37) + this.operation_map.hashCode();
        this.hashCode = combined;
        return combined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.head_bar_key != null) {
            builder.append(", head_bar_key=");
            builder.append(this.head_bar_key);
        }
        if (this.ui_info != null) {
            builder.append(", ui_info=");
            builder.append(this.ui_info);
        }
        // An empty map is left out entirely, the same way null scalar fields are.
        if (!this.operation_map.isEmpty()) {
            builder.append(", operation_map=");
            builder.append(this.operation_map);
        }
        // Every part starts with ", ", so swapping the first two characters for the class-name
        // prefix yields, for example, "OperationPageHeadBarInfo{head_bar_key=X}". When nothing was
        // appended, replace on the empty builder gives "OperationPageHeadBarInfo{}".
        StringBuilder replace = builder.replace(0, 2, "OperationPageHeadBarInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_OperationPageHeadBarInfo extends ProtoAdapter<OperationPageHeadBarInfo> {
        /**
         * Built once per adapter; the map adapter encodes each entry as its own tag-3 record
         * holding an int32 key and an Operation value.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map;

        public ProtoAdapter_OperationPageHeadBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationPageHeadBarInfo.class);
            this.operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);
        }

        @Override
        public int encodedSize(OperationPageHeadBarInfo value) {
            int headBarKeySize;
            if (value.head_bar_key != null) {
                headBarKeySize = OperationPageHeadBarKey.ADAPTER.encodedSizeWithTag(1, value.head_bar_key);
            } else {
                headBarKeySize = 0;
            }
            // Must match encode() exactly, with the same tags and the same null skips, because
            // writers size length-delimited output from this value.
            int encodedSizeWithTag = headBarKeySize + (value.ui_info != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0) + this.operation_map.encodedSizeWithTag(3, value.operation_map);
            return encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationPageHeadBarInfo value) throws IOException {
            if (value.head_bar_key != null) {
                OperationPageHeadBarKey.ADAPTER.encodeWithTag(writer, 1, value.head_bar_key);
            }
            if (value.ui_info != null) {
                Poster.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            }
            // No null check is needed here because the constructor always stores a map; an empty
            // map writes no records.
            this.operation_map.encodeWithTag(writer, 3, value.operation_map);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperationPageHeadBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag() returns -1 once the message's bytes are used up, and only then is the
                // accumulated builder turned into a message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag == 2) {
                        builder.ui_info(Poster.ADAPTER.decode(reader));
                    } else if (tag != 3) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // Each tag-3 record decodes to a one-entry map that is merged with putAll,
                        // so entries accumulate across records and a later record with a repeated
                        // key replaces the earlier value.
                        builder.operation_map.putAll(this.operation_map.decode(reader));
                    }
                } else {
                    try {
                        builder.head_bar_key(OperationPageHeadBarKey.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // An enum number this build does not know is kept as a raw varint unknown
                        // field rather than dropped, and head_bar_key stays null.
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                }
            }
        }

        @Override
        public OperationPageHeadBarInfo redact(OperationPageHeadBarInfo value) {
            Builder newBuilder = value.newBuilder();
            if (newBuilder.ui_info != null) {
                newBuilder.ui_info = Poster.ADAPTER.redact(newBuilder.ui_info);
            }
            // Rewrites each Operation value in place inside the builder's own mutable copy; the
            // enum key is left as is.
            Internal.redactElements(newBuilder.operation_map, Operation.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<OperationPageHeadBarInfo, Builder> {
        public OperationPageHeadBarKey head_bar_key;
        /**
         * Starts as an empty mutable map so that decode can putAll entries into it directly.
         */
        public Map<Integer, Operation> operation_map = Internal.newMutableMap();
        public Poster ui_info;

        public Builder head_bar_key(OperationPageHeadBarKey head_bar_key) {
            this.head_bar_key = head_bar_key;
            return this;
        }

        public Builder ui_info(Poster ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public Builder operation_map(Map<Integer, Operation> operation_map) {
            // Rejects null keys or values up front. The map itself is stored by reference and is
            // only copied when build() runs.
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        @Override
        public OperationPageHeadBarInfo build() {
            return new OperationPageHeadBarInfo(this.head_bar_key, this.ui_info, this.operation_map, super.buildUnknownFields());
        }
    }
}
