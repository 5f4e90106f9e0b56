/*
 * Defines an immutable protocol-buffer message on the Square Wire runtime that carries one log
 * report with eleven optional fields: nine strings and two int32 values. Instances come from the
 * constructors or from the Builder. The nested adapter, exposed as ADAPTER, sizes and writes each
 * non-null field with its tag, and reads tags back into a Builder. Tags it does not know are kept
 * as raw unknown bytes. newBuilder carries these bytes, equals compares them, and encode writes
 * them after the known fields.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LogReport extends Message<LogReport, LogReport.Builder> {
    /**
     * Defaults for the string fields. Nothing in this class applies them, so a field left unset
     * stays null, not empty.
     */
    public static final String DEFAULT_CHANNEL_ID = "";
    public static final String DEFAULT_EXTENT = "";
    public static final String DEFAULT_CALL_TYPE = "";
    public static final String DEFAULT_MID = "";
    public static final String DEFAULT_PAGE_ID = "";
    public static final String DEFAULT_REF_PAGE_ID = "";
    public static final String DEFAULT_FROM = "";
    public static final String DEFAULT_PID = "";
    public static final String DEFAULT_VID = "";

    /**
     * Shared adapter handed to every instance through super. Static initialization sets it before
     * any constructor can run.
     */
    public static final ProtoAdapter<LogReport> ADAPTER = new ProtoAdapter_LogReport();

    private static final long serialVersionUID = 0L;

    /**
     * Integer defaults for page_step and is_auto. Like the string defaults, neither build nor
     * decode fills them in.
     */
    public static final Integer DEFAULT_PAGE_STEP = 0;

    public static final Integer DEFAULT_IS_AUTO = 0;

    /**
     * 页面 id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_id;

    /**
     * 前一个页面 id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ref_page_id;

    /**
     * 页面跳数
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer page_step;

    /**
     * 上报类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String call_type;

    /**
     * 是否是自动触发的上报
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_auto;

    /**
     * 视频 id
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * 播放 id
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pid;

    /**
     * Tag 8, a string. Like every field here, it is left out of the encoding when null.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String from;

    /**
     * 渠道 id
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String channel_id;

    /**
     * Tag 10, a string. It is sized, written and read in the same tag order as the other fields.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mid;

    /**
     * Tag 11, the highest known tag. Any other tag number that decode reads goes into the unknown
     * fields.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extent;

    /**
     * Builds a report with no unknown fields by passing ByteString.EMPTY to the full constructor.
     */
    public LogReport(String page_id, String ref_page_id, Integer page_step, String call_type, Integer is_auto, String vid, String pid, String from, String channel_id, String mid, String extent) {
        this(page_id, ref_page_id, page_step, call_type, is_auto, vid, pid, from, channel_id, mid, extent, ByteString.EMPTY);
    }

    /**
     * The adapter and the unknown bytes go to the Wire Message base first. The fields are then
     * stored as given, with no null checks and no defaults.
     */
    public LogReport(String page_id, String ref_page_id, Integer page_step, String call_type, Integer is_auto, String vid, String pid, String from, String channel_id, String mid, String extent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.page_id = page_id;
        this.ref_page_id = ref_page_id;
        this.page_step = page_step;
        this.call_type = call_type;
        this.is_auto = is_auto;
        this.vid = vid;
        this.pid = pid;
        this.from = from;
        this.channel_id = channel_id;
        this.mid = mid;
        this.extent = extent;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so calling build on it
     * unchanged yields a report equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pageId = page_id;
        builder.refPageId = ref_page_id;
        builder.pageStep = page_step;
        builder.callType = call_type;
        builder.isAuto = is_auto;
        builder.vid = vid;
        builder.pid = pid;
        builder.from = from;
        builder.channelId = channel_id;
        builder.mid = mid;
        builder.extent = extent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LogReport)) return false;
        LogReport o = (LogReport) other;
        // Unknown bytes are compared first, so two reports with the same eleven fields but
        // different unknown data are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(page_id, o.page_id)
                && com.squareup.wire.internal.Internal.equals(ref_page_id, o.ref_page_id)
                && com.squareup.wire.internal.Internal.equals(page_step, o.page_step)
                && com.squareup.wire.internal.Internal.equals(call_type, o.call_type)
                && com.squareup.wire.internal.Internal.equals(is_auto, o.is_auto)
                && com.squareup.wire.internal.Internal.equals(vid, o.vid)
                && com.squareup.wire.internal.Internal.equals(pid, o.pid)
                && com.squareup.wire.internal.Internal.equals(from, o.from)
                && com.squareup.wire.internal.Internal.equals(channel_id, o.channel_id)
                && com.squareup.wire.internal.Internal.equals(mid, o.mid)
                && com.squareup.wire.internal.Internal.equals(extent, o.extent);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value held by the Message base, and zero means it has not been
        // computed yet. If the computed hash is itself zero, it is recomputed on each call with
        // the same result.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // Field order therefore matters, and equal reports always hash alike, as equals
            // requires.
            result = unknownFields().hashCode();
            result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
            result = result * 37 + (ref_page_id != null ? ref_page_id.hashCode() : 0);
            result = result * 37 + (page_step != null ? page_step.hashCode() : 0);
            result = result * 37 + (call_type != null ? call_type.hashCode() : 0);
            result = result * 37 + (is_auto != null ? is_auto.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
            result = result * 37 + (mid != null ? mid.hashCode() : 0);
            result = result * 37 + (extent != null ? extent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading comma and space, and replace then swaps
        // the first two characters for the class name. With only vid set to v1, the buffer is ",
        // vid=v1" and the result is "LogReport{vid=v1}". With every field null the buffer is
        // empty, replace clamps its end to zero, and the result is "LogReport{}".
        StringBuilder builder = new StringBuilder();
        if (page_id != null) builder.append(", page_id=").append(page_id);
        if (ref_page_id != null) builder.append(", ref_page_id=").append(ref_page_id);
        if (page_step != null) builder.append(", page_step=").append(page_step);
        if (call_type != null) builder.append(", call_type=").append(call_type);
        if (is_auto != null) builder.append(", is_auto=").append(is_auto);
        if (vid != null) builder.append(", vid=").append(vid);
        if (pid != null) builder.append(", pid=").append(pid);
        if (from != null) builder.append(", from=").append(from);
        if (channel_id != null) builder.append(", channel_id=").append(channel_id);
        if (mid != null) builder.append(", mid=").append(mid);
        if (extent != null) builder.append(", extent=").append(extent);
        return builder.replace(0, 2, "LogReport{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message. Its fields are public and each setter returns the
     * builder for chaining. Nothing is checked, so any field may stay null.
     */
    public static final class Builder extends Message.Builder<LogReport, Builder> {
        public String pageId;

        public String refPageId;

        public Integer pageStep;

        public String callType;

        public Integer isAuto;

        public String vid;

        public String pid;

        public String from;

        public String channelId;

        public String mid;

        public String extent;

        public Builder() {
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setRefPageId(String refPageId) {
            this.refPageId = refPageId;
            return this;
        }

        public Builder setPageStep(Integer pageStep) {
            this.pageStep = pageStep;
            return this;
        }

        public Builder setCallType(String callType) {
            this.callType = callType;
            return this;
        }

        public Builder setIsAuto(Integer isAuto) {
            this.isAuto = isAuto;
            return this;
        }

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setExtent(String extent) {
            this.extent = extent;
            return this;
        }

        /**
         * Passes the fields unchanged, plus the unknown bytes gathered through addUnknownField or
         * addUnknownFields. Setter calls made on the builder afterwards do not affect a report
         * already built.
         */
        @Override
        public LogReport build() {
            return new LogReport(pageId, refPageId, pageStep, callType, isAuto, vid, pid, from, channelId, mid, extent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LogReport extends ProtoAdapter<LogReport> {
        ProtoAdapter_LogReport() {
            // LENGTH_DELIMITED tells Wire that a LogReport nested inside another message is
            // written as a length-prefixed run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LogReport.class);
        }

        @Override
        public int encodedSize(LogReport value) {
            // Must add up to exactly the bytes that encode writes. Each non-null field costs its
            // tag key plus its payload, and the unknown bytes count at their raw length. For
            // example, page_step 3 takes two bytes (one key byte and one varint byte). vid "abc"
            // takes five bytes (key, length byte and three characters). A negative int32 takes ten
            // bytes for its varint. If this method and encode disagree, the length prefix written
            // for a nested message will not match the bytes that follow it.
            return (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_id) : 0)
                    + (value.ref_page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ref_page_id) : 0)
                    + (value.page_step != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.page_step) : 0)
                    + (value.call_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.call_type) : 0)
                    + (value.is_auto != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.is_auto) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.vid) : 0)
                    + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.pid) : 0)
                    + (value.from != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.from) : 0)
                    + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.channel_id) : 0)
                    + (value.mid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.mid) : 0)
                    + (value.extent != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.extent) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LogReport value) throws IOException {
            // Fields go out in ascending tag order and are skipped when null, so a field set to
            // null and a field never set read back the same way.
            if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_id);
            if (value.ref_page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ref_page_id);
            if (value.page_step != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_step);
            if (value.call_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.call_type);
            if (value.is_auto != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_auto);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.vid);
            if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pid);
            if (value.from != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.from);
            if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.channel_id);
            if (value.mid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.mid);
            if (value.extent != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.extent);
            // Unknown bytes are appended last, after the known fields, wherever they appeared in
            // the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LogReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this message
            // stops. At that point nextTag returns -1, which ends the loop.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                // Each known tag is decoded with its adapter and stored through its setter. If a
                // tag repeats, the later value overwrites the earlier one.
                switch (tag) {
                    case 1:
                        builder.setPageId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setRefPageId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setPageStep(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setCallType(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setIsAuto(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.setVid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.setPid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.setFrom(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.setChannelId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.setMid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.setExtent(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is read according to its wire encoding and kept as an
                        // unknown field instead of being dropped, so it survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            // Fields absent from the input stay null in the built report.
            return builder.build();
        }
    }
}
