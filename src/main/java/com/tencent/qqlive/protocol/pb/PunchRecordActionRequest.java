/*
 * Holds one punch-record action request as an immutable protobuf message with seven optional
 * fields, numbered 1 to 7, any of which may be null. Callers fill a Builder and call build(). To
 * change a message, they copy it back into a Builder with newBuilder(). ADAPTER turns messages
 * into bytes and back: encodedSize and encode skip null fields and append the unrecognized fields
 * kept from decoding, while decode collects fields into a fresh Builder. Unrecognized tags and
 * enum numbers travel along as unknown fields, so a decode followed by an encode keeps them.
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

public final class PunchRecordActionRequest extends Message<PunchRecordActionRequest, PunchRecordActionRequest.Builder> {
    /**
     * One shared adapter for the type; it is passed to the superclass constructor so every message
     * serializes through it.
     */
    public static final ProtoAdapter<PunchRecordActionRequest> ADAPTER = new ProtoAdapter_PunchRecordActionRequest();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied anywhere in this class: build() and decode leave
     * absent fields null rather than filling these in.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_RECORD_BG_COLOR = "";

    public static final String DEFAULT_TASK_ID = "";

    public static final String DEFAULT_VID = "";

    public static final DokiPunchRecordType DEFAULT_PUNCH_RECORD_TYPE = DokiPunchRecordType.DOKI_PUNCH_RECORD_TYPE_UNKNOW;

    public static final Long DEFAULT_START_TIME = 0L;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    /**
     * Decoded through the enum's adapter; a number that adapter does not know leaves this field
     * null and is kept as an unknown varint field under tag 1 instead.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DokiPunchRecordType#ADAPTER"
    )
    public final DokiPunchRecordType punch_record_type;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String record_bg_color;

    /**
     * Boxed so that null can stand for an absent field, which encode then skips; present values go
     * out as a protobuf int64 under tag 5.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String task_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * Convenience form for messages with no unrecognized fields; it delegates with an empty
     * ByteString.
     */
    public PunchRecordActionRequest(DokiPunchRecordType punch_record_type, String vid, String cid, String task_id, Long start_time, String img_url, String record_bg_color) {
        this(punch_record_type, vid, cid, task_id, start_time, img_url, record_bg_color, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given with no null checks or validation, so any field may be null;
     * unknownFields holds the raw bytes of unrecognized fields, which encode writes back as they
     * are.
     */
    public PunchRecordActionRequest(DokiPunchRecordType punch_record_type, String vid, String cid, String task_id, Long start_time, String img_url, String record_bg_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.punch_record_type = punch_record_type;
        this.vid = vid;
        this.cid = cid;
        this.task_id = task_id;
        this.start_time = start_time;
        this.img_url = img_url;
        this.record_bg_color = record_bg_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.punch_record_type = punch_record_type;
        builder.vid = vid;
        builder.cid = cid;
        builder.task_id = task_id;
        builder.start_time = start_time;
        builder.img_url = img_url;
        builder.record_bg_color = record_bg_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PunchRecordActionRequest)) return false;
        PunchRecordActionRequest o = (PunchRecordActionRequest) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(punch_record_type, o.punch_record_type)
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(task_id, o.task_id)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(img_url, o.img_url)
        && Internal.equals(record_bg_color, o.record_bg_color);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really comes out as 0 just recomputes the same value on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash in tag order, with null
            // counting as 0, covering the same fields that equals compares.
            result = result * 37 + (punch_record_type != null ? punch_record_type.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (record_bg_color != null ? record_bg_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator, and then the first two
        // characters are replaced by the class-name prefix. With only vid set to "a", ", vid=a"
        // becomes "PunchRecordActionRequest{vid=a}". With every field null, replace on the empty
        // builder just inserts the prefix, giving "PunchRecordActionRequest{}".
        StringBuilder builder = new StringBuilder();
        if (punch_record_type != null) builder.append(", punch_record_type=").append(punch_record_type);
        if (vid != null) builder.append(", vid=").append(vid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (task_id != null) builder.append(", task_id=").append(task_id);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (record_bg_color != null) builder.append(", record_bg_color=").append(record_bg_color);
        return builder.replace(0, 2, "PunchRecordActionRequest{").append('}').toString();
    }

    /**
     * Mutable collector of field values; every setter returns this for chaining and accepts null
     * to clear a field.
     */
    public static final class Builder extends Message.Builder<PunchRecordActionRequest, Builder> {
        public String cid;

        public String img_url;

        public DokiPunchRecordType punch_record_type;

        public String record_bg_color;

        public Long start_time;

        public String task_id;

        public String vid;

        public Builder() {
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder punch_record_type(DokiPunchRecordType punch_record_type) {
            this.punch_record_type = punch_record_type;
            return this;
        }

        public Builder record_bg_color(String record_bg_color) {
            this.record_bg_color = record_bg_color;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder task_id(String task_id) {
            this.task_id = task_id;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        @Override
        public PunchRecordActionRequest build() {
            // Each call builds a new message from the current values; nothing is validated, so a
            // builder with nothing set yields a message whose fields are all null.
            return new PunchRecordActionRequest(punch_record_type, vid, cid, task_id, start_time, img_url, record_bg_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PunchRecordActionRequest extends ProtoAdapter<PunchRecordActionRequest> {
        public ProtoAdapter_PunchRecordActionRequest() {
            // LENGTH_DELIMITED because a message of this type nested in another is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PunchRecordActionRequest.class);
        }

        @Override
        public int encodedSize(PunchRecordActionRequest value) {
            // Must agree byte for byte with encode: the same null checks, tags and adapters, plus
            // the raw size of the unknown fields, since this total becomes the length prefix when
            // the message is nested.
            return (value.punch_record_type != null ? DokiPunchRecordType.ADAPTER.encodedSizeWithTag(1, value.punch_record_type) : 0)
            + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
            + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid) : 0)
            + (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.task_id) : 0)
            + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
            + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.img_url) : 0)
            + (value.record_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.record_bg_color) : 0)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PunchRecordActionRequest value) throws IOException {
            // Fields go out in ascending tag order and null ones are omitted; unknown fields are
            // appended last as raw bytes, so after a decode and re-encode they sit behind the
            // known fields wherever they first appeared.
            if (value.punch_record_type != null) {
                DokiPunchRecordType.ADAPTER.encodeWithTag(writer, 1, value.punch_record_type);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            }
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
            }
            if (value.task_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.task_id);
            }
            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
            }
            if (value.img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.img_url);
            }
            if (value.record_bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.record_bg_color);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PunchRecordActionRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop;
            // nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            // A tag that appears more than once just calls the setter again, so the last
            // occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.punch_record_type(DokiPunchRecordType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Rather than failing the whole decode, the unrecognized enum number
                            // is kept as a varint unknown field under tag 1, so re-encoding writes
                            // it back.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.record_bg_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // with that wire type, so encode can emit it again unchanged.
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
        public PunchRecordActionRequest redact(PunchRecordActionRequest value) {
            // Redaction here only drops the unknown fields; none of the seven known fields is
            // redacted, so their values pass through as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
