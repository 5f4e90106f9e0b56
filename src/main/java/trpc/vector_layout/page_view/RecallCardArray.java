/*
 * Defines a protobuf message that wraps just one repeated field of cards under tag 1. Its Builder,
 * adapter and value methods follow the same scheme as the other page view messages: decode appends
 * each tag 1 card in wire order, keeps unknown tags as raw bytes, and encode writes them back
 * after the cards.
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

import okio.ByteString;

public final class RecallCardArray extends Message<RecallCardArray, RecallCardArray.Builder> {
  public static final ProtoAdapter<RecallCardArray> ADAPTER = new ProtoAdapter_RecallCardArray();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.Card#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Card> cards;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the other constructor.
   */
  public RecallCardArray(List<Card> cards) {
    this(cards, ByteString.EMPTY);
  }

  /**
   * The cards argument goes through Internal.immutableCopyOf under the name "cards".
   */
  public RecallCardArray(List<Card> cards, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cards = Internal.immutableCopyOf("cards", cards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cards = Internal.copyOf("cards", cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part, so equal cards with different unrecognised bytes are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecallCardArray)) return false;
    RecallCardArray o = (RecallCardArray) other;
    return unknownFields().equals(o.unknownFields())
        && cards.equals(o.cards);
  }

  /**
   * Cached in the inherited hashCode field, with 0 meaning not yet computed; unknownFields hash
   * times 37 plus the cards hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * A non-empty list gives "RecallCardArray{cards=[...]}", while an empty one leaves the buffer
   * empty and gives "RecallCardArray{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!cards.isEmpty()) builder.append(", cards=").append(cards);
    return builder.replace(0, 2, "RecallCardArray{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecallCardArray, Builder> {
    public List<Card> cards;

    /**
     * An empty mutable list lets decode add cards directly.
     */
    public Builder() {
      cards = Internal.newMutableList();
    }

    @Override
    public RecallCardArray build() {
      return new RecallCardArray(cards, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecallCardArray extends ProtoAdapter<RecallCardArray> {
    public ProtoAdapter_RecallCardArray() {
      super(FieldEncoding.LENGTH_DELIMITED, RecallCardArray.class);
    }

    /**
     * Loops until nextTag returns -1; any tag other than 1 is kept raw as an unknown field.
     */
    @Override
    public RecallCardArray decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cards.add(Card.ADAPTER.decode(reader)); break;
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
    public void encode(ProtoWriter writer, RecallCardArray value) throws IOException {
      Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(RecallCardArray value) {
      return Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cards)
          + value.unknownFields().size();
    }

    /**
     * Redacts each card through Card.ADAPTER and drops all unknown fields.
     */
    @Override
    public RecallCardArray redact(RecallCardArray value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.cards, Card.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
