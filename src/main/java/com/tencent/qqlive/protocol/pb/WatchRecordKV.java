/*
 * Defines the watch-record message of a Wire protobuf protocol: sixteen optional fields (ids,
 * times, status, scene and a nested poster) held in an immutable object. Objects are created
 * through the constructors or the mutable Builder, and newBuilder copies one back out for editing.
 * The nested ProtoAdapter_WatchRecordKV turns the object into bytes and back. encodedSize and
 * encode walk the fields in tag order 1 to 16 and skip null ones. decode fills a Builder tag by
 * tag and keeps tags it does not know as unknown fields, so they survive being decoded and encoded
 * again.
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
 * Every field is final and may be null; a null field means the tag is absent, and it is left out
 * of the encoding, of equals' differences and of toString.
 */
public final class WatchRecordKV extends Message<WatchRecordKV, WatchRecordKV.Builder> {
    /**
     * Shared adapter that serializes, sizes, decodes and redacts instances; it is passed to the
     * Message superclass in the constructor.
     */
    public static final ProtoAdapter<WatchRecordKV> ADAPTER = new ProtoAdapter_WatchRecordKV();
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_FROM_CONTEXT = "";
    public static final Integer DEFAULT_HD = 0;
    public static final String DEFAULT_LID = "";
    public static final String DEFAULT_PID = "";
    public static final Integer DEFAULT_PLAY_FROM = 0;
    public static final String DEFAULT_PLID = "";
    public static final String DEFAULT_RECORD_ID = "";
    public static final Integer DEFAULT_RECORD_TYPE = 0;
    public static final KVRecordSceneType DEFAULT_SCENE = KVRecordSceneType.SCENE_VIDEO_LONG;
    public static final WatchRecordKVStatus DEFAULT_STATUS = WatchRecordKVStatus.WATCH_RECORD_KV_STATUS_UNKNOWN;
    public static final Integer DEFAULT_TOTAL_WATCH_TIME = 0;
    public static final String DEFAULT_VID = "";
    public static final Integer DEFAULT_VIDEO_TIME = 0;
    public static final Long DEFAULT_VIEW_DATE = 0L;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer HD;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String from_context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String lid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String pid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer play_from;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String plid;
    /**
     * poster is the only nested message field; redact recurses into it, and decode replaces rather
     * than merges it when tag 16 appears twice.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.KVRecordPoster#ADAPTER", tag = 16)
    public final KVRecordPoster poster;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String record_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer record_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.KVRecordSceneType#ADAPTER", tag = 15)
    public final KVRecordSceneType scene;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.WatchRecordKVStatus#ADAPTER", tag = 14)
    public final WatchRecordKVStatus status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer total_watch_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer video_time;
    /**
     * view_date is the only 64-bit field (INT64); every other numeric field is INT32.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long view_date;

    /**
     * Convenience constructor for messages built in code, with no unknown fields carried over.
     */
    public WatchRecordKV(String record_id, String lid, String cid, String vid, Integer video_time, Long view_date, String pid, String plid, String from_context, Integer record_type, Integer HD, Integer play_from, Integer total_watch_time, WatchRecordKVStatus status, KVRecordSceneType scene, KVRecordPoster poster) {
        this(record_id, lid, cid, vid, video_time, view_date, pid, plid, from_context, record_type, HD, play_from, total_watch_time, status, scene, poster, ByteString.EMPTY);
    }

    /**
     * Parameters come in tag order (record_id is tag 1, poster is tag 16), not in the alphabetical
     * order of the field declarations, so arguments must be passed by tag position.
     */
    public WatchRecordKV(String record_id, String lid, String cid, String vid, Integer video_time, Long view_date, String pid, String plid, String from_context, Integer record_type, Integer HD, Integer play_from, Integer total_watch_time, WatchRecordKVStatus status, KVRecordSceneType scene, KVRecordPoster poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.record_id = record_id;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.video_time = video_time;
        this.view_date = view_date;
        this.pid = pid;
        this.plid = plid;
        this.from_context = from_context;
        this.record_type = record_type;
        this.HD = HD;
        this.play_from = play_from;
        this.total_watch_time = total_watch_time;
        this.status = status;
        this.scene = scene;
        this.poster = poster;
    }

    /**
     * Returns a Builder holding the same field references and the same unknown fields, so build()
     * on an unchanged builder gives a message equal to this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.record_id = this.record_id;
        builder.lid = this.lid;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.video_time = this.video_time;
        builder.view_date = this.view_date;
        builder.pid = this.pid;
        builder.plid = this.plid;
        builder.from_context = this.from_context;
        builder.record_type = this.record_type;
        builder.HD = this.HD;
        builder.play_from = this.play_from;
        builder.total_watch_time = this.total_watch_time;
        builder.status = this.status;
        builder.scene = this.scene;
        builder.poster = this.poster;
        // Unknown fields are copied too; without this, editing and rebuilding a decoded message
        // would drop tags this class does not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart of WatchRecordKV: public fields plus chaining setters that store any
     * value, null included, without checks; nothing is validated until build().
     */
    public static final class Builder extends Message.Builder<WatchRecordKV, Builder> {
        public Integer HD;
        public String cid;
        public String from_context;
        public String lid;
        public String pid;
        public Integer play_from;
        public String plid;
        public KVRecordPoster poster;
        public String record_id;
        public Integer record_type;
        public KVRecordSceneType scene;
        public WatchRecordKVStatus status;
        public Integer total_watch_time;
        public String vid;
        public Integer video_time;
        public Long view_date;

        public Builder HD(Integer HD) {
            this.HD = HD;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder from_context(String from_context) {
            this.from_context = from_context;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder play_from(Integer play_from) {
            this.play_from = play_from;
            return this;
        }

        public Builder plid(String plid) {
            this.plid = plid;
            return this;
        }

        public Builder poster(KVRecordPoster poster) {
            this.poster = poster;
            return this;
        }

        public Builder record_id(String record_id) {
            this.record_id = record_id;
            return this;
        }

        public Builder record_type(Integer record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder scene(KVRecordSceneType scene) {
            this.scene = scene;
            return this;
        }

        public Builder status(WatchRecordKVStatus status) {
            this.status = status;
            return this;
        }

        public Builder total_watch_time(Integer total_watch_time) {
            this.total_watch_time = total_watch_time;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder video_time(Integer video_time) {
            this.video_time = video_time;
            return this;
        }

        public Builder view_date(Long view_date) {
            this.view_date = view_date;
            return this;
        }

        /**
         * Uses the tag-ordered constructor and attaches whatever unknown fields were added through
         * addUnknownField while decoding.
         */
        @Override // com.squareup.wire.Message.Builder
        public WatchRecordKV build() {
            return new WatchRecordKV(this.record_id, this.lid, this.cid, this.vid, this.video_time, this.view_date, this.pid, this.plid, this.from_context, this.record_type, this.HD, this.play_from, this.total_watch_time, this.status, this.scene, this.poster, super.buildUnknownFields());
        }
    }

    /**
     * Hand-written codec for WatchRecordKV; encodedSize and encode must visit the same non-null
     * fields with the same tags, or the length prefix written for an embedding message would not
     * match the bytes.
     */
    public static final class ProtoAdapter_WatchRecordKV extends ProtoAdapter<WatchRecordKV> {
        public ProtoAdapter_WatchRecordKV() {
            // LENGTH_DELIMITED because a WatchRecordKV embedded in another message is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, WatchRecordKV.class);
        }

        /**
         * Adds the tagged size of each non-null field, then the raw byte count of the unknown
         * fields. Example: record_id "abc" alone costs 1 key byte (tag 1, wire type 2), 1 length
         * byte and 3 data bytes, so 5 bytes in all.
         */
        @Override
        public int encodedSize(WatchRecordKV watchRecordKV) {
            int lidSize;
            int cidSize;
            String recordId = watchRecordKV.record_id;
            // vidSize starts at 0 and is only set when vid is present, so an absent vid adds
            // nothing.
            int vidSize = 0;
            int encodedSizeWithTag = recordId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, recordId) : 0;
            String lid = watchRecordKV.lid;
            if (lid != null) {
                lidSize = ProtoAdapter.STRING.encodedSizeWithTag(2, lid);
            } else {
                lidSize = 0;
            }
            int sizeUpToLid = encodedSizeWithTag + lidSize;
            String cid = watchRecordKV.cid;
            if (cid != null) {
                cidSize = ProtoAdapter.STRING.encodedSizeWithTag(3, cid);
            } else {
                cidSize = 0;
            }
            int sizeUpToCid = sizeUpToLid + cidSize;
            String vid = watchRecordKV.vid;
            if (vid != null) {
                vidSize = ProtoAdapter.STRING.encodedSizeWithTag(4, vid);
            }
            // From here on the running total is updated in place; each absent field simply skips
            // its addition.
            int size = sizeUpToCid + vidSize;
            Integer videoTime = watchRecordKV.video_time;
            if (videoTime != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, videoTime);
            }
            Long viewDate = watchRecordKV.view_date;
            if (viewDate != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(6, viewDate);
            }
            String pid = watchRecordKV.pid;
            if (pid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, pid);
            }
            String plid = watchRecordKV.plid;
            if (plid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, plid);
            }
            String fromContext = watchRecordKV.from_context;
            if (fromContext != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, fromContext);
            }
            Integer recordType = watchRecordKV.record_type;
            if (recordType != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, recordType);
            }
            Integer hd = watchRecordKV.HD;
            if (hd != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(11, hd);
            }
            Integer playFrom = watchRecordKV.play_from;
            if (playFrom != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(12, playFrom);
            }
            Integer totalWatchTime = watchRecordKV.total_watch_time;
            if (totalWatchTime != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(13, totalWatchTime);
            }
            WatchRecordKVStatus status = watchRecordKV.status;
            if (status != null) {
                size += WatchRecordKVStatus.ADAPTER.encodedSizeWithTag(14, status);
            }
            KVRecordSceneType scene = watchRecordKV.scene;
            if (scene != null) {
                size += KVRecordSceneType.ADAPTER.encodedSizeWithTag(15, scene);
            }
            KVRecordPoster poster = watchRecordKV.poster;
            if (poster != null) {
                size += KVRecordPoster.ADAPTER.encodedSizeWithTag(16, poster);
            }
            // Unknown fields are stored as already-encoded bytes, so their length is added as is,
            // without a tag.
            return size + watchRecordKV.unknownFields().size();
        }

        /**
         * Writes present fields in ascending tag order, matching encodedSize, then appends the
         * unknown fields' raw bytes.
         */
        @Override
        public void encode(ProtoWriter protoWriter, WatchRecordKV watchRecordKV) throws IOException {
            String recordId = watchRecordKV.record_id;
            if (recordId != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, recordId);
            }
            String lid = watchRecordKV.lid;
            if (lid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, lid);
            }
            String cid = watchRecordKV.cid;
            if (cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, cid);
            }
            String vid = watchRecordKV.vid;
            if (vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, vid);
            }
            Integer videoTime = watchRecordKV.video_time;
            if (videoTime != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 5, videoTime);
            }
            Long viewDate = watchRecordKV.view_date;
            if (viewDate != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, viewDate);
            }
            String pid = watchRecordKV.pid;
            if (pid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, pid);
            }
            String plid = watchRecordKV.plid;
            if (plid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, plid);
            }
            String fromContext = watchRecordKV.from_context;
            if (fromContext != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, fromContext);
            }
            Integer recordType = watchRecordKV.record_type;
            if (recordType != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 10, recordType);
            }
            Integer hd = watchRecordKV.HD;
            if (hd != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 11, hd);
            }
            Integer playFrom = watchRecordKV.play_from;
            if (playFrom != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 12, playFrom);
            }
            Integer totalWatchTime = watchRecordKV.total_watch_time;
            if (totalWatchTime != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 13, totalWatchTime);
            }
            WatchRecordKVStatus status = watchRecordKV.status;
            if (status != null) {
                WatchRecordKVStatus.ADAPTER.encodeWithTag(protoWriter, 14, status);
            }
            KVRecordSceneType scene = watchRecordKV.scene;
            if (scene != null) {
                KVRecordSceneType.ADAPTER.encodeWithTag(protoWriter, 15, scene);
            }
            KVRecordPoster poster = watchRecordKV.poster;
            if (poster != null) {
                KVRecordPoster.ADAPTER.encodeWithTag(protoWriter, 16, poster);
            }
            // Unknown fields go last and unchanged, so tags this class does not know come back out
            // exactly as they were read.
            protoWriter.writeBytes(watchRecordKV.unknownFields());
        }

        /**
         * Reads tags until the end of the enclosing message and routes each value to the matching
         * Builder setter. A tag that never appears leaves its field null. A tag seen twice keeps
         * its last value.
         */
        @Override
        public WatchRecordKV decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds; it must be handed back to
            // endMessage once nextTag reports the end.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 at the end of this message's bytes, which ends the loop and
                // builds the result.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.record_id(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.lid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.cid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.vid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.video_time(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 6:
                            builder.view_date(ProtoAdapter.INT64.decode(protoReader));
                            break;
                        case 7:
                            builder.pid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.plid(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 9:
                            builder.from_context(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 10:
                            builder.record_type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 11:
                            builder.HD(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 12:
                            builder.play_from(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 13:
                            builder.total_watch_time(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        // For an enum number with no constant, for example status 7, the adapter
                        // throws. The number is then kept as an unknown varint under tag 14 and
                        // status stays null, so re-encoding still writes the 7.
                        case 14:
                            try {
                                builder.status(WatchRecordKVStatus.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // e.value is an int, widened to long because varint unknown fields
                                // are stored as Long values.
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 15:
                            try {
                                builder.scene(KVRecordSceneType.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 16:
                            builder.poster(KVRecordPoster.ADAPTER.decode(protoReader));
                            break;
                        // Any tag outside 1 to 16 is read with the raw adapter for its wire type
                        // and kept verbatim, so newer senders' fields are not lost.
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // Closes the message scope before building, so the reader moves back to the
                    // enclosing message's position.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * Produces a copy with the nested poster passed through its own redact and all unknown
         * fields removed. No scalar field here is marked for redaction, so those values are kept.
         */
        @Override
        public WatchRecordKV redact(WatchRecordKV watchRecordKV) {
            Builder newBuilder = watchRecordKV.newBuilder();
            KVRecordPoster poster = newBuilder.poster;
            if (poster != null) {
                newBuilder.poster = KVRecordPoster.ADAPTER.redact(poster);
            }
            // Unknown fields are dropped because their contents cannot be checked for values that
            // should be redacted.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Two messages are equal only when every field and the unknown-field bytes match.
     * Internal.equals treats two nulls as equal and null against a value as different.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WatchRecordKV)) {
            return false;
        }
        WatchRecordKV watchRecordKV = (WatchRecordKV) obj;
        // Comparing unknown fields first settles the case where two decoded messages differ only
        // in tags this class does not model.
        if (unknownFields().equals(watchRecordKV.unknownFields()) && Internal.equals(this.record_id, watchRecordKV.record_id) && Internal.equals(this.lid, watchRecordKV.lid) && Internal.equals(this.cid, watchRecordKV.cid) && Internal.equals(this.vid, watchRecordKV.vid) && Internal.equals(this.video_time, watchRecordKV.video_time) && Internal.equals(this.view_date, watchRecordKV.view_date) && Internal.equals(this.pid, watchRecordKV.pid) && Internal.equals(this.plid, watchRecordKV.plid) && Internal.equals(this.from_context, watchRecordKV.from_context) && Internal.equals(this.record_type, watchRecordKV.record_type) && Internal.equals(this.HD, watchRecordKV.HD) && Internal.equals(this.play_from, watchRecordKV.play_from) && Internal.equals(this.total_watch_time, watchRecordKV.total_watch_time) && Internal.equals(this.status, watchRecordKV.status) && Internal.equals(this.scene, watchRecordKV.scene) && Internal.equals(this.poster, watchRecordKV.poster)) {
            return true;
        }
        return false;
    }

    /**
     * Rolling 37-multiplier hash over the unknown fields and then each field in tag order, with
     * null counting as 0. With fields a and b it gives (u*37 + a)*37 + b; the last field, poster,
     * is added without a final multiply.
     */
    @Override
    public int hashCode() {
        int cached = this.hashCode;
        // The inherited hashCode field caches the result; 0 means not yet computed, so a message
        // whose hash really is 0 is recomputed on every call.
        if (cached != 0) {
            return cached;
        }
        int unknownFieldsHash = unknownFields().hashCode() * 37;
        String recordId = this.record_id;
        int posterHash = 0;
        int recordIdHash = (unknownFieldsHash + (recordId != null ? recordId.hashCode() : 0)) * 37;
        String lid = this.lid;
        int lidHash = (recordIdHash + (lid != null ? lid.hashCode() : 0)) * 37;
        String cid = this.cid;
        int cidHash = (lidHash + (cid != null ? cid.hashCode() : 0)) * 37;
        String vid = this.vid;
        int vidHash = (cidHash + (vid != null ? vid.hashCode() : 0)) * 37;
        Integer videoTime = this.video_time;
        int videoTimeHash = (vidHash + (videoTime != null ? videoTime.hashCode() : 0)) * 37;
        Long viewDate = this.view_date;
        int viewDateHash = (videoTimeHash + (viewDate != null ? viewDate.hashCode() : 0)) * 37;
        String pid = this.pid;
        int pidHash = (viewDateHash + (pid != null ? pid.hashCode() : 0)) * 37;
        String plid = this.plid;
        int plidHash = (pidHash + (plid != null ? plid.hashCode() : 0)) * 37;
        String fromContext = this.from_context;
        int fromContextHash = (plidHash + (fromContext != null ? fromContext.hashCode() : 0)) * 37;
        Integer recordType = this.record_type;
        int recordTypeHash = (fromContextHash + (recordType != null ? recordType.hashCode() : 0)) * 37;
        Integer hd = this.HD;
        int hdHash = (recordTypeHash + (hd != null ? hd.hashCode() : 0)) * 37;
        Integer playFrom = this.play_from;
        int playFromHash = (hdHash + (playFrom != null ? playFrom.hashCode() : 0)) * 37;
        Integer totalWatchTime = this.total_watch_time;
        int totalWatchTimeHash = (playFromHash + (totalWatchTime != null ? totalWatchTime.hashCode() : 0)) * 37;
        WatchRecordKVStatus status = this.status;
        int statusHash = (totalWatchTimeHash + (status != null ? status.hashCode() : 0)) * 37;
        KVRecordSceneType scene = this.scene;
        int sceneHash = (statusHash + (scene != null ? scene.hashCode() : 0)) * 37;
        KVRecordPoster poster = this.poster;
        if (poster != null) {
            posterHash = poster.hashCode();
        }
        // Storing the result is safe because every field is final, so the hash cannot go stale.
        int result = sceneHash + posterHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only non-null fields, each written as ", name=value", in tag order.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.record_id != null) {
            sb.append(", record_id=");
            sb.append(this.record_id);
        }
        if (this.lid != null) {
            sb.append(", lid=");
            sb.append(this.lid);
        }
        if (this.cid != null) {
            sb.append(", cid=");
            sb.append(this.cid);
        }
        if (this.vid != null) {
            sb.append(", vid=");
            sb.append(this.vid);
        }
        if (this.video_time != null) {
            sb.append(", video_time=");
            sb.append(this.video_time);
        }
        if (this.view_date != null) {
            sb.append(", view_date=");
            sb.append(this.view_date);
        }
        if (this.pid != null) {
            sb.append(", pid=");
            sb.append(this.pid);
        }
        if (this.plid != null) {
            sb.append(", plid=");
            sb.append(this.plid);
        }
        if (this.from_context != null) {
            sb.append(", from_context=");
            sb.append(this.from_context);
        }
        if (this.record_type != null) {
            sb.append(", record_type=");
            sb.append(this.record_type);
        }
        if (this.HD != null) {
            sb.append(", HD=");
            sb.append(this.HD);
        }
        if (this.play_from != null) {
            sb.append(", play_from=");
            sb.append(this.play_from);
        }
        if (this.total_watch_time != null) {
            sb.append(", total_watch_time=");
            sb.append(this.total_watch_time);
        }
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        if (this.scene != null) {
            sb.append(", scene=");
            sb.append(this.scene);
        }
        if (this.poster != null) {
            sb.append(", poster=");
            sb.append(this.poster);
        }
        // Replacing the first two characters turns the leading ", " into the class-name prefix.
        // With every field null the builder is empty, replace clamps its end to 0, and the result
        // is "WatchRecordKV{}".
        StringBuilder replace = sb.replace(0, 2, "WatchRecordKV{");
        replace.append('}');
        return replace.toString();
    }
}
