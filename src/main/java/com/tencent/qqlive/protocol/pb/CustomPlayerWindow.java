/*
 * Carries two optional player settings, a float aspect ratio on tag 1 and a boolean flag on tag 2,
 * as an immutable protobuf message serialised with Wire. Messages come from the constructors,
 * Builder.build or ADAPTER.decode, which sets Builder fields tag by tag and then builds. Each
 * field may be null, meaning absent, and is skipped by encodedSize, encode and toString under the
 * same null test. Unrecognised tags are kept as unknownFields, written back after the known fields
 * and included in equality and hashing.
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

public final class CustomPlayerWindow extends Message<CustomPlayerWindow, CustomPlayerWindow.Builder> {
    public static final ProtoAdapter<CustomPlayerWindow> ADAPTER = new ProtoAdapter_CustomPlayerWindow();
    private static final long serialVersionUID = 0L;
    /**
     * A null field stays null through build and decode and is never replaced by these defaults; a
     * reader wanting 0.0f or false must substitute them.
     */
    public static final Float DEFAULT_PLAYER_ASPECT_RATIO = 0.0f;
    public static final Boolean DEFAULT_SUPPORT_SMALL_PLAYER_WINDOW = false;

    /**
     * FLOAT is a fixed 32-bit value, so a present ratio always costs 5 bytes: 1 tag byte plus 4.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float player_aspect_ratio;

    /**
     * BOOL is a one-byte varint, so a present flag costs 2 bytes with its tag.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean support_small_player_window;

    public CustomPlayerWindow(Float player_aspect_ratio, Boolean support_small_player_window) {
        this(player_aspect_ratio, support_small_player_window, ByteString.EMPTY);
    }

    /**
     * Values are stored as given with no range check, so any float, including a negative ratio, is
     * accepted.
     */
    public CustomPlayerWindow(Float player_aspect_ratio, Boolean support_small_player_window, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.player_aspect_ratio = player_aspect_ratio;
        this.support_small_player_window = support_small_player_window;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.player_aspect_ratio = player_aspect_ratio;
        builder.support_small_player_window = support_small_player_window;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CustomPlayerWindow)) return false;
        CustomPlayerWindow o = (CustomPlayerWindow) other;
        // Unknown fields and both values must match; Internal.equals lets two nulls compare equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(player_aspect_ratio, o.player_aspect_ratio)
            && Internal.equals(support_small_player_window, o.support_small_player_window);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Fields are folded in declaration order with multiplier 37, so swapping the two lines
            // would change every hash.
            result = result * 37 + (player_aspect_ratio != null ? player_aspect_ratio.hashCode() : 0);
            result = result * 37 + (support_small_player_window != null ? support_small_player_window.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (player_aspect_ratio != null) builder.append(", player_aspect_ratio=").append(player_aspect_ratio);
        if (support_small_player_window != null) builder.append(", support_small_player_window=").append(support_small_player_window);
        // Example: ratio 0.5 and flag true give CustomPlayerWindow{player_aspect_ratio=0.5,
        // support_small_player_window=true}; with only the flag false set it is
        // CustomPlayerWindow{support_small_player_window=false}.
        return builder.replace(0, 2, "CustomPlayerWindow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CustomPlayerWindow, Builder> {
        public Float player_aspect_ratio;
        public Boolean support_small_player_window;

        public Builder() {
        }

        public Builder player_aspect_ratio(Float player_aspect_ratio) {
            this.player_aspect_ratio = player_aspect_ratio;
            return this;
        }

        public Builder support_small_player_window(Boolean support_small_player_window) {
            this.support_small_player_window = support_small_player_window;
            return this;
        }

        @Override
        public CustomPlayerWindow build() {
            return new CustomPlayerWindow(player_aspect_ratio, support_small_player_window, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CustomPlayerWindow extends ProtoAdapter<CustomPlayerWindow> {

        ProtoAdapter_CustomPlayerWindow() {
            super(FieldEncoding.LENGTH_DELIMITED, CustomPlayerWindow.class);
        }

        @Override
        public int encodedSize(CustomPlayerWindow customPlayerWindow) {
            int size = 0;
            // With both fields set and no unknown fields the size is 5 + 2 = 7 bytes; this must
            // match encode, since it becomes the length prefix.
            if (customPlayerWindow.player_aspect_ratio != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, customPlayerWindow.player_aspect_ratio);
            if (customPlayerWindow.support_small_player_window != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, customPlayerWindow.support_small_player_window);
            return size + customPlayerWindow.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CustomPlayerWindow customPlayerWindow) throws IOException {
            // Fields are written in tag order, then the preserved unknown bytes.
            if (customPlayerWindow.player_aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, customPlayerWindow.player_aspect_ratio);
            if (customPlayerWindow.support_small_player_window != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, customPlayerWindow.support_small_player_window);
            writer.writeBytes(customPlayerWindow.unknownFields());
        }

        @Override
        public CustomPlayerWindow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last one read wins.
                    case 1: builder.player_aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 2: builder.support_small_player_window(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // An unknown tag is decoded with the raw adapter for its wire type and
                        // stored, so it is re-emitted on encode.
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
        public CustomPlayerWindow redact(CustomPlayerWindow value) {
            // Only unknown fields are cleared; the ratio and the flag are copied unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
