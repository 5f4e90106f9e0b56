/*
 * Holds an immutable protobuf reply made of a string-keyed map of PropagableItem entries plus an
 * optional IsShow flag, and converts it to and from the wire format with the Wire library.
 * IsPropagableReplyAdapter.decode merges every tag-1 map entry into the builder's map, and build()
 * hands that map to the constructor, which stores it through Internal.immutableCopyOf. Unlike
 * IsShow, the map is read without null checks in equals, hashCode, toString and encoding, and an
 * empty map stands for no entries. Unrecognised tags are kept as unknownFields and written back
 * after the known fields.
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
import java.util.Map;

import okio.ByteString;

public final class IsPropagableReply extends Message<IsPropagableReply, IsPropagableReply.IsPropagableReplyBuilder> {
    private static final long serialVersionUID = 0L;
    public static final ProtoAdapter<IsPropagableReply> ADAPTER;
    /**
     * Set to false in the static block but not applied by decode, so a missing IsShow stays null.
     */
    public static final Boolean DEFAULT_ISSHOW;

    /**
     * A map field has both a key adapter and a value adapter. On the wire, each entry is its own
     * tag-1 record holding one key and one value.
     */
    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "trpc.creator_plus_access.audit.PropagableItem#ADAPTER"
    )
    public final Map<String, PropagableItem> PropagableIndex;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 2
    )
    public final Boolean IsShow;

    public IsPropagableReply(Map<String, PropagableItem> PropagableIndex, Boolean IsShow) {
        this(PropagableIndex, IsShow, ByteString.EMPTY);
    }

    public IsPropagableReply(Map<String, PropagableItem> PropagableIndex, Boolean IsShow, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.PropagableIndex = Internal.immutableCopyOf("PropagableIndex", PropagableIndex);
        this.IsShow = IsShow;
    }

    public IsPropagableReplyBuilder newBuilder() {
        IsPropagableReplyBuilder builder = new IsPropagableReplyBuilder();
        // The builder receives its map from Internal.copyOf because builder code, such as decode's
        // putAll, writes into propagableIndex.
        builder.propagableIndex = Internal.copyOf("PropagableIndex", this.PropagableIndex);
        builder.isShow = this.IsShow;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IsPropagableReply)) {
            return false;
        } else {
            IsPropagableReply o = (IsPropagableReply) other;
            // Map equality compares the entries regardless of their order, and the unknown bytes
            // must match too.
            return this.unknownFields().equals(o.unknownFields()) && this.PropagableIndex.equals(o.PropagableIndex) && Internal.equals(this.IsShow, o.IsShow);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.PropagableIndex.hashCode();
            result = result * 37 + (this.IsShow != null ? this.IsShow.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map is left out of the text, just as a null field is.
        if (!this.PropagableIndex.isEmpty()) {
            builder.append(", PropagableIndex=");
            builder.append(this.PropagableIndex);
        }

        if (this.IsShow != null) {
            builder.append(", IsShow=");
            builder.append(this.IsShow);
        }

        return builder.replace(0, 2, "IsPropagableReply{").append('}').toString();
    }

    static {
        ADAPTER = new IsPropagableReplyAdapter();
        DEFAULT_ISSHOW = false;
    }

    public static final class IsPropagableReplyAdapter extends ProtoAdapter<IsPropagableReply> {
        public final ProtoAdapter<Map<String, PropagableItem>> propagableIndexAdapter;

        public IsPropagableReplyAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, IsPropagableReply.class);
            // Built once per adapter and reused; it encodes each entry with STRING keys and
            // PropagableItem.ADAPTER values.
            this.propagableIndexAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, PropagableItem.ADAPTER);
        }

        public int encodedSize(IsPropagableReply value) {
            // The map adapter sums the size of every entry record, so an empty map adds 0 bytes;
            // this matches encode, which then writes nothing for tag 1.
            return this.propagableIndexAdapter.encodedSizeWithTag(1, value.PropagableIndex) + (value.IsShow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.IsShow) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, IsPropagableReply value) throws IOException {
            this.propagableIndexAdapter.encodeWithTag(writer, 1, value.PropagableIndex);
            if (value.IsShow != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.IsShow);
            }
            writer.writeBytes(value.unknownFields());
        }

        public IsPropagableReply decode(ProtoReader reader) throws IOException {
            IsPropagableReply.IsPropagableReplyBuilder builder = new IsPropagableReply.IsPropagableReplyBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // There is no setter for the map, so entries go straight into the
                        // builder's map. putAll merges each decoded record into it, so a repeated
                        // key keeps the last value seen.
                        builder.propagableIndex.putAll(this.propagableIndexAdapter.decode(reader));
                        break;
                    case 2:
                        builder.setIsShow(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public IsPropagableReply redact(IsPropagableReply value) {
            IsPropagableReply.IsPropagableReplyBuilder builder = value.newBuilder();
            // Each PropagableItem value is replaced by its redacted form through
            // PropagableItem.ADAPTER before the unknown bytes are cleared. Keys and IsShow are
            // kept.
            Internal.redactElements(builder.propagableIndex, PropagableItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class IsPropagableReplyBuilder extends Builder<IsPropagableReply, IsPropagableReplyBuilder> {
        /**
         * Starts as an empty mutable map, so decode can putAll into it and build() always receives
         * a map.
         */
        public Map<String, PropagableItem> propagableIndex = Internal.newMutableMap();
        public Boolean isShow;

        public IsPropagableReplyBuilder() {
        }

        public IsPropagableReplyBuilder setIsShow(Boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        public IsPropagableReply build() {
            return new IsPropagableReply(this.propagableIndex, this.isShow, super.buildUnknownFields());
        }
    }
}
