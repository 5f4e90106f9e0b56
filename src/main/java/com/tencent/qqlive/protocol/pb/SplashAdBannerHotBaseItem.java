/*
 * Holds an immutable protobuf message with an optional area message under tag 1 and a map from
 * int32 keys to animation messages under tag 2, and converts it to and from the wire format
 * through the Wire runtime. The map is never null on a built message, because the constructor
 * stores an unmodifiable copy and the Builder starts with an empty mutable one. On the wire each
 * map entry is its own tag-2 record, written by a map adapter built from the INT32 and animation
 * adapters. Decode merges these entries back into the builder's map. Unrecognized tags are kept
 * for re-encoding, and redact drops them.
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

public final class SplashAdBannerHotBaseItem extends Message<SplashAdBannerHotBaseItem, SplashAdBannerHotBaseItem.Builder> {
    public static final ProtoAdapter<SplashAdBannerHotBaseItem> ADAPTER = new ProtoAdapter_SplashAdBannerHotBaseItem();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdArea#ADAPTER")
    public final AdArea hot_area;

    @WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerAnimation#ADAPTER")
    public final Map<Integer, SplashAdBannerAnimation> animation_dict;

    public SplashAdBannerHotBaseItem(AdArea hot_area, Map<Integer, SplashAdBannerAnimation> animation_dict) {
        this(hot_area, animation_dict, ByteString.EMPTY);
    }

    public SplashAdBannerHotBaseItem(AdArea hot_area, Map<Integer, SplashAdBannerAnimation> animation_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hot_area = hot_area;
        // Copies into an unmodifiable map, so later changes to the caller's or builder's map do
        // not reach this message. A null map is rejected with an exception.
        this.animation_dict = Internal.immutableCopyOf("animation_dict", animation_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hot_area = hot_area;
        // Gives the builder a mutable copy, so edits or redaction on the builder leave this
        // message's map intact.
        builder.animation_dict = Internal.copyOf("animation_dict", animation_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerHotBaseItem)) return false;
        SplashAdBannerHotBaseItem o = (SplashAdBannerHotBaseItem) other;
        // animation_dict needs no null check here or in hashCode, because the constructor always
        // sets a map.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(hot_area, o.hot_area)
            && animation_dict.equals(o.animation_dict);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hot_area != null ? hot_area.hashCode() : 0);
            result = result * 37 + animation_dict.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hot_area != null) builder.append(", hot_area=").append(hot_area);
        // An empty map is left out of the text, just like a null field.
        if (!animation_dict.isEmpty()) builder.append(", animation_dict=").append(animation_dict);
        return builder.replace(0, 2, "SplashAdBannerHotBaseItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotBaseItem, Builder> {
        public AdArea hot_area;
        public Map<Integer, SplashAdBannerAnimation> animation_dict;

        public Builder() {
            // Starts empty and mutable so that decode can putAll into it directly.
            animation_dict = Internal.newMutableMap();
        }

        public Builder hot_area(AdArea hot_area) {
            this.hot_area = hot_area;
            return this;
        }

        public Builder animation_dict(Map<Integer, SplashAdBannerAnimation> animation_dict) {
            // Rejects a null map or any null key or value up front. The caller's map itself is
            // then stored, not a copy, until build copies it.
            Internal.checkElementsNotNull(animation_dict);
            this.animation_dict = animation_dict;
            return this;
        }

        @Override
        public SplashAdBannerHotBaseItem build() {
            return new SplashAdBannerHotBaseItem(hot_area, animation_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotBaseItem extends ProtoAdapter<SplashAdBannerHotBaseItem> {
        /**
         * Encodes each entry as one tag-2 length-delimited record that holds the key as field 1
         * and the value as field 2, following the protobuf map layout.
         */
        private final ProtoAdapter<Map<Integer, SplashAdBannerAnimation>> animation_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, SplashAdBannerAnimation.ADAPTER);

        ProtoAdapter_SplashAdBannerHotBaseItem() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotBaseItem.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotBaseItem splashAdBannerHotBaseItem) {
            int size = 0;
            if (splashAdBannerHotBaseItem.hot_area != null) size += AdArea.ADAPTER.encodedSizeWithTag(1, splashAdBannerHotBaseItem.hot_area);
            // No null check is needed: an empty map adds 0 bytes, and encode writes no entry for
            // it.
            size += animation_dict.encodedSizeWithTag(2, splashAdBannerHotBaseItem.animation_dict);
            return size + splashAdBannerHotBaseItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotBaseItem splashAdBannerHotBaseItem) throws IOException {
            if (splashAdBannerHotBaseItem.hot_area != null) AdArea.ADAPTER.encodeWithTag(writer, 1, splashAdBannerHotBaseItem.hot_area);
            animation_dict.encodeWithTag(writer, 2, splashAdBannerHotBaseItem.animation_dict);
            writer.writeBytes(splashAdBannerHotBaseItem.unknownFields());
        }

        @Override
        public SplashAdBannerHotBaseItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.hot_area(AdArea.ADAPTER.decode(reader)); break;
                    // Each tag-2 occurrence carries one entry, so putAll accumulates them. A key
                    // seen again keeps the later value: key 1 with A followed by key 1 with B
                    // leaves {1=B}.
                    case 2: builder.animation_dict.putAll(animation_dict.decode(reader)); break;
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
        public SplashAdBannerHotBaseItem redact(SplashAdBannerHotBaseItem value) {
            Builder builder = value.newBuilder();
            if (builder.hot_area != null) builder.hot_area = AdArea.ADAPTER.redact(builder.hot_area);
            // Replaces each map value with its redacted form in place. This touches only the
            // builder's copy from newBuilder, not the original message's map.
            Internal.redactElements(builder.animation_dict, SplashAdBannerAnimation.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
