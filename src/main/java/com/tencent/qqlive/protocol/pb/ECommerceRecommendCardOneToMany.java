/*
 * A protobuf message holding an optional video board, an optional poster and a list of item cards,
 * with an immutable value class, a mutable Builder and a ProtoAdapter codec. Decoding runs through
 * the adapter, which fills a Builder tag by tag and then calls build(); the constructor then
 * freezes the list. newBuilder() copies an instance back into a Builder, which redact() uses to
 * produce an altered copy. Unknown tags are kept as raw fields and written back on encode, so a
 * round trip keeps data that this schema does not name.
 */
package com.tencent.qqlive.protocol.pb;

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

/**
 * 电商一拖多卡片
 */
public final class ECommerceRecommendCardOneToMany extends Message<ECommerceRecommendCardOneToMany, ECommerceRecommendCardOneToMany.Builder> {
  /**
   * Shared codec instance, passed to the Message superclass by every constructed message.
   */
  public static final ProtoAdapter<ECommerceRecommendCardOneToMany> ADAPTER = new ProtoAdapter_ECommerceRecommendCardOneToMany();

  private static final long serialVersionUID = 0L;

  /**
   * 主视频信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FeedVideoBoard#ADAPTER"
  )
  public final FeedVideoBoard video_info;

  /**
   * 封面
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final Poster poster_info;

  /**
   * 商品卡片
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ECommerceItemCard#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ECommerceItemCard> item_card;

  /**
   * Used for messages with no unknown fields; delegates with an empty ByteString.
   */
  public ECommerceRecommendCardOneToMany(FeedVideoBoard video_info, Poster poster_info, List<ECommerceItemCard> item_card) {
    this(video_info, poster_info, item_card, ByteString.EMPTY);
  }

  public ECommerceRecommendCardOneToMany(FeedVideoBoard video_info, Poster poster_info, List<ECommerceItemCard> item_card, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_info = video_info;
    this.poster_info = poster_info;
    // The snapshot means later changes to the caller's or builder's list cannot alter this
    // message; a null list is rejected, so item_card is never null afterwards.
    this.item_card = Internal.immutableCopyOf("item_card", item_card);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_info = video_info;
    builder.poster_info = poster_info;
    // The builder gets its own mutable copy, so adding cards to it leaves this message untouched.
    builder.item_card = Internal.copyOf("item_card", item_card);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ECommerceRecommendCardOneToMany)) return false;
    ECommerceRecommendCardOneToMany o = (ECommerceRecommendCardOneToMany) other;
    // Unknown fields take part in equality, so messages with the same known fields but different
    // extra data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_info, o.video_info)
        && Internal.equals(poster_info, o.poster_info)
        && item_card.equals(o.item_card);
  }

  @Override
  public int hashCode() {
    // The cached value lives in Message and 0 means not yet computed, so a hash that really is 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
      result = result * 37 + (poster_info != null ? poster_info.hashCode() : 0);
      result = result * 37 + item_card.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_info != null) builder.append(", video_info=").append(video_info);
    if (poster_info != null) builder.append(", poster_info=").append(poster_info);
    // Null fields and an empty list are omitted, and each part starts with ", ", so replace(0, 2,
    // ...) swaps the first separator for the class name; with nothing set, the empty buffer yields
    // "ECommerceRecommendCardOneToMany{}".
    if (!item_card.isEmpty()) builder.append(", item_card=").append(item_card);
    return builder.replace(0, 2, "ECommerceRecommendCardOneToMany{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ECommerceRecommendCardOneToMany, Builder> {
    public FeedVideoBoard video_info;

    public Poster poster_info;

    public List<ECommerceItemCard> item_card;

    public Builder() {
      // Starts empty and mutable so decode can append each repeated element as it arrives.
      item_card = Internal.newMutableList();
    }

    /**
     * 商品卡片
     */
    public Builder item_card(List<ECommerceItemCard> item_card) {
      // Null entries are rejected here, but the list is kept by reference, so later caller changes
      // show up until build() copies it.
      Internal.checkElementsNotNull(item_card);
      this.item_card = item_card;
      return this;
    }

    public Builder poster_info(Poster poster_info) {
      this.poster_info = poster_info;
      return this;
    }

    public Builder video_info(FeedVideoBoard video_info) {
      this.video_info = video_info;
      return this;
    }

    @Override
    public ECommerceRecommendCardOneToMany build() {
      return new ECommerceRecommendCardOneToMany(video_info, poster_info, item_card, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ECommerceRecommendCardOneToMany extends ProtoAdapter<ECommerceRecommendCardOneToMany> {
    public ProtoAdapter_ECommerceRecommendCardOneToMany() {
      super(FieldEncoding.LENGTH_DELIMITED, ECommerceRecommendCardOneToMany.class);
    }

    @Override
    public int encodedSize(ECommerceRecommendCardOneToMany value) {
      // Must agree byte for byte with encode; absent optional fields and an empty card list add 0.
      return (value.video_info != null ? FeedVideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_info) : 0)
          + (value.poster_info != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.poster_info) : 0)
          + ECommerceItemCard.ADAPTER.asRepeated().encodedSizeWithTag(3, value.item_card)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ECommerceRecommendCardOneToMany value) throws IOException {
      if (value.video_info != null) FeedVideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_info);
      if (value.poster_info != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.poster_info);
      // Each card is written as a separate tag-3 field.
      ECommerceItemCard.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.item_card);
      // Unknown fields go after the known ones, re-emitting the bytes kept by decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ECommerceRecommendCardOneToMany decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 or 2 overwrites the
      // earlier value, while each tag 3 adds one card.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_info(FeedVideoBoard.ADAPTER.decode(reader)); break;
          case 2: builder.poster_info(Poster.ADAPTER.decode(reader)); break;
          case 3: builder.item_card.add(ECommerceItemCard.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so
            // encode can write it out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage using the matching token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ECommerceRecommendCardOneToMany redact(ECommerceRecommendCardOneToMany value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted recursively, and each card is replaced inside the builder's
      // copied list, so the input message is not changed.
      if (builder.video_info != null) builder.video_info = FeedVideoBoard.ADAPTER.redact(builder.video_info);
      if (builder.poster_info != null) builder.poster_info = Poster.ADAPTER.redact(builder.poster_info);
      Internal.redactElements(builder.item_card, ECommerceItemCard.ADAPTER);
      // Unknown fields are dropped, since their contents cannot be redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
