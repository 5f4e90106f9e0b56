/*
 * Defines the request message that carries a list of FeedHisItem entries under repeated tag 1,
 * with a Builder and a Wire adapter. The adapter encodes and decodes each entry by delegating to
 * FeedHisItem.ADAPTER, and decode appends entries to the builder's list in the order they appear
 * on the wire. The class also exposes three string constants that hold a package, a service and a
 * method name.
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

/**
 * 上报历史请求
 */
public final class SetHistoryRequest extends Message<SetHistoryRequest, SetHistoryRequest.Builder> {


    public static final String PB_PACKAGE_NAME = "trpc.video_app_lite.video_channel_episode_feed";

    public static final String PB_SERVICE_NAME = "video_channel_episode_feed";

    public static final String PB_METHOD_NAME = "SetHistory";


    public static final ProtoAdapter<SetHistoryRequest> ADAPTER = new ProtoAdapter_SetHistoryRequest();
    private static final long serialVersionUID = 0;

    /**
     * 历史item
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedHisItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<FeedHisItem> item;

    public SetHistoryRequest(List<FeedHisItem> item) {
        this(item, ByteString.EMPTY);
    }

    public SetHistoryRequest(List<FeedHisItem> item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item = Internal.immutableCopyOf("item", item);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item = Internal.copyOf("item", item);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetHistoryRequest)) return false;
        SetHistoryRequest o = (SetHistoryRequest) other;
        // Lists are compared element by element with FeedHisItem.equals, so order matters: two
        // requests holding the same items in a different order are not equal.
        return unknownFields().equals(o.unknownFields())
                && item.equals(o.item);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list hash combines the elements' FeedHisItem hashes in order; the outer result
            // is cached the same way as in FeedHisItem, with 0 meaning not yet computed.
            result = result * 37 + item.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a request with no items prints as "SetHistoryRequest{}".
        if (!item.isEmpty()) builder.append(", item=").append(item);
        return builder.replace(0, 2, "SetHistoryRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SetHistoryRequest, Builder> {
        public List<FeedHisItem> item;

        /**
         * The list starts as a mutable empty list so that decode can append to it directly with
         * add.
         */
        public Builder() {
            item = Internal.newMutableList();
        }

        /**
         * 历史item
         */
        public Builder setItem(List<FeedHisItem> item) {
            Internal.checkElementsNotNull(item);
            // The builder keeps the caller's list reference itself, so any change the caller makes
            // to that list before build is seen by the built request.
            this.item = item;
            return this;
        }

        @Override
        public SetHistoryRequest build() {
            return buildRequest();
        }

        public SetHistoryRequest buildRequest() {
            return new SetHistoryRequest(item, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SetHistoryRequest extends ProtoAdapter<SetHistoryRequest> {
        ProtoAdapter_SetHistoryRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SetHistoryRequest.class);
        }

        @Override
        public int encodedSize(SetHistoryRequest value) {
            // The repeated adapter sums the tagged size of each item, so an empty list adds 0
            // bytes, and a request with no items and no unknown fields encodes to nothing.
            return FeedHisItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetHistoryRequest value) throws IOException {
            FeedHisItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetHistoryRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 occurrence is a separate item, decoded through
                        // FeedHisItem.ADAPTER and appended, so duplicates are kept and wire order
                        // is preserved.
                        builder.item.add(FeedHisItem.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public SetHistoryRequest redact(SetHistoryRequest other) {
            Builder builder = other.newBuilder();
            // Runs FeedHisItem's redact on every item, which strips each item's unknown fields,
            // before the request's own unknown fields are cleared.
            Internal.redactElements(builder.item, FeedHisItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
