/*
 * Wraps a repeated list of unsigned 64-bit integers under tag 1 as a message of its own, so a
 * whole list can fill one field such as EdgeFeature's int64list_val. The nested Builder collects
 * elements, decode appends each tag-1 entry in arrival order, and unknown tags are kept and
 * written back out after the list.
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

public final class EdgeInt64List extends Message<EdgeInt64List, EdgeInt64List.Builder> {
  public static final ProtoAdapter<EdgeInt64List> ADAPTER = new ProtoAdapter_EdgeInt64List();

  private static final long serialVersionUID = 0L;

  /**
   * Held in signed Long values but read and written as unsigned 64-bit varints, so values above
   * 9223372036854775807 appear negative in Java; 18446744073709551615, for instance, decodes to
   * -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> value;

  public EdgeInt64List(List<Long> value) {
    this(value, ByteString.EMPTY);
  }

  public EdgeInt64List(List<Long> value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = Internal.immutableCopyOf("value", value);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = Internal.copyOf("value", value);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EdgeInt64List)) return false;
    EdgeInt64List o = (EdgeInt64List) other;
    // Lists compare element by element in order, so [1, 2] and [2, 1] differ; the unknown bytes
    // must match too.
    return unknownFields().equals(o.unknownFields())
        && value.equals(o.value);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, 0 meaning not yet computed; combines the unknown
    // bytes' hash and the list hash with a multiplier of 37.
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
    // An empty list prints as EdgeInt64List{}; [3, 4] prints as EdgeInt64List{value=[3, 4]}.
    if (!value.isEmpty()) builder.append(", value=").append(value);
    return builder.replace(0, 2, "EdgeInt64List{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EdgeInt64List, Builder> {
    public List<Long> value;

    public Builder() {
      // decode appends straight into this list, so it has to start empty and mutable.
      value = Internal.newMutableList();
    }

    @Override
    public EdgeInt64List build() {
      return new EdgeInt64List(value, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_EdgeInt64List extends ProtoAdapter<EdgeInt64List> {
    public ProtoAdapter_EdgeInt64List() {
      super(FieldEncoding.LENGTH_DELIMITED, EdgeInt64List.class);
    }

    @Override
    public int encodedSize(EdgeInt64List value) {
      // Sized with the same repeated adapter and tag that encode uses, plus the stored unknown
      // bytes, so the two stay in step; an empty list adds nothing.
      return ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EdgeInt64List value) throws IOException {
      ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EdgeInt64List decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 adds one element, keeping the order of the input.
          case 1: builder.value.add(ProtoAdapter.UINT64.decode(reader)); break;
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
    public EdgeInt64List redact(EdgeInt64List value) {
      // Integers carry nothing to redact, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
