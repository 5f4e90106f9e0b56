/*
 * Carries a list of TVKPlayRspVideoInfo messages under repeated tag 1, decoded and encoded by
 * ProtoAdapter_TVKPlayGetBatchVInfoResponse through ADAPTER. The Builder starts with an empty
 * mutable list, and decode appends one element to it for each tag-1 occurrence. The constructor
 * turns whatever list it receives into an immutable copy, so later builder edits never change a
 * built message's videoList. newBuilder hands back a mutable copy for further changes.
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

public final class TVKPlayGetBatchVInfoResponse extends Message<TVKPlayGetBatchVInfoResponse, TVKPlayGetBatchVInfoResponse.Builder> {
    public static final ProtoAdapter<TVKPlayGetBatchVInfoResponse> ADAPTER = new ProtoAdapter_TVKPlayGetBatchVInfoResponse();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.TVKPlayRspVideoInfo#ADAPTER", label = WireField.Label.REPEATED)
    public final List<TVKPlayRspVideoInfo> videoList;

    public TVKPlayGetBatchVInfoResponse(List<TVKPlayRspVideoInfo> videoList) {
        this(videoList, ByteString.EMPTY);
    }

    public TVKPlayGetBatchVInfoResponse(List<TVKPlayRspVideoInfo> videoList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Because the stored list comes from Internal.immutableCopyOf, equals, hashCode and
        // toString below use videoList directly, with no null check.
        this.videoList = Internal.immutableCopyOf("videoList", videoList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.videoList = Internal.copyOf("videoList", videoList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayGetBatchVInfoResponse)) return false;
        TVKPlayGetBatchVInfoResponse o = (TVKPlayGetBatchVInfoResponse) other;
        return unknownFields().equals(o.unknownFields())
            && videoList.equals(o.videoList);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The list's own hashCode, built in order from its elements, is folded in once with
            // multiplier 37 and then cached.
            result = result * 37 + videoList.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, so a response with no videos prints
        // TVKPlayGetBatchVInfoResponse{}.
        if (!videoList.isEmpty()) builder.append(", videoList=").append(videoList);
        return builder.replace(0, 2, "TVKPlayGetBatchVInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TVKPlayGetBatchVInfoResponse, Builder> {
        public List<TVKPlayRspVideoInfo> videoList;

        public Builder() {
            videoList = Internal.newMutableList();
        }

        public Builder videoList(List<TVKPlayRspVideoInfo> videoList) {
            // A list containing a null element is rejected before it is stored; otherwise the
            // caller's list is kept by reference until build copies it.
            Internal.checkElementsNotNull(videoList);
            this.videoList = videoList;
            return this;
        }

        @Override
        public TVKPlayGetBatchVInfoResponse build() {
            return new TVKPlayGetBatchVInfoResponse(videoList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayGetBatchVInfoResponse extends ProtoAdapter<TVKPlayGetBatchVInfoResponse> {

        ProtoAdapter_TVKPlayGetBatchVInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayGetBatchVInfoResponse.class);
        }

        @Override
        public int encodedSize(TVKPlayGetBatchVInfoResponse tVKPlayGetBatchVInfoResponse) {
            int size = 0;
            // The repeated adapter sums one tagged, length-delimited entry per element, so an
            // empty list adds nothing; two elements of 8 bytes each add 2 × (1 + 1 + 8) = 20.
            size += TVKPlayRspVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, tVKPlayGetBatchVInfoResponse.videoList);
            return size + tVKPlayGetBatchVInfoResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayGetBatchVInfoResponse tVKPlayGetBatchVInfoResponse) throws IOException {
            // Each element is written as its own tag-1 field in list order, and decode rebuilds
            // the list by appending in that same order.
            TVKPlayRspVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, tVKPlayGetBatchVInfoResponse.videoList);
            writer.writeBytes(tVKPlayGetBatchVInfoResponse.unknownFields());
        }

        @Override
        public TVKPlayGetBatchVInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence appends one element, so unknown tags interleaved
                    // between them do not disturb the list order.
                    case 1: builder.videoList.add(TVKPlayRspVideoInfo.ADAPTER.decode(reader)); break;
                    default: {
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
        public TVKPlayGetBatchVInfoResponse redact(TVKPlayGetBatchVInfoResponse value) {
            Builder builder = value.newBuilder();
            // Internal.redactElements replaces each element in the builder's own list with its
            // redacted form, leaving this message's videoList untouched.
            Internal.redactElements(builder.videoList, TVKPlayRspVideoInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
