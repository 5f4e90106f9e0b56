/*
 * Holds an immutable protobuf message for a live button: a title string (tag 1), an Action message
 * (tag 2) and a LiveReportInfo message (tag 3), plus unrecognised fields as raw bytes. The nested
 * adapter decodes bytes into a Builder tag by tag and encodes fields in tag order, handing the two
 * nested messages to their own adapters. newBuilder and Builder.build copy values between an
 * instance and a mutable builder. Fields left null are absent on the wire.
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

public final class LiveButton extends Message<LiveButton, LiveButton.Builder> {
    public static final ProtoAdapter<LiveButton> ADAPTER = new ProtoAdapter_LiveButton();
    /**
     * Only the title has a default constant, and decode does not apply it, so a button read
     * without tag 1 has a null title.
     */
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER", tag = 2)
    public final Action operation;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveReportInfo#ADAPTER", tag = 3)
    public final LiveReportInfo report_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    /**
     * Convenience form with no unknown fields, the same as passing ByteString.EMPTY.
     */
    public LiveButton(String title, Action action, LiveReportInfo liveReportInfo) {
        this(title, action, liveReportInfo, ByteString.EMPTY);
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveButton)) {
            return false;
        }
        LiveButton liveButton = (LiveButton) obj;
        // Compares unknown-field bytes first, then title, operation and report_info, relying on
        // the nested messages' own equals for the last two.
        return unknownFields().equals(liveButton.unknownFields()) && Internal.equals(this.title, liveButton.title) && Internal.equals(this.operation, liveButton.operation) && Internal.equals(this.report_info, liveButton.report_info);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed. The nested
        // hashes are computed only on the first call and then reused.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses the same fold as the other messages: ((u*37 + title)*37 + operation)*37 +
        // report_info, with each null contributing 0.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.operation != null ? this.operation.hashCode() : 0);
        int i2 = hashCode * 37;
        LiveReportInfo liveReportInfo = this.report_info;
        int hashCode2 = i2 + (liveReportInfo != null ? liveReportInfo.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.operation != null) {
            sb.append(", operation=");
            sb.append(this.operation);
        }
        if (this.report_info != null) {
            sb.append(", report_info=");
            sb.append(this.report_info);
        }
        // Each part begins with ", ", which the replacement drops; with every field null the
        // output is "LiveButton{}".
        StringBuilder replace = sb.replace(0, 2, "LiveButton{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * byteString holds the unknown fields that encode writes back after the three known fields.
     */
    public LiveButton(String title, Action action, LiveReportInfo liveReportInfo, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.operation = action;
        this.report_info = liveReportInfo;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.operation = this.operation;
        builder.report_info = this.report_info;
        // The extra bytes are carried into the builder so a rebuilt button still holds them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<LiveButton, Builder> {
        public Action operation;
        public LiveReportInfo report_info;
        public String title;

        public Builder operation(Action action) {
            this.operation = action;
            return this;
        }

        public Builder report_info(LiveReportInfo liveReportInfo) {
            this.report_info = liveReportInfo;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LiveButton build() {
            // Builds a new immutable button from the builder's current values and its accumulated
            // unknown fields.
            return new LiveButton(this.title, this.operation, this.report_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveButton extends ProtoAdapter<LiveButton> {
        public ProtoAdapter_LiveButton() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveButton.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(LiveButton liveButton) {
            // Each nested message costs a tag byte, a length prefix and its own encoded size. For
            // example, an Action that encodes to 10 bytes adds 1 + 1 + 10 = 12 bytes; null fields
            // add 0.
            return (liveButton.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, liveButton.title) : 0) + (liveButton.operation != null ? Action.ADAPTER.encodedSizeWithTag(2, liveButton.operation) : 0) + (liveButton.report_info != null ? LiveReportInfo.ADAPTER.encodedSizeWithTag(3, liveButton.report_info) : 0) + liveButton.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, LiveButton liveButton) throws IOException {
            if (liveButton.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, liveButton.title);
            }
            if (liveButton.operation != null) {
                Action.ADAPTER.encodeWithTag(protoWriter, 2, liveButton.operation);
            }
            if (liveButton.report_info != null) {
                LiveReportInfo.ADAPTER.encodeWithTag(protoWriter, 3, liveButton.report_info);
            }
            // Writing unknown bytes last keeps fields this class does not know intact across a
            // decode and re-encode.
            protoWriter.writeBytes(liveButton.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveButton decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // A tag of -1 marks the end of this message's bytes, and endMessage needs the
                // token from beginMessage before the builder is built.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    // The nested adapter reads only this field's length-delimited bytes. A
                    // repeated tag 2 replaces the earlier Action instead of merging with it.
                    builder.operation(Action.ADAPTER.decode(protoReader));
                } else if (nextTag != 3) {
                    // Tags other than 1, 2 and 3 arrive here and are stored raw under their peeked
                    // encoding; tag 3 is handled by the final branch.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.report_info(LiveReportInfo.ADAPTER.decode(protoReader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LiveButton redact(LiveButton liveButton) {
            Builder newBuilder = liveButton.newBuilder();
            // Each nested message is passed through its own adapter's redact, so its own unknown
            // fields and any fields it strips are removed too, while the title is kept as is.
            if (newBuilder.operation != null) {
                newBuilder.operation = Action.ADAPTER.redact(newBuilder.operation);
            }
            if (newBuilder.report_info != null) {
                newBuilder.report_info = LiveReportInfo.ADAPTER.redact(newBuilder.report_info);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
