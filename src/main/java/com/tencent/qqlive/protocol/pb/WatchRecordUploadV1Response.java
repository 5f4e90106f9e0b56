/*
 * Holds a protobuf message whose only field is a repeated list of WatchRecordV1 entries under tag
 * 1, plus any unrecognized bytes read off the wire. Instances are immutable. Changes go through
 * newBuilder, which copies the list into a Builder, and build, which turns the Builder back into a
 * message. The nested adapter converts between message and bytes: decode appends one element per
 * tag-1 occurrence, encode writes each element back under tag 1, and unknown fields are carried
 * along so a round trip keeps data this code does not recognize.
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

import okio.ByteString;

public final class WatchRecordUploadV1Response extends Message<WatchRecordUploadV1Response, WatchRecordUploadV1Response.Builder> {
    /**
     * Every constructor passes this one shared adapter to the Message superclass, so every
     * instance serializes through it.
     */
    public static final ProtoAdapter<WatchRecordUploadV1Response> ADAPTER = new ProtoAdapter_WatchRecordUploadV1Response();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.WatchRecordV1#ADAPTER", label = WireField.Label.REPEATED)
    public final List<WatchRecordV1> record_list;

    public WatchRecordUploadV1Response(List<WatchRecordV1> record_list) {
        this(record_list, ByteString.EMPTY);
    }

    public WatchRecordUploadV1Response(List<WatchRecordV1> record_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored through Internal.immutableCopyOf so the message's list cannot be changed through
        // the message; no records is an empty list rather than null, which lets toString and the
        // adapter call methods on it without null checks.
        this.record_list = Internal.immutableCopyOf("record_list", record_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable list of its own, so adding records to it does not touch this
        // message.
        builder.record_list = Internal.copyOf("record_list", record_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WatchRecordUploadV1Response)) return false;
        WatchRecordUploadV1Response o = (WatchRecordUploadV1Response) other;
        // Unknown fields take part in equality, so two messages with the same records but
        // different unrecognized bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
            && record_list.equals(o.record_list);
    }

    @Override
    public int hashCode() {
        // A stored 0 means the hash is not yet computed; once built it is cached in the superclass
        // field, and a hash that really is 0 is simply recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + record_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!record_list.isEmpty()) builder.append(", record_list=").append(record_list);
        // Each field entry starts with ", ", so replacing the first two characters swaps that
        // separator for the class name and brace: one record r becomes
        // WatchRecordUploadV1Response{record_list=[r]}. With an empty list the builder is empty,
        // replace clamps the end to length 0 and just inserts, giving
        // WatchRecordUploadV1Response{}.
        return builder.replace(0, 2, "WatchRecordUploadV1Response{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WatchRecordUploadV1Response, Builder> {
        public List<WatchRecordV1> record_list;

        public Builder() {
            // Starts as an empty mutable list so decode can append to it directly.
            record_list = Internal.newMutableList();
        }

        public Builder record_list(List<WatchRecordV1> record_list) {
            // Rejects a list containing null elements; the list itself is assigned, not copied, so
            // edits the caller makes to it before build are picked up.
            Internal.checkElementsNotNull(record_list);
            this.record_list = record_list;
            return this;
        }

        @Override
        public WatchRecordUploadV1Response build() {
            // The message constructor copies record_list, so records added to this builder after
            // build do not reach the built message.
            return new WatchRecordUploadV1Response(record_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WatchRecordUploadV1Response extends ProtoAdapter<WatchRecordUploadV1Response> {

        ProtoAdapter_WatchRecordUploadV1Response() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another: a
            // length prefix followed by the body.
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordUploadV1Response.class);
        }

        @Override
        public int encodedSize(WatchRecordUploadV1Response watchRecordUploadV1Response) {
            int size = 0;
            // Must agree byte for byte with encode: asRepeated sums, for each element, its tag,
            // its length prefix and its body, and the raw unknown bytes are added on top.
            size += WatchRecordV1.ADAPTER.asRepeated().encodedSizeWithTag(1, watchRecordUploadV1Response.record_list);
            return size + watchRecordUploadV1Response.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WatchRecordUploadV1Response watchRecordUploadV1Response) throws IOException {
            WatchRecordV1.ADAPTER.asRepeated().encodeWithTag(writer, 1, watchRecordUploadV1Response.record_list);
            writer.writeBytes(watchRecordUploadV1Response.unknownFields());
        }

        @Override
        public WatchRecordUploadV1Response decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes for this message, as bounded by beginMessage, are
            // used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each occurrence of tag 1 decodes one nested record and appends it, so
                    // records keep their wire order.
                    case 1: builder.record_list.add(WatchRecordV1.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored, and encode later writes it back after the known fields.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using the token that call returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WatchRecordUploadV1Response redact(WatchRecordUploadV1Response value) {
            Builder builder = value.newBuilder();
            // Each record is replaced by its own redacted form, and then the unknown bytes are
            // cleared.
            Internal.redactElements(builder.record_list, WatchRecordV1.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
