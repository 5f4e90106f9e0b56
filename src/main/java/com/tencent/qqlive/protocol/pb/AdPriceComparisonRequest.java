/*
 * Carries a request made of an optional reward-scene enum, a list of ad source entries and an
 * optional string, and converts it to and from protobuf bytes. Instances come from the nested
 * Builder. Its list starts empty and gains one element for each decoded tag-2 entry, and build
 * hands it to the constructor, which stores it through Internal.immutableCopyOf. The adapter's
 * size, encode and decode methods walk the fields in the same tag order. Enum numbers that the
 * scene adapter rejects are kept as unknown fields, so they are not lost.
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

public final class AdPriceComparisonRequest extends Message<AdPriceComparisonRequest, AdPriceComparisonRequest.Builder> {
    public static final ProtoAdapter<AdPriceComparisonRequest> ADAPTER = new ProtoAdapter_AdPriceComparisonRequest();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdSceneType#ADAPTER"
    )
    public final RewardAdSceneType scene_type;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdSourceTypeInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdSourceTypeInfo> ad_type_infos;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String penetrate_info;

    public AdPriceComparisonRequest(RewardAdSceneType scene_type, List<AdSourceTypeInfo> ad_type_infos, String penetrate_info) {
        this(scene_type, ad_type_infos, penetrate_info, ByteString.EMPTY);
    }

    public AdPriceComparisonRequest(RewardAdSceneType scene_type, List<AdSourceTypeInfo> ad_type_infos, String penetrate_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
        // equals, hashCode and toString call methods on this list directly, so unlike the two
        // scalar fields it is not treated as optional.
        this.ad_type_infos = Internal.immutableCopyOf("ad_type_infos", ad_type_infos);
        this.penetrate_info = penetrate_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.ad_type_infos = Internal.copyOf("ad_type_infos", ad_type_infos);
        builder.penetrate_info = penetrate_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdPriceComparisonRequest)) return false;
        AdPriceComparisonRequest o = (AdPriceComparisonRequest) other;
        // Nullable scalars compare through Internal.equals, while the list uses its own equals,
        // which compares element by element in order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(scene_type, o.scene_type)
                && ad_type_infos.equals(o.ad_type_infos)
                && Internal.equals(penetrate_info, o.penetrate_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            result = result * 37 + ad_type_infos.hashCode();
            result = result * 37 + (penetrate_info != null ? penetrate_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        // An empty list is left out of the text, just as a null scalar is.
        if (!ad_type_infos.isEmpty()) builder.append(", ad_type_infos=").append(ad_type_infos);
        if (penetrate_info != null) builder.append(", penetrate_info=").append(penetrate_info);
        return builder.replace(0, 2, "AdPriceComparisonRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPriceComparisonRequest, Builder> {
        public RewardAdSceneType scene_type;

        public List<AdSourceTypeInfo> ad_type_infos;

        public String penetrate_info;

        public Builder() {
            // Starts with an empty mutable list so that decode can append to it directly.
            ad_type_infos = Internal.newMutableList();
        }

        public Builder scene_type(RewardAdSceneType scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        public Builder ad_type_infos(List<AdSourceTypeInfo> ad_type_infos) {
            // The elements are checked, then the list itself is stored as passed. Later changes
            // the caller makes to it therefore show up in the builder until build is called.
            Internal.checkElementsNotNull(ad_type_infos);
            this.ad_type_infos = ad_type_infos;
            return this;
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        @Override
        public AdPriceComparisonRequest build() {
            return new AdPriceComparisonRequest(scene_type, ad_type_infos, penetrate_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPriceComparisonRequest extends ProtoAdapter<AdPriceComparisonRequest> {
        ProtoAdapter_AdPriceComparisonRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPriceComparisonRequest.class);
        }

        @Override
        public int encodedSize(AdPriceComparisonRequest value) {
            // Mirrors encode: absent scalars add nothing, and the repeated adapter adds one
            // tagged, length-prefixed body per element, giving zero for an empty list.
            return (value.scene_type != null ? RewardAdSceneType.ADAPTER.encodedSizeWithTag(1, value.scene_type) : 0)
                    + AdSourceTypeInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ad_type_infos)
                    + (value.penetrate_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.penetrate_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPriceComparisonRequest value) throws IOException {
            if (value.scene_type != null) RewardAdSceneType.ADAPTER.encodeWithTag(writer, 1, value.scene_type);
            AdSourceTypeInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ad_type_infos);
            if (value.penetrate_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.penetrate_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPriceComparisonRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // A number with no matching enum constant raises
                        // EnumConstantNotFoundException. The number is then stored as a varint
                        // unknown field under tag 1, so scene_type keeps whatever it held before
                        // (null if nothing) while the raw number is still re-encoded.
                        try {
                            builder.scene_type(RewardAdSceneType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag-2 occurrence appends one element, so three entries in the input
                    // give a list of three in the same order.
                    case 2: builder.ad_type_infos.add(AdSourceTypeInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.penetrate_info(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdPriceComparisonRequest redact(AdPriceComparisonRequest value) {
            Builder builder = value.newBuilder();
            // Each list element is redacted with its own adapter before the unknown fields are
            // cleared; the scalar fields are kept.
            Internal.redactElements(builder.ad_type_infos, AdSourceTypeInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
