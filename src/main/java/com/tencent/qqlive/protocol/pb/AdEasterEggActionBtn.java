/*
 * Defines an immutable protobuf message with three strings under tags 1 to 3 and a Boolean under
 * tag 4. Each of the four fields may be null, meaning absent, in which case it is neither written
 * nor printed. The private adapter behind ADAPTER sizes and writes only the non-null fields in tag
 * order and then appends any unknown bytes. decode feeds each recognized tag into a Builder and
 * keeps every other tag as an unknown field before build creates the instance. newBuilder and
 * build let a caller change one field of a copy while keeping the unknown fields.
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

public final class AdEasterEggActionBtn extends Message<AdEasterEggActionBtn, AdEasterEggActionBtn.Builder> {
    public static final ProtoAdapter<AdEasterEggActionBtn> ADAPTER = new ProtoAdapter_AdEasterEggActionBtn();
    private static final long serialVersionUID = 0L;
    /**
     * None of the DEFAULT_ constants are used by build or decode; a string that is absent stays
     * null instead of becoming "".
     */
    public static final String DEFAULT_ACTIONBUTTONBACKGROUNDCOLOR = "";
    public static final String DEFAULT_ACTIONBUTTONTEXT = "";
    public static final String DEFAULT_ACTIONBUTTONCOLOR = "";
    /**
     * Boxed to match the field type; showActionButton itself can be null, which is distinct from
     * false.
     */
    public static final Boolean DEFAULT_SHOWACTIONBUTTON = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String actionButtonBackgroundColor;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String actionButtonText;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String actionButtonColor;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean showActionButton;

    public AdEasterEggActionBtn(String actionButtonBackgroundColor, String actionButtonText, String actionButtonColor, Boolean showActionButton) {
        this(actionButtonBackgroundColor, actionButtonText, actionButtonColor, showActionButton, ByteString.EMPTY);
    }

    /**
     * Values are stored as given with no checks; unknownFields holds bytes under tags other than 1
     * to 4.
     */
    public AdEasterEggActionBtn(String actionButtonBackgroundColor, String actionButtonText, String actionButtonColor, Boolean showActionButton, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.actionButtonBackgroundColor = actionButtonBackgroundColor;
        this.actionButtonText = actionButtonText;
        this.actionButtonColor = actionButtonColor;
        this.showActionButton = showActionButton;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.actionButtonBackgroundColor = actionButtonBackgroundColor;
        builder.actionButtonText = actionButtonText;
        builder.actionButtonColor = actionButtonColor;
        builder.showActionButton = showActionButton;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdEasterEggActionBtn)) return false;
        AdEasterEggActionBtn o = (AdEasterEggActionBtn) other;
        // Unrecognized bytes count toward equality, and each field is compared with null-aware
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(actionButtonBackgroundColor, o.actionButtonBackgroundColor)
            && Internal.equals(actionButtonText, o.actionButtonText)
            && Internal.equals(actionButtonColor, o.actionButtonColor)
            && Internal.equals(showActionButton, o.showActionButton);
    }

    @Override
    public int hashCode() {
        // Fields are folded in tag order as result*37 plus the field's hash, or 0 when it is null;
        // if the unknown-fields hash is u and all four fields are null, the result is u*37^4,
        // which is u*1874161 with int overflow. A cached value of 0 is read as not computed.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (actionButtonBackgroundColor != null ? actionButtonBackgroundColor.hashCode() : 0);
            result = result * 37 + (actionButtonText != null ? actionButtonText.hashCode() : 0);
            result = result * 37 + (actionButtonColor != null ? actionButtonColor.hashCode() : 0);
            result = result * 37 + (showActionButton != null ? showActionButton.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (actionButtonBackgroundColor != null) builder.append(", actionButtonBackgroundColor=").append(actionButtonBackgroundColor);
        if (actionButtonText != null) builder.append(", actionButtonText=").append(actionButtonText);
        if (actionButtonColor != null) builder.append(", actionButtonColor=").append(actionButtonColor);
        if (showActionButton != null) builder.append(", showActionButton=").append(showActionButton);
        // Every appended part starts with ", ", which replace(0, 2, ...) overwrites with the type
        // name; when all fields are null the builder is empty, the end index is clamped, and the
        // result is AdEasterEggActionBtn{}.
        return builder.replace(0, 2, "AdEasterEggActionBtn{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdEasterEggActionBtn, Builder> {
        public String actionButtonBackgroundColor;
        public String actionButtonText;
        public String actionButtonColor;
        public Boolean showActionButton;

        public Builder() {
        }

        public Builder actionButtonBackgroundColor(String actionButtonBackgroundColor) {
            this.actionButtonBackgroundColor = actionButtonBackgroundColor;
            return this;
        }

        public Builder actionButtonText(String actionButtonText) {
            this.actionButtonText = actionButtonText;
            return this;
        }

        public Builder actionButtonColor(String actionButtonColor) {
            this.actionButtonColor = actionButtonColor;
            return this;
        }

        /**
         * Passing null clears the field, so it is omitted on encode, which is not the same as
         * sending false.
         */
        public Builder showActionButton(Boolean showActionButton) {
            this.showActionButton = showActionButton;
            return this;
        }

        @Override
        public AdEasterEggActionBtn build() {
            return new AdEasterEggActionBtn(actionButtonBackgroundColor, actionButtonText, actionButtonColor, showActionButton, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEasterEggActionBtn extends ProtoAdapter<AdEasterEggActionBtn> {

        ProtoAdapter_AdEasterEggActionBtn() {
            super(FieldEncoding.LENGTH_DELIMITED, AdEasterEggActionBtn.class);
        }

        @Override
        public int encodedSize(AdEasterEggActionBtn adEasterEggActionBtn) {
            int size = 0;
            // A string's size is one key byte for these small tags, plus a varint length, plus its
            // UTF-8 bytes; for example, "abc" under tag 1 takes 1+1+3 = 5 bytes.
            if (adEasterEggActionBtn.actionButtonBackgroundColor != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adEasterEggActionBtn.actionButtonBackgroundColor);
            if (adEasterEggActionBtn.actionButtonText != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adEasterEggActionBtn.actionButtonText);
            if (adEasterEggActionBtn.actionButtonColor != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adEasterEggActionBtn.actionButtonColor);
            // BOOL is written as a varint, so tag 4 costs one key byte and one value byte, 2 bytes
            // in all, whether the value is true or false.
            if (adEasterEggActionBtn.showActionButton != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, adEasterEggActionBtn.showActionButton);
            return size + adEasterEggActionBtn.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEasterEggActionBtn adEasterEggActionBtn) throws IOException {
            // Fields are written in the same order and under the same null checks as encodedSize,
            // and any mismatch would make the computed size wrong for the bytes written.
            if (adEasterEggActionBtn.actionButtonBackgroundColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adEasterEggActionBtn.actionButtonBackgroundColor);
            if (adEasterEggActionBtn.actionButtonText != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adEasterEggActionBtn.actionButtonText);
            if (adEasterEggActionBtn.actionButtonColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adEasterEggActionBtn.actionButtonColor);
            if (adEasterEggActionBtn.showActionButton != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, adEasterEggActionBtn.showActionButton);
            writer.writeBytes(adEasterEggActionBtn.unknownFields());
        }

        @Override
        public AdEasterEggActionBtn decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message; a tag that appears more
            // than once leaves the value read last.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.actionButtonBackgroundColor(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.actionButtonText(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.actionButtonColor(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.showActionButton(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // The wire type of the unrecognized field chooses which raw adapter reads
                        // it, so its bytes are consumed and kept whatever its type.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Passes back the token from beginMessage to close this message's range.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdEasterEggActionBtn redact(AdEasterEggActionBtn value) {
            // There are no nested messages to redact, so only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
