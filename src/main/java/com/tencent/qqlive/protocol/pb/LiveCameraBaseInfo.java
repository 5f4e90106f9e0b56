/*
 * Holds an immutable protobuf message with seven optional fields (tags 1 to 6 and 8), created
 * through the nested Builder and turned to and from wire bytes by the nested adapter. Decoding
 * fills a Builder tag by tag and then calls build; encoding writes each non-null field in tag
 * order, followed by the preserved unknown-field bytes. Any field may be null, which means it was
 * absent on the wire, and equals, hashCode, toString and the adapter all allow for that.
 * Unrecognised tags survive a decode-then-encode round trip through unknownFields.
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

public final class LiveCameraBaseInfo extends Message<LiveCameraBaseInfo, LiveCameraBaseInfo.Builder> {
    /**
     * ADAPTER is declared before any instance can exist because the constructor passes it to the
     * superclass.
     */
    public static final ProtoAdapter<LiveCameraBaseInfo> ADAPTER = new ProtoAdapter_LiveCameraBaseInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STREAM_ID = "";

    public static final String DEFAULT_CAMERA_ID = "";

    public static final Boolean DEFAULT_IS_VR = false;

    public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;

    public static final Integer DEFAULT_PREVIEW_PRIORITY = 0;

    public static final Boolean DEFAULT_NEED_PAY = false;

    public static final Boolean DEFAULT_IS_NOT_STARTED = false;

    /**
     * Each tag and adapter here must agree with the cases in decode and the calls in encode and
     * encodedSize; tag 7 has no field, so a tag-7 value on the wire is kept as an unknown field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stream_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String camera_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_vr;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long video_file_size;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer preview_priority;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_pay;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_not_started;

    /**
     * Convenience constructor for callers with no unknown fields to carry; it delegates with
     * ByteString.EMPTY.
     */
    public LiveCameraBaseInfo(String stream_id, String camera_id, Boolean is_vr, Long video_file_size, Integer preview_priority, Boolean need_pay, Boolean is_not_started) {
        this(stream_id, camera_id, is_vr, video_file_size, preview_priority, need_pay, is_not_started, ByteString.EMPTY);
    }

    /**
     * Values are stored exactly as given, so a field absent from the wire stays null rather than
     * taking its DEFAULT_ value; nothing is checked or required.
     */
    public LiveCameraBaseInfo(String stream_id, String camera_id, Boolean is_vr, Long video_file_size, Integer preview_priority, Boolean need_pay, Boolean is_not_started, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.stream_id = stream_id;
        this.camera_id = camera_id;
        this.is_vr = is_vr;
        this.video_file_size = video_file_size;
        this.preview_priority = preview_priority;
        this.need_pay = need_pay;
        this.is_not_started = is_not_started;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown-field bytes, so build on the result yields a message
        // equal to this one until a setter changes something.
        Builder builder = new Builder();
        builder.stream_id = stream_id;
        builder.camera_id = camera_id;
        builder.is_vr = is_vr;
        builder.video_file_size = video_file_size;
        builder.preview_priority = preview_priority;
        builder.need_pay = need_pay;
        builder.is_not_started = is_not_started;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveCameraBaseInfo)) return false;
        LiveCameraBaseInfo o = (LiveCameraBaseInfo) other;
        // Unknown fields are compared first, so two messages with identical known values but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(stream_id, o.stream_id)
                && Internal.equals(camera_id, o.camera_id)
                && Internal.equals(is_vr, o.is_vr)
                && Internal.equals(video_file_size, o.video_file_size)
                && Internal.equals(preview_priority, o.preview_priority)
                && Internal.equals(need_pay, o.need_pay)
                && Internal.equals(is_not_started, o.is_not_started);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really is 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field with multiplier 37, using
            // 0 for null, in the same order equals compares them.
            result = unknownFields().hashCode();
            result = result * 37 + (stream_id != null ? stream_id.hashCode() : 0);
            result = result * 37 + (camera_id != null ? camera_id.hashCode() : 0);
            result = result * 37 + (is_vr != null ? is_vr.hashCode() : 0);
            result = result * 37 + (video_file_size != null ? video_file_size.hashCode() : 0);
            result = result * 37 + (preview_priority != null ? preview_priority.hashCode() : 0);
            result = result * 37 + (need_pay != null ? need_pay.hashCode() : 0);
            result = result * 37 + (is_not_started != null ? is_not_started.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", " and null fields are omitted entirely.
        if (stream_id != null) builder.append(", stream_id=").append(stream_id);
        if (camera_id != null) builder.append(", camera_id=").append(camera_id);
        if (is_vr != null) builder.append(", is_vr=").append(is_vr);
        if (video_file_size != null) builder.append(", video_file_size=").append(video_file_size);
        if (preview_priority != null) builder.append(", preview_priority=").append(preview_priority);
        if (need_pay != null) builder.append(", need_pay=").append(need_pay);
        if (is_not_started != null) builder.append(", is_not_started=").append(is_not_started);
        // Replaces the leading ", " with the class name and brace; with every field null the
        // builder is empty, replace clamps its end to length 0, and the result is
        // "LiveCameraBaseInfo{}".
        return builder.replace(0, 2, "LiveCameraBaseInfo{").append('}').toString();
    }

    /**
     * Mutable, public-field staging object used both by callers and by decode; build does no
     * validation.
     */
    public static final class Builder extends Message.Builder<LiveCameraBaseInfo, Builder> {
        public String stream_id;

        public String camera_id;

        public Boolean is_vr;

        public Long video_file_size;

        public Integer preview_priority;

        public Boolean need_pay;

        public Boolean is_not_started;

        public Builder() {
        }

        public Builder stream_id(String stream_id) {
            this.stream_id = stream_id;
            return this;
        }

        public Builder camera_id(String camera_id) {
            this.camera_id = camera_id;
            return this;
        }

        public Builder is_vr(Boolean is_vr) {
            this.is_vr = is_vr;
            return this;
        }

        public Builder video_file_size(Long video_file_size) {
            this.video_file_size = video_file_size;
            return this;
        }

        public Builder preview_priority(Integer preview_priority) {
            this.preview_priority = preview_priority;
            return this;
        }

        public Builder need_pay(Boolean need_pay) {
            this.need_pay = need_pay;
            return this;
        }

        public Builder is_not_started(Boolean is_not_started) {
            this.is_not_started = is_not_started;
            return this;
        }

        @Override
        public LiveCameraBaseInfo build() {
            // buildUnknownFields gathers any values added through addUnknownField, such as
            // unmatched tags during decoding.
            return new LiveCameraBaseInfo(stream_id, camera_id, is_vr, video_file_size, preview_priority, need_pay, is_not_started, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveCameraBaseInfo extends ProtoAdapter<LiveCameraBaseInfo> {
        public ProtoAdapter_LiveCameraBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveCameraBaseInfo.class);
        }

        @Override
        public int encodedSize(LiveCameraBaseInfo value) {
            // Must match encode byte for byte: each null field adds 0, each present one adds its
            // tagged size, and the raw unknown bytes are added last.
            return (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id) : 0)
                    + (value.camera_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.camera_id) : 0)
                    + (value.is_vr != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_vr) : 0)
                    + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.video_file_size) : 0)
                    + (value.preview_priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.preview_priority) : 0)
                    + (value.need_pay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.need_pay) : 0)
                    + (value.is_not_started != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_not_started) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveCameraBaseInfo value) throws IOException {
            // Null fields are skipped, so absence is preserved on the wire instead of being
            // written as a default value.
            if (value.stream_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id);
            if (value.camera_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.camera_id);
            if (value.is_vr != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_vr);
            if (value.video_file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.video_file_size);
            if (value.preview_priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.preview_priority);
            if (value.need_pay != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.need_pay);
            if (value.is_not_started != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_not_started);
            // Unknown fields are appended after all known ones, so re-encoding a decoded message
            // can reorder them relative to the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveCameraBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader can
            // return to the enclosing message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message; if a tag repeats, the later value
            // overwrites the earlier one through the setter.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.stream_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.camera_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.is_vr(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.video_file_size(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.preview_priority(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.need_pay(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.is_not_started(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // For an unrecognised tag, e.g. 7, the wire encoding is read from the
                        // field header, and the raw value is decoded and kept rather than dropped.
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
        public LiveCameraBaseInfo redact(LiveCameraBaseInfo value) {
            // Only the unknown fields are removed; no field here is marked as redacted, so all
            // seven known values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
