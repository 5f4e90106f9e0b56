/*
 * An immutable protobuf message, handled through the Wire library, holding eleven optional scalar
 * fields, a string-to-string map and a repeated list of nested RecSubModuleInfo messages, plus raw
 * bytes for any fields the decoder did not recognise. The nested adapter
 * ProtoAdapter_RecModuleInfo turns wire bytes into a Builder by tag, then calls build() to produce
 * the message. It writes a message back out in tag order 1 to 13, followed by the saved unknown
 * bytes. newBuilder() and build() move values between the frozen message and its mutable Builder.
 * encodedSize has to count exactly what encode writes, field for field, or the length prefixes
 * written around this message would not match its body.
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
import java.util.Map;

import okio.ByteString;

/**
 * Scalar fields are boxed so that null can mean "not present"; encode skips any null scalar, and
 * toString leaves it out.
 */
public final class RecModuleInfo extends Message<RecModuleInfo, RecModuleInfo.Builder> {
    /**
     * One adapter instance shared by every message of this type; each constructor hands it to the
     * Message superclass alongside the unknown-field bytes.
     */
    public static final ProtoAdapter<RecModuleInfo> ADAPTER = new ProtoAdapter_RecModuleInfo();
    /**
     * Neither the constructors nor decode ever substitute these values: a scalar missing from the
     * input stays null on the decoded message.
     */
    public static final Integer DEFAULT_MODULE_DATA_SOURCE = 0;
    public static final Integer DEFAULT_MODULE_DATA_TYPE = 0;
    public static final String DEFAULT_MODULE_ID = "";
    public static final Integer DEFAULT_MODULE_INDEX = 0;
    public static final String DEFAULT_MODULE_INNER_ID = "";
    public static final Boolean DEFAULT_MODULE_IS_CHANGE = Boolean.FALSE;
    public static final Integer DEFAULT_MODULE_ITEM_NUM = 0;
    public static final Integer DEFAULT_MODULE_STYLE = 0;
    public static final Boolean DEFAULT_MODULE_SUB_PAGE = Boolean.FALSE;
    public static final String DEFAULT_MODULE_TITLE = "";
    public static final Integer DEFAULT_MODULE_TYPE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but encode, decode and encodedSize all work by the tag
     * in each annotation, and those tags run from 1 to 13 with no gaps.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer module_data_source;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer module_data_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String module_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer module_index;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String module_inner_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean module_is_change;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer module_item_num;
    /**
     * Tag 12 carries the map; on the wire each key/value pair is its own entry, read and written
     * through the map adapter built in ProtoAdapter_RecModuleInfo.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final Map<String, String> module_paras;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer module_style;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 6)
    public final Boolean module_sub_page;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String module_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer module_type;
    /**
     * Tag 13 may appear many times on the wire, and decode appends one RecSubModuleInfo per
     * occurrence, keeping their input order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecSubModuleInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 13)
    public final List<RecSubModuleInfo> sub_module_infos;

    /**
     * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor
     * below.
     */
    public RecModuleInfo(String module_id, Integer module_type, Integer module_index, Integer module_item_num, Boolean module_is_change, Boolean module_sub_page, String module_inner_id, Integer module_data_type, Integer module_data_source, String module_title, Integer module_style, Map<String, String> map, List<RecSubModuleInfo> list) {
        this(module_id, module_type, module_index, module_item_num, module_is_change, module_sub_page, module_inner_id, module_data_type, module_data_source, module_title, module_style, map, list, ByteString.EMPTY);
    }

    /**
     * Equality covers the unknown-field bytes as well as all thirteen declared fields, so two
     * messages that differ only in fields this class does not know are still unequal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecModuleInfo)) {
            return false;
        }
        RecModuleInfo recModuleInfo = (RecModuleInfo) obj;
        // The eleven scalars go through Internal.equals, which allows for null, while the map and
        // list have equals called on them directly, because the full constructor always fills them
        // with copies made by immutableCopyOf.
        if (!unknownFields().equals(recModuleInfo.unknownFields()) || !Internal.equals(this.module_id, recModuleInfo.module_id) || !Internal.equals(this.module_type, recModuleInfo.module_type) || !Internal.equals(this.module_index, recModuleInfo.module_index) || !Internal.equals(this.module_item_num, recModuleInfo.module_item_num) || !Internal.equals(this.module_is_change, recModuleInfo.module_is_change) || !Internal.equals(this.module_sub_page, recModuleInfo.module_sub_page) || !Internal.equals(this.module_inner_id, recModuleInfo.module_inner_id) || !Internal.equals(this.module_data_type, recModuleInfo.module_data_type) || !Internal.equals(this.module_data_source, recModuleInfo.module_data_source) || !Internal.equals(this.module_title, recModuleInfo.module_title) || !Internal.equals(this.module_style, recModuleInfo.module_style) || !this.module_paras.equals(recModuleInfo.module_paras) || !this.sub_module_infos.equals(recModuleInfo.sub_module_infos)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, which is safe only because every field
     * is final. A value of 0 is read as "not yet computed", so a message whose hash really comes
     * out to 0 recomputes it on every call.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // A 37-multiplier fold in the order unknown fields, module_id, module_type and so on, then
        // module_paras, then sub_module_infos. It equals U*37^13 + id*37^12 + type*37^11 + ... +
        // paras*37 + subs, with int overflow wrapping. A null scalar adds 0 at its step; for
        // example, if only module_id is set, its hash counts once, scaled by 37^12.
        int hashCode = (((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.module_id != null ? this.module_id.hashCode() : 0)) * 37) + (this.module_type != null ? this.module_type.hashCode() : 0)) * 37) + (this.module_index != null ? this.module_index.hashCode() : 0)) * 37) + (this.module_item_num != null ? this.module_item_num.hashCode() : 0)) * 37) + (this.module_is_change != null ? this.module_is_change.hashCode() : 0)) * 37) + (this.module_sub_page != null ? this.module_sub_page.hashCode() : 0)) * 37) + (this.module_inner_id != null ? this.module_inner_id.hashCode() : 0)) * 37) + (this.module_data_type != null ? this.module_data_type.hashCode() : 0)) * 37) + (this.module_data_source != null ? this.module_data_source.hashCode() : 0)) * 37) + (this.module_title != null ? this.module_title.hashCode() : 0)) * 37) + (this.module_style != null ? this.module_style.hashCode() : 0)) * 37) + this.module_paras.hashCode()) * 37) + this.sub_module_infos.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Each present field is written with a leading ", ". Null scalars and empty collections are
     * left out, so the output shows only what was set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.module_id != null) {
            sb.append(", module_id=");
            sb.append(this.module_id);
        }
        if (this.module_type != null) {
            sb.append(", module_type=");
            sb.append(this.module_type);
        }
        if (this.module_index != null) {
            sb.append(", module_index=");
            sb.append(this.module_index);
        }
        if (this.module_item_num != null) {
            sb.append(", module_item_num=");
            sb.append(this.module_item_num);
        }
        if (this.module_is_change != null) {
            sb.append(", module_is_change=");
            sb.append(this.module_is_change);
        }
        if (this.module_sub_page != null) {
            sb.append(", module_sub_page=");
            sb.append(this.module_sub_page);
        }
        if (this.module_inner_id != null) {
            sb.append(", module_inner_id=");
            sb.append(this.module_inner_id);
        }
        if (this.module_data_type != null) {
            sb.append(", module_data_type=");
            sb.append(this.module_data_type);
        }
        if (this.module_data_source != null) {
            sb.append(", module_data_source=");
            sb.append(this.module_data_source);
        }
        if (this.module_title != null) {
            sb.append(", module_title=");
            sb.append(this.module_title);
        }
        if (this.module_style != null) {
            sb.append(", module_style=");
            sb.append(this.module_style);
        }
        if (!this.module_paras.isEmpty()) {
            sb.append(", module_paras=");
            sb.append(this.module_paras);
        }
        if (!this.sub_module_infos.isEmpty()) {
            sb.append(", sub_module_infos=");
            sb.append(this.sub_module_infos);
        }
        // Swaps the first ", " for the class prefix. With module_id "a" and module_type 3, ",
        // module_id=a, module_type=3" becomes "RecModuleInfo{module_id=a, module_type=3}". When
        // nothing is set the builder is empty, replace clamps its end to length 0, and the result
        // is "RecModuleInfo{}".
        StringBuilder replace = sb.replace(0, 2, "RecModuleInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * The full constructor, used by build() and by decode through the Builder; byteString holds
     * the unknown fields that the message will carry and re-emit.
     */
    public RecModuleInfo(String module_id, Integer module_type, Integer module_index, Integer module_item_num, Boolean module_is_change, Boolean module_sub_page, String module_inner_id, Integer module_data_type, Integer module_data_source, String module_title, Integer module_style, Map<String, String> map, List<RecSubModuleInfo> list, ByteString byteString) {
        super(ADAPTER, byteString);
        this.module_id = module_id;
        this.module_type = module_type;
        this.module_index = module_index;
        this.module_item_num = module_item_num;
        this.module_is_change = module_is_change;
        this.module_sub_page = module_sub_page;
        this.module_inner_id = module_inner_id;
        this.module_data_type = module_data_type;
        this.module_data_source = module_data_source;
        this.module_title = module_title;
        this.module_style = module_style;
        // The collections are stored through Internal.immutableCopyOf under their field names, and
        // equals, hashCode, toString, encode and encodedSize then call methods on them without any
        // null check.
        this.module_paras = Internal.immutableCopyOf("module_paras", map);
        this.sub_module_infos = Internal.immutableCopyOf("sub_module_infos", list);
    }

    /**
     * Starts a Builder from this message's current values; scalars are shared as they are, which
     * is harmless because boxed Integer, Boolean and String cannot be changed.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.module_id = this.module_id;
        builder.module_type = this.module_type;
        builder.module_index = this.module_index;
        builder.module_item_num = this.module_item_num;
        builder.module_is_change = this.module_is_change;
        builder.module_sub_page = this.module_sub_page;
        builder.module_inner_id = this.module_inner_id;
        builder.module_data_type = this.module_data_type;
        builder.module_data_source = this.module_data_source;
        builder.module_title = this.module_title;
        builder.module_style = this.module_style;
        // The collections go through Internal.copyOf rather than plain assignment, because Builder
        // code such as decode adds to them with putAll and add, and the message's own copies are
        // immutable.
        builder.module_paras = Internal.copyOf("module_paras", this.module_paras);
        builder.sub_module_infos = Internal.copyOf("sub_module_infos", this.sub_module_infos);
        // Carries the unknown bytes across, so a round trip through newBuilder().build() keeps
        // fields this class cannot read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart of the message, with public fields and fluent setters; build() may be
     * called more than once, and each call freezes the current state into a new message.
     */
    public static final class Builder extends Message.Builder<RecModuleInfo, Builder> {
        public Integer module_data_source;
        public Integer module_data_type;
        public String module_id;
        public Integer module_index;
        public String module_inner_id;
        public Boolean module_is_change;
        public Integer module_item_num;
        /**
         * Both collections start out empty and non-null, so decode can putAll and add into them
         * straight away without calling a setter first.
         */
        public Map<String, String> module_paras = Internal.newMutableMap();
        public Integer module_style;
        public Boolean module_sub_page;
        public String module_title;
        public Integer module_type;
        public List<RecSubModuleInfo> sub_module_infos = Internal.newMutableList();

        public Builder module_data_source(Integer module_data_source) {
            this.module_data_source = module_data_source;
            return this;
        }

        public Builder module_data_type(Integer module_data_type) {
            this.module_data_type = module_data_type;
            return this;
        }

        public Builder module_id(String module_id) {
            this.module_id = module_id;
            return this;
        }

        public Builder module_index(Integer module_index) {
            this.module_index = module_index;
            return this;
        }

        public Builder module_inner_id(String module_inner_id) {
            this.module_inner_id = module_inner_id;
            return this;
        }

        public Builder module_is_change(Boolean module_is_change) {
            this.module_is_change = module_is_change;
            return this;
        }

        public Builder module_item_num(Integer module_item_num) {
            this.module_item_num = module_item_num;
            return this;
        }

        /**
         * Rejects a map holding null keys or values, then keeps the caller's map object itself, so
         * changes the caller makes to that map before build() will show up in the message.
         */
        public Builder module_paras(Map<String, String> module_paras) {
            Internal.checkElementsNotNull(module_paras);
            this.module_paras = module_paras;
            return this;
        }

        public Builder module_style(Integer module_style) {
            this.module_style = module_style;
            return this;
        }

        public Builder module_sub_page(Boolean module_sub_page) {
            this.module_sub_page = module_sub_page;
            return this;
        }

        public Builder module_title(String module_title) {
            this.module_title = module_title;
            return this;
        }

        public Builder module_type(Integer module_type) {
            this.module_type = module_type;
            return this;
        }

        /**
         * As with module_paras, null elements are refused up front and the caller's list object is
         * kept as it is until build().
         */
        public Builder sub_module_infos(List<RecSubModuleInfo> sub_module_infos) {
            Internal.checkElementsNotNull(sub_module_infos);
            this.sub_module_infos = sub_module_infos;
            return this;
        }

        /**
         * Passes the builder's collections to the full constructor, whose immutable copies
         * decouple the new message from any later edits to this builder.
         */
        public RecModuleInfo build() {
            return new RecModuleInfo(this.module_id, this.module_type, this.module_index, this.module_item_num, this.module_is_change, this.module_sub_page, this.module_inner_id, this.module_data_type, this.module_data_source, this.module_title, this.module_style, this.module_paras, this.sub_module_infos, super.buildUnknownFields());
        }
    }

    /**
     * Reads and writes RecModuleInfo as a length-delimited protobuf message and is reached through
     * the shared ADAPTER constant.
     */
    public static final class ProtoAdapter_RecModuleInfo extends ProtoAdapter<RecModuleInfo> {
        private final ProtoAdapter<Map<String, String>> module_paras;

        public ProtoAdapter_RecModuleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RecModuleInfo.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // Built once with String adapters for both key and value, then reused by decode,
            // encode and encodedSize for tag 12.
            this.module_paras = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        /**
         * Fills a fresh Builder tag by tag until the reader reports the end of this message. A
         * scalar tag seen twice keeps the last value read, a repeated map key keeps its later
         * value, and each tag-13 occurrence adds a list element.
         */
        public RecModuleInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage so the reader can
            // close this nested message and return to the enclosing one.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once this message's bytes are used up, which is the only exit
                // from the loop.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.module_id(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.module_type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 3:
                            builder.module_index(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 4:
                            builder.module_item_num(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 5:
                            builder.module_is_change(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 6:
                            builder.module_sub_page(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 7:
                            builder.module_inner_id(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            builder.module_data_type(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 9:
                            builder.module_data_source(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 10:
                            builder.module_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 11:
                            builder.module_style(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 12:
                            // Each tag-12 record decodes as a map holding a single entry, and
                            // putAll merges it into the entries read so far.
                            builder.module_paras.putAll(this.module_paras.decode(protoReader));
                            break;
                        case 13:
                            builder.sub_module_infos.add(RecSubModuleInfo.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Any tag outside 1 to 13 is read with the raw adapter that matches
                            // its wire encoding and saved as an unknown field, instead of failing,
                            // so encode can later write it back.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // The builder is only turned into a message after the reader has been closed
                    // at the right position.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        /**
         * Writes the set fields in ascending tag order, leaving out null scalars, and then the
         * unknown-field bytes.
         */
        public void encode(ProtoWriter protoWriter, RecModuleInfo recModuleInfo) throws IOException {
            String module_id = recModuleInfo.module_id;
            if (module_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, module_id);
            }
            Integer module_type = recModuleInfo.module_type;
            if (module_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 2, module_type);
            }
            Integer module_index = recModuleInfo.module_index;
            if (module_index != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, module_index);
            }
            Integer module_item_num = recModuleInfo.module_item_num;
            if (module_item_num != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 4, module_item_num);
            }
            Boolean module_is_change = recModuleInfo.module_is_change;
            if (module_is_change != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 5, module_is_change);
            }
            Boolean module_sub_page = recModuleInfo.module_sub_page;
            if (module_sub_page != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 6, module_sub_page);
            }
            String module_inner_id = recModuleInfo.module_inner_id;
            if (module_inner_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, module_inner_id);
            }
            Integer module_data_type = recModuleInfo.module_data_type;
            if (module_data_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 8, module_data_type);
            }
            Integer module_data_source = recModuleInfo.module_data_source;
            if (module_data_source != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 9, module_data_source);
            }
            String module_title = recModuleInfo.module_title;
            if (module_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, module_title);
            }
            Integer module_style = recModuleInfo.module_style;
            if (module_style != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 11, module_style);
            }
            // The map and list are passed whole to their adapters, which write one tagged record
            // for each map entry and each list element.
            this.module_paras.encodeWithTag(protoWriter, 12, recModuleInfo.module_paras);
            RecSubModuleInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 13, recModuleInfo.sub_module_infos);
            // The unknown bytes are written raw after the known fields, the same bytes that decode
            // collected and that equals compares.
            protoWriter.writeBytes(recModuleInfo.unknownFields());
        }

        /**
         * The total in bytes must equal what encode writes for the same message. It adds the
         * tag-and-value size of each non-null scalar, then the map and list sizes, then the length
         * of the unknown bytes, following the same null checks as encode.
         */
        public int encodedSize(RecModuleInfo recModuleInfo) {
            String module_id = recModuleInfo.module_id;
            int styleSize = 0;
            // The running sum starts at module_id's size, or 0 when module_id is null; each later
            // line adds one field to the sum in tag order.
            int sizeAfterId = (module_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, module_id) : 0) + 0;
            Integer module_type = recModuleInfo.module_type;
            int sizeAfterType = sizeAfterId + (module_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, module_type) : 0);
            Integer module_index = recModuleInfo.module_index;
            int sizeAfterIndex = sizeAfterType + (module_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, module_index) : 0);
            Integer module_item_num = recModuleInfo.module_item_num;
            int sizeAfterItemNum = sizeAfterIndex + (module_item_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, module_item_num) : 0);
            Boolean module_is_change = recModuleInfo.module_is_change;
            int sizeAfterIsChange = sizeAfterItemNum + (module_is_change != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, module_is_change) : 0);
            Boolean module_sub_page = recModuleInfo.module_sub_page;
            int sizeAfterSubPage = sizeAfterIsChange + (module_sub_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, module_sub_page) : 0);
            String module_inner_id = recModuleInfo.module_inner_id;
            int sizeAfterInnerId = sizeAfterSubPage + (module_inner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, module_inner_id) : 0);
            Integer module_data_type = recModuleInfo.module_data_type;
            int sizeAfterDataType = sizeAfterInnerId + (module_data_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, module_data_type) : 0);
            Integer module_data_source = recModuleInfo.module_data_source;
            int sizeAfterDataSource = sizeAfterDataType + (module_data_source != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, module_data_source) : 0);
            String module_title = recModuleInfo.module_title;
            int sizeAfterTitle = sizeAfterDataSource + (module_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, module_title) : 0);
            Integer module_style = recModuleInfo.module_style;
            if (module_style != null) {
                styleSize = ProtoAdapter.INT32.encodedSizeWithTag(11, module_style);
            }
            // Adds the last four parts: module_style (still 0 if it is null), the map entries, the
            // repeated sub-modules and the raw unknown-field byte count.
            return sizeAfterTitle + styleSize + this.module_paras.encodedSizeWithTag(12, recModuleInfo.module_paras) + RecSubModuleInfo.ADAPTER.asRepeated().encodedSizeWithTag(13, recModuleInfo.sub_module_infos) + recModuleInfo.unknownFields().size();
        }

        /**
         * Returns a copy for display in which only nested sub-modules are passed through their own
         * adapter's redaction, while every scalar and map entry here stays as it is.
         */
        public RecModuleInfo redact(RecModuleInfo recModuleInfo) {
            Builder newBuilder = recModuleInfo.newBuilder();
            // Changes the builder's list elements in place; the builder holds its own list from
            // newBuilder, so the source message is left alone.
            Internal.redactElements(newBuilder.sub_module_infos, RecSubModuleInfo.ADAPTER);
            // Unknown fields are dropped in the redacted copy, since their contents cannot be
            // inspected field by field.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
