/*
 * Holds an immutable protobuf message with seven optional scalar fields and one string-to-string
 * map, plus any unrecognized bytes, and converts it to and from the wire format through the Wire
 * runtime. Instances come either from the Builder, which collects mutable values and calls the
 * full constructor, or from the nested adapter's decode, which fills a Builder one tag at a time.
 * The static ADAPTER is handed to the Message superclass, so encoding an instance goes through
 * encodedSize and encode. Both of these skip null fields and append the preserved unknown bytes
 * last. newBuilder copies an instance back into a Builder so that a modified copy can be made.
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

public final class LoadingConfig extends Message<LoadingConfig, LoadingConfig.Builder> {
    /**
     * Single adapter instance, passed to the superclass in the full constructor and used by
     * callers to decode bytes into this type.
     */
    public static final ProtoAdapter<LoadingConfig> ADAPTER = new ProtoAdapter_LoadingConfig();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults for the scalar fields. Nothing in this class substitutes them for null, so an
     * absent field stays null on a decoded message, and these constants are only for callers to
     * compare against or fall back on.
     */
    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_BG_COLOR = "";

    public static final String DEFAULT_SPEED_TEXT_COLOR = "";

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final String DEFAULT_CONFIG_ID = "";

    public static final Integer DEFAULT_SHOW_TIMES = 0;

    /**
     * load图片地址
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * load占位背景色
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    /**
     * 实时测速字体颜色
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String speed_text_color;

    /**
     * 配置开始展示的时间
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    /**
     * 配置结束展示的时间
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    /**
     * load配置id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String config_id;

    /**
     * 展示次数
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer show_times;

    /**
     * 打点透传字段
     */
    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public LoadingConfig(String image_url, String bg_color, String speed_text_color, Long start_time, Long end_time, String config_id, Integer show_times, Map<String, String> report_dict) {
        // Delegates with an empty byte string, so a message built this way carries no unknown
        // fields.
        this(image_url, bg_color, speed_text_color, start_time, end_time, config_id, show_times, report_dict, ByteString.EMPTY);
    }

    public LoadingConfig(String image_url, String bg_color, String speed_text_color, Long start_time, Long end_time, String config_id, Integer show_times, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.bg_color = bg_color;
        this.speed_text_color = speed_text_color;
        this.start_time = start_time;
        this.end_time = end_time;
        this.config_id = config_id;
        this.show_times = show_times;
        // The map is stored through Internal.immutableCopyOf, so the message holds a read-only map
        // instead of the Builder's mutable one; the scalar fields are immutable types and are kept
        // as given.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Seeds a Builder with every field and the unknown bytes. The map is given back as a
        // mutable copy, so edits on the Builder leave this message unchanged.
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.bg_color = bg_color;
        builder.speed_text_color = speed_text_color;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.config_id = config_id;
        builder.show_times = show_times;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LoadingConfig)) return false;
        LoadingConfig o = (LoadingConfig) other;
        // Unknown fields take part in equality, so two messages with equal known fields but
        // different unrecognized data are unequal. report_dict is dereferenced without a null
        // check because the constructor always stores a copy.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(bg_color, o.bg_color)
                && Internal.equals(speed_text_color, o.speed_text_color)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(config_id, o.config_id)
                && Internal.equals(show_times, o.show_times)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The hash is cached lazily in the inherited hashCode field, with 0 meaning not yet
        // computed, so a message whose hash is really 0 is recomputed on every call. Each step
        // multiplies by 37 and adds the next field's hash, with null counting as 0. For example,
        // if the running value r comes from the unknown bytes and image_url is "a" (hash 97), the
        // next value is r*37+97.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (speed_text_color != null ? speed_text_color.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (config_id != null ? config_id.hashCode() : 0);
            result = result * 37 + (show_times != null ? show_times.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " so that replace(0, 2, ...) can
        // overwrite the first separator with the class name. For example, only show_times=3 gives
        // "LoadingConfig{show_times=3}". With nothing present the buffer is empty, replace just
        // inserts the prefix, and the result is "LoadingConfig{}".
        StringBuilder builder = new StringBuilder();
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (speed_text_color != null) builder.append(", speed_text_color=").append(speed_text_color);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (config_id != null) builder.append(", config_id=").append(config_id);
        if (show_times != null) builder.append(", show_times=").append(show_times);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return builder.replace(0, 2, "LoadingConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LoadingConfig, Builder> {
        public String image_url;

        public String bg_color;

        public String speed_text_color;

        public Long start_time;

        public Long end_time;

        public String config_id;

        public Integer show_times;

        public Map<String, String> report_dict;

        public Builder() {
            // Starts with an empty mutable map, so decode can putAll entries straight into it
            // without a null check.
            report_dict = Internal.newMutableMap();
        }

        /**
         * load图片地址
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * load占位背景色
         */
        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        /**
         * 实时测速字体颜色
         */
        public Builder speed_text_color(String speed_text_color) {
            this.speed_text_color = speed_text_color;
            return this;
        }

        /**
         * 配置开始展示的时间
         */
        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        /**
         * 配置结束展示的时间
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * load配置id
         */
        public Builder config_id(String config_id) {
            this.config_id = config_id;
            return this;
        }

        /**
         * 展示次数
         */
        public Builder show_times(Integer show_times) {
            this.show_times = show_times;
            return this;
        }

        /**
         * 打点透传字段
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Null entries are rejected before the map is stored. The map is then kept by
            // reference, so changes made to it before build() still show up in the built message.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public LoadingConfig build() {
            // buildUnknownFields gathers the bytes added by decode's default branch or by
            // newBuilder, so unrecognized data survives a decode-then-encode round trip.
            return new LoadingConfig(image_url, bg_color, speed_text_color, start_time, end_time, config_id, show_times, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LoadingConfig extends ProtoAdapter<LoadingConfig> {
        /**
         * Tag 8 goes through this map adapter rather than a plain STRING adapter, because in
         * protobuf each map entry is written as its own tagged key/value record.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_LoadingConfig() {
            // Length-delimited, because a message embedded in another is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LoadingConfig.class);
        }

        @Override
        public int encodedSize(LoadingConfig value) {
            // Must add up to exactly the bytes that encode writes, since a writer embedding this
            // message uses this value as the length prefix. Any term added to encode needs a
            // matching term here. Null fields add 0 because they are not written.
            return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_color) : 0)
                    + (value.speed_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.speed_text_color) : 0)
                    + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.config_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.config_id) : 0)
                    + (value.show_times != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.show_times) : 0)
                    + report_dict.encodedSizeWithTag(8, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LoadingConfig value) throws IOException {
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_color);
            if (value.speed_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.speed_text_color);
            if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            if (value.config_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.config_id);
            if (value.show_times != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.show_times);
            report_dict.encodeWithTag(writer, 8, value.report_dict);
            // Unknown bytes are written as they are, after the known fields, so data this class
            // does not recognize is passed along.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LoadingConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so the reader stops at this message's
            // length limit; nextTag returns -1 at that boundary.
            long token = reader.beginMessage();
            // Fields may arrive in any order and may repeat. For scalars the last value read wins,
            // because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.bg_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.speed_text_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.start_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.end_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.config_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.show_times(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        // Entries decoded from each tag-8 record are merged into the Builder's
                        // map, so a key seen again keeps its later value.
                        builder.report_dict.putAll(report_dict.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and kept as unknown fields instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LoadingConfig redact(LoadingConfig value) {
            // Redaction here only strips unknown fields. No field is marked redacted, so all known
            // values, including the map, are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
