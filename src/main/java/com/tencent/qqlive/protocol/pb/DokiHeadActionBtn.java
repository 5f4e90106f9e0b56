/*
 * Defines an immutable protobuf message holding five optional string fields plus two nested
 * messages (`Operation` and `DokiHeadBtnConfig`), with Wire's adapter and builder around it.
 * `ProtoAdapter_DokiHeadActionBtn` decodes wire bytes into a `Builder`, which `build()` turns into
 * the message; `encode` and `encodedSize` walk the same fields back out. The constructor hands the
 * shared `ADAPTER` to `Message`, so serialization of any instance routes through that one adapter.
 * Unrecognized tags read by `decode` are kept as unknown-field bytes, so they survive equality,
 * re-encoding and `newBuilder()` copies, but are dropped by `redact`.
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

public final class DokiHeadActionBtn extends Message<DokiHeadActionBtn, DokiHeadActionBtn.Builder> {
    /**
     * Created once at class load and passed to every instance's `Message` superclass, so all
     * encoding of this type goes through this single adapter.
     */
    public static final ProtoAdapter<DokiHeadActionBtn> ADAPTER = new ProtoAdapter_DokiHeadActionBtn();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BG_COLOR = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TEXT_COLOR = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Declared before tag 1 in the source, but `encode` writes fields in tag order 1 to 7, so
     * declaration order has no effect on the bytes.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DokiHeadBtnConfig#ADAPTER"
    )
    public final DokiHeadBtnConfig config;

    /**
     * A null value means the field is absent: `encode` skips it and `toString` omits it, while an
     * empty string is still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text_color;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    /**
     * Convenience form for messages built in code, with no unknown fields to carry.
     */
    public DokiHeadActionBtn(String title, String bg_color, String text_color, String sub_title, String img_url,
                             Operation operation, DokiHeadBtnConfig config) {
        this(title, bg_color, text_color, sub_title, img_url, operation, config, ByteString.EMPTY);
    }

    /**
     * Field values are stored exactly as passed, with no null checks, so any field may be null
     * after construction.
     */
    public DokiHeadActionBtn(String title, String bg_color, String text_color, String sub_title, String img_url,
                             Operation operation, DokiHeadBtnConfig config, ByteString unknownFields) {
        super(DokiHeadActionBtn.ADAPTER, unknownFields);
        this.title = title;
        this.bg_color = bg_color;
        this.text_color = text_color;
        this.sub_title = sub_title;
        this.img_url = img_url;
        this.operation = operation;
        this.config = config;
    }

    /**
     * Unknown fields take part in equality, so two buttons with identical known fields but
     * different unrecognized bytes are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof DokiHeadActionBtn)) {
            return false;
        }

        DokiHeadActionBtn btn = (DokiHeadActionBtn) other;
        return (this.unknownFields().equals(btn.unknownFields())) && (Internal.equals(this.title, btn.title)) &&
                (Internal.equals(this.bg_color, btn.bg_color)) && (Internal.equals(this.text_color, btn.text_color)) &&
                (Internal.equals(this.sub_title, btn.sub_title)) && (Internal.equals(this.img_url, btn.img_url)) &&
                (Internal.equals(this.operation, btn.operation)) && (Internal.equals(this.config, btn.config));
    }

    /**
     * Each step multiplies the running value by 37 and adds the next field's hash, with null
     * counting as 0. With every field null the result is the unknown-fields hash times 37 seven
     * times.
     */
    public int hashCode() {
        int configHash = 0;
        int result = this.hashCode;
        // The inherited `hashCode` field caches the result, and 0 means "not yet computed"; a
        // message whose real hash is 0 is recomputed on every call. Racing threads can only store
        // the same value, because the fields are final.
        if (result == 0) {
            // `config` is left out here and added after the final multiply on the following lines,
            // which keeps it in last position like the other fields.
            result = ((((((this.unknownFields().hashCode() * 37 + (this.title != null ? this.title.hashCode() : 0)) * 37 + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37 + (this.text_color != null ? this.text_color.hashCode() : 0)) * 37 + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37 + (this.img_url != null ? this.img_url.hashCode() : 0)) * 37 + (this.operation != null ? this.operation.hashCode() : 0)) * 37;
            if (this.config != null) {
                configHash = this.config.hashCode();
            }

            result = result + configHash;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The copy is shallow: nested `operation` and `config` objects are shared with this message,
     * which is harmless only because they are immutable messages too.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.bg_color = this.bg_color;
        builder.text_color = this.text_color;
        builder.sub_title = this.sub_title;
        builder.img_url = this.img_url;
        builder.operation = this.operation;
        builder.config = this.config;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Each present field is appended with a leading ", ", and the final `replace(0, 2, ...)` swaps
     * the first ", " for the class name. With every field null the buffer is empty; `replace`
     * clamps the end to length 0, giving "DokiHeadActionBtn{}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.bg_color != null) {
            builder.append(", bg_color=");
            builder.append(this.bg_color);
        }

        if (this.text_color != null) {
            builder.append(", text_color=");
            builder.append(this.text_color);
        }

        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }

        if (this.img_url != null) {
            builder.append(", img_url=");
            builder.append(this.img_url);
        }

        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }

        if (this.config != null) {
            builder.append(", config=");
            builder.append(this.config);
        }

        return builder.replace(0, 2, "DokiHeadActionBtn{").append('}').toString();
    }

    /**
     * `LENGTH_DELIMITED` is the encoding used when this message is nested inside another, where it
     * is written with a byte-length prefix.
     */
    public static final class ProtoAdapter_DokiHeadActionBtn extends ProtoAdapter<DokiHeadActionBtn> {
        public ProtoAdapter_DokiHeadActionBtn() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiHeadActionBtn.class);
        }

        /**
         * The loop reads tags until `nextTag` returns -1 at the end of this message's bytes. A tag
         * seen twice overwrites the earlier value, so the last occurrence wins.
         */
        public DokiHeadActionBtn decode(ProtoReader reader) throws IOException {
            DokiHeadActionBtn.Builder builder = new DokiHeadActionBtn.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1: {
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        }
                        case 2: {
                            builder.bg_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        }
                        case 3: {
                            builder.text_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        }
                        case 4: {
                            builder.sub_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        }
                        case 5: {
                            builder.img_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        }
                        case 6: {
                            builder.operation(Operation.ADAPTER.decode(reader));
                            break;
                        }
                        case 7: {
                            builder.config(DokiHeadBtnConfig.ADAPTER.decode(reader));
                            break;
                        }
                        default: {
                            // An unrecognized tag is read with its own wire encoding and kept raw,
                            // so re-encoding the message writes it back unchanged.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        }
                    }
                } else {
                    break;
                }
            }

            // The token from `beginMessage` must be passed back here so the reader can check that
            // exactly this message's bytes were consumed.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Null fields are skipped entirely, so decoding the output leaves them null again.
         */
        public void encode(ProtoWriter writer, DokiHeadActionBtn btn) throws IOException {
            if (btn.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, btn.title);
            }

            if (btn.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, btn.bg_color);
            }

            if (btn.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, btn.text_color);
            }

            if (btn.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, btn.sub_title);
            }

            if (btn.img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, btn.img_url);
            }

            if (btn.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 6, btn.operation);
            }

            if (btn.config != null) {
                DokiHeadBtnConfig.ADAPTER.encodeWithTag(writer, 7, btn.config);
            }

            // Unknown fields are always written last, so a decode-encode round trip moves them
            // after all known tags even if they first appeared among them.
            writer.writeBytes(btn.unknownFields());
        }

        /**
         * The total must equal the bytes `encode` writes, because it becomes the length prefix
         * when this message is nested; adding a field to one method without the other would
         * corrupt enclosing messages.
         */
        public int encodedSize(DokiHeadActionBtn btn) {
            int configSize = 0;
            int size = (btn.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, btn.operation) : 0) + (btn
                    .img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, btn.img_url) : 0) + (btn
                    .sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, btn.sub_title) : 0) + (btn.title !=
                    null ? ProtoAdapter.STRING.encodedSizeWithTag(1, btn.title) : 0) + (btn.bg_color != null ?
                    ProtoAdapter.STRING.encodedSizeWithTag(2, btn.bg_color) : 0) + (btn.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, btn.text_color) : 0);
            if (btn.config != null) {
                configSize = DokiHeadBtnConfig.ADAPTER.encodedSizeWithTag(7, btn.config);
            }

            // `unknownFields().size()` adds the stored raw bytes one-for-one, matching the
            // `writeBytes` call in `encode`.
            return size + configSize + btn.unknownFields().size();
        }

        /**
         * Only the nested messages are redacted, recursively through their own adapters; the five
         * strings are copied unchanged, and all unknown fields are discarded.
         */
        public DokiHeadActionBtn redact(DokiHeadActionBtn btn) {
            DokiHeadActionBtn.Builder builder = btn.newBuilder();
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }

            if (builder.config != null) {
                builder.config = DokiHeadBtnConfig.ADAPTER.redact(builder.config);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and mutable with no validation, so `build()` succeeds even when every
     * field is null.
     */
    public static final class Builder extends Message.Builder<DokiHeadActionBtn, Builder> {
        public String bg_color;
        public DokiHeadBtnConfig config;
        public String img_url;
        public Operation operation;
        public String sub_title;
        public String text_color;
        public String title;

        public Builder() {
            super();
        }

        /**
         * `buildUnknownFields` collects whatever was added through `addUnknownField` or
         * `addUnknownFields`, which `decode` and `newBuilder` rely on to carry unrecognized data
         * across.
         */
        public DokiHeadActionBtn build() {
            return new DokiHeadActionBtn(this.title, this.bg_color, this.text_color, this.sub_title, this.img_url, this
                    .operation, this.config, super.buildUnknownFields());
        }

        /**
         * Like the other setters, it stores the value as given, null included, and returns this
         * builder so calls can be chained.
         */
        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder config(DokiHeadBtnConfig config) {
            this.config = config;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
