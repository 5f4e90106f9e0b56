/*
 * Carries a flip request made of an optional FlipInfo message under tag 1 and two string-to-string
 * maps under tags 2 and 3, and converts it to and from protobuf bytes. The nested adapter decodes
 * tags into a Builder whose maps start empty and are filled entry by entry. build() then produces
 * the immutable message, and newBuilder() returns an editable copy. Tags the adapter does not know
 * are kept as raw unknown fields and appended after the known ones on encode.
 */
package trpc.vector_layout.page_view;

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

public final class CardsFlipRequest extends Message<CardsFlipRequest, CardsFlipRequest.Builder> {
  public static final ProtoAdapter<CardsFlipRequest> ADAPTER = new ProtoAdapter_CardsFlipRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.FlipInfo#ADAPTER"
  )
  public final FlipInfo flip_info;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  /**
   * Page context
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public CardsFlipRequest(FlipInfo flip_info, Map<String, String> page_params,
      Map<String, String> page_context) {
    this(flip_info, page_params, page_context, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of unrecognised tags; the three-argument form passes an
   * empty set.
   */
  public CardsFlipRequest(FlipInfo flip_info, Map<String, String> page_params,
      Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.flip_info = flip_info;
    // Both maps are held as immutable maps, so the message cannot be changed through them after
    // construction.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.flip_info = flip_info;
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CardsFlipRequest)) return false;
    CardsFlipRequest o = (CardsFlipRequest) other;
    // flip_info is compared null-safely, and the maps compare by their entries, so key order does
    // not matter.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(flip_info, o.flip_info)
        && page_params.equals(o.page_params)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded with multiplier 37 in declaration order after the unknown fields, and a
      // null flip_info counts as zero.
      result = result * 37 + (flip_info != null ? flip_info.hashCode() : 0);
      result = result * 37 + page_params.hashCode();
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (flip_info != null) builder.append(", flip_info=").append(flip_info);
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    // Empty maps and a null flip_info are left out; for example, a message with only flip_info set
    // prints "CardsFlipRequest{flip_info=...}".
    return builder.replace(0, 2, "CardsFlipRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CardsFlipRequest, Builder> {
    public FlipInfo flip_info;

    public Map<String, String> page_params;

    public Map<String, String> page_context;

    /**
     * Maps start empty and have no setters, so callers put entries into page_params and
     * page_context directly.
     */
    public Builder() {
      page_params = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
    }

    public Builder setFlipInfo(FlipInfo flip_info) {
      this.flip_info = flip_info;
      return this;
    }

    @Override
    public CardsFlipRequest build() {
      return new CardsFlipRequest(flip_info, page_params, page_context, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CardsFlipRequest extends ProtoAdapter<CardsFlipRequest> {
    public final ProtoAdapter<Map<String, String>> page_paramsAdapter;

    public final ProtoAdapter<Map<String, String>> page_contextAdapter;

    public ProtoAdapter_CardsFlipRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CardsFlipRequest.class);
      // Each map adapter is built once with this adapter and reused for every encode and decode of
      // this message.
      this.page_paramsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.page_contextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(CardsFlipRequest value) {
      // Sums what encode() writes: the tagged flip_info only when present, both map fields, then
      // the raw unknown bytes; an empty map adds nothing.
      return (value.flip_info != null ? FlipInfo.ADAPTER.encodedSizeWithTag(1, value.flip_info) : 0)
          + page_paramsAdapter.encodedSizeWithTag(2, value.page_params)
          + page_contextAdapter.encodedSizeWithTag(3, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CardsFlipRequest value) throws IOException {
      if (value.flip_info != null) {
        FlipInfo.ADAPTER.encodeWithTag(writer, 1, value.flip_info);
      }
      page_paramsAdapter.encodeWithTag(writer, 2, value.page_params);
      page_contextAdapter.encodeWithTag(writer, 3, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CardsFlipRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 replaces the earlier FlipInfo instead of merging with it.
            builder.setFlipInfo(FlipInfo.ADAPTER.decode(reader));
            break;
          }
          // Entries that arrive in separate tag-2 records are merged with putAll, so for a
          // repeated key the later value wins; for example, k=a followed by k=b leaves k=b.
          case 2: builder.page_params.putAll(page_paramsAdapter.decode(reader)); break;
          case 3: builder.page_context.putAll(page_contextAdapter.decode(reader)); break;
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
    public CardsFlipRequest redact(CardsFlipRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into flip_info but keeps both maps unchanged, then drops the unknown
      // fields.
      if (builder.flip_info != null) builder.flip_info = FlipInfo.ADAPTER.redact(builder.flip_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
