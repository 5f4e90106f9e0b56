/*
 * Holds a channel page's settings as an immutable protobuf message with twelve optional fields:
 * eight booleans, three nested config messages and one 32-bit integer. The Wire library converts
 * it to and from the wire format. Instances come from the constructors or from Builder, whose
 * build() hands the collected fields and unknown fields to the full constructor; newBuilder() goes
 * the other way so a copy can be edited. ProtoAdapter_ChannelPageConfig, reached through ADAPTER,
 * writes each non-null field under its tag and reads tags back into a Builder. It keeps tags it
 * does not recognise as unknown fields, so they survive a decode and re-encode.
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

public final class ChannelPageConfig extends Message<ChannelPageConfig, ChannelPageConfig.Builder> {
    public static final ProtoAdapter<ChannelPageConfig> ADAPTER = new ProtoAdapter_ChannelPageConfig();
    /**
     * Each boolean default below is initialised from the one before it, so all eight resolve to
     * false, and changing this first value changes every one of them.
     */
    public static final Boolean DEFAULT_REFRESH_WHEN_LOGIN_CHANGE = false;
    /**
     * Decoding never assigns these constants: a boolean tag missing from the input leaves its
     * field null, so callers that want false must apply the default themselves.
     */
    public static final Boolean DEFAULT_SHOW_BINGE_WATCHING_GUIDANCE = DEFAULT_REFRESH_WHEN_LOGIN_CHANGE;
    public static final Boolean DEFAULT_SCROLL_HIDE_SEARCH_BOX = DEFAULT_SHOW_BINGE_WATCHING_GUIDANCE;
    public static final Boolean DEFAULT_ENABLE_AUTO_PLAY_AFTER_USER_SCROLL = DEFAULT_SCROLL_HIDE_SEARCH_BOX;
    public static final Boolean DEFAULT_SHOW_AUTO_PLAY_AFTER_SCROLL_GUIDANCE = DEFAULT_ENABLE_AUTO_PLAY_AFTER_USER_SCROLL;
    public static final Boolean DEFAULT_MUTE_BEFORE_SCROLL = DEFAULT_SHOW_AUTO_PLAY_AFTER_SCROLL_GUIDANCE;
    public static final Boolean DEFAULT_USER_REFRESH_OPTIMIZE = DEFAULT_MUTE_BEFORE_SCROLL;
    public static final Boolean DEFAULT_ENABLE_SINGLE_CLICK_REFRESH = DEFAULT_USER_REFRESH_OPTIMIZE;
    /**
     * Zero, the default for the integer field; as with the booleans, an absent tag decodes to
     * null, not to this value.
     */
    public static final Integer DEFAULT_DELAY_SHOW_VIDEO_CARD_SMALL_YELLOW_BAR = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tag numbers are each field's identity on the wire and must stay equal to the numbers used in
     * encodedSize, encode and decode below; renaming a Java field leaves the wire format alone,
     * renumbering breaks compatibility with existing data.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean refresh_when_login_change;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean show_binge_watching_guidance;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 3)
    public final Boolean scroll_hide_search_box;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean enable_auto_play_after_user_scroll;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean show_auto_play_after_scroll_guidance;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 6)
    public final Boolean mute_before_scroll;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean user_refresh_optimize;
    /**
     * Nested message encoded as a length-delimited sub-message under tag 8; null when the tag was
     * absent.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RefreshBehaviourConfig#ADAPTER", tag = 8)
    public final RefreshBehaviourConfig refresh_behaviour_config;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 9)
    public final Boolean enable_single_click_refresh;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AutoStickConfig#ADAPTER", tag = 10)
    public final AutoStickConfig auto_stick_config;
    /**
     * Nested UI settings under tag 11, handled like the other two nested configs in size, encode,
     * decode and redact.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ChannelUIConfig#ADAPTER", tag = 11)
    public final ChannelUIConfig uiConfig;
    /**
     * Encoded as a protobuf int32 varint, so a negative value is sign-extended and always costs
     * ten bytes after the tag, while values 0 to 127 cost one.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer delay_show_video_card_small_yellow_bar;

    /**
     * Convenience form for messages with nothing unrecognised: it supplies ByteString.EMPTY as the
     * unknown fields and delegates to the full constructor.
     */
    public ChannelPageConfig(Boolean refresh_when_login_change, Boolean show_binge_watching_guidance, Boolean scroll_hide_search_box, Boolean enable_auto_play_after_user_scroll, Boolean show_auto_play_after_scroll_guidance, Boolean mute_before_scroll, Boolean user_refresh_optimize, RefreshBehaviourConfig refresh_behaviour_config, Boolean enable_single_click_refresh, AutoStickConfig auto_stick_config, ChannelUIConfig uiConfig, Integer delay_show_video_card_small_yellow_bar) {
        this(refresh_when_login_change, show_binge_watching_guidance, scroll_hide_search_box, enable_auto_play_after_user_scroll, show_auto_play_after_scroll_guidance, mute_before_scroll, user_refresh_optimize, refresh_behaviour_config, enable_single_click_refresh, auto_stick_config, uiConfig, delay_show_video_card_small_yellow_bar, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with null meaning absent and no validation. Eight parameters
     * share the Boolean type, so swapping two of them still compiles but silently moves a flag to
     * the wrong tag.
     */
    public ChannelPageConfig(Boolean refresh_when_login_change, Boolean show_binge_watching_guidance, Boolean scroll_hide_search_box, Boolean enable_auto_play_after_user_scroll, Boolean show_auto_play_after_scroll_guidance, Boolean mute_before_scroll, Boolean user_refresh_optimize, RefreshBehaviourConfig refresh_behaviour_config, Boolean enable_single_click_refresh, AutoStickConfig auto_stick_config, ChannelUIConfig uiConfig, Integer delay_show_video_card_small_yellow_bar, ByteString unknownFields) {
        // Passes the adapter and the raw bytes of unrecognised tags to Message, which keeps them
        // for unknownFields() and for re-encoding.
        super(ADAPTER, unknownFields);
        this.refresh_when_login_change = refresh_when_login_change;
        this.show_binge_watching_guidance = show_binge_watching_guidance;
        this.scroll_hide_search_box = scroll_hide_search_box;
        this.enable_auto_play_after_user_scroll = enable_auto_play_after_user_scroll;
        this.show_auto_play_after_scroll_guidance = show_auto_play_after_scroll_guidance;
        this.mute_before_scroll = mute_before_scroll;
        this.user_refresh_optimize = user_refresh_optimize;
        this.refresh_behaviour_config = refresh_behaviour_config;
        this.enable_single_click_refresh = enable_single_click_refresh;
        this.auto_stick_config = auto_stick_config;
        this.uiConfig = uiConfig;
        this.delay_show_video_card_small_yellow_bar = delay_show_video_card_small_yellow_bar;
    }

    /**
     * Copies every field reference and the unknown fields into a fresh Builder, so a caller can
     * change a few fields and call build() without touching this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.refresh_when_login_change = this.refresh_when_login_change;
        builder.show_binge_watching_guidance = this.show_binge_watching_guidance;
        builder.scroll_hide_search_box = this.scroll_hide_search_box;
        builder.enable_auto_play_after_user_scroll = this.enable_auto_play_after_user_scroll;
        builder.show_auto_play_after_scroll_guidance = this.show_auto_play_after_scroll_guidance;
        builder.mute_before_scroll = this.mute_before_scroll;
        builder.user_refresh_optimize = this.user_refresh_optimize;
        builder.refresh_behaviour_config = this.refresh_behaviour_config;
        builder.enable_single_click_refresh = this.enable_single_click_refresh;
        builder.auto_stick_config = this.auto_stick_config;
        builder.uiConfig = this.uiConfig;
        builder.delay_show_video_card_small_yellow_bar = this.delay_show_video_card_small_yellow_bar;
        // Without this step an edit-and-rebuild would silently drop any tags this class does not
        // know, losing data on a later encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Value equality over the unknown fields and all twelve fields, with two nulls counting as
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChannelPageConfig)) {
            return false;
        }
        ChannelPageConfig o = (ChannelPageConfig) other;
        // Unknown fields are compared first, so two messages with identical declared fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields()) 
            && Internal.equals(this.refresh_when_login_change, o.refresh_when_login_change)
            && Internal.equals(this.show_binge_watching_guidance, o.show_binge_watching_guidance)
            && Internal.equals(this.scroll_hide_search_box, o.scroll_hide_search_box)
            && Internal.equals(this.enable_auto_play_after_user_scroll, o.enable_auto_play_after_user_scroll)
            && Internal.equals(this.show_auto_play_after_scroll_guidance, o.show_auto_play_after_scroll_guidance)
            && Internal.equals(this.mute_before_scroll, o.mute_before_scroll)
            && Internal.equals(this.user_refresh_optimize, o.user_refresh_optimize)
            && Internal.equals(this.refresh_behaviour_config, o.refresh_behaviour_config)
            && Internal.equals(this.enable_single_click_refresh, o.enable_single_click_refresh)
            && Internal.equals(this.auto_stick_config, o.auto_stick_config)
            && Internal.equals(this.uiConfig, o.uiConfig)
            && Internal.equals(this.delay_show_video_card_small_yellow_bar, o.delay_show_video_card_small_yellow_bar);
    }

    /**
     * Computes the hash once and caches it in the hashCode field inherited from Message; this is
     * sound only because every field is final.
     */
    @Override
    public int hashCode() {
        // A stored 0 means not yet computed, so a message whose hash really is 0 recomputes it on
        // each call but still returns the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, and a null field adds 0 yet
            // still takes part in the multiply. Position therefore matters: a config with only
            // mute_before_scroll set to true gets a different hash from one with only
            // scroll_hide_search_box set to true.
            result = result * 37 + (refresh_when_login_change != null ? refresh_when_login_change.hashCode() : 0);
            result = result * 37 + (show_binge_watching_guidance != null ? show_binge_watching_guidance.hashCode() : 0);
            result = result * 37 + (scroll_hide_search_box != null ? scroll_hide_search_box.hashCode() : 0);
            result = result * 37 + (enable_auto_play_after_user_scroll != null ? enable_auto_play_after_user_scroll.hashCode() : 0);
            result = result * 37 + (show_auto_play_after_scroll_guidance != null ? show_auto_play_after_scroll_guidance.hashCode() : 0);
            result = result * 37 + (mute_before_scroll != null ? mute_before_scroll.hashCode() : 0);
            result = result * 37 + (user_refresh_optimize != null ? user_refresh_optimize.hashCode() : 0);
            result = result * 37 + (refresh_behaviour_config != null ? refresh_behaviour_config.hashCode() : 0);
            result = result * 37 + (enable_single_click_refresh != null ? enable_single_click_refresh.hashCode() : 0);
            result = result * 37 + (auto_stick_config != null ? auto_stick_config.hashCode() : 0);
            result = result * 37 + (uiConfig != null ? uiConfig.hashCode() : 0);
            // Integer.hashCode is the value itself, so a delay of 5 adds exactly 5 at this last
            // step.
            result = result * 37 + (delay_show_video_card_small_yellow_bar != null ? delay_show_video_card_small_yellow_bar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every field that is set is appended with a leading ", ", and unknown fields are never
        // printed.
        StringBuilder builder = new StringBuilder();
        if (refresh_when_login_change != null) builder.append(", refresh_when_login_change=").append(refresh_when_login_change);
        if (show_binge_watching_guidance != null) builder.append(", show_binge_watching_guidance=").append(show_binge_watching_guidance);
        if (scroll_hide_search_box != null) builder.append(", scroll_hide_search_box=").append(scroll_hide_search_box);
        if (enable_auto_play_after_user_scroll != null) builder.append(", enable_auto_play_after_user_scroll=").append(enable_auto_play_after_user_scroll);
        if (show_auto_play_after_scroll_guidance != null) builder.append(", show_auto_play_after_scroll_guidance=").append(show_auto_play_after_scroll_guidance);
        if (mute_before_scroll != null) builder.append(", mute_before_scroll=").append(mute_before_scroll);
        if (user_refresh_optimize != null) builder.append(", user_refresh_optimize=").append(user_refresh_optimize);
        if (refresh_behaviour_config != null) builder.append(", refresh_behaviour_config=").append(refresh_behaviour_config);
        if (enable_single_click_refresh != null) builder.append(", enable_single_click_refresh=").append(enable_single_click_refresh);
        if (auto_stick_config != null) builder.append(", auto_stick_config=").append(auto_stick_config);
        if (uiConfig != null) builder.append(", uiConfig=").append(uiConfig);
        if (delay_show_video_card_small_yellow_bar != null) builder.append(", delay_show_video_card_small_yellow_bar=").append(delay_show_video_card_small_yellow_bar);
        // Overwrites the first two characters, the ", " of the first field, with the class name
        // and brace. With only uiConfig set, ", uiConfig=..." becomes
        // "ChannelPageConfig{uiConfig=...}". When no field is set the buffer is empty; replace
        // clamps its end to the length, giving "ChannelPageConfig{}".
        return builder.replace(0, 2, "ChannelPageConfig{").append('}').toString();
    }

    /**
     * Mutable, chainable holder used by callers, by newBuilder() and by decode. Its public fields
     * can also be assigned directly, which is how redact works, and all of them start null.
     */
    public static final class Builder extends Message.Builder<ChannelPageConfig, Builder> {
        public Boolean refresh_when_login_change;
        public Boolean show_binge_watching_guidance;
        public Boolean scroll_hide_search_box;
        public Boolean enable_auto_play_after_user_scroll;
        public Boolean show_auto_play_after_scroll_guidance;
        public Boolean mute_before_scroll;
        public Boolean user_refresh_optimize;
        public RefreshBehaviourConfig refresh_behaviour_config;
        public Boolean enable_single_click_refresh;
        public AutoStickConfig auto_stick_config;
        public ChannelUIConfig uiConfig;
        public Integer delay_show_video_card_small_yellow_bar;

        /**
         * No defaults are filled in here, so an untouched Builder builds a message with every
         * field absent.
         */
        public Builder() {
        }

        /**
         * Every setter below stores its argument, including null to clear the field, and returns
         * this for chaining.
         */
        public Builder refresh_when_login_change(Boolean refresh_when_login_change) {
            this.refresh_when_login_change = refresh_when_login_change;
            return this;
        }

        public Builder show_binge_watching_guidance(Boolean show_binge_watching_guidance) {
            this.show_binge_watching_guidance = show_binge_watching_guidance;
            return this;
        }

        public Builder scroll_hide_search_box(Boolean scroll_hide_search_box) {
            this.scroll_hide_search_box = scroll_hide_search_box;
            return this;
        }

        public Builder enable_auto_play_after_user_scroll(Boolean enable_auto_play_after_user_scroll) {
            this.enable_auto_play_after_user_scroll = enable_auto_play_after_user_scroll;
            return this;
        }

        public Builder show_auto_play_after_scroll_guidance(Boolean show_auto_play_after_scroll_guidance) {
            this.show_auto_play_after_scroll_guidance = show_auto_play_after_scroll_guidance;
            return this;
        }

        public Builder mute_before_scroll(Boolean mute_before_scroll) {
            this.mute_before_scroll = mute_before_scroll;
            return this;
        }

        public Builder user_refresh_optimize(Boolean user_refresh_optimize) {
            this.user_refresh_optimize = user_refresh_optimize;
            return this;
        }

        /**
         * Takes the whole nested message and replaces any earlier one; nothing is merged field by
         * field.
         */
        public Builder refresh_behaviour_config(RefreshBehaviourConfig refresh_behaviour_config) {
            this.refresh_behaviour_config = refresh_behaviour_config;
            return this;
        }

        public Builder enable_single_click_refresh(Boolean enable_single_click_refresh) {
            this.enable_single_click_refresh = enable_single_click_refresh;
            return this;
        }

        public Builder auto_stick_config(AutoStickConfig auto_stick_config) {
            this.auto_stick_config = auto_stick_config;
            return this;
        }

        public Builder uiConfig(ChannelUIConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public Builder delay_show_video_card_small_yellow_bar(Integer delay_show_video_card_small_yellow_bar) {
            this.delay_show_video_card_small_yellow_bar = delay_show_video_card_small_yellow_bar;
            return this;
        }

        /**
         * Collects the unknown fields recorded through addUnknownField or addUnknownFields into
         * one ByteString for the new immutable message; the Builder stays usable afterwards.
         */
        @Override
        public ChannelPageConfig build() {
            return new ChannelPageConfig(refresh_when_login_change, show_binge_watching_guidance, scroll_hide_search_box, enable_auto_play_after_user_scroll, show_auto_play_after_scroll_guidance, mute_before_scroll, user_refresh_optimize, refresh_behaviour_config, enable_single_click_refresh, auto_stick_config, uiConfig, delay_show_video_card_small_yellow_bar, super.buildUnknownFields());
        }
    }

    /**
     * Wire codec for this message. encodedSize, encode and decode must agree on the same tag and
     * adapter pairs, or written sizes and bytes will no longer match what is read back.
     */
    public static final class ProtoAdapter_ChannelPageConfig extends ProtoAdapter<ChannelPageConfig> {
        public ProtoAdapter_ChannelPageConfig() {
            // LENGTH_DELIMITED makes an outer message write this one as a length prefix followed
            // by the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, ChannelPageConfig.class);
        }

        /**
         * Sums the bytes of each non-null field plus the raw unknown bytes. With only
         * refresh_when_login_change true and the delay set to 300, that is 2 bytes for tag 1 (one
         * key byte, one value byte) plus 3 for tag 12 (one key byte, two varint bytes for 300), so
         * 5 in all.
         */
        @Override
        public int encodedSize(ChannelPageConfig value) {
            // A null field contributes 0 and, matching encode, writes nothing, so absent and
            // default values differ on the wire.
            return (value.refresh_when_login_change != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.refresh_when_login_change) : 0)
                + (value.show_binge_watching_guidance != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.show_binge_watching_guidance) : 0)
                + (value.scroll_hide_search_box != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.scroll_hide_search_box) : 0)
                + (value.enable_auto_play_after_user_scroll != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.enable_auto_play_after_user_scroll) : 0)
                + (value.show_auto_play_after_scroll_guidance != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.show_auto_play_after_scroll_guidance) : 0)
                + (value.mute_before_scroll != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.mute_before_scroll) : 0)
                + (value.user_refresh_optimize != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.user_refresh_optimize) : 0)
                + (value.refresh_behaviour_config != null ? RefreshBehaviourConfig.ADAPTER.encodedSizeWithTag(8, value.refresh_behaviour_config) : 0)
                + (value.enable_single_click_refresh != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.enable_single_click_refresh) : 0)
                + (value.auto_stick_config != null ? AutoStickConfig.ADAPTER.encodedSizeWithTag(10, value.auto_stick_config) : 0)
                + (value.uiConfig != null ? ChannelUIConfig.ADAPTER.encodedSizeWithTag(11, value.uiConfig) : 0)
                + (value.delay_show_video_card_small_yellow_bar != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.delay_show_video_card_small_yellow_bar) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelPageConfig value) throws IOException {
            // Writes known fields in ascending tag order, skipping nulls; the order is chosen
            // here, as decode accepts tags in any order.
            if (value.refresh_when_login_change != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.refresh_when_login_change);
            if (value.show_binge_watching_guidance != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_binge_watching_guidance);
            if (value.scroll_hide_search_box != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.scroll_hide_search_box);
            if (value.enable_auto_play_after_user_scroll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.enable_auto_play_after_user_scroll);
            if (value.show_auto_play_after_scroll_guidance != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.show_auto_play_after_scroll_guidance);
            if (value.mute_before_scroll != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.mute_before_scroll);
            if (value.user_refresh_optimize != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.user_refresh_optimize);
            // Nested messages are written through their own adapters, which add the length prefix
            // that LENGTH_DELIMITED calls for.
            if (value.refresh_behaviour_config != null) RefreshBehaviourConfig.ADAPTER.encodeWithTag(writer, 8, value.refresh_behaviour_config);
            if (value.enable_single_click_refresh != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.enable_single_click_refresh);
            if (value.auto_stick_config != null) AutoStickConfig.ADAPTER.encodeWithTag(writer, 10, value.auto_stick_config);
            if (value.uiConfig != null) ChannelUIConfig.ADAPTER.encodeWithTag(writer, 11, value.uiConfig);
            if (value.delay_show_video_card_small_yellow_bar != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.delay_show_video_card_small_yellow_bar);
            // Unknown fields go out last as the raw bytes they were read as, so tags this class
            // does not know are passed through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelPageConfig decode(ProtoReader reader) throws IOException {
            // Decoding fills a Builder, so fields never seen stay null and build() makes the final
            // immutable message.
            Builder builder = new Builder();
            // The token marks where this message ends in the stream and must be handed back to
            // endMessage once the loop ends.
            long token = reader.beginMessage();
            // nextTag() returns -1 when the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears more than once simply calls the setter again, so the last
                    // value wins; for the nested messages the earlier one is replaced, not merged.
                    case 1: builder.refresh_when_login_change(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.show_binge_watching_guidance(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.scroll_hide_search_box(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.enable_auto_play_after_user_scroll(ProtoAdapter.BOOL.decode(reader)); break;
                    case 5: builder.show_auto_play_after_scroll_guidance(ProtoAdapter.BOOL.decode(reader)); break;
                    case 6: builder.mute_before_scroll(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.user_refresh_optimize(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.refresh_behaviour_config(RefreshBehaviourConfig.ADAPTER.decode(reader)); break;
                    case 9: builder.enable_single_click_refresh(ProtoAdapter.BOOL.decode(reader)); break;
                    case 10: builder.auto_stick_config(AutoStickConfig.ADAPTER.decode(reader)); break;
                    case 11: builder.uiConfig(ChannelUIConfig.ADAPTER.decode(reader)); break;
                    case 12: builder.delay_show_video_card_small_yellow_bar(ProtoAdapter.INT32.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // kept on the Builder, so encode can write it again later.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Closes the message opened by beginMessage, checking the reader has reached the
            // recorded end before returning.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Makes a copy for logging or display: nested messages are redacted by their own adapters
         * and unknown fields are dropped, while the scalar fields here are kept unchanged.
         */
        @Override
        public ChannelPageConfig redact(ChannelPageConfig value) {
            Builder builder = value.newBuilder();
            // Only non-null nested messages are passed on, since the nested adapters are not
            // called with null here.
            if (builder.refresh_behaviour_config != null) builder.refresh_behaviour_config = RefreshBehaviourConfig.ADAPTER.redact(builder.refresh_behaviour_config);
            if (builder.auto_stick_config != null) builder.auto_stick_config = AutoStickConfig.ADAPTER.redact(builder.auto_stick_config);
            if (builder.uiConfig != null) builder.uiConfig = ChannelUIConfig.ADAPTER.redact(builder.uiConfig);
            // Unknown bytes cannot be inspected for sensitive content, so they are cleared instead
            // of being copied into the redacted message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
