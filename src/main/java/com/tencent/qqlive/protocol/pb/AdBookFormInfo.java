/*
 * Holds one form description as an immutable message with seven fields: four plain strings, a
 * string-to-string map, a repeated list of AdFormInputFieldInfo messages, and a secret_key string,
 * plus any unrecognised fields kept as raw bytes. Instances are made through the nested Builder,
 * either by calling code or by InfoAdapter.decode, which fills a Builder tag by tag and then calls
 * buildInfo. InfoAdapter also sizes, writes and redacts instances using the same tag numbers 1 to
 * 7 that the field annotations declare. newBuilder goes the other way, turning a message back into
 * an editable Builder.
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

public final class AdBookFormInfo extends Message<AdBookFormInfo, AdBookFormInfo.Builder> {
    /**
     * Single shared adapter, passed to the Message superclass by the constructor; Wire's generic
     * encode/decode entry points on the message route through it.
     */
    public static final ProtoAdapter<AdBookFormInfo> ADAPTER = new InfoAdapter();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_REPORT_URL = "";

    public static final String DEFAULT_BUTTON_TITLE = "";

    public static final String DEFAULT_BUTTON_SUBMITTED_TITLE = "";

    public static final String DEFAULT_SECRET_KEY = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String report_url;

    /**
     * A map field is written on the wire as one length-delimited entry per key/value pair under
     * tag 3, not as a single block.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final Map<String, String> report_map;

    /**
     * Repeated field: each AdFormInputFieldInfo is a separate tag-4 record, and the stored list
     * keeps the order in which the records were read.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AdFormInputFieldInfo#ADAPTER",
            tag = 4,
            label = WireField.Label.REPEATED
    )
    public final List<AdFormInputFieldInfo> input_field_list;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String button_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String button_submitted_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String secret_key;

    /**
     * Convenience form for building from scratch, with no unknown fields to carry along.
     */
    public AdBookFormInfo(String title, String report_url, Map<String, String> report_map, List<AdFormInputFieldInfo> input_field_list, String button_title, String button_submitted_title, String secret_key) {
        this(title, report_url, report_map, input_field_list, button_title, button_submitted_title, secret_key, ByteString.EMPTY);
    }

    public AdBookFormInfo(String title, String report_url, Map<String, String> report_map, List<AdFormInputFieldInfo> input_field_list, String button_title, String button_submitted_title, String secret_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.report_url = report_url;
        // Wire's immutableCopyOf copies the map and list into read-only versions. Later changes to
        // the Builder's collections therefore do not reach this message, and the message's
        // collections cannot be altered in place.
        this.report_map = Internal.immutableCopyOf("report_map", report_map);
        this.input_field_list = Internal.immutableCopyOf("input_field_list", input_field_list);
        this.button_title = button_title;
        this.button_submitted_title = button_submitted_title;
        this.secret_key = secret_key;
    }

    @Override
    public Builder newBuilder() {
        AdBookFormInfo.Builder builder = new AdBookFormInfo.Builder();
        builder.title = title;
        builder.reportUrl = report_url;
        // Gives the Builder mutable copies so that decode-style putAll/add calls on it leave this
        // message's read-only collections untouched.
        builder.reportMap = Internal.copyOf("report_map", report_map);
        builder.inputFieldList = Internal.copyOf("input_field_list", input_field_list);
        builder.buttonTitle = button_title;
        builder.buttonSubmittedTitle = button_submitted_title;
        builder.secretKey = secret_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdBookFormInfo)) {
            return false;
        }
        AdBookFormInfo other = (AdBookFormInfo)o;
        // Unknown fields take part in equality. Two messages with the same seven fields but
        // different preserved unrecognised bytes are therefore not equal.
        return (unknownFields().equals(other.unknownFields()))
                && (Internal.equals(title, other.title))
                && (Internal.equals(report_url, other.report_url))
                && (report_map.equals(other.report_map))
                && (input_field_list.equals(other.input_field_list))
                && (Internal.equals(button_title, other.button_title))
                && (Internal.equals(button_submitted_title, other.button_submitted_title))
                && (Internal.equals(secret_key, other.secret_key));
    }

    @Override
    public int hashCode() {
        // Message keeps the computed hash in a field where 0 means "not yet computed". A message
        // whose real hash works out to 0 is recomputed on every call, but still returns the same
        // value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (report_url != null ? report_url.hashCode() : 0);
            result = result * 37 + report_map.hashCode();
            result = result * 37 + input_field_list.hashCode();
            result = result * 37 + (button_title != null ? button_title.hashCode() : 0);
            result = result * 37 + (button_submitted_title != null ? button_submitted_title.hashCode() : 0);
            result = result * 37 + (secret_key != null ? secret_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) {
            builder.append(", title=");
            builder.append(title);
        }
        if (report_url != null) {
            builder.append(", report_url=");
            builder.append(report_url);
        }
        if (!report_map.isEmpty()) {
            builder.append(", report_map=");
            builder.append(report_map);
        }
        if (!input_field_list.isEmpty()) {
            builder.append(", input_field_list=");
            builder.append(input_field_list);
        }
        if (button_title != null) {
            builder.append(", button_title=");
            builder.append(button_title);
        }
        if (button_submitted_title != null) {
            builder.append(", button_submitted_title=");
            builder.append(button_submitted_title);
        }
        if (secret_key != null) {
            builder.append(", secret_key=");
            builder.append(secret_key);
        }
        // Each present field is written with a leading ", ", and replace(0, 2, ...) swaps the
        // first separator for the class prefix. For example, with only title "A" set, ", title=A"
        // becomes "AdBookFormInfo{title=A}". With nothing set, the empty buffer becomes
        // "AdBookFormInfo{}", because replace clamps the end to the length.
        return builder.replace(0, 2, "AdBookFormInfo{").append('}').toString();
    }

    /**
     * Builder fields are public and mutable. Only the string fields have setters; the map and list
     * are changed by mutating them directly, as decode does.
     */
    public static final class Builder extends Message.Builder<AdBookFormInfo, AdBookFormInfo.Builder> {
        public String title;

        public String reportUrl;

        public Map<String, String> reportMap;

        public List<AdFormInputFieldInfo> inputFieldList;

        public String buttonTitle;

        public String buttonSubmittedTitle;

        public String secretKey;

        /**
         * Collections start empty rather than null, so decode can putAll/add immediately and the
         * message constructor always receives non-null collections.
         */
        public Builder() {
            reportMap = Internal.newMutableMap();
            inputFieldList = Internal.newMutableList();
        }

        public AdBookFormInfo.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AdBookFormInfo.Builder setReportUrl(String report_url) {
            this.reportUrl = report_url;
            return this;
        }

        public AdBookFormInfo.Builder setButtonTitle(String button_title) {
            this.buttonTitle = button_title;
            return this;
        }

        public AdBookFormInfo.Builder setButtonSubmittedTitle(String button_submitted_title) {
            this.buttonSubmittedTitle = button_submitted_title;
            return this;
        }

        public AdBookFormInfo.Builder setSecretKey(String secret_key) {
            this.secretKey = secret_key;
            return this;
        }

        /**
         * buildInfo and build do the same thing. build exists to satisfy Message.Builder, and the
         * adapter calls buildInfo directly.
         */
        public AdBookFormInfo buildInfo() {
            return new AdBookFormInfo(title, reportUrl, reportMap, inputFieldList, buttonTitle, buttonSubmittedTitle, secretKey, buildUnknownFields());
        }

        @Override
        public AdBookFormInfo build() {
            return buildInfo();
        }
    }

    private static final class InfoAdapter extends ProtoAdapter<AdBookFormInfo> {
        private final ProtoAdapter<Map<String, String>> reportMapAdapter;

        public InfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdBookFormInfo.class);
            // Built once per adapter, so every encode/decode reuses the same map entry adapter
            // instead of creating one per call.
            reportMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(AdBookFormInfo value) {
            // A null string adds nothing because the field is skipped in encode, and empty
            // map/list adapters contribute 0 bytes. The total must match exactly what encode
            // writes, since callers use it to size length prefixes.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.report_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.report_url) : 0)
                    + reportMapAdapter.encodedSizeWithTag(3, value.report_map)
                    + AdFormInputFieldInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.input_field_list)
                    + (value.button_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.button_title) : 0)
                    + (value.button_submitted_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.button_submitted_title) : 0)
                    + (value.secret_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.secret_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdBookFormInfo value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.report_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.report_url);
            }
            // Map and list are passed through without a null check because the constructor
            // guarantees both are non-null collections, possibly empty. Empty ones write nothing.
            reportMapAdapter.encodeWithTag(writer, 3, value.report_map);
            AdFormInputFieldInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.input_field_list);
            if (value.button_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.button_title);
            }
            if (value.button_submitted_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.button_submitted_title);
            }
            if (value.secret_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.secret_key);
            }
            // Unrecognised fields captured during decode are written back after the known fields,
            // so a decode-then-encode round trip keeps data this class does not model.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdBookFormInfo decode(ProtoReader reader) throws IOException {
            AdBookFormInfo.Builder builder = new AdBookFormInfo.Builder();
            // The token returned here must be given back to endMessage after the loop; the reader
            // uses it to confirm that exactly this message's bytes were consumed.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, which ends the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1: {
                        builder.setTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setReportUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        // Each tag-3 record decodes to a one-entry map that is merged into the
                        // builder's map. If a key repeats, the later record's value replaces the
                        // earlier one.
                        builder.reportMap.putAll(reportMapAdapter.decode(reader));
                        break;
                    }
                    case 4: {
                        // One element per tag-4 record, appended so the order in the input is
                        // kept.
                        builder.inputFieldList.add(AdFormInputFieldInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 5: {
                        // For singular string tags, a repeated occurrence simply calls the setter
                        // again, so the last value read wins.
                        builder.setButtonTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.setButtonSubmittedTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.setSecretKey(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Any tag not listed above is read according to its wire encoding and
                        // stored raw, so the value can be re-emitted by encode and still counts in
                        // equals/hashCode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                    }
                }
            }
            reader.endMessage(token);

            return builder.buildInfo();
        }

        @Override
        public AdBookFormInfo redact(AdBookFormInfo value) {
            AdBookFormInfo.Builder builder = value.newBuilder();
            // Replaces each input field element with its own adapter's redacted form. The string
            // fields and report_map are copied through from the original unchanged.
            Internal.redactElements(builder.inputFieldList, AdFormInputFieldInfo.ADAPTER);
            // Unknown fields are dropped from the redacted copy, so it can differ from the
            // original in equals as well as in content.
            builder.clearUnknownFields();
            return builder.buildInfo();
        }
    }
}
