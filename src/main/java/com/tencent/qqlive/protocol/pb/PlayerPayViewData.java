/*
 * Defines an immutable protobuf message in the Wire style. It holds a pay view's top title, a pay
 * title, two repeated button lists, a border button, a background image URL and a string-to-string
 * report map. A Builder gathers field values, and build() passes them to the full constructor,
 * which freezes the lists and the map. The shared ADAPTER writes each present field under its tag
 * and then appends any unknown-field bytes. Decoding reads tags into a fresh Builder and keeps
 * unrecognised tags as unknown fields. redact() redacts the nested messages, keeps the string and
 * map fields, and drops the unknown bytes.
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

public final class PlayerPayViewData extends Message<PlayerPayViewData, PlayerPayViewData.Builder> {
    public static final ProtoAdapter<PlayerPayViewData> ADAPTER = new ProtoAdapter_PlayerPayViewData();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BACKGROUND_IMAGE_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerPayViewTitle#ADAPTER"
    )
    public final PlayerPayViewTitle top_title;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerPayTitleData#ADAPTER"
    )
    public final PlayerPayTitleData pay_title;

    /**
     * Repeated field: each element travels as its own tag-3 record, and decode appends one element
     * per record it meets, in input order.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerPayButtonData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PlayerPayButtonData> pay_button_list;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerSecondButtonData#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PlayerSecondButtonData> second_button_list;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.PlayerBorderButtonData#ADAPTER"
    )
    public final PlayerBorderButtonData border_button;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_image_url;

    /**
     * Map field: entries travel as repeated tag-7 records with a string key and a string value;
     * decode merges them with putAll, so a repeated key keeps the later value.
     */
    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public PlayerPayViewData(PlayerPayViewTitle top_title, PlayerPayTitleData pay_title, List<PlayerPayButtonData> pay_button_list, List<PlayerSecondButtonData> second_button_list, PlayerBorderButtonData border_button, String background_image_url, Map<String, String> report_dict) {
        // Convenience form for messages with no unknown fields: it delegates with
        // ByteString.EMPTY.
        this(top_title, pay_title, pay_button_list, second_button_list, border_button, background_image_url, report_dict, ByteString.EMPTY);
    }

    public PlayerPayViewData(PlayerPayViewTitle top_title, PlayerPayTitleData pay_title, List<PlayerPayButtonData> pay_button_list, List<PlayerSecondButtonData> second_button_list, PlayerBorderButtonData border_button, String background_image_url, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.top_title = top_title;
        this.pay_title = pay_title;
        // The lists and the map are frozen here, so the message stays immutable and equals,
        // hashCode and toString can call methods on them directly; scalar and nested-message
        // fields may still be null.
        this.pay_button_list = Internal.immutableCopyOf("pay_button_list", pay_button_list);
        this.second_button_list = Internal.immutableCopyOf("second_button_list", second_button_list);
        this.border_button = border_button;
        this.background_image_url = background_image_url;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.top_title = top_title;
        builder.pay_title = pay_title;
        // Mutable copies let callers edit the builder without touching this message, and the
        // unknown fields are carried over so a rebuilt message re-encodes them.
        builder.pay_button_list = Internal.copyOf("pay_button_list", pay_button_list);
        builder.second_button_list = Internal.copyOf("second_button_list", second_button_list);
        builder.border_button = border_button;
        builder.background_image_url = background_image_url;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayViewData)) return false;
        PlayerPayViewData o = (PlayerPayViewData) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different preserved bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(top_title, o.top_title)
                && Internal.equals(pay_title, o.pay_title)
                && pay_button_list.equals(o.pay_button_list)
                && second_button_list.equals(o.second_button_list)
                && Internal.equals(border_button, o.border_button)
                && Internal.equals(background_image_url, o.background_image_url)
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning "not computed yet"; a
        // message whose real hash works out to 0 is recomputed on every call. Each step is
        // result*37 plus the field's hash, where a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (top_title != null ? top_title.hashCode() : 0);
            result = result * 37 + (pay_title != null ? pay_title.hashCode() : 0);
            result = result * 37 + pay_button_list.hashCode();
            result = result * 37 + second_button_list.hashCode();
            result = result * 37 + (border_button != null ? border_button.hashCode() : 0);
            result = result * 37 + (background_image_url != null ? background_image_url.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (top_title != null) builder.append(", top_title=").append(top_title);
        if (pay_title != null) builder.append(", pay_title=").append(pay_title);
        if (!pay_button_list.isEmpty()) builder.append(", pay_button_list=").append(pay_button_list);
        if (!second_button_list.isEmpty()) builder.append(", second_button_list=").append(second_button_list);
        if (border_button != null) builder.append(", border_button=").append(border_button);
        if (background_image_url != null) builder.append(", background_image_url=").append(background_image_url);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        // Every part starts with ", ", so replacing the first two characters turns ", top_title=X"
        // into "PlayerPayViewData{top_title=X}". With nothing set the buffer is empty, and the
        // result is "PlayerPayViewData{}".
        return builder.replace(0, 2, "PlayerPayViewData{").append('}').toString();
    }

    /**
     * A mutable counterpart whose public fields decode writes into directly; build() can be called
     * any number of times, and each call yields a new frozen message.
     */
    public static final class Builder extends Message.Builder<PlayerPayViewData, Builder> {
        public PlayerPayViewTitle top_title;

        public PlayerPayTitleData pay_title;

        public List<PlayerPayButtonData> pay_button_list;

        public List<PlayerSecondButtonData> second_button_list;

        public PlayerBorderButtonData border_button;

        public String background_image_url;

        public Map<String, String> report_dict;

        /**
         * The collections start empty and mutable so that decode can add to them at once, without
         * null checks.
         */
        public Builder() {
            pay_button_list = Internal.newMutableList();
            second_button_list = Internal.newMutableList();
            report_dict = Internal.newMutableMap();
        }

        public Builder top_title(PlayerPayViewTitle top_title) {
            this.top_title = top_title;
            return this;
        }

        public Builder pay_title(PlayerPayTitleData pay_title) {
            this.pay_title = pay_title;
            return this;
        }

        public Builder pay_button_list(List<PlayerPayButtonData> pay_button_list) {
            // Null elements are rejected here, but the caller's list itself is stored, so changes
            // the caller makes before build() still reach the message; only build() freezes it.
            Internal.checkElementsNotNull(pay_button_list);
            this.pay_button_list = pay_button_list;
            return this;
        }

        public Builder second_button_list(List<PlayerSecondButtonData> second_button_list) {
            Internal.checkElementsNotNull(second_button_list);
            this.second_button_list = second_button_list;
            return this;
        }

        public Builder border_button(PlayerBorderButtonData border_button) {
            this.border_button = border_button;
            return this;
        }

        public Builder background_image_url(String background_image_url) {
            this.background_image_url = background_image_url;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Null keys or values are rejected, and the caller's map object is kept until build()
            // freezes it.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public PlayerPayViewData build() {
            // buildUnknownFields gathers whatever addUnknownField and addUnknownFields recorded,
            // so unrecognised data from decode or newBuilder ends up in the message.
            return new PlayerPayViewData(top_title, pay_title, pay_button_list, second_button_list, border_button, background_image_url, report_dict, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PlayerPayViewData extends ProtoAdapter<PlayerPayViewData> {
        /**
         * A single map adapter with string keys and string values is built once per adapter
         * instance and reused for tag 7 when sizing, encoding and decoding.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_PlayerPayViewData() {
            // LENGTH_DELIMITED because an embedded instance of this message is written as a byte
            // length followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewData.class);
        }

        @Override
        public int encodedSize(PlayerPayViewData value) {
            // The total must match exactly what encode writes, so it uses the same null checks and
            // tags. Empty repeated lists and an empty map add nothing, and the unknown bytes count
            // at their raw length.
            return (value.top_title != null ? PlayerPayViewTitle.ADAPTER.encodedSizeWithTag(1, value.top_title) : 0)
                    + (value.pay_title != null ? PlayerPayTitleData.ADAPTER.encodedSizeWithTag(2, value.pay_title) : 0)
                    + PlayerPayButtonData.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pay_button_list)
                    + PlayerSecondButtonData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.second_button_list)
                    + (value.border_button != null ? PlayerBorderButtonData.ADAPTER.encodedSizeWithTag(5, value.border_button) : 0)
                    + (value.background_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.background_image_url) : 0)
                    + report_dict.encodedSizeWithTag(7, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewData value) throws IOException {
            // Known fields are written in tag order with null singular fields left out, and the
            // preserved unknown bytes follow them all, whatever their place in the original input.
            if (value.top_title != null) PlayerPayViewTitle.ADAPTER.encodeWithTag(writer, 1, value.top_title);
            if (value.pay_title != null) PlayerPayTitleData.ADAPTER.encodeWithTag(writer, 2, value.pay_title);
            PlayerPayButtonData.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pay_button_list);
            PlayerSecondButtonData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.second_button_list);
            if (value.border_button != null) PlayerBorderButtonData.ADAPTER.encodeWithTag(writer, 5, value.border_button);
            if (value.background_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.background_image_url);
            report_dict.encodeWithTag(writer, 7, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PlayerPayViewData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds opened by beginMessage are used up, which ends
            // the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A singular tag that appears twice is stored through the setter each time, so
                    // the last occurrence replaces the earlier one.
                    case 1: builder.top_title(PlayerPayViewTitle.ADAPTER.decode(reader)); break;
                    case 2: builder.pay_title(PlayerPayTitleData.ADAPTER.decode(reader)); break;
                    case 3: builder.pay_button_list.add(PlayerPayButtonData.ADAPTER.decode(reader)); break;
                    case 4: builder.second_button_list.add(PlayerSecondButtonData.ADAPTER.decode(reader)); break;
                    case 5: builder.border_button(PlayerBorderButtonData.ADAPTER.decode(reader)); break;
                    case 6: builder.background_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    // For an unrecognised tag, the wire encoding is peeked and the raw value read
                    // and kept, so fields this class does not know survive a decode/encode round
                    // trip.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with the token from beginMessage to close this message's scope before the
            // nested reader goes on.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayViewData redact(PlayerPayViewData value) {
            // Works on a builder copy, so the original message is untouched. Nested messages are
            // redacted through their own adapters, and redactElements replaces list entries inside
            // the builder's copies. background_image_url and report_dict pass through unchanged,
            // and all unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.top_title != null) builder.top_title = PlayerPayViewTitle.ADAPTER.redact(builder.top_title);
            if (builder.pay_title != null) builder.pay_title = PlayerPayTitleData.ADAPTER.redact(builder.pay_title);
            Internal.redactElements(builder.pay_button_list, PlayerPayButtonData.ADAPTER);
            Internal.redactElements(builder.second_button_list, PlayerSecondButtonData.ADAPTER);
            if (builder.border_button != null) builder.border_button = PlayerBorderButtonData.ADAPTER.redact(builder.border_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
