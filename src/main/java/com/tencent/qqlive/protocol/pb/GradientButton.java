/*
 * Holds one immutable button description that travels as a protocol-buffer message: label and
 * secondary text, their colours, a nested gradient background, a border colour, an icon address, a
 * nested operation, a string-to-string parameter map and an integer status. Instances are made
 * through the Builder or the nested adapter's decode, and newBuilder turns an instance back into a
 * Builder for edits. ProtoAdapter_GradientButton writes and reads the wire form field by field
 * using the tag numbers on the annotations. Its encodedSize and encode must agree byte for byte.
 * Nested GradientColor and Operation values are delegated to those types' own adapters, and
 * unrecognised tags are kept as unknown fields so they survive a decode and re-encode round trip.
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

public final class GradientButton extends Message<GradientButton, GradientButton.Builder> {
    /**
     * Shared codec for this type; the base Message constructor also receives it, which is how the
     * Wire runtime finds the adapter for an instance.
     */
    public static final ProtoAdapter<GradientButton> ADAPTER = new ProtoAdapter_GradientButton();

    /**
     * Default values for the scalar fields; none of the shown code reads them, so a field never
     * set is null on the object, not one of these values.
     */
    public static final String DEFAULT_BORDER_COLOR = "";
    public static final Integer DEFAULT_BUTTON_STATUS = 0;
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_SUB_TEXT = "";
    public static final String DEFAULT_SUB_TEXT_COLOR = "";
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_TEXT_COLOR = "";
    private static final long serialVersionUID = 0L;
    /**
     * The tag value on each annotation is the wire field number and must match the literal used
     * for the same field in encodedSize, encode and decode below; the declaration order here is
     * alphabetical, while the wire order is by tag, 1 to 10.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER", tag = 3)
    public final GradientColor background_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String border_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 10)
    public final Integer button_status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String icon_url;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation operation;
    /**
     * Map fields carry both a key adapter and a value adapter; on the wire each entry is a
     * separate tag-6 record, not a single blob.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final Map<String, String> params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String sub_text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String sub_text_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String text;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String text_color;

    public GradientButton(String text, String text_color, GradientColor background_color, String border_color, Operation operation, Map<String, String> map, String sub_text, String sub_text_color, String icon_url, Integer button_status) {
        // Convenience form for callers that have no unknown fields to carry; it passes an empty
        // byte string so nothing extra is written after the known fields.
        this(text, text_color, background_color, border_color, operation, map, sub_text, sub_text_color, icon_url, button_status, ByteString.EMPTY);
    }

    public GradientButton(String text, String text_color, GradientColor background_color, String border_color, Operation operation, Map<String, String> map, String sub_text, String sub_text_color, String icon_url, Integer button_status, ByteString byteString) {
        // The byte string is the raw encoding of tags this class does not recognise, kept so that
        // encode can write them back unchanged.
        super(ADAPTER, byteString);
        this.text = text;
        this.text_color = text_color;
        this.background_color = background_color;
        this.border_color = border_color;
        this.operation = operation;
        // Wire's immutableCopyOf stores a read-only copy, so later changes to the caller's map do
        // not reach this message, and params is never null afterwards; equals, hashCode and
        // toString rely on that.
        this.params = Internal.immutableCopyOf("params", map);
        this.sub_text = sub_text;
        this.sub_text_color = sub_text_color;
        this.icon_url = icon_url;
        this.button_status = button_status;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GradientButton)) {
            return false;
        }
        GradientButton gradientButton = (GradientButton) obj;
        // Unknown fields take part in equality, so two buttons with the same known fields but
        // different extra tags are not equal; params is compared directly because it is never
        // null, while the other fields use a null-tolerant comparison.
        return unknownFields().equals(gradientButton.unknownFields()) && Internal.equals(this.text, gradientButton.text) && Internal.equals(this.text_color, gradientButton.text_color) && Internal.equals(this.background_color, gradientButton.background_color) && Internal.equals(this.border_color, gradientButton.border_color) && Internal.equals(this.operation, gradientButton.operation) && this.params.equals(gradientButton.params) && Internal.equals(this.sub_text, gradientButton.sub_text) && Internal.equals(this.sub_text_color, gradientButton.sub_text_color) && Internal.equals(this.icon_url, gradientButton.icon_url) && Internal.equals(this.button_status, gradientButton.button_status);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result; zero means not yet computed, so a hash
        // that happens to be zero is recomputed on every call, which is harmless because the
        // object is immutable.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Fold each value into a running total with the multiplier 37, null counting as 0. For
        // example, starting from h, adding a null text gives h*37, and then a null text_color
        // gives h*37*37.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.text != null ? this.text.hashCode() : 0)) * 37) + (this.text_color != null ? this.text_color.hashCode() : 0);
        int hashCode2 = (((((((((((((((hashCode * 37) + (this.background_color != null ? this.background_color.hashCode() : 0)) * 37) + (this.border_color != null ? this.border_color.hashCode() : 0)) * 37) + (this.operation != null ? this.operation.hashCode() : 0)) * 37) + this.params.hashCode()) * 37) + (this.sub_text != null ? this.sub_text.hashCode() : 0)) * 37) + (this.sub_text_color != null ? this.sub_text_color.hashCode() : 0)) * 37) + (this.icon_url != null ? this.icon_url.hashCode() : 0)) * 37) + (this.button_status != null ? this.button_status.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each non-null part is prefixed with ", " so no special case is needed for the first one;
        // the leading two characters are swapped for the type name at the end.
        if (this.text != null) {
            sb.append(", text=");
            sb.append(this.text);
        }
        if (this.text_color != null) {
            sb.append(", text_color=");
            sb.append(this.text_color);
        }
        if (this.background_color != null) {
            sb.append(", background_color=");
            sb.append(this.background_color);
        }
        if (this.border_color != null) {
            sb.append(", border_color=");
            sb.append(this.border_color);
        }
        if (this.operation != null) {
            sb.append(", operation=");
            sb.append(this.operation);
        }
        // An empty map is left out, the same way null scalars are, since params is never null.
        if (!this.params.isEmpty()) {
            sb.append(", params=");
            sb.append(this.params);
        }
        if (this.sub_text != null) {
            sb.append(", sub_text=");
            sb.append(this.sub_text);
        }
        if (this.sub_text_color != null) {
            sb.append(", sub_text_color=");
            sb.append(this.sub_text_color);
        }
        if (this.icon_url != null) {
            sb.append(", icon_url=");
            sb.append(this.icon_url);
        }
        if (this.button_status != null) {
            sb.append(", button_status=");
            sb.append(this.button_status);
        }
        // When nothing was appended the builder is empty, and replace clamps its end index to the
        // length, so the result is "GradientButton{}" instead of an exception.
        StringBuilder replace = sb.replace(0, 2, "GradientButton{");
        replace.append('}');
        return replace.toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = this.text;
        builder.text_color = this.text_color;
        builder.background_color = this.background_color;
        builder.border_color = this.border_color;
        builder.operation = this.operation;
        // The builder gets a mutable copy, so callers can add entries to builder.params without
        // touching this immutable message's map.
        builder.params = Internal.copyOf("params", this.params);
        builder.sub_text = this.sub_text;
        builder.sub_text_color = this.sub_text_color;
        builder.icon_url = this.icon_url;
        builder.button_status = this.button_status;
        // Carries the unrecognised tags over, so a message rebuilt from this builder re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart used for construction and decoding; its fields are public and may be set
     * directly or through the chained setters, and every setter returns the same builder.
     */
    public static final class Builder extends Message.Builder<GradientButton, Builder> {
        public GradientColor background_color;
        public String border_color;
        public Integer button_status;
        public String icon_url;
        public Operation operation;
        /**
         * Starts as an empty mutable map so decode can putAll into it entry by entry without a
         * null check.
         */
        public Map<String, String> params = Internal.newMutableMap();
        public String sub_text;
        public String sub_text_color;
        public String text;
        public String text_color;

        public Builder background_color(GradientColor background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder border_color(String border_color) {
            this.border_color = border_color;
            return this;
        }

        public Builder button_status(Integer button_status) {
            this.button_status = button_status;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder params(Map<String, String> params) {
            // Rejects a map holding a null key or value right away, rather than failing later in
            // encoding; the map is then kept as given, not copied, until build copies it.
            Internal.checkElementsNotNull(params);
            this.params = params;
            return this;
        }

        public Builder sub_text(String sub_text) {
            this.sub_text = sub_text;
            return this;
        }

        public Builder sub_text_color(String sub_text_color) {
            this.sub_text_color = sub_text_color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        @Override
        public GradientButton build() {
            // Each call makes a new message from the builder's current state, so the builder can
            // be reused or changed after building; buildUnknownFields turns the unknown tags
            // gathered so far into one byte string.
            return new GradientButton(this.text, this.text_color, this.background_color, this.border_color, this.operation, this.params, this.sub_text, this.sub_text_color, this.icon_url, this.button_status, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GradientButton extends ProtoAdapter<GradientButton> {
        /**
         * Adapter for the map field; each entry is written as its own length-delimited record
         * holding a string key and a string value.
         */
        private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_GradientButton() {
            // LENGTH_DELIMITED because a whole GradientButton, when nested inside another message,
            // is written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GradientButton.class);
        }

        @Override
        public int encodedSize(GradientButton gradientButton) {
            int i = 0;
            // Adds tag, length and payload sizes for every non-null field, in the same fields that
            // encode writes. For example, text "ab" under tag 1 costs one key byte, one length
            // byte and two data bytes, which is 4. An empty params map contributes 0.
            int encodedSizeWithTag = (gradientButton.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, gradientButton.text) : 0) + (gradientButton.text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, gradientButton.text_color) : 0) + (gradientButton.background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(3, gradientButton.background_color) : 0) + (gradientButton.border_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, gradientButton.border_color) : 0) + (gradientButton.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, gradientButton.operation) : 0) + this.params.encodedSizeWithTag(6, gradientButton.params) + (gradientButton.sub_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, gradientButton.sub_text) : 0) + (gradientButton.sub_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, gradientButton.sub_text_color) : 0) + (gradientButton.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, gradientButton.icon_url) : 0);
            if (gradientButton.button_status != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(10, gradientButton.button_status);
            }
            // Unknown fields are added at their raw byte length because encode copies them out
            // verbatim.
            return encodedSizeWithTag + i + gradientButton.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GradientButton gradientButton) throws IOException {
            // Null fields are skipped entirely, so a reader sees them as absent; fields are
            // written in ascending tag order, with params between tags 5 and 7.
            if (gradientButton.text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, gradientButton.text);
            }
            if (gradientButton.text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, gradientButton.text_color);
            }
            if (gradientButton.background_color != null) {
                GradientColor.ADAPTER.encodeWithTag(protoWriter, 3, gradientButton.background_color);
            }
            if (gradientButton.border_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, gradientButton.border_color);
            }
            if (gradientButton.operation != null) {
                Operation.ADAPTER.encodeWithTag(protoWriter, 5, gradientButton.operation);
            }
            // No null guard is needed because params is always a map, and an empty map writes no
            // bytes.
            this.params.encodeWithTag(protoWriter, 6, gradientButton.params);
            if (gradientButton.sub_text != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, gradientButton.sub_text);
            }
            if (gradientButton.sub_text_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, gradientButton.sub_text_color);
            }
            if (gradientButton.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, gradientButton.icon_url);
            }
            if (gradientButton.button_status != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 10, gradientButton.button_status);
            }
            // Written last, after all known fields, so unrecognised data from an earlier decode is
            // preserved.
            protoWriter.writeBytes(gradientButton.unknownFields());
        }

        @Override
        public GradientButton decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // check the message boundary and return to the enclosing message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                // A return of -1 means the end of this message's bytes; each other value is a
                // field number whose payload must be consumed before the next nextTag call.
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a scalar tag appears more than once, each setter call overwrites the
                    // last, so the final occurrence wins.
                    builder.text(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.text_color(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.background_color(GradientColor.ADAPTER.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.border_color(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.operation(Operation.ADAPTER.decode(protoReader));
                } else if (nextTag == 6) {
                    // Each tag-6 record decodes to a single-entry map that is merged in, so the
                    // full map builds up across records; for a repeated key the later entry
                    // replaces the earlier one.
                    builder.params.putAll(this.params.decode(protoReader));
                } else if (nextTag == 7) {
                    builder.sub_text(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 8) {
                    builder.sub_text_color(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 9) {
                    builder.icon_url(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 10) {
                    // Any tag other than 1 to 10 has its raw payload read according to its wire
                    // encoding and stored as an unknown field instead of being dropped.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Reached only when the tag is exactly 10, since the branch above catches
                    // every other tag not yet handled.
                    builder.button_status(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        @Override
        public GradientButton redact(GradientButton gradientButton) {
            // Works on a fresh builder so the original message is left as it is.
            Builder newBuilder = gradientButton.newBuilder();
            if (newBuilder.background_color != null) {
                // Only the two nested messages are handed to their own adapters for redaction; the
                // strings, status and params map are kept unchanged.
                newBuilder.background_color = GradientColor.ADAPTER.redact(newBuilder.background_color);
            }
            if (newBuilder.operation != null) {
                newBuilder.operation = Operation.ADAPTER.redact(newBuilder.operation);
            }
            // Unknown fields are dropped because their contents cannot be inspected, so a redacted
            // copy never carries them.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
