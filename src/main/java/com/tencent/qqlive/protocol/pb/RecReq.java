/*
 * Holds a request message with seven protobuf fields and converts it to and from the wire format
 * through the Wire runtime. Builder collects values and build() passes them to the constructor,
 * which stores read-only copies of the map and the lists; newBuilder() goes the other way, so a
 * message is changed by copying it out, editing and rebuilding. ProtoAdapter_RecReq reads tags
 * into a Builder in decode and writes the same tags in encode, and encodedSize must add up to
 * exactly the bytes encode writes. Tags the adapter does not handle are kept as unknown fields and
 * written back after the known ones.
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

public final class RecReq extends Message<RecReq, RecReq.Builder> {
    /**
     * Single shared adapter; the constructor hands it to Message, and other messages refer to it
     * by the string in their WireField annotations.
     */
    public static final ProtoAdapter<RecReq> ADAPTER = new ProtoAdapter_RecReq();

    /**
     * Not applied anywhere here: a message built without seq_num keeps null, and toString and
     * encode then skip the field.
     */
    public static final String DEFAULT_SEQ_NUM = "";
    /**
     * These three names are paired with this request type, but nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "getUniVideoRecData";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "AccessService";
    private static final long serialVersionUID = 0L;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String seq_num;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecContext#ADAPTER", tag = 2)
    public final RecContext rec_ctx;

    /**
     * String-to-string map; on the wire its entries arrive as tag-3 records, and decode merges
     * them one record at a time.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> page_context;

    /**
     * Repeated field: each element is its own tag-4 record, kept in the order read.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecItem#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<RecItem> black_items;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ExpInfo#ADAPTER", tag = 5)
    public final ExpInfo exp_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecModule#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<RecModule> white_modules;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PreDownloadInfo#ADAPTER", tag = 7)
    public final PreDownloadInfo pre_download_info;

    public RecReq(String seq_num, RecContext rec_ctx, Map<String, String> page_context, List<RecItem> black_items, ExpInfo exp_info, List<RecModule> white_modules, PreDownloadInfo pre_download_info) {
        // Convenience form for a message with no unknown fields.
        this(seq_num, rec_ctx, page_context, black_items, exp_info, white_modules, pre_download_info, ByteString.EMPTY);
    }

    /**
     * unknownFields carries the raw bytes of tags decode did not handle, so encoding the message
     * again keeps them. Collections are stored as read-only copies, so changing a builder's map or
     * lists after build() leaves this message unchanged.
     */
    public RecReq(String seq_num, RecContext rec_ctx, Map<String, String> page_context, List<RecItem> black_items, ExpInfo exp_info, List<RecModule> white_modules, PreDownloadInfo pre_download_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.seq_num = seq_num;
        this.rec_ctx = rec_ctx;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
        this.black_items = Internal.immutableCopyOf("black_items", black_items);
        this.exp_info = exp_info;
        this.white_modules = Internal.immutableCopyOf("white_modules", white_modules);
        this.pre_download_info = pre_download_info;
    }

    @Override
    public Builder newBuilder() {
        // Collections are copied into fresh mutable containers so that editing the builder cannot
        // reach this message's read-only ones; singular fields are passed over as references.
        Builder builder = new Builder();
        builder.seq_num = this.seq_num;
        builder.rec_ctx = this.rec_ctx;
        builder.page_context = Internal.copyOf("page_context", this.page_context);
        builder.black_items = Internal.copyOf("black_items", this.black_items);
        builder.exp_info = this.exp_info;
        builder.white_modules = Internal.copyOf("white_modules", this.white_modules);
        builder.pre_download_info = this.pre_download_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecReq)) {
            return false;
        }
        RecReq recReq = (RecReq) obj;
        // Reads as: false as soon as any part differs, otherwise true. Unknown fields count too,
        // so two messages with equal known fields but different preserved bytes are not equal.
        return !unknownFields().equals(recReq.unknownFields()) || !Internal.equals(this.seq_num, recReq.seq_num) || !Internal.equals(this.rec_ctx, recReq.rec_ctx) || !this.page_context.equals(recReq.page_context) || !this.black_items.equals(recReq.black_items) || !Internal.equals(this.exp_info, recReq.exp_info) || !this.white_modules.equals(recReq.white_modules) || !Internal.equals(this.pre_download_info, recReq.pre_download_info) ? false : true;
    }

    @Override
    public int hashCode() {
        // this.hashCode is the cache field inherited from Message; 0 means not yet computed, so a
        // message whose hash really works out to 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode();
        String str = this.seq_num;
        // Folds each field in tag order with multiplier 37, using 0 for null singular fields; if
        // unknown fields hashed to 1 and seq_num and rec_ctx were null, hashCode2 would be
        // (1*37+0)*37+0 = 1369.
        int hashCode2 = (((hashCode * 37) + (str != null ? str.hashCode() : 0)) * 37) + (this.rec_ctx != null ? this.rec_ctx.hashCode() : 0);
        // Collection fields are never null after construction, so they are hashed directly; int
        // overflow simply wraps.
        int result = (((((((((((hashCode2 * 37) + this.page_context.hashCode()) * 37) + this.black_items.hashCode()) * 37) + (this.exp_info != null ? this.exp_info.hashCode() : 0)) * 37) + this.white_modules.hashCode()) * 37) + (this.pre_download_info != null ? this.pre_download_info.hashCode() : 0)));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended after a leading ", ", and the first two characters are
        // then swapped for "RecReq{": with only seq_num "7" the buffer ", seq_num=7" becomes
        // "RecReq{seq_num=7}". With nothing set the buffer is empty, replace clamps its end to
        // length 0, and the result is "RecReq{}".
        StringBuilder sb = new StringBuilder();
        if (this.seq_num != null) {
            sb.append(", seq_num=");
            sb.append(this.seq_num);
        }
        if (this.rec_ctx != null) {
            sb.append(", rec_ctx=");
            sb.append(this.rec_ctx);
        }
        // Empty collections are left out, just like null singular fields.
        if (!this.page_context.isEmpty()) {
            sb.append(", page_context=");
            sb.append(this.page_context);
        }
        if (!this.black_items.isEmpty()) {
            sb.append(", black_items=");
            sb.append(this.black_items);
        }
        if (this.exp_info != null) {
            sb.append(", exp_info=");
            sb.append(this.exp_info);
        }
        if (!this.white_modules.isEmpty()) {
            sb.append(", white_modules=");
            sb.append(this.white_modules);
        }
        if (this.pre_download_info != null) {
            sb.append(", pre_download_info=");
            sb.append(this.pre_download_info);
        }
        StringBuilder replace = sb.replace(0, 2, "RecReq{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_RecReq extends ProtoAdapter<RecReq> {
        /**
         * Adapter for the tag-3 map, built once per adapter instance rather than on each call.
         */
        private final ProtoAdapter<Map<String, String>> page_context;

        public ProtoAdapter_RecReq() {
            super(FieldEncoding.LENGTH_DELIMITED, RecReq.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // The same STRING adapter serves for both keys and values.
            this.page_context = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override
        public RecReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token for this message's byte range; once nextTag reports -1
            // the range is used up, and endMessage must be called with that token before
            // returning.
            long beginMessage = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.seq_num(ProtoAdapter.STRING.decode(reader));
                } else if (nextTag == 2) {
                    // A singular message field that appears twice is replaced, not merged: the
                    // last one read wins.
                    builder.rec_ctx(RecContext.ADAPTER.decode(reader));
                } else if (nextTag == 3) {
                    // The map decoded from each tag-3 record is merged in, so a key that appears
                    // twice keeps the value read last.
                    builder.page_context.putAll(this.page_context.decode(reader));
                } else if (nextTag == 4) {
                    builder.black_items.add(RecItem.ADAPTER.decode(reader));
                } else if (nextTag == 5) {
                    builder.exp_info(ExpInfo.ADAPTER.decode(reader));
                } else if (nextTag == 6) {
                    builder.white_modules.add(RecModule.ADAPTER.decode(reader));
                } else if (nextTag != 7) {
                    FieldEncoding peekFieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.pre_download_info(PreDownloadInfo.ADAPTER.decode(reader));
                }
            }
        }

        /**
         * Fields are written in tag order; null singular fields are skipped, and the repeated and
         * map adapters write one record per element, so an empty collection writes nothing.
         * Unknown fields go last, byte for byte.
         */
        public void encode(ProtoWriter protoWriter, RecReq recReq) throws IOException {
            String str = recReq.seq_num;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, str);
            }
            RecContext recContext = recReq.rec_ctx;
            if (recContext != null) {
                RecContext.ADAPTER.encodeWithTag(protoWriter, 2, recContext);
            }
            this.page_context.encodeWithTag(protoWriter, 3, recReq.page_context);
            RecItem.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, recReq.black_items);
            ExpInfo expInfo = recReq.exp_info;
            if (expInfo != null) {
                ExpInfo.ADAPTER.encodeWithTag(protoWriter, 5, expInfo);
            }
            RecModule.ADAPTER.asRepeated().encodeWithTag(protoWriter, 6, recReq.white_modules);
            PreDownloadInfo preDownloadInfo = recReq.pre_download_info;
            if (preDownloadInfo != null) {
                PreDownloadInfo.ADAPTER.encodeWithTag(protoWriter, 7, preDownloadInfo);
            }
            protoWriter.writeBytes(recReq.unknownFields());
        }

        /**
         * Must match encode field for field, with the same null checks, because Wire relies on
         * this size when it writes the length prefix of a nested message.
         */
        public int encodedSize(RecReq recReq) {
            String str = recReq.seq_num;
            int encodedSizeWithTag = (str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0) + (recReq.rec_ctx != null ? RecContext.ADAPTER.encodedSizeWithTag(2, recReq.rec_ctx) : 0) + this.page_context.encodedSizeWithTag(3, recReq.page_context) + RecItem.ADAPTER.asRepeated().encodedSizeWithTag(4, recReq.black_items);
            ExpInfo expInfo = recReq.exp_info;
            int encodedSizeWithTag2 = encodedSizeWithTag + (expInfo != null ? ExpInfo.ADAPTER.encodedSizeWithTag(5, expInfo) : 0) + RecModule.ADAPTER.asRepeated().encodedSizeWithTag(6, recReq.white_modules);
            PreDownloadInfo preDownloadInfo = recReq.pre_download_info;
            return encodedSizeWithTag2 + (preDownloadInfo != null ? PreDownloadInfo.ADAPTER.encodedSizeWithTag(7, preDownloadInfo) : 0) + recReq.unknownFields().size();
        }

        /**
         * Works on a copy from newBuilder, so the input is not changed. Nested messages and every
         * element of the repeated fields go through their own adapters' redact, seq_num and
         * page_context pass through unchanged, and unknown fields are dropped.
         */
        public RecReq redact(RecReq recReq) {
            Builder newBuilder = recReq.newBuilder();
            RecContext recContext = newBuilder.rec_ctx;
            if (recContext != null) {
                newBuilder.rec_ctx = RecContext.ADAPTER.redact(recContext);
            }
            // redactElements replaces list elements in place, which is why it runs on the
            // builder's mutable copy rather than on the message's read-only list.
            Internal.redactElements(newBuilder.black_items, RecItem.ADAPTER);
            ExpInfo expInfo = newBuilder.exp_info;
            if (expInfo != null) {
                newBuilder.exp_info = ExpInfo.ADAPTER.redact(expInfo);
            }
            Internal.redactElements(newBuilder.white_modules, RecModule.ADAPTER);
            PreDownloadInfo preDownloadInfo = newBuilder.pre_download_info;
            if (preDownloadInfo != null) {
                newBuilder.pre_download_info = PreDownloadInfo.ADAPTER.redact(preDownloadInfo);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends Message.Builder<RecReq, Builder> {
        public ExpInfo exp_info;
        public PreDownloadInfo pre_download_info;
        
        public RecContext rec_ctx;
        
        public String seq_num;
        /**
         * Collections start as empty mutable containers so decode can add to them directly; the
         * setters below replace them with the caller's own object.
         */
        public Map<String, String> page_context = Internal.newMutableMap();
        public List<RecItem> black_items = Internal.newMutableList();
        public List<RecModule> white_modules = Internal.newMutableList();

        /**
         * Rejects a list that holds a null element; the list itself is kept as passed in, and
         * build() takes the copy.
         */
        public Builder black_items(List<RecItem> black_items) {
            Internal.checkElementsNotNull(black_items);
            this.black_items = black_items;
            return this;
        }

        public Builder exp_info(ExpInfo expInfo) {
            this.exp_info = expInfo;
            return this;
        }

        /**
         * Checks that no key or value is null before the map is stored.
         */
        public Builder page_context(Map<String, String> page_context) {
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        public Builder pre_download_info(PreDownloadInfo preDownloadInfo) {
            this.pre_download_info = preDownloadInfo;
            return this;
        }

        public Builder rec_ctx(RecContext recContext) {
            this.rec_ctx = recContext;
            return this;
        }

        public Builder seq_num(String seq_num) {
            this.seq_num = seq_num;
            return this;
        }

        public Builder white_modules(List<RecModule> white_modules) {
            Internal.checkElementsNotNull(white_modules);
            this.white_modules = white_modules;
            return this;
        }

        @Override
        public RecReq build() {
            // Each call makes a new message from the builder's current state, so the same builder
            // can be built more than once.
            return new RecReq(this.seq_num, this.rec_ctx, this.page_context, this.black_items, this.exp_info, this.white_modules, this.pre_download_info, super.buildUnknownFields());
        }

    }
}
