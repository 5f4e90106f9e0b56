/*
 * Wraps a repeated list of 32-bit floats under tag 1 as a message of its own, so a whole list can
 * fill one field such as EdgeFeature's floatlist_val. The nested Builder collects elements, decode
 * appends each tag-1 entry in arrival order, and unknown tags are kept and written back out after
 * the list.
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

public final class EdgeFloatList extends Message<EdgeFloatList, EdgeFloatList.Builder> {
  public static final ProtoAdapter<EdgeFloatList> ADAPTER = new ProtoAdapter_EdgeFloatList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.REPEATED
  )
  public final List<Float> value;

  public EdgeFloatList(List<Float> value) {
    this(value, ByteString.EMPTY);
  }

  public EdgeFloatList(List<Float> value, ByteString unknownFields) {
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
    if (!(other instanceof EdgeFloatList)) return false;
    EdgeFloatList o = (EdgeFloatList) other;
    // Lists compare element by element with Float.equals, so NaN equals NaN while 0.0f and -0.0f
    // differ; the unknown bytes must match too.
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
    // An empty list prints as EdgeFloatList{}; [1.5, 2.0] prints as EdgeFloatList{value=[1.5,
    // 2.0]}.
    if (!value.isEmpty()) builder.append(", value=").append(value);
    return builder.replace(0, 2, "EdgeFloatList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EdgeFloatList, Builder> {
    public List<Float> value;

    public Builder() {
      // decode appends straight into this list, so it has to start empty and mutable.
      value = Internal.newMutableList();
    }

    @Override
    public EdgeFloatList build() {
      return new EdgeFloatList(value, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_EdgeFloatList extends ProtoAdapter<EdgeFloatList> {
    public ProtoAdapter_EdgeFloatList() {
      super(FieldEncoding.LENGTH_DELIMITED, EdgeFloatList.class);
    }

    @Override
    public int encodedSize(EdgeFloatList value) {
      // Sized with the same repeated adapter and tag that encode uses, plus the stored unknown
      // bytes, so the two stay in step; an empty list adds nothing.
      return ProtoAdapter.FLOAT.asRepeated().encodedSizeWithTag(1, value.value)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EdgeFloatList value) throws IOException {
      ProtoAdapter.FLOAT.asRepeated().encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EdgeFloatList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 adds one element, keeping the order of the input.
          case 1: builder.value.add(ProtoAdapter.FLOAT.decode(reader)); break;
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
    public EdgeFloatList redact(EdgeFloatList value) {
      // Floats carry nothing to redact, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
