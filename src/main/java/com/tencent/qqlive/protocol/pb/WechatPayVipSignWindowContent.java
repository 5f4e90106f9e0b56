/*
 * Immutable protobuf message on the Wire runtime that carries a window's texts (title, body, image
 * URL and two button labels), a nested Operation for the left button, nested enable parameters and
 * a string-to-string map. Decoding runs through the adapter, which reads tags into a Builder and
 * calls build(). Encoding writes each set field in tag order and then the raw unknown fields. Tags
 * the adapter does not know are kept as unknown fields, so a decode then encode round trip keeps
 * them. The hash is computed lazily and cached in the field inherited from Message.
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

public final class WechatPayVipSignWindowContent extends Message<WechatPayVipSignWindowContent, WechatPayVipSignWindowContent.Builder> {
    /**
     * Passed to the Message base class by the constructor, and used wherever this message is
     * nested in another, so it serializes through the adapter below.
     */
    public static final ProtoAdapter<WechatPayVipSignWindowContent> ADAPTER = new ProtoAdapter_WechatPayVipSignWindowContent();

    private static final long serialVersionUID = 0L;

    /**
     * The shown constructors and decoder never substitute these defaults, so an absent string
     * field stays null rather than "".
     */
    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_LEFT_BTN_CONTENT = "";

    public static final String DEFAULT_RIGHT_BTN_CONTENT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String content;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_btn_content;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation left_operation;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_btn_content;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.WechatPayVipSignEnableParams#ADAPTER"
    )
    public final WechatPayVipSignEnableParams enable_params;

    /**
     * Under tag 8 the map goes on the wire as one length-delimited entry per key, each entry
     * holding a string key and a string value.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_param;

    /**
     * Builds a message with no unknown fields.
     */
    public WechatPayVipSignWindowContent(String title, String content, String image_url, String left_btn_content, Operation left_operation, String right_btn_content, WechatPayVipSignEnableParams enable_params, Map<String, String> extra_param) {
        this(title, content, image_url, left_btn_content, left_operation, right_btn_content, enable_params, extra_param, ByteString.EMPTY);
    }

    public WechatPayVipSignWindowContent(String title, String content, String image_url, String left_btn_content, Operation left_operation, String right_btn_content, WechatPayVipSignEnableParams enable_params, Map<String, String> extra_param, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.content = content;
        this.image_url = image_url;
        this.left_btn_content = left_btn_content;
        this.left_operation = left_operation;
        this.right_btn_content = right_btn_content;
        this.enable_params = enable_params;
        // Wire's immutable copy is stored, so later changes to the caller's map do not reach this
        // message.
        this.extra_param = Internal.immutableCopyOf("extra_param", extra_param);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.content = content;
        builder.image_url = image_url;
        builder.left_btn_content = left_btn_content;
        builder.left_operation = left_operation;
        builder.right_btn_content = right_btn_content;
        builder.enable_params = enable_params;
        // The builder gets a mutable copy of the map, so edits made through the builder cannot
        // touch this immutable message.
        builder.extra_param = Internal.copyOf("extra_param", extra_param);
        // Unknown fields are carried over, so rebuilding from this builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WechatPayVipSignWindowContent)) return false;
        WechatPayVipSignWindowContent o = (WechatPayVipSignWindowContent) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are unequal. The map is compared without a null check, unlike
        // the nullable fields.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(content, o.content)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(left_btn_content, o.left_btn_content)
                && Internal.equals(left_operation, o.left_operation)
                && Internal.equals(right_btn_content, o.right_btn_content)
                && Internal.equals(enable_params, o.enable_params)
                && extra_param.equals(o.extra_param);
    }

    @Override
    public int hashCode() {
        // 0 means "not yet computed", so a hash that really comes out as 0 is recomputed on every
        // call. Each step multiplies by 37 and adds the next field's hash, and a null field adds
        // 0. With only title set, the result is (u*37 + title.hashCode())*37^7 + map hash, modulo
        // 2^32.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (left_btn_content != null ? left_btn_content.hashCode() : 0);
            result = result * 37 + (left_operation != null ? left_operation.hashCode() : 0);
            result = result * 37 + (right_btn_content != null ? right_btn_content.hashCode() : 0);
            result = result * 37 + (enable_params != null ? enable_params.hashCode() : 0);
            result = result * 37 + extra_param.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a ", name=value" piece, and the final replace swaps the leading
        // ", " for the class name and an opening brace.
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (content != null) builder.append(", content=").append(content);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (left_btn_content != null) builder.append(", left_btn_content=").append(left_btn_content);
        if (left_operation != null) builder.append(", left_operation=").append(left_operation);
        if (right_btn_content != null) builder.append(", right_btn_content=").append(right_btn_content);
        if (enable_params != null) builder.append(", enable_params=").append(enable_params);
        if (!extra_param.isEmpty()) builder.append(", extra_param=").append(extra_param);
        // Example: with only title "A" set, ", title=A" becomes
        // "WechatPayVipSignWindowContent{title=A}". With nothing set, the buffer is empty, replace
        // clamps its end to length 0, and the result is "WechatPayVipSignWindowContent{}".
        return builder.replace(0, 2, "WechatPayVipSignWindowContent{").append('}').toString();
    }

    /**
     * Mutable accumulator used by callers and by decode. Its public fields may also be set
     * directly, skipping the setter checks.
     */
    public static final class Builder extends Message.Builder<WechatPayVipSignWindowContent, Builder> {
        public String title;

        public String content;

        public String image_url;

        public String left_btn_content;

        public Operation left_operation;

        public String right_btn_content;

        public WechatPayVipSignEnableParams enable_params;

        public Map<String, String> extra_param;

        public Builder() {
            // The map starts empty and mutable, so decode can putAll entries into it without a
            // null check.
            extra_param = Internal.newMutableMap();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder left_btn_content(String left_btn_content) {
            this.left_btn_content = left_btn_content;
            return this;
        }

        public Builder left_operation(Operation left_operation) {
            this.left_operation = left_operation;
            return this;
        }

        public Builder right_btn_content(String right_btn_content) {
            this.right_btn_content = right_btn_content;
            return this;
        }

        public Builder enable_params(WechatPayVipSignEnableParams enable_params) {
            this.enable_params = enable_params;
            return this;
        }

        public Builder extra_param(Map<String, String> extra_param) {
            // Rejects a map holding null entries before storing it. The caller's map object itself
            // is kept, and it is only copied at build().
            Internal.checkElementsNotNull(extra_param);
            this.extra_param = extra_param;
            return this;
        }

        @Override
        public WechatPayVipSignWindowContent build() {
            // The constructor copies the map into an immutable one, so the builder can go on being
            // changed after build without affecting the result.
            return new WechatPayVipSignWindowContent(title, content, image_url, left_btn_content, left_operation, right_btn_content, enable_params, extra_param, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_WechatPayVipSignWindowContent extends ProtoAdapter<WechatPayVipSignWindowContent> {
        /**
         * A single adapter for the whole map field, reused by encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> extra_param = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_WechatPayVipSignWindowContent() {
            // This message is written as length-prefixed bytes when nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, WechatPayVipSignWindowContent.class);
        }

        @Override
        public int encodedSize(WechatPayVipSignWindowContent value) {
            // The total must match exactly what encode writes, so both methods skip the same null
            // fields and both add the raw unknown bytes.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url) : 0)
                    + (value.left_btn_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.left_btn_content) : 0)
                    + (value.left_operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.left_operation) : 0)
                    + (value.right_btn_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.right_btn_content) : 0)
                    + (value.enable_params != null ? WechatPayVipSignEnableParams.ADAPTER.encodedSizeWithTag(7, value.enable_params) : 0)
                    + extra_param.encodedSizeWithTag(8, value.extra_param)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WechatPayVipSignWindowContent value) throws IOException {
            // Known fields are written in ascending tag order. The unknown fields are appended raw
            // at the end.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url);
            if (value.left_btn_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.left_btn_content);
            if (value.left_operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.left_operation);
            if (value.right_btn_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.right_btn_content);
            if (value.enable_params != null) WechatPayVipSignEnableParams.ADAPTER.encodeWithTag(writer, 7, value.enable_params);
            extra_param.encodeWithTag(writer, 8, value.extra_param);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WechatPayVipSignWindowContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage, which closes this
            // message's bounds in the stream.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // If a scalar tag appears more than once, the setter overwrites the value,
                        // so the last one read wins.
                        builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2:
                        builder.content(ProtoAdapter.STRING.decode(reader)); break;
                    case 3:
                        builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4:
                        builder.left_btn_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 5:
                        builder.left_operation(Operation.ADAPTER.decode(reader)); break;
                    case 6:
                        builder.right_btn_content(ProtoAdapter.STRING.decode(reader)); break;
                    case 7:
                        builder.enable_params(WechatPayVipSignEnableParams.ADAPTER.decode(reader)); break;
                    case 8:
                        // Each map entry arrives as its own tag-8 record and is merged into the
                        // builder's map. For duplicate keys the later value wins: key "a" read
                        // with "x" and then "y" ends as "y".
                        builder.extra_param.putAll(extra_param.decode(reader)); break;
                    default:
                        // An unrecognised tag is read according to its wire type and kept, so
                        // re-encoding the message writes it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WechatPayVipSignWindowContent redact(WechatPayVipSignWindowContent value) {
            Builder builder = value.newBuilder();
            // Only the nested messages are passed through their own redaction; the string fields
            // and the map are kept as they are.
            if (builder.left_operation != null) builder.left_operation = Operation.ADAPTER.redact(builder.left_operation);
            if (builder.enable_params != null) builder.enable_params = WechatPayVipSignEnableParams.ADAPTER.redact(builder.enable_params);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
