/*
 * Defines an immutable protobuf message for the Wire runtime with four optional string fields,
 * tagged 1 to 4, plus any unrecognized fields it has read. Instances come from the constructors or
 * from the Builder, and newBuilder copies a message back into a Builder so it can be changed and
 * rebuilt. The private adapter behind ADAPTER is the codec. decode reads tag by tag into a Builder
 * and then builds, while encodedSize and encode walk the same fields in tag order and then append
 * the preserved unknown bytes. A null field is left off the wire, and a field absent from the
 * input decodes as null.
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

public final class ADVideoInfo extends Message<ADVideoInfo, ADVideoInfo.Builder> {
    /**
     * Shared codec passed to the superclass by every constructor; all Wire encoding and decoding
     * of this type goes through it.
     */
    public static final ProtoAdapter<ADVideoInfo> ADAPTER = new ProtoAdapter_ADVideoInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_PID = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_FLOW_ID = "";

    /**
     * Tags 1 to 4 here must match the numbers used in encodedSize, encode and decode; renumbering
     * one place without the others breaks compatibility with existing data.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pid;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String vid;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cid;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String flow_id;

    /**
     * Leaves vid, cid and flow_id null, so those fields are omitted when encoded, and starts with
     * no unknown fields.
     */
    public ADVideoInfo(String pid) {
        this(pid, null, null, null, ByteString.EMPTY);
    }

    public ADVideoInfo(String pid, ByteString unknownFields) {
        this(pid, null, null, null, unknownFields);
    }

    /**
     * Both shorter constructors delegate here; values are stored as given, with no null checks or
     * defaults applied.
     */
    public ADVideoInfo(String pid, String vid, String cid, String flow_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pid = pid;
        this.vid = vid;
        this.cid = cid;
        this.flow_id = flow_id;
    }

    @Override
    public Builder newBuilder() {
        // Copies all four fields and the unknown bytes, so calling build() on the untouched
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.pid = pid;
        builder.vid = vid;
        builder.cid = cid;
        builder.flow_id = flow_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADVideoInfo)) return false;
        ADVideoInfo o = (ADVideoInfo) other;
        // Unknown fields take part in equality, so two messages with the same four strings but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pid, o.pid)
            && Internal.equals(vid, o.vid)
            && Internal.equals(cid, o.cid)
            && Internal.equals(flow_id, o.flow_id);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means not yet computed, so a hash that happens
        // to be 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its own hash, with null counting as 0, in the
            // fixed order pid, vid, cid, flow_id.
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (flow_id != null ? flow_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each set field appends a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the prefix. For example, pid=a and vid=b give "ADVideoInfo{pid=a, vid=b}". With no
        // fields set, the empty builder has its end clamped to length 0, which gives
        // "ADVideoInfo{}".
        StringBuilder builder = new StringBuilder();
        if (pid != null) builder.append(", pid=").append(pid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (flow_id != null) builder.append(", flow_id=").append(flow_id);
        return builder.replace(0, 2, "ADVideoInfo{").append('}').toString();
    }

    /**
     * Mutable staging object; each setter returns the builder for chaining, and build() may be
     * called more than once.
     */
    public static final class Builder extends Message.Builder<ADVideoInfo, Builder> {
        public String pid;

        public String vid;

        public String cid;

        public String flow_id;

        public Builder() {
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder flow_id(String flow_id) {
            this.flow_id = flow_id;
            return this;
        }

        @Override
        public ADVideoInfo build() {
            // buildUnknownFields gathers the bytes added through addUnknownField during decode or
            // through addUnknownFields in newBuilder.
            return new ADVideoInfo(pid, vid, cid, flow_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADVideoInfo extends ProtoAdapter<ADVideoInfo> {

        ProtoAdapter_ADVideoInfo() {
            // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block
            // of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ADVideoInfo.class);
        }

        @Override
        public int encodedSize(ADVideoInfo aDVideoInfo) {
            int size = 0;
            // Each set field costs its tag key, a length varint and its UTF-8 bytes, so pid "abc"
            // adds 1 + 1 + 3 = 5; this must stay in step with encode.
            if (aDVideoInfo.pid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, aDVideoInfo.pid);
            if (aDVideoInfo.vid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, aDVideoInfo.vid);
            if (aDVideoInfo.cid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, aDVideoInfo.cid);
            if (aDVideoInfo.flow_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, aDVideoInfo.flow_id);
            return size + aDVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADVideoInfo aDVideoInfo) throws IOException {
            if (aDVideoInfo.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, aDVideoInfo.pid);
            if (aDVideoInfo.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, aDVideoInfo.vid);
            if (aDVideoInfo.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, aDVideoInfo.cid);
            if (aDVideoInfo.flow_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, aDVideoInfo.flow_id);
            // Unknown bytes are written after all known fields, so re-encoding a decoded message
            // can place them in a different position than in the input.
            writer.writeBytes(aDVideoInfo.unknownFields());
        }

        @Override
        public ADVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go to endMessage once nextTag returns -1, which
            // marks the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen twice overwrites the earlier value, so the last occurrence of a
                    // field wins.
                    case 1: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.flow_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read raw under its own wire encoding and stored on the
                        // builder, so unrecognized data survives a decode and encode round trip.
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
        public ADVideoInfo redact(ADVideoInfo value) {
            // Keeps all four strings and drops only the unknown fields, since no field here is
            // marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
