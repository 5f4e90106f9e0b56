/*
 * An immutable Wire protobuf message holding an unsigned 64-bit id, a string, three repeated
 * EdgeFeature lists and a boolean, together with the adapter that sizes, encodes, decodes and
 * redacts it and the builder that assembles it. Decoding reads tags into a builder's mutable lists
 * and setters, and build() turns that into a message whose lists are immutable copies. newBuilder
 * goes the other way, copying back into mutable lists for edits. Encoding writes known fields in
 * tag order and then any preserved unknown bytes. The hash is cached in the inherited hashCode
 * field.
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

import okio.ByteString;

public final class EdgeReRankItemInfo extends Message<EdgeReRankItemInfo, EdgeReRankItemInfo.EdgeReRankItemInfoBuilder> {
    public static final ProtoAdapter<EdgeReRankItemInfo> ADAPTER = new EdgeReRankItemInfoAdapter();

    /**
     * These defaults are never applied by the constructor or builder: an unset field stays null
     * and is left out when encoded, so readers must treat null as the default themselves.
     */
    public static final Long DEFAULT_DOC_MD = 0L;

    public static final String DEFAULT_MEDIA_ID = "";

    public static final Boolean DEFAULT_EDGE_PROTECTED_AREA_SIGN = Boolean.FALSE;

    private static final long serialVersionUID = 0L;

    /**
     * The field is read as a protobuf uint64 into a signed Long, so values above Long.MAX_VALUE
     * show up negative here.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long doc_md;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String media_id;

    /**
     * The three repeated lists share EdgeFeature's adapter; each element is written as its own tag
     * 3, 4 or 5 record, and an empty list writes nothing.
     */
    @WireField(
            tag = 3,
            adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EdgeFeature> edge_model_feature;

    @WireField(
            tag = 4,
            adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EdgeFeature> cloud_model_feature;

    @WireField(
            tag = 5,
            adapter = "trpc.videosearch.rankaccess.EdgeFeature#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<EdgeFeature> cloud_origin_feature;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean edge_protected_area_sign;

    public EdgeReRankItemInfo(Long doc_md, String media_id, List<EdgeFeature> edge_model_feature, List<EdgeFeature> cloud_model_feature, List<EdgeFeature> cloud_origin_feature, Boolean edge_protected_area_sign) {
        this(doc_md, media_id, edge_model_feature, cloud_model_feature, cloud_origin_feature, edge_protected_area_sign, ByteString.EMPTY);
    }

    /**
     * Each list is stored as an immutable copy, so later edits to the caller's or builder's list
     * do not reach this message; scalars are stored as given, null included.
     */
    public EdgeReRankItemInfo(Long doc_md, String media_id, List<EdgeFeature> edge_model_feature, List<EdgeFeature> cloud_model_feature, List<EdgeFeature> cloud_origin_feature, Boolean edge_protected_area_sign, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.doc_md = doc_md;
        this.media_id = media_id;
        this.edge_model_feature = Internal.immutableCopyOf("edge_model_feature", edge_model_feature);
        this.cloud_model_feature = Internal.immutableCopyOf("cloud_model_feature", cloud_model_feature);
        this.cloud_origin_feature = Internal.immutableCopyOf("cloud_origin_feature", cloud_origin_feature);
        this.edge_protected_area_sign = edge_protected_area_sign;
    }

    @Override
    public EdgeReRankItemInfoBuilder newBuilder() {
        // Lists are copied into fresh mutable lists so the builder can add to them without
        // touching this message, and unknown field bytes are carried over so they survive a
        // rebuild.
        EdgeReRankItemInfoBuilder builder = new EdgeReRankItemInfoBuilder();
        builder.doc_md = doc_md;
        builder.media_id = media_id;
        builder.edge_model_feature = Internal.copyOf("edge_model_feature", edge_model_feature);
        builder.cloud_model_feature = Internal.copyOf("cloud_model_feature", cloud_model_feature);
        builder.cloud_origin_feature = Internal.copyOf("cloud_origin_feature", cloud_origin_feature);
        builder.edge_protected_area_sign = edge_protected_area_sign;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EdgeReRankItemInfo)) return false;
        EdgeReRankItemInfo o = (EdgeReRankItemInfo) other;
        // Unknown field bytes take part, so two messages with equal known fields but different
        // unrecognized tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(doc_md, o.doc_md)
                && Internal.equals(media_id, o.media_id)
                && edge_model_feature.equals(o.edge_model_feature)
                && cloud_model_feature.equals(o.cloud_model_feature)
                && cloud_origin_feature.equals(o.cloud_origin_feature)
                && Internal.equals(edge_protected_area_sign, o.edge_protected_area_sign);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field acts as a cache where 0 means not yet computed; a message
        // whose real hash is 0 is recomputed on every call, which gives the same answer because
        // all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null scalar counts as 0, which agrees with equals treating two nulls as equal.
            result = result * 37 + (doc_md != null ? doc_md.hashCode() : 0);
            result = result * 37 + (media_id != null ? media_id.hashCode() : 0);
            result = result * 37 + edge_model_feature.hashCode();
            result = result * 37 + cloud_model_feature.hashCode();
            result = result * 37 + cloud_origin_feature.hashCode();
            result = result * 37 + (edge_protected_area_sign != null ? edge_protected_area_sign.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with a separator, so no part needs to know whether it comes first.
        if (doc_md != null) builder.append(", doc_md=").append(doc_md);
        if (media_id != null) builder.append(", media_id=").append(media_id);
        if (!edge_model_feature.isEmpty()) builder.append(", edge_model_feature=").append(edge_model_feature);
        if (!cloud_model_feature.isEmpty()) builder.append(", cloud_model_feature=").append(cloud_model_feature);
        if (!cloud_origin_feature.isEmpty()) builder.append(", cloud_origin_feature=").append(cloud_origin_feature);
        if (edge_protected_area_sign != null)
            builder.append(", edge_protected_area_sign=").append(edge_protected_area_sign);
        // replace(0, 2, ...) swaps the leading comma and space for the class prefix: with only
        // doc_md=5 the buffer ", doc_md=5" becomes EdgeReRankItemInfo{doc_md=5}, and with nothing
        // set the empty buffer yields EdgeReRankItemInfo{}.
        return builder.replace(0, 2, "EdgeReRankItemInfo{").append('}').toString();
    }

    public static final class EdgeReRankItemInfoAdapter extends ProtoAdapter<EdgeReRankItemInfo> {
        public EdgeReRankItemInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EdgeReRankItemInfo.class);
        }

        @Override
        public int encodedSize(EdgeReRankItemInfo value) {
            // This must add up exactly to what encode writes: null scalars and empty lists add 0
            // bytes, and unknown bytes count at their raw length because encode copies them
            // verbatim.
            return (value.doc_md != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.doc_md) : 0)
                    + (value.media_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.media_id) : 0)
                    + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(3, value.edge_model_feature)
                    + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(4, value.cloud_model_feature)
                    + EdgeFeature.ADAPTER.asRepeated().encodedSizeWithTag(5, value.cloud_origin_feature)
                    + (value.edge_protected_area_sign != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.edge_protected_area_sign) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EdgeReRankItemInfo value) throws IOException {
            if (value.doc_md != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.doc_md);
            if (value.media_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.media_id);
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.edge_model_feature);
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.cloud_model_feature);
            EdgeFeature.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.cloud_origin_feature);
            if (value.edge_protected_area_sign != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.edge_protected_area_sign);
            // Unknown fields kept from decoding go after all known fields, so the field order on
            // the wire can differ from the input, but their bytes are written back.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EdgeReRankItemInfo decode(ProtoReader reader) throws IOException {
            EdgeReRankItemInfoBuilder builder = new EdgeReRankItemInfoBuilder();
            // The token pairs with endMessage, so the reader stops at this message's length limit
            // when it is nested inside another message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // When a scalar tag repeats, the later value overwrites the earlier one,
                        // so the last one read wins; the repeated tags below append in arrival
                        // order instead.
                        builder.setDocMd(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setMediaId(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.edge_model_feature.add(EdgeFeature.ADAPTER.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.cloud_model_feature.add(EdgeFeature.ADAPTER.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.cloud_origin_feature.add(EdgeFeature.ADAPTER.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.setEdgeProtectedAreaSign(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognized tags are decoded by their wire type and stored in the
                        // builder rather than skipped, so re-encoding keeps them.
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
        public EdgeReRankItemInfo redact(EdgeReRankItemInfo value) {
            // Nested features are redacted element by element and unknown fields are dropped;
            // doc_md, media_id and the boolean are copied through unchanged.
            EdgeReRankItemInfoBuilder builder = value.newBuilder();
            Internal.redactElements(builder.edge_model_feature, EdgeFeature.ADAPTER);
            Internal.redactElements(builder.cloud_model_feature, EdgeFeature.ADAPTER);
            Internal.redactElements(builder.cloud_origin_feature, EdgeFeature.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class EdgeReRankItemInfoBuilder extends Message.Builder<EdgeReRankItemInfo, EdgeReRankItemInfoBuilder> {
        public Long doc_md;

        public String media_id;

        public List<EdgeFeature> edge_model_feature;

        public List<EdgeFeature> cloud_model_feature;

        public List<EdgeFeature> cloud_origin_feature;

        public Boolean edge_protected_area_sign;

        /**
         * Lists start empty and mutable so decode and callers can append to them directly, while
         * the scalars start null.
         */
        public EdgeReRankItemInfoBuilder() {
            edge_model_feature = Internal.newMutableList();
            cloud_model_feature = Internal.newMutableList();
            cloud_origin_feature = Internal.newMutableList();
        }

        public EdgeReRankItemInfoBuilder setDocMd(Long doc_md) {
            this.doc_md = doc_md;
            return this;
        }

        public EdgeReRankItemInfoBuilder setMediaId(String media_id) {
            this.media_id = media_id;
            return this;
        }

        public EdgeReRankItemInfoBuilder setEdgeProtectedAreaSign(Boolean edge_protected_area_sign) {
            this.edge_protected_area_sign = edge_protected_area_sign;
            return this;
        }

        @Override
        public EdgeReRankItemInfo build() {
            // build() makes no required-field check; any null scalar passes through as null.
            return new EdgeReRankItemInfo(doc_md, media_id, edge_model_feature, cloud_model_feature, cloud_origin_feature, edge_protected_area_sign, super.buildUnknownFields());
        }
    }
}
