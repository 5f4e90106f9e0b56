/*
 * Wraps a repeated list of Card messages under tag 1 and serializes it through the nested adapter.
 * The message holds an immutable list, while its Builder holds a mutable one that decode() appends
 * to and build() turns into a new message. Unknown tags are carried along as raw bytes and written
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

public final class CardList extends Message<CardList, CardList.Builder> {
  public static final ProtoAdapter<CardList> ADAPTER = new CardListAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Card list
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.Card#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Card> cards;

  public CardList(List<Card> cards) {
    this(cards, ByteString.EMPTY);
  }

  public CardList(List<Card> cards, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable list, so the message's cards cannot be changed through this field.
    this.cards = Internal.immutableCopyOf("cards", cards);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable list, so callers can add or remove cards without touching
    // this message.
    builder.cards = Internal.copyOf("cards", cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CardList)) return false;
    CardList o = (CardList) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && cards.equals(o.cards);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded with multiplier 37 in the same order that equals() compares them, so
      // equal messages hash alike.
      result = result * 37 + cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints nothing, which gives "CardList{}".
    if (!cards.isEmpty()) builder.append(", cards=").append(cards);
    return builder.replace(0, 2, "CardList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CardList, Builder> {
    public List<Card> cards;

    public Builder() {
      cards = Internal.newMutableList();
    }

    public Builder setCards(List<Card> cards) {
      // Null elements are rejected here, but the list itself is stored by reference, so changes
      // made to it before build() show up in the built message.
      Internal.checkElementsNotNull(cards);
      this.cards = cards;
      return this;
    }

    @Override
    public CardList build() {
      return new CardList(cards, super.buildUnknownFields());
    }
  }

  public static final class CardListAdapter extends ProtoAdapter<CardList> {
    public CardListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CardList.class);
    }

    @Override
    public int encodedSize(CardList value) {
      // asRepeated() writes each card as its own tag-1 record, so the size is the sum over all
      // cards; an empty list adds nothing.
      return Card.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cards) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CardList value) throws IOException {
      Card.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CardList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one card in wire order; for example, three records yield a
          // three-card list.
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
    public CardList redact(CardList value) {
      Builder builder = value.newBuilder();
      // Every card is redacted with Card's own adapter before the unknown fields are dropped.
      Internal.redactElements(builder.cards, Card.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
