/*
 * Protobuf message built on the Wire runtime, holding an optional int32 request type, three
 * repeated EdgeFeature lists and a string-to-bytes map, with unknown fields kept. ADAPTER sizes
 * and writes the fields in tag order 1 to 5, then the raw unknown bytes; decode reads tag by tag
 * into a Builder and builds the message at the end. Instances hold immutable copies of their
 * collections: newBuilder hands out mutable copies, and Builder.build makes a new instance from
 * them. hashCode is cached after its first computation.
 */
package trpc.videosearch.rankaccess;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class EdgeReRankContextInfo extends Message<EdgeReRankContextInfo, EdgeReRankContextInfo.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order, but encode and encodedSize both work in tag order 1 to
     * 5, so the wire layout follows the tags and not this declaration order.
     */
    @WireField(adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<EdgeFeature> cloud_model_feature;
    @WireField(adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<EdgeFeature> cloud_origin_feature;
    @WireField(adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<EdgeFeature> edge_model_feature;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, ByteString> ext_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer request_type;
    public static final ProtoAdapter<EdgeReRankContextInfo> ADAPTER = new EdgeReRankContextInfoAdapter();
    public static final Integer DEFAULT_REQUEST_TYPE = 0;

    public static final class EdgeReRankContextInfoAdapter extends ProtoAdapter<EdgeReRankContextInfo> {
        /**
         * Encodes each ext_info entry as its own length-delimited entry record with a string key
         * and a bytes value, all under tag 5.
         */
        public final ProtoAdapter<Map<String, ByteString>> extInfoAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

        public EdgeReRankContextInfoAdapter() {
            // LENGTH_DELIMITED because this message, when nested in another, is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, EdgeReRankContextInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(EdgeReRankContextInfo value) {
            Integer num = value.request_type;
            // Must match encode byte for byte: a null request_type adds 0, empty lists and an
            // empty map add 0, and unknown fields add their raw length since they are copied
            // verbatim.
            return (num != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, num) : 0) + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(2, value.edge_model_feature) + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(3, value.cloud_model_feature) + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(4, value.cloud_origin_feature) + this.extInfoAdapter.encodedSizeWithTag(5, value.ext_info) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, EdgeReRankContextInfo value) throws IOException {
            Integer num = value.request_type;
            // Only null means absent, so an explicit 0 is still written with tag 1.
            if (num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, num);
            }
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.edge_model_feature);
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.cloud_model_feature);
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.cloud_origin_feature);
            this.extInfoAdapter.encodeWithTag(writer, 5, value.ext_info);
            // Unknown fields go last, so a message decoded and encoded again keeps tags the
            // adapter does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public EdgeReRankContextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which finishes reading
            // this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // If tag 1 appears more than once, each setter call overwrites the
                            // last, so the final value wins.
                            builder.setRequestType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            // Each occurrence of tag 2 adds one element, so elements keep their
                            // wire order even when interleaved with other tags.
                            builder.edgeModelFeature.add(EdgeFeature.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.cloudModelFeature.add(EdgeFeature.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.cloudOriginFeature.add(EdgeFeature.ADAPTER.decode(reader));
                            break;
                        case 5:
                            // Each tag 5 record yields one entry; putAll means a repeated key
                            // keeps the value read last.
                            builder.extInfo.putAll(this.extInfoAdapter.decode(reader));
                            break;
                        default:
                            // An unrecognised tag is read as raw data by its wire encoding and
                            // stored, so it can be written back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public EdgeReRankContextInfo redact(EdgeReRankContextInfo value) {
            // newBuilder gives mutable copies, so redaction leaves the input message untouched;
            // request_type and ext_info pass through as they are, and each nested EdgeFeature is
            // replaced by its own redacted form.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.edgeModelFeature, EdgeFeature.ADAPTER);
            Internal.redactElements(builder.cloudModelFeature, EdgeFeature.ADAPTER);
            Internal.redactElements(builder.cloudOriginFeature, EdgeFeature.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public EdgeReRankContextInfo(Integer request_type, List<EdgeFeature> edge_model_feature, List<EdgeFeature> cloud_model_feature, List<EdgeFeature> cloud_origin_feature, Map<String, ByteString> ext_info) {
        // Builds a message that carries no unknown fields.
        this(request_type, edge_model_feature, cloud_model_feature, cloud_origin_feature, ext_info, ByteString.EMPTY);
    }

    public EdgeReRankContextInfo(Integer request_type, List<EdgeFeature> edge_model_feature, List<EdgeFeature> cloud_model_feature, List<EdgeFeature> cloud_origin_feature, Map<String, ByteString> ext_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_type = request_type;
        // Each collection is stored as an immutable copy, so later changes to the caller's or a
        // builder's list cannot alter this message.
        this.edge_model_feature = Internal.immutableCopyOf("edge_model_feature", edge_model_feature);
        this.cloud_model_feature = Internal.immutableCopyOf("cloud_model_feature", cloud_model_feature);
        this.cloud_origin_feature = Internal.immutableCopyOf("cloud_origin_feature", cloud_origin_feature);
        this.ext_info = Internal.immutableCopyOf("ext_info", ext_info);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.requestType = this.request_type;
        // Mutable copies let the builder be edited without touching this message.
        builder.edgeModelFeature = Internal.copyOf("edge_model_feature", this.edge_model_feature);
        builder.cloudModelFeature = Internal.copyOf("cloud_model_feature", this.cloud_model_feature);
        builder.cloudOriginFeature = Internal.copyOf("cloud_origin_feature", this.cloud_origin_feature);
        builder.extInfo = Internal.copyOf("ext_info", this.ext_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EdgeReRankContextInfo)) {
            return false;
        }
        EdgeReRankContextInfo o = (EdgeReRankContextInfo) other;
        // Unknown fields count toward equality, so two messages with equal known fields but
        // different unknown bytes are not equal; request_type is compared null-aware.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.request_type, o.request_type) && this.edge_model_feature.equals(o.edge_model_feature) && this.cloud_model_feature.equals(o.cloud_model_feature) && this.cloud_origin_feature.equals(o.cloud_origin_feature) && this.ext_info.equals(o.ext_info);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The inherited hashCode field is 0 until first computed; a hash that happens to equal 0
        // is simply recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        int result3 = result2 * 37;
        Integer num = this.request_type;
        // Folds the fields in with a multiplier of 37 in a fixed order; a null request_type counts
        // as 0.
        int result4 = ((((((((result3 + (num != null ? num.hashCode() : 0)) * 37) + this.edge_model_feature.hashCode()) * 37) + this.cloud_model_feature.hashCode()) * 37) + this.cloud_origin_feature.hashCode()) * 37) + this.ext_info.hashCode();
        // Caching holds because every field is final and the collections are immutable.
        this.hashCode = result4;
        return result4;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; absent or empty fields are left out.
        if (this.request_type != null) {
            builder.append(", request_type=");
            builder.append(this.request_type);
        }
        if (!this.edge_model_feature.isEmpty()) {
            builder.append(", edge_model_feature=");
            builder.append(this.edge_model_feature);
        }
        if (!this.cloud_model_feature.isEmpty()) {
            builder.append(", cloud_model_feature=");
            builder.append(this.cloud_model_feature);
        }
        if (!this.cloud_origin_feature.isEmpty()) {
            builder.append(", cloud_origin_feature=");
            builder.append(this.cloud_origin_feature);
        }
        if (!this.ext_info.isEmpty()) {
            builder.append(", ext_info=");
            builder.append(this.ext_info);
        }
        // Swaps the first part's leading ", " for the class prefix: with only request_type 3 set
        // this gives "EdgeReRankContextInfo{request_type=3}"; with nothing set the buffer is
        // empty, the range is clamped, and the result is "EdgeReRankContextInfo{}".
        StringBuilder replace = builder.replace(0, 2, "EdgeReRankContextInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<EdgeReRankContextInfo, Builder> {
        /**
         * null leaves request_type absent, so encode omits tag 1; the collections start empty and
         * mutable so decode can append to them directly.
         */
        public Integer requestType;
        public List<EdgeFeature> edgeModelFeature = Internal.newMutableList();
        public List<EdgeFeature> cloudModelFeature = Internal.newMutableList();
        public List<EdgeFeature> cloudOriginFeature = Internal.newMutableList();
        public Map<String, ByteString> extInfo = Internal.newMutableMap();

        public Builder setRequestType(Integer requestType) {
            this.requestType = requestType;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public EdgeReRankContextInfo build() {
            // The constructor copies these collections, so the builder may be changed or reused
            // after build without affecting the built message; buildUnknownFields gathers what
            // addUnknownField collected.
            return new EdgeReRankContextInfo(this.requestType, this.edgeModelFeature, this.cloudModelFeature, this.cloudOriginFeature, this.extInfo, super.buildUnknownFields());
        }
    }
}
