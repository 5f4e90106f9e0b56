/*
 * Immutable Wire protobuf message holding one optional nested ADVideoInfo at field 1. Changes go
 * through newBuilder(), which copies the field and the unknown fields into a Builder; build() then
 * makes a new message. The nested ProtoAdapter sizes, encodes, decodes and redacts the message,
 * and ADAPTER is how callers and enclosing messages reach it. On decode, tags this class does not
 * know are kept as unknown fields, so a decode followed by an encode keeps them.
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

public final class RewardAdSubmarineVideoSceneInfo extends Message<RewardAdSubmarineVideoSceneInfo, RewardAdSubmarineVideoSceneInfo.Builder> {
    /**
     * Single adapter shared by all instances; each constructor hands it to Message so an instance
     * can serialize itself through it.
     */
    public static final ProtoAdapter<RewardAdSubmarineVideoSceneInfo> ADAPTER = new ProtoAdapter_RewardAdSubmarineVideoSceneInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ADVideoInfo#ADAPTER"
    )
    public final ADVideoInfo video_info;

    public RewardAdSubmarineVideoSceneInfo(ADVideoInfo video_info) {
        this(video_info, ByteString.EMPTY);
    }

    public RewardAdSubmarineVideoSceneInfo(ADVideoInfo video_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = video_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_info = video_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdSubmarineVideoSceneInfo)) return false;
        RewardAdSubmarineVideoSceneInfo o = (RewardAdSubmarineVideoSceneInfo) other;
        // Unknown fields take part in equality, so two messages with the same video_info differ if
        // only one was decoded with extra tags.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_info, o.video_info);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means not yet computed, so a hash that really
        // comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds the field into the running value as result * 37 + hash, with a null field
            // adding 0.
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_info != null) builder.append(", video_info=").append(video_info);
        // Every appended part starts with ", ", and replace(0, 2, ...) swaps the first separator
        // for the class prefix. With no field set the buffer is empty, replace clamps the end to
        // length 0, and the result is "RewardAdSubmarineVideoSceneInfo{}".
        return builder.replace(0, 2, "RewardAdSubmarineVideoSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdSubmarineVideoSceneInfo, Builder> {
        public ADVideoInfo video_info;

        public Builder() {
        }

        public Builder video_info(ADVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        @Override
        public RewardAdSubmarineVideoSceneInfo build() {
            return new RewardAdSubmarineVideoSceneInfo(video_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdSubmarineVideoSceneInfo extends ProtoAdapter<RewardAdSubmarineVideoSceneInfo> {
        ProtoAdapter_RewardAdSubmarineVideoSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdSubmarineVideoSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdSubmarineVideoSceneInfo value) {
            // Must count exactly the bytes encode writes: the tagged nested message when present,
            // plus the raw unknown-field bytes.
            return (value.video_info != null ? ADVideoInfo.ADAPTER.encodedSizeWithTag(1, value.video_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdSubmarineVideoSceneInfo value) throws IOException {
            if (value.video_info != null) ADVideoInfo.ADAPTER.encodeWithTag(writer, 1, value.video_info);
            // Unknown fields are written after the known field as their stored raw bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdSubmarineVideoSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes opened by beginMessage are used up; endMessage
            // must then get the same token to close that scope.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If tag 1 appears more than once, each decode replaces the earlier value in
                    // the builder, so the last occurrence wins.
                    case 1: builder.video_info(ADVideoInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field, so it is not lost.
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
        public RewardAdSubmarineVideoSceneInfo redact(RewardAdSubmarineVideoSceneInfo value) {
            Builder builder = value.newBuilder();
            // Redacts the nested message with its own adapter and drops unknown fields; the source
            // message keeps its values because only the builder's reference is replaced.
            if (builder.video_info != null) builder.video_info = ADVideoInfo.ADAPTER.redact(builder.video_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
