/*
 * Defines an immutable protobuf message with seven optional fields (tags 1 to 7), along with a
 * mutable Builder and a Wire ProtoAdapter that converts it to and from bytes. Values enter through
 * the constructors, through Builder setters followed by build, or through ADAPTER.decode, which
 * fills a Builder tag by tag and then builds. A field left null is treated as absent: encode and
 * encodedSize skip it, toString omits it, and equals and hashCode compare it as null. Tags the
 * adapter does not recognise are kept as unknown fields and written back after the known ones, so
 * a decode then encode round trip keeps them.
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

public final class FeedHisItem extends Message<FeedHisItem, FeedHisItem.Builder> {
    public static final ProtoAdapter<FeedHisItem> ADAPTER = new ProtoAdapter_FeedHisItem();
    public static final Integer DEFAULT_ISCENE = 0;
    public static final Long DEFAULT_IEPISODENUM = 0L;
    public static final Long DEFAULT_ISTARTTIME = 0L;
    public static final Long DEFAULT_IENDTIME = 0L;
    public static final String DEFAULT_STRCID = "";
    public static final String DEFAULT_STRVID = "";
    public static final String DEFAULT_STRLID = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer iScene;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String strCid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String strVid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long iEpisodeNum;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long iStartTime;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long iEndTime;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String strLid;

    public FeedHisItem(Integer iScene, String strCid, String strVid, Long iEpisodeNum,
            Long iStartTime, Long iEndTime, String strLid) {
        this(iScene, strCid, strVid, iEpisodeNum, iStartTime, iEndTime, strLid, ByteString.EMPTY);
    }

    /**
     * Stores each value exactly as given, with no defaulting: a null argument stays null and means
     * the field is absent on the wire, while a non-null zero or empty string is still encoded.
     */
    public FeedHisItem(Integer iScene, String strCid, String strVid, Long iEpisodeNum,
            Long iStartTime, Long iEndTime, String strLid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.iScene = iScene;
        this.strCid = strCid;
        this.strVid = strVid;
        this.iEpisodeNum = iEpisodeNum;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.strLid = strLid;
    }

    /**
     * Copies each field into the Builder's differently named field (iScene to scene, strCid to
     * cid, and so on), plus the unknown fields, so a changed copy can be built while this
     * instance, whose fields are final, stays as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene = iScene;
        builder.cid = strCid;
        builder.vid = strVid;
        builder.episodeNum = iEpisodeNum;
        builder.startTime = iStartTime;
        builder.endTime = iEndTime;
        builder.lid = strLid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedHisItem)) return false;
        FeedHisItem o = (FeedHisItem) other;
        // Unknown fields take part in equality, so two items with the same seven values but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(iScene, o.iScene)
                && Internal.equals(strCid, o.strCid)
                && Internal.equals(strVid, o.strVid)
                && Internal.equals(iEpisodeNum, o.iEpisodeNum)
                && Internal.equals(iStartTime, o.iStartTime)
                && Internal.equals(iEndTime, o.iEndTime)
                && Internal.equals(strLid, o.strLid);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose real hash is 0 recomputes it on each call. Each field folds in as result *
        // 37 plus the field's hash, or plus 0 when the field is null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (iScene != null ? iScene.hashCode() : 0);
            result = result * 37 + (strCid != null ? strCid.hashCode() : 0);
            result = result * 37 + (strVid != null ? strVid.hashCode() : 0);
            result = result * 37 + (iEpisodeNum != null ? iEpisodeNum.hashCode() : 0);
            result = result * 37 + (iStartTime != null ? iStartTime.hashCode() : 0);
            result = result * 37 + (iEndTime != null ? iEndTime.hashCode() : 0);
            result = result * 37 + (strLid != null ? strLid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and replacing the first two
        // characters with the class name removes the extra separator. For example, iScene 3 and
        // strCid "a" give ", iScene=3, strCid=a", which becomes "FeedHisItem{iScene=3, strCid=a}";
        // with every field null, the empty buffer becomes "FeedHisItem{}".
        StringBuilder builder = new StringBuilder();
        if (iScene != null) builder.append(", iScene=").append(iScene);
        if (strCid != null) builder.append(", strCid=").append(strCid);
        if (strVid != null) builder.append(", strVid=").append(strVid);
        if (iEpisodeNum != null) builder.append(", iEpisodeNum=").append(iEpisodeNum);
        if (iStartTime != null) builder.append(", iStartTime=").append(iStartTime);
        if (iEndTime != null) builder.append(", iEndTime=").append(iEndTime);
        if (strLid != null) builder.append(", strLid=").append(strLid);
        return builder.replace(0, 2, "FeedHisItem{").append('}').toString();
    }

    /**
     * Mutable counterpart used to assemble an item; its public fields start as null, so any value
     * that is never set is absent from the built message.
     */
    public static final class Builder extends Message.Builder<FeedHisItem, Builder> {
        public Integer scene;

        public String cid;

        public String vid;

        public Long episodeNum;

        public Long startTime;

        public Long endTime;

        public String lid;

        public Builder() {
        }

        public Builder setScene(Integer scene) {
            this.scene = scene;
            return this;
        }

        public Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setEpisodeNum(Long episodeNum) {
            this.episodeNum = episodeNum;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setLid(String lid) {
            this.lid = lid;
            return this;
        }

        /**
         * build delegates to buildItem, and decode and redact call buildItem directly, so every
         * path produces the item the same way.
         */
        @Override
        public FeedHisItem build() {
            return buildItem();
        }

        public FeedHisItem buildItem() {
            return new FeedHisItem(scene, cid, vid, episodeNum, startTime, endTime, lid, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED means that when an item is nested inside another message, it is written as
     * a length prefix followed by the bytes that encode produces.
     */
    private static final class ProtoAdapter_FeedHisItem extends ProtoAdapter<FeedHisItem> {
        ProtoAdapter_FeedHisItem() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedHisItem.class);
        }

        @Override
        public int encodedSize(FeedHisItem value) {
            // Must add up to exactly the number of bytes encode writes, because the length prefix
            // used when nesting is taken from this value. For example, iScene 1 alone costs 2
            // bytes (one tag byte and one varint byte) and strCid "ab" costs 4 (tag, length and
            // two characters), giving 6 plus any unknown-field bytes.
            return (value.iScene != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.iScene) : 0)
                    + (value.strCid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.strCid) : 0)
                    + (value.strVid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.strVid) : 0)
                    + (value.iEpisodeNum != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.iEpisodeNum) : 0)
                    + (value.iStartTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.iStartTime) : 0)
                    + (value.iEndTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.iEndTime) : 0)
                    + (value.strLid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.strLid) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedHisItem value) throws IOException {
            // Fields are written in tag order and only when non-null; the unknown fields are
            // copied as raw bytes at the end.
            if (value.iScene != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.iScene);
            }
            if (value.strCid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.strCid);
            }
            if (value.strVid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.strVid);
            }
            if (value.iEpisodeNum != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.iEpisodeNum);
            }
            if (value.iStartTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.iStartTime);
            }
            if (value.iEndTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.iEndTime);
            }
            if (value.strLid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.strLid);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedHisItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop; the token restores the enclosing
            // message's limits when this item is nested.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up. If a tag appears more than
            // once, the later value replaces the earlier one, because each case simply calls the
            // setter again.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setScene(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.setCid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setVid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setEpisodeNum(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.setStartTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.setEndTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.setLid(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field instead of being dropped, so the next encode writes
                        // it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.buildItem();
        }

        @Override
        public FeedHisItem redact(FeedHisItem other) {
            // Keeps all seven known values and drops only the unknown fields.
            Builder builder = other.newBuilder();
            builder.clearUnknownFields();
            return builder.buildItem();
        }
    }
}
