/*
 * Defines a Wire protobuf message with two optional string fields, url under tag 1 and
 * live_over_action under tag 2, and keeps any unrecognized fields as raw bytes. Instances are
 * immutable. To change one, call newBuilder, which copies both fields and the unknown bytes, set
 * values, then call build. The nested adapter writes the set fields in tag order and then appends
 * the unknown bytes. Decoding fills a Builder tag by tag and keeps unknown tags, so decoding and
 * re-encoding preserves them.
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

public final class LiveOverPanelInfo extends Message<LiveOverPanelInfo, LiveOverPanelInfo.Builder> {
    /**
     * This single shared adapter is handed to the superclass by every constructor and does all
     * serialization.
     */
    public static final ProtoAdapter<LiveOverPanelInfo> ADAPTER = new ProtoAdapter_LiveOverPanelInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Absent fields stay null rather than taking these values, because neither the constructors
     * nor decode apply them.
     */
    public static final String DEFAULT_LIVE_OVER_ACTION = "";

    public static final String DEFAULT_URL = "";

    /**
     * This field is declared before url although its tag is 2; the adapter writes fields in tag
     * order, not declaration order.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String live_over_action;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    public LiveOverPanelInfo(String url, String live_over_action) {
        this(url, live_over_action, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the encoded bytes of tags this class does not recognize.
     */
    public LiveOverPanelInfo(String url, String live_over_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.url = url;
        this.live_over_action = live_over_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.live_over_action = live_over_action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveOverPanelInfo)) return false;
        LiveOverPanelInfo o = (LiveOverPanelInfo) other;
        // Unknown fields count toward equality, so two messages with equal url and action but
        // different extra bytes are unequal; two null fields compare equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(url, o.url)
                && Internal.equals(live_over_action, o.live_over_action);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode cache uses 0 to mean not yet computed, so a message whose hash
        // really is 0 recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (live_over_action != null ? live_over_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (url != null) builder.append(", url=").append(url);
        if (live_over_action != null) builder.append(", live_over_action=").append(live_over_action);
        // Each present field adds a leading ", " and the replace swaps the first one for the class
        // name, e.g. ", url=a" becomes "LiveOverPanelInfo{url=a}"; with both fields null the
        // result is "LiveOverPanelInfo{}".
        return builder.replace(0, 2, "LiveOverPanelInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveOverPanelInfo, Builder> {
        public String live_over_action;

        public String url;

        public Builder() {
        }

        public Builder live_over_action(String live_over_action) {
            this.live_over_action = live_over_action;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public LiveOverPanelInfo build() {
            // buildUnknownFields gathers the fields added through addUnknownField, such as those
            // decode keeps.
            return new LiveOverPanelInfo(url, live_over_action, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveOverPanelInfo extends ProtoAdapter<LiveOverPanelInfo> {
        public ProtoAdapter_LiveOverPanelInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveOverPanelInfo.class);
        }

        @Override
        public int encodedSize(LiveOverPanelInfo value) {
            // This must count exactly the bytes encode writes, so null fields add 0.
            return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
                    + (value.live_over_action != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.live_over_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveOverPanelInfo value) throws IOException {
            if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
            if (value.live_over_action != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.live_over_action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveOverPanelInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.live_over_action(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // For an unknown tag, peek its wire type, read the raw value and record it
                        // so re-encoding keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Passing the token from beginMessage closes this message and returns the reader to
            // the enclosing one.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveOverPanelInfo redact(LiveOverPanelInfo value) {
            Builder builder = value.newBuilder();
            // Redaction removes only the unknown fields; both string fields are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
