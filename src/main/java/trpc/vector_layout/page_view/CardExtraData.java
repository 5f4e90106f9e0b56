/*
 * Holds one optional CardVersion under field tag 1 and converts it to and from protobuf bytes
 * through the nested adapter. Decoding walks the tags into a Builder, and build() turns that into
 * an immutable message, while newBuilder() goes the other way so a copy can be edited. Bytes for
 * tags the adapter does not know, and version numbers the enum lacks, are kept as unknown fields
 * and written back after the known field, so a round trip keeps them.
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

import okio.ByteString;

/**
 * Extra data
 */
public final class CardExtraData extends Message<CardExtraData, CardExtraData.Builder> {
  public static final ProtoAdapter<CardExtraData> ADAPTER = new CardExtraDataAdapter();

  private static final long serialVersionUID = 0L;

  public static final CardVersion DEFAULT_VERSION = CardVersion.CARD_VERSION_UNSPECIFIED;

  /**
   * version number
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.page_view.CardVersion#ADAPTER"
  )
  public final CardVersion version;

  public CardExtraData(CardVersion version) {
    this(version, ByteString.EMPTY);
  }

  /**
   * A null version means the field was absent; it is stored as given and is not replaced by
   * DEFAULT_VERSION.
   */
  public CardExtraData(CardVersion version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CardExtraData)) return false;
    CardExtraData o = (CardExtraData) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed, so a
    // message whose hash works out to zero recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (version != null) builder.append(", version=").append(version);
    // Each present field is prefixed with ", ", and replacing the first two characters turns that
    // prefix into the class name. For example, ", version=CARD_VERSION_V1" becomes
    // "CardExtraData{version=CARD_VERSION_V1}", and with no version the empty builder yields
    // "CardExtraData{}".
    return builder.replace(0, 2, "CardExtraData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CardExtraData, Builder> {
    public CardVersion version;

    public Builder() {
    }

    public Builder setVersion(CardVersion version) {
      this.version = version;
      return this;
    }

    @Override
    public CardExtraData build() {
      return new CardExtraData(version, super.buildUnknownFields());
    }
  }

  public static final class CardExtraDataAdapter extends ProtoAdapter<CardExtraData> {
    public CardExtraDataAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CardExtraData.class);
    }

    @Override
    public int encodedSize(CardExtraData value) {
      // Must agree with encode() byte for byte: the tagged version only when present, plus the raw
      // unknown bytes.
      return (value.version != null ? CardVersion.ADAPTER.encodedSizeWithTag(1, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CardExtraData value) throws IOException {
      if (value.version != null) {
        CardVersion.ADAPTER.encodeWithTag(writer, 1, value.version);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CardExtraData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setVersion(CardVersion.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A version number outside CardVersion, such as 7, is kept as an unknown varint
              // under tag 1 instead of failing the decode, so encode writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Fields this message does not declare are read in their own wire encoding and kept
            // for re-encoding.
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
    public CardExtraData redact(CardExtraData value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; the version itself is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
