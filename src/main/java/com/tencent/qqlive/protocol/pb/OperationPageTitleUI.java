/*
 * Defines an immutable protobuf message (built on the Wire library) for title styling. It holds an
 * enum UI type under tag 1 and three strings under tags 2 to 4: a title config, a shadow color and
 * a mask color. Every field is optional: a null field is skipped in size, encoding and toString,
 * and counts as 0 in hashCode. The shared ADAPTER decodes by filling a Builder tag by tag and
 * calling build(). newBuilder() copies all four fields plus the unknown bytes back into a Builder
 * for editing.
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

public final class OperationPageTitleUI extends Message<OperationPageTitleUI, OperationPageTitleUI.Builder> {
    /**
     * Singleton adapter passed to the Message superclass; it does all serialization, sizing and
     * redaction for this type.
     */
    public static final ProtoAdapter<OperationPageTitleUI> ADAPTER = new ProtoAdapter_OperationPageTitleUI();
    public static final String DEFAULT_MASK_COLOR = "";
    public static final String DEFAULT_SHADOW_COLOR = "";
    public static final String DEFAULT_TITLE_UI_CONFIG = "";
    public static final OPERATION_PAGE_TITLE_UI_TYPE DEFAULT_UI_TYPE = OPERATION_PAGE_TITLE_UI_TYPE.OPERATION_PAGE_TITLE_UI_TYPE_UNSPECIFIED;
    private static final long serialVersionUID = 0;
    /**
     * Declared first but numbered 4, so it is written last; encode follows tag order 1 to 4, not
     * declaration order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String mask_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String shadow_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title_ui_config;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.OPERATION_PAGE_TITLE_UI_TYPE#ADAPTER", tag = 1)
    public final OPERATION_PAGE_TITLE_UI_TYPE ui_type;

    public OperationPageTitleUI(OPERATION_PAGE_TITLE_UI_TYPE ui_type, String title_ui_config, String shadow_color, String mask_color) {
        this(ui_type, title_ui_config, shadow_color, mask_color, ByteString.EMPTY);
    }

    /**
     * Stores the values as given, with no defaults filled in, so a null field stays null and is
     * treated as absent everywhere else in the class.
     */
    public OperationPageTitleUI(OPERATION_PAGE_TITLE_UI_TYPE ui_type, String title_ui_config, String shadow_color, String mask_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ui_type = ui_type;
        this.title_ui_config = title_ui_config;
        this.shadow_color = shadow_color;
        this.mask_color = mask_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ui_type = this.ui_type;
        builder.title_ui_config = this.title_ui_config;
        builder.shadow_color = this.shadow_color;
        builder.mask_color = this.mask_color;
        // Carries the unrecognized wire bytes into the builder, so a decode, edit and rebuild
        // round trip keeps fields this build does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OperationPageTitleUI)) {
            return false;
        }
        OperationPageTitleUI o = (OperationPageTitleUI) other;
        // Unknown fields are compared as well, so messages that differ only in unrecognized bytes
        // are unequal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.ui_type, o.ui_type) || !Internal.equals(this.title_ui_config, o.title_ui_config) || !Internal.equals(this.shadow_color, o.shadow_color) || !Internal.equals(this.mask_color, o.mask_color)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the hashCode field cached by Message, where 0 means "not computed". A value whose
        // hash really is 0 is therefore recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = unknownFields().hashCode() * 37;
        OPERATION_PAGE_TITLE_UI_TYPE operation_page_title_ui_type = this.ui_type;
        int maskColorHash = 0;
        int hashCode = (result + (operation_page_title_ui_type != null ? operation_page_title_ui_type.hashCode() : 0)) * 37;
        String titleUiConfig = this.title_ui_config;
        int withTitleUiConfig = (hashCode + (titleUiConfig != null ? titleUiConfig.hashCode() : 0)) * 37;
        String shadowColor = this.shadow_color;
        int withShadowColor = (withTitleUiConfig + (shadowColor != null ? shadowColor.hashCode() : 0)) * 37;
        String maskColor = this.mask_color;
        if (maskColor != null) {
            maskColorHash = maskColor.hashCode();
        }
        // Unlike the earlier steps, the last field is added without a further multiply by 37. With
        // hashes u, t, c, s, m (null counting as 0), the result is (((u*37 + t)*37 + c)*37 + s)*37
        // + m.
        int combined = withShadowColor + maskColorHash;
        this.hashCode = combined;
        return combined;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.ui_type != null) {
            builder.append(", ui_type=");
            builder.append(this.ui_type);
        }
        if (this.title_ui_config != null) {
            builder.append(", title_ui_config=");
            builder.append(this.title_ui_config);
        }
        if (this.shadow_color != null) {
            builder.append(", shadow_color=");
            builder.append(this.shadow_color);
        }
        if (this.mask_color != null) {
            builder.append(", mask_color=");
            builder.append(this.mask_color);
        }
        // Each appended part begins with ", ", and replacing the first two characters makes, for
        // example, ", ui_type=X, mask_color=Y" into "OperationPageTitleUI{ui_type=X,
        // mask_color=Y}". With every field null, the result is "OperationPageTitleUI{}".
        StringBuilder replace = builder.replace(0, 2, "OperationPageTitleUI{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_OperationPageTitleUI extends ProtoAdapter<OperationPageTitleUI> {
        /**
         * LENGTH_DELIMITED because, when nested inside another message, this message is written as
         * a length-prefixed byte block.
         */
        public ProtoAdapter_OperationPageTitleUI() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationPageTitleUI.class);
        }

        /**
         * Must mirror encode(), with the same tags and null checks, since the writer relies on
         * this total when emitting the length prefix for a nested message.
         */
        @Override
        public int encodedSize(OperationPageTitleUI value) {
            int uiTypeSize;
            int titleUiConfigSize;
            int shadowColorSize;
            int maskColorSize;
            if (value.ui_type != null) {
                uiTypeSize = OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.encodedSizeWithTag(1, value.ui_type);
            } else {
                uiTypeSize = 0;
            }
            if (value.title_ui_config != null) {
                titleUiConfigSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_ui_config);
            } else {
                titleUiConfigSize = 0;
            }
            int encodedSizeWithTag = uiTypeSize + titleUiConfigSize;
            if (value.shadow_color != null) {
                shadowColorSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.shadow_color);
            } else {
                shadowColorSize = 0;
            }
            int withShadowColor = encodedSizeWithTag + shadowColorSize;
            if (value.mask_color != null) {
                maskColorSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.mask_color);
            } else {
                maskColorSize = 0;
            }
            int withMaskColor = withShadowColor + maskColorSize;
            // Unknown fields are written back verbatim, so their byte count is added unchanged.
            return withMaskColor + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationPageTitleUI value) throws IOException {
            if (value.ui_type != null) {
                OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.encodeWithTag(writer, 1, value.ui_type);
            }
            if (value.title_ui_config != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_ui_config);
            }
            if (value.shadow_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.shadow_color);
            }
            if (value.mask_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mask_color);
            }
            // Re-emits the preserved unknown bytes after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OperationPageTitleUI decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // -1 from nextTag() marks the end of this message's bytes; endMessage closes the
                // nesting that beginMessage opened.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    try {
                        builder.ui_type(OPERATION_PAGE_TITLE_UI_TYPE.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag == 2) {
                    builder.title_ui_config(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.shadow_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated tag simply overwrites the earlier value, so the last occurrence
                    // on the wire wins; the same holds for tags 1 to 3.
                    builder.mask_color(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public OperationPageTitleUI redact(OperationPageTitleUI value) {
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<OperationPageTitleUI, Builder> {
        public String mask_color;
        public String shadow_color;
        public String title_ui_config;
        public OPERATION_PAGE_TITLE_UI_TYPE ui_type;

        public Builder ui_type(OPERATION_PAGE_TITLE_UI_TYPE ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        public Builder title_ui_config(String title_ui_config) {
            this.title_ui_config = title_ui_config;
            return this;
        }

        public Builder shadow_color(String shadow_color) {
            this.shadow_color = shadow_color;
            return this;
        }

        public Builder mask_color(String mask_color) {
            this.mask_color = mask_color;
            return this;
        }

        @Override
        public OperationPageTitleUI build() {
            // Bundles any unknown fields added during decode or copied by newBuilder into the
            // built message.
            return new OperationPageTitleUI(this.ui_type, this.title_ui_config, this.shadow_color, this.mask_color, super.buildUnknownFields());
        }
    }
}
