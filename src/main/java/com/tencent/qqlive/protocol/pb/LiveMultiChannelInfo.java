/*
 * Immutable Wire protobuf message holding one repeated ChannelInfo field under tag 2. The
 * constructor stores an unmodifiable copy of the list, and newBuilder hands out a mutable copy, so
 * changing a builder never changes an existing message. ProtoAdapter_LiveMultiChannelInfo writes
 * each element as its own tag-2 record and, on decode, appends every tag-2 record to the builder's
 * list in wire order. Other tags are kept as unknown fields and written back after the list.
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

public final class LiveMultiChannelInfo extends Message<LiveMultiChannelInfo, LiveMultiChannelInfo.Builder> {
    public static final ProtoAdapter<LiveMultiChannelInfo> ADAPTER = new ProtoAdapter_LiveMultiChannelInfo();
    private static final long serialVersionUID = 0;

    /**
     * Repeated field: each element is encoded as a separate tag-2 record, and an empty list writes
     * nothing.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ChannelInfo#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 2
    )
    public final List<ChannelInfo> channelInfo;

    public LiveMultiChannelInfo(List<ChannelInfo> channelInfo) {
        this(channelInfo, ByteString.EMPTY);
    }

    /**
     * Internal.immutableCopyOf stores an unmodifiable copy, so later edits to the caller's list do
     * not show through in this message.
     */
    public LiveMultiChannelInfo(List<ChannelInfo> channelInfo, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channelInfo = Internal.immutableCopyOf("channelInfo", channelInfo);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copy, so adding to or removing from the builder's list leaves this message
        // unchanged.
        builder.channelInfo = Internal.copyOf("channelInfo", this.channelInfo);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveMultiChannelInfo)) {
            return false;
        }
        LiveMultiChannelInfo o = (LiveMultiChannelInfo) other;
        // List equality compares elements pairwise in order, so the same channels in a different
        // order are unequal.
        if (unknownFields().equals(o.unknownFields()) && this.channelInfo.equals(o.channelInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        // A nonzero cached value is returned as is; 0 means not yet computed, so a hash that
        // really is 0 is recomputed on every call.
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.channelInfo.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, giving "LiveMultiChannelInfo{}" once the leading two
        // characters are replaced.
        if (!this.channelInfo.isEmpty()) {
            builder.append(", channelInfo=").append(this.channelInfo);
        }
        return builder.replace(0, 2, "LiveMultiChannelInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_LiveMultiChannelInfo extends ProtoAdapter<LiveMultiChannelInfo> {
        public ProtoAdapter_LiveMultiChannelInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveMultiChannelInfo.class);
        }

        public int encodedSize(LiveMultiChannelInfo value) {
            // The repeated adapter sums the tagged size of each element, so an empty list adds 0
            // and only unknown-field bytes remain.
            return ChannelInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.channelInfo) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, LiveMultiChannelInfo value) throws IOException {
            ChannelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.channelInfo);
            writer.writeBytes(value.unknownFields());
        }

        public LiveMultiChannelInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-2 record adds one element, keeping wire order; this relies on the
                    // builder's list starting as a mutable list.
                    builder.channelInfo.add(ChannelInfo.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public LiveMultiChannelInfo redact(LiveMultiChannelInfo value) {
            Builder builder = value.newBuilder();
            // Each element in the builder's own copy is redacted in place through
            // ChannelInfo.ADAPTER, then unknown fields are dropped.
            Internal.redactElements(builder.channelInfo, ChannelInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LiveMultiChannelInfo, Builder> {
        /**
         * Starts as an empty mutable list so decode can append to it directly.
         */
        public List<ChannelInfo> channelInfo = Internal.newMutableList();

        /**
         * Null elements are rejected up front; the given list is kept by reference until build
         * makes its unmodifiable copy.
         */
        public Builder channelInfo(List<ChannelInfo> channelInfo) {
            Internal.checkElementsNotNull(channelInfo);
            this.channelInfo = channelInfo;
            return this;
        }

        public LiveMultiChannelInfo build() {
            return new LiveMultiChannelInfo(this.channelInfo, super.buildUnknownFields());
        }
    }
}
