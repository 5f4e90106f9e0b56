/*
 * Holds an immutable protocol-buffer message of twenty-two optional fields and converts it to and
 * from the wire format with the Wire runtime. The fields are nine strings, three enums, one
 * boolean, eight single nested values and one repeated list. Instances come from Builder, either
 * new or filled by newBuilder from an existing message, or from the adapter's decode, which reads
 * tags into a Builder and then calls build. The adapter's encodedSize and encode walk the same
 * fields in ascending tag order, skip nulls and then append the unknown bytes kept from decoding,
 * so the two must stay in step. Tags and enum numbers the decoder cannot map are carried as
 * unknown fields so that a decode and encode round trip keeps them, and equals and hashCode count
 * them; redact returns a copy with nested values redacted and unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

/**
 * Every field is final and the list is an unmodifiable copy, so an instance never changes after
 * construction. To change a value, call newBuilder, edit the builder and call build.
 */
public final class PublishFilesVideoInfo extends Message<PublishFilesVideoInfo, PublishFilesVideoInfo.Builder> {
    /**
     * The constructor passes this adapter to Message through super(ADAPTER, ...). The WireField
     * annotations in this file locate adapters by the same Class#ADAPTER form.
     */
    public static final ProtoAdapter<PublishFilesVideoInfo> ADAPTER = new ProtoAdapter_PublishFilesVideoInfo();
    /**
     * The constructor, Builder and decode never apply these DEFAULT_ values. A field absent on the
     * wire stays null, so code that reads a field has to map null to the matching default itself.
     */
    public static final Boolean DEFAULT_IS_DELIVERY_SUCCESSFUL = Boolean.FALSE;
    public static final PublishFilesVideoFromType DEFAULT_CFROM = PublishFilesVideoFromType.PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE;
    /**
     * This is the same constant as DEFAULT_CFROM, so both fields typed PublishFilesVideoFromType
     * share one default.
     */
    public static final PublishFilesVideoFromType DEFAULT_ORIGINSTATUS = DEFAULT_CFROM;
    public static final PublishFilesVideoType DEFAULT_TYPE = PublishFilesVideoType.PUBLISHFILESVIDEO_TYPE_UPlOADING;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_CREATETIME = "";
    public static final String DEFAULT_VIDEOLENGHT = "";
    public static final String DEFAULT_PLAYCOUNT = "";
    public static final String DEFAULT_STATUSDESC = "";
    public static final String DEFAULT_COVERURL = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_DATAKEY = "";
    public static final String DEFAULT_PRIORITY_DISPLAY = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order. The tag in each annotation fixes the field's wire key,
     * and encode writes fields by ascending tag, not in declaration order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoFlags#ADAPTER", tag = 19)
    public final PublishFilesVideoFlags video_flags;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.MediumPublishFilesExtraInfo#ADAPTER", tag = 22)
    public final MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo;
    /**
     * Tags 16, 17 and 18 all use the ItemInteractInfo adapter, so on the wire only the tag number
     * tells these three fields apart.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ItemInteractInfo#ADAPTER", tag = 18)
    public final ItemInteractInfo comment_count;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ItemInteractInfo#ADAPTER", tag = 16)
    public final ItemInteractInfo flop_card_count;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ItemInteractInfo#ADAPTER", tag = 17)
    public final ItemInteractInfo praise_count;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoFromType#ADAPTER", tag = 15)
    public final PublishFilesVideoFromType originStatus;
    /**
     * The type is boxed so that null can mean absent. encode skips null, so an explicit false and
     * an absent value produce different bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 21)
    public final Boolean is_delivery_successful;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 20)
    public final String priority_display;
    /**
     * cFrom and originStatus share one enum type and one adapter, under tags 7 and 15.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoFromType#ADAPTER", tag = 7)
    public final PublishFilesVideoFromType cFrom;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoType#ADAPTER", tag = 8)
    public final PublishFilesVideoType type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String dataKey;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String statusDesc;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesStatus#ADAPTER", tag = 13)
    public final PublishFilesStatus dataAnalysis;
    /**
     * This is the only repeated field. It is never null in a built message because the constructor
     * copies it into an immutable list. An empty list is neither encoded nor shown by toString.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublishFilesStatus#ADAPTER", label = WireField.Label.REPEATED, tag = 14)
    public final List<PublishFilesStatus> statusArray;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String createTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String videoLenght;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String playCount;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 10)
    public final Operation statusOperation;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER", tag = 11)
    public final ShareItem shareItem;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String coverUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vid;

    /**
     * This constructor passes ByteString.EMPTY, so a message made through it carries no unknown
     * fields.
     */
    public PublishFilesVideoInfo(String vid, String coverUrl, String title, String createTime, String videoLenght, String playCount, PublishFilesVideoFromType cFrom, PublishFilesVideoType type, String statusDesc, Operation statusOperation, ShareItem shareItem, String dataKey, PublishFilesStatus dataAnalysis, List<PublishFilesStatus> statusArray, PublishFilesVideoFromType originStatus, ItemInteractInfo flop_card_count, ItemInteractInfo praise_count, ItemInteractInfo comment_count, PublishFilesVideoFlags video_flags, String priority_display, Boolean is_delivery_successful, MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo) {
        this(vid, coverUrl, title, createTime, videoLenght, playCount, cFrom, type, statusDesc, statusOperation, shareItem, dataKey, dataAnalysis, statusArray, originStatus, flop_card_count, praise_count, comment_count, video_flags, priority_display, is_delivery_successful, mediumPublishFilesExtraInfo, ByteString.EMPTY);
    }

    /**
     * The parameters follow tag order 1 to 22, not the field declaration order. build() passes its
     * arguments by position, so any reordering here must be matched there.
     */
    public PublishFilesVideoInfo(String vid, String coverUrl, String title, String createTime, String videoLenght, String playCount, PublishFilesVideoFromType cFrom, PublishFilesVideoType type, String statusDesc, Operation statusOperation, ShareItem shareItem, String dataKey, PublishFilesStatus dataAnalysis, List<PublishFilesStatus> statusArray, PublishFilesVideoFromType originStatus, ItemInteractInfo flop_card_count, ItemInteractInfo praise_count, ItemInteractInfo comment_count, PublishFilesVideoFlags video_flags, String priority_display, Boolean is_delivery_successful, MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes; unknownFields() hands the bytes back to
        // equals, hashCode, newBuilder and the adapter.
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.coverUrl = coverUrl;
        this.title = title;
        this.createTime = createTime;
        this.videoLenght = videoLenght;
        this.playCount = playCount;
        this.cFrom = cFrom;
        this.type = type;
        this.statusDesc = statusDesc;
        this.statusOperation = statusOperation;
        this.shareItem = shareItem;
        this.dataKey = dataKey;
        this.dataAnalysis = dataAnalysis;
        // The caller's list is copied into an unmodifiable list, so later edits to a builder's
        // list do not reach this instance. A null list is rejected here, with statusArray named in
        // the error.
        this.statusArray = Internal.immutableCopyOf("statusArray", statusArray);
        this.originStatus = originStatus;
        this.flop_card_count = flop_card_count;
        this.praise_count = praise_count;
        this.comment_count = comment_count;
        this.video_flags = video_flags;
        this.priority_display = priority_display;
        this.is_delivery_successful = is_delivery_successful;
        this.mediumPublishFilesExtraInfo = mediumPublishFilesExtraInfo;
    }

    /**
     * Two messages are equal only when both are this class and every field plus the unknown bytes
     * match. Two messages that differ only in a tag the decoder did not recognise are therefore
     * unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PublishFilesVideoInfo)) {
            return false;
        }
        PublishFilesVideoInfo o = (PublishFilesVideoInfo) other;
        // Internal.equals treats two nulls as equal. statusArray is compared with plain
        // List.equals because the constructor guarantees it is not null.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.vid, o.vid) && Internal.equals(this.coverUrl, o.coverUrl) && Internal.equals(this.title, o.title) && Internal.equals(this.createTime, o.createTime) && Internal.equals(this.videoLenght, o.videoLenght) && Internal.equals(this.playCount, o.playCount) && Internal.equals(this.cFrom, o.cFrom) && Internal.equals(this.type, o.type) && Internal.equals(this.statusDesc, o.statusDesc) && Internal.equals(this.statusOperation, o.statusOperation) && Internal.equals(this.shareItem, o.shareItem) && Internal.equals(this.dataKey, o.dataKey) && Internal.equals(this.dataAnalysis, o.dataAnalysis) && this.statusArray.equals(o.statusArray) && Internal.equals(this.originStatus, o.originStatus) && Internal.equals(this.flop_card_count, o.flop_card_count) && Internal.equals(this.praise_count, o.praise_count) && Internal.equals(this.comment_count, o.comment_count) && Internal.equals(this.video_flags, o.video_flags) && Internal.equals(this.priority_display, o.priority_display) && Internal.equals(this.is_delivery_successful, o.is_delivery_successful) && Internal.equals(this.mediumPublishFilesExtraInfo, o.mediumPublishFilesExtraInfo);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, and 0 means not
        // computed yet. A message whose hash really comes out as 0 is recomputed on every call.
        // The cache cannot go stale because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step adds one field's hash, or 0 for null, to the running total and multiplies by
        // 37, in tag order. If only the unknown bytes contribute a hash u, the result is u times
        // 37 to the 22nd power, with int overflow wrapping silently.
        result = unknownFields().hashCode() * 37;
        result = (result + (this.vid != null ? this.vid.hashCode() : 0)) * 37;
        result = (result + (this.coverUrl != null ? this.coverUrl.hashCode() : 0)) * 37;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 37;
        result = (result + (this.createTime != null ? this.createTime.hashCode() : 0)) * 37;
        result = (result + (this.videoLenght != null ? this.videoLenght.hashCode() : 0)) * 37;
        result = (result + (this.playCount != null ? this.playCount.hashCode() : 0)) * 37;
        result = (result + (this.cFrom != null ? this.cFrom.hashCode() : 0)) * 37;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 37;
        result = (result + (this.statusDesc != null ? this.statusDesc.hashCode() : 0)) * 37;
        result = (result + (this.statusOperation != null ? this.statusOperation.hashCode() : 0)) * 37;
        result = (result + (this.shareItem != null ? this.shareItem.hashCode() : 0)) * 37;
        result = (result + (this.dataKey != null ? this.dataKey.hashCode() : 0)) * 37;
        result = (result + (this.dataAnalysis != null ? this.dataAnalysis.hashCode() : 0)) * 37;
        result = (result + this.statusArray.hashCode()) * 37;
        result = (result + (this.originStatus != null ? this.originStatus.hashCode() : 0)) * 37;
        result = (result + (this.flop_card_count != null ? this.flop_card_count.hashCode() : 0)) * 37;
        result = (result + (this.praise_count != null ? this.praise_count.hashCode() : 0)) * 37;
        result = (result + (this.comment_count != null ? this.comment_count.hashCode() : 0)) * 37;
        result = (result + (this.video_flags != null ? this.video_flags.hashCode() : 0)) * 37;
        result = (result + (this.priority_display != null ? this.priority_display.hashCode() : 0)) * 37;
        result = (result + (this.is_delivery_successful != null ? this.is_delivery_successful.hashCode() : 0)) * 37;
        // The last field is added without a trailing multiply by 37.
        result = result + (this.mediumPublishFilesExtraInfo != null ? this.mediumPublishFilesExtraInfo.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) below turns
        // the first separator into the class name and brace. For example, with only vid set to a,
        // the buffer ", vid=a" becomes PublishFilesVideoInfo{vid=a}.
        StringBuilder builder = new StringBuilder();
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.coverUrl != null) {
            builder.append(", coverUrl=");
            builder.append(this.coverUrl);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.createTime != null) {
            builder.append(", createTime=");
            builder.append(this.createTime);
        }
        if (this.videoLenght != null) {
            builder.append(", videoLenght=");
            builder.append(this.videoLenght);
        }
        if (this.playCount != null) {
            builder.append(", playCount=");
            builder.append(this.playCount);
        }
        if (this.cFrom != null) {
            builder.append(", cFrom=");
            builder.append(this.cFrom);
        }
        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }
        if (this.statusDesc != null) {
            builder.append(", statusDesc=");
            builder.append(this.statusDesc);
        }
        if (this.statusOperation != null) {
            builder.append(", statusOperation=");
            builder.append(this.statusOperation);
        }
        if (this.shareItem != null) {
            builder.append(", shareItem=");
            builder.append(this.shareItem);
        }
        if (this.dataKey != null) {
            builder.append(", dataKey=");
            builder.append(this.dataKey);
        }
        if (this.dataAnalysis != null) {
            builder.append(", dataAnalysis=");
            builder.append(this.dataAnalysis);
        }
        // An empty list is left out, the same way encode writes nothing for it.
        if (!this.statusArray.isEmpty()) {
            builder.append(", statusArray=");
            builder.append(this.statusArray);
        }
        if (this.originStatus != null) {
            builder.append(", originStatus=");
            builder.append(this.originStatus);
        }
        if (this.flop_card_count != null) {
            builder.append(", flop_card_count=");
            builder.append(this.flop_card_count);
        }
        if (this.praise_count != null) {
            builder.append(", praise_count=");
            builder.append(this.praise_count);
        }
        if (this.comment_count != null) {
            builder.append(", comment_count=");
            builder.append(this.comment_count);
        }
        if (this.video_flags != null) {
            builder.append(", video_flags=");
            builder.append(this.video_flags);
        }
        if (this.priority_display != null) {
            builder.append(", priority_display=");
            builder.append(this.priority_display);
        }
        if (this.is_delivery_successful != null) {
            builder.append(", is_delivery_successful=");
            builder.append(this.is_delivery_successful);
        }
        if (this.mediumPublishFilesExtraInfo != null) {
            builder.append(", mediumPublishFilesExtraInfo=");
            builder.append(this.mediumPublishFilesExtraInfo);
        }
        // When no field was appended the buffer is empty, and StringBuilder.replace clamps the end
        // index to the length. The result is then PublishFilesVideoInfo{} rather than an
        // exception.
        StringBuilder replace = builder.replace(0, 2, "PublishFilesVideoInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Every field is copied into a fresh Builder, so edits made there never reach this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.coverUrl = this.coverUrl;
        builder.title = this.title;
        builder.createTime = this.createTime;
        builder.videoLenght = this.videoLenght;
        builder.playCount = this.playCount;
        builder.cFrom = this.cFrom;
        builder.type = this.type;
        builder.statusDesc = this.statusDesc;
        builder.statusOperation = this.statusOperation;
        builder.shareItem = this.shareItem;
        builder.dataKey = this.dataKey;
        builder.dataAnalysis = this.dataAnalysis;
        // Internal.copyOf gives a mutable copy because the held list is unmodifiable. The
        // builder's list can then be edited in place, as redact does through redactElements.
        builder.statusArray = Internal.copyOf("statusArray", this.statusArray);
        builder.originStatus = this.originStatus;
        builder.flop_card_count = this.flop_card_count;
        builder.praise_count = this.praise_count;
        builder.comment_count = this.comment_count;
        builder.video_flags = this.video_flags;
        builder.priority_display = this.priority_display;
        builder.is_delivery_successful = this.is_delivery_successful;
        builder.mediumPublishFilesExtraInfo = this.mediumPublishFilesExtraInfo;
        // The unknown bytes are carried over so a rebuilt message still re-encodes them; redact
        // clears them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * A mutable holder with no synchronization. Its fields are public and can be set directly, as
     * redact does, or through the chaining setters. build() checks nothing because every field is
     * optional, and it can be called repeatedly; each call produces a new message with its own
     * copy of the list.
     */
    public static final class Builder extends Message.Builder<PublishFilesVideoInfo, Builder> {
        public PublishFilesVideoFromType cFrom;
        public String coverUrl;
        public String createTime;
        public String dataKey;
        public MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo;
        public ItemInteractInfo comment_count;
        public ItemInteractInfo flop_card_count;
        public ItemInteractInfo praise_count;
        public PublishFilesVideoFromType originStatus;
        public String playCount;
        public Boolean is_delivery_successful;
        public String priority_display;
        public ShareItem shareItem;
        public String statusDesc;
        public Operation statusOperation;
        public PublishFilesStatus dataAnalysis;
        /**
         * The list starts empty and mutable so decode can append tag-14 elements without a null
         * check.
         */
        public List<PublishFilesStatus> statusArray = Internal.newMutableList();
        public String title;
        public PublishFilesVideoType type;
        public String vid;
        public String videoLenght;
        public PublishFilesVideoFlags video_flags;

        /**
         * Each setter stores the value as given, null included, and returns this so calls can
         * chain.
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder coverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder createTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder videoLenght(String videoLenght) {
            this.videoLenght = videoLenght;
            return this;
        }

        public Builder playCount(String playCount) {
            this.playCount = playCount;
            return this;
        }

        public Builder cFrom(PublishFilesVideoFromType cFrom) {
            this.cFrom = cFrom;
            return this;
        }

        public Builder type(PublishFilesVideoType type) {
            this.type = type;
            return this;
        }

        public Builder statusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        public Builder statusOperation(Operation statusOperation) {
            this.statusOperation = statusOperation;
            return this;
        }

        public Builder shareItem(ShareItem shareItem) {
            this.shareItem = shareItem;
            return this;
        }

        public Builder dataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        public Builder dataAnalysis(PublishFilesStatus dataAnalysis) {
            this.dataAnalysis = dataAnalysis;
            return this;
        }

        /**
         * A list containing null elements is rejected up front. The caller's list itself is kept,
         * not a copy, and any elements already added by decode or earlier calls are discarded.
         * Because build() copies the list, edits made to it after build() do not affect messages
         * already built.
         */
        public Builder statusArray(List<PublishFilesStatus> statusArray) {
            Internal.checkElementsNotNull(statusArray);
            this.statusArray = statusArray;
            return this;
        }

        public Builder originStatus(PublishFilesVideoFromType originStatus) {
            this.originStatus = originStatus;
            return this;
        }

        public Builder flop_card_count(ItemInteractInfo flop_card_count) {
            this.flop_card_count = flop_card_count;
            return this;
        }

        public Builder praise_count(ItemInteractInfo praise_count) {
            this.praise_count = praise_count;
            return this;
        }

        public Builder comment_count(ItemInteractInfo comment_count) {
            this.comment_count = comment_count;
            return this;
        }

        public Builder video_flags(PublishFilesVideoFlags video_flags) {
            this.video_flags = video_flags;
            return this;
        }

        public Builder priority_display(String priority_display) {
            this.priority_display = priority_display;
            return this;
        }

        public Builder is_delivery_successful(Boolean is_delivery_successful) {
            this.is_delivery_successful = is_delivery_successful;
            return this;
        }

        public Builder mediumPublishFilesExtraInfo(MediumPublishFilesExtraInfo mediumPublishFilesExtraInfo) {
            this.mediumPublishFilesExtraInfo = mediumPublishFilesExtraInfo;
            return this;
        }

        @Override
        public PublishFilesVideoInfo build() {
            // The arguments are positional in tag order and must line up with the constructor's
            // parameters. buildUnknownFields collects whatever was added through addUnknownField,
            // or nothing if no unknown fields were added.
            return new PublishFilesVideoInfo(this.vid, this.coverUrl, this.title, this.createTime, this.videoLenght, this.playCount, this.cFrom, this.type, this.statusDesc, this.statusOperation, this.shareItem, this.dataKey, this.dataAnalysis, this.statusArray, this.originStatus, this.flop_card_count, this.praise_count, this.comment_count, this.video_flags, this.priority_display, this.is_delivery_successful, this.mediumPublishFilesExtraInfo, super.buildUnknownFields());
        }
    }

    /**
     * This adapter implements the wire format for this message: size, encode, decode and redact.
     * It reads and writes fields strictly by tag number, so changing a tag here or in the
     * annotations breaks compatibility with data already encoded.
     */
    public static final class ProtoAdapter_PublishFilesVideoInfo extends ProtoAdapter<PublishFilesVideoInfo> {
        public ProtoAdapter_PublishFilesVideoInfo() {
            // LENGTH_DELIMITED because a message nested in another is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesVideoInfo.class);
        }

        /**
         * The result must equal exactly the number of bytes encode writes. A caller writing this
         * message nested inside another uses this count as the length prefix, so a field added to
         * encode but not here corrupts the output.
         */
        @Override
        public int encodedSize(PublishFilesVideoInfo value) {
            int size = 0;
            // A null field costs nothing. A non-null string costs its key, its length prefix and
            // its UTF-8 bytes: vid "ab" under tag 1 is one key byte, one length byte and two
            // content bytes, four bytes in all. An empty string still costs two bytes, so an empty
            // string and null encode differently.
            if (value.vid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid);
            }
            if (value.coverUrl != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.coverUrl);
            }
            if (value.title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title);
            }
            if (value.createTime != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.createTime);
            }
            if (value.videoLenght != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.videoLenght);
            }
            if (value.playCount != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.playCount);
            }
            if (value.cFrom != null) {
                size += PublishFilesVideoFromType.ADAPTER.encodedSizeWithTag(7, value.cFrom);
            }
            if (value.type != null) {
                size += PublishFilesVideoType.ADAPTER.encodedSizeWithTag(8, value.type);
            }
            if (value.statusDesc != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.statusDesc);
            }
            if (value.statusOperation != null) {
                size += Operation.ADAPTER.encodedSizeWithTag(10, value.statusOperation);
            }
            if (value.shareItem != null) {
                size += ShareItem.ADAPTER.encodedSizeWithTag(11, value.shareItem);
            }
            if (value.dataKey != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.dataKey);
            }
            if (value.dataAnalysis != null) {
                size += PublishFilesStatus.ADAPTER.encodedSizeWithTag(13, value.dataAnalysis);
            }
            // There is no null check because the list is never null; an empty list adds 0. Each
            // element is sized with its own tag-14 key and length prefix.
            size += PublishFilesStatus.ADAPTER.asRepeated().encodedSizeWithTag(14, value.statusArray);
            if (value.originStatus != null) {
                size += PublishFilesVideoFromType.ADAPTER.encodedSizeWithTag(15, value.originStatus);
            }
            if (value.flop_card_count != null) {
                size += ItemInteractInfo.ADAPTER.encodedSizeWithTag(16, value.flop_card_count);
            }
            if (value.praise_count != null) {
                size += ItemInteractInfo.ADAPTER.encodedSizeWithTag(17, value.praise_count);
            }
            if (value.comment_count != null) {
                size += ItemInteractInfo.ADAPTER.encodedSizeWithTag(18, value.comment_count);
            }
            if (value.video_flags != null) {
                size += PublishFilesVideoFlags.ADAPTER.encodedSizeWithTag(19, value.video_flags);
            }
            if (value.priority_display != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.priority_display);
            }
            if (value.is_delivery_successful != null) {
                size += ProtoAdapter.BOOL.encodedSizeWithTag(21, value.is_delivery_successful);
            }
            if (value.mediumPublishFilesExtraInfo != null) {
                size += MediumPublishFilesExtraInfo.ADAPTER.encodedSizeWithTag(22, value.mediumPublishFilesExtraInfo);
            }
            // The unknown bytes are already encoded, keys included, so their raw size is added as
            // it is.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishFilesVideoInfo value) throws IOException {
            // Fields are written in ascending tag order. decode accepts any order, but this keeps
            // the output the same for equal messages.
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }
            if (value.coverUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.coverUrl);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            }
            if (value.createTime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.createTime);
            }
            if (value.videoLenght != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.videoLenght);
            }
            if (value.playCount != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.playCount);
            }
            if (value.cFrom != null) {
                PublishFilesVideoFromType.ADAPTER.encodeWithTag(writer, 7, value.cFrom);
            }
            if (value.type != null) {
                PublishFilesVideoType.ADAPTER.encodeWithTag(writer, 8, value.type);
            }
            if (value.statusDesc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.statusDesc);
            }
            if (value.statusOperation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 10, value.statusOperation);
            }
            if (value.shareItem != null) {
                ShareItem.ADAPTER.encodeWithTag(writer, 11, value.shareItem);
            }
            if (value.dataKey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.dataKey);
            }
            if (value.dataAnalysis != null) {
                PublishFilesStatus.ADAPTER.encodeWithTag(writer, 13, value.dataAnalysis);
            }
            // Each element becomes a separate tag-14 entry, so decode sees one tag per element and
            // rebuilds the list in the same order.
            PublishFilesStatus.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.statusArray);
            if (value.originStatus != null) {
                PublishFilesVideoFromType.ADAPTER.encodeWithTag(writer, 15, value.originStatus);
            }
            if (value.flop_card_count != null) {
                ItemInteractInfo.ADAPTER.encodeWithTag(writer, 16, value.flop_card_count);
            }
            if (value.praise_count != null) {
                ItemInteractInfo.ADAPTER.encodeWithTag(writer, 17, value.praise_count);
            }
            if (value.comment_count != null) {
                ItemInteractInfo.ADAPTER.encodeWithTag(writer, 18, value.comment_count);
            }
            if (value.video_flags != null) {
                PublishFilesVideoFlags.ADAPTER.encodeWithTag(writer, 19, value.video_flags);
            }
            if (value.priority_display != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.priority_display);
            }
            if (value.is_delivery_successful != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.is_delivery_successful);
            }
            if (value.mediumPublishFilesExtraInfo != null) {
                MediumPublishFilesExtraInfo.ADAPTER.encodeWithTag(writer, 22, value.mediumPublishFilesExtraInfo);
            }
            // Unknown fields are written last, after all known tags, whatever their own tag
            // numbers are. A round trip can therefore move them later in the byte stream.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishFilesVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage below, which ends this
            // message and returns the reader to the enclosing bounds.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // -1 means the reader has reached the end of the current message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (nextTag) {
                    case 1:
                        // A tag that appears twice overwrites the earlier value, so the last
                        // occurrence wins for every single-valued field.
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.coverUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.createTime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.videoLenght(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.playCount(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        // An enum number the enum does not define throws
                        // EnumConstantNotFoundException after its varint has been read. The raw
                        // number is kept as an unknown varint under tag 7 so encode writes it back
                        // unchanged, while cFrom keeps its earlier value or null.
                        try {
                            builder.cFrom(PublishFilesVideoFromType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 8:
                        try {
                            // The same fallback as tag 7 applies to type under tag 8.
                            builder.type(PublishFilesVideoType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 9:
                        builder.statusDesc(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.statusOperation(Operation.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.shareItem(ShareItem.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.dataKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.dataAnalysis(PublishFilesStatus.ADAPTER.decode(reader));
                        break;
                    case 14:
                        // This appends rather than replaces, so each tag-14 entry adds one element
                        // in wire order.
                        builder.statusArray.add(PublishFilesStatus.ADAPTER.decode(reader));
                        break;
                    case 15:
                        try {
                            // The same fallback as tag 7 applies to originStatus under tag 15.
                            builder.originStatus(PublishFilesVideoFromType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 16:
                        builder.flop_card_count(ItemInteractInfo.ADAPTER.decode(reader));
                        break;
                    case 17:
                        builder.praise_count(ItemInteractInfo.ADAPTER.decode(reader));
                        break;
                    case 18:
                        builder.comment_count(ItemInteractInfo.ADAPTER.decode(reader));
                        break;
                    case 19:
                        builder.video_flags(PublishFilesVideoFlags.ADAPTER.decode(reader));
                        break;
                    case 20:
                        builder.priority_display(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.is_delivery_successful(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 22:
                        builder.mediumPublishFilesExtraInfo(MediumPublishFilesExtraInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // For an unrecognised tag, its wire encoding decides how many bytes are
                        // read. The raw value is kept under the same tag so encode writes it back
                        // out.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public PublishFilesVideoInfo redact(PublishFilesVideoInfo value) {
            Builder builder = value.newBuilder();
            if (builder.statusOperation != null) {
                builder.statusOperation = Operation.ADAPTER.redact(builder.statusOperation);
            }
            if (builder.shareItem != null) {
                builder.shareItem = ShareItem.ADAPTER.redact(builder.shareItem);
            }
            if (builder.dataAnalysis != null) {
                builder.dataAnalysis = PublishFilesStatus.ADAPTER.redact(builder.dataAnalysis);
            }
            // Each element of the builder's list is replaced in place. This works only because
            // newBuilder gave a mutable copy rather than the message's unmodifiable list.
            Internal.redactElements(builder.statusArray, PublishFilesStatus.ADAPTER);
            if (builder.flop_card_count != null) {
                builder.flop_card_count = ItemInteractInfo.ADAPTER.redact(builder.flop_card_count);
            }
            if (builder.praise_count != null) {
                builder.praise_count = ItemInteractInfo.ADAPTER.redact(builder.praise_count);
            }
            if (builder.comment_count != null) {
                builder.comment_count = ItemInteractInfo.ADAPTER.redact(builder.comment_count);
            }
            if (builder.video_flags != null) {
                builder.video_flags = PublishFilesVideoFlags.ADAPTER.redact(builder.video_flags);
            }
            if (builder.mediumPublishFilesExtraInfo != null) {
                builder.mediumPublishFilesExtraInfo = MediumPublishFilesExtraInfo.ADAPTER.redact(builder.mediumPublishFilesExtraInfo);
            }
            // The unknown bytes are dropped, so the redacted copy encodes only known tags.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
