/*
 * Defines an immutable protobuf message with sixteen optional fields, read and written through the
 * Wire library. A Builder collects field values, and build() turns them into a RecordMsg that also
 * holds any unknown-field bytes. ADAPTER sizes and encodes the known fields in ascending tag
 * order, skipping nulls, and then appends the unknown bytes. On decode it feeds each tag into a
 * Builder and keeps unrecognised tags and unknown enum numbers as unknown fields, so a
 * decode-then-encode round trip does not lose them. equals, hashCode and toString cover every
 * field, and equals and hashCode also cover the unknown bytes; hashCode caches its result.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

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
 * Every field holds a boxed value or a reference, and null means absent. A null field is left out
 * when sizing, encoding and printing, and neither the Builder nor the adapter ever replaces a null
 * with a DEFAULT_ constant.
 */
public final class RecordMsg extends Message<RecordMsg, RecordMsg.Builder> {
    /**
     * Empty-string defaults for the string fields. A message decoded without tag 1 still has appid
     * == null, so callers who want "" must apply these constants themselves.
     */
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_FROM_CONTEXT = "";
    public static final String DEFAULT_LID = "";
    public static final String DEFAULT_PID = "";
    public static final String DEFAULT_PLID = "";
    public static final String DEFAULT_RECORD_ID = "";
    public static final String DEFAULT_VID = "";
    private static final long serialVersionUID = 0;
    /**
     * ADAPTER is handed to the superclass in the constructor, so every RecordMsg is encoded and
     * decoded through this one ProtoAdapter_RecordMsg instance.
     */
    public static final ProtoAdapter<RecordMsg> ADAPTER = new ProtoAdapter_RecordMsg();
    /**
     * The numeric defaults are chained: each constant is assigned from the one before it.
     * DEFAULT_VIEW_DATE is therefore 0L, and record_type, ihd, play_from and total_watch_time all
     * share DEFAULT_VIDEO_TIME's 0. Changing a constant early in a chain changes every later one
     * as well.
     */
    public static final Long DEFAULT_DATA_VERSION = 0L;
    public static final Long DEFAULT_VIEW_DATE = DEFAULT_DATA_VERSION;
    public static final Integer DEFAULT_VIDEO_TIME = 0;
    public static final Integer DEFAULT_RECORD_TYPE = DEFAULT_VIDEO_TIME;
    public static final Integer DEFAULT_IHD = DEFAULT_RECORD_TYPE;
    public static final Integer DEFAULT_PLAY_FROM = DEFAULT_IHD;
    public static final Integer DEFAULT_TOTAL_WATCH_TIME = DEFAULT_PLAY_FROM;
    /**
     * Default for the enum field. Like the other defaults, it is only exposed here and is not
     * applied to a null scene.
     */
    public static final RecordSceneType DEFAULT_SCENE = RecordSceneType.SCENE_VIDEO_LONG;
    /**
     * The tag number in each annotation must match the tag used for that field in encodedSize,
     * encode and decode. The adapter string names the ProtoAdapter that writes the value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String appid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String record_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long data_version;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String lid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String pid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String plid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 9)
    public final Long view_date;
    /**
     * INT32 fields follow protobuf int32 rules. A negative value such as -1 is sign-extended to a
     * ten-byte varint, so it costs eleven bytes including the one-byte key.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer video_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String from_context;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer record_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer ihd;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 14)
    public final Integer play_from;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer total_watch_time;
    /**
     * scene is written as a varint enum number by RecordSceneType's own adapter. Numbers that the
     * enum does not know are handled separately in decode.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.watchhistory.RecordSceneType#ADAPTER", tag = 16)
    public final RecordSceneType scene;

    /**
     * Turns RecordMsg values into protobuf bytes and back. encodedSize and encode must visit the
     * same fields with the same tags so that the precomputed size matches the bytes actually
     * written.
     */
    public static final class ProtoAdapter_RecordMsg extends ProtoAdapter<RecordMsg> {
        public ProtoAdapter_RecordMsg() {
            // LENGTH_DELIMITED because a RecordMsg nested inside another message is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, RecordMsg.class);
        }

        @Override
        public int encodedSize(RecordMsg recordMsg) {
            int size;
            // The scene size is kept in its own variable and added at the end. This gives the same
            // total as adding it into size directly.
            int sceneSize = 0;
            // The first field sets size rather than adding to it, which is why the null branch
            // must set it to 0 explicitly.
            if (recordMsg.appid != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, recordMsg.appid);
            } else {
                size = 0;
            }
            if (recordMsg.record_id != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, recordMsg.record_id);
            }
            if (recordMsg.data_version != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(3, recordMsg.data_version);
            }
            if (recordMsg.lid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, recordMsg.lid);
            }
            if (recordMsg.cid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, recordMsg.cid);
            }
            if (recordMsg.vid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, recordMsg.vid);
            }
            if (recordMsg.pid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, recordMsg.pid);
            }
            if (recordMsg.plid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, recordMsg.plid);
            }
            if (recordMsg.view_date != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(9, recordMsg.view_date);
            }
            if (recordMsg.video_time != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, recordMsg.video_time);
            }
            if (recordMsg.from_context != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(11, recordMsg.from_context);
            }
            if (recordMsg.record_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(12, recordMsg.record_type);
            }
            if (recordMsg.ihd != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(13, recordMsg.ihd);
            }
            if (recordMsg.play_from != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(14, recordMsg.play_from);
            }
            if (recordMsg.total_watch_time != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(15, recordMsg.total_watch_time);
            }
            // Tag 16 is the first tag whose key (16 shifted left by 3 = 128) does not fit in one
            // varint byte, so a present scene costs at least three bytes: a two-byte key plus its
            // value.
            if (recordMsg.scene != null) {
                sceneSize = RecordSceneType.ADAPTER.encodedSizeWithTag(16, recordMsg.scene);
            }
            // The unknown bytes are counted because encode copies them to the output unchanged.
            return (sceneSize + size) + recordMsg.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, RecordMsg recordMsg) throws IOException {
            if (recordMsg.appid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, recordMsg.appid);
            }
            if (recordMsg.record_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, recordMsg.record_id);
            }
            if (recordMsg.data_version != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 3, recordMsg.data_version);
            }
            if (recordMsg.lid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, recordMsg.lid);
            }
            if (recordMsg.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, recordMsg.cid);
            }
            if (recordMsg.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, recordMsg.vid);
            }
            if (recordMsg.pid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, recordMsg.pid);
            }
            if (recordMsg.plid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, recordMsg.plid);
            }
            if (recordMsg.view_date != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 9, recordMsg.view_date);
            }
            if (recordMsg.video_time != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 10, recordMsg.video_time);
            }
            if (recordMsg.from_context != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, recordMsg.from_context);
            }
            if (recordMsg.record_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 12, recordMsg.record_type);
            }
            if (recordMsg.ihd != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 13, recordMsg.ihd);
            }
            if (recordMsg.play_from != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 14, recordMsg.play_from);
            }
            if (recordMsg.total_watch_time != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 15, recordMsg.total_watch_time);
            }
            if (recordMsg.scene != null) {
                RecordSceneType.ADAPTER.encodeWithTag(protoWriter, 16, recordMsg.scene);
            }
            // Unknown bytes go last, after all known fields. After a round trip they stay in the
            // message, although they may now sit after fields they originally preceded.
            protoWriter.writeBytes(recordMsg.unknownFields());
        }

        @Override
        public RecordMsg decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed to endMessage once the loop finishes.
            // It marks where this message's bytes end, which keeps a nested RecordMsg from reading
            // into its parent's data.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // -1 signals that every byte of this message has been consumed. Empty input
                // therefore yields a RecordMsg with all fields null and no unknown bytes.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.appid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.record_id(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.data_version(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 4:
                        builder.lid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        builder.cid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        builder.vid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 7:
                        builder.pid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 8:
                        builder.plid(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 9:
                        builder.view_date(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 10:
                        builder.video_time(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 11:
                        builder.from_context(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 12:
                        builder.record_type(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 13:
                        builder.ihd(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 14:
                        builder.play_from(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 15:
                        builder.total_watch_time(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 16:
                        // The enum adapter throws when the number read does not match any
                        // RecordSceneType constant.
                        try {
                            builder.scene(RecordSceneType.ADAPTER.decode(protoReader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            // The unreadable enum number is kept as a varint unknown field under
                            // tag 16. scene itself stays as it was (null unless set by an earlier
                            // tag 16), and encode later writes the number back out from the
                            // unknown bytes.
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    default:
                        // For any tag this message does not define, the wire type is peeked first
                        // so the matching raw adapter can read exactly one value. The value is
                        // then stored as an unknown field instead of being skipped.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Closes the scope opened by beginMessage, handing the reader back to the enclosing
            // message, if any, at the correct position.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public RecordMsg redact(RecordMsg recordMsg) {
            Builder newBuilder = recordMsg.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * A mutable holder with public fields. Each setter stores its argument exactly as given,
     * including null, which clears the field, and returns this so calls can be chained. build()
     * can be called more than once, and each call creates a new RecordMsg from the current values.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<RecordMsg, Builder> {
        public String appid;
        public String cid;
        public Long data_version;
        public String from_context;
        public Integer ihd;
        public String lid;
        public String pid;
        public Integer play_from;
        public String plid;
        public String record_id;
        public Integer record_type;
        public RecordSceneType scene;
        public Integer total_watch_time;
        public String vid;
        public Integer video_time;
        public Long view_date;

        public Builder appid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder record_id(String record_id) {
            this.record_id = record_id;
            return this;
        }

        public Builder data_version(Long data_version) {
            this.data_version = data_version;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder plid(String plid) {
            this.plid = plid;
            return this;
        }

        public Builder view_date(Long view_date) {
            this.view_date = view_date;
            return this;
        }

        public Builder video_time(Integer video_time) {
            this.video_time = video_time;
            return this;
        }

        public Builder from_context(String from_context) {
            this.from_context = from_context;
            return this;
        }

        public Builder record_type(Integer record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder ihd(Integer ihd) {
            this.ihd = ihd;
            return this;
        }

        public Builder play_from(Integer play_from) {
            this.play_from = play_from;
            return this;
        }

        public Builder total_watch_time(Integer total_watch_time) {
            this.total_watch_time = total_watch_time;
            return this;
        }

        public Builder scene(RecordSceneType recordSceneType) {
            this.scene = recordSceneType;
            return this;
        }

        @Override
        public RecordMsg build() {
            return new RecordMsg(this.appid, this.record_id, this.data_version, this.lid, this.cid, this.vid, this.pid, this.plid, this.view_date, this.video_time, this.from_context, this.record_type, this.ihd, this.play_from, this.total_watch_time, this.scene, super.buildUnknownFields());
        }
    }

    /**
     * Convenience constructor for messages built in code. It starts with no unknown bytes.
     */
    public RecordMsg(String appid, String record_id, Long data_version, String lid, String cid, String vid, String pid, String plid, Long view_date, Integer video_time, String from_context, Integer record_type, Integer ihd, Integer play_from, Integer total_watch_time, RecordSceneType recordSceneType) {
        this(appid, record_id, data_version, lid, cid, vid, pid, plid, view_date, video_time, from_context, record_type, ihd, play_from, total_watch_time, recordSceneType, ByteString.EMPTY);
    }

    public RecordMsg(String appid, String record_id, Long data_version, String lid, String cid, String vid, String pid, String plid, Long view_date, Integer video_time, String from_context, Integer record_type, Integer ihd, Integer play_from, Integer total_watch_time, RecordSceneType recordSceneType, ByteString byteString) {
        // The superclass keeps the adapter and the unknown bytes. unknownFields() and the cached
        // hashCode read from there.
        super(ADAPTER, byteString);
        this.appid = appid;
        this.record_id = record_id;
        this.data_version = data_version;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
        this.plid = plid;
        this.view_date = view_date;
        this.video_time = video_time;
        this.from_context = from_context;
        this.record_type = record_type;
        this.ihd = ihd;
        this.play_from = play_from;
        this.total_watch_time = total_watch_time;
        this.scene = recordSceneType;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.appid = this.appid;
        builder.record_id = this.record_id;
        builder.data_version = this.data_version;
        builder.lid = this.lid;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.pid = this.pid;
        builder.plid = this.plid;
        builder.view_date = this.view_date;
        builder.video_time = this.video_time;
        builder.from_context = this.from_context;
        builder.record_type = this.record_type;
        builder.ihd = this.ihd;
        builder.play_from = this.play_from;
        builder.total_watch_time = this.total_watch_time;
        builder.scene = this.scene;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecordMsg)) {
            return false;
        }
        RecordMsg recordMsg = (RecordMsg) obj;
        // Internal.equals is null-aware: two nulls count as equal, and null against any value
        // counts as unequal. The chain stops at the first mismatch, checking unknown bytes first.
        return (!unknownFields().equals(recordMsg.unknownFields()) || !Internal.equals(this.appid, recordMsg.appid) || !Internal.equals(this.record_id, recordMsg.record_id) || !Internal.equals(this.data_version, recordMsg.data_version) || !Internal.equals(this.lid, recordMsg.lid) || !Internal.equals(this.cid, recordMsg.cid) || !Internal.equals(this.vid, recordMsg.vid) || !Internal.equals(this.pid, recordMsg.pid) || !Internal.equals(this.plid, recordMsg.plid) || !Internal.equals(this.view_date, recordMsg.view_date) || !Internal.equals(this.video_time, recordMsg.video_time) || !Internal.equals(this.from_context, recordMsg.from_context) || !Internal.equals(this.record_type, recordMsg.record_type) || !Internal.equals(this.ihd, recordMsg.ihd) || !Internal.equals(this.play_from, recordMsg.play_from) || !Internal.equals(this.total_watch_time, recordMsg.total_watch_time) || !Internal.equals(this.scene, recordMsg.scene)) ? false : true;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the unknown bytes' hash and, for each field in tag order, multiplies by 37
        // and adds that field's hash, with 0 for null. int overflow simply wraps around. It covers
        // exactly what equals compares, so equal messages get equal hashes.
        i = ((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.appid != null ? this.appid.hashCode() : 0)) * 37) + (this.record_id != null ? this.record_id.hashCode() : 0)) * 37) + (this.data_version != null ? this.data_version.hashCode() : 0)) * 37) + (this.lid != null ? this.lid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.pid != null ? this.pid.hashCode() : 0)) * 37) + (this.plid != null ? this.plid.hashCode() : 0)) * 37) + (this.view_date != null ? this.view_date.hashCode() : 0)) * 37) + (this.video_time != null ? this.video_time.hashCode() : 0)) * 37) + (this.from_context != null ? this.from_context.hashCode() : 0)) * 37) + (this.record_type != null ? this.record_type.hashCode() : 0)) * 37) + (this.ihd != null ? this.ihd.hashCode() : 0)) * 37) + (this.play_from != null ? this.play_from.hashCode() : 0)) * 37) + (this.total_watch_time != null ? this.total_watch_time.hashCode() : 0)) * 37 + (this.scene != null ? this.scene.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.appid != null) {
            stringBuilder.append(", appid=");
            stringBuilder.append(this.appid);
        }
        if (this.record_id != null) {
            stringBuilder.append(", record_id=");
            stringBuilder.append(this.record_id);
        }
        if (this.data_version != null) {
            stringBuilder.append(", data_version=");
            stringBuilder.append(this.data_version);
        }
        if (this.lid != null) {
            stringBuilder.append(", lid=");
            stringBuilder.append(this.lid);
        }
        if (this.cid != null) {
            stringBuilder.append(", cid=");
            stringBuilder.append(this.cid);
        }
        if (this.vid != null) {
            stringBuilder.append(", vid=");
            stringBuilder.append(this.vid);
        }
        if (this.pid != null) {
            stringBuilder.append(", pid=");
            stringBuilder.append(this.pid);
        }
        if (this.plid != null) {
            stringBuilder.append(", plid=");
            stringBuilder.append(this.plid);
        }
        if (this.view_date != null) {
            stringBuilder.append(", view_date=");
            stringBuilder.append(this.view_date);
        }
        if (this.video_time != null) {
            stringBuilder.append(", video_time=");
            stringBuilder.append(this.video_time);
        }
        if (this.from_context != null) {
            stringBuilder.append(", from_context=");
            stringBuilder.append(this.from_context);
        }
        if (this.record_type != null) {
            stringBuilder.append(", record_type=");
            stringBuilder.append(this.record_type);
        }
        if (this.ihd != null) {
            stringBuilder.append(", ihd=");
            stringBuilder.append(this.ihd);
        }
        if (this.play_from != null) {
            stringBuilder.append(", play_from=");
            stringBuilder.append(this.play_from);
        }
        if (this.total_watch_time != null) {
            stringBuilder.append(", total_watch_time=");
            stringBuilder.append(this.total_watch_time);
        }
        if (this.scene != null) {
            stringBuilder.append(", scene=");
            stringBuilder.append(this.scene);
        }
        // Replaces the leading ", " with the class name. Example: only appid "x" set gives ",
        // appid=x", which becomes "RecordMsg{appid=x}". With no fields set the builder is empty,
        // replace clamps its end to length 0, and the result is "RecordMsg{}".
        return stringBuilder.replace(0, 2, "RecordMsg{").append('}').toString();
    }
}
