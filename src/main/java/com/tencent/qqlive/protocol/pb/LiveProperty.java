/*
 * Defines an immutable protobuf message of eight optional fields describing a live stream: three
 * enums (catalog, type, cover style) and five nested messages (cover poster, theme, auth info,
 * danmaku context, privacy info). The nested ProtoAdapter reads and writes the wire format, and
 * the Builder collects values before build() creates the immutable instance. Decoding fills a
 * fresh Builder tag by tag, then builds it. Fields absent on the wire stay null. Tags the adapter
 * does not know, and enum numbers no constant matches, are kept as unknown fields so a decode
 * followed by an encode does not drop them.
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

/**
 * Instances never change after construction. Any changed copy goes through newBuilder(), then a
 * setter, then build().
 */
public final class LiveProperty extends Message<LiveProperty, LiveProperty.Builder> {
    /**
     * Wire looks up this adapter by the string "LiveProperty#ADAPTER" in other messages' WireField
     * annotations. It is also the adapter handed to Message in the constructor.
     */
    public static final ProtoAdapter<LiveProperty> ADAPTER = new ProtoAdapter_LiveProperty();

    private static final long serialVersionUID = 0L;

    /**
     * These are the enums' UNSPECIFIED constants. Nothing in this class assigns them, so a decoded
     * message that lacks tag 1, 2 or 7 holds null in that field, not these defaults.
     */
    public static final LiveCatalog DEFAULT_LIVE_CATALOG = LiveCatalog.LIVE_CATALOG_UNSPECIFIED;

    public static final LiveType DEFAULT_LIVE_TYPE = LiveType.LIVE_TYPE_UNSPECIFIED;

    public static final CoverStyle DEFAULT_LIVE_COVER_STYLE = CoverStyle.COVER_STYLE_UNSPECIFIED;

    /**
     * 直播分类信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveCatalog#ADAPTER"
    )
    public final LiveCatalog live_catalog;

    /**
     * 直播类型
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.LiveType#ADAPTER"
    )
    public final LiveType live_type;

    /**
     * 直播封面
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster live_cover;

    /**
     * 直播主题
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.LiveTheme#ADAPTER"
    )
    public final LiveTheme live_theme;

    /**
     * 直播验证信息
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.LiveAuthInfo#ADAPTER"
    )
    public final LiveAuthInfo live_auth;

    /**
     * 直播弹幕上下文
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuContext#ADAPTER"
    )
    public final LiveDanmakuContext live_danmaku_context;

    /**
     * 封面展示样式
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.CoverStyle#ADAPTER"
    )
    public final CoverStyle live_cover_style;

    /**
     * 隐私相关字段
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.LivePrivacyInfo#ADAPTER"
    )
    public final LivePrivacyInfo live_privacy_info;

    /**
     * Convenience constructor for code-built messages. It passes ByteString.EMPTY, so the message
     * carries no unknown fields.
     */
    public LiveProperty(LiveCatalog live_catalog, LiveType live_type, Poster live_cover, LiveTheme live_theme, LiveAuthInfo live_auth, LiveDanmakuContext live_danmaku_context, CoverStyle live_cover_style, LivePrivacyInfo live_privacy_info) {
        this(live_catalog, live_type, live_cover, live_theme, live_auth, live_danmaku_context, live_cover_style, live_privacy_info, ByteString.EMPTY);
    }

    /**
     * Every path through build() or decode lands here. unknownFields holds the raw tag/value bytes
     * that encode later writes back unchanged.
     */
    public LiveProperty(LiveCatalog live_catalog, LiveType live_type, Poster live_cover, LiveTheme live_theme, LiveAuthInfo live_auth, LiveDanmakuContext live_danmaku_context, CoverStyle live_cover_style, LivePrivacyInfo live_privacy_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.live_catalog = live_catalog;
        this.live_type = live_type;
        this.live_cover = live_cover;
        this.live_theme = live_theme;
        this.live_auth = live_auth;
        this.live_danmaku_context = live_danmaku_context;
        this.live_cover_style = live_cover_style;
        this.live_privacy_info = live_privacy_info;
    }

    /**
     * Copies every field and the unknown-field bytes, so building the returned Builder unchanged
     * yields an equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.live_catalog = live_catalog;
        builder.live_type = live_type;
        builder.live_cover = live_cover;
        builder.live_theme = live_theme;
        builder.live_auth = live_auth;
        builder.live_danmaku_context = live_danmaku_context;
        builder.live_cover_style = live_cover_style;
        builder.live_privacy_info = live_privacy_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveProperty)) return false;
        LiveProperty o = (LiveProperty) other;
        // Unknown fields take part in equality. Two messages with the same known fields but
        // different preserved unknown bytes are not equal. Internal.equals lets two null fields
        // compare as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(live_catalog, o.live_catalog)
                && Internal.equals(live_type, o.live_type)
                && Internal.equals(live_cover, o.live_cover)
                && Internal.equals(live_theme, o.live_theme)
                && Internal.equals(live_auth, o.live_auth)
                && Internal.equals(live_danmaku_context, o.live_danmaku_context)
                && Internal.equals(live_cover_style, o.live_cover_style)
                && Internal.equals(live_privacy_info, o.live_privacy_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // hash that really computes to 0 is therefore recalculated on each call. Caching is sound
        // only because every field is final.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. For example, running value 2 and a field hash of 5 give 2*37+5 = 79. The
            // field order here fixes the result.
            result = result * 37 + (live_catalog != null ? live_catalog.hashCode() : 0);
            result = result * 37 + (live_type != null ? live_type.hashCode() : 0);
            result = result * 37 + (live_cover != null ? live_cover.hashCode() : 0);
            result = result * 37 + (live_theme != null ? live_theme.hashCode() : 0);
            result = result * 37 + (live_auth != null ? live_auth.hashCode() : 0);
            result = result * 37 + (live_danmaku_context != null ? live_danmaku_context.hashCode() : 0);
            result = result * 37 + (live_cover_style != null ? live_cover_style.hashCode() : 0);
            result = result * 37 + (live_privacy_info != null ? live_privacy_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", name=value". Null fields are left out rather than
        // printed as null.
        if (live_catalog != null) builder.append(", live_catalog=").append(live_catalog);
        if (live_type != null) builder.append(", live_type=").append(live_type);
        if (live_cover != null) builder.append(", live_cover=").append(live_cover);
        if (live_theme != null) builder.append(", live_theme=").append(live_theme);
        if (live_auth != null) builder.append(", live_auth=").append(live_auth);
        if (live_danmaku_context != null) builder.append(", live_danmaku_context=").append(live_danmaku_context);
        if (live_cover_style != null) builder.append(", live_cover_style=").append(live_cover_style);
        if (live_privacy_info != null) builder.append(", live_privacy_info=").append(live_privacy_info);
        // replace(0, 2, ...) swaps the first ", " for "LiveProperty{". With only live_type set to
        // X this gives "LiveProperty{live_type=X}". With nothing set the buffer is empty, the end
        // index is clamped to length 0, and the result is "LiveProperty{}".
        return builder.replace(0, 2, "LiveProperty{").append('}').toString();
    }

    /**
     * Stateless adapter that converts between LiveProperty and protobuf bytes. decode, encode and
     * encodedSize must agree on tags 1 to 8 and their adapters.
     */
    public static final class ProtoAdapter_LiveProperty extends ProtoAdapter<LiveProperty> {
        public ProtoAdapter_LiveProperty() {
            // LENGTH_DELIMITED is how a LiveProperty is framed when it is itself nested as a field
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveProperty.class);
        }

        @Override
        public LiveProperty decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be handed back to endMessage, which closes
            // this message's scope in the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. If a tag
            // repeats, the later value replaces the earlier one because each setter simply
            // overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.live_catalog(LiveCatalog.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number no LiveCatalog constant matches throws here. The raw
                            // number is kept as a VARINT unknown field under tag 1, so it is
                            // re-emitted on encode while live_catalog stays null. Tags 2 and 7
                            // follow the same pattern.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            builder.live_type(LiveType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Nested messages decode recursively through their own adapters. They throw no
                    // enum exception here, so no catch is needed.
                    case 3: builder.live_cover(Poster.ADAPTER.decode(reader)); break;
                    case 4: builder.live_theme(LiveTheme.ADAPTER.decode(reader)); break;
                    case 5: builder.live_auth(LiveAuthInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.live_danmaku_context(LiveDanmakuContext.ADAPTER.decode(reader)); break;
                    case 7: {
                        try {
                            builder.live_cover_style(CoverStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: builder.live_privacy_info(LivePrivacyInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // The wire type of an unrecognised tag is read first so the matching raw
                        // adapter can consume exactly that field's bytes. Those bytes are kept
                        // verbatim instead of being skipped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Unknown fields gathered by addUnknownField reach the message through build() and
            // buildUnknownFields().
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, LiveProperty value) throws IOException {
            // Fields are written in tag order 1 to 8, and each null field is skipped entirely, so
            // an unset field costs no bytes.
            if (value.live_catalog != null) LiveCatalog.ADAPTER.encodeWithTag(writer, 1, value.live_catalog);
            if (value.live_type != null) LiveType.ADAPTER.encodeWithTag(writer, 2, value.live_type);
            if (value.live_cover != null) Poster.ADAPTER.encodeWithTag(writer, 3, value.live_cover);
            if (value.live_theme != null) LiveTheme.ADAPTER.encodeWithTag(writer, 4, value.live_theme);
            if (value.live_auth != null) LiveAuthInfo.ADAPTER.encodeWithTag(writer, 5, value.live_auth);
            if (value.live_danmaku_context != null) LiveDanmakuContext.ADAPTER.encodeWithTag(writer, 6, value.live_danmaku_context);
            if (value.live_cover_style != null) CoverStyle.ADAPTER.encodeWithTag(writer, 7, value.live_cover_style);
            if (value.live_privacy_info != null) LivePrivacyInfo.ADAPTER.encodeWithTag(writer, 8, value.live_privacy_info);
            // Unknown fields are appended after all known ones. A decoded unknown enum value for
            // tag 1 therefore comes out after tag 8 on re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveProperty value) {
            // Must match encode byte for byte: the same null checks, tags and adapters, plus the
            // unknown bytes. Any change to encode needs the same change here.
            return (value.live_catalog != null ? LiveCatalog.ADAPTER.encodedSizeWithTag(1, value.live_catalog) : 0)
                    + (value.live_type != null ? LiveType.ADAPTER.encodedSizeWithTag(2, value.live_type) : 0)
                    + (value.live_cover != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.live_cover) : 0)
                    + (value.live_theme != null ? LiveTheme.ADAPTER.encodedSizeWithTag(4, value.live_theme) : 0)
                    + (value.live_auth != null ? LiveAuthInfo.ADAPTER.encodedSizeWithTag(5, value.live_auth) : 0)
                    + (value.live_danmaku_context != null ? LiveDanmakuContext.ADAPTER.encodedSizeWithTag(6, value.live_danmaku_context) : 0)
                    + (value.live_cover_style != null ? CoverStyle.ADAPTER.encodedSizeWithTag(7, value.live_cover_style) : 0)
                    + (value.live_privacy_info != null ? LivePrivacyInfo.ADAPTER.encodedSizeWithTag(8, value.live_privacy_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LiveProperty redact(LiveProperty value) {
            // Starts from a copy and passes only the five message-typed fields through their
            // adapters' redact. The three enum fields are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.live_cover != null) builder.live_cover = Poster.ADAPTER.redact(builder.live_cover);
            if (builder.live_theme != null) builder.live_theme = LiveTheme.ADAPTER.redact(builder.live_theme);
            if (builder.live_auth != null) builder.live_auth = LiveAuthInfo.ADAPTER.redact(builder.live_auth);
            if (builder.live_danmaku_context != null) builder.live_danmaku_context = LiveDanmakuContext.ADAPTER.redact(builder.live_danmaku_context);
            if (builder.live_privacy_info != null) builder.live_privacy_info = LivePrivacyInfo.ADAPTER.redact(builder.live_privacy_info);
            // Unknown fields are dropped because their contents cannot be checked for data that
            // needs redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable and not thread-safe. Its public fields can be set directly, as redact does, or
     * through the chaining setters.
     */
    public static final class Builder extends Message.Builder<LiveProperty, Builder> {
        public LiveCatalog live_catalog;
        public LiveType live_type;
        public Poster live_cover;
        public LiveTheme live_theme;
        public LiveAuthInfo live_auth;
        public LiveDanmakuContext live_danmaku_context;
        public CoverStyle live_cover_style;
        public LivePrivacyInfo live_privacy_info;

        public Builder() {}

        /**
         * Each setter stores its argument as given, null included, and returns this so calls can
         * be chained.
         */
        public Builder live_catalog(LiveCatalog live_catalog) {
            this.live_catalog = live_catalog;
            return this;
        }

        public Builder live_type(LiveType live_type) {
            this.live_type = live_type;
            return this;
        }

        public Builder live_cover(Poster live_cover) {
            this.live_cover = live_cover;
            return this;
        }

        public Builder live_theme(LiveTheme live_theme) {
            this.live_theme = live_theme;
            return this;
        }

        public Builder live_auth(LiveAuthInfo live_auth) {
            this.live_auth = live_auth;
            return this;
        }

        public Builder live_danmaku_context(LiveDanmakuContext live_danmaku_context) {
            this.live_danmaku_context = live_danmaku_context;
            return this;
        }

        public Builder live_cover_style(CoverStyle live_cover_style) {
            this.live_cover_style = live_cover_style;
            return this;
        }

        public Builder live_privacy_info(LivePrivacyInfo live_privacy_info) {
            this.live_privacy_info = live_privacy_info;
            return this;
        }

        @Override
        public LiveProperty build() {
            // Creates the immutable message from the current field values and the unknown fields
            // gathered so far. Missing fields remain null; no field is required.
            return new LiveProperty(live_catalog, live_type, live_cover, live_theme, live_auth, live_danmaku_context, live_cover_style, live_privacy_info, super.buildUnknownFields());
        }
    }
}
