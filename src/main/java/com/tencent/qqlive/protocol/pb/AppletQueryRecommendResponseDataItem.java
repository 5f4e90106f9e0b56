/*
 * An immutable Wire protobuf message with seven optional fields, six strings and one int32, plus
 * any unknown fields it received. Instances come from the Builder, whose build() calls the full
 * constructor, or from ADAPTER.decode, which fills a Builder tag by tag. ADAPTER.encode and
 * encodedSize walk the same tags 1 to 7, skip null fields and then append the unknown bytes.
 * newBuilder copies an instance back into a Builder so an edited copy can be built, and hashCode
 * caches its result in the inherited hashCode field.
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

import okio.ByteString;

public final class AppletQueryRecommendResponseDataItem extends Message<AppletQueryRecommendResponseDataItem, AppletQueryRecommendResponseDataItem.Builder> {
  /**
   * The constructor passes this adapter to super, so encoding or decoding through the Message base
   * uses these tag rules.
   */
  public static final ProtoAdapter<AppletQueryRecommendResponseDataItem> ADAPTER = new ProtoAdapter_AppletQueryRecommendResponseDataItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and the decoder never apply these defaults: a field absent from the input
   * stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_IDTYPE = 0;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_MARKCONTENT = "";

  public static final String DEFAULT_PICURLVT = "";

  public static final String DEFAULT_PICURLHZ = "";

  /**
   * Each tag in these annotations must match the literal tag used for the same field in
   * encodedSize, encode and decode. If one changes without the others, a round trip through
   * ADAPTER puts the value in the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer idType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subTitle;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String markContent;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picUrlVt;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String picUrlHz;

  public AppletQueryRecommendResponseDataItem(String id, Integer idType, String title,
      String subTitle, String markContent, String picUrlVt, String picUrlHz) {
    // Builds an item with no unknown fields, using ByteString.EMPTY.
    this(id, idType, title, subTitle, markContent, picUrlVt, picUrlHz, ByteString.EMPTY);
  }

  public AppletQueryRecommendResponseDataItem(String id, Integer idType, String title,
      String subTitle, String markContent, String picUrlVt, String picUrlHz,
      ByteString unknownFields) {
    // super keeps the unknown bytes, which unknownFields() later returns to newBuilder, equals,
    // hashCode and the adapter.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.idType = idType;
    this.title = title;
    this.subTitle = subTitle;
    this.markContent = markContent;
    this.picUrlVt = picUrlVt;
    this.picUrlHz = picUrlHz;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.idType = idType;
    builder.title = title;
    builder.subTitle = subTitle;
    builder.markContent = markContent;
    builder.picUrlVt = picUrlVt;
    builder.picUrlHz = picUrlHz;
    // Carries the unknown fields into the copy, so an item rebuilt from newBuilder still
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppletQueryRecommendResponseDataItem)) return false;
    AppletQueryRecommendResponseDataItem o = (AppletQueryRecommendResponseDataItem) other;
    // Unknown fields count toward equality, so two items with the same seven fields but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(idType, o.idType)
        && Internal.equals(title, o.title)
        && Internal.equals(subTitle, o.subTitle)
        && Internal.equals(markContent, o.markContent)
        && Internal.equals(picUrlVt, o.picUrlVt)
        && Internal.equals(picUrlHz, o.picUrlHz);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash is not yet computed, so an item whose real hash is 0 is
    // recomputed on every call. The fields are final, so a cached value stays correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, with 0 for null. If all seven fields
      // are null, the result is the unknown-fields hash times 37 seven times.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (idType != null ? idType.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (subTitle != null ? subTitle.hashCode() : 0);
      result = result * 37 + (markContent != null ? markContent.hashCode() : 0);
      result = result * 37 + (picUrlVt != null ? picUrlVt.hashCode() : 0);
      result = result * 37 + (picUrlHz != null ? picUrlHz.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (idType != null) builder.append(", idType=").append(idType);
    if (title != null) builder.append(", title=").append(title);
    if (subTitle != null) builder.append(", subTitle=").append(subTitle);
    if (markContent != null) builder.append(", markContent=").append(markContent);
    if (picUrlVt != null) builder.append(", picUrlVt=").append(picUrlVt);
    if (picUrlHz != null) builder.append(", picUrlHz=").append(picUrlHz);
    // Every present field adds a leading ", ", and replace(0, 2, ...) swaps the first of these for
    // the prefix. With only id="a", ", id=a" becomes "AppletQueryRecommendResponseDataItem{id=a}".
    // If every field is null, the buffer is empty and the result is
    // "AppletQueryRecommendResponseDataItem{}".
    return builder.replace(0, 2, "AppletQueryRecommendResponseDataItem{").append('}').toString();
  }

  /**
   * A mutable holder whose setters return this for chaining. No field is required, so build()
   * accepts all nulls.
   */
  public static final class Builder extends Message.Builder<AppletQueryRecommendResponseDataItem, Builder> {
    public String id;

    public Integer idType;

    public String title;

    public String subTitle;

    public String markContent;

    public String picUrlVt;

    public String picUrlHz;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder idType(Integer idType) {
      this.idType = idType;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder subTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder markContent(String markContent) {
      this.markContent = markContent;
      return this;
    }

    public Builder picUrlVt(String picUrlVt) {
      this.picUrlVt = picUrlVt;
      return this;
    }

    public Builder picUrlHz(String picUrlHz) {
      this.picUrlHz = picUrlHz;
      return this;
    }

    @Override
    public AppletQueryRecommendResponseDataItem build() {
      // buildUnknownFields gathers what addUnknownField and addUnknownFields buffered, so fields
      // skipped by decode, or copied by newBuilder, end up in the new item.
      return new AppletQueryRecommendResponseDataItem(id, idType, title, subTitle, markContent, picUrlVt, picUrlHz, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AppletQueryRecommendResponseDataItem extends ProtoAdapter<AppletQueryRecommendResponseDataItem> {
    public ProtoAdapter_AppletQueryRecommendResponseDataItem() {
      // LENGTH_DELIMITED marks that this message is written as a length-prefixed byte block when
      // it is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, AppletQueryRecommendResponseDataItem.class);
    }

    @Override
    public int encodedSize(AppletQueryRecommendResponseDataItem value) {
      // The total must equal the bytes that encode writes. A null field adds 0 here because encode
      // skips it, and the unknown bytes are counted at their raw size because encode writes them
      // unchanged.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.idType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.idType) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.subTitle) : 0)
          + (value.markContent != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.markContent) : 0)
          + (value.picUrlVt != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.picUrlVt) : 0)
          + (value.picUrlHz != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.picUrlHz) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppletQueryRecommendResponseDataItem value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.idType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.idType);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subTitle);
      if (value.markContent != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.markContent);
      if (value.picUrlVt != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.picUrlVt);
      if (value.picUrlHz != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.picUrlHz);
      // Unknown bytes are written raw after the known fields, so fields that decode did not
      // recognise are sent on again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppletQueryRecommendResponseDataItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage(token) bound reading to this message's bytes. nextTag returns
      // -1 at the end of those bytes, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case overwrites the Builder field, so if a tag appears twice, the last value
          // wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.idType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.subTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.markContent(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.picUrlVt(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.picUrlHz(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and kept in the
          // Builder, so it survives a decode and encode round trip.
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
    public AppletQueryRecommendResponseDataItem redact(AppletQueryRecommendResponseDataItem value) {
      // Keeps all seven known fields and drops only the unknown fields, since none of the fields
      // is marked for redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
