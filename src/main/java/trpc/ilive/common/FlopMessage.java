/*
 * Defines an immutable Wire protobuf message with eleven optional fields on tags 1 to 11, plus a
 * nested adapter and builder. The builder gathers field values, either from caller setters or from
 * FlopMessageAdapter.decode, and build() freezes them into a message; newBuilder() goes the other
 * way so a message can be edited and rebuilt. The adapter writes fields in tag order, skips nulls,
 * and appends any unknown fields, so bytes for tags this class does not model survive a
 * decode-then-encode round trip. equals, hashCode and toString all treat a null field as absent,
 * and hashCode caches its result in the inherited hashCode field.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.LiveDanmakuFlopInfo;

import java.io.IOException;

import okio.ByteString;

public final class FlopMessage extends Message<FlopMessage, FlopMessage.FlopMessageBuilder> {
    /**
     * Defaults for absent fields. Neither build() nor decode applies them: a field not set on the
     * builder, or missing from the bytes, stays null on the message, so readers must fall back to
     * these constants themselves.
     */
    public static final String DEFAULT_FLOP_TASK_ID = "";
    public static final String DEFAULT_PROGRAM_ID = "";
    /**
     * Shared codec that every constructor hands to the superclass, which ties serialization of
     * each instance to FlopMessageAdapter.
     */
    public static final ProtoAdapter<FlopMessage> ADAPTER = new FlopMessageAdapter();
    public static final Long DEFAULT_VERSION = 0L;
    public static final Long DEFAULT_START_TIME = 0L;
    public static final Integer DEFAULT_DURATION = 0;
    public static final EFlopStatus DEFAULT_FLOP_STATUS = EFlopStatus.FLOP_BEGIN;
    public static final Integer DEFAULT_BOTTOM_DURATION = 0;
    private static final long serialVersionUID = 0;

    /**
     * Each tag number in these annotations must match the tag used for the same field in
     * encodedSize, encode and decode. Renumbering any one of them makes bytes written before the
     * change decode into the wrong field or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long version;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String flop_task_id;

    @WireField(adapter = "trpc.ilive.common.FlopAnchorInfo#ADAPTER", tag = 3)
    public final FlopAnchorInfo anchor;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String program_id;

    @WireField(adapter = "trpc.ilive.common.AudienceInfo#ADAPTER", tag = 5)
    public final AudienceInfo flop_user;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long start_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer duration;

    @WireField(adapter = "trpc.ilive.common.EFlopStatus#ADAPTER", tag = 8)
    public final EFlopStatus flop_status;

    @WireField(adapter = "trpc.ilive.common.FlopBarrage#ADAPTER", tag = 9)
    public final FlopBarrage barrage;

    /**
     * This nested type's codec comes from another package, so its field layout is not defined in
     * this file.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuFlopInfo#ADAPTER", tag = 10)
    public final LiveDanmakuFlopInfo flop_barrage_conf;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer bottom_duration;

    /**
     * Convenience form for messages built in code, with no unknown fields; it passes
     * ByteString.EMPTY to the full constructor.
     */
    public FlopMessage(Long version, String flop_task_id, FlopAnchorInfo anchor, String program_id, AudienceInfo flop_user, Long start_time, Integer duration, EFlopStatus flop_status, FlopBarrage barrage, LiveDanmakuFlopInfo flop_barrage_conf, Integer bottom_duration) {
        this(version, flop_task_id, anchor, program_id, flop_user, start_time, duration, flop_status, barrage, flop_barrage_conf, bottom_duration, ByteString.EMPTY);
    }

    /**
     * Stores each reference as given, with no null checks and no defaulting. unknownFields holds
     * raw bytes for tags this class does not model, and those bytes take part in equals, hashCode,
     * encodedSize and encode.
     */
    public FlopMessage(Long version, String flop_task_id, FlopAnchorInfo anchor, String program_id, AudienceInfo flop_user, Long start_time, Integer duration, EFlopStatus flop_status, FlopBarrage barrage, LiveDanmakuFlopInfo flop_barrage_conf, Integer bottom_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version = version;
        this.flop_task_id = flop_task_id;
        this.anchor = anchor;
        this.program_id = program_id;
        this.flop_user = flop_user;
        this.start_time = start_time;
        this.duration = duration;
        this.flop_status = flop_status;
        this.barrage = barrage;
        this.flop_barrage_conf = flop_barrage_conf;
        this.bottom_duration = bottom_duration;
    }

    @Override
    public FlopMessageBuilder newBuilder() {
        // Copies each field reference into a fresh builder. Builder names are camelCase while
        // message fields are snake_case, so a new field has to be wired on both sides here and in
        // build().
        FlopMessageBuilder builder = new FlopMessageBuilder();
        builder.version = this.version;
        builder.flopTaskId = this.flop_task_id;
        builder.anchor = this.anchor;
        builder.programId = this.program_id;
        builder.flopUser = this.flop_user;
        builder.startTime = this.start_time;
        builder.duration = this.duration;
        builder.flopStatus = this.flop_status;
        builder.barrage = this.barrage;
        builder.flopBarrageConf = this.flop_barrage_conf;
        builder.bottomDuration = this.bottom_duration;
        // Carries the unknown bytes over, so a message edited through its builder still re-encodes
        // fields this class does not know.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof FlopMessage)) {
            return false;
        } else {
            FlopMessage o = (FlopMessage) other;
            // Compares unknown fields first and then each known field in tag order, stopping at
            // the first mismatch. Internal.equals treats two nulls as equal, so two messages that
            // leave the same fields unset compare equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.version, o.version) ? false : (!Internal.equals(this.flop_task_id, o.flop_task_id) ? false : (!Internal.equals(this.anchor, o.anchor) ? false : (!Internal.equals(this.program_id, o.program_id) ? false : (!Internal.equals(this.flop_user, o.flop_user) ? false : (!Internal.equals(this.start_time, o.start_time) ? false : (!Internal.equals(this.duration, o.duration) ? false : (!Internal.equals(this.flop_status, o.flop_status) ? false : (!Internal.equals(this.barrage, o.barrage) ? false : (!Internal.equals(this.flop_barrage_conf, o.flop_barrage_conf) ? false : Internal.equals(this.bottom_duration, o.bottom_duration)))))))))));
        }
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose real hash works out to 0
        // is recomputed on every call. Each step multiplies by 37 and adds the next field's hash,
        // with 0 for null. For example, if the running result is 2 and version is null, the next
        // result is 2*37+0 = 74.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
            result = result * 37 + (this.flop_task_id != null ? this.flop_task_id.hashCode() : 0);
            result = result * 37 + (this.anchor != null ? this.anchor.hashCode() : 0);
            result = result * 37 + (this.program_id != null ? this.program_id.hashCode() : 0);
            result = result * 37 + (this.flop_user != null ? this.flop_user.hashCode() : 0);
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            result = result * 37 + (this.flop_status != null ? this.flop_status.hashCode() : 0);
            result = result * 37 + (this.barrage != null ? this.barrage.hashCode() : 0);
            result = result * 37 + (this.flop_barrage_conf != null ? this.flop_barrage_conf.hashCode() : 0);
            result = result * 37 + (this.bottom_duration != null ? this.bottom_duration.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and null fields are left out
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (this.version != null) {
            builder.append(", version=").append(this.version);
        }

        if (this.flop_task_id != null) {
            builder.append(", flop_task_id=").append(this.flop_task_id);
        }

        if (this.anchor != null) {
            builder.append(", anchor=").append(this.anchor);
        }

        if (this.program_id != null) {
            builder.append(", program_id=").append(this.program_id);
        }

        if (this.flop_user != null) {
            builder.append(", flop_user=").append(this.flop_user);
        }

        if (this.start_time != null) {
            builder.append(", start_time=").append(this.start_time);
        }

        if (this.duration != null) {
            builder.append(", duration=").append(this.duration);
        }

        if (this.flop_status != null) {
            builder.append(", flop_status=").append(this.flop_status);
        }

        if (this.barrage != null) {
            builder.append(", barrage=").append(this.barrage);
        }

        if (this.flop_barrage_conf != null) {
            builder.append(", flop_barrage_conf=").append(this.flop_barrage_conf);
        }

        if (this.bottom_duration != null) {
            builder.append(", bottom_duration=").append(this.bottom_duration);
        }

        // Replaces the first two characters, the leading ", ", with the class prefix. For example,
        // with only version=5 set, ", version=5" becomes "FlopMessage{version=5}". With every
        // field null the builder is empty; replace clamps the end index to the length, which gives
        // "FlopMessage{}".
        return builder.replace(0, 2, "FlopMessage{").append('}').toString();
    }

    public static final class FlopMessageAdapter extends ProtoAdapter<FlopMessage> {
        public FlopMessageAdapter() {
            // LENGTH_DELIMITED is how this message is framed when it is nested as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, FlopMessage.class);
        }

        @Override
        public int encodedSize(FlopMessage value) {
            // Sums the tag-plus-value size of every non-null field plus the raw length of the
            // unknown bytes. It has to agree exactly with what encode writes, because nesting
            // writers use this number as the length prefix. For example, version=1 alone costs 2
            // bytes: one byte for the tag-1 varint key and one byte for the value.
            return (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.version) : 0) + (value.flop_task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.flop_task_id) : 0) + (value.anchor != null ? FlopAnchorInfo.ADAPTER.encodedSizeWithTag(3, value.anchor) : 0) + (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.program_id) : 0) + (value.flop_user != null ? AudienceInfo.ADAPTER.encodedSizeWithTag(5, value.flop_user) : 0) + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.start_time) : 0) + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.duration) : 0) + (value.flop_status != null ? EFlopStatus.ADAPTER.encodedSizeWithTag(8, value.flop_status) : 0) + (value.barrage != null ? FlopBarrage.ADAPTER.encodedSizeWithTag(9, value.barrage) : 0) + (value.flop_barrage_conf != null ? LiveDanmakuFlopInfo.ADAPTER.encodedSizeWithTag(10, value.flop_barrage_conf) : 0) + (value.bottom_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.bottom_duration) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlopMessage value) throws IOException {
            // Fields go out in ascending tag order, and null fields write nothing at all.
            if (value.version != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version);
            }

            if (value.flop_task_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.flop_task_id);
            }

            if (value.anchor != null) {
                FlopAnchorInfo.ADAPTER.encodeWithTag(writer, 3, value.anchor);
            }

            if (value.program_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.program_id);
            }

            if (value.flop_user != null) {
                AudienceInfo.ADAPTER.encodeWithTag(writer, 5, value.flop_user);
            }

            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.start_time);
            }

            if (value.duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.duration);
            }

            if (value.flop_status != null) {
                EFlopStatus.ADAPTER.encodeWithTag(writer, 8, value.flop_status);
            }

            if (value.barrage != null) {
                FlopBarrage.ADAPTER.encodeWithTag(writer, 9, value.barrage);
            }

            if (value.flop_barrage_conf != null) {
                LiveDanmakuFlopInfo.ADAPTER.encodeWithTag(writer, 10, value.flop_barrage_conf);
            }

            if (value.bottom_duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.bottom_duration);
            }

            // Unknown fields are written last, after every known tag, exactly as they were
            // captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlopMessage decode(ProtoReader reader) throws IOException {
            // Fields are collected on a builder because the message is immutable. A tag repeated
            // in the input simply overwrites the earlier value through its setter.
            FlopMessageBuilder builder = new FlopMessageBuilder();
            // The token from beginMessage bounds reading to this message's own bytes. endMessage
            // must get the same token once nextTag reports the end, or the reader's nesting state
            // goes wrong for whatever encloses this message.
            long token = reader.beginMessage();

            while (true) {
                // nextTag returns -1 at the end of this message's bytes. That is the only exit
                // from these loops; every other tag falls through the switch and the loop reads
                // the next one.
                while (true) {
                    int tag = reader.nextTag();
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch (tag) {
                        case 1:
                            builder.setVersion(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 2:
                            builder.setFlopTaskId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.setAnchor(FlopAnchorInfo.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.setProgramId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.setFlopUser(AudienceInfo.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.setStartTime(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 7:
                            builder.setDuration(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            // A status number that EFlopStatus cannot map is not dropped and does
                            // not fail the decode. It is stored as an unknown varint under tag 8,
                            // so it is written back out on re-encode while flop_status stays null.
                            try {
                                builder.setFlopStatus(EFlopStatus.ADAPTER.decode(reader));
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            }
                            break;
                        case 9:
                            builder.setBarrage(FlopBarrage.ADAPTER.decode(reader));
                            break;
                        case 10:
                            builder.setFlopBarrageConf(LiveDanmakuFlopInfo.ADAPTER.decode(reader));
                            break;
                        case 11:
                            builder.setBottomDuration(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // For a tag this class does not know, the field's wire encoding is
                            // peeked and its raw value is read with the matching raw adapter. It
                            // is then kept as an unknown field rather than skipped, which
                            // preserves data from newer schemas.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        @Override
        public FlopMessage redact(FlopMessage value) {
            // Starts from a copy so the input message is left as it is. Only the nested message
            // fields are redacted, and the scalar and string fields pass through unchanged.
            FlopMessageBuilder builder = value.newBuilder();
            if (builder.anchor != null) {
                builder.anchor = FlopAnchorInfo.ADAPTER.redact(builder.anchor);
            }

            if (builder.flopUser != null) {
                builder.flopUser = AudienceInfo.ADAPTER.redact(builder.flopUser);
            }

            if (builder.barrage != null) {
                builder.barrage = FlopBarrage.ADAPTER.redact(builder.barrage);
            }

            if (builder.flopBarrageConf != null) {
                builder.flopBarrageConf = LiveDanmakuFlopInfo.ADAPTER.redact(builder.flopBarrageConf);
            }

            // Unknown fields are removed entirely, since there is no way to know which of their
            // bytes would need redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable counterpart of the message whose public fields can also be set directly, which is
     * how redact edits them. Every setter returns this, so calls can be chained.
     */
    public static final class FlopMessageBuilder extends Message.Builder<FlopMessage, FlopMessageBuilder> {
        public Long version;
        public String flopTaskId;
        public FlopAnchorInfo anchor;
        public String programId;
        public AudienceInfo flopUser;
        public Long startTime;
        public Integer duration;
        public EFlopStatus flopStatus;
        public FlopBarrage barrage;
        public LiveDanmakuFlopInfo flopBarrageConf;
        public Integer bottomDuration;

        public FlopMessageBuilder() {
        }

        public FlopMessageBuilder setVersion(Long version) {
            this.version = version;
            return this;
        }

        public FlopMessageBuilder setFlopTaskId(String flopTaskId) {
            this.flopTaskId = flopTaskId;
            return this;
        }

        public FlopMessageBuilder setAnchor(FlopAnchorInfo anchor) {
            this.anchor = anchor;
            return this;
        }

        public FlopMessageBuilder setProgramId(String programId) {
            this.programId = programId;
            return this;
        }

        public FlopMessageBuilder setFlopUser(AudienceInfo flopUser) {
            this.flopUser = flopUser;
            return this;
        }

        public FlopMessageBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public FlopMessageBuilder setDuration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public FlopMessageBuilder setFlopStatus(EFlopStatus flopStatus) {
            this.flopStatus = flopStatus;
            return this;
        }

        public FlopMessageBuilder setBarrage(FlopBarrage barrage) {
            this.barrage = barrage;
            return this;
        }

        public FlopMessageBuilder setFlopBarrageConf(LiveDanmakuFlopInfo flopBarrageConf) {
            this.flopBarrageConf = flopBarrageConf;
            return this;
        }

        public FlopMessageBuilder setBottomDuration(Integer bottomDuration) {
            this.bottomDuration = bottomDuration;
            return this;
        }

        @Override
        public FlopMessage build() {
            // Passes each builder field through as it stands, with no validation, so unset fields
            // become null. The unknown bytes gathered by addUnknownField or addUnknownFields are
            // attached to the new message.
            return new FlopMessage(this.version, this.flopTaskId, this.anchor, this.programId, this.flopUser, this.startTime, this.duration, this.flopStatus, this.barrage, this.flopBarrageConf, this.bottomDuration, super.buildUnknownFields());
        }
    }
}
