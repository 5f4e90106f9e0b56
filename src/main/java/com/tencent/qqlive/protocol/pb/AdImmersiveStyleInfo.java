/*
 * An immutable protobuf message with one optional flag that picks between the optimized theme
 * style and the old rendering path. The flag is a Boolean, so null (absent) is kept apart from
 * false. Instances come from the Builder or from ADAPTER.decode, and newBuilder copies an instance
 * back into a Builder for editing. The adapter writes the flag when it is present and then writes
 * back any unknown tags it read, so those tags survive a round trip.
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

public final class AdImmersiveStyleInfo extends Message<AdImmersiveStyleInfo, AdImmersiveStyleInfo.Builder> {
    public static final ProtoAdapter<AdImmersiveStyleInfo> ADAPTER = new ProtoAdapter_AdImmersiveStyleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * The decode path does not apply this default, so an absent flag stays null.
     */
    public static final Boolean DEFAULT_SHOULD_USE_OPTIMIZATION_THEME_STYLE = false;

    /**
     * true: 使用优化后的主题样式
     * false：使用老的渲染逻辑
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_use_optimization_theme_style;

    public AdImmersiveStyleInfo(Boolean should_use_optimization_theme_style) {
        this(should_use_optimization_theme_style, ByteString.EMPTY);
    }

    /**
     * Message stores the unknown bytes so that encode can write them back unchanged.
     */
    public AdImmersiveStyleInfo(Boolean should_use_optimization_theme_style, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.should_use_optimization_theme_style = should_use_optimization_theme_style;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.should_use_optimization_theme_style = should_use_optimization_theme_style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdImmersiveStyleInfo)) {
            return false;
        }
        AdImmersiveStyleInfo o = (AdImmersiveStyleInfo) other;
        // Two messages with the same flag but different unknown tags are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(should_use_optimization_theme_style, o.should_use_optimization_theme_style);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, with 0 meaning not yet computed,
        // and the final field keeps the cache valid.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (should_use_optimization_theme_style != null ? should_use_optimization_theme_style.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (should_use_optimization_theme_style != null) builder.append(", should_use_optimization_theme_style=").append(should_use_optimization_theme_style);
        // With the flag set to true this yields
        // "AdImmersiveStyleInfo{should_use_optimization_theme_style=true}". With the flag null,
        // the empty buffer gives "AdImmersiveStyleInfo{}".
        return builder.replace(0, 2, "AdImmersiveStyleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdImmersiveStyleInfo, Builder> {
        public Boolean should_use_optimization_theme_style;

        public Builder() {
        }

        /**
         * true: 使用优化后的主题样式
         * false：使用老的渲染逻辑
         */
        public Builder should_use_optimization_theme_style(Boolean should_use_optimization_theme_style) {
            this.should_use_optimization_theme_style = should_use_optimization_theme_style;
            return this;
        }

        @Override
        public AdImmersiveStyleInfo build() {
            return new AdImmersiveStyleInfo(should_use_optimization_theme_style, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdImmersiveStyleInfo extends ProtoAdapter<AdImmersiveStyleInfo> {
        public ProtoAdapter_AdImmersiveStyleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdImmersiveStyleInfo.class);
        }

        @Override
        public int encodedSize(AdImmersiveStyleInfo value) {
            // A flag that is present costs 2 bytes, a 1-byte key for tag 1 and a 1-byte varint,
            // even when it is false. Only null makes it cost nothing.
            return (value.should_use_optimization_theme_style != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.should_use_optimization_theme_style) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdImmersiveStyleInfo value) throws IOException {
            // false is still written, which keeps explicit false apart from absent on the
            // receiving side.
            if (value.should_use_optimization_theme_style != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.should_use_optimization_theme_style);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdImmersiveStyleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1. If tag 1 repeats, the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.should_use_optimization_theme_style(ProtoAdapter.BOOL.decode(reader)); break;
                    // Any other tag is read raw by its peeked wire type and kept as an unknown
                    // field.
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
        public AdImmersiveStyleInfo redact(AdImmersiveStyleInfo value) {
            // Redaction keeps the flag and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
