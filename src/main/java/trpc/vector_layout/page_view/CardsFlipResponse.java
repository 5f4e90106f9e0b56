/*
 * A Wire protobuf message that carries one Card, plus flags and string-to-string context maps for
 * paging forward and backward. Messages cannot be changed once built. ADAPTER decodes wire bytes
 * into a CardsFlipResponseBuilder, and that builder's build() calls the six-argument constructor.
 * encode and encodedSize walk the same five tags back out in tag order. Tags the adapter does not
 * know are kept as unknown fields and written again after the known ones, so they survive a round
 * trip. newBuilder() seeds a builder from an existing message so it can be edited.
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

public final class CardsFlipResponse extends Message<CardsFlipResponse, CardsFlipResponse.CardsFlipResponseBuilder> {
  public static final ProtoAdapter<CardsFlipResponse> ADAPTER = new ProtoAdapter_CardsFlipResponseAdapter();
  
  private static final long serialVersionUID = 0L;
  
  /**
   * The constructors and decode never apply these defaults. A flag that is absent stays null, and
   * encode skips a null flag entirely.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;
  
  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;
  
  /**
   * 卡片blocks信息
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.Card#ADAPTER"
  )
  public final Card card;
  
  /**
   * 是否有下一页
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;
  
  /**
   * 加载下一页时要带上的信息
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;
  
  /**
   * 是否有上一页
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;
  
  /**
   * 加载上一页时要带上的信息
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pre_page_context;
  
  public CardsFlipResponse(Card card, Boolean has_next_page, Map<String, String> page_context, Boolean has_pre_page, Map<String, String> pre_page_context) {
    this(card, has_next_page, page_context, has_pre_page, pre_page_context, ByteString.EMPTY);
  }
  
  public CardsFlipResponse(Card card, Boolean has_next_page, Map<String, String> page_context, Boolean has_pre_page, Map<String, String> pre_page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card = card;
    this.has_next_page = has_next_page;
    // equals, hashCode and toString call methods on both maps with no null check, so both must end
    // up non-null here.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_pre_page = has_pre_page;
    this.pre_page_context = Internal.immutableCopyOf("pre_page_context", pre_page_context);
  }
  
  @Override
  public CardsFlipResponse.CardsFlipResponseBuilder newBuilder() {
    // The builder has no setters for the two maps, so callers change them through the public map
    // fields filled below.
    CardsFlipResponseBuilder builder = new CardsFlipResponseBuilder();
    builder.card = this.card;
    builder.has_next_page = this.has_next_page;
    builder.page_context = Internal.copyOf("page_context", this.page_context);
    builder.has_pre_page = this.has_pre_page;
    builder.pre_page_context = Internal.copyOf("pre_page_context", this.pre_page_context);
    // Unknown fields are carried over, so a message rebuilt from this builder still re-encodes
    // tags it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CardsFlipResponse)) {
      return false;
    }
    CardsFlipResponse o = (CardsFlipResponse) other;
    // Unknown fields count toward equality. Two responses with the same known fields but different
    // unrecognised tags are unequal. Internal.equals handles the nullable card and flags; the maps
    // are compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card, o.card)
        && Internal.equals(has_next_page, o.has_next_page)
        && page_context.equals(o.page_context)
        && Internal.equals(has_pre_page, o.has_pre_page)
        && pre_page_context.equals(o.pre_page_context);
  }
  
  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes it on every call. Example: with unknown-field hash
    // h, a null card, null flags and empty maps, every added term is 0, giving h*37^5 wrapped to
    // an int.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card != null ? card.hashCode() : 0);
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + pre_page_context.hashCode();
      hashCode = result;
    }
    return result;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (card != null) builder.append(", card=").append(card);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (!pre_page_context.isEmpty()) builder.append(", pre_page_context=").append(pre_page_context);
    // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first separator
    // for the class name. With nothing set the builder is empty, replace clamps its end to the
    // length, and the result is CardsFlipResponse{}.
    return builder.replace(0, 2, "CardsFlipResponse{").append('}').toString();
  }
  
  public static final class ProtoAdapter_CardsFlipResponseAdapter extends ProtoAdapter<CardsFlipResponse> {
    public final ProtoAdapter<Map<String, String>> page_contextAdapter;
    
    public final ProtoAdapter<Map<String, String>> pre_page_contextAdapter;
    
    public ProtoAdapter_CardsFlipResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CardsFlipResponse.class);
      // There is one map adapter per map field, each using string keys and string values.
      // Following protobuf map encoding, every entry travels as its own tag-3 or tag-5 record.
      this.page_contextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.pre_page_contextAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }
    
    @Override
    public int encodedSize(CardsFlipResponse value) {
      // This must match encode byte for byte. The same null checks decide which fields count, and
      // unknownFields().size() adds the raw bytes that encode appends last.
      return (value.card != null ? Card.ADAPTER.encodedSizeWithTag(1, value.card) : 0)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_next_page) : 0)
          + this.page_contextAdapter.encodedSizeWithTag(3, value.page_context)
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_pre_page) : 0)
          + this.pre_page_contextAdapter.encodedSizeWithTag(5, value.pre_page_context)
          + value.unknownFields().size();
    }
    
    @Override
    public void encode(ProtoWriter writer, CardsFlipResponse value) throws IOException {
      if (value.card != null) Card.ADAPTER.encodeWithTag(writer, 1, value.card);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_next_page);
      this.page_contextAdapter.encodeWithTag(writer, 3, value.page_context);
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_pre_page);
      this.pre_page_contextAdapter.encodeWithTag(writer, 5, value.pre_page_context);
      writer.writeBytes(value.unknownFields());
    }
    
    @Override
    public CardsFlipResponse decode(ProtoReader reader) throws IOException {
      CardsFlipResponse.CardsFlipResponseBuilder builder = new CardsFlipResponse.CardsFlipResponseBuilder();
      // The token must go back to endMessage once nextTag returns -1; that pairing closes this
      // message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag overwrites the earlier value, so the last card, has_next_page or
            // has_pre_page read from the wire wins.
            builder.card(Card.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.has_next_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 3: {
            // Each tag-3 record decodes to a one-entry map that putAll merges in. Entries
            // accumulate, and a repeated key keeps the value read last.
            builder.page_context.putAll(this.page_contextAdapter.decode(reader));
            break;
          }
          case 4: {
            builder.has_pre_page(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 5: {
            builder.pre_page_context.putAll(this.pre_page_contextAdapter.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read using the encoding named in its key and stored raw, so
            // encode can write it out again.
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
    public CardsFlipResponse redact(CardsFlipResponse value) {
      // Only the nested card is redacted. The flags and both context maps are kept, and unknown
      // fields are dropped.
      CardsFlipResponse.CardsFlipResponseBuilder builder = value.newBuilder();
      if (builder.card != null) builder.card = Card.ADAPTER.redact(builder.card);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
  
  public static final class CardsFlipResponseBuilder extends Message.Builder<CardsFlipResponse, CardsFlipResponse.CardsFlipResponseBuilder> {
    public Card card;
    
    public Boolean has_next_page;
    
    public Map<String, String> page_context;
    
    public Boolean has_pre_page;
    
    public Map<String, String> pre_page_context;
    
    /**
     * Both maps start empty, so decode can putAll into them without any setup.
     */
    public CardsFlipResponseBuilder() {
      this.page_context = Internal.newMutableMap();
      this.pre_page_context = Internal.newMutableMap();
    }
    
    /**
     * 卡片blocks信息
     */
    public CardsFlipResponse.CardsFlipResponseBuilder card(Card card) {
      this.card = card;
      return this;
    }
    
    /**
     * 是否有下一页
     */
    public CardsFlipResponse.CardsFlipResponseBuilder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }
    
    /**
     * 是否有上一页
     */
    public CardsFlipResponse.CardsFlipResponseBuilder has_pre_page(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }
    
    @Override
    public CardsFlipResponse build() {
      return new CardsFlipResponse(card, has_next_page, page_context, has_pre_page, pre_page_context, super.buildUnknownFields());
    }
  }
}
