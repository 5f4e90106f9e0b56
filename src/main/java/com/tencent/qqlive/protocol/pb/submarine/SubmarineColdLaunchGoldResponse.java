/*
 * Carries one cold-launch gold popup reply as an immutable Wire protobuf message: a show flag,
 * three strings, an action string, a string-to-string report map and a window-type enum. The
 * nested adapter decodes wire bytes into a Builder, which build() turns into the message, and
 * encodes a message back by writing each non-null field under its tag. newBuilder goes the other
 * way, so a message can be edited by copying it to a builder, changing fields and building again.
 * Unrecognised tags are kept as unknown fields and written back out on encode.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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

/**
 * Optional fields that were never set stay null; the DEFAULT_ constants below are never applied by
 * the constructor, so callers must substitute them themselves when a field is null.
 */
public final class SubmarineColdLaunchGoldResponse extends Message<SubmarineColdLaunchGoldResponse, SubmarineColdLaunchGoldResponse.Builder> {
    private static final long serialVersionUID = 0;
    /**
     * Single shared codec used by the Message base class for serialization, and by other messages
     * that embed this one.
     */
    public static final ProtoAdapter<SubmarineColdLaunchGoldResponse> ADAPTER = new ProtoAdapter_SubmarineColdLaunchGoldResponse();

    public static final Integer DEFAULT_IS_SHOW = 0;

    public static final String DEFAULT_WIN_GOLD_TEXT = "";

    public static final String DEFAULT_WIN_BTN_TEXT = "";

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_ACTION_URL = "";

    public static final ColdLaunchWinType DEFAULT_WIN_TYPE = ColdLaunchWinType.WIN_TYPE_UNKNOWN;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer is_show;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String win_gold_text;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String win_btn_text;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_url;

    @WireField(
            tag = 6,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_info;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType#ADAPTER"
    )
    public final ColdLaunchWinType win_type;

    public SubmarineColdLaunchGoldResponse(Integer is_show, String win_gold_text, String win_btn_text, String img_url, String action_url, Map<String, String> report_info, ColdLaunchWinType win_type) {
        this(is_show, win_gold_text, win_btn_text, img_url, action_url, report_info, win_type, ByteString.EMPTY);
    }

    /**
     * Every build() and decode path ends here, passing along the unknown fields collected while
     * reading so they survive a decode/encode round trip.
     */
    public SubmarineColdLaunchGoldResponse(Integer is_show, String win_gold_text, String win_btn_text, String img_url, String action_url, Map<String, String> report_info, ColdLaunchWinType win_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_show = is_show;
        this.win_gold_text = win_gold_text;
        this.win_btn_text = win_btn_text;
        this.img_url = img_url;
        this.action_url = action_url;
        // report_info goes through Internal.immutableCopyOf, and equals, hashCode and toString
        // then call methods on it without a null check.
        this.report_info = Internal.immutableCopyOf("report_info", report_info);
        this.win_type = win_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_show = is_show;
        builder.win_gold_text = win_gold_text;
        builder.win_btn_text = win_btn_text;
        builder.img_url = img_url;
        builder.action_url = action_url;
        // The builder receives its map through Internal.copyOf rather than the field itself, and
        // decode() later calls putAll on a builder's map.
        builder.report_info = Internal.copyOf("report_info", report_info);
        builder.win_type = win_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubmarineColdLaunchGoldResponse)) return false;
        SubmarineColdLaunchGoldResponse o = (SubmarineColdLaunchGoldResponse) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised tags compare unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(is_show, o.is_show)
                && Internal.equals(win_gold_text, o.win_gold_text)
                && Internal.equals(win_btn_text, o.win_btn_text)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(action_url, o.action_url)
                && report_info.equals(o.report_info)
                && Internal.equals(win_type, o.win_type);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; if the
        // hash really works out to 0, it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field, and null
            // fields add 0; for example, unknown bytes hashing to h and is_show = 1 give h * 37 +
            // 1 after this line.
            result = result * 37 + (is_show != null ? is_show.hashCode() : 0);
            result = result * 37 + (win_gold_text != null ? win_gold_text.hashCode() : 0);
            result = result * 37 + (win_btn_text != null ? win_btn_text.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
            result = result * 37 + report_info.hashCode();
            result = result * 37 + (win_type != null ? win_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field appends with a leading ", " separator, and null fields and an empty
        // map are left out entirely.
        if (is_show != null) builder.append(", is_show=").append(is_show);
        if (win_gold_text != null) builder.append(", win_gold_text=").append(win_gold_text);
        if (win_btn_text != null) builder.append(", win_btn_text=").append(win_btn_text);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (action_url != null) builder.append(", action_url=").append(action_url);
        if (!report_info.isEmpty()) builder.append(", report_info=").append(report_info);
        if (win_type != null) builder.append(", win_type=").append(win_type);
        // Replacing the first two characters swaps the leading ", " for the class-name prefix, so
        // only is_show = 1 gives "SubmarineColdLaunchGoldResponse{is_show=1}", and with no fields
        // the end index is clamped, giving "SubmarineColdLaunchGoldResponse{}".
        return builder.replace(0, 2, "SubmarineColdLaunchGoldResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SubmarineColdLaunchGoldResponse, Builder> {
        public Integer is_show;

        public String win_gold_text;

        public String win_btn_text;

        public String img_url;

        public String action_url;

        public Map<String, String> report_info;

        public ColdLaunchWinType win_type;

        public Builder() {
            // Starting with a fresh mutable map lets decode() putAll entries without first
            // checking for null.
            report_info = Internal.newMutableMap();
        }

        public Builder is_show(Integer is_show) {
            this.is_show = is_show;
            return this;
        }

        public Builder win_gold_text(String win_gold_text) {
            this.win_gold_text = win_gold_text;
            return this;
        }

        public Builder win_btn_text(String win_btn_text) {
            this.win_btn_text = win_btn_text;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder action_url(String action_url) {
            this.action_url = action_url;
            return this;
        }

        /**
         * Null keys or values are rejected here; the given map itself is stored, so later changes
         * the caller makes to it show up in the built message.
         */
        public Builder report_info(Map<String, String> report_info) {
            Internal.checkElementsNotNull(report_info);
            this.report_info = report_info;
            return this;
        }

        public Builder win_type(ColdLaunchWinType win_type) {
            this.win_type = win_type;
            return this;
        }

        @Override
        public SubmarineColdLaunchGoldResponse build() {
            // Unknown fields gathered on this builder, whether from newBuilder or from decode, are
            // attached to the new message.
            return new SubmarineColdLaunchGoldResponse(is_show, win_gold_text, win_btn_text, img_url, action_url, report_info, win_type, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SubmarineColdLaunchGoldResponse extends ProtoAdapter<SubmarineColdLaunchGoldResponse> {
        /**
         * Map codec for tag 6, built once per adapter and reused for sizing, encoding and decoding
         * report_info.
         */
        private final ProtoAdapter<Map<String, String>> report_info;

        public ProtoAdapter_SubmarineColdLaunchGoldResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineColdLaunchGoldResponse.class);
            this.report_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(SubmarineColdLaunchGoldResponse value) {
            // The total must match exactly the bytes encode() writes: null fields add 0, and the
            // unknown-field bytes are counted raw because they are written back as they were read.
            return (value.is_show != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_show) : 0)
                    + (value.win_gold_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.win_gold_text) : 0)
                    + (value.win_btn_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.win_btn_text) : 0)
                    + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.img_url) : 0)
                    + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_url) : 0)
                    + this.report_info.encodedSizeWithTag(6, value.report_info)
                    + (value.win_type != null ? ColdLaunchWinType.ADAPTER.encodedSizeWithTag(7, value.win_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmarineColdLaunchGoldResponse value) throws IOException {
            if (value.is_show != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_show);
            if (value.win_gold_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.win_gold_text);
            if (value.win_btn_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.win_btn_text);
            if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.img_url);
            if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_url);
            // No null check is made here, unlike the other fields.
            this.report_info.encodeWithTag(writer, 6, value.report_info);
            if (value.win_type != null) ColdLaunchWinType.ADAPTER.encodeWithTag(writer, 7, value.win_type);
            // Preserved unknown fields are appended after the known tags, untouched.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmarineColdLaunchGoldResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage once the loop finishes, to
            // close this message's bounds in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a scalar tag appears more than once, the later value overwrites the
                    // earlier one, since each setter simply replaces the field.
                    case 1: builder.is_show(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.win_gold_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.win_btn_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Map entries accumulate through putAll, so several tag-6 records merge; a
                    // repeated key keeps the last value.
                    case 6: builder.report_info.putAll(this.report_info.decode(reader)); break;
                    case 7: {
                        try {
                            builder.win_type(ColdLaunchWinType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number that ColdLaunchWinType does not know is saved as a
                            // raw varint unknown field, so win_type stays null but the number is
                            // written back out on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read using its wire encoding and kept as an unknown
                        // field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SubmarineColdLaunchGoldResponse redact(SubmarineColdLaunchGoldResponse value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; every declared field is copied through
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
