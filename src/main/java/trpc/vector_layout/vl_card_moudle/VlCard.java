/*
 * Defines an immutable protobuf message on the Wire runtime, with a CardType enum in tag 1, seven
 * optional strings in tags 2 to 8, and any unknown fields read from the input. VlCardBuilder
 * collects values field by field and build turns them into a VlCard. newBuilder goes the other
 * way, so a card can be copied with changes. VlCardAdapter sizes, writes and reads a card, and
 * UpdatedBundleCard's adapter calls it for each entry of its card list. A null field is left out
 * of the encoding.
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

import okio.ByteString;

public final class VlCard extends Message<VlCard, VlCard.VlCardBuilder> {
  public static final ProtoAdapter<VlCard> ADAPTER = new VlCardAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * decode and build leave an absent field null instead of using these constants, and a field
   * holding one of them is written out like any other non-null value.
   */
  public static final CardType DEFAULT_CARD_TYPE = CardType.SINGLE_CARD;

  public static final String DEFAULT_BUNDLE_ID = "";

  public static final String DEFAULT_SDK_SRCKEY = "";

  public static final String DEFAULT_SIGN_MD5 = "";

  public static final String DEFAULT_RESOURCE_VERSION = "";

  public static final String DEFAULT_EXTEN_INFO = "";

  public static final String DEFAULT_CARD_NAME = "";

  public static final String DEFAULT_RESOURCE_DOWNLOAD_URL = "";

  @WireField(
      tag = 1,
      adapter = "trpc.vector_layout.vl_card_moudle.CardType#ADAPTER"
  )
  public final CardType card_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bundle_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_srckey;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sign_md5;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_version;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exten_Info;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String card_name;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_download_url;

  /**
   * This form starts with no unknown fields; the nine-argument form below is the one build uses to
   * carry unknown fields through.
   */
  public VlCard(CardType card_type, String bundle_id, String sdk_srckey, String sign_md5,
      String resource_version, String exten_Info, String card_name,
      String resource_download_url) {
    this(card_type, bundle_id, sdk_srckey, sign_md5, resource_version, exten_Info, card_name, resource_download_url, ByteString.EMPTY);
  }

  public VlCard(CardType card_type, String bundle_id, String sdk_srckey, String sign_md5,
      String resource_version, String exten_Info, String card_name, String resource_download_url,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_type = card_type;
    this.bundle_id = bundle_id;
    this.sdk_srckey = sdk_srckey;
    this.sign_md5 = sign_md5;
    this.resource_version = resource_version;
    this.exten_Info = exten_Info;
    this.card_name = card_name;
    this.resource_download_url = resource_download_url;
  }

  @Override
  public VlCardBuilder newBuilder() {
    // Every field and the unknown fields go into the builder, so newBuilder().build() yields a
    // card equal to this one.
    VlCardBuilder builder = new VlCardBuilder();
    builder.cardType = card_type;
    builder.bundleId = bundle_id;
    builder.sdkSrckey = sdk_srckey;
    builder.signMd5 = sign_md5;
    builder.resourceVersion = resource_version;
    builder.extenInfo = exten_Info;
    builder.cardName = card_name;
    builder.resourceDownloadUrl = resource_download_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VlCard)) return false;
    VlCard o = (VlCard) other;
    // Unknown fields take part in equality, so two cards with the same eight fields but different
    // unknown tags are unequal, and a null field equals only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_type, o.card_type)
        && Internal.equals(bundle_id, o.bundle_id)
        && Internal.equals(sdk_srckey, o.sdk_srckey)
        && Internal.equals(sign_md5, o.sign_md5)
        && Internal.equals(resource_version, o.resource_version)
        && Internal.equals(exten_Info, o.exten_Info)
        && Internal.equals(card_name, o.card_name)
        && Internal.equals(resource_download_url, o.resource_download_url);
  }

  @Override
  public int hashCode() {
    // Same lazy caching as UpdatedBundleCard, with 0 meaning not yet computed. Fields fold in tag
    // order with a factor of 37, and a null field adds 0. With only bundle_id set to b and
    // unknown-field hash h, the result is (37h*37 + b.hashCode())*37^6 in wrapping int arithmetic.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (card_type != null ? card_type.hashCode() : 0);
      result = result * 37 + (bundle_id != null ? bundle_id.hashCode() : 0);
      result = result * 37 + (sdk_srckey != null ? sdk_srckey.hashCode() : 0);
      result = result * 37 + (sign_md5 != null ? sign_md5.hashCode() : 0);
      result = result * 37 + (resource_version != null ? resource_version.hashCode() : 0);
      result = result * 37 + (exten_Info != null ? exten_Info.hashCode() : 0);
      result = result * 37 + (card_name != null ? card_name.hashCode() : 0);
      result = result * 37 + (resource_download_url != null ? resource_download_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (card_type != null) builder.append(", card_type=").append(card_type);
    if (bundle_id != null) builder.append(", bundle_id=").append(bundle_id);
    if (sdk_srckey != null) builder.append(", sdk_srckey=").append(sdk_srckey);
    if (sign_md5 != null) builder.append(", sign_md5=").append(sign_md5);
    if (resource_version != null) builder.append(", resource_version=").append(resource_version);
    if (exten_Info != null) builder.append(", exten_Info=").append(exten_Info);
    if (card_name != null) builder.append(", card_name=").append(card_name);
    if (resource_download_url != null) builder.append(", resource_download_url=").append(resource_download_url);
    // The first present field's leading ", " is replaced by the prefix, so a card with only
    // card_name set to x prints as VlCard{card_name=x}. A card with every field null prints as
    // VlCard{}. Unknown fields are not printed.
    return builder.replace(0, 2, "VlCard{").append('}').toString();
  }

  /**
   * Every field starts null and each setter returns the builder for chaining. decode uses the same
   * setters, so a repeated tag overwrites the earlier value.
   */
  public static final class VlCardBuilder extends Message.Builder<VlCard, VlCardBuilder> {
    public CardType cardType;

    public String bundleId;

    public String sdkSrckey;

    public String signMd5;

    public String resourceVersion;

    public String extenInfo;

    public String cardName;

    public String resourceDownloadUrl;

    public VlCardBuilder() {
    }

    public VlCardBuilder setCardType(CardType cardType) {
      this.cardType = cardType;
      return this;
    }

    public VlCardBuilder setBundleId(String bundleId) {
      this.bundleId = bundleId;
      return this;
    }

    public VlCardBuilder setSdkSrckey(String sdkSrckey) {
      this.sdkSrckey = sdkSrckey;
      return this;
    }

    public VlCardBuilder setSignMd5(String signMd5) {
      this.signMd5 = signMd5;
      return this;
    }

    public VlCardBuilder setResourceVersion(String resourceVersion) {
      this.resourceVersion = resourceVersion;
      return this;
    }

    public VlCardBuilder setExtenInfo(String extenInfo) {
      this.extenInfo = extenInfo;
      return this;
    }

    public VlCardBuilder setCardName(String cardName) {
      this.cardName = cardName;
      return this;
    }

    public VlCardBuilder setResourceDownloadUrl(String resourceDownloadUrl) {
      this.resourceDownloadUrl = resourceDownloadUrl;
      return this;
    }

    @Override
    public VlCard build() {
      // No field is checked, so a builder with nothing set yields a card whose eight fields are
      // all null.
      return new VlCard(
          cardType,
          bundleId,
          sdkSrckey,
          signMd5,
          resourceVersion,
          extenInfo,
          cardName,
          resourceDownloadUrl,
          super.buildUnknownFields());
    }
  }

  public static final class VlCardAdapter extends ProtoAdapter<VlCard> {
    public VlCardAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, VlCard.class);
    }

    @Override
    public int encodedSize(VlCard value) {
      // This must match encode byte for byte, since it becomes the length prefix when the card
      // sits inside another message. A string field costs a one-byte key for these tags, a length
      // varint and its UTF-8 bytes: bundle_id "abc" adds 1 + 1 + 3 = 5 bytes, and a null field
      // adds nothing.
      return (value.card_type != null ? CardType.ADAPTER.encodedSizeWithTag(1, value.card_type) : 0)
          + (value.bundle_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bundle_id) : 0)
          + (value.sdk_srckey != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sdk_srckey) : 0)
          + (value.sign_md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign_md5) : 0)
          + (value.resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.resource_version) : 0)
          + (value.exten_Info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.exten_Info) : 0)
          + (value.card_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.card_name) : 0)
          + (value.resource_download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.resource_download_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VlCard value) throws IOException {
      // Fields are written only when non-null and in tag order, followed by the raw unknown-field
      // bytes, so a card decoded with extra tags writes them back.
      if (value.card_type != null) CardType.ADAPTER.encodeWithTag(writer, 1, value.card_type);
      if (value.bundle_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bundle_id);
      if (value.sdk_srckey != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sdk_srckey);
      if (value.sign_md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign_md5);
      if (value.resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.resource_version);
      if (value.exten_Info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.exten_Info);
      if (value.card_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.card_name);
      if (value.resource_download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.resource_download_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VlCard decode(ProtoReader reader) throws IOException {
      VlCardBuilder builder = new VlCardBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number that has no CardType constant makes the enum adapter throw. The catch
            // keeps that number as an unknown VARINT field under tag 1 instead of failing the
            // whole card. card_type keeps whatever it held before, null if nothing was set, and
            // the number is re-encoded later from unknownFields.
            try {
              builder.setCardType(CardType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.setBundleId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setSdkSrckey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setSignMd5(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setResourceVersion(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setExtenInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setCardName(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setResourceDownloadUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 8 is read with the adapter for its wire encoding and kept on
            // the builder, so it ends up in unknownFields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and returns the reader to the bounds of the
      // enclosing message, such as the UpdatedBundleCard that calls this adapter for each card.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VlCard redact(VlCard value) {
      // Redaction only drops unknown fields and keeps all eight known fields, so a card with no
      // unknown fields comes back equal to itself.
      VlCardBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
