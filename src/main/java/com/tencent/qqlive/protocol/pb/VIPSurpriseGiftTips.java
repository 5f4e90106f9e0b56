/*
 * Immutable protobuf message for a surprise-gift tip: an icon, a title, a subtitle, a nested
 * GradientButton, a string-to-string report map and a jump URL, bound to wire tags 1 to 6. The
 * nested ProtoAdapter writes the fields in tag order and reads them back into a Builder, whose
 * build() calls the full constructor. Fields missing from the wire stay null, except report_dic,
 * which is read without null checks everywhere.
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

public final class VIPSurpriseGiftTips extends Message<VIPSurpriseGiftTips, VIPSurpriseGiftTips.Builder> {
    /**
     * One shared codec: the constructor hands it to Message, and sizing, encoding, decoding and
     * redaction in this class all run through it.
     */
    public static final ProtoAdapter<VIPSurpriseGiftTips> ADAPTER = new ProtoAdapter_VIPSurpriseGiftTips();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_GIFT_ICON = "";

    public static final String DEFAULT_JUMP_URL = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Nested message at tag 4, sized, encoded and decoded through GradientButton's own ADAPTER;
     * null when absent.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
    )
    public final GradientButton btn;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String gift_icon;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jump_url;

    /**
     * Map field at tag 5; on the wire each key/value pair is its own tag-5 entry, which is why
     * decode merges entries instead of replacing the map.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dic;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    public VIPSurpriseGiftTips(String gift_icon, String title, String sub_title, GradientButton btn,
            Map<String, String> report_dic, String jump_url) {
        this(gift_icon, title, sub_title, btn, report_dic, jump_url, ByteString.EMPTY);
    }

    /**
     * Strings and btn are stored as given, but report_dic is copied into an immutable map, so
     * later edits to the caller's or a builder's map do not reach this message.
     */
    public VIPSurpriseGiftTips(String gift_icon, String title, String sub_title, GradientButton btn,
            Map<String, String> report_dic, String jump_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gift_icon = gift_icon;
        this.title = title;
        this.sub_title = sub_title;
        this.btn = btn;
        this.report_dic = Internal.immutableCopyOf("report_dic", report_dic);
        this.jump_url = jump_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_icon = this.gift_icon;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.btn = this.btn;
        // The builder gets a mutable copy, so editing the builder's map cannot change this
        // immutable message.
        builder.report_dic = Internal.copyOf("report_dic", this.report_dic);
        builder.jump_url = this.jump_url;
        // Carrying unknown fields over keeps unrecognised wire data through a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VIPSurpriseGiftTips)) {
            return false;
        }
        VIPSurpriseGiftTips o = (VIPSurpriseGiftTips) other;
        // Unknown fields are compared too, so two messages that differ only in unrecognised wire
        // data are not equal; report_dic is compared with Map.equals without a null guard.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.gift_icon, o.gift_icon) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title) || !Internal.equals(this.btn, o.btn) || !this.report_dic.equals(o.report_dic) || !Internal.equals(this.jump_url, o.jump_url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int partial = (unknownFields().hashCode() * 37) + (this.gift_icon != null ? this.gift_icon.hashCode() : 0);
        int i = 0;
        // Each field is folded in as result * 37 + fieldHash, with null adding 0; with every field
        // null and an empty map (hash 0), the total is just the unknown-fields hash times 37 to
        // the sixth power.
        int hashCode = ((((((((partial * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37) + (this.btn != null ? this.btn.hashCode() : 0)) * 37) + this.report_dic.hashCode()) * 37;
        if (this.jump_url != null) {
            i = this.jump_url.hashCode();
        }
        int total = hashCode + i;
        this.hashCode = total;
        return total;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.gift_icon != null) {
            builder.append(", gift_icon=");
            builder.append(this.gift_icon);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }
        if (this.btn != null) {
            builder.append(", btn=");
            builder.append(this.btn);
        }
        if (!this.report_dic.isEmpty()) {
            builder.append(", report_dic=");
            builder.append(this.report_dic);
        }
        if (this.jump_url != null) {
            builder.append(", jump_url=");
            builder.append(this.jump_url);
        }
        // Each present field was written with a leading ", ", and this swaps the first one for the
        // class name; when nothing is set the buffer is empty and the result is
        // "VIPSurpriseGiftTips{}".
        StringBuilder replace = builder.replace(0, 2, "VIPSurpriseGiftTips{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_VIPSurpriseGiftTips extends ProtoAdapter<VIPSurpriseGiftTips> {
        /**
         * Adapter for the string-to-string map, built once and reused for every size, encode and
         * decode call.
         */
        private final ProtoAdapter<Map<String, String>> report_dic = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_VIPSurpriseGiftTips() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPSurpriseGiftTips.class);
        }

        @Override
        public int encodedSize(VIPSurpriseGiftTips value) {
            // Must add up the same fields that encode writes: each non-null field contributes its
            // tag, length and bytes, the map adds its entries, and unknown fields add their raw
            // byte count.
            return (value.gift_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.gift_icon) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0) + (value.btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(4, value.btn) : 0) + this.report_dic.encodedSizeWithTag(5, value.report_dic) + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.jump_url) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPSurpriseGiftTips value) throws IOException {
            if (value.gift_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.gift_icon);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            }
            if (value.btn != null) {
                GradientButton.ADAPTER.encodeWithTag(writer, 4, value.btn);
            }
            // Written without a null check, unlike the other fields, so report_dic must be
            // non-null here.
            this.report_dic.encodeWithTag(writer, 5, value.report_dic);
            if (value.jump_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.jump_url);
            }
            // Unknown fields are appended raw after the known tags, so data this class does not
            // recognise survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPSurpriseGiftTips decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // A tag of -1 means the message is exhausted; endMessage closes this nested read
                // before the builder is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // For the scalar fields, a repeated tag overwrites the earlier value, so
                        // the last occurrence wins.
                        builder.gift_icon(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.btn(GradientButton.ADAPTER.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 entry decodes to a one-pair map that is merged in, so a key
                        // seen twice keeps its later value.
                        builder.report_dic.putAll(this.report_dic.decode(reader));
                        break;
                    case 6:
                        builder.jump_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read in their raw wire form and stored, so they
                        // are written back out by encode.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public VIPSurpriseGiftTips redact(VIPSurpriseGiftTips value) {
            Builder builder = value.newBuilder();
            if (builder.btn != null) {
                builder.btn = GradientButton.ADAPTER.redact(builder.btn);
            }
            // The redacted copy keeps the strings and map unchanged, redacts only the nested btn,
            // and drops all unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<VIPSurpriseGiftTips, Builder> {
        public GradientButton btn;

        public String gift_icon;

        public String jump_url;

        /**
         * Starts as an empty mutable map so decode can putAll into it without a null check.
         */
        public Map<String, String> report_dic = Internal.newMutableMap();

        public String sub_title;

        public String title;

        public Builder btn(GradientButton btn) {
            this.btn = btn;
            return this;
        }

        public Builder gift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
            return this;
        }

        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        public Builder report_dic(Map<String, String> report_dic) {
            Internal.checkElementsNotNull(report_dic);
            // Stores the caller's map itself, not a copy; the copy is made only when build() calls
            // the constructor.
            this.report_dic = report_dic;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public VIPSurpriseGiftTips build() {
            // Hands over the unknown fields gathered by addUnknownField during decode or from
            // newBuilder.
            return new VIPSurpriseGiftTips(this.gift_icon, this.title, this.sub_title, this.btn, this.report_dic, this.jump_url, super.buildUnknownFields());
        }
    }
}
