/*
 * Defines an immutable protobuf message with seven optional fields and the Wire adapter that moves
 * it to and from bytes. Tags 1–4 and 6 are strings, tag 5 is a bool and tag 7 is an int32, and
 * bytes from tags this class does not know are kept as well. The adapter's decode fills a Builder
 * tag by tag, and build() turns it into the message. encode and encodedSize walk the same non-null
 * fields in tag order and then the kept unknown bytes. newBuilder copies a message back into a
 * Builder, so a changed copy can be built from an existing one.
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

import okio.ByteString;

public final class PromotionInfo extends Message<PromotionInfo, PromotionInfo.Builder> {
    /**
     * One shared adapter instance; every constructor passes it to Message, and it is declared
     * before any instance can exist, so it is never null when super(ADAPTER, ...) runs.
     */
    public static final ProtoAdapter<PromotionInfo> ADAPTER = new ProtoAdapter_PromotionInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are only constants: build() does not fill them in, so a field missing from
     * the wire stays null rather than taking its default.
     */
    public static final String DEFAULT_PLANID = "";

    public static final String DEFAULT_TASKID = "";

    public static final String DEFAULT_ITEMID = "";

    public static final String DEFAULT_ITEMTYPE = "";

    public static final Boolean DEFAULT_ISCALLFROM = Boolean.valueOf(false);

    public static final String DEFAULT_PRID = "";

    public static final Integer DEFAULT_PRIORITY = Integer.valueOf(0);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String planID;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String taskID;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String itemID;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String itemType;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isCallFrom;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String prID;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer priority;

    public PromotionInfo(String planID, String taskID, String itemID, String itemType, Boolean isCallFrom, String prID, Integer priority) {
        // With no unknown bytes, the message re-encodes to exactly its seven known fields.
        this(planID, taskID, itemID, itemType, isCallFrom, prID, priority, ByteString.EMPTY);
    }

    public PromotionInfo(String planID, String taskID, String itemID, String itemType, Boolean isCallFrom, String prID, Integer priority, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.planID = planID;
        this.taskID = taskID;
        this.itemID = itemID;
        this.itemType = itemType;
        this.isCallFrom = isCallFrom;
        this.prID = prID;
        this.priority = priority;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.planID = planID;
        builder.taskID = taskID;
        builder.itemID = itemID;
        builder.itemType = itemType;
        builder.isCallFrom = isCallFrom;
        builder.prID = prID;
        builder.priority = priority;
        // Copying the unknown bytes means a message rebuilt through newBuilder still carries tags
        // this class could not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PromotionInfo)) return false;
        PromotionInfo o = (PromotionInfo) other;
        // Unknown bytes are part of equality, so two messages with the same seven values but
        // different unrecognised tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(planID, o.planID)
                && Internal.equals(taskID, o.taskID)
                && Internal.equals(itemID, o.itemID)
                && Internal.equals(itemType, o.itemType)
                && Internal.equals(isCallFrom, o.isCallFrom)
                && Internal.equals(prID, o.prID)
                && Internal.equals(priority, o.priority);
    }

    @Override
    public int hashCode() {
        // The hash is cached in a field inherited from Message, with 0 meaning not yet computed,
        // so a message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (planID != null ? planID.hashCode() : 0);
            result = result * 37 + (taskID != null ? taskID.hashCode() : 0);
            result = result * 37 + (itemID != null ? itemID.hashCode() : 0);
            result = result * 37 + (itemType != null ? itemType.hashCode() : 0);
            result = result * 37 + (isCallFrom != null ? isCallFrom.hashCode() : 0);
            result = result * 37 + (prID != null ? prID.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (planID != null) builder.append(", planID=").append(planID);
        if (taskID != null) builder.append(", taskID=").append(taskID);
        if (itemID != null) builder.append(", itemID=").append(itemID);
        if (itemType != null) builder.append(", itemType=").append(itemType);
        if (isCallFrom != null) builder.append(", isCallFrom=").append(isCallFrom);
        if (prID != null) builder.append(", prID=").append(prID);
        if (priority != null) builder.append(", priority=").append(priority);
        // Each present field is prefixed with ", ", and replace swaps the first two characters for
        // the class name: with only priority 3 set, this gives "PromotionInfo{priority=3}". With
        // every field null the buffer is empty, and replace still yields "PromotionInfo{}".
        return builder.replace(0, 2, "PromotionInfo{").append('}').toString();
    }

    /**
     * Mutable staging area with public fields and no checks; build() may be called more than once,
     * and each call makes a separate immutable message.
     */
    public static final class Builder extends Message.Builder<PromotionInfo, Builder> {
        public String planID;

        public String taskID;

        public String itemID;

        public String itemType;

        public Boolean isCallFrom;

        public String prID;

        public Integer priority;

        public Builder() {
        }

        public Builder planID(String planID) {
            this.planID = planID;
            return this;
        }

        public Builder taskID(String taskID) {
            this.taskID = taskID;
            return this;
        }

        public Builder itemID(String itemID) {
            this.itemID = itemID;
            return this;
        }

        public Builder itemType(String itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder isCallFrom(Boolean isCallFrom) {
            this.isCallFrom = isCallFrom;
            return this;
        }

        public Builder prID(String prID) {
            this.prID = prID;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public PromotionInfo build() {
            // buildUnknownFields gathers whatever addUnknownField and addUnknownFields collected,
            // so unrecognised tags from decode or newBuilder reach the new message.
            return new PromotionInfo(planID, taskID, itemID, itemType, isCallFrom, prID, priority, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because the message is a length-prefixed byte block when it is nested in
     * another message.
     */
    public static final class ProtoAdapter_PromotionInfo extends ProtoAdapter<PromotionInfo> {
        public ProtoAdapter_PromotionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PromotionInfo.class);
        }

        @Override
        public int encodedSize(PromotionInfo value) {
            // Must add up exactly the bytes encode writes, or an enclosing message gets a wrong
            // length prefix. For example, planID "ab" costs 4 bytes: one key byte, one length byte
            // and two characters. priority 300 costs 3 bytes, while a negative int32 takes a
            // 10-byte varint.
            return (value.planID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.planID) : 0)
                    + (value.taskID != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.taskID) : 0)
                    + (value.itemID != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.itemID) : 0)
                    + (value.itemType != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.itemType) : 0)
                    + (value.isCallFrom != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isCallFrom) : 0)
                    + (value.prID != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.prID) : 0)
                    + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.priority) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PromotionInfo value) throws IOException {
            if (value.planID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.planID);
            if (value.taskID != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.taskID);
            if (value.itemID != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.itemID);
            if (value.itemType != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.itemType);
            if (value.isCallFrom != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isCallFrom);
            if (value.prID != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.prID);
            if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.priority);
            // Unknown bytes always go after the known fields, so an unrecognised tag that sat
            // between known tags is moved to the end when the message is re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PromotionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // message's bounds in the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the field, so the
                    // last value on the wire wins.
                    case 1: builder.planID(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.taskID(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.itemID(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.itemType(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.isCallFrom(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.prID(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.priority(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The field is read with its raw wire encoding and stored under its tag,
                        // so encode can write it back byte for byte.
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
        public PromotionInfo redact(PromotionInfo value) {
            // Only the unknown bytes are dropped; no field is marked redacted, so all seven known
            // values pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
