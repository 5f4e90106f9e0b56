/*
 * Defines an immutable protobuf message on the Wire runtime. It holds an optional string in tag 1
 * and a repeated list of VlCard messages in tag 2. UpdatedBundleCardAdapter.decode fills an
 * UpdatedBundleCardBuilder from a ProtoReader and calls build. encode and encodedSize write and
 * size the message, passing each card to VlCard.ADAPTER. Tags the adapter does not know are kept
 * as unknown fields and written back after the known ones.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class UpdatedBundleCard extends Message<UpdatedBundleCard, UpdatedBundleCard.UpdatedBundleCardBuilder> {
  public static final ProtoAdapter<UpdatedBundleCard> ADAPTER = new UpdatedBundleCardAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LAST_RESOURCE_VERSION = "";

  @WireField(
      tag = 2,
      adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VlCard> updated_bundle_cards;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String last_resource_version;

  public UpdatedBundleCard(String last_resource_version, List<VlCard> updated_bundle_cards) {
    this(last_resource_version, updated_bundle_cards, ByteString.EMPTY);
  }

  public UpdatedBundleCard(String last_resource_version, List<VlCard> updated_bundle_cards,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.last_resource_version = last_resource_version;
    this.updated_bundle_cards = Internal.immutableCopyOf("updated_bundle_cards", updated_bundle_cards);
  }

  @Override
  public UpdatedBundleCardBuilder newBuilder() {
    UpdatedBundleCardBuilder builder = new UpdatedBundleCardBuilder();
    builder.lastResourceVersion = last_resource_version;
    // The builder gets its list from Internal.copyOf rather than this message's own field, because
    // the builder exposes that list for callers and decode to add to directly.
    builder.updatedBundleCards = Internal.copyOf("updated_bundle_cards", updated_bundle_cards);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdatedBundleCard)) return false;
    UpdatedBundleCard o = (UpdatedBundleCard) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(last_resource_version, o.last_resource_version)
        && updated_bundle_cards.equals(o.updated_bundle_cards);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on each call. For a null version, an empty list
    // and unknown-field hash h, the result is (h*37 + 0)*37 + 1, since an empty List hashes to 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (last_resource_version != null ? last_resource_version.hashCode() : 0);
      result = result * 37 + updated_bundle_cards.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (last_resource_version != null) builder.append(", last_resource_version=").append(last_resource_version);
    if (!updated_bundle_cards.isEmpty()) builder.append(", updated_bundle_cards=").append(updated_bundle_cards);
    // Each present field is appended with a leading ", ", and replace swaps those first two
    // characters for the prefix. A version v with no cards gives ", last_resource_version=v",
    // which becomes UpdatedBundleCard{last_resource_version=v}; with nothing appended, the result
    // is UpdatedBundleCard{}.
    return builder.replace(0, 2, "UpdatedBundleCard{").append('}').toString();
  }

  public static final class UpdatedBundleCardBuilder extends Message.Builder<UpdatedBundleCard, UpdatedBundleCardBuilder> {
    public String lastResourceVersion;

    /**
     * There is no setter for this list, so cards are added to it directly, as decode does.
     */
    public List<VlCard> updatedBundleCards;

    public UpdatedBundleCardBuilder() {
      // Starting with an empty mutable list lets decode add cards straight away without a null
      // check.
      updatedBundleCards = Internal.newMutableList();
    }

    public UpdatedBundleCardBuilder setLastResourceVersion(String lastResourceVersion) {
      this.lastResourceVersion = lastResourceVersion;
      return this;
    }

    @Override
    public UpdatedBundleCard build() {
      return new UpdatedBundleCard(
          lastResourceVersion,
          updatedBundleCards,
          super.buildUnknownFields());
    }
  }

  public static final class UpdatedBundleCardAdapter extends ProtoAdapter<UpdatedBundleCard> {
    public UpdatedBundleCardAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdatedBundleCard.class);
    }

    @Override
    public int encodedSize(UpdatedBundleCard value) {
      // This has to add up to exactly what encode writes, because an enclosing message uses it as
      // the length prefix. A null version adds 0, and the repeated adapter adds one tagged entry
      // per card.
      return (value.last_resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.last_resource_version) : 0)
          + VlCard.ADAPTER.asRepeated().encodedSizeWithTag(2, value.updated_bundle_cards)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdatedBundleCard value) throws IOException {
      if (value.last_resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.last_resource_version);
      VlCard.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_bundle_cards);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdatedBundleCard decode(ProtoReader reader) throws IOException {
      UpdatedBundleCardBuilder builder = new UpdatedBundleCardBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes opened by beginMessage are used up. A second tag 1
      // overwrites the first, while each tag 2 appends one more card.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setLastResourceVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.updatedBundleCards.add(VlCard.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read by their wire encoding and stored on the builder, so they
            // reach unknownFields and encode writes them back.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdatedBundleCard redact(UpdatedBundleCard value) {
      UpdatedBundleCardBuilder builder = value.newBuilder();
      // Each card is replaced by its VlCard.ADAPTER redaction and unknown fields are dropped; the
      // version string is kept as it is.
      Internal.redactElements(builder.updatedBundleCards, VlCard.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
