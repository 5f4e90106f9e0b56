/*
 * Immutable protobuf message for an ad component, holding a component type enum, a url string and
 * a phone-number string. A Builder is used to construct it, and a ProtoAdapter converts it to and
 * from wire bytes. Decoding fills a Builder tag by tag and then builds the message. Encoding
 * writes each non-null field under tags 1 to 3, then writes back any preserved unknown fields so
 * they round-trip.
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

public final class AdExternalComponentItem extends Message<AdExternalComponentItem, AdExternalComponentItem.Builder> {
  /**
   * Every constructor passes this adapter to the superclass, so encoding, decoding and sizing all
   * go through ProtoAdapter_AdExternalComponentItem.
   */
  public static final ProtoAdapter<AdExternalComponentItem> ADAPTER = new ProtoAdapter_AdExternalComponentItem();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply these defaults: a field missing from the input stays
   * null, so readers must null-check or fall back to these values themselves.
   */
  public static final AdComponentType DEFAULT_COMPONENT_TYPE = AdComponentType.AD_COMPONENT_TYPE_UNKNOWN;

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_TEL = "";

  /**
   * 组件枚举
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdComponentType#ADAPTER"
  )
  public final AdComponentType component_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * 拨打电话
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tel;

  public AdExternalComponentItem(AdComponentType component_type, String url, String tel) {
    this(component_type, url, tel, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given; unknownFields carries bytes for tags this class does not know,
   * so that re-encoding keeps them.
   */
  public AdExternalComponentItem(AdComponentType component_type, String url, String tel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.component_type = component_type;
    this.url = url;
    this.tel = tel;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three fields and the unknown-field bytes, so building an unchanged builder gives
    // a message equal to this one.
    Builder builder = new Builder();
    builder.component_type = component_type;
    builder.url = url;
    builder.tel = tel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdExternalComponentItem)) return false;
    AdExternalComponentItem o = (AdExternalComponentItem) other;
    // Unknown fields count toward equality, so two items with the same three fields but different
    // preserved extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(component_type, o.component_type)
        && Internal.equals(url, o.url)
        && Internal.equals(tel, o.tel);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a null
    // field adds 0 before the next multiply by 37, and a result that is itself 0 is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (component_type != null ? component_type.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (tel != null ? tel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (component_type != null) builder.append(", component_type=").append(component_type);
    if (url != null) builder.append(", url=").append(url);
    if (tel != null) builder.append(", tel=").append(tel);
    // Each appended part starts with ", ", so replacing the first two characters turns the leading
    // separator into the class prefix; with no fields set, the buffer is empty and the result is
    // AdExternalComponentItem{}.
    return builder.replace(0, 2, "AdExternalComponentItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdExternalComponentItem, Builder> {
    public AdComponentType component_type;

    public String url;

    public String tel;

    public Builder() {
    }

    /**
     * 组件枚举
     */
    public Builder component_type(AdComponentType component_type) {
      this.component_type = component_type;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 拨打电话
     */
    public Builder tel(String tel) {
      this.tel = tel;
      return this;
    }

    @Override
    public AdExternalComponentItem build() {
      // Unset builder fields stay null, and buildUnknownFields collects whatever was added through
      // addUnknownField or addUnknownFields.
      return new AdExternalComponentItem(component_type, url, tel, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdExternalComponentItem extends ProtoAdapter<AdExternalComponentItem> {
    public ProtoAdapter_AdExternalComponentItem() {
      super(FieldEncoding.LENGTH_DELIMITED, AdExternalComponentItem.class);
    }

    @Override
    public int encodedSize(AdExternalComponentItem value) {
      // Must match encode exactly, with the same null checks, tags and trailing unknown bytes, or
      // a length prefix computed from this size would disagree with the bytes written.
      return (value.component_type != null ? AdComponentType.ADAPTER.encodedSizeWithTag(1, value.component_type) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.tel != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdExternalComponentItem value) throws IOException {
      if (value.component_type != null) AdComponentType.ADAPTER.encodeWithTag(writer, 1, value.component_type);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.tel != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tel);
      // Unknown fields are written after the known ones, so data under tags this class does not
      // handle is sent back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdExternalComponentItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      // nextTag returns -1 once the message started by beginMessage is exhausted.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.component_type(AdComponentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number AdComponentType does not recognize does not fail the decode:
              // component_type stays null and the number is kept as a varint unknown field under
              // tag 1, so re-encoding still emits it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tel(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw using the wire encoding peeked from the stream and kept as
            // an unknown field.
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
    public AdExternalComponentItem redact(AdExternalComponentItem value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; all three declared fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
