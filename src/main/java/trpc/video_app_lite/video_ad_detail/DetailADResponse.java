/*
 * Holds one response with an integer error code, a text message and two nested ad messages, and
 * converts it to and from the protobuf wire format with the Wire library. The nested Adapter
 * writes each non-null field under its tag (1 to 4) and then the retained unknown bytes. It reads
 * them back into a Builder, whose buildMessage creates the immutable instance. newBuilder and
 * redact go the other way, copying an instance into a Builder so it can be altered and rebuilt.
 * hashCode stores its result in the inherited cache field, which stays valid because every field
 * is final.
 */
package trpc.video_app_lite.video_ad_detail;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.tencent.qqlive.protocol.pb.AdFeedDetailInfo;
import com.tencent.qqlive.protocol.pb.AdResponseInfo;

import java.io.IOException;

import okio.ByteString;

public final class DetailADResponse extends Message<DetailADResponse, DetailADResponse.Builder> {
    /**
     * Single adapter instance that every constructor hands to the Message superclass, which uses
     * it to serialize the instance.
     */
    public static final ProtoAdapter<DetailADResponse> ADAPTER = new Adapter();
    /**
     * Default values for the two scalar fields; nothing in this class applies them, so a field
     * left unset stays null rather than taking these values.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;
    public static final String DEFAULT_MSG = "";
    private static final long serialVersionUID = 0;
    /**
     * The tags here fix the wire numbers, and the Adapter hard-codes the same numbers, so changing
     * one means changing both.
     */
    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedDetailInfo#ADAPTER")
    public final AdFeedDetailInfo ad_feed_detail_info;
    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdResponseInfo#ADAPTER")
    public final AdResponseInfo ad_response_info;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer err_code;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String msg;

    public DetailADResponse(Integer err_code, String msg, AdFeedDetailInfo adFeedDetailInfo, AdResponseInfo adResponseInfo) {
        this(err_code, msg, adFeedDetailInfo, adResponseInfo, ByteString.EMPTY);
    }

    /**
     * The byteString holds fields this class has no tag for; they are kept so that re-encoding
     * passes them through unchanged.
     */
    public DetailADResponse(Integer err_code, String msg, AdFeedDetailInfo adFeedDetailInfo, AdResponseInfo adResponseInfo, ByteString byteString) {
        super(ADAPTER, byteString);
        this.err_code = err_code;
        this.msg = msg;
        this.ad_feed_detail_info = adFeedDetailInfo;
        this.ad_response_info = adResponseInfo;
    }

    /**
     * Copies every field and the unknown bytes, so build() on an untouched builder gives an
     * instance equal to this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errCode = this.err_code;
        builder.msg = this.msg;
        builder.adFeedDetailInfo = this.ad_feed_detail_info;
        builder.adResponseInfo = this.ad_response_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailADResponse)) {
            return false;
        }
        DetailADResponse detailADResponse = (DetailADResponse) obj;
        // Unknown fields take part in equality, so two responses with the same four fields but
        // different unrecognized bytes are not equal.
        if (unknownFields().equals(detailADResponse.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.err_code, detailADResponse.err_code) && com.squareup.wire.internal.Internal.equals(this.msg, detailADResponse.msg) && com.squareup.wire.internal.Internal.equals(this.ad_feed_detail_info, detailADResponse.ad_feed_detail_info) && com.squareup.wire.internal.Internal.equals(this.ad_response_info, detailADResponse.ad_response_info)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 means the hash has not been computed yet
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies the running total by 37 and adds the next field's hash, with null
        // counting as 0. For unknown-field hash U, err_code 5 and all else null, the result is
        // ((U*37+5)*37)*37*37, and int overflow wraps silently.
        int hashCode = unknownFields().hashCode() * 37;
        Integer errCode = this.err_code;
        int adResponseInfoHash = 0;
        int hashCode2 = (hashCode + (errCode != null ? errCode.hashCode() : 0)) * 37;
        String msg = this.msg;
        int hashCode3 = (hashCode2 + (msg != null ? msg.hashCode() : 0)) * 37;
        AdFeedDetailInfo adFeedDetailInfo = this.ad_feed_detail_info;
        int hashCode4 = (hashCode3 + (adFeedDetailInfo != null ? adFeedDetailInfo.hashCode() : 0)) * 37;
        AdResponseInfo adResponseInfo = this.ad_response_info;
        if (adResponseInfo != null) {
            adResponseInfoHash = adResponseInfo.hashCode();
        }
        int total = hashCode4 + adResponseInfoHash;
        this.hashCode = total;
        return total;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading comma and space, and the replace below
        // swaps those first two characters for the class name. So err_code 0 and msg "ok" give
        // DetailADResponse{err_code=0, msg=ok}, and with every field null the empty buffer yields
        // DetailADResponse{}.
        StringBuilder sb = new StringBuilder();
        if (this.err_code != null) {
            sb.append(", err_code=");
            sb.append(this.err_code);
        }
        if (this.msg != null) {
            sb.append(", msg=");
            sb.append(this.msg);
        }
        if (this.ad_feed_detail_info != null) {
            sb.append(", ad_feed_detail_info=");
            sb.append(this.ad_feed_detail_info);
        }
        if (this.ad_response_info != null) {
            sb.append(", ad_response_info=");
            sb.append(this.ad_response_info);
        }
        StringBuilder replace = sb.replace(0, 2, "DetailADResponse{");
        replace.append('}');
        return replace.toString();
    }

    private static final class Adapter extends ProtoAdapter<DetailADResponse> {
        Adapter() {
            // LENGTH_DELIMITED makes the whole message a length-prefixed field when it is nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, DetailADResponse.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DetailADResponse detailADResponse) {
            // Must mirror encode field for field, because the length prefix written for a nested
            // message comes from this size. Null fields add nothing, and the unknown bytes add
            // their raw length.
            return (detailADResponse.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, detailADResponse.err_code) : 0) + (detailADResponse.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, detailADResponse.msg) : 0) + (detailADResponse.ad_feed_detail_info != null ? AdFeedDetailInfo.ADAPTER.encodedSizeWithTag(3, detailADResponse.ad_feed_detail_info) : 0) + (detailADResponse.ad_response_info != null ? AdResponseInfo.ADAPTER.encodedSizeWithTag(4, detailADResponse.ad_response_info) : 0) + detailADResponse.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, DetailADResponse detailADResponse) throws IOException {
            if (detailADResponse.err_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, detailADResponse.err_code);
            }
            if (detailADResponse.msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, detailADResponse.msg);
            }
            if (detailADResponse.ad_feed_detail_info != null) {
                AdFeedDetailInfo.ADAPTER.encodeWithTag(writer, 3, detailADResponse.ad_feed_detail_info);
            }
            if (detailADResponse.ad_response_info != null) {
                AdResponseInfo.ADAPTER.encodeWithTag(writer, 4, detailADResponse.ad_response_info);
            }
            // Unknown fields are appended after the known ones, so their original position
            // relative to the known tags is not kept.
            writer.writeBytes(detailADResponse.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailADResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // bounds; nextTag returns -1 once those bounds are reached.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                } else if (tag == 1) {
                    builder.errCode = ProtoAdapter.INT32.decode(reader);
                } else if (tag == 2) {
                    builder.msg = ProtoAdapter.STRING.decode(reader);
                } else if (tag == 3) {
                    builder.adFeedDetailInfo = AdFeedDetailInfo.ADAPTER.decode(reader);
                } else if (tag == 4) {
                    builder.adResponseInfo = AdResponseInfo.ADAPTER.decode(reader);
                } else {
                    // Unrecognized tags are read as raw values in their own wire encoding and
                    // stored, so they survive a decode and encode round trip.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailADResponse redact(DetailADResponse detailADResponse) {
            // Redaction recurses into the two nested messages and drops the unknown bytes;
            // err_code and msg carry no redaction mark and are kept as they are.
            Builder builder = detailADResponse.newBuilder();
            if (builder.adFeedDetailInfo != null) {
                builder.adFeedDetailInfo = AdFeedDetailInfo.ADAPTER.redact(builder.adFeedDetailInfo);
            }
            if (builder.adResponseInfo != null) {
                builder.adResponseInfo = AdResponseInfo.ADAPTER.redact(builder.adResponseInfo);
            }
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    /**
     * Mutable staging area used by decode, newBuilder and callers; its fields are public so decode
     * can assign them directly, and nothing is checked before building.
     */
    public static final class Builder extends Message.Builder<DetailADResponse, Builder> {
        public AdFeedDetailInfo adFeedDetailInfo;
        public AdResponseInfo adResponseInfo;
        public Integer errCode;
        public String msg;

        public Builder setErrCode(Integer errCode) {
            this.errCode = errCode;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setAdFeedDetailInfo(AdFeedDetailInfo adFeedDetailInfo) {
            this.adFeedDetailInfo = adFeedDetailInfo;
            return this;
        }

        public Builder setAdResponseInfo(AdResponseInfo adResponseInfo) {
            this.adResponseInfo = adResponseInfo;
            return this;
        }

        /**
         * Packs the unknown fields gathered with addUnknownField into the new instance; build
         * simply delegates here.
         */
        public DetailADResponse buildMessage() {
            return new DetailADResponse(this.errCode, this.msg, this.adFeedDetailInfo, this.adResponseInfo, super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DetailADResponse build() {
            return buildMessage();
        }
    }
}
