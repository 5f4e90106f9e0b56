/*
 * Holds an optional web-view preload item and an optional app-store preload item as an immutable
 * protobuf message serialized through Wire. The nested adapter decodes bytes into a Builder tag by
 * tag and then calls buildItem. Its encode and encodedSize walk the same two fields in tag order
 * and then append any unknown bytes, so the two must stay in step. newBuilder copies an instance
 * back into a mutable Builder, and redact uses that path to return a copy with nested items
 * redacted and unknown fields removed.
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

public final class AdPreloadItem extends Message<AdPreloadItem, AdPreloadItem.Builder> {
    /**
     * One adapter instance is shared by all messages of this type; the constructor hands it to
     * Message, so serialization goes through AdPreloadItemAdapter.
     */
    public static final ProtoAdapter<AdPreloadItem> ADAPTER = new AdPreloadItemAdapter();
    private static final long serialVersionUID = 0;
    /**
     * Declared first but encoded as tag 2; null means the field is absent and encode then skips
     * it.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdAppStorePreloadItem#ADAPTER", tag = 2)
    public final AdAppStorePreloadItem appstore_preload_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdWebPreloadItem#ADAPTER", tag = 1)
    public final AdWebPreloadItem webview_preload_item;

    public AdPreloadItem(AdWebPreloadItem webview_preload_item2, AdAppStorePreloadItem appstore_preload_item2) {
        // Starts with no unknown fields, as for a message built locally rather than decoded.
        this(webview_preload_item2, appstore_preload_item2, ByteString.EMPTY);
    }

    /**
     * buildItem calls this with the unknown fields gathered by the Builder, so tags this class
     * does not know survive a decode-then-encode round trip.
     */
    public AdPreloadItem(AdWebPreloadItem webview_preload_item2, AdAppStorePreloadItem appstore_preload_item2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.webview_preload_item = webview_preload_item2;
        this.appstore_preload_item = appstore_preload_item2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Nested items are shared by reference with the builder rather than copied.
        builder.webview_preload_item = this.webview_preload_item;
        builder.appstore_preload_item = this.appstore_preload_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdPreloadItem)) {
            return false;
        }
        AdPreloadItem o = (AdPreloadItem) other;
        // Internal.equals treats two nulls as equal; unknown bytes take part, so two items with
        // equal known fields but different unknown fields compare unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.webview_preload_item, o.webview_preload_item) && Internal.equals(this.appstore_preload_item, o.appstore_preload_item)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Message keeps a cached hash in this field with zero meaning not yet computed, so a hash
        // that really comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        AdWebPreloadItem adWebPreloadItem = this.webview_preload_item;
        int i = 0;
        // The result is (u*37 + w)*37 + a, where u, w and a are the hashes of the unknown fields,
        // web item and app-store item, with null counting as 0; for example u=1, w=2, a=3 gives
        // 39*37+3 = 1446.
        result = ((result * 37) + (adWebPreloadItem != null ? adWebPreloadItem.hashCode() : 0)) * 37;
        AdAppStorePreloadItem adAppStorePreloadItem = this.appstore_preload_item;
        if (adAppStorePreloadItem != null) {
            i = adAppStorePreloadItem.hashCode();
        }
        result += i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended after a leading ", ", and the replace below swaps the
        // first two characters for the class prefix; with no field set the builder is empty,
        // replace clamps its end to length 0, and the result is "AdPreloadItem{}".
        StringBuilder builder = new StringBuilder();
        if (this.webview_preload_item != null) {
            builder.append(", webview_preload_item=");
            builder.append(this.webview_preload_item);
        }
        if (this.appstore_preload_item != null) {
            builder.append(", appstore_preload_item=");
            builder.append(this.appstore_preload_item);
        }
        StringBuilder replace = builder.replace(0, 2, "AdPreloadItem{");
        replace.append('}');
        return replace.toString();
    }

    private static final class AdPreloadItemAdapter extends ProtoAdapter<AdPreloadItem> {
        AdPreloadItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPreloadItem.class);
        }

        @Override
        public int encodedSize(AdPreloadItem value) {
            // A null field adds nothing; a present one adds its tag, length prefix and body as
            // sized by its own adapter, and unknown bytes are counted raw, matching exactly what
            // encode writes.
            int encodedSizeWithTag = (value.webview_preload_item != null ? AdWebPreloadItem.ADAPTER.encodedSizeWithTag(1, value.webview_preload_item) : 0) + (value.appstore_preload_item != null ? AdAppStorePreloadItem.ADAPTER.encodedSizeWithTag(2, value.appstore_preload_item) : 0);
            return encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPreloadItem value) throws IOException {
            if (value.webview_preload_item != null) {
                AdWebPreloadItem.ADAPTER.encodeWithTag(writer, 1, value.webview_preload_item);
            }
            if (value.appstore_preload_item != null) {
                AdAppStorePreloadItem.ADAPTER.encodeWithTag(writer, 2, value.appstore_preload_item);
            }
            // Unknown fields are written back verbatim after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdPreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage so the reader can check
            // that decoding stopped at the end of this record.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                int nextTag = tag;
                // nextTag returns -1 once the record is exhausted.
                if (tag == -1) {
                    break;
                } else if (nextTag == 1) {
                    // A repeated tag replaces the earlier value, because the setter just
                    // overwrites it.
                    builder.setWebviewPreloadItem(AdWebPreloadItem.ADAPTER.decode(reader));
                } else if (nextTag != 2) {
                    // Any tag other than 1 or 2 is read with its own wire encoding and kept as an
                    // unknown field instead of being dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.setAppstorePreloadItem(AdAppStorePreloadItem.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.buildItem();
        }

        @Override
        public AdPreloadItem redact(AdPreloadItem value) {
            // Working on a builder copy leaves the passed value untouched.
            Builder builder = value.newBuilder();
            if (builder.webview_preload_item != null) {
                builder.webview_preload_item = AdWebPreloadItem.ADAPTER.redact(builder.webview_preload_item);
            }
            if (builder.appstore_preload_item != null) {
                builder.appstore_preload_item = AdAppStorePreloadItem.ADAPTER.redact(builder.appstore_preload_item);
            }
            // Redacted copies never carry unknown fields.
            builder.clearUnknownFields();
            return builder.buildItem();
        }
    }

    /**
     * Both fields can be set directly or through chaining setters; nothing is required, so an
     * empty builder yields a message with both fields null.
     */
    public static final class Builder extends Message.Builder<AdPreloadItem, Builder> {
        public AdAppStorePreloadItem appstore_preload_item;
        public AdWebPreloadItem webview_preload_item;

        public Builder setWebviewPreloadItem(AdWebPreloadItem webview_preload_item2) {
            this.webview_preload_item = webview_preload_item2;
            return this;
        }

        public Builder setAppstorePreloadItem(AdAppStorePreloadItem appstore_preload_item2) {
            this.appstore_preload_item = appstore_preload_item2;
            return this;
        }

        public AdPreloadItem buildItem() {
            return new AdPreloadItem(this.webview_preload_item, this.appstore_preload_item, super.buildUnknownFields());
        }

        @Override
        public AdPreloadItem build() {
            return buildItem();
        }
    }
}
