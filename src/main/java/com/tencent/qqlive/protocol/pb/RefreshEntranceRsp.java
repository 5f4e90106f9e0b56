/*
 * Immutable Wire protobuf message for a refresh entrance response, carrying an error code and
 * message, a title, an image URL, an interval and a string-to-string report map. Callers fill a
 * Builder and call build(). The adapter's decode reads tags from the wire into a fresh Builder the
 * same way. Tags the class does not know are kept as unknown fields and written back out after the
 * known fields on encode. Equality and the cached hash both take those unknown bytes into account.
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
import java.util.Map;

import okio.ByteString;

/**
 *  刷新入口响应
 */
public final class RefreshEntranceRsp extends Message<RefreshEntranceRsp, RefreshEntranceRsp.Builder> {
    /**
     * Single shared adapter handed to the superclass by every constructor, so any instance can be
     * encoded through the message itself.
     */
    public static final ProtoAdapter<RefreshEntranceRsp> ADAPTER = new ProtoAdapter_RefreshEntranceRsp();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_ERR_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final Integer DEFAULT_INTERVAL = 0;

    /**
     *  错误码
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    /**
     *  错误描述
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    /**
     *  入口title
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     *  入口image
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     *  请求间隔
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer interval;

    /**
     *  上报信息
     */
    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public RefreshEntranceRsp(Integer err_code, String err_msg, String title, String image_url,
                              Integer interval, Map<String, String> report_dict) {
        // Messages built from plain values carry no unknown fields.
        this(err_code, err_msg, title, image_url, interval, report_dict, ByteString.EMPTY);
    }

    public RefreshEntranceRsp(Integer err_code, String err_msg, String title, String image_url,
                              Integer interval, Map<String, String> report_dict,
                              ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.err_msg = err_msg;
        this.title = title;
        this.image_url = image_url;
        this.interval = interval;
        // The message keeps an immutable copy, so later changes to the caller's or builder's map
        // cannot alter it; this also means report_dict is never null afterwards.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.err_msg = err_msg;
        builder.title = title;
        builder.image_url = image_url;
        builder.interval = interval;
        // A mutable copy is handed out so edits through the builder never reach this message's
        // immutable map.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        // Unknown fields are carried over so a message rebuilt from this builder still re-encodes
        // the tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RefreshEntranceRsp)) return false;
        RefreshEntranceRsp o = (RefreshEntranceRsp) other;
        // Unknown bytes are compared first, so two messages with identical known fields but
        // different unknown tags are unequal. report_dict is compared without a null check because
        // the constructor always copies it into a map.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(err_msg, o.err_msg)
                && Internal.equals(title, o.title)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(interval, o.interval)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really is 0 is simply recomputed each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field. For example, unknown hash 0
            // with err_code 5 gives 0*37+5 = 5, then a null err_msg gives 5*37+0 = 185.
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (interval != null ? interval.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        if (title != null) builder.append(", title=").append(title);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (interval != null) builder.append(", interval=").append(interval);
        // An empty map is left out, the same way null scalar fields are.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Every appended part starts with ", ", so replacing the first two characters turns ",
        // err_code=1}" into "RefreshEntranceRsp{err_code=1}". With nothing set, the buffer is
        // empty, the end index is clamped, and the result is "RefreshEntranceRsp{}".
        return builder.replace(0, 2, "RefreshEntranceRsp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RefreshEntranceRsp, Builder> {
        public Integer err_code;

        public String err_msg;

        public String title;

        public String image_url;

        public Integer interval;

        public Map<String, String> report_dict;

        /**
         * The map starts empty rather than null so decode can putAll into it directly.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        /**
         *  错误码
         */
        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        /**
         *  错误描述
         */
        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        /**
         *  入口image
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         *  请求间隔
         */
        public Builder interval(Integer interval) {
            this.interval = interval;
            return this;
        }

        /**
         *  上报信息
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Null keys or values are rejected here. The caller's map is stored as is, not copied,
            // until build() makes the immutable copy.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         *  入口title
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public RefreshEntranceRsp build() {
            // The unknown fields collected by addUnknownField or addUnknownFields are packed into
            // the message here.
            return new RefreshEntranceRsp(err_code, err_msg, title, image_url, interval, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RefreshEntranceRsp extends ProtoAdapter<RefreshEntranceRsp> {
        /**
         * Each map entry goes on the wire as its own tag-6 record holding a key and a value, both
         * strings.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_RefreshEntranceRsp() {
            // The message as a whole is length-delimited, so when it is nested its encoded size is
            // written as a prefix.
            super(FieldEncoding.LENGTH_DELIMITED, RefreshEntranceRsp.class);
        }

        @Override
        public int encodedSize(RefreshEntranceRsp value) {
            // Must stay in step with encode, using the same null checks, tags and adapters, or a
            // length prefix computed from this size would not match the bytes actually written.
            int size = 0;
            if (value.err_code != null)
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code);
            if (value.err_msg != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
            if (value.title != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
            if (value.image_url != null)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url);
            if (value.interval != null)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.interval);
            // No null check is needed, because the map is never null; an empty map adds nothing.
            size += report_dict.encodedSizeWithTag(6, value.report_dict);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, RefreshEntranceRsp value) throws IOException {
            if (value.err_code != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
            if (value.err_msg != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            if (value.title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            if (value.interval != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.interval);
            report_dict.encodeWithTag(writer, 6, value.report_dict);
            // Unknown raw bytes are appended after the known fields, so tags this class does not
            // understand survive a decode–encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RefreshEntranceRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed back to endMessage, which limits reading to
            // this message's bytes within the enclosing stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag appears more than once, each setter call overwrites the
                    // previous one, so the last value on the wire wins.
                    case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.interval(ProtoAdapter.INT32.decode(reader)); break;
                    // Each tag-6 record decodes to a single entry that is merged into the map; a
                    // repeated key keeps the later value.
                    case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // The wire type of an unrecognized tag determines the raw adapter used to
                        // read its value, which is then kept for re-encoding.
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
        public RefreshEntranceRsp redact(RefreshEntranceRsp value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped. None of the known fields are handled here, so all
            // of them pass through redact unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
