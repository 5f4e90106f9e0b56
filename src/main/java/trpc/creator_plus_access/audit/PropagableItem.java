/*
 * Defines an immutable protobuf message, built on the Wire library, with an optional Boolean (tag
 * 1) and two optional strings (tags 2 and 3). PropagableItemBuilder gathers values and build()
 * passes them, along with any unknown bytes, to the full constructor. PropagableItemAdapter
 * computes the size, writes the present fields in tag order and reads them back into a builder.
 * Tags it does not know are stored as unknown fields and written again on encode.
 */
package trpc.creator_plus_access.audit;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PropagableItem extends Message<PropagableItem, PropagableItem.PropagableItemBuilder> {
    public static final ProtoAdapter<PropagableItem> ADAPTER = new PropagableItem.PropagableItemAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * build() does not apply these defaults, so fields that are never set remain null.
     */
    public static final Boolean DEFAULT_PROPAGABLE = false;

    public static final String DEFAULT_REASON = "";

    public static final String DEFAULT_URL = "";

    /**
     * A null value means absent and is not written. Boolean.FALSE is not null, so it is still
     * encoded as tag 1 with value 0.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean Propagable;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Url;

    public PropagableItem(Boolean propagable, String reason, String url) {
        // Same as the full constructor, with an empty set of unknown fields.
        this(propagable, reason, url, ByteString.EMPTY);
    }

    public PropagableItem(Boolean propagable, String reason, String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.Propagable = propagable;
        this.Reason = reason;
        this.Url = url;
    }

    public PropagableItemBuilder newBuilder() {
        PropagableItemBuilder builder = new PropagableItemBuilder();
        builder.propagable = this.Propagable;
        builder.reason = this.Reason;
        builder.url = this.Url;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof PropagableItem)) {
            return false;
        } else {
            PropagableItem o = (PropagableItem)other;
            // Unknown bytes count toward equality along with the three known fields.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.Propagable, o.Propagable) && Internal.equals(this.Reason, o.Reason) && Internal.equals(this.Url, o.Url);
        }
    }

    public int hashCode() {
        // The cached hash is reused once it is non-zero. This is valid because the fields are
        // final, but a real hash of 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.Propagable != null ? this.Propagable.hashCode() : 0);
            result = result * 37 + (this.Reason != null ? this.Reason.hashCode() : 0);
            result = result * 37 + (this.Url != null ? this.Url.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.Propagable != null) {
            builder.append(", Propagable=");
            builder.append(this.Propagable);
        }

        if (this.Reason != null) {
            builder.append(", Reason=");
            builder.append(this.Reason);
        }

        if (this.Url != null) {
            builder.append(", Url=");
            builder.append(this.Url);
        }

        // Example: Propagable=false and Reason="x" become ", Propagable=false, Reason=x", and then
        // "PropagableItem{Propagable=false, Reason=x}".
        return builder.replace(0, 2, "PropagableItem{").append('}').toString();
    }

    public static final class PropagableItemAdapter extends ProtoAdapter<PropagableItem> {
        public PropagableItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PropagableItem.class);
        }

        public int encodedSize(PropagableItem value) {
            // Must agree with encode: each null field adds 0 bytes, and the unknown bytes are
            // counted at their stored size.
            return (value.Propagable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.Propagable) : 0) + (value.Reason != null ? STRING.encodedSizeWithTag(2, value.Reason) : 0) + (value.Url != null ? STRING.encodedSizeWithTag(3, value.Url) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, PropagableItem value) throws IOException {
            if (value.Propagable != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.Propagable);
            }

            if (value.Reason != null) {
                STRING.encodeWithTag(writer, 2, value.Reason);
            }

            if (value.Url != null) {
                STRING.encodeWithTag(writer, 3, value.Url);
            }

            // Unknown fields are written after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        public PropagableItem decode(ProtoReader reader) throws IOException {
            PropagableItem.PropagableItemBuilder builder = new PropagableItem.PropagableItemBuilder();
            long token = reader.beginMessage();

            // The only way out is tag -1. At that point endMessage must see the token before the
            // builder is built.
            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.setPropagable(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // A repeated tag calls the setter again, so the last occurrence wins.
                        builder.setReason(STRING.decode(reader));
                        break;
                    case 3:
                        builder.setUrl(STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags keep their own wire encoding, so encode can write them
                        // back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public PropagableItem redact(PropagableItem value) {
            PropagableItem.PropagableItemBuilder builder = value.newBuilder();
            // Removes only unknown fields, and Propagable, Reason and Url are kept as they were.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class PropagableItemBuilder extends com.squareup.wire.Message.Builder<PropagableItem, PropagableItemBuilder> {
        public Boolean propagable;

        public String reason;

        public String url;

        public PropagableItemBuilder() {
        }

        public PropagableItemBuilder setPropagable(Boolean propagable) {
            this.propagable = propagable;
            return this;
        }

        public PropagableItemBuilder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public PropagableItemBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public PropagableItem build() {
            // Null fields are passed through unchanged, so the built message reports them as
            // absent.
            return new PropagableItem(this.propagable, this.reason, this.url, super.buildUnknownFields());
        }
    }
}
