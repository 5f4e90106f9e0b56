/*
 * Holds an immutable response message with an integer return code, an error message and two
 * string-keyed maps of VlCard messages, and converts it to and from protobuf wire format through
 * Wire. The nested adapter builds one reusable map adapter per map field and uses both in decode,
 * encode and encodedSize. Decode fills a builder and finishes with build, while newBuilder goes
 * the other way for editing. The constructor freezes both maps, and unknown tags are carried along
 * as raw bytes and written after the known fields. Redaction reaches into the nested VlCard values
 * through their own adapter.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetFullCardPackageResponse extends Message<GetFullCardPackageResponse, GetFullCardPackageResponse.GetFullCardPackageResponseBuilder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<GetFullCardPackageResponse> ADAPTER = new GetFullCardPackageResponseAdapter();

    /**
     * As with the request, these defaults are not applied by the shown code; an absent ret_code or
     * err_msg decodes as null, not 0 or an empty string.
     */
    public static final Integer DEFAULT_RET_CODE = 0;

    public static final String DEFAULT_ERR_MSG = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ret_code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String err_msg;

    /**
     * Map field: on the wire each entry is a separate tag-3 record holding one key and one VlCard
     * value.
     */
    @WireField(
            tag = 3,
            adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, VlCard> succ_full_card_packages;

    @WireField(
            tag = 4,
            adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, VlCard> fail_full_card_packages;

    public GetFullCardPackageResponse(Integer ret_code, String err_msg, Map<String, VlCard> succ_full_card_packages, Map<String, VlCard> fail_full_card_packages) {
        this(ret_code, err_msg, succ_full_card_packages, fail_full_card_packages, ByteString.EMPTY);
    }

    public GetFullCardPackageResponse(Integer ret_code, String err_msg, Map<String, VlCard> succ_full_card_packages, Map<String, VlCard> fail_full_card_packages, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret_code = ret_code;
        this.err_msg = err_msg;
        // Unmodifiable copies keep the message immutable, so changes to the maps passed in do not
        // show through afterwards.
        this.succ_full_card_packages = Internal.immutableCopyOf("succ_full_card_packages", succ_full_card_packages);
        this.fail_full_card_packages = Internal.immutableCopyOf("fail_full_card_packages", fail_full_card_packages);
    }

    @Override
    public GetFullCardPackageResponseBuilder newBuilder() {
        GetFullCardPackageResponseBuilder builder = new GetFullCardPackageResponseBuilder();
        builder.retCode = ret_code;
        builder.errMsg = err_msg;
        // The builder receives mutable copies so edits there do not reach this message.
        builder.succFullCardPackages = Internal.copyOf("succ_full_card_packages", succ_full_card_packages);
        builder.failFullCardPackages = Internal.copyOf("fail_full_card_packages", fail_full_card_packages);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetFullCardPackageResponse)) {
            return false;
        }
        GetFullCardPackageResponse o = (GetFullCardPackageResponse) other;
        // Maps are compared with Map.equals, so entry order does not matter, but differing unknown
        // bytes make two responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ret_code, o.ret_code)
                && Internal.equals(err_msg, o.err_msg)
                && succ_full_card_packages.equals(o.succ_full_card_packages)
                && fail_full_card_packages.equals(o.fail_full_card_packages);
    }

    @Override
    public int hashCode() {
        // Cached in the base class with 0 meaning not yet computed; the fold multiplies by 37 per
        // field in a fixed order, so reordering these lines changes every hash value.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ret_code != null ? ret_code.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + succ_full_card_packages.hashCode();
            result = result * 37 + fail_full_card_packages.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ret_code != null) builder.append(", ret_code=").append(ret_code);
        if (err_msg != null) builder.append(", err_msg=").append(err_msg);
        // Empty maps are left out; with only ret_code 0 set the result is
        // GetFullCardPackageResponse{ret_code=0}.
        if (!succ_full_card_packages.isEmpty()) builder.append(", succ_full_card_packages=").append(succ_full_card_packages);
        if (!fail_full_card_packages.isEmpty()) builder.append(", fail_full_card_packages=").append(fail_full_card_packages);
        return builder.replace(0, 2, "GetFullCardPackageResponse{").append('}').toString();
    }

    public static final class GetFullCardPackageResponseAdapter extends ProtoAdapter<GetFullCardPackageResponse> {
        /**
         * Built once per adapter and reused; each turns a map into repeated entry records and back
         * again.
         */
        public final ProtoAdapter<Map<String, VlCard>> succFullCardPackagesAdapter;

        public final ProtoAdapter<Map<String, VlCard>> failFullCardPackagesAdapter;

        public GetFullCardPackageResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFullCardPackageResponse.class);
            this.succFullCardPackagesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, VlCard.ADAPTER);
            this.failFullCardPackagesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, VlCard.ADAPTER);
        }

        @Override
        public GetFullCardPackageResponse decode(ProtoReader reader) throws IOException {
            GetFullCardPackageResponseBuilder builder = new GetFullCardPackageResponseBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.setRetCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record decodes to a one-entry map and putAll merges it, so a key
                    // that appears twice keeps the later card.
                    case 3: builder.succFullCardPackages.putAll(succFullCardPackagesAdapter.decode(reader)); break;
                    case 4: builder.failFullCardPackages.putAll(failFullCardPackagesAdapter.decode(reader)); break;
                    // Unrecognized tags are preserved as raw values under their own tag and
                    // encoding, ready to be written back by encode.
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
        public void encode(ProtoWriter writer, GetFullCardPackageResponse value) throws IOException {
            if (value.ret_code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
            }
            if (value.err_msg != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
            }
            // Map adapters write one record per entry and nothing for an empty map, so no
            // emptiness check is needed; the map's iteration order decides the order of the
            // records.
            succFullCardPackagesAdapter.encodeWithTag(writer, 3, value.succ_full_card_packages);
            failFullCardPackagesAdapter.encodeWithTag(writer, 4, value.fail_full_card_packages);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetFullCardPackageResponse value) {
            // Has to mirror encode term by term, since the total is used as this message's length
            // prefix when it is nested; an extra or missing term makes the written bytes disagree
            // with the prefix.
            int size = 0;
            if (value.ret_code != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code);
            }
            if (value.err_msg != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg);
            }
            size += succFullCardPackagesAdapter.encodedSizeWithTag(3, value.succ_full_card_packages);
            size += failFullCardPackagesAdapter.encodedSizeWithTag(4, value.fail_full_card_packages);
            return size + value.unknownFields().size();
        }

        @Override
        public GetFullCardPackageResponse redact(GetFullCardPackageResponse value) {
            GetFullCardPackageResponseBuilder builder = value.newBuilder();
            // Replaces each card value with its redacted form through VlCard's adapter while
            // keeping the keys, before the unknown fields are cleared.
            Internal.redactElements(builder.succFullCardPackages, VlCard.ADAPTER);
            Internal.redactElements(builder.failFullCardPackages, VlCard.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder whose public maps are filled directly by decode and may be edited directly
     * by callers.
     */
    public static final class GetFullCardPackageResponseBuilder extends Message.Builder<GetFullCardPackageResponse, GetFullCardPackageResponseBuilder> {
        public Integer retCode;

        public String errMsg;

        public Map<String, VlCard> succFullCardPackages;

        public Map<String, VlCard> failFullCardPackages;

        public GetFullCardPackageResponseBuilder() {
            // Starting with empty maps lets decode call putAll without a null check, so a message
            // built without setting the maps holds empty maps rather than null.
            succFullCardPackages = Internal.newMutableMap();
            failFullCardPackages = Internal.newMutableMap();
        }

        public GetFullCardPackageResponseBuilder setRetCode(Integer retCode) {
            this.retCode = retCode;
            return this;
        }

        public GetFullCardPackageResponseBuilder setErrMsg(String errMsg) {
            this.errMsg = errMsg;
            return this;
        }

        @Override
        public GetFullCardPackageResponse build() {
            // The constructor copies both maps, so the builder may still be changed after build
            // without affecting the returned message.
            return new GetFullCardPackageResponse(retCode, errMsg, succFullCardPackages, failFullCardPackages, super.buildUnknownFields());
        }
    }
}
