/*
 * A Wire protobuf message wrapping a list of strings under tag 1, with an adapter that sizes,
 * encodes, decodes and redacts it and a builder used both by decode and by newBuilder. Decoding
 * appends each tag-1 string to the builder's mutable list in arrival order, and build() turns it
 * into the message's immutable copy. Unrecognized tags are kept as unknown bytes and written back
 * after the strings.
 */
package trpc.videosearch.rankaccess;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class EdgeStringList extends Message<EdgeStringList, EdgeStringList.EdgeStringListBuilder> {
    public static final ProtoAdapter<EdgeStringList> ADAPTER = new EdgeStringListAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> value;

    public EdgeStringList(List<String> value) {
        this(value, ByteString.EMPTY);
    }

    public EdgeStringList(List<String> value, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is stored as an immutable copy, so the caller's later edits to its own list do
        // not show here.
        this.value = Internal.immutableCopyOf("value", value);
    }

    @Override
    public EdgeStringListBuilder newBuilder() {
        EdgeStringListBuilder builder = new EdgeStringListBuilder();
        // A mutable copy lets callers append to the builder without altering this message.
        builder.value = Internal.copyOf("value", value);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EdgeStringList)) return false;
        EdgeStringList o = (EdgeStringList) other;
        // Unknown bytes count toward equality, and list equality is order sensitive, so [a, b] and
        // [b, a] are not equal.
        return unknownFields().equals(o.unknownFields())
                && value.equals(o.value);
    }

    @Override
    public int hashCode() {
        // A 0 in the cached field means not yet computed, so a message whose true hash is 0 is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + value.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!value.isEmpty()) builder.append(", value=").append(value);
        // With an empty list the buffer is empty and replace still works on it, giving
        // EdgeStringList{}; with [x] it gives EdgeStringList{value=[x]}.
        return builder.replace(0, 2, "EdgeStringList{").append('}').toString();
    }

    public static final class EdgeStringListAdapter extends ProtoAdapter<EdgeStringList> {
        public EdgeStringListAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, EdgeStringList.class);
        }

        @Override
        public int encodedSize(EdgeStringList value) {
            // Each string is its own tag-1 record, so an empty list adds 0 bytes; the total must
            // match what encode writes.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.value)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EdgeStringList value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.value);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EdgeStringList decode(ProtoReader reader) throws IOException {
            EdgeStringListBuilder builder = new EdgeStringListBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Strings are never packed, so each element arrives as a separate tag-1
                        // record and is appended in order.
                        builder.value.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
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
        public EdgeStringList redact(EdgeStringList value) {
            // The strings are kept as they are; only unknown fields are dropped.
            EdgeStringListBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class EdgeStringListBuilder extends Message.Builder<EdgeStringList, EdgeStringListBuilder> {
        public List<String> value;

        public EdgeStringListBuilder() {
            // The list starts empty so decode can append to it without a null check.
            value = Internal.newMutableList();
        }

        @Override
        public EdgeStringList build() {
            return new EdgeStringList(value, super.buildUnknownFields());
        }
    }
}
