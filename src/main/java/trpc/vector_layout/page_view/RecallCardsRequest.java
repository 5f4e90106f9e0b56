/*
 * RecallCardsRequest is an immutable protobuf message holding two string-to-string maps and a list
 * of RecallCardInfo messages. A Builder constructs it and a nested adapter handles the wire
 * format. Each nested RecallCardInfo is encoded, decoded and redacted through
 * RecallCardInfo.ADAPTER, so this message depends on that adapter. Collections are copied into
 * immutable ones on construction and back into mutable ones by newBuilder. None of the fields has
 * presence: an empty map or list is simply not written.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class RecallCardsRequest extends Message<RecallCardsRequest, RecallCardsRequest.Builder> {
  public static final ProtoAdapter<RecallCardsRequest> ADAPTER = new ProtoAdapter_RecallCardsRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  @WireField(
      tag = 3,
      adapter = "trpc.vector_layout.page_view.RecallCardInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RecallCardInfo> recall_infos;

  public RecallCardsRequest(Map<String, String> page_params, Map<String, String> page_context, List<RecallCardInfo> recall_infos) {
    this(page_params, page_context, recall_infos, ByteString.EMPTY);
  }

  public RecallCardsRequest(Map<String, String> page_params, Map<String, String> page_context, List<RecallCardInfo> recall_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // All three collections are copied into immutable ones, so the message never shares a mutable
    // collection with its caller or its builder.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.recall_infos = Internal.immutableCopyOf("recall_infos", recall_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.page_context = Internal.copyOf("page_context", page_context);
    // Mutable copies let a caller edit the builder's maps and list without touching this message.
    // The RecallCardInfo elements are immutable and are shared, not copied.
    builder.recall_infos = Internal.copyOf("recall_infos", recall_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecallCardsRequest)) return false;
    RecallCardsRequest o = (RecallCardsRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params)
        && page_context.equals(o.page_context)
        && recall_infos.equals(o.recall_infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // This uses the same multiply-by-37 mix as RecallCardInfo. Map equality and map hash depend
      // only on the entries, so two maps holding the same entries in a different insertion order
      // give equal messages with equal hashes.
      result = result * 37 + page_params.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + recall_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (!recall_infos.isEmpty()) builder.append(", recall_infos=").append(recall_infos);
    // Empty collections are left out, so with all three empty the result is RecallCardsRequest{}.
    return builder.replace(0, 2, "RecallCardsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecallCardsRequest, Builder> {
    public Map<String, String> page_params;

    public Map<String, String> page_context;

    /**
     * Callers append to this list directly. Decode adds one element per tag-3 record in stream
     * order, and equals and hashCode depend on that order.
     */
    public List<RecallCardInfo> recall_infos;

    public Builder() {
      page_params = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
      recall_infos = Internal.newMutableList();
    }

    @Override
    public RecallCardsRequest build() {
      return new RecallCardsRequest(page_params, page_context, recall_infos, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecallCardsRequest extends ProtoAdapter<RecallCardsRequest> {
    public final ProtoAdapter<Map<String, String>> page_params_adapter;

    public final ProtoAdapter<Map<String, String>> page_context_adapter;

    public ProtoAdapter_RecallCardsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RecallCardsRequest.class);
      ProtoAdapter<String> key$page_params_adapter = ProtoAdapter.STRING;
      ProtoAdapter<String> value$page_params_adapter = ProtoAdapter.STRING;
      page_params_adapter = ProtoAdapter.newMapAdapter(key$page_params_adapter, value$page_params_adapter);

      ProtoAdapter<String> key$page_context_adapter = ProtoAdapter.STRING;
      ProtoAdapter<String> value$page_context_adapter = ProtoAdapter.STRING;
      page_context_adapter = ProtoAdapter.newMapAdapter(key$page_context_adapter, value$page_context_adapter);
    }

    @Override
    public int encodedSize(RecallCardsRequest value) {
      return page_params_adapter.encodedSizeWithTag(1, value.page_params)
          + page_context_adapter.encodedSizeWithTag(2, value.page_context)
          + RecallCardInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.recall_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecallCardsRequest value) throws IOException {
      page_params_adapter.encodeWithTag(writer, 1, value.page_params);
      page_context_adapter.encodeWithTag(writer, 2, value.page_context);
      RecallCardInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.recall_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecallCardsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A map field arrives as one record per entry, so putAll merges each record into what
          // earlier records built, and a later record with the same key replaces the value.
          case 1: builder.page_params.putAll(page_params_adapter.decode(reader)); break;
          case 2: builder.page_context.putAll(page_context_adapter.decode(reader)); break;
          // Each tag-3 record decodes one complete RecallCardInfo, which keeps its own unknown
          // fields.
          case 3: builder.recall_infos.add(RecallCardInfo.ADAPTER.decode(reader)); break;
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
    public RecallCardsRequest redact(RecallCardsRequest value) {
      Builder builder = value.newBuilder();
      // Each nested info is replaced by its redacted form, which strips its unknown fields. The
      // two string maps are kept unchanged.
      Internal.redactElements(builder.recall_infos, RecallCardInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
