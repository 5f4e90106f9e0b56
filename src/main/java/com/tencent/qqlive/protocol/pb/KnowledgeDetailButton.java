/*
 * Holds an immutable protobuf message made of five optional strings and a repeated list of
 * KnowledgeDetailButtonRow messages, along with the Builder and ProtoAdapter that create, read and
 * write it. Decoding fills a Builder field by field and then calls build, which hands the values
 * and the collected unknown fields to the full constructor. Encoding writes the fields in tag
 * order 1 to 6 and appends the kept unknown bytes, and encodedSize must add up exactly the same
 * parts so that length prefixes match what is written. newBuilder copies a message back into a
 * Builder for edits, and redact builds on it.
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

public final class KnowledgeDetailButton extends Message<KnowledgeDetailButton, KnowledgeDetailButton.Builder> {
    /**
     * Single adapter instance handed to every message's superclass constructor, so encoding
     * through the Message base class and decoding nested messages both route through the adapter
     * class below.
     */
    public static final ProtoAdapter<KnowledgeDetailButton> ADAPTER = new ProtoAdapter_KnowledgeDetailButton();
    public static final String DEFAULT_EXPLAIN_CONTENT = "";
    public static final String DEFAULT_EXPLAIN_TITLE = "";
    public static final String DEFAULT_ROW_LIST_TITLE = "";
    public static final String DEFAULT_TITLE_INNER = "";
    public static final String DEFAULT_TITLE_OUTER = "";
    private static final long serialVersionUID = 0;
    /**
     * Each WireField annotation ties a field to its protobuf tag and the adapter that reads and
     * writes it; these tags must match the numbers used in encode, decode and encodedSize.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String explain_content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String explain_title;
    /**
     * Repeated field: one entry for each tag-4 record found on the wire, kept in arrival order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.KnowledgeDetailButtonRow#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<KnowledgeDetailButtonRow> row_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String row_list_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title_inner;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title_outer;

    /**
     * Convenience constructor for messages that carry no unrecognised data; it supplies
     * ByteString.EMPTY as the unknown fields.
     */
    public KnowledgeDetailButton(String title_outer, String title_inner, String row_list_title, List<KnowledgeDetailButtonRow> list, String explain_title, String explain_content) {
        this(title_outer, title_inner, row_list_title, list, explain_title, explain_content, ByteString.EMPTY);
    }

    public KnowledgeDetailButton(String title_outer, String title_inner, String row_list_title, List<KnowledgeDetailButtonRow> list, String explain_title, String explain_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title_outer = title_outer;
        this.title_inner = title_inner;
        this.row_list_title = row_list_title;
        // Internal.immutableCopyOf gives the message its own unmodifiable list, so the Builder's
        // list, which decode keeps appending to, cannot change the message afterwards.
        this.row_list = Internal.immutableCopyOf("row_list", list);
        this.explain_title = explain_title;
        this.explain_content = explain_content;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title_outer = this.title_outer;
        builder.title_inner = this.title_inner;
        builder.row_list_title = this.row_list_title;
        // Internal.copyOf hands the Builder a mutable list of its own, so adding rows to the
        // Builder leaves this message's row_list untouched.
        builder.row_list = Internal.copyOf("row_list", this.row_list);
        builder.explain_title = this.explain_title;
        builder.explain_content = this.explain_content;
        // Carrying the unknown fields over means a message rebuilt from this Builder re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KnowledgeDetailButton)) {
            return false;
        }
        KnowledgeDetailButton knowledgeDetailButton = (KnowledgeDetailButton) obj;
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised data are not equal; strings go through the null-safe
        // Internal.equals while row_list is compared with its own equals.
        if (!unknownFields().equals(knowledgeDetailButton.unknownFields()) || !Internal.equals(this.title_outer, knowledgeDetailButton.title_outer) || !Internal.equals(this.title_inner, knowledgeDetailButton.title_inner) || !Internal.equals(this.row_list_title, knowledgeDetailButton.row_list_title) || !this.row_list.equals(knowledgeDetailButton.row_list) || !Internal.equals(this.explain_title, knowledgeDetailButton.explain_title) || !Internal.equals(this.explain_content, knowledgeDetailButton.explain_content)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a message whose hash really is 0 recomputes the same value on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each step multiplies the running value by 37 and adds the next field's hash, null
        // strings counting as 0, in the order unknown fields, title_outer, title_inner,
        // row_list_title, row_list, explain_title, explain_content.
        int withTitleOuter = (unknownFields().hashCode() * 37) + (this.title_outer != null ? this.title_outer.hashCode() : 0);
        int withRowList = (((((withTitleOuter * 37) + (this.title_inner != null ? this.title_inner.hashCode() : 0)) * 37) + (this.row_list_title != null ? this.row_list_title.hashCode() : 0)) * 37) + this.row_list.hashCode();
        int shifted = withRowList * 37;
        String explainTitle = this.explain_title;
        int result = ((shifted + (explainTitle != null ? explainTitle.hashCode() : 0)) * 37) + (this.explain_content != null ? this.explain_content.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each set field appends a leading ", name=value" pair; null strings and an empty row_list
        // are left out.
        if (this.title_outer != null) {
            sb.append(", title_outer=");
            sb.append(this.title_outer);
        }
        if (this.title_inner != null) {
            sb.append(", title_inner=");
            sb.append(this.title_inner);
        }
        if (this.row_list_title != null) {
            sb.append(", row_list_title=");
            sb.append(this.row_list_title);
        }
        if (!this.row_list.isEmpty()) {
            sb.append(", row_list=");
            sb.append(this.row_list);
        }
        if (this.explain_title != null) {
            sb.append(", explain_title=");
            sb.append(this.explain_title);
        }
        if (this.explain_content != null) {
            sb.append(", explain_content=");
            sb.append(this.explain_content);
        }
        // Replacing the first two characters swaps the first leading ", " for the class name and
        // brace: with only title_outer "a" set, ", title_outer=a" becomes
        // "KnowledgeDetailButton{title_outer=a}"; with nothing set the buffer is empty and the
        // replace still yields "KnowledgeDetailButton{}".
        StringBuilder replace = sb.replace(0, 2, "KnowledgeDetailButton{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable holder for field values before a message is built; every field starts null except
     * row_list, which starts as an empty mutable list so decode can append to it.
     */
    public static final class Builder extends Message.Builder<KnowledgeDetailButton, Builder> {
        public String explain_content;
        public String explain_title;
        public List<KnowledgeDetailButtonRow> row_list = Internal.newMutableList();
        public String row_list_title;
        public String title_inner;
        public String title_outer;

        public Builder explain_content(String explain_content) {
            this.explain_content = explain_content;
            return this;
        }

        public Builder explain_title(String explain_title) {
            this.explain_title = explain_title;
            return this;
        }

        public Builder row_list(List<KnowledgeDetailButtonRow> list) {
            // Rejects a list holding null elements, then keeps the caller's list itself rather
            // than a copy; the constructor makes the message's own copy at build time.
            Internal.checkElementsNotNull(list);
            this.row_list = list;
            return this;
        }

        public Builder row_list_title(String row_list_title) {
            this.row_list_title = row_list_title;
            return this;
        }

        public Builder title_inner(String title_inner) {
            this.title_inner = title_inner;
            return this;
        }

        public Builder title_outer(String title_outer) {
            this.title_outer = title_outer;
            return this;
        }

        /**
         * Passes the current values plus the unknown fields gathered through addUnknownField into
         * the full constructor.
         */
        @Override // com.squareup.wire.Message.Builder
        public KnowledgeDetailButton build() {
            return new KnowledgeDetailButton(this.title_outer, this.title_inner, this.row_list_title, this.row_list, this.explain_title, this.explain_content, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_KnowledgeDetailButton extends ProtoAdapter<KnowledgeDetailButton> {
        /**
         * Messages are framed as length-delimited fields when nested inside another message.
         */
        public ProtoAdapter_KnowledgeDetailButton() {
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgeDetailButton.class);
        }

        /**
         * Adds, for each set field, the size of its key, length prefix and bytes: a title_outer of
         * "ab" costs 1 byte of key, 1 byte of length and 2 bytes of text, 4 in total. Null strings
         * and an empty row_list add 0, and unknown fields add their raw byte count.
         */
        public int encodedSize(KnowledgeDetailButton knowledgeDetailButton) {
            String titleOuter = knowledgeDetailButton.title_outer;
            int explainContentSize = 0;
            int sizeThroughTitleOuter = titleOuter != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, titleOuter) : 0;
            String titleInner = knowledgeDetailButton.title_inner;
            int sizeThroughTitleInner = sizeThroughTitleOuter + (titleInner != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, titleInner) : 0);
            String rowListTitle = knowledgeDetailButton.row_list_title;
            int sizeThroughRowList = sizeThroughTitleInner + (rowListTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, rowListTitle) : 0) + KnowledgeDetailButtonRow.ADAPTER.asRepeated().encodedSizeWithTag(4, knowledgeDetailButton.row_list);
            String explainTitle = knowledgeDetailButton.explain_title;
            int sizeThroughExplainTitle = sizeThroughRowList + (explainTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, explainTitle) : 0);
            String explainContent = knowledgeDetailButton.explain_content;
            if (explainContent != null) {
                explainContentSize = ProtoAdapter.STRING.encodedSizeWithTag(6, explainContent);
            }
            return sizeThroughExplainTitle + explainContentSize + knowledgeDetailButton.unknownFields().size();
        }

        public KnowledgeDetailButton decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks where this message's bytes start, and its token goes back to
            // endMessage once nextTag reports -1 for the end of the message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.title_outer(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.title_inner(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.row_list_title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.row_list.add(KnowledgeDetailButtonRow.ADAPTER.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.explain_title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 6) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.explain_content(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        /**
         * Writes fields in tag order, skipping null strings; the repeated adapter writes one tag-4
         * record per row and nothing for an empty list, and the stored unknown bytes go last.
         */
        public void encode(ProtoWriter protoWriter, KnowledgeDetailButton knowledgeDetailButton) throws IOException {
            String titleOuter = knowledgeDetailButton.title_outer;
            if (titleOuter != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, titleOuter);
            }
            String titleInner = knowledgeDetailButton.title_inner;
            if (titleInner != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, titleInner);
            }
            String rowListTitle = knowledgeDetailButton.row_list_title;
            if (rowListTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, rowListTitle);
            }
            KnowledgeDetailButtonRow.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, knowledgeDetailButton.row_list);
            String explainTitle = knowledgeDetailButton.explain_title;
            if (explainTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, explainTitle);
            }
            String explainContent = knowledgeDetailButton.explain_content;
            if (explainContent != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, explainContent);
            }
            protoWriter.writeBytes(knowledgeDetailButton.unknownFields());
        }

        /**
         * Each row is replaced by its adapter's redacted form and unknown fields are dropped; the
         * five string fields pass through unchanged.
         */
        public KnowledgeDetailButton redact(KnowledgeDetailButton knowledgeDetailButton) {
            Builder newBuilder = knowledgeDetailButton.newBuilder();
            Internal.redactElements(newBuilder.row_list, KnowledgeDetailButtonRow.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
