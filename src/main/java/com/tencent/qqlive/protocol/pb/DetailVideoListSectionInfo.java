/*
 * Defines an immutable protobuf message with nine optional fields, each of which may be null to
 * mean "not sent". The Builder collects field values, and build() creates the immutable instance,
 * passing along any unknown fields. The shared ADAPTER handles sizing, encoding, decoding and
 * redaction. Decoding reads tags into a fresh Builder and then calls build(); encoding writes the
 * present fields in tag order and appends the unknown bytes last. The instance computes hashCode
 * once and caches it in the inherited hashCode field.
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

public final class DetailVideoListSectionInfo extends Message<DetailVideoListSectionInfo, DetailVideoListSectionInfo.Builder> {
    /**
     * Every instance shares this one codec, and the constructor hands it to the Message superclass
     * so that the inherited serialization goes through it.
     */
    public static final ProtoAdapter<DetailVideoListSectionInfo> ADAPTER = new ProtoAdapter_DetailVideoListSectionInfo();

    /**
     * Nothing in this class applies this default: if tag 9 is absent, need_refresh stays null, so
     * readers must substitute false themselves.
     */
    public static final Boolean DEFAULT_NEED_REFRESH = false;

    private static final long serialVersionUID = 0L;

    /**
     * As with the other default, a message without tag 8 keeps focus_vid null rather than this
     * value.
     */
    public static final String DEFAULT_FOCUS_VID = "";

    /**
     * Tag numbers 1 to 9 are the wire contract. Renumbering a field makes data encoded under the
     * old number decode into the wrong field or land among the unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DetailVideoSectionBaseInfo#ADAPTER"
    )
    public final DetailVideoSectionBaseInfo base_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DetailSectionUIInfo#ADAPTER"
    )
    public final DetailSectionUIInfo ui_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.DetailSectionNextPageInfo#ADAPTER"
    )
    public final DetailSectionNextPageInfo next_page_info;

    /**
     * 视频离线缓存信息
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoOfflineCacheInfo#ADAPTER"
    )
    public final VideoOfflineCacheInfo cache_info;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerLoadingConfig#ADAPTER"
    )
    public final PlayerLoadingConfig loading_config;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.VideoSequentPlayInfo#ADAPTER"
    )
    public final VideoSequentPlayInfo sequent_play_info;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DetailSectionPrePageInfo#ADAPTER"
    )
    public final DetailSectionPrePageInfo pre_page_info;

    /**
     * A null value means absent and is skipped on encode. A non-null empty string is still written
     * with tag 8, so after a round trip it comes back as empty, not null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String focus_vid;

    /**
     * The boxed Boolean gives three states: null (absent), true and false. Only the non-null
     * states are written to the wire.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_refresh;

    /**
     * Creates a message with no unknown fields. This is the usual path when building a message in
     * code rather than decoding one.
     */
    public DetailVideoListSectionInfo(DetailVideoSectionBaseInfo base_info, DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info, VideoOfflineCacheInfo cache_info, PlayerLoadingConfig loading_config, VideoSequentPlayInfo sequent_play_info, DetailSectionPrePageInfo pre_page_info, String focus_vid, Boolean need_refresh) {
        this(base_info, ui_info, next_page_info, cache_info, loading_config, sequent_play_info, pre_page_info, focus_vid, need_refresh, ByteString.EMPTY);
    }

    /**
     * Field references are stored exactly as passed, with no checks, so any combination of nulls
     * is a valid message.
     */
    public DetailVideoListSectionInfo(DetailVideoSectionBaseInfo base_info, DetailSectionUIInfo ui_info, DetailSectionNextPageInfo next_page_info, VideoOfflineCacheInfo cache_info, PlayerLoadingConfig loading_config, VideoSequentPlayInfo sequent_play_info, DetailSectionPrePageInfo pre_page_info, String focus_vid, Boolean need_refresh, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.ui_info = ui_info;
        this.next_page_info = next_page_info;
        this.cache_info = cache_info;
        this.loading_config = loading_config;
        this.sequent_play_info = sequent_play_info;
        this.pre_page_info = pre_page_info;
        this.focus_vid = focus_vid;
        this.need_refresh = need_refresh;
    }

    /**
     * Copies every field reference plus the unknown fields into a new Builder. Edits to the
     * builder therefore leave this instance unchanged, which redact relies on.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        builder.ui_info = ui_info;
        builder.next_page_info = next_page_info;
        builder.cache_info = cache_info;
        builder.loading_config = loading_config;
        builder.sequent_play_info = sequent_play_info;
        builder.pre_page_info = pre_page_info;
        builder.focus_vid = focus_vid;
        builder.need_refresh = need_refresh;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with identical known fields but
     * different extra tags compare unequal. Internal.equals lets both sides of a field be null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailVideoListSectionInfo)) return false;
        DetailVideoListSectionInfo o = (DetailVideoListSectionInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_info, o.base_info)
                && Internal.equals(ui_info, o.ui_info)
                && Internal.equals(next_page_info, o.next_page_info)
                && Internal.equals(cache_info, o.cache_info)
                && Internal.equals(loading_config, o.loading_config)
                && Internal.equals(sequent_play_info, o.sequent_play_info)
                && Internal.equals(pre_page_info, o.pre_page_info)
                && Internal.equals(focus_vid, o.focus_vid)
                && Internal.equals(need_refresh, o.need_refresh);
    }

    /**
     * A stored 0 means "not yet computed". If the real hash happens to be 0, it is recomputed on
     * every call, which stays correct but is not cached. Each null field adds 0 after the
     * multiply. For example, with all fields null the result is the unknown-fields hash times 37
     * to the ninth power, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (ui_info != null ? ui_info.hashCode() : 0);
            result = result * 37 + (next_page_info != null ? next_page_info.hashCode() : 0);
            result = result * 37 + (cache_info != null ? cache_info.hashCode() : 0);
            result = result * 37 + (loading_config != null ? loading_config.hashCode() : 0);
            result = result * 37 + (sequent_play_info != null ? sequent_play_info.hashCode() : 0);
            result = result * 37 + (pre_page_info != null ? pre_page_info.hashCode() : 0);
            result = result * 37 + (focus_vid != null ? focus_vid.hashCode() : 0);
            result = result * 37 + (need_refresh != null ? need_refresh.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is appended with a leading ", ", and the first two characters are then
     * replaced by the class name and "{". For example, with only focus_vid "a" set, ",
     * focus_vid=a" becomes "DetailVideoListSectionInfo{focus_vid=a}". With nothing set the buffer
     * is empty, replace clamps its end to length 0, and the result is
     * "DetailVideoListSectionInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (ui_info != null) builder.append(", ui_info=").append(ui_info);
        if (next_page_info != null) builder.append(", next_page_info=").append(next_page_info);
        if (cache_info != null) builder.append(", cache_info=").append(cache_info);
        if (loading_config != null) builder.append(", loading_config=").append(loading_config);
        if (sequent_play_info != null) builder.append(", sequent_play_info=").append(sequent_play_info);
        if (pre_page_info != null) builder.append(", pre_page_info=").append(pre_page_info);
        if (focus_vid != null) builder.append(", focus_vid=").append(focus_vid);
        if (need_refresh != null) builder.append(", need_refresh=").append(need_refresh);
        return builder.replace(0, 2, "DetailVideoListSectionInfo{").append('}').toString();
    }

    /**
     * A mutable collector, not synchronized, for building one message. Its fields are public so
     * that the adapter's redact can overwrite them directly. Each setter returns this so calls can
     * be chained.
     */
    public static final class Builder extends Message.Builder<DetailVideoListSectionInfo, Builder> {
        public DetailVideoSectionBaseInfo base_info;

        public DetailSectionUIInfo ui_info;

        public DetailSectionNextPageInfo next_page_info;

        public VideoOfflineCacheInfo cache_info;

        public PlayerLoadingConfig loading_config;

        public VideoSequentPlayInfo sequent_play_info;

        public DetailSectionPrePageInfo pre_page_info;

        public String focus_vid;

        public Boolean need_refresh;

        public Builder() {
        }

        public Builder base_info(DetailVideoSectionBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder ui_info(DetailSectionUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        public Builder next_page_info(DetailSectionNextPageInfo next_page_info) {
            this.next_page_info = next_page_info;
            return this;
        }

        public Builder cache_info(VideoOfflineCacheInfo cache_info) {
            this.cache_info = cache_info;
            return this;
        }

        public Builder loading_config(PlayerLoadingConfig loading_config) {
            this.loading_config = loading_config;
            return this;
        }

        public Builder sequent_play_info(VideoSequentPlayInfo sequent_play_info) {
            this.sequent_play_info = sequent_play_info;
            return this;
        }

        public Builder pre_page_info(DetailSectionPrePageInfo pre_page_info) {
            this.pre_page_info = pre_page_info;
            return this;
        }

        public Builder focus_vid(String focus_vid) {
            this.focus_vid = focus_vid;
            return this;
        }

        public Builder need_refresh(Boolean need_refresh) {
            this.need_refresh = need_refresh;
            return this;
        }

        /**
         * Performs no validation or required-field check: whatever is set, including all nulls,
         * becomes the message, together with any unknown fields collected by decode or newBuilder.
         */
        @Override
        public DetailVideoListSectionInfo build() {
            return new DetailVideoListSectionInfo(base_info, ui_info, next_page_info, cache_info, loading_config, sequent_play_info, pre_page_info, focus_vid, need_refresh, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED marks that, when nested inside another message, this one is written as a
     * length prefix followed by its bytes.
     */
    public static final class ProtoAdapter_DetailVideoListSectionInfo extends ProtoAdapter<DetailVideoListSectionInfo> {
        public ProtoAdapter_DetailVideoListSectionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailVideoListSectionInfo.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw length of the unknown fields.
         * This total must match exactly what encode writes, because an enclosing message uses it
         * as the length prefix. Any field added to encode must also be added here.
         */
        @Override
        public int encodedSize(DetailVideoListSectionInfo value) {
            return (value.base_info != null ? DetailVideoSectionBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
                    + (value.ui_info != null ? DetailSectionUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0)
                    + (value.next_page_info != null ? DetailSectionNextPageInfo.ADAPTER.encodedSizeWithTag(3, value.next_page_info) : 0)
                    + (value.cache_info != null ? VideoOfflineCacheInfo.ADAPTER.encodedSizeWithTag(4, value.cache_info) : 0)
                    + (value.loading_config != null ? PlayerLoadingConfig.ADAPTER.encodedSizeWithTag(5, value.loading_config) : 0)
                    + (value.sequent_play_info != null ? VideoSequentPlayInfo.ADAPTER.encodedSizeWithTag(6, value.sequent_play_info) : 0)
                    + (value.pre_page_info != null ? DetailSectionPrePageInfo.ADAPTER.encodedSizeWithTag(7, value.pre_page_info) : 0)
                    + (value.focus_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.focus_vid) : 0)
                    + (value.need_refresh != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.need_refresh) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes present fields in tag order 1 to 9 and then appends the unknown fields as stored
         * bytes. After a re-encode, unknown tags therefore always follow the known ones, whatever
         * their original position.
         */
        @Override
        public void encode(ProtoWriter writer, DetailVideoListSectionInfo value) throws IOException {
            if (value.base_info != null) DetailVideoSectionBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            if (value.ui_info != null) DetailSectionUIInfo.ADAPTER.encodeWithTag(writer, 2, value.ui_info);
            if (value.next_page_info != null) DetailSectionNextPageInfo.ADAPTER.encodeWithTag(writer, 3, value.next_page_info);
            if (value.cache_info != null) VideoOfflineCacheInfo.ADAPTER.encodeWithTag(writer, 4, value.cache_info);
            if (value.loading_config != null) PlayerLoadingConfig.ADAPTER.encodeWithTag(writer, 5, value.loading_config);
            if (value.sequent_play_info != null) VideoSequentPlayInfo.ADAPTER.encodeWithTag(writer, 6, value.sequent_play_info);
            if (value.pre_page_info != null) DetailSectionPrePageInfo.ADAPTER.encodeWithTag(writer, 7, value.pre_page_info);
            if (value.focus_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.focus_vid);
            if (value.need_refresh != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.need_refresh);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message's bytes. If a known tag
         * appears twice, the setter simply replaces the earlier value, so the last occurrence
         * wins, including for nested messages.
         */
        @Override
        public DetailVideoListSectionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop condition both fetches the next tag and stops at the end marker, so the
            // body always runs with a valid tag.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.base_info(DetailVideoSectionBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ui_info(DetailSectionUIInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.next_page_info(DetailSectionNextPageInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.cache_info(VideoOfflineCacheInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.loading_config(PlayerLoadingConfig.ADAPTER.decode(reader)); break;
                    case 6: builder.sequent_play_info(VideoSequentPlayInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.pre_page_info(DetailSectionPrePageInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.focus_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.need_refresh(ProtoAdapter.BOOL.decode(reader)); break;
                    // Tags this version does not know are kept rather than dropped, so a message
                    // decoded and re-encoded here still carries fields added by newer senders.
                    default: {
                        // The wire type of the pending field decides which raw adapter reads it;
                        // that adapter consumes exactly that field's bytes, leaving the reader
                        // positioned at the next tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here so the reader can restore the
            // enclosing message's limit after this nested one ends.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy rather than changing the value. Each present nested message is replaced
         * by its own adapter's redacted form, and all unknown fields are dropped. focus_vid and
         * need_refresh are carried over unchanged.
         */
        @Override
        public DetailVideoListSectionInfo redact(DetailVideoListSectionInfo value) {
            Builder builder = value.newBuilder();
            if (builder.base_info != null) builder.base_info = DetailVideoSectionBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.ui_info != null) builder.ui_info = DetailSectionUIInfo.ADAPTER.redact(builder.ui_info);
            if (builder.next_page_info != null) builder.next_page_info = DetailSectionNextPageInfo.ADAPTER.redact(builder.next_page_info);
            if (builder.cache_info != null) builder.cache_info = VideoOfflineCacheInfo.ADAPTER.redact(builder.cache_info);
            if (builder.loading_config != null) builder.loading_config = PlayerLoadingConfig.ADAPTER.redact(builder.loading_config);
            if (builder.sequent_play_info != null) builder.sequent_play_info = VideoSequentPlayInfo.ADAPTER.redact(builder.sequent_play_info);
            if (builder.pre_page_info != null) builder.pre_page_info = DetailSectionPrePageInfo.ADAPTER.redact(builder.pre_page_info);
            // Unknown fields are cleared because their content cannot be inspected, so they cannot
            // be redacted selectively.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
