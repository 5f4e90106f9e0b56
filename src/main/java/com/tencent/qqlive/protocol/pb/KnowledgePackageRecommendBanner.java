/*
 * Defines an immutable protobuf message for a recommendation banner: a play percentage, title,
 * subtitle, poster URL, background color, nested Button, action URL and a string-to-string report
 * map, along with its mutable Builder and its Wire adapter. Decoding reads tagged fields from the
 * wire into a Builder, and build() freezes them into a new instance. Encoding writes the non-null
 * fields in tag order and then the unknown fields, and encodedSize must add up exactly the bytes
 * that encode writes. newBuilder turns an instance back into an editable Builder, and equals and
 * hashCode cover every field plus the unknown fields.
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

public final class KnowledgePackageRecommendBanner extends Message<KnowledgePackageRecommendBanner, KnowledgePackageRecommendBanner.Builder> {
    /**
     * Single shared adapter that is handed to the superclass in the constructor, so every instance
     * encodes and decodes through the same ProtoAdapter_KnowledgePackageRecommendBanner object.
     */
    public static final ProtoAdapter<KnowledgePackageRecommendBanner> ADAPTER = new ProtoAdapter_KnowledgePackageRecommendBanner();
    public static final String DEFAULT_ACTION_URL = "";
    public static final String DEFAULT_BACKGROUND_COLOR = "";
    public static final String DEFAULT_POSTER_URL = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_PLAY_PERCENT = 0;
    /**
     * Nested message at tag 6, and null when absent; redact recurses into it instead of dropping
     * it.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER", tag = 6)
    public final Button action_button;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String action_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String background_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer play_percent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String poster_url;
    /**
     * Map field at tag 8 that is never null on a built instance, because the constructor replaces
     * whatever map it is given with an immutable copy; equals, hashCode and toString call it
     * without a null check for that reason.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final Map<String, String> report_dict;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;

    /**
     * Convenience constructor for code that builds a message by hand, so it carries no unknown
     * fields (ByteString.EMPTY).
     */
    public KnowledgePackageRecommendBanner(Integer play_percent, String title, String sub_title, String poster_url, String background_color, Button action_button, String action_url, Map<String, String> map) {
        this(play_percent, title, sub_title, poster_url, background_color, action_button, action_url, map, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KnowledgePackageRecommendBanner)) {
            return false;
        }
        KnowledgePackageRecommendBanner knowledgePackageRecommendBanner = (KnowledgePackageRecommendBanner) obj;
        // Internal.equals treats two nulls as equal, so an unset field matches an unset field.
        // report_dict is compared directly because it is never null. Unknown fields count too, so
        // two messages with the same known fields but different unrecognised bytes are not equal.
        return unknownFields().equals(knowledgePackageRecommendBanner.unknownFields()) && Internal.equals(this.play_percent, knowledgePackageRecommendBanner.play_percent) && Internal.equals(this.title, knowledgePackageRecommendBanner.title) && Internal.equals(this.sub_title, knowledgePackageRecommendBanner.sub_title) && Internal.equals(this.poster_url, knowledgePackageRecommendBanner.poster_url) && Internal.equals(this.background_color, knowledgePackageRecommendBanner.background_color) && Internal.equals(this.action_button, knowledgePackageRecommendBanner.action_button) && Internal.equals(this.action_url, knowledgePackageRecommendBanner.action_url) && this.report_dict.equals(knowledgePackageRecommendBanner.report_dict);
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet; if the real hash happens to be 0 it is
        // simply recomputed on each call, which is still correct.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds each field into the running value with a multiplier of 37, and a null field adds
        // 0. For example, with empty unknown fields and only play_percent=5 set, each earlier term
        // is 0, so 5 is added and then multiplied by 37 six more times before the map's hash is
        // added.
        int hashCode = (((((((((((((((unknownFields().hashCode() * 37) + (this.play_percent != null ? this.play_percent.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37) + (this.poster_url != null ? this.poster_url.hashCode() : 0)) * 37) + (this.background_color != null ? this.background_color.hashCode() : 0)) * 37) + (this.action_button != null ? this.action_button.hashCode() : 0)) * 37) + (this.action_url != null ? this.action_url.hashCode() : 0)) * 37) + this.report_dict.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Only set fields are printed, and each one is prefixed with ", " so the first prefix can
        // be swapped out afterwards.
        if (this.play_percent != null) {
            sb.append(", play_percent=");
            sb.append(this.play_percent);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=");
            sb.append(this.sub_title);
        }
        if (this.poster_url != null) {
            sb.append(", poster_url=");
            sb.append(this.poster_url);
        }
        if (this.background_color != null) {
            sb.append(", background_color=");
            sb.append(this.background_color);
        }
        if (this.action_button != null) {
            sb.append(", action_button=");
            sb.append(this.action_button);
        }
        if (this.action_url != null) {
            sb.append(", action_url=");
            sb.append(this.action_url);
        }
        if (!this.report_dict.isEmpty()) {
            sb.append(", report_dict=");
            sb.append(this.report_dict);
        }
        // Swaps the leading ", " for the class name and brace: with only title="A" set, ",
        // title=A" becomes "KnowledgePackageRecommendBanner{title=A}". With nothing set the
        // builder is empty, replace clamps the end index to 0, and the result is
        // "KnowledgePackageRecommendBanner{}".
        StringBuilder replace = sb.replace(0, 2, "KnowledgePackageRecommendBanner{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Main constructor used by build() and by decoding; byteString holds the raw bytes of fields
     * this class does not recognise, and they are kept for re-encoding.
     */
    public KnowledgePackageRecommendBanner(Integer play_percent, String title, String sub_title, String poster_url, String background_color, Button action_button, String action_url, Map<String, String> map, ByteString byteString) {
        super(ADAPTER, byteString);
        this.play_percent = play_percent;
        this.title = title;
        this.sub_title = sub_title;
        this.poster_url = poster_url;
        this.background_color = background_color;
        this.action_button = action_button;
        this.action_url = action_url;
        // An immutable copy is taken, so later edits to the caller's map or to a Builder's map
        // cannot change this instance; a null map is rejected here with the field name in the
        // message.
        this.report_dict = Internal.immutableCopyOf("report_dict", map);
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.play_percent = this.play_percent;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.poster_url = this.poster_url;
        builder.background_color = this.background_color;
        builder.action_button = this.action_button;
        builder.action_url = this.action_url;
        // Copied into a fresh mutable map so edits made through the Builder leave this immutable
        // instance untouched.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        // Unknown fields are carried over so that a message rebuilt from this Builder still
        // re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable, unsynchronised holder whose setters return the Builder for chaining; a Builder is
     * meant to be filled and built by one caller.
     */
    public static final class Builder extends Message.Builder<KnowledgePackageRecommendBanner, Builder> {
        public Button action_button;
        public String action_url;
        public String background_color;
        public Integer play_percent;
        public String poster_url;
        public String sub_title;
        public String title;
        /**
         * Starts as an empty mutable map so the decoder can merge entries into it with putAll one
         * record at a time.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public Builder action_button(Button action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }

        public Builder background_color(String background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder play_percent(Integer play_percent) {
            this.play_percent = play_percent;
            return this;
        }

        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        /**
         * Rejects null keys and values up front, then stores the caller's map by reference; it is
         * copied only when build() runs.
         */
        public Builder report_dict(Map<String, String> map) {
            Internal.checkElementsNotNull(map);
            this.report_dict = map;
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

        @Override // com.squareup.wire.Message.Builder
        public KnowledgePackageRecommendBanner build() {
            // buildUnknownFields supplies whatever bytes addUnknownField collected, or an empty
            // value when none were added.
            return new KnowledgePackageRecommendBanner(this.play_percent, this.title, this.sub_title, this.poster_url, this.background_color, this.action_button, this.action_url, this.report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_KnowledgePackageRecommendBanner extends ProtoAdapter<KnowledgePackageRecommendBanner> {
        private final ProtoAdapter<Map<String, String>> reportDictAdapter;

        public ProtoAdapter_KnowledgePackageRecommendBanner() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgePackageRecommendBanner.class);
            ProtoAdapter<String> protoAdapter = ProtoAdapter.STRING;
            // A single STRING adapter serves as both key and value adapter; each decoded record
            // yields one key/value entry.
            this.reportDictAdapter = ProtoAdapter.newMapAdapter(protoAdapter, protoAdapter);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public KnowledgePackageRecommendBanner decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage so the reader can check that it
            // stopped exactly at this message's end.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // nextTag returns -1 once the message's bytes are used up, which leads to the
                // branch that builds the result.
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // Setters overwrite, so if a scalar tag appears more than once the
                            // last value read is kept.
                            builder.play_percent(ProtoAdapter.INT32.decode(protoReader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.sub_title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.poster_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.background_color(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.action_button(Button.ADAPTER.decode(protoReader));
                            break;
                        case 7:
                            builder.action_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 8:
                            // Each tag-8 record on the wire carries one entry, so entries are
                            // merged rather than replaced. If "k"→"1" is followed by "k"→"2", the
                            // map ends up with "k"→"2".
                            builder.report_dict.putAll(this.reportDictAdapter.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // Tags this class does not know are read by their wire encoding and
                            // kept as raw bytes, so decoding and then re-encoding does not lose
                            // them.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, KnowledgePackageRecommendBanner knowledgePackageRecommendBanner) throws IOException {
            // Fields are written in ascending tag order from 1 to 8, and null fields are skipped
            // entirely rather than written as defaults.
            Integer play_percent = knowledgePackageRecommendBanner.play_percent;
            if (play_percent != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, play_percent);
            }
            String title = knowledgePackageRecommendBanner.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, title);
            }
            String sub_title = knowledgePackageRecommendBanner.sub_title;
            if (sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, sub_title);
            }
            String poster_url = knowledgePackageRecommendBanner.poster_url;
            if (poster_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, poster_url);
            }
            String background_color = knowledgePackageRecommendBanner.background_color;
            if (background_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, background_color);
            }
            Button button = knowledgePackageRecommendBanner.action_button;
            if (button != null) {
                Button.ADAPTER.encodeWithTag(protoWriter, 6, button);
            }
            String action_url = knowledgePackageRecommendBanner.action_url;
            if (action_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, action_url);
            }
            // Called without a null or empty check: the map is never null, and the map adapter
            // writes one tagged record per entry, so an empty map adds no bytes.
            this.reportDictAdapter.encodeWithTag(protoWriter, 8, knowledgePackageRecommendBanner.report_dict);
            // Unknown fields go last, written as their stored bytes, which already include their
            // own tags.
            protoWriter.writeBytes(knowledgePackageRecommendBanner.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(KnowledgePackageRecommendBanner knowledgePackageRecommendBanner) {
            Integer play_percent = knowledgePackageRecommendBanner.play_percent;
            // Each term here must match what encode writes for the same field, because the total
            // is used as the length prefix when this message is nested inside another one.
            int encodedSizeWithTag = play_percent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, play_percent) : 0;
            String title = knowledgePackageRecommendBanner.title;
            int encodedSizeWithTag2 = encodedSizeWithTag + (title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, title) : 0);
            String sub_title = knowledgePackageRecommendBanner.sub_title;
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, sub_title) : 0);
            String poster_url = knowledgePackageRecommendBanner.poster_url;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, poster_url) : 0);
            String background_color = knowledgePackageRecommendBanner.background_color;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, background_color) : 0);
            Button button = knowledgePackageRecommendBanner.action_button;
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (button != null ? Button.ADAPTER.encodedSizeWithTag(6, button) : 0);
            String action_url = knowledgePackageRecommendBanner.action_url;
            // Adds the optional action_url, the map records and the raw unknown-field bytes,
            // mirroring the last three steps of encode.
            return encodedSizeWithTag6 + (action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, action_url) : 0) + this.reportDictAdapter.encodedSizeWithTag(8, knowledgePackageRecommendBanner.report_dict) + knowledgePackageRecommendBanner.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public KnowledgePackageRecommendBanner redact(KnowledgePackageRecommendBanner knowledgePackageRecommendBanner) {
            // Works on a Builder copy, so the original message is left as it is. String fields and
            // the map are kept as they are, the nested Button is passed through its own redaction,
            // and the unknown fields are dropped.
            Builder newBuilder = knowledgePackageRecommendBanner.newBuilder();
            Button button = newBuilder.action_button;
            if (button != null) {
                newBuilder.action_button = Button.ADAPTER.redact(button);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
