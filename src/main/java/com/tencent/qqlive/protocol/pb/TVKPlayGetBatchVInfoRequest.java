/*
 * Groups three nested messages into one request: a TVKPlayAppInfo under tag 1, a TVKPlayVideoInfo
 * under tag 2 and a TVKPlayUserInfo under tag 3. ProtoAdapter_TVKPlayGetBatchVInfoRequest, shared
 * as ADAPTER, hands each present part to that type's own ADAPTER for sizing, writing, reading and
 * redacting, so each nested type decides its own bytes. Any of the three parts may be null,
 * meaning absent. newBuilder, equals, hashCode and toString treat each part as a whole object.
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

public final class TVKPlayGetBatchVInfoRequest extends Message<TVKPlayGetBatchVInfoRequest, TVKPlayGetBatchVInfoRequest.Builder> {
    public static final ProtoAdapter<TVKPlayGetBatchVInfoRequest> ADAPTER = new ProtoAdapter_TVKPlayGetBatchVInfoRequest();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.TVKPlayAppInfo#ADAPTER")
    public final TVKPlayAppInfo app;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo#ADAPTER")
    public final TVKPlayVideoInfo video;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.TVKPlayUserInfo#ADAPTER")
    public final TVKPlayUserInfo user;

    public TVKPlayGetBatchVInfoRequest(TVKPlayAppInfo app, TVKPlayVideoInfo video, TVKPlayUserInfo user) {
        this(app, video, user, ByteString.EMPTY);
    }

    /**
     * The nested messages are stored by reference, not copied, and no part is required to be
     * present.
     */
    public TVKPlayGetBatchVInfoRequest(TVKPlayAppInfo app, TVKPlayVideoInfo video, TVKPlayUserInfo user, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.app = app;
        this.video = video;
        this.user = user;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.app = app;
        builder.video = video;
        builder.user = user;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayGetBatchVInfoRequest)) return false;
        TVKPlayGetBatchVInfoRequest o = (TVKPlayGetBatchVInfoRequest) other;
        // Equality recurses into each nested message's own equals, and Internal.equals lets two
        // absent parts match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(app, o.app)
            && Internal.equals(video, o.video)
            && Internal.equals(user, o.user);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each part contributes its own hashCode, which for a TVKPlayAppInfo is its cached
            // value, folded in with multiplier 37 after the unknown-field hash.
            result = result * 37 + (app != null ? app.hashCode() : 0);
            result = result * 37 + (video != null ? video.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested parts print through their own toString, so the output nests braces, for example
        // TVKPlayGetBatchVInfoRequest{app=TVKPlayAppInfo{flowid=a}}.
        if (app != null) builder.append(", app=").append(app);
        if (video != null) builder.append(", video=").append(video);
        if (user != null) builder.append(", user=").append(user);
        return builder.replace(0, 2, "TVKPlayGetBatchVInfoRequest{").append('}').toString();
    }

    /**
     * The setters accept null to clear a part, and build wraps whatever is set without checking
     * that any part is present.
     */
    public static final class Builder extends Message.Builder<TVKPlayGetBatchVInfoRequest, Builder> {
        public TVKPlayAppInfo app;
        public TVKPlayVideoInfo video;
        public TVKPlayUserInfo user;

        public Builder() {
        }

        public Builder app(TVKPlayAppInfo app) {
            this.app = app;
            return this;
        }

        public Builder video(TVKPlayVideoInfo video) {
            this.video = video;
            return this;
        }

        public Builder user(TVKPlayUserInfo user) {
            this.user = user;
            return this;
        }

        @Override
        public TVKPlayGetBatchVInfoRequest build() {
            return new TVKPlayGetBatchVInfoRequest(app, video, user, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayGetBatchVInfoRequest extends ProtoAdapter<TVKPlayGetBatchVInfoRequest> {

        ProtoAdapter_TVKPlayGetBatchVInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayGetBatchVInfoRequest.class);
        }

        @Override
        public int encodedSize(TVKPlayGetBatchVInfoRequest tVKPlayGetBatchVInfoRequest) {
            int size = 0;
            // A nested message costs its key byte, a varint of its own length and that many bytes:
            // an app whose own encoding is 10 bytes adds 1 + 1 + 10 = 12.
            if (tVKPlayGetBatchVInfoRequest.app != null) size += TVKPlayAppInfo.ADAPTER.encodedSizeWithTag(1, tVKPlayGetBatchVInfoRequest.app);
            if (tVKPlayGetBatchVInfoRequest.video != null) size += TVKPlayVideoInfo.ADAPTER.encodedSizeWithTag(2, tVKPlayGetBatchVInfoRequest.video);
            if (tVKPlayGetBatchVInfoRequest.user != null) size += TVKPlayUserInfo.ADAPTER.encodedSizeWithTag(3, tVKPlayGetBatchVInfoRequest.user);
            return size + tVKPlayGetBatchVInfoRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayGetBatchVInfoRequest tVKPlayGetBatchVInfoRequest) throws IOException {
            // Each part is written length-prefixed under its tag, in tag order and under the same
            // null checks as encodedSize; the raw unknown fields follow.
            if (tVKPlayGetBatchVInfoRequest.app != null) TVKPlayAppInfo.ADAPTER.encodeWithTag(writer, 1, tVKPlayGetBatchVInfoRequest.app);
            if (tVKPlayGetBatchVInfoRequest.video != null) TVKPlayVideoInfo.ADAPTER.encodeWithTag(writer, 2, tVKPlayGetBatchVInfoRequest.video);
            if (tVKPlayGetBatchVInfoRequest.user != null) TVKPlayUserInfo.ADAPTER.encodeWithTag(writer, 3, tVKPlayGetBatchVInfoRequest.user);
            writer.writeBytes(tVKPlayGetBatchVInfoRequest.unknownFields());
        }

        @Override
        public TVKPlayGetBatchVInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each nested ADAPTER.decode reads only that field's length-delimited bytes;
                    // if tag 1 appears twice, the second app replaces the first rather than being
                    // merged into it.
                    case 1: builder.app(TVKPlayAppInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.video(TVKPlayVideoInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.user(TVKPlayUserInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 3 are kept as unknown fields rather than dropped.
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
        public TVKPlayGetBatchVInfoRequest redact(TVKPlayGetBatchVInfoRequest value) {
            Builder builder = value.newBuilder();
            // Redaction recurses: each present part is replaced by its adapter's redacted result
            // before this level's unknown fields are cleared.
            if (builder.app != null) builder.app = TVKPlayAppInfo.ADAPTER.redact(builder.app);
            if (builder.video != null) builder.video = TVKPlayVideoInfo.ADAPTER.redact(builder.video);
            if (builder.user != null) builder.user = TVKPlayUserInfo.ADAPTER.redact(builder.user);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
