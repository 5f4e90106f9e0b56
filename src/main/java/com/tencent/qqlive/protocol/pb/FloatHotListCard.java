/*
 * Holds one hot list card as an immutable Wire protobuf message: a poster, a string-to-string
 * report_dict map, vid, extra_data, video_idx and hot_list_id. A Builder collects the values and
 * build() makes the card; newBuilder() copies a card back into a Builder for changes.
 * ProtoAdapter_FloatHotListCard sizes, writes, reads and redacts cards, keeping unrecognised tags
 * as unknown fields. Unlike the other fields, report_dict is used without null checks throughout,
 * and an empty map stands for absence.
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

public final class FloatHotListCard extends Message<FloatHotListCard, FloatHotListCard.Builder> {
    public static final ProtoAdapter<FloatHotListCard> ADAPTER = new ProtoAdapter_FloatHotListCard();

    public static final Integer DEFAULT_VIDEO_IDX = 0;

    public static final String DEFAULT_HOT_LIST_ID = "";

    public static final String DEFAULT_VID = "";

    private static final long serialVersionUID = 0L;

    /**
     * 海报
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    /**
     * On the wire the map goes as one tag-2 record per key and value. Those records are built by
     * the map adapter held in ProtoAdapter_FloatHotListCard, not by a static ADAPTER.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer video_idx;

    /**
     * 热榜ID
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hot_list_id;

    public FloatHotListCard(Poster poster, Map<String, String> report_dict, String vid,
                            ExtraData extra_data, Integer video_idx, String hot_list_id) {
        this(poster, report_dict, vid, extra_data, video_idx, hot_list_id, ByteString.EMPTY);
    }

    public FloatHotListCard(Poster poster, Map<String, String> report_dict, String vid,
                            ExtraData extra_data, Integer video_idx, String hot_list_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        // Passed through Internal.immutableCopyOf, so the card holds a read-only map that later
        // changes to the caller's or builder's map do not reach.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.vid = vid;
        this.extra_data = extra_data;
        this.video_idx = video_idx;
        this.hot_list_id = hot_list_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        // Internal.copyOf gives the builder a mutable map of its own, so edits made through the
        // builder do not touch this card.
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.vid = vid;
        builder.extra_data = extra_data;
        builder.video_idx = video_idx;
        builder.hot_list_id = hot_list_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FloatHotListCard)) return false;
        FloatHotListCard o = (FloatHotListCard) other;
        // report_dict.equals is called directly because the map is treated as never null here; map
        // equality ignores entry order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && report_dict.equals(o.report_dict)
                && Internal.equals(vid, o.vid)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(video_idx, o.video_idx)
                && Internal.equals(hot_list_id, o.hot_list_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (video_idx != null ? video_idx.hashCode() : 0);
            result = result * 37 + (hot_list_id != null ? hot_list_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        // An empty map is left out of the text, just as null fields are.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (vid != null) builder.append(", vid=").append(vid);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (video_idx != null) builder.append(", video_idx=").append(video_idx);
        if (hot_list_id != null) builder.append(", hot_list_id=").append(hot_list_id);
        return builder.replace(0, 2, "FloatHotListCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FloatHotListCard, Builder> {
        public Poster poster;

        public Map<String, String> report_dict;

        public String vid;

        public ExtraData extra_data;

        public Integer video_idx;

        public String hot_list_id;

        /**
         * Starts with an empty mutable map, so decode can putAll entries into it without a null
         * check.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        /**
         * 海报
         */
        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        /**
         * Internal.checkElementsNotNull rejects a map holding null keys or values. The map is then
         * stored as given, so the caller's later changes show up in the builder until build()
         * copies it.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        /**
         * Null means absent and differs from 0 here: encode checks only for null, so a 0 is still
         * written.
         */
        public Builder video_idx(Integer video_idx) {
            this.video_idx = video_idx;
            return this;
        }

        /**
         * 热榜ID
         */
        public Builder hot_list_id(String hot_list_id) {
            this.hot_list_id = hot_list_id;
            return this;
        }

        @Override
        public FloatHotListCard build() {
            return new FloatHotListCard(poster, report_dict, vid, extra_data, video_idx, hot_list_id, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_FloatHotListCard extends ProtoAdapter<FloatHotListCard> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_FloatHotListCard() {
            super(FieldEncoding.LENGTH_DELIMITED, FloatHotListCard.class);
            // One map adapter is built per adapter instance and reused for every size, encode and
            // decode of report_dict.
            this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(FloatHotListCard value) {
            // Example: a card holding only video_idx 5 costs 2 bytes, one key byte (tag 5, wire
            // type 0 gives 40) and one varint byte. report_dict is sized without a null check, and
            // an empty map adds nothing.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + report_dict.encodedSizeWithTag(2, value.report_dict)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
                    + (value.video_idx != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.video_idx) : 0)
                    + (value.hot_list_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.hot_list_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FloatHotListCard value) throws IOException {
            if (value.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            // Written without a null check; an empty map writes no bytes, because each entry is
            // its own tag-2 record.
            report_dict.encodeWithTag(writer, 2, value.report_dict);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            if (value.video_idx != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.video_idx);
            if (value.hot_list_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.hot_list_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FloatHotListCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    // Each tag-2 record holds one key and value, so entries are merged with
                    // putAll, and a key seen twice keeps the later value. Other tags replace
                    // earlier values when repeated.
                    case 2: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 3: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 5: builder.video_idx(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.hot_list_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public FloatHotListCard redact(FloatHotListCard value) {
            // Only poster and extra_data are redacted through their adapters. report_dict, vid,
            // video_idx and hot_list_id pass through unchanged, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
