/*
 * Holds one floating page-ad order record as an immutable protocol-buffer message and converts it
 * to and from the wire format through the Wire library. Instances come from the constructors, from
 * Builder.build(), or from ADAPTER.decode, which fills a fresh Builder tag by tag and then builds
 * it. Encoding goes the other way: encodedSize and encode walk the same nine tags in order, skip
 * null fields, and then append any unknown fields kept from decoding. The only collection,
 * hot_area_infos, is copied into an immutable list on construction and into a mutable one by
 * newBuilder, so a message and a builder never share it.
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

public final class PageFloatAdOrderInfo extends Message<PageFloatAdOrderInfo, PageFloatAdOrderInfo.Builder> {
    /**
     * Single shared adapter for this type; every instance hands it to the Message base class in
     * the full constructor, and encoding, decoding and redaction all go through it.
     */
    public static final ProtoAdapter<PageFloatAdOrderInfo> ADAPTER = new ProtoAdapter_PageFloatAdOrderInfo();

    public static final Boolean DEFAULT_USE_HOT_AREA = false;

    public static final PageFloatAdResourceType DEFAULT_FLOAT_AD_RESOURCE_TYPE = PageFloatAdResourceType.PAGE_FLOAT_AD_RESOURCE_TYPE_UNSPECIFIED;

    public static final AdOrderType DEFAULT_ORDER_TYPE = AdOrderType.AD_ORDER_TYPE_UNKNOWN;

    private static final long serialVersionUID = 0L;

    /**
     * 点击行为
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER"
    )
    public final AdAction click_action;

    /**
     * 是否启用热区
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean use_hot_area;

    /**
     * 热区数组
     */
    @WireField(
        tag = 3,
        adapter = "com.tencent.qqlive.protocol.pb.AdHotArea#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<AdHotArea> hot_area_infos;

    /**
     * 浮标 资源类型
     */
    @WireField(
        tag = 4,
        adapter = "com.tencent.qqlive.protocol.pb.PageFloatAdResourceType#ADAPTER"
    )
    public final PageFloatAdResourceType float_ad_resource_type;

    /**
     * 浮标资源
     */
    @WireField(
        tag = 5,
        adapter = "com.tencent.qqlive.protocol.pb.PageFloatAdResourceItem#ADAPTER"
    )
    public final PageFloatAdResourceItem float_ad_resource_item;

    /**
     * 下单信息
     */
    @WireField(
        tag = 6,
        adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    /**
     * Optional nested message under tag 7, with no doc text of its own; like the other singular
     * fields it is null when absent, and encode writes nothing for it then.
     */
    @WireField(
        tag = 7,
        adapter = "com.tencent.qqlive.protocol.pb.AdEmptyInfo#ADAPTER"
    )
    public final AdEmptyInfo empty_info;

    /**
     * 下单类型
     */
    @WireField(
        tag = 8,
        adapter = "com.tencent.qqlive.protocol.pb.AdOrderType#ADAPTER"
    )
    public final AdOrderType order_type;

    /**
     * 分享信息
     */
    @WireField(
        tag = 9,
        adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER"
    )
    public final AdShareItem share_item;

    public PageFloatAdOrderInfo(AdAction click_action, Boolean use_hot_area,
        List<AdHotArea> hot_area_infos, PageFloatAdResourceType float_ad_resource_type,
        PageFloatAdResourceItem float_ad_resource_item, AdOrderItem order_item,
        AdEmptyInfo empty_info, AdOrderType order_type, AdShareItem share_item) {
        // Convenience form for callers with no unknown fields; ByteString.EMPTY means nothing
        // extra is appended on encode.
        this(click_action, use_hot_area, hot_area_infos, float_ad_resource_type, float_ad_resource_item, order_item, empty_info, order_type, share_item, ByteString.EMPTY);
    }

    public PageFloatAdOrderInfo(AdAction click_action, Boolean use_hot_area,
        List<AdHotArea> hot_area_infos, PageFloatAdResourceType float_ad_resource_type,
        PageFloatAdResourceItem float_ad_resource_item, AdOrderItem order_item,
        AdEmptyInfo empty_info, AdOrderType order_type, AdShareItem share_item,
        ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes; unknownFields() later
        // returns those bytes to equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.click_action = click_action;
        this.use_hot_area = use_hot_area;
        // The list is copied into an immutable one, so later changes to the caller's or a
        // builder's list cannot alter this message; the Wire helper fails on a null list, so
        // hot_area_infos is never null here and later methods use it without null checks.
        this.hot_area_infos = Internal.immutableCopyOf("hot_area_infos", hot_area_infos);
        this.float_ad_resource_type = float_ad_resource_type;
        this.float_ad_resource_item = float_ad_resource_item;
        this.order_item = order_item;
        this.empty_info = empty_info;
        this.order_type = order_type;
        this.share_item = share_item;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.click_action = click_action;
        builder.use_hot_area = use_hot_area;
        // A mutable copy is handed out, so adding to or removing from the builder's list leaves
        // this message's immutable list untouched.
        builder.hot_area_infos = Internal.copyOf("hot_area_infos", hot_area_infos);
        builder.float_ad_resource_type = float_ad_resource_type;
        builder.float_ad_resource_item = float_ad_resource_item;
        builder.order_item = order_item;
        builder.empty_info = empty_info;
        builder.order_type = order_type;
        builder.share_item = share_item;
        // Unknown fields carry over, so a decode, rebuild and encode round trip still writes the
        // tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageFloatAdOrderInfo)) return false;
        PageFloatAdOrderInfo o = (PageFloatAdOrderInfo) other;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised bytes are not equal; the list is compared directly because the
        // constructor guarantees it is non-null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(click_action, o.click_action)
                && Internal.equals(use_hot_area, o.use_hot_area)
                && hot_area_infos.equals(o.hot_area_infos)
                && Internal.equals(float_ad_resource_type, o.float_ad_resource_type)
                && Internal.equals(float_ad_resource_item, o.float_ad_resource_item)
                && Internal.equals(order_item, o.order_item)
                && Internal.equals(empty_info, o.empty_info)
                && Internal.equals(order_type, o.order_type)
                && Internal.equals(share_item, o.share_item);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that really works out to 0 is therefore recomputed on every call, which is still
        // correct, only slower.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + fieldHash, with 0 for null; for two fields with
            // hashes a and b after unknown-field hash u the result is (u * 37 + a) * 37 + b, so
            // field order affects the value.
            result = result * 37 + (click_action != null ? click_action.hashCode() : 0);
            result = result * 37 + (use_hot_area != null ? use_hot_area.hashCode() : 0);
            result = result * 37 + hot_area_infos.hashCode();
            result = result * 37 + (float_ad_resource_type != null ? float_ad_resource_type.hashCode() : 0);
            result = result * 37 + (float_ad_resource_item != null ? float_ad_resource_item.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            result = result * 37 + (empty_info != null ? empty_info.hashCode() : 0);
            result = result * 37 + (order_type != null ? order_type.hashCode() : 0);
            result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (click_action != null) builder.append(", click_action=").append(click_action);
        if (use_hot_area != null) builder.append(", use_hot_area=").append(use_hot_area);
        if (!hot_area_infos.isEmpty()) builder.append(", hot_area_infos=").append(hot_area_infos);
        if (float_ad_resource_type != null) builder.append(", float_ad_resource_type=").append(float_ad_resource_type);
        if (float_ad_resource_item != null) builder.append(", float_ad_resource_item=").append(float_ad_resource_item);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        if (empty_info != null) builder.append(", empty_info=").append(empty_info);
        if (order_type != null) builder.append(", order_type=").append(order_type);
        if (share_item != null) builder.append(", share_item=").append(share_item);
        // Every appended part starts with ", ", and the first two characters are swapped for the
        // type name; with only use_hot_area set, ", use_hot_area=true" becomes
        // "PageFloatAdOrderInfo{use_hot_area=true}", and with nothing set the empty buffer becomes
        // "PageFloatAdOrderInfo{}".
        return builder.replace(0, 2, "PageFloatAdOrderInfo{").append('}').toString();
    }

    /**
     * Mutable holder for the same nine fields; setters return this for chaining, and decode also
     * writes into it directly before calling build().
     */
    public static final class Builder extends Message.Builder<PageFloatAdOrderInfo, Builder> {
        public AdAction click_action;

        public Boolean use_hot_area;

        public List<AdHotArea> hot_area_infos;

        public PageFloatAdResourceType float_ad_resource_type;

        public PageFloatAdResourceItem float_ad_resource_item;

        public AdOrderItem order_item;

        public AdEmptyInfo empty_info;

        public AdOrderType order_type;

        public AdShareItem share_item;

        public Builder() {
            // Starts with an empty mutable list so decode can append one element per tag-3 record
            // without a setter call.
            hot_area_infos = Internal.newMutableList();
        }

        /**
         * 点击行为
         */
        public Builder click_action(AdAction click_action) {
            this.click_action = click_action;
            return this;
        }

        /**
         * 是否启用热区
         */
        public Builder use_hot_area(Boolean use_hot_area) {
            this.use_hot_area = use_hot_area;
            return this;
        }

        /**
         * 热区数组
         */
        public Builder hot_area_infos(List<AdHotArea> hot_area_infos) {
            // Null elements are rejected here, at the setter call; the list itself is stored as
            // given, and the copy into an immutable list happens only when build() runs the
            // constructor.
            Internal.checkElementsNotNull(hot_area_infos);
            this.hot_area_infos = hot_area_infos;
            return this;
        }

        /**
         * 浮标 资源类型
         */
        public Builder float_ad_resource_type(PageFloatAdResourceType float_ad_resource_type) {
            this.float_ad_resource_type = float_ad_resource_type;
            return this;
        }

        /**
         * 浮标资源
         */
        public Builder float_ad_resource_item(PageFloatAdResourceItem float_ad_resource_item) {
            this.float_ad_resource_item = float_ad_resource_item;
            return this;
        }

        /**
         * 下单信息
         */
        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        public Builder empty_info(AdEmptyInfo empty_info) {
            this.empty_info = empty_info;
            return this;
        }

        /**
         * 下单类型
         */
        public Builder order_type(AdOrderType order_type) {
            this.order_type = order_type;
            return this;
        }

        /**
         * 分享信息
         */
        public Builder share_item(AdShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        @Override
        public PageFloatAdOrderInfo build() {
            // Fields are passed as they stand, so any field never set stays null in the message;
            // buildUnknownFields() supplies the unrecognised bytes gathered by addUnknownField
            // during decode.
            return new PageFloatAdOrderInfo(click_action, use_hot_area, hot_area_infos, float_ad_resource_type, float_ad_resource_item, order_item, empty_info, order_type, share_item, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PageFloatAdOrderInfo extends ProtoAdapter<PageFloatAdOrderInfo> {
        public ProtoAdapter_PageFloatAdOrderInfo() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message: a length prefix followed by its encoded bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PageFloatAdOrderInfo.class);
        }

        @Override
        public int encodedSize(PageFloatAdOrderInfo value) {
            // The sum has to match exactly what encode writes; null fields add 0, an empty
            // hot_area_infos adds 0 because the repeated adapter writes nothing for no elements,
            // and unknown fields add their raw byte count.
            return (value.click_action != null ? AdAction.ADAPTER.encodedSizeWithTag(1, value.click_action) : 0)
                    + (value.use_hot_area != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.use_hot_area) : 0)
                    + AdHotArea.ADAPTER.asRepeated().encodedSizeWithTag(3, value.hot_area_infos)
                    + (value.float_ad_resource_type != null ? PageFloatAdResourceType.ADAPTER.encodedSizeWithTag(4, value.float_ad_resource_type) : 0)
                    + (value.float_ad_resource_item != null ? PageFloatAdResourceItem.ADAPTER.encodedSizeWithTag(5, value.float_ad_resource_item) : 0)
                    + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(6, value.order_item) : 0)
                    + (value.empty_info != null ? AdEmptyInfo.ADAPTER.encodedSizeWithTag(7, value.empty_info) : 0)
                    + (value.order_type != null ? AdOrderType.ADAPTER.encodedSizeWithTag(8, value.order_type) : 0)
                    + (value.share_item != null ? AdShareItem.ADAPTER.encodedSizeWithTag(9, value.share_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageFloatAdOrderInfo value) throws IOException {
            if (value.click_action != null) {
                AdAction.ADAPTER.encodeWithTag(writer, 1, value.click_action);
            }
            if (value.use_hot_area != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_hot_area);
            }
            // No null check is needed because the constructor never leaves the list null; each
            // element is written as its own tag-3 record.
            AdHotArea.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.hot_area_infos);
            if (value.float_ad_resource_type != null) {
                PageFloatAdResourceType.ADAPTER.encodeWithTag(writer, 4, value.float_ad_resource_type);
            }
            if (value.float_ad_resource_item != null) {
                PageFloatAdResourceItem.ADAPTER.encodeWithTag(writer, 5, value.float_ad_resource_item);
            }
            if (value.order_item != null) {
                AdOrderItem.ADAPTER.encodeWithTag(writer, 6, value.order_item);
            }
            if (value.empty_info != null) {
                AdEmptyInfo.ADAPTER.encodeWithTag(writer, 7, value.empty_info);
            }
            if (value.order_type != null) {
                AdOrderType.ADAPTER.encodeWithTag(writer, 8, value.order_type);
            }
            if (value.share_item != null) {
                AdShareItem.ADAPTER.encodeWithTag(writer, 9, value.share_item);
            }
            // Unknown fields are written last, as the raw bytes captured at decode time, so their
            // position relative to known tags can differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PageFloatAdOrderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token records where this message's bytes end, and endMessage must get it back
            // after the loop so the reader returns to the enclosing message correctly.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up; for a singular field
            // that appears more than once, the setter call lets the last occurrence win.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.click_action(AdAction.ADAPTER.decode(reader)); break;
                    case 2: builder.use_hot_area(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-3 occurrence appends one hot-area element, so three tag-3 records
                    // produce a list of three in wire order.
                    case 3: builder.hot_area_infos.add(AdHotArea.ADAPTER.decode(reader)); break;
                    case 4: {
                        try {
                            builder.float_ad_resource_type(PageFloatAdResourceType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no matching constant is not dropped; its raw
                            // value is kept as a varint unknown field under tag 4, so the field
                            // stays null but re-encoding writes the number back out.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.float_ad_resource_item(PageFloatAdResourceItem.ADAPTER.decode(reader)); break;
                    case 6: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    case 7: builder.empty_info(AdEmptyInfo.ADAPTER.decode(reader)); break;
                    case 8: {
                        try {
                            builder.order_type(AdOrderType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // Same handling as tag 4: an unrecognised order type leaves order_type
                            // null and keeps the number as a tag-8 varint unknown field.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.share_item(AdShareItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags this class does not define are read by their wire encoding and
                        // stored as unknown fields rather than skipped, which lets encode pass
                        // them through unchanged.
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
        public PageFloatAdOrderInfo redact(PageFloatAdOrderInfo value) {
            // Starts from a copy, so the message being redacted stays as it is.
            Builder builder = value.newBuilder();
            // Only nested message fields are redacted recursively; use_hot_area,
            // float_ad_resource_type and order_type are copied over unchanged.
            if (builder.click_action != null) builder.click_action = AdAction.ADAPTER.redact(builder.click_action);
            // Redacts each hot-area element in place in the builder's mutable copy of the list.
            Internal.redactElements(builder.hot_area_infos, AdHotArea.ADAPTER);
            if (builder.float_ad_resource_item != null) builder.float_ad_resource_item = PageFloatAdResourceItem.ADAPTER.redact(builder.float_ad_resource_item);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            if (builder.empty_info != null) builder.empty_info = AdEmptyInfo.ADAPTER.redact(builder.empty_info);
            if (builder.share_item != null) builder.share_item = AdShareItem.ADAPTER.redact(builder.share_item);
            // Unknown fields are dropped from the redacted result, since nothing is known about
            // what they hold.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
