/*
 * Holds an immutable protobuf message with eight optional fields, seven scalars plus a nested
 * UploadVideoInfo, and converts it to and from the wire format. Callers either fill a Builder and
 * call build() or decode bytes through ADAPTER, and both paths end in the nine-argument
 * constructor. ADAPTER's encodedSize and encode walk the fields in tag order 1 to 8 and skip
 * nulls, so the size it predicts matches the bytes it writes. Tags the decoder does not recognise
 * are kept as unknownFields, written back on encode, and counted in the size and in equals and
 * hashCode.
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

public final class UpdateVideoInfoRequest extends Message<UpdateVideoInfoRequest, UpdateVideoInfoRequest.Builder> {
    /**
     * Shared adapter handed to every instance in the constructor; it does all of the sizing,
     * encoding, decoding and redacting for this type.
     */
    public static final ProtoAdapter<UpdateVideoInfoRequest> ADAPTER = new ProtoAdapter_UpdateVideoInfoRequest();

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_CREATION_MATERIAL_LIST = "";

    public static final String DEFAULT_CREATION_TYPE = "";

    public static final String DEFAULT_CUTREPORTKEY = "";

    public static final Integer DEFAULT_PUBLISHSCENE = 0;

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_VIDEO_MARK_ID = "";

    private static final long serialVersionUID = 0;

    /**
     * A null field means the tag was absent when decoding or was never set on the Builder; null
     * fields are skipped when sizing, writing and printing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String cid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String creation_material_list;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String creation_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String cutReportKey;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer publishScene;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vid;

    /**
     * The only nested message field: its size and bytes come from UploadVideoInfo.ADAPTER, and it
     * is the only field that redact() descends into.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UploadVideoInfo#ADAPTER", tag = 2)
    public final UploadVideoInfo videoInfo;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String video_mark_id;

    /**
     * Mutable staging area: each setter stores its value and returns this for chaining, and the
     * fields can also be assigned directly, as newBuilder() and redact() do. Nothing is checked,
     * so any field may stay null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<UpdateVideoInfoRequest, Builder> {

        public String cid;
        public String creation_material_list;
        public String creation_type;
        public String cutReportKey;
        public Integer publishScene;
        public String vid;
        public UploadVideoInfo videoInfo;
        public String video_mark_id;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder creation_material_list(String creation_material_list) {
            this.creation_material_list = creation_material_list;
            return this;
        }

        public Builder creation_type(String creation_type) {
            this.creation_type = creation_type;
            return this;
        }

        public Builder cutReportKey(String cutReportKey) {
            this.cutReportKey = cutReportKey;
            return this;
        }

        public Builder publishScene(Integer publishScene) {
            this.publishScene = publishScene;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder videoInfo(UploadVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public Builder video_mark_id(String video_mark_id) {
            this.video_mark_id = video_mark_id;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public UpdateVideoInfoRequest build() {
            // Arguments follow tag order 1 to 8, not the alphabetical field order above; swapping
            // two String arguments would still compile but mislabel the data. buildUnknownFields()
            // attaches any bytes collected through addUnknownField or addUnknownFields.
            return new UpdateVideoInfoRequest(this.vid, this.videoInfo, this.publishScene, this.cid, this.cutReportKey, this.video_mark_id, this.creation_type, this.creation_material_list, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED, so when this message is written as a field of another message its
     * body is preceded by a length prefix taken from encodedSize.
     */
    public static final class ProtoAdapter_UpdateVideoInfoRequest extends ProtoAdapter<UpdateVideoInfoRequest> {
        public ProtoAdapter_UpdateVideoInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UpdateVideoInfoRequest.class);
        }

        /**
         * Sums the keyed size of each non-null field plus the raw unknownFields length. For
         * example, vid "abc" alone costs 5 bytes: one key byte for tag 1, one length byte and
         * three UTF-8 bytes. A publishScene of -1 costs 11, because INT32 sign-extends to a
         * ten-byte varint. Any change here must be mirrored in encode, or a length prefix written
         * from this value will not match the body.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(UpdateVideoInfoRequest updateVideoInfoRequest) {
            int encodedSizeWithTag = updateVideoInfoRequest.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, updateVideoInfoRequest.vid) : 0;
            if (updateVideoInfoRequest.videoInfo != null) {
                encodedSizeWithTag += UploadVideoInfo.ADAPTER.encodedSizeWithTag(2, updateVideoInfoRequest.videoInfo);
            }
            if (updateVideoInfoRequest.publishScene != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(3, updateVideoInfoRequest.publishScene);
            }
            if (updateVideoInfoRequest.cid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, updateVideoInfoRequest.cid);
            }
            if (updateVideoInfoRequest.cutReportKey != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(5, updateVideoInfoRequest.cutReportKey);
            }
            if (updateVideoInfoRequest.video_mark_id != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, updateVideoInfoRequest.video_mark_id);
            }
            if (updateVideoInfoRequest.creation_type != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(7, updateVideoInfoRequest.creation_type);
            }
            if (updateVideoInfoRequest.creation_material_list != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(8, updateVideoInfoRequest.creation_material_list);
            }
            return encodedSizeWithTag + updateVideoInfoRequest.unknownFields().size();
        }

        /**
         * Returns a copy with the unknown fields removed and the nested videoInfo passed through
         * its own redact; the scalar fields are kept unchanged.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public UpdateVideoInfoRequest redact(UpdateVideoInfoRequest updateVideoInfoRequest) {
            Builder newBuilder = updateVideoInfoRequest.newBuilder();
            if (newBuilder.videoInfo != null) {
                newBuilder.videoInfo = UploadVideoInfo.ADAPTER.redact(newBuilder.videoInfo);
            }
            // Without this, bytes the decoder could not map to a field would be carried into the
            // redacted copy and re-emitted on encode.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

        /**
         * Writes the fields in ascending tag order, skipping nulls, then appends the unknown-field
         * bytes verbatim. A decoded message therefore re-encodes with its unrecognised tags kept,
         * placed after the known ones.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, UpdateVideoInfoRequest updateVideoInfoRequest) throws IOException {
            if (updateVideoInfoRequest.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, updateVideoInfoRequest.vid);
            }
            if (updateVideoInfoRequest.videoInfo != null) {
                UploadVideoInfo.ADAPTER.encodeWithTag(protoWriter, 2, updateVideoInfoRequest.videoInfo);
            }
            if (updateVideoInfoRequest.publishScene != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, updateVideoInfoRequest.publishScene);
            }
            if (updateVideoInfoRequest.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, updateVideoInfoRequest.cid);
            }
            if (updateVideoInfoRequest.cutReportKey != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, updateVideoInfoRequest.cutReportKey);
            }
            if (updateVideoInfoRequest.video_mark_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, updateVideoInfoRequest.video_mark_id);
            }
            if (updateVideoInfoRequest.creation_type != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, updateVideoInfoRequest.creation_type);
            }
            if (updateVideoInfoRequest.creation_material_list != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, updateVideoInfoRequest.creation_material_list);
            }
            protoWriter.writeBytes(updateVideoInfoRequest.unknownFields());
        }

        /**
         * Reads tag by tag between beginMessage and endMessage into a fresh Builder. Tags may
         * arrive in any order, and a repeated tag calls the setter again, so the last value wins;
         * for videoInfo the later message replaces the earlier one rather than merging with it.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public UpdateVideoInfoRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes, and endMessage must be given the token
                // from beginMessage before the builder is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.vid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.videoInfo(UploadVideoInfo.ADAPTER.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.publishScene(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.cid(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.cutReportKey(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 6) {
                    builder.video_mark_id(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 7) {
                    builder.creation_type(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 8) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.creation_material_list(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }
    }

    /**
     * Convenience constructor for hand-built messages that carry no unknown fields.
     */
    public UpdateVideoInfoRequest(String vid, UploadVideoInfo videoInfo, Integer publishScene, String cid, String cutReportKey, String video_mark_id, String creation_type, String creation_material_list) {
        this(vid, videoInfo, publishScene, cid, cutReportKey, video_mark_id, creation_type, creation_material_list, ByteString.EMPTY);
    }

    /**
     * ADAPTER and unknownFields go to the superclass; the field values are stored as given, nulls
     * included.
     */
    public UpdateVideoInfoRequest(String vid, UploadVideoInfo videoInfo, Integer publishScene, String cid, String cutReportKey, String video_mark_id, String creation_type, String creation_material_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.videoInfo = videoInfo;
        this.publishScene = publishScene;
        this.cid = cid;
        this.cutReportKey = cutReportKey;
        this.video_mark_id = video_mark_id;
        this.creation_type = creation_type;
        this.creation_material_list = creation_material_list;
    }

    /**
     * Copies every field and the unknown fields into a new Builder, so editing the builder and
     * calling build() yields a new message and leaves this one intact. videoInfo is shared by
     * reference, not copied.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.videoInfo = this.videoInfo;
        builder.publishScene = this.publishScene;
        builder.cid = this.cid;
        builder.cutReportKey = this.cutReportKey;
        builder.video_mark_id = this.video_mark_id;
        builder.creation_type = this.creation_type;
        builder.creation_material_list = this.creation_material_list;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Returns true only for another UpdateVideoInfoRequest with the same unknown-field bytes and
     * pairwise equal fields, compared with the null-safe Internal.equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpdateVideoInfoRequest)) {
            return false;
        }
        UpdateVideoInfoRequest updateVideoInfoRequest = (UpdateVideoInfoRequest) obj;
        if (!unknownFields().equals(updateVideoInfoRequest.unknownFields()) || !Internal.equals(this.vid, updateVideoInfoRequest.vid) || !Internal.equals(this.videoInfo, updateVideoInfoRequest.videoInfo) || !Internal.equals(this.publishScene, updateVideoInfoRequest.publishScene) || !Internal.equals(this.cid, updateVideoInfoRequest.cid) || !Internal.equals(this.cutReportKey, updateVideoInfoRequest.cutReportKey) || !Internal.equals(this.video_mark_id, updateVideoInfoRequest.video_mark_id) || !Internal.equals(this.creation_type, updateVideoInfoRequest.creation_type) || !Internal.equals(this.creation_material_list, updateVideoInfoRequest.creation_material_list)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning "not computed yet". A
     * message whose hash really is 0 is recomputed on every call and gives the same value each
     * time.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Starts from the unknown-field hash, then for each field in tag order adds its hash (0 if
        // null) and multiplies by 37. The last field is added without a final multiply, and int
        // overflow simply wraps.
        int hashCode2 = (unknownFields().hashCode() * 37) + 0;
        String vid = this.vid;
        int i2 = 0;
        int hashCode3 = (hashCode2 + (vid != null ? vid.hashCode() : 0)) * 37;
        UploadVideoInfo videoInfo = this.videoInfo;
        int hashCode4 = (hashCode3 + (videoInfo != null ? videoInfo.hashCode() : 0)) * 37;
        Integer publishScene = this.publishScene;
        int hashCode5 = (hashCode4 + (publishScene != null ? publishScene.hashCode() : 0)) * 37;
        String cid = this.cid;
        int hashCode6 = (hashCode5 + (cid != null ? cid.hashCode() : 0)) * 37;
        String cutReportKey = this.cutReportKey;
        int hashCode7 = (hashCode6 + (cutReportKey != null ? cutReportKey.hashCode() : 0)) * 37;
        String video_mark_id = this.video_mark_id;
        int hashCode8 = (hashCode7 + (video_mark_id != null ? video_mark_id.hashCode() : 0)) * 37;
        String creation_type = this.creation_type;
        int hashCode9 = (hashCode8 + (creation_type != null ? creation_type.hashCode() : 0)) * 37;
        String creation_material_list = this.creation_material_list;
        if (creation_material_list != null) {
            i2 = creation_material_list.hashCode();
        }
        int i3 = hashCode9 + i2;
        this.hashCode = i3;
        return i3;
    }

    /**
     * Appends ", name=value" for each non-null field only; nested videoInfo is printed through its
     * own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.vid != null) {
            sb.append(", vid=");
            sb.append(this.vid);
        }
        if (this.videoInfo != null) {
            sb.append(", videoInfo=");
            sb.append(this.videoInfo);
        }
        if (this.publishScene != null) {
            sb.append(", publishScene=");
            sb.append(this.publishScene);
        }
        if (this.cid != null) {
            sb.append(", cid=");
            sb.append(this.cid);
        }
        if (this.cutReportKey != null) {
            sb.append(", cutReportKey=");
            sb.append(this.cutReportKey);
        }
        if (this.video_mark_id != null) {
            sb.append(", video_mark_id=");
            sb.append(this.video_mark_id);
        }
        if (this.creation_type != null) {
            sb.append(", creation_type=");
            sb.append(this.creation_type);
        }
        if (this.creation_material_list != null) {
            sb.append(", creation_material_list=");
            sb.append(this.creation_material_list);
        }
        // Overwrites the leading ", " with the class name and a brace, so vid "a" and cid "b" give
        // "UpdateVideoInfoRequest{vid=a, cid=b}". With every field null the builder is empty,
        // replace clamps its end index to the length, and the result is
        // "UpdateVideoInfoRequest{}".
        StringBuilder replace = sb.replace(0, 2, "UpdateVideoInfoRequest{");
        replace.append('}');
        return replace.toString();
    }
}
