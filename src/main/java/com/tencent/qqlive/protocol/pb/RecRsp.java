/*
 * Holds a response message with six protobuf fields, a string, a nested status message, two
 * repeated message lists and two string-to-string maps, and converts it to and from the wire
 * format with the Wire runtime. Builder gathers the values and build() hands them to the
 * constructor, which keeps read-only copies of the collections; newBuilder() copies them back out
 * into mutable ones for editing. ProtoAdapter_RecRsp decodes tags into a Builder, encodes them
 * back in tag order, and reports a size in encodedSize that must equal the bytes encode writes.
 * Tags it does not handle are carried along as unknown fields and written out again.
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

public final class RecRsp extends Message<RecRsp, RecRsp.Builder> {
    /**
     * Shared adapter instance; the constructor passes it to Message, and other messages name it in
     * their WireField annotations.
     */
    public static final ProtoAdapter<RecRsp> ADAPTER = new ProtoAdapter_RecRsp();

    /**
     * Never used as a default here: when seq_num is not set it stays null and is omitted from
     * toString and from the encoded bytes.
     */
    public static final String DEFAULT_SEQ_NUM = "";
    private static final long serialVersionUID = 0L;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String seq_num;

    
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecResponsStatus#ADAPTER", tag = 2)
    public final RecResponsStatus status;

    
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecModule#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<RecModule> rec_module;

    
    /**
     * This map and rsp_paras below are separate fields with the same string-to-string shape, each
     * decoded and encoded by its own map adapter.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final Map<String, String> page_context;

    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final Map<String, String> rsp_paras;

    
    /**
     * Repeated field: each element is a separate tag-6 record, kept in the order read.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExposureFilterInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<ExposureFilterInfo> exposure_filters;

    public RecRsp(String seq_num, RecResponsStatus status, List<RecModule> rec_module, Map<String, String> page_context, Map<String, String> rsp_paras, List<ExposureFilterInfo> exposure_filters) {
        // Convenience form that attaches no unknown fields.
        this(seq_num, status, rec_module, page_context, rsp_paras, exposure_filters, ByteString.EMPTY);
    }

    /**
     * The four collections are stored as read-only copies, so later changes to the lists or maps
     * that were passed in do not reach this message.
     */
    public RecRsp(String seq_num, RecResponsStatus status, List<RecModule> rec_module, Map<String, String> page_context, Map<String, String> rsp_paras, List<ExposureFilterInfo> exposure_filters, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.seq_num = seq_num;
        this.status = status;
        this.rec_module = Internal.immutableCopyOf("rec_module", rec_module);
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.rsp_paras = Internal.immutableCopyOf("rsp_paras", rsp_paras);
        this.exposure_filters = Internal.immutableCopyOf("exposure_filters", exposure_filters);
    }

    @Override
    public Builder newBuilder() {
        // Collections are copied into mutable containers so the builder can be edited freely, and
        // unknown fields are carried over so a rebuilt message keeps them.
        Builder builder = new Builder();
        builder.seq_num = this.seq_num;
        builder.status = this.status;
        builder.rec_module = Internal.copyOf("rec_module", this.rec_module);
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.rsp_paras = Internal.copyOf("rsp_paras", this.rsp_paras);
        builder.exposure_filters = Internal.copyOf("exposure_filters", this.exposure_filters);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecRsp)) {
            return false;
        }
        RecRsp recRsp = (RecRsp) obj;
        // False as soon as any field or the unknown-field bytes differ, otherwise true.
        return !unknownFields().equals(recRsp.unknownFields()) || !Internal.equals(this.seq_num, recRsp.seq_num) || !Internal.equals(this.status, recRsp.status) || !this.rec_module.equals(recRsp.rec_module) || !this.page_context.equals(recRsp.page_context) || !this.rsp_paras.equals(recRsp.rsp_paras) || !this.exposure_filters.equals(recRsp.exposure_filters) ? false : true;
    }

    @Override
    public int hashCode() {
        // Cached in the field inherited from Message; a computed hash of 0 cannot be told apart
        // from "not computed" and is worked out again on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode();
        String str = this.seq_num;
        // Multiplier-37 fold in tag order, with 0 for null singular fields; if unknown fields
        // hashed to 2 and both seq_num and status were null, hashCode2 would be (2*37+0)*37+0 =
        // 2738.
        int hashCode2 = (((hashCode * 37) + (str != null ? str.hashCode() : 0)) * 37) + (this.status != null ? this.status.hashCode() : 0);
        int result = (((((((((hashCode2 * 37) + this.rec_module.hashCode()) * 37) + this.page_context.hashCode()) * 37) + this.rsp_paras.hashCode()) * 37) + this.exposure_filters.hashCode()));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Present fields are appended with a leading ", " that replace then overwrites with
        // "RecRsp{": only status set gives "RecRsp{status=...}", and nothing set gives "RecRsp{}",
        // since replace clamps its end to the empty buffer's length.
        StringBuilder sb = new StringBuilder();
        if (this.seq_num != null) {
            sb.append(", seq_num=");
            sb.append(this.seq_num);
        }
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        if (!this.rec_module.isEmpty()) {
            sb.append(", rec_module=");
            sb.append(this.rec_module);
        }
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        if (!this.rsp_paras.isEmpty()) {
            sb.append(", rsp_paras=");
            sb.append(this.rsp_paras);
        }
        if (!this.exposure_filters.isEmpty()) {
            sb.append(", exposure_filters=");
            sb.append(this.exposure_filters);
        }
        StringBuilder replace = sb.replace(0, 2, "RecRsp{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_RecRsp extends ProtoAdapter<RecRsp> {
        /**
         * One map adapter per map field, both built once in the constructor.
         */
        private final ProtoAdapter<Map<String, String>> page_context;
        private final ProtoAdapter<Map<String, String>> rsp_paras;

        public ProtoAdapter_RecRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, RecRsp.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            this.page_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
            this.rsp_paras = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public RecRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be given back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long beginMessage = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.seq_num(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    // A second tag-2 record replaces the status read earlier instead of merging
                    // with it.
                    builder.status(RecResponsStatus.ADAPTER.decode(reader));
                } else if (nextTag == 3) {
                    builder.rec_module.add(RecModule.ADAPTER.decode(reader));
                } else if (nextTag == 4) {
                    // Each decoded tag-4 map is merged with putAll, so for a key seen twice the
                    // later value wins; rsp_paras below behaves the same.
                    builder.page_context.putAll(this.page_context.decode(reader));
                } else if (nextTag == 5) {
                    builder.rsp_paras.putAll(this.rsp_paras.decode(reader));
                } else if (nextTag != 6) {
                    FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.exposure_filters.add(ExposureFilterInfo.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Written in tag order: null singular fields are skipped, collections write one record per
         * element and nothing when empty, and the preserved unknown bytes are appended last.
         */
        public void encode(ProtoWriter protoWriter, RecRsp recRsp) throws IOException {
            String str = recRsp.seq_num;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, str);
            }
            RecResponsStatus recResponsStatus = recRsp.status;
            if (recResponsStatus != null) {
                RecResponsStatus.ADAPTER.encodeWithTag(protoWriter, 2, recResponsStatus);
            }
            RecModule.ADAPTER.asRepeated().encodeWithTag(protoWriter, 3, recRsp.rec_module);
            this.page_context.encodeWithTag(protoWriter, 4, recRsp.page_context);
            this.rsp_paras.encodeWithTag(protoWriter, 5, recRsp.rsp_paras);
            ExposureFilterInfo.ADAPTER.asRepeated().encodeWithTag(protoWriter, 6, recRsp.exposure_filters);
            protoWriter.writeBytes(recRsp.unknownFields());
        }

        /**
         * Adds the same parts with the same null checks as encode; the two must stay in step,
         * since Wire uses this size when writing the length prefix of a nested message.
         */
        public int encodedSize(RecRsp recRsp) {
            String str = recRsp.seq_num;
            return (str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0) + (recRsp.status != null ? RecResponsStatus.ADAPTER.encodedSizeWithTag(2, recRsp.status) : 0) + RecModule.ADAPTER.asRepeated().encodedSizeWithTag(3, recRsp.rec_module) + this.page_context.encodedSizeWithTag(4, recRsp.page_context) + this.rsp_paras.encodedSizeWithTag(5, recRsp.rsp_paras) + ExposureFilterInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, recRsp.exposure_filters) + recRsp.unknownFields().size();
        }

        /**
         * Builds the redacted copy from newBuilder, leaving the input untouched: status and each
         * list element go through their adapters' redact, seq_num and both maps are kept as they
         * are, and unknown fields are cleared.
         */
        public RecRsp redact(RecRsp recRsp) {
            Builder newBuilder = recRsp.newBuilder();
            RecResponsStatus recResponsStatus = newBuilder.status;
            if (recResponsStatus != null) {
                newBuilder.status = RecResponsStatus.ADAPTER.redact(recResponsStatus);
            }
            Internal.redactElements(newBuilder.rec_module, RecModule.ADAPTER);
            Internal.redactElements(newBuilder.exposure_filters, ExposureFilterInfo.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<RecRsp, Builder> {
        public String seq_num;
        public RecResponsStatus status;
        /**
         * Mutable from the start so decode can add elements and entries straight into them; the
         * setters swap in the caller's own collection.
         */
        public List<RecModule> rec_module = Internal.newMutableList();
        public Map<String, String> page_context = Internal.newMutableMap();
        public Map<String, String> rsp_paras = Internal.newMutableMap();
        public List<ExposureFilterInfo> exposure_filters = Internal.newMutableList();

        /**
         * Rejects a list containing a null element before storing it; the copy is made later by
         * build().
         */
        public Builder exposure_filters(List<ExposureFilterInfo> exposure_filters) {
            Internal.checkElementsNotNull(exposure_filters);
            this.exposure_filters = exposure_filters;
            return this;
        }

        /**
         * Checks both keys and values for null; rsp_paras below does the same.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder rec_module(List<RecModule> rec_module) {
            Internal.checkElementsNotNull(rec_module);
            this.rec_module = rec_module;
            return this;
        }

        public Builder rsp_paras(Map<String, String> rsp_paras) {
            Internal.checkElementsNotNull(rsp_paras);
            this.rsp_paras = rsp_paras;
            return this;
        }

        public Builder seq_num(String seq_num) {
            this.seq_num = seq_num;
            return this;
        }

        public Builder status(RecResponsStatus recResponsStatus) {
            this.status = recResponsStatus;
            return this;
        }

        @Override
        public RecRsp build() {
            // Creates a new message from the builder's current fields and collected unknown
            // fields; the builder remains usable afterwards.
            return new RecRsp(this.seq_num, this.status, this.rec_module, this.page_context, this.rsp_paras, this.exposure_filters, super.buildUnknownFields());
        }

    }
}
