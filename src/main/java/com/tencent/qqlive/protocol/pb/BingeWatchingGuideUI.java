/*
 * Wire protobuf message holding one optional DisplayConfig under tag 1, plus unrecognized fields
 * kept as raw bytes. Instances are immutable; changes go through newBuilder, which copies config
 * and unknown fields into a Builder whose build creates a new message. The nested adapter turns
 * messages into bytes and back, and its encodedSize and encode must agree: both skip a null config
 * and both append the unknown-field bytes last.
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

public final class BingeWatchingGuideUI extends Message<BingeWatchingGuideUI, BingeWatchingGuideUI.Builder> {
    /**
     * Shared adapter passed to the superclass by every constructor; other messages refer to it by
     * this class#ADAPTER string in their WireField annotations.
     */
    public static final ProtoAdapter<BingeWatchingGuideUI> ADAPTER = new ProtoAdapter_BingeWatchingGuideUI();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DisplayConfig#ADAPTER"
    )
    public final DisplayConfig config;

    public BingeWatchingGuideUI(DisplayConfig config) {
        this(config, ByteString.EMPTY);
    }

    public BingeWatchingGuideUI(DisplayConfig config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.config = config;
    }

    public BingeWatchingGuideUI.Builder newBuilder() {
        BingeWatchingGuideUI.Builder builder = new BingeWatchingGuideUI.Builder();
        builder.config = this.config;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Messages match only when config and the raw unknown-field bytes both match, so a decoded
     * message with extra tags differs from a built one without them.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BingeWatchingGuideUI)) {
            return false;
        } else {
            BingeWatchingGuideUI o = (BingeWatchingGuideUI)other;
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.config, o.config);
        }
    }

    public int hashCode() {
        // Caches the hash in the inherited hashCode field; zero means not yet computed, so a
        // message whose hash really is zero recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.config != null ? this.config.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.config != null) {
            builder.append(", config=");
            builder.append(this.config);
        }

        // Each field is written with a leading ", " that replace(0, 2, ...) swaps for the class
        // name; with config null the builder is empty, replace clamps to length 0, and the result
        // is BingeWatchingGuideUI{}.
        return builder.replace(0, 2, "BingeWatchingGuideUI{").append('}').toString();
    }

    public static final class ProtoAdapter_BingeWatchingGuideUI extends ProtoAdapter<BingeWatchingGuideUI> {
        public ProtoAdapter_BingeWatchingGuideUI() {
            super(FieldEncoding.LENGTH_DELIMITED, BingeWatchingGuideUI.class);
        }

        public int encodedSize(BingeWatchingGuideUI value) {
            return (value.config != null ? DisplayConfig.ADAPTER.encodedSizeWithTag(1, value.config) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, BingeWatchingGuideUI value) throws IOException {
            if (value.config != null) {
                DisplayConfig.ADAPTER.encodeWithTag(writer, 1, value.config);
            }

            writer.writeBytes(value.unknownFields());
        }

        public BingeWatchingGuideUI decode(ProtoReader reader) throws IOException {
            BingeWatchingGuideUI.Builder builder = new BingeWatchingGuideUI.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; endMessage must get
                // the token from beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.config(DisplayConfig.ADAPTER.decode(reader));
                        break;
                    // Tags other than 1 are read raw by their wire encoding and kept as unknown
                    // fields, so encode writes them back out.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        /**
         * Returns a copy whose config has gone through DisplayConfig's own redaction and whose
         * unknown fields are all dropped.
         */
        public BingeWatchingGuideUI redact(BingeWatchingGuideUI value) {
            BingeWatchingGuideUI.Builder builder = value.newBuilder();
            if (builder.config != null) {
                builder.config = DisplayConfig.ADAPTER.redact(builder.config);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<BingeWatchingGuideUI, BingeWatchingGuideUI.Builder> {
        /**
         * Null until set; build passes it through as is, so a built message may have no config.
         */
        public DisplayConfig config;

        public Builder() {
        }

        public BingeWatchingGuideUI.Builder config(DisplayConfig config) {
            this.config = config;
            return this;
        }

        public BingeWatchingGuideUI build() {
            return new BingeWatchingGuideUI(this.config, this.buildUnknownFields());
        }
    }
}
