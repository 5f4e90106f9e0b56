/*
 * Defines an immutable protobuf message that pairs an optional enum (tag 1) with a repeated list
 * of nested RedDotShowLocation messages (tag 2). The nested Builder collects values, and
 * ProtoAdapter_RedDotShowInfo encodes, sizes, decodes and redacts messages. Decoding appends each
 * tag-2 record to the builder's list in arrival order and keeps unrecognised tags, and
 * unrecognised enum numbers, as unknown fields, so encoding writes them back. newBuilder() copies
 * a message back into a Builder for editing.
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

public final class RedDotShowInfo extends Message<RedDotShowInfo, RedDotShowInfo.Builder> {
    public static final ProtoAdapter<RedDotShowInfo> ADAPTER = new ProtoAdapter_RedDotShowInfo();
    private static final long serialVersionUID = 0;
    public static final RedDotShowLocationAppid DEFAULT_LOCATION_APPID = RedDotShowLocationAppid.RED_DOT_SHOW_LOCATION_NONE;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RedDotShowLocationAppid#ADAPTER", tag = 1)
    public final RedDotShowLocationAppid location_appid;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RedDotShowLocation#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<RedDotShowLocation> show_location;

    public static final class Builder extends com.squareup.wire.Message.Builder<RedDotShowInfo, Builder> {
        public RedDotShowLocationAppid location_appid;
        /**
         * The builder starts with an empty mutable list so decode can add elements without a
         * setter call first.
         */
        public List<RedDotShowLocation> show_location = Internal.newMutableList();

        public Builder location_appid(RedDotShowLocationAppid redDotShowLocationAppid) {
            this.location_appid = redDotShowLocationAppid;
            return this;
        }

        /**
         * Stores the caller's list by reference after checking that it holds no null elements, so
         * later edits to that list before build() reach the message.
         */
        public Builder show_location(List<RedDotShowLocation> list) {
            Internal.checkElementsNotNull(list);
            this.show_location = list;
            return this;
        }

        public RedDotShowInfo build() {
            return new RedDotShowInfo(this.location_appid, this.show_location, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RedDotShowInfo extends ProtoAdapter<RedDotShowInfo> {
        public ProtoAdapter_RedDotShowInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RedDotShowInfo.class);
        }

        public int encodedSize(RedDotShowInfo redDotShowInfo) {
            // The size is the enum's tagged size (if set), plus every list element's tagged size,
            // plus the raw unknown bytes; an empty list adds nothing.
            int encodedSize = ((redDotShowInfo.location_appid != null ? RedDotShowLocationAppid.ADAPTER.encodedSizeWithTag(1, redDotShowInfo.location_appid) : 0) + RedDotShowLocation.ADAPTER.asRepeated().encodedSizeWithTag(2, redDotShowInfo.show_location)) + redDotShowInfo.unknownFields().size();
            return encodedSize;
        }

        public void encode(ProtoWriter protoWriter, RedDotShowInfo redDotShowInfo) throws IOException {
            if (redDotShowInfo.location_appid != null) {
                RedDotShowLocationAppid.ADAPTER.encodeWithTag(protoWriter, 1, redDotShowInfo.location_appid);
            }
            // The whole list is written after the enum, and the unknown bytes come last.
            RedDotShowLocation.ADAPTER.asRepeated().encodeWithTag(protoWriter, 2, redDotShowInfo.show_location);
            protoWriter.writeBytes(redDotShowInfo.unknownFields());
        }

        public RedDotShowInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // Tag 1 reads the enum, tag 2 reads one nested location, and any other tag is
                    // kept raw as an unknown field.
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        } else {
                            // Repeated tag-2 records accumulate in arrival order instead of
                            // replacing one another.
                            builder.show_location.add(RedDotShowLocation.ADAPTER.decode(protoReader));
                        }
                    } else {
                        try {
                            builder.location_appid(RedDotShowLocationAppid.ADAPTER.decode(protoReader));
                        } catch (EnumConstantNotFoundException e) {
                            // An enum number that RedDotShowLocationAppid does not define is kept
                            // as an unknown varint under tag 1, so it survives re-encoding while
                            // location_appid stays unset.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        public RedDotShowInfo redact(RedDotShowInfo redDotShowInfo) {
            Builder newBuilder = redDotShowInfo.newBuilder();
            // Each list element is replaced by the result of RedDotShowLocation's own redaction
            // before the unknown fields are dropped; the enum is kept as is.
            Internal.redactElements(newBuilder.show_location, RedDotShowLocation.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public RedDotShowInfo(RedDotShowLocationAppid redDotShowLocationAppid, List<RedDotShowLocation> list) {
        this(redDotShowLocationAppid, list, ByteString.EMPTY);
    }

    public RedDotShowInfo(RedDotShowLocationAppid redDotShowLocationAppid, List<RedDotShowLocation> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.location_appid = redDotShowLocationAppid;
        // The list is wrapped immutably, so later changes to the builder's list cannot alter the
        // built message.
        this.show_location = Internal.immutableCopyOf("show_location", list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.location_appid = this.location_appid;
        // The builder gets a mutable copy of the list, so edits through the builder leave this
        // message untouched.
        builder.show_location = Internal.copyOf("show_location", this.show_location);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RedDotShowInfo)) {
            return false;
        }
        RedDotShowInfo redDotShowInfo = (RedDotShowInfo) obj;
        // Messages are equal only if the unknown bytes match, the enum matches null-safely, and
        // the lists are equal element by element in order.
        if (unknownFields().equals(redDotShowInfo.unknownFields()) && Internal.equals(this.location_appid, redDotShowInfo.location_appid) && this.show_location.equals(redDotShowInfo.show_location)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached with 0 meaning not yet computed, so a hash that happens to be 0 is
        // recomputed on every call. It combines the unknown-fields hash, the enum and the list,
        // multiplying by 37 between steps.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((unknownFields().hashCode() * 37) + (this.location_appid != null ? this.location_appid.hashCode() : 0)) * 37) + this.show_location.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * The leading ", " of the first part is replaced by the class name; with nothing set, the
     * result is "RedDotShowInfo{}". Unknown fields are not printed.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.location_appid != null) {
            stringBuilder.append(", location_appid=");
            stringBuilder.append(this.location_appid);
        }
        if (!this.show_location.isEmpty()) {
            stringBuilder.append(", show_location=");
            stringBuilder.append(this.show_location);
        }
        StringBuilder replace = stringBuilder.replace(0, 2, "RedDotShowInfo{");
        replace.append('}');
        return replace.toString();
    }
}
