/*
 * Immutable protocol-buffer message with eleven fields on tags 1 to 3 and 6 to 13: two nested
 * messages, five strings, three int64 values, a uint32 and a string-to-string map. Callers fill a
 * Builder and call build(), and newBuilder() turns an instance back into a Builder, so a message
 * is changed by copying rather than in place. The nested adapter converts to and from the wire
 * format. encodedSize and encode walk the fields in ascending tag order and skip nulls; decode
 * feeds each tag into a Builder, and redact rebuilds through newBuilder. Unrecognised tags survive
 * a decode and re-encode as unknown-field bytes.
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
import java.util.Map;

import okio.ByteString;

public final class LivePendantECommerceInfo extends Message<LivePendantECommerceInfo, LivePendantECommerceInfo.Builder> {
    /**
     * Fixed at 0, so the serialized form of this class carries no version of its own.
     */
    private static final long serialVersionUID = 0;
    /**
     * Tag 1 holds a nested message; its own ADAPTER sizes, writes, reads and redacts it, and a
     * null value is simply left off the wire.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LivePendantInfo#ADAPTER", tag = 1)
    public final LivePendantInfo pendant_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    /**
     * One shared adapter; every constructor hands it to super, so all instances encode through
     * ProtoAdapter_LivePendantECommerceInfo.
     */
    public static final ProtoAdapter<LivePendantECommerceInfo> ADAPTER = new ProtoAdapter_LivePendantECommerceInfo();
    public static final String DEFAULT_TITLE = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String goods_url;
    public static final String DEFAULT_GOODS_URL = "";
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 6)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 7)
    public final Long goods_price;
    /**
     * Nothing in this class substitutes these DEFAULT_ constants for nulls; a field left unset
     * stays null in the constructor, the Builder and the encoder.
     */
    public static final Long DEFAULT_GOODS_PRICE = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
    public final Long goods_ori_price;
    /**
     * Aliases DEFAULT_GOODS_PRICE, and DEFAULT_GOODS_ID below aliases this one, so all three
     * defaults are the same Long object with value 0L.
     */
    public static final Long DEFAULT_GOODS_ORI_PRICE = DEFAULT_GOODS_PRICE;
    /**
     * Tag 9 map field with string keys and values; equals, hashCode, toString, encodedSize and
     * encode all use it without a null guard.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final Map<String, String> report_map;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 10)
    public final Long goods_id;
    public static final Long DEFAULT_GOODS_ID = DEFAULT_GOODS_ORI_PRICE;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String anchor_vuid;
    public static final String DEFAULT_ANCHOR_VUID = "";
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String operate_content;
    public static final String DEFAULT_OPERATE_CONTENT = "";
    /**
     * Declared uint32 on the wire but held as a Java Integer, and decoded and encoded with
     * ProtoAdapter.UINT32.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 13)
    public final Integer view_sale;
    public static final Integer DEFAULT_VIEW_SALE = 0;

    /**
     * Convenience form for messages with no unknown fields; it delegates with ByteString.EMPTY as
     * the unknown-field bytes.
     */
    public LivePendantECommerceInfo(LivePendantInfo pendant_info, String title, String goods_url, Operation operation, Long goods_price, Long goods_ori_price, Map<String, String> map, Long goods_id, String anchor_vuid, String operate_content, Integer view_sale) {
        this(pendant_info, title, goods_url, operation, goods_price, goods_ori_price, map, goods_id, anchor_vuid, operate_content, view_sale, ByteString.EMPTY);
    }

    /**
     * Every field except report_map is stored as the given reference, null included; the map goes
     * through Internal.immutableCopyOf under the name report_map. The unknown-field bytes go to
     * super and are reached later through unknownFields().
     */
    public LivePendantECommerceInfo(LivePendantInfo pendant_info, String title, String goods_url, Operation operation, Long goods_price, Long goods_ori_price, Map<String, String> map, Long goods_id, String anchor_vuid, String operate_content, Integer view_sale, ByteString byteString) {
        super(ADAPTER, byteString);
        this.pendant_info = pendant_info;
        this.title = title;
        this.goods_url = goods_url;
        this.operation = operation;
        this.goods_price = goods_price;
        this.goods_ori_price = goods_ori_price;
        this.report_map = Internal.immutableCopyOf("report_map", map);
        this.goods_id = goods_id;
        this.anchor_vuid = anchor_vuid;
        this.operate_content = operate_content;
        this.view_sale = view_sale;
    }

    /**
     * Unknown fields are copied into the builder as well, so build() on an unchanged builder
     * yields a message that is equal to this one, raw bytes included.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pendant_info = this.pendant_info;
        builder.title = this.title;
        builder.goods_url = this.goods_url;
        builder.operation = this.operation;
        builder.goods_price = this.goods_price;
        builder.goods_ori_price = this.goods_ori_price;
        // The builder's map comes from Internal.copyOf rather than the message's own map, so edits
        // through the builder's map go to that returned map.
        builder.report_map = Internal.copyOf("report_map", this.report_map);
        builder.goods_id = this.goods_id;
        builder.anchor_vuid = this.anchor_vuid;
        builder.operate_content = this.operate_content;
        builder.view_sale = this.view_sale;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages that match field for field but hold different unknown-field bytes are not
     * equal, because unknownFields() is compared first.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LivePendantECommerceInfo)) {
            return false;
        }
        LivePendantECommerceInfo livePendantECommerceInfo = (LivePendantECommerceInfo) obj;
        // Internal.equals lets two nulls match; report_map alone is compared with its own equals,
        // with no null guard.
        return unknownFields().equals(livePendantECommerceInfo.unknownFields()) && Internal.equals(this.pendant_info, livePendantECommerceInfo.pendant_info) && Internal.equals(this.title, livePendantECommerceInfo.title) && Internal.equals(this.goods_url, livePendantECommerceInfo.goods_url) && Internal.equals(this.operation, livePendantECommerceInfo.operation) && Internal.equals(this.goods_price, livePendantECommerceInfo.goods_price) && Internal.equals(this.goods_ori_price, livePendantECommerceInfo.goods_ori_price) && this.report_map.equals(livePendantECommerceInfo.report_map) && Internal.equals(this.goods_id, livePendantECommerceInfo.goods_id) && Internal.equals(this.anchor_vuid, livePendantECommerceInfo.anchor_vuid) && Internal.equals(this.operate_content, livePendantECommerceInfo.operate_content) && Internal.equals(this.view_sale, livePendantECommerceInfo.view_sale);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash works out to exactly 0 recomputes it on every call.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Each step multiplies the running total by 37 and adds the next field's hash, or 0
            // for null, with int overflow wrapping silently. There are eleven multiplications in
            // all. With every field null and an empty report_map, whose hash is 0, the result is
            // unknownFields().hashCode() times 37 to the eleventh power.
            int hashCode = (unknownFields().hashCode() * 37) + (this.pendant_info != null ? this.pendant_info.hashCode() : 0);
            int i2 = hashCode * 37;
            String title = this.title;
            int hashCode2 = (i2 + (title != null ? title.hashCode() : 0)) * 37;
            String goods_url = this.goods_url;
            int hashCode3 = (hashCode2 + (goods_url != null ? goods_url.hashCode() : 0)) * 37;
            Operation operation = this.operation;
            int hashCode4 = (hashCode3 + (operation != null ? operation.hashCode() : 0)) * 37;
            Long goods_price = this.goods_price;
            int hashCode5 = (hashCode4 + (goods_price != null ? goods_price.hashCode() : 0)) * 37;
            Long goods_ori_price = this.goods_ori_price;
            // The map term sits between goods_ori_price and goods_id, which matches tag order;
            // reordering any term changes every cached hash.
            int hashCode6 = (((hashCode5 + (goods_ori_price != null ? goods_ori_price.hashCode() : 0)) * 37) + this.report_map.hashCode()) * 37;
            Long goods_id = this.goods_id;
            int hashCode7 = (hashCode6 + (goods_id != null ? goods_id.hashCode() : 0)) * 37;
            String anchor_vuid = this.anchor_vuid;
            int hashCode8 = (hashCode7 + (anchor_vuid != null ? anchor_vuid.hashCode() : 0)) * 37;
            String operate_content = this.operate_content;
            int hashCode9 = (hashCode8 + (operate_content != null ? operate_content.hashCode() : 0)) * 37;
            Integer view_sale = this.view_sale;
            i = hashCode9 + (view_sale != null ? view_sale.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    /**
     * Only non-null fields and a non-empty map appear, and each piece starts with ", ". The
     * replace call then swaps the first two characters for the class name and a brace. Example:
     * with only title "a" set, ", title=a" becomes "LivePendantECommerceInfo{title=a}". With
     * nothing set, StringBuilder.replace clamps the end index to the empty length, so the result
     * is "LivePendantECommerceInfo{}".
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.pendant_info != null) {
            sb.append(", pendant_info=");
            sb.append(this.pendant_info);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.goods_url != null) {
            sb.append(", goods_url=");
            sb.append(this.goods_url);
        }
        if (this.operation != null) {
            sb.append(", operation=");
            sb.append(this.operation);
        }
        if (this.goods_price != null) {
            sb.append(", goods_price=");
            sb.append(this.goods_price);
        }
        if (this.goods_ori_price != null) {
            sb.append(", goods_ori_price=");
            sb.append(this.goods_ori_price);
        }
        if (!this.report_map.isEmpty()) {
            sb.append(", report_map=");
            sb.append(this.report_map);
        }
        if (this.goods_id != null) {
            sb.append(", goods_id=");
            sb.append(this.goods_id);
        }
        if (this.anchor_vuid != null) {
            sb.append(", anchor_vuid=");
            sb.append(this.anchor_vuid);
        }
        if (this.operate_content != null) {
            sb.append(", operate_content=");
            sb.append(this.operate_content);
        }
        if (this.view_sale != null) {
            sb.append(", view_sale=");
            sb.append(this.view_sale);
        }
        StringBuilder replace = sb.replace(0, 2, "LivePendantECommerceInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable companion with public fields; each setter assigns and returns this, so calls chain.
     * The fields may also be written directly, as decode does with report_map and redact does with
     * the nested messages.
     */
    public static final class Builder extends Message.Builder<LivePendantECommerceInfo, Builder> {
        public String anchor_vuid;
        public Long goods_id;
        public Long goods_ori_price;
        public Long goods_price;
        public String goods_url;
        public String operate_content;
        public Operation operation;
        public LivePendantInfo pendant_info;
        public String title;
        public Integer view_sale;
        /**
         * Starts as an empty mutable map, so decode can putAll entries from repeated tag 9 records
         * without first creating one.
         */
        public Map<String, String> report_map = Internal.newMutableMap();

        public Builder pendant_info(LivePendantInfo pendant_info) {
            this.pendant_info = pendant_info;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder goods_url(String goods_url) {
            this.goods_url = goods_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder goods_price(Long goods_price) {
            this.goods_price = goods_price;
            return this;
        }

        public Builder goods_ori_price(Long goods_ori_price) {
            this.goods_ori_price = goods_ori_price;
            return this;
        }

        /**
         * The given map is passed through Internal.checkElementsNotNull and then kept by
         * reference, not copied. Later changes the caller makes to it are seen by build().
         */
        public Builder report_map(Map<String, String> report_map) {
            Internal.checkElementsNotNull(report_map);
            this.report_map = report_map;
            return this;
        }

        public Builder goods_id(Long goods_id) {
            this.goods_id = goods_id;
            return this;
        }

        public Builder anchor_vuid(String anchor_vuid) {
            this.anchor_vuid = anchor_vuid;
            return this;
        }

        public Builder operate_content(String operate_content) {
            this.operate_content = operate_content;
            return this;
        }

        public Builder view_sale(Integer view_sale) {
            this.view_sale = view_sale;
            return this;
        }

        /**
         * There is no required-field check, so any field never set reaches the message as null.
         * The unknown fields gathered by addUnknownField or addUnknownFields come from
         * buildUnknownFields.
         */
        @Override // com.squareup.wire.Message.Builder
        public LivePendantECommerceInfo build() {
            return new LivePendantECommerceInfo(this.pendant_info, this.title, this.goods_url, this.operation, this.goods_price, this.goods_ori_price, this.report_map, this.goods_id, this.anchor_vuid, this.operate_content, this.view_sale, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED, the encoding used when this message is nested inside another as a
     * length-prefixed field.
     */
    public static final class ProtoAdapter_LivePendantECommerceInfo extends ProtoAdapter<LivePendantECommerceInfo> {
        /**
         * Map adapter built once in the constructor from ProtoAdapter.STRING for both key and
         * value; encodedSize, encode and decode all reuse it for tag 9.
         */
        private final ProtoAdapter<Map<String, String>> report_map;

        public ProtoAdapter_LivePendantECommerceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePendantECommerceInfo.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.report_map = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        /**
         * Adds the tagged size of each non-null field, the tag 9 map size and the raw length of
         * the unknown-field bytes. The total must match what encode writes field by field, so a
         * field added to one method and not the other gives a wrong byte count.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LivePendantECommerceInfo livePendantECommerceInfo) {
            LivePendantInfo livePendantInfo = livePendantECommerceInfo.pendant_info;
            int encodedSizeWithTag = livePendantInfo != null ? LivePendantInfo.ADAPTER.encodedSizeWithTag(1, livePendantInfo) : 0;
            String title = livePendantECommerceInfo.title;
            int encodedSizeWithTag2 = encodedSizeWithTag + (title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, title) : 0);
            String goods_url = livePendantECommerceInfo.goods_url;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (goods_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, goods_url) : 0);
            Operation operation = livePendantECommerceInfo.operation;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, operation) : 0);
            Long goods_price = livePendantECommerceInfo.goods_price;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (goods_price != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, goods_price) : 0);
            Long goods_ori_price = livePendantECommerceInfo.goods_ori_price;
            // The map's size is added with no null check, in the same position encode writes it.
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (goods_ori_price != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, goods_ori_price) : 0) + this.report_map.encodedSizeWithTag(9, livePendantECommerceInfo.report_map);
            Long goods_id = livePendantECommerceInfo.goods_id;
            int encodedSizeWithTag7 = encodedSizeWithTag6 + (goods_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, goods_id) : 0);
            String anchor_vuid = livePendantECommerceInfo.anchor_vuid;
            int encodedSizeWithTag8 = encodedSizeWithTag7 + (anchor_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, anchor_vuid) : 0);
            String operate_content = livePendantECommerceInfo.operate_content;
            int encodedSizeWithTag9 = encodedSizeWithTag8 + (operate_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, operate_content) : 0);
            Integer view_sale = livePendantECommerceInfo.view_sale;
            return encodedSizeWithTag9 + (view_sale != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, view_sale) : 0) + livePendantECommerceInfo.unknownFields().size();
        }

        /**
         * Fields are written in ascending tag order and a null field writes nothing. The
         * unknown-field bytes are appended last, so tags 4 and 5 or any other tag decode kept end
         * up after the known fields.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, LivePendantECommerceInfo livePendantECommerceInfo) throws IOException {
            LivePendantInfo livePendantInfo = livePendantECommerceInfo.pendant_info;
            if (livePendantInfo != null) {
                LivePendantInfo.ADAPTER.encodeWithTag(protoWriter, 1, livePendantInfo);
            }
            String title = livePendantECommerceInfo.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, title);
            }
            String goods_url = livePendantECommerceInfo.goods_url;
            if (goods_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, goods_url);
            }
            Operation operation = livePendantECommerceInfo.operation;
            if (operation != null) {
                Operation.ADAPTER.encodeWithTag(protoWriter, 6, operation);
            }
            Long goods_price = livePendantECommerceInfo.goods_price;
            if (goods_price != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 7, goods_price);
            }
            Long goods_ori_price = livePendantECommerceInfo.goods_ori_price;
            if (goods_ori_price != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 8, goods_ori_price);
            }
            // The map adapter is called unconditionally; how an empty map is written is left to
            // that adapter.
            this.report_map.encodeWithTag(protoWriter, 9, livePendantECommerceInfo.report_map);
            Long goods_id = livePendantECommerceInfo.goods_id;
            if (goods_id != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 10, goods_id);
            }
            String anchor_vuid = livePendantECommerceInfo.anchor_vuid;
            if (anchor_vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, anchor_vuid);
            }
            String operate_content = livePendantECommerceInfo.operate_content;
            if (operate_content != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 12, operate_content);
            }
            Integer view_sale = livePendantECommerceInfo.view_sale;
            if (view_sale != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 13, view_sale);
            }
            protoWriter.writeBytes(livePendantECommerceInfo.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LivePendantECommerceInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                // The first switch handles tags 1 to 3; its default falls into a second switch for
                // tags 6 to 13. Any other tag, 4 and 5 included, reaches the inner default.
                switch (nextTag) {
                    case 1:
                        builder.pendant_info(LivePendantInfo.ADAPTER.decode(protoReader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.goods_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        switch (nextTag) {
                            case 6:
                                builder.operation(Operation.ADAPTER.decode(protoReader));
                                break;
                            case 7:
                                builder.goods_price(ProtoAdapter.INT64.decode(protoReader));
                                break;
                            case 8:
                                builder.goods_ori_price(ProtoAdapter.INT64.decode(protoReader));
                                break;
                            case 9:
                                builder.report_map.putAll(this.report_map.decode(protoReader));
                                break;
                            case 10:
                                builder.goods_id(ProtoAdapter.INT64.decode(protoReader));
                                break;
                            case 11:
                                builder.anchor_vuid(ProtoAdapter.STRING.decode(protoReader));
                                break;
                            case 12:
                                builder.operate_content(ProtoAdapter.STRING.decode(protoReader));
                                break;
                            case 13:
                                builder.view_sale(ProtoAdapter.UINT32.decode(protoReader));
                                break;
                            default:
                                // The wire type is peeked before reading so the matching raw
                                // adapter can consume the value. It is then stored with its tag
                                // and encoding, and encode writes it back out unchanged.
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                break;
                        }
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        /**
         * Works on a copy from newBuilder, so the original message is untouched. Only the two
         * nested messages are passed through their own redact; scalar values and report_map are
         * kept as they are.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public LivePendantECommerceInfo redact(LivePendantECommerceInfo livePendantECommerceInfo) {
            Builder newBuilder = livePendantECommerceInfo.newBuilder();
            LivePendantInfo livePendantInfo = newBuilder.pendant_info;
            if (livePendantInfo != null) {
                newBuilder.pendant_info = LivePendantInfo.ADAPTER.redact(livePendantInfo);
            }
            Operation operation = newBuilder.operation;
            if (operation != null) {
                newBuilder.operation = Operation.ADAPTER.redact(operation);
            }
            // Unknown-field bytes are dropped entirely, so a redacted message re-encodes only tags
            // 1 to 3 and 6 to 13.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
