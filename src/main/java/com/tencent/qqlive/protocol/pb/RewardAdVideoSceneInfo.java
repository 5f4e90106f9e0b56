/*
 * Immutable Wire protobuf message with three optional fields: a string point_id (tag 1), a nested
 * ADVideoInfo (tag 2) and an int64 request_time (tag 3). Changes go through newBuilder() and
 * Builder.build(), which carry over both the fields and any unknown fields. The adapter writes
 * present fields in tag order, sizes them the same way, and keeps unrecognized tags on decode.
 * Redaction applies ADVideoInfo's own redaction to the nested message and drops unknown fields,
 * leaving point_id and request_time untouched.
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

public final class RewardAdVideoSceneInfo extends Message<RewardAdVideoSceneInfo, RewardAdVideoSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdVideoSceneInfo> ADAPTER = new ProtoAdapter_RewardAdVideoSceneInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String point_id;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ADVideoInfo#ADAPTER"
    )
    public final ADVideoInfo video_info;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long request_time;

    public RewardAdVideoSceneInfo(String point_id, ADVideoInfo video_info, Long request_time) {
        this(point_id, video_info, request_time, ByteString.EMPTY);
    }

    /**
     * A null argument means that field is absent and will not be encoded.
     */
    public RewardAdVideoSceneInfo(String point_id, ADVideoInfo video_info, Long request_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.point_id = point_id;
        this.video_info = video_info;
        this.request_time = request_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.point_id = point_id;
        builder.video_info = video_info;
        builder.request_time = request_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdVideoSceneInfo)) return false;
        RewardAdVideoSceneInfo o = (RewardAdVideoSceneInfo) other;
        // All three fields are compared null-safely, and the unknown bytes must match too.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(point_id, o.point_id)
                && Internal.equals(video_info, o.video_info)
                && Internal.equals(request_time, o.request_time);
    }

    @Override
    public int hashCode() {
        // Cached hash, where 0 signals not yet computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (point_id != null ? point_id.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            // Each field folds in as result * 37 + hash, with null adding 0. A Long hashes by
            // XOR-ing its upper and lower 32 bits.
            result = result * 37 + (request_time != null ? request_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (point_id != null) builder.append(", point_id=").append(point_id);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (request_time != null) builder.append(", request_time=").append(request_time);
        // For example, point_id = "p1" and request_time = 10 give
        // "RewardAdVideoSceneInfo{point_id=p1, request_time=10}".
        return builder.replace(0, 2, "RewardAdVideoSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdVideoSceneInfo, Builder> {
        public String point_id;

        public ADVideoInfo video_info;

        public Long request_time;

        public Builder() {
        }

        public Builder point_id(String point_id) {
            this.point_id = point_id;
            return this;
        }

        public Builder video_info(ADVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder request_time(Long request_time) {
            this.request_time = request_time;
            return this;
        }

        @Override
        public RewardAdVideoSceneInfo build() {
            return new RewardAdVideoSceneInfo(point_id, video_info, request_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdVideoSceneInfo extends ProtoAdapter<RewardAdVideoSceneInfo> {
        ProtoAdapter_RewardAdVideoSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdVideoSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdVideoSceneInfo value) {
            // Must match encode byte for byte. For example, request_time = 300 costs 3 bytes: 1
            // key byte for tag 3 and 2 varint bytes, since 300 needs 9 bits. Negative values take
            // 10 value bytes.
            return (value.point_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.point_id) : 0)
                    + (value.video_info != null ? ADVideoInfo.ADAPTER.encodedSizeWithTag(2, value.video_info) : 0)
                    + (value.request_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.request_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdVideoSceneInfo value) throws IOException {
            if (value.point_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.point_id);
            if (value.video_info != null) ADVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.video_info);
            // Fields go out in tag order, and unknown bytes follow last.
            if (value.request_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.request_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdVideoSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.point_id(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag 2 replaces the earlier nested message instead of merging with
                    // it.
                    case 2: builder.video_info(ADVideoInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.request_time(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded by wire type and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdVideoSceneInfo redact(RewardAdVideoSceneInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested message is redacted, through its own adapter; point_id and
            // request_time pass into the result unchanged.
            if (builder.video_info != null) builder.video_info = ADVideoInfo.ADAPTER.redact(builder.video_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
