/*
 * Carries a head section as a Wire protobuf message built from six optional nested messages under
 * tags 1 to 6. Builder collects the parts, and build() passes them to the full constructor.
 * ProtoAdapter_DokiHead writes every non-null part in tag order, followed by the preserved unknown
 * bytes, and decode reads them back into a Builder. Tags it does not know are kept as unknown
 * fields, which take part in equals and hashCode. redact walks each non-null part through that
 * part's own adapter.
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

public final class DokiHead extends Message<DokiHead, DokiHead.Builder> {
    public static final ProtoAdapter<DokiHead> ADAPTER = new ProtoAdapter_DokiHead();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DokiHeadBaseInfo#ADAPTER"
    )
    public final DokiHeadBaseInfo doki_head_info;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DokiHeadBtnGroup#ADAPTER"
    )
    public final DokiHeadBtnGroup btn_group;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText degree_label;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.DokiLittleHouse#ADAPTER"
    )
    public final DokiLittleHouse little_house;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.DokiHeadExtraInfo#ADAPTER"
    )
    public final DokiHeadExtraInfo extra_info;

    /**
     * 运营按钮
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
    )
    public final DokiHeadActionBtn promotion_btn;

    /**
     * Builds a message without unknown fields.
     */
    public DokiHead(DokiHeadBaseInfo doki_head_info, DokiHeadBtnGroup btn_group, ImageTagText degree_label, DokiLittleHouse little_house, DokiHeadExtraInfo extra_info, DokiHeadActionBtn promotion_btn) {
        this(doki_head_info, btn_group, degree_label, little_house, extra_info, promotion_btn, ByteString.EMPTY);
    }

    /**
     * Stores the given parts as they are. Any of them may be null, which means that tag is absent
     * and will not be encoded.
     */
    public DokiHead(DokiHeadBaseInfo doki_head_info, DokiHeadBtnGroup btn_group, ImageTagText degree_label, DokiLittleHouse little_house, DokiHeadExtraInfo extra_info, DokiHeadActionBtn promotion_btn, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.doki_head_info = doki_head_info;
        this.btn_group = btn_group;
        this.degree_label = degree_label;
        this.little_house = little_house;
        this.extra_info = extra_info;
        this.promotion_btn = promotion_btn;
    }

    @Override
    public Builder newBuilder() {
        // The builder receives the same nested message references, not copies. Assigning a
        // different part on the builder leaves this message as it was.
        Builder builder = new Builder();
        builder.doki_head_info = doki_head_info;
        builder.btn_group = btn_group;
        builder.degree_label = degree_label;
        builder.little_house = little_house;
        builder.extra_info = extra_info;
        builder.promotion_btn = promotion_btn;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiHead)) return false;
        DokiHead o = (DokiHead) other;
        // Unknown fields are compared as well, so preserved bytes alone can make two heads
        // unequal. A null part compares equal only to null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(doki_head_info, o.doki_head_info)
                && Internal.equals(btn_group, o.btn_group)
                && Internal.equals(degree_label, o.degree_label)
                && Internal.equals(little_house, o.little_house)
                && Internal.equals(extra_info, o.extra_info)
                && Internal.equals(promotion_btn, o.promotion_btn);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, with 0 meaning "not yet computed".
        // Each step multiplies by 37 and adds the next part's hash, or 0 for null, so the order of
        // the six parts affects the result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (doki_head_info != null ? doki_head_info.hashCode() : 0);
            result = result * 37 + (btn_group != null ? btn_group.hashCode() : 0);
            result = result * 37 + (degree_label != null ? degree_label.hashCode() : 0);
            result = result * 37 + (little_house != null ? little_house.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            result = result * 37 + (promotion_btn != null ? promotion_btn.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (doki_head_info != null) builder.append(", doki_head_info=").append(doki_head_info);
        if (btn_group != null) builder.append(", btn_group=").append(btn_group);
        if (degree_label != null) builder.append(", degree_label=").append(degree_label);
        if (little_house != null) builder.append(", little_house=").append(little_house);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        if (promotion_btn != null) builder.append(", promotion_btn=").append(promotion_btn);
        // Only non-null parts appear. With just degree_label set, the first ", " is replaced by
        // the prefix and the result reads DokiHead{degree_label=...}.
        return builder.replace(0, 2, "DokiHead{").append('}').toString();
    }

    /**
     * Every field starts null. Setters return the builder so calls can be chained, and nothing
     * checks that any part is set before build().
     */
    public static final class Builder extends Message.Builder<DokiHead, Builder> {
        public DokiHeadBaseInfo doki_head_info;

        public DokiHeadBtnGroup btn_group;

        public ImageTagText degree_label;

        public DokiLittleHouse little_house;

        public DokiHeadExtraInfo extra_info;

        public DokiHeadActionBtn promotion_btn;

        public Builder() {
        }

        public Builder doki_head_info(DokiHeadBaseInfo doki_head_info) {
            this.doki_head_info = doki_head_info;
            return this;
        }

        public Builder btn_group(DokiHeadBtnGroup btn_group) {
            this.btn_group = btn_group;
            return this;
        }

        public Builder degree_label(ImageTagText degree_label) {
            this.degree_label = degree_label;
            return this;
        }

        public Builder little_house(DokiLittleHouse little_house) {
            this.little_house = little_house;
            return this;
        }

        public Builder extra_info(DokiHeadExtraInfo extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        /**
         * 运营按钮
         */
        public Builder promotion_btn(DokiHeadActionBtn promotion_btn) {
            this.promotion_btn = promotion_btn;
            return this;
        }

        @Override
        public DokiHead build() {
            // Attaches any unknown fields gathered through addUnknownField, as decode does for
            // tags it does not recognise.
            return new DokiHead(doki_head_info, btn_group, degree_label, little_house, extra_info, promotion_btn, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DokiHead extends ProtoAdapter<DokiHead> {
        public ProtoAdapter_DokiHead() {
            // Declared length-delimited because a DokiHead is written as a length-prefixed record
            // wherever it is nested.
            super(FieldEncoding.LENGTH_DELIMITED, DokiHead.class);
        }

        @Override
        public int encodedSize(DokiHead value) {
            // Must mirror encode: a null part adds 0 here and is skipped there, so both agree on
            // the byte count. Each present part adds its key byte, a length prefix and the size
            // its own adapter reports for the body.
            return (value.doki_head_info != null ? DokiHeadBaseInfo.ADAPTER.encodedSizeWithTag(1, value.doki_head_info) : 0)
                    + (value.btn_group != null ? DokiHeadBtnGroup.ADAPTER.encodedSizeWithTag(2, value.btn_group) : 0)
                    + (value.degree_label != null ? ImageTagText.ADAPTER.encodedSizeWithTag(3, value.degree_label) : 0)
                    + (value.little_house != null ? DokiLittleHouse.ADAPTER.encodedSizeWithTag(4, value.little_house) : 0)
                    + (value.extra_info != null ? DokiHeadExtraInfo.ADAPTER.encodedSizeWithTag(5, value.extra_info) : 0)
                    + (value.promotion_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(6, value.promotion_btn) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiHead value) throws IOException {
            if (value.doki_head_info != null) {
                DokiHeadBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.doki_head_info);
            }
            if (value.btn_group != null) {
                DokiHeadBtnGroup.ADAPTER.encodeWithTag(writer, 2, value.btn_group);
            }
            if (value.degree_label != null) {
                ImageTagText.ADAPTER.encodeWithTag(writer, 3, value.degree_label);
            }
            if (value.little_house != null) {
                DokiLittleHouse.ADAPTER.encodeWithTag(writer, 4, value.little_house);
            }
            if (value.extra_info != null) {
                DokiHeadExtraInfo.ADAPTER.encodeWithTag(writer, 5, value.extra_info);
            }
            if (value.promotion_btn != null) {
                DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 6, value.promotion_btn);
            }
            // Unknown bytes are written after the known tags, just as they were kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage after the loop, so that
            // reading resumes correctly in any enclosing message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag is seen twice, the later part replaces the earlier one instead of
                    // merging with it.
                    case 1: builder.doki_head_info(DokiHeadBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.btn_group(DokiHeadBtnGroup.ADAPTER.decode(reader)); break;
                    case 3: builder.degree_label(ImageTagText.ADAPTER.decode(reader)); break;
                    case 4: builder.little_house(DokiLittleHouse.ADAPTER.decode(reader)); break;
                    case 5: builder.extra_info(DokiHeadExtraInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.promotion_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags it does not recognise are read raw by their wire type and kept, so
                        // re-encoding does not lose them.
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
        public DokiHead redact(DokiHead value) {
            // newBuilder shares the nested references, so each non-null part is replaced by the
            // redacted copy its adapter returns. Null parts are skipped and stay null.
            Builder builder = value.newBuilder();
            if (builder.doki_head_info != null) builder.doki_head_info = DokiHeadBaseInfo.ADAPTER.redact(builder.doki_head_info);
            if (builder.btn_group != null) builder.btn_group = DokiHeadBtnGroup.ADAPTER.redact(builder.btn_group);
            if (builder.degree_label != null) builder.degree_label = ImageTagText.ADAPTER.redact(builder.degree_label);
            if (builder.little_house != null) builder.little_house = DokiLittleHouse.ADAPTER.redact(builder.little_house);
            if (builder.extra_info != null) builder.extra_info = DokiHeadExtraInfo.ADAPTER.redact(builder.extra_info);
            if (builder.promotion_btn != null) builder.promotion_btn = DokiHeadActionBtn.ADAPTER.redact(builder.promotion_btn);
            // Unknown bytes are dropped from the redacted copy as well.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
