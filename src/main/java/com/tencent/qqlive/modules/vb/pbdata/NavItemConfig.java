/*
 * Holds an immutable record of color strings, animation and image URLs, two integer counters, a
 * nested RedDotInfo, a string-to-string map and a boolean flag, and converts it to and from
 * protobuf bytes through the Wire library. Instances come from the constructors, from
 * NavItemConfigBuilder.buildConfig, or from NavItemConfigAdapter.decode, which fills a builder tag
 * by tag and then builds. encodedSize and encode walk the same fields in tag order and skip null
 * values. Both also append the unknown-field bytes kept from decoding, so tags this class does not
 * model survive a decode and re-encode round trip. equals and hashCode cover every field plus
 * those unknown bytes.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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
 * Message supplies the unknownFields() storage and the cached hashCode field that the methods
 * below read and write.
 */
public final class NavItemConfig extends Message<NavItemConfig, NavItemConfig.NavItemConfigBuilder> {
    /**
     * One adapter instance is shared by all messages of this type. The constructor hands it to
     * Message, and it handles size, encode, decode and redact for the type.
     */
    public static final ProtoAdapter<NavItemConfig> ADAPTER = new NavItemConfigAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor and decode leave unset fields null rather than filling in these values.
     * Readers must therefore treat null as "not sent" and pick a default themselves.
     */
    public static final String DEFAULT_BACKGROUND_COLOR = "";

    public static final String DEFAULT_TEXT_SELECT_COLOR = "";

    public static final String DEFAULT_TEXT_NORMAL_COLOR = "";

    public static final String DEFAULT_ICON_COLOR = "";

    public static final String DEFAULT_ANIMATION_FILE_URL = "";

    public static final Integer DEFAULT_ANIMATION_PLAY_TIMES = Integer.valueOf(0);

    public static final Integer DEFAULT_ANIMATION_SHOW_LIMIT = Integer.valueOf(0);

    public static final String DEFAULT_BG_IMAGE_URL = "";

    public static final String DEFAULT_TEXT_IMAGE_URL = "";

    public static final Boolean DEFAULT_IS_HIDE = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String background_color;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_select_color;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_normal_color;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_color;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String animation_file_url;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer animation_play_times;

    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer animation_show_limit;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String bg_image_url;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_image_url;

    /**
     * A nested message, sized, written and read through RedDotInfo.ADAPTER under tag 10. Null
     * means the tag was absent.
     */
    @WireField(tag = 10, adapter = "com.tencent.qqlive.modules.vb.pbdata.RedDotInfo#ADAPTER")
    public final RedDotInfo red_dot_info;

    /**
     * Each key/value pair travels as its own tag-11 entry, so a map with n entries writes n tagged
     * records, and an empty map writes nothing.
     */
    @WireField(tag = 11, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> expand_config;

    /**
     * Tags 12 and 13 have no field here. decode routes them to the unknown fields, so their bytes
     * are kept and written back out unchanged.
     */
    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean is_hide;

    /**
     * For messages built in code: no unknown bytes are attached.
     */
    public NavItemConfig(String background_color, String text_select_color, String text_normal_color, String icon_color, String animation_file_url, Integer animation_play_times, Integer animation_show_limit, String bg_image_url, String text_image_url, RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide) {
        this(background_color, text_select_color, text_normal_color, icon_color, animation_file_url, animation_play_times, animation_show_limit, bg_image_url, text_image_url, red_dot_info, expand_config, is_hide, ByteString.EMPTY);
    }

    public NavItemConfig(String background_color, String text_select_color, String text_normal_color, String icon_color, String animation_file_url, Integer animation_play_times, Integer animation_show_limit, String bg_image_url, String text_image_url, RedDotInfo red_dot_info, Map<String, String> expand_config, Boolean is_hide, ByteString unknownFields) {
        // unknownFields holds the raw bytes of tags this class does not model. encode writes them
        // after all known fields.
        super(ADAPTER, unknownFields);
        this.background_color = background_color;
        this.text_select_color = text_select_color;
        this.text_normal_color = text_normal_color;
        this.icon_color = icon_color;
        this.animation_file_url = animation_file_url;
        this.animation_play_times = animation_play_times;
        this.animation_show_limit = animation_show_limit;
        this.bg_image_url = bg_image_url;
        this.text_image_url = text_image_url;
        this.red_dot_info = red_dot_info;
        // The map is stored as an immutable copy, so later edits to the caller's or builder's map
        // never reach this message. equals, hashCode, toString, encodedSize and encode all call
        // into expand_config without a null check, so every method depends on this field being set
        // here.
        this.expand_config = Internal.immutableCopyOf("expand_config", expand_config);
        this.is_hide = is_hide;
    }

    /**
     * Returns a new builder preloaded with every field and the unknown bytes. A caller can change
     * a few fields and build a new message while this one stays as it is.
     */
    @Override
    public NavItemConfig.NavItemConfigBuilder newBuilder() {
        NavItemConfig.NavItemConfigBuilder builder = new NavItemConfig.NavItemConfigBuilder();
        builder.background_color = background_color;
        builder.text_select_color = text_select_color;
        builder.text_normal_color = text_normal_color;
        builder.icon_color = icon_color;
        builder.animation_file_url = animation_file_url;
        builder.animation_play_times = animation_play_times;
        builder.animation_show_limit = animation_show_limit;
        builder.bg_image_url = bg_image_url;
        builder.text_image_url = text_image_url;
        builder.red_dot_info = red_dot_info;
        // The builder gets its own mutable copy because decode and callers mutate the builder map
        // in place. Sharing the immutable map would fail on the first put.
        builder.expand_config = Internal.copyOf("expand_config", expand_config);
        builder.is_hide = is_hide;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown bytes and all twelve fields match. The
     * conditional yields false as soon as any comparison differs, and true otherwise.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        else if (!(other instanceof NavItemConfig)) {
            return false;
        }
        else {
            NavItemConfig o = (NavItemConfig)other;
            return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.background_color, o.background_color) || !Internal.equals(this.text_select_color, o.text_select_color) || !Internal.equals(this.text_normal_color, o.text_normal_color) || !Internal.equals(this.icon_color, o.icon_color) || !Internal.equals(this.animation_file_url, o.animation_file_url) || !Internal.equals(this.animation_play_times, o.animation_play_times) || !Internal.equals(this.animation_show_limit, o.animation_show_limit) || !Internal.equals(this.bg_image_url, o.bg_image_url) || !Internal.equals(this.text_image_url, o.text_image_url) || !Internal.equals(this.red_dot_info, o.red_dot_info) || !this.expand_config.equals(o.expand_config) || !Internal.equals(this.is_hide, o.is_hide) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
        // message whose real hash is 0 is recomputed on every call, but the result is the same
        // each time.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For example, with unknown-bytes hash U, background_color null
            // and text_select_color "a" (hash 97), the value after two fields is U*37*37 + 97.
            result = this.unknownFields().hashCode() * 37;
            result += this.background_color != null ? this.background_color.hashCode() : 0;
            result = result * 37 + (this.text_select_color != null ? this.text_select_color.hashCode() : 0);
            result = result * 37 + (this.text_normal_color != null ? this.text_normal_color.hashCode() : 0);
            result = result * 37 + (this.icon_color != null ? this.icon_color.hashCode() : 0);
            result = result * 37 + (this.animation_file_url != null ? this.animation_file_url.hashCode() : 0);
            result = result * 37 + (this.animation_play_times != null ? this.animation_play_times.hashCode() : 0);
            result = result * 37 + (this.animation_show_limit != null ? this.animation_show_limit.hashCode() : 0);
            result = result * 37 + (this.bg_image_url != null ? this.bg_image_url.hashCode() : 0);
            result = result * 37 + (this.text_image_url != null ? this.text_image_url.hashCode() : 0);
            result = result * 37 + (this.red_dot_info != null ? this.red_dot_info.hashCode() : 0);
            // An empty map hashes to 0, so it adds nothing beyond the multiplication.
            result = result * 37 + this.expand_config.hashCode();
            result = result * 37 + (this.is_hide != null ? this.is_hide.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Only non-null fields and a non-empty map are listed, each prefixed with ", ".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.background_color != null) {
            builder.append(", background_color=");
            builder.append(this.background_color);
        }

        if (this.text_select_color != null) {
            builder.append(", text_select_color=");
            builder.append(this.text_select_color);
        }

        if (this.text_normal_color != null) {
            builder.append(", text_normal_color=");
            builder.append(this.text_normal_color);
        }

        if (this.icon_color != null) {
            builder.append(", icon_color=");
            builder.append(this.icon_color);
        }

        if (this.animation_file_url != null) {
            builder.append(", animation_file_url=");
            builder.append(this.animation_file_url);
        }

        if (this.animation_play_times != null) {
            builder.append(", animation_play_times=");
            builder.append(this.animation_play_times);
        }

        if (this.animation_show_limit != null) {
            builder.append(", animation_show_limit=");
            builder.append(this.animation_show_limit);
        }

        if (this.bg_image_url != null) {
            builder.append(", bg_image_url=");
            builder.append(this.bg_image_url);
        }

        if (this.text_image_url != null) {
            builder.append(", text_image_url=");
            builder.append(this.text_image_url);
        }

        if (this.red_dot_info != null) {
            builder.append(", red_dot_info=");
            builder.append(this.red_dot_info);
        }

        if (!this.expand_config.isEmpty()) {
            builder.append(", expand_config=");
            builder.append(this.expand_config);
        }

        if (this.is_hide != null) {
            builder.append(", is_hide=");
            builder.append(this.is_hide);
        }

        // The leading ", " of the first entry is swapped for the class name and brace. If only
        // is_hide is true, ", is_hide=true" becomes "NavItemConfig{is_hide=true}". With nothing
        // set, the empty builder turns into "NavItemConfig{}", because replace clamps its end
        // index to the length.
        return builder.replace(0, 2, "NavItemConfig{").append('}').toString();
    }

    /**
     * Fields are public and mutable. There is no setter for expand_config, so callers add entries
     * to the map directly, as decode does.
     */
    public static final class NavItemConfigBuilder extends Message.Builder<NavItemConfig, NavItemConfigBuilder> {
        public String background_color;

        public String text_select_color;

        public String text_normal_color;

        public String icon_color;

        public String animation_file_url;

        public Integer animation_play_times;

        public Integer animation_show_limit;

        public String bg_image_url;

        public String text_image_url;

        public RedDotInfo red_dot_info;

        /**
         * The map starts empty rather than null, so decode can putAll into it and a builder that
         * never touches it still builds a valid message.
         */
        public Map<String, String> expand_config = Internal.newMutableMap();

        public Boolean is_hide;

        public NavItemConfig.NavItemConfigBuilder setBackgroundColor(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setTextSelectColor(String text_select_color) {
            this.text_select_color = text_select_color;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setTextNormalColor(String text_normal_color) {
            this.text_normal_color = text_normal_color;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setIconColor(String icon_color) {
            this.icon_color = icon_color;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setAnimationFileUrl(String animation_file_url) {
            this.animation_file_url = animation_file_url;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setAnimationPlayTimes(Integer animation_play_times) {
            this.animation_play_times = animation_play_times;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setAnimationShowLimit(Integer animation_show_limit) {
            this.animation_show_limit = animation_show_limit;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setBgImageUrl(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setTextImageUrl(String text_image_url) {
            this.text_image_url = text_image_url;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setRedDotInfo(RedDotInfo red_dot_info) {
            this.red_dot_info = red_dot_info;
            return this;
        }

        public NavItemConfig.NavItemConfigBuilder setIsHide(Boolean is_hide) {
            this.is_hide = is_hide;
            return this;
        }

        /**
         * build and buildConfig produce the same message.
         */
        @Override
        public NavItemConfig build() {
            return this.buildConfig();
        }

        public NavItemConfig buildConfig() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, for example the tags 12 and 13 that decode passes on.
            return new NavItemConfig(this.background_color, this.text_select_color, this.text_normal_color, this.icon_color, this.animation_file_url, this.animation_play_times, this.animation_show_limit, this.bg_image_url, this.text_image_url, this.red_dot_info, this.expand_config, this.is_hide, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED because, when embedded in another message, this type is written as
     * a length prefix followed by its encoded bytes.
     */
    private static final class NavItemConfigAdapter extends ProtoAdapter<NavItemConfig> {
        /**
         * The map adapter is built once per adapter instance and reused for sizing, encoding and
         * decoding tag 11.
         */
        private final ProtoAdapter<Map<String, String>> expandConfigAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        NavItemConfigAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, NavItemConfig.class);
        }

        /**
         * The result must equal the byte count encode writes, since it is used to write the length
         * prefix when this message is nested.
         */
        public int encodedSize(NavItemConfig value) {
            int backgroundColorSize = value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_color) : 0;
            int textSelectColorSize = value.text_select_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text_select_color) : 0;
            int textNormalColorSize = value.text_normal_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.text_normal_color) : 0;
            int iconColorSize = value.icon_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_color) : 0;
            int animationFileUrlSize = value.animation_file_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.animation_file_url) : 0;
            int animationPlayTimesSize = value.animation_play_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.animation_play_times) : 0;
            int animationShowLimitSize = value.animation_show_limit != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.animation_show_limit) : 0;
            int bgImageUrlSize = value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.bg_image_url) : 0;
            int textImageUrlSize = value.text_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.text_image_url) : 0;
            int redDotInfoSize = value.red_dot_info != null ? RedDotInfo.ADAPTER.encodedSizeWithTag(10, value.red_dot_info) : 0;
            int expandConfigSize = this.expandConfigAdapter.encodedSizeWithTag(11, value.expand_config);
            int isHideSize = value.is_hide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_hide) : 0;
            // Example: a message with only background_color "ab" and is_hide true, and no unknown
            // bytes, gives 4 + 2 = 6. The string takes one key byte, one length byte and two data
            // bytes; the bool takes one key byte for tag 14 (14<<3 = 112, under 128) and one value
            // byte.
            return isHideSize + (expandConfigSize + (redDotInfoSize + (textImageUrlSize + (bgImageUrlSize + (animationShowLimitSize + (animationPlayTimesSize + (animationFileUrlSize + (iconColorSize + (textNormalColorSize + (textSelectColorSize + backgroundColorSize)))))))))) + value.unknownFields().size();
        }

        /**
         * Fields go out in ascending tag order and null fields are skipped. This mirrors
         * encodedSize field for field, and any change to one must be made in the other.
         */
        public void encode(ProtoWriter writer, NavItemConfig value) throws IOException {
            if (value.background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_color);
            }

            if (value.text_select_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text_select_color);
            }

            if (value.text_normal_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text_normal_color);
            }

            if (value.icon_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_color);
            }

            if (value.animation_file_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.animation_file_url);
            }

            if (value.animation_play_times != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.animation_play_times);
            }

            if (value.animation_show_limit != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.animation_show_limit);
            }

            if (value.bg_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.bg_image_url);
            }

            if (value.text_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.text_image_url);
            }

            if (value.red_dot_info != null) {
                RedDotInfo.ADAPTER.encodeWithTag(writer, 10, value.red_dot_info);
            }

            // Always called, because the map is never null. An empty map writes no bytes.
            this.expandConfigAdapter.encodeWithTag(writer, 11, value.expand_config);
            if (value.is_hide != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_hide);
            }

            // Unknown bytes are already tagged, so they are copied raw after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the message ends, setting builder fields as they appear. A repeated
         * scalar tag overwrites the earlier value, so the last one wins.
         */
        public NavItemConfig decode(ProtoReader reader) throws IOException {
            NavItemConfig.NavItemConfigBuilder builder = new NavItemConfig.NavItemConfigBuilder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message. endMessage must be called with
                // the token from beginMessage before building, to close the nested read.
                if (tag == -1L) {
                    reader.endMessage(token);
                    return builder.buildConfig();
                }

                switch(tag) {
                    case 1:
                        builder.setBackgroundColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setTextSelectColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setTextNormalColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setIconColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setAnimationFileUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setAnimationPlayTimes(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.setAnimationShowLimit(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.setBgImageUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.setTextImageUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.setRedDotInfo(RedDotInfo.ADAPTER.decode(reader));
                        break;
                    case 11:
                        // Each tag-11 occurrence carries one entry, so entries accumulate across
                        // occurrences. A key seen twice keeps its later value.
                        builder.expand_config.putAll(this.expandConfigAdapter.decode(reader));
                        break;
                    // Tags 12, 13 and any tag not listed are read raw in their own wire encoding
                    // and stored as unknown fields, so nothing in the input is dropped.
                    case 12:
                    case 13:
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    // This case follows default in the source, but a switch picks its case by
                    // value, so tag 14 still lands here.
                    case 14:
                        builder.setIsHide(ProtoAdapter.BOOL.decode(reader));
                }
            }
        }

        /**
         * Builds a copy with the nested RedDotInfo passed through its own redact and all unknown
         * bytes removed. Every other field is kept as it is.
         */
        public NavItemConfig redact(NavItemConfig value) {
            NavItemConfig.NavItemConfigBuilder builder = value.newBuilder();
            if (builder.red_dot_info != null) {
                builder.red_dot_info = RedDotInfo.ADAPTER.redact(builder.red_dot_info);
            }

            builder.clearUnknownFields();
            return builder.buildConfig();
        }
    }
}
