/*
 * Defines an immutable Wire protobuf request message with an AdReqType (tag 1), two strings (tags
 * 2 and 3) and two repeated string lists (tags 4 and 5). The nested adapter sizes, writes and
 * reads the message, and keeps tags it does not recognise as unknown fields so they are written
 * back out. Decoding fills a DetailADRequestBuilder field by field, appends to its lists, and then
 * builds the message; newBuilder takes the reverse path to make changed copies. The PB_ constants
 * name a package, service and method, but nothing in this file reads them.
 */
package trpc.video_app_lite.video_ad_detail;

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

public final class DetailADRequest extends Message<DetailADRequest, DetailADRequest.DetailADRequestBuilder> {
    public static final ProtoAdapter<DetailADRequest> ADAPTER;
    public static final String DEFAULT_AD_COOKIE = "";
    public static final String DEFAULT_BASE_PARAMS = "";
    /**
     * The reader and builder never apply these defaults, so a missing req_type, base_params or
     * ad_cookie stays null.
     */
    public static final AdReqType DEFAULT_REQ_TYPE = AdReqType.ADReqTypeDefault;
    public static final String PB_METHOD_NAME = "GetVideoADDetail";
    public static final String PB_PACKAGE_NAME = "trpc.video_app_lite.video_ad_detail";
    public static final String PB_SERVICE_NAME = "video_ad_detail";
    private static final long serialVersionUID = 0;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String ad_cookie;
    /**
     * Repeated fields keep input order; an empty list puts nothing on the wire and so cannot be
     * told apart from an absent one.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> ad_fresh_inside_list;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED)
    public final List<String> ad_fresh_list;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String base_params;
    @WireField(tag = 1, adapter = "trpc.video_app_lite.video_ad_detail.AdReqType#ADAPTER")
    public final AdReqType req_type;

    public DetailADRequest(AdReqType req_type, String base_params, String ad_cookie, List<String> ad_fresh_list, List<String> ad_fresh_inside_list) {
        this(req_type, base_params, ad_cookie, ad_fresh_list, ad_fresh_inside_list, ByteString.EMPTY);
    }

    public DetailADRequest(AdReqType req_type, String base_params, String ad_cookie, List<String> ad_fresh_list, List<String> ad_fresh_inside_list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.req_type = req_type;
        this.base_params = base_params;
        this.ad_cookie = ad_cookie;
        // Both lists pass through Internal.immutableCopyOf and become read-only on the message;
        // equals, hashCode and toString call them without null checks.
        this.ad_fresh_list = Internal.immutableCopyOf("ad_fresh_list", ad_fresh_list);
        this.ad_fresh_inside_list = Internal.immutableCopyOf("ad_fresh_inside_list", ad_fresh_inside_list);
    }

    @Override
    public DetailADRequestBuilder newBuilder() {
        DetailADRequestBuilder detailADRequestBuilder = new DetailADRequestBuilder();
        detailADRequestBuilder.reqType = this.req_type;
        detailADRequestBuilder.baseParams = this.base_params;
        detailADRequestBuilder.adCookie = this.ad_cookie;
        // copyOf gives the builder its own mutable lists, so adding to them does not alter this
        // message.
        detailADRequestBuilder.adFreshList = Internal.copyOf("ad_fresh_list", this.ad_fresh_list);
        detailADRequestBuilder.adFreshInsideList = Internal.copyOf("ad_fresh_inside_list", this.ad_fresh_inside_list);
        detailADRequestBuilder.addUnknownFields(unknownFields());
        return detailADRequestBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailADRequest)) {
            return false;
        }
        DetailADRequest detailADRequest = (DetailADRequest) obj;
        // Lists are compared with List.equals, which depends on order, so ["a","b"] and ["b","a"]
        // give unequal requests; unknown fields and nulls are handled as in the scalar
        // comparisons.
        if (!(unknownFields().equals(detailADRequest.unknownFields()) && Internal.equals(this.req_type, detailADRequest.req_type) && Internal.equals(this.base_params, detailADRequest.base_params) && Internal.equals(this.ad_cookie, detailADRequest.ad_cookie) && this.ad_fresh_list.equals(detailADRequest.ad_fresh_list) && this.ad_fresh_inside_list.equals(detailADRequest.ad_fresh_inside_list))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed; a result
        // of exactly 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        int hashCode2 = (unknownFields().hashCode() * 37) + (this.req_type != null ? this.req_type.hashCode() : 0);
        if (this.base_params != null) {
            hashCode = this.base_params.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode2 = (hashCode2 * 37) + hashCode;
        if (this.ad_cookie != null) {
            hashCode = this.ad_cookie.hashCode();
        } else {
            hashCode = 0;
        }
        // Continues the 37-multiplier chain: the running value takes ad_cookie, then
        // ad_fresh_list's hash, and is multiplied by 37 once more so ad_fresh_inside_list's hash
        // can be added next.
        hashCode2 = ((((hashCode2 * 37) + hashCode) * 37) + this.ad_fresh_list.hashCode()) * 37;
        hashCode = this.ad_fresh_inside_list.hashCode();
        hashCode2 += hashCode;
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.req_type != null) {
            stringBuilder.append(", req_type=");
            stringBuilder.append(this.req_type);
        }
        if (this.base_params != null) {
            stringBuilder.append(", base_params=");
            stringBuilder.append(this.base_params);
        }
        if (this.ad_cookie != null) {
            stringBuilder.append(", ad_cookie=");
            stringBuilder.append(this.ad_cookie);
        }
        // A list is printed only when it is non-empty and a scalar only when it is non-null; the
        // first ", " is then replaced by "DetailADRequest{".
        if (!this.ad_fresh_list.isEmpty()) {
            stringBuilder.append(", ad_fresh_list=");
            stringBuilder.append(this.ad_fresh_list);
        }
        if (!this.ad_fresh_inside_list.isEmpty()) {
            stringBuilder.append(", ad_fresh_inside_list=");
            stringBuilder.append(this.ad_fresh_inside_list);
        }
        return stringBuilder.replace(0, 2, "DetailADRequest{").append('}').toString();
    }

    static {
        ADAPTER = new DetailADRequestAdapter();
    }

    /**
     * Extends the raw ProtoAdapter type, so each override casts its Object argument before calling
     * the typed helpers.
     */
    private static final class DetailADRequestAdapter extends ProtoAdapter {
        DetailADRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailADRequest.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeTo(writer, (DetailADRequest) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return calculateSize((DetailADRequest) obj);
        }

        @Override
        public Object redact(Object obj) {
            // Redaction only drops unknown fields; every declared field, ad_cookie included, is
            // copied unchanged.
            return stripUnknownFields((DetailADRequest) obj);
        }

        /**
         * Must match writeTo: it adds the sizes of the non-null scalars, each list element with
         * its own key, and the unknown bytes. Example: req_type ADReqTypeDetail costs 1 key + 1
         * varint = 2, and ad_fresh_list ["a","bc"] costs (1+1+1) + (1+1+2) = 7, giving 9 with
         * nothing else set.
         */
        public int calculateSize(DetailADRequest detailADRequest) {
            int adCookieSize = 0;
            int encodedSizeWithTag = (detailADRequest.req_type != null ? AdReqType.ADAPTER.encodedSizeWithTag(1, detailADRequest.req_type) : 0) + (detailADRequest.base_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, detailADRequest.base_params) : 0);
            if (detailADRequest.ad_cookie != null) {
                adCookieSize = ProtoAdapter.STRING.encodedSizeWithTag(3, detailADRequest.ad_cookie);
            }
            return ((ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, detailADRequest.ad_fresh_inside_list) + ((encodedSizeWithTag + adCookieSize) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, detailADRequest.ad_fresh_list))) + detailADRequest.unknownFields().size());
        }

        public void writeTo(ProtoWriter writer, DetailADRequest detailADRequest) throws IOException {
            if (detailADRequest.req_type != null) {
                AdReqType.ADAPTER.encodeWithTag(writer, 1, detailADRequest.req_type);
            }
            if (detailADRequest.base_params != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, detailADRequest.base_params);
            }
            if (detailADRequest.ad_cookie != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, detailADRequest.ad_cookie);
            }
            // Strings are not packed, so asRepeated writes one tagged entry per element, and an
            // empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, detailADRequest.ad_fresh_list);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, detailADRequest.ad_fresh_inside_list);
            writer.writeBytes(detailADRequest.unknownFields());
        }

        public DetailADRequest readFrom(ProtoReader reader) throws IOException {
            DetailADRequestBuilder detailADRequestBuilder = new DetailADRequestBuilder();
            // endMessage needs this token to close the nested read; nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // When the varint matches no AdReqType constant, the adapter throws
                        // EnumConstantNotFoundException. The raw number is then stored under tag 1
                        // as a VARINT, so re-encoding keeps it. reqType keeps whatever an earlier
                        // tag 1 set, or null.
                        try {
                            detailADRequestBuilder.setReqType(AdReqType.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Unknown enum values are kept as unknown fields
                            detailADRequestBuilder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 2:
                        // Scalar tags overwrite earlier values, so when a tag repeats, the last
                        // occurrence wins.
                        detailADRequestBuilder.setBaseParams(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        detailADRequestBuilder.setAdCookie(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // Each tag 4 entry appends, so the list is built in the order the entries
                        // appear in the input.
                        detailADRequestBuilder.adFreshList.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        detailADRequestBuilder.adFreshInsideList.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is kept as an unknown field with its wire encoding, so
                        // writeTo emits it again after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        detailADRequestBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return detailADRequestBuilder.buildDetailADRequest();
        }

        public DetailADRequest stripUnknownFields(DetailADRequest detailADRequest) {
            DetailADRequestBuilder newBuilder = detailADRequest.newBuilder();
            // Copies every declared field through newBuilder and clears only the unknown fields
            // before building.
            newBuilder.clearUnknownFields();
            return newBuilder.buildDetailADRequest();
        }
    }

    /**
     * Builder fields are public, and both lists start empty and mutable. There are no list
     * setters, so callers and readFrom add to adFreshList and adFreshInsideList directly. No field
     * is required, so an all-empty builder still builds.
     */
    public static final class DetailADRequestBuilder extends Message.Builder<DetailADRequest, DetailADRequestBuilder> {
        public String adCookie;
        public List<String> adFreshInsideList = Internal.newMutableList();
        public List<String> adFreshList = Internal.newMutableList();
        public String baseParams;
        public AdReqType reqType;

        @Override
        public DetailADRequest build() {
            return buildDetailADRequest();
        }

        public DetailADRequestBuilder setReqType(AdReqType reqType) {
            this.reqType = reqType;
            return this;
        }

        public DetailADRequestBuilder setBaseParams(String baseParams) {
            this.baseParams = baseParams;
            return this;
        }

        public DetailADRequestBuilder setAdCookie(String adCookie) {
            this.adCookie = adCookie;
            return this;
        }

        public DetailADRequest buildDetailADRequest() {
            // buildUnknownFields packs the unknown fields collected on this builder into the
            // ByteString that the message keeps and writes back out.
            return new DetailADRequest(this.reqType, this.baseParams, this.adCookie, this.adFreshList, this.adFreshInsideList, super.buildUnknownFields());
        }
    }
}
