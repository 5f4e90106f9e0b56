/*
 * Defines a protocol-buffer message with eight optional fields, tags 1 to 8, built on the Wire
 * runtime, along with its nested style enum, its builder and its binary adapter. Instances are
 * immutable: callers fill a Builder and call build(), and newBuilder() copies a message back into
 * a Builder so it can be edited. ProtoAdapter_ChannelUIInfo writes the fields in tag order and
 * then any unknown fields. It reads them back through a fresh Builder, so bytes this code does not
 * recognise survive a decode-then-encode round trip. The two map fields are dereferenced without
 * null checks in equals, hashCode and toString, while every other field may be null to mean
 * absent.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class ChannelUIInfo extends Message<ChannelUIInfo, ChannelUIInfo.Builder> {
    /**
     * Shared adapter that is passed to super() in the constructor, so the Message base class
     * encodes through it; it is created once when the class loads.
     */
    public static final ProtoAdapter<ChannelUIInfo> ADAPTER = new ProtoAdapter_ChannelUIInfo();

    public static final Boolean DEFAULT_IS_VERTICAL_STREAM = false;

    public static final Integer DEFAULT_POSTER_REFRESH_INTERVAL = 0;

    public static final ChannelUIStyle DEFAULT_UI_STYLE = ChannelUIStyle.UI_STYLE_DEFAULT;

    /**
     * 是否播放的每页竖屏
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 7
    )
    public final Boolean is_vertical_stream;

    /**
     * 角标icon list
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Map<Integer, MarkLabelList> mark_label_list_map;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER",
            tag = 6
    )
    public final Title not_started_tips;

    /**
     * 频道海报
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
            tag = 1
    )
    public final Poster poster;

    /**
     * 海报刷新间隔
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 5
    )
    public final Integer poster_refresh_interval;

    /**
     * 上报信息
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final Map<String, String> report_dict;

    /**
     * 频道任务
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ChannelTaskInfo#ADAPTER",
            tag = 8
    )
    public final ChannelTaskInfo task_info;

    /**
     * 频道UI样式
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ChannelUIInfo$ChannelUIStyle#ADAPTER",
            tag = 4
    )
    public final ChannelUIStyle ui_style;

    private static final long serialVersionUID = 0L;

    public ChannelUIInfo(Poster poster, Map<Integer, MarkLabelList> mark_label_list_map,
                         Map<String, String> report_dict, ChannelUIStyle ui_style,
                         Integer poster_refresh_interval, Title not_started_tips,
                         Boolean is_vertical_stream, ChannelTaskInfo task_info) {
        // Form for freshly created messages, which carry no unknown fields.
        this(poster, mark_label_list_map, report_dict, ui_style, poster_refresh_interval, not_started_tips, is_vertical_stream, task_info, ByteString.EMPTY);
    }

    public ChannelUIInfo(Poster poster, Map<Integer, MarkLabelList> mark_label_list_map,
                         Map<String, String> report_dict, ChannelUIStyle ui_style,
                         Integer poster_refresh_interval, Title not_started_tips,
                         Boolean is_vertical_stream, ChannelTaskInfo task_info,
                         ByteString unknownFields) {
        // Registers ADAPTER and the preserved unknown bytes with the Message base, which serves
        // encode() and unknownFields() from them.
        super(ADAPTER, unknownFields);
        this.poster = poster;
        // Both maps go through Internal.immutableCopyOf, which rejects a null map and stores a
        // read-only copy. Later changes to the caller's or the builder's map therefore cannot
        // reach this message.
        this.mark_label_list_map = Internal.immutableCopyOf("mark_label_list_map", mark_label_list_map);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.ui_style = ui_style;
        this.poster_refresh_interval = poster_refresh_interval;
        this.not_started_tips = not_started_tips;
        this.is_vertical_stream = is_vertical_stream;
        this.task_info = task_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        // Internal.copyOf gives the builder its own mutable maps, so putAll or other edits on the
        // builder leave this message's read-only maps untouched.
        builder.mark_label_list_map = Internal.copyOf("mark_label_list_map", mark_label_list_map);
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.ui_style = ui_style;
        builder.poster_refresh_interval = poster_refresh_interval;
        builder.not_started_tips = not_started_tips;
        builder.is_vertical_stream = is_vertical_stream;
        builder.task_info = task_info;
        // Unknown fields are carried over, so an edited copy still re-encodes the bytes this class
        // could not interpret.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelUIInfo)) return false;
        ChannelUIInfo o = (ChannelUIInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different preserved bytes are not equal. The maps are compared directly because the
        // constructor ensures they are non-null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && mark_label_list_map.equals(o.mark_label_list_map)
                && report_dict.equals(o.report_dict)
                && Internal.equals(ui_style, o.ui_style)
                && Internal.equals(poster_refresh_interval, o.poster_refresh_interval)
                && Internal.equals(not_started_tips, o.not_started_tips)
                && Internal.equals(is_vertical_stream, o.is_vertical_stream)
                && Internal.equals(task_info, o.task_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on every call, which still gives the same
        // answer because all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, using 0 for null. For
            // example, with an unknown-fields hash of 5 and a poster hash of 2, the running value
            // becomes 5*37+2 = 187.
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + mark_label_list_map.hashCode();
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (ui_style != null ? ui_style.hashCode() : 0);
            result = result * 37 + (poster_refresh_interval != null ? poster_refresh_interval.hashCode() : 0);
            result = result * 37 + (not_started_tips != null ? not_started_tips.hashCode() : 0);
            result = result * 37 + (is_vertical_stream != null ? is_vertical_stream.hashCode() : 0);
            result = result * 37 + (task_info != null ? task_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading comma and space, and replace(0, 2, ...)
        // then swaps the very first ", " for the class prefix. With every field absent the buffer
        // is empty, replace clips its end to length 0, and the result is ChannelUIInfo{}. Empty
        // maps are skipped just like null fields.
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        if (!mark_label_list_map.isEmpty()) builder.append(", mark_label_list_map=").append(mark_label_list_map);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (ui_style != null) builder.append(", ui_style=").append(ui_style);
        if (poster_refresh_interval != null) builder.append(", poster_refresh_interval=").append(poster_refresh_interval);
        if (not_started_tips != null) builder.append(", not_started_tips=").append(not_started_tips);
        if (is_vertical_stream != null) builder.append(", is_vertical_stream=").append(is_vertical_stream);
        if (task_info != null) builder.append(", task_info=").append(task_info);
        return builder.replace(0, 2, "ChannelUIInfo{").append('}').toString();
    }

    /**
     * Wire enum whose numbers are the values written for tag 4; encoding depends on getValue(),
     * not on the order the constants are declared in.
     */
    public enum ChannelUIStyle implements WireEnum {
        /**
         * 默认样式
         */
        UI_STYLE_DEFAULT(0),

        /**
         * 图片样式
         */
        UI_STYLE_IMAGE(1),

        /**
         * 直播样式
         */
        UI_STYLE_LIVE(2);

        /**
         * Reflective adapter built on fromValue. When fromValue returns null for a number,
         * decoding throws ProtoAdapter.EnumConstantNotFoundException, which decode() in
         * ProtoAdapter_ChannelUIInfo catches.
         */
        public static final ProtoAdapter<ChannelUIStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelUIStyle.class);

        private final int value;

        ChannelUIStyle(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number to its constant with an explicit switch; any other number, such as 3
         * or -1, yields null instead of throwing.
         */
        public static ChannelUIStyle fromValue(int value) {
            switch (value) {
                case 0: return UI_STYLE_DEFAULT;
                case 1: return UI_STYLE_IMAGE;
                case 2: return UI_STYLE_LIVE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    /**
     * Mutable counterpart of ChannelUIInfo whose fields are public, so decode() and redact() read
     * and replace them directly.
     */
    public static final class Builder extends Message.Builder<ChannelUIInfo, Builder> {
        public Boolean is_vertical_stream;

        public Map<Integer, MarkLabelList> mark_label_list_map;

        public Title not_started_tips;

        public Poster poster;

        public Integer poster_refresh_interval;

        public Map<String, String> report_dict;

        public ChannelTaskInfo task_info;

        public ChannelUIStyle ui_style;

        /**
         * Starts both maps empty and mutable, so decode() can putAll entries into them without a
         * null check.
         */
        public Builder() {
            mark_label_list_map = Internal.newMutableMap();
            report_dict = Internal.newMutableMap();
        }

        /**
         * 是否播放的每页竖屏
         */
        public Builder is_vertical_stream(Boolean is_vertical_stream) {
            this.is_vertical_stream = is_vertical_stream;
            return this;
        }

        /**
         * 角标icon list
         */
        public Builder mark_label_list_map(Map<Integer, MarkLabelList> mark_label_list_map) {
            // Rejects a null map or any null key or value up front. It then keeps the caller's map
            // itself rather than a copy, so edits the caller makes before build() are still seen.
            Internal.checkElementsNotNull(mark_label_list_map);
            this.mark_label_list_map = mark_label_list_map;
            return this;
        }

        public Builder not_started_tips(Title not_started_tips) {
            this.not_started_tips = not_started_tips;
            return this;
        }

        /**
         * 频道海报
         */
        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * 海报刷新间隔
         */
        public Builder poster_refresh_interval(Integer poster_refresh_interval) {
            this.poster_refresh_interval = poster_refresh_interval;
            return this;
        }

        /**
         * 上报信息
         */
        public Builder report_dict(Map<String, String> report_dict) {
            // Same rule as mark_label_list_map: null entries are refused, and the given map is
            // kept by reference until build() copies it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        /**
         * 频道任务
         */
        public Builder task_info(ChannelTaskInfo task_info) {
            this.task_info = task_info;
            return this;
        }

        /**
         * 频道UI样式
         */
        public Builder ui_style(ChannelUIStyle ui_style) {
            this.ui_style = ui_style;
            return this;
        }

        @Override
        public ChannelUIInfo build() {
            // The argument order must match the constructor's parameter order.
            // buildUnknownFields() hands over whatever decode() or addUnknownFields() collected.
            return new ChannelUIInfo(poster, mark_label_list_map, report_dict, ui_style, poster_refresh_interval, not_started_tips, is_vertical_stream, task_info, super.buildUnknownFields());
        }
    }

    /**
     * Binary codec for ChannelUIInfo; a whole message is length-delimited when it is nested inside
     * another message.
     */
    public static final class ProtoAdapter_ChannelUIInfo extends ProtoAdapter<ChannelUIInfo> {
        /**
         * The map fields use map adapters that encode each entry as a separate key/value record
         * under the field's tag. This one is built in the constructor and the report_dict one at
         * field initialisation, with the same effect.
         */
        private final ProtoAdapter<Map<Integer, MarkLabelList>> mark_label_list_map;

        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_ChannelUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelUIInfo.class);
            this.mark_label_list_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, MarkLabelList.ADAPTER);
        }

        @Override
        public int encodedSize(ChannelUIInfo value) {
            // Must add up to exactly what encode() writes. Optional fields count only when
            // non-null, an empty map adds nothing, and unknown fields count their raw byte length.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + mark_label_list_map.encodedSizeWithTag(2, value.mark_label_list_map)
                    + report_dict.encodedSizeWithTag(3, value.report_dict)
                    + (value.ui_style != null ? ChannelUIStyle.ADAPTER.encodedSizeWithTag(4, value.ui_style) : 0)
                    + (value.poster_refresh_interval != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.poster_refresh_interval) : 0)
                    + (value.not_started_tips != null ? Title.ADAPTER.encodedSizeWithTag(6, value.not_started_tips) : 0)
                    + (value.is_vertical_stream != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_vertical_stream) : 0)
                    + (value.task_info != null ? ChannelTaskInfo.ADAPTER.encodedSizeWithTag(8, value.task_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelUIInfo value) throws IOException {
            // Fields are written in ascending tag order with null ones skipped, and the preserved
            // unknown bytes are then appended unchanged.
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            mark_label_list_map.encodeWithTag(writer, 2, value.mark_label_list_map);
            report_dict.encodeWithTag(writer, 3, value.report_dict);
            if (value.ui_style != null) ChannelUIStyle.ADAPTER.encodeWithTag(writer, 4, value.ui_style);
            // UINT32 writes the Integer as an unsigned varint, so a negative Java value is sent as
            // a large unsigned number rather than being rejected.
            if (value.poster_refresh_interval != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.poster_refresh_interval);
            if (value.not_started_tips != null) Title.ADAPTER.encodeWithTag(writer, 6, value.not_started_tips);
            if (value.is_vertical_stream != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_vertical_stream);
            if (value.task_info != null) ChannelTaskInfo.ADAPTER.encodeWithTag(writer, 8, value.task_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive after the loop; nextTag
            // returns -1 once this message's bytes are consumed.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    // Each map entry arrives as its own tag-2 record, so entries are merged with
                    // putAll; a key seen twice keeps the later value.
                    case 2: builder.mark_label_list_map.putAll(mark_label_list_map.decode(reader)); break;
                    case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 4: {
                        try {
                            builder.ui_style(ChannelUIStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no constant is kept as a varint unknown field
                            // under tag 4, so re-encoding writes it back. ui_style stays null in
                            // that case.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.poster_refresh_interval(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.not_started_tips(Title.ADAPTER.decode(reader)); break;
                    case 7: builder.is_vertical_stream(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.task_info(ChannelTaskInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 8 is read using the encoding found on the wire and
                        // stored as an unknown field, so such fields are written back on
                        // re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelUIInfo redact(ChannelUIInfo value) {
            // Redaction works on a builder copy. Nested message fields and the values of
            // mark_label_list_map go through their own adapters' redact, report_dict and the
            // scalar fields are kept as they are, and all unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            Internal.redactElements(builder.mark_label_list_map, MarkLabelList.ADAPTER);
            if (builder.not_started_tips != null) builder.not_started_tips = Title.ADAPTER.redact(builder.not_started_tips);
            if (builder.task_info != null) builder.task_info = ChannelTaskInfo.ADAPTER.redact(builder.task_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
