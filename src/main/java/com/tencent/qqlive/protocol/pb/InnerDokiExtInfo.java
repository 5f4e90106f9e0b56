/*
 * Holds an immutable protobuf message of three strings, three int32 numbers and one nested
 * InnerVideoBaseInfo message. Values arrive through a constructor or a Builder, and newBuilder
 * copies every field back into a Builder for edits. The nested adapter sizes and writes the
 * present fields in tag order 1 to 7 and then any unknown bytes. Its decode rebuilds a message
 * through a Builder, keeping unrecognised tags so they survive re-encoding, and redact descends
 * into the nested video and drops unknown fields.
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

public final class InnerDokiExtInfo extends Message<InnerDokiExtInfo, InnerDokiExtInfo.Builder> {
    public static final ProtoAdapter<InnerDokiExtInfo> ADAPTER = new ProtoAdapter_InnerDokiExtInfo();
    /**
     * None of these defaults is applied by the constructor or by build; a null field stays null
     * and is omitted when encoding.
     */
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final String DEFAULT_DOKI_ID = "";
    public static final Integer DEFAULT_FLAG = 0;
    public static final Integer DEFAULT_FLOOR = 0;
    public static final String DEFAULT_MSG_ID = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but their tags run msg_id 1, floor 2, doki_id 3, title
     * 4, create_time 5, flag 6, video 7, and the constructors, encode and decode all follow tag
     * order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer create_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String doki_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer floor;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String msg_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.InnerVideoBaseInfo#ADAPTER", tag = 7)
    public final InnerVideoBaseInfo video;
    
    /**
     * For messages with no unknown fields; arguments are positional in tag order, so swapping two
     * String or two Integer arguments compiles but stores the values under the wrong tags.
     */
    public InnerDokiExtInfo(String msg_id, Integer floor, String doki_id, String title, Integer create_time, Integer flag, InnerVideoBaseInfo video) {
        this(msg_id, floor, doki_id, title, create_time, flag, video, ByteString.EMPTY);
    }
    
    /**
     * Stores each value as given, nulls included, and keeps the nested video message by reference.
     */
    public InnerDokiExtInfo(String msg_id, Integer floor, String doki_id, String title, Integer create_time, Integer flag, InnerVideoBaseInfo video, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_id = msg_id;
        this.floor = floor;
        this.doki_id = doki_id;
        this.title = title;
        this.create_time = create_time;
        this.flag = flag;
        this.video = video;
    }
    
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.msg_id = this.msg_id;
        builder.floor = this.floor;
        builder.doki_id = this.doki_id;
        builder.title = this.title;
        builder.create_time = this.create_time;
        builder.flag = this.flag;
        // The nested video message is shared with the builder, not copied; unknown fields are
        // carried over for re-encoding.
        builder.video = this.video;
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InnerDokiExtInfo)) {
            return false;
        }
        InnerDokiExtInfo o = (InnerDokiExtInfo) other;
        // Compares unknown fields, then each field in tag order, with the nested video compared
        // through its own equals.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.msg_id, o.msg_id) || !Internal.equals(this.floor, o.floor) || !Internal.equals(this.doki_id, o.doki_id) || !Internal.equals(this.title, o.title) || !Internal.equals(this.create_time, o.create_time) || !Internal.equals(this.flag, o.flag) || !Internal.equals(this.video, o.video)) {
            return false;
        }
        return true;
    }
    
    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where zero means not yet computed,
        // so a hash that truly equals zero is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = unknownFields().hashCode();
        String msgId = this.msg_id;
        int videoHash = 0;
        // Each of the six scalar fields folds in as previous times 37 plus its hash, null counting
        // as 0; int arithmetic wraps silently, and with an unknown-field hash of 1 and all fields
        // null the sixth step, 37 to the sixth power, already exceeds Integer.MAX_VALUE.
        int hashCode = (result * 37) + (msgId != null ? msgId.hashCode() : 0);
        Integer floorValue = this.floor;
        int hashCode2 = (hashCode * 37) + (floorValue != null ? floorValue.hashCode() : 0);
        String dokiId = this.doki_id;
        int hashCode3 = (hashCode2 * 37) + (dokiId != null ? dokiId.hashCode() : 0);
        String titleValue = this.title;
        int hashCode4 = (hashCode3 * 37) + (titleValue != null ? titleValue.hashCode() : 0);
        Integer createTime = this.create_time;
        int hashCode5 = (hashCode4 * 37) + (createTime != null ? createTime.hashCode() : 0);
        Integer flagValue = this.flag;
        int hashCode6 = (hashCode5 * 37) + (flagValue != null ? flagValue.hashCode() : 0);
        InnerVideoBaseInfo videoBaseInfo = this.video;
        if (videoBaseInfo != null) {
            videoHash = videoBaseInfo.hashCode();
        }
        // The video hash is added to the last step without a further multiplication by 37.
        int result2 = hashCode6 + videoHash;
        this.hashCode = result2;
        return result2;
    }
    
    @Override // com.squareup.wire.Message
    public String toString() {
        // Each non-null field adds a comma, space and name=value; replace then swaps the first
        // comma and space for the class prefix, so a message with only floor 3 prints
        // InnerDokiExtInfo{floor=3}.
        StringBuilder builder = new StringBuilder();
        if (this.msg_id != null) {
            builder.append(", msg_id=");
            builder.append(this.msg_id);
        }
        if (this.floor != null) {
            builder.append(", floor=");
            builder.append(this.floor);
        }
        if (this.doki_id != null) {
            builder.append(", doki_id=");
            builder.append(this.doki_id);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.create_time != null) {
            builder.append(", create_time=");
            builder.append(this.create_time);
        }
        if (this.flag != null) {
            builder.append(", flag=");
            builder.append(this.flag);
        }
        if (this.video != null) {
            builder.append(", video=");
            builder.append(this.video);
        }
        StringBuilder replace = builder.replace(0, 2, "InnerDokiExtInfo{");
        replace.append('}');
        return replace.toString();
    }
    
    public static final class Builder extends Message.Builder<InnerDokiExtInfo, Builder> {
        /**
         * Fields may be set directly or through the chained setters; build does no validation, so
         * any field may be null.
         */
        public Integer create_time;
        public String doki_id;
        public Integer flag;
        public Integer floor;
        public String msg_id;
        public String title;
        public InnerVideoBaseInfo video;
        
        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }
        
        public Builder floor(Integer floor) {
            this.floor = floor;
            return this;
        }
        
        public Builder doki_id(String doki_id) {
            this.doki_id = doki_id;
            return this;
        }
        
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        
        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }
        
        public Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }
        
        public Builder video(InnerVideoBaseInfo video) {
            this.video = video;
            return this;
        }
        
        @Override // com.squareup.wire.Message.Builder
        public InnerDokiExtInfo build() {
            // Unknown fields collected by addUnknownField during decode, or copied in by
            // newBuilder, become part of the new message here.
            return new InnerDokiExtInfo(this.msg_id, this.floor, this.doki_id, this.title, this.create_time, this.flag, this.video, super.buildUnknownFields());
        }
    }
    
    public static final class ProtoAdapter_InnerDokiExtInfo extends ProtoAdapter<InnerDokiExtInfo> {
        public ProtoAdapter_InnerDokiExtInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerDokiExtInfo.class);
        }
        
        /**
         * Must mirror encode field for field. Each present field costs its tag key plus payload:
         * msg_id "ab" under tag 1 takes one key byte, one length byte and two data bytes, 4 in
         * all, while a negative int32 such as create_time -1 is a ten-byte varint, 11 bytes with
         * its key.
         */
        @Override
        public int encodedSize(InnerDokiExtInfo value) {
            int msgIdSize;
            int floorSize;
            int dokiIdSize;
            int titleSize;
            int videoSize = 0;
            if (value.msg_id != null) {
                msgIdSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg_id);
            } else {
                msgIdSize = 0;
            }
            if (value.floor != null) {
                floorSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.floor);
            } else {
                floorSize = 0;
            }
            int sum = msgIdSize + floorSize;
            if (value.doki_id != null) {
                dokiIdSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.doki_id);
            } else {
                dokiIdSize = 0;
            }
            int sum2 = sum + dokiIdSize;
            if (value.title != null) {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
            } else {
                titleSize = 0;
            }
            int sum3 = sum2 + titleSize;
            int encodedSizeWithTag = value.create_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.create_time) : 0;
            int encodedSizeWithTag2 = value.flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.flag) : 0;
            if (value.video != null) {
                videoSize = InnerVideoBaseInfo.ADAPTER.encodedSizeWithTag(7, value.video);
            }
            return sum3 + encodedSizeWithTag + encodedSizeWithTag2 + videoSize + value.unknownFields().size();
        }
        
        /**
         * Writes present fields in ascending tag order and appends unknown bytes last; a null
         * field is left out entirely, so a reader sees it as absent rather than as a default.
         */
        @Override
        public void encode(ProtoWriter writer, InnerDokiExtInfo value) throws IOException {
            if (value.msg_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg_id);
            }
            if (value.floor != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.floor);
            }
            if (value.doki_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.doki_id);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }
            if (value.create_time != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.create_time);
            }
            if (value.flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.flag);
            }
            if (value.video != null) {
                InnerVideoBaseInfo.ADAPTER.encodeWithTag(writer, 7, value.video);
            }
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public InnerDokiExtInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage then closes the scope
                // opened by beginMessage.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag == 1) {
                    // A tag seen more than once overwrites the earlier value, so the last
                    // occurrence on the wire wins.
                    builder.msg_id(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    builder.floor(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 3) {
                    builder.doki_id(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 4) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 5) {
                    builder.create_time(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag == 6) {
                    builder.flag(ProtoAdapter.INT32.decode(reader));
                } else if (nextTag != 7) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A second video record replaces the first rather than being merged with it.
                    builder.video(InnerVideoBaseInfo.ADAPTER.decode(reader));
                }
            }
        }
        
        @Override
        public InnerDokiExtInfo redact(InnerDokiExtInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested video is redacted, through its own adapter and only when present;
            // the strings and numbers of this message are kept, and unknown fields are cleared.
            if (builder.video != null) {
                builder.video = InnerVideoBaseInfo.ADAPTER.redact(builder.video);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
