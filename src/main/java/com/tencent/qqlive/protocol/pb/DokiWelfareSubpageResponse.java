/*
 * Holds the reply for a welfare subpage as an immutable Wire protobuf message with seven optional
 * fields: four nested messages under tags 1 to 4 and three strings under tags 5 to 7. Bytes become
 * an instance through the nested adapter's decode, which fills a Builder one field at a time and
 * then calls build. newBuilder copies an instance back into a Builder so that a changed copy can
 * be built. The adapter's encodedSize and encode walk the same fields in tag order, skip nulls,
 * and append any unknown fields kept from decoding. equals, hashCode and toString read the same
 * seven fields, and the first two also read the unknown bytes.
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

/**
 * Any field may be null, and null means the field is absent on the wire. Instances never change
 * after construction, which is what lets hashCode cache its result.
 */
public final class DokiWelfareSubpageResponse extends Message<DokiWelfareSubpageResponse, DokiWelfareSubpageResponse.Builder> {
    /**
     * Shared codec for this type. It is assigned in the static block below and passed to the
     * superclass by every constructor.
     */
    public static final ProtoAdapter<DokiWelfareSubpageResponse> ADAPTER;
    /**
     * None of these defaults is applied in this class: a Builder field left unset stays null
     * rather than taking one of these values.
     */
    public static final String DEFAULT_DOKI_ID = "";
    public static final String DEFAULT_POST_DATA_KEY = "";
    public static final String DEFAULT_REPORT_PARAMS = "";
    private static final long serialVersionUID = 0;
    /**
     * The tag in each annotation is the field number on the wire. encode, encodedSize and decode
     * repeat the same numbers, so a change here must be made in all three.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.HeaderInfo#ADAPTER", tag = 1)
    public final HeaderInfo head_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DokiNavigationBarInfo#ADAPTER", tag = 2)
    public final DokiNavigationBarInfo navBarInfo;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TabModuleInfoList#ADAPTER", tag = 3)
    public final TabModuleInfoList tab_module_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER", tag = 4)
    public final ExtraData extra_data;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String doki_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String report_params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String post_data_key;

    /**
     * Mutable collector with public fields and chainable setters. Each setter overwrites, so
     * setting a field twice keeps the last value.
     */
    public static final class Builder extends Message.Builder<DokiWelfareSubpageResponse, Builder> {
        public String doki_id;
        public ExtraData extra_data;
        public HeaderInfo head_info;
        public DokiNavigationBarInfo navBarInfo;
        public String post_data_key;
        public String report_params;
        public TabModuleInfoList tab_module_list;

        public Builder doki_id(String doki_id) {
            this.doki_id = doki_id;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder head_info(HeaderInfo head_info) {
            this.head_info = head_info;
            return this;
        }

        public Builder navBarInfo(DokiNavigationBarInfo navBarInfo) {
            this.navBarInfo = navBarInfo;
            return this;
        }

        public Builder post_data_key(String post_data_key) {
            this.post_data_key = post_data_key;
            return this;
        }

        public Builder report_params(String report_params) {
            this.report_params = report_params;
            return this;
        }

        public Builder tab_module_list(TabModuleInfoList tab_module_list) {
            this.tab_module_list = tab_module_list;
            return this;
        }

        /**
         * Passes the fields in constructor order, not the order in which the Builder declares
         * them, together with any unknown fields added through addUnknownField or
         * addUnknownFields.
         */
        public DokiWelfareSubpageResponse build() {
            return new DokiWelfareSubpageResponse(this.head_info, this.navBarInfo, this.tab_module_list, this.extra_data, this.doki_id, this.report_params, this.post_data_key, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED, so when this message sits inside another it is written as a
     * length prefix followed by its bytes.
     */
    public static final class ProtoAdapter_DokiWelfareSubpageResponse extends ProtoAdapter<DokiWelfareSubpageResponse> {
        public ProtoAdapter_DokiWelfareSubpageResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiWelfareSubpageResponse.class);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown bytes. The sum must
         * equal what encode writes, because a containing message uses it as this message's length
         * prefix.
         */
        public int encodedSize(DokiWelfareSubpageResponse value) {
            int i;
            int i2 = 0;
            if (value.head_info != null) {
                i = HeaderInfo.ADAPTER.encodedSizeWithTag(1, value.head_info);
            } else {
                i = 0;
            }
            if (value.navBarInfo != null) {
                i2 = DokiNavigationBarInfo.ADAPTER.encodedSizeWithTag(2, value.navBarInfo);
            }
            // Example: with only doki_id set to a 3-byte string, the size is 1 tag byte, 1 length
            // byte and 3 bytes of text, so 5 plus any unknown bytes.
            int encodedSizeWithTag = (i + i2) + (value.tab_module_list != null ? TabModuleInfoList.ADAPTER.encodedSizeWithTag(3, value.tab_module_list) : 0) + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0) + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.doki_id) : 0) + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.report_params) : 0);
            return encodedSizeWithTag + (value.post_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.post_data_key) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and skips nulls, so an absent field takes no bytes.
         */
        public void encode(ProtoWriter writer, DokiWelfareSubpageResponse value) throws IOException {
            if (value.head_info != null) {
                HeaderInfo.ADAPTER.encodeWithTag(writer, 1, value.head_info);
            }
            if (value.navBarInfo != null) {
                DokiNavigationBarInfo.ADAPTER.encodeWithTag(writer, 2, value.navBarInfo);
            }
            if (value.tab_module_list != null) {
                TabModuleInfoList.ADAPTER.encodeWithTag(writer, 3, value.tab_module_list);
            }
            if (value.extra_data != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
            }
            if (value.doki_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.doki_id);
            }
            if (value.report_params != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.report_params);
            }
            if (value.post_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.post_data_key);
            }
            // Unknown fields go last as raw bytes that already carry their own tags, so fields
            // this class does not know survive a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message and sends each one to its
         * setter. A tag seen twice replaces the earlier value; nested messages are not merged.
         */
        public DokiWelfareSubpageResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.head_info(HeaderInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.navBarInfo(DokiNavigationBarInfo.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.tab_module_list(TabModuleInfoList.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.extra_data(ExtraData.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.doki_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.report_params(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.post_data_key(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Tags outside 1 to 7 are read in the encoding their wire type names
                            // and kept as unknown fields, so they neither fail the decode nor get
                            // dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage must get the token from beginMessage so the reader returns to the
                    // bounds of the enclosing message before build runs.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Builds a copy in which the four nested messages are replaced by their own adapters'
         * redacted forms. The three strings are kept unchanged.
         */
        public DokiWelfareSubpageResponse redact(DokiWelfareSubpageResponse value) {
            Builder builder = value.newBuilder();
            if (builder.head_info != null) {
                builder.head_info = HeaderInfo.ADAPTER.redact(builder.head_info);
            }
            if (builder.navBarInfo != null) {
                builder.navBarInfo = DokiNavigationBarInfo.ADAPTER.redact(builder.navBarInfo);
            }
            if (builder.tab_module_list != null) {
                builder.tab_module_list = TabModuleInfoList.ADAPTER.redact(builder.tab_module_list);
            }
            if (builder.extra_data != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            }
            // Unknown fields are dropped because their meaning is not known here.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_DokiWelfareSubpageResponse();
    }

    public DokiWelfareSubpageResponse(HeaderInfo head_info, DokiNavigationBarInfo navBarInfo, TabModuleInfoList tab_module_list, ExtraData extra_data, String doki_id, String report_params, String post_data_key) {
        this(head_info, navBarInfo, tab_module_list, extra_data, doki_id, report_params, post_data_key, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks, so a null argument means that field is
     * absent.
     */
    public DokiWelfareSubpageResponse(HeaderInfo head_info, DokiNavigationBarInfo navBarInfo, TabModuleInfoList tab_module_list, ExtraData extra_data, String doki_id, String report_params, String post_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.head_info = head_info;
        this.navBarInfo = navBarInfo;
        this.tab_module_list = tab_module_list;
        this.extra_data = extra_data;
        this.doki_id = doki_id;
        this.report_params = report_params;
        this.post_data_key = post_data_key;
    }

    /**
     * Copies each field reference and the unknown bytes, so building without changes gives an
     * instance equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.head_info = this.head_info;
        builder.navBarInfo = this.navBarInfo;
        builder.tab_module_list = this.tab_module_list;
        builder.extra_data = this.extra_data;
        builder.doki_id = this.doki_id;
        builder.report_params = this.report_params;
        builder.post_data_key = this.post_data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiWelfareSubpageResponse)) {
            return false;
        }
        DokiWelfareSubpageResponse o = (DokiWelfareSubpageResponse) other;
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unknown data are unequal. Internal.equals treats two nulls as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.head_info, o.head_info) || !Internal.equals(this.navBarInfo, o.navBarInfo) || !Internal.equals(this.tab_module_list, o.tab_module_list) || !Internal.equals(this.extra_data, o.extra_data) || !Internal.equals(this.doki_id, o.doki_id) || !Internal.equals(this.report_params, o.report_params) || !Internal.equals(this.post_data_key, o.post_data_key)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        int i2 = 0;
        int result = this.hashCode;
        // The inherited hashCode field holds 0 until the hash is first computed. A hash that
        // really is 0 is therefore recomputed on every call.
        if (result != 0) {
            return result;
        }
        // Folds in each field in declaration order as result * 37 + fieldHash, using 0 for a null
        // field and starting from the unknown bytes' hash h, with int overflow wrapping. Example:
        // with only post_data_key set to p, the result is h * 37^7 + p.hashCode().
        int hashCode = unknownFields().hashCode() * 37;
        if (this.head_info != null) {
            i = this.head_info.hashCode();
        } else {
            i = 0;
        }
        int i3 = (hashCode + i) * 37;
        if (this.navBarInfo != null) {
            i = this.navBarInfo.hashCode();
        } else {
            i = 0;
        }
        i3 = (i3 + i) * 37;
        if (this.tab_module_list != null) {
            i = this.tab_module_list.hashCode();
        } else {
            i = 0;
        }
        i3 = (i3 + i) * 37;
        if (this.extra_data != null) {
            i = this.extra_data.hashCode();
        } else {
            i = 0;
        }
        i3 = (i3 + i) * 37;
        if (this.doki_id != null) {
            i = this.doki_id.hashCode();
        } else {
            i = 0;
        }
        i3 = (i3 + i) * 37;
        if (this.report_params != null) {
            i = this.report_params.hashCode();
        } else {
            i = 0;
        }
        i = (i3 + i) * 37;
        if (this.post_data_key != null) {
            i2 = this.post_data_key.hashCode();
        }
        i += i2;
        this.hashCode = i;
        return i;
    }

    /**
     * Lists only the non-null fields, each starting with a comma and a space.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.head_info != null) {
            builder.append(", head_info=").append(this.head_info);
        }
        if (this.navBarInfo != null) {
            builder.append(", navBarInfo=").append(this.navBarInfo);
        }
        if (this.tab_module_list != null) {
            builder.append(", tab_module_list=").append(this.tab_module_list);
        }
        if (this.extra_data != null) {
            builder.append(", extra_data=").append(this.extra_data);
        }
        if (this.doki_id != null) {
            builder.append(", doki_id=").append(this.doki_id);
        }
        if (this.report_params != null) {
            builder.append(", report_params=").append(this.report_params);
        }
        if (this.post_data_key != null) {
            builder.append(", post_data_key=").append(this.post_data_key);
        }
        // replace(0, 2, ...) swaps the first leading comma and space for the class name and an
        // opening brace. When every field is null the builder is empty, replace just inserts, and
        // the result is DokiWelfareSubpageResponse{}.
        return builder.replace(0, 2, "DokiWelfareSubpageResponse{").append('}').toString();
    }
}
