/*
 * RecallCardsResponse is an immutable protobuf message that maps string keys to RecallCardArray
 * values. It also carries an optional boolean and a string-to-string map, with a Builder and a
 * nested wire adapter. The adapter's map adapter wraps RecallCardArray.ADAPTER, which encodes,
 * decodes and redacts the map values. Maps are copied into immutable ones on construction and back
 * into mutable ones by newBuilder. The boolean uses null to mean unset.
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

public final class RecallCardsResponse extends Message<RecallCardsResponse, RecallCardsResponse.Builder> {
  public static final ProtoAdapter<RecallCardsResponse> ADAPTER = new ProtoAdapter_RecallCardsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This class never applies the default, so an unset has_next_page stays null rather than
   * becoming false.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.vector_layout.page_view.RecallCardArray#ADAPTER"
  )
  public final Map<String, RecallCardArray> recall_cards;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public RecallCardsResponse(Map<String, RecallCardArray> recall_cards, Boolean has_next_page, Map<String, String> page_context) {
    this(recall_cards, has_next_page, page_context, ByteString.EMPTY);
  }

  public RecallCardsResponse(Map<String, RecallCardArray> recall_cards, Boolean has_next_page, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.recall_cards = Internal.immutableCopyOf("recall_cards", recall_cards);
    this.has_next_page = has_next_page;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.recall_cards = Internal.copyOf("recall_cards", recall_cards);
    builder.has_next_page = has_next_page;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecallCardsResponse)) return false;
    RecallCardsResponse o = (RecallCardsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && recall_cards.equals(o.recall_cards)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + recall_cards.hashCode();
      // Null contributes 0 while Boolean.FALSE hashes to 1237, so an unset flag and false give
      // different hashes, matching equals.
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!recall_cards.isEmpty()) builder.append(", recall_cards=").append(recall_cards);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    // Only non-empty maps and a non-null flag are listed. A response holding just
    // has_next_page=false prints as RecallCardsResponse{has_next_page=false}.
    return builder.replace(0, 2, "RecallCardsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecallCardsResponse, Builder> {
    public Map<String, RecallCardArray> recall_cards;

    public Boolean has_next_page;

    public Map<String, String> page_context;

    public Builder() {
      recall_cards = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
    }

    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    @Override
    public RecallCardsResponse build() {
      return new RecallCardsResponse(recall_cards, has_next_page, page_context, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecallCardsResponse extends ProtoAdapter<RecallCardsResponse> {
    public final ProtoAdapter<Map<String, RecallCardArray>> recall_cards_adapter;

    public final ProtoAdapter<Map<String, String>> page_context_adapter;

    public ProtoAdapter_RecallCardsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RecallCardsResponse.class);
      ProtoAdapter<String> key$recall_cards_adapter = ProtoAdapter.STRING;
      ProtoAdapter<RecallCardArray> value$recall_cards_adapter = RecallCardArray.ADAPTER;
      // Each map entry is written as one tag-1 record holding a string key and a length-delimited
      // RecallCardArray value.
      recall_cards_adapter = ProtoAdapter.newMapAdapter(key$recall_cards_adapter, value$recall_cards_adapter);

      ProtoAdapter<String> key$page_context_adapter = ProtoAdapter.STRING;
      ProtoAdapter<String> value$page_context_adapter = ProtoAdapter.STRING;
      page_context_adapter = ProtoAdapter.newMapAdapter(key$page_context_adapter, value$page_context_adapter);
    }

    @Override
    public int encodedSize(RecallCardsResponse value) {
      return recall_cards_adapter.encodedSizeWithTag(1, value.recall_cards)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + page_context_adapter.encodedSizeWithTag(3, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecallCardsResponse value) throws IOException {
      recall_cards_adapter.encodeWithTag(writer, 1, value.recall_cards);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      page_context_adapter.encodeWithTag(writer, 3, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecallCardsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record carries one entry, merged in with putAll. A repeated key keeps the
          // last RecallCardArray seen rather than combining the two arrays.
          case 1: builder.recall_cards.putAll(recall_cards_adapter.decode(reader)); break;
          // An explicitly sent false is stored as false, not null, so encode writes it again.
          case 2: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.page_context.putAll(page_context_adapter.decode(reader)); break;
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
    public RecallCardsResponse redact(RecallCardsResponse value) {
      Builder builder = value.newBuilder();
      // Each RecallCardArray value is replaced by what RecallCardArray.ADAPTER's redact returns,
      // under the same key. The flag and page_context pass through unchanged.
      Internal.redactElements(builder.recall_cards, RecallCardArray.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
