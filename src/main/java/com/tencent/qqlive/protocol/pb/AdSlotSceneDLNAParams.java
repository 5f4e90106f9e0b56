/*
 * Immutable protobuf message holding five optional strings and an optional live flag. It is built
 * through the nested Builder and converted to and from wire bytes by the nested adapter. Decoding
 * fills a Builder tag by tag and then calls build(), so both paths end in the same constructor.
 * Every field may be null, meaning absent, and encode, encodedSize, equals, hashCode and toString
 * each check for null before touching a field. Tags the adapter does not recognise are kept as
 * unknown bytes, so decoding and then re-encoding keeps them.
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
 * 贴片投放参数
 */
public final class AdSlotSceneDLNAParams extends Message<AdSlotSceneDLNAParams, AdSlotSceneDLNAParams.Builder> {
    /**
     * The single shared codec, passed to the Message base in the constructor, so every instance
     * encodes through it.
     */
    public static final ProtoAdapter<AdSlotSceneDLNAParams> ADAPTER = new ProtoAdapter_AdSlotSceneDLNAParams();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_LID = "";

    public static final String DEFAULT_PRE_VID = "";

    public static final String DEFAULT_PID = "";

    /**
     * None of the DEFAULT_ constants are applied by the constructors or build(): an unset field
     * stays null, so a reader wanting the default must substitute it itself.
     */
    public static final Boolean DEFAULT_ISLIVE = false;

    /**
     * 视频id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * 专辑cid
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    /**
     * 栏目lid
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lid;

    /**
     * 前一个视频的id
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pre_vid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pid;

    /**
     * 是否直播
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isLive;

    /**
     * For building a message from scratch; no unknown fields are attached.
     */
    public AdSlotSceneDLNAParams(String vid, String cid, String lid, String pre_vid, String pid, Boolean isLive) {
        this(vid, cid, lid, pre_vid, pid, isLive, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given, nulls included; unknownFields holds the raw bytes of
     * unrecognised tags, which encode writes back verbatim.
     */
    public AdSlotSceneDLNAParams(String vid, String cid, String lid, String pre_vid, String pid, Boolean isLive, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.pre_vid = pre_vid;
        this.pid = pid;
        this.isLive = isLive;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.cid = cid;
        builder.lid = lid;
        builder.pre_vid = pre_vid;
        builder.pid = pid;
        builder.isLive = isLive;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdSlotSceneDLNAParams)) return false;
        AdSlotSceneDLNAParams o = (AdSlotSceneDLNAParams) other;
        // Unknown fields take part in equality, so two messages with identical known fields differ
        // if one was decoded with extra tags.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(vid, o.vid)
                && Internal.equals(cid, o.cid)
                && Internal.equals(lid, o.lid)
                && Internal.equals(pre_vid, o.pre_vid)
                && Internal.equals(pid, o.pid)
                && Internal.equals(isLive, o.isLive);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // hashCode is a cache field in the Message base, where 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call, which costs time but gives the same
        // answer because every field is final.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running result by 37 and adds one field's hash, using 0 for
            // null; a running value r and a vid hash h give r*37+h before cid is folded in.
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (lid != null ? lid.hashCode() : 0);
            result = result * 37 + (pre_vid != null ? pre_vid.hashCode() : 0);
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (isLive != null ? isLive.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vid != null) builder.append(", vid=").append(vid);
        if (cid != null) builder.append(", cid=").append(cid);
        if (lid != null) builder.append(", lid=").append(lid);
        if (pre_vid != null) builder.append(", pre_vid=").append(pre_vid);
        if (pid != null) builder.append(", pid=").append(pid);
        if (isLive != null) builder.append(", isLive=").append(isLive);
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the class prefix. For vid="a" and isLive=true, ",
        // vid=a, isLive=true" becomes "AdSlotSceneDLNAParams{vid=a, isLive=true}". With every
        // field null the buffer is empty, replace clamps its end to the length, and the result is
        // "AdSlotSceneDLNAParams{}".
        return builder.replace(0, 2, "AdSlotSceneDLNAParams{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSlotSceneDLNAParams, Builder> {
        public String vid;

        public String cid;

        public String lid;

        public String pre_vid;

        public String pid;

        public Boolean isLive;

        public Builder() {
        }

        /**
         * 视频id
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 专辑cid
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * 栏目lid
         */
        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        /**
         * 前一个视频的id
         */
        public Builder pre_vid(String pre_vid) {
            this.pre_vid = pre_vid;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        /**
         * 是否直播
         */
        public Builder isLive(Boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        @Override
        public AdSlotSceneDLNAParams build() {
            // Unknown fields gathered through addUnknownFields or addUnknownField are turned into
            // bytes here and carried into the new message.
            return new AdSlotSceneDLNAParams(vid, cid, lid, pre_vid, pid, isLive, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdSlotSceneDLNAParams extends ProtoAdapter<AdSlotSceneDLNAParams> {
        public ProtoAdapter_AdSlotSceneDLNAParams() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSlotSceneDLNAParams.class);
        }

        @Override
        public int encodedSize(AdSlotSceneDLNAParams value) {
            // Must count exactly the bytes encode writes, using the same null checks and tags,
            // because an enclosing message writes this size as the length prefix before calling
            // encode.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
                    + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lid) : 0)
                    + (value.pre_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pre_vid) : 0)
                    + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.pid) : 0)
                    + (value.isLive != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isLive) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSlotSceneDLNAParams value) throws IOException {
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lid);
            if (value.pre_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pre_vid);
            if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pid);
            if (value.isLive != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isLive);
            // Unknown bytes go after all known fields, so a re-encoded message may order its tags
            // differently from the bytes it was decoded from, though the content is the same.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdSlotSceneDLNAParams decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's length-delimited body; nextTag
            // returns -1 once that body is used up, which ends the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen twice is set twice, so the later value wins.
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.pre_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.isLive(ProtoAdapter.BOOL.decode(reader)); break;
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored with that type, so encode writes it back unchanged.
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
        public AdSlotSceneDLNAParams redact(AdSlotSceneDLNAParams value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so redaction only drops the unknown fields and keeps
            // every known value.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
